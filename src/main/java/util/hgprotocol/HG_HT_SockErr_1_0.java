/*
 * Holds a socket error message with two application IDs, an error code and a reserved word, and
 * converts it to and from a ByteBuffer. serialize and serialize_ex write the IID, then the four
 * fields with writeU16, then the base class part. deserialize reads the same fields in the same
 * order but starts after the IID. serialize_ex and deserialize log a warning and rethrow failures
 * as HGBadFormatException, while serialize lets exceptions escape.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

//
// SockErr msg
// HGobject IID	: 0x0003009F
//
public class HG_HT_SockErr_1_0
    extends HGObjectBase
{
    // Control application ID
    public int getControlAppId()
    {
        return m_i32ControlAppId;
    }
    public void setControlAppId(int i32ControlAppId)
    {
        this.m_i32ControlAppId = i32ControlAppId;
    }
    /**
     * Each int field holds 0xFFFF until a setter or deserialize replaces it, so an unfilled
     * message still serializes with that value in every field.
     */
    private int m_i32ControlAppId = 0xFFFF;

    // Server supplied application ID
    public int getDataAppId()
    {
        return m_i32DataAppId;
    }
    public void setDataAppId(int i32DataAppId)
    {
        this.m_i32DataAppId = i32DataAppId;
    }
    private int m_i32DataAppId = 0xFFFF;

    // Error code
    public int getError()
    {
        return m_i32Error;
    }
    public void setError(int i32Error)
    {
        this.m_i32Error = i32Error;
    }
    private int m_i32Error = 0xFFFF;

    // Just to align the record
    public int getReserved1()
    {
        return m_i32Reserved1;
    }
    public void setReserved1(int i32Reserved1)
    {
        this.m_i32Reserved1 = i32Reserved1;
    }
    private int m_i32Reserved1 = 0xFFFF;

    @Override
    public void serialize(ByteBuffer stream)
    {
        // The IID goes first and the base class part last; deserialize expects exactly this field
        // order after the IID, so any reorder here must be mirrored there.
        HGUtil.writeU32(stream, this.getIID());
        HGUtil.writeU16(stream, this.getControlAppId());
        HGUtil.writeU16(stream, this.getDataAppId());
        HGUtil.writeU16(stream, this.getError());
        HGUtil.writeU16(stream, this.getReserved1());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        // s_member is advanced before each write so the exception message names the field in
        // progress; an exception while writing the error code yields a message starting
        // HG_HT_SockErr_1_0.Error.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, this.getIID());
            s_member = "ControlAppId";
            HGUtil.writeU16(stream, this.getControlAppId());
            s_member = "DataAppId";
            HGUtil.writeU16(stream, this.getDataAppId());
            s_member = "Error";
            HGUtil.writeU16(stream, this.getError());
            s_member = "Reserved1";
            HGUtil.writeU16(stream, this.getReserved1());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        }
        catch (Exception e)
        {
            String msg = "HG_HT_SockErr_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            // The full stack trace is appended, so both the logged warning and the thrown
            // HGBadFormatException show where the failure arose.
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_HT_SockErr_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        // No IID is read here, unlike in serialize, so the stream must already be positioned just
        // past it.
        try
        {
            this.setControlAppId(HGUtil.readU16(stream));
            this.setDataAppId(HGUtil.readU16(stream));
            this.setError(HGUtil.readU16(stream));
            this.setReserved1(HGUtil.readU16(stream));
            super.deserialize(stream);
            return;
        }
        catch(RuntimeException e)
        {
            // Only runtime exceptions, such as a buffer running out mid-field, are wrapped, and
            // the original is kept as the cause.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_HT_SockErr_1_0()
    {
        // 196767 is 0x3009F, the IID that identifies this message.
        super(196767L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HT_SockErr_1_0 " + "ControlAppId=" + this.getControlAppId() + " " + "DataAppId=" + this.getDataAppId() + " " + "Error=" + this.getError() + " " + "Reserved1=" + this.getReserved1();
        return retval;
    }

    @Override
    public void dump()
    {
        // Logs the same text dumpString returns, but builds it separately, so a field change must
        // be made in both.
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_SockErr_1_0 " + "ControlAppId=" + this.getControlAppId() + " " + "DataAppId=" + this.getDataAppId() + " " + "Error=" + this.getError() + " " + "Reserved1=" + this.getReserved1());
    }
}
