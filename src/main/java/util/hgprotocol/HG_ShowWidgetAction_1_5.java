package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** HG_ShowWidgetAction
 * The ShowWidgetAction Data Object references the Widget to display.
 * 
 */
public class HG_ShowWidgetAction_1_5 extends HGObjectBase {
	/**
	 * Starts at -1 and is written unchanged as a U32 if never set.
	 */
	private long m_i64ObjectInstanceID = -1;
	
	/**
	 * getObjectInstanceID
	 * The Object Instance ID of Widget to display.
	 */
	public long getObjectInstanceID () { 
		return m_i64ObjectInstanceID; 
	}
	
	/**
	 * setObjectInstanceID
	 * Set the ObjectInstanceID of the Widget to display.
	 */
	public void setObjectInstanceID (long i64ObjectInstanceID) {
		m_i64ObjectInstanceID = i64ObjectInstanceID;
	}
	
	/***************************** Interface methods ***************************
     * 
	 * serialize
	 * Serialize data object into byte buffer.
	 */
	@Override
	public void serialize(java.nio.ByteBuffer stream) {
		// The IID goes first, then the widget's ObjectInstanceID, then the parent data.
		// deserialize reads back everything except the IID.
		HGUtil.writeU32 (stream, getIID());
		HGUtil.writeU32 (stream, getObjectInstanceID());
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
			s_member = "ObjectInstanceID";
			HGUtil.writeU32 (stream, getObjectInstanceID());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception ex) {
			String msg = "HG_ShowWidgetAction_1_5." + s_member + ": " + ex.toString();
			StringWriter stackTrace = new StringWriter(); ex.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg (null, HG_ShowWidgetAction_1_5.class, "serialize_ex", msg);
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
		// Reading starts at ObjectInstanceID, so the buffer must already be positioned past the
		// IID.
		try {
			setObjectInstanceID (HGUtil.readU32 (stream));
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
	public HG_ShowWidgetAction_1_5 () {
		// Each class shown passes its own constant to the base constructor.
		super (66203L);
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
		retval = "IID_NBS_ShowWidgetAction_1_5 ObjectInstanceID=" + getObjectInstanceID();
		return retval;
	}

    /*
     * Dump this object.
     */
	@Override
	public void dump () {
		AppLog.instance().debugMsg (null, this.getClass(), "dump", "IID_NBS_ShowWidgetAction_1_5 ObjectInstanceID=" + getObjectInstanceID());
	}
}
