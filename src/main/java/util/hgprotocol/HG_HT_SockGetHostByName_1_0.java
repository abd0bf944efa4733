/*
 * Represents a host-name lookup request made of a client handle, a sequence number and a
 * variable-length byte array holding the name, exchanged with a ByteBuffer. The name is stored as
 * raw bytes, and the short[] accessors convert to and from unsigned values. On the wire the handle
 * and sequence number come first, then a length, the name bytes and a fillTo4 step, then the base
 * class part. deserialize mirrors this with a bounded length read and alignTo4. Failures in
 * serialize_ex and deserialize are logged and rethrown as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

//
// SockGetHostByName msg
// HGobject IID	: 0x0003009C
//
public class HG_HT_SockGetHostByName_1_0
    extends HGObjectBase
{
    // ASCII string used to resolve host name
    public byte[] gethostname_raw()
    {
        // Returns the stored array itself, so changes the caller makes to it change this message.
        return m_i8hostname;
    }

    /**
     * Each byte is widened as unsigned, so 0x80..0xFF stay positive; for example 0xC3 gives 195.
     * Null stays null.
     */
    public short[] gethostname()
    {
        if (null == m_i8hostname)
            return null;

        short[] retval = new short[m_i8hostname.length];
        for (int i=0;i<retval.length;i++)
            retval[i] = (short)(m_i8hostname[i] & 0xFF);
        return retval;
    }

    /**
     * Stores the given array without copying it; null is accepted here but makes a later
     * serialization fail.
     */
    public void sethostname_raw(byte[] i8hostname)
    {
        this.m_i8hostname = i8hostname;
    }

    /**
     * Keeps only the low 8 bits of each value, so 0x1C3 becomes 0xC3 and reads back as 195; a null
     * argument throws NullPointerException.
     */
    public void sethostname(short[] i16hostname)
    {
        this.m_i8hostname = new byte[i16hostname.length];
        for (int i=0;i<i16hostname.length;i++)
            this.m_i8hostname[i] = (byte)i16hostname[i];
    }
    /**
     * Starts as null, so a name must be set before serialize or serialize_ex is called.
     */
    private byte[] m_i8hostname = null;

    // some handle used to match response with requests
    public long getCliHndl()
    {
        return m_i64CliHndl;
    }
    public void setCliHndl(long i64CliHndl)
    {
        this.m_i64CliHndl = i64CliHndl;
    }
    private long m_i64CliHndl = -1L;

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
        HGUtil.writeU32(stream, this.getIID());
        HGUtil.writeU32(stream, this.getCliHndl());
        HGUtil.writeU32(stream, this.getSequenceNum());
        // The length prefix is the array length and the name bytes follow one at a time; fillTo4
        // runs after them, and deserialize calls alignTo4 at the same point, so the two must stay
        // paired.
        HGUtil.writeU32(stream, m_i8hostname.length);
        for (int i=0;i<m_i8hostname.length;i++)
            HGUtil.writeByte(stream, this.gethostname_raw()[i]);
        HGUtil.fillTo4(stream);
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, this.getIID());
            s_member = "CliHndl";
            HGUtil.writeU32(stream, this.getCliHndl());
            s_member = "SequenceNum";
            HGUtil.writeU32(stream, this.getSequenceNum());
            // A null name fails at this step, so the error message is labelled hostname.
            s_member = "hostname";
            HGUtil.writeU32(stream, m_i8hostname.length);
            for (int i=0;i<m_i8hostname.length;i++)
                HGUtil.writeByte(stream, this.gethostname_raw()[i]);
            s_member = "fillTo4";
            HGUtil.fillTo4(stream);
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        }
        catch (Exception e)
        {
            String msg = "HG_HT_SockGetHostByName_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_HT_SockGetHostByName_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            this.setCliHndl(HGUtil.readU32(stream));
            this.setSequenceNum(HGUtil.readU32(stream));
            // The count is checked against the bytes left before any allocation, so a corrupt
            // count of 5000 with 20 bytes remaining throws BufferUnderflowException, which the
            // catch turns into HGBadFormatException; passing the check also keeps the int cast in
            // range.
            long count = HGUtil.readU32(stream);
            if (count < 0 || count > stream.remaining())
                throw new BufferUnderflowException();
            int iCount = (int)count;
            m_i8hostname = new byte[iCount];
            for (int i=0;i<iCount;i++)
                m_i8hostname[i] = HGUtil.readByte(stream);
            HGUtil.alignTo4(stream);
            super.deserialize(stream);
            return;
        }
        catch(RuntimeException e)
        {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_HT_SockGetHostByName_1_0()
    {
        // 196764 is 0x3009C, this request's IID.
        super(196764L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HT_SockClientGetHostByName_1_0 " + "CliHndl=" + this.getCliHndl() + " " + "SequenceNum=" + this.getSequenceNum();
        // The name is printed through gethostname, so its bytes appear as unsigned values.
        retval += " " + HGUtil.pp(this.gethostname(), "hostname");
        return retval;
    }

    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_SockClientGetHostByName_1_0 " + "CliHndl=" + this.getCliHndl() + " " + "SequenceNum=" + this.getSequenceNum() + " " + HGUtil.pp(this.gethostname(), "hostname"));
    }
}
