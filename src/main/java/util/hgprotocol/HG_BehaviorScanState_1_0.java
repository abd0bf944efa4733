/*
 * Holds a variable-length list of fixed-size records and converts it to and from a ByteBuffer.
 * Each Record carries seven values and writes or reads them in a fixed 36-byte layout. The outer
 * class writes the type IID, a 4-byte record count, every record in array order, and then the base
 * class data. deserialize reads the count without an IID, checks it against the bytes left, and
 * builds a fresh Record for each entry that reads itself, before the base class reads.
 * serialize_ex and deserialize log failures and rethrow them as HGBadFormatException, and
 * dumpString and dump render a header followed by each record.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** 
 *  Holds HT_BehaviorScanState_1_0 struct data.
 **/
public class HG_BehaviorScanState_1_0 extends HGObjectBase
{
	/**
	 *	Struct holding data of HT_BehaviorScanStateRecord_1_0 object.
	 **/
	public static class Record
	{
		/**
		 * GroupID, State and Duration start at -1, the two 16-bit fields at 65535, StartTime at 0
		 * and UUID at null until they are set or read.
		 */
		private long m_i64GroupID		= -1;
		private long m_i64State			= -1;
		private int m_i32ActivateVCN		= 65535;
		private int m_i32TargetVCN		= 65535;
		private long m_i64StartTime		=  0;
		private long m_i64Duration		= -1;
		/**
		 * The UUID travels as exactly 16 raw bytes through write16BYTES and read16BYTES.
		 */
		private byte[] m_i8UUID			= null;

		/**
		 *  GroupID.
		 **/
		public long getGroupID()
		{
			return m_i64GroupID;
		}

		/**
		 *  GroupID.
		 **/
		public void setGroupID( long i64GroupID  )
		{
			m_i64GroupID = i64GroupID;
		}

		/**
		 *  State.
		 **/
		public long getState()
		{
			return m_i64State;
		}

		/**
		 *  State.
		 **/
		public void setState( long i64State  )
		{
			m_i64State = i64State;
		}

		/**
		 *  ActivateVCN.
		 **/
		public int getActivateVCN()
		{
			return m_i32ActivateVCN;
		}

		/**
		 *  ActivateVCN.
		 **/
		public void setActivateVCN( int i32ActivateVCN  )
		{
			m_i32ActivateVCN = i32ActivateVCN;
		}

		/**
		 *  TargetVCN.
		 **/
		public int getTargetVCN()
		{
			return m_i32TargetVCN;
		}

		/**
		 *  TargetVCN.
		 **/
		public void setTargetVCN( int i32TargetVCN  )
		{
			m_i32TargetVCN = i32TargetVCN;
		}

		/**
		 *  StartTime.
		 **/
		public long getStartTime()
		{
			return m_i64StartTime;
		}

		/**
		 *  StartTime.
		 **/
		public void setStartTime( long i64StartTime  )
		{
			m_i64StartTime = i64StartTime;
		}

		/**
		 *  Duration.
		 **/
		public long getDuration()
		{
			return m_i64Duration;
		}

		/**
		 *  Duration.
		 **/
		public void setDuration( long i64Duration  )
		{
			m_i64Duration = i64Duration;
		}

		/**
		 *  UUID.
		 **/
		public byte[] getUUID()
		{
			// Returns the stored array itself, so a caller's changes to it change what is later
			// serialized.
			return m_i8UUID;
		}

		/**
		 *  UUID.
		 **/
		public void setUUID( byte[] i8UUID  )
		{
			m_i8UUID = i8UUID;
		}

		/**
		 *  Write out struct.
		 **/
		public void serialize(ByteBuffer stream)
		{

			// The field order and widths here, 4+4+2+2+4+4+16 bytes, must match deserialize and
			// the 36-byte size used by the outer count check.
			HGUtil.writeU32( stream, getGroupID() );
			HGUtil.writeU32( stream, getState() );
			HGUtil.writeU16( stream, getActivateVCN() );
			HGUtil.writeU16( stream, getTargetVCN() );
			HGUtil.writeU32( stream, getStartTime() );
			HGUtil.writeU32( stream, getDuration() );
			HGUtil.write16BYTES( stream, getUUID() );

		}
		
