/*
 * Encodes, decodes and logs an image widget message: an object instance ID, a data module, a
 * timeout and the inherited scope, followed by the container data from HGObjectContainer.
 * serialize writes the IID first, then the fields in the order U32, U16, U16, U32, then the
 * container data. deserialize reads the same fields without the IID, so the caller must already
 * have consumed it. serialize_ex writes the same bytes but converts any failure into a logged
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ImageWidget_1_10 extends HGObjectContainer
{
    private long	m_i64ObjectInstanceID	= -1L;
    /**
     * The U16 fields start at 0xFFFF and the U32 instance ID at -1 until they are set or read.
     */
    private int	m_i32DataModule = 0xFFFF;
    private int	m_i32Timeout_s = 0xFFFF;
	
    public long	getObjectInstanceID()	{ return m_i64ObjectInstanceID; }
    public void	setObjectInstanceID(long i64ObjectInstanceID)
    {
        m_i64ObjectInstanceID = i64ObjectInstanceID;
    }
    public int	getDataModule()	{ return m_i32DataModule; }
    public void	setDataModule(int i32DataModule)
    {
        m_i32DataModule = i32DataModule;
    }
    public int	getTimeout_s()	{ return m_i32Timeout_s; }
    public void	setTimeout_s(int i32Timeout_s)
    {
        m_i32Timeout_s = i32Timeout_s;
    }

    /**
     * The order must match deserialize; scope is written last among this class's fields, just
     * before the container data.
     */
    public void	serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getObjectInstanceID());
        HGUtil.writeU16(stream, getDataModule());
        HGUtil.writeU16(stream, getTimeout_s());
        HGUtil.writeU32(stream, getScope());
        super.serialize(stream);
    }


    public void	serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
    {
        // The label starts at getIID, so a failure before any field is written is still
        // identified.
        String s_member = "getIID";

	    try
	    {
            HGUtil.writeU32(stream, getIID());
	        s_member = "ObjectInstanceID";
            HGUtil.writeU32(stream, getObjectInstanceID());
	        s_member = "DataModule";
            HGUtil.writeU16(stream, getDataModule());
	        s_member = "Timeout_s";
            HGUtil.writeU16(stream, getTimeout_s());
            HGUtil.writeU32(stream, getScope());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
	    }
	    catch (Exception e)
	    {
	        String msg =  "HG_ImageWidget_1_10." + s_member + ": " + e.toString();
	        StringWriter stackTrace = new StringWriter();
	        e.printStackTrace(new PrintWriter(stackTrace, true));
	        msg += "\n" + stackTrace;
	        AppLog.instance().warnMsg(null, HG_ImageWidget_1_10.class, "serialize_ex", msg);
	        throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Reads the fields in the same order serialize writes them after the IID; runtime errors,
     * including those from the container, are wrapped with the original cause.
     */
    public void	deserialize(ByteBuffer stream)
		throws HGBadFormatException
    {
        try
        {
            setObjectInstanceID(HGUtil.readU32(stream));
            setDataModule(HGUtil.readU16(stream));
            setTimeout_s(HGUtil.readU16(stream));
            setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e) {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_ImageWidget_1_10()	{ super(66238L); }


    /**
     * Builds a single line naming the type and every field, scope included; the container's
     * contents are not shown.
     */
    public String dumpString()
    {
	    String retval = "IID_NBS_ImageWidget_1_10" 
				+ " ObjectInstanceID=" + getObjectInstanceID()
				+ " DataModule=" + getDataModule()
				+ " Timeout_s=" + getTimeout_s()
				+ " Scope=" + getScope()
	    ;
	    return retval;
    }

    public void dump()
    {
	    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_ImageWidget_1_10" 
				+ " ObjectInstanceID=" + getObjectInstanceID()
				+ " DataModule=" + getDataModule()
				+ " Timeout_s=" + getTimeout_s()
				+ " Scope=" + getScope()
	    );
    }
}
