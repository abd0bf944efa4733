/*
 * Holds one fixed-layout status record of 25 numeric fields and converts it to and from a
 * ByteBuffer, writing and reading each field as a 32-bit unsigned value through HGUtil. serialize,
 * serialize_ex and deserialize walk the fields in the same fixed order and then hand the buffer to
 * the base class, so the subclass fields come before the base-class data in the byte stream. The
 * serializers emit the identifier from getIID first, but deserialize starts at CorrelationID, so a
 * reader must consume that identifier before calling it. dumpString and dump render the same field
 * list as text for logging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Each field is a long even though it travels as 32 bits, which lets the full unsigned range
 * returned by readU32 fit without going negative.
 */
public class HG_SA2000DynamicState_4_0 extends HGObjectBase {
	/**
	 * Most fields start at -1 so that an object that was never filled or read can be told apart
	 * from one carrying a real zero.
	 */
	private
	long m_i64CorrelationID = -1;
	public long getCorrelationID() {
		return m_i64CorrelationID;
	}
	public void setCorrelationID(long i64CorrelationID) {
		m_i64CorrelationID = i64CorrelationID;
	}

	/**
	 * UpdateTime defaults to 0 rather than -1, unlike most of the other fields; SubExpires follows
	 * the same rule.
	 */
	private
	long m_i64UpdateTime = 0;
	public long getUpdateTime() {
		return m_i64UpdateTime;
	}
	public void setUpdateTime(long i64UpdateTime) {
		m_i64UpdateTime = i64UpdateTime;
	}

	/**
	 * The setters store their argument as given, with no range check; whether a value outside 32
	 * bits survives a write depends on HGUtil.writeU32.
	 */
	private
	long m_i64ConfigurationID = -1;
	public long getConfigurationID() {
		return m_i64ConfigurationID;
	}
	public void setConfigurationID(long i64ConfigurationID) {
		m_i64ConfigurationID = i64ConfigurationID;
	}

	private
	long m_i64SystemFreeHeap = -1;
	public long getSystemFreeHeap() {
		return m_i64SystemFreeHeap;
	}
	public void setSystemFreeHeap(long i64SystemFreeHeap) {
		m_i64SystemFreeHeap = i64SystemFreeHeap;
	}

	private
	long m_i64VideoFreeHeap = -1;
	public long getVideoFreeHeap() {
		return m_i64VideoFreeHeap;
	}
	public void setVideoFreeHeap(long i64VideoFreeHeap) {
		m_i64VideoFreeHeap = i64VideoFreeHeap;
	}

	private
	long m_i64SystemDynamicStatus = -1;
	public long getSystemDynamicStatus() {
		return m_i64SystemDynamicStatus;
	}
	public void setSystemDynamicStatus(long i64SystemDynamicStatus) {
		m_i64SystemDynamicStatus = i64SystemDynamicStatus;
	}

	private
	long m_i64TempBlobHeap = -1;
	public long getTempBlobHeap() {
		return m_i64TempBlobHeap;
	}
	public void setTempBlobHeap(long i64TempBlobHeap) {
		m_i64TempBlobHeap = i64TempBlobHeap;
	}

	private
	long m_i64MsgBlobHeap = -1;
	public long getMsgBlobHeap() {
		return m_i64MsgBlobHeap;
	}
	public void setMsgBlobHeap(long i64MsgBlobHeap) {
		m_i64MsgBlobHeap = i64MsgBlobHeap;
	}

	private
	long m_i64PromoBlobHeap = -1;
	public long getPromoBlobHeap() {
		return m_i64PromoBlobHeap;
	}
	public void setPromoBlobHeap(long i64PromoBlobHeap) {
		m_i64PromoBlobHeap = i64PromoBlobHeap;
	}

	private
	long m_i64CompBlobHeap = -1;
	public long getCompBlobHeap() {
		return m_i64CompBlobHeap;
	}
	public void setCompBlobHeap(long i64CompBlobHeap) {
		m_i64CompBlobHeap = i64CompBlobHeap;
	}

	private
	long m_i64CurrentServiceID = -1;
	public long getCurrentServiceID() {
		return m_i64CurrentServiceID;
	}
	public void setCurrentServiceID(long i64CurrentServiceID) {
		m_i64CurrentServiceID = i64CurrentServiceID;
	}

