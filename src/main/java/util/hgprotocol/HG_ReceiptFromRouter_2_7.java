/*
 * Carries a message identifier, a signed request result and a device identifier, and converts them
 * to and from a ByteBuffer. serialize and serialize_ex write getIID(), then MessageID,
 * RequestResult and DeviceID, and then let the base class append its own part. deserialize reads
 * the same three fields in the same order but does not read getIID(), so the stream must already
 * be positioned past it. The field order here is the wire order and must match on both sides.
 */
package util.hgprotocol;

public class HG_ReceiptFromRouter_2_7
	extends HGObjectBase
{
	private byte[] m_i8MessageID = null;
	
	public byte[] getMessageID() {
		return m_i8MessageID;
	}
	
	public void setMessageID(byte[] i8MessageID) {
		m_i8MessageID = i8MessageID;
	}
	
	private int m_i32RequestResult = 0;
	
	public int getRequestResult_raw() {
		return m_i32RequestResult;
	}
	
	/**
	 * Widens with sign extension, so a stored -1 reads back as -1, not 4294967295.
	 */
	public long getRequestResult() {
		return (long) m_i32RequestResult;
	}
	
	public void setRequestResult_raw(int i32RequestResult) {
		m_i32RequestResult = i32RequestResult;
	}
	
	/**
	 * Keeps only the low 32 bits, so 0x100000005L is stored as 5.
	 */
	public void setRequestResult(long i64RequestResult) {
		m_i32RequestResult = (int) i64RequestResult;
	}
	
	private long m_i64DeviceID = -1;
	
	public long getDeviceID() {
		return m_i64DeviceID;
	}
	
	public void setDeviceID(long i64DeviceID) {
		m_i64DeviceID = i64DeviceID;
	}
	
	public void serialize(java.nio.ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU64(stream, getMessageID());
		HGUtil.writeInt(stream, getRequestResult_raw());
		HGUtil.writeU32(stream, getDeviceID());
		super.serialize(stream);
	}
	
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		// s_member is updated before each write, so the warning and the HGBadFormatException name
		// the field that failed. Any Exception, including one from the base class, is logged with
		// its stack trace and rethrown in that form.
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "MessageID";
			HGUtil.writeU64(stream, getMessageID());
			s_member = "RequestResult";
			HGUtil.writeInt(stream, getRequestResult_raw());
			s_member = "DeviceID";
			HGUtil.writeU32(stream, getDeviceID());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_ReceiptFromRouter_2_7.";
			msg += s_member +": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace( new java.io.PrintWriter(stackTrace,true) );
			msg += "\n"+stackTrace;
			util.AppLog.instance().warnMsg( null, HG_ReceiptFromRouter_2_7.class, "serialize_ex", msg );
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Only RuntimeExceptions are wrapped here; each is logged and rethrown as
			// HGBadFormatException with the original as its cause.
			setMessageID( HGUtil.readU64(stream) );
			setRequestResult_raw( HGUtil.readInt(stream) );
			setDeviceID( HGUtil.readU32(stream) );
			
			super.deserialize(stream);
		} catch(RuntimeException x1) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}
	
	public HG_ReceiptFromRouter_2_7()
	{
		super(181L);
	}
	
	public String dumpString()
	{
		String retval = "IID_HG_ReceiptFromRouter_2_7";
		retval += " MessageID="+java.util.Arrays.toString(getMessageID());
		retval += " RequestResult="+getRequestResult();
		retval += " DeviceID="+getDeviceID();
		return retval;
	}
	
	public void dump()
	{
		util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HG_ReceiptFromRouter_2_7"
+ " MessageID="+java.util.Arrays.toString(getMessageID())
+ " RequestResult="+getRequestResult()
+ " DeviceID="+getDeviceID() );
	}
}
