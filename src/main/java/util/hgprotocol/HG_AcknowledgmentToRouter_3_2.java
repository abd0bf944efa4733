/*
 * Holds one acknowledgment message of the HG protocol and moves it to and from a ByteBuffer.
 * serialize writes the IID, the scope, the destination ID, the process ID, the correlation ID, the
 * request result and then the parent container's contents, letting any exception escape.
 * serialize_ex writes the same layout but turns a failure into an HGBadFormatException that names
 * the field being written. deserialize reads the same fields in the same order but starts at the
 * scope, so the IID has to be consumed before it is called. dumpString and dump render the same
 * fields as text.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

import util.AppLog;

public class HG_AcknowledgmentToRouter_3_2 extends HGObjectContainer 
{
	//Each non-deprecated member has its own member variable
	private long	m_i64DestinationID	= -1;
	/**
	 * Like the destination ID, these longs start at -1 until set or deserialized, and they hold
	 * the values that readU32 returns.
	 */
	private long	m_i64ProcessID	= -1;
	/**
	 * Stays null until set or deserialized, and serialize passes it to write16BYTES unchanged.
	 */
	private byte[]		m_i8CorrelationID	= null;
	private long	m_i64RequestResult	= -1;
	//End Each non-deprecated member has its own member variable
	
	//Get methods for each non-deprecated member
	public long getDestinationID(){ return m_i64DestinationID; }
	public long getProcessID(){ return m_i64ProcessID; }
	public byte[] getCorrelationID(){ return m_i8CorrelationID; }
	public long getRequestResult(){ return m_i64RequestResult; }
	//End Get methods for each non-deprecated member
	
	//Set methods for each non-deprecated member
	public void setDestinationID(long i64DestinationID){ m_i64DestinationID = i64DestinationID; }
	public void setProcessID(long i64ProcessID){ m_i64ProcessID = i64ProcessID; }
	public void setCorrelationID(byte[] i8CorrelationID){ m_i8CorrelationID = i8CorrelationID; }
	public void setRequestResult(long i64RequestResult){ m_i64RequestResult = i64RequestResult; }
	//End Set methods for each non-deprecated member
	
	@Override public void serialize( ByteBuffer stream ) 
	{
		// This order is the wire layout, and deserialize must read the fields in the same order
		// after the IID.
		HGUtil.writeU32( stream, getIID() );
		HGUtil.writeU32( stream, getScope() );
		HGUtil.writeU32(stream, getDestinationID());
		HGUtil.writeU32(stream, getProcessID());
		HGUtil.write16BYTES(stream, getCorrelationID());
		HGUtil.writeU32(stream, getRequestResult());
		// The parent container's contents always follow this object's own fields, which is why
		// deserialize reads them last.
		super.serialize( stream );
	}
	
	@Override public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// Names the step in progress, so a failure in the ProcessID write produces a message that
		// begins "HG_AcknowledgmentToRouter_3_2.ProcessID: ".
		String s_member="getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			// The scope write is still reported under the "getIID" label, because s_member only
			// changes at DestinationID.
			HGUtil.writeU32( stream, getScope());
			s_member="DestinationID"; HGUtil.writeU32( stream, getDestinationID());
			s_member="ProcessID"; HGUtil.writeU32( stream, getProcessID());
			s_member="CorrelationID"; HGUtil.write16BYTES( stream, getCorrelationID());
			s_member="RequestResult"; HGUtil.writeU32( stream, getRequestResult());
			s_member="super.serialize_ex";super.serialize_ex( stream);
		}
		catch(Exception e)
		{
			String msg = new String("HG_AcknowledgmentToRouter_3_2." + 
									s_member + ": " +
									e.toString());
			// The full stack trace is appended, so the logged warning and the thrown exception
			// carry the same text.
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
			msg+= "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_AcknowledgmentToRouter_3_2.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	@Override public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try{
			// Only RuntimeExceptions such as a buffer underflow are caught, and they are wrapped
			// with the cause kept.
			setScope(HGUtil.readU32( stream ));
			setDestinationID(HGUtil.readU32(stream));
			setProcessID(HGUtil.readU32(stream));
			setCorrelationID(HGUtil.read16BYTES(stream));
			setRequestResult(HGUtil.readU32(stream));
			super.deserialize( stream );
		}catch(RuntimeException x){
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(),x);
		}
	}
	
	/** Constructor */
	public HG_AcknowledgmentToRouter_3_2() { super(1698); }
	
	public String dumpString()
	{
		// Arrays.toString prints the correlation ID byte by byte, or "null" if it was never set.
		String retval="IID_HG_AcknowledgmentToRouter_3_2 Scope="+new Long(getScope())+" DestinationID="+new Long(getDestinationID())+" ProcessID="+new Long(getProcessID())+" CorrelationID="+java.util.Arrays.toString(getCorrelationID())+" RequestResult="+new Long(getRequestResult());
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HG_AcknowledgmentToRouter_3_2 Scope="+new Long(getScope())+" DestinationID="+new Long(getDestinationID())+" ProcessID="+new Long(getProcessID())+" CorrelationID="+java.util.Arrays.toString(getCorrelationID())+" RequestResult="+new Long(getRequestResult()));
	}
	
}
