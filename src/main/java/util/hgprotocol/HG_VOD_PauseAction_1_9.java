package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <pre>View Controller object to handle user action of pausing.
 * HG_VOD_PauseAction_1_9.getIID() = 66232</pre>
 */
@SuppressWarnings("all")
public class HG_VOD_PauseAction_1_9 extends HGObjectBase
{
    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     */
    public void serialize(ByteBuffer stream)
    {
        // The IID is written before the base-class data. deserialize reads only the base-class
        // part, so the IID must already be consumed when deserialize runs.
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
        // s_member names the step in progress, so a failure message tells the IID write apart from
        // a failure in the base class.
        String s_member = "getIID";
        try
        {
           HGUtil.writeU32(stream, getIID());
           s_member = "super.serialize_ex";
           super.serialize_ex(stream);
        }
        catch(Exception e)
        {
            // Checked and unchecked exceptions alike turn into HGBadFormatException. The original
            // appears only as message text and stack trace.
            String msg = "HG_VOD_PauseAction_1_9." + s_member + ": " + e.toString();

            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter(stackTrace, true) );

            msg += "\n" + stackTrace;

            AppLog.instance().warnMsg( null, HG_VOD_PauseAction_1_9.class, "serialize_ex", msg);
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
            // This class has no fields of its own, so everything read here belongs to the base
            // class.
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Only RuntimeExceptions are rewrapped, with the cause kept. Anything else propagates
            // unchanged.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    /**
     * <pre>Default constructor - sets the IID of this object</pre>
     */
    public HG_VOD_PauseAction_1_9()
    {
        // 66232 is distinct from the 66244 of HG_VOD_PauseAction_1_10, so the two classes cannot
        // be confused by IID.
        super(66232);
    }

    /**
     * <pre>Dump the object attributes in String format</pre>
     * @return String to dump into log
     */
    public String dumpString()
    {
        String retval = "IID_NBS_VOD_PauseAction_1_9";
        return retval;
    }

    /**
     * <pre>Dump object attribute to the application log</pre>
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_VOD_PauseAction_1_9"
                                    );
    }

}
