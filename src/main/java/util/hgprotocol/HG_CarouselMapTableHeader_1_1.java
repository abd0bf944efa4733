package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * IID: 0x300C0
 */
public class HG_CarouselMapTableHeader_1_1 extends HGObjectContainer
{
    /**
     * Indicates network where CVT file can be found
     */
    private long m_i64NetworkID = (long) -1L;

    /**
     * flags Indicates instruction on CVT location
     */
    private int m_i32Flags = 65535;

    /**
     * Carousel application ID for Issuing the CVT
     */
    private int m_i32ReportAppID = 65535;

    /**
     * Version number. Random access download type only.
     */
    private long m_i64Version = (long) -1L;

    /**
     * Indicates network where CVT file can be found
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public long getNetworkID()
    {
        return m_i64NetworkID;
    }

    /**
     * Indicates network where CVT file can be found
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public void setNetworkID(long i64NetworkID)
    {
        m_i64NetworkID = i64NetworkID;
    }

    /**
     * flags Indicates instruction on CVT location
     * <br><br>Type: uint16<br>
     * Default value: (int) 0xffff<br>
     * range min: (int) 0<br>
     * range max: (int) 0xffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public int getFlags()
    {
        return m_i32Flags;
    }

    /**
     * flags Indicates instruction on CVT location
     * <br><br>Type: uint16<br>
     * Default value: (int) 0xffff<br>
     * range min: (int) 0<br>
     * range max: (int) 0xffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public void setFlags(int i32Flags)
    {
        // Setters do no range check. The default 65535 is the top of the uint16 range, while
        // NetworkID and Version default to -1, below theirs.
        m_i32Flags = i32Flags;
    }

    /**
     * Carousel application ID for Issuing the CVT
     * <br><br>Type: uint16<br>
     * Default value: (int) 0xffff<br>
     * range min: (int) 0<br>
     * range max: (int) 0xffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public int getReportAppID()
    {
        return m_i32ReportAppID;
    }

    /**
     * Carousel application ID for Issuing the CVT
     * <br><br>Type: uint16<br>
     * Default value: (int) 0xffff<br>
     * range min: (int) 0<br>
     * range max: (int) 0xffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public void setReportAppID(int i32ReportAppID)
    {
        m_i32ReportAppID = i32ReportAppID;
    }

    /**
     * Version number. Random access download type only.
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public long getVersion()
    {
        return m_i64Version;
    }

    /**
     * Version number. Random access download type only.
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: carousel<br>
     */
    public void setVersion(long i64Version)
    {
        m_i64Version = i64Version;
    }

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // Wire order is IID, NetworkID, Flags, ReportAppID, Version, Scope, then the container
        // body. The offsets are 0, 4, 8, 10, 12 and 16, with the body at 20. The two uint16 fields
        // together keep Version at a 4-byte offset, so reordering them shifts every later field.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getNetworkID());
        HGUtil.writeU16(stream, getFlags());
        HGUtil.writeU16(stream, getReportAppID());
        HGUtil.writeU32(stream, getVersion());
        HGUtil.writeU32(stream, getScope());
        super.serialize(stream);
    }

    /**
     * This method serializes the object into a bytebuffer.
     * @throws HGBadFormatException Thrown in case of member variables invalid
     */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID());
            s_member = "NetworkID";
            HGUtil.writeU32(stream, getNetworkID());
            s_member = "Flags";
            HGUtil.writeU16(stream, getFlags());
            s_member = "ReportAppID";
            HGUtil.writeU16(stream, getReportAppID());
            s_member = "Version";
            HGUtil.writeU32(stream, getVersion());
            // The Scope write still runs under the Version label, so a failure here is reported as
            // Version.
            HGUtil.writeU32(stream, getScope());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_CarouselMapTableHeader_1_1." + s_member + ": " + e.toString();

            // The exception thrown below carries no cause, so the stack trace is copied into the
            // message to keep it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_CarouselMapTableHeader_1_1.class,
                                      "serialize_ex",
                                      msg);
            throw new HGBadFormatException(stream, msg);
        }

    }

    /**
     * This method deserializes the object from a bytebuffer.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {

        try
        {
            // This must mirror the serialize order without the IID, which the caller has already
            // read. Fields read before a failure stay assigned on this object.
            setNetworkID(HGUtil.readU32(stream));
            setFlags(HGUtil.readU16(stream));
            setReportAppID(HGUtil.readU16(stream));
            setVersion(HGUtil.readU32(stream));
            setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Runtime failures during the reads are logged and rethrown with the original as the
            // cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }

    }

    /**
     * Ctor that instantiates the object with IID 0x300C0
     */
    public HG_CarouselMapTableHeader_1_1()
    {
        super(0x300C0);

    }

    public String dumpString()
    {
        // dump() builds this same text separately, so a field added here must be added there too.
        String retval = "IID_HT_CarouselMapTableHeader_1_1 " + "NetworkID=" + getNetworkID() + " " + "Flags="
                        + getFlags()
                        + " " + "ReportAppID=" + getReportAppID() + " " + "Version=" + getVersion() + " " + "Scope="
                        + getScope();

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_HT_CarouselMapTableHeader_1_1 " + "NetworkID=" + getNetworkID() + " "
                                           + "Flags="
                                           + getFlags() + " " + "ReportAppID=" + getReportAppID() + " "
                                           + "Version="
                                           + getVersion() + " " + "Scope=" + getScope());}
}
