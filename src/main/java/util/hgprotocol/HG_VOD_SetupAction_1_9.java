/*
 * Holds a setup action record (a success screen id, an asset link type and an asset description,
 * plus the scope inherited from HGObjectContainer) and moves it to and from a ByteBuffer.
 * serialize and serialize_ex write the IID, the scope, the two ids and the description in that
 * order, and then hand the stream to the superclass. deserialize reads the same fields back
 * starting at the scope, so the stream must already be positioned past the IID. dumpString returns
 * a one-line text of the fields, and dump logs the same text at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VOD_SetupAction_1_9
   extends HGObjectContainer
{
  /**
   * Until the setters are called, serialize writes these defaults: -1 for both ids and an empty
   * description.
   */
  private long m_i64SuccessScreenId  = -1;
  private long m_i64AssetLinkType    = -1;
  private String m_strAssetDesc      = "";

  public long getSuccessScreenId() {
    return m_i64SuccessScreenId;
  }
  public void setSuccessScreenId(long i64SuccessScreenId) {
    m_i64SuccessScreenId = i64SuccessScreenId;
  }
  public long getAssetLinkType() {
    return m_i64AssetLinkType;
  }
  public void setAssetLinkType(long i64AssetLinkType) {
    m_i64AssetLinkType = i64AssetLinkType;
  }
  public String getAssetDesc() {
    return m_strAssetDesc;
  }
  public void setAssetDesc(String strAssetDesc) {
    m_strAssetDesc = strAssetDesc;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, (long)getIID());
    HGUtil.writeU32(stream, getScope());
    HGUtil.writeU32(stream, getSuccessScreenId());
    HGUtil.writeU32(stream, getAssetLinkType());
    HGUtil.writeLONGSTRING(stream, getAssetDesc());
    super.serialize(stream);
  }

  /**
   * Writes the same byte layout as serialize. s_member is advanced before each write so that a
   * failure names the field being written. The stack trace is folded into the message text, which
   * is logged and then rethrown as HGBadFormatException.
   */
  public void serialize_ex(ByteBuffer stream)
    throws HGBadFormatException
  {
    // names the member being written, for the error message
    String s_member = "getIID";

    try {
      HGUtil.writeU32(stream, (long)getIID());
      HGUtil.writeU32(stream, getScope());
      s_member = "SuccessScreenId";
      HGUtil.writeU32(stream, getSuccessScreenId());
      s_member = "AssetLinkType";
      HGUtil.writeU32(stream, getAssetLinkType());
      s_member = "AssetDesc";
      HGUtil.writeLONGSTRING(stream, getAssetDesc());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_VOD_SetupAction_1_9." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_VOD_SetupAction_1_9.class,
                               "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }
  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      // This order must match serialize without the leading IID. The scope and both ids are all
      // U32, so swapping two of these reads would assign the wrong values without any error.
      setScope(HGUtil.readU32(stream));
      setSuccessScreenId(HGUtil.readU32(stream));
      setAssetLinkType(HGUtil.readU32(stream));
      setAssetDesc(HGUtil.readLONGSTRING(stream));
      super.deserialize(stream);
    }
    catch (RuntimeException x1) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize",
                               "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }
  public HG_VOD_SetupAction_1_9() { super(66228L); }

  public String dumpString()
  {
    String retval = "IID_NBS_VOD_SetupAction_1_9" +
      " Scope=" + getScope() +
      " SuccessScreenId=" + getSuccessScreenId() +
      " AssetLinkType=" + getAssetLinkType() +
      " AssetDesc=" + getAssetDesc()
      ;
    return retval;
  }
  /**
   * Builds the same text as dumpString without calling it, so a field added to one must be added
   * to the other by hand.
   */
  public void dump() {
    AppLog.instance().debugMsg(null, this.getClass(),
                               "dump", 
        "IID_NBS_VOD_SetupAction_1_9" +
      " Scope=" + getScope() +
      " SuccessScreenId=" + getSuccessScreenId() +
      " AssetLinkType=" + getAssetLinkType() +
      " AssetDesc=" + getAssetDesc()
                                 );
  }
}
