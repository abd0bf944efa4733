package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Implement HG_NCTA08_Demo_DVR_Insertion_Message_1_0 interface.
 */
public class HG_NCTA08_Demo_DVR_Insertion_Message_1_0 extends HGObjectBase {
	/** Get the RecordingID.
	 */
	public long getRecordingID( ) {
		return( m_i64RecordingID );
	}

	/** Get the GroupID_1.
	 */
	public long getGroupID_1( ) {
		return( m_i64GroupID_1 );
	}

	/** Get the StartNPT_1.
	 */
	public long getStartNPT_1( ) {
		return( m_i64StartNPT_1 );
	}

	/** Get the EndNPT_1.
	 */
	public long getEndNPT_1( ) {
		return( m_i64EndNPT_1 );
	}

	/** Get the GroupID_2.
	 */
	public long getGroupID_2( ) {
		return( m_i64GroupID_2 );
	}

	/** Get the StartNPT_2.
	 */
	public long getStartNPT_2( ) {
		return( m_i64StartNPT_2 );
	}

	/** Get the EndNPT_2.
	 */
	public long getEndNPT_2( ) {
		return( m_i64EndNPT_2 );
	}

	/** Get the GroupID_3.
	 */
	public long getGroupID_3( ) {
		return( m_i64GroupID_3 );
	}

	/** Get the StartNPT_3.
	 */
	public long getStartNPT_3( ) {
		return( m_i64StartNPT_3 );
	}

	/** Get the EndNPT_3.
	 */
	public long getEndNPT_3( ) {
		return( m_i64EndNPT_3 );
	}

	/** Set the RecordingID.
	 */
	public void setRecordingID( long in_i64RecordingID ) {
		m_i64RecordingID = in_i64RecordingID;
	}

	/** Set the GroupID_1.
	 */
	public void setGroupID_1( long in_i64GroupID_1 ) {
		m_i64GroupID_1 = in_i64GroupID_1;
	}

	/** Set the StartNPT_1.
	 */
	public void setStartNPT_1( long in_i64StartNPT_1 ) {
		m_i64StartNPT_1 = in_i64StartNPT_1;
	}

	/** Set the EndNPT_1.
	 */
	public void setEndNPT_1( long in_i64EndNPT_1 ) {
		m_i64EndNPT_1 = in_i64EndNPT_1;
	}

	/** Set the GroupID_2.
	 */
	public void setGroupID_2( long in_i64GroupID_2 ) {
		m_i64GroupID_2 = in_i64GroupID_2;
	}

	/** Set the StartNPT_2.
	 */
	public void setStartNPT_2( long in_i64StartNPT_2 ) {
		m_i64StartNPT_2 = in_i64StartNPT_2;
	}

	/** Set the EndNPT_2.
	 */
	public void setEndNPT_2( long in_i64EndNPT_2 ) {
		m_i64EndNPT_2 = in_i64EndNPT_2;
	}

	/** Set the GroupID_3.
	 */
	public void setGroupID_3( long in_i64GroupID_3 ) {
		m_i64GroupID_3 = in_i64GroupID_3;
	}

	/** Set the StartNPT_3.
	 */
	public void setStartNPT_3( long in_i64StartNPT_3 ) {
		m_i64StartNPT_3 = in_i64StartNPT_3;
	}

	/** Set the EndNPT_3.
	 */
	public void setEndNPT_3( long in_i64EndNPT_3 ) {
		m_i64EndNPT_3 = in_i64EndNPT_3;
	}

	/** Serialize the contents of this object into a stream.
	 */
	public void serialize( ByteBuffer stream ) {
		// This delegates to serialize_ex. serialize_ex has already logged the failure, which is
		// passed on to the caller as an unchecked exception.
		try {
			serialize_ex( stream );
		} catch( Exception e ) {
			throw new IllegalArgumentException( e.toString(), e );
		}
	}

	/** Override the stand-alone serialize() method to be more
	 ** verbose about where an exception happens.  The
	 ** method will throw the same exceptions (with more
	 ** verbose error messages) as long as all methods/functions
	 ** on the HG_NCTA08_Demo_DVR_Insertion_Message_1_0 object 
	 ** that it calls throw compatible exceptions.
	 */
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		// s_member is advanced before each write, so a failure is reported under the field being
		// written.
		String s_member = "IID";

