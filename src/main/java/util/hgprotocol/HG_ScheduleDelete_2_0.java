/*
 * Holds one schedule delete message with two numeric fields and moves it to and from a ByteBuffer.
 * serialize and serialize_ex write the interface id, the schedule id, the enhancement id, then the
 * base class's part. deserialize reads the two ids and then the base class's part, but reads no
 * interface id, so the caller must have already read past it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ScheduleDelete_2_0 extends HGObjectBase
{

  /**
   * Both ids start at -1, and serialize writes that value if no setter has run.
   */
  private long m_i64ScheduleID = -1;
  private long m_i64EnhancementID = -1;

  public long getScheduleID()
  {
    return m_i64ScheduleID;
  }

  public void setScheduleID(long i64ScheduleID)
  {
    m_i64ScheduleID = i64ScheduleID;
  }

  public long getEnhancementID()
  {
    return m_i64EnhancementID;
  }

  public void setEnhancementID(long i64EnhancementID)
  {
    m_i64EnhancementID = i64EnhancementID;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, this.getIID());
    HGUtil.writeU32(stream, this.getScheduleID());
    HGUtil.writeU32(stream, this.getEnhancementID());
    super.serialize(stream);
  }

  /**
   * Writes the same layout as serialize. On any Exception it logs a warning and throws
   * HGBadFormatException, with s_member naming the field being written, for example ScheduleID if
   * the second write fails.
   */
  public void serialize_ex(ByteBuffer stream)
  throws HGBadFormatException
  {
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream, this.getIID());
      s_member = "ScheduleID";
      HGUtil.writeU32(stream, this.getScheduleID());
      s_member = "EnhancementID";
      HGUtil.writeU32(stream, this.getEnhancementID());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch (Exception e) {
      String msg = "HG_ScheduleDelete_2_0." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_ScheduleDelete_2_0.class, "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }

  /**
   * Only RuntimeException is caught and wrapped with its cause. If the enhancement id fails to
   * read, the schedule id has already been updated.
   */
  public void deserialize(ByteBuffer stream)
  throws HGBadFormatException
  {
    try {
      this.setScheduleID (HGUtil.readU32(stream));
      this.setEnhancementID (HGUtil.readU32(stream));
      super.deserialize(stream);
    }
    catch (RuntimeException e) {
      AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
      throw new HGBadFormatException(stream, e.getMessage(), e);
    }
  }

  public HG_ScheduleDelete_2_0()
  {
    // interface id of this message type
    super(196807L);
  }

  public String dumpString()
  {
    String retval;
    retval = "IID_HT_ScheduleDelete_2_0 ScheduleID="+this.getScheduleID()+" EnhancementID="+this.getEnhancementID();
    return retval;
  }

  public void dump()
  {
    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_ScheduleDelete_2_0 ScheduleID="+this.getScheduleID()+" EnhancementID="+this.getEnhancementID());
  }
}
