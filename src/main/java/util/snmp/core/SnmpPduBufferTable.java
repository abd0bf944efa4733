package util.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import util.SnmpOidConstants;

/** SnmpPduBufferTable:
 * 
 * Creates a table of indexable offsets into
 * the payload portion of a byte buffer containing an SNMP PDU.
 * 
 * Also builds trap, v2 trap and set request payloads
 * and gives access to the simple object types of the variable bindings.
 *
 */
public final class SnmpPduBufferTable 
{
    // public version of errorStates:
    public static final int ERROR_STATUS_NONE = 		0;
    public static final int ERROR_STATUS_TOO_BIG =      1;
    public static final int ERROR_STATUS_NO_SUCH_NAME = 2;
    public static final int ERROR_STATUS_BAD_VALUE =    3;
    public static final int ERROR_STATUS_READ_ONLY =    4;
    public static final int ERROR_STATUS_GENERAL_ERROR= 5;
    /**
     * The codes from here on exist only in SNMPv2 and later PDUs. The v1 error-status codes run
     * from 0 to 5.
     */
    public static final int ERROR_STATUS_NO_ACCESS =    6;
    public static final int ERROR_STATUS_WRONG_TYPE =   7;
    public static final int ERROR_STATUS_WRONG_LENGTH = 8;
    public static final int ERROR_STATUS_WRONG_ENCODING=9;
    public static final int ERROR_STATUS_WRONG_VALUE = 10;
    public static final int ERROR_STATUS_NO_CREATION = 11;
    public static final int ERROR_STATUS_INCONSISTENT_VALUE = 12;
    public static final int ERROR_STATUS_RESOURCE_UNAVAILABLE = 13;
    public static final int ERROR_STATUS_COMMIT_FAILED = 14;
    public static final int ERROR_STATUS_UNDO_FAILED = 15;
    public static final int ERROR_STATUS_AUTHORIZATION_ERROR = 16;
    public static final int ERROR_STATUS_NOT_WRITABLE = 17;   
    public static final int ERROR_STATUS_INCONSISTENT_NAME = 18;
    
    /**
     * Both names carry the .0 instance suffix that a scalar's binding uses. setV2TrapPayload()
     * places these two bindings ahead of the caller's.
     */
    static public final AsnOID v2Trap_UpTimeOID = SnmpOidConstants.SYSTEM_UP_TIME_NODE_OID.append(0);
    static public final AsnOID v2Trap_TrapOID_OID = SnmpOidConstants.SNMP_V2_TRAP_OID.append(0);
    // uses snmpTrapObject:snmpTrapOID.0
    
    // AsnObjectEntry: structure records the location and size of payload objects
    public static class AsnObjectEntry
    {
        public int myIndex = -1;
        public byte myType = -128;
        public int myLength = 0;
        public int myTypeOffset = 0;
        public int myLengthOffset = 0;
        public int mySequenceEndIndex = -1; // allows for each sequence
        // to know where it ends
        public AsnObjectEntry myParent = null;
        public int myOffset = 0; // offset of the object's value within myBuffer
        public byte[] myBuffer = null; // reference to the payload
        protected AsnObject myAsnObject = null;
        
        // returns encoded AsnObject
        public AsnObject toAsnObject() throws IOException
        {
            // Decoding happens once and the result is cached, so later calls return the same
            // object. With no buffer attached, this returns null.
            if ( null == myAsnObject && null != myBuffer )
            {
                InputStream iStream =
                    new ByteArrayInputStream(myBuffer,myOffset,myLength);
                myAsnObject =
                    AsnFactory.createAsnObjectInstance
                        (iStream,myType,myLength);
            }
            return myAsnObject;
        } // returns encoded AsnObject
        public String toString()
        {
            String retval =
                AsnFactory.asnType2String(myType)+
                " offset: "+myOffset+
                " Length: "+myLength;
            // Sequences are shown by type and extent only. Their members appear as entries of
            // their own.
            if ( ! AsnObject.isSequence(myType) )
            {
              AsnObject thisAsnObject = null;
              retval += " ParsedObject: ";
              try
              {
                 thisAsnObject = toAsnObject();
                 retval += thisAsnObject.toString();
              } // try to create AsnObject
              catch(IOException e)
              {
                retval += "FAILED "+e;
              } // failed to decode the object
            } // for non-sequences, show the object as well as the type
            return retval;
        } // convert the object into its string form
    } // AsnObjectEntry: structure records the location and size of payload objects
    
    protected long mySocketReceiveTime = 0;
    protected long mySocketSendTime = 0;
    protected InetAddress mySrcAddress = null; // source address
    protected int mySrcPort = 0;  // source port
    protected byte[] myPayload = null;  // the byte buffer containing
    // the UDP packet's payload
    protected int myOffset = 0; // skip bytes up to payload
    protected int myPayloadLen = 0; // length of the payload
    protected Vector myAsnObjectEntries = null;  // a list of indexable
    // object locations and sizes
    protected int myVersionPos = -1; // array position for the version
    protected long myVersion = 0; // 0 for SnmpV1
    protected int myCommunityPos = -1; // array position for community OctetString
    protected String myCommunity = null; // community OctetString
    protected int myEnterprise_Trap_OIDPos = -1; // enterprise OID (v1 traps)
    // or snmpTrapOID value (v2 traps)
    protected AsnOID myEnterprise_Trap_OID = null;
    protected int myAgentAddressPos = -1; // version 1 traps only
    protected InetAddress myAgentAddress = null;
    protected int myGenericTrapPos = -1; // version 1 traps only
    protected long myGenericTrap = 6;  // defaults to Enterprise specific (6)
    protected int mySpecificTrapPos = -1; // version 1 traps only
    protected long mySpecificTrap = 0;
    protected int myTimestampPos = -1; // array location of the trap timestamp
    protected long myTimestamp = 0; // trap timestamp in centiseconds
    protected int myMsgTypePos = -1; // array location of the message type
    protected byte myMsgType = 0;
    // the message type as an ASN Octet
    protected AsnOID myRequestOID = null;
    protected int myRequestIDPos = -1; // array location of the request ID
    protected long myRequestID = 0;
    protected int myErrorStatusPos = -1; // all but v1 traps have ErrorStatus
    protected long myErrorStatus = 0;
    protected int myErrorIndexPos = -1; // all but v1 traps have ErrorIndex
    protected long myErrorIndex = 0;
    protected long myNonRepeaters = 0; // for GetbulkRequest
    protected long myMaxRepetitions = 0; // for GetbulkRequest 
    protected TreeMap myOIDIndex = null; // maps each variable binding OID
    // to the index of its value entry
    
    public long getSocketReceiveTime() {
        return mySocketReceiveTime;
    }
    public long getSocketSendTime() {
        return mySocketSendTime;
    }
    public void setSocketReceiveTime(long curTime) {
        mySocketReceiveTime = curTime;
    }
    public void setSocketSendTime(long curTime) {
        mySocketSendTime = curTime;
    }
    
    public void setSourceAddress(InetAddress newAddr, int newPort) {
        mySrcAddress = newAddr;
        mySrcPort = newPort;
    } // sets the source address for this payload
    public boolean isOpaqueBuffer()
    {
        // A new instance is opaque, and so is one loaded with ignoreProtocol set. A successful
        // protocol parse always sets the message type and the entry list.
        return ( null == myAsnObjectEntries &&
            null == myOIDIndex &&
            null == myEnterprise_Trap_OID &&
            null == myRequestOID &&
            0 == myMsgType );
    } // there are a number of things that help us REALLY understand the payload
    // if none of those are set... we have an opaque buffer...
    public long Version()
    {
        return myVersion;
    }
    public String Community()
    {
        return myCommunity;
    }
    public byte msgType()
    {
        return myMsgType;
    }
    /**
     * PDU tags are context-constructed types, read as signed Java bytes: -89 is 0xA7 and -92 is
     * 0xA4.
     */
    public boolean isV2Trap() {return (-89==myMsgType);} // SNMPv2 trap PDU
    public boolean isTrap() {return (-92==myMsgType || // SNMPv1 trap PDU
                                    isV2Trap());}
    public AsnOID enterpriseOID()
    {return myEnterprise_Trap_OID;}
    public AsnOID trapOID()
    {return myEnterprise_Trap_OID;}
    /**
     * A v2 trap has no agent-address field, so the UDP source address set by setSourceAddress()
     * stands in for it.
     */
    public InetAddress agentAddress()
    {return isV2Trap() ? mySrcAddress : myAgentAddress;}
    public long genericTrap()
    {return myGenericTrap;}
    public long specificTrap()
    {return mySpecificTrap;}
    public long timestamp()
    {return myTimestamp;}
    public AsnOID requestOID()
    {return myRequestOID;}
    public long requestID()
    {return myRequestID;}
    public long nonRepeaters()
    {return myNonRepeaters;}
    public long maxRepetitions()
    {return myMaxRepetitions;}
    public long errorStatus()
    {return myErrorStatus;}
    public long errorIndex()
    {return myErrorIndex;}
    public InetAddress sourceAddress() {return mySrcAddress;}
    public int sourcePort() {return mySrcPort;}

