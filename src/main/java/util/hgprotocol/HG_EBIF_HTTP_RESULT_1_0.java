package util.hgprotocol;

import util.AppLog;

/**
 * Wire layout: IID and RequestID as U32, then four U16 fields, then a U32 content offset and a U32
 * content length. The content bytes follow, padded to 4, and the base-class fields come last.
 */
public class HG_EBIF_HTTP_RESULT_1_0 extends HGObjectBase
{
    /**
     * Buffer position constants specify the byte offsets within a HG_EBIF_HTTP_RESULT buffer for each field in a HG_EBIF_HTTP_RESULT object
     */
    public static final int BUFFER_POS_IID = 0; // position of IID in serialized object
    public static final int BUFFER_POS_RequestID = 4; // position of RequestID in serialized object
    public static final int BUFFER_POS_StatusCode = 8; // position of StatusCode in serialized object
    public static final int BUFFER_POS_ResultCode = 10; // position of ResultCode in serialized object
    public static final int BUFFER_POS_ContentType = 12; // position of ContentType in serialized object
    public static final int BUFFER_POS_Reserved1 = 14; // position of Reserved1 in serialized object
    public static final int BUFFER_POS_ContentOffset = 16; // position of ContentOffset in serialized object
    public static final int BUFFER_POS_ContentLength = 20; // position of ContentLength in serialized object
  
    // constructor
    public HG_EBIF_HTTP_RESULT_1_0()
    {
       // Interface id passed to the base class; serialize_ex writes it first, and the reader
       // consumes it before deserialize_ex runs.
       super(196844L);
    }

    // serialize the object to the specified stream
    public void serialize(java.nio.ByteBuffer stream) 
    {
        // Any failure is passed on to the caller as an unchecked exception.
        try { serialize_ex(stream); } catch (Exception e) { throw new IllegalArgumentException(e.toString(), e); }
    }

    // serialize the object to the specified stream
    public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException 
    {
        int i = 0;
        // Start of the whole object, IID included. The content offset is measured from here, which
        // is why deserialize_ex steps back 4 bytes.
        int baseposition = stream.position();

		// member we are serializing, for exception reporting
		String s_member = "IID";
        try 
        {
            HGUtil.writeU32(stream, getIID());

            s_member = "RequestID";
            HGUtil.writeU32(stream, getRequestID());

            s_member = "StatusCode";
            HGUtil.writeU16(stream, getStatusCode());

            s_member = "ResultCode";
            HGUtil.writeU16(stream, getResultCode());

            s_member = "ContentType";
            HGUtil.writeU16(stream, getContentType());

            s_member = "Reserved1";
            HGUtil.writeU16(stream, getReserved1());

            s_member = "Content";
            // Reserve the offset slot with 0. It is patched only when there is content, so empty
            // content stays at offset 0.
            int ContentOffsetPos = stream.position();
            HGUtil.writeU32(stream, 0L);

            // Content must be non-null here. A null from setContent fails at this line and is
            // reported as HGBadFormatException.
            int ContentLength = m_Content.length;
            HGUtil.writeU32(stream, ContentLength);
            HGUtil.alignTo4(stream);

			s_member = "serializing array Content";
			if ( 0 < ContentLength )
			{
				// fixup offset
				int oldPosition = stream.position();
				stream.position(ContentOffsetPos);
				// The offset is relative to the object start. For example, an object at position
				// 100 whose content begins at 124 stores 24.
				HGUtil.writeU32(stream, oldPosition - baseposition);
				stream.position(oldPosition);

				// write the data
                for(i = 0; i < ContentLength; ++i)
                {
                    HGUtil.writeByte(stream, m_Content[i]);
                }

				// Pad so the base-class fields start on a 4-byte boundary.
				HGUtil.alignTo4(stream);
			}

			// serialize object fields from base class
			s_member = "super.serialize_ex";
			// Base-class fields follow the content, so deserialize_ex must read them in the same
			// order.
			super.serialize_ex(stream);
        }
        catch (Exception e)
		{
			String msg = "HG_EBIF_HTTP_RESULT_1_0." + s_member + ": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_EBIF_HTTP_RESULT_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
        }
    }

    // deserialize the object from the specified stream
    public void deserialize(java.nio.ByteBuffer stream) 
    {
        try { deserialize_ex(stream); } catch (HGBadFormatException e) { throw new IllegalArgumentException(e.toString(), e); }
    }
    
