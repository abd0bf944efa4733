/*
 * Carries a list of tuner history records in the HG protocol's binary form: each Record holds a
 * service id, service flags and start and end times, and the outer object holds an array of them.
 * serialize and serialize_ex write the object identifier, the record count, each record in array
 * order, then whatever the base class adds. deserialize reads the same layout back but starts at
 * the count, so the stream must already be past the identifier. dumpString and dump render the
 * records for logging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TunerHistory_3_0 extends HGObjectBase {

    /**
     * One history entry; its fields are written and read in declaration order, and that order is
     * the wire layout shared by serialize and deserialize.
     */
    public static class Record {

        private int m_i32ServiceId;

        private int m_i32ServiceFlags;

        private long m_i64StartTime;

        private long m_i64EndTime;

        public int getServiceId() {
            return m_i32ServiceId;
        }

        public void setServiceId(int i32ServiceId) {
            m_i32ServiceId = i32ServiceId;
        }

        public int getServiceFlags() {
            return m_i32ServiceFlags;
        }

        public void setServiceFlags(int i32ServiceFlags) {
            m_i32ServiceFlags = i32ServiceFlags;
        }

        public long getStartTime() {
            return m_i64StartTime;
        }

        public void setStartTime(long i64StartTime) {
            m_i64StartTime = i64StartTime;
        }

        public long getEndTime() {
            return m_i64EndTime;
        }

        public void setEndTime(long i64EndTime) {
            m_i64EndTime = i64EndTime;
        }

        /**
         * Defaults service id and flags to 0xFFFF (65535) and both times to 0, which is what a
         * record shows if it is never set or filled by deserialize.
         */
        public Record() {
            m_i32ServiceId = 0xFFFF;
            m_i32ServiceFlags = 0xFFFF;
            m_i64StartTime = 0;
            m_i64EndTime = 0;
        }

        /**
         * Writes id and flags through writeU16 and the two times through writeU32; deserialize
         * must read in this same order, so reordering one side alone shifts every later field.
         */
        public void serialize(ByteBuffer stream) {
            HGUtil.writeU16(stream, getServiceId());
            HGUtil.writeU16(stream, getServiceFlags());
            HGUtil.writeU32(stream, getStartTime());
            HGUtil.writeU32(stream, getEndTime());
        }

        /**
         * Same layout as serialize, but s_member is updated before each write so that on an
         * exception the log and the thrown HGBadFormatException name the field that failed, e.g.
         * "HG_TunerHistory_3_0.StartTime: " followed by the exception text and stack trace.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
            String s_member = "";
            try {
                s_member = "ServiceId";
                HGUtil.writeU16(stream, getServiceId());

                s_member = "ServiceFlags";
                HGUtil.writeU16(stream, getServiceFlags());

                s_member = "StartTime";
                HGUtil.writeU32(stream, getStartTime());

                s_member = "EndTime";
                HGUtil.writeU32(stream, getEndTime());
            } catch (Exception e) {
                String msg = new String("HG_TunerHistory_3_0." + s_member + ": " + e.toString());
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace, true));
                msg = msg + "\n" + stackTrace;
                // Logged under the outer class, not Record, so record failures appear under the
                // containing message's name.
                AppLog.instance().warnMsg(null, HG_TunerHistory_3_0.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        /**
         * Consumes fields in the order serialize writes them, advancing the buffer's position;
         * there is no try block here, so runtime errors reach the outer deserialize, which wraps
         * them.
         */
        public void deserialize(ByteBuffer stream) {
            setServiceId(HGUtil.readU16(stream));
            setServiceFlags(HGUtil.readU16(stream));
            setStartTime(HGUtil.readU32(stream));
            setEndTime(HGUtil.readU32(stream));
        }

        /**
         * Returns the prefix followed by the four field values in parentheses; a default record
         * with prefix "p" gives "p=( ServiceId=65535 ServiceFlags=65535 StartTime=0 EndTime=0)".
         */
        public String dumpString(String prefix) {
            String retval = prefix + "=(" + " ServiceId=" + getServiceId() + " ServiceFlags=" + getServiceFlags() + " StartTime=" + getStartTime() + " EndTime=" + getEndTime() + ")";
            return retval;
        }

        /**
         * Builds the same text as dumpString and sends it to the debug log under the
         * caller-supplied class.
         */
        public void dump(String prefix, Class sendersClass) {
            String dumpstr = prefix + "=(" + " ServiceId=" + getServiceId() + " ServiceFlags=" + getServiceFlags() + " StartTime=" + getStartTime() + " EndTime=" + getEndTime() + ")";
            AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
        }
    }

    /**
     * Starts as an empty array rather than null, so serialize, dumpString and dump work on a fresh
     * object and a count of 0 is written.
     */
    protected HG_TunerHistory_3_0.Record m_record[] = new HG_TunerHistory_3_0.Record[0];

    /**
     * Returns the stored array itself, so changes a caller makes to it or its records affect what
     * is later serialized.
     */
    public HG_TunerHistory_3_0.Record[] getRecords() {
        return m_record;
    }

    public void setRecords(HG_TunerHistory_3_0.Record[] records) {
        m_record = records;
    }

    /**
     * Layout is identifier, record count, records, then base-class data; the count written is
     * m_record.length, so every slot must hold a Record or the loop fails at the first null.
     */
    public void serialize(ByteBuffer stream) {
        HGUtil.writeU32(stream, (long)getIID());
        HGUtil.writeU32(stream, m_record.length);
        int i;
        for (i = 0; i < m_record.length; i++)
        {
            m_record[i].serialize(stream);
        }
        super.serialize(stream);
    }

    /**
     * When a record's serialize_ex fails, its HGBadFormatException is caught by this handler too,
     * so the failure is logged twice: once with the field name and again as
     * "HG_TunerHistory_3_0.Record".
     */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, (long)getIID());

            s_member = "Record";
            HGUtil.writeU32(stream, m_record.length);
            int i;
            for (i = 0; i < m_record.length; i++) {
                m_record[i].serialize_ex(stream);
            }

            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = new String("HG_TunerHistory_3_0." + s_member + ": " + e.toString());
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_TunerHistory_3_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Reads the count, allocates that many records and fills each from the stream, then lets the
     * base class read its part; the identifier that serialize writes first is not read here.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        long i32Size;
        int iSize;
        int i;
        try {
            i32Size = (long) HGUtil.readU32(stream);
            // The count may not exceed the bytes left in the buffer, which caps the array
            // allocation: with 10 bytes remaining, a count of 50 is rejected before any array is
            // made.
            if (i32Size < 0 || i32Size > stream.remaining()) {
                throw new HGBadFormatException(stream, "HG_TunerHistory_3_0.Record: invalid record count " + i32Size);
            }
            iSize = (int) i32Size;
            m_record = new HG_TunerHistory_3_0.Record[iSize];

            for (i = 0; i < iSize; i++)
            {
                m_record[i] = new HG_TunerHistory_3_0.Record();
                m_record[i].deserialize(stream);
            }

            super.deserialize(stream);

        } catch (java.lang.RuntimeException x1) {
            // Runtime errors while reading are logged and rethrown as HGBadFormatException with
            // the original as cause; m_record has already been replaced by then, so it may hold a
            // partly filled array with null slots.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
            throw new HGBadFormatException(stream,x1.getMessage(), x1);
        }
    }

    public HG_TunerHistory_3_0() {
        super(0x00000681);
    }

    /**
     * Concatenates the name and each record's text with no separator beyond the three-space indent
     * in each prefix; with one default record the result is "IID_HG_TunerHistory_3_0
     * IID_HG_TunerHistory_3_0.record[0]=( ServiceId=65535 ...)".
     */
    public String dumpString() {
        String retval = new String("IID_HG_TunerHistory_3_0");
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "   " + "IID_HG_TunerHistory_3_0" + ".record[" + i + "]";
            retval += m_record[i].dumpString(prefix);
        }
        return retval;
    }

    /**
     * Logs the name line first, then one debug line per record, indented by four spaces and
     * attributed to the runtime class.
     */
    public void dump() {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_TunerHistory_3_0");
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "    " + "IID_HG_TunerHistory_3_0" + ".record[" + i + "]";
            m_record[i].dump(prefix, getClass());
        }
    }
}
