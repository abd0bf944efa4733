/*
 * Holds a list of cache records, each a module id and a size stored as longs, and converts the
 * list to and from a ByteBuffer. serialize writes the IID, a 32-bit count, every record's two
 * 32-bit fields in array order, and then the base class's data. deserialize starts at the count,
 * because the IID is not read here, and reads the records and base data in the same order.
 * serialize_ex writes identically but reports failures as HGBadFormatException with the failing
 * field named. dumpString and dump render the list for logs.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_CacheList_3_7 extends HGObjectBase
{
	public static class Record
	{
		/**
		 * Both fields hold longs but travel as 32-bit values; these defaults apply until set or
		 * deserialized.
		 */
		private long m_i64ModuleId = -1L;
		private long m_i64ModuleSize = -1L;

		public Record()
		{
		}

		public long getModuleId()
		{
			return m_i64ModuleId;
		}

		public void setModuleId( long i64ModuleId )
		{
			m_i64ModuleId = i64ModuleId;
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
		 * The write order must match deserialize, id first and then size.
		 */
		public void serialize( ByteBuffer stream )
		{
			HGUtil.writeU32( stream, getModuleId() );
			HGUtil.writeU32( stream, getModuleSize() );
		}

		public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
		{
			// s_member names the field being written so the catch can report which write failed.
			String s_member = "";
			try
			{
				s_member = "ModuleId";
				HGUtil.writeU32( stream, getModuleId() );
				s_member = "ModuleSize";
				HGUtil.writeU32( stream, getModuleSize() );
			} catch( Exception e )
			{
				String msg = "HG_CacheList_3_7." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter( stackTrace, true ) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, HG_CacheList_3_7.class, "serialize_ex", msg );
				throw new HGBadFormatException( stream, msg );
			}
		}

		public void deserialize( ByteBuffer stream )
		{
			setModuleId( HGUtil.readU32( stream ) );
			setModuleSize( HGUtil.readU32( stream ) );
		}

		public String dumpString( String prefix )
		{
			String retval = prefix
				+ "=("
				+ " ModuleId="
				+ getModuleId()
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
				+ " ModuleSize="
				+ getModuleSize()
				+ ")";

			AppLog.instance().debugMsg( null, sendersClass, "dump", dumpstr );
		}

	}

	/**
	 * An empty array keeps serialize and dump valid before any records are set. setRecords stores
	 * the given array reference, and a null element makes serialize throw NullPointerException.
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
		HGUtil.writeU32( stream, m_record.length );
		{for( int i = 0; i < m_record.length; i++ )
			m_record[i].serialize( stream );
		}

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
			String msg = "HG_CacheList_3_7." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_CacheList_3_7.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			long count = HGUtil.readU32( stream );
			// Each record is 8 bytes, two 32-bit fields. With 30 bytes remaining, a count of 4
			// needs 32 and is rejected, while a count of 3 needs 24 and leaves 6 for the base
			// class. Passing the check also keeps the int cast in range.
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

	public HG_CacheList_3_7()
	{
		super( 1737L );
	}


	public String dumpString()
	{
		String retval = "IID_HG_CacheList_3_7";

		for( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "   IID_HG_CacheList_3_7.record[" + i + "]";
			// Records are appended without separators beyond each prefix's leading spaces.
			retval += m_record[i].dumpString( prefix );	
		}

		return retval;
	}

	public void dump()
	{
		AppLog.instance().debugMsg( null, this.getClass(), "dump", "IID_HG_CacheList_3_7" );
		for( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "    IID_HG_CacheList_3_7.record[" + i + "]";
			m_record[i].dump( prefix, this.getClass() );
		}

	}
}
