/*
 * Reads and writes a data-set location message as a flat sequence in a ByteBuffer: an identifier
 * word, a version, a 20-byte name, a record count, that many Record entries, and then whatever the
 * base class adds. serialize and serialize_ex write the same layout, and serialize_ex also names
 * the field that failed. deserialize reads the layout back starting at the version, so the caller
 * must already have consumed the identifier written first. The records array is shared by the
 * header methods and the dump methods, which render it for debugging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_DataSetLocation_1_2 extends HGObjectBase {

	/**
	 * One entry of the location table. Each unsigned field is held in the next wider Java type
	 * (16-bit values in int, 8-bit values in short), so the full range, such as 65535 or 255,
	 * stays positive. Every field starts at the all-ones value for its width and keeps it until a
	 * setter or deserialize overwrites it.
	 */
	public static class Record
	{

		// CarouselId - "CarouselId" 16-bit unsigned integer, 16, (bits)
		private int m_i32CarouselId = 0xFFFF;
		// StreamType - "Stream Type" 8-bit unsigned integer, 8, (bits)
		private short m_i16StreamType = 0xFF;
		// TableId - "TableId" 8-bit unsigned integer, 8, (bits)
		private short m_i16TableId = 0xFF;
		// StreamTimeout_s - "Stream Timeout in seconds" 16-bit unsigned integer, 16, (bits)
		private int m_i32StreamTimeout_s = 0xFFFF;
		// DSMDFlags - 8-bit unsigned integer, 8, (bits)
		private short m_i16DSMDFlags = 0xFF;
		// Reserved - 8-bit unsigned integer, 8, (bits)
		private short m_i16Reserved = 0xFF;

		public int getCarouselId()
		{
			return m_i32CarouselId;
		}

		public void setCarouselId(int i32CarouselId)
		{
			m_i32CarouselId = i32CarouselId;
		}


		public short getStreamType()
		{
			return m_i16StreamType;
		}

		public void setStreamType(short i16StreamType)
		{
			m_i16StreamType = i16StreamType;
		}


		public short getTableId()
		{
			return m_i16TableId;
		}

		public void setTableId(short i16TableId)
		{
			m_i16TableId = i16TableId;
		}


		public int getStreamTimeout_s()
		{
			return m_i32StreamTimeout_s;
		}

		public void setStreamTimeout_s(int i32StreamTimeout_s)
		{
			m_i32StreamTimeout_s = i32StreamTimeout_s;
		}


		public short getDSMDFlags()
		{
			return m_i16DSMDFlags;
		}

		public void setDSMDFlags(short i16DSMDFlags)
		{
			m_i16DSMDFlags = i16DSMDFlags;
		}


		public short getReserved()
		{
			return m_i16Reserved;
		}

		public void setReserved(short i16Reserved)
		{
			m_i16Reserved = i16Reserved;
		}




		/**
		 * Writes the fields in the same order that deserialize reads them, so reordering only one
		 * of the two methods breaks round trips.
		 */
		public void serialize( ByteBuffer stream )
		{
			HGUtil.writeU16(stream,getCarouselId());
			HGUtil.writeU8(stream,getStreamType());
			HGUtil.writeU8(stream,getTableId());
			HGUtil.writeU16(stream,getStreamTimeout_s());
			HGUtil.writeU8(stream,getDSMDFlags());
			HGUtil.writeU8(stream,getReserved());
		}

		public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
		{
			// s_member is set before each write so the error message names the field that failed.
			// For example, a failure on the third write yields "HG_DataSetLocation_1_2.TableId: "
			// followed by the exception text and its stack trace.
			String s_member = "";
			try
			{
			s_member = "CarouselId";
			HGUtil.writeU16(stream,getCarouselId());
			s_member = "StreamType";
			HGUtil.writeU8(stream,getStreamType());
			s_member = "TableId";
			HGUtil.writeU8(stream,getTableId());
			s_member = "StreamTimeout_s";
			HGUtil.writeU16(stream,getStreamTimeout_s());
			s_member = "DSMDFlags";
			HGUtil.writeU8(stream,getDSMDFlags());
			s_member = "Reserved";
			HGUtil.writeU8(stream,getReserved());

			}
			catch ( Exception e )
			{
				String msg = "HG_DataSetLocation_1_2." + s_member + ": " + e.toString();

				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter( stackTrace, true ) );
				msg += "\n" + stackTrace;

				AppLog.instance().warnMsg(null,HG_DataSetLocation_1_2.class,"serialize_ex",msg);
				// The original exception is logged with its trace and then replaced, so callers
				// see every write failure as HGBadFormatException.
				throw new HGBadFormatException( stream, msg );
			}
		}
		public void deserialize( ByteBuffer stream )
		{
			this.setCarouselId(HGUtil.readU16(stream));
			this.setStreamType(HGUtil.readU8(stream));
			this.setTableId(HGUtil.readU8(stream));
			this.setStreamTimeout_s(HGUtil.readU16(stream));
			this.setDSMDFlags(HGUtil.readU8(stream));
			this.setReserved(HGUtil.readU8(stream));
		}


		public String dumpString( String prefix )
		{
			String retval = prefix + "=" + "(" + 
					" CarouselId=" + this.getCarouselId() + 
					" StreamType=" + this.getStreamType() + 
					" TableId=" + this.getTableId() + 
					" StreamTimeout_s=" + this.getStreamTimeout_s() + 
					" DSMDFlags=" + this.getDSMDFlags() + 
					" Reserved=" + this.getReserved() + 
					")";
			return retval;
		}


		public void dump( String prefix, Class sendersClass )
		{
			String dumpstr = prefix + "=" + "(" + 
					" CarouselId=" + this.getCarouselId() + 
					" StreamType=" + this.getStreamType() + 
					" TableId=" + this.getTableId() + 
					" StreamTimeout_s=" + this.getStreamTimeout_s() + 
					" DSMDFlags=" + this.getDSMDFlags() + 
					" Reserved=" + this.getReserved() + 
					")";
			AppLog.instance().debugMsg(null,sendersClass,"dump",dumpstr);
		}

	}
	/**
	 * Starts empty rather than null, so serialize and the dump methods work on a fresh object. Any
	 * array passed to setRecords must be non-null and have no null entries, because every method
	 * loops over it by length and calls into each element.
	 */
	protected Record m_record[] = new Record[0];
	private long m_i64Version = -1;
	private byte[] m_i8Name = null;

	public Record[] getRecords()
	{
		return m_record;
	}

	public void setRecords(Record[] records)
	{
		m_record = records;
	}


	public long getVersion()
	{
		return m_i64Version;
	}

	public void setVersion(long i64Version)
	{
		m_i64Version = i64Version;
	}


	public byte[] getName()
	{
		return m_i8Name;
	}

	public void setName(byte[] i8Name)
	{
		m_i8Name = i8Name;
	}




	@Override
	public void serialize( ByteBuffer stream )
	{
		HGUtil.writeU32(stream,this.getIID());
		HGUtil.writeU32(stream,this.getVersion());
		HGUtil.write20BYTES(stream,this.getName());
		// The count is written ahead of the records so deserialize knows how many Record entries
		// to read before it hands the rest of the data to the base class.
		HGUtil.writeU32(stream,m_record.length);
		for (int i = 0; i < m_record.length; i++)
			{
				m_record[i].serialize(stream);
			}

		super.serialize(stream);
	}

	@Override
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
		HGUtil.writeU32(stream,this.getIID());
		s_member = "Version";
		HGUtil.writeU32(stream,this.getVersion());
		s_member = "Name";
		HGUtil.write20BYTES(stream,this.getName());
		s_member = "Record";
		HGUtil.writeU32(stream,m_record.length);
		for (int i = 0; i < m_record.length; i++)
			{
				// If a record throws its own HGBadFormatException, the outer handler below catches
				// it and wraps it again under the member name "Record".
				m_record[i].serialize_ex(stream);
			}

		s_member = "super.serialize_ex";
		super.serialize_ex(stream);
		}
		catch ( Exception e )
		{
			String msg = "HG_DataSetLocation_1_2." + s_member + ": " + e.toString();

			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;

			AppLog.instance().warnMsg(null,HG_DataSetLocation_1_2.class,"serialize_ex",msg);
			throw new HGBadFormatException( stream, msg );
		}
	}

	@Override
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			this.setVersion(HGUtil.readU32(stream));
			this.setName(HGUtil.read20BYTES(stream));
			long count = HGUtil.readU32(stream);
			// Rejects a count larger than the bytes left before allocating the array. For example,
			// a count of 4294967295 fails here instead of allocating a huge array. Because
			// remaining() returns an int, any count that passes also fits the int cast below.
			if ( count > stream.remaining() )
				throw new HGBadFormatException( stream, "Record count " + count + " exceeds remaining data" );
			int iCount = (int)count;

			m_record = new Record[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_record[i] = new Record();
				m_record[i].deserialize(stream);
			}
			// The base class reads its part after the records, mirroring serialize, which writes
			// that part last.
			super.deserialize(stream);
		}
		catch ( RuntimeException x ) // runtime exception includes Index-out-of-bounds errors
		{	
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + x );
			// Runtime failures during the reads are logged and rethrown as HGBadFormatException,
			// carrying the stream, the message and the original cause.
			throw new HGBadFormatException( stream, x.getMessage(), x ); 
		}
	}


	public HG_DataSetLocation_1_2 ()
	{
		super(0x300C5L);
	}

	@Override
	public String dumpString()
	{
		// Arrays.toString shows a null name as "null" and otherwise lists the signed byte values.
		// Record strings are appended with no separator other than the leading spaces in each
		// prefix.
		String retval = "IID_HT_DataSetLocation_1_2 Version=" + this.getVersion() +
				" Name=" + java.util.Arrays.toString(this.getName());

		for (int i = 0; i < m_record.length; i++)
		{
			String prefix = "   IID_HT_DataSetLocation_1_2.record[" + i + "]";
			retval += m_record[i].dumpString(prefix);
		}

		return retval;
	}

	@Override
	public void dump()
	{
		AppLog.instance().debugMsg(null,getClass(),"dump",
				"IID_HT_DataSetLocation_1_2 Version=" + this.getVersion() +
				" Name=" + java.util.Arrays.toString(this.getName()));

		for (int i = 0; i < m_record.length; i++)
		{
			String prefix = "    IID_HT_DataSetLocation_1_2.record["  + i + "]";
			m_record[i].dump(prefix,getClass());
		}
	}

}
