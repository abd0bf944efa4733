/*
 * Holds a list of two-field cache records, each a module id and a usage value, and converts the
 * list to and from a ByteBuffer. serialize writes the IID, a 32-bit count, the records in array
 * order, and then the base class's data. deserialize expects the IID to be consumed already and
 * reads the count, the records and the base data in that order. serialize_ex produces the same
 * bytes but wraps failures in HGBadFormatException, naming the field being written. dumpString and
 * dump format the list for logs.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_CacheList_1_9 extends HGObjectBase
{
	public static class Record
	{
		/**
		 * Defaults remain until a setter or deserialize overwrites them.
		 */
		private int m_i32ModuleId = 0xffff;
		private int m_i32ModuleUsage = 0xffff;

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

		/**
		 * Both fields are written as 16-bit values in the same order deserialize reads them.
		 */
		public void serialize( ByteBuffer stream )
		{
			HGUtil.writeU16( stream, getModuleId() );
			HGUtil.writeU16( stream, getModuleUsage() );
		}

		public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
		{
			// s_member tracks the field being written so the error message can name it.
			String s_member = "";
			try
			{
				s_member = "ModuleId";
				HGUtil.writeU16( stream, getModuleId() );
				s_member = "ModuleUsage";
				HGUtil.writeU16( stream, getModuleUsage() );
			} catch( Exception e )
			{
				String msg = "HG_CacheList_1_9." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter( stackTrace, true ) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, HG_CacheList_1_9.class, "serialize_ex", msg );
				throw new HGBadFormatException( stream, msg );
			}
		}

		public void deserialize( ByteBuffer stream )
		{
			setModuleId( HGUtil.readU16( stream ) );
			setModuleUsage( HGUtil.readU16( stream ) );
		}

		public String dumpString( String prefix )
		{
			String retval = prefix
				+ "=("
				+ " ModuleId="
				+ getModuleId()
				+ " ModuleUsage="
				+ getModuleUsage()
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
				+ ")";

			AppLog.instance().debugMsg( null, sendersClass, "dump", dumpstr );
		}

	}

	/**
	 * Empty by default so a fresh object serializes a zero count; setRecords keeps the caller's
	 * array rather than a copy, and null entries make serialize throw NullPointerException.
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
		// The record count is written first so deserialize knows how many records follow.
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
			String msg = "HG_CacheList_1_9." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_CacheList_1_9.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			long count = HGUtil.readU32( stream );
			// Each record takes 4 bytes here, two 16-bit fields. With 10 bytes left, a count of 3
			// needs 12 and is rejected; a count of 2 needs 8 and leaves 2 for the base class.
			// Passing the check also means the int cast cannot overflow.
			if( count * 4L > stream.remaining() )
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

	public HG_CacheList_1_9()
	{
		super( 66235L );
	}


	public String dumpString()
	{
		String retval = "IID_NBS_CacheList_1_9";

		for( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "   IID_NBS_CacheList_1_9.record[" + i + "]";
			// Record strings are joined directly; only the spaces at the start of each prefix
			// separate them.
			retval += m_record[i].dumpString( prefix );	
		}

		return retval;
	}

	public void dump()
	{
		AppLog.instance().debugMsg( null, this.getClass(), "dump", "IID_NBS_CacheList_1_9" );
		for( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "    IID_NBS_CacheList_1_9.record[" + i + "]";
			// One debug line per record, logged under the outer class.
			m_record[i].dump( prefix, this.getClass() );
		}

	}
}
