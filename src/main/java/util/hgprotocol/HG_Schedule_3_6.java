/*
 * Holds one schedule record of fixed-width fields, moves it to and from a ByteBuffer, and gives
 * text forms of it for logging. serialize and serialize_ex write the IID, then Scope, then each
 * field in a fixed order, and then hand the buffer to HGObjectContainer for its own data.
 * deserialize reads the same order but starts at Scope, so the caller must already have consumed
 * the IID. The U16 fields are held in ints and the U32 fields in longs, so the full unsigned range
 * fits in a signed Java type. Any change to field order must be made in all three methods
 * together.
 */
package util.hgprotocol;

// HG_Schedule_3_6
//
// Note that many of these members are unsigned
//
// The default value for U16 members corresponding to "not specified" will be the max value for U16, i.e., 0xFFFF
// The default value for U32 members corresponding to "not specified" will be the max value for U32, i.e., 0xFFFFFFFF
//
public class HG_Schedule_3_6
extends HGObjectContainer {

  @Override
  public String dumpString() {
    // Builds the same text that dump logs, so the two must be edited together or the returned and
    // logged forms drift apart.
    String retval =
      "IID_HG_Schedule_3_6 Scope=" +getScope() +
      " PromoFilter=" + getPromoFilter() +
      " PromotionID=" + getPromotionID() +
      " PromotionCorrelationID=" + getPromotionCorrelationID() +
      " StartTime=" + getStartTime() +
      " EndTime=" + getEndTime() +
      " DisplayDuration=" + getDisplayDuration() +
      " DisplayDelay=" + getDisplayDelay() +
      " Priority=" + getPriority() +
      " ChannelMask0=" + getChannelMask0() +
      " ChannelMask1=" + getChannelMask1() +
      " ChannelMask2=" + getChannelMask2() +
      " ChannelMask3=" + getChannelMask3() +
      " TriggerID=" + getTriggerID()
    ;
    return retval;
  }

  @Override
  public void dump() {
    // Sends the dumpString text to the application log at debug level instead of returning it.
    util.AppLog.instance().debugMsg(null, getClass(), "dump",
      "IID_HG_Schedule_3_6 Scope=" +getScope() +
      " PromoFilter=" + getPromoFilter() +
      " PromotionID=" + getPromotionID() +
      " PromotionCorrelationID=" + getPromotionCorrelationID() +
      " StartTime=" + getStartTime() +
      " EndTime=" + getEndTime() +
      " DisplayDuration=" + getDisplayDuration() +
      " DisplayDelay=" + getDisplayDelay() +
      " Priority=" + getPriority() +
      " ChannelMask0=" + getChannelMask0() +
      " ChannelMask1=" + getChannelMask1() +
      " ChannelMask2=" + getChannelMask2() +
      " ChannelMask3=" + getChannelMask3() +
      " TriggerID=" + getTriggerID()
    );
  }

  /**
   * U32 fields start at -1 and the U16 fields at 65535 (0xFFFF). The start and end times are the
   * exception and start at 0.
   */
  private long m_i64PromoFilter = -1;
  private long m_i64PromotionID = -1;
  private long m_i64PromotionCorrelationID = -1;
  private long m_i64StartTime = 0;
  private long m_i64EndTime = 0;
  private int m_i32DisplayDuration = 65535;
  private int m_i32DisplayDelay = 65535;
  private long m_i64Priority = -1;
  private long m_i64ChannelMask0 = -1;
  private long m_i64ChannelMask1 = -1;
  private long m_i64ChannelMask2 = -1;
  private long m_i64ChannelMask3 = -1;
  /**
   * TriggerID is the only text field, is written by writeSTRING, and starts as the empty string
   * rather than a numeric default.
   */
  private String m_sTriggerID = "";

  // We really want these to be U32:
  public long getPromoFilter() { return m_i64PromoFilter; }
  /**
   * Setters store values without any range check, so a value outside 0..4294967295 is kept as
   * given until it reaches the U32 writer at serialization.
   */
  public void setPromoFilter(long i64PromoFilter) { m_i64PromoFilter = i64PromoFilter; }
  public long getPromotionID() { return m_i64PromotionID; }
  public void setPromotionID(long i64PromotionID) { m_i64PromotionID = i64PromotionID; }
  public long getPromotionCorrelationID() { return m_i64PromotionCorrelationID; }
  public void setPromotionCorrelationID(long i64PromotionCorrelationID) { m_i64PromotionCorrelationID = i64PromotionCorrelationID; }
  public long getStartTime() { return m_i64StartTime; }
  public void setStartTime(long i64StartTime) { m_i64StartTime = i64StartTime; }
  public long getEndTime() { return m_i64EndTime; }
  public void setEndTime(long i64EndTime) { m_i64EndTime = i64EndTime; }
  public int getDisplayDuration() { return m_i32DisplayDuration; }
  public void setDisplayDuration(int i32DisplayDuration) { m_i32DisplayDuration = i32DisplayDuration; }
  public int getDisplayDelay() { return m_i32DisplayDelay; }
  public void setDisplayDelay(int i32DisplayDelay) { m_i32DisplayDelay = i32DisplayDelay; }
  public long getPriority() { return m_i64Priority; }
  public void setPriority(long i64Priority) { m_i64Priority = i64Priority; }
  public long getChannelMask0() { return m_i64ChannelMask0; }
  public void setChannelMask0(long i64ChannelMask) { m_i64ChannelMask0 = i64ChannelMask; }
  public long getChannelMask1() { return m_i64ChannelMask1; }
  public void setChannelMask1(long i64ChannelMask) { m_i64ChannelMask1 = i64ChannelMask; }
  public long getChannelMask2() { return m_i64ChannelMask2; }
  public void setChannelMask2(long i64ChannelMask) { m_i64ChannelMask2 = i64ChannelMask; }
  public long getChannelMask3() { return m_i64ChannelMask3; }
  public void setChannelMask3(long i64ChannelMask) { m_i64ChannelMask3 = i64ChannelMask; }

  public String getTriggerID() { return m_sTriggerID; }
  public void setTriggerID(String sTriggerID) { m_sTriggerID = sTriggerID; }

  @Override
  public void serialize(java.nio.ByteBuffer stream) {
    // Writes without wrapping exceptions. The order here is the wire order, and serialize_ex and
    // deserialize must match it exactly.
    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    util.hgprotocol.HGUtil.writeU32(stream, getScope());

    util.hgprotocol.HGUtil.writeU32(stream, getPromoFilter());
    util.hgprotocol.HGUtil.writeU32(stream, getPromotionID());
    util.hgprotocol.HGUtil.writeU32(stream, getPromotionCorrelationID());
    util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
    util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
    util.hgprotocol.HGUtil.writeU16(stream, getDisplayDuration());
    util.hgprotocol.HGUtil.writeU16(stream, getDisplayDelay());
    util.hgprotocol.HGUtil.writeU32(stream, getPriority());
    util.hgprotocol.HGUtil.writeU32(stream, getChannelMask0());
    util.hgprotocol.HGUtil.writeU32(stream, getChannelMask1());
    util.hgprotocol.HGUtil.writeU32(stream, getChannelMask2());
    util.hgprotocol.HGUtil.writeU32(stream, getChannelMask3());
    util.hgprotocol.HGUtil.writeSTRING(stream, getTriggerID());

    // This class's fields come before the container's data, so super.serialize runs last.
    super.serialize(stream);
  }

  @Override
  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {
    // s_member is updated before each write so the catch can name the field whose write failed.
    // IID and Scope share the first label.
    String s_member = "getIID";
    try {
      util.hgprotocol.HGUtil.writeU32(stream, getIID());
      util.hgprotocol.HGUtil.writeU32(stream, getScope());

      s_member = "PromoFilter";
      util.hgprotocol.HGUtil.writeU32(stream, getPromoFilter());
      s_member = "PromotionID";
      util.hgprotocol.HGUtil.writeU32(stream, getPromotionID());
      s_member = "PromotionCorrelationID";
      util.hgprotocol.HGUtil.writeU32(stream, getPromotionCorrelationID());
      s_member = "StartTime";
      util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
      s_member = "EndTime";
      util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
      s_member = "DisplayDuration";
      util.hgprotocol.HGUtil.writeU16(stream, getDisplayDuration());
      s_member = "DisplayDelay";
      util.hgprotocol.HGUtil.writeU16(stream, getDisplayDelay());
      s_member = "Priority";
      util.hgprotocol.HGUtil.writeU32(stream, getPriority());
      s_member = "ChannelMask0";
      util.hgprotocol.HGUtil.writeU32(stream, getChannelMask0());
      s_member = "ChannelMask1";
      util.hgprotocol.HGUtil.writeU32(stream, getChannelMask1());
      s_member = "ChannelMask2";
      util.hgprotocol.HGUtil.writeU32(stream, getChannelMask2());
      s_member = "ChannelMask3";
      util.hgprotocol.HGUtil.writeU32(stream, getChannelMask3());
      s_member = "TriggerID";
      util.hgprotocol.HGUtil.writeSTRING(stream, getTriggerID());

      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch (Exception e) {
      // Any Exception, checked or not, is logged with its full stack trace folded into the message
      // and rethrown as HGBadFormatException carrying the stream.
      String msg = "HG_Schedule_3_6."+s_member+": "+e.toString();
      java.io.StringWriter stackTrace = new java.io.StringWriter();
      e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
      msg += "\n"+stackTrace;
      util.AppLog.instance().warnMsg(null, HG_Schedule_3_6.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream,msg);
    }
  }

  @Override
  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {
    try {
      // Reading begins at Scope, not at the IID that serialize writes first, so the stream must be
      // positioned just past the IID on entry.
      setScope(util.hgprotocol.HGUtil.readU32(stream));
      setPromoFilter(util.hgprotocol.HGUtil.readU32(stream));
      setPromotionID(util.hgprotocol.HGUtil.readU32(stream));
      setPromotionCorrelationID(util.hgprotocol.HGUtil.readU32(stream));
      setStartTime(util.hgprotocol.HGUtil.readU32(stream));
      setEndTime(util.hgprotocol.HGUtil.readU32(stream));
      // The two U16 values sit between U32 fields, matching the serialize order.
      setDisplayDuration(util.hgprotocol.HGUtil.readU16(stream));
      setDisplayDelay(util.hgprotocol.HGUtil.readU16(stream));
      setPriority(util.hgprotocol.HGUtil.readU32(stream));
      setChannelMask0(util.hgprotocol.HGUtil.readU32(stream));
      setChannelMask1(util.hgprotocol.HGUtil.readU32(stream));
      setChannelMask2(util.hgprotocol.HGUtil.readU32(stream));
      setChannelMask3(util.hgprotocol.HGUtil.readU32(stream));
      setTriggerID(util.hgprotocol.HGUtil.readSTRING(stream));

      // Container data is read after this class's fields, mirroring serialize.
      super.deserialize(stream);
    }
    catch (RuntimeException x) {
      // Only runtime failures are caught. They are logged and rethrown with the original as cause,
      // and fields set before the failure keep their new values.
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
      throw new util.hgprotocol.HGBadFormatException(stream, x.getMessage(), x);
    }
  }

  public HG_Schedule_3_6() {
    // Every instance hands the constant 1725L to HGObjectContainer, and its fields start at the
    // defaults above.
    super(1725L);
  }
}
