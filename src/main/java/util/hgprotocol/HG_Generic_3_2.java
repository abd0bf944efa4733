/*
 * Holds a counted array of unsigned bytes in a byte[]. getData and setData convert to and from
 * shorts holding 0 to 255, while the _raw accessors give the array itself. serialize writes the
 * IID, a U32 count, each byte and a fillTo4 step, then the base class part. deserialize reads the
 * count, bounds it by the bytes left, reads the bytes and calls alignTo4, so both sides must pad
 * alike.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/***************************************************************************************
 * A generic counted byte array. The exact meaning depends from the context.
 *
 */

public class HG_Generic_3_2 extends HGObjectBase
{
    private byte[] m_i8Data = null;
    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getData_raw()                  { return m_i8Data   ; } ;

    /**
     * Widens each byte as unsigned, so 0xFF on the wire comes back as 255 and 0x80 as 128. Returns
     * null when no data is set.
     */
    public short[] getData() {
        if (null == m_i8Data) return null;
        short[] retval = new short[m_i8Data.length];
        for (int i = 0; i < retval.length; ++i)
        {
            retval[i] = (short) (m_i8Data[i] & 0xFF);
        }
        return retval;
    } ;

    public void setData_raw(byte[] i8Data)                  { m_i8Data    = i8Data  ; } ;

    /**
     * Keeps the low 8 bits of each short: 255 stores as the byte -1 and reads back as 255, and 300
     * stores as 44. A null argument throws NullPointerException.
     */
    public void setData(short[] i16Data) {
        m_i8Data = new byte[i16Data.length];
        for (int i = 0; i < i16Data.length; ++i)
        {
            m_i8Data[i] = (byte) i16Data[i];
        }
    } ;

	/**
	 * Data must be set first: with the null default, the length read throws NullPointerException.
	 */
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, m_i8Data.length);
		for (int i = 0; i < m_i8Data.length; i++) HGUtil.writeByte(stream, getData_raw()[i]);
		HGUtil.fillTo4(stream);

		super.serialize(stream);
	}

	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "Data";
			HGUtil.writeU32(stream, m_i8Data.length);
			for (int i = 0; i < m_i8Data.length; i++) HGUtil.writeByte(stream, getData_raw()[i]);
			s_member = "fillTo4";
			HGUtil.fillTo4(stream);

			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e)
		{
			String msg = "HG_Generic_3_2." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			util.AppLog.instance().warnMsg(null, HG_Generic_3_2.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            long count = HGUtil.readU32(stream);
            // Each element needs one byte, so the count may be at most remaining(): with 7 bytes
            // left, 7 passes and 8 fails. Passing this bound also makes the int cast exact.
            if (count < 0 || count > stream.remaining())
            {
                throw new HGBadFormatException(stream, "HG_Generic_3_2.Data: count " + count + " exceeds remaining " + stream.remaining() + " bytes");
            }
            int iCount = (int) count;
            m_i8Data = new byte[iCount];
            for (int i = 0; i < iCount; i++) m_i8Data[i] = HGUtil.readByte(stream);
            HGUtil.alignTo4(stream);

            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_Generic_3_2()
    {
        super(1685L);
    }

    public String dumpString()
    {
        String retval = "IID_HG_Generic_3_2";
        // getData widens each byte to unsigned before printing, unlike HG_Generic_2_3, which
        // prints signed bytes.
        retval += " " + HGUtil.pp(getData(), "Data");
        return retval;
    }

    public void dump()
    {
        util.AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_Generic_3_2 " + HGUtil.pp(getData(), "Data"));
    }

}
