package util.snmp.core;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements Get, GetNext, Set or Trap PDU packet.
 * This class has methods to create AsnSequence out of itself or initialize its fields from a given AsnSequence.
 */
public class SnmpGetSetPdu extends SnmpPduVariableBindings  {

   long myRequestId = 0;
   long myErrorStatus = 0;
   long myErrorIndex = 0;
   long myNonRepeaters;
   long myMaxRepetitions;

   /**
    * Constructs SnmpGetSetPdu instance with no initialization.
    */
   public SnmpGetSetPdu() {}

   /**
    * Constructs SnmpGetSetPdu instance with initializing its fields from a given AsnSequence object.
    * @param s AsnSequence
    */
   public SnmpGetSetPdu(AsnSequence s) {init(s); }


   /**
    * returns an AsnSequence instance by mapping the internal fields to a sequence.
    */
   public AsnSequence createAsnSequence() {

      AsnSequence resSeq = new AsnSequence();
      resSeq.setType( getMsgType() );
      resSeq.add( new AsnInteger(myRequestId) );
      // GetBulk request (-91) carries non-repeaters and max-repetitions instead of error fields
      if ( getMsgType() == -91 ) {
           resSeq.add( new AsnInteger(getNonRepeaters()) );
           resSeq.add( new AsnInteger(getMaxRepetitions()) );
      } else {
           resSeq.add( new AsnInteger(getErrorStatus()) );
           resSeq.add( new AsnInteger(getErrorIndex()) );
      }

      AsnSequence var_binds = new AsnSequence();
      resSeq.add( var_binds );
      // fill out var_binds sequence
      Enumeration e = myVarbinds.elements();
      while ( e.hasMoreElements() ) {
        AsnNameValuePair nvPair =  (AsnNameValuePair)e.nextElement();
        AsnSequence seq = new AsnSequence();
        seq.add(nvPair.getName());
        seq.add(nvPair.getValue());
        var_binds.add(seq);
      }

      return resSeq;
   }

   /**
    * Returns the error index field returned by the remote object, 0 if the error status is 0.
    */
   public long getErrorIndex() { return myErrorIndex; }

   /**
    * Returns 0 if successful, otherwise the error that was detected.
    */
   public long getErrorStatus() { return myErrorStatus; }

   /**
    * Specifies the maximum number of variables that should be returned in the
    * next message.
    */
   public long getMaxRepetitions() {
      return myMaxRepetitions;
   }


   /**
    * Returns the name/value pair at the given index, the first being at index 0.
    * @param varBindIndex int
    */
   public AsnNameValuePair getNameValuePair(int varBindIndex) {
      return (AsnNameValuePair)myVarbinds.elementAt(varBindIndex);
   }

   /**
    * Allows the SNMP client to subdivide a query into multiple queries.  The
    * first "non-repeaters" items are processed with GetNext requests.
    */
   public long getNonRepeaters() {
      return myNonRepeaters;
   }

   /**
    * Returns the request ID for this request.
    */
   public long getReqId() {
       return myRequestId;
   }

   /**
    * Fills this instance with a given AsnSequence instance.
    */
   public void init(AsnSequence s) {

       // extract msg_type number
       setMsgType( s.getType() );
       // retrieve the request id
       AsnInteger asnReqId = (AsnInteger)s.getObj(0);
       myRequestId = asnReqId.getValue();
       if ( getMsgType() == -91 ) {
          AsnInteger asnNonRepeater = (AsnInteger)s.getObj(1);
          setNonRepeaters( asnNonRepeater.getValue() );
          AsnInteger asnMaxReps = (AsnInteger)s.getObj(2);
          setMaxRepetitions( asnMaxReps.getValue() );
       } else {
          // retrieve the error status
          AsnInteger asnErrorStat = (AsnInteger)s.getObj(1);
          setErrorStatus( asnErrorStat.getValue() );
          // retrieve the error index
          AsnInteger asnErrorIndex = (AsnInteger)s.getObj(2);
          setErrorIndex( asnErrorIndex.getValue() );
       }

       // retrieve the var_binds sequence
       AsnObject var_binds = s.getObj(3);
       if ( var_binds instanceof AsnSequence ) {
          AsnSequence variblesSeq = (AsnSequence)var_binds;
          int numberOfBindsToHold = variblesSeq.size();
          // recreate the vector with the needed capacity.
          myVarbinds = new Vector(numberOfBindsToHold, numberOfBindsToHold/2);
          for (int i = 0; i < variblesSeq.size(); i++) {
             AsnObject oneBind = variblesSeq.getObj(i);
             if ( oneBind instanceof AsnSequence ) {
                AsnSequence var = (AsnSequence)oneBind;
                AsnNameValuePair nvPair = new AsnNameValuePair();
                AsnObject ret = (AsnObject)nvPair.setData(var);
                if ( ret != null ) {
                 myVarbinds.addElement(nvPair);
                 setChanged();
                }
             }
          }
       }
       clearChanged();
       // wake up whoever is waiting for that.
       synchronized(this) { notify(); }
   }

   /**
    * Sets the error index field returned by the remote object, 0 if the error status is 0.
    */
   public void setErrorIndex(long errIndex) { myErrorIndex = errIndex; }

   /**
    * Sets 0 if successful, otherwise the error that was detected.
    */
   public void setErrorStatus(long errStat) { myErrorStatus = errStat; }

   /**
    * Sets the maximum number of variables that should be returned in the next message.
    */
   public void setMaxRepetitions(long maxReps) { myMaxRepetitions = maxReps; }

   /**
    * Sets non-repeaters
    */
   public void setNonRepeaters(long nonReps) { myNonRepeaters = nonReps; }

   /**
    * Sets the request ID for this request
    */
   public void setReqId(long reqid) { myRequestId = reqid; }

   /**
    * Returns itself as a String.
    */
   public String toString() {
      return getClass().getName() + "{" +
               "msg_type="+AsnFactory.asnType2String( getMsgType() ) +
               ", myRequestId="+myRequestId+
               ", varbinds=" +myVarbinds+
             "}";
   }

}
