package util.hgprotocol;

import util.AppLog;

/**
 * Wire layout: IID as U32, a U32 offset and a U32 record count, then the records, then the
 * base-class fields.
 */
public class HG_EBIF_USER_CONFIG_1_0 extends HGObjectBase
{
    /**
     * Buffer position constants specify the byte offsets within a HG_EBIF_USER_CONFIG buffer for each field in a HG_EBIF_USER_CONFIG object
     */
    public static final int BUFFER_POS_IID = 0; // position of IID in serialized object
    public static final int BUFFER_POS_URLMapOffset = 4; // position of URLMapOffset in serialized object
    public static final int BUFFER_POS_URLMapLength = 8; // position of URLMapLength in serialized object
  
    // constructor
    public HG_EBIF_USER_CONFIG_1_0()
    {
       // Interface id passed to the base class and written first by serialize_ex.
       super(196845L);
    }

    // serialize the object to the specified stream
    public void serialize(java.nio.ByteBuffer stream) 
    {
        try { serialize_ex(stream); } catch (Exception e) { throw new IllegalArgumentException(e.toString(), e); }
    }

    // serialize the object to the specified stream
    public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException 
    {
        int i = 0;
        int baseposition = stream.position();

		// member we are serializing, for exception reporting
		String s_member = "IID";
        try 
        {
            HGUtil.writeU32(stream, getIID());

            s_member = "URLMap";
            // Reserve the offset slot with 0. It is patched only when there are records; otherwise
            // it stays 0.
            int URLMapOffsetPos = stream.position();
            HGUtil.writeU32(stream, 0L);

            // This is a record count, not a byte length, since each record's size depends on its
            // URLKey.
            int URLMapLength = m_URLMap.length;
            HGUtil.writeU32(stream, URLMapLength);
            HGUtil.alignTo4(stream);

			s_member = "serializing array URLMap";
			if ( 0 < URLMapLength )
			{
				// fixup offset
				int oldPosition = stream.position();
				stream.position(URLMapOffsetPos);
				// The offset is relative to the object start. For example, an object at 100 whose
				// records begin at 112 stores 12.
				HGUtil.writeU32(stream, oldPosition - baseposition);
				stream.position(oldPosition);

				// serialize sub objects
				for (i = 0; i < URLMapLength; ++i)
				{
					// A null element throws here and is reported as HGBadFormatException. Each
					// record pads itself to 4 bytes.
					m_URLMap[i].serialize_ex(stream);
				}

				// Pad so the base-class fields start on a 4-byte boundary.
				HGUtil.alignTo4(stream);
			}

			// serialize object fields from base class
			s_member = "super.serialize_ex";
			// Base-class fields follow the records. deserialize_ex reads them in this same order.
			super.serialize_ex(stream);
        }
        catch (Exception e)
		{
			String msg = "HG_EBIF_USER_CONFIG_1_0." + s_member + ": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_EBIF_USER_CONFIG_1_0.class, "serialize_ex", msg);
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
        // Step back over the IID the caller already read, so URLMapOffset resolves against the
        // object start.
        int baseposition = stream.position() - 4; // IID was read before this call
	        
		// member we are deserializing, for exception reporting
		String s_member = "";
		try 
		{
			s_member = "URLMap";
            int URLMapOffset = (int)HGUtil.readU32(stream);
            int URLMapLength = (int)HGUtil.readU32(stream);
            // The count is checked against the buffer limit before allocating the array. A value
            // that wrapped negative in the int cast is rejected.
            if (URLMapLength < 0 || URLMapLength > stream.limit())
            {
                throw new HGBadFormatException(stream, "URLMap length " + URLMapLength + " exceeds buffer size " + stream.limit());
            }
            m_URLMap = new URLMap_Record[URLMapLength];

			s_member = "deserializing array URLMap";
			if ( 0 < URLMapLength )
			{
				// Seek to the first record. With zero records the position is left after the
				// header.
				stream.position(baseposition + URLMapOffset);
				for (i = 0; i < URLMapLength; ++i)
				{
					// URLMap_Record is an inner class, so each new record is bound to this
					// instance.
					m_URLMap[i] = new URLMap_Record();
					m_URLMap[i].deserialize_ex(stream);
					HGUtil.alignTo4(stream);
				}
			}

			// deserialize object fields from base class
			s_member = "super.deserialize(stream)";
			super.deserialize(stream);
        }
        catch (Exception e)
		{
			String msg = "HG_EBIF_USER_CONFIG_1_0." + s_member + ": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_EBIF_USER_CONFIG_1_0.class, "deserialize_ex", msg);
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
        
        // A null array is treated as empty here. serialize_ex would fail on it instead.
        arraylen = (null == m_URLMap ? 0 : m_URLMap.length);
        recorddump += "URLMapArray," + arraylen;

        recorddump += " URLMap_Record Elements:";

        // With a sendersClass, each record logs its own line in this loop, before this object's
        // summary is logged below.
        for (i=0;i < arraylen;++i)
        {
            String newprefix = "     " + prefix + ".URLMap" + "[" + i + "]";
            // A null element makes this call throw.
            recorddump += "\n" + prefix + ".URLMap" + "[" + i + "]=(" + m_URLMap[i].dump_ex(newprefix, sendersClass) + ")";
        }

        retval += ")";

        if (null != sendersClass)
        {
			AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
        }

        retval += recorddump;
        
        return retval;
    }

    /**
     * Inner record with no IID and no base class. It is written inline within the owning object's
     * record area.
     */
    public final class URLMap_Record
    {
		/**
		 * Buffer position constants specify the byte offsets within a URLMap_Record buffer for each field in a URLMap_Record object
		 */
		public static final int BUFFER_POS_URLKey = 0; // position of URLKey in serialized object
		public static final int BUFFER_POS_TAG = 4; // position of TAG in serialized object
		public static final int BUFFER_POS_EventVendorID = 6; // position of EventVendorID in serialized object
		public static final int BUFFER_POS_ReportVendorID = 8; // position of ReportVendorID in serialized object
		public static final int BUFFER_POS_DataUsageMask = 10; // position of DataUsageMask in serialized object
		public static final int BUFFER_POS_Reserved1 = 11; // position of Reserved1 in serialized object
		public static final int BUFFER_POS_Reserved2 = 12; // position of Reserved2 in serialized object
    
        // serialize the object to the specified stream
        public void serialize(java.nio.ByteBuffer stream) 
        {
            try { serialize_ex(stream); } catch (Exception e) { throw new IllegalArgumentException(e.toString(), e); }
        }

        // serialize the object to the specified stream
        public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException 
        {
            int i = 0;
            int baseposition = stream.position();

			// member we are serializing, for exception reporting
			String s_member = "IID";
			try 
			{
                s_member = "URLKey";
                HGUtil.writeLONGSTRING(stream, getURLKey());

                s_member = "TAG";
                HGUtil.writeU16(stream, getTAG());

                s_member = "EventVendorID";
                HGUtil.writeU16(stream, getEventVendorID());

                s_member = "ReportVendorID";
                HGUtil.writeU16(stream, getReportVendorID());

                s_member = "DataUsageMask";
                HGUtil.writeU8(stream, getDataUsageMask());

                s_member = "Reserved1";
                HGUtil.writeU8(stream, getReserved1());

                s_member = "Reserved2";
                HGUtil.writeU16(stream, getReserved2());

				// Pads each record to a 4-byte boundary after its 14 fixed bytes and the
				// variable-length URLKey.
				HGUtil.alignTo4(stream);
			}
            catch (Exception e)
            {
                String msg = "URLMap_Record." + s_member + ": " + e.toString();
                java.io.StringWriter stackTrace = new java.io.StringWriter();
                e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null, URLMap_Record.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }

            return;
        }

        // deserialize the object from the specified stream
        public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
        {
            try { deserialize_ex(stream); } catch (HGBadFormatException e) { throw e; }
        }
    
        // deserialize the object from the specified stream
        public void deserialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException 
        {
			int i = 0;
			int baseposition = stream.position();
		        
			// member we are deserializing, for exception reporting
			String s_member = "";
			try 
			{
				s_member = "URLKey";
				setURLKey(HGUtil.readLONGSTRING(stream));

				s_member = "TAG";
				setTAG(HGUtil.readU16(stream));

				s_member = "EventVendorID";
				setEventVendorID(HGUtil.readU16(stream));

				s_member = "ReportVendorID";
				setReportVendorID(HGUtil.readU16(stream));

				s_member = "DataUsageMask";
				setDataUsageMask(HGUtil.readU8(stream));

				s_member = "Reserved1";
				setReserved1(HGUtil.readU8(stream));

				s_member = "Reserved2";
				setReserved2(HGUtil.readU16(stream));

			}
			catch (Exception e)
			{
				String msg = "URLMap_Record." + s_member + ": " + e.toString();
				java.io.StringWriter stackTrace = new java.io.StringWriter();
				e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg(null, URLMap_Record.class, "deserialize_ex", msg);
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

            retval += " URLKey=" + getURLKey();
            retval += " TAG=" + getTAG();
            retval += " EventVendorID=" + getEventVendorID();
            retval += " ReportVendorID=" + getReportVendorID();
            retval += " DataUsageMask=" + getDataUsageMask();
            retval += " Reserved1=" + getReserved1();
            retval += " Reserved2=" + getReserved2();

            retval += ")";

			if ( null != sendersClass )
			{
				AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
			}

            retval += recorddump;

            return retval;
        }

        // [0-3] get/set URLKey
        public String getURLKey() { return m_strURLKey; }
        public void setURLKey(String strURLKey) { m_strURLKey = strURLKey; }

        // [4-5] get/set TAG
        public int getTAG() { return m_i32TAG; }
        public void setTAG(int i32TAG) { m_i32TAG = i32TAG; }

        // [6-7] get/set EventVendorID
        public int getEventVendorID() { return m_i32EventVendorID; }
        public void setEventVendorID(int i32EventVendorID) { m_i32EventVendorID = i32EventVendorID; }

        // [8-9] get/set ReportVendorID
        public int getReportVendorID() { return m_i32ReportVendorID; }
        public void setReportVendorID(int i32ReportVendorID) { m_i32ReportVendorID = i32ReportVendorID; }

        // [10-10] get/set DataUsageMask
        public short getDataUsageMask() { return m_i16DataUsageMask; }
        public void setDataUsageMask(short i16DataUsageMask) { m_i16DataUsageMask = i16DataUsageMask; }

        // [11-11] get/set Reserved1
        public short getReserved1() { return m_i16Reserved1; }
        public void setReserved1(short i16Reserved1) { m_i16Reserved1 = i16Reserved1; }

        // [12-13] get/set Reserved2
        public int getReserved2() { return m_i32Reserved2; }
        public void setReserved2(int i32Reserved2) { m_i32Reserved2 = i32Reserved2; }

        /**
         * URLKey starts empty rather than null.
         */
        private String m_strURLKey = "";
        private int m_i32TAG = 0xFFFF;
        private int m_i32EventVendorID = 0xFFFF;
        private int m_i32ReportVendorID = 0xFFFF;
        /**
         * U8 values are held in a short so 0 to 255 stay non-negative. The default has every bit
         * set.
         */
        private short m_i16DataUsageMask = (short)0xFF;
        private short m_i16Reserved1 = (short)0xFF;
        private int m_i32Reserved2 = 0xFFFF;
    }

    // [0-N] get/set URLMap
    public URLMap_Record[] getURLMap() { return m_URLMap; }
    /**
     * This may be set to null. dump then shows zero records, while serialize_ex fails.
     */
    public void setURLMap(URLMap_Record[] records) { m_URLMap = records; }

    private URLMap_Record[] m_URLMap = new URLMap_Record[0];
}