    /**
     * This is also true for an opaque buffer, whose message type is 0.
     */
    public boolean isGetSet() {
        return (-92!=myMsgType &&
                -89!=myMsgType);
    } // anything but a v1 or v2 trap
    public boolean isBulkGetSet() {
        return (-91==myMsgType);
    } // GetbulkRequest
    /**
     * -96, -95, -93 and -91 are the tags 0xA0, 0xA1, 0xA3 and 0xA5 as signed bytes.
     */
    public boolean requiresResponse() { // get, getnext, set and getbulk requests
        return (-96==myMsgType ||
                -95==myMsgType ||
                -93==myMsgType ||
                -91==myMsgType
                );}
    public int size() { // number of objects in the table
        return (null==myAsnObjectEntries) ? 0 : myAsnObjectEntries.size();
    }
    public int OIDIndexSize() { // number of objects in the index
        return (null==myOIDIndex) ? 0 : myOIDIndex.size();
    }
    public Set OIDIndex()
    {
        return (null==myOIDIndex) ? null : myOIDIndex.entrySet();
    }
    /**
     * Returns null for an empty table or an index out of range, rather than throwing.
     */
    public AsnObjectEntry elementAt(int index) {
        AsnObjectEntry retval = null;
        if( null != myAsnObjectEntries &&
                0 <= index && index < myAsnObjectEntries.size())
        {
            retval = (AsnObjectEntry)myAsnObjectEntries.elementAt(index);
        } // return the raw payload entry
        return retval;
    } // helper method to access the payload elements
    /**
     * Returns null when the index is out of range or the object fails to decode. A decode failure
     * is only printed.
     */
    public AsnObject objectAt(int index) { // helper method to
        // access the payload elements in their parsed format
        AsnObject retval = null;
        if( null != myAsnObjectEntries &&
                0 <= index && index < myAsnObjectEntries.size())
        {
            AsnObjectEntry result =(AsnObjectEntry)myAsnObjectEntries.elementAt(index);
            try
            {
                if ( null != result )
                {
                    retval = result.toAsnObject();
                } // then, let's not toss an exception
            } // then, generate an AsnObject
            catch(IOException e)
            {
                System.out.println("WARNING: SnmpPduBufferTable.objectAt("+
                    index+") exception "+e+"|"+this.toString());
            } // exception wasn't expected
        } // range is legit, so let's do the conversion
        return retval;
    } // access the payload elements in their parsed format
    private void addElement(AsnObjectEntry newElem) { // add the new element to our table
        if( null == newElem )
        {
            return;
        } // if they unknowingly asked us to add a null object
        // then... just return without doing any work.
        if ( null == this.myAsnObjectEntries )
        {
            this.myAsnObjectEntries = new Vector();
        } // if the array of entries hasn't been created yet...
        // then, let's do so...
        newElem.myIndex = myAsnObjectEntries.size();
        // myIndex is set before the append, so it always equals the entry's position in the
        // vector. setPayload() relies on size()-1 matching it.
        myAsnObjectEntries.addElement(newElem);
    } //  add the new element to our table
    /**
     * Returns the entry of the bound value, not of its name. Returns null when there is no index
     * yet or the key is absent.
     */
    public AsnObjectEntry lookup(AsnOID key) {
        AsnObjectEntry retval = null;
        Object value=null;
        if( null != myOIDIndex )
        {
            value = myOIDIndex.get(key);
        }  // search the index for the desired key
        // in the myAsnObjectEntries array
        if ( null != value )
        {
            retval = (AsnObjectEntry)elementAt(((Integer)value).intValue());
        } // then, we found the object key
        // (i.e., if it wasn't, retval remains null)
        return retval;
    } //  search the index for a key,
    // that points to the table entry for our object
    public int lookupIndex(AsnOID key) {
        // -1 means there is no index yet or the key is absent. Otherwise the result is a valid
        // elementAt() argument.
        int retval = -1;
        Object value=null;
        if( null != myOIDIndex )
        {
            value = myOIDIndex.get(key);
        }  // search the index for the desired key
        // in the myAsnObjectEntries array
        if ( null != value )
        {
            retval = (Integer)value;
        } // then, we found the object key
        // (i.e., if it wasn't, retval remains -1)
        return retval;
    } //  search the index for a key,
    // that points to the table entry for our object
    public AsnObject getObject(AsnOID key) {
        AsnObject retval = null;
        AsnObjectEntry obj = lookup(key);
        try
        {
            if ( null != obj )
            {
                retval =
                    obj.toAsnObject();
            } // then, let's not toss an exception
        } // then, generate an AsnObject
        catch(IOException e)
        {
            System.out.println("WARNING: SnmpPduBufferTable.getObject("+
                key+") exception "+e+"|"+this.toString());
        } // exception wasn't expected
        return retval;
    } //  look for an object by its key (an OID)
    /**
     * These typed getters return null both when the key is absent and when the value decodes to
     * another type, so callers cannot tell the two apart.
     */
    public AsnOID getOID(AsnOID key) {
        AsnOID retval = null;
        AsnObject obj = getObject(key);
        if ( obj != null && obj instanceof AsnOID )
        {
            retval = (AsnOID)obj;
        } // if there was an object AND it was an AsnOID object
        return retval;
    } //  look for an object by its key (an OID)
    public AsnOctets getOctets(AsnOID key) {
        AsnOctets retval = null;
        AsnObject obj = getObject(key);
        if ( obj != null && obj instanceof AsnOctets )
        {
            retval = (AsnOctets)obj;
        } // if there was an object AND it was an AsnOctets object
        return retval;
    } //  look for an object by its key (an OID)
    public AsnInteger getInteger(AsnOID key) {
        AsnInteger retval = null;
        AsnObject obj = getObject(key);
        if ( obj != null && obj instanceof AsnInteger )
        {
            retval = (AsnInteger)obj;
        } // if there was an object AND it was an AsnInteger object
        return retval;
    } //  look for an object by its key (an OID)
    public AsnUnsignedInteger getUnsignedInteger(AsnOID key) {
        AsnUnsignedInteger retval = null;
        AsnObject obj = getObject(key);
        if ( obj != null && obj instanceof AsnUnsignedInteger )
        {
            retval = (AsnUnsignedInteger)obj;
        } // if there was an object AND it was an AsnUnsignedInteger object
        return retval;
    } //  look for an object by its key (an OID)
    private void addLookup(AsnOID key, int index) { // because we may add
        // sub-elements out of sorted order, we need to add to the sorted index:
        if ( null != key && null != myAsnObjectEntries &&
                0 <= index && index < myAsnObjectEntries.size() )
        {
            if ( null == myOIDIndex )
            {
                myOIDIndex = new TreeMap();
            } // if we don't have an index yet, let's create one !
            // A null key or an out-of-range index is ignored. The map key is a new AsnOID built
            // from key, and a later put for the same OID replaces the earlier index.
            myOIDIndex.put(new AsnOID(key),new Integer(index));
        } // if we have a buffer at all, once we have a key
        // and an index, then let's put the pair in the index
    } //  because we may add
    // sub-elements out of sorted order, we need to add to the sorted index:
    public String toString()
    {
        String retval;
        if ( ! isOpaqueBuffer() )
        {
            retval = "SNMP [";
            retval += " v."+this.myVersion+
                " "+((null==this.myCommunity)?"":myCommunity);
            if(null!=mySrcAddress) {retval+=" from: "+mySrcAddress+":"+mySrcPort;}
            retval += "] ("+AsnFactory.asnType2String(this.myMsgType);
            if (isTrap())
            {
                if (isV2Trap())
                {
                    retval += " "+myRequestID;
                    retval += " "+myErrorStatus;
                    retval += " "+myErrorIndex;
                    if (null != myEnterprise_Trap_OID) {retval += " "+myEnterprise_Trap_OID;}
                    retval += " "+myTimestamp;
                }
                else {
                    if (null != myEnterprise_Trap_OID) {retval += " "+myEnterprise_Trap_OID;}
                    if (null != myAgentAddress) {retval += " "+myAgentAddress;}
                    retval += " "+myGenericTrap;
                    retval += " "+mySpecificTrap;
                }
            } // for traps, we refer to the V1 (enterprise) or V2 (reqID...) fields
            else
            {
                if ( null != myRequestOID ) {retval += " "+myRequestOID;}
                retval += " "+myRequestID;
                retval += " "+myErrorStatus;
                retval += " "+myErrorIndex;
            } // not a trap... just refer to
            // <req id>, <err st>, <error idx>
            retval += "):";
            if ( null != myOIDIndex )
            {
                retval += " "+myOIDIndex.size()+" OID indexed objects,";
            } // if we indexed something, mention how many were unique...
            retval += " "+this.size()+" total objects";
        } // there are a number of things that help us REALLY understand the payload
        // if none of those are set... we have an opaque buffer...
        else
        {
            retval = "UDP_PACKET("+myPayloadLen+" bytes): "+this.mySrcAddress+":"+mySrcPort;
        } // not much to say...
        return retval;
    } // display (debugging) the contents of the asnObjectArray
    
