/*
 * Reads and writes a data-set module directory as a flat ByteBuffer sequence: an identifier word,
 * the directory version, a flags byte, a requests table id, a reserved 16-bit field, a record
 * count, that many Record entries, and then the base class's part. serialize and serialize_ex
 * produce the same layout, and serialize_ex also names the field that failed. deserialize begins
 * at the directory version, so the identifier written first must be consumed before it is called.
 * dumpString and dump render the header and then each record with its index for debugging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_DataSetModuleDirectory_1_0 extends HGObjectBase {

	/**
	 * One directory entry: a 20-byte name, a size, a table id, a module version and a reserved
	 * field. The 32-bit size is kept in a long so values up to 4294967295 stay positive; likewise,
	 * 8-bit fields sit in short and 16-bit fields in int. The name starts null, and the numeric
	 * fields start at -1 or at the all-ones value for their width until they are set or
	 * deserialized.
	 */
	public static class Record
	{

		// Name - "Name" 160-bit unsigned integer, 160, (bits)
		private byte[] m_i8Name = null;
		// Size - "Size" 32-bit unsigned integer, 32, (bits)
		private long m_i64Size = -1;
		// TableId - "TableId" 8-bit unsigned integer, 8, (bits)
		private short m_i16TableId = 0xFF;
		// ModuleVersion - "Module version" 8-bit unsigned integer, 8, (bits)
		private short m_i16ModuleVersion = 0xFF;
		// Reserved2 - 16-bit unsigned integer, 16, (bits)
		private int m_i32Reserved2 = 0xFFFF;

		public byte[] getName()
		{
			return m_i8Name;
		}

		public void setName(byte[] i8Name)
		{
			m_i8Name = i8Name;
		}


		public long getSize()
		{
			return m_i64Size;
		}

		public void setSize(long i64Size)
		{
			m_i64Size = i64Size;
		}


		public short getTableId()
		{
			return m_i16TableId;
		}

		public void setTableId(short i16TableId)
		{
			m_i16TableId = i16TableId;
		}


		public short getModuleVersion()
		{
			return m_i16ModuleVersion;
		}

		public void setModuleVersion(short i16ModuleVersion)
		{
			m_i16ModuleVersion = i16ModuleVersion;
		}


		public int getReserved2()
		{
			return m_i32Reserved2;
		}

		public void setReserved2(int i32Reserved2)
		{
			m_i32Reserved2 = i32Reserved2;
		}




		/**
		 * The field order here, in serialize_ex and in deserialize must stay identical, because
		 * nothing in the byte stream marks where one field ends and the next begins.
		 */
		public void serialize( ByteBuffer stream )
		{
			HGUtil.write20BYTES(stream,getName());
			HGUtil.writeU32(stream,getSize());
			HGUtil.writeU8(stream,getTableId());
			HGUtil.writeU8(stream,getModuleVersion());
			HGUtil.writeU16(stream,getReserved2());
		}

		public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
		{
			// Empty until the first assignment. Each later assignment happens just before its
			// write, so a failure while writing Size reports "HG_DataSetModuleDirectory_1_0.Size:
			// " plus the exception text and stack trace.
			String s_member = "";
			try
			{
			s_member = "Name";
			HGUtil.write20BYTES(stream,getName());
			s_member = "Size";
			HGUtil.writeU32(stream,getSize());
			s_member = "TableId";
			HGUtil.writeU8(stream,getTableId());
			s_member = "ModuleVersion";
			HGUtil.writeU8(stream,getModuleVersion());
			s_member = "Reserved2";
			HGUtil.writeU16(stream,getReserved2());

			}
			catch ( Exception e )
			{
				String msg = "HG_DataSetModuleDirectory_1_0." + s_member + ": " + e.toString();

				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter( stackTrace, true ) );
				msg += "\n" + stackTrace;

				AppLog.instance().warnMsg(null,HG_DataSetModuleDirectory_1_0.class,"serialize_ex",msg);
				// Logs a warning with the full trace, then rethrows as HGBadFormatException
				// holding the stream, so callers handle every write failure through that one type.
				throw new HGBadFormatException( stream, msg );
			}
		}
		public void deserialize( ByteBuffer stream )
		{
			this.setName(HGUtil.read20BYTES(stream));
			this.setSize(HGUtil.readU32(stream));
			this.setTableId(HGUtil.readU8(stream));
			this.setModuleVersion(HGUtil.readU8(stream));
			this.setReserved2(HGUtil.readU16(stream));
		}


		public String dumpString( String prefix )
		{
			// Arrays.toString prints the name as signed byte values, so a byte 0xC8 appears as
			// -56, and a null name prints as "null".
			String retval = prefix + "=" + "(" + 
					" Name=" + java.util.Arrays.toString(this.getName()) + 
					" Size=" + this.getSize() + 
					" TableId=" + this.getTableId() + 
					" ModuleVersion=" + this.getModuleVersion() + 
					" Reserved2=" + this.getReserved2() + 
					")";
			return retval;
		}


		public void dump( String prefix, Class sendersClass )
		{
			String dumpstr = prefix + "=" + "(" + 
					" Name=" + java.util.Arrays.toString(this.getName()) + 
					" Size=" + this.getSize() + 
					" TableId=" + this.getTableId() + 
					" ModuleVersion=" + this.getModuleVersion() + 
					" Reserved2=" + this.getReserved2() + 
					")";
			AppLog.instance().debugMsg(null,sendersClass,"dump",dumpstr);
		}

	}
	/**
	 * Empty by default, so serialize writes a count of 0 and no records for a fresh object. Any
	 * array set later must be non-null and have non-null entries, because the loops call into each
	 * element.
	 */
	protected Record m_record[] = new Record[0];
	private long m_i64DirectoryVersion = -1;
	private short m_i16Flags = 0xFF;
	private short m_i16RequestsTableId = 0xFF;
	private int m_i32Reserved1 = 0xFFFF;

	/**
	 * Returns the array itself, not a copy, so edits made through it change what serialize writes.
	 */
	public Record[] getRecords()
	{
		return m_record;
	}

	public void setRecords(Record[] records)
	{
		m_record = records;
	}


	public long getDirectoryVersion()
	{
		return m_i64DirectoryVersion;
	}

	public void setDirectoryVersion(long i64DirectoryVersion)
	{
		m_i64DirectoryVersion = i64DirectoryVersion;
	}


	public short getFlags()
	{
		return m_i16Flags;
	}

	public void setFlags(short i16Flags)
	{
		m_i16Flags = i16Flags;
	}


	public short getRequestsTableId()
	{
		return m_i16RequestsTableId;
	}

	public void setRequestsTableId(short i16RequestsTableId)
	{
		m_i16RequestsTableId = i16RequestsTableId;
	}


	public int getReserved1()
	{
		return m_i32Reserved1;
	}

	public void setReserved1(int i32Reserved1)
	{
		m_i32Reserved1 = i32Reserved1;
	}




	@Override
	public void serialize( ByteBuffer stream )
	{
		// The identifier is written first and the base class's data last. deserialize relies on
		// the same order and reads the count just before the records.
		HGUtil.writeU32(stream,this.getIID());
		HGUtil.writeU32(stream,this.getDirectoryVersion());
		HGUtil.writeU8(stream,this.getFlags());
		HGUtil.writeU8(stream,this.getRequestsTableId());
		HGUtil.writeU16(stream,this.getReserved1());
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
		s_member = "DirectoryVersion";
		HGUtil.writeU32(stream,this.getDirectoryVersion());
		s_member = "Flags";
		HGUtil.writeU8(stream,this.getFlags());
		s_member = "RequestsTableId";
		HGUtil.writeU8(stream,this.getRequestsTableId());
		s_member = "Reserved1";
		HGUtil.writeU16(stream,this.getReserved1());
		s_member = "Record";
		HGUtil.writeU32(stream,m_record.length);
		for (int i = 0; i < m_record.length; i++)
			{
				// A failure inside a record is caught below and wrapped again with "Record" as the
				// member name, which gives a nested message.
				m_record[i].serialize_ex(stream);
			}

		s_member = "super.serialize_ex";
		super.serialize_ex(stream);
		}
		catch ( Exception e )
		{
			String msg = "HG_DataSetModuleDirectory_1_0." + s_member + ": " + e.toString();

			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;

			AppLog.instance().warnMsg(null,HG_DataSetModuleDirectory_1_0.class,"serialize_ex",msg);
			throw new HGBadFormatException( stream, msg );
		}
	}

	@Override
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			this.setDirectoryVersion(HGUtil.readU32(stream));
			this.setFlags(HGUtil.readU8(stream));
			this.setRequestsTableId(HGUtil.readU8(stream));
			this.setReserved1(HGUtil.readU16(stream));
			long count = HGUtil.readU32(stream);
			// Guards the allocation: a count above the bytes still unread, such as 4294967295
			// against a 100-byte remainder, is rejected. Any count that passes is at most an int
			// value, so the cast cannot wrap.
			if ( count > stream.remaining() )
				throw new HGBadFormatException( stream, "Record count " + count + " exceeds remaining data" );
			int iCount = (int)count;

			m_record = new Record[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_record[i] = new Record();
				m_record[i].deserialize(stream);
			}
			super.deserialize(stream);
		}
		catch ( RuntimeException x ) // runtime exception includes Index-out-of-bounds errors
		{	
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + x );
			// A runtime failure during the reads is logged once as a warning and rethrown as
			// HGBadFormatException with the original as its cause. If the failure happens partway
			// through the loop, m_record is left holding a partly filled array whose remaining
			// entries are null.
			throw new HGBadFormatException( stream, x.getMessage(), x ); 
		}
	}


	public HG_DataSetModuleDirectory_1_0 ()
	{
		super(0x30086L);
	}

	@Override
	public String dumpString()
	{
		String retval = "IID_HT_DataSetModuleDirectory_1_0 DirectoryVersion=" + this.getDirectoryVersion() +
				" Flags=" + this.getFlags() +
				" RequestsTableId=" + this.getRequestsTableId() +
				" Reserved1=" + this.getReserved1();

		for (int i = 0; i < m_record.length; i++)
		{
			String prefix = "   IID_HT_DataSetModuleDirectory_1_0.record[" + i + "]";
			// Each record string is appended directly after the previous text. Its prefix begins
			// with spaces and carries the index, for example "
			// IID_HT_DataSetModuleDirectory_1_0.record[0]=( Name=... )".
			retval += m_record[i].dumpString(prefix);
		}

		return retval;
	}

	@Override
	public void dump()
	{
		AppLog.instance().debugMsg(null,getClass(),"dump",
				"IID_HT_DataSetModuleDirectory_1_0 DirectoryVersion=" + this.getDirectoryVersion() +
				" Flags=" + this.getFlags() +
				" RequestsTableId=" + this.getRequestsTableId() +
				" Reserved1=" + this.getReserved1());

		for (int i = 0; i < m_record.length; i++)
		{
			String prefix = "    IID_HT_DataSetModuleDirectory_1_0.record["  + i + "]";
			m_record[i].dump(prefix,getClass());
		}
	}

}
