/*
 * Holds two 32-bit colors and a message string, and encodes them after the IID, ahead of the
 * HGObjectBase content. The string is written with writeSTRING after both colors, and deserialize
 * reads the same sequence with the IID already consumed. serialize_ex repeats serialize's writes
 * but logs and wraps failures, tagged with the member being written.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConfigureDisplay
 */

public class HG_ConfigureDisplay_3_2 extends HGObjectBase
{
    /**
     * The colors are kept in longs so an unsigned 32-bit read fits, and each starts at -1.
     */
    private long m_i64ForegroundColor = -1;
    private long m_i64BackgroundColor = -1;
    /**
     * The message starts as an empty string rather than null, and the setter stores whatever it is
     * given without a check.
     */
    private String m_sAcceptanceMsg = "";
    
    public long getForegroundColor()
    {
        return m_i64ForegroundColor;
    }
    
    public void setForegroundColor(long i64ForegroundColor)
    {
        m_i64ForegroundColor = i64ForegroundColor;
    }
    
    public long getBackgroundColor()
    {
        return m_i64BackgroundColor;
    }
    
    public void setBackgroundColor(long i64BackgroundColor)
    {
        m_i64BackgroundColor = i64BackgroundColor;
    }
    
    public String getAcceptanceMsg()
    {
        return m_sAcceptanceMsg;
    }
    
    public void setAcceptanceMsg(String sAcceptanceMsg)
    {
        m_sAcceptanceMsg = sAcceptanceMsg;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getForegroundColor());
        HGUtil.writeU32(stream, getBackgroundColor());
        // The message comes after both colors; deserialize must read it in this same position,
        // before handing off to the base class.
        HGUtil.writeSTRING(stream, getAcceptanceMsg());
        super.serialize(stream);
    }
    
    @Override
    public void serialize_ex(java.nio.ByteBuffer stream)
            throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            s_member = "ForegroundColor"; HGUtil.writeU32(stream, getForegroundColor());
            s_member = "BackgroundColor"; HGUtil.writeU32(stream, getBackgroundColor());
            // A failure writing the message gives text starting
            // "HG_ConfigureDisplay_3_2.AcceptanceMsg: ", followed by the exception and its stack
            // trace.
            s_member = "AcceptanceMsg";   HGUtil.writeSTRING(stream, getAcceptanceMsg());
            s_member = "super.serialize_ex"; super.serialize_ex(stream);
        }
        catch (Exception e) {
            String msg = "HG_ConfigureDisplay_3_2." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConfigureDisplay_3_2.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            setForegroundColor(HGUtil.readU32(stream));
            setBackgroundColor(HGUtil.readU32(stream));
            // The string is read last among this class's fields, matching where serialize wrote
            // it.
            setAcceptanceMsg(HGUtil.readSTRING(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConfigureDisplay_3_2()
    {
        super(1694L);
    }

    @Override
    public String dumpString()
    {
        // The message is concatenated unquoted, so a null message would appear as "null".
        String retval = "IID_HG_ConfigureDisplay_3_2 ForegroundColor=" + getForegroundColor() + " BackgroundColor=" + getBackgroundColor() + " AcceptanceMsg=" + getAcceptanceMsg();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ConfigureDisplay_3_2 ForegroundColor=" + getForegroundColor() + " BackgroundColor=" + getBackgroundColor() + " AcceptanceMsg=" + getAcceptanceMsg());
    }
    
}
