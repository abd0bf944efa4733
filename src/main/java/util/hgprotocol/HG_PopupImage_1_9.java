/*
 * Holds the fields of one popup-image message and moves them to and from a ByteBuffer in a fixed
 * order: IID, ObjectInstanceID, X, Y, Width, Height, Timeout_s, the inherited Scope,
 * PopupProperties and DataModule, then the HGObjectContainer part. serialize writes that order
 * directly. serialize_ex writes the same bytes but logs any failure and rethrows it as
 * HGBadFormatException naming the member being written. deserialize reads the same order without
 * the IID, so the caller must have consumed the IID first. dumpString and dump build the same
 * text: one returns it and the other logs it at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;

import util.AppLog;

public class HG_PopupImage_1_9 extends HGObjectContainer {

	/**
	 * Fields keep their starting values of -1 or 65535 until a setter or deserialize replaces
	 * them. The 32-bit values are held in long, which holds every unsigned 32-bit value, and the
	 * 16-bit values in int.
	 */
	private long m_i64ObjectInstanceID = -1; 	/* INT 0 */
	private int m_i32X = 65535; 	/* SMALLINT 0 */
	private int m_i32Y = 65535; 	/* SMALLINT 0 */
	private int m_i32Width = 65535; 	/* SMALLINT 0 */
	private int m_i32Height = 65535; 	/* SMALLINT 0 */
	private long m_i64Timeout_s = -1; 	/* INT 0 */
	private int m_i32PopupProperties = 65535; 	/* SMALLINT 0 */
	private int m_i32DataModule = 65535; 	/* SMALLINT 0 */

	/* getter/setters */
	public long getObjectInstanceID() { return m_i64ObjectInstanceID; }
	public void setObjectInstanceID(long i64ObjectInstanceID) { m_i64ObjectInstanceID = i64ObjectInstanceID; }
	public int getX() { return m_i32X; }
	public void setX(int i32X) { m_i32X = i32X; }
	public int getY() { return m_i32Y; }
	public void setY(int i32Y) { m_i32Y = i32Y; }
	public int getWidth() { return m_i32Width; }
	public void setWidth(int i32Width) { m_i32Width = i32Width; }
	public int getHeight() { return m_i32Height; }
	public void setHeight(int i32Height) { m_i32Height = i32Height; }
	public long getTimeout_s() { return m_i64Timeout_s; }
	public void setTimeout_s(long i64Timeout_s) { m_i64Timeout_s = i64Timeout_s; }
	public int getPopupProperties() { return m_i32PopupProperties; }
	public void setPopupProperties(int i32PopupProperties) { m_i32PopupProperties = i32PopupProperties; }
	public int getDataModule() { return m_i32DataModule; }
	public void setDataModule(int i32DataModule) { m_i32DataModule = i32DataModule; }

	/**
	 * Nothing is caught here, so any exception from a write or from the superclass reaches the
	 * caller unwrapped. Scope sits between Timeout_s and PopupProperties, and deserialize must
	 * read it at that same point.
	 */
	public void serialize(java.nio.ByteBuffer stream) {
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getObjectInstanceID());
		HGUtil.writeU16(stream, getX());
		HGUtil.writeU16(stream, getY());
		HGUtil.writeU16(stream, getWidth());
		HGUtil.writeU16(stream, getHeight());
		HGUtil.writeU32(stream, getTimeout_s());
		HGUtil.writeU32(stream, getScope());
		HGUtil.writeU16(stream, getPopupProperties());
		HGUtil.writeU16(stream, getDataModule());
		// The superclass fields follow this class's own, so the container part of the message
		// starts right after DataModule.
		super.serialize(stream);
		}

	/**
	 * s_member is advanced before each write so the log and the exception name the member whose
	 * write failed. For example, a failure while writing Height produces a message starting
	 * "HG_PopupImage_1_9.Height: ".
	 */
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
		String s_member="getIID"; 
		try {
			HGUtil.writeU32(stream, getIID());
			s_member="ObjectInstanceID";
			HGUtil.writeU32(stream, getObjectInstanceID());
			s_member="X";
			HGUtil.writeU16(stream, getX());
			s_member="Y";
			HGUtil.writeU16(stream, getY());
			s_member="Width";
			HGUtil.writeU16(stream, getWidth());
			s_member="Height";
			HGUtil.writeU16(stream, getHeight());
			s_member="Timeout_s";
			HGUtil.writeU32(stream, getTimeout_s());
			HGUtil.writeU32(stream, getScope());
			s_member="PopupProperties";
			HGUtil.writeU16(stream, getPopupProperties());
			s_member="DataModule";
			HGUtil.writeU16(stream, getDataModule());
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch(Exception e) {
			// The message carries the exception text and its full stack trace. The
			// HGBadFormatException built from it is given no cause, so the trace survives only in
			// this text.
			String msg = "HG_PopupImage_1_9."+ s_member +": "+e.toString();
			StringWriter stackTrace = new StringWriter();
	    	e.printStackTrace(new PrintWriter(stackTrace,true));
	    	msg = msg+"\n"+stackTrace;
	    	AppLog.instance().warnMsg(null, HG_PopupImage_1_9.class,"serialize_ex", msg);
	    	throw(new HGBadFormatException(stream,msg));
			}
		}

	/**
	 * Reading starts at ObjectInstanceID, not at the IID, so the stream position must already be
	 * past the IID that serialize writes first.
	 */
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
		try {
			setObjectInstanceID(HGUtil.readU32(stream));
			setX(HGUtil.readU16(stream));
			setY(HGUtil.readU16(stream));
			setWidth(HGUtil.readU16(stream));
			setHeight(HGUtil.readU16(stream));
			setTimeout_s(HGUtil.readU32(stream));
			setScope(HGUtil.readU32(stream));
			setPopupProperties(HGUtil.readU16(stream));
			setDataModule(HGUtil.readU16(stream));
			super.deserialize(stream);
			}
		catch(RuntimeException e) {
			AppLog.instance().warnMsg(null, getClass(),"deserialize", "Caught exception: "+e);    	
			throw(new HGBadFormatException(stream,e.getMessage(),e));
			}
		}

	public HG_PopupImage_1_9 () { super(66226L); }
	/**
	 * Lists the same values in wire order, Scope included; dump logs this identical text at debug
	 * level instead of returning it.
	 */
	public String dumpString() {
			String retval = "IID_NBS_PopupImage_1_9 ObjectInstanceID="+getObjectInstanceID()+" X="+getX()+" Y="+getY()+" Width="+getWidth()+" Height="+getHeight()+" Timeout_s="+getTimeout_s()+" Scope="+getScope()+" PopupProperties="+getPopupProperties()+" DataModule="+getDataModule();
			return(retval);
		}
	public void dump() { 
		AppLog.instance().debugMsg(null,getClass(),"dump","IID_NBS_PopupImage_1_9 ObjectInstanceID="+getObjectInstanceID()+" X="+getX()+" Y="+getY()+" Width="+getWidth()+" Height="+getHeight()+" Timeout_s="+getTimeout_s()+" Scope="+getScope()+" PopupProperties="+getPopupProperties()+" DataModule="+getDataModule());
		}
	}
