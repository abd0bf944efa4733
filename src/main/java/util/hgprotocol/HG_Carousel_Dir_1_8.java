package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message: HG_Carousel_Dir_1_8<br>
 * description: This message signals a directory entry. <br>
 * IID: 0x102B0<br>
 */
public class HG_Carousel_Dir_1_8 extends HGObjectContainer
{
    /**
     * Directory timestamp
     */
    private long m_i64Timestamp = (long) 0L;

    /**
     * Directory timestamp
     * <br><br>Type: uint32<br>
     * Default value: (long) 0<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getTimestamp()
    {
        return m_i64Timestamp;
    }

    /**
     * Directory timestamp
     * <br><br>Type: uint32<br>
     * Default value: (long) 0<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setTimestamp(long i64Timestamp)
    {
        // Unlike most fields in these messages, the default 0 lies inside the documented range. No
        // range check is done.
        m_i64Timestamp = i64Timestamp;
    }

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // Wire order is IID, Timestamp, Scope, then the container body. Timestamp precedes Scope,
        // and deserialize relies on that order.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getTimestamp());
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
            s_member = "Timestamp";
            HGUtil.writeU32(stream, getTimestamp());
            // The Scope write still runs under the Timestamp label, so a failure here is reported
            // as Timestamp.
            HGUtil.writeU32(stream, getScope());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_Carousel_Dir_1_8." + s_member + ": " + e.toString();

            // The exception thrown below carries no cause, so the stack trace is copied into the
            // message to keep it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_Carousel_Dir_1_8.class,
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
            // The IID is not read here. If the Scope read fails, Timestamp has already been
            // changed on this object.
            setTimestamp(HGUtil.readU32(stream));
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
     * Ctor that instantiates the object with IID 0x102B0
     */
    public HG_Carousel_Dir_1_8()
    {
        super(0x102B0);

    }

    public String dumpString()
    {
        String retval = "IID_NBS_Carousel_Dir_1_8 " + "Timestamp=" + getTimestamp() + " " + "Scope="
                        + getScope();

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_NBS_Carousel_Dir_1_8 " + "Timestamp=" + getTimestamp() + " "
                                           + "Scope="
                                           + getScope());}
}
