/*
 * Carries two 32-bit sizes, a maximum allocated byte count and a compression pool size, and
 * encodes them around the HGObjectBase base. Writing emits the IID, the two values, then the base
 * class's content. Reading expects the IID to be consumed already, fills the two values and then
 * calls the base. serialize_ex adds error reporting that names the member that failed.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConfigureBlob
 */

public class HG_ConfigureBlob_3_3 extends HGObjectBase
{
    /**
     * Both sizes are held in longs so an unsigned 32-bit read fits; each is -1 until set or read.
     */
    private long m_i64MaxAllocatedBytes = -1;
    private long m_i64CompressionPoolSize = -1;
    
    public long getMaxAllocatedBytes()
    {
        return m_i64MaxAllocatedBytes;
    }
    
    public void setMaxAllocatedBytes(long i64MaxAllocatedBytes)
    {
        m_i64MaxAllocatedBytes = i64MaxAllocatedBytes;
    }
    
    public long getCompressionPoolSize()
    {
        return m_i64CompressionPoolSize;
    }
    
    public void setCompressionPoolSize(long i64CompressionPoolSize)
    {
        m_i64CompressionPoolSize = i64CompressionPoolSize;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        // MaxAllocatedBytes must precede CompressionPoolSize to match the read order in
        // deserialize.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getMaxAllocatedBytes());
        HGUtil.writeU32(stream, getCompressionPoolSize());
        super.serialize(stream);
    }
    
    @Override
    public void serialize_ex(java.nio.ByteBuffer stream)
            throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            s_member = "MaxAllocatedBytes"; HGUtil.writeU32(stream, getMaxAllocatedBytes());
            s_member = "CompressionPoolSize"; HGUtil.writeU32(stream, getCompressionPoolSize());
            s_member = "super.serialize_ex"; super.serialize_ex(stream);
        }
        catch (Exception e) {
            String msg = "HG_ConfigureBlob_3_3." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConfigureBlob_3_3.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            // No IID is read here, so the caller must have consumed it before calling.
            setMaxAllocatedBytes(HGUtil.readU32(stream));
            setCompressionPoolSize(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConfigureBlob_3_3()
    {
        super(1702L);
    }

    @Override
    public String dumpString()
    {
        // Builds the same text that dump logs at debug level.
        String retval = "IID_HG_ConfigureBlob_3_3 MaxAllocatedBytes=" + getMaxAllocatedBytes() + " CompressionPoolSize=" + getCompressionPoolSize();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ConfigureBlob_3_3 MaxAllocatedBytes=" + getMaxAllocatedBytes() + " CompressionPoolSize=" + getCompressionPoolSize());
    }
    
}
