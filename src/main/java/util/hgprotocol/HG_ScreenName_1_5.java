package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** HG_ScreenName
 * Screen name.
 * 
 */
public class HG_ScreenName_1_5 extends HGObjectBase {
	/**
	 * Starts at -1 and is written unchanged by serialize if setID is never called.
	 */
	private long m_i64ID = -1;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String m_strName = "";
	
	/** getID
	 * Get the ID of this screen.
	 */
	public long getID () { 
		return m_i64ID; 
	}
	
	/** setID
	 * Set the ID of this screen.
	 */
	public void setID (long i64ID) { 
		m_i64ID = i64ID; 
	}
	
	/** getName
	 * Get the name of this screen.
	 */
	public String getName () { 
		return m_strName; 
	}
	
	/** setName
	 * Set the name of this screen.
	 */
	public void setName (String strName) { 
		m_strName = strName; 
	}
	
	/***************************** Interface methods ***************************
     * 
	 * serialize
	 * Serialize data object into byte buffer.
	 */
	@Override
	public void serialize(java.nio.ByteBuffer stream) {
		// The field order here must match deserialize. The leading IID is the one field
		// deserialize does not read back.
		HGUtil.writeU32 (stream, getIID());
		HGUtil.writeU32 (stream, getID());
		HGUtil.writeLONGSTRING (stream, getName());
		super.serialize(stream);
	}


	/*
	 * serialize_ex - Serialize data object into byte buffer (excpetion version).
	 * 
	 * @param stream 
	 * @throws HGBadFormatException 
	 */
	@Override
	public void serialize_ex (java.nio.ByteBuffer stream) throws HGBadFormatException  {
		// Holds the name of the field being written, so a failure names it in the log and in the
		// thrown exception.
		String		s_member = "getIID";
		try {
			HGUtil.writeU32 (stream, getIID());
			s_member = "ID";
			HGUtil.writeU32 (stream, getID());
			s_member = "Name";
			HGUtil.writeLONGSTRING (stream, getName());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception ex) {
			String msg = "HG_ScreenName_1_5." + s_member + ": " + ex.toString();
			StringWriter stackTrace = new StringWriter(); ex.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg (null, HG_ScreenName_1_5.class, "serialize_ex", msg);
			throw new HGBadFormatException (stream, msg);
		}
	}

	
	/*
	 * This method deserializes byte buffer to data object.
	 * 
	 * <p>Note: derived class must call:
	 *   <code>super.deserialize ();</code></p>
	 * as a last serialization call in order to invoke theirs parents 
	 * serialization methods and data members.</p>
	 * 
	 * @param stream
	 * @throws HGBadFormatException 
     */
	@Override
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
		// Reading starts at the ID, so the buffer must already be positioned past the IID.
		try {
			setID (HGUtil.readU32 (stream));
			setName (HGUtil.readLONGSTRING (stream));
			super.deserialize(stream);
		}
		catch (RuntimeException re) {
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + re);
			throw new HGBadFormatException(stream, re.getMessage(), re);
		}
	}


	/*
	 * Standard objects constructor. 
	 */
	public HG_ScreenName_1_5 () {
		// Each class shown passes its own constant to the base constructor.
		super (66199L);
	}
	

    /* *************** Methods *****************/

	/**
	 * dumpString
	 * Dump class to string
	 */
	@Override
	public String dumpString () {
		String	retval;
		retval = "IID_NBS_ScreenName_1_5 ID=" + getID() + " Name=" + getName();
		return retval;
	}

    /*
     * Dump this object.
     */
	@Override
	public void dump () {
		AppLog.instance().debugMsg (null, this.getClass(), "dump", "IID_NBS_ScreenName_1_5 ID=" + getID() + " Name=" + getName());
	}
}
