/*
 * Encodes, decodes and logs an interactive action message made of a method namespace, a method
 * name, an error screen ID and a response override string. serialize writes the IID, the three U32
 * fields, the string in long-string form, and then the base class data. deserialize reads the same
 * sequence starting after the IID. serialize_ex writes the same bytes while tracking the current
 * field, so a failure is logged and rethrown as HGBadFormatException naming that field.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_InteractiveAction_1_4 extends HGObjectBase
{
    /**
     * The numeric fields default to -1 until set or deserialized.
     */
    private long m_i64MethodNamespace = -1L;
    private long m_i64MethodName = -1L;
    private long m_i64ErrorScreenID = -1L;
    private String m_strResponseOverride = "";
	
    public long getMethodNamespace()	{ return m_i64MethodNamespace; }
    public void setMethodNamespace(long i64MethodNamespace)
    {
        m_i64MethodNamespace = i64MethodNamespace;
    }
    public long getMethodName()	{ return m_i64MethodName; }
    public void setMethodName(long i64MethodName) { m_i64MethodName = i64MethodName; }
    public long getErrorScreenID()	{ return m_i64ErrorScreenID; }
    public void setErrorScreenID(long i64ErrorScreenID)
    {
        m_i64ErrorScreenID = i64ErrorScreenID; 
    }
    public String getResponseOverride()	{ return m_strResponseOverride; }
    public void setResponseOverride(String strResponseOverride)
    {
        m_strResponseOverride = strResponseOverride; 
    }

    /**
     * The string is written after all the fixed-size fields, so the numeric fields come before any
     * variable-length data.
     */
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getMethodNamespace());
        HGUtil.writeU32(stream, getMethodName());
        HGUtil.writeU32(stream, getErrorScreenID());
        // A null override is passed to writeLONGSTRING unchanged; in serialize_ex, any exception
        // it raises is reported as ResponseOverride.
        HGUtil.writeLONGSTRING(stream, getResponseOverride());
        super.serialize(stream);
    }


    public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
    {
        String s_member = "getIID";

	    try
	    {
            HGUtil.writeU32(stream, getIID());
	        s_member = "MethodNamespace";
            HGUtil.writeU32(stream, getMethodNamespace());
	        s_member = "MethodName";
            HGUtil.writeU32(stream, getMethodName());
	        s_member = "ErrorScreenID";
            HGUtil.writeU32(stream, getErrorScreenID());
	        s_member = "ResponseOverride";
            HGUtil.writeLONGSTRING(stream, getResponseOverride());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
	    }
	    catch (Exception e)
	    {
	        String msg =  "HG_InteractiveAction_1_4." + s_member + ": " + e.toString();
	        StringWriter stackTrace = new StringWriter();
	        e.printStackTrace(new PrintWriter(stackTrace, true));
	        msg += "\n" + stackTrace;
	        AppLog.instance().warnMsg(null, HG_InteractiveAction_1_4.class, "serialize_ex", msg);
	        throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Reads the fields in the order serialize writes them; a truncated string or number causes a
     * runtime exception, which is wrapped as HGBadFormatException with the cause attached.
     */
    public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
    {
        try
        {
            setMethodNamespace(HGUtil.readU32(stream));
            setMethodName(HGUtil.readU32(stream));
            setErrorScreenID(HGUtil.readU32(stream));
            setResponseOverride(HGUtil.readLONGSTRING(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e) {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_InteractiveAction_1_4()	{ super(66178L); }


    /**
     * Prints the override as it is, so an unset or empty string shows nothing after the equals
     * sign.
     */
    public String dumpString()
    {
	    String retval = "IID_NBS_InteractiveAction_1_4" 
				+ " MethodNamespace=" + getMethodNamespace()
				+ " MethodName=" + getMethodName()
				+ " ErrorScreenID=" + getErrorScreenID()
				+ " ResponseOverride=" + getResponseOverride()
	    ;
	    return retval;
    }

    public void dump()
    {
	    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_InteractiveAction_1_4" 
				+ " MethodNamespace=" + getMethodNamespace()
				+ " MethodName=" + getMethodName()
				+ " ErrorScreenID=" + getErrorScreenID()
				+ " ResponseOverride=" + getResponseOverride()
	    );
    }
}
