/*
 * Models a message that holds a list of route records and converts it to and from a ByteBuffer,
 * one field at a time, through HGUtil readers and writers. Each nested Record writes seven values
 * in a fixed order. The outer object writes its IID, then the record count, then each record, then
 * whatever the base class adds. deserialize reads the same sequence back but starts at the count,
 * so the caller must already have consumed the leading IID value. serialize_ex is the checked
 * variant: it tracks which member is being written and turns any failure into a logged
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

public class HG_DCIIProxyServerHeader_2_0 extends HGObjectBase {
	
	/**
	 * One route entry. The defaults (65535 for the int fields, -1 for the long fields, null
	 * address) are written unchanged if a setter is never called.
	 */
	public static class Record {
		private byte[] m_i8Address = null;
		private int m_i32MessageType = 65535;
		private int m_i32OM_PID = 65535;
		private long m_i64OM_Bitrate_bps = -1L;
		private long m_i64OM_IPAddress = -1L;
		private int m_i32OM_IPPort = 65535;
		private int m_i32OM_TTL = 65535;
		
		public byte[] getAddress() {
			return m_i8Address;
		}
		public void setAddress(byte[] i8Address) {
			this.m_i8Address = i8Address;
		}
		public int getMessageType() {
			return m_i32MessageType;
		}
		public void setMessageType(int i32MessageType) {
			this.m_i32MessageType = i32MessageType;
		}
		public int getOM_PID() {
			return m_i32OM_PID;
		}
		public void setOM_PID(int i32OM_PID) {
			this.m_i32OM_PID = i32OM_PID;
		}
		public long getOM_Bitrate_bps() {
			return m_i64OM_Bitrate_bps;
		}
		public void setOM_Bitrate_bps(long i64OM_Bitrate_bps) {
			this.m_i64OM_Bitrate_bps = i64OM_Bitrate_bps;
		}
		public long getOM_IPAddress() {
			return m_i64OM_IPAddress;
		}
		public void setOM_IPAddress(long i64OM_IPAddress) {
			this.m_i64OM_IPAddress = i64OM_IPAddress;
		}
		public int getOM_IPPort() {
			return m_i32OM_IPPort;
		}
		public void setOM_IPPort(int i32OM_IPPort) {
			this.m_i32OM_IPPort = i32OM_IPPort;
		}
		public int getOM_TTL() {
			return m_i32OM_TTL;
		}
		public void setOM_TTL(int i32OM_TTL) {
			this.m_i32OM_TTL = i32OM_TTL;
		}
		/**
		 * The write order must match deserialize and serialize_ex exactly, because deserialize
		 * reads the values back purely by position.
		 */
		public void serialize(ByteBuffer stream) {
			HGUtil.write7CHARS(stream, getAddress());
			HGUtil.writeU16(stream, getMessageType());
			HGUtil.writeU16(stream, getOM_PID());
			HGUtil.writeU32(stream, getOM_Bitrate_bps());
			HGUtil.writeU32(stream, getOM_IPAddress());
			HGUtil.writeU16(stream, getOM_IPPort());
			HGUtil.writeU16(stream, getOM_TTL());
		}
		public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
			// s_member is updated before each write, so if a write throws, the message names the
			// field that failed.
			String s_member = "";
			try
			{
				s_member = "Address";
				HGUtil.write7CHARS(stream, getAddress());
				s_member = "MessageType";
				HGUtil.writeU16(stream, getMessageType());
				s_member = "OM_PID";
				HGUtil.writeU16(stream, getOM_PID());
				s_member = "OM_Bitrate_bps";
				HGUtil.writeU32(stream, getOM_Bitrate_bps());
				s_member = "OM_IPAddress";
				HGUtil.writeU32(stream, getOM_IPAddress());
				s_member = "OM_IPPort";
				HGUtil.writeU16(stream, getOM_IPPort());
				s_member = "OM_TTL";
				HGUtil.writeU16(stream, getOM_TTL());
			}
			catch (Exception e)
			{
				// Both the warning log and the thrown exception carry the member name, the
				// exception text and the full stack trace.
				String msg = "HG_DCIIProxyServerHeader_2_0." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace(new PrintWriter(stackTrace, true));
				msg = msg + "\n" + stackTrace;
				AppLog.instance().warnMsg(null, HG_DCIIProxyServerHeader_2_0.class, "serialize_ex", msg);
				throw new HGBadFormatException(stream, msg);
			}
		}
		/**
		 * Reads the fields in the order serialize writes them. Any failure from an HGUtil reader
		 * propagates to the caller, and the outer deserialize wraps runtime exceptions.
		 */
		public void deserialize(ByteBuffer stream) throws HGBadFormatException {
			setAddress(HGUtil.read7CHARS(stream));
			setMessageType(HGUtil.readU16(stream));
			setOM_PID((int)HGUtil.readU16(stream));
			setOM_Bitrate_bps(HGUtil.readU32(stream));
			setOM_IPAddress(HGUtil.readU32(stream));
			setOM_IPPort((int)HGUtil.readU16(stream));
			setOM_TTL((int)HGUtil.readU16(stream));
		}
		/**
		 * Arrays.toString prints the address bytes as a bracketed list, or "null" when no address
		 * was set.
		 */
		public String dumpString(String prefix) {
			String retval = prefix+"=(" 
			+" Address="+Arrays.toString(getAddress())
			+" MessageType="+getMessageType()
			+" OM_PID="+getOM_PID()
			+" OM_Bitrate_bps="+getOM_Bitrate_bps()
			+" OM_IPAddress="+getOM_IPAddress()
			+" OM_IPPort="+getOM_IPPort()
			+" OM_TTL="+getOM_TTL()
			+")";
			return retval;
		}
		/**
		 * Builds the same text as dumpString, but sends it to the debug log under the
		 * caller-supplied class instead of returning it.
		 */
		public void dump(String prefix, Class sendersClass) {
			String dumpstr = prefix+"=(" 
			+" Address="+Arrays.toString(getAddress())
			+" MessageType="+getMessageType()
			+" OM_PID="+getOM_PID()
			+" OM_Bitrate_bps="+getOM_Bitrate_bps()
			+" OM_IPAddress="+getOM_IPAddress()
			+" OM_IPPort="+getOM_IPPort()
			+" OM_TTL="+getOM_TTL()
			+")";
			AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
		}
	}
	/**
	 * Starts empty, so serialize writes a count of zero and no records. Every element must be
	 * non-null, because serialize and dump call methods on each one.
	 */
	protected Record[] m_record = new Record[0];
	/**
	 * Returns the stored array itself, so changes to its elements change what is later serialized.
	 */
	public Record[] getRecords() {
		return m_record;
	}
	/**
	 * Stores the caller's array reference; passing null makes serialize and dump fail when they
	 * read its length.
	 */
	public void setRecords(Record[] r_record) {
		this.m_record = r_record;
	}

	/**
	 * Layout is IID, record count, each record in array order, then the base class's data.
	 * deserialize mirrors this from the count onward.
	 */
	public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, m_record.length);
		for (int i = 0; i < m_record.length; i++) {
			m_record[i].serialize(stream);
		}
		super.serialize(stream);
	}
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			// A failure inside a record is first logged and wrapped by Record.serialize_ex with
			// the field name, then caught here and wrapped again under "Record".
			s_member = "Record";
			HGUtil.writeU32(stream, m_record.length);
			for (int i = 0; i < m_record.length; i++) {
				m_record[i].serialize_ex(stream);
			}
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = "HG_DCIIProxyServerHeader_2_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_DCIIProxyServerHeader_2_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
		try {
			long count = HGUtil.readU32(stream);
			// The count is checked against the bytes remaining before the array is allocated. For
			// example, a corrupt count of 4000000000 with 200 bytes left fails here instead of
			// attempting a huge allocation. Because remaining() is an int, this check also keeps
			// the int cast below from overflowing.
			if (count < 0 || count > stream.remaining()) {
				throw new HGBadFormatException(stream, "Record count " + count + " exceeds remaining data (" + stream.remaining() + " bytes)");
			}
			int iCount = (int)count;

			// Replaces any existing records. If a read fails partway, the new array is left with
			// null entries after the last record read.
			m_record = new Record[iCount];
			for (int i = 0; i < iCount; i++) {
				m_record[i] = new Record();
				m_record[i].deserialize(stream);
			}
			super.deserialize(stream);
		}
		catch (RuntimeException x) {
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}

	public HG_DCIIProxyServerHeader_2_0() {
		super(196810L);
	}

	/**
	 * Each record's text is appended straight after the label, separated only by the prefix's
	 * three leading spaces. Two records give "IID_..._2_0   IID_...record[0]=( Address=... )
	 * IID_...record[1]=(...)".
	 */
	public String dumpString() {
		String retval = "IID_HT_DCII_ProxyServer_RouteHeader_2_0";
		for (int i = 0; i < m_record.length; i++) {
			String prefix = "   IID_HT_DCII_ProxyServer_RouteHeader_2_0.record[" + i + "]";
			retval += m_record[i].dumpString(prefix);
		}
		return retval;
	}

	/**
	 * Logs the label first and then one debug entry per record, each tagged with the runtime
	 * class.
	 */
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",  "IID_HT_DCII_ProxyServer_RouteHeader_2_0");
		for (int i = 0; i < m_record.length; i++) {
			String prefix = "    IID_HT_DCII_ProxyServer_RouteHeader_2_0.record[" + i + "]";
			m_record[i].dump(prefix, this.getClass());
		}
	}

}
