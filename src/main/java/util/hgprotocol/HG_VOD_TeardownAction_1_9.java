/*
 * Holds a teardown action record that has a success screen id and the scope inherited from
 * HGObjectContainer. serialize and serialize_ex write the IID, the scope and the id before the
 * superclass content. deserialize reads the scope and the id back, and expects the IID to be
 * already consumed. dumpString and dump render the same text, once returned and once logged.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VOD_TeardownAction_1_9
   extends HGObjectContainer
{
  /**
   * -1 is what serialize writes when setSuccessScreenId was never called.
   */
  private long m_i64SuccessScreenId  = -1;

  public long getSuccessScreenId() {
    return m_i64SuccessScreenId;
  }
  public void setSuccessScreenId(long i64SuccessScreenId) {
    m_i64SuccessScreenId = i64SuccessScreenId;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, (long)getIID());
    HGUtil.writeU32(stream, getScope());
    HGUtil.writeU32(stream, getSuccessScreenId());
    super.serialize(stream);
  }

  /**
   * The layout matches serialize. On failure, the field named in s_member and the full stack trace
   * go into a single message, which is logged and rethrown as HGBadFormatException.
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
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_VOD_TeardownAction_1_9." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_VOD_TeardownAction_1_9.class,
                               "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }
  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      setScope(HGUtil.readU32(stream));
      setSuccessScreenId(HGUtil.readU32(stream));
      super.deserialize(stream);
    }
    catch (RuntimeException x1) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize",
                               "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }
  public HG_VOD_TeardownAction_1_9() { super(66229L); }

  public String dumpString()
  {
    String retval = "IID_NBS_VOD_TeardownAction_1_9" +
      " Scope=" + getScope() +
      " SuccessScreenId=" + getSuccessScreenId()
      ;
    return retval;
  }
  /**
   * Duplicates the dumpString text rather than calling it, so the two must be kept in step.
   */
  public void dump() {
    AppLog.instance().debugMsg(null, this.getClass(),
                               "dump", 
        "IID_NBS_VOD_TeardownAction_1_9" +
      " Scope=" + getScope() +
      " SuccessScreenId=" + getSuccessScreenId()
                                 );
  }
}
