package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** HG_Screen
 * The Screen data object defines the state necessary to construct a new Screen.
 */
public class HG_Screen_1_8 extends HGObjectContainer {
	/**
	 * The ID fields start at -1 and are written unchanged as U32 values if never set.
	 */
	private long m_i64ObjectInstanceID = -1;
	/**
	 * Unlike HG_Screen_1_6, IFrameID is an int sent as U16. Its default 0xFFFF (65535) is the
	 * largest U16 value.
	 */
	private int m_i32IFrameID = 0xFFFF;
	/**
	 * Properties also defaults to 0xFFFF, so all 16 bits are set until a value is assigned.
	 */
	private int m_i32Properties = 0xFFFF;
	private long m_i64TransparentColor = -1;
	private long m_i64InitialFocusLocation = -1;
	private long m_i64ScreenID = -1;
	private int m_i32ActiveSelectListCount = 0xFFFF;
	private int m_i32MultiSelectListCount = 0xFFFF;
	private String m_strName = "";
	
	/**
	 * getObjectInstanceID
	 * The Object Instance ID so that other objects can reference it.
     */
	public long getObjectInstanceID () {
		return m_i64ObjectInstanceID;
	}

	/**
	 * setObjectInstanceID
	 * Set the Object Instance ID of this screen.
	 */
	public void setObjectInstanceID (long i64ObjectInstanceID) {
		m_i64ObjectInstanceID = i64ObjectInstanceID;
	}

	/**
	 * getIFrameID
	 * Get the IFrameID of this screen.
     */
	public int getIFrameID() {
		return m_i32IFrameID;
	}

	/**
	 * setIFrameID
	 * Set the IFrameID of this screen.
	 */
	public void setIFrameID(int i32IFrameID) {
		m_i32IFrameID = i32IFrameID;
	}

	/**
	 * getProperties
	 * Screen properties.
	 */
	public int getProperties () {
		return m_i32Properties;
	}

	/**
	 * setProperties
	 * Set the Properties of this screen.
	 */
	public void setProperties (int i32Properties) {
		m_i32Properties = i32Properties;
	}

	/**
	 * getTransparentColor
	 * The color that should map to transparent.
	 */
	public long getTransparentColor () {
		return m_i64TransparentColor;
	}

	/**
	 * setTransparentColor
	 * Set the transparent color of this screen.
	 */
	public void setTransparentColor (long i64TransparentColor) {
		m_i64TransparentColor = i64TransparentColor;
	}

	/**
	 * getInitialFocusLocation
	 * Indicates the ObjectInstanceID of the widget to receive the focus when this screen is shown.
	 */
	public long getInitialFocusLocation () {
		return m_i64InitialFocusLocation;
	}

	/**
	 * setInitialFocusLocation
	 * Set the initial focus location of this screen.
	 */
	public void setInitialFocusLocation (long i64InitialFocusLocation) {
		m_i64InitialFocusLocation = i64InitialFocusLocation;
	}

	/**
	 * getScreenID
	 * The screen ID for this screen.
	 */
	public long getScreenID () { 
		return m_i64ScreenID; 
	}
	
	/**
	 * setScreenID
	 * Set the screen ID of this screen.
	 */
	public void setScreenID (long i64ScreenID) {
		m_i64ScreenID = i64ScreenID;
	}
	
	/**
	 * getActiveSelectListCount
	 * The number of active selection lists.
	 */
	public int getActiveSelectListCount () { 
		return m_i32ActiveSelectListCount; 
	}
	
	/**
	 * setActiveSelectListCount
	 * Set the active selection parameter of this screen.
	 */
	public void setActiveSelectListCount (int i32ActiveSelectListCount) {
		m_i32ActiveSelectListCount = i32ActiveSelectListCount;
	}
	
	/**
	 * getMultiSelectListCount
	 * The number of multi-select lists.
	 */
	public int getMultiSelectListCount () { 
		return m_i32MultiSelectListCount; 
	}
	
	/**
	 * setMultiSelectListCount
	 * Set the multi-select list parameter of this screen.
	 */
	public void setMultiSelectListCount (int i32MultiSelectListCount) {
		m_i32MultiSelectListCount = i32MultiSelectListCount;
	}
	
	/**
	 * getName
	 * Screen Name
	 */
	public String getName () {
		return m_strName;
	}

