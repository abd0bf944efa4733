/*
 * Represents a ping response with the same leading layout as HG_PingResponse_3_3: AgentVersion,
 * DeviceID, RouterID, ConnectTime and AvailabilityTime. LastSendTime, SendQueueSize and
 * CurrentSendRetries follow them, before the HGObjectBase part, and the constructor passes id 1717
 * instead of 1704. serialize and serialize_ex write the id and then each field in declaration
 * order. deserialize reads the fields in that order starting after the id, so the caller must have
 * consumed the id already.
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

public class HG_PingResponse_3_4 extends HGObjectBase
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
	
	public long getConnectTime() { return m_i64ConnectTime; }
	public void setConnectTime( long i64ConnectTime ) { m_i64ConnectTime = i64ConnectTime; }
	

	// AvailabilityTime
	private long m_i64AvailabilityTime = 0; 
	
	public long getAvailabilityTime() { return m_i64AvailabilityTime; }
	public void setAvailabilityTime( long i64AvailabilityTime ) { m_i64AvailabilityTime = i64AvailabilityTime; }
	

	// LastSendTime
	private long m_i64LastSendTime = 0; 
	
	/**
	 * LastSendTime defaults to 0 like the other times, while SendQueueSize and CurrentSendRetries
	 * default to -1.
	 */
	public long getLastSendTime() { return m_i64LastSendTime; }
	public void setLastSendTime( long i64LastSendTime ) { m_i64LastSendTime = i64LastSendTime; }
	

	// SendQueueSize
	private long m_i64SendQueueSize = -1; 
	
	public long getSendQueueSize() { return m_i64SendQueueSize; }
	public void setSendQueueSize( long i64SendQueueSize ) { m_i64SendQueueSize = i64SendQueueSize; }
	

	// CurrentSendRetries
	private long m_i64CurrentSendRetries = -1; 
	
	public long getCurrentSendRetries() { return m_i64CurrentSendRetries; }
	public void setCurrentSendRetries( long i64CurrentSendRetries ) { m_i64CurrentSendRetries = i64CurrentSendRetries; }
	



	/**
	 * After the id comes one write16CHARS value, then seven writeU32 values, then the base part.
	 * Exceptions here propagate unwrapped.
	 */
	public void serialize(ByteBuffer stream) 
	{
		HGUtil.writeU32(stream,getIID());	
		HGUtil.write16CHARS(stream,getAgentVersion());
		HGUtil.writeU32(stream,getDeviceID());
		HGUtil.writeU32(stream,getRouterID());
		HGUtil.writeU32(stream,getConnectTime());
		HGUtil.writeU32(stream,getAvailabilityTime());
		HGUtil.writeU32(stream,getLastSendTime());
		HGUtil.writeU32(stream,getSendQueueSize());
		HGUtil.writeU32(stream,getCurrentSendRetries());
		super.serialize(stream);
	
	}
	
	/*
	 * Serialize object (Extended mode, throws HGBadFormatException ) 
	 */
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member always names the write in progress: if writing SendQueueSize throws, both the
		// warning and the HGBadFormatException start with "HG_PingResponse_3_4.SendQueueSize: ".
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
			s_member = "LastSendTime";
			HGUtil.writeU32(stream,getLastSendTime());
			s_member = "SendQueueSize";
			HGUtil.writeU32(stream,getSendQueueSize());
			s_member = "CurrentSendRetries";
			HGUtil.writeU32(stream,getCurrentSendRetries());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			// e.toString() gives the exception class and message. The printed stack trace is
			// appended after a newline, and that is the only place it is kept, since e is not
			// passed on as a cause.
			String msg = "HG_PingResponse_3_4." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n"+stackTrace ;
			AppLog.instance().warnMsg(null,HG_PingResponse_3_4.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
		}
	}
	
	
	/*
	 * De-Serialize object 
	 */	
	
	public void deserialize(ByteBuffer stream) throws HGBadFormatException 
	{
		// Each setter runs as its value is read. A RuntimeException part way through, for example
		// in readU32 for LastSendTime, leaves the first five fields replaced and the last three at
		// their previous values.
		try{	
			setAgentVersion( HGUtil.read16CHARS( stream ));
			setDeviceID( HGUtil.readU32( stream ));
			setRouterID( HGUtil.readU32( stream ));
			setConnectTime( HGUtil.readU32( stream ));
			setAvailabilityTime( HGUtil.readU32( stream ));
			setLastSendTime( HGUtil.readU32( stream ));
			setSendQueueSize( HGUtil.readU32( stream ));
			setCurrentSendRetries( HGUtil.readU32( stream ));
			super.deserialize(stream);
		} catch (RuntimeException x ) {
			// Only RuntimeException is caught and wrapped, with the original as its cause.
			// this.getClass() is logged, so a subclass would report its own name.
			AppLog.instance().warnMsg(null,this.getClass(), "deserialize", "Caught exception: " + x);
			throw new HGBadFormatException(stream,x.getMessage(),x);
		}
	}	
	

	public HG_PingResponse_3_4()	{
		// interface id of this object type
		super( 1717L );
	}
	

	/**
	 * This string is built apart from dump's. A new field must be added to both strings and, in
	 * the same position, to all three stream methods.
	 */
	public String dumpString()
	{
		String retval = "IID_HG_PingResponse_3_4 AgentVersion="+ getAgentVersion() + " DeviceID="+ getDeviceID() + " RouterID="+ getRouterID() + " ConnectTime="+ getConnectTime() + " AvailabilityTime="+ getAvailabilityTime() + " LastSendTime="+ getLastSendTime() + " SendQueueSize="+ getSendQueueSize() + " CurrentSendRetries="+ getCurrentSendRetries()	;
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null,this.getClass(), "dump", "IID_HG_PingResponse_3_4 AgentVersion="+ getAgentVersion() + " DeviceID="+ getDeviceID() + " RouterID="+ getRouterID() + " ConnectTime="+ getConnectTime() + " AvailabilityTime="+ getAvailabilityTime() + " LastSendTime="+ getLastSendTime() + " SendQueueSize="+ getSendQueueSize() + " CurrentSendRetries="+ getCurrentSendRetries()	);
	}
	
}
