/*
 * Represents a stop action that has no fields of its own. serialize writes only the IID before the
 * superclass content, and deserialize delegates straight to the superclass without reading
 * anything itself.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VOD_StopAction_1_9
   extends HGObjectBase
{
  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, (long)getIID());
    super.serialize(stream);
  }

  /**
   * Only two steps can fail here, the IID write and the superclass call, and s_member tells the
   * logged and rethrown message which of the two it was.
   */
  public void serialize_ex(ByteBuffer stream)
    throws HGBadFormatException
  {
    // names the member being written, for the error message
    String s_member = "getIID";

    try {
      HGUtil.writeU32(stream, (long)getIID());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_VOD_StopAction_1_9." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_VOD_StopAction_1_9.class,
                               "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }
  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      super.deserialize(stream);
    }
    catch (RuntimeException x1) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize",
                               "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }
  public HG_VOD_StopAction_1_9() { super(66231L); }

  public String dumpString()
  {
    String retval = "IID_NBS_VOD_StopAction_1_9"
      ;
    return retval;
  }
  /**
   * Logs the same fixed label that dumpString returns.
   */
  public void dump() {
    AppLog.instance().debugMsg(null, this.getClass(),
                               "dump", 
        "IID_NBS_VOD_StopAction_1_9"
                                 );
  }
}
