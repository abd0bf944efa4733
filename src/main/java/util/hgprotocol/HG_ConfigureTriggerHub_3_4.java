/*
 * Encodes a 32-bit service ID, a 32-bit IP address, a 16-bit port and 16-bit config flags, placed
 * after the IID and before the HGObjectBase content. deserialize reads the four values in the same
 * order, with the IID already consumed, and then calls the base. serialize_ex matches serialize
 * but logs and wraps any failure, naming the member being written.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConfigureTriggerHub
 */

public class HG_ConfigureTriggerHub_3_4 extends HGObjectBase
{
    /**
     * The 32-bit values are held in longs and the 16-bit values in ints so unsigned reads fit; the
     * longs start at -1 and the ints at 65535.
     */
    private long m_i64ServiceId = -1;
    private long m_i64IPAddress = -1;
    private int m_i32Port = 65535;
    private int m_i32ConfigFlags = 65535;
    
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
    
    public int getPort()
    {
        return m_i32Port;
    }
    
    public void setPort(int i32Port)
    {
        m_i32Port = i32Port;
    }
    
    public int getConfigFlags()
    {
        return m_i32ConfigFlags;
    }
    
    public void setConfigFlags(int i32ConfigFlags)
    {
        m_i32ConfigFlags = i32ConfigFlags;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getServiceId());
        HGUtil.writeU32(stream, getIPAddress());
        // Port and ConfigFlags are written with writeU16, so writing them with the 32-bit helper
        // would shift every field that follows.
        HGUtil.writeU16(stream, getPort());
        HGUtil.writeU16(stream, getConfigFlags());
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
            s_member = "Port";      HGUtil.writeU16(stream, getPort());
            // Member tracking works as on the lines above, only split over two lines; a failure
            // writing the flags is reported as "HG_ConfigureTriggerHub_3_4.ConfigFlags: ..." with
            // its stack trace.
            s_member = "ConfigFlags";
            HGUtil.writeU16(stream, getConfigFlags());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e) {
            String msg = "HG_ConfigureTriggerHub_3_4." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConfigureTriggerHub_3_4.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            setServiceId(HGUtil.readU32(stream));
            setIPAddress(HGUtil.readU32(stream));
            // readU16 pairs with the writeU16 in serialize; a mismatch would misalign Port,
            // ConfigFlags and everything the base class reads.
            setPort(HGUtil.readU16(stream));
            setConfigFlags(HGUtil.readU16(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            // Runtime failures are logged and rethrown as HGBadFormatException, with the original
            // kept as the cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConfigureTriggerHub_3_4()
    {
        super(1716L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HG_ConfigureTriggerHub_3_4 ServiceId=" + getServiceId() + " IPAddress=" + getIPAddress() + " Port=" + getPort() + " ConfigFlags=" + getConfigFlags();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ConfigureTriggerHub_3_4 ServiceId=" + getServiceId() + " IPAddress=" + getIPAddress() + " Port=" + getPort() + " ConfigFlags=" + getConfigFlags());
    }
    
}
