/*
 * Holds a trigger message that carries a variable-length list of Record entries, each an
 * enhancement ID plus a dataset, and converts it to and from a ByteBuffer. The layout is:
 * identifier, trigger type, trigger ID, channel bit position, instance ID, protocol, record count,
 * each record in turn, and then the HGObjectBase part. deserialize expects the identifier to be
 * consumed already. It rebuilds the record array from the count and rejects counts that the
 * remaining bytes cannot hold. dumpString and dump render the header fields followed by every
 * record.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Trigger_2_1  extends HGObjectBase
{

    /**
     * One entry in the record list. It writes no identifier or base part of its own; the enclosing
     * message places it between the record count and the base part.
     */
    public static class Record
    {


        public long getEnhancementID()
        {
            return m_i64EnhancementID;
        }

        public void setEnhancementID(long i64EnhancementID)
        {
            this.m_i64EnhancementID = i64EnhancementID;
        }

        public String getDataset()
        {
            return m_strDataset;
        }

        public void setDataset(String strDataset)
        {
            this.m_strDataset = strDataset;
        }

        public void serialize(ByteBuffer stream)
        {
            HGUtil.writeU32(stream, getEnhancementID());
            HGUtil.writeLONGSTRING(stream, getDataset());
        }

        /**
         * s_member starts empty and is set before each write, so the error message names either
         * EnhancementID or Dataset. It is labelled with the enclosing class name, not Record.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
        {
            String s_member = "";
            try
            {
                s_member = "EnhancementID";
                HGUtil.writeU32(stream, getEnhancementID());

                s_member = "Dataset";
                HGUtil.writeLONGSTRING(stream, getDataset());
            }
            catch( Exception e )
            {
                String msg = "HG_Trigger_2_1." + s_member + ": " + e.toString();
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace,true));
                msg = msg + "\n" + stackTrace;
                AppLog.instance().warnMsg(null, HG_Trigger_2_1.class, "serialize_ex", msg );
                throw new HGBadFormatException( stream, msg );
            }
        }

        /**
         * There is no try block here. When this is called from HG_Trigger_2_1.deserialize, runtime
         * errors propagate up to that method's handler, which logs and wraps them.
         */
        public void deserialize(ByteBuffer stream) throws HGBadFormatException
        {
            setEnhancementID(HGUtil.readU32(stream));

            setDataset( HGUtil.readLONGSTRING(stream) );

        }

        /**
         * The caller supplies the prefix, which includes the index. The text is returned with no
         * trailing separator.
         */
        public String dumpString(String prefix)
        {
            String retval;

            retval = prefix + "=("
            +" EnhancementID=" +  getEnhancementID()
            +" Dataset=" +  getDataset()
            + ")";

            return( retval );
        }


        /**
         * sendersClass is passed through to the log, so the entry is attributed to the caller's
         * class rather than to Record.
         */
        public void dump(String prefix, Class sendersClass)
        {
            String dumpstr = prefix + "=("
            +" EnhancementID=" +  getEnhancementID()
            +" Dataset=" +  getDataset()
            + ")";

            AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
        }


        private long m_i64EnhancementID = -1;
        private String m_strDataset = "";

    }

    /**
     * This starts as an empty array, so a fresh object serializes a count of zero and the dump
     * loops do nothing.
     */
    protected Record[] m_record = new Record[0];

    public Record[] getRecords()
    {
        return this.m_record;
    }

    /**
     * Stores the given array itself, not a copy, so later changes to its elements appear in the
     * next serialize. Every element must be non-null, because the serialize and dump loops call a
     * method on each one.
     */
    public void setRecords(Record[] records)
    {
        this.m_record = records;
    }

    public long getTriggerType()
    {
        return this.m_i64TriggerType;
    }

    public void setTriggerType(long i64TriggerType)
    {
        this.m_i64TriggerType = i64TriggerType;
    }

    public String getTriggerID()
    {
        return this.m_strTriggerID;
    }

    public void setTriggerID(String strTriggerID)
    {
        this.m_strTriggerID = strTriggerID;
    }

    public long getEnhancedChannelBitPosition()
    {
        return this.m_i64EnhancedChannelBitPosition;
    }

    public void setEnhancedChannelBitPosition(long i64EnhancedChannelBitPosition)
    {
        this.m_i64EnhancedChannelBitPosition = i64EnhancedChannelBitPosition;
    }

    public long getTriggerInstanceID()
    {
        return this.m_i64TriggerInstanceID;
    }

    public void setTriggerInstanceID(long i64TriggerInstanceID)
    {
        this.m_i64TriggerInstanceID = i64TriggerInstanceID;
    }

    public String getProtocol()
    {
        return this.m_sProtocol;
    }

    public void setProtocol(String sProtocol)
    {
        this.m_sProtocol = sProtocol;
    }

    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getTriggerType());
        HGUtil.write20CHARS(stream, getTriggerID());
        HGUtil.writeU32(stream, getEnhancedChannelBitPosition());
        HGUtil.writeU32(stream, getTriggerInstanceID());
        HGUtil.writeSTRING(stream, getProtocol());

        // The count is written ahead of the records so deserialize knows how many to read. It is
        // taken from the array length at the moment of writing.
        HGUtil.writeU32(stream,m_record.length);
        for ( int i = 0; i < m_record.length; i++ )
        {
            m_record[i].serialize(stream);
        }

        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID());

            s_member = "TriggerType";
            HGUtil.writeU32(stream, getTriggerType());

            s_member = "TriggerID";
            HGUtil.write20CHARS(stream, getTriggerID());

            s_member = "EnhancedChannelBitPosition";
            HGUtil.writeU32(stream, getEnhancedChannelBitPosition());

            s_member = "TriggerInstanceID";
            HGUtil.writeU32(stream, getTriggerInstanceID());

            s_member = "Protocol";
            HGUtil.writeSTRING(stream, getProtocol());

            // A failure inside any record is reported under the single label Record; the record's
            // index is not included.
            s_member = "Record";
            HGUtil.writeU32(stream,m_record.length);
            for ( int i = 0; i < m_record.length; i++ )
            {
                m_record[i].serialize_ex(stream);
            }

            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            String msg = "HG_Trigger_2_1." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_Trigger_2_1.class, "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            setTriggerType(HGUtil.readU32(stream));

            setTriggerID( HGUtil.read20CHARS(stream) );

            setEnhancedChannelBitPosition(HGUtil.readU32(stream));

            setTriggerInstanceID(HGUtil.readU32(stream));

            setProtocol( HGUtil.readSTRING(stream) );

            // readU32 yields a long, so the count can go beyond int range. It is checked before it
            // is used as an array size.
            long count =  HGUtil.readU32(stream);
            // The bound allows four bytes per record, the width of the record's leading U32
            // enhancement ID, and it caps the count before any allocation. For example, with 40
            // bytes remaining, counts up to 10 pass and 11 is rejected. Because remaining() is an
            // int, any count that passes also fits the int cast below.
            if ( count < 0 || count > stream.remaining() / 4 )
            {
                String msg = "Record count " + count + " exceeds remaining data (" + stream.remaining() + " bytes)";
                AppLog.instance().warnMsg(null, getClass(), "deserialize", msg );
                throw new HGBadFormatException( stream, msg );
            }
            int iCount = (int)count;
            // The previous array is replaced rather than appended to, so deserializing twice keeps
            // only the records from the latest stream.
            m_record = new Record[iCount];
            for (int i = 0;i<iCount;i++)
            {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }

            // The base part follows the last record, matching the order serialize writes.
            super.deserialize(stream);
        }
        catch (RuntimeException ex)
        {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex );
            throw new HGBadFormatException( stream, ex.getMessage(), ex );
        }
    }

    public HG_Trigger_2_1()
    {
        super( 0x300D3 );
    }


    public String dumpString()
    {
        String retval;

        retval = "IID_HT_Trigger_2_1"
        +" TriggerType=" +  this.getTriggerType()
        +" TriggerID=" +  this.getTriggerID()
        +" EnhancedChannelBitPosition=" +  this.getEnhancedChannelBitPosition()
        +" TriggerInstanceID=" +  this.getTriggerInstanceID()
        +" Protocol=" +  this.getProtocol();

        // Each record's text is appended directly after the protocol with no newline. The prefix's
        // leading spaces and its index are the only separators.
        for ( int i=0; i < m_record.length; i ++)
        {
            String prefix = "   IID_HT_Trigger_2_1.record["+i+"]";

            retval += this.m_record[i].dumpString(prefix);
        }

        return( retval );
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_Trigger_2_1"
        +" TriggerType=" +  this.getTriggerType()
        +" TriggerID=" +  this.getTriggerID()
        +" EnhancedChannelBitPosition=" +  this.getEnhancedChannelBitPosition()
        +" TriggerInstanceID=" +  this.getTriggerInstanceID()
        +" Protocol=" +  this.getProtocol() );

        // Unlike dumpString, this logs each record as a separate debug message, all attributed to
        // this class.
        for ( int i=0; i < m_record.length; i ++)
        {
            String prefix = "    IID_HT_Trigger_2_1.record["+i+"]";

            this.m_record[i].dump(prefix, this.getClass());
        }
    }


    /**
     * Defaults for a fresh message: -1 for the numeric fields, null for the trigger ID, and an
     * empty protocol string.
     */
    private long m_i64TriggerType = -1;
    private String m_strTriggerID = null;
    private long m_i64EnhancedChannelBitPosition = -1;
    private long m_i64TriggerInstanceID = -1;
    private String m_sProtocol = "";

}
