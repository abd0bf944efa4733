/*
 * Holds six status values for a device state message and converts them to and from a ByteBuffer.
 * serialize writes the IID, then the six values through writeU32, then the base class's data.
 * deserialize reads the six values back in the same order and passes the rest to the base class,
 * without reading an IID. serialize_ex writes the same sequence but records which member is in
 * progress, so a failure is logged and rethrown as an HGBadFormatException that names it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_DCT2000DynamicState_3_3 extends HGObjectBase {

	/**
	 * The two lock range times default to 0 and the other values to -1. The defaults go onto the
	 * stream unchanged when a setter is never called.
	 */
	private long m_i64ConfigurationID = -1L;
	private long m_i64ErrorStatus = -1L;
	private long m_i64VideoStatus = -1L;
	private long m_i64LockRangeStartTime = 0L;
	private long m_i64LockRangeEndTime = 0L;
	private long m_i64SystemDynamicStatus = -1L;

	public long getConfigurationID() {
		return m_i64ConfigurationID;
	}
	public void setConfigurationID(long i64ConfigurationID) {
		this.m_i64ConfigurationID = i64ConfigurationID;
	}
	public long getErrorStatus() {
		return m_i64ErrorStatus;
	}
	public void setErrorStatus(long i64ErrorStatus) {
		this.m_i64ErrorStatus = i64ErrorStatus;
	}
	public long getVideoStatus() {
		return m_i64VideoStatus;
	}
	public void setVideoStatus(long i64VideoStatus) {
		this.m_i64VideoStatus = i64VideoStatus;
	}
	public long getLockRangeStartTime() {
		return m_i64LockRangeStartTime;
	}
	public void setLockRangeStartTime(long i64LockRangeStartTime) {
		this.m_i64LockRangeStartTime = i64LockRangeStartTime;
	}
	public long getLockRangeEndTime() {
		return m_i64LockRangeEndTime;
	}
	public void setLockRangeEndTime(long i64LockRangeEndTime) {
		this.m_i64LockRangeEndTime = i64LockRangeEndTime;
	}
	public long getSystemDynamicStatus() {
		return m_i64SystemDynamicStatus;
	}
	public void setSystemDynamicStatus(long i64SystemDynamicStatus) {
		this.m_i64SystemDynamicStatus = i64SystemDynamicStatus;
	}

	/**
	 * Every value, the IID included, goes through writeU32, so this sequence is the whole layout
	 * and must stay in step with deserialize and serialize_ex.
	 */
	public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getConfigurationID());
		HGUtil.writeU32(stream, getErrorStatus());
		HGUtil.writeU32(stream, getVideoStatus());
		HGUtil.writeU32(stream, getLockRangeStartTime());
		HGUtil.writeU32(stream, getLockRangeEndTime());
		HGUtil.writeU32(stream, getSystemDynamicStatus());
		super.serialize(stream);
	}
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		// Starts as "getIID" so a failure in the first write is reported under that name; each
		// later assignment comes just before its own write.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "ConfigurationID";
			HGUtil.writeU32(stream, getConfigurationID());
			s_member = "ErrorStatus";
			HGUtil.writeU32(stream, getErrorStatus());
			s_member = "VideoStatus";
			HGUtil.writeU32(stream, getVideoStatus());
			s_member = "LockRangeStartTime";
			HGUtil.writeU32(stream, getLockRangeStartTime());
			s_member = "LockRangeEndTime";
			HGUtil.writeU32(stream, getLockRangeEndTime());
			s_member = "SystemDynamicStatus";
			HGUtil.writeU32(stream, getSystemDynamicStatus());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// The message combines the failing member, the exception text and the stack trace, and
			// is both logged and carried by the rethrown exception.
			String msg = "HG_DCT2000DynamicState_3_3." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_DCT2000DynamicState_3_3.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	/**
	 * Reading starts at ConfigurationID, which is the value serialize writes second, so the caller
	 * must already have consumed the IID.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
		try {
			setConfigurationID(HGUtil.readU32(stream));
			setErrorStatus(HGUtil.readU32(stream));
			setVideoStatus(HGUtil.readU32(stream));
			setLockRangeStartTime(HGUtil.readU32(stream));
			setLockRangeEndTime(HGUtil.readU32(stream));
			setSystemDynamicStatus(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x) {
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}

	public HG_DCT2000DynamicState_3_3() {
		super(1709L);
	}

	/**
	 * Produces one line of name=value pairs in wire order. dump sends identical text to the debug
	 * log instead of returning it.
	 */
	public String dumpString() {
		String retval = "IID_HG_DCT2000DynamicState_3_3 ConfigurationID="+getConfigurationID()
		+" ErrorStatus="+getErrorStatus()+" VideoStatus="+getVideoStatus()+" LockRangeStartTime="+getLockRangeStartTime()+" LockRangeEndTime="+getLockRangeEndTime()
		+" SystemDynamicStatus="+getSystemDynamicStatus();
		return retval;
	}

	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",  "IID_HG_DCT2000DynamicState_3_3 ConfigurationID="+getConfigurationID()
		+" ErrorStatus="+getErrorStatus()+" VideoStatus="+getVideoStatus()+" LockRangeStartTime="+getLockRangeStartTime()+" LockRangeEndTime="+getLockRangeEndTime()
		+" SystemDynamicStatus="+getSystemDynamicStatus());
	}

}
