package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message: HG_Carousel_Dir_1_5<br>
 * description: This message signals a directory entry. <br>
 * IID: 0x1028D<br>
 */
public class HG_Carousel_Dir_1_5 extends HGObjectContainer
{

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // This message has no fields of its own. After the IID only Scope is written, so the body
        // starts at offset 8.
        HGUtil.writeU32(stream, getIID());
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
            // The Scope write runs under the getIID label, so a failure here is reported as
            // getIID.
            HGUtil.writeU32(stream, getScope());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_Carousel_Dir_1_5." + s_member + ": " + e.toString();

            // The exception thrown below carries no cause, so the stack trace is copied into the
            // message to keep it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_Carousel_Dir_1_5.class,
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
            // Reading starts at Scope because the IID written first by serialize has already been
            // consumed by the caller.
            setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }

    }

    /**
     * Ctor that instantiates the object with IID 0x1028D
     */
    public HG_Carousel_Dir_1_5()
    {
        super(0x1028D);

    }

    public String dumpString()
    {
        String retval = "IID_NBS_Carousel_Dir_1_5 " + "Scope=" + getScope();

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_NBS_Carousel_Dir_1_5 " + "Scope=" + getScope());}
}
