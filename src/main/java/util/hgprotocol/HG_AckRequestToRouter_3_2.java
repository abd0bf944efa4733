/*
 * Carries destination, process and source IDs, a correlation byte array and an expiration time,
 * together with the base container's Scope, and converts them to and from a ByteBuffer. The
 * serialize methods write the IID, Scope and then the fields, ending with the base class.
 * deserialize reads from Scope onward in the matching order and expects the IID to be gone
 * already. dumpString and dump print the values in wire order.
 */
package util.hgprotocol;

public class HG_AckRequestToRouter_3_2 extends HGObjectContainer
{
    /**
     * The IDs default to -1 and ExpirationTime defaults to 0. They are stored as longs but written
     * with writeU32.
     */
    private long m_i64DestinationID = (long)-1;
    private long m_i64ProcessID = (long)-1;
    private long m_i64SourceID = (long)-1;
    /**
     * Starts as null. The array reference passed to the setter is the same one the getter returns,
     * so changes made outside this object are seen here.
     */
    private byte[] m_i8CorrelationID = null;
    private long m_i64ExpirationTime = (long)0;

    public long getDestinationID()
    { return m_i64DestinationID; }
    public void setDestinationID(long i64DestinationID)
    { m_i64DestinationID = i64DestinationID; }

    public long getProcessID()
    { return m_i64ProcessID; }
    public void setProcessID(long i64ProcessID)
    { m_i64ProcessID = i64ProcessID; }

    public long getSourceID()
    { return m_i64SourceID; }
    public void setSourceID(long i64SourceID)
    { m_i64SourceID = i64SourceID; }

    public byte[] getCorrelationID()
    { return m_i8CorrelationID; }
    public void setCorrelationID(byte[] i8CorrelationID)
    { m_i8CorrelationID = i8CorrelationID; }

    public long getExpirationTime()
    { return m_i64ExpirationTime; }
    public void setExpirationTime(long i64ExpirationTime)
    { m_i64ExpirationTime = i64ExpirationTime; }

    @Override
    public void serialize(java.nio.ByteBuffer stream)
    {
        HGUtil.writeU32(stream,(long)getIID());
        HGUtil.writeU32(stream,(long)getScope());
        HGUtil.writeU32(stream,(long)getDestinationID());
        // ProcessID is written before SourceID, the reverse of HG_AckRequestFromRouter_3_2. If
        // bytes from one class were read by the other class's deserialize, these two values would
        // be swapped.
        HGUtil.writeU32(stream,(long)getProcessID());
        HGUtil.writeU32(stream,(long)getSourceID());
        HGUtil.write16BYTES(stream,getCorrelationID());
        HGUtil.writeU32(stream,(long)getExpirationTime());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
        // s_member changes only after Scope is written, so an IID or Scope failure is labelled
        // "getIID".
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream,(long)getIID());
            HGUtil.writeU32(stream,(long)getScope());
            s_member = "DestinationID";
            HGUtil.writeU32(stream,(long)getDestinationID());
            s_member = "ProcessID";
            HGUtil.writeU32(stream,(long)getProcessID());
            s_member = "SourceID";
            HGUtil.writeU32(stream,(long)getSourceID());
            s_member = "CorrelationID";
            HGUtil.write16BYTES(stream,getCorrelationID());
            s_member = "ExpirationTime";
            HGUtil.writeU32(stream,(long)getExpirationTime());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            String msg = "HG_AckRequestToRouter_3_2." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            // The log and the thrown message both include the stack trace text. The exception
            // itself is not chained as a cause.
            util.AppLog.instance().warnMsg(null,HG_AckRequestToRouter_3_2.class,"serialize_ex",msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
     try {
       setScope((long)HGUtil.readU32(stream));
       setDestinationID((long)HGUtil.readU32(stream));
       // This follows the same ProcessID-then-SourceID order as serialize.
       setProcessID((long)HGUtil.readU32(stream));
       setSourceID((long)HGUtil.readU32(stream));
       setCorrelationID(HGUtil.read16BYTES(stream));
       setExpirationTime((long)HGUtil.readU32(stream));
       super.deserialize(stream);
    } catch (RuntimeException x1) {
       util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
       throw new HGBadFormatException(stream, x1.getMessage(), x1);
     }
    }

    public HG_AckRequestToRouter_3_2()
    {
        // This constant sets this class apart from the other message types here, which each pass
        // their own value.
        super(1699L);
    }

    @Override
    public String dumpString()
    {   String retval;
        // A null CorrelationID prints as "null" through Arrays.toString.
        retval = "IID_HG_AckRequestToRouter_3_2 Scope="+getScope()+" DestinationID="+getDestinationID()+" ProcessID="+getProcessID()+" SourceID="+getSourceID()+" CorrelationID="+java.util.Arrays.toString(getCorrelationID())+" ExpirationTime="+getExpirationTime();
        return retval;
    }

    @Override
    public void dump()
    {
        util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_AckRequestToRouter_3_2 Scope="+getScope()+" DestinationID="+getDestinationID()+" ProcessID="+getProcessID()+" SourceID="+getSourceID()+" CorrelationID="+java.util.Arrays.toString(getCorrelationID())+" ExpirationTime="+getExpirationTime());
    }
}
