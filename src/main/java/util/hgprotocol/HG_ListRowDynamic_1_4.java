/*
 * Holds the fixed fields of a dynamic list row and converts them to and from a ByteBuffer, then
 * hands the rest of the stream to HGObjectContainer for the contained data. serialize and
 * serialize_ex write the identifier, Scope, four fields through writeU32 and eight through
 * writeU16, in one fixed order. deserialize reads the same order back but starts at Scope, so the
 * stream must already be positioned past the identifier. serialize_ex and deserialize log failures
 * through AppLog and turn them into HGBadFormatException. dumpString and dump render the same
 * field text for diagnostics.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ListRowDynamic_1_4 extends HGObjectContainer{

	/**
	 * Every long field starts at -1 and every int field at 0xFFFF (65535), so a row that is
	 * serialized before its setters or deserialize run still passes these values to the writers.
	 */
	private long m_i64RowDisplayNamespace = -1L;
	private long m_i64RowDisplayName = -1L;
	private long m_i64RowValueNamespace = -1L;
	private long m_i64RowValueName = -1L;
	/**
	 * The int fields are written through writeU16, so keep their values within 0..65535; the
	 * setters accept any int without checking.
	 */
	private int m_i32TextStart = 0xFFFF;
	private int m_i32TextEnd = 0xFFFF;
	private int m_i32RadioStart = 0xFFFF;
	private int m_i32RadioEnd = 0xFFFF;
	private int m_i32NumButtons = 0xFFFF;
	private int m_i32RefreshOnFocus = 0xFFFF;
	private int m_i32FocusIndent = 0xFFFF;
	private int m_i32SelectIndent = 0xFFFF;

	public long getRowDisplayNamespace() {
		return m_i64RowDisplayNamespace;
	}

	public void setRowDisplayNamespace(long i64RowDisplayNamespace) {
		m_i64RowDisplayNamespace = i64RowDisplayNamespace;
	}

	public long getRowDisplayName() {
		return m_i64RowDisplayName;
	}

	public void setRowDisplayName(long i64RowDisplayName) {
		m_i64RowDisplayName = i64RowDisplayName;
	}

	public long getRowValueNamespace() {
		return m_i64RowValueNamespace;
	}

	public void setRowValueNamespace(long i64RowValueNamespace) {
		m_i64RowValueNamespace = i64RowValueNamespace;
	}

	public long getRowValueName() {
		return m_i64RowValueName;
	}

	public void setRowValueName(long i64RowValueName) {
		m_i64RowValueName = i64RowValueName;
	}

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

	public int getRadioStart() {
		return m_i32RadioStart;
	}

	public void setRadioStart(int i32RadioStart) {
		m_i32RadioStart = i32RadioStart;
	}

	public int getRadioEnd() {
		return m_i32RadioEnd;
	}

	public void setRadioEnd(int i32RadioEnd) {
		m_i32RadioEnd = i32RadioEnd;
	}

	public int getNumButtons() {
		return m_i32NumButtons;
	}

	public void setNumButtons(int i32NumButtons) {
		m_i32NumButtons = i32NumButtons;
	}

	public int getRefreshOnFocus() {
		return m_i32RefreshOnFocus;
	}

	public void setRefreshOnFocus(int i32RefreshOnFocus) {
		m_i32RefreshOnFocus = i32RefreshOnFocus;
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
	 * Writes the fields in wire order: identifier, Scope, the four row name fields, then the eight
	 * layout fields. deserialize reads them back in exactly this order after the identifier, so
	 * any reordering or new field has to be made in serialize, serialize_ex, deserialize and the
	 * dump text together.
	 */
	public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getScope());
		HGUtil.writeU32(stream, this.getRowDisplayNamespace());
		HGUtil.writeU32(stream, this.getRowDisplayName());
		HGUtil.writeU32(stream, this.getRowValueNamespace());
		HGUtil.writeU32(stream, this.getRowValueName());
		HGUtil.writeU16(stream, this.getTextStart());
		HGUtil.writeU16(stream, this.getTextEnd());
		HGUtil.writeU16(stream, this.getRadioStart());
		HGUtil.writeU16(stream, this.getRadioEnd());
		HGUtil.writeU16(stream, this.getNumButtons());
		HGUtil.writeU16(stream, this.getRefreshOnFocus());
		HGUtil.writeU16(stream, this.getFocusIndent());
		HGUtil.writeU16(stream, this.getSelectIndent());
		// The container's own data is written last, after all fixed fields, to match the
		// super.deserialize call at the end of deserialize.
		super.serialize(stream);
	}

	/**
	 * Writes the same fields in the same order as serialize, but tracks which field is being
	 * written so that a failure can be reported by name.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		// Holds the label of the field most recently started. The identifier and Scope both report
		// as getIID because the label first changes before RowDisplayNamespace. For example, a
		// write that fails on TextEnd yields a message beginning HG_ListRowDynamic_1_4.TextEnd.
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, this.getIID());
			HGUtil.writeU32(stream, this.getScope());
			s_member = "RowDisplayNamespace";
			HGUtil.writeU32(stream, this.getRowDisplayNamespace());
			s_member = "RowDisplayName";
			HGUtil.writeU32(stream, this.getRowDisplayName());
			s_member = "RowValueNamespace";
			HGUtil.writeU32(stream, this.getRowValueNamespace());
			s_member = "RowValueName";
			HGUtil.writeU32(stream, this.getRowValueName());
			s_member = "TextStart";
			HGUtil.writeU16(stream, this.getTextStart());
			s_member = "TextEnd";
			HGUtil.writeU16(stream, this.getTextEnd());
			s_member = "RadioStart";
			HGUtil.writeU16(stream, this.getRadioStart());
			s_member = "RadioEnd";
			HGUtil.writeU16(stream, this.getRadioEnd());
			s_member = "NumButtons";
			HGUtil.writeU16(stream, this.getNumButtons());
			s_member = "RefreshOnFocus";
			HGUtil.writeU16(stream, this.getRefreshOnFocus());
			s_member = "FocusIndent";
			HGUtil.writeU16(stream, this.getFocusIndent());
			s_member = "SelectIndent";
			HGUtil.writeU16(stream, this.getSelectIndent());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e) {
			String msg = "HG_ListRowDynamic_1_4." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_ListRowDynamic_1_4.class, "serialize_ex", msg);
			// The original exception travels only as text inside msg, not as a cause object, so
			// callers get its details from the message.
			throw new HGBadFormatException(stream,msg);
		}
	}

	/**
	 * Reads fields in the order serialize writes them but skips the identifier, so the stream must
	 * be positioned at Scope. Each setter runs as soon as its value is read, so a failure partway
	 * through leaves earlier fields updated and later ones unchanged.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
		try {
			this.setScope(HGUtil.readU32(stream));
			this.setRowDisplayNamespace(HGUtil.readU32(stream));
			this.setRowDisplayName(HGUtil.readU32(stream));
			this.setRowValueNamespace(HGUtil.readU32(stream));
			this.setRowValueName(HGUtil.readU32(stream));
			this.setTextStart(HGUtil.readU16(stream));
			this.setTextEnd(HGUtil.readU16(stream));
			this.setRadioStart(HGUtil.readU16(stream));
			this.setRadioEnd(HGUtil.readU16(stream));
			this.setNumButtons(HGUtil.readU16(stream));
			this.setRefreshOnFocus(HGUtil.readU16(stream));
			this.setFocusIndent(HGUtil.readU16(stream));
			this.setSelectIndent(HGUtil.readU16(stream));
			// Reads the contained data that follows the eight writeU16 fields.
			super.deserialize(stream);
		}
		catch(RuntimeException x1) {
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	/**
	 * Passes this class's fixed identifier constant, 0x00010280, to the HGObjectContainer
	 * constructor.
	 */
	public HG_ListRowDynamic_1_4() {
		super(0x00010280L);
	}

	/**
	 * Builds a one-line description of every field except the identifier's value, under the
	 * IID_NBS_ListRowDynamic_1_4 label.
	 */
	public String dumpString() {
		String retval = "IID_NBS_ListRowDynamic_1_4 Scope=" + this.getScope() + " RowDisplayNamespace="
				+ this.getRowDisplayNamespace() + " RowDisplayName=" + this.getRowDisplayName()
				+ " RowValueNamespace=" + this.getRowValueNamespace() + " RowValueName=" + this.getRowValueName()
				+ " TextStart=" + this.getTextStart() + " TextEnd=" + this.getTextEnd() + " RadioStart="
				+ this.getRadioStart() + " RadioEnd=" + this.getRadioEnd() + " NumButtons=" + this.getNumButtons()
				+ " RefreshOnFocus=" + this.getRefreshOnFocus() + " FocusIndent="
				+ this.getFocusIndent() + " SelectIndent=" + this.getSelectIndent();
		return retval;
	}

	/**
	 * Sends the same text as dumpString to the AppLog debug log instead of returning it. The two
	 * strings are built separately, so a field change has to be made in both.
	 */
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",
				"IID_NBS_ListRowDynamic_1_4 Scope=" + this.getScope() + " RowDisplayNamespace="
						+ this.getRowDisplayNamespace() + " RowDisplayName=" + this.getRowDisplayName()
						+ " RowValueNamespace=" + this.getRowValueNamespace() + " RowValueName=" + this.getRowValueName()
						+ " TextStart=" + this.getTextStart() + " TextEnd=" + this.getTextEnd() + " RadioStart="
						+ this.getRadioStart() + " RadioEnd=" + this.getRadioEnd() + " NumButtons=" + this.getNumButtons()
						+ " RefreshOnFocus=" + this.getRefreshOnFocus() + " FocusIndent="
						+ this.getFocusIndent() + " SelectIndent=" + this.getSelectIndent());
	}
}