		/**
		 *  Serialize struct extensively.
		 **/
		public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
		{
			// s_member starts empty and is set before each write, so the logged message names the
			// field that failed. For example, a failure on the fifth field logs
			// HG_BehaviorScanState_1_0.StartTime: followed by the exception text.
			String s_member = "";
		    try
		    {

			s_member = "GroupID";
			HGUtil.writeU32( stream, getGroupID() );
			
			s_member = "State";
			HGUtil.writeU32( stream, getState() );
			
			s_member = "ActivateVCN";
			HGUtil.writeU16( stream, getActivateVCN() );
			
			s_member = "TargetVCN";
			HGUtil.writeU16( stream, getTargetVCN() );
			
			s_member = "StartTime";
			HGUtil.writeU32( stream, getStartTime() );
			
			s_member = "Duration";
			HGUtil.writeU32( stream, getDuration() );
			
			s_member = "UUID";
			HGUtil.write16BYTES( stream, getUUID() );
			
		    }
			    catch ( Exception e )
			    {
				    String		msg = "HG_BehaviorScanState_1_0." + s_member + ": " + e.toString();
				    StringWriter stackTrace = new StringWriter();
				    e.printStackTrace(new PrintWriter(stackTrace,true));
				    msg += "\n" + stackTrace;
				    AppLog.instance().warnMsg(null,HG_BehaviorScanState_1_0.class,"serialize_ex",msg);
				    // The thrown HGBadFormatException reaches the outer serialize_ex, which
				    // catches it as an Exception and wraps and logs it again under the member name
				    // Record.
				    throw new HGBadFormatException(stream,msg);
			    }
		}

		/**
		 *  Read in struct from binary data.
		 **/
		public void deserialize(ByteBuffer stream)
		{

			// There is no exception handling here, so anything a read throws propagates to the
			// outer deserialize, which rewraps it.
			setGroupID( HGUtil.readU32( stream ) );
			setState( HGUtil.readU32( stream ) );
			setActivateVCN( HGUtil.readU16( stream ) );
			setTargetVCN( HGUtil.readU16( stream ) );
			setStartTime( HGUtil.readU32( stream ) );
			setDuration( HGUtil.readU32( stream ) );
			setUUID( HGUtil.read16BYTES( stream ) );

		}

		/**
		 *  Return debug information.
		 **/
		public String dumpString(String prefix)
		{
			// The 16 UUID bytes are printed element by element.
			String retval = prefix + "=(" 
				+ " GroupID=" + getGroupID()
				+ " State=" + getState()
				+ " ActivateVCN=" + getActivateVCN()
				+ " TargetVCN=" + getTargetVCN()
				+ " StartTime=" + getStartTime()
				+ " Duration=" + getDuration()
				+ " UUID=" + java.util.Arrays.toString(getUUID())
				+ ")";
			return retval;
		}

		/**
		 *  Dump content of the object according to behavior outlined in interface.
		 **/
		public void dump(String prefix, Class sendersClass)
		{
			// Builds the same text as dumpString and logs it at debug level under the class
			// supplied by the caller.
			String dumpstr = prefix + "=(" 
				+ " GroupID=" + getGroupID()
				+ " State=" + getState()
				+ " ActivateVCN=" + getActivateVCN()
				+ " TargetVCN=" + getTargetVCN()
				+ " StartTime=" + getStartTime()
				+ " Duration=" + getDuration()
				+ " UUID=" + java.util.Arrays.toString(getUUID())
				+ ")";
				
			AppLog.instance().debugMsg(null,sendersClass,"dump",dumpstr);
		}

	}
	
	/**
	 *	record holding real data.
	 **/
	protected Record[]				m_record = new Record[0];


	/**
	 *  Records.
	 **/
	public Record[] getRecords()
	{
		// Returns the live array, not a copy, and serialize uses whatever the array holds at call
		// time.
		return m_record;
	}

