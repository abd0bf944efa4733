/*
 * Carries a device identifier, a message identifier and a signed request result, and converts them
 * to and from a ByteBuffer. Both serialize paths write getIID(), then DeviceID, MessageID and
 * RequestResult, then the base class part. deserialize reads those three fields in that order,
 * starting after getIID(). The order differs from HG_ReceiptFromRouter_2_7, so the two classes'
 * byte layouts are not interchangeable.
 */
package util.hgprotocol;

public class HG_ReceiptToRouter_2_3
	extends HGObjectBase
{
	/**
	 * Stays -1 until it is set or read from a stream.
	 */
	private long m_i64DeviceID = -1;
	
	public long getDeviceID() {
		return m_i64DeviceID;
	}
	
	public void setDeviceID(long i64DeviceID) {
		m_i64DeviceID = i64DeviceID;
	}
	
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
	 * Sign-extends, so a stored 0x80000000 comes back as -2147483648.
	 */
	public long getRequestResult() {
		return (long) m_i32RequestResult;
	}
	
	public void setRequestResult_raw(int i32RequestResult) {
		m_i32RequestResult = i32RequestResult;
	}
	
	/**
	 * Narrows by dropping the high 32 bits, so 4294967295L is stored as -1.
	 */
	public void setRequestResult(long i64RequestResult) {
		m_i32RequestResult = (int) i64RequestResult;
	}
	
	public void serialize(java.nio.ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getDeviceID());
		HGUtil.writeU64(stream, getMessageID());
		HGUtil.writeInt(stream, getRequestResult_raw());
		super.serialize(stream);
	}
	
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		// s_member is updated before each write, so a failure is reported with the field that was
		// being written. The catch logs the stack trace and converts any Exception to
		// HGBadFormatException.
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "DeviceID";
			HGUtil.writeU32(stream, getDeviceID());
			s_member = "MessageID";
			HGUtil.writeU64(stream, getMessageID());
			s_member = "RequestResult";
			HGUtil.writeInt(stream, getRequestResult_raw());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_ReceiptToRouter_2_3.";
			msg += s_member +": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace( new java.io.PrintWriter(stackTrace,true) );
			msg += "\n"+stackTrace;
			util.AppLog.instance().warnMsg( null, HG_ReceiptToRouter_2_3.class, "serialize_ex", msg );
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			setDeviceID( HGUtil.readU32(stream) );
			setMessageID( HGUtil.readU64(stream) );
			setRequestResult_raw( HGUtil.readInt(stream) );
			
			// The base class reads its part only after this class's fields, mirroring the write
			// order.
			super.deserialize(stream);
		} catch(RuntimeException x1) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}
	
	public HG_ReceiptToRouter_2_3()
	{
		super(136L);
	}
	
	public String dumpString()
	{
		String retval = "IID_HG_ReceiptToRouter_2_3";
		retval += " DeviceID="+getDeviceID();
		retval += " MessageID="+java.util.Arrays.toString(getMessageID());
		retval += " RequestResult="+getRequestResult();
		return retval;
	}
	
	public void dump()
	{
		util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HG_ReceiptToRouter_2_3"
+ " DeviceID="+getDeviceID()
+ " MessageID="+java.util.Arrays.toString(getMessageID())
+ " RequestResult="+getRequestResult() );
	}
}