    /**
     * With bIndexedOnly set and no index built yet, only the summary line is returned.
     */
    public String containerToString(boolean bIndexedOnly)
    {
        String retval = toString();
        boolean bdumpObjects = false;
        if( bIndexedOnly && null != myOIDIndex )
        {
            java.util.Set tableSet = myOIDIndex.entrySet();
            if ( null == tableSet )
            {
                bdumpObjects = true;
            } // then, dump the non-indexed container instead
            else
            {
                Iterator iEntry = tableSet.iterator();
                while( iEntry.hasNext() )
                {
                    Map.Entry mEntry = (Map.Entry)iEntry.next();
                    Object key = mEntry.getKey();
                    Integer index = (Integer)mEntry.getValue();
                    retval += "\n["+key+"]: "+elementAt(index.intValue());
                } // for having something in the index...
            }
        } // if we were asked to show the indexed entries...
        if ( ! bIndexedOnly || bdumpObjects )
        {
            for(int i=0;i<this.size();i++)
            {
                retval += "\n["+i+"]: "+this.elementAt(i);
            } // for each payload entry, show its parsed AsnObject
        }
        return retval;
    } // display the full indexed table
    public SnmpPduBufferTable getResponse()
    {
    	return( getResponse( ERROR_STATUS_NONE, null ) );
    }
    /**
     * This builds a new table and leaves this one unchanged. It returns null for any message type
     * other than get, getnext or set, so a GetBulk request yields null even though
     * requiresResponse() is true for it. It also returns null when the message-type entry is
     * missing or the rebuilt bytes fail to parse.
     */
    public SnmpPduBufferTable getResponse( final int errorStatus, final AsnOID errorOID )
    {
        /** converts a message payload into a return to sender:
         *  - changes the type from request to response
         *  - sets the error status to a passed value
         *  - sets the error index from the passed OID
         *  then re-reads the new packet
         */
        SnmpPduBufferTable retval = null;
        // only valid for 'get' or 'getnext' or 'set(not bulk)' :
        if( -96==msgType() ||
            -95==msgType() ||
            -93==msgType() )
        {
            AsnObjectEntry MsgTypeEntry = elementAt(myMsgTypePos);
            if ( null != MsgTypeEntry )
            {
                AsnObjectEntry ErrStatusEntry= null;
                AsnInteger newErrorStatus = null;
                AsnObjectEntry ErrIndexEntry = null;
                AsnInteger newErrorIndex = null;
                int newPayloadLen =  myPayloadLen;
                // yes, we want the old offset:
                if( myErrorStatus != errorStatus )
                {
                    // Only a changed status is rewritten. The size delta keeps the new array exact
                    // when the new INTEGER encodes longer or shorter. In minimal BER, replacing 0
                    // with 300 needs one more content byte.
                    ErrStatusEntry = elementAt(myErrorStatusPos);
                    if ( null != ErrStatusEntry )
                    {
                        try
                        {
                            AsnInteger oldInteger = (AsnInteger)ErrStatusEntry.toAsnObject();
                            newErrorStatus = new AsnInteger(errorStatus);
                            if(newErrorStatus.encodedSize() != oldInteger.encodedSize())
                            {
                                newPayloadLen +=
                                    newErrorStatus.encodedSize() -
                                    oldInteger.encodedSize();
                            } // then, we do actually need to calc change to
                            // the payload length
                        } // compute the size change of the new integer
                        catch(Exception e)
                        {
                            ErrStatusEntry = null;
                        } // something's corrupt... just ignore the change
                    } // if it points to a valid normalized object
                } // if there's any change at all in the error status...
                if( null != errorOID )
                {
                    ErrIndexEntry = elementAt(myErrorIndexPos);
                    if ( null != ErrIndexEntry )
                    {
                        try
                        {
                            AsnInteger oldInteger = (AsnInteger)ErrIndexEntry.toAsnObject();
                            // The error index comes from errorOID.extractIndex(). With a null
                            // errorOID, the old index bytes are copied unchanged.
                            newErrorIndex = new AsnInteger(errorOID.extractIndex());
                            if(newErrorIndex.encodedSize() != oldInteger.encodedSize())
                            {
                                newPayloadLen +=
                                    newErrorIndex.encodedSize() -
                                    oldInteger.encodedSize();
                            } // then, we do actually need to calc change to
                            // the payload length
                        } // compute the size change of the new integer
                        catch(Exception e)
                        {
                            ErrIndexEntry = null;
                        } // something's corrupt... just ignore the change
                    } // yes, we must have a valid index
                } // only if we were passed a valid index...
                
                // all size updates are done... get the buffer...
                byte[] payload = new byte[newPayloadLen];
                int newPos=0;
                int oldPos=0;
                oldPos=0;
                // oldPos is relative to myOffset, and myTypeOffset is absolute. That is why each
                // comparison adds myOffset.
                while( oldPos < myPayloadLen )
                {
                   int c_oldpos=oldPos;
                   int c_newpos=newPos;
                   try
                   {
                      if( null != ErrStatusEntry &&
                          ErrStatusEntry.myTypeOffset == myOffset+oldPos )
                     {
                        newPos =  newErrorStatus.write(payload,newPos);
                        // The whole old encoding, header included, is skipped, because the new one
                        // was written in its place.
                        oldPos+=ErrStatusEntry.toAsnObject().encodedSize();
                        continue;
                     } // replace the old error status with the new one
                      else
                      {
                         if( null != ErrIndexEntry &&
                             ErrIndexEntry.myTypeOffset == myOffset+oldPos )
                        {
                           newPos =  newErrorIndex.write(payload,newPos);
                           oldPos+=ErrIndexEntry.toAsnObject().encodedSize();
                           continue;
                        } // replace the old error index with the new one
                      }
                   } // try writing the new integer in
                   catch(Exception e)
                   {
                      // If writing fails, both positions roll back, and the current byte falls
                      // through to the plain copy below.
                      oldPos=c_oldpos;
                      newPos=c_newpos;
                   } // if the new int wont write, we'll just retain the old one
                   if ( MsgTypeEntry.myTypeOffset == myOffset + oldPos )
                   {
                      // Only the PDU tag byte changes, to 0xA2 as a signed byte. All other bytes
                      // are copied unchanged.
                      payload[newPos] = -94;
                   }  // -94 is the ASN Octet type for a GetResponse
                   else
                   {
                      payload[newPos] = myPayload[myOffset+oldPos];
                   }
                   newPos++;
                   oldPos++;
                } // for each byte in the old buffer, we copy over to new buffer
                // re-read the new buffer to build its table
                retval = new SnmpPduBufferTable();
                try
                {
                    // The new table owns this array, so no copy is needed.
                    retval.setPayload(payload,0,payload.length,true);
                } // try to create a re-cropped buffer table
                catch(Exception e)
                {
                    System.out.println("ERROR: SnmpPduBufferTable.getResponse(),"+
                            e+" - "+toString());
                    retval = null;
                } // something went wrong with repackaging for some reason
                // seems to suggest a corrupt local packet
            } // if we have all the components we need to build the buffer
        } // we only know how to change a (get / getnext / set) to a (getResponse)
        return retval;
    } // converts a message payload into a return to sender:
    
