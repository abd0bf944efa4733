/*
 * Models a report made of three header fields (VendorEventID, Reserved, EventMask) plus a
 * length-prefixed array of Record entries, each holding a category, a time and a length-prefixed
 * byte array. serialize writes the IID, the header, the record count and each record in turn, then
 * the base class's part. deserialize mirrors this without reading the IID and rebuilds the array
 * from fresh Record objects. Both count prefixes are checked against the bytes left in the buffer
 * before anything is allocated. dump and dumpString render the header and then each record under
 * an indexed prefix.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

/*===========================================================================
	Name:		HG_EventReport_1_0
===========================================================================*/

public class HG_EventReport_1_0 extends HGObjectBase {

/*===========================================================================
	Name:		HG_EventReport_1_0::Record
===========================================================================*/
static
public class Record {
	/**
	 * Record has no IID and no base-class part; it is written and read only inside the outer
	 * sequence. m_i8Data starts null and must be set before serialization, which reads its length.
	 */
	private long m_i64EventCategory = -1L;
	private long m_i64EventTime = -1L;
	private byte[] m_i8Data = null;

	public long getEventCategory () {
		return m_i64EventCategory;
	}
	public void setEventCategory (long i64EventCategory) {
		m_i64EventCategory = i64EventCategory;
	}

	public long getEventTime () {
		return m_i64EventTime;
	}
	public void setEventTime (long i64EventTime) {
		m_i64EventTime = i64EventTime;
	}

	/**
	 * Returns the stored array itself, so changing its contents changes this record's data.
	 */
	public byte[] getData_raw () {
		return m_i8Data;
	}
	/**
	 * Each byte is widened as unsigned, so values 0x80 to 0xFF come back as 128 to 255: 0xFF
	 * gives 255. Returns null when no data is set.
	 */
	public short[] getData () {
		if (null == m_i8Data)
			return null;
		short[] retval = new short[m_i8Data.length];
		for (int i=0; i<retval.length; i++) {
			retval[i] = (short)(m_i8Data[i] & 0xFF);
		}
		return retval;
	}
	public void setData_raw (byte[] i8Data) {
		m_i8Data = i8Data;
	}
	/**
	 * Each short is cut to its low 8 bits: 255 is stored as byte -1 and getData gives back 255,
	 * while 256 is stored as 0. A null argument throws NullPointerException.
	 */
	public void setData (short[] i16Data) {
		m_i8Data = new byte[i16Data.length];
		for (int i=0; i<i16Data.length; i++) {
			m_i8Data[i] = (byte)i16Data[i];
		}
	}

//===========================================================================
	public Record () {
	}

//===========================================================================
	public void serialize (
		ByteBuffer stream
	) {
		// Writes EventCategory and EventTime as U32, then a U32 byte count and the bytes; for data
		// {1,2,3} that is a count of 3 and three writeByte calls. If data is null, a
		// NullPointerException is thrown here; serialize_ex reports it as member 'Data' instead.
		HGUtil.writeU32(stream,(long)getEventCategory());
		HGUtil.writeU32(stream,(long)getEventTime());
/* SEQUENCE BEGIN */
		HGUtil.writeU32(stream,(long)m_i8Data.length);
		for (int i=0; i<m_i8Data.length; i++) {
			HGUtil.writeByte(stream,getData_raw()[i]);
		}
/* SEQUENCE END */
	}

//===========================================================================
	public void serialize_ex (
		ByteBuffer stream
	) throws HGBadFormatException {
		// Failures are logged and thrown under the outer class's name; the label goes no further
		// than 'Data' because there is no base class part.
		String s_member = "";
		try {
			/* Serialize EventCategory */
			s_member = "EventCategory";
			HGUtil.writeU32(stream,(long)getEventCategory());
			/* Serialize EventTime */
			s_member = "EventTime";
			HGUtil.writeU32(stream,(long)getEventTime());
			/* Serialize Data */
			s_member = "Data";
/* SEQUENCE BEGIN */
			HGUtil.writeU32(stream,(long)m_i8Data.length);
			for (int i=0; i<m_i8Data.length; i++) {
				HGUtil.writeByte(stream,getData_raw()[i]);
			}
/* SEQUENCE END */
		} catch (Exception e) {
			String msg = "HG_EventReport_1_0."+s_member+": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(
				null,
				HG_EventReport_1_0.class, "serialize_ex",
				msg
			);
			throw new HGBadFormatException(stream, msg);
		}
	}

//===========================================================================
	public void deserialize (
		ByteBuffer stream
	) {
		setEventCategory( HGUtil.readU32(stream) );
		setEventTime( HGUtil.readU32(stream) );
/* SEQUENCE BEGIN */
		long arrayCount = HGUtil.readU32(stream);
		// Each data byte takes one byte of the buffer, so a count larger than what remains cannot
		// be valid: with 2 bytes left, a count of 5 throws before any array is allocated. The
		// exception is unchecked; the outer deserialize catches and wraps it.
		if (arrayCount > stream.remaining()) {
			throw new BufferUnderflowException();
		}
		// The check above keeps the count at or below remaining(), which is an int, so this cast
		// cannot overflow.
		int iArrayCount = (int)arrayCount;
		m_i8Data = new byte[iArrayCount];
		for (int i=0; i<iArrayCount; i++) {
			m_i8Data[i] = HGUtil.readByte(stream);
		}
/* SEQUENCE END */
	}

//===========================================================================
	public String dumpString (
		String prefix
	) {
		// Data is shown through getData, so bytes print as 0 to 255; null data prints as 'null'.
		String retval =
			prefix+"=("+
			" EventCategory="+getEventCategory()+
			" EventTime="+getEventTime()+
			" Data="+Arrays.toString(getData())+
			")";
		return retval;
	}

//===========================================================================
	public void dump (
		String prefix,
		Class sendersClass
	) {
		String dumpstr =
			prefix+"=("+
			" EventCategory="+getEventCategory()+
			" EventTime="+getEventTime()+
			" Data="+Arrays.toString(getData())+
			")";
		AppLog.instance().debugMsg(
			null, sendersClass,
			"dump",
			dumpstr
		);
	}

} // end of class Record

