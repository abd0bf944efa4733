/*
 * Carries the reply to a host-name lookup and moves it between fields and a ByteBuffer: a client
 * handle, the resolved host address, an error code, a reserved word and a sequence number. The
 * handle, address and sequence number are longs written with writeU32, and the error and reserved
 * word are ints written with writeU16. serialize and serialize_ex write the IID, the five fields
 * and then the base class part. deserialize reads the five fields in that order, beginning after
 * the IID. serialize_ex and deserialize log a warning and rethrow failures as
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

//
// SockGetHostByNameReply msg
// HGobject IID	: 0x0003009D
//
public class HG_HT_SockGetHostByNameReply_1_0
    extends HGObjectBase
{
    // some handle used to match response with requests
    public long getCliHndl()
    {
        return m_i64CliHndl;
    }
    public void setCliHndl(long i64CliHndl)
    {
        this.m_i64CliHndl = i64CliHndl;
    }
    /**
     * The long fields default to -1L and the int fields to 0xFFFF until they are set or
     * deserialized.
     */
    private long m_i64CliHndl = -1L;

    // Returned host address
    public long getHostAddr()
    {
        return m_i64HostAddr;
    }
    public void setHostAddr(long i64HostAddr)
    {
        this.m_i64HostAddr = i64HostAddr;
    }
    private long m_i64HostAddr = -1L;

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

    // For alignment purposes
    public int getReserved1()
    {
        return m_i32Reserved1;
    }
    public void setReserved1(int i32Reserved1)
    {
        this.m_i32Reserved1 = i32Reserved1;
    }
    private int m_i32Reserved1 = 0xFFFF;

    // some handle used to match response with requests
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
        // This order is the wire layout, CliHndl, HostAddr, Error, Reserved1, SequenceNum, and
        // deserialize matches it field for field.
        HGUtil.writeU32(stream, this.getIID());
        HGUtil.writeU32(stream, this.getCliHndl());
        HGUtil.writeU32(stream, this.getHostAddr());
        HGUtil.writeU16(stream, this.getError());
        HGUtil.writeU16(stream, this.getReserved1());
        HGUtil.writeU32(stream, this.getSequenceNum());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        // s_member names the last field begun, so a failure while writing HostAddr gives a message
        // starting HG_HT_SockGetHostByNameReply_1_0.HostAddr, followed by the stack trace.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, this.getIID());
            s_member = "CliHndl";
            HGUtil.writeU32(stream, this.getCliHndl());
            s_member = "HostAddr";
            HGUtil.writeU32(stream, this.getHostAddr());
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
            String msg = "HG_HT_SockGetHostByNameReply_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_HT_SockGetHostByNameReply_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // Reading starts at CliHndl because the IID is not consumed here, so the caller must
            // have read it first.
            this.setCliHndl(HGUtil.readU32(stream));
            this.setHostAddr(HGUtil.readU32(stream));
            this.setError(HGUtil.readU16(stream));
            this.setReserved1(HGUtil.readU16(stream));
            this.setSequenceNum(HGUtil.readU32(stream));
            super.deserialize(stream);
            return;
        }
        catch(RuntimeException e)
        {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            // The message and cause of the runtime exception are carried into
            // HGBadFormatException, so callers see a single failure type from this method.
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_HT_SockGetHostByNameReply_1_0()
    {
        // 196765 equals 0x3009D, the IID for this reply.
        super(196765L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HT_SockGetHostByNameReply_1_0 " + "CliHndl=" + this.getCliHndl() + " " + "HostAddr=" + this.getHostAddr() + " " + "Error=" + this.getError() + " " + "Reserved1=" + this.getReserved1() + " " + "SequenceNum=" + this.getSequenceNum();
        return retval;
    }

    @Override
    public void dump()
    {
        // Logs at debug level the same text dumpString returns, built separately, so a change to
        // one must be copied to the other.
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_SockGetHostByNameReply_1_0 " + "CliHndl=" + this.getCliHndl() + " " + "HostAddr=" + this.getHostAddr() + " " + "Error=" + this.getError() + " " + "Reserved1=" + this.getReserved1() + " " + "SequenceNum=" + this.getSequenceNum());
    }
}
