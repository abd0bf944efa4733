/*
 * Holds four 32-bit event settings and converts them to and from a ByteBuffer. serialize and
 * serialize_ex write the IID, then EventMask, MaxReportRecord, MaxReportInterval and ReportHoldoff
 * in that order, then the base class's part. deserialize reads the same four fields in the same
 * order but does not read the IID, so the caller must already have read it. dump logs the same
 * one-line text that dumpString returns.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/*===========================================================================
	Name:		HG_EventInfo_1_0
===========================================================================*/

public class HG_EventInfo_1_0 extends HGObjectBase {
	/**
	 * Every field starts at -1 and keeps it until a setter or deserialize replaces it, so an unset
	 * field is written as -1.
	 */
	private long m_i64EventMask = -1L;
	private long m_i64MaxReportRecord = -1L;
	private long m_i64MaxReportInterval = -1L;
	private long m_i64ReportHoldoff = -1L;

	public long getEventMask () {
		return m_i64EventMask;
	}
	public void setEventMask (long i64EventMask) {
		m_i64EventMask = i64EventMask;
	}

	public long getMaxReportRecord () {
		return m_i64MaxReportRecord;
	}
	public void setMaxReportRecord (long i64MaxReportRecord) {
		m_i64MaxReportRecord = i64MaxReportRecord;
	}

	public long getMaxReportInterval () {
		return m_i64MaxReportInterval;
	}
	public void setMaxReportInterval (long i64MaxReportInterval) {
		m_i64MaxReportInterval = i64MaxReportInterval;
	}

	public long getReportHoldoff () {
		return m_i64ReportHoldoff;
	}
	public void setReportHoldoff (long i64ReportHoldoff) {
		m_i64ReportHoldoff = i64ReportHoldoff;
	}

//===========================================================================
	public HG_EventInfo_1_0 () {
		super(196774L);
	}

//===========================================================================
	@Override public String dumpString ( ){
		String retval =
			"IID_HT_EventInfo_1_0" +
			" EventMask="+getEventMask()+
			" MaxReportRecord="+getMaxReportRecord()+
			" MaxReportInterval="+getMaxReportInterval()+
			" ReportHoldoff="+getReportHoldoff();
		return retval;
	}

//===========================================================================
	@Override public void dump (){
		AppLog.instance().debugMsg(
			null, getClass(), "dump",
			"IID_HT_EventInfo_1_0" +
			" EventMask="+getEventMask()+
			" MaxReportRecord="+getMaxReportRecord()+
			" MaxReportInterval="+getMaxReportInterval()+
			" ReportHoldoff="+getReportHoldoff()
		);
	}

//===========================================================================
	@Override public void serialize (
		ByteBuffer stream
	) {
		// The field order here must match deserialize, which reads the four fields back in this
		// order; the base class writes its part after them.
		HGUtil.writeU32(stream,(long)getIID());
		HGUtil.writeU32(stream,(long)getEventMask());
		HGUtil.writeU32(stream,(long)getMaxReportRecord());
		HGUtil.writeU32(stream,(long)getMaxReportInterval());
		HGUtil.writeU32(stream,(long)getReportHoldoff());
		super.serialize(stream);
	}

//===========================================================================
	@Override public void serialize_ex (
		ByteBuffer stream
	) throws HGBadFormatException {
		// s_member is updated before each write, so a failed write is reported under the field
		// being written, for example 'HG_EventInfo_1_0.MaxReportRecord: ...'.
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream,(long)getIID());
			s_member = "EventMask";
			HGUtil.writeU32(stream,(long)getEventMask());
			s_member = "MaxReportRecord";
			HGUtil.writeU32(stream,(long)getMaxReportRecord());
			s_member = "MaxReportInterval";
			HGUtil.writeU32(stream,(long)getMaxReportInterval());
			s_member = "ReportHoldoff";
			HGUtil.writeU32(stream,(long)getReportHoldoff());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) {
			// Any exception, checked or unchecked, becomes HGBadFormatException; the original
			// survives only as text, its toString and stack trace appended to the message, and is
			// not chained as a cause.
			String msg = "HG_EventInfo_1_0."+s_member+": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(
				null,
				HG_EventInfo_1_0.class, "serialize_ex",
				msg
			);
			throw new HGBadFormatException(stream, msg);
		}
	}

//===========================================================================
	@Override public void deserialize (
		ByteBuffer stream
	) throws HGBadFormatException {
		try {
			// Each readU32 result goes straight through its setter, so a failure partway leaves
			// the earlier fields already updated.
			setEventMask( HGUtil.readU32(stream) );
			setMaxReportRecord( HGUtil.readU32(stream) );
			setMaxReportInterval( HGUtil.readU32(stream) );
			setReportHoldoff( HGUtil.readU32(stream) );
			super.deserialize(stream);
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(
				null,
				getClass(), "deserialize",
				"Caught exception: " + e
			);
			// Only RuntimeException is caught here, and unlike serialize_ex the original is kept
			// as the cause.
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

} // end of class HG_EventInfo_1_0