    /**
     * This replaces all of the table's state with a v1 trap that has community "public". agentIP
     * and enterpriseOID must be non-null; otherwise a NullPointerException is thrown before any
     * encoding starts.
     */
    public int setTrapPayload(InetAddress agentIP, AsnOID enterpriseOID,
            long genericType, long specificType, long uptime_ms, Vector entries) throws IOException
    {
        // uptime is in MILLISECONDS... SNMP treats as CENTISECONDS... might be lossy
        byte[] newpayload=null;
        myPayload = null;
        myOffset=0;
        myPayloadLen=0;
        myAsnObjectEntries=null;
        myOIDIndex=null;
        myVersion=0; // SnmpV1
        myCommunity="public";
        myMsgType=-92; // SNMPv1 trap PDU
        myAgentAddress=agentIP;
        myEnterprise_Trap_OID=enterpriseOID;
        myGenericTrap=genericType;
        mySpecificTrap=specificType;
        // Milliseconds become centiseconds by truncation. For example, 12345 ms gives 1234, and
        // the last 5 ms are dropped.
        myTimestamp=uptime_ms/10; // SNMP uses centiseconds...
        Map mapMap = new TreeMap();
        Set mapSet = null;
        AsnObject[] topSeq=null;
        AsnObject[] typeSeq=null;
        int itemlen=0;
        int subseqlen=0;
        int typeseqlen=0;
        int topseqlen=0;
        Iterator it=null;
        int i=0;
        for(i=0;null!=entries && i<entries.size();i++)
        {
            AsnNameValuePair iEntry = (AsnNameValuePair)entries.get(i);
            AsnOID key = iEntry.getName();
            AsnObject value = iEntry.getValue();
            // Repeated names keep their first value. Bindings are encoded in the TreeMap's key
            // order, not in the vector's order.
            if ( null == mapMap.get(key) )
            {
                mapMap.put(key,value);
                // Lengths are built inside-out. Each tier's length is the sum of its children's
                // encoded sizes, so every size is known before any header is written.
                itemlen = AsnObject.AsnEncodedSize(key.size()) + 
                    AsnObject.AsnEncodedSize(value.size());
                subseqlen += AsnObject.AsnEncodedSize(itemlen);
            } // if the entry isn't already in the sorted table, add it
        } // for each entry in the unsorted table,
        // if it's not in the sorted table, add it
        mapSet = mapMap.entrySet();
        
        // With no bindings, subseqlen stays 0, and no binding-list header is written at all.
        if(0<subseqlen) {typeseqlen += AsnObject.AsnEncodedSize(subseqlen);}
        typeSeq=new AsnObject[5];
        typeSeq[0]=myEnterprise_Trap_OID;
        // An IPv6 agentIP encodes 16 octets. setPayload() then reports the address as unusable and
        // leaves agentAddress() null.
        typeSeq[1]=new AsnOctets(myAgentAddress.getAddress());
        typeSeq[1].setType((byte)64); // IpAddress
        typeSeq[2]=new AsnInteger(myGenericTrap);
        typeSeq[3]=new AsnInteger(mySpecificTrap);
        typeSeq[4]=new AsnUnsignedInteger(myTimestamp);
        typeSeq[4].setType((byte)67); // TimeTicks
        for(i=0;i<typeSeq.length;i++)
        {
            typeseqlen+=AsnObject.AsnEncodedSize(typeSeq[i].size());
        }
        if(0<typeseqlen) {topseqlen += AsnObject.AsnEncodedSize(typeseqlen);}
        topSeq=new AsnObject[2];
        topSeq[0]=new AsnInteger(myVersion);
        topSeq[1]=new AsnOctets(myCommunity);
        for(i=0;i<topSeq.length;i++)
        {
           topseqlen+=AsnObject.AsnEncodedSize(topSeq[i].size());
        }
     // 1st-tier:     <AsnObject(Sequence)><AsnInteger><AsnOctets>[typeseqlen]
     // 2nd-tier:                                      <UPDU-TYPE>[subseqlen]
     // 3rd-tier:                                      [Enterprise]<A(Octets)>(Int>)<A(Int>)<A(TimeTicks)>
     // 4th-tier:                                   <A(Seq)>[itemlen]
     // 5th-tier:                                   [2-7 <AsnObject>]
            
        // create the buffer with the first-tier sequence
        try
        {
            // The initial capacity is only a sizing hint, because the stream grows as needed.
            ByteArrayOutputStream b_buffer =
                new ByteArrayOutputStream(
                AsnObject.AsnEncodedSize(topseqlen));
            AsnObject.buildAsnHeader(b_buffer,
                (byte)48,topseqlen); // SEQUENCE
            for(i=0;i<topSeq.length;i++)
            {topSeq[i].write(b_buffer);}
            // fill the 1st-tier with its two scalar elements: <AsnInteger><AsnOctets>
            
            if(0<typeseqlen)
            {
                AsnObject.buildAsnHeader(b_buffer,
                    myMsgType,typeseqlen);
                for(i=0;i<typeSeq.length;i++)
                {typeSeq[i].write(b_buffer);}
             // fill the 2nd-tier with its type-specific elements:
                // <Enterprise><A(Octets)><Int><Int><A(TimeTicks)>
                
               if(0<subseqlen)
               {
                 AsnObject.buildAsnHeader(b_buffer,
                     (byte)48,subseqlen);
                 // add the sequence type-byte and length:
                 it = mapSet.iterator();
                 // The write pass iterates the same sorted set as the sizing pass, so each header
                 // length matches the bytes that follow it.
                 while(it.hasNext())
                 {
                     Map.Entry iEntry = (Map.Entry)it.next();
                     AsnOID key = (AsnOID)iEntry.getKey();
                     AsnObject value = (AsnObject)iEntry.getValue();
                     itemlen = 
                         AsnObject.AsnEncodedSize(key.size()) +
                         AsnObject.AsnEncodedSize(value.size());
                     AsnObject.buildAsnHeader(b_buffer,
                        (byte)48,itemlen);
                     key.write(b_buffer);         
                     value.write(b_buffer);
                 } // for all items in the Map Set...
                 // these represent 3rd-tier:[ASN(OID,<AsnObject>) pairs
               } // add the 4th-tier only if there are any items
            }
            newpayload = b_buffer.toByteArray();
        } // try for 2nd-tier scalar, 3rd-tier object sets 4th-tier, mapItem encoding
        catch(Exception e)
        {
            System.out.println("ERROR: SnmpPduBufferTable.setTrapPayload(),"+e);
        } // something went wrong with building the buffer
        // Parsing its own output gives this table the same offsets and OID index as a received
        // packet.
        return setPayload(newpayload,0,newpayload.length,true);
    } // encode a V1 Trap object with the
    // args for each then set our payload to the created buffer
    // uses the setPayload() method to set its various indexed offsets
    
