package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <pre>View Controller object to handle user action of rewind.
 * HG_VOD_RewindAction_1_10.getIID() = 66243</pre>
 */
@SuppressWarnings("all")
public class HG_VOD_RewindAction_1_10 extends HGObjectBase
{
    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     */
    public void serialize(ByteBuffer stream)
    {
        // The IID goes ahead of the base-class data. deserialize reads only the base-class part,
        // so the stream must already be positioned past the IID.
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
        // s_member records which step was running, so a failure message says whether the IID write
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
            // Any exception, checked or not, ends up as an HGBadFormatException. The original is
            // kept only as text with its stack trace, not as a cause.
            String msg = "HG_VOD_RewindAction_1_10." + s_member + ": " + e.toString();

            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter(stackTrace, true) );

            msg += "\n" + stackTrace;

            AppLog.instance().warnMsg( null, HG_VOD_RewindAction_1_10.class, "serialize_ex", msg);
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
            // No fields of its own are read, so everything consumed here belongs to the base
            // class.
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
    public HG_VOD_RewindAction_1_10()
    {
        // 66243 differs from the 66233 used by HG_VOD_RewindAction_1_9, so the two rewind classes
        // have distinct IIDs.
        super(66243);
    }

    /**
     * <pre>Dump the object attributes in String format</pre>
     * @return String to dump into log
     */
    public String dumpString()
    {
        String retval = "IID_NBS_VOD_RewindAction_1_10";
        return retval;
    }

    /**
     * <pre>Dump object attribute to the application log</pre>
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_VOD_RewindAction_1_10"
                                    );
    }

}
