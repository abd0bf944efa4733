/*
 * Carries four long values, EventMask, MaxReportRecord, MaxReportInterval and HoldoffMS, and moves
 * them between the object and a ByteBuffer. Writing emits the IID, the four fields as U32 words,
 * then the base class's part. Reading starts after the IID and fills the fields through their
 * setters before handing the buffer to the base class. Nothing in the data marks where one field
 * ends, so the write and read sequences must stay in step. dump logs at debug level the same text
 * that dumpString returns.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/*===========================================================================
	Name:		HG_EventInfo_2_0
===========================================================================*/

public class HG_EventInfo_2_0 extends HGObjectBase {
	/**
	 * Initialised to -1, so a value that was never set shows as -1 in dump output and is written
	 * as -1.
	 */
	private long m_i64EventMask = -1L;
	private long m_i64MaxReportRecord = -1L;
	private long m_i64MaxReportInterval = -1L;
	private long m_i64HoldoffMS = -1L;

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

	public long getHoldoffMS () {
		return m_i64HoldoffMS;
	}
	public void setHoldoffMS (long i64HoldoffMS) {
		m_i64HoldoffMS = i64HoldoffMS;
	}

//===========================================================================
	public HG_EventInfo_2_0 () {
		super(196814L);
	}

//===========================================================================
	@Override public String dumpString ( ){
		String retval =
			"IID_HT_EventInfo_2_0" +
			" EventMask="+getEventMask()+
			" MaxReportRecord="+getMaxReportRecord()+
			" MaxReportInterval="+getMaxReportInterval()+
			" HoldoffMS="+getHoldoffMS();
		return retval;
	}

//===========================================================================
	@Override public void dump (){
		AppLog.instance().debugMsg(
			null, getClass(), "dump",
			"IID_HT_EventInfo_2_0" +
			" EventMask="+getEventMask()+
			" MaxReportRecord="+getMaxReportRecord()+
			" MaxReportInterval="+getMaxReportInterval()+
			" HoldoffMS="+getHoldoffMS()
		);
	}

//===========================================================================
	@Override public void serialize (
		ByteBuffer stream
	) {
		// Four fixed U32 words follow the IID with no length or tag, so adding or reordering a
		// field here needs the same change in serialize_ex and deserialize.
		HGUtil.writeU32(stream,(long)getIID());
		HGUtil.writeU32(stream,(long)getEventMask());
		HGUtil.writeU32(stream,(long)getMaxReportRecord());
		HGUtil.writeU32(stream,(long)getMaxReportInterval());
		HGUtil.writeU32(stream,(long)getHoldoffMS());
		super.serialize(stream);
	}

//===========================================================================
	@Override public void serialize_ex (
		ByteBuffer stream
	) throws HGBadFormatException {
		// Starts as getIID so that a failure on the first word is reported under that name; each
		// later assignment moves the label forward just before the write it names.
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream,(long)getIID());
			s_member = "EventMask";
			HGUtil.writeU32(stream,(long)getEventMask());
			s_member = "MaxReportRecord";
			HGUtil.writeU32(stream,(long)getMaxReportRecord());
			s_member = "MaxReportInterval";
			HGUtil.writeU32(stream,(long)getMaxReportInterval());
			s_member = "HoldoffMS";
			HGUtil.writeU32(stream,(long)getHoldoffMS());
			s_member = "super.serialize_ex";
			// Exceptions from the base class are caught below too, and are reported as
			// 'super.serialize_ex'.
			super.serialize_ex(stream);
		} catch (Exception e) {
			// One message holds the failing member, the exception and its stack trace; it is
			// logged as a warning and then thrown, so callers see the same text the log shows.
			String msg = "HG_EventInfo_2_0."+s_member+": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(
				null,
				HG_EventInfo_2_0.class, "serialize_ex",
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
			// The stream must already be past the IID that serialize writes; if a later read
			// fails, the fields read before it stay set on this object.
			setEventMask( HGUtil.readU32(stream) );
			setMaxReportRecord( HGUtil.readU32(stream) );
			setMaxReportInterval( HGUtil.readU32(stream) );
			setHoldoffMS( HGUtil.readU32(stream) );
			super.deserialize(stream);
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(
				null,
				getClass(), "deserialize",
				"Caught exception: " + e
			);
			// RuntimeExceptions become HGBadFormatException with the original as the cause; other
			// exception types from the base class are not caught here.
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

} // end of class HG_EventInfo_2_0
