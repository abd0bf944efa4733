/*
 * Holds two app ids and a sequence number and converts them to and from a ByteBuffer. serialize
 * and serialize_ex write the message id, both U16 app ids, the U32 sequence number and then the
 * base class part. deserialize reads the same fields in that order, starting after the id, then
 * hands the rest to the base class. serialize_ex and deserialize log failures and rethrow them as
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

public class HG_HT_SockCloseSocket_1_0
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
     * Starts at -1 until set. It is the only field here written with writeU32.
     */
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
     * Writes one U32 id, two U16 app ids and one U32 sequence number: 12 bytes at four and two
     * bytes apiece, then the base class part. Exceptions from the helpers are not caught.
     */
    public void serialize(ByteBuffer stream)
    {
        util.hgprotocol.HGUtil.writeU32(stream, getIID());
        util.hgprotocol.HGUtil.writeU16(stream, getControlAppId());
        util.hgprotocol.HGUtil.writeU16(stream, getDataAppId());
        util.hgprotocol.HGUtil.writeU32(stream, getSequenceNum());
        super.serialize(stream);
    }

    /**
     * Writes the same bytes as serialize, setting s_member before each write so a failure names
     * its field. The warning message and the HGBadFormatException carry the stack trace as text.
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

            s_member = "SequenceNum";
            util.hgprotocol.HGUtil.writeU32(stream, getSequenceNum());
        
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_HT_SockCloseSocket_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            util.AppLog.instance().warnMsg(null,HG_HT_SockCloseSocket_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream,msg);
        }
    }
    
    /**
     * The stream must already be past the message id. A RuntimeException from any read is logged
     * and rethrown as HGBadFormatException with it as cause, and fields read before it stay set.
     */
    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try
        {
            setControlAppId(util.hgprotocol.HGUtil.readU16(stream));
            setDataAppId(util.hgprotocol.HGUtil.readU16(stream));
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
     * 196757 goes to the base constructor, distinct from the numbers used by the other classes
     * shown.
     */
    public HG_HT_SockCloseSocket_1_0()
    {
        super(196757L);
    }
    
    /**
     * The label written here, IID_HT_SockClientCloseSocket_1_0, is the text log searches must
     * match. dump writes the same label and fields at debug level.
     */
    public String dumpString()
    {
        String retval;
        retval  = "IID_HT_SockClientCloseSocket_1_0";
        retval += " ControlAppId=" + getControlAppId();
        retval += " DataAppId=" + getDataAppId();
        retval += " SequenceNum=" + getSequenceNum();
        return retval;
    }
    
    public void dump() 
    {
        util.AppLog.instance().debugMsg(null,getClass(),"dump",
            "IID_HT_SockClientCloseSocket_1_0" 
            + " ControlAppId=" + getControlAppId()
            + " DataAppId=" + getDataAppId()
            + " SequenceNum=" + getSequenceNum());
    }
}
