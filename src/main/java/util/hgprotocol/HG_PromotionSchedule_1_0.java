/*
 * Holds one promotion schedule entry, made of 32-bit ids and times, a trigger id string, four
 * 16-bit values and a variable-length channel mask, and converts it to and from a ByteBuffer.
 * serialize writes the interface id and the container scope, then every field in a fixed order,
 * then the mask count and elements, pads with fillTo4 and hands over to the container base.
 * deserialize reads the same sequence starting at the scope and skips the padding with alignTo4.
 * serialize_ex makes the same writes while tracking the field in progress for its error message,
 * and dumpString and dump print every field.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 *
 *       Represents interface id IID_HG_PromotionSchedule_1_0.
 */
public class HG_PromotionSchedule_1_0 extends HGObjectContainer {

  /**
   * Starts null, and serialize reads its length directly, so a mask must be set or deserialized
   * first or serialize throws NullPointerException; getChannelMask returns null in that state.
   */
  private int[] m_i32ChannelMask = null;
  private long m_i64MetadataModuleID = -1;
  private long m_i64EnhancementFilter = -1;
  private long m_i64EnhancementID = -1;  // 0xFFFFFFFF
  private long m_i64SpotScheduleID = -1;  // 0xFFFFFFFF
  private long m_i64CorrelationID = -1;  // 0xFFFFFFFF
  private long m_i64StartTime = 0;  // 0
  private long m_i64EndTime = 0;
  private long m_i64FirstObjectInstanceID = -1;
  private long m_i64Priority = -1;  // 0xFFFFFFFF
  private String m_strTriggerID = null;
  /**
   * The 16-bit fields default to 65535, the all-ones 16-bit value, until set or read.
   */
  private int m_i32DisplayDelay = 65535;
  private int m_i32ReservedU16 = 65535;
  private int m_i32InteractionVendorID = 65535;
  private int m_i32InteractionApplicationID = 65535;

  /**
   * Returns the stored array itself, so changes made through it alter what serialize writes next.
   */
  public int[] getChannelMask_raw() {
    return m_i32ChannelMask;
  }

  /**
   * Widens each int to long with sign extension, so a stored mask word of -1 comes back as -1, not
   * 4294967295.
   */
  public long[] getChannelMask() {
    if (null == m_i32ChannelMask) return null;
    long[] retval = new long[ m_i32ChannelMask.length ];
    for (int i = 0; i < retval.length; ++i) {
      retval[i] = m_i32ChannelMask[i];
    }

    return retval;
  }

  public void
  setChannelMask_raw(int[] i32ChannelMask) {
    m_i32ChannelMask = i32ChannelMask;
  }

  /**
   * Keeps only the low 32 bits of each value: 4294967295 (0xFFFFFFFF) is stored as -1 and
   * 4294967296 as 0. A new array is built, so the caller's array is not shared, and a null
   * argument throws NullPointerException.
   */
  public void
  setChannelMask(long[] i64ChannelMask) {
    m_i32ChannelMask = new int[i64ChannelMask.length];
    for (int i = 0; i < i64ChannelMask.length; ++i) {
      m_i32ChannelMask[i] =(int)
          i64ChannelMask[i];
    }

  }

  public long getMetadataModuleID() {
    return m_i64MetadataModuleID;
  }

  public void
  setMetadataModuleID(long i64MetadataModuleID) {
    m_i64MetadataModuleID = i64MetadataModuleID;
  }

  public long getEnhancementFilter() {
    return m_i64EnhancementFilter;
  }

  public void
  setEnhancementFilter(long i64EnhancementFilter) {
    m_i64EnhancementFilter = i64EnhancementFilter;
  }

  public long getEnhancementID() {
    return m_i64EnhancementID;
  }

  public void
  setEnhancementID(long i64EnhancementID) {
    m_i64EnhancementID = i64EnhancementID;
  }

  public long getSpotScheduleID() {
    return m_i64SpotScheduleID;
  }

  public void
  setSpotScheduleID(long i64SpotScheduleID) {
    m_i64SpotScheduleID = i64SpotScheduleID;
  }

  public long getCorrelationID() {
    return m_i64CorrelationID;
  }

  public void
  setCorrelationID(long i64CorrelationID) {
    m_i64CorrelationID = i64CorrelationID;
  }

  public long getStartTime() {
    return m_i64StartTime;
  }

  public void
  setStartTime(long i64StartTime) {
    m_i64StartTime = i64StartTime;
  }

  public long getEndTime() {
    return m_i64EndTime;
  }

  public void
  setEndTime(long i64EndTime) {
    m_i64EndTime = i64EndTime;
  }

  public long getFirstObjectInstanceID() {
    return m_i64FirstObjectInstanceID;
  }