	/**
	 * setName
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
		// After the IID come ObjectInstanceID, Scope, two U16 fields, three U32 fields, two U16
		// counts, then Name. The fixed part is 4+4+4+2+2+4+4+4+2+2 = 32 bytes. That matches
		// HG_Screen_1_6 in total but not in offsets, so neither class can read the other's bytes.
		HGUtil.writeU32 (stream, getIID());
		HGUtil.writeU32 (stream, getObjectInstanceID());
		// Scope belongs to the parent class but is written here, mid-layout, rather than by
		// super.serialize.
		HGUtil.writeU32 (stream, getScope());
		HGUtil.writeU16 (stream, getIFrameID());
		HGUtil.writeU16 (stream, getProperties());
		HGUtil.writeU32 (stream, getTransparentColor());
		HGUtil.writeU32 (stream, getInitialFocusLocation());
		HGUtil.writeU32 (stream, getScreenID());
		// The counts are held as int but sent as U16, so they should stay within 0 to 65535.
		HGUtil.writeU16 (stream, getActiveSelectListCount());
		HGUtil.writeU16 (stream, getMultiSelectListCount());
		HGUtil.writeLONGSTRING (stream, getName());
		// Parent data follows Name and must stay last to match super.deserialize.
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
		// Names the field being written, for the log message and the exception.
		String		s_member = "getIID";
		try {
			HGUtil.writeU32 (stream, getIID());
			s_member = "ObjectInstanceID";
			HGUtil.writeU32 (stream, getObjectInstanceID());
			HGUtil.writeU32 (stream, getScope());
			s_member = "IFrameID";
			HGUtil.writeU16 (stream, getIFrameID());
			s_member = "Properties";
			HGUtil.writeU16 (stream, getProperties());
			s_member = "TransparentColor";
			HGUtil.writeU32 (stream, getTransparentColor());
			s_member = "InitialFocusLocation";
			HGUtil.writeU32 (stream, getInitialFocusLocation());
			s_member = "ScreenID";
			HGUtil.writeU32 (stream, getScreenID());
			s_member = "ActiveSelectListCount";
			HGUtil.writeU16 (stream, getActiveSelectListCount());
			s_member = "MultiSelectListCount";
			HGUtil.writeU16 (stream, getMultiSelectListCount());
			s_member = "Name";
			HGUtil.writeLONGSTRING (stream, getName());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception ex) {
			// The stack trace is folded into the message text, which is both logged and thrown.
			String msg = "HG_Screen_1_8." + s_member + ": " + ex.toString();
			StringWriter stackTrace = new StringWriter(); ex.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg (null, HG_Screen_1_8.class, "serialize_ex", msg);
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
		// Reading starts at ObjectInstanceID, so the IID must already have been consumed from the
		// buffer.
		try {
			setObjectInstanceID (HGUtil.readU32 (stream));
			setScope (HGUtil.readU32 (stream));
			setIFrameID (HGUtil.readU16 (stream));
			setProperties (HGUtil.readU16 (stream));
			setTransparentColor (HGUtil.readU32 (stream));
			setInitialFocusLocation (HGUtil.readU32 (stream));
			setScreenID (HGUtil.readU32 (stream));
			setActiveSelectListCount (HGUtil.readU16 (stream));
			setMultiSelectListCount (HGUtil.readU16 (stream));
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
	public HG_Screen_1_8 () {
		// The constant passed to the base constructor differs for each class shown.
		super (66221L);
	}
	

    /* *************** Methods *****************/

	/**
	 * dumpString
	 * Dump class to string
	 */
	@Override
	public String dumpString () {
		String	retval;
		// dumpString and dump print the same fields and should be kept in step. Neither prints the
		// IID.
		retval = "IID_NBS_Screen_1_8 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " IFrameID=" + getIFrameID() + " Properties=" + getProperties() + " TransparentColor=" + getTransparentColor() + " InitialFocusLocation=" + getInitialFocusLocation() + " ScreenID=" + getScreenID() + " ActiveSelectListCount=" + getActiveSelectListCount() + " MultiSelectListCount=" + getMultiSelectListCount() + " Name=" + getName();
		return retval;
	}

    /*
     * Dump this object.
     */
	@Override
	public void dump () {
		AppLog.instance().debugMsg (null, this.getClass(), "dump", "IID_NBS_Screen_1_8 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " IFrameID=" + getIFrameID() + " Properties=" + getProperties() + " TransparentColor=" + getTransparentColor() + " InitialFocusLocation=" + getInitialFocusLocation() + " ScreenID=" + getScreenID() + " ActiveSelectListCount=" + getActiveSelectListCount() + " MultiSelectListCount=" + getMultiSelectListCount() + " Name=" + getName());
	}
}
