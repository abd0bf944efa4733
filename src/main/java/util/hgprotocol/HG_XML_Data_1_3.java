/*
 * Carries a raw byte payload and moves it through a ByteBuffer as a 32-bit count, the bytes and
 * padding, followed by the data of HGObjectBase. The bytes are kept as signed Java bytes, and
 * getData and setData convert them to and from unsigned shorts for callers. serialize writes the
 * IID, but deserialize starts at the count, so the IID must already have been read off the stream.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

public class HG_XML_Data_1_3 extends HGObjectBase
{
	// -------- ATTRIBUTES --------

	private byte[] m_i8Data;
	public byte[] getData_raw()											{ return m_i8Data;				}
	/**
	 * Each byte widens as unsigned: a stored 0xF0 comes back as 240.
	 */
	public short[] getData()
	{
        if (null == m_i8Data)
            return null;

        short[] retval = new short[m_i8Data.length];
        for (int i = 0; i < retval.length; i++)
            retval[i] = (short)(m_i8Data[i] & 0xFF);
        return retval;
	}
	public void setData_raw(byte[] i8Data)									{ m_i8Data     = i8Data;			}
	/**
	 * Keeps only the low 8 bits of each short, so 300 becomes 44 and 256 becomes 0. A null array
	 * throws NullPointerException when its length is read.
	 */
	public void setData(short[] i16Data)
	{
        m_i8Data = new byte[i16Data.length];
        for (int i = 0; i < i16Data.length; i++)
            m_i8Data[i] = (byte) i16Data[i];
	}


	/**
	 * Data must be set before this runs: the constructor leaves the array null, so m_i8Data.length
	 * would throw. fillTo4 here pairs with alignTo4 at the same point in deserialize.
	 */
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, m_i8Data.length);
		for (int i = 0; i < m_i8Data.length; i++)
		{
			HGUtil.writeByte(stream, getData_raw()[i]);
		}
		HGUtil.fillTo4(stream);
		super.serialize(stream);
	}

	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, getIID());
			s_member = "Data";
			HGUtil.writeU32(stream, m_i8Data.length);
			for (int i = 0; i < m_i8Data.length; i++)
			{
				HGUtil.writeByte(stream, getData_raw()[i]);
			}
			s_member = "fillTo4";
			HGUtil.fillTo4(stream);
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_XML_Data_1_3.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter(  stackTrace, true ) );
			msg += "\n" + stackTrace;
			util.AppLog.instance().warnMsg(null, HG_XML_Data_1_3.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try {
			long count = HGUtil.readU32(stream);
			// Comparing the count with the bytes left, before allocating, stops a bad count from
			// creating an oversized array. It also keeps the int cast below in range, since
			// remaining() returns an int.
			if (count > stream.remaining())
				throw new HGBadFormatException(stream, "Data count " + count + " exceeds remaining " + stream.remaining() + " bytes");
			int iCount = (int) count;
			m_i8Data = new byte[iCount];   
			for (int i = 0; i < iCount; i++)
			{
				m_i8Data[i] = HGUtil.readByte(stream);
			}
			HGUtil.alignTo4(stream);
			super.deserialize(stream);
		}
		catch (java.lang.RuntimeException e) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}
	// -------- METHODS --------

	/**
	 * Constructor
	 */
	public HG_XML_Data_1_3()
	{
		super(65942L);

	}

	public String dumpString()
	{
		String retval = "";retval += "IID_NBS_XML_Data_1_3 " + HGUtil.pp(getData(), "Data");;
		return retval;
	}

	public void dump()
	{
		util.AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_XML_Data_1_3 " + HGUtil.pp(getData(), "Data"));
	}
}
