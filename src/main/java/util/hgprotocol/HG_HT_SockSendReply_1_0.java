/*
 * Holds the reply to a send and converts it to and from a ByteBuffer: two application IDs, the
 * number of octets reported sent, an error code, a reserved word and the sequence number of the
 * send. The IDs, error and reserved word are written with writeU16, and the byte count and
 * sequence number with writeU32, in a fixed order followed by the base class part. deserialize
 * reads the same order but starts after the IID, which serialize writes first. serialize_ex and
 * deserialize log a warning and rethrow any failure as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

//
// SockSendReply msg
// HGobject IID	: 0x0003009A
//
public class HG_HT_SockSendReply_1_0
    extends HGObjectBase
{
    // Client supplied application ID
    public int getControlAppId()
    {
        return m_i32ControlAppId;
    }
    public void setControlAppId(int i32ControlAppId)
    {
        this.m_i32ControlAppId = i32ControlAppId;
    }
    /**
     * The int fields default to 0xFFFF and the long fields to -1L until they are set or
     * deserialized.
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

    // Num octets actually sent
    public long getNumBytes()
    {
        return m_i64NumBytes;
    }
    public void setNumBytes(long i64NumBytes)
    {
        this.m_i64NumBytes = i64NumBytes;
    }
    private long m_i64NumBytes = -1L;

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

    // The seq num supplied by the send msg
    public long getSequenceNum()
    {
        return m_i64SequenceNum;
    }
    public void setSequenceNum(long i64SequenceNum)
    {
        this.m_i64SequenceNum = i64SequenceNum;
    }
    private long m_i64SequenceNum = -1L;

    @Override
    public void serialize(ByteBuffer stream)
    {
        // The wire order is ControlAppId, DataAppId, NumBytes, Error, Reserved1, SequenceNum, then
        // the base class part, and deserialize must read in exactly this order.
        HGUtil.writeU32(stream, this.getIID());
        HGUtil.writeU16(stream, this.getControlAppId());
        HGUtil.writeU16(stream, this.getDataAppId());
        HGUtil.writeU32(stream, this.getNumBytes());
        HGUtil.writeU16(stream, this.getError());
        HGUtil.writeU16(stream, this.getReserved1());
        HGUtil.writeU32(stream, this.getSequenceNum());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        // s_member is updated before each write, so a failure writing NumBytes produces a message
        // starting HG_HT_SockSendReply_1_0.NumBytes, followed by the stack trace.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, this.getIID());
            s_member = "ControlAppId";
            HGUtil.writeU16(stream, this.getControlAppId());
            s_member = "DataAppId";
            HGUtil.writeU16(stream, this.getDataAppId());
            s_member = "NumBytes";
            HGUtil.writeU32(stream, this.getNumBytes());
            s_member = "Error";
            HGUtil.writeU16(stream, this.getError());
            s_member = "Reserved1";
            HGUtil.writeU16(stream, this.getReserved1());
            s_member = "SequenceNum";
            HGUtil.writeU32(stream, this.getSequenceNum());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        }
        catch (Exception e)
        {
            String msg = "HG_HT_SockSendReply_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_HT_SockSendReply_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // The IID is not read here, so the stream must already sit just past it.
            this.setControlAppId(HGUtil.readU16(stream));
            this.setDataAppId(HGUtil.readU16(stream));
            this.setNumBytes(HGUtil.readU32(stream));
            this.setError(HGUtil.readU16(stream));
            this.setReserved1(HGUtil.readU16(stream));
            this.setSequenceNum(HGUtil.readU32(stream));
            super.deserialize(stream);
            return;
        }
        catch(RuntimeException e)
        {
            // Only runtime exceptions are caught here; each is logged and wrapped with its message
            // and cause.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_HT_SockSendReply_1_0()
    {
        // 196762 is 0x3009A, this reply's IID.
        super(196762L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HT_SockSendReply_1_0 " + "ControlAppId=" + this.getControlAppId() + " " + "DataAppId=" + this.getDataAppId() + " " + "NumBytes=" + this.getNumBytes() + " " + "Error=" + this.getError() + " " + "Reserved1=" + this.getReserved1() + " " + "SequenceNum=" + this.getSequenceNum();
        return retval;
    }

    @Override
    public void dump()
    {
        // Logs at debug level the same text dumpString returns, built separately, so a field
        // change needs editing in both.
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_SockSendReply_1_0 " + "ControlAppId=" + this.getControlAppId() + " " + "DataAppId=" + this.getDataAppId() + " " + "NumBytes=" + this.getNumBytes() + " " + "Error=" + this.getError() + " " + "Reserved1=" + this.getReserved1() + " " + "SequenceNum=" + this.getSequenceNum());
    }
}