    public int setV2TrapPayload(long requestID, long errorStatus, long errorIndex,
            Vector entries) throws IOException
    {
        byte[] newpayload=null;
        myPayload = null;
        myOffset=0;
        myPayloadLen=0;
        myAsnObjectEntries=null;
        myOIDIndex=null;
        myVersion=1; // SnmpV2c
        myCommunity="public";
        myMsgType=-89; // SNMPv2 trap PDU
        myRequestID=requestID;
        myErrorIndex=errorIndex;
        myErrorStatus=errorStatus;
        // sysUpTime.0 then snmpTrapOID.0 lead, where setPayload() reads them by position; the other
        // bindings follow in OID order.
        Map mapMap = new TreeMap(Comparator.comparing((AsnOID k) -> k.equals(v2Trap_UpTimeOID) ? 0
            : k.equals(v2Trap_TrapOID_OID) ? 1 : 2).thenComparing((a, b) -> a.compareTo(b)));
        Set mapSet = null;
        AsnObject[] topSeq=null;
        AsnObject[] typeSeq=null;
        int itemlen=0;
        int subseqlen=0;
        int typeseqlen=0;
        int topseqlen=0;
        Iterator it=null;
        int i=0;
        for(i=0;null!=entries && i<entries.size();i++)
        {
            AsnNameValuePair iEntry = (AsnNameValuePair)entries.get(i);
            AsnOID key = iEntry.getName();
            AsnObject value = iEntry.getValue();
            if ( null == mapMap.get(key) )
            {
                mapMap.put(key,value);
                itemlen = AsnObject.AsnEncodedSize(key.size()) + 
                    AsnObject.AsnEncodedSize(value.size());
                subseqlen += AsnObject.AsnEncodedSize(itemlen);
            } // if the entry isn't already in the sorted table, add it
        } // for each entry in the unsorted table,
        // if it's not in the sorted table, add it
        mapSet = mapMap.entrySet();
        
        if(0<subseqlen) {typeseqlen += AsnObject.AsnEncodedSize(subseqlen);}
        typeSeq=new AsnObject[3];
        typeSeq[0]=new AsnInteger(myRequestID);
        typeSeq[1]=new AsnInteger(myErrorStatus);
        typeSeq[2]=new AsnInteger(myErrorIndex);
        for(i=0;i<typeSeq.length;i++)
        {
            typeseqlen+=AsnObject.AsnEncodedSize(typeSeq[i].size());
        }
        if(0<typeseqlen) {topseqlen += AsnObject.AsnEncodedSize(typeseqlen);}
        topSeq=new AsnObject[2];
        topSeq[0]=new AsnInteger(myVersion);
        topSeq[1]=new AsnOctets(myCommunity);
        for(i=0;i<topSeq.length;i++)
        {
           topseqlen+=AsnObject.AsnEncodedSize(topSeq[i].size());
        }
            
        // create the buffer with the first-tier sequence
        try
        {
            ByteArrayOutputStream b_buffer =
                new ByteArrayOutputStream(
                AsnObject.AsnEncodedSize(topseqlen));
            AsnObject.buildAsnHeader(b_buffer,
                (byte)48,topseqlen); // SEQUENCE
            for(i=0;i<topSeq.length;i++)
            {topSeq[i].write(b_buffer);}
            // fill the 1st-tier with its two scalar elements: <AsnInteger><AsnOctets>
            
            if(0<typeseqlen)
            {
                AsnObject.buildAsnHeader(b_buffer,
                    myMsgType,typeseqlen);
                for(i=0;i<typeSeq.length;i++)
                {typeSeq[i].write(b_buffer);}
             // fill the 2nd-tier with its type-specific elements:
                // <Int><Int><Int>
                
               if(0<subseqlen)
               {
                 AsnObject.buildAsnHeader(b_buffer,
                     (byte)48,subseqlen);
                 // add the sequence type-byte and length:
                 it = mapSet.iterator();
                 while(it.hasNext())
                 {
                     Map.Entry iEntry = (Map.Entry)it.next();
                     AsnOID key = (AsnOID)iEntry.getKey();
                     AsnObject value = (AsnObject)iEntry.getValue();
                     itemlen = 
                         AsnObject.AsnEncodedSize(key.size()) +
                         AsnObject.AsnEncodedSize(value.size());
                     AsnObject.buildAsnHeader(b_buffer,
                        (byte)48,itemlen);
                     key.write(b_buffer);         
                     value.write(b_buffer);
                 } // for all items in the Map Set...
                 // these represent 3rd-tier:[ASN(OID,<AsnObject>) pairs
               } // add the 4th-tier only if there are any items
            }
            newpayload = b_buffer.toByteArray();
        } // try for 2nd-tier scalar, 3rd-tier object sets 4th-tier, mapItem encoding
        catch(Exception e)
        {
            System.out.println("ERROR: SnmpPduBufferTable.setV2TrapPayload(),"+e);
        } // something went wrong with building the buffer
        return setPayload(newpayload,0,newpayload.length,true);
    } // encode a TRAP object with the
    // args for each then set our payload to the created buffer
    public int setV2TrapPayload(long requestID, long errorStatus, long errorIndex, long uptime_ms,
            AsnOID trapOID, Vector entries) throws IOException
    {
        myEnterprise_Trap_OID = trapOID;
        myTimestamp = uptime_ms / 10; // SNMP uses centiseconds
        AsnObject upTimeValue = new AsnUnsignedInteger(myTimestamp);
        upTimeValue.setType((byte)67); // TimeTicks
        Object uptimePair = new AsnNameValuePair( v2Trap_UpTimeOID, upTimeValue );
        AsnObject trapOIDValue = myEnterprise_Trap_OID;
        Object trapPair = new AsnNameValuePair( v2Trap_TrapOID_OID, trapOIDValue );
        // The caller's vector is modified: it gains the uptime and trap-OID pairs at its front. A
        // null vector is replaced by a new one.
        if( null == entries ) { entries = new Vector(); }
        if( 0 == entries.size() )
        {
            entries.add( trapPair );
        }
        else
        {
            entries.add( 0, trapPair );
        }
        entries.add( 0, uptimePair );
        // The encoded order puts these two pairs first, then the rest in OID order, so setPayload()
        // reads the first two bound values as sysUpTime and the trap OID.
        return setV2TrapPayload( requestID, errorStatus, errorIndex, entries );
    }
    
