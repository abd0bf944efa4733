/*
 * Encodes and decodes a schedule message: module, enhancement, schedule, time and priority fields,
 * a trigger ID, four 16-bit fields, a counted array of channel masks, a counted array of Record
 * pairs, and then whatever HGObjectBase adds. serialize and serialize_ex emit the type code and
 * then every field in one fixed order. deserialize reads that same order without the type code, so
 * these three methods must be changed together. serialize_ex differs from serialize only in
 * labelling the field being written when something fails. dumpString and dump render all fields
 * and then each record for debugging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

// Stream object: IID_HT_Schedule_2_0.

public class HG_Schedule_2_0 extends HGObjectBase
{
    // Sub-Stream object...
    public static class Record
    {
        // member vars
        private long m_i64CacheModuleID = -1;
        /**
         * Each Record is a module ID and size pair; both start at -1 until set or read. On the
         * stream each is one writeU32 value.
         */
        private long m_i64CacheModuleSize = -1;
    

        public long getCacheModuleID(){ return m_i64CacheModuleID; }
        public void setCacheModuleID(long i64CacheModuleID){ m_i64CacheModuleID = i64CacheModuleID; }
        public long getCacheModuleSize(){ return m_i64CacheModuleSize; }
        public void setCacheModuleSize(long i64CacheModuleSize){ m_i64CacheModuleSize = i64CacheModuleSize; }
    

        /**
         * Writes the ID and then the size. Record.deserialize reads them in the same order, and
         * the outer deserialize bounds the record count with a divisor of 8, so all three must
         * stay in step.
         */
        public void serialize(ByteBuffer stream)
        {
            HGUtil.writeU32(stream,  getCacheModuleID());
            HGUtil.writeU32(stream,  getCacheModuleSize());
        }

        public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
        {
            // s_member starts empty and is set before each write, so the failure text names
            // CacheModuleID or CacheModuleSize.
            String s_member = "";
            try
            {
                s_member = "CacheModuleID";
                HGUtil.writeU32( stream, getCacheModuleID() );
                s_member = "CacheModuleSize";
                HGUtil.writeU32( stream, getCacheModuleSize() );
            }
            catch (Exception e)
            {
                // The message carries the outer class name, since the record has no type code of
                // its own.
                String msg = "HG_Schedule_2_0." + s_member + ": " + e.toString();
                StringWriter stackTrace  = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace, true));
                msg = msg + "\n" + stackTrace;
                AppLog.instance().warnMsg(null, HG_Schedule_2_0.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        /**
         * Has no exception handling of its own: an underflow escapes to the outer deserialize,
         * which wraps it in HGBadFormatException.
         */
        public void deserialize(ByteBuffer stream)
        {
            setCacheModuleID(HGUtil.readU32( stream )); 
            setCacheModuleSize(HGUtil.readU32( stream )); 
        }
        /**
         * Example: prefix "r" with ID 7 and size 100 gives "r=( CacheModuleID=7
         * CacheModuleSize=100)".
         */
        public String dumpString( String prefix )
        {
            String retval = prefix + "=(" +
                " CacheModuleID=" + getCacheModuleID() +
                " CacheModuleSize=" + getCacheModuleSize() +
                ")";
            return retval;
        }
        /**
         * Logs the same text at debug level under the class it is given, so record lines appear
         * under the outer message's class.
         */
        public void dump( String prefix, Class sendersClass )
        {
            String dumpstr = prefix + "=(" +
                " CacheModuleID=" + getCacheModuleID() +
                " CacheModuleSize=" + getCacheModuleSize() +
                ")";
            AppLog.instance().debugMsg( null, sendersClass, "dump", dumpstr );
        }
    }

    // end internal class definition

    protected Record[] m_record = new Record[0];
    /**
     * Long fields default to -1 except StartTime and EndTime, which default to 0; the 16-bit
     * fields default to 0xFFFF. Each long goes out through writeU32 and each int through writeU16.
     */
    private long m_i64MainModuleID = -1;
    private long m_i64MainModuleSize = -1;
    private long m_i64EnhancementFilter = -1;
    private long m_i64EnhancementID = -1;
    private long m_i64ScheduleID = -1;
    private long m_i64StartTime = 0;
    private long m_i64EndTime = 0;
    private long m_i64Priority = -1;
    /**
     * Starts null; it is written with write20CHARS and read back with read20CHARS.
     */
    private String m_strTriggerID = null;
    private int m_i32DisplayDelay = 0xFFFF;
    private int m_i32AppFormat = 0xFFFF;
    private int m_i32AppFormatQualifier = 0xFFFF;
    private int m_i32Reserved = 0xFFFF;
    /**
     * Starts null and must be set, directly or by deserialize, before serialize or serialize_ex,
     * because both read its length without a check.
     */
    private int[] m_i32ChannelMaskArray = null;

    /**
     * Records start as an empty array, so serialization writes a count of zero and the dump loops
     * do nothing. setRecords keeps the given array itself, and a null array would make serialize
     * fail on its length.
     */
    public Record[] getRecords(){ return m_record; }
    public void setRecords(Record[] records){ m_record = records; }
    public long getMainModuleID(){ return m_i64MainModuleID; }
    public void setMainModuleID(long i64MainModuleID){ m_i64MainModuleID = i64MainModuleID; }
    public long getMainModuleSize(){ return m_i64MainModuleSize; }
    public void setMainModuleSize(long i64MainModuleSize){ m_i64MainModuleSize = i64MainModuleSize; }
    public long getEnhancementFilter(){ return m_i64EnhancementFilter; }
    public void setEnhancementFilter(long i64EnhancementFilter){ m_i64EnhancementFilter = i64EnhancementFilter; }
    public long getEnhancementID(){ return m_i64EnhancementID; }
    public void setEnhancementID(long i64EnhancementID){ m_i64EnhancementID = i64EnhancementID; }
    public long getScheduleID(){ return m_i64ScheduleID; }
    public void setScheduleID(long i64ScheduleID){ m_i64ScheduleID = i64ScheduleID; }
    public long getStartTime(){ return m_i64StartTime; }
    public void setStartTime(long i64StartTime){ m_i64StartTime = i64StartTime; }
    public long getEndTime(){ return m_i64EndTime; }
    public void setEndTime(long i64EndTime){ m_i64EndTime = i64EndTime; }
    public long getPriority(){ return m_i64Priority; }
    public void setPriority(long i64Priority){ m_i64Priority = i64Priority; }
    public String getTriggerID(){ return m_strTriggerID; }
    public void setTriggerID(String strTriggerID){ m_strTriggerID = strTriggerID; }
    public int getDisplayDelay(){ return m_i32DisplayDelay; }
    public void setDisplayDelay(int i32DisplayDelay){ m_i32DisplayDelay = i32DisplayDelay; }
    public int getAppFormat(){ return m_i32AppFormat; }
    public void setAppFormat(int i32AppFormat){ m_i32AppFormat = i32AppFormat; }
    public int getAppFormatQualifier(){ return m_i32AppFormatQualifier; }
    public void setAppFormatQualifier(int i32AppFormatQualifier){ m_i32AppFormatQualifier = i32AppFormatQualifier; }
    public int getReserved(){ return m_i32Reserved; }
    public void setReserved(int i32Reserved){ m_i32Reserved = i32Reserved; }
    /**
     * Returns the stored array itself, not a copy, so changes made through it alter what gets
     * serialized.
     */
    public int[] getChannelMaskArray_raw(){ return m_i32ChannelMaskArray; }
    /**
     * Widens each stored int to long with sign extension, so a stored -1 comes back as -1L, not
     * 4294967295. A null array gives null.
     */
    public long[] getChannelMaskArray(){
        if(null == m_i32ChannelMaskArray) return null;
        long[] retval = new long[m_i32ChannelMaskArray.length];
        for( int i = 0; i < retval.length; i ++ ) retval[i] = m_i32ChannelMaskArray[i];
        return retval;
    }
    public void setChannelMaskArray_raw( int[] i32ChannelMaskArray ){ m_i32ChannelMaskArray = i32ChannelMaskArray; }
    /**
     * Keeps only the low 32 bits of each value: 0x100000005L is stored as 5, and 0xFFFFFFFFL as
     * -1. A null argument throws NullPointerException.
     */
    public void setChannelMaskArray( long[] i64ChannelMaskArray )
    {
        m_i32ChannelMaskArray = new int[i64ChannelMaskArray.length];
        for( int i = 0; i < i64ChannelMaskArray.length; i ++ ) m_i32ChannelMaskArray[i] = (int)(i64ChannelMaskArray[i]);
    }



    /**
     * The write order here is the wire layout: type code, eight writeU32 fields, trigger ID, four
     * writeU16 fields, mask count and masks, record count and records, then the base fields.
     */
    public void serialize (ByteBuffer stream )
    {
        HGUtil.writeU32( stream, getIID() );
        HGUtil.writeU32(stream,  getMainModuleID());
        HGUtil.writeU32(stream,  getMainModuleSize());
        HGUtil.writeU32(stream,  getEnhancementFilter());
        HGUtil.writeU32(stream,  getEnhancementID());
        HGUtil.writeU32(stream,  getScheduleID());
        HGUtil.writeU32(stream,  getStartTime());
        HGUtil.writeU32(stream,  getEndTime());
        HGUtil.writeU32(stream,  getPriority());
        HGUtil.write20CHARS( stream, getTriggerID() );
        HGUtil.writeU16(stream,  getDisplayDelay());
        HGUtil.writeU16(stream,  getAppFormat());
        HGUtil.writeU16(stream,  getAppFormatQualifier());
        HGUtil.writeU16(stream,  getReserved());

        // Each array is preceded by its length so that deserialize knows how many items to read.
        HGUtil.writeU32( stream, m_i32ChannelMaskArray.length );
        for( int i = 0; i < m_i32ChannelMaskArray.length; i ++ )
        {
            // Masks go out as raw signed ints through writeInt, which pairs with readInt in
            // deserialize.
            HGUtil.writeInt( stream, getChannelMaskArray_raw()[i] );
        }

        HGUtil.writeU32( stream, m_record.length );
        for( int i = 0; i < m_record.length; i ++ )
        {
            m_record[i].serialize( stream );
        }

        // The base-class fields come last, after both arrays, and deserialize reads them in that
        // same position.
        super.serialize( stream );
    }

    public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
    {
        // s_member is moved on before each write so the wrapped exception names the field that
        // failed.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32( stream, getIID() );
            s_member = "MainModuleID";
            HGUtil.writeU32( stream, getMainModuleID() );
            s_member = "MainModuleSize";
            HGUtil.writeU32( stream, getMainModuleSize() );
            s_member = "EnhancementFilter";
            HGUtil.writeU32( stream, getEnhancementFilter() );
            s_member = "EnhancementID";
            HGUtil.writeU32( stream, getEnhancementID() );
            s_member = "ScheduleID";
            HGUtil.writeU32( stream, getScheduleID() );
            s_member = "StartTime";
            HGUtil.writeU32( stream, getStartTime() );
            s_member = "EndTime";
            HGUtil.writeU32( stream, getEndTime() );
            s_member = "Priority";
            HGUtil.writeU32( stream, getPriority() );
            s_member = "TriggerID";
            HGUtil.write20CHARS( stream, getTriggerID() );
            s_member = "DisplayDelay";
            HGUtil.writeU16( stream, getDisplayDelay() );
            s_member = "AppFormat";
            HGUtil.writeU16( stream, getAppFormat() );
            s_member = "AppFormatQualifier";
            HGUtil.writeU16( stream, getAppFormatQualifier() );
            s_member = "Reserved";
            HGUtil.writeU16( stream, getReserved() );

            s_member = "ChannelMaskArray";
            HGUtil.writeU32( stream, m_i32ChannelMaskArray.length );
            for( int i = 0; i < m_i32ChannelMaskArray.length; i ++ )
            {
                HGUtil.writeInt( stream, getChannelMaskArray_raw()[i] );
            }

            s_member = "Record";
            HGUtil.writeU32( stream, m_record.length );
            for( int i = 0; i < m_record.length; i ++ )
            {
                // Records use their own serialize_ex, so one failed record is logged twice: first
                // under its field name, then again here under the label Record.
                m_record[i].serialize_ex( stream );
            }

            s_member = "super.serialize_ex";
            super.serialize_ex( stream );
        }
        catch (Exception e)
        {
            // Any failure is logged with its stack trace and rethrown as HGBadFormatException
            // tagged with the field label. The original exception appears only as text in the
            // message.
            String msg = "HG_Schedule_2_0." + s_member + ": " + e.toString();
            StringWriter stackTrace  = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_Schedule_2_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * The stream must be positioned just after the type code, because reading starts with
     * MainModuleID.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            setMainModuleID(HGUtil.readU32( stream )); 
            setMainModuleSize(HGUtil.readU32( stream )); 
            setEnhancementFilter(HGUtil.readU32( stream )); 
            setEnhancementID(HGUtil.readU32( stream )); 
            setScheduleID(HGUtil.readU32( stream )); 
            setStartTime(HGUtil.readU32( stream )); 
            setEndTime(HGUtil.readU32( stream )); 
            setPriority(HGUtil.readU32( stream )); 
            setTriggerID(HGUtil.read20CHARS( stream )); 
            setDisplayDelay(HGUtil.readU16( stream )); 
            setAppFormat(HGUtil.readU16( stream ));
            setAppFormatQualifier(HGUtil.readU16( stream ));
            setReserved(HGUtil.readU16( stream ));

            long arrayCount = HGUtil.readU32(stream);
            // Rejects a count that the remaining bytes cannot hold at 4 bytes per mask, before
            // anything is allocated, so a corrupt count cannot force a huge array. For example,
            // with 10 bytes left 10/4 = 2, so a count of 3 throws BufferUnderflowException, which
            // the catch below turns into HGBadFormatException.
            if( arrayCount < 0 || arrayCount > stream.remaining() / 4 )
            {
                throw new BufferUnderflowException();
            }
            // The check above keeps the count at or below remaining()/4, which fits in an int, so
            // this cast cannot overflow.
            int iArrayCount = (int)arrayCount;
            m_i32ChannelMaskArray = new int[iArrayCount];
            for( int i = 0; i < iArrayCount; i ++ )
            {
                m_i32ChannelMaskArray[i] = HGUtil.readInt( stream );
            }

            long count = HGUtil.readU32(stream);
            // Same guard at 8 bytes per record, matching the two writeU32 values in
            // Record.serialize. With 20 bytes left, at most 2 records are accepted.
            if( count < 0 || count > stream.remaining() / 8 )
            {
                throw new BufferUnderflowException();
            }
            int iCount = (int)count;
            // Replaces any earlier records; each one is created and then filled from the stream in
            // order.
            m_record = new Record[iCount];
            for( int i = 0; i < iCount; i ++ )
            {
                m_record[i] = new Record();
                m_record[i].deserialize( stream );
            }

            // The base fields are read last, mirroring serialize, which writes them after the
            // record array.
            super.deserialize(stream);
        }
        catch(RuntimeException x)
        {
            // Only unchecked exceptions are wrapped here, and the original is kept as the cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException( stream, x.getMessage(), x );
        }
    }

    public HG_Schedule_2_0()
    {
        super( 0x300C6 );
    }

    /**
     * Builds all scalar fields as one line and appends each record's text directly after it,
     * separated only by the leading spaces in each record's prefix.
     */
    public String dumpString()
    {
        String retval = "IID_HT_Schedule_2_0" +
        " MainModuleID=" + getMainModuleID() + 
        " MainModuleSize=" + getMainModuleSize() + 
        " EnhancementFilter=" + getEnhancementFilter() + 
        " EnhancementID=" + getEnhancementID() + 
        " ScheduleID=" + getScheduleID() + 
        " StartTime=" + getStartTime() + 
        " EndTime=" + getEndTime() + 
        " Priority=" + getPriority() + 
        " TriggerID=" + getTriggerID() + 
        " DisplayDelay=" + getDisplayDelay() + 
        " AppFormat=" + getAppFormat() + 
        " AppFormatQualifier=" + getAppFormatQualifier() + 
        " Reserved=" + getReserved() +
        " ChannelMaskArray=" + getChannelMaskArray()
        ;

        for( int i = 0; i < m_record.length; i ++ )
        {
            String prefix = "   IID_HT_Schedule_2_0.record[" + i + "]";
            retval += m_record[i].dumpString( prefix );
        }
        return retval;
    }

    public void dump()
    {
        // The scalar fields go out as one debug message; each record is then logged as a separate
        // message under this class.
        AppLog.instance().debugMsg(null, getClass(), "dump",
        "IID_HT_Schedule_2_0" +
        " MainModuleID=" + getMainModuleID() + 
        " MainModuleSize=" + getMainModuleSize() + 
        " EnhancementFilter=" + getEnhancementFilter() + 
        " EnhancementID=" + getEnhancementID() + 
        " ScheduleID=" + getScheduleID() + 
        " StartTime=" + getStartTime() + 
        " EndTime=" + getEndTime() + 
        " Priority=" + getPriority() + 
        " TriggerID=" + getTriggerID() + 
        " DisplayDelay=" + getDisplayDelay() + 
        " AppFormat=" + getAppFormat() + 
        " AppFormatQualifier=" + getAppFormatQualifier() + 
        " Reserved=" + getReserved() +
        " ChannelMaskArray=" + getChannelMaskArray() + 
        ""
        );
        for( int i = 0; i < m_record.length; i ++ )
        {
            String prefix = "    IID_HT_Schedule_2_0.record[" + i + "]";
            m_record[i].dump( prefix, this.getClass() );
        }
    }
}
