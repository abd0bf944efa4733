/*
 * Represents a ping response made of an AgentVersion string, DeviceID, RouterID and two time
 * values, ConnectTime and AvailabilityTime. serialize and serialize_ex write the interface id,
 * then the string through write16CHARS, then the four numbers through writeU32, then the
 * HGObjectBase part. deserialize reads the same sequence without the id, using read16CHARS and
 * readU32.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 *  
 * Response to device ping  
 * 
 */

public class HG_PingResponse_3_3 extends HGObjectBase
{

	// AgentVersion
	private String m_strAgentVersion = null; 
	
	public String getAgentVersion() { return m_strAgentVersion; }
	public void setAgentVersion( String strAgentVersion ) { m_strAgentVersion = strAgentVersion; }
	

	// DeviceID
	private long m_i64DeviceID = -1; 
	
	public long getDeviceID() { return m_i64DeviceID; }
	public void setDeviceID( long i64DeviceID ) { m_i64DeviceID = i64DeviceID; }
	

	// RouterID
	private long m_i64RouterID = -1; 
	
	public long getRouterID() { return m_i64RouterID; }
	public void setRouterID( long i64RouterID ) { m_i64RouterID = i64RouterID; }
	

	// ConnectTime
	private long m_i64ConnectTime = 0; 
	
	/**
	 * ConnectTime and AvailabilityTime default to 0, while DeviceID and RouterID default to -1, so
	 * an unset time and an unset id look different in dumpString.
	 */
	public long getConnectTime() { return m_i64ConnectTime; }
	public void setConnectTime( long i64ConnectTime ) { m_i64ConnectTime = i64ConnectTime; }
	

	// AvailabilityTime
	private long m_i64AvailabilityTime = 0; 
	
	public long getAvailabilityTime() { return m_i64AvailabilityTime; }
	public void setAvailabilityTime( long i64AvailabilityTime ) { m_i64AvailabilityTime = i64AvailabilityTime; }
	



	public void serialize(ByteBuffer stream) 
	{
		HGUtil.writeU32(stream,getIID());	
		// AgentVersion comes straight after the id and is the only field not written by writeU32.
		// It stays null unless it is set or deserialized.
		HGUtil.write16CHARS(stream,getAgentVersion());
		HGUtil.writeU32(stream,getDeviceID());
		HGUtil.writeU32(stream,getRouterID());
		HGUtil.writeU32(stream,getConnectTime());
		HGUtil.writeU32(stream,getAvailabilityTime());
		super.serialize(stream);
	
	}
	
	/*
	 * Serialize object (Extended mode, throws HGBadFormatException ) 
	 */
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// The label names the field about to be written, so a failure in write16CHARS gives a
		// message that starts "HG_PingResponse_3_3.AgentVersion: " followed by the exception and
		// its stack trace.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream,getIID());	
			s_member = "AgentVersion";
			HGUtil.write16CHARS(stream,getAgentVersion());
			s_member = "DeviceID";
			HGUtil.writeU32(stream,getDeviceID());
			s_member = "RouterID";
			HGUtil.writeU32(stream,getRouterID());
			s_member = "ConnectTime";
			HGUtil.writeU32(stream,getConnectTime());
			s_member = "AvailabilityTime";
			HGUtil.writeU32(stream,getAvailabilityTime());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_PingResponse_3_3." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n"+stackTrace ;
			AppLog.instance().warnMsg(null,HG_PingResponse_3_3.class,"serialize_ex",msg);
			// Only the text goes into the thrown exception, not e as a cause, so the stack trace
			// survives only inside msg.
			throw new HGBadFormatException(stream,msg);
		}
	}
	
	
	/*
	 * De-Serialize object 
	 */	
	
	public void deserialize(ByteBuffer stream) throws HGBadFormatException 
	{
		try{	
			// The string is read first, matching serialize. A later failure, for example in
			// readU32 for RouterID, leaves AgentVersion and DeviceID already replaced.
			setAgentVersion( HGUtil.read16CHARS( stream ));
			setDeviceID( HGUtil.readU32( stream ));
			setRouterID( HGUtil.readU32( stream ));
			setConnectTime( HGUtil.readU32( stream ));
			setAvailabilityTime( HGUtil.readU32( stream ));
			super.deserialize(stream);
		} catch (RuntimeException x ) {
			AppLog.instance().warnMsg(null,this.getClass(), "deserialize", "Caught exception: " + x);
			throw new HGBadFormatException(stream,x.getMessage(),x);
		}
	}	
	

	public HG_PingResponse_3_3()	{
		// interface id of this object type
		super( 1704L );
	}
	

	public String dumpString()
	{
		String retval = "IID_HG_PingResponse_3_3 AgentVersion="+ getAgentVersion() + " DeviceID="+ getDeviceID() + " RouterID="+ getRouterID() + " ConnectTime="+ getConnectTime() + " AvailabilityTime="+ getAvailabilityTime()	;
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null,this.getClass(), "dump", "IID_HG_PingResponse_3_3 AgentVersion="+ getAgentVersion() + " DeviceID="+ getDeviceID() + " RouterID="+ getRouterID() + " ConnectTime="+ getConnectTime() + " AvailabilityTime="+ getAvailabilityTime()	);
	}
	
}
