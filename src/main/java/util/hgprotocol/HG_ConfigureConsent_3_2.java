/*
 * Encodes a single 32-bit service ID. serialize writes the IID, the ID and then the base class's
 * content. deserialize reads the ID, with the IID already consumed, before calling the base.
 * serialize_ex adds logged error reporting tagged with the member being written.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConfigureConsent
 */

public class HG_ConfigureConsent_3_2 extends HGObjectBase
{
    /**
     * Kept in a long so an unsigned 32-bit value fits, and stays -1 until set or read.
     */
    private long m_i64ServiceId = -1;
    
    public long getServiceId()
    {
        return m_i64ServiceId;
    }
    
    public void setServiceId(long i64ServiceId)
    {
        m_i64ServiceId = i64ServiceId;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getServiceId());
        super.serialize(stream);
    }
    
    @Override
    public void serialize_ex(java.nio.ByteBuffer stream)
            throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            // s_member changes just before each write, so an error raised inside
            // super.serialize_ex is reported as "super.serialize_ex" rather than as ServiceId.
            s_member = "ServiceId"; HGUtil.writeU32(stream, getServiceId());
            s_member = "super.serialize_ex"; super.serialize_ex(stream);
        }
        catch (Exception e) {
            String msg = "HG_ConfigureConsent_3_2." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConfigureConsent_3_2.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            setServiceId(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConfigureConsent_3_2()
    {
        super(1693L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HG_ConfigureConsent_3_2 ServiceId=" + getServiceId();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ConfigureConsent_3_2 ServiceId=" + getServiceId());
    }
    
}
