/*
 * Has no fields of its own. serialize writes only getIID() before the base class part, and
 * deserialize hands the whole stream straight to the base class, logging any RuntimeException and
 * wrapping it as HGBadFormatException. dumpString and dump produce only the type label.
 */
package util.hgprotocol;

public class HG_RestartClient_3_0
	extends HGObjectBase
{
	public void serialize(java.nio.ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		super.serialize(stream);
	}
	
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_RestartClient_3_0.";
			msg += s_member +": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace( new java.io.PrintWriter(stackTrace,true) );
			msg += "\n"+stackTrace;
			util.AppLog.instance().warnMsg( null, HG_RestartClient_3_0.class, "serialize_ex", msg );
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			super.deserialize(stream);
		} catch(RuntimeException x1) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}
	
	public HG_RestartClient_3_0()
	{
		super(1681L);
	}
	
	public String dumpString()
	{
		String retval = "IID_HG_RestartClient_3_0";
		return retval;
	}
	
	public void dump()
	{
		util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HG_RestartClient_3_0" );
	}
}