    // deserialize the object from the specified stream
    public void deserialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException 
    {
        int i = 0;
        // Step back over the already-consumed IID so offsets line up with those written by
        // serialize_ex.
        int baseposition = stream.position() - 4; // IID was read before this call
	        
		// member we are deserializing, for exception reporting
		String s_member = "";
		try 
		{
			s_member = "RequestID";
            setRequestID(HGUtil.readU32(stream));

            s_member = "StatusCode";
            setStatusCode(HGUtil.readU16(stream));

            s_member = "ResultCode";
            setResultCode(HGUtil.readU16(stream));

            s_member = "ContentType";
            setContentType(HGUtil.readU16(stream));

            s_member = "Reserved1";
            setReserved1(HGUtil.readU16(stream));

            s_member = "Content";
            int ContentOffset = (int)HGUtil.readU32(stream);
            // Both are read as U32 and cast to int. Values of 2^31 and above turn negative, and
            // the check below rejects a negative length.
            int ContentLength = (int)HGUtil.readU32(stream);
            // A length beyond the buffer limit cannot be satisfied, so reject it before allocating
            // the array.
            if (ContentLength < 0 || ContentLength > stream.limit())
            {
                throw new HGBadFormatException(stream, "Content length " + ContentLength + " exceeds buffer size " + stream.limit());
            }
            m_Content = new byte[ContentLength];

			s_member = "deserializing array Content";
			if ( 0 < ContentLength )
			{
				// Seek to the content via its offset. With zero length the position stays just
				// after the header.
				stream.position(baseposition + ContentOffset);
                for(i = 0; i < ContentLength; ++i)
                {
                    m_Content[i] = HGUtil.readByte(stream);
                }
                HGUtil.alignTo4(stream);
			}

			// deserialize object fields from base class
			s_member = "super.deserialize(stream)";
			super.deserialize(stream);
        }
        catch (Exception e)
		{
			String msg = "HG_EBIF_HTTP_RESULT_1_0." + s_member + ": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_EBIF_HTTP_RESULT_1_0.class, "deserialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
        }
    }

    // dump the contents of the object to a string
    public String dump(String prefix)
    {
        return dump_ex(prefix, (Class)null);
    }
    
    // dump the contents of the object to the AppLog
    public void dump(String prefix, Class sendersClass)
    {
        dump_ex(prefix, sendersClass);
    }
    
    // dump the contents of the object to a string, also logging it when sendersClass is given
    public String dump_ex(String prefix, Class sendersClass)
    {
        int i = 0;
        int arraylen = 0;

        String retval = prefix + "=(";
        String recorddump = "";
        
        retval += " RequestID=" + getRequestID();
        retval += " StatusCode=" + getStatusCode();
        retval += " ResultCode=" + getResultCode();
        retval += " ContentType=" + getContentType();
        retval += " Reserved1=" + getReserved1();

        // Null content counts as zero here. Only the count is shown, not the bytes.
        arraylen = (null == m_Content ? 0 : m_Content.length);
        recorddump += "ContentArray," + arraylen;

        recorddump += " byte Elements:";
        retval += ")";

        // Only the scalar fields are logged. The array summary is appended afterwards and appears
        // only in the returned string.
        if (null != sendersClass)
        {
			AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
        }

        retval += recorddump;
        
        return retval;
    }
    
    // [0-3] get/set RequestID
    public long getRequestID() { return m_i64RequestID; }
    public void setRequestID(long i64RequestID) { m_i64RequestID = i64RequestID; }

    // [4-5] get/set StatusCode
    public int getStatusCode() { return m_i32StatusCode; }
    public void setStatusCode(int i32StatusCode) { m_i32StatusCode = i32StatusCode; }

    // [6-7] get/set ResultCode
    public int getResultCode() { return m_i32ResultCode; }
    public void setResultCode(int i32ResultCode) { m_i32ResultCode = i32ResultCode; }

    // [8-9] get/set ContentType
    public int getContentType() { return m_i32ContentType; }
    public void setContentType(int i32ContentType) { m_i32ContentType = i32ContentType; }

    // [10-11] get/set Reserved1
    public int getReserved1() { return m_i32Reserved1; }
    public void setReserved1(int i32Reserved1) { m_i32Reserved1 = i32Reserved1; }

    // [12-N] get/set Content
    public byte[] getContent() { return m_Content; }
    public void setContent(byte[] records) { m_Content = records; }

    /**
     * Each default has every bit set.
     */
    private long m_i64RequestID = -1;
    private int m_i32StatusCode = 0xFFFF;
    private int m_i32ResultCode = 0xFFFF;
    private int m_i32ContentType = 0xFFFF;
    private int m_i32Reserved1 = 0xFFFF;
    /**
     * Starts empty rather than null, so a fresh object serializes without setContent.
     */
    private byte[] m_Content = new byte[0];
}