  public void
  setFirstObjectInstanceID(long i64FirstObjectInstanceID) {
    m_i64FirstObjectInstanceID = i64FirstObjectInstanceID;
  }

  public long getPriority() {
    return m_i64Priority;
  }

  public void
  setPriority(long i64Priority) {
    m_i64Priority = i64Priority;
  }

  public String getTriggerID() {
    return m_strTriggerID;
  }

  public void
  setTriggerID(String strTriggerID) {
    m_strTriggerID = strTriggerID;
  }

  public int getDisplayDelay() {
    return m_i32DisplayDelay;
  }

  public void
  setDisplayDelay(int i32DisplayDelay) {
    m_i32DisplayDelay = i32DisplayDelay;
  }

  public int getReservedU16() {
    return m_i32ReservedU16;
  }

  public void
  setReservedU16(int i32ReservedU16) {
    m_i32ReservedU16 = i32ReservedU16;
  }

  public int getInteractionVendorID() {
    return m_i32InteractionVendorID;
  }

  public void
  setInteractionVendorID(int i32InteractionVendorID) {
    m_i32InteractionVendorID = i32InteractionVendorID;
  }

  public int getInteractionApplicationID() {
    return m_i32InteractionApplicationID;
  }

  public void
  setInteractionApplicationID(int i32InteractionApplicationID) {
    m_i32InteractionApplicationID = i32InteractionApplicationID;
  }

  @Override
  public void
  serialize(ByteBuffer stream) {
    // The interface id and scope lead the output; deserialize starts at the scope, so the caller
    // must have consumed the id before calling it.
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, getScope());
    HGUtil.writeU32(stream, getMetadataModuleID());
    HGUtil.writeU32(stream, getEnhancementFilter());
    HGUtil.writeU32(stream, getEnhancementID());
    HGUtil.writeU32(stream, getSpotScheduleID());
    HGUtil.writeU32(stream, getCorrelationID());
    HGUtil.writeU32(stream, getStartTime());
    HGUtil.writeU32(stream, getEndTime());
    HGUtil.writeU32(stream, getFirstObjectInstanceID());
    HGUtil.writeU32(stream, getPriority());
    // From here on nothing but position identifies a field, so the order of these writes must
    // match the reads in deserialize exactly.
    HGUtil.write20CHARS(stream, getTriggerID());
    HGUtil.writeU16(stream, getDisplayDelay());
    HGUtil.writeU16(stream, getReservedU16());
    HGUtil.writeU16(stream, getInteractionVendorID());
    HGUtil.writeU16(stream, getInteractionApplicationID());
    // The mask is length-prefixed: a count written with writeU32, then one writeInt per element,
    // so a three-word mask adds a count of 3 followed by three ints.
    HGUtil.writeU32(stream, m_i32ChannelMask.length);
    for (int i = 0; i < m_i32ChannelMask.length; ++i) {
      HGUtil.writeInt(stream, getChannelMask_raw()[i]);
    }

