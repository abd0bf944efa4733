/*
 * Holds two app ids, an error value, a reserved value and a sequence number, with the same wire
 * layout as the close socket reply class. The message id comes first, then the four U16 values,
 * the U32 sequence number and the base class part. serialize_ex and deserialize log failures and
 * rethrow them as HGBadFormatException, while serialize lets them pass. dumpString and dump format
 * the fields for logging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

public class HG_HT_SockConnectReply_1_0
    extends HGObjectBase
{
    private int m_i32ControlAppId = 0xFFFF;
    public int getControlAppId()
    {
        return m_i32ControlAppId;
    }
    public void setControlAppId(int i32ControlAppId)
    {
        m_i32ControlAppId = i32ControlAppId;
    }
    
    private int m_i32DataAppId = 0xFFFF;
    public int getDataAppId()
    {
        return m_i32DataAppId;
    }
    public void setDataAppId(int i32DataAppId)
    {
        m_i32DataAppId = i32DataAppId;
    }

    /**
     * Held as int but written with writeU16, the same as Reserved1 and the app ids. It starts at
     * 0xFFFF until set.
     */
    private int m_i32Error = 0xFFFF;
    public int getError()
    {
        return m_i32Error;
    }
    public void setError(int i32Error)
    {
        m_i32Error = i32Error;
    }
    
    private int m_i32Reserved1 = 0xFFFF;
    public int getReserved1()
    {
        return m_i32Reserved1;
    }
    public void setReserved1(int i32Reserved1)
    {
        m_i32Reserved1 = i32Reserved1;
    }
    
    private long m_i64SequenceNum = -1L;
    public long getSequenceNum()
    {
        return m_i64SequenceNum;
    }
    public void setSequenceNum(long i64SequenceNum)
    {
        m_i64SequenceNum = i64SequenceNum;
    }
    
    /**
     * Writes 16 bytes before the base class part, at four bytes per U32 and two per U16: the id,
     * four U16 values, then the sequence number.
     */
    public void serialize(ByteBuffer stream)
    {
        util.hgprotocol.HGUtil.writeU32(stream, getIID());
        util.hgprotocol.HGUtil.writeU16(stream, getControlAppId());
        util.hgprotocol.HGUtil.writeU16(stream, getDataAppId());
        util.hgprotocol.HGUtil.writeU16(stream, getError());
        util.hgprotocol.HGUtil.writeU16(stream, getReserved1());
        util.hgprotocol.HGUtil.writeU32(stream, getSequenceNum());
        super.serialize(stream);
    }

    /**
     * Same bytes as serialize. If the SequenceNum write throws, the logged and rethrown message
     * starts with "HG_HT_SockConnectReply_1_0.SequenceNum: " and includes the stack trace as text.
     */
    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            util.hgprotocol.HGUtil.writeU32(stream, getIID());
            
            s_member = "ControlAppId";
            util.hgprotocol.HGUtil.writeU16(stream, getControlAppId());
            s_member = "DataAppId";
            util.hgprotocol.HGUtil.writeU16(stream, getDataAppId());

            s_member = "Error";
            util.hgprotocol.HGUtil.writeU16(stream, getError());

            s_member = "Reserved1";
            util.hgprotocol.HGUtil.writeU16(stream, getReserved1());

            s_member = "SequenceNum";
            util.hgprotocol.HGUtil.writeU32(stream, getSequenceNum());
        
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_HT_SockConnectReply_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            util.AppLog.instance().warnMsg(null,HG_HT_SockConnectReply_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream,msg);
        }
    }
    
    /**
     * Starts reading at ControlAppId, so the caller must have consumed the id. A RuntimeException
     * is logged and wrapped as cause in HGBadFormatException, and values read before it remain
     * set.
     */
    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try
        {
            setControlAppId(util.hgprotocol.HGUtil.readU16(stream));
            setDataAppId(util.hgprotocol.HGUtil.readU16(stream));
            setError(util.hgprotocol.HGUtil.readU16(stream));
            setReserved1(util.hgprotocol.HGUtil.readU16(stream));
            setSequenceNum(util.hgprotocol.HGUtil.readU32(stream));
            
            super.deserialize(stream);
        }
        catch (RuntimeException x1)
        {
            util.AppLog.instance().warnMsg(null,getClass(), "deserialize", "Caught exception: " + x1);
            throw new HGBadFormatException(stream,x1.getMessage(),x1);
        }
    }
    
    /**
     * Passes 196756 to the base constructor, one above the 196755 used by the connect message
     * class.
     */
    public HG_HT_SockConnectReply_1_0()
    {
        super(196756L);
    }
    
    /**
     * Returns the fields as one line in decimal. dump builds the identical text separately for the
     * debug log, so change both together.
     */
    public String dumpString()
    {
        String retval;
        retval  = "IID_HT_SockConnectReply_1_0";
        retval += " ControlAppId=" + getControlAppId();
        retval += " DataAppId=" + getDataAppId();
        retval += " Error=" + getError();
        retval += " Reserved1=" + getReserved1();
        retval += " SequenceNum=" + getSequenceNum();
        return retval;
    }
    
    public void dump() 
    {
        util.AppLog.instance().debugMsg(null,getClass(),"dump",
            "IID_HT_SockConnectReply_1_0" 
            + " ControlAppId=" + getControlAppId()
            + " DataAppId=" + getDataAppId()
            + " Error=" + getError()
            + " Reserved1=" + getReserved1()
            + " SequenceNum=" + getSequenceNum());
    }
}
