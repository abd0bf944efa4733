/*
 * Holds an unregister request made of a vendor ID, a reserved value and a list of 16-bit
 * application IDs, and converts it to and from a ByteBuffer. On write it puts the identifier from
 * getIID, the two U16 values, a U32 count, each ID as a short, padding from fillTo4, and then the
 * base class data. deserialize reads the same layout without the identifier, checks the count
 * against the bytes left, and calls alignTo4 at the point where the padding was written. The IDs
 * are stored as shorts and exposed either raw or widened to unsigned ints.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Unregister_Applications_1_0 extends HGObjectBase
{
	/**
	 * Null until set or read. serialize needs it non-null because it reads its length.
	 */
	private short[] m_i16AppID                 = null;
	/**
	 * Both values default to 65535 and go on the wire as U16.
	 */
	private int m_i32VendorID                  = 65535;
	private int m_i32Reserved                  = 65535;


	/*
	 * Return the 'AppID' array without any widening conversion.
	 */
	public
	short[] getAppID_raw()
	{
		// Returns the stored array itself, so changing its elements changes this message.
		return m_i16AppID;
	}
	/**
	 * Returns a new array. Each short widens as an unsigned 16-bit value, so a stored -1 comes back
	 * as 65535.
	 */
	public
	int[] getAppID()
	{
		if (null == m_i16AppID) return null;
		int[] retval = new int[m_i16AppID.length];
		// Masking with 0xFFFF undoes sign extension, so short -1 becomes 65535 rather than -1.
		for (int i = 0; i < retval.length; ++i) retval[i] = m_i16AppID[i] & 0xFFFF;
		return retval;
	}

	/*
	 * Set the 'AppID' array.
	 */
	public
	void setAppID_raw(final short[] i16AppID)
	{
		m_i16AppID = i16AppID;
	}
	public
	void setAppID(final int[] i32AppID)
	{
		// A null argument throws NullPointerException. Each int keeps only its low 16 bits: 65535
		// is stored as -1, and 70000 as 4464, which is what getAppID later returns.
		m_i16AppID = new short[i32AppID.length];
		for (int i = 0; i < i32AppID.length; ++i) m_i16AppID[i] = (short)i32AppID[i];
	}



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
		// The count comes before the elements so that deserialize can size the array before
		// reading them.
		HGUtil.writeU32(stream, m_i16AppID.length);
		for (int i = 0; i < m_i16AppID.length; ++i) HGUtil.writeShort(stream, getAppID_raw()[i]);
		// Padding follows the 2-byte elements, and deserialize calls alignTo4 at this same point
		// in the layout.
		HGUtil.fillTo4(stream);
		super.serialize(stream);
	}

	public
	void serialize_ex(final ByteBuffer stream) throws HGBadFormatException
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
			for (int i = 0; i < m_i16AppID.length; ++i) HGUtil.writeShort(stream, getAppID_raw()[i]);
			s_member = "fillTo4";
			HGUtil.fillTo4(stream);
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch  (Exception e)
		{
			String msg = HG_Unregister_Applications_1_0.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_Unregister_Applications_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			setVendorID(HGUtil.readU16(stream));
			setReserved(HGUtil.readU16(stream));
			final long count = HGUtil.readU32(stream);
			// Rejects a count larger than the remaining bytes allow before allocating, since each
			// ID takes 2 bytes. A count of 5 with 8 bytes left gives 10 > 8 and throws
			// BufferUnderflowException, which the catch below turns into HGBadFormatException.
			if (count < 0 || count * 2 > stream.remaining()) throw new BufferUnderflowException();
			final int iCount = (int)count;
			m_i16AppID = new short[iCount];
			for (int i = 0; i < iCount; ++i) m_i16AppID[i] = HGUtil.readShort(stream);
			HGUtil.alignTo4(stream);
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_Unregister_Applications_1_0()
	{
		super(196749L);
	}


	public String dumpString()
	{
		String retval = "IID_HT_Unregister_Applications_1_0" +

		" VendorID=" + getVendorID() +
		" Reserved=" + getReserved();
		// Prints the widened IDs from getAppID, so a stored -1 shows as 65535.
		retval += ' ' + HGUtil.pp(getAppID(), "AppID");
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HT_Unregister_Applications_1_0" +

		" VendorID=" + getVendorID() +
		" Reserved=" + getReserved() + ' ' + HGUtil.pp(getAppID(), "AppID"));
	}
}