    /**
     * This replaces all of the table's state with a v1 SetRequest that has community "public".
     * Repeated names keep their first value.
     */
    public int setRequestPayload(long requestID, long errorStatus, long errorIndex,
            Vector entries) throws IOException
    {
        byte[] newpayload=null;
        myPayload = null;
        myOffset=0;
        myPayloadLen=0;
        myAsnObjectEntries=null;
        myOIDIndex=null;
        myVersion=0; // SnmpV1
        myCommunity="public";
        myMsgType=-93; // SetRequest
        myRequestID=requestID;
        myErrorIndex=errorIndex;
        myErrorStatus=errorStatus;
        Map mapMap = new TreeMap();
        Set mapSet = null;
        AsnObject[] topSeq=null;
        AsnObject[] typeSeq=null;
        int itemlen=0;
        int subseqlen=0;
        int typeseqlen=0;
        int topseqlen=0;
        Iterator it=null;
        int i=0;
        for(i=0;null!=entries && i<entries.size();i++)
        {
            AsnNameValuePair iEntry = (AsnNameValuePair)entries.get(i);
            AsnOID key = iEntry.getName();
            AsnObject value = iEntry.getValue();
            if ( null == mapMap.get(key) )
            {
                mapMap.put(key,value);
                itemlen = AsnObject.AsnEncodedSize(key.size()) + 
                    AsnObject.AsnEncodedSize(value.size());
                subseqlen += AsnObject.AsnEncodedSize(itemlen);
            } // if the entry isn't already in the sorted table, add it
        } // for each entry in the unsorted table,
        // if it's not in the sorted table, add it
        mapSet = mapMap.entrySet();
        
        if(0<subseqlen) {typeseqlen += AsnObject.AsnEncodedSize(subseqlen);}
        typeSeq=new AsnObject[3];
        typeSeq[0]=new AsnInteger(myRequestID);
        typeSeq[1]=new AsnInteger(myErrorStatus);
        typeSeq[2]=new AsnInteger(myErrorIndex);
        for(i=0;i<typeSeq.length;i++)
        {
            typeseqlen+=AsnObject.AsnEncodedSize(typeSeq[i].size());
        }
        if(0<typeseqlen) {topseqlen += AsnObject.AsnEncodedSize(typeseqlen);}
        topSeq=new AsnObject[2];
        topSeq[0]=new AsnInteger(myVersion);
        topSeq[1]=new AsnOctets(myCommunity);
        for(i=0;i<topSeq.length;i++)
        {
           topseqlen+=AsnObject.AsnEncodedSize(topSeq[i].size());
        }
            
        // create the buffer with the first-tier sequence
        try
        {
            ByteArrayOutputStream b_buffer =
                new ByteArrayOutputStream(
                AsnObject.AsnEncodedSize(topseqlen));
            AsnObject.buildAsnHeader(b_buffer,
                (byte)48,topseqlen); // SEQUENCE
            for(i=0;i<topSeq.length;i++)
            {topSeq[i].write(b_buffer);}
            // fill the 1st-tier with its two scalar elements: <AsnInteger><AsnOctets>
            
            if(0<typeseqlen)
            {
                AsnObject.buildAsnHeader(b_buffer,
                    myMsgType,typeseqlen);
                for(i=0;i<typeSeq.length;i++)
                {typeSeq[i].write(b_buffer);}
             // fill the 2nd-tier with its type-specific elements:
                // <Int><Int><Int>
                
               if(0<subseqlen)
               {
                 AsnObject.buildAsnHeader(b_buffer,
                     (byte)48,subseqlen);
                 // add the sequence type-byte and length:
                 it = mapSet.iterator();
                 while(it.hasNext())
                 {
                     Map.Entry iEntry = (Map.Entry)it.next();
                     AsnOID key = (AsnOID)iEntry.getKey();
                     AsnObject value = (AsnObject)iEntry.getValue();
                     itemlen = 
                         AsnObject.AsnEncodedSize(key.size()) +
                         AsnObject.AsnEncodedSize(value.size());
                     AsnObject.buildAsnHeader(b_buffer,
                        (byte)48,itemlen);
                     key.write(b_buffer);         
                     value.write(b_buffer);
                 } // for all items in the Map Set...
                 // these represent 3rd-tier:[ASN(OID,<AsnObject>) pairs
               } // add the 4th-tier only if there are any items
            }
            newpayload = b_buffer.toByteArray();
        } // try for 2nd-tier scalar, 3rd-tier object sets 4th-tier, mapItem encoding
        catch(Exception e)
        {
            System.out.println("ERROR: SnmpPduBufferTable.setRequestPayload(),"+e);
        } // something went wrong with building the buffer
        return setPayload(newpayload,0,newpayload.length,true);
    } // create a new byte buffer, then pass the buffer to the setPayload() method
    /**
     * The payload is decoded as an SNMP message. Failures surface as an IOException.
     */
    public int setPayload(byte[] payload, int offset,
            int payloadLen, boolean noCopy) throws IOException
    {
        return setPayload(payload, offset, payloadLen, noCopy, false);
    } // pass the buffer to the setPayload() method
    public int setPayload(byte[] payload, int offset,
            int payloadLen, boolean noCopy, boolean ignoreProtocol) throws IOException
    /** called to seek the offset positions if the buffer is valid:
     * - reads the version, community, and message type
     * - reads the request ID, error vars (or the v1 trap fields)
     *   and indexes the variable bindings
     */
    {
        // This clears every field that isOpaqueBuffer() tests, so the table reads as opaque until
        // decoding sets them again.
        myAsnObjectEntries=null;
        myOIDIndex = null;
        myEnterprise_Trap_OID = null;
        myVersionPos = myCommunityPos = myMsgTypePos = -1;
        myEnterprise_Trap_OIDPos = myAgentAddressPos = myGenericTrapPos = -1;
        mySpecificTrapPos = myTimestampPos = myRequestIDPos = -1;
        myErrorStatusPos = myErrorIndexPos = -1;
        myRequestOID = null;
        myMsgType = 0;
        myPayload=null;
        myOffset=0;
        myPayloadLen=0;
        if ( noCopy )
        {
            // In this mode the table shares the caller's array. Changes the caller makes later
            // show through in entries that have not yet been decoded, but not in entries already
            // cached by toAsnObject().
            myPayload=payload; // to conserve memory, we simply reference the
            // payload passed in.
            myOffset=offset; // note the offset.
            myPayloadLen=payloadLen; //   note the length.
        } // reference the caller's buffer in-place
        
        else
        {
            myPayload=new byte[payloadLen];
            for(int i=0;i<myPayload.length;i++)
            {
                myPayload[i]=payload[offset+i];
            } // copy bytes from payload to myPayload
              
            myOffset=0; // our offset must be zero,
            myPayloadLen=myPayload.length; // and the payloadLen
        } // otherwise, keep our own copy of the payload
        
        if(ignoreProtocol)
        {
            // After the reset above, a table stored this way is opaque. toString() then prints it
            // as a UDP packet, and CreateBuffer() copies its bytes as they are.
            return 0;
        } // store the payload only, without protocol decode
        AsnOID lastOID = null;
        int i=0;
        AsnObjectEntry initialEntry=null;
        AsnObjectEntry sequence=null;
        try
        {
            // i counts from myOffset, while every entry's type, length and value offsets are
            // absolute indices into myPayload.
            while(i < myPayloadLen) // walk each type-length header;
                // sequences are entered, other objects are skipped over
            {
                AsnObjectEntry newEntry = new AsnObjectEntry();
                newEntry.myType = myPayload[myOffset+i];
                newEntry.myTypeOffset = myOffset+i;
                i++; // skip the type byte
                newEntry.myLengthOffset = myOffset+i;
                // The type byte was the payload's last byte, so i now equals the length. The
                // continue ends the loop, and this entry is never added.
                if( myPayloadLen <= i )
                {
                    continue;
                } // no room for a length, so the loop ends
                AsnObject.readLengthResult result = AsnObject.readLength(myPayload,myOffset+i);
                i += result.bytes_used;
                // A negative length, or one that runs past the payload end, stops the parse. The
                // catch below rethrows it prefixed with toString(). Entries read before it stay in
                // the table.
                if ( result.length < 0 || myPayloadLen - i < result.length )
                {
                    throw new IOException("ASN length "+result.length+
                        " at offset "+newEntry.myLengthOffset+
                        " exceeds the payload length "+myPayloadLen);
                } // the object must fit within the remaining payload
                newEntry.myLength = result.length;
                newEntry.myOffset = myOffset + i; // note
                newEntry.myBuffer = myPayload;
                // note that we add before we check
                addElement(newEntry); // add it to our list of entries
                if(null==initialEntry)
                {
                    initialEntry = newEntry;
                } // the outermost sequence
                else {
                    // Positions are claimed in wire order: the version, then the community, then
                    // the PDU's own tag. A Pos field below zero means that field is not yet seen.
                    // size()-1 is newEntry's index, because the entry was added just above.
                    if(myVersionPos < 0) // then, we need the
                        // SnmpVersion component
                    {
                        myVersionPos=size()-1;
                        // A non-INTEGER here makes the cast throw. The catch at the end of the
                        // walk turns that into an IOException, and the parse stops.
                        myVersion = ((AsnInteger)newEntry.toAsnObject()).getValue();
                    } // capture the version
                    else {
                        if(myCommunityPos < 0) //  we need the
                            // Community component
                        {
                            myCommunityPos=size()-1;
                            myCommunity=((AsnOctets)(newEntry.toAsnObject())).getValueAsString();
                        } // capture the community
                        else {
                            if(myMsgTypePos < 0) //  we need the
                                // msgType component
                            {
                                myMsgTypePos=size()-1;
                                // The PDU's tag byte is the message type. Its members follow as
                                // separate entries, so the isTrap() and isV2Trap() tests below see
                                // this value from the next entry on.
                                myMsgType = newEntry.myType;
                            } // capture the message type
                            else 
                                // comes after msgType in V1Trap, directly facing vblist sequence in others:
                            if( isTrap() ) // so we can know which to expect first either:
                                // myEnterprise_Trap_OIDPos or myRequestIDPos and other fields:
                                // myGenericTrapPos mySpecificTrapPos myTimestampPos  (or)
                                //  myErrorIndexPos
                            {
                                boolean bAddOID = false;
                                if( isV2Trap() )
                                {
                                    if (myRequestIDPos < 0)
                                    {
                                        myRequestIDPos = size() - 1;
                                        myRequestID = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                    }
                                    else {
                                        if ( myErrorStatusPos < 0 )
                                        {
                                            myErrorStatusPos = size() - 1;
                                            myErrorStatus = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                            if ( isBulkGetSet() )
                                            {
                                                myNonRepeaters = myErrorStatus;
                                            } // then, we do need to pay attention to the bulkGet status
                                        }
                                        else {
                                            if ( myErrorIndexPos < 0 )
                                            {
                                                myErrorIndexPos = size() - 1;
                                                myErrorIndex = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                                if ( isBulkGetSet() )
                                                {
                                                    myMaxRepetitions = myErrorIndex;
                                                } // then, we do need to pay attention to the bulkGet status
                                            } // finally capture the errorIndex as an integer
                                            else {
                                                bAddOID = true; // if the next object is an OID...
                                                if ( null != lastOID )
                                                {
                                                    // The first two bound values of a v2 trap are taken
                                                    // by position as sysUpTime and the trap OID, without
                                                    // checking their binding names. A value of another
                                                    // type makes the cast throw, and the whole parse
                                                    // fails with an IOException.
                                                    if ( myTimestampPos < 0 ) // first value:
                                                        // sysUpTime
                                                    {
                                                        myTimestampPos = size() - 1;
                                                        myTimestamp = ((AsnUnsignedInteger)newEntry.toAsnObject()).getValue();
                                                    }
                                                    else {
                                                        if ( myEnterprise_Trap_OIDPos < 0 ) // second value:
                                                            // snmpTrapOID
                                                        {
                                                            myEnterprise_Trap_OIDPos = size() - 1;
                                                            myEnterprise_Trap_OID = (AsnOID)newEntry.toAsnObject();
                                                        }
                                                    }
                                                } // a value following an OID
                                            }
                                        }
                                    }
                                } // then, the features are present in a different order
                                else { // version 1 order of notation:
                                    if(myEnterprise_Trap_OIDPos < 0) // then, we need the
                                        // Enterprise OID component
                                    {
                                        myEnterprise_Trap_OIDPos=size()-1;
                                        myEnterprise_Trap_OID = (AsnOID)newEntry.toAsnObject();
                                    } // capture the trap objectID
                                    else {
                                        if(myAgentAddressPos < 0) // then, we need the
                                            // AgentAddress component
                                        {
                                            myAgentAddressPos=size()-1;
                                            byte[] addrBytes = ((AsnOctets)newEntry.toAsnObject()).getValue();
                                            try
                                            {
                                                // Only four-octet addresses are kept. Any other
                                                // length leaves myAgentAddress null while its Pos is
                                                // still claimed, so the fields after it keep their
                                                // positions.
                                                if( addrBytes.length != 4 )
                                                {
                                                    System.out.println("WARNING: SnmpPduBufferTable.setPayload()"+
                                                        " received a trap message with an unusable agent address."+
                                                        "  The address consisted of "+addrBytes.length+
                                                        " octets.");
                                                } // then, we can't store what we can't validate...
                                                else
                                                {
                                                    myAgentAddress = InetAddress.getByAddress(addrBytes);
                                                } // only if the address is a valid length do we try
                                            } // try to create the agent address
                                            catch(UnknownHostException ex)
                                            {
                                                System.out.println("WARNING: SnmpPduBufferTable.setPayload(),"+
                                                    " received a trap message with an unusable agent address."+
                                                    "  Hit exception = "+ex);
                                            } // couldn't create an IP address
                                        } // capture the agent address
                                        else {
                                            if(myGenericTrapPos < 0)
                                            {
                                                myGenericTrapPos=size()-1;
                                                myGenericTrap = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                            } // set the genericTrap field for V1 notifications
                                            else {
                                                if(mySpecificTrapPos < 0)
                                                {
                                                    mySpecificTrapPos=size()-1;
                                                    mySpecificTrap = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                                } // set the specificTrap field for V1 notifications
                                                else {
                                                    if(myTimestampPos < 0)
                                                    {
                                                        myTimestampPos=size()-1;
                                                        myTimestamp = ((AsnUnsignedInteger)newEntry.toAsnObject()).getValue();
                                                    } // set the timestamp for V1 notifications
                                                    else {
                                                        bAddOID = true;
                                                    } // then, we've finished parsing V1Trap override fields
                                                }
                                            }
                                        }
                                    }
                                } // version 1 order of notation for remaining fields
                                // This runs after the positional captures above in the same pass,
                                // so the sysUpTime and trap OID values of a v2 trap are indexed by
                                // their binding names too. The v1 header fields before the binding
                                // list are never indexed.
                                if(bAddOID)
                                {
                                    if( AsnObject.isOID(newEntry.myType) &&
                                        null == lastOID )
                                    {
                                        lastOID = (AsnOID)newEntry.toAsnObject();
                                    } // if it's an OID, and we haven't seen the preceding OID,
                                    // then just remember it
                                    else if ( null != lastOID )
                                    {
                                        addLookup(lastOID,size()-1);
                                        lastOID=null;
                                    } // preceding OID will pair up with this value,
                                    // so let's add it to the index.
                                } // then, the last object was really paired to an OID
                            } // if( isTrap() )
                            else { // all but traps:
                                if( myRequestIDPos < 0 )
                                {
                                    myRequestIDPos = size()-1;
                                    myRequestID = ( (AsnInteger)newEntry.toAsnObject() ).getValue();
                                }
                                else if ( myErrorStatusPos < 0 )
                                {
                                    myErrorStatusPos = size() - 1;
                                    myErrorStatus = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                    if ( isBulkGetSet() )
                                    {
                                        myNonRepeaters = myErrorStatus;
                                    } // then, we do need to pay attention to the bulkGet status
                                }
                                else if ( myErrorIndexPos < 0 )
                                {
                                    myErrorIndexPos = size() - 1;
                                    myErrorIndex = ((AsnInteger)newEntry.toAsnObject()).getValue();
                                    if ( isBulkGetSet() )
                                    {
                                        myMaxRepetitions = myErrorIndex;
                                    } // then, we do need to pay attention to the bulkGet status
                                }
                                else if ( AsnObject.isOID(newEntry.myType) &&
                                    null == lastOID )
                                {
                                    // An OID counts as a binding name only while no name is
                                    // pending. With a name pending, the next object becomes its
                                    // value even when it is itself an OID. The binding list's
                                    // sequence headers are neither, so they pass through without
                                    // effect.
                                    lastOID = (AsnOID)newEntry.toAsnObject();
                                } // if it's an OID, and we haven't seen the preceding OID
                                else if ( null != lastOID )
                                {
                                    // The request OID is the first binding's name with its last
                                    // arc cut off. For example, a name whose string is
                                    // 1.3.6.1.2.1.1.5.0 gives 1.3.6.1.2.1.1.5. Later bindings
                                    // never change it.
                                    if ( null == myRequestOID )
                                    {
                                        String nodeOID = lastOID.toString();
                                        int pos = nodeOID.lastIndexOf('.');
                                        myRequestOID = new AsnOID(nodeOID.substring(0,pos));
                                    } // the request OID is the parent node
                                    // of the first variable binding's OID
                                    addLookup(lastOID,size()-1);
                                    lastOID=null;
                                } // preceding OID will pair up with this value,
                                // so let's add it to the index.
                            } // else for all but traps
                        }
                    }
                } // if we are anything but the initial object at offset 0
                
                // track sequence nesting after the message type
                // handling is complete:
                while ( null !=sequence &&
                    sequence.myOffset + sequence.myLength <= newEntry.myTypeOffset )
                {
                   // The first entry that starts at or past the open sequence's end closes that
                   // sequence, and any enclosing one that ends there too. The sequence's last
                   // member is the entry just before this one, and its parent becomes the open
                   // sequence again.
                   sequence.mySequenceEndIndex=newEntry.myIndex - 1;
                   sequence= sequence.myParent;
                } // if the last sequence is exhausted,
                // set the sequence's end index
                
                newEntry.myParent=sequence;
                // Scalars are skipped whole, including OIDs and values already decoded above. A
                // sequence's members follow its header directly, so leaving i just past the header
                // steps into it.
                if( ! AsnObject.isSequence(newEntry.myType) )
                {
                    i += newEntry.myLength;
                } // use the typelength info to skip ahead
                else
                {
                    sequence=newEntry;
                } // else, step into the sequence to read its members
            } // while we have more elements to read
        } // try the initialization of our table
        catch(Exception e)
        {
            throw new IOException(this.toString()+": "+e);
        } // oops : ()
        return this.size();
    } // called to seek the offset positions if the buffer is valid
    
