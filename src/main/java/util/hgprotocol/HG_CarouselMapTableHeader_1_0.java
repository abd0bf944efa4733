package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * IID: 0x30081
 */
public class HG_CarouselMapTableHeader_1_0 extends HGObjectContainer
{
    /**
     * Version number. Random access download type only.
     */
    private long m_i64Version = (long) -1L;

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
        // The value is stored without a range check, so the default -1 and anything above
        // 0xffffffff are kept as given.
        m_i64Version = i64Version;
    }

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // Wire order is IID, Version, Scope, then the container body. Deserialize reads the same
        // fields in the same order but starts after the IID, so the caller must already have
        // consumed it.
        HGUtil.writeU32(stream, getIID());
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
            String msg = "HG_CarouselMapTableHeader_1_0." + s_member + ": " + e.toString();

            // The exception thrown below carries no cause, so the stack trace is copied into the
            // message to keep it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_CarouselMapTableHeader_1_0.class,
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
            // Fields are assigned as they are read. If a later read fails, the earlier setters
            // have already changed this object.
            setVersion(HGUtil.readU32(stream));
            setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Only runtime failures are wrapped here, and the original exception is kept as the
            // cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }

    }

    /**
     * Ctor that instantiates the object with IID 0x30081
     */
    public HG_CarouselMapTableHeader_1_0()
    {
        super(0x30081);

    }

    public String dumpString()
    {
        String retval = "IID_HT_CarouselMapTableHeader_1_0 " + "Version=" + getVersion() + " " + "Scope="
                        + getScope();

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_HT_CarouselMapTableHeader_1_0 " + "Version=" + getVersion() + " "
                                           + "Scope="
                                           + getScope());}
}
