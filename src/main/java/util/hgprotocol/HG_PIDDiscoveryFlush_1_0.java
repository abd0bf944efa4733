package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message with a single field. NetworkID is written after the IID and before the base class data.
 */
public class HG_PIDDiscoveryFlush_1_0 extends HGObjectBase
{

	// 64 bit value
	private long m_i64NetworkID = -1;
	/**
	 * Holds -1 until set, and serialize writes whatever value is held.
	 */
	public long getNetworkID()       { return m_i64NetworkID; }
	public void setNetworkID(long i64NetworkID) { m_i64NetworkID = i64NetworkID; }
	
	/**
	 * Writes the IID and then the field. Exceptions pass through unwrapped here, unlike
	 * serialize_ex.
	 */
	@Override
	public void serialize(ByteBuffer stream)
	{ // serialize all subclasses eather
		// Write type IID to be able to reconstruct this object from the byte stream
		HGUtil.writeU32(stream,getIID());
		// [bluej]:member "NetworkID": long i64NetworkID;
		HGUtil.writeU32(stream,getNetworkID());
		// Serialize the parent class data
		super.serialize(stream);
	}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{ // catch all possible exceptions, wrap them into HGBadFormatException, then throw further		
		String s_member = "getIID"; // current member being serialized (maintained for reference in the catch-all exception handler code)
		try {
			// Write type IID to be able to reconstruct this object from the byte stream
			HGUtil.writeU32(stream,getIID());
			// [bluej]:member "NetworkID": long i64NetworkID;
			s_member = "NetworkID";
			HGUtil.writeU32(stream,getNetworkID());
			// Serialize the parent class data
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) { 
			String msg = "HG_PIDDiscoveryFlush_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter(); 
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace; 
			AppLog.instance().warnMsg(null,HG_PIDDiscoveryFlush_1_0.class,"serialize_ex",msg);
			// Any failure, including one in the base class, is logged with the member name and
			// stack trace. It is then rethrown as HGBadFormatException without a cause.
			throw new HGBadFormatException(stream,msg);
		}
	}

	// The deserialize method does not need to serialize subclasses eather since they will deserialize themselves
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		// Reading starts at NetworkID, so the IID must already be consumed. Only RuntimeExceptions
		// are converted to HGBadFormatException.
		try {
			// [bluej]:member "NetworkID": long i64NetworkID;
			setNetworkID(HGUtil.readU32(stream));
			// Deserialize parent class
			super.deserialize(stream);
		} catch (RuntimeException x1) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}

	public HG_PIDDiscoveryFlush_1_0()
	{
		super(196811L);
	}

	// return a printable dump of the data
	@Override
	public String dumpString()
	{
		String retval = "IID_HT_PID_Discovery_Flush_1_0 NetworkID=" + getNetworkID();
		return retval;
	}

	@Override
	public void dump()
	{
		// Dump to the AppLog.DebugMsg() stream
		AppLog.instance().debugMsg(null,getClass(),"dump","IID_HT_PID_Discovery_Flush_1_0 NetworkID=" + getNetworkID());
	}
}
