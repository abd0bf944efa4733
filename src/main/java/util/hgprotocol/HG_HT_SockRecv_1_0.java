/*
 * Models a received-data message, converted to and from a ByteBuffer, made of two application IDs,
 * a sequence number and a variable-length data byte array. The IDs are written with writeU16, and
 * the sequence number and data length with writeU32, followed by the data bytes, a fillTo4 step
 * and the base class part. deserialize reads the same sequence after the IID, checks the length
 * against the remaining bytes, and calls alignTo4 where serialize calls fillTo4. serialize_ex and
 * deserialize log failures and rethrow them as HGBadFormatException, while serialize lets them
 * escape.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

//
// SockRecv msg
// HGobject IID	: 0x0003009B
//
public class HG_HT_SockRecv_1_0
    extends HGObjectBase
{
    // Data octets
    public byte[] getData_raw()
    {
        // Hands out the internal array, not a copy.
        return m_i8Data;
    }

    /**
     * Each byte is widened as unsigned, so 0xFF comes out as 255. Null stays null.
     */
    public short[] getData()
    {
        if (null == m_i8Data)
            return null;

        short[] retval = new short[m_i8Data.length];
        for (int i=0;i<retval.length;i++)
            retval[i] = (short)(m_i8Data[i] & 0xFF);
        return retval;
    }

    public void setData_raw(byte[] i8Data)
    {
        this.m_i8Data = i8Data;
    }

    /**
     * Each short is cut to its low byte, so 256 is stored as 0 and 300 as 44; a null input throws
     * NullPointerException.
     */
    public void setData(short[] i16Data)
    {
        this.m_i8Data = new byte[i16Data.length];
        for (int i=0;i<i16Data.length;i++)
            this.m_i8Data[i] = (byte)i16Data[i];
    }
    /**
     * Null by default, so data must be set before serializing; an empty array is allowed and
     * writes a length of zero.
     */
    private byte[] m_i8Data = null;

    // Client supplied application ID
    public int getControlAppId()
    {
        return m_i32ControlAppId;
    }
    public void setControlAppId(int i32ControlAppId)
    {
        this.m_i32ControlAppId = i32ControlAppId;
    }
    /**
     * The ID fields default to 0xFFFF and the sequence number to -1L until they are set or
     * deserialized.
     */
    private int m_i32ControlAppId = 0xFFFF;

    // Server supplied application ID
    public int getDataAppId()
    {
        return m_i32DataAppId;
    }
    public void setDataAppId(int i32DataAppId)
    {
        this.m_i32DataAppId = i32DataAppId;
    }
    private int m_i32DataAppId = 0xFFFF;

    // Client supplied sequence num
    public long getSequenceNum()
    {
        return m_i64SequenceNum;
    }
    public void setSequenceNum(long i64SequenceNum)
    {
        this.m_i64SequenceNum = i64SequenceNum;
    }
    private long m_i64SequenceNum = -1L;

    @Override
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, this.getIID());
        HGUtil.writeU16(stream, this.getControlAppId());
        HGUtil.writeU16(stream, this.getDataAppId());
        HGUtil.writeU32(stream, this.getSequenceNum());
        // The length goes first and then each byte, and the reader relies on this prefix to size
        // its array.
        HGUtil.writeU32(stream, m_i8Data.length);
        for (int i=0;i<m_i8Data.length;i++)
            HGUtil.writeByte(stream, this.getData_raw()[i]);
        // This step sits between the data and the base class part, as alignTo4 does in
        // deserialize, so the two must stay paired.
        HGUtil.fillTo4(stream);
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, this.getIID());
            s_member = "ControlAppId";
            HGUtil.writeU16(stream, this.getControlAppId());
            s_member = "DataAppId";
            HGUtil.writeU16(stream, this.getDataAppId());
            s_member = "SequenceNum";
            HGUtil.writeU32(stream, this.getSequenceNum());
            // A null data array fails on its length, and the message is then labelled Data.
            s_member = "Data";
            HGUtil.writeU32(stream, m_i8Data.length);
            for (int i=0;i<m_i8Data.length;i++)
                HGUtil.writeByte(stream, this.getData_raw()[i]);
            s_member = "fillTo4";
            HGUtil.fillTo4(stream);
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        }
        catch (Exception e)
        {
            String msg = "HG_HT_SockRecv_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_HT_SockRecv_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // Reading begins at ControlAppId, so the caller must already have consumed the IID.
            this.setControlAppId(HGUtil.readU16(stream));
            this.setDataAppId(HGUtil.readU16(stream));
            this.setSequenceNum(HGUtil.readU32(stream));
            long count = HGUtil.readU32(stream);
            // A count of 1000 with 64 bytes left is rejected before the array is allocated, while
            // a count of 0 gives an empty array and reading continues at alignTo4.
            if (count < 0 || count > stream.remaining())
                throw new BufferUnderflowException();
            int iCount = (int)count;
            m_i8Data = new byte[iCount];
            for (int i=0;i<iCount;i++)
                m_i8Data[i] = HGUtil.readByte(stream);
            HGUtil.alignTo4(stream);
            super.deserialize(stream);
            return;
        }
        catch(RuntimeException e)
        {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_HT_SockRecv_1_0()
    {
        // 196763 is 0x3009B, the IID of this message.
        super(196763L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_HT_SockClientRecv_1_0 " + "ControlAppId=" + this.getControlAppId() + " " + "DataAppId=" + this.getDataAppId() + " " + "SequenceNum=" + this.getSequenceNum();
        // Data is printed through getData, so its bytes show as values from 0 to 255.
        retval += " " + HGUtil.pp(this.getData(), "Data");
        return retval;
    }

    @Override
    public void dump()
    {
        // Builds the same text as dumpString independently, so both must be edited together when
        // fields change.
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_SockClientRecv_1_0 " + "ControlAppId=" + this.getControlAppId() + " " + "DataAppId=" + this.getDataAppId() + " " + "SequenceNum=" + this.getSequenceNum() + " " + HGUtil.pp(this.getData(), "Data"));
    }
}