	/**
	 *  Records.
	 **/
	public void setRecords( Record[] records  )
	{
		// The length of the new array becomes the count written by serialize.
		m_record = records;
	}


	@Override
	public void serialize(ByteBuffer stream)
	{

		HGUtil.writeU32( stream, getIID() );	// Write ProtocolID
		// The count comes before the records so deserialize knows how many to read. An empty array
		// writes 0 and no record bytes.
		HGUtil.writeU32( stream, m_record.length );
		
		for ( int i = 0; i < m_record.length; i++ )
			m_record[i].serialize(stream);

		super.serialize(stream);

	}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
	    try
	    {

		HGUtil.writeU32( stream, getIID() );	// Write ProtocolID
		
		// s_member stays Record for the count and for every record, so a failure in any record is
		// reported under that name together with the nested message from Record.serialize_ex.
		s_member = "Record";
		HGUtil.writeU32( stream, m_record.length );		
		
		for ( int i = 0; i < m_record.length; i++ )
			m_record[i].serialize_ex(stream);
			
		s_member = "super.serialize_ex";
		super.serialize_ex(stream);

	    }
        	catch ( Exception e )
        	{
            		String		msg = "HG_BehaviorScanState_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
	        	e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
            		AppLog.instance().warnMsg(null,HG_BehaviorScanState_1_0.class,"serialize_ex",msg);
	        	throw new HGBadFormatException(stream,msg);
        	}

	}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
	       	try
		{
			// Reading starts at the count, so the caller must already have consumed the IID.
			long count = HGUtil.readU32( stream );
			// Each record occupies 36 bytes: 4+4+2+2+4+4+16
			if ( count < 0 || count > stream.remaining() / 36 )
				throw new IllegalArgumentException("Record count " + count + " exceeds remaining data of " + stream.remaining() + " bytes");
			// The bound count <= remaining/36 keeps this cast within int range. For example, with
			// 100 bytes left at most 2 records are allowed, and a count of 3 is rejected before
			// any array is allocated.
			int iCount = (int)count;
			// The previous records are replaced before any record is read.
			m_record = new Record[iCount];
			for ( int i = 0; i < iCount; i++ )
			{
				// Each slot needs its own Record instance because a new array starts filled with
				// null.
				m_record[i] = new Record();
				m_record[i].deserialize(stream);
			}

			// Base class data follows the last record.
			super.deserialize(stream);

		}
		catch ( RuntimeException x )
		{

			AppLog.instance().warnMsg(null,this.getClass(),"deserialize","Caught exception: " + x);
			// The IllegalArgumentException from the count check also lands here, so an oversized
			// count surfaces as HGBadFormatException carrying that message.
			throw new HGBadFormatException(stream,x.getMessage(),x);

		}
	}


   	public HG_BehaviorScanState_1_0()
    	{
        	// Only the IID is fixed here, and the record array starts empty.
        	super(196784L);	// IID of HT_BehaviorScanState_1_0
    	}



	/**
	 *  Return compact debug information in one line.
	 **/
	@Override
	public String dumpString()
	{
		// Appends each record's text onto one line, with no separator beyond the leading spaces of
		// the prefix. With no records only the header is returned.
		String retval = "IID_HT_BehaviorScanState_1_0";
		for ( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "   IID_HT_BehaviorScanState_1_0.record[" + i + "]";
			retval += m_record[i].dumpString(prefix);		
		}
		return retval;
	}

	/**
	 *  Dump content of the object according to behavior outlined in interface.
 	 **/
	@Override
	public void dump()
	{
		// The header and each record go out as separate debug messages, one message per record.
		AppLog.instance().debugMsg(null,this.getClass(),"dump","IID_HT_BehaviorScanState_1_0");
		for ( int i = 0; i < m_record.length; i++ )
		{
			String prefix = "    IID_HT_BehaviorScanState_1_0.record[" + i + "]";
			m_record[i].dump(prefix, this.getClass());		
		}
	}
	
}
