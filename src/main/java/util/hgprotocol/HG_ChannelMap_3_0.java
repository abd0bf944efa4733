package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message: HG_ChannelMap_3_0<br>
 * description: This message signals multiple sources in a Channel Map object.Keywords: bc <br>
 * IID: 0x689<br>
 */
public class HG_ChannelMap_3_0 extends HGObjectBase
{
    /**
     * Array of source ids, stored as 16 bit values.
     */
    private short[] m_i16SourceId = null;

    /**
     * Array of source ids, stored as 16 bit values.
     */
    public short[] getSourceId_raw()
    {
        // This returns the stored array itself, so changes made through it alter what serialize
        // writes.
        return m_i16SourceId;
    }

    /**
     * Array of source ids, widened from the stored 16 bit values.
     */
    public int[] getSourceId()
    {
        if (null == m_i16SourceId)
        {
            return null;
        }
        int[] retval = new int[m_i16SourceId.length];
        for (int i = 0; i < retval.length; ++i)
        {
            // Widened as unsigned, so a stored 0xFFFF comes back as 65535.
            retval[i] = m_i16SourceId[i] & 0xFFFF;
        }
        return retval;
    }

    /**
     * Array of source ids, stored as 16 bit values.
     */
    public void setSourceId_raw(short[] i16SourceId)
    {
        // The array is stored by reference, and null is accepted.
        m_i16SourceId = i16SourceId;
    }

    /**
     * Array of source ids; each value is truncated to 16 bits.
     */
    public void setSourceId(int[] i32SourceId)
    {
        // A null argument throws here. Each value keeps only its low 16 bits, so 70000 is stored
        // as 4464.
        m_i16SourceId = new short[i32SourceId.length];
        for (int i = 0; i < i32SourceId.length; ++i)
        {
            m_i16SourceId[i] = (short) i32SourceId[i];
        }
    }

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        // An unset (null) array throws here. The count goes out as uint32, followed by 2 bytes per
        // id. For example, 3 ids take 4 + 6 bytes before the padding.
        HGUtil.writeU32(stream, m_i16SourceId.length);
        for (int i = 0; i < m_i16SourceId.length; i++)
        {
            HGUtil.writeShort(stream, getSourceId_raw()[i]);
        }

        // This is paired with alignTo4 in deserialize. Changing one without the other shifts every
        // field after the ids.
        HGUtil.fillTo4(stream);
        super.serialize(stream);
    }

    /**
     * This method serializes the object into a bytebuffer.
     * @throws HGBadFormatException Thrown in case of member variables invalid
     */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID());
            s_member = "SourceId";
            // A null array fails on this line and is reported under the SourceId label.
            HGUtil.writeU32(stream, m_i16SourceId.length);
            for (int i = 0; i < m_i16SourceId.length; i++)
            {
                HGUtil.writeShort(stream, getSourceId_raw()[i]);
            }

            s_member = "fillTo4";
            HGUtil.fillTo4(stream);
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_ChannelMap_3_0." + s_member + ": " + e.toString();

            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_ChannelMap_3_0.class,
                                      "serialize_ex",
                                      msg);
            throw new HGBadFormatException(stream, msg);
        }

    }

    /**
     * This method deserializes the object from a bytebuffer.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {

        try
        {
            long count = HGUtil.readU32(stream);
            // The count is checked before allocating, so a corrupt count cannot request a huge
            // array. With 10 bytes remaining, at most 5 ids are accepted. The check also
            // guarantees the cast to int below cannot overflow.
            if (count < 0 || count > stream.remaining() / 2)
            {
                String msg = "SourceId count " + count + " exceeds remaining " + stream.remaining() + " bytes";
                AppLog.instance().warnMsg(null, getClass(), "deserialize", msg);
                throw new HGBadFormatException(stream, msg);
            }
            int iCount = (int) count;
            m_i16SourceId = new short[iCount];
            for (int i = 0; i < iCount; ++i)
            {
                m_i16SourceId[i] = HGUtil.readShort(stream);
            }
            // This must match the padding that fillTo4 adds in serialize.
            HGUtil.alignTo4(stream);
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }

    }

    /**
     * Ctor that instantiates the object with IID 0x689
     */
    public HG_ChannelMap_3_0()
    {
        super(0x689);

    }

    public String dumpString()
    {
        String retval = "";
        retval += "IID_HG_ChannelMap_3_0 " + HGUtil.pp(getSourceId(), "SourceId");

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_HG_ChannelMap_3_0 " + HGUtil.pp(getSourceId(), "SourceId"));}
}