//===========================================================================
	protected Record[] m_record = new Record[0];
	/**
	 * m_record starts as an empty array, so dump and serialize work with no records and write a
	 * count of 0. The two header ints are written as U16 and default to 65535.
	 */
	private int m_i32VendorEventID = 65535;
	private int m_i32Reserved = 65535;
	private long m_i64EventMask = -1L;

//===========================================================================
	public Record[] getRecords () {
		return m_record;
	}
	/**
	 * The given array is stored without copying; a null array would make dump and serialize throw
	 * NullPointerException when they read its length.
	 */
	public void setRecords (Record[] records) {
		m_record = records;
	}

//===========================================================================
	public int getVendorEventID () {
		return m_i32VendorEventID;
	}
	public void setVendorEventID (int i32VendorEventID) {
		m_i32VendorEventID = i32VendorEventID;
	}

//===========================================================================
	public int getReserved () {
		return m_i32Reserved;
	}
	public void setReserved (int i32Reserved) {
		m_i32Reserved = i32Reserved;
	}

//===========================================================================
	public long getEventMask () {
		return m_i64EventMask;
	}
	public void setEventMask (long i64EventMask) {
		m_i64EventMask = i64EventMask;
	}

//===========================================================================
	public HG_EventReport_1_0 () {
		super(196775L);
	}

//===========================================================================
	@Override public String dumpString ( ){
		String retval =
			"IID_HT_EventReport_1_0" +
			" VendorEventID="+getVendorEventID()+
			" Reserved="+getReserved()+
			" EventMask="+getEventMask();
		for (int i=0; i<m_record.length; i++) {
			String prefix = "   IID_HT_EventReport_1_0" +
				            ".record[" + i + "]";
			retval += m_record[i].dumpString( prefix );
		}
		return retval;
	}

//===========================================================================
	@Override public void dump (){
		AppLog.instance().debugMsg(
			null, getClass(), "dump",
			"IID_HT_EventReport_1_0" +
			" VendorEventID="+getVendorEventID()+
			" Reserved="+getReserved()+
			" EventMask="+getEventMask()
		);
		for (int i=0; i<m_record.length; i++) {
			String prefix = "    IID_HT_EventReport_1_0" +
				            ".record[" + i + "]";
			m_record[i].dump( prefix, getClass() );
		}
	}

//===========================================================================
	@Override public void serialize (
		ByteBuffer stream
	) {
		// Layout: IID U32, VendorEventID and Reserved as U16, EventMask U32, record count U32,
		// each record's own bytes, then the base class part. deserialize must consume the same
		// sequence.
		HGUtil.writeU32(stream,(long)getIID());
		HGUtil.writeU16(stream,getVendorEventID());
		HGUtil.writeU16(stream,getReserved());
		HGUtil.writeU32(stream,(long)getEventMask());
/* SEQUENCE BEGIN */
		HGUtil.writeU32(stream,(long)m_record.length);
		for (int i=0; i<m_record.length; i++) {
			m_record[i].serialize(stream);
		}
/* SEQUENCE END */
		super.serialize(stream);
	}

//===========================================================================
	@Override public void serialize_ex (
		ByteBuffer stream
	) throws HGBadFormatException {
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream,(long)getIID());
			s_member = "VendorEventID";
			HGUtil.writeU16(stream,getVendorEventID());
			s_member = "Reserved";
			HGUtil.writeU16(stream,getReserved());
			s_member = "EventMask";
			HGUtil.writeU32(stream,(long)getEventMask());
			// One label covers the count and every record, so a failure in any record is reported
			// as 'Record'. By then the inner serialize_ex has already logged its own warning and
			// wrapped the exception, and it is wrapped again here.
			s_member = "Record";
/* SEQUENCE BEGIN */
			HGUtil.writeU32(stream,(long)m_record.length);
			for (int i=0; i<m_record.length; i++) {
				m_record[i].serialize_ex(stream);
			}
/* SEQUENCE END */
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) {
			String msg = "HG_EventReport_1_0."+s_member+": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(
				null,
				HG_EventReport_1_0.class, "serialize_ex",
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
			setVendorEventID( HGUtil.readU16(stream) );
			setReserved( HGUtil.readU16(stream) );
			setEventMask( HGUtil.readU32(stream) );
/* SEQUENCE BEGIN */
			long count = HGUtil.readU32(stream);
			// The count is bounded by the bytes left, which stops a corrupt value from driving the
			// allocation: after the header, a count of 1000 with 40 bytes remaining throws at
			// once. Each Record then runs its own byte-count check.
			if (count > stream.remaining()) {
				throw new BufferUnderflowException();
			}
			int iCount = (int)count;
			// The old array is replaced before reading. If record i fails, it is left partly
			// filled and every entry after it is null.
			m_record = new Record[iCount];
			for (int i=0; i<iCount; i++) {
				m_record[i] = new Record();
				m_record[i].deserialize( stream );
			}
/* SEQUENCE END */
			super.deserialize(stream);
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(
				null,
				getClass(), "deserialize",
				"Caught exception: " + e
			);
			// Underflow from this class's checks or from any Record is a RuntimeException and ends
			// up here, rewrapped with the original as its cause.
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

} // end of class HG_EventReport_1_0
