package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Implement HG_Namespace_1_4 interface.
 */
public class HG_Namespace_1_4 extends HGObjectBase {
	/** Get the Namespace.
	 */
	public long getNamespace() {
		return( m_i64Namespace );
	}

	/** Get the Type.
	 */
	public long getType() {
		return( m_i64Type );
	}

	/** Get the Name.
	 */
	public String getName() {
		return( m_strName );
	}

	/** Set the Namespace.
	 */
	public void setNamespace( long in_i64Namespace ) {
		m_i64Namespace = in_i64Namespace;
	}

	/** Set the Type.
	 */
	public void setType( long in_i64Type ) {
		m_i64Type = in_i64Type;
	}

	/** Set the Name.
	 */
	public void setName( String in_strName ) {
		m_strName = in_strName;
	}

	/** Serialize the contents of this object into a stream.
	 */
	public void serialize( ByteBuffer stream ) {
		// Wire layout is the IID (U32), then Namespace (U32), then Type (U32), then Name as a
		// LONGSTRING, then the base class data.
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU32( stream, getNamespace() );
		HGUtil.writeU32( stream, getType() );
		HGUtil.writeLONGSTRING( stream, getName() );
		super.serialize( stream );
	}

	/** Override the stand-alone serialize() method to be more
	 ** verbose about where an exception happens.  The
	 ** method will throw the same exceptions (with more
	 ** verbose error messages) as long as all methods/functions
	 ** on this object that it calls throw compatible exceptions.
	 */
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		// s_member names the field about to be written, so the catch block can report where
		// serialization stopped.
		String s_member = "getIID";

		try {
			HGUtil.writeU32( stream, getIID());
			s_member = "Namespace";
			HGUtil.writeU32( stream, getNamespace() );
			s_member = "Type";
			HGUtil.writeU32( stream, getType() );
			s_member = "Name";
			HGUtil.writeLONGSTRING( stream, getName() );
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch (Exception e) {
			// Any exception, checked or unchecked, is logged with its stack trace and rethrown as
			// HGBadFormatException.
			String msg = "HG_Namespace_1_4." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_Namespace_1_4.class, 
			"serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Reconstitute the contents of this object from a stream.
	 */
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException {
		try {
			// Reads must follow the write order in serialize. The leading IID is consumed by the
			// caller, not here.
			setNamespace(HGUtil.readU32( stream ));
			setType(HGUtil.readU32( stream ));
			setName(HGUtil.readLONGSTRING( stream ));
			super.deserialize( stream );
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+e);
			throw new HGBadFormatException(stream,e.getMessage(),e);
		}
	}

	/** The constructor.
	 */
	public HG_Namespace_1_4() {
		// fill in the IID for the type
		super( 66185L );
	}

	/** Return a string which identifies the contents
	 ** of this object. 
	 */
	public String dumpString() {
		String retval = "IID_NBS_Namespace_1_4"
			+ " Namespace=" + getNamespace()
			+ " Type=" + getType()
			+ " Name=" + getName();
		return( retval );
	}

	/** Log the contents of this object at debug level.
	 */
	public void dump() {
		AppLog.instance().debugMsg( null, getClass(), "dump",
			  "IID_NBS_Namespace_1_4"
			+ " Namespace=" + getNamespace()
			+ " Type=" + getType()
			+ " Name=" + getName() );
	}


	/**
	 * Namespace and Type start at -1 and Name starts empty until they are set or deserialized.
	 */
	private long m_i64Namespace = -1;
	private long m_i64Type = -1;
	private String m_strName = "";

}
