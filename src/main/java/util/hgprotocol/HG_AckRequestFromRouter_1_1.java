/*
 * Holds six 16-bit identifiers (destination vendor and application, and source vendor,
 * application, registration and process) and converts them to and from a ByteBuffer. serialize and
 * serialize_ex write the IID first, then the six fields in a fixed order, then pass the stream to
 * the base class. deserialize reads the same six fields in the same order but does not read an
 * IID, so the buffer must already be positioned just past it. dumpString and dump render the same
 * field list as text.
 */
package util.hgprotocol;

public class HG_AckRequestFromRouter_1_1 extends HGObjectBase
{
    /**
     * Each ID starts at 65535, the largest value an unsigned 16-bit field holds, so a field that
     * is never set still has a value for serialize to write.
     */
    private int m_i32DstVendorID        = 65535;
    private int m_i32DstApplicationID   = 65535;
    private int m_i32SrcVendorID        = 65535;
    private int m_i32SrcApplicationID   = 65535;
    private int m_i32SrcRegistrationID  = 65535;
    private int m_i32SrcProcessID       = 65535;

    public int getDstVendorID()
    { return m_i32DstVendorID; }
    public void setDstVendorID(int i32DstVendorID)
    { m_i32DstVendorID = i32DstVendorID; }

    public int getDstApplicationID()
    { return m_i32DstApplicationID; }
    public void setDstApplicationID(int i32DstApplicationID)
    { m_i32DstApplicationID = i32DstApplicationID; }

    public int getSrcVendorID()
    { return m_i32SrcVendorID; }
    public void setSrcVendorID(int i32SrcVendorID)
    { m_i32SrcVendorID = i32SrcVendorID; }

    public int getSrcApplicationID()
    { return m_i32SrcApplicationID; }
    public void setSrcApplicationID(int i32SrcApplicationID)
    { m_i32SrcApplicationID = i32SrcApplicationID; }

    public int getSrcRegistrationID()
    { return m_i32SrcRegistrationID; }
    public void setSrcRegistrationID(int i32SrcRegistrationID)
    { m_i32SrcRegistrationID = i32SrcRegistrationID; }

    public int getSrcProcessID()
    { return m_i32SrcProcessID; }
    public void setSrcProcessID(int i32SrcProcessID)
    { m_i32SrcProcessID = i32SrcProcessID; }

    @Override
    public void serialize(java.nio.ByteBuffer stream)
    {
        // This write order is the wire layout. deserialize reads in exactly this sequence, so
        // reordering one side without the other shifts every later field.
        HGUtil.writeU32(stream,(long)getIID());
        HGUtil.writeU16(stream,(long)getDstVendorID());
        HGUtil.writeU16(stream,(long)getDstApplicationID());
        HGUtil.writeU16(stream,(long)getSrcVendorID());
        HGUtil.writeU16(stream,(long)getSrcApplicationID());
        HGUtil.writeU16(stream,(long)getSrcRegistrationID());
        HGUtil.writeU16(stream,(long)getSrcProcessID());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
        // s_member is updated before each write, so a failure names the member being written. For
        // example, a failure on the SrcVendorID write produces
        // "HG_AckRequestFromRouter_1_1.SrcVendorID: " followed by the exception text and its stack
        // trace.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream,(long)getIID());
        s_member = "DstVendorID";
        HGUtil.writeU16(stream,(long)getDstVendorID());
        s_member = "DstApplicationID";
        HGUtil.writeU16(stream,(long)getDstApplicationID());
        s_member = "SrcVendorID";
        HGUtil.writeU16(stream,(long)getSrcVendorID());
        s_member = "SrcApplicationID";
        HGUtil.writeU16(stream,(long)getSrcApplicationID());
        s_member = "SrcRegistrationID";
        HGUtil.writeU16(stream,(long)getSrcRegistrationID());
        s_member = "SrcProcessID";
        HGUtil.writeU16(stream,(long)getSrcProcessID());
        s_member = "super.serialize_ex";
        super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            String msg = "HG_AckRequestFromRouter_1_1." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            // Any Exception, checked or unchecked, is logged as a warning and replaced by an
            // HGBadFormatException carrying the stream and this message. The original exception is
            // kept only as printed trace text, not as a cause.
            util.AppLog.instance().warnMsg(null,HG_AckRequestFromRouter_1_1.class,"serialize_ex",msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
     try {
       // Reading starts at DstVendorID rather than at the IID, and each value is cast down to int.
       setDstVendorID((int)HGUtil.readU16(stream));
       setDstApplicationID((int)HGUtil.readU16(stream));
       setSrcVendorID((int)HGUtil.readU16(stream));
       setSrcApplicationID((int)HGUtil.readU16(stream));
       setSrcRegistrationID((int)HGUtil.readU16(stream));
       setSrcProcessID((int)HGUtil.readU16(stream));
       super.deserialize(stream);
    } catch (RuntimeException x1) {
       util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
       throw new HGBadFormatException(stream, x1.getMessage(), x1);
     }
    }

    public HG_AckRequestFromRouter_1_1()
    {
        // Each message class in this package passes a different constant to its base constructor.
        super(196771L);
    }

    @Override
    public String dumpString()
    {   String retval;
        // The text matches what dump logs. Unlike the container-based messages here, no Scope is
        // printed.
        retval = "IID_HT_AckRequestFromRouter_1_1 DstVendorID="+getDstVendorID()+" DstApplicationID="+getDstApplicationID()+" SrcVendorID="+getSrcVendorID()+" SrcApplicationID="+getSrcApplicationID()+" SrcRegistrationID="+getSrcRegistrationID()+" SrcProcessID="+getSrcProcessID();
        return retval;
    }

    @Override
    public void dump()
    {
        util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HT_AckRequestFromRouter_1_1 DstVendorID="+getDstVendorID()+" DstApplicationID="+getDstApplicationID()+" SrcVendorID="+getSrcVendorID()+" SrcApplicationID="+getSrcApplicationID()+" SrcRegistrationID="+getSrcRegistrationID()+" SrcProcessID="+getSrcProcessID());
    }
}
