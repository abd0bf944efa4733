/*
 * Carries one opaque byte array. serialize writes the IID, then the array through writeBLOB, then
 * the base class part. deserialize reads the array with readBLOB starting after the IID, and then
 * the base class reads its own part. serialize_ex writes the same bytes and names the member that
 * failed.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/***************************************************************************************
 * A generic blob of bytes. The exact meaning depends from the context.
 *
 */

public class HG_Generic_2_3 extends HGObjectBase
{
    private byte[] m_i8Data = null;
    /**
     * The getter and setter pass the array by reference; no copy is made.
     */
    public byte[] getData()                  { return m_i8Data    ; } ;

    public void setData(byte[] i8Data)                  { m_i8Data     = i8Data   ; } ;

	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeBLOB(stream, getData());

		super.serialize(stream);
	}

	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "Data";
			HGUtil.writeBLOB(stream, getData());

			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e)
		{
			String msg = "HG_Generic_2_3." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			util.AppLog.instance().warnMsg(null, HG_Generic_2_3.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            setData(HGUtil.readBLOB(stream));

            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_Generic_2_3()
    {
        super(901L);
    }

    /**
     * Arrays.toString prints bytes as signed values, so 0xFF shows as -1, and a null array prints
     * as null.
     */
    public String dumpString()
    {
        // The data bytes are printed element by element.
        String retval = "IID_HG_Generic_2_3 Data=" + java.util.Arrays.toString(getData());
        return retval;
    }

    public void dump()
    {
        util.AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_Generic_2_3 Data=" + java.util.Arrays.toString(getData()));
    }

}
