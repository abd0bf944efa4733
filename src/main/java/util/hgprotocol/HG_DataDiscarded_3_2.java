/*
 * Holds a start and end time, both 0 until set, and converts them to and from a ByteBuffer. The
 * write paths put out the IID, StartTime, EndTime and the base class data in that order, while
 * deserialize starts at StartTime, so the IID must already be consumed.
 */
package util.hgprotocol;

public class HG_DataDiscarded_3_2
  extends HGObjectBase
{
  private long m_i64StartTime=0;
  public long getStartTime() { return m_i64StartTime; }
  public void setStartTime(long i64StartTime) { m_i64StartTime=i64StartTime; }

  private long m_i64EndTime=0;
  public long getEndTime() { return m_i64EndTime; }
  public void setEndTime(long i64EndTime) { m_i64EndTime=i64EndTime; }

  public void serialize(java.nio.ByteBuffer stream)
  {
    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
    util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
    super.serialize(stream);
  }

  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    // Names the field being written, so a failure message reads e.g.
    // "HG_DataDiscarded_3_2.EndTime: " followed by the exception and stack trace.
    String s_member="getIID";
    try {

    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    s_member="StartTime";
    util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
    s_member="EndTime";
    util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
    s_member="super.serialize_ex";
    super.serialize_ex(stream);

    } catch(Exception ex) {
      // Any Exception is logged as a warning and rethrown as HGBadFormatException without the
      // original as cause.
      String msg="HG_DataDiscarded_3_2."+s_member+": "+ex.toString();
      java.io.StringWriter sw=new java.io.StringWriter();
      ex.printStackTrace(new java.io.PrintWriter(sw, true));
      msg+='\n'+sw.toString();
      util.AppLog.instance().warnMsg(null, HG_DataDiscarded_3_2.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream, msg);
    }
  }

  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    try {

    // Only RuntimeException is wrapped, with its cause kept; StartTime stays updated if reading
    // EndTime fails.
    setStartTime(util.hgprotocol.HGUtil.readU32(stream));
    setEndTime(util.hgprotocol.HGUtil.readU32(stream));
    super.deserialize(stream);

    } catch(java.lang.RuntimeException x1) {
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
      throw new util.hgprotocol.HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }

  /**
   * Passes a fixed per-class constant to the base constructor.
   */
  public HG_DataDiscarded_3_2()
  {
    super(1689L);
  }

  public String dumpString()
  {
    // dump logs this same text at debug level, so both must change together.
    String retval="IID_HG_DataDiscarded_3_2 StartTime="+getStartTime()+" EndTime="+getEndTime();
    return retval;
  }

  public void dump()
  {
    util.AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HG_DataDiscarded_3_2 StartTime="+getStartTime()+" EndTime="+getEndTime());
  }
}
