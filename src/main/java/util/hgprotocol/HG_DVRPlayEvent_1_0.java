/*
 * Carries a play event's recording id held as two values, flags, token, start and end times, and
 * start and end NPT values, and moves them to and from a ByteBuffer. serialize and serialize_ex
 * write the IID, then the fields in declaration order, then the base class's data. deserialize
 * reads the same fields from the first one on and expects the IID to be already read. dumpString
 * and dump render the same fields for logs.
 */
package util.hgprotocol;

public class HG_DVRPlayEvent_1_0
  extends HGObjectBase
{
  /**
   * The id is kept as two separate values, written and read one after the other with the high part
   * first; both start at -1.
   */
  private long m_i64RecordingIdHi=-1;
  public long getRecordingIdHi() { return m_i64RecordingIdHi; }
  public void setRecordingIdHi(long i64RecordingIdHi) { m_i64RecordingIdHi=i64RecordingIdHi; }

  private long m_i64RecordingIdLow=-1;
  public long getRecordingIdLow() { return m_i64RecordingIdLow; }
  public void setRecordingIdLow(long i64RecordingIdLow) { m_i64RecordingIdLow=i64RecordingIdLow; }

  /**
   * Held in an int but written with writeU16; 65535 is the starting value until set or read.
   */
  private int m_i32Flags=65535;
  public int getFlags() { return m_i32Flags; }
  public void setFlags(int i32Flags) { m_i32Flags=i32Flags; }

  private int m_i32Token=65535;
  public int getToken() { return m_i32Token; }
  public void setToken(int i32Token) { m_i32Token=i32Token; }

  /**
   * The times start at 0, while the NPT fields below start at -1.
   */
  private long m_i64StartTime=0;
  public long getStartTime() { return m_i64StartTime; }
  public void setStartTime(long i64StartTime) { m_i64StartTime=i64StartTime; }

  private long m_i64EndTime=0;
  public long getEndTime() { return m_i64EndTime; }
  public void setEndTime(long i64EndTime) { m_i64EndTime=i64EndTime; }

  private long m_i64StartNPT=-1;
  public long getStartNPT() { return m_i64StartNPT; }
  public void setStartNPT(long i64StartNPT) { m_i64StartNPT=i64StartNPT; }

  private long m_i64EndNPT=-1;
  public long getEndNPT() { return m_i64EndNPT; }
  public void setEndNPT(long i64EndNPT) { m_i64EndNPT=i64EndNPT; }

  /**
   * The field order here must match serialize_ex and deserialize exactly; swapping two writes
   * would make every later field read wrong on the other side.
   */
  public void serialize(java.nio.ByteBuffer stream)
  {
    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    util.hgprotocol.HGUtil.writeU32(stream, getRecordingIdHi());
    util.hgprotocol.HGUtil.writeU32(stream, getRecordingIdLow());
    util.hgprotocol.HGUtil.writeU16(stream, getFlags());
    util.hgprotocol.HGUtil.writeU16(stream, getToken());
    util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
    util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
    util.hgprotocol.HGUtil.writeU32(stream, getStartNPT());
    util.hgprotocol.HGUtil.writeU32(stream, getEndNPT());
    super.serialize(stream);
  }

  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    // Records which field is being written, so a failure message names it, e.g.
    // "HG_DVRPlayEvent_1_0.Token: " plus the exception text and stack trace.
    String s_member="getIID";
    try {

    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    s_member="RecordingIdHi";
    util.hgprotocol.HGUtil.writeU32(stream, getRecordingIdHi());
    s_member="RecordingIdLow";
    util.hgprotocol.HGUtil.writeU32(stream, getRecordingIdLow());
    s_member="Flags";
    util.hgprotocol.HGUtil.writeU16(stream, getFlags());
    s_member="Token";
    util.hgprotocol.HGUtil.writeU16(stream, getToken());
    s_member="StartTime";
    util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
    s_member="EndTime";
    util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
    s_member="StartNPT";
    util.hgprotocol.HGUtil.writeU32(stream, getStartNPT());
    s_member="EndNPT";
    util.hgprotocol.HGUtil.writeU32(stream, getEndNPT());
    s_member="super.serialize_ex";
    super.serialize_ex(stream);

    } catch(Exception ex) {
      // Any Exception, including checked ones from super.serialize_ex, is logged and rethrown as
      // HGBadFormatException built from the message only.
      String msg="HG_DVRPlayEvent_1_0."+s_member+": "+ex.toString();
      java.io.StringWriter sw=new java.io.StringWriter();
      ex.printStackTrace(new java.io.PrintWriter(sw, true));
      msg+='\n'+sw.toString();
      util.AppLog.instance().warnMsg(null, HG_DVRPlayEvent_1_0.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream, msg);
    }
  }

  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    try {

    // Starts at RecordingIdHi because the IID is not read here; if a read throws, the fields set
    // before it keep their new values.
    setRecordingIdHi(util.hgprotocol.HGUtil.readU32(stream));
    setRecordingIdLow(util.hgprotocol.HGUtil.readU32(stream));
    setFlags(util.hgprotocol.HGUtil.readU16(stream));
    setToken(util.hgprotocol.HGUtil.readU16(stream));
    setStartTime(util.hgprotocol.HGUtil.readU32(stream));
    setEndTime(util.hgprotocol.HGUtil.readU32(stream));
    setStartNPT(util.hgprotocol.HGUtil.readU32(stream));
    setEndNPT(util.hgprotocol.HGUtil.readU32(stream));
    super.deserialize(stream);

    } catch(java.lang.RuntimeException x1) {
      // Logs the runtime exception, then wraps it with its message and keeps it as the cause.
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
      throw new util.hgprotocol.HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }

  /**
   * Passes a fixed per-class constant to the base constructor.
   */
  public HG_DVRPlayEvent_1_0()
  {
    super(196824L);
  }

  public String dumpString()
  {
    // The text begins with IID_HT_DVR_PlayEvent_1_0, not the class name; dump writes the same text
    // at debug level, so both must be edited together.
    String retval="IID_HT_DVR_PlayEvent_1_0 RecordingIdHi="+getRecordingIdHi()+" RecordingIdLow="+getRecordingIdLow()+" Flags="+getFlags()+" Token="+getToken()+" StartTime="+getStartTime()+" EndTime="+getEndTime()+" StartNPT="+getStartNPT()+" EndNPT="+getEndNPT();
    return retval;
  }

  public void dump()
  {
    util.AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_DVR_PlayEvent_1_0 RecordingIdHi="+getRecordingIdHi()+" RecordingIdLow="+getRecordingIdLow()+" Flags="+getFlags()+" Token="+getToken()+" StartTime="+getStartTime()+" EndTime="+getEndTime()+" StartNPT="+getStartNPT()+" EndNPT="+getEndNPT());
  }
}
