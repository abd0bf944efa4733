/*
 * Holds a schedule layout with module, enhancement and spot identifiers, a 20-character trigger
 * field and a variable-length channel-mask array, and moves it to and from a ByteBuffer. serialize
 * and serialize_ex write the IID, Scope, the scalar fields, the array as a U32 count followed by
 * its elements, a pad to a 4-byte boundary, and then HGObjectContainer's data. deserialize reads
 * the same order from Scope on. The mask is stored as int[] for the wire and exposed as long[] for
 * display, converted on each get and set. It starts as null, so a mask must be set before
 * serializing.
 */
package util.hgprotocol;

// HG_Schedule_3_7
//
// Note that many of these members are unsigned
//
// The default value for U16 members corresponding to "not specified" will be the max value for U16, i.e., 0xFFFF
// The default value for U32 members corresponding to "not specified" will be the max value for U32, i.e., 0xFFFFFFFF
//
public class HG_Schedule_3_7
extends HGObjectContainer {

  @Override
  public String dumpString() {
    String retval =
      "IID_HG_Schedule_3_7 Scope=" +getScope() +
      " MetadataModuleID=" + getMetadataModuleID() +
      " EnhancementFilter=" + getEnhancementFilter() +
      " EnhancementID=" + getEnhancementID() +
      " SpotScheduleID=" + getSpotScheduleID() +
      " CorrelationID=" + getCorrelationID() +
      " StartTime=" + getStartTime() +
      " EndTime=" + getEndTime() +
      " FirstObjectInstanceID=" + getFirstObjectInstanceID() +
      " Priority=" + getPriority() +
      " TriggerID=" + getTriggerID() +
      " DisplayDelay=" + getDisplayDelay() +
      " ReservedU16=" + getReservedU16()
    ;
    // The mask text comes from HGUtil.pp applied to the widened long copy. When no mask is set,
    // getChannelMask hands pp a null.
    retval += ' '+util.hgprotocol.HGUtil.pp(getChannelMask(),"ChannelMask");

    return retval;
  }

  @Override
  public void dump() {
    // Logs at debug level the same text that dumpString returns, so keep both in step.
    util.AppLog.instance().debugMsg(null, getClass(), "dump",
      "IID_HG_Schedule_3_7 Scope=" +getScope() +
      " MetadataModuleID=" + getMetadataModuleID() +
      " EnhancementFilter=" + getEnhancementFilter() +
      " EnhancementID=" + getEnhancementID() +
      " SpotScheduleID=" + getSpotScheduleID() +
      " CorrelationID=" + getCorrelationID() +
      " StartTime=" + getStartTime() +
      " EndTime=" + getEndTime() +
      " FirstObjectInstanceID=" + getFirstObjectInstanceID() +
      " Priority=" + getPriority() +
      " TriggerID=" + getTriggerID() +
      " DisplayDelay=" + getDisplayDelay() +
      " ReservedU16=" + getReservedU16()
      + ' ' + util.hgprotocol.HGUtil.pp(getChannelMask(),"ChannelMask")
    );
  }

  /**
   * Because this starts as null, serialize and serialize_ex fail on .length until a mask is set or
   * deserialized.
   */
  private int[] m_i32ChannelMask = null;
  private long m_i64MetadataModuleID = -1;
  private long m_i64EnhancementFilter = -1;
  private long m_i64EnhancementID = -1;
  private long m_i64SpotScheduleID = -1;
  private long m_i64CorrelationID = -1;
  private long m_i64StartTime = 0;
  private long m_i64EndTime = 0;
  private long m_i64FirstObjectInstanceID = -1;
  private long m_i64Priority = -1;
  /**
   * Null by default, and write20CHARS receives it as stored.
   */
  private String m_strTriggerID = null;
  /**
   * 65535 is the U16 maximum, used as the starting value for both U16 fields.
   */
  private int m_i32DisplayDelay = 65535;
  private int m_i32ReservedU16 = 65535;

  // We really want these to be U32:
  public int[] getChannelMask_raw() { return m_i32ChannelMask; } // Used during serialization
  /**
   * Returns a fresh long copy on each call, or null when no mask is set. Each int is widened with
   * sign extension, so an element with all 32 bits set reads back as -1, not 4294967295.
   */
  public long[] getChannelMask() { // Used for display
    if (null == m_i32ChannelMask) {
      return null;
    }
    long[] retval = new long[m_i32ChannelMask.length];
    for (int i = 0 ; i < retval.length ; ++i) {
      retval[i] = (long)m_i32ChannelMask[i];
    }
    return retval;
  }
  /**
   * Stores the caller's array itself, so later changes the caller makes to it show up in what
   * serialize writes.
   */
  public void setChannelMask_raw(int[] i32ChannelMask) { m_i32ChannelMask = i32ChannelMask; }
  /**
   * Requires a non-null array. Each long is narrowed to its low 32 bits, so 4294967295 becomes int
   * -1 and 4294967296 becomes 0.
   */
  public void setChannelMask(long[] i64ChannelMask) {
    m_i32ChannelMask = new int[i64ChannelMask.length];
    for (int i = 0 ; i < i64ChannelMask.length ; ++i) {
      m_i32ChannelMask[i] = (int)i64ChannelMask[i];
    }
  }
  // We really want these to be U32:
  public long getMetadataModuleID() { return m_i64MetadataModuleID; }
  public void setMetadataModuleID(long i64MetadataModuleID) { m_i64MetadataModuleID = i64MetadataModuleID; }
  public long getEnhancementFilter() { return m_i64EnhancementFilter; }
  public void setEnhancementFilter(long i64EnhancementFilter) { m_i64EnhancementFilter = i64EnhancementFilter; }
  public long getEnhancementID() { return m_i64EnhancementID; }
  public void setEnhancementID(long i64EnhancementID) { m_i64EnhancementID = i64EnhancementID; }
  public long getSpotScheduleID() { return m_i64SpotScheduleID; }
  public void setSpotScheduleID(long i64SpotScheduleID) { m_i64SpotScheduleID = i64SpotScheduleID; }
  public long getCorrelationID() { return m_i64CorrelationID; }
  public void setCorrelationID(long i64CorrelationID) { m_i64CorrelationID = i64CorrelationID; }
  public long getStartTime() { return m_i64StartTime; }
  public void setStartTime(long i64StartTime) { m_i64StartTime = i64StartTime; }
  public long getEndTime() { return m_i64EndTime; }
  public void setEndTime(long i64EndTime) { m_i64EndTime = i64EndTime; }
  public long getFirstObjectInstanceID() { return m_i64FirstObjectInstanceID; }
  public void setFirstObjectInstanceID(long i64FirstObjectInstanceID) { m_i64FirstObjectInstanceID = i64FirstObjectInstanceID; }
  public long getPriority() { return m_i64Priority; }
  public void setPriority(long i64Priority) { m_i64Priority = i64Priority; }

  public String getTriggerID() { return m_strTriggerID; }
  public void setTriggerID(String strTriggerID) { m_strTriggerID = strTriggerID; }

  public int getDisplayDelay() { return m_i32DisplayDelay; }
  public void setDisplayDelay(int i32DisplayDelay) { m_i32DisplayDelay = i32DisplayDelay; }
  public int getReservedU16() { return m_i32ReservedU16; }
  public void setReservedU16(int i32ReservedU16) { m_i32ReservedU16 = i32ReservedU16; }


  @Override
  public void serialize(java.nio.ByteBuffer stream) {
    // Wire order is IID, Scope, nine U32 fields, the 20-character trigger, two U16 fields, then
    // the mask array and padding. serialize_ex and deserialize must follow it exactly.
    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    util.hgprotocol.HGUtil.writeU32(stream, getScope());

    util.hgprotocol.HGUtil.writeU32(stream, getMetadataModuleID());
    util.hgprotocol.HGUtil.writeU32(stream, getEnhancementFilter());
    util.hgprotocol.HGUtil.writeU32(stream, getEnhancementID());
    util.hgprotocol.HGUtil.writeU32(stream, getSpotScheduleID());
    util.hgprotocol.HGUtil.writeU32(stream, getCorrelationID());
    util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
    util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
    util.hgprotocol.HGUtil.writeU32(stream, getFirstObjectInstanceID());
    util.hgprotocol.HGUtil.writeU32(stream, getPriority());
    util.hgprotocol.HGUtil.write20CHARS(stream, getTriggerID());
    util.hgprotocol.HGUtil.writeU16(stream, getDisplayDelay());
    util.hgprotocol.HGUtil.writeU16(stream, getReservedU16());
    // We use a dynamic array - write as an array, i.e. with a U32 preceeding it to cover the array length
    util.hgprotocol.HGUtil.writeU32(stream, m_i32ChannelMask.length);
    // Elements go out through writeInt from the raw int form, not from the widened longs.
    for (int i = 0 ; i < m_i32ChannelMask.length ; ++i) {
      util.hgprotocol.HGUtil.writeInt(stream, getChannelMask_raw()[i]);
    }
    // align/fill with 0 to 4 bytes
    util.hgprotocol.HGUtil.fillTo4(stream);

    // Container data follows the padding, so it starts on a 4-byte boundary as far as this class's
    // output goes.
    super.serialize(stream);
  }

  @Override
  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {
    // The ChannelMask label covers both the count and the elements, so a failure in either,
    // including an unset mask, is reported under that name.
    String s_member = "getIID";
    try {
      util.hgprotocol.HGUtil.writeU32(stream, getIID());
      util.hgprotocol.HGUtil.writeU32(stream, getScope());

      s_member = "MetadataModuleID";
      util.hgprotocol.HGUtil.writeU32(stream, getMetadataModuleID());
      s_member = "EnhancementFilter";
      util.hgprotocol.HGUtil.writeU32(stream, getEnhancementFilter());
      s_member = "EnhancementID";
      util.hgprotocol.HGUtil.writeU32(stream, getEnhancementID());
      s_member = "SpotScheduleID";
      util.hgprotocol.HGUtil.writeU32(stream, getSpotScheduleID());
      s_member = "CorrelationID";
      util.hgprotocol.HGUtil.writeU32(stream, getCorrelationID());
      s_member = "StartTime";
      util.hgprotocol.HGUtil.writeU32(stream, getStartTime());
      s_member = "EndTime";
      util.hgprotocol.HGUtil.writeU32(stream, getEndTime());
      s_member = "FirstObjectInstanceID";
      util.hgprotocol.HGUtil.writeU32(stream, getFirstObjectInstanceID());
      s_member = "Priority";
      util.hgprotocol.HGUtil.writeU32(stream, getPriority());
      s_member = "TriggerID";
      util.hgprotocol.HGUtil.write20CHARS(stream, getTriggerID());
      s_member = "DisplayDelay";
      util.hgprotocol.HGUtil.writeU16(stream, getDisplayDelay());
      s_member = "ReservedU16";
      util.hgprotocol.HGUtil.writeU16(stream, getReservedU16());
      s_member = "ChannelMask";
      // We use a dynamic array - write as an array, i.e. with a U32 preceeding it to cover the array length
      util.hgprotocol.HGUtil.writeU32(stream, m_i32ChannelMask.length);
      for (int i = 0 ; i < m_i32ChannelMask.length ; ++i) {
        util.hgprotocol.HGUtil.writeInt(stream, getChannelMask_raw()[i]);
      }

      // align/fill with 0 to 4 bytes
      s_member = "fillTo4";
      util.hgprotocol.HGUtil.fillTo4(stream);

      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch (Exception e) {
      // Any Exception is logged with its stack trace folded into the message and rethrown as
      // HGBadFormatException.
      String msg = "HG_Schedule_3_7."+s_member+": "+e.toString();
      java.io.StringWriter stackTrace = new java.io.StringWriter();
      e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
      msg += "\n"+stackTrace;
      util.AppLog.instance().warnMsg(null, HG_Schedule_3_7.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream,msg);
    }
  }

  @Override
  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {
    try {
      // Reading starts at Scope, so the IID that serialize writes first must already have been
      // consumed.
      setScope(util.hgprotocol.HGUtil.readU32(stream));

      setMetadataModuleID(util.hgprotocol.HGUtil.readU32(stream));
      setEnhancementFilter(util.hgprotocol.HGUtil.readU32(stream));
      setEnhancementID(util.hgprotocol.HGUtil.readU32(stream));
      setSpotScheduleID(util.hgprotocol.HGUtil.readU32(stream));
      setCorrelationID(util.hgprotocol.HGUtil.readU32(stream));
      setStartTime(util.hgprotocol.HGUtil.readU32(stream));
      setEndTime(util.hgprotocol.HGUtil.readU32(stream));
      setFirstObjectInstanceID(util.hgprotocol.HGUtil.readU32(stream));
      setPriority(util.hgprotocol.HGUtil.readU32(stream));
      setTriggerID(util.hgprotocol.HGUtil.read20CHARS(stream));
      setDisplayDelay(util.hgprotocol.HGUtil.readU16(stream));
      setReservedU16(util.hgprotocol.HGUtil.readU16(stream));
      // We use a dynamic array - read it as an array, i.e. with a prepending U32 covering the array length
      long count = util.hgprotocol.HGUtil.readU32(stream);
      // Rejects a count that cannot fit in the bytes left before allocating anything. For example,
      // with 10 bytes remaining, 10 / 4 is 2, so a count of 3 fails.
      if (count < 0 || count > stream.remaining() / 4) {
        String msg = "HG_Schedule_3_7.ChannelMask: array length " + count + " exceeds remaining " + stream.remaining() + " bytes";
        util.AppLog.instance().warnMsg(null, getClass(), "deserialize", msg);
        throw new util.hgprotocol.HGBadFormatException(stream, msg);
      }
      // The check above bounds count by remaining / 4, so this cast to int is exact.
      int iCount = (int)count;
      // The previous mask is replaced by a new array, so nothing from an earlier read is kept.
      m_i32ChannelMask = new int[iCount];
      for (int i = 0 ; i < iCount ; ++i) {
        m_i32ChannelMask[i] = util.hgprotocol.HGUtil.readInt(stream);
      }
      // align/skip to next 4 bytes
      util.hgprotocol.HGUtil.alignTo4(stream);

      super.deserialize(stream);
    }
    catch (RuntimeException x) {
      // Only runtime failures are caught and rethrown with their cause. Fields read before the
      // failure keep their new values.
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
      throw new util.hgprotocol.HGBadFormatException(stream, x.getMessage(), x);
    }
  }

  public HG_Schedule_3_7() {
    // Every instance hands the constant 1732L to HGObjectContainer.
    super(1732L);
  }
}
