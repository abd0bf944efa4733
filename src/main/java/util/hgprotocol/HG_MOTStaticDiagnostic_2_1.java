/*
 * Holds one static diagnostic record and converts it to and from a ByteBuffer in a fixed field
 * order: three U32 values, a U16 and two U8 type codes, another U32, six U16 fields and then three
 * strings, followed by whatever the base class writes. serialize_ex writes the IID first, but
 * deserialize_ex starts at UpdateTime, so the reader must already have consumed the IID. The _ex
 * methods track which member is being processed, log any failure with its stack trace and throw
 * HGBadFormatException. serialize and deserialize rethrow that exception as an unchecked
 * IllegalArgumentException. dump_ex renders every field as text and also logs it when given a
 * sender class.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_MOTStaticDiagnostic_2_1 extends HGObjectBase {
	/*
	 * This contains some of the system information such as version numbers, firmware revision etc.
	 */
	public HG_MOTStaticDiagnostic_2_1()
	{

		super(196841L);
	}


	// Inherited from HGObjectBase
	public void serialize(ByteBuffer stream) {
		// serialize_ex has already logged any failure, which is passed on to the caller as an
		// unchecked exception.
		try {
			this.serialize_ex(stream);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.toString(), e);
		}
	}

	/**
	 * Writes the IID and then every field in the order deserialize_ex reads them. s_member is
	 * updated just before each write so that an exception names the field that failed; for
	 * example, a full buffer during FirmwareRevision is reported as
	 * HG_MOTStaticDiagnostic_2_1.FirmwareRevision.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		int baseposition = stream.position();
		int offset = 0;
		String	s_member = "IID";

		try {
			HGUtil.writeU32(stream,this.getIID());
			s_member = "UpdateTime";
			HGUtil.writeU32(stream,this.getUpdateTime());
			s_member = "BootTime";
			HGUtil.writeU32(stream,this.getBootTime());
			s_member = "NumberInbandTuners";
			HGUtil.writeU32(stream,this.getNumberInbandTuners());
			s_member = "PlatformType";
			HGUtil.writeU16(stream,this.getPlatformType());
			s_member = "ModemType";
			HGUtil.writeU8(stream,this.getModemType());
			s_member = "PrimaryDisplayType";
			HGUtil.writeU8(stream,this.getPrimaryDisplayType());
			s_member = "AspectRatio";
			HGUtil.writeU32(stream,this.getAspectRatio());
			s_member = "ETVDeliveryMode";
			HGUtil.writeU16(stream,this.getETVDeliveryMode());
			s_member = "ETVProfile";
			HGUtil.writeU16(stream,this.getETVProfile());
			s_member = "ETVAppType";
			HGUtil.writeU16(stream,this.getETVAppType());
			s_member = "DownstreamID";
			HGUtil.writeU16(stream,this.getDownstreamID());
			s_member = "UpstreamID";
			HGUtil.writeU16(stream,this.getUpstreamID());
			s_member = "Reserved";
			HGUtil.writeU16(stream,this.getReserved());
			s_member = "HGClientVersion";
			HGUtil.writeSTRING(stream,this.getHGClientVersion());
			s_member = "FirmwareRevision";
			HGUtil.writeSTRING(stream,this.getFirmwareRevision());
			s_member = "ResidentAppVersion";
			HGUtil.writeSTRING(stream,this.getResidentAppVersion());

			// The fixed fields from IID through Reserved add 4+4+4+4+2+1+1+4+2+2+2+2+2+2 = 36
			// bytes, a multiple of 4. So only the three variable-length strings can change the
			// position's alignment before the base-class data is written.
			HGUtil.alignTo4(stream);

			s_member = "super.serialize_ex";

			super.serialize_ex(stream);
		}
		catch(Exception e) {
			String msg = "HG_MOTStaticDiagnostic_2_1." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_MOTStaticDiagnostic_2_1.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	public void deserialize(ByteBuffer stream) {
		// The failure is logged by deserialize_ex and passed on to the caller as an unchecked
		// exception.
		try {
			this.deserialize_ex(stream);
		} catch (HGBadFormatException e) {
			throw new IllegalArgumentException(e.toString(), e);
		}
	}

	/**
	 * Reads the same fields, with the same widths and in the same order, that serialize_ex writes.
	 * Changing the order or a width in only one of the two methods shifts every later field; a
	 * one-byte U8 read in place of a U16, for example, misaligns everything after it.
	 */
	public void deserialize_ex(ByteBuffer stream) throws HGBadFormatException {
		int baseposition = stream.position()-4;
		String	s_member = "";
		try {
			// Reading starts at UpdateTime rather than at IID, so the stream must already be
			// positioned past the 4-byte IID when this method is called.
			s_member = "UpdateTime";
			this.setUpdateTime(HGUtil.readU32(stream));
			s_member = "BootTime";
			this.setBootTime(HGUtil.readU32(stream));
			s_member = "NumberInbandTuners";
			this.setNumberInbandTuners(HGUtil.readU32(stream));
			s_member = "PlatformType";
			this.setPlatformType(HGUtil.readU16(stream));
			s_member = "ModemType";
			this.setModemType(HGUtil.readU8(stream));
			s_member = "PrimaryDisplayType";
			this.setPrimaryDisplayType(HGUtil.readU8(stream));
			s_member = "AspectRatio";
			this.setAspectRatio(HGUtil.readU32(stream));
			s_member = "ETVDeliveryMode";
			this.setETVDeliveryMode(HGUtil.readU16(stream));
			s_member = "ETVProfile";
			this.setETVProfile(HGUtil.readU16(stream));
			s_member = "ETVAppType";
			this.setETVAppType(HGUtil.readU16(stream));
			s_member = "DownstreamID";
			this.setDownstreamID(HGUtil.readU16(stream));
			s_member = "UpstreamID";
			this.setUpstreamID(HGUtil.readU16(stream));
			s_member = "Reserved";
			this.setReserved(HGUtil.readU16(stream));
			s_member = "HGClientVersion";
			this.setHGClientVersion(HGUtil.readSTRING(stream));
			s_member = "FirmwareRevision";
			this.setFirmwareRevision(HGUtil.readSTRING(stream));
			s_member = "ResidentAppVersion";
			this.setResidentAppVersion(HGUtil.readSTRING(stream));
			s_member = "super.deserialize(stream)";
			super.deserialize(stream);
		}
		catch(Exception e) {
			String msg = "HG_MOTStaticDiagnostic_2_1." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_MOTStaticDiagnostic_2_1.class, "deserialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	/**
	 * Returns the text without logging it, because dump_ex logs only when given a non-null sender
	 * class.
	 */
	public String dump(String prefix) {
		return(this.dump_ex(prefix, null));
	}

	/**
	 * Logs the text under sendersClass and discards the returned string; passing a null class
	 * produces nothing at all.
	 */
	public void dump(String prefix, Class sendersClass) {
		this.dump_ex(prefix, sendersClass);
	}

	/**
	 * Builds prefix=( Name=value ... ) with the fields in serialized order. For a freshly
	 * constructed object and the prefix diag, the text starts diag=( UpdateTime=-1 BootTime=-1
	 * NumberInbandTuners=-1 PlatformType=65535 ModemType=255.
	 */
	public String dump_ex(String prefix, Class sendersClass) {
		String prefixarray = "";
		int arraylen = 0;
		String retval = prefix + "=(";
		String recorddump = "";


		retval += " UpdateTime=" + this.getUpdateTime();
		retval += " BootTime=" + this.getBootTime();
		retval += " NumberInbandTuners=" + this.getNumberInbandTuners();
		retval += " PlatformType=" + this.getPlatformType();
		retval += " ModemType=" + this.getModemType();
		retval += " PrimaryDisplayType=" + this.getPrimaryDisplayType();
		retval += " AspectRatio=" + this.getAspectRatio();
		retval += " ETVDeliveryMode=" + this.getETVDeliveryMode();
		retval += " ETVProfile=" + this.getETVProfile();
		retval += " ETVAppType=" + this.getETVAppType();
		retval += " DownstreamID=" + this.getDownstreamID();
		retval += " UpstreamID=" + this.getUpstreamID();
		retval += " Reserved=" + this.getReserved();
		retval += " HGClientVersion=" + this.getHGClientVersion();
		retval += " FirmwareRevision=" + this.getFirmwareRevision();
		retval += " ResidentAppVersion=" + this.getResidentAppVersion();
		retval += ")";

		// The log entry is attributed to the caller-supplied class, not to this one.
		if(null != sendersClass) {
			AppLog.instance().debugMsg(null,sendersClass, "dump_ex", retval);
		}
		retval += recorddump;
		return(retval);
	}
	/**
	 * The accessors store and return values exactly as given, with no range check; width limits
	 * come into play only when serialize_ex writes a value.
	 */
	public long getUpdateTime() {
		return m_i64UpdateTime;
	}
	public void setUpdateTime(long i64UpdateTime) {
		this.m_i64UpdateTime = i64UpdateTime;
	}
	public long getBootTime() {
		return m_i64BootTime;
	}
	public void setBootTime(long i64BootTime) {
		this.m_i64BootTime = i64BootTime;
	}
	public long getNumberInbandTuners() {
		return m_i64NumberInbandTuners;
	}
	public void setNumberInbandTuners(long i64NumberInbandTuners) {
		this.m_i64NumberInbandTuners = i64NumberInbandTuners;
	}
	public int getPlatformType() {
		return m_i32PlatformType;
	}
	public void setPlatformType(int i32PlatformType) {
		this.m_i32PlatformType= i32PlatformType;
	}
	public short getModemType() {
		return m_i16ModemType;
	}
	public void setModemType(short i16ModemType) {
		this.m_i16ModemType= i16ModemType;
	}
	public short getPrimaryDisplayType() {
		return m_i16PrimaryDisplayType;
	}
	public void setPrimaryDisplayType(short i16PrimaryDisplayType) {
		this.m_i16PrimaryDisplayType= i16PrimaryDisplayType;
	}
	public long getAspectRatio() {
		return m_i64AspectRatio;
	}
	public void setAspectRatio(long i64AspectRatio) {
		this.m_i64AspectRatio = i64AspectRatio;
	}
	public int getETVDeliveryMode() {
		return m_i32ETVDeliveryMode;
	}
	public void setETVDeliveryMode(int i32ETVDeliveryMode) {
		this.m_i32ETVDeliveryMode= i32ETVDeliveryMode;
	}
	public int getETVProfile() {
		return m_i32ETVProfile;
	}
	public void setETVProfile(int i32ETVProfile) {
		this.m_i32ETVProfile= i32ETVProfile;
	}
	public int getETVAppType() {
		return m_i32ETVAppType;
	}
	public void setETVAppType(int i32ETVAppType) {
		this.m_i32ETVAppType= i32ETVAppType;
	}
	public int getDownstreamID() {
		return m_i32DownstreamID;
	}
	public void setDownstreamID(int i32DownstreamID) {
		this.m_i32DownstreamID= i32DownstreamID;
	}
	public int getUpstreamID() {
		return m_i32UpstreamID;
	}
	public void setUpstreamID(int i32UpstreamID) {
		this.m_i32UpstreamID= i32UpstreamID;
	}
	public int getReserved() {
		return m_i32Reserved;
	}
	public void setReserved(int i32Reserved) {
		this.m_i32Reserved= i32Reserved;
	}
	public String getHGClientVersion() {
		return m_sHGClientVersion;
	}
	public void setHGClientVersion(String sHGClientVersion) {
		this.m_sHGClientVersion= sHGClientVersion;
	}
	public String getFirmwareRevision() {
		return m_sFirmwareRevision;
	}
	public void setFirmwareRevision(String sFirmwareRevision) {
		this.m_sFirmwareRevision= sFirmwareRevision;
	}
	public String getResidentAppVersion() {
		return m_sResidentAppVersion;
	}
	public void setResidentAppVersion(String sResidentAppVersion) {
		this.m_sResidentAppVersion= sResidentAppVersion;
	}
	/**
	 * Unset numeric fields start at -1 for values written as U32, 0xFFFF for values written as
	 * U16, and 0xFF for the two values written as U8, which are held in shorts. Strings start
	 * empty.
	 */
	private long	m_i64UpdateTime = -1L;
	private long	m_i64BootTime = -1L;
	private long	m_i64NumberInbandTuners = -1L;
	private int	m_i32PlatformType = 0xFFFF;
	private short m_i16ModemType = 0xFF;
	private short m_i16PrimaryDisplayType = 0xFF;
	private long	m_i64AspectRatio = -1L;
	private int	m_i32ETVDeliveryMode = 0xFFFF;
	private int	m_i32ETVProfile = 0xFFFF;
	private int	m_i32ETVAppType = 0xFFFF;
	/**
	 * DownstreamID and UpstreamID sit between ETVAppType and Reserved in both serialize_ex and
	 * deserialize_ex.
	 */
	private int	m_i32DownstreamID = 0xFFFF;
	private int	m_i32UpstreamID = 0xFFFF;
	private int	m_i32Reserved = 0xFFFF;
	private String	m_sHGClientVersion = "";
	private String	m_sFirmwareRevision = "";
	private String	m_sResidentAppVersion = "";

	/**
	 * Byte offsets of the fields from the start of the record, counting the IID at 0, follow the
	 * widths serialize_ex writes. PlatformType at 16 takes 2 bytes and ModemType at 18 and
	 * PrimaryDisplayType at 19 take one byte each, so AspectRatio lands at 20.
	 */
	public static final int BUFFER_POS_IID = 0;
	public static final int BUFFER_POS_UpdateTime = 4;
	public static final int BUFFER_POS_BootTime = 8;
	public static final int BUFFER_POS_NumberInbandTuners = 12;
	public static final int BUFFER_POS_PlatformType = 16;
	public static final int BUFFER_POS_ModemType = 18;
	public static final int BUFFER_POS_PrimaryDisplayType = 19;
	public static final int BUFFER_POS_AspectRatio = 20;
	public static final int BUFFER_POS_ETVDeliveryMode = 24;
	public static final int BUFFER_POS_ETVProfile = 26;
	public static final int BUFFER_POS_ETVAppType = 28;
	public static final int BUFFER_POS_DownstreamID = 30;
	public static final int BUFFER_POS_UpstreamID = 32;
	public static final int BUFFER_POS_Reserved = 34;
	public static final int BUFFER_POS_HGClientVersion = 36;
	public static final int BUFFER_POS_FirmwareRevision = 40;
	public static final int BUFFER_POS_ResidentAppVersion = 44;

}
