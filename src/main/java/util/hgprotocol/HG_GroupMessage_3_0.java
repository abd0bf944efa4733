/*
 * Holds a group message header made of GroupID, a byte[] MessageID, ExpirationTime and PayloadID.
 * It writes the IID, then U32 GroupID, the MessageID via writeU64, U32 ExpirationTime and U32
 * PayloadID, then the HGObjectBase fields. deserialize mirrors that order but begins at GroupID,
 * so the caller must have read the IID. dumpString and dump produce the same text: one returns it
 * and the other logs it at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

public class HG_GroupMessage_3_0
        extends HGObjectBase
{
  private long m_i64GroupID = -1;
  /**
   * Starts null; serialize passes it to writeU64 as is, and dumpString prints it through
   * Arrays.toString, which shows null as the word null.
   */
  private byte[] m_i8MessageID = null;
  private long m_i64ExpirationTime = 0;
  private long m_i64PayloadID = -1;
  
  // PROPERTY GroupID
  public long getGroupID() { return m_i64GroupID; }
  public void setGroupID(long i64GroupID) { m_i64GroupID=i64GroupID; }
  
  // PROPERTY MessageID
  public byte[] getMessageID() { return m_i8MessageID; }
  /**
   * Stores the caller's array without copying, so changing that array afterwards changes what gets
   * serialized.
   */
  public void setMessageID(byte[] i8MessageID) { m_i8MessageID=i8MessageID; }
  
  // PROPERTY ExpirationTime
  public long getExpirationTime() { return m_i64ExpirationTime; }
  public void setExpirationTime(long i64ExpirationTime) { m_i64ExpirationTime=i64ExpirationTime; }
  
  // PROPERTY PayloadID
  public long getPayloadID() { return m_i64PayloadID; }
  public void setPayloadID(long i64PayloadID) { m_i64PayloadID=i64PayloadID; }
  
  // SERIALIZE
  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream,getIID());
    HGUtil.writeU32(stream,getGroupID());  // U32
    HGUtil.writeU64(stream,getMessageID());  // U64
    HGUtil.writeU32(stream,getExpirationTime());  // U32
    HGUtil.writeU32(stream,getPayloadID());  // U32
    super.serialize(stream);
  }
  
  public void serialize_ex(ByteBuffer stream)
  throws HGBadFormatException
  {
    // The label moves ahead of each write, so a failure on PayloadID yields warning and exception
    // text starting HG_GroupMessage_3_0.PayloadID, followed by the stack trace.
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream,getIID());
      s_member = "GroupID"; HGUtil.writeU32(stream,getGroupID());  // U32
      s_member = "MessageID"; HGUtil.writeU64(stream,getMessageID());  // U64
      s_member = "ExpirationTime"; HGUtil.writeU32(stream,getExpirationTime());  // U32
      s_member = "PayloadID"; HGUtil.writeU32(stream,getPayloadID());  // U32
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch(Exception e) {
      String msg = "HG_GroupMessage_3_0."+s_member+": "+e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n"+stackTrace;
      AppLog.instance().warnMsg(null,HG_GroupMessage_3_0.class,"serialize_ex",msg);
      throw new HGBadFormatException(stream,msg);
    }
  }
  
  // DESERIALIZE
  public void deserialize(ByteBuffer stream) throws HGBadFormatException
  {
    try {
      // Each setter runs as soon as its field is read, so if a later read fails, the earlier
      // fields keep the new values and the rest keep their old ones.
      setGroupID(HGUtil.readU32(stream));
      setMessageID(HGUtil.readU64(stream));
      setExpirationTime(HGUtil.readU32(stream));
      setPayloadID(HGUtil.readU32(stream));
      super.deserialize(stream);
    }
    catch(RuntimeException x) {
      AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x);
      throw new HGBadFormatException(stream,x.getMessage(),x);
    }
  }
  
  public HG_GroupMessage_3_0()
  {
    super(0x680);
  }
  
  public String dumpString()
  {
    String retval = "IID_HG_GroupMessage_3_0";
    retval       += " GroupID="+getGroupID();
    retval       += " MessageID="+Arrays.toString(getMessageID());
    retval       += " ExpirationTime="+getExpirationTime();
    retval       += " PayloadID="+getPayloadID();
    return retval;
  }
  
  public void dump()
  {
    AppLog.instance().debugMsg(null,getClass(),"dump",
                               "IID_HG_GroupMessage_3_0"
                             + " GroupID="+getGroupID()
                             + " MessageID="+Arrays.toString(getMessageID())
                             + " ExpirationTime="+getExpirationTime()
                             + " PayloadID="+getPayloadID()
                               );
  }

}