    public byte[] getPayload()
    {
        return myPayload;
    }
    public int getPayloadLen()
    {
        return myPayloadLen;
    }
    public int getPayloadOffset()
    {
        return myOffset;
    }
    /**
     * The output holds 2 hex characters per byte, a space before every fourth byte, and a newline
     * before every 32nd byte. For example, 70 bytes give 140 + 17 + 2 = 159 characters. A line
     * break always follows that position's space.
     */
    public String PayloadAsHexString()
    {
        String retval=null;
        if( null != myPayload && 0 !=myPayloadLen )
        {
            int hexcluster_size = 4; // allow four bytes per space...
            int hexcluster_linesize = 32; // allow 32 bytes per line...
            int hexcharcount = myPayloadLen*2; // two characters per byte
            int spacecharcount = myPayloadLen / hexcluster_size;
            // one space character per cluster
            int returncharchount = myPayloadLen / hexcluster_linesize;
            // one return character per line
            int retvallen = hexcharcount+spacecharcount+returncharchount;
            char[] retval_array = new char[retvallen];
            int bytepos=0;
            int retvalpos=0;
            while( bytepos < myPayloadLen )
            {
                if( 0<bytepos && 0 == (bytepos) % hexcluster_size )
                {
                    retval_array[retvalpos] = ' ';
                    retvalpos++;
                } // if we are at a cluster boundary....
                
                if( 0<bytepos && 0 == (bytepos) % hexcluster_linesize )
                {
                    retval_array[retvalpos] = '\n';
                    retvalpos++;
                } // if we are at a line boundary....
                
                byte byteVal = myPayload[myOffset+bytepos];
                char LowerNibbleAsChar = Character.forDigit( ( byteVal & 0x0f ), 16 );
                char UpperNibbleAsChar = Character.forDigit( ( (byteVal >> 4 ) & 0x0f ), 16 );
                retval_array[retvalpos] = UpperNibbleAsChar;
                retval_array[retvalpos+1] = LowerNibbleAsChar;
                bytepos++;
                retvalpos+=2;
            } // for all bytes
            retval = new String(retval_array);
        } // if we have a payload... return it in hex...
        return retval;
    } // return the payload packet in hex
    
