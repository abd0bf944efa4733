package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <pre>View Controller object to handle user action of resume.
 * HG_VOD_ResumeAction_1_10.getIID() = 66241</pre>
 */
@SuppressWarnings("all")
public class HG_VOD_ResumeAction_1_10 extends HGObjectBase
{
    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     */
    public void serialize(ByteBuffer stream)
    {
        // The IID is written before the base-class data. deserialize reads only the base-class
        // part, so the IID must already have been read when deserialize is called.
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
        // s_member names the step in progress, so the failure message tells the IID write apart
        // from a failure in the base class.
        String s_member = "getIID";
        try
        {
           HGUtil.writeU32(stream, getIID());
           s_member = "super.serialize_ex";
           super.serialize_ex(stream);
        }
        catch(Exception e)
        {
            // Checked and unchecked exceptions alike become HGBadFormatException. The original is
            // carried only as message text with its stack trace.
            String msg = "HG_VOD_ResumeAction_1_10." + s_member + ": " + e.toString();

            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter(stackTrace, true) );

            msg += "\n" + stackTrace;

            AppLog.instance().warnMsg( null, HG_VOD_ResumeAction_1_10.class, "serialize_ex", msg);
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
            // This class adds no fields, so all bytes read here belong to the base class.
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Only RuntimeExceptions are rewrapped, and the cause is kept. Other exceptions
            // propagate unchanged.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    /**
     * <pre>Default constructor - sets the IID of this object</pre>
     */
    public HG_VOD_ResumeAction_1_10()
    {
        // This IID matches the class comment and is the first value serialize writes.
        super(66241);
    }

    /**
     * <pre>Dump the object attributes in String format</pre>
     * @return String to dump into log
     */
    public String dumpString()
    {
        String retval = "IID_NBS_VOD_ResumeAction_1_10";
        return retval;
    }

    /**
     * <pre>Dump object attribute to the application log</pre>
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_VOD_ResumeAction_1_10"
                                    );
    }

}
