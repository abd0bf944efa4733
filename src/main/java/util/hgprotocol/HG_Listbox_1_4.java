/*
 * Holds the fixed fields of a list box and converts them to and from a ByteBuffer ahead of the
 * container data managed by HGObjectContainer. These are two instance identifiers, widget naming,
 * arrow fill colour and four layout values. Unlike the list row classes, Scope sits third in the
 * layout, after ObjectInstanceID and ListInstanceID. deserialize reads from ObjectInstanceID
 * onward, so the identifier that serialize writes first must already have been consumed. Errors
 * are logged through AppLog and rethrown as HGBadFormatException, and dumpString and dump produce
 * the same diagnostic text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
An HG object class for the HG_Listbox data structure.
*/
public class HG_Listbox_1_4 extends HGObjectContainer {
	/**
	 * The five long fields start at -1 and the four int fields at 0xFFFF (65535). An object
	 * serialized before being set or deserialized passes these values to the writers.
	 */
	private long m_i64ObjectInstanceID = -1L;
	private long m_i64ListInstanceID = -1L;
	private long m_i64WidgetNamespace = -1L;
	private long m_i64WidgetName = -1L;
	private long m_i64ArrowFillColor = -1L;
	/**
	 * These four are written with writeU16, so keep their values within 0..65535; the setters
	 * accept any int.
	 */
	private int m_i32FontID = 0xFFFF;
	private int m_i32ActiveItem = 0xFFFF;
	private int m_i32RowWidthHeight = 0xFFFF;
	private int m_i32ListProperties = 0xFFFF;

	public long getObjectInstanceID() {
		return m_i64ObjectInstanceID;
	}

	public void setObjectInstanceID(long i64ObjectInstanceID) {
		m_i64ObjectInstanceID = i64ObjectInstanceID;
	}

	public long getListInstanceID() {
		return m_i64ListInstanceID;
	}

	public void setListInstanceID(long i64ListInstanceID) {
		m_i64ListInstanceID = i64ListInstanceID;
	}

	public long getWidgetNamespace() {
		return m_i64WidgetNamespace;
	}

	public void setWidgetNamespace(long i64WidgetNamespace) {
		m_i64WidgetNamespace = i64WidgetNamespace;
	}

	public long getWidgetName() {
		return m_i64WidgetName;
	}

	public void setWidgetName(long i64WidgetName) {
		m_i64WidgetName = i64WidgetName;
	}

	public long getArrowFillColor() {
		return m_i64ArrowFillColor;
	}

	public void setArrowFillColor(long i64ArrowFillColor) {
		m_i64ArrowFillColor = i64ArrowFillColor;
	}

	public int getFontID() {
		return m_i32FontID;
	}

	public void setFontID(int i32FontID) {
		m_i32FontID = i32FontID;
	}

	public int getActiveItem() {
		return m_i32ActiveItem;
	}

	public void setActiveItem(int i32ActiveItem) {
		m_i32ActiveItem = i32ActiveItem;
	}

	public int getRowWidthHeight() {
		return m_i32RowWidthHeight;
	}

	public void setRowWidthHeight(int i32RowWidthHeight) {
		m_i32RowWidthHeight = i32RowWidthHeight;
	}

	public int getListProperties() {
		return m_i32ListProperties;
	}

	public void setListProperties(int i32ListProperties) {
		m_i32ListProperties = i32ListProperties;
	}