    /**
     * Every character that is not a letter or digit is dropped. For example, "30 2c\n02 01"
     * becomes four bytes. With an odd digit count, the last digit is ignored.
     */
    public int setPayload(String HexString) throws IOException
    {
        if(null!=HexString && 0 !=HexString.length() )
        {
            String OnlyHexString = new String();
            int beginPos = 0;
            while ( beginPos < HexString.length() )
            {
                if ( Character.isLetterOrDigit(HexString.charAt(beginPos)) )
                {
                    int endPos = beginPos+1;
                    for(endPos=beginPos+1;endPos < HexString.length();endPos++)
                    {
                        if ( ! Character.isLetterOrDigit(HexString.charAt(endPos)) )
                        {
                            break;
                        } // when there isn't a digit, we're done.
                    } // for the current run
                    OnlyHexString += HexString.substring(beginPos,endPos);
                    beginPos = endPos;
                }
                else
                {
                    beginPos++;
                } // skip over the whitespace
            } // for all characters in the string, strip out whitespace
            if ( 0 == OnlyHexString.length() )
            {
                throw new IOException("SnmpPduBufferTable.setPayload: "+
                        "HexString '"+HexString+"' contains no Letters or Digits.");
            } // if we haven't found any digits or letters in the input,
            // then it really must be an invalid string for conversion to hex digits.
            char[] hexArray = OnlyHexString.toCharArray();
            // Integer division drops a trailing unpaired digit. For example, "abc" yields one
            // byte.
            byte[] newPayload = new byte[hexArray.length/2];
            int payloadPos = 0;
            int hexArrayPos = 0;
            while( payloadPos < newPayload.length )
            {
                int UpperNibble = Character.digit(hexArray[hexArrayPos],16);
                int LowerNibble = Character.digit(hexArray[hexArrayPos+1],16);
                newPayload[payloadPos] = (byte)((UpperNibble<<4)+LowerNibble);
                payloadPos++;
                hexArrayPos+=2;
            } // two hex digits make each newPayload byte
            return setPayload(newPayload,0,newPayload.length,true);
        } // if we have a buffer, we will create a byte array for it,
        // and pass it to setPayload
        else
        {
            throw new IOException("SnmpPduBufferTable.setPayload: Empty HexString");
        }
    } // turn a pretty-printed HEX string into our internal table form
      
    /**
     * A null table gives null. An opaque table gives a copy of its bytes. Any other table is
     * re-encoded from its parsed fields, with bindings in OID order and one binding per distinct
     * name.
     */
    public static byte[] CreateBuffer(SnmpPduBufferTable inTable)
    {
        byte[] retval=null;
        if( null == inTable )
        {
            return retval;
        } // then, we know we can't handle nulls.
        if (inTable.isOpaqueBuffer())
        {
            retval = new byte[inTable.getPayloadLen()];
            for(int i=0;i<retval.length;i++)
            {
                retval[i] = inTable.getPayload()[inTable.getPayloadOffset()+i];
            } // byte-copy from one payload to the other
            return retval;
        } // if we're managing a buffer, we'll rebuffer from offset - maxlen...
        AsnObject[] topSeq=null;
        AsnObject[] typeSeq=null;
        Set mapSet = null;
        int itemlen=0;
        int subseqlen=0;
        int typeseqlen=0;
        int topseqlen=0;
        int i=0;
        Iterator it=null;
        if( null != inTable.myOIDIndex)
        {
            mapSet = inTable.myOIDIndex.entrySet();
            it = mapSet.iterator();
            while(it.hasNext())
            {
                Map.Entry iEntry = (Map.Entry)it.next();
                AsnOID key = (AsnOID)iEntry.getKey();
                // Values are decoded again through objectAt(), from the entries the index points
                // at.
                AsnObject value = inTable.objectAt(((Integer)iEntry.getValue()).intValue());
                itemlen = 
                    AsnObject.AsnEncodedSize(key.size()) +
                    AsnObject.AsnEncodedSize(value.size());
                subseqlen += AsnObject.AsnEncodedSize(itemlen);
            } // for all items in the Map Set...
            // these represent 3rd-tier:[ASN(OID,<AsnObject>) pairs
        } // if we have object OIDs...
        if(0<subseqlen) {typeseqlen += AsnObject.AsnEncodedSize(subseqlen);}
        // Only v1 traps get the v1 trap header fields. Every other message type is written with the
        // request-ID header.
        if ( -92 != inTable.myMsgType )
        {
            typeSeq=new AsnObject[3];
            typeSeq[0]=new AsnInteger(inTable.myRequestID);
            typeSeq[1]=new AsnInteger(inTable.myErrorStatus);
            typeSeq[2]=new AsnInteger(inTable.myErrorIndex);
        } // V2 traps have a request id, error status, and error index
        else
        {
            typeSeq=new AsnObject[5];
            typeSeq[0]=inTable.myEnterprise_Trap_OID;
            typeSeq[1]=new AsnOctets(inTable.myAgentAddress.getAddress());
            typeSeq[1].setType((byte)64); // IpAddress
            typeSeq[2]=new AsnInteger(inTable.myGenericTrap);
            typeSeq[3]=new AsnInteger(inTable.mySpecificTrap);
            typeSeq[4]=new AsnUnsignedInteger(inTable.myTimestamp);
            typeSeq[4].setType((byte)67); // TimeTicks
        } // V1 traps are encoded with: enterprise oid,
          // agent Addr, genericTrap, specific, and a timestamp.
        for(i=0;i<typeSeq.length;i++)
        {
            typeseqlen+=AsnObject.AsnEncodedSize(typeSeq[i].size());
        } // then, add up each typeSeq object's encoded size
        if(0<typeseqlen) {topseqlen += AsnObject.AsnEncodedSize(typeseqlen);}
        topSeq=new AsnObject[2];
        topSeq[0]=new AsnInteger(inTable.myVersion);
        topSeq[1]=new AsnOctets(inTable.myCommunity);
        for(i=0;i<topSeq.length;i++)
        {
           topseqlen+=AsnObject.AsnEncodedSize(topSeq[i].size());
        } 
            
        // create the buffer with the first-tier sequence
        try
        {
            ByteArrayOutputStream b_buffer =
                new ByteArrayOutputStream(
                AsnObject.AsnEncodedSize(topseqlen));
            AsnObject.buildAsnHeader(b_buffer,
                (byte)48,topseqlen); // SEQUENCE
            for(i=0;i<topSeq.length;i++)
            {topSeq[i].write(b_buffer);}
            // fill the 1st-tier with its two scalar elements: <AsnInteger><AsnOctets>
            
            if(0<typeseqlen)
            {
                AsnObject.buildAsnHeader(b_buffer,
                    inTable.myMsgType,typeseqlen);
                for(i=0;i<typeSeq.length;i++)
                {typeSeq[i].write(b_buffer);}
             // fill the 2nd-tier with its type-specific elements
                
               if(0<subseqlen)
               {
                 AsnObject.buildAsnHeader(b_buffer,
                     (byte)48,subseqlen);
                 // add the sequence type-byte and length:
                 it = mapSet.iterator();
                 while(it.hasNext())
                 {
                     Map.Entry iEntry = (Map.Entry)it.next();
                     AsnOID key = (AsnOID)iEntry.getKey();
                     AsnObject value = inTable.objectAt(((Integer)iEntry.getValue()).intValue());
                     itemlen = 
                         AsnObject.AsnEncodedSize(key.size()) +
                         AsnObject.AsnEncodedSize(value.size());
                     AsnObject.buildAsnHeader(b_buffer,
                        (byte)48,itemlen);
                     key.write(b_buffer);         
                     value.write(b_buffer);
                 } // for all items in the Map Set...
                 // these represent 3rd-tier:[ASN(OID,<AsnObject>) pairs
               } // add the 4th-tier only if there are any items
            }
            retval = b_buffer.toByteArray();
        } // try for 2nd-tier scalar, 3rd-tier object sets 4th-tier, mapItem encoding
        catch(Exception e)
        {
            System.out.println("ERROR: SnmpPduBufferTable.CreateBuffer(),"+e+
            " - "+inTable.toString());
        } // something unexpected went wrong with payload buffer encoding
        return retval;
    } // static method to rebuild a payload buffer from a parsed table
}