    // This padding after the variable-length mask must mirror alignTo4 in deserialize, or the
    // container data that super.serialize writes next would be read at the wrong offset.
    HGUtil.fillTo4(stream);
    super.serialize(stream);
  }

  @Override
  public void
  serialize_ex(ByteBuffer stream)
      throws HGBadFormatException {
    // s_member names the field being written so the warning and exception say where it failed; the
    // getIID label also covers the scope write, which has no label of its own.
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream, getIID());
      HGUtil.writeU32(stream, getScope());
      s_member = "MetadataModuleID";
      HGUtil.writeU32(stream, getMetadataModuleID());
      s_member = "EnhancementFilter";
      HGUtil.writeU32(stream, getEnhancementFilter());
      s_member = "EnhancementID";
      HGUtil.writeU32(stream, getEnhancementID());
      s_member = "SpotScheduleID";
      HGUtil.writeU32(stream, getSpotScheduleID());
      s_member = "CorrelationID";
      HGUtil.writeU32(stream, getCorrelationID());
      s_member = "StartTime";
      HGUtil.writeU32(stream, getStartTime());
      s_member = "EndTime";
      HGUtil.writeU32(stream, getEndTime());
      s_member = "FirstObjectInstanceID";
      HGUtil.writeU32(stream, getFirstObjectInstanceID());
      s_member = "Priority";
      HGUtil.writeU32(stream, getPriority());
      s_member = "TriggerID";
      HGUtil.write20CHARS(stream, getTriggerID());
      s_member = "DisplayDelay";
      HGUtil.writeU16(stream, getDisplayDelay());
      s_member = "ReservedU16";
      HGUtil.writeU16(stream, getReservedU16());
      s_member = "InteractionVendorID";
      HGUtil.writeU16(stream, getInteractionVendorID());
      s_member = "InteractionApplicationID";
      HGUtil.writeU16(stream, getInteractionApplicationID());
      s_member = "ChannelMask";
      HGUtil.writeU32(stream, m_i32ChannelMask.length);
      for (int i = 0; i < m_i32ChannelMask.length; ++i) {
        HGUtil.writeInt(stream, getChannelMask_raw()[i]);
      }

      s_member = "fillTo4";
      HGUtil.fillTo4(stream);
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_PromotionSchedule_1_0." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += '\n' + stackTrace.toString();
      AppLog.instance().warnMsg(null, HG_PromotionSchedule_1_0.class, "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }

  @Override
  public void
  deserialize(ByteBuffer stream)
      throws HGBadFormatException {
    try {
      setScope(HGUtil.readU32(stream));
      setMetadataModuleID(HGUtil.readU32(stream));
      setEnhancementFilter(HGUtil.readU32(stream));
      setEnhancementID(HGUtil.readU32(stream));
      setSpotScheduleID(HGUtil.readU32(stream));
      setCorrelationID(HGUtil.readU32(stream));
      setStartTime(HGUtil.readU32(stream));
      setEndTime(HGUtil.readU32(stream));
      setFirstObjectInstanceID(HGUtil.readU32(stream));
      setPriority(HGUtil.readU32(stream));
      setTriggerID(HGUtil.read20CHARS(stream));
      setDisplayDelay(HGUtil.readU16(stream));
      setReservedU16(HGUtil.readU16(stream));
      setInteractionVendorID(HGUtil.readU16(stream));
      setInteractionApplicationID(HGUtil.readU16(stream));
      long count = HGUtil.readU32(stream);
      // Bounds the mask count by the remaining bytes divided by 4 before allocating; with 12 bytes
      // left, a count of 3 passes and a count of 4 or more is refused.
      if (count < 0 || count > stream.remaining() / 4) {
        throw new HGBadFormatException(stream, "ChannelMask count " + count + " exceeds remaining data");
      }
      // The cast cannot overflow because count is at most remaining() / 4.
      int iCount =(int) count;
      m_i32ChannelMask = new int[ iCount ];
      for (int i = 0; i < iCount; ++i) {
        m_i32ChannelMask[i] = HGUtil.readInt(stream);
      }

      // Skips the padding that fillTo4 wrote, so the container's data is read from the right
      // offset.
      HGUtil.alignTo4(stream);
      super.deserialize(stream);
    } catch (RuntimeException x) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
      throw new HGBadFormatException(stream, x.getMessage(), x);
    }
  }

  public HG_PromotionSchedule_1_0() {
    super(196778);
  }

  public String dumpString() {
    String retval = "IID_HT_PromotionSchedule_1_0" + " Scope=" + getScope() + " MetadataModuleID=" + getMetadataModuleID() + " EnhancementFilter=" + getEnhancementFilter() + " EnhancementID=" + getEnhancementID() + " SpotScheduleID=" + getSpotScheduleID() + " CorrelationID=" + getCorrelationID() + " StartTime=" + getStartTime() + " EndTime=" + getEndTime() + " FirstObjectInstanceID=" + getFirstObjectInstanceID() + " Priority=" + getPriority() + " TriggerID=" + getTriggerID() + " DisplayDelay=" + getDisplayDelay() + " ReservedU16=" + getReservedU16() + " InteractionVendorID=" + getInteractionVendorID() + " InteractionApplicationID=" + getInteractionApplicationID();
    // The mask is printed through getChannelMask, so its words show as sign-extended longs.
    retval += ' ' + HGUtil.pp(getChannelMask(), "ChannelMask");
    return retval;
  }

  public void dump() {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_PromotionSchedule_1_0" + " Scope=" + getScope() + " MetadataModuleID=" + getMetadataModuleID() + " EnhancementFilter=" + getEnhancementFilter() + " EnhancementID=" + getEnhancementID() + " SpotScheduleID=" + getSpotScheduleID() + " CorrelationID=" + getCorrelationID() + " StartTime=" + getStartTime() + " EndTime=" + getEndTime() + " FirstObjectInstanceID=" + getFirstObjectInstanceID() + " Priority=" + getPriority() + " TriggerID=" + getTriggerID() + " DisplayDelay=" + getDisplayDelay() + " ReservedU16=" + getReservedU16() + " InteractionVendorID=" + getInteractionVendorID() + " InteractionApplicationID=" + getInteractionApplicationID() + ' ' + HGUtil.pp(getChannelMask(), "ChannelMask"));
  }
  // endof public void dump()
}  // endof public class HG_PromotionSchedule_1_0 extends HGObjectContainer
