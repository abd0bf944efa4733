package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Implement HG_NBSLinkAction_1_5 interface.
 */
public class HG_NBSLinkAction_1_5 extends HGObjectBase {
	/** Get the LinkType.
	 */
	public long getLinkType() {
		return( m_i64LinkType );
	}

	/** Get the URL.
	 */
	public String getURL() {
		return( m_strURL );
	}

	/** Set the LinkType.
	 */
	public void setLinkType( long in_i64LinkType ) {
		m_i64LinkType = in_i64LinkType;
	}

	/** Set the URL.
	 */
	public void setURL( String in_strURL ) {
		m_strURL = in_strURL;
	}

	/** Serialize the contents of this object into a stream.
	 */
	public void serialize( ByteBuffer stream ) {
		// Wire layout is the IID (U32), then LinkType (U32), then the URL as a LONGSTRING, then
		// the base class data.
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU32( stream, getLinkType() );
		HGUtil.writeLONGSTRING( stream, getURL() );
		super.serialize( stream );
	}

	/** Override the stand-alone serialize() method to be more
	 ** verbose about where an exception happens.  The
	 ** method will throw the same exceptions (with more
	 ** verbose error messages) as long as all methods/functions
	 ** on this object that it calls throw compatible exceptions.
	 */
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		// s_member tracks the member about to be written, so the catch block can report which one
		// failed.
		String s_member = "getIID";

		try {
			HGUtil.writeU32( stream, getIID());
			s_member = "LinkType";
			HGUtil.writeU32( stream, getLinkType() );
			s_member = "URL";
			HGUtil.writeLONGSTRING( stream, getURL() );
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch (Exception e) {
			String msg = "HG_NBSLinkAction_1_5." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_NBSLinkAction_1_5.class, 
			"serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Reconstitute the contents of this object from a stream.
	 */
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException {
		try {
			// Reads follow the write order in serialize, starting after the IID, which the caller
			// has already consumed. A RuntimeException from any read is logged and rethrown as
			// HGBadFormatException.
			setLinkType(HGUtil.readU32( stream ));
			setURL(HGUtil.readLONGSTRING( stream ));
			super.deserialize( stream );
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+e);
			throw new HGBadFormatException(stream,e.getMessage(),e);
		}
	}

	/** The constructor.
	 */
	public HG_NBSLinkAction_1_5() {
		// fill in the IID for the type
		super( 66196L );
	}

	/** Return a string which identifies the contents
	 ** of this object. 
	 */
	public String dumpString() {
		String retval = "IID_NBS_NBSLinkAction_1_5"
			+ " LinkType=" + getLinkType()
			+ " URL=" + getURL();
		return( retval );
	}

	/** Log the contents of this object at debug level.
	 */
	public void dump() {
		AppLog.instance().debugMsg( null, getClass(), "dump",
			  "IID_NBS_NBSLinkAction_1_5"
			+ " LinkType=" + getLinkType()
			+ " URL=" + getURL() );
	}


	/**
	 * LinkType starts at -1 and the URL starts empty until they are set or deserialized.
	 */
	private long m_i64LinkType = -1;
	private String m_strURL = "";

}
