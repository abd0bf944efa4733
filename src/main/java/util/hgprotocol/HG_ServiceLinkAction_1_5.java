package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** HG_ServiceLinkAction
 * The ServiceLinkAction Data Object: a link type and a short description.
 * 
 */
public class HG_ServiceLinkAction_1_5 extends HGObjectBase {
	/**
	 * Starts at -1 and is written unchanged as a U32 if setLinkType is never called.
	 */
	private long m_i64LinkType = -1;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String m_strShortDesc = "";
	
	/**
	 * getLinkType
	 * The link type.
	 */
	public long getLinkType () { 
		return m_i64LinkType; 
	}
	
	/**
	 * setLinkType
	 * Set the link type.
	 */
	public void setLinkType (long i64LinkType) {
		m_i64LinkType = i64LinkType;
	}
	
	/**
	 * getShortDesc
	 * Short description
	 */
	public String getShortDesc () { 
		return m_strShortDesc; 
	}
	
	/**
	 * setShortDesc
	 * Set the short description.
	 */
	public void setShortDesc (String strShortDesc) {
		m_strShortDesc = strShortDesc;
	}
	
	/***************************** Interface methods ***************************
     * 
	 * serialize
	 * Serialize data object into byte buffer.
	 */
	@Override
	public void serialize(java.nio.ByteBuffer stream) {
		// The IID goes first, then LinkType, ShortDesc and the parent data. deserialize reads the
		// same order but skips the IID.
		HGUtil.writeU32 (stream, getIID());
		HGUtil.writeU32 (stream, getLinkType());
		HGUtil.writeLONGSTRING (stream, getShortDesc());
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
			s_member = "LinkType";
			HGUtil.writeU32 (stream, getLinkType());
			s_member = "ShortDesc";
			HGUtil.writeLONGSTRING (stream, getShortDesc());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception ex) {
			String msg = "HG_ServiceLinkAction_1_5." + s_member + ": " + ex.toString();
			StringWriter stackTrace = new StringWriter(); ex.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg (null, HG_ServiceLinkAction_1_5.class, "serialize_ex", msg);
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
		// Reading starts at LinkType, so the buffer must already be positioned past the IID.
		try {
			setLinkType (HGUtil.readU32 (stream));
			setShortDesc (HGUtil.readLONGSTRING (stream));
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
	public HG_ServiceLinkAction_1_5 () {
		// Each class shown passes its own constant to the base constructor.
		super (66197L);
	}
	

    /* *************** Methods *****************/

	/**
	 * dumpString
	 * Dump class to string
	 */
	@Override
	public String dumpString () {
		String	retval;
		// dumpString and dump build the same text and should be kept in step.
		retval = "IID_NBS_ServiceLinkAction_1_5 LinkType=" + getLinkType() + " ShortDesc=" + getShortDesc();
		return retval;
	}

    /*
     * Dump this object.
     */
	@Override
	public void dump () {
		AppLog.instance().debugMsg (null, this.getClass(), "dump", "IID_NBS_ServiceLinkAction_1_5 LinkType=" + getLinkType() + " ShortDesc=" + getShortDesc());
	}
}