	private
	long m_i64FDCLevel = -1;
	public long getFDCLevel() {
		return m_i64FDCLevel;
	}
	public void setFDCLevel(long i64FDCLevel) {
		m_i64FDCLevel = i64FDCLevel;
	}

	private
	long m_i64RDCLevel = -1;
	public long getRDCLevel() {
		return m_i64RDCLevel;
	}
	public void setRDCLevel(long i64RDCLevel) {
		m_i64RDCLevel = i64RDCLevel;
	}

	private
	long m_i64TunerLevel = -1;
	public long getTunerLevel() {
		return m_i64TunerLevel;
	}
	public void setTunerLevel(long i64TunerLevel) {
		m_i64TunerLevel = i64TunerLevel;
	}

	private
	long m_i64TunerFreq = -1;
	public long getTunerFreq() {
		return m_i64TunerFreq;
	}
	public void setTunerFreq(long i64TunerFreq) {
		m_i64TunerFreq = i64TunerFreq;
	}

	private
	long m_i64TunerSNR = -1;
	public long getTunerSNR() {
		return m_i64TunerSNR;
	}
	public void setTunerSNR(long i64TunerSNR) {
		m_i64TunerSNR = i64TunerSNR;
	}

	private
	long m_i64SIStatus = -1;
	public long getSIStatus() {
		return m_i64SIStatus;
	}
	public void setSIStatus(long i64SIStatus) {
		m_i64SIStatus = i64SIStatus;
	}

	private
	long m_i64PowerKeyStatus = -1;
	public long getPowerKeyStatus() {
		return m_i64PowerKeyStatus;
	}
	public void setPowerKeyStatus(long i64PowerKeyStatus) {
		m_i64PowerKeyStatus = i64PowerKeyStatus;
	}

	private
	long m_i64SubExpires = 0;
	public long getSubExpires() {
		return m_i64SubExpires;
	}
	public void setSubExpires(long i64SubExpires) {
		m_i64SubExpires = i64SubExpires;
	}

	private
	long m_i64ISE_EMMCount = -1;
	public long getISE_EMMCount() {
		return m_i64ISE_EMMCount;
	}
	public void setISE_EMMCount(long i64ISE_EMMCount) {
		m_i64ISE_EMMCount = i64ISE_EMMCount;
	}

	private
	long m_i64ISE_TimeGBAMCount = -1;
	public long getISE_TimeGBAMCount() {
		return m_i64ISE_TimeGBAMCount;
	}
	public void setISE_TimeGBAMCount(long i64ISE_TimeGBAMCount) {
		m_i64ISE_TimeGBAMCount = i64ISE_TimeGBAMCount;
	}

	private
	long m_i64ISE_PrchGBAMCount = -1;
	public long getISE_PrchGBAMCount() {
		return m_i64ISE_PrchGBAMCount;
	}
	public void setISE_PrchGBAMCount(long i64ISE_PrchGBAMCount) {
		m_i64ISE_PrchGBAMCount = i64ISE_PrchGBAMCount;
	}

	private
	long m_i64ISE_AppGBAMCount = -1;
	public long getISE_AppGBAMCount() {
		return m_i64ISE_AppGBAMCount;
	}
	public void setISE_AppGBAMCount(long i64ISE_AppGBAMCount) {
		m_i64ISE_AppGBAMCount = i64ISE_AppGBAMCount;
	}

	private
	long m_i64ISE_ExtGBAMCount = -1;
	public long getISE_ExtGBAMCount() {
		return m_i64ISE_ExtGBAMCount;
	}
	public void setISE_ExtGBAMCount(long i64ISE_ExtGBAMCount) {
		m_i64ISE_ExtGBAMCount = i64ISE_ExtGBAMCount;
	}