	/**
	 * Consolidated routine for writing the object to a buffer.
	 */
	public void serialize(ByteBuffer stream) {
		// This order is the wire format: identifier, ObjectInstanceID, ListInstanceID, Scope,
		// WidgetNamespace, WidgetName, ArrowFillColor, then FontID, ActiveItem, RowWidthHeight and
		// ListProperties. deserialize must read in the same order.
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getObjectInstanceID());
		HGUtil.writeU32(stream, this.getListInstanceID());
		HGUtil.writeU32(stream, this.getScope());
		HGUtil.writeU32(stream, this.getWidgetNamespace());
		HGUtil.writeU32(stream, this.getWidgetName());
		HGUtil.writeU32(stream, this.getArrowFillColor());
		HGUtil.writeU16(stream, this.getFontID());
		HGUtil.writeU16(stream, this.getActiveItem());
		HGUtil.writeU16(stream, this.getRowWidthHeight());
		HGUtil.writeU16(stream, this.getListProperties());
		// Container data comes after all fixed fields, as the super.deserialize call at the end of
		// deserialize expects.
		super.serialize(stream);
	}

	/**
	 * Consolidated routine for writing the object to a buffer.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		// Label of the field being written. Scope is written while the label still reads
		// ListInstanceID, so a failure on Scope is reported as HG_Listbox_1_4.ListInstanceID.
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, this.getIID());
			s_member = "ObjectInstanceID";
			HGUtil.writeU32(stream, this.getObjectInstanceID());
			s_member = "ListInstanceID";
			HGUtil.writeU32(stream, this.getListInstanceID());
			HGUtil.writeU32(stream, this.getScope());
			s_member = "WidgetNamespace";
			HGUtil.writeU32(stream, this.getWidgetNamespace());
			s_member = "WidgetName";
			HGUtil.writeU32(stream, this.getWidgetName());
			s_member = "ArrowFillColor";
			HGUtil.writeU32(stream, this.getArrowFillColor());
			s_member = "FontID";
			HGUtil.writeU16(stream, this.getFontID());
			s_member = "ActiveItem";
			HGUtil.writeU16(stream, this.getActiveItem());
			s_member = "RowWidthHeight";
			HGUtil.writeU16(stream, this.getRowWidthHeight());
			s_member = "ListProperties";
			HGUtil.writeU16(stream, this.getListProperties());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e) {
			// Builds the message from the class name, the last label and the exception, then
			// appends the full stack trace before logging and rethrowing. The exception itself is
			// not attached as a cause.
			String msg = "HG_Listbox_1_4." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_Listbox_1_4.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	/**
	 * Consolidated routine for reading the object from a buffer.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
		// The stream must be positioned just past the identifier, at ObjectInstanceID. Each setter
		// runs as soon as its value arrives, so a failure midway leaves earlier fields updated.
		try {
			this.setObjectInstanceID(HGUtil.readU32(stream));
			this.setListInstanceID(HGUtil.readU32(stream));
			// Scope is read third to match its position in serialize.
			this.setScope(HGUtil.readU32(stream));
			this.setWidgetNamespace(HGUtil.readU32(stream));
			this.setWidgetName(HGUtil.readU32(stream));
			this.setArrowFillColor(HGUtil.readU32(stream));
			this.setFontID(HGUtil.readU16(stream));
			this.setActiveItem(HGUtil.readU16(stream));
			this.setRowWidthHeight(HGUtil.readU16(stream));
			this.setListProperties(HGUtil.readU16(stream));
			super.deserialize(stream);
		}
		catch(RuntimeException x1) {
			// Only RuntimeException is handled here. It is logged and wrapped with the original
			// kept as the cause.
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	/**
	 * Passes the fixed identifier constant 0x00010284 to HGObjectContainer.
	 */
	public HG_Listbox_1_4() {
		super(0x00010284L);
	}

	/**
	 * Lists every field except the identifier's value, in wire order, under the
	 * IID_NBS_Listbox_1_4 label.
	 */
	public String dumpString() {
		String retval = "IID_NBS_Listbox_1_4 ObjectInstanceID=" + this.getObjectInstanceID()
				+ " ListInstanceID=" + this.getListInstanceID() + " Scope=" + this.getScope()
				+ " WidgetNamespace=" + this.getWidgetNamespace() + " WidgetName=" + this.getWidgetName()
				+ " ArrowFillColor=" + this.getArrowFillColor() + " FontID=" + this.getFontID()
				+ " ActiveItem=" + this.getActiveItem() + " RowWidthHeight=" + this.getRowWidthHeight()
				+ " ListProperties=" + this.getListProperties();
		return retval;
	}

	/**
	 * Sends the same text as dumpString to the AppLog debug log. It is a separate copy, so field
	 * changes must be made in both.
	 */
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",
				"IID_NBS_Listbox_1_4 ObjectInstanceID=" + this.getObjectInstanceID()
						+ " ListInstanceID=" + this.getListInstanceID() + " Scope=" + this.getScope()
						+ " WidgetNamespace=" + this.getWidgetNamespace() + " WidgetName=" + this.getWidgetName()
						+ " ArrowFillColor=" + this.getArrowFillColor() + " FontID=" + this.getFontID()
						+ " ActiveItem=" + this.getActiveItem() + " RowWidthHeight=" + this.getRowWidthHeight()
						+ " ListProperties=" + this.getListProperties());
	}
}
