/*
 * Encodes, decodes and logs a message carrying one key code. serialize writes the IID, then the
 * key code as a U32, then the base class data. deserialize reads the key code and then the base
 * class data, starting after the IID. serialize_ex writes the same bytes and converts any failure
 * into a logged HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_KeyHistory_1_0 extends HGObjectBase
{
    /**
     * Holds -1 until it is set or read from a stream.
     */
    private long m_i64KeyCode = -1L;
    public long getKeyCode()	{ return m_i64KeyCode; }
    public void setKeyCode(long i64KeyCode) { m_i64KeyCode = i64KeyCode; }

    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getKeyCode());
        super.serialize(stream);
    }


    public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
    {
        // Labels a failure while writing the IID; it is reassigned before each later step so the
        // warning names the part that failed.
        String s_member = "getIID";

	    try
	    {
            HGUtil.writeU32(stream, getIID());
	        s_member = "KeyCode";
            HGUtil.writeU32(stream, getKeyCode());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
	    }
	   catch (Exception e)
	    {
	        String msg =  "HG_KeyHistory_1_0." + s_member + ": " + e.toString();
	        StringWriter stackTrace = new StringWriter();
	        e.printStackTrace(new PrintWriter(stackTrace, true));
	        msg += "\n" + stackTrace;
	        AppLog.instance().warnMsg(null, HG_KeyHistory_1_0.class, "serialize_ex", msg);
	        throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Runtime errors from reading the key code or the base data are rethrown as
     * HGBadFormatException, keeping the cause.
     */
    public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
    {
        try
        {
            setKeyCode(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e) {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_KeyHistory_1_0()	{ super(196792L); }


    /**
     * Shows only the key code; the base class data is not included.
     */
    public String dumpString()
    {
	    String retval = "IID_HT_KeyHistory_1_0" 
				+ " KeyCode=" + getKeyCode()
	    ;
	    return retval;
    }

    public void dump()
    {
	    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_KeyHistory_1_0" 
				+ " KeyCode=" + getKeyCode()
	    );
    }
}