	private
	long m_i64ISE_ECMCount = -1;
	public long getISE_ECMCount() {
		return m_i64ISE_ECMCount;
	}
	public void setISE_ECMCount(long i64ISE_ECMCount) {
		m_i64ISE_ECMCount = i64ISE_ECMCount;
	}

/**
 * No exception is caught here, so a buffer overflow or other failure from writeU32 reaches the
 * caller directly. Fields written before the failure stay in the buffer. The field order must
 * match deserialize exactly, or every later field is misread.
 */
public void serialize(ByteBuffer stream) {
	// The type identifier leads the record so that a reader can pick the matching class before the
	// fields are parsed.
	HGUtil.writeU32(stream, getIID());
	HGUtil.writeU32(stream, getCorrelationID());
	HGUtil.writeU32(stream, getUpdateTime());
	HGUtil.writeU32(stream, getConfigurationID());
	HGUtil.writeU32(stream, getSystemFreeHeap());
	HGUtil.writeU32(stream, getVideoFreeHeap());
	HGUtil.writeU32(stream, getSystemDynamicStatus());
	HGUtil.writeU32(stream, getTempBlobHeap());
	HGUtil.writeU32(stream, getMsgBlobHeap());
	HGUtil.writeU32(stream, getPromoBlobHeap());
	HGUtil.writeU32(stream, getCompBlobHeap());
	HGUtil.writeU32(stream, getCurrentServiceID());
	HGUtil.writeU32(stream, getFDCLevel());
	HGUtil.writeU32(stream, getRDCLevel());
	HGUtil.writeU32(stream, getTunerLevel());
	HGUtil.writeU32(stream, getTunerFreq());
	HGUtil.writeU32(stream, getTunerSNR());
	HGUtil.writeU32(stream, getSIStatus());
	HGUtil.writeU32(stream, getPowerKeyStatus());
	HGUtil.writeU32(stream, getSubExpires());
	HGUtil.writeU32(stream, getISE_EMMCount());
	HGUtil.writeU32(stream, getISE_TimeGBAMCount());
	HGUtil.writeU32(stream, getISE_PrchGBAMCount());
	HGUtil.writeU32(stream, getISE_AppGBAMCount());
	HGUtil.writeU32(stream, getISE_ExtGBAMCount());
	HGUtil.writeU32(stream, getISE_ECMCount());
	// The base class writes last, mirroring deserialize, where super.deserialize also runs after
	// the subclass fields.
	super.serialize(stream);
} // end of serialize()

/**
 * Writes the same bytes in the same order as serialize, but updates s_member before each write. A
 * failure can then be reported with the name of the field that was being written, for example
 * "TunerFreq" if the buffer fills at that point.
 */
public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
	// The first label names the getter rather than a field, since the identifier has no field in
	// this class.
	String s_member = "getIID";
	try {
		HGUtil.writeU32(stream, getIID());
		s_member = "CorrelationID";
		HGUtil.writeU32(stream, getCorrelationID());
		s_member = "UpdateTime";
		HGUtil.writeU32(stream, getUpdateTime());
		s_member = "ConfigurationID";
		HGUtil.writeU32(stream, getConfigurationID());
		s_member = "SystemFreeHeap";
		HGUtil.writeU32(stream, getSystemFreeHeap());
		s_member = "VideoFreeHeap";
		HGUtil.writeU32(stream, getVideoFreeHeap());
		s_member = "SystemDynamicStatus";
		HGUtil.writeU32(stream, getSystemDynamicStatus());
		s_member = "TempBlobHeap";
		HGUtil.writeU32(stream, getTempBlobHeap());
		s_member = "MsgBlobHeap";
		HGUtil.writeU32(stream, getMsgBlobHeap());
		s_member = "PromoBlobHeap";
		HGUtil.writeU32(stream, getPromoBlobHeap());
		s_member = "CompBlobHeap";
		HGUtil.writeU32(stream, getCompBlobHeap());
		s_member = "CurrentServiceID";
		HGUtil.writeU32(stream, getCurrentServiceID());
		s_member = "FDCLevel";
		HGUtil.writeU32(stream, getFDCLevel());
		s_member = "RDCLevel";
		HGUtil.writeU32(stream, getRDCLevel());
		s_member = "TunerLevel";
		HGUtil.writeU32(stream, getTunerLevel());
		s_member = "TunerFreq";
		HGUtil.writeU32(stream, getTunerFreq());
		s_member = "TunerSNR";
		HGUtil.writeU32(stream, getTunerSNR());
		s_member = "SIStatus";
		HGUtil.writeU32(stream, getSIStatus());
		s_member = "PowerKeyStatus";
		HGUtil.writeU32(stream, getPowerKeyStatus());
		s_member = "SubExpires";
		HGUtil.writeU32(stream, getSubExpires());
		s_member = "ISE_EMMCount";
		HGUtil.writeU32(stream, getISE_EMMCount());
		s_member = "ISE_TimeGBAMCount";
		HGUtil.writeU32(stream, getISE_TimeGBAMCount());
		s_member = "ISE_PrchGBAMCount";
		HGUtil.writeU32(stream, getISE_PrchGBAMCount());
		s_member = "ISE_AppGBAMCount";
		HGUtil.writeU32(stream, getISE_AppGBAMCount());
		s_member = "ISE_ExtGBAMCount";
		HGUtil.writeU32(stream, getISE_ExtGBAMCount());
		s_member = "ISE_ECMCount";
		HGUtil.writeU32(stream, getISE_ECMCount());
		// Failures inside the base class are reported under this label, because s_member is not
		// updated inside super.serialize_ex.
		s_member = "super.serialize_ex";
		super.serialize_ex(stream);
	} catch (Exception e) {
		// The message joins the class name, the failing member, the exception text and the full
		// stack trace, which is captured through a StringWriter so it can go into a single log
		// line.
		String msg =
			"HG_SA2000DynamicState_4_0." + s_member + ": " + e.toString();
		StringWriter stackTrace = new StringWriter();
		e.printStackTrace(new PrintWriter(stackTrace, true));
		msg = msg + "\n" + stackTrace;
		AppLog.instance().warnMsg(null, HG_SA2000DynamicState_4_0.class,
			"serialize_ex", msg);
		// Any Exception, checked or not, is logged and then rethrown as HGBadFormatException, so
		// callers handle one exception type. The buffer position is left wherever the failed write
		// stopped.
		throw new HGBadFormatException(stream, msg);
	} // end of catch
} // end of serialize_ex()


