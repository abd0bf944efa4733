/*
 * Holds a list of tuner history records, each a service id with start and end times, and converts
 * it to and from the HG protocol's binary form. serialize and serialize_ex write the object
 * identifier, the record count, each record in array order, then the base class's data.
 * deserialize reads from the count onward, so the identifier must already have been consumed from
 * the stream. dumpString and dump format the records for the log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TunerHistory_3_2 extends HGObjectBase {

    /**
     * One entry of three fields; declaration order matches the order serialize writes and
     * deserialize reads.
     */
    public static class Record {

        private long m_i64ServiceId;

        private long m_i64StartTime;

        private long m_i64EndTime;

        public long getServiceId() {
            return m_i64ServiceId;
        }

        public void setServiceId(long i64ServiceId) {
            m_i64ServiceId = i64ServiceId;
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
         * The int literal 0xFFFFFFFF is -1, so after widening the service id starts as -1L, which
         * dumpString prints as "ServiceId=-1"; both times start at 0.
         */
        public Record() {
            m_i64ServiceId = 0xFFFFFFFF;
            m_i64StartTime = 0;
            m_i64EndTime = 0;
        }

        /**
         * All three fields go through writeU32 in the order deserialize reads them; changing one
         * side alone misaligns every later field and the base-class data after the records.
         */
        public void serialize(ByteBuffer stream) {
            HGUtil.writeU32(stream, getServiceId());
            HGUtil.writeU32(stream, getStartTime());
            HGUtil.writeU32(stream, getEndTime());
        }

        /**
         * s_member is set before each write so a failure is reported as, e.g.,
         * "HG_TunerHistory_3_2.EndTime: " plus the exception and its stack trace, logged and then
         * thrown as HGBadFormatException.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
            String s_member = "";
            try {
                s_member = "ServiceId";
                HGUtil.writeU32(stream, getServiceId());

                s_member = "StartTime";
                HGUtil.writeU32(stream, getStartTime());

                s_member = "EndTime";
                HGUtil.writeU32(stream, getEndTime());
            } catch (Exception e) {
                String msg = new String("HG_TunerHistory_3_2." + s_member + ": " + e.toString());
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace, true));
                msg = msg + "\n" + stackTrace;
                AppLog.instance().warnMsg(null, HG_TunerHistory_3_2.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        /**
         * Reads the three fields in write order, moving the buffer position; exceptions propagate
         * to the outer deserialize, which converts runtime ones.
         */
        public void deserialize(ByteBuffer stream) {
            setServiceId(HGUtil.readU32(stream));
            setStartTime(HGUtil.readU32(stream));
            setEndTime(HGUtil.readU32(stream));
        }

        /**
         * A default record with prefix "p" gives "p=( ServiceId=-1 StartTime=0 EndTime=0)".
         */
        public String dumpString(String prefix) {
            String retval = prefix + "=(" + " ServiceId=" + getServiceId() + " StartTime=" + getStartTime() + " EndTime=" + getEndTime() + ")";
            return retval;
        }

        public void dump(String prefix, Class sendersClass) {
            String dumpstr = prefix + "=(" + " ServiceId=" + getServiceId() + " StartTime=" + getStartTime() + " EndTime=" + getEndTime() + ")";
            AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
        }
    }

    /**
     * Empty by default and never null after construction, so a fresh object serializes as a count
     * of 0 with no records.
     */
    protected HG_TunerHistory_3_2.Record m_record[] = new HG_TunerHistory_3_2.Record[0];

    /**
     * Returns the live array, not a copy.
     */
    public HG_TunerHistory_3_2.Record[] getRecords() {
        return m_record;
    }

    /**
     * Stores the given array as is; it must be non-null with no null slots before serialize or
     * dump, since both read its length and call into each element.
     */
    public void setRecords(HG_TunerHistory_3_2.Record[] records) {
        m_record = records;
    }

    /**
     * Identifier, count, records, then base-class data, in that order; the count written always
     * equals the number of records the loop writes.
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
     * A record's HGBadFormatException is caught by this handler as well, so it is logged a second
     * time and rethrown with "Record" as the member name.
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
            String msg = new String("HG_TunerHistory_3_2." + s_member + ": " + e.toString());
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_TunerHistory_3_2.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Starts at the record count, allocates exactly that many records and reads each, then passes
     * the rest of the stream to the base class.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        long i32Size;
        int iSize;
        int i;
        try {
            i32Size = (long) HGUtil.readU32(stream);
            // Bounds the count by the remaining bytes so a bad count cannot force a huge
            // allocation: with 20 bytes left, a count of 21 or more is rejected.
            if (i32Size < 0 || i32Size > stream.remaining()) {
                throw new HGBadFormatException(stream, "HG_TunerHistory_3_2.Record: invalid record count " + i32Size);
            }
            iSize = (int) i32Size;
            m_record = new HG_TunerHistory_3_2.Record[iSize];

            for (i = 0; i < iSize; i++)
            {
                m_record[i] = new HG_TunerHistory_3_2.Record();
                m_record[i].deserialize(stream);
            }

            super.deserialize(stream);

        } catch (java.lang.RuntimeException x1) {
            // Runtime errors are logged and rethrown as HGBadFormatException with the original as
            // cause; m_record has already been replaced, so after a failure it may hold null
            // slots.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
            throw new HGBadFormatException(stream,x1.getMessage(), x1);
        }
    }

    public HG_TunerHistory_3_2() {
        super(0x0000069A);
    }

    /**
     * Appends each record's text straight after the name, each record prefixed by three spaces.
     */
    public String dumpString() {
        String retval = new String("IID_HG_TunerHistory_3_2");
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "   " + "IID_HG_TunerHistory_3_2" + ".record[" + i + "]";
            retval += m_record[i].dumpString(prefix);
        }
        return retval;
    }

    /**
     * Emits a header line and then one debug message per record, attributed to the runtime class.
     */
    public void dump() {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_TunerHistory_3_2");
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "    " + "IID_HG_TunerHistory_3_2" + ".record[" + i + "]";
            m_record[i].dump(prefix, getClass());
        }
    }
}
