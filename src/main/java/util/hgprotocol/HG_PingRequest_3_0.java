/*
 * Represents a ping request with no fields of its own. serialize writes only the interface id and
 * then whatever HGObjectBase writes. deserialize passes the stream straight to the base class.
 * serialize_ex logs a warning and then reports any failure as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 *  
 * Device ping request 
 * 
 */

public class HG_PingRequest_3_0 extends HGObjectBase
{


	public void serialize(ByteBuffer stream) 
	{
		HGUtil.writeU32(stream,getIID());	
		super.serialize(stream);
	
	}
	
	/*
	 * Serialize object (Extended mode, throws HGBadFormatException ) 
	 */
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// A failure while writing the id is labelled "getIID". A failure in the base class is
		// labelled "super.serialize_ex".
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream,getIID());	
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_PingRequest_3_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n"+stackTrace ;
			AppLog.instance().warnMsg(null,HG_PingRequest_3_0.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
		}
	}
	
	
	/*
	 * De-Serialize object 
	 */	
	
	public void deserialize(ByteBuffer stream) throws HGBadFormatException 
	{
		try{	
			// The stream must already be past the id that serialize writes first, since nothing of
			// this class's own is read.
			super.deserialize(stream);
		} catch (RuntimeException x ) {
			AppLog.instance().warnMsg(null,this.getClass(), "deserialize", "Caught exception: " + x);
			throw new HGBadFormatException(stream,x.getMessage(),x);
		}
	}	
	

	public HG_PingRequest_3_0()	{
		// interface id of this object type
		super( 1679L );
	}
	

	public String dumpString()
	{
		String retval = "IID_HG_PingRequest_3_0";
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null,this.getClass(), "dump", "IID_HG_PingRequest_3_0");
	}
	
}
