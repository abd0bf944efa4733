/*
 * Holds the settings of one client socket connect message and converts them to and from a
 * ByteBuffer in one fixed field order. Callers fill the fields with the setters, then call
 * serialize or serialize_ex to write the message id, every field, and finally the base class
 * content. On the receiving side, deserialize reads the same fields back in the same order and
 * then hands the rest of the buffer to the base class. serialize_ex and deserialize log a warning
 * and rethrow failures as HGBadFormatException, while serialize lets exceptions pass. dumpString
 * and dump render the same fields as one text line for logging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/**
 * Every field below has a getter and a setter that store the value unchanged with no range check.
 * The wire width is applied only when serialize hands the value to a write helper.
 */
public class HG_HT_SockClientConnect_1_0
    extends HGObjectBase
{
    /**
     * Written and read with the U16 helpers. Starts at 0xFFFF (65535) until a setter or
     * deserialize replaces it. DataAppId below behaves the same way.
     */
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
     * This field and the twelve long fields after it each start at -1 and go through writeU32 and
     * readU32. They are held as long, so the readU32 results pass straight into the setters.
     */
    private long m_i64SockStreamType = -1L;
    public long getSockStreamType()
    {
        return m_i64SockStreamType;
    }
    public void setSockStreamType(long i64SockStreamType)
    {
        m_i64SockStreamType = i64SockStreamType;
    }
    
    private long m_i64SinPort = -1L;
    public long getSinPort()
    {
        return m_i64SinPort;
    }
    public void setSinPort(long i64SinPort)
    {
        m_i64SinPort = i64SinPort;
    }
    
    private long m_i64SinAddr = -1L;
    public long getSinAddr()
    {
        return m_i64SinAddr;
    }
    public void setSinAddr(long i64SinAddr)
    {
        m_i64SinAddr = i64SinAddr;
    }
    
    private long m_i64ResetFlag = -1L;
    public long getResetFlag()
    {
        return m_i64ResetFlag;
    }
    public void setResetFlag(long i64ResetFlag)
    {
        m_i64ResetFlag = i64ResetFlag;
    }
    
    private long m_i64SendBufSize = -1L;
    public long getSendBufSize()
    {
        return m_i64SendBufSize;
    }
    public void setSendBufSize(long i64SendBufSize)
    {
        m_i64SendBufSize = i64SendBufSize;
    }
    
    private long m_i64RcvBufSize = -1L;
    public long getRcvBufSize()
    {
        return m_i64RcvBufSize;
    }
    public void setRcvBufSize(long i64RcvBufSize)
    {
        m_i64RcvBufSize = i64RcvBufSize;
    }
    
    private long m_i64SoLinger = -1L;
    public long getSoLinger()
    {
        return m_i64SoLinger;
    }
    public void setSoLinger(long i64SoLinger)
    {
        m_i64SoLinger = i64SoLinger;
    }
    
    private long m_i64Sotimeout = -1L;
    public long getSotimeout()
    {
        return m_i64Sotimeout;
    }
    public void setSotimeout(long i64Sotimeout)
    {
        m_i64Sotimeout = i64Sotimeout;
    }
    
    private long m_i64KeepAlive = -1L;
    public long getKeepAlive()
    {
        return m_i64KeepAlive;
    }
    public void setKeepAlive(long i64KeepAlive)
    {
        m_i64KeepAlive = i64KeepAlive;
    }
    
    private long m_i64OOBInline = -1L;
    public long getOOBInline()
    {
        return m_i64OOBInline;
    }
    public void setOOBInline(long i64OOBInline)
    {
        m_i64OOBInline = i64OOBInline;
    }
    
    private long m_i64ReUseAddr = -1L;
    public long getReUseAddr()
    {
        return m_i64ReUseAddr;
    }
    public void setReUseAddr(long i64ReUseAddr)
    {
        m_i64ReUseAddr = i64ReUseAddr;
    }
    
    private long m_i64TcpNoDelay = -1L;
    public long getTcpNoDelay()
    {
        return m_i64TcpNoDelay;
    }
    public void setTcpNoDelay(long i64TcpNoDelay)
    {
        m_i64TcpNoDelay = i64TcpNoDelay;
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
     * Writes the message id, then the two U16 app ids, then the 13 long fields in declaration
     * order with writeU32, then whatever the base class adds. At four bytes per U32 and two per
     * U16 that is 60 bytes before the base class part. Nothing is caught here, so any exception
     * from the write helpers reaches the caller unwrapped.
     */
    public void serialize(ByteBuffer stream)
    {
        // The id is written first, but deserialize never reads it, so the code that receives the
        // buffer must consume the id before calling deserialize.
        util.hgprotocol.HGUtil.writeU32(stream, getIID());
        util.hgprotocol.HGUtil.writeU16(stream, getControlAppId());
        util.hgprotocol.HGUtil.writeU16(stream, getDataAppId());
        
        util.hgprotocol.HGUtil.writeU32(stream, getSockStreamType());
        
        util.hgprotocol.HGUtil.writeU32(stream, getSinPort());
        util.hgprotocol.HGUtil.writeU32(stream, getSinAddr());
        util.hgprotocol.HGUtil.writeU32(stream, getResetFlag());
        util.hgprotocol.HGUtil.writeU32(stream, getSendBufSize());
        util.hgprotocol.HGUtil.writeU32(stream, getRcvBufSize());
        util.hgprotocol.HGUtil.writeU32(stream, getSoLinger());
        util.hgprotocol.HGUtil.writeU32(stream, getSotimeout());
        util.hgprotocol.HGUtil.writeU32(stream, getKeepAlive());
        util.hgprotocol.HGUtil.writeU32(stream, getOOBInline());
        util.hgprotocol.HGUtil.writeU32(stream, getReUseAddr());
        util.hgprotocol.HGUtil.writeU32(stream, getTcpNoDelay());
        
        util.hgprotocol.HGUtil.writeU32(stream, getSequenceNum());
        
        // Base class content goes last. deserialize also calls super.deserialize last, so both
        // sides stay aligned.
        super.serialize(stream);
    }

    /**
     * Writes exactly the same bytes as serialize, but updates s_member before each write. When
     * anything in the try block throws, the warning and the HGBadFormatException name the member
     * being written; for example, a failing SinAddr write is reported as
     * "HG_HT_SockClientConnect_1_0.SinAddr: " followed by the exception text.
     */
    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        // Starts at getIID because the id is written first. Any field added below needs its own
        // s_member assignment before its write, or its failures are reported under the previous
        // name.
        String s_member = "getIID";
        try
        {
            util.hgprotocol.HGUtil.writeU32(stream, getIID());
            
            s_member = "ControlAppId";
            util.hgprotocol.HGUtil.writeU16(stream, getControlAppId());
            s_member = "DataAppId";
            util.hgprotocol.HGUtil.writeU16(stream, getDataAppId());
        
            s_member = "SockStreamType";
            util.hgprotocol.HGUtil.writeU32(stream, getSockStreamType());
        
            s_member = "SinPort";
            util.hgprotocol.HGUtil.writeU32(stream, getSinPort());
            s_member = "SinAddr";
            util.hgprotocol.HGUtil.writeU32(stream, getSinAddr());
            s_member = "ResetFlag";
            util.hgprotocol.HGUtil.writeU32(stream, getResetFlag());
            s_member = "SendBufSize";
            util.hgprotocol.HGUtil.writeU32(stream, getSendBufSize());
            s_member = "RcvBufSize";
            util.hgprotocol.HGUtil.writeU32(stream, getRcvBufSize());
            s_member = "SoLinger";
            util.hgprotocol.HGUtil.writeU32(stream, getSoLinger());
            s_member = "Sotimeout";
            util.hgprotocol.HGUtil.writeU32(stream, getSotimeout());
            s_member = "KeepAlive";
            util.hgprotocol.HGUtil.writeU32(stream, getKeepAlive());
            s_member = "OOBInline";
            util.hgprotocol.HGUtil.writeU32(stream, getOOBInline());
            s_member = "ReUseAddr";
            util.hgprotocol.HGUtil.writeU32(stream, getReUseAddr());
            s_member = "TcpNoDelay";
            util.hgprotocol.HGUtil.writeU32(stream, getTcpNoDelay());
        
            s_member = "SequenceNum";
            util.hgprotocol.HGUtil.writeU32(stream, getSequenceNum());
        
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            // Catching Exception also covers checked exceptions from super.serialize_ex. The full
            // stack trace is appended to the message, logged as a warning, and carried in the new
            // exception only as text, since no cause is passed.
            String msg = "HG_HT_SockClientConnect_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            util.AppLog.instance().warnMsg(null,HG_HT_SockClientConnect_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream,msg);
        }
    }
    
    /**
     * Reads fields in the same order serialize writes them, starting at ControlAppId, so the
     * stream position must already be past the message id. Only RuntimeException is caught; it is
     * logged and rethrown as HGBadFormatException with the original as cause and its message
     * reused. A failure part way through leaves the fields read so far already set on this object.
     */
    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try
        {
            // Field order here must match serialize, serialize_ex, dumpString and dump, so any
            // added or moved field has to be changed in all five places.
            setControlAppId(util.hgprotocol.HGUtil.readU16(stream));
            setDataAppId(util.hgprotocol.HGUtil.readU16(stream));
            
            setSockStreamType(util.hgprotocol.HGUtil.readU32(stream));
            
            setSinPort(util.hgprotocol.HGUtil.readU32(stream));
            setSinAddr(util.hgprotocol.HGUtil.readU32(stream));
            setResetFlag(util.hgprotocol.HGUtil.readU32(stream));
            setSendBufSize(util.hgprotocol.HGUtil.readU32(stream));
            setRcvBufSize(util.hgprotocol.HGUtil.readU32(stream));
            setSoLinger(util.hgprotocol.HGUtil.readU32(stream));
            setSotimeout(util.hgprotocol.HGUtil.readU32(stream));
            setKeepAlive(util.hgprotocol.HGUtil.readU32(stream));
            setOOBInline(util.hgprotocol.HGUtil.readU32(stream));
            setReUseAddr(util.hgprotocol.HGUtil.readU32(stream));
            setTcpNoDelay(util.hgprotocol.HGUtil.readU32(stream));
            
            setSequenceNum(util.hgprotocol.HGUtil.readU32(stream));
            
            // The base class reads whatever follows SequenceNum. Exceptions it throws that are not
            // RuntimeException are not caught here and reach the caller as thrown.
            super.deserialize(stream);
        }
        catch (RuntimeException x1)
        {
            util.AppLog.instance().warnMsg(null,getClass(), "deserialize", "Caught exception: " + x1);
            throw new HGBadFormatException(stream,x1.getMessage(),x1);
        }
    }
    
    /**
     * Passes 196755 to the base constructor. The other classes shown pass 196756, 196757 and
     * 196758, so each is built with a distinct number.
     */
    public HG_HT_SockClientConnect_1_0()
    {
        super(196755L);
    }
    
    /**
     * Builds one line such as "IID_HT_SockClientConnect_1_0 ControlAppId=65535 ... SequenceNum=-1"
     * with values in decimal, so unset long fields show as -1 and unset app ids as 65535.
     */
    public String dumpString()
    {
        String retval;
        retval  = "IID_HT_SockClientConnect_1_0";
        retval += " ControlAppId=" + getControlAppId();
        retval += " DataAppId=" + getDataAppId();

        retval += " SockStreamType=" + getSockStreamType();
    
        retval += " SinPort=" + getSinPort(); 
        retval += " SinAddr=" + getSinAddr();
        retval += " ResetFlag=" + getResetFlag();
        retval += " SendBufSize=" + getSendBufSize();
        retval += " RcvBufSize=" + getRcvBufSize();
        retval += " SoLinger=" + getSoLinger();
        retval += " Sotimeout=" + getSotimeout();
        retval += " KeepAlive=" + getKeepAlive();
        retval += " OOBInline=" + getOOBInline();
        retval += " ReUseAddr=" + getReUseAddr();
        retval += " TcpNoDelay=" + getTcpNoDelay();
            
        retval += " SequenceNum=" + getSequenceNum();
        
        return retval;
    }
    
    /**
     * Logs the same text as dumpString at debug level but builds it separately, so a field added
     * to one must be added to the other.
     */
    public void dump() 
    {
        util.AppLog.instance().debugMsg(null,getClass(),"dump",
            "IID_HT_SockClientConnect_1_0" 
            + " ControlAppId=" + getControlAppId()
            + " DataAppId=" + getDataAppId()
            
            + " SockStreamType=" + getSockStreamType()
        
            + " SinPort=" + getSinPort()
            + " SinAddr=" + getSinAddr()
            + " ResetFlag=" + getResetFlag()
            + " SendBufSize=" + getSendBufSize()
            + " RcvBufSize=" + getRcvBufSize()
            + " SoLinger=" + getSoLinger()
            + " Sotimeout=" + getSotimeout()
            + " KeepAlive=" + getKeepAlive()
            + " OOBInline=" + getOOBInline()
            + " ReUseAddr=" + getReUseAddr()
            + " TcpNoDelay=" + getTcpNoDelay()

            + " SequenceNum=" + getSequenceNum()
            );
    }
}
