package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Implement HG_ModuleSpoolResponse_1_0 interface.
 */
public class HG_ModuleSpoolResponse_1_0 extends HGObjectBase {
	/** Get the CorrelationID.
	 */
	public int getCorrelationID() {
		return( m_i32CorrelationID );
	}

	/** Get the ResponseCode.
	 */
	public int getResponseCode() {
		return( m_i32ResponseCode );
	}

	/** Get the ResponseDescription.
	 */
	public String getResponseDescription() {
		return( m_strResponseDescription );
	}

	/** Set the CorrelationID.
	 */
	public void setCorrelationID( int in_i32CorrelationID ) {
		m_i32CorrelationID = in_i32CorrelationID;
	}

	/** Set the ResponseCode.
	 */
	public void setResponseCode( int in_i32ResponseCode ) {
		m_i32ResponseCode = in_i32ResponseCode;
	}

	/** Set the ResponseDescription.
	 */
	public void setResponseDescription( String in_strResponseDescription ) {
		m_strResponseDescription = in_strResponseDescription;
	}

	/** Serialize the contents of this object into a stream.
	 */
	public void serialize( ByteBuffer stream ) {
		// Wire layout is the IID (U32), then CorrelationID (U16), then ResponseCode (U16), then
		// the description as a LONGSTRING, then whatever the base class writes. deserialize reads
		// the same fields in the same order.
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU16( stream, getCorrelationID() );
		HGUtil.writeU16( stream, getResponseCode() );
		HGUtil.writeLONGSTRING( stream, getResponseDescription() );
		super.serialize( stream );
	}

	/** Override the stand-alone serialize() method to be more
	 ** verbose about where an exception happens.  The
	 ** method will throw the same exceptions (with more
	 ** verbose error messages) as long as all methods/functions
	 ** on this object that it calls throw compatible exceptions.
	 */
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		// s_member is advanced before each write, so the catch block can name the field whose
		// write failed.
		String s_member = "getIID";

		try {
			HGUtil.writeU32( stream, getIID());
			s_member = "CorrelationID";
			HGUtil.writeU16( stream, getCorrelationID() );
			s_member = "ResponseCode";
			HGUtil.writeU16( stream, getResponseCode() );
			s_member = "ResponseDescription";
			HGUtil.writeLONGSTRING( stream, getResponseDescription() );
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch (Exception e) {
			// Any failure, checked or unchecked, is logged with its full stack trace and then
			// rethrown as HGBadFormatException.
			String msg = "HG_ModuleSpoolResponse_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_ModuleSpoolResponse_1_0.class, 
			"serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Reconstitute the contents of this object from a stream.
	 */
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException {
		try {
			// The IID is not read here, so the caller must have already consumed it from the
			// stream. Only RuntimeExceptions are wrapped below.
			setCorrelationID(HGUtil.readU16( stream ));
			setResponseCode(HGUtil.readU16( stream ));
			setResponseDescription(HGUtil.readLONGSTRING( stream ));
			super.deserialize( stream );
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+e);
			throw new HGBadFormatException(stream,e.getMessage(),e);
		}
	}

	/** The constructor.
	 */
	public HG_ModuleSpoolResponse_1_0() {
		// fill in the IID for the type
		super( 196782L );
	}

	/** Return a string which identifies the contents
	 ** of this object. 
	 */
	public String dumpString() {
		String retval = "IID_HT_ModuleSpoolResponse_1_0"
			+ " CorrelationID=" + getCorrelationID()
			+ " ResponseCode=" + getResponseCode()
			+ " ResponseDescription=" + getResponseDescription();
		return( retval );
	}

	/** Log the contents of this object at debug level.
	 */
	public void dump() {
		AppLog.instance().debugMsg( null, getClass(), "dump",
			  "IID_HT_ModuleSpoolResponse_1_0"
			+ " CorrelationID=" + getCorrelationID()
			+ " ResponseCode=" + getResponseCode()
			+ " ResponseDescription=" + getResponseDescription() );
	}


	/**
	 * Both U16 fields start at 0xffff, the largest value a U16 can carry, until they are set or
	 * deserialized.
	 */
	private int m_i32CorrelationID = 0xffff;
	private int m_i32ResponseCode = 0xffff;
	private String m_strResponseDescription = "";

}
