/*
 * Represents a request with two 16-bit fields followed by two 32-bit fields, and converts it to
 * and from a ByteBuffer. serialize and serialize_ex write the IID, then VendorEventID and
 * Reserved1 as U16, then ReportDeadline and MaxHoldoff as U32, then the base class's part.
 * deserialize reads the same fields in the same order, starting after the IID. dumpString and dump
 * render the same single line.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/*===========================================================================
	Name:		HG_EventReportRequest_1_0
===========================================================================*/

public class HG_EventReportRequest_1_0 extends HGObjectBase {
	/**
	 * These two are held as int but written and read as U16; their default, 65535, is the largest
	 * 16-bit unsigned value. ReportDeadline defaults to 0, and MaxHoldoff to -1.
	 */
	private int m_i32VendorEventID = 65535;
	private int m_i32Reserved1 = 65535;
	private long m_i64ReportDeadline = 0L;
	private long m_i64MaxHoldoff = -1L;

	public int getVendorEventID () {
		return m_i32VendorEventID;
	}
	public void setVendorEventID (int i32VendorEventID) {
		m_i32VendorEventID = i32VendorEventID;
	}

	public int getReserved1 () {
		return m_i32Reserved1;
	}
	public void setReserved1 (int i32Reserved1) {
		m_i32Reserved1 = i32Reserved1;
	}

	public long getReportDeadline () {
		return m_i64ReportDeadline;
	}
	public void setReportDeadline (long i64ReportDeadline) {
		m_i64ReportDeadline = i64ReportDeadline;
	}

	public long getMaxHoldoff () {
		return m_i64MaxHoldoff;
	}
	public void setMaxHoldoff (long i64MaxHoldoff) {
		m_i64MaxHoldoff = i64MaxHoldoff;
	}

//===========================================================================
	public HG_EventReportRequest_1_0 () {
		super(196776L);
	}

//===========================================================================
	@Override public String dumpString ( ){
		String retval =
			"IID_HT_EventReportRequest_1_0" +
			" VendorEventID="+getVendorEventID()+
			" Reserved1="+getReserved1()+
			" ReportDeadline="+getReportDeadline()+
			" MaxHoldoff="+getMaxHoldoff();
		return retval;
	}

//===========================================================================
	@Override public void dump (){
		AppLog.instance().debugMsg(
			null, getClass(), "dump",
			"IID_HT_EventReportRequest_1_0" +
			" VendorEventID="+getVendorEventID()+
			" Reserved1="+getReserved1()+
			" ReportDeadline="+getReportDeadline()+
			" MaxHoldoff="+getMaxHoldoff()
		);
	}

//===========================================================================
	@Override public void serialize (
		ByteBuffer stream
	) {
		HGUtil.writeU32(stream,(long)getIID());
		// The two U16 fields sit between the IID and the U32 fields, in the same order as the
		// readU16 calls in deserialize.
		HGUtil.writeU16(stream,getVendorEventID());
		HGUtil.writeU16(stream,getReserved1());
		HGUtil.writeU32(stream,(long)getReportDeadline());
		HGUtil.writeU32(stream,(long)getMaxHoldoff());
		super.serialize(stream);
	}

//===========================================================================
	@Override public void serialize_ex (
		ByteBuffer stream
	) throws HGBadFormatException {
		// Each label names the field about to be written, so the warning shows where serialization
		// stopped, e.g. 'HG_EventReportRequest_1_0.Reserved1: ...' when the second U16 write
		// throws.
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream,(long)getIID());
			s_member = "VendorEventID";
			HGUtil.writeU16(stream,getVendorEventID());
			s_member = "Reserved1";
			HGUtil.writeU16(stream,getReserved1());
			s_member = "ReportDeadline";
			HGUtil.writeU32(stream,(long)getReportDeadline());
			s_member = "MaxHoldoff";
			HGUtil.writeU32(stream,(long)getMaxHoldoff());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) {
			// The original exception is not chained as a cause; its description and stack trace
			// survive only in the message text.
			String msg = "HG_EventReportRequest_1_0."+s_member+": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(
				null,
				HG_EventReportRequest_1_0.class, "serialize_ex",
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
			// No IID is read here; the first bytes consumed are the VendorEventID U16, so the
			// caller must have read past the IID beforehand.
			setVendorEventID( HGUtil.readU16(stream) );
			setReserved1( HGUtil.readU16(stream) );
			setReportDeadline( HGUtil.readU32(stream) );
			setMaxHoldoff( HGUtil.readU32(stream) );
			super.deserialize(stream);
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(
				null,
				getClass(), "deserialize",
				"Caught exception: " + e
			);
			// A failed read leaves earlier fields set. It is reported both as a warning and as
			// HGBadFormatException, with the original as its cause.
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

} // end of class HG_EventReportRequest_1_0
