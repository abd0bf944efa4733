package util.snmp.core;

import java.util.Observable;

/**
 * This is an abstract class for the implementation of Snmp PDU packets.
 * It declares the methods implemented by any SnmpPdu implementation such
 * as building and reading an AsnSequence.
 *
 */

public abstract class SnmpPdu extends Observable {
  // represents the ASN message type of this PDU.
  private byte myMsgType = 0;

  public SnmpPdu () {
  }

  public abstract AsnSequence createAsnSequence();

  /**
   * Tells what kind of msg is this:
   * GET_REQ_MSG
   * GETNEXT_REQ_MSG
   * GET_RSP_MSG
   * SET_REQ_MSG
   * TRP_REQ_MSG
   * GET_BULK_MSG
   * INFO_REQ_MSG
   *
   **/
  public byte getMsgType() {return myMsgType;}


  /**
   * Returns the name associated with the msg type of this PDU.
   *
   */
  public String getMsgTypeName() {
    if (myMsgType == -96)
      return("GET_REQ_MSG");
    if (myMsgType == -95)
      return("GETNEXT_REQ_MSG");
    if (myMsgType == -94)
      return("GET_RSP_MSG");
    if (myMsgType == -93)
      return("SET_REQ_MSG");
    if (myMsgType == -92)
      return("TRP_REQ_MSG");
    if (myMsgType == -91)
      return("GET_BULK_MSG");
    if (myMsgType == -90)
      return("INFO_REQ_MSG");
    if (myMsgType == -89)
      return("SNMPV2_TRAP");
    if (myMsgType == -88)
      return("REPORT");

    return("Unknown type");
  }

  public abstract void init(AsnSequence s);

  /**
   * Sets the message type of this PDU.
   * @param mtype
   */
  public void setMsgType(byte mtype) { myMsgType = mtype;
  }

  /**
   * Returns a String representation of this SnmpPdu object.
   */
  public String toString() {
    return getClass().getName() + "{" +
           "message type="+AsnFactory.asnType2String(myMsgType) +
           "}";
  }

}