/**
 * Reads the 25 fields in the serialize order, starting at CorrelationID, then lets the base class
 * read its part. The setters run one by one, so a failure partway leaves the earlier fields
 * updated and the later ones unchanged.
 */
public void deserialize(ByteBuffer stream) throws HGBadFormatException {
	try {
		setCorrelationID(HGUtil.readU32(stream));
		setUpdateTime(HGUtil.readU32(stream));
		setConfigurationID(HGUtil.readU32(stream));
		setSystemFreeHeap(HGUtil.readU32(stream));
		setVideoFreeHeap(HGUtil.readU32(stream));
		setSystemDynamicStatus(HGUtil.readU32(stream));
		setTempBlobHeap(HGUtil.readU32(stream));
		setMsgBlobHeap(HGUtil.readU32(stream));
		setPromoBlobHeap(HGUtil.readU32(stream));
		setCompBlobHeap(HGUtil.readU32(stream));
		setCurrentServiceID(HGUtil.readU32(stream));
		setFDCLevel(HGUtil.readU32(stream));
		setRDCLevel(HGUtil.readU32(stream));
		setTunerLevel(HGUtil.readU32(stream));
		setTunerFreq(HGUtil.readU32(stream));
		setTunerSNR(HGUtil.readU32(stream));
		setSIStatus(HGUtil.readU32(stream));
		setPowerKeyStatus(HGUtil.readU32(stream));
		setSubExpires(HGUtil.readU32(stream));
		setISE_EMMCount(HGUtil.readU32(stream));
		setISE_TimeGBAMCount(HGUtil.readU32(stream));
		setISE_PrchGBAMCount(HGUtil.readU32(stream));
		setISE_AppGBAMCount(HGUtil.readU32(stream));
		setISE_ExtGBAMCount(HGUtil.readU32(stream));
		setISE_ECMCount(HGUtil.readU32(stream));
		// The base class reads only after all 25 fields have been consumed, which matches where
		// serialize writes its data.
		super.deserialize(stream);
	} catch ( RuntimeException x1 ) {
		// Only RuntimeException is caught, such as a buffer underflow from a short stream. It is
		// logged, then wrapped with the original as the cause so the stack trace is kept.
		AppLog.instance().warnMsg(null, getClass(), "deserialize",
			"Caught exception: "+x1);
		throw new HGBadFormatException(stream, x1.getMessage(), x1);
	}
} // end of deserialize()


