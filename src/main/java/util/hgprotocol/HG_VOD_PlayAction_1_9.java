package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <pre>View Controller object to handle user action of play (normal mode).
 * HG_VOD_PlayAction_1_9.getIID() = 66230</pre>
 */
@SuppressWarnings("all")
public class HG_VOD_PlayAction_1_9 extends HGObjectBase
{
    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     */
    public void serialize(ByteBuffer stream)
    {
        // The IID is written ahead of the base-class data. deserialize reads only the base-class
        // part, so the stream must already be past the IID when it is called.
        HGUtil.writeU32(stream, getIID());
        super.serialize(stream);
	}

    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     * @exception HGBadFormatException - If serialization fails
     */
    public void serialize_ex(ByteBuffer stream)  throws HGBadFormatException
    {
        // s_member tracks the step being tried, so the failure message says whether the IID write
        // or the base class failed.
        String s_member = "getIID";
        try
        {
           HGUtil.writeU32(stream, getIID());
           s_member = "super.serialize_ex";
           super.serialize_ex(stream);
        }
        catch(Exception e)
        {
            // Every exception, checked or not, is turned into an HGBadFormatException. The
            // original survives only as text and stack trace, not as a cause.
            String msg = "HG_VOD_PlayAction_1_9." + s_member + ": " + e.toString();

            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter(stackTrace, true) );

            msg += "\n" + stackTrace;

            AppLog.instance().warnMsg( null, HG_VOD_PlayAction_1_9.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * <pre>Serialize bytes from the given byte stream into the current object</pre>
     * @param stream - the byte buffer to read serialized data from
     * @exception HGBadFormatException - If a badly formed message is parsed
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // No fields are added here, so every byte read belongs to the base class.
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Only RuntimeExceptions are rewrapped, with the cause kept.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    /**
     * <pre>Default constructor - sets the IID of this object</pre>
     */
    public HG_VOD_PlayAction_1_9()
    {
        // 66230 differs from the 66240 of HG_VOD_PlayAction_1_10, which also carries the screen
        // and asset fields.
        super(66230);
    }

    /**
     * <pre>Dump the object attributes in String format</pre>
     * @return String to dump into log
     */
    public String dumpString()
    {
        String retval = "IID_NBS_VOD_PlayAction_1_9";
        return retval;
    }

    /**
     * <pre>Dump object attribute to the application log</pre>
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_VOD_PlayAction_1_9"
                                    );
    }

}
