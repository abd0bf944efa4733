/*
 * Holds one tuner history entry (flags, token, service ID, and start, end and last-flush end
 * times) and converts it to and from a ByteBuffer. serialize writes the identifier, two 16-bit
 * fields, four 32-bit fields and then the HGObjectBase part. deserialize reads the same fields in
 * the same order, but starts after the identifier, which the caller must already have consumed.
 * serialize_ex repeats the writes while tracking the current field, so failures surface as
 * HGBadFormatException naming that field. dumpString and dump render the fields as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TunerHistory_1_0  extends HGObjectBase
{
    public int getFlags()
    {
        return this.m_i32Flags;
    }

    public void setFlags(int i32Flags)
    {
        this.m_i32Flags = i32Flags;
    }

    public int getToken()
    {
        return this.m_i32Token;
    }

    public void setToken(int i32Token)
    {
        this.m_i32Token = i32Token;
    }

    public long getServiceId()
    {
        return this.m_i64ServiceId;
    }

    public void setServiceId(long i64ServiceId)
    {
        this.m_i64ServiceId = i64ServiceId;
    }

    public long getStartTime()
    {
        return this.m_i64StartTime;
    }

    public void setStartTime(long i64StartTime)
    {
        this.m_i64StartTime = i64StartTime;
    }

    public long getEndTime()
    {
        return this.m_i64EndTime;
    }

    public void setEndTime(long i64EndTime)
    {
        this.m_i64EndTime = i64EndTime;
    }

    public long getLastFlushEndTime()
    {
        return this.m_i64LastFlushEndTime;
    }

    public void setLastFlushEndTime(long i64LastFlushEndTime)
    {
        this.m_i64LastFlushEndTime = i64LastFlushEndTime;
    }

    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        // Flags and Token are held in int but are written as 16-bit values.
        HGUtil.writeU16(stream, getFlags());
        HGUtil.writeU16(stream, getToken());
        // The service ID and the three times are held in long, which can hold the full unsigned
        // 32-bit range written here.
        HGUtil.writeU32(stream, getServiceId());
        HGUtil.writeU32(stream, getStartTime());
        HGUtil.writeU32(stream, getEndTime());
        HGUtil.writeU32(stream, getLastFlushEndTime());
        // The base part is written after this class's own fields. deserialize likewise reads it
        // last.
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        // s_member tracks the write in progress, so the error message names the field that failed.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID());

            s_member = "Flags";
            HGUtil.writeU16(stream, getFlags());

            s_member = "Token";
            HGUtil.writeU16(stream, getToken());

            s_member = "ServiceId";
            HGUtil.writeU32(stream, getServiceId());

            s_member = "StartTime";
            HGUtil.writeU32(stream, getStartTime());

            s_member = "EndTime";
            HGUtil.writeU32(stream, getEndTime());

            s_member = "LastFlushEndTime";
            HGUtil.writeU32(stream, getLastFlushEndTime());

            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            // The field name, exception text and stack trace are logged as a warning, then
            // rethrown together with the stream.
            String msg = "HG_TunerHistory_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_TunerHistory_1_0.class, "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // Reading starts at Flags; the identifier that serialize writes first must already be
            // gone from the stream.
            setFlags(HGUtil.readU16(stream));

            setToken(HGUtil.readU16(stream));

            setServiceId(HGUtil.readU32(stream));

            setStartTime(HGUtil.readU32(stream));

            setEndTime(HGUtil.readU32(stream));

            setLastFlushEndTime(HGUtil.readU32(stream));

            super.deserialize(stream);
        }
        catch (RuntimeException ex)
        {
            // Only unchecked exceptions from the reads or the base class are caught. They are
            // logged and rewrapped with the original as the cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex );
            throw new HGBadFormatException( stream, ex.getMessage(), ex );
        }
    }

    public HG_TunerHistory_1_0()
    {
        super( 0x300B7 );
    }


    public String dumpString()
    {
        String retval;

        // dump builds the same text for the debug log, so field changes belong in both methods.
        retval = "IID_HT_TunerHistory_1_0"
        +" Flags=" +  this.getFlags()
        +" Token=" +  this.getToken()
        +" ServiceId=" +  this.getServiceId()
        +" StartTime=" +  this.getStartTime()
        +" EndTime=" +  this.getEndTime()
        +" LastFlushEndTime=" +  this.getLastFlushEndTime()
        ;

        return( retval );
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_TunerHistory_1_0"
        +" Flags=" +  this.getFlags()
        +" Token=" +  this.getToken()
        +" ServiceId=" +  this.getServiceId()
        +" StartTime=" +  this.getStartTime()
        +" EndTime=" +  this.getEndTime()
        +" LastFlushEndTime=" +  this.getLastFlushEndTime()
        );
    }


    /**
     * 0xFFFF is 65535, the largest 16-bit value. Flags and Token start there, ServiceId starts at
     * -1, and the times start at 0 until they are set or deserialized.
     */
    private int m_i32Flags = 0xFFFF;
    private int m_i32Token = 0xFFFF;
    private long m_i64ServiceId = -1;
    private long m_i64StartTime = 0;
    private long m_i64EndTime = 0;
    private long m_i64LastFlushEndTime = 0;


}
