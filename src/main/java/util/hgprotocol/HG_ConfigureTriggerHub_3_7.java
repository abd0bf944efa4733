/*
 * Encodes three 32-bit values, a service ID, an IP address and a port, after the IID and before
 * the HGObjectBase content. All three fields are written and read with the U32 helpers, and the
 * port is held in a long. deserialize expects the IID to be consumed already, and serialize_ex
 * adds logged error reporting that names the member being written.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConfigureTriggerHub
 */

public class HG_ConfigureTriggerHub_3_7 extends HGObjectBase
{
    /**
     * All fields are longs starting at -1, so an unsigned 32-bit read fits in each.
     */
    private long m_i64ServiceId = -1;
    private long m_i64IPAddress = -1;
    private long m_i64Port = -1;
    
    public long getServiceId()
    {
        return m_i64ServiceId;
    }
    
    public void setServiceId(long i64ServiceId)
    {
        m_i64ServiceId = i64ServiceId;
    }
    
    public long getIPAddress()
    {
        return m_i64IPAddress;
    }
    
    public void setIPAddress(long i64IPAddress)
    {
        m_i64IPAddress = i64IPAddress;
    }
    
    public long getPort()
    {
        return m_i64Port;
    }
    
    public void setPort(long i64Port)
    {
        m_i64Port = i64Port;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getServiceId());
        HGUtil.writeU32(stream, getIPAddress());
        // Port goes out through writeU32 in third position; deserialize must read it with readU32
        // in the same place.
        HGUtil.writeU32(stream, getPort());
        super.serialize(stream);
    }
    
    @Override
    public void serialize_ex(java.nio.ByteBuffer stream)
            throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            s_member = "ServiceId"; HGUtil.writeU32(stream, getServiceId());
            s_member = "IPAddress"; HGUtil.writeU32(stream, getIPAddress());
            // A failure writing the port gives a message starting
            // "HG_ConfigureTriggerHub_3_7.Port: ", followed by the exception and its stack trace.
            s_member = "Port";      HGUtil.writeU32(stream, getPort());
            s_member = "super.serialize_ex"; super.serialize_ex(stream);
        }
        catch (Exception e) {
            String msg = "HG_ConfigureTriggerHub_3_7." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConfigureTriggerHub_3_7.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            // The stream must already be past the IID; the service ID, address and port are read
            // in that order, then the base.
            setServiceId(HGUtil.readU32(stream));
            setIPAddress(HGUtil.readU32(stream));
            setPort(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            // Runtime failures are logged and wrapped in HGBadFormatException, with the original
            // kept as the cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConfigureTriggerHub_3_7()
    {
        super(1730L);
    }

    @Override
    public String dumpString()
    {
        // Builds the same text that dump logs at debug level.
        String retval = "IID_HG_ConfigureTriggerHub_3_7 ServiceId=" + getServiceId() + " IPAddress=" + getIPAddress() + " Port=" + getPort();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ConfigureTriggerHub_3_7 ServiceId=" + getServiceId() + " IPAddress=" + getIPAddress() + " Port=" + getPort());
    }
    
}