		try {
			HGUtil.writeU32( stream, getIID() );
			s_member = "RecordingID";
			HGUtil.writeU32( stream, getRecordingID() );
			s_member = "GroupID_1";
			HGUtil.writeU32( stream, getGroupID_1() );
			s_member = "StartNPT_1";
			HGUtil.writeU32( stream, getStartNPT_1() );
			s_member = "EndNPT_1";
			HGUtil.writeU32( stream, getEndNPT_1() );
			s_member = "GroupID_2";
			HGUtil.writeU32( stream, getGroupID_2() );
			s_member = "StartNPT_2";
			HGUtil.writeU32( stream, getStartNPT_2() );
			s_member = "EndNPT_2";
			HGUtil.writeU32( stream, getEndNPT_2() );
			s_member = "GroupID_3";
			HGUtil.writeU32( stream, getGroupID_3() );
			s_member = "StartNPT_3";
			HGUtil.writeU32( stream, getStartNPT_3() );
			s_member = "EndNPT_3";
			HGUtil.writeU32( stream, getEndNPT_3() );
			// This pads before the base class data is written. s_member still reads "EndNPT_3" at
			// this point, so a failure here is reported under that name. Eleven U32s end at byte
			// 44 counted from the IID.
			HGUtil.alignTo4( stream );
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch (Exception e) {
			String msg = "HG_NCTA08_Demo_DVR_Insertion_Message_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_NCTA08_Demo_DVR_Insertion_Message_1_0.class,
				"serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Reconstitute the contents of this object from a stream.
	 */
	public void deserialize( ByteBuffer stream ) {
		// Failures are logged by deserialize_ex and passed on to the caller as an unchecked
		// exception.
		try {
			deserialize_ex( stream );
		} catch( HGBadFormatException e ) {
			throw new IllegalArgumentException( e.toString(), e );
		}
	}

	/** Override the stand-alone deserialize() method to be more
	 ** verbose about where an exception happens.
	 */
	public void deserialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		// The IID is a U32, so the start of this object lies 4 bytes before the current position.
		int baseposition = stream.position()- 4;	// iid was already deserialized
		String s_member = "";

		try {
			// Fields must be read in exactly the order serialize_ex writes them.
			s_member = "RecordingID";
			setRecordingID(HGUtil.readU32( stream ));
			s_member = "GroupID_1";
			setGroupID_1(HGUtil.readU32( stream ));
			s_member = "StartNPT_1";
			setStartNPT_1(HGUtil.readU32( stream ));
			s_member = "EndNPT_1";
			setEndNPT_1(HGUtil.readU32( stream ));
			s_member = "GroupID_2";
			setGroupID_2(HGUtil.readU32( stream ));
			s_member = "StartNPT_2";
			setStartNPT_2(HGUtil.readU32( stream ));
			s_member = "EndNPT_2";
			setEndNPT_2(HGUtil.readU32( stream ));
			s_member = "GroupID_3";
			setGroupID_3(HGUtil.readU32( stream ));
			s_member = "StartNPT_3";
			setStartNPT_3(HGUtil.readU32( stream ));
			s_member = "EndNPT_3";
			setEndNPT_3(HGUtil.readU32( stream ));
			s_member = "super.deserialize(stream)";
			super.deserialize(stream);
		} catch (Exception e) {
			String msg = "HG_NCTA08_Demo_DVR_Insertion_Message_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_NCTA08_Demo_DVR_Insertion_Message_1_0.class,
				"deserialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Return a string which summarizes the contents of
	 ** this object.
	 */
	public String dump( String prefix ) {
		// Passing a null class returns the summary without logging it.
		return( dump_ex( prefix, null ) );
	}

	/** Dump the contents of this object to the AppLog object.
	 */
	public void dump( String prefix, Class sendersClass) {
		dump_ex( prefix, sendersClass );
	}

	/** Do the real work for dump().
	 */
	public String dump_ex( String prefix, Class sendersClass ) {
		int i = 0;
		int arraylen = 0;
		String retval =  prefix + "=(";
		String recorddump = "";


		retval += " RecordingID=" + getRecordingID( );
		retval += " GroupID_1=" + getGroupID_1( );
		retval += " StartNPT_1=" + getStartNPT_1( );
		retval += " EndNPT_1=" + getEndNPT_1( );
		retval += " GroupID_2=" + getGroupID_2( );
		retval += " StartNPT_2=" + getStartNPT_2( );
		retval += " EndNPT_2=" + getEndNPT_2( );
		retval += " GroupID_3=" + getGroupID_3( );
		retval += " StartNPT_3=" + getStartNPT_3( );
		retval += " EndNPT_3=" + getEndNPT_3( );
		retval += ")";

		// The summary is logged only when a sender class is given. It is returned either way.
		if( null != sendersClass ) {
			AppLog.instance().debugMsg( null, sendersClass, "dump_ex", retval );
		}
		retval += recorddump;
		return( retval );
	}

	/** The constructor.
	 */
	public HG_NCTA08_Demo_DVR_Insertion_Message_1_0() {
		// fill in the IID for the type
		super( 196836L );
	}


	// Byte offsets of each field within the serialized buffer.
	public static final int BUFFER_POS_IID = 0;
	/**
	 * Offsets are counted from the start of the IID. Every field is a 4-byte U32, so field n sits
	 * at 4*n; for example, EndNPT_3 at 40 occupies bytes 40 to 43. These offsets must be updated
	 * if the write order in serialize_ex changes.
	 */
	public static final int BUFFER_POS_RecordingID = 4;
	public static final int BUFFER_POS_GroupID_1 = 8;
	public static final int BUFFER_POS_StartNPT_1 = 12;
	public static final int BUFFER_POS_EndNPT_1 = 16;
	public static final int BUFFER_POS_GroupID_2 = 20;
	public static final int BUFFER_POS_StartNPT_2 = 24;
	public static final int BUFFER_POS_EndNPT_2 = 28;
	public static final int BUFFER_POS_GroupID_3 = 32;
	public static final int BUFFER_POS_StartNPT_3 = 36;
	public static final int BUFFER_POS_EndNPT_3 = 40;
	/**
	 * All fields start at -1 until they are set or deserialized.
	 */
	private long m_i64RecordingID = -1;
	private long m_i64GroupID_1 = -1;
	private long m_i64StartNPT_1 = -1;
	private long m_i64EndNPT_1 = -1;
	private long m_i64GroupID_2 = -1;
	private long m_i64StartNPT_2 = -1;
	private long m_i64EndNPT_2 = -1;
	private long m_i64GroupID_3 = -1;
	private long m_i64StartNPT_3 = -1;
	private long m_i64EndNPT_3 = -1;
}
