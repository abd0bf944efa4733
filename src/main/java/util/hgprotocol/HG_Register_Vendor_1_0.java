/*
 * Holds a vendor identifier and a reserved value. Both are written as 16-bit fields after
 * getIID(), followed by the base class part. deserialize reads the two fields in the same order,
 * starting after getIID(), then hands the rest of the stream to the base class. serialize_ex
 * performs the same writes as serialize but names the failing field in the HGBadFormatException it
 * throws.
 */
package util.hgprotocol;

public class HG_Register_Vendor_1_0
	extends HGObjectBase
{
	/**
	 * This field and m_i32Reserved both start at 65535 until they are set or read.
	 */
	private int m_i32VendorID = 65535;
	
	public int getVendorID() {
		return m_i32VendorID;
	}
	
	public void setVendorID(int i32VendorID) {
		m_i32VendorID = i32VendorID;
	}
	
	private int m_i32Reserved = 65535;
	
	public int getReserved() {
		return m_i32Reserved;
	}
	
	public void setReserved(int i32Reserved) {
		m_i32Reserved = i32Reserved;
	}
	
	public void serialize(java.nio.ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU16(stream, getVendorID());
		HGUtil.writeU16(stream, getReserved());
		super.serialize(stream);
	}
	
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		// Any Exception, including an HGBadFormatException from the base class, is logged with its
		// stack trace and replaced by a new HGBadFormatException naming s_member.
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "VendorID";
			HGUtil.writeU16(stream, getVendorID());
			s_member = "Reserved";
			HGUtil.writeU16(stream, getReserved());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_Register_Vendor_1_0.";
			msg += s_member +": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace( new java.io.PrintWriter(stackTrace,true) );
			msg += "\n"+stackTrace;
			util.AppLog.instance().warnMsg( null, HG_Register_Vendor_1_0.class, "serialize_ex", msg );
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			setVendorID( HGUtil.readU16(stream) );
			setReserved( HGUtil.readU16(stream) );
			
			super.deserialize(stream);
		} catch(RuntimeException x1) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}
	
	public HG_Register_Vendor_1_0()
	{
		super(196746L);
	}
	
	public String dumpString()
	{
		String retval = "IID_HT_Register_Vendor_1_0";
		retval += " VendorID="+getVendorID();
		retval += " Reserved="+getReserved();
		return retval;
	}
	
	public void dump()
	{
		util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HT_Register_Vendor_1_0"
+ " VendorID="+getVendorID()
+ " Reserved="+getReserved() );
	}
}
