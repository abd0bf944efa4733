/*
 * Writes and parses a location object: the identifier, a version word, a 20-byte name, a 32-bit
 * record count followed by that many fixed-size records, and then whatever the base class writes.
 * The nested Record class handles one entry and is driven only by the outer loops, which own the
 * array and its length prefix. deserialize starts at the version word and rebuilds the record
 * array from the parsed count after checking that count against the bytes left in the buffer. dump
 * and dumpString print the own fields and every record.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

/** 
 * Classname: HG_DataSetLocation_1_0 -- Class definitions for struct HT_DataSetLocation_1_0 IID_HT_DataSetLocation_1_0
 *
*/ 
public class HG_DataSetLocation_1_0 extends HGObjectBase {

	/**
	 * One location entry, written as a 16-bit carousel id followed by two 8-bit fields, four bytes
	 * in all. Each unsigned wire value is kept in a wider signed Java type so that its full
	 * unsigned range fits without sign problems.
	 */
	public static class Record {

		/**
		 * The defaults set every bit of the 16-bit and 8-bit wire fields until real values are
		 * assigned.
		 */
		private int m_i32CarouselId = 65535;
		private short m_i16StreamType = 255;
		private short m_i16TableId = 255;

		public int getCarouselId() {
			return m_i32CarouselId;
		}
		public void setCarouselId(int i32CarouselId) {
			this.m_i32CarouselId = i32CarouselId;
		}
		public short getStreamType() {
			return m_i16StreamType;
		}
		public void setStreamType(short i16StreamType) {
			this.m_i16StreamType = i16StreamType;
		}
		public short getTableId() {
			return m_i16TableId;
		}
		public void setTableId(short i16TableId) {
			this.m_i16TableId = i16TableId;
		}

        /**
         * The write order and widths must match deserialize exactly, because records are packed
         * back to back with no per-record length.
         */
        public void serialize(ByteBuffer stream) {
			HGUtil.writeU16(stream, this.getCarouselId());
			HGUtil.writeU8(stream, this.getStreamType());
			HGUtil.writeU8(stream, this.getTableId());
        }

        /**
         * Same bytes as serialize, but the field being written is recorded first so that a failure
         * report names it.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
            String s_member = "";
            try {
				s_member = "CarouselId";
				HGUtil.writeU16(stream, this.getCarouselId());
				s_member = "StreamType";
				HGUtil.writeU8(stream, this.getStreamType());
				s_member = "TableId";
				HGUtil.writeU8(stream, this.getTableId());
            } catch (Exception e) {
                String msg = "HG_DataSetLocation_1_0" + 
                    "." + s_member + ": " + e.toString();
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace, true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null, 
                    HG_DataSetLocation_1_0.class,
                    "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        /**
         * It throws no checked exception itself; a runtime failure from running out of bytes
         * propagates to the outer deserialize, which logs and wraps it.
         */
        public void deserialize(ByteBuffer stream) {
			this.setCarouselId(HGUtil.readU16(stream));
			this.setStreamType(HGUtil.readU8(stream));
			this.setTableId(HGUtil.readU8(stream));
        }

		/** Only dumps data in this object. Does not dump data of child objects. */ 
		public String dumpString(String prefix) {
			String retval = prefix + "=(";
			retval += " CarouselId=" + this.getCarouselId();
			retval += " StreamType=" + this.getStreamType();
			retval += " TableId=" + this.getTableId();
			retval += ")";
			return retval;
		}

		/** Only dumps data in this object. Does not dump data of child objects. */ 
		public void dump(String prefix, Class sendersClass) {
			// Builds the same text as dumpString but sends it to the debug log under the caller's
			// class instead of returning it.
			String dumpstr = prefix + "=(";
			dumpstr += " CarouselId=" + this.getCarouselId();
			dumpstr += " StreamType=" + this.getStreamType();
			dumpstr += " TableId=" + this.getTableId();
			dumpstr += ")";
			AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
		}

	}
	/**
	 * Starts as an empty array, so an object that has never been filled serializes a count of zero
	 * and no records. It must not be set to null, because serialize and the dump methods read its
	 * length.
	 */
	protected Record[] m_record = new Record[0];

	public Record[] getRecords() {
		return m_record;
	}
	public void setRecords(Record[] records) {
		this.m_record = records;
	}

