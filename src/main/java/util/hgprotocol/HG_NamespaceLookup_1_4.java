package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Implement HG_NamespaceLookup_1_4 interface.
 */
public class HG_NamespaceLookup_1_4 extends HGObjectContainer {

	/** Serialize the contents of this object into a stream.
	 */
	public void serialize( ByteBuffer stream ) {
		// Scope, held by HGObjectContainer, is written immediately after the IID and before the
		// container's own data. deserialize reads it first for the same reason.
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU32( stream, getScope() );
		super.serialize( stream );
	}

	/** Override the stand-alone serialize() method to be more
	 ** verbose about where an exception happens.  The
	 ** method will throw the same exceptions (with more
	 ** verbose error messages) as long as all methods/functions
	 ** on this object that it calls throw compatible exceptions.
	 */
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		String s_member = "getIID";

		try {
			HGUtil.writeU32( stream, getIID());
			// No s_member update precedes this write, so a failure while writing Scope is reported
			// as "getIID".
			HGUtil.writeU32( stream, getScope() );
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch (Exception e) {
			// The message carries the class name, the last recorded member and the stack trace. It
			// is logged before being rethrown.
			String msg = "HG_NamespaceLookup_1_4." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_NamespaceLookup_1_4.class, 
			"serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Reconstitute the contents of this object from a stream.
	 */
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException {
		try {
			// The IID is not read here, so the stream must already be positioned past it. Only
			// RuntimeExceptions are converted to HGBadFormatException.
			setScope(HGUtil.readU32( stream ));
			super.deserialize( stream );
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+e);
			throw new HGBadFormatException(stream,e.getMessage(),e);
		}
	}

	/** The constructor.
	 */
	public HG_NamespaceLookup_1_4() {
		// fill in the IID for the type
		super( 66186L );
	}

	/** Return a string which identifies the contents
	 ** of this object. 
	 */
	public String dumpString() {
		String retval = "IID_NBS_NamespaceLookup_1_4"
			+ " Scope=" + getScope();
		return( retval );
	}

	/** Log the contents of this object at debug level.
	 */
	public void dump() {
		AppLog.instance().debugMsg( null, getClass(), "dump",
			  "IID_NBS_NamespaceLookup_1_4"
			+ " Scope=" + getScope() );
	}


}
