/*
 * Holds the four fixed layout fields of a static list row and converts them to and from a
 * ByteBuffer, with HGObjectContainer handling the data that follows them. serialize and
 * serialize_ex write the identifier, Scope and the four fields in one order. deserialize reads
 * that order back starting at Scope, so the identifier must already have been consumed from the
 * stream.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ListRowStatic_1_5 extends HGObjectContainer{

	/**
	 * Each field starts at 0xFFFF (65535) and is written with writeU16, so keep values within
	 * 0..65535; the setters do not check.
	 */
	private int m_i32TextStart = 0xFFFF;
	private int m_i32TextEnd = 0xFFFF;
	private int m_i32FocusIndent = 0xFFFF;
	private int m_i32SelectIndent = 0xFFFF;

	public int getTextStart() {
		return m_i32TextStart;
	}

	public void setTextStart(int i32TextStart) {
		m_i32TextStart = i32TextStart;
	}

	public int getTextEnd() {
		return m_i32TextEnd;
	}

	public void setTextEnd(int i32TextEnd) {
		m_i32TextEnd = i32TextEnd;
	}

	public int getFocusIndent() {
		return m_i32FocusIndent;
	}

	public void setFocusIndent(int i32FocusIndent) {
		m_i32FocusIndent = i32FocusIndent;
	}

	public int getSelectIndent() {
		return m_i32SelectIndent;
	}

	public void setSelectIndent(int i32SelectIndent) {
		m_i32SelectIndent = i32SelectIndent;
	}

	/**
	 * The layout is the identifier, Scope, TextStart, TextEnd, FocusIndent, SelectIndent, then the
	 * container data. serialize_ex and deserialize depend on this same order.
	 */
	public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getScope());
		HGUtil.writeU16(stream, this.getTextStart());
		HGUtil.writeU16(stream, this.getTextEnd());
		HGUtil.writeU16(stream, this.getFocusIndent());
		HGUtil.writeU16(stream, this.getSelectIndent());
		super.serialize(stream);
	}

	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		// Names the field being written for the error message. The identifier and Scope share the
		// getIID label, so a failure while writing Scope is reported as getIID.
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, this.getIID());
			HGUtil.writeU32(stream, this.getScope());
			s_member = "TextStart";
			HGUtil.writeU16(stream, this.getTextStart());
			s_member = "TextEnd";
			HGUtil.writeU16(stream, this.getTextEnd());
			s_member = "FocusIndent";
			HGUtil.writeU16(stream, this.getFocusIndent());
			s_member = "SelectIndent";
			HGUtil.writeU16(stream, this.getSelectIndent());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e) {
			String msg = "HG_ListRowStatic_1_5." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_ListRowStatic_1_5.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream,msg);
		}
	}

	/**
	 * Expects the stream positioned at Scope, just past the identifier. Fields read before a
	 * failure keep their new values.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
		try {
			this.setScope(HGUtil.readU32(stream));
			this.setTextStart(HGUtil.readU16(stream));
			this.setTextEnd(HGUtil.readU16(stream));
			this.setFocusIndent(HGUtil.readU16(stream));
			this.setSelectIndent(HGUtil.readU16(stream));
			super.deserialize(stream);
		}
		catch(RuntimeException x1) {
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	/**
	 * Passes the fixed identifier constant 0x0001029C to HGObjectContainer.
	 */
	public HG_ListRowStatic_1_5() {
		super(0x0001029CL);
	}

	public String dumpString() {
		String retval = "IID_NBS_ListRowStatic_1_5 Scope=" + this.getScope() + " TextStart="
				+ this.getTextStart() + " TextEnd=" + this.getTextEnd() + " FocusIndent="
				+ this.getFocusIndent() + " SelectIndent=" + this.getSelectIndent();
		return retval;
	}

	/**
	 * Logs the same text that dumpString returns. The two are built separately and must be changed
	 * together.
	 */
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",
				"IID_NBS_ListRowStatic_1_5 Scope=" + this.getScope() + " TextStart=" + this.getTextStart()
						+ " TextEnd=" + this.getTextEnd() + " FocusIndent=" + this.getFocusIndent()
						+ " SelectIndent=" + this.getSelectIndent());
	}
}