	/**
	 * Stays -1 until it is set or parsed; it is written as an unsigned 32-bit word.
	 */
	private long m_i64Version = -1;

	public long getVersion() {
		return m_i64Version;
	}
	public void setVersion(long i64Version) {
		this.m_i64Version = i64Version;
	}

	/**
	 * Stays null until it is set or parsed; serialize hands it to write20BYTES, which writes a
	 * fixed 20-byte field. In the dump output a null name prints as "null" through
	 * Arrays.toString.
	 */
	private byte[] m_i8Name = null; /* array length: 20 */

	public byte[] getName() {
		return m_i8Name;
	}
	public void setName(byte[] i8Name) {
		this.m_i8Name = i8Name;
	}

    @Override
    public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getVersion());
		HGUtil.write20BYTES(stream, this.getName());
		// The record count is written just before the records so that deserialize can size its
		// array; it is taken from m_record.length, so it always agrees with the number of records
		// written.
		HGUtil.writeU32(stream, m_record.length);
        for (int i = 0; i < m_record.length; i++) {
			m_record[i].serialize(stream);
		}
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        String s_member = "getIID";
        try {
			HGUtil.writeU32(stream, this.getIID());
			s_member = "Version";
			HGUtil.writeU32(stream, this.getVersion());
			s_member = "Name";
			HGUtil.write20BYTES(stream, this.getName());
			// One label covers the count and every record; a failing record is also logged with
			// its own field name by Record.serialize_ex.
			s_member = "Record";
			HGUtil.writeU32(stream, m_record.length);
			for (int i = 0; i < m_record.length; i++) {
				m_record[i].serialize_ex(stream);
			}
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_DataSetLocation_1_0" + 
                "." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_DataSetLocation_1_0.class,
                "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        try {
			this.setVersion(HGUtil.readU32(stream));
			this.setName(HGUtil.read20BYTES(stream));
			long count = HGUtil.readU32(stream);
			// This is a coarse bound of at most one record per remaining byte, for example a count
			// of 5 with 12 bytes left passes. It keeps the array allocation no larger than the
			// input, and since remaining is an int it also ensures the cast below cannot overflow.
			// A count that passes can still run out of data partway through the records.
			if (count < 0 || count > stream.remaining()) {
				throw new HGBadFormatException(stream,
					"Record count " + count + " exceeds remaining "
					+ stream.remaining() + " bytes");
			}
			int iCount = (int) count;
			// The new array replaces the old one before any record is read, so if a read fails,
			// m_record is left partly filled, with null slots after the failing record.
			m_record = new Record[iCount];
			for (int i = 0; i < iCount; i++) {
				m_record[i] = new Record();
				m_record[i].deserialize(stream);
			}
            super.deserialize(stream);
        } catch (java.lang.RuntimeException e) {
			AppLog.instance().warnMsg(null, this.getClass(),
				"deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }


    /**
     * Initializes all variables, but does not initialize
     * child objects.
     */ 
    public HG_DataSetLocation_1_0() {
		super(196740L);
    }

	/** Dumps data in this object and its records. Does not dump data of child objects. */ 
	@Override
	public String dumpString() {
		String retval = "IID_HT_DataSetLocation_1_0";
		retval += " Version=" + this.getVersion();
		retval += " Name=" + Arrays.toString(this.getName());
		for (int i = 0; i < m_record.length; i++) {
			// Records are appended to the same string with no line break, each marked by an
			// indented prefix that carries its index.
			String prefix = "   IID_HT_DataSetLocation_1_0.record["+i+"]";
			retval += m_record[i].dumpString(prefix);
		}
		return retval;
	}

	/** Dumps data in this object and its records. Does not dump data of child objects. */ 
	@Override
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(),
			"dump", "IID_HT_DataSetLocation_1_0"
			+ " Version=" + this.getVersion()
			+ " Name=" + Arrays.toString(this.getName()));
		// Each record is logged as its own debug message after the header line, so a dump with n
		// records produces n+1 log entries.
		for (int i = 0; i < m_record.length; i++) {
			String prefix = "    IID_HT_DataSetLocation_1_0.record["+i+"]";
			m_record[i].dump(prefix, this.getClass());
		}
	}
}
