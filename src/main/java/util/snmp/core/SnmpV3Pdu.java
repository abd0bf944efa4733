/*
 * Converts an SNMPv3 message between its field values and a nested AsnSequence tree.
 * createAsnSequence builds the tree, and init fills the fields back in; both use the same fixed
 * element positions. The get/set PDU comes from the superclass and sits as the last element of the
 * scoped PDU.
 */
package util.snmp.core;

public class SnmpV3Pdu extends SnmpGetSetPdu {
  private int msgID = 0;
  private int msgMaxSize = 484;
  /**
   * Defaults to one zero byte, so no flag bit is set and the scoped PDU is included. Only byte 0
   * is tested, and an empty array makes createAsnSequence throw ArrayIndexOutOfBoundsException.
   */
  private byte[] msgFlags = new byte[1];
  private int msgSecurityModel = 3;
  private byte[] msgSecurityParameters = new byte[0];

  private byte[] contextEngineID = new byte[0];
  private byte[] contextName = new byte[0];

  public SnmpV3Pdu() {
    super();
  }

  /**
   * The element order here is the layout init reads back: version, header, security parameters,
   * then the scoped PDU.
   */
  public AsnSequence createAsnSequence() {
    AsnSequence message = new AsnSequence();
    message.add(new AsnInteger(3L));
    AsnSequence header = new AsnSequence();
    header.add(new AsnInteger(msgID));
    header.add(new AsnInteger(msgMaxSize));
    header.add(new AsnOctets(msgFlags));
    header.add(new AsnInteger(msgSecurityModel));
    message.add(header);
    message.add(new AsnOctets(msgSecurityParameters));
    AsnSequence scopedPdu = new AsnSequence();
    scopedPdu.add(new AsnOctets(contextEngineID));
    scopedPdu.add(new AsnOctets(contextName));
    AsnSequence pdu = super.createAsnSequence();
    scopedPdu.add(pdu);
    // the scoped PDU is only added when the privacy flag is not set
    if ( (msgFlags[0] & 0x2) == 0) {
      message.add(scopedPdu); //plain text
    }
    return message;
  }

  public byte[] getContextEngineID() {
    return contextEngineID;
  }

  public byte[] getContextName() {
    return contextName;
  }

  public byte[] getMsgFlags() {
    return msgFlags;
  }

  public int getMsgID() {
    return msgID;
  }

  public int getMsgMaxSize() {
    return msgMaxSize;
  }

  public int getMsgSecurityModel() {
    return msgSecurityModel;
  }

  public byte[] getMsgSecurityParameters() {
    return msgSecurityParameters;
  }

  /**
   * Ignores element 0, the version. Element 3 must be a scoped PDU sequence, so init can only read
   * a message that carries one. An element of an unexpected type throws ClassCastException at its
   * cast.
   */
  public void init(AsnSequence message) {
    //head of message
    AsnSequence header = (AsnSequence) message.getObj(1);
    msgID = (int) ( (AsnInteger) header.getObj(0)).getValue();
    msgMaxSize = (int) ( (AsnInteger) header.getObj(1)).getValue();
    msgFlags = ( (AsnOctets) header.getObj(2)).getValue();
    msgSecurityModel = (int) ( (AsnInteger) header.getObj(3)).getValue();

    msgSecurityParameters = ( (AsnOctets) message.getObj(2)).getValue();
    AsnObject asnobject = message.getObj(3);
    AsnSequence scopedPdu = (AsnSequence) asnobject;
    contextEngineID = ( (AsnOctets) scopedPdu.getObj(0)).getValue();
    contextName = ( (AsnOctets) scopedPdu.getObj(1)).getValue();
    AsnSequence pdu = (AsnSequence) scopedPdu.getObj(2);
    // The innermost sequence goes back to the superclass, mirroring where createAsnSequence took
    // it from super.createAsnSequence.
    super.init(pdu);
  }

  public void setContextEngineID(byte[] value) {
    contextEngineID = value;
  }

  public void setContextName(byte[] value) {
    contextName = value;
  }

  public void setMsgFlags(byte[] value) {
    msgFlags = value;
  }

  public void setMsgID(int value) {
    msgID = value;
  }

  public void setMsgMaxSize(int value) {
    msgMaxSize = value;
  }

  public void setMsgSecurityModel(int value) {
    msgSecurityModel = value;
  }

  public void setMsgSecurityParameters(byte[] value) {
    msgSecurityParameters = value;
  }
}