/**
 * The constant passed to the base constructor is fixed for every instance of this class.
 */
public HG_SA2000DynamicState_4_0() {
	super(187L);
}

/**
 * Builds one space-separated line of name=value pairs in wire order. The prefix is a literal
 * label, not the value from getIID.
 */
public String dumpString() {
	String retval = "IID_HG_SA2000DynamicState_4_0" + " CorrelationID="
		+ getCorrelationID() + " UpdateTime=" + getUpdateTime()
		+ " ConfigurationID=" + getConfigurationID() + " SystemFreeHeap="
		+ getSystemFreeHeap() + " VideoFreeHeap=" + getVideoFreeHeap()
		+ " SystemDynamicStatus=" + getSystemDynamicStatus() + " TempBlobHeap="
		+ getTempBlobHeap() + " MsgBlobHeap=" + getMsgBlobHeap()
		+ " PromoBlobHeap=" + getPromoBlobHeap() + " CompBlobHeap="
		+ getCompBlobHeap() + " CurrentServiceID=" + getCurrentServiceID()
		+ " FDCLevel=" + getFDCLevel() + " RDCLevel=" + getRDCLevel()
		+ " TunerLevel=" + getTunerLevel() + " TunerFreq=" + getTunerFreq()
		+ " TunerSNR=" + getTunerSNR() + " SIStatus=" + getSIStatus()
		+ " PowerKeyStatus=" + getPowerKeyStatus() + " SubExpires="
		+ getSubExpires() + " ISE_EMMCount=" + getISE_EMMCount()
		+ " ISE_TimeGBAMCount=" + getISE_TimeGBAMCount() + " ISE_PrchGBAMCount="
		+ getISE_PrchGBAMCount() + " ISE_AppGBAMCount=" + getISE_AppGBAMCount()
		+ " ISE_ExtGBAMCount=" + getISE_ExtGBAMCount() + " ISE_ECMCount="
		+ getISE_ECMCount();
	return retval;
}

/**
 * Sends the same text as dumpString to the debug log, built inline rather than by calling
 * dumpString. A field added to one method must therefore also be added to the other.
 */
public void dump() {
	AppLog.instance().debugMsg(null, getClass(), "dump",
		"" + "IID_HG_SA2000DynamicState_4_0" + " CorrelationID="
		+ getCorrelationID() + " UpdateTime=" + getUpdateTime()
		+ " ConfigurationID=" + getConfigurationID() + " SystemFreeHeap="
		+ getSystemFreeHeap() + " VideoFreeHeap=" + getVideoFreeHeap()
		+ " SystemDynamicStatus=" + getSystemDynamicStatus() + " TempBlobHeap="
		+ getTempBlobHeap() + " MsgBlobHeap=" + getMsgBlobHeap()
		+ " PromoBlobHeap=" + getPromoBlobHeap() + " CompBlobHeap="
		+ getCompBlobHeap() + " CurrentServiceID=" + getCurrentServiceID()
		+ " FDCLevel=" + getFDCLevel() + " RDCLevel=" + getRDCLevel()
		+ " TunerLevel=" + getTunerLevel() + " TunerFreq=" + getTunerFreq()
		+ " TunerSNR=" + getTunerSNR() + " SIStatus=" + getSIStatus()
		+ " PowerKeyStatus=" + getPowerKeyStatus() + " SubExpires="
		+ getSubExpires() + " ISE_EMMCount=" + getISE_EMMCount()
		+ " ISE_TimeGBAMCount=" + getISE_TimeGBAMCount() + " ISE_PrchGBAMCount="
		+ getISE_PrchGBAMCount() + " ISE_AppGBAMCount=" + getISE_AppGBAMCount()
		+ " ISE_ExtGBAMCount=" + getISE_ExtGBAMCount() + " ISE_ECMCount="
		+ getISE_ECMCount());
}
} // end of HG_SA2000DynamicState_4_0
