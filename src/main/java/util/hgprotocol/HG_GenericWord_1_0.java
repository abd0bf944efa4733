/*
 * Holds a counted array of 16-bit words in a short[]. getData and setData convert to and from ints
 * read as unsigned, while the _raw accessors work on the array itself. serialize writes the IID, a
 * U32 count, each word and a fillTo4 step, then the base class part. deserialize reads the count,
 * checks it against the bytes left, reads the words and calls alignTo4, so the padding on both
 * sides must match.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/***************************************************************************************
 * A generic counted word array. The exact meaning depends from
 * the context.
 *
 */

public class HG_GenericWord_1_0 extends HGObjectBase
{
    private short[] m_i16Data = null;
    /**
     * Returns the stored array itself, so changes made through it reach what serialize writes.
     */
    public short[] getData_raw()                  { return m_i16Data   ; } ;

    /**
     * Widens each stored short as unsigned, so a wire word 0xFFFF comes back as 65535. Returns
     * null when no data is set.
     */
    public int[] getData() {
        if (null == m_i16Data) return null;
        int[] retval = new int[m_i16Data.length];
        for (int i = 0; i < retval.length; ++i)
        {
            retval[i] = m_i16Data[i] & 0xFFFF;
        }
        return retval;
    } ;

    /**
     * Keeps the caller's array by reference, so the caller's later changes show up here.
     */
    public void setData_raw(short[] i16Data)                  { m_i16Data    = i16Data  ; } ;

    /**
     * Keeps the low 16 bits of each int: 65535 and -1 both store as the short -1 and come back
     * from getData as 65535, and 70000 stores as 4464. A null argument throws NullPointerException
     * at its length.
     */
    public void setData(int[] i32Data) {
        m_i16Data = new short[i32Data.length];
        for (int i = 0; i < i32Data.length; ++i)
        {
            m_i16Data[i] = (short) i32Data[i];
        }
    } ;

	/**
	 * Data must be set first: with the null default, reading its length throws
	 * NullPointerException.
	 */
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, m_i16Data.length);
		for (int i = 0; i < m_i16Data.length; i++) HGUtil.writeShort(stream, getData_raw()[i]);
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
			HGUtil.writeU32(stream, m_i16Data.length);
			for (int i = 0; i < m_i16Data.length; i++) HGUtil.writeShort(stream, getData_raw()[i]);
			s_member = "fillTo4";
			HGUtil.fillTo4(stream);

			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e)
		{
			String msg = "HG_GenericWord_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			util.AppLog.instance().warnMsg(null, HG_GenericWord_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            long count = HGUtil.readU32(stream);
            // Each word needs two bytes. With 10 bytes remaining, 10/2 = 5, so a count of 5 passes
            // and 6 fails. Because remaining() is an int, any count that passes fits in an int,
            // which makes the cast below exact.
            if (count < 0 || count > stream.remaining() / 2)
            {
                throw new HGBadFormatException(stream, "HG_GenericWord_1_0.Data: count " + count + " exceeds remaining " + stream.remaining() + " bytes");
            }
            int iCount = (int) count;
            m_i16Data = new short[iCount];
            for (int i = 0; i < iCount; i++) m_i16Data[i] = HGUtil.readShort(stream);
            HGUtil.alignTo4(stream);

            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_GenericWord_1_0()
    {
        super(196787L);
    }

    public String dumpString()
    {
        String retval = "IID_HG_GenericWord_1_0";
        // Uses getData, so pp receives the unsigned values.
        retval += " " + HGUtil.pp(getData(), "Data");
        return retval;
    }

    public void dump()
    {
        util.AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_GenericWord_1_0 " + HGUtil.pp(getData(), "Data"));
    }

}
