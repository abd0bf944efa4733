/*
 * Holds a list of promotion records with a service time and converts it to and from a ByteBuffer.
 * Each Record writes and reads six fields in one order, and the outer object frames them as IID,
 * record count, the records, then the HGObjectBase part. deserialize begins at the count and
 * expects the IID to be consumed already; it rebuilds the record array from the stream.
 * serialize_ex is the variant that names the failing step, logs a stack trace and throws
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_NaviceEtvState_1_0
extends HGObjectBase
{
    /**
     * One list entry; unset fields keep the defaults -1, 65535 or 0.
     */
    public static class Record
    {
        private long m_i64PromotionID = -1;
        public long getPromotionID() { return m_i64PromotionID; }
        public void setPromotionID(long i64PromotionID) { m_i64PromotionID = i64PromotionID; }

        private long m_i64PromotionCorrelationID = -1;
        public long getPromotionCorrelationID() { return m_i64PromotionCorrelationID; }
        public void setPromotionCorrelationID(long i64PromotionCorrelationID) { m_i64PromotionCorrelationID = i64PromotionCorrelationID; }

        /**
         * State is an int and goes through writeU16 and readU16, unlike the long ids around it.
         */
        private int m_i32State = 65535;
        public int getState() { return m_i32State; }
        public void setState(int i32State) { m_i32State = i32State; }

        private int m_i32ServiceID = 65535;
        public int getServiceID() { return m_i32ServiceID; }
        public void setServiceID(int i32ServiceID) { m_i32ServiceID = i32ServiceID; }

        private long m_i64CurrSvcTime = -1;
        public long getCurrSvcTime() { return m_i64CurrSvcTime; }
        public void setCurrSvcTime(long i64CurrSvcTime) { m_i64CurrSvcTime = i64CurrSvcTime; }

        private long m_i64ReportTime = 0;
        public long getReportTime() { return m_i64ReportTime; }
        public void setReportTime(long i64ReportTime) { m_i64ReportTime = i64ReportTime; }


        /**
         * This write order defines the record layout and has to stay in step with deserialize; any
         * reordering misplaces every field that follows.
         */
        public void serialize(ByteBuffer stream)
        {
            HGUtil.writeU32(stream, getPromotionID());
            HGUtil.writeU32(stream, getPromotionCorrelationID());
            HGUtil.writeU16(stream, getState());
            HGUtil.writeU16(stream, getServiceID());
            HGUtil.writeU32(stream, getCurrSvcTime());
            HGUtil.writeU32(stream, getReportTime());
        }

        public void serialize_ex(ByteBuffer stream)
            throws HGBadFormatException
        {
            String s_member = "";
            try {
                s_member = "PromotionID";
                HGUtil.writeU32(stream, getPromotionID());
                s_member = "PromotionCorrelationID";
                HGUtil.writeU32(stream, getPromotionCorrelationID());
                s_member = "State";
                HGUtil.writeU16(stream, getState());
                s_member = "ServiceID";
                HGUtil.writeU16(stream, getServiceID());
                s_member = "CurrSvcTime";
                HGUtil.writeU32(stream, getCurrSvcTime());
                s_member = "ReportTime";
                HGUtil.writeU32(stream, getReportTime());
                return;
            } catch (Exception e) {
                String msg = "HG_NaviceEtvState_1_0." + s_member + ": " + e.toString();
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace, true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null, HG_NaviceEtvState_1_0.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        /**
         * Reads are not guarded here; a runtime exception reaches the outer deserialize, which
         * logs it and wraps it.
         */
        public void deserialize(ByteBuffer stream)
        {
            setPromotionID(HGUtil.readU32(stream));
            setPromotionCorrelationID(HGUtil.readU32(stream));
            setState(HGUtil.readU16(stream));
            setServiceID(HGUtil.readU16(stream));
            setCurrSvcTime(HGUtil.readU32(stream));
            setReportTime(HGUtil.readU32(stream));
        }

        /**
         * Produces the prefix followed by "=(" and Name=value pairs; for example, prefix q with
         * State 3 contains "q=( ... State=3 ...)".
         */
        public String dumpString(String prefix)
        {
            String retval = prefix+"=("+ " PromotionID="+getPromotionID() + " PromotionCorrelationID="+getPromotionCorrelationID() + " State="+getState() + " ServiceID="+getServiceID() + " CurrSvcTime="+getCurrSvcTime() + " ReportTime="+getReportTime()+")";
            return retval;
        }

        /**
         * Logs the dumpString text under the class supplied by the caller rather than under
         * Record.
         */
        public void dump(String prefix, Class sendersClass)
        {
            String dumpstr = prefix+"=("+ " PromotionID="+getPromotionID() + " PromotionCorrelationID="+getPromotionCorrelationID() + " State="+getState() + " ServiceID="+getServiceID() + " CurrSvcTime="+getCurrSvcTime() + " ReportTime="+getReportTime()+")";
            AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
        }
    }

    /**
     * The accessors share this array by reference, so modifying the array returned by getRecords
     * changes the next serialization.
     */
    protected Record[] m_record = new Record[0];
    public Record[] getRecords() { return m_record; }
    public void setRecords(Record[] records) { m_record = records; }

    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        // The length written here is what deserialize reads back as the count; each element must
        // be non-null.
        HGUtil.writeU32(stream, m_record.length);
        for (int i = 0; i < m_record.length; i++) {
            m_record[i].serialize(stream);
        }
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            // Any failure while writing the count or any record is reported under the single label
            // Record.
            s_member = "Record";
            HGUtil.writeU32(stream, m_record.length);
            for (int i = 0; i < m_record.length; i++) {
                m_record[i].serialize_ex(stream);
            }
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        } catch (Exception e) {
            String msg = "HG_NaviceEtvState_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_NaviceEtvState_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try {
            int iCount;
            {
                // Rejecting a count larger than the remaining bytes keeps a corrupt value from
                // sizing the array; for example, 8 bytes left and a count of 100 throws before
                // allocation.
                long count = HGUtil.readU32(stream);
                if (count < 0 || count > stream.remaining()) {
                    throw new IllegalArgumentException("Record count " + count + " exceeds remaining " + stream.remaining() + " bytes");
                }
                iCount = (int) count;
            }
            // The replacement happens before the records are read, so a failure midway leaves a
            // new array with null entries after the last record read.
            m_record = new Record[iCount];
            for (int i = 0; i < m_record.length; i++) {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }
            super.deserialize(stream);
        }
        catch (RuntimeException x) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    /**
     * All instances pass the same constant to the base constructor.
     */
    public HG_NaviceEtvState_1_0()
    {
        super(196788L);
    }

    /**
     * Records are concatenated after the header, with only each prefix's spaces between them.
     */
    public String dumpString()
    {
        String retval = "IID_HT_NavicEtvState_1_0";
        for (int i = 0; i < m_record.length; i++) {
            String prefix = "   IID_HT_NavicEtvState_1_0.record["+i+"]";
            retval += m_record[i].dumpString(prefix);
        }
        return retval;
    }

    /**
     * Logs a header line, then each record under this object's runtime class.
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_NavicEtvState_1_0");
        for (int i = 0; i < m_record.length; i++) {
            String prefix = "    IID_HT_NavicEtvState_1_0.record["+i+"]";
            m_record[i].dump(prefix, getClass());
        }
    }
}
