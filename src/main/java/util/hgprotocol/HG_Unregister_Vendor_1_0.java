/*
 * Holds an unregister message with a vendor ID and a reserved value, and converts it to and from a
 * ByteBuffer. serialize writes the identifier from getIID, then both values as U16, then the base
 * class data. deserialize reads the two values in that order without the identifier, so the caller
 * must have read it already. serialize_ex does the same writes but names the failing step in a
 * logged warning and rethrows the failure as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Unregister_Vendor_1_0 extends HGObjectBase
{
	/**
	 * Both values default to 65535 and are written as U16.
	 */
	private int m_i32VendorID                  = 65535;
	private int m_i32Reserved                  = 65535;


	public
	int getVendorID()
	{
		return m_i32VendorID;
	}
	public
	void setVendorID(final int i32VendorID)
	{
		m_i32VendorID = i32VendorID;
	}



	public
	int getReserved()
	{
		return m_i32Reserved;
	}
	public
	void setReserved(final int i32Reserved)
	{
		m_i32Reserved = i32Reserved;
	}


	public
	void serialize(final ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU16(stream, getVendorID());
		HGUtil.writeU16(stream, getReserved());
		super.serialize(stream);
	}

	public
	void serialize_ex(final ByteBuffer stream) throws HGBadFormatException
	{
		// Updated before each write, so the warning names the value being written when an
		// exception is thrown.
		String s_member = "getIID";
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
		catch  (Exception e)
		{
			String msg = HG_Unregister_Vendor_1_0.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_Unregister_Vendor_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// The order must match serialize after the identifier. A stream with too few bytes
			// fails here, and the failure is rethrown as HGBadFormatException.
			setVendorID(HGUtil.readU16(stream));
			setReserved(HGUtil.readU16(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_Unregister_Vendor_1_0()
	{
		// Fixed identifier handed to the base class; serialize writes it first through getIID.
		super(196747L);
	}


	public String dumpString()
	{
		String retval = "IID_HT_Unregister_Vendor_1_0" +

		" VendorID=" + getVendorID() +
		" Reserved=" + getReserved();
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HT_Unregister_Vendor_1_0" +

		" VendorID=" + getVendorID() +
		" Reserved=" + getReserved());
	}
}
