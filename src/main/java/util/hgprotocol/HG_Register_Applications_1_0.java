/*
 * Holds a vendor identifier, a reserved value and a variable-length list of 16-bit application
 * identifiers, and converts them to and from a ByteBuffer. Writing emits getIID(), VendorID,
 * Reserved, a 32-bit count and each entry, then calls fillTo4 before the base class part. Reading
 * mirrors this from VendorID onward: it checks the count against the bytes left and calls alignTo4
 * at the same point. The list is stored as shorts; getAppID and setAppID convert it to and from
 * unsigned int values.
 */
package util.hgprotocol;

public class HG_Register_Applications_1_0
	extends HGObjectBase
{
	private short[] m_i16AppID = null;
	
	/**
	 * Returns the stored array itself, so a caller's changes to it alter this message.
	 */
	public short[] getAppID_raw() {
		return m_i16AppID;
	}
	
	/**
	 * Returns a new array on each call, widened as unsigned 16-bit values: a stored 0xFFFF comes
	 * back as 65535. Returns null when no list is set.
	 */
	public int[] getAppID() {
		if( null == m_i16AppID )
			return null;
		int[] retval = new int[m_i16AppID.length];
		for( int i=0; i<retval.length; ++i ) {
			retval[i] = m_i16AppID[i] & 0xFFFF;
		}
		return retval;
	}
	
	public void setAppID_raw(short[] i16AppID) {
		m_i16AppID = i16AppID;
	}
	
	/**
	 * Narrows each value to 16 bits into a new array. For example, 70000 is stored as 4464, and
	 * 65535 is stored as -1, which getAppID returns as 65535. A null argument throws.
	 */
	public void setAppID(int[] i32AppID) {
		m_i16AppID = new short[i32AppID.length];
		for( int i=0; i<i32AppID.length; ++i ) {
			m_i16AppID[i] = (short) i32AppID[i];
		}
	}
	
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
		// With no list set, this length read throws; serialize_ex reports that under AppID.
		HGUtil.writeU32(stream, m_i16AppID.length);
		for( int i=0; i<m_i16AppID.length; ++i ) {
			HGUtil.writeShort(stream, getAppID_raw()[i]);
		}
		HGUtil.fillTo4(stream);
		super.serialize(stream);
	}
	
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "VendorID";
			HGUtil.writeU16(stream, getVendorID());
			s_member = "Reserved";
			HGUtil.writeU16(stream, getReserved());
			s_member = "AppID";
			HGUtil.writeU32(stream, m_i16AppID.length);
			for( int i=0; i<m_i16AppID.length; ++i ) {
				HGUtil.writeShort(stream, getAppID_raw()[i]);
			}
			s_member = "fillTo4";
			HGUtil.fillTo4(stream);
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_Register_Applications_1_0.";
			msg += s_member +": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace( new java.io.PrintWriter(stackTrace,true) );
			msg += "\n"+stackTrace;
			util.AppLog.instance().warnMsg( null, HG_Register_Applications_1_0.class, "serialize_ex", msg );
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			setVendorID( HGUtil.readU16(stream) );
			setReserved( HGUtil.readU16(stream) );
			long count = HGUtil.readU32(stream);
			// Rejects the count before allocating if it exceeds half the remaining bytes, allowing
			// two bytes per entry. With 10 bytes left, a count of 6 fails while 5 passes.
			if( count < 0 || count > stream.remaining() / 2 ) {
				throw new HGBadFormatException(stream, "AppID count " + count + " exceeds remaining data");
			}
			int iCount = (int) count;
			m_i16AppID = new short[iCount];
			for( int i=0; i<iCount; ++i ) {
				m_i16AppID[i] = HGUtil.readShort(stream);
			}
			// Sits at the same point as fillTo4 in serialize; moving either call shifts where the
			// base class part starts.
			HGUtil.alignTo4(stream);
			
			super.deserialize(stream);
		} catch(RuntimeException x1) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}
	
	public HG_Register_Applications_1_0()
	{
		super(196748L);
	}
	
	public String dumpString()
	{
		String retval = "IID_HT_Register_Applications_1_0";
		retval += " VendorID="+getVendorID();
		retval += " Reserved="+getReserved();
		retval += ' ' +HGUtil.pp(getAppID(), "AppID");
		return retval;
	}
	
	public void dump()
	{
		util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HT_Register_Applications_1_0"
+ " VendorID="+getVendorID()
+ " Reserved="+getReserved()
+ ' ' +HGUtil.pp(getAppID(), "AppID") );
	}
}
