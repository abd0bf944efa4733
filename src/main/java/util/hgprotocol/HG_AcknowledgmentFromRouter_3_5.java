/*
 * Carries a destination ID, a process ID, a correlation byte array and a request result, together
 * with the base container's Scope, and converts them to and from a ByteBuffer. It follows the same
 * pattern as HG_AcknowledgmentFromRouter_3_2 but adds ProcessID between DestinationID and the
 * correlation bytes. The serialize methods write the IID and Scope first, and deserialize starts
 * at Scope, so the IID must already have been consumed.
 */
package util.hgprotocol;

public class HG_AcknowledgmentFromRouter_3_5 extends HGObjectContainer
{
    /**
     * The IDs and RequestResult default to -1 and are stored as longs but written with writeU32.
     */
    private long m_i64DestinationID = (long)-1;
    private long m_i64ProcessID = (long)-1;
    /**
     * Starts as null. The setter and getter share the caller's array reference instead of copying
     * it.
     */
    private byte[] m_i8CorrelationID = null;
    private long m_i64RequestResult = (long)-1;

    public long getDestinationID()
    { return m_i64DestinationID; }
    public void setDestinationID(long i64DestinationID)
    { m_i64DestinationID = i64DestinationID; }

    public long getProcessID()
    { return m_i64ProcessID; }
    public void setProcessID(long i64ProcessID)
    { m_i64ProcessID = i64ProcessID; }

    public byte[] getCorrelationID()
    { return m_i8CorrelationID; }
    public void setCorrelationID(byte[] i8CorrelationID)
    { m_i8CorrelationID = i8CorrelationID; }

    public long getRequestResult()
    { return m_i64RequestResult; }
    public void setRequestResult(long i64RequestResult)
    { m_i64RequestResult = i64RequestResult; }

    @Override
    public void serialize(java.nio.ByteBuffer stream)
    {
        HGUtil.writeU32(stream,(long)getIID());
        HGUtil.writeU32(stream,(long)getScope());
        HGUtil.writeU32(stream,(long)getDestinationID());
        // ProcessID comes right after DestinationID. Dropping or moving it would shift the
        // correlation bytes and RequestResult for any reader of this layout.
        HGUtil.writeU32(stream,(long)getProcessID());
        HGUtil.write16BYTES(stream,getCorrelationID());
        HGUtil.writeU32(stream,(long)getRequestResult());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
        // s_member is still "getIID" during the Scope write, so a Scope failure is logged under
        // getIID.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream,(long)getIID());
            HGUtil.writeU32(stream,(long)getScope());
            s_member = "DestinationID";
            HGUtil.writeU32(stream,(long)getDestinationID());
            s_member = "ProcessID";
            HGUtil.writeU32(stream,(long)getProcessID());
            s_member = "CorrelationID";
            HGUtil.write16BYTES(stream,getCorrelationID());
            s_member = "RequestResult";
            HGUtil.writeU32(stream,(long)getRequestResult());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            String msg = "HG_AcknowledgmentFromRouter_3_5." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            // The warning and the thrown exception carry the same text, including the stack trace.
            // The original exception is not attached as a cause.
            util.AppLog.instance().warnMsg(null,HG_AcknowledgmentFromRouter_3_5.class,"serialize_ex",msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
     try {
       setScope((long)HGUtil.readU32(stream));
       setDestinationID((long)HGUtil.readU32(stream));
       // This is read in the same position serialize wrote it, between DestinationID and
       // CorrelationID.
       setProcessID((long)HGUtil.readU32(stream));
       setCorrelationID(HGUtil.read16BYTES(stream));
       setRequestResult((long)HGUtil.readU32(stream));
       super.deserialize(stream);
    } catch (RuntimeException x1) {
       util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
       throw new HGBadFormatException(stream, x1.getMessage(), x1);
     }
    }

    public HG_AcknowledgmentFromRouter_3_5()
    {
        // This class is the only one shown that passes this constant to the base constructor.
        super(1722L);
    }

    @Override
    public String dumpString()
    {   String retval;
        // With nothing set, the fields print as "DestinationID=-1 ProcessID=-1 CorrelationID=null
        // RequestResult=-1" after the base Scope.
        retval = "IID_HG_AcknowledgmentFromRouter_3_5 Scope="+getScope()+" DestinationID="+getDestinationID()+" ProcessID="+getProcessID()+" CorrelationID="+java.util.Arrays.toString(getCorrelationID())+" RequestResult="+getRequestResult();
        return retval;
    }

    @Override
    public void dump()
    {
        util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_AcknowledgmentFromRouter_3_5 Scope="+getScope()+" DestinationID="+getDestinationID()+" ProcessID="+getProcessID()+" CorrelationID="+java.util.Arrays.toString(getCorrelationID())+" RequestResult="+getRequestResult());
    }
}
