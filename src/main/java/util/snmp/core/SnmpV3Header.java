/*
 * Builds and reads the outer header of a version 3 message. The header is an integer 3, then a
 * sequence of message ID, maximum size, flags and security model, then the security parameters as
 * an octet string. createAsnSequence writes those three elements in that order. init reads
 * positions 1 and 2 back and does not check position 0.
 */
package util.snmp.core;

public class SnmpV3Header {

	public static final int MIN_MESSAGE_SIZE = 484;
	private int myMsgID = 0;  // Integer (0..2147483647)
	private int myMsgMaxSize = MIN_MESSAGE_SIZE; // Integer (484..2147483647)
	private byte[] myMsgFlags = new byte[1];  // Octet String (0 or 1 offoctet long)
	private int  myMsgSecurityModel = 3;  // Integer. 3 is the code for USM.

	
	public AsnSequence createAsnSequence() {
	     AsnSequence aSeq = new AsnSequence();
	     aSeq.add( new  AsnInteger( 3L )); // SNMPV3 identifier.
	     AsnSequence globalData = new AsnSequence();
	     globalData.add( new AsnInteger(myMsgID));
	     globalData.add( new AsnInteger(myMsgMaxSize));
	     globalData.add( new AsnOctets(myMsgFlags));
	     globalData.add( new AsnInteger(myMsgSecurityModel));
	     aSeq.add(globalData);
	     // The security parameters go out as opaque octets; while unset they are written as an
	     // empty octet string.
	     aSeq.add( new AsnOctets(myMsgSecurityParameters));
	     return aSeq;
	}
	
	public byte[] getMsgFlags() {
		return myMsgFlags;
	}
	
	public int getMsgID() {
		return myMsgID;
	}
	
	
	public int getMsgMaxSize() {
		return myMsgMaxSize;
	}
	
	public int getMsgSecurityModel() {
		return myMsgSecurityModel;
	}
	public byte[] getMsgSecurityParameters() {
		return myMsgSecurityParameters;
	}
	
	private byte[] myMsgSecurityParameters = new byte[0]; // Not yet known.  depends on security model, msg flags and msg ID
	
	public void init(AsnSequence globalSequence)
	{
		
		AsnObject object = (AsnObject)globalSequence.getObj( 1 );
		AsnSequence snmpData = null;
		// Each check prints a message and returns at the first bad field, so fields read before it
		// keep their new values and the rest keep their old ones.
		if (object == null || (!(object instanceof AsnSequence))) {System.out.println("Bad PDU format, cann't retrieve global header.");return;}
		snmpData = (AsnSequence)object;
		
		object = snmpData.getObj(0);
		if (object == null ||!( object instanceof AsnInteger)) {	System.out.println("Bad PDU format, cann't retrieve msg ID.");return;	}
		// The decoded long is narrowed to int, so values beyond the int range wrap; the same holds
		// for the maximum size and the security model.
		myMsgID =  (int) ((AsnInteger)object).getValue();
		
		object = snmpData.getObj(1);
		if (object == null ||!( object instanceof AsnInteger)) {	System.out.println("Bad PDU format, cann't retrieve msg MAX size.");	return; }
		myMsgMaxSize =  (int) ((AsnInteger)object).getValue();
		
		object = snmpData.getObj(2);
		if (object == null ||!( object instanceof AsnOctets)) {	System.out.println("Bad PDU format, cann't retrieve msg Flag.");	return; }
		myMsgFlags =  ((AsnOctets)object).getValue();
		
		object = snmpData.getObj(3);
		if (object == null ||!( object instanceof AsnInteger)) {	System.out.println("Bad PDU format, cann't retrieve security model.");	return; }
		myMsgSecurityModel =  ((int) ((AsnInteger)object).getValue());
		
		
		// Get Security Parameters
		object = (AsnObject)globalSequence.getObj( 2 );
		if (object == null ||!( object instanceof AsnOctets)) {	System.out.println("Bad PDU format, cann't retrieve security params.");	return; }
		myMsgSecurityParameters = ((AsnOctets)object).getValue();		
	}
	public void setMsgFlags(byte[] flags) {
		myMsgFlags = flags;
	}

	public void setMsgID(int id) {
		myMsgID = id;
	}

	
	public void setMsgMaxSize(int msgSize) {
		myMsgMaxSize = msgSize;
	}
	
	public void setMsgSecurityModel(int secModelNumber) {
		myMsgSecurityModel = secModelNumber;
	}
	
	public void setMsgSecurityParameters(byte[] secParams) {
		myMsgSecurityParameters = secParams;
	}
}
