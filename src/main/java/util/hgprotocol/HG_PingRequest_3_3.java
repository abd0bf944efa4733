/*
 * Represents a ping request that carries IPAddress and Port. Both are held as long and written
 * with writeU32 after the interface id. deserialize reads IPAddress, then Port, then lets
 * HGObjectBase read its part, which mirrors serialize without the leading id. Both fields hold -1
 * until they are set or read.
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

public class HG_PingRequest_3_3 extends HGObjectBase
{

	// IPAddress
	private long m_i64IPAddress = -1; 
	
	public long getIPAddress() { return m_i64IPAddress; }
	public void setIPAddress( long i64IPAddress ) { m_i64IPAddress = i64IPAddress; }
	

	// Port
	private long m_i64Port = -1; 
	
	public long getPort() { return m_i64Port; }
	public void setPort( long i64Port ) { m_i64Port = i64Port; }
	



	public void serialize(ByteBuffer stream) 
	{
		HGUtil.writeU32(stream,getIID());	
		HGUtil.writeU32(stream,getIPAddress());
		HGUtil.writeU32(stream,getPort());
		super.serialize(stream);
	
	}
	
	/*
	 * Serialize object (Extended mode, throws HGBadFormatException ) 
	 */
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// Each label is set before its write, so a failure while writing Port gives a message that
		// starts "HG_PingRequest_3_3.Port: ".
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream,getIID());	
			s_member = "IPAddress";
			HGUtil.writeU32(stream,getIPAddress());
			s_member = "Port";
			HGUtil.writeU32(stream,getPort());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_PingRequest_3_3." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n"+stackTrace ;
			AppLog.instance().warnMsg(null,HG_PingRequest_3_3.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
		}
	}
	
	
	/*
	 * De-Serialize object 
	 */	
	
	public void deserialize(ByteBuffer stream) throws HGBadFormatException 
	{
		try{	
			// The order must match serialize. A failure while reading Port leaves the newly read
			// IPAddress in place.
			setIPAddress( HGUtil.readU32( stream ));
			setPort( HGUtil.readU32( stream ));
			super.deserialize(stream);
		} catch (RuntimeException x ) {
			AppLog.instance().warnMsg(null,this.getClass(), "deserialize", "Caught exception: " + x);
			// A RuntimeException from any read, including the base class's, is logged and rethrown
			// as HGBadFormatException with the original kept as its cause.
			throw new HGBadFormatException(stream,x.getMessage(),x);
		}
	}	
	

	public HG_PingRequest_3_3()	{
		// interface id of this object type
		super( 1711L );
	}
	

	/**
	 * This text matches dump's. Both print -1 for fields that were never set.
	 */
	public String dumpString()
	{
		String retval = "IID_HG_PingRequest_3_3 IPAddress="+ getIPAddress() + " Port="+ getPort()	;
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null,this.getClass(), "dump", "IID_HG_PingRequest_3_3 IPAddress="+ getIPAddress() + " Port="+ getPort()	);
	}
	
}
