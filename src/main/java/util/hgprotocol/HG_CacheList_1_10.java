/*
 * Holds a list of cache records, each with a module id, a usage value and a size, and converts the
 * list to and from a ByteBuffer in a fixed field order. serialize writes the IID, a 32-bit record
 * count, each record in array order, and then whatever the base class writes. deserialize reads
 * the same layout but without the IID, so the stream must already be positioned just past it.
 * serialize_ex writes the same bytes, but turns any failure into an HGBadFormatException that
 * names the field being written. dumpString and dump render the header and every record for logs.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_CacheList_1_10 extends HGObjectBase
{
	public static class Record
	{
		/**
		 * These defaults stay until a setter or deserialize replaces them, so a Record that was
		 * never filled serializes the defaults.
		 */
		private int m_i32ModuleId = 0xffff;
		private int m_i32ModuleUsage = 0xffff;
		private long m_i64ModuleSize = -1L;

		public Record()
		{
		}

		public int getModuleId()
		{
			return m_i32ModuleId;
		}

		public void setModuleId( int i32ModuleId )
		{
			m_i32ModuleId = i32ModuleId;
		}

		public int getModuleUsage()
		{
			return m_i32ModuleUsage;
		}

		public void setModuleUsage( int i32ModuleUsage )
		{
			m_i32ModuleUsage = i32ModuleUsage;
		}

		public long getModuleSize()
		{
			return m_i64ModuleSize;
		}

		public void setModuleSize( long i64ModuleSize )
		{
			m_i64ModuleSize = i64ModuleSize;
		}

		/**
		 * The order of these writes must match deserialize; changing one without the other shifts
		 * every later field in the stream.
		 */
		public void serialize( ByteBuffer stream )
		{
			HGUtil.writeU16( stream, getModuleId() );
			HGUtil.writeU16( stream, getModuleUsage() );
			HGUtil.writeU32( stream, getModuleSize() );
		}

		public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
		{
			// s_member is set before each write so the catch can name the field that failed; every
			// write has a label assigned before it runs.
			String s_member = "";
			try
			{
				s_member = "ModuleId";
				HGUtil.writeU16( stream, getModuleId() );
				s_member = "ModuleUsage";
				HGUtil.writeU16( stream, getModuleUsage() );
				s_member = "ModuleSize";
				HGUtil.writeU32( stream, getModuleSize() );
			} catch( Exception e )
			{
				String msg = "HG_CacheList_1_10." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter( stackTrace, true ) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, HG_CacheList_1_10.class, "serialize_ex", msg );
				throw new HGBadFormatException( stream, msg );
			}
		}

		public void deserialize( ByteBuffer stream )
		{
			setModuleId( HGUtil.readU16( stream ) );
			setModuleUsage( HGUtil.readU16( stream ) );
			setModuleSize( HGUtil.readU32( stream ) );
		}

		public String dumpString( String prefix )
		{
			String retval = prefix
				+ "=("
				+ " ModuleId="
				+ getModuleId()
				+ " ModuleUsage="
				+ getModuleUsage()
				+ " ModuleSize="
				+ getModuleSize()
				+ ")";

			return retval;
		}

		public void dump( String prefix, Class sendersClass )
		{
			String dumpstr = prefix
				+ "=("
				+ " ModuleId="
				+ getModuleId()
				+ " ModuleUsage="
				+ getModuleUsage()
				+ " ModuleSize="
				+ getModuleSize()
				+ ")";

			AppLog.instance().debugMsg( null, sendersClass, "dump", dumpstr );
		}

	}

	/**
	 * Starts as an empty array so serialize, dump and dumpString work on a new object. setRecords
	 * stores the caller's array itself, so later changes to that array show up here. A null array
	 * or a null element makes serialize throw NullPointerException.
	 */
	protected Record[] m_record = new Record[0];

	public Record[] getRecords()
	{
		return m_record;
	}

	public void setRecords( Record[] records )
	{
		m_record = records;
	}


	public void serialize( ByteBuffer stream )
	{

		HGUtil.writeU32( stream, getIID());
		// The count comes before the records so deserialize knows how many records to read.
		HGUtil.writeU32( stream, m_record.length );
		{for( int i = 0; i < m_record.length; i++ )
			m_record[i].serialize( stream );
		}

		// Base-class data follows the records, and deserialize reads it at the same point.
		super.serialize( stream );
	}

	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			s_member = "Record";
			HGUtil.writeU32( stream, m_record.length );
			{for( int i = 0; i < m_record.length; i++ )
				m_record[i].serialize_ex( stream );
			}
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch( Exception e )
		{
			String msg = "HG_CacheList_1_10." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_CacheList_1_10.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			long count = HGUtil.readU32( stream );
			// The size check counts each record as 8 bytes, two 16-bit fields and one 32-bit
			// field, and rejects an oversized count before allocating. For example, with 20 bytes
			// left a count of 3 needs 24 and fails, while a count of 2 needs 16 and leaves 4 for
			// the base class. Since remaining is an int, passing this check also keeps the cast
			// below in range.
			if( count * 8L > stream.remaining() )
			{
				throw new HGBadFormatException( stream, "Record count " + count + " exceeds remaining data" );
			}
			int iCount = (int) count;
			m_record = new Record[iCount];

			for( int i=0; i<iCount; i++)
			{
				m_record[i] = new Record();
				m_record[i].deserialize( stream );
			}

			super.deserialize( stream );
		} catch( RuntimeException x)
		{
			AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x );
			throw new HGBadFormatException( stream, x.getMessage(), x);
		}
	}

	public HG_CacheList_1_10()
	{
		super( 66236L );
	}


	public String dumpString()
	{
		String retval = "IID_NBS_CacheList_1_10";

		for( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "   IID_NBS_CacheList_1_10.record[" + i + "]";
			// Records are appended with no separator except the leading spaces of each prefix.
			retval += m_record[i].dumpString( prefix );	
		}

		return retval;
	}

	public void dump()
	{
		AppLog.instance().debugMsg( null, this.getClass(), "dump", "IID_NBS_CacheList_1_10" );
		for( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "    IID_NBS_CacheList_1_10.record[" + i + "]";
			// Each record is logged as its own debug line, attributed to this class rather than to
			// Record.
			m_record[i].dump( prefix, this.getClass() );
		}

	}
}
