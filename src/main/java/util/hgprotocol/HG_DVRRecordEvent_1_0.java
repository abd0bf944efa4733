/*
 * Carries a record event's recording id held as two values, flags, token, start and end times, and
 * a service id, and converts them to and from a ByteBuffer. Its layout matches the play event up
 * to EndTime and then ends with ServiceId instead of two NPT values. serialize and serialize_ex
 * write the IID first and the base class data last. deserialize begins after the IID, which the
 * caller must already have consumed.
 */
package util.hgprotocol;

public class HG_DVRRecordEvent_1_0
  extends HGObjectBase
{
  /**
   * The high and low parts are written and read as two consecutive values, high first; both start
   * at -1.
   */
  private long m_i64RecordingIdHi=-1;
  public long getRecordingIdHi() { return m_i64RecordingIdHi; }
  public void setRecordingIdHi(long i64RecordingIdHi) { m_i64RecordingIdHi=i64RecordingIdHi; }

  private long m_i64RecordingIdLow=-1;
  public long getRecordingIdLow() { return m_i64RecordingIdLow; }
  public void setRecordingIdLow(long i64RecordingIdLow) { m_i64RecordingIdLow=i64RecordingIdLow; }

  /**
   * Int field written with writeU16; starts at 65535 until set or read.
   */
  private int m_i32Flags=65535;
  public int getFlags() { return m_i32Flags; }
  public void setFlags(int i32Flags) { m_i32Flags=i32Flags; }

  private int m_i32Token=65535;
  public int getToken() { return m_i32Token; }
  public void setToken(int i32Token) { m_i32Token=i32Token; }

  private long m_i64StartTime=0;
  public long getStartTime() { return m_i64StartTime; }
  public void setStartTime(long i64StartTime) { m_i64StartTime=i64StartTime; }

  private long m_i64EndTime=0;
  public long getEndTime() { return m_i64EndTime; }
  public void setEndTime(long i64EndTime) { m_i64EndTime=i64EndTime; }

  /**
   * The last field of this class in the stream, just before the base class data; starts at -1.
   */
  private long m_i64ServiceId=-1;
  public long getServiceId() { return m_i64ServiceId; }
  public void setServiceId(long i64ServiceId) { m_i64ServiceId=i64ServiceId; }

  /**
   * Catches nothing, so exceptions reach the caller unwrapped.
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
    util.hgprotocol.HGUtil.writeU32(stream, getServiceId());
    super.serialize(stream);
  }

  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    // Updated before each write so the logged message names the failing field, e.g.
    // "HG_DVRRecordEvent_1_0.ServiceId: " followed by the exception.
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
    s_member="ServiceId";
    util.hgprotocol.HGUtil.writeU32(stream, getServiceId());
    s_member="super.serialize_ex";
    super.serialize_ex(stream);

    } catch(Exception ex) {
      // Logs the message and stack trace as a warning, then rethrows as HGBadFormatException
      // without the original as cause.
      String msg="HG_DVRRecordEvent_1_0."+s_member+": "+ex.toString();
      java.io.StringWriter sw=new java.io.StringWriter();
      ex.printStackTrace(new java.io.PrintWriter(sw, true));
      msg+='\n'+sw.toString();
      util.AppLog.instance().warnMsg(null, HG_DVRRecordEvent_1_0.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream, msg);
    }
  }

  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    try {

    // Begins at the first field; the stream must already be past the IID.
    setRecordingIdHi(util.hgprotocol.HGUtil.readU32(stream));
    setRecordingIdLow(util.hgprotocol.HGUtil.readU32(stream));
    setFlags(util.hgprotocol.HGUtil.readU16(stream));
    setToken(util.hgprotocol.HGUtil.readU16(stream));
    setStartTime(util.hgprotocol.HGUtil.readU32(stream));
    setEndTime(util.hgprotocol.HGUtil.readU32(stream));
    setServiceId(util.hgprotocol.HGUtil.readU32(stream));
    super.deserialize(stream);

    } catch(java.lang.RuntimeException x1) {
      // Only RuntimeException is wrapped, with its cause kept; fields set before the failure keep
      // their new values.
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
      throw new util.hgprotocol.HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }

  public HG_DVRRecordEvent_1_0()
  {
    // Passes a fixed per-class constant to the base constructor.
    super(196825L);
  }

  /**
   * dump logs this same text at debug level, so keep the two in step.
   */
  public String dumpString()
  {
    String retval="IID_HT_DVR_RecordEvent_1_0 RecordingIdHi="+getRecordingIdHi()+" RecordingIdLow="+getRecordingIdLow()+" Flags="+getFlags()+" Token="+getToken()+" StartTime="+getStartTime()+" EndTime="+getEndTime()+" ServiceId="+getServiceId();
    return retval;
  }

  public void dump()
  {
    util.AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_DVR_RecordEvent_1_0 RecordingIdHi="+getRecordingIdHi()+" RecordingIdLow="+getRecordingIdLow()+" Flags="+getFlags()+" Token="+getToken()+" StartTime="+getStartTime()+" EndTime="+getEndTime()+" ServiceId="+getServiceId());
  }
}
