/*
 * Holds two 16-bit clickstream settings and encodes them after a 32-bit IID, ahead of whatever
 * HGObjectBase writes. deserialize mirrors this layout without the IID: it reads the two 16-bit
 * values and then defers to the base. serialize_ex performs the same writes as serialize but logs
 * and wraps any failure, tagged with the member in progress.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConfigureClickstream
 */

public class HG_ConfigureClickstream_3_3 extends HGObjectBase
{
    /**
     * The 16-bit values are kept in ints so an unsigned 16-bit read fits; each starts at 65535
     * until a setter or deserialize runs.
     */
    private int m_i32CollectClickstream = 65535;
    private int m_i32MaxClickstreamInterval = 65535;
    
    public int getCollectClickstream()
    {
        return m_i32CollectClickstream;
    }
    
    public void setCollectClickstream(int i32CollectClickstream)
    {
        m_i32CollectClickstream = i32CollectClickstream;
    }
    
    public int getMaxClickstreamInterval()
    {
        return m_i32MaxClickstreamInterval;
    }
    
    public void setMaxClickstreamInterval(int i32MaxClickstreamInterval)
    {
        m_i32MaxClickstreamInterval = i32MaxClickstreamInterval;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        HGUtil.writeU32(stream, getIID());
        // These two fields go out through writeU16, not writeU32, so the reader must use readU16
        // in the same order or every later field shifts.
        HGUtil.writeU16(stream, getCollectClickstream());
        HGUtil.writeU16(stream, getMaxClickstreamInterval());
        super.serialize(stream);
    }
    
    @Override
    public void serialize_ex(java.nio.ByteBuffer stream)
            throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            // If the interval write throws, s_member is "MaxClickstreamInterval" and the message
            // begins "HG_ConfigureClickstream_3_3.MaxClickstreamInterval: ", followed by the
            // exception and its stack trace.
            s_member = "CollectClickstream";     HGUtil.writeU16(stream, getCollectClickstream());
            s_member = "MaxClickstreamInterval"; HGUtil.writeU16(stream, getMaxClickstreamInterval());
            s_member = "super.serialize_ex";     super.serialize_ex(stream);
        }
        catch (Exception e) {
            String msg = "HG_ConfigureClickstream_3_3." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConfigureClickstream_3_3.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            // The stream is expected to sit just past the IID, which this method does not read.
            setCollectClickstream(HGUtil.readU16(stream));
            setMaxClickstreamInterval(HGUtil.readU16(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            // Runtime failures are logged at warn level and rethrown as HGBadFormatException,
            // keeping the original as the cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConfigureClickstream_3_3()
    {
        super(1707L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HG_ConfigureClickstream_3_3 CollectClickstream=" + getCollectClickstream() + " MaxClickstreamInterval=" + getMaxClickstreamInterval();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ConfigureClickstream_3_3 CollectClickstream=" + getCollectClickstream() + " MaxClickstreamInterval=" + getMaxClickstreamInterval());
    }
    
}
