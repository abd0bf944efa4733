/*
 * Holds a list of promotion schedule response records and converts it to and from a ByteBuffer,
 * with the nested Record class carrying four numeric fields per entry. serialize writes the
 * interface id, the record count, each record in order and then the base class data. deserialize
 * reads the count and records and then passes the rest to the base class, so both sides must keep
 * the same order. serialize_ex makes the same writes but names the field in progress when it
 * fails, and dumpString and dump print each record under an indexed prefix.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 *
 *       Represents interface id IID_HG_PromotionScheduleResponse_3_6
 */
public class HG_PromotionScheduleResponse_3_6 extends HGObjectBase {

  /**
   * One list entry; its four fields travel in the fixed order PromotionID, PromotionCorrelationID,
   * State, ExpireTime, and that order must match across serialize, serialize_ex and deserialize.
   */
  public static class Record {

    /**
     * A fresh Record holds -1 in the three ids and 0 in ExpireTime until it is set or read from a
     * stream.
     */
    private long m_i64PromotionID = -1;
    private long m_i64PromotionCorrelationID = -1;
    private long m_i64State = -1;
    private long m_i64ExpireTime = 0;

    public Record() {}

    public long getPromotionID() {
      return m_i64PromotionID;
    }

    public void
    setPromotionID(long i64PromotionID) {
      m_i64PromotionID = i64PromotionID;
    }

    public long getPromotionCorrelationID() {
      return m_i64PromotionCorrelationID;
    }

    public void
    setPromotionCorrelationID(long i64PromotionCorrelationID) {
      m_i64PromotionCorrelationID = i64PromotionCorrelationID;
    }

    public long getState() {
      return m_i64State;
    }

    public void
    setState(long i64State) {
      m_i64State = i64State;
    }

    public long getExpireTime() {
      return m_i64ExpireTime;
    }

    public void
    setExpireTime(long i64ExpireTime) {
      m_i64ExpireTime = i64ExpireTime;
    }

    public void
    serialize(ByteBuffer stream) {
      HGUtil.writeU32(stream, getPromotionID());
      HGUtil.writeU32(stream, getPromotionCorrelationID());
      HGUtil.writeU32(stream, getState());
      HGUtil.writeU32(stream, getExpireTime());
    }

    public void
    serialize_ex(ByteBuffer stream)
        throws HGBadFormatException {
      // s_member is updated before each write so the message names the field in progress; a
      // failure writing State yields a message starting HG_PromotionScheduleResponse_3_6.State:
      // followed by the exception text and its stack trace.
      String s_member = "";
      try {
        s_member = "PromotionID";
        HGUtil.writeU32(stream, getPromotionID());
        s_member = "PromotionCorrelationID";
        HGUtil.writeU32(stream, getPromotionCorrelationID());
        s_member = "State";
        HGUtil.writeU32(stream, getState());
        s_member = "ExpireTime";
        HGUtil.writeU32(stream, getExpireTime());
      } catch (Exception e) {
        String msg = "HG_PromotionScheduleResponse_3_6." + s_member + ": " + e.toString();
        StringWriter stackTrace = new StringWriter();
        e.printStackTrace(new PrintWriter(stackTrace, true));
        msg += '\n' + stackTrace.toString();
        AppLog.instance().warnMsg(null, HG_PromotionScheduleResponse_3_6.class, "serialize_ex", msg);
        throw new HGBadFormatException(stream, msg);
      }
    }

    public void
    deserialize(ByteBuffer stream) {
      setPromotionID(HGUtil.readU32(stream));
      setPromotionCorrelationID(HGUtil.readU32(stream));
      setState(HGUtil.readU32(stream));
      setExpireTime(HGUtil.readU32(stream));
    }

    public String dumpString(String prefix) {
      String retval = prefix + "=("
      + " PromotionID=" + getPromotionID()
      + " PromotionCorrelationID=" + getPromotionCorrelationID()
      + " State=" + getState()
      + " ExpireTime=" + getExpireTime()
      + ')';
      return retval;
    }

    public void dump(String prefix, Class sendersClass) {
      String dumpstr = prefix + "=("
      + " PromotionID=" + getPromotionID()
      + " PromotionCorrelationID=" + getPromotionCorrelationID()
      + " State=" + getState()
      + " ExpireTime=" + getExpireTime()
      + ')';
      AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
    }
    // endof public void dump()
  }  // endof public static class Record


  /**
   * Starts as an empty array rather than null, so a new object serializes a count of 0 and dumps
   * nothing; setRecords keeps the caller's array reference as is, and a null array makes
   * serialize, dump and dumpString throw when they read its length.
   */
  protected Record[] m_record = new Record[0];

  public HG_PromotionScheduleResponse_3_6.Record[] getRecords() {
    return m_record;
  }

  public void
  setRecords(HG_PromotionScheduleResponse_3_6.Record[] records) {
    m_record = records;
  }

  @Override
  public void
  serialize(ByteBuffer stream) {
    // The interface id goes first, but deserialize reads no id, so the stream handed to it must
    // already be positioned past the id.
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, m_record.length);
    for (int i = 0; i < m_record.length; ++i) {
      m_record[i].serialize(stream);
    }

    // Base class data follows the last record, matching deserialize, which calls super.deserialize
    // only after reading every record.
    super.serialize(stream);
  }

  @Override
  public void
  serialize_ex(ByteBuffer stream)
      throws HGBadFormatException {
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream, getIID());
      s_member = "Record";
      HGUtil.writeU32(stream, m_record.length);
      for (int i = 0; i < m_record.length; ++i) {
        m_record[i].serialize_ex(stream);
      }
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_PromotionScheduleResponse_3_6." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += '\n' + stackTrace.toString();
      AppLog.instance().warnMsg(null, HG_PromotionScheduleResponse_3_6.class, "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }

  @Override
  public void
  deserialize(ByteBuffer stream)
      throws HGBadFormatException {
    try {
      long count = HGUtil.readU32(stream);
      // Refuses a count larger than the remaining bytes divided by 4 before allocating the array,
      // so a corrupt count cannot force a huge allocation; with 40 bytes left, any count above 10
      // is rejected.
      if (count < 0 || count > stream.remaining() / 4) {
        throw new HGBadFormatException(stream, "Record count " + count + " exceeds remaining data");
      }
      // The cast cannot overflow because count is at most remaining() / 4, and remaining() is an
      // int.
      int iCount =(int) count;
      m_record = new Record[ iCount ];
      for (int i = 0; i < iCount; ++i) {
        m_record[i] = new Record();
        m_record[i].deserialize(stream);
      }

      super.deserialize(stream);
    } catch (RuntimeException x) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
      throw new HGBadFormatException(stream, x.getMessage(), x);
    }
  }

  public HG_PromotionScheduleResponse_3_6() {
    super(1727);
  }

  public String dumpString() {
    String retval = "IID_HG_PromotionScheduleResponse_3_6";
    for (int i = 0; i < m_record.length; ++i) {
      String prefix = "   IID_HG_PromotionScheduleResponse_3_6.record[" + i + "]";
      // Record texts are appended with nothing between them but the prefix, which begins with
      // spaces.
      retval += m_record[i].dumpString(prefix);
    }

    return retval;
  }

  public void dump() {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_PromotionScheduleResponse_3_6");
    for (int i = 0; i < m_record.length; ++i) {
      String prefix = "    IID_HG_PromotionScheduleResponse_3_6.record[" + i + "]";
      m_record[i].dump(prefix, getClass());
    }
  }
  // endof public void dump()
}  // endof public class HG_PromotionScheduleResponse_3_6 extends HGObjectBase
