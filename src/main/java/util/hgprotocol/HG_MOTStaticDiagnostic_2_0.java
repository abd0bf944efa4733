package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Diagnostic record with system information. Each field is held in a Java type wider than its wire
 * width: long for U32, int for U16 and short for U8. This keeps the full unsigned range
 * non-negative; for example, a U32 of 4294967295 does not fit in an int. Each default sets every
 * bit of the wire width: -1L, 0xFFFF or 0xFF.
 */
public class HG_MOTStaticDiagnostic_2_0 extends HGObjectBase {
	/*
	 * This contains some of the system information such as version numbers, firmware revision etc.
	 */

	private long	m_i64UpdateTime = -1L;
	private long	m_i64BootTime = -1L;
	private long	m_i64NumberInbandTuners = -1L;
	private int	m_i32PlatformType = 0xFFFF;
	private short	m_i16ModemType = 0xFF;
	private short	m_i16PrimaryDisplayType = 0xFF;
	private long	m_i64AspectRatio = -1L;
	private int	m_i32ETVDeliveryMode = 0xFFFF;
	private int	m_i32ETVProfile = 0xFFFF;
	private int	m_i32ETVAppType = 0xFFFF;
	private int	m_i32Reserved = 0xFFFF;
	private String	m_sHGClientVersion = "";
	private String	m_sFirmwareRevision = "";
	private String	m_sResidentAppVersion = "";



	/**
	 * Creates an object with all data members at their default values.
	*/
	public HG_MOTStaticDiagnostic_2_0() {
		// The id passed to the base class is what serialize writes first. deserialize does not
		// read it back, so the caller must have consumed those 4 bytes before calling it.
		super(196828L);
	}
	/**
	 * @return	Update Time
	 */
	public long getUpdateTime() {
		return m_i64UpdateTime;
	}
	/**
	 * Sets Update Time.
	 * @param	i64UpdateTime Update Time.
	 */
	public void setUpdateTime(long i64UpdateTime) {
		this.m_i64UpdateTime = i64UpdateTime;
	}

	/**
	 * @return	Boot Time
	 */
	public long getBootTime() {
		return m_i64BootTime;
	}
	/**
	 * Sets Boot Time.
	 * @param	i64BootTime Boot Time.
	 */
	public void setBootTime(long i64BootTime) {
		this.m_i64BootTime = i64BootTime;
	}

	/**
	 * @return	Number of Inband Tuners
	 */
	public long getNumberInbandTuners() {
		return m_i64NumberInbandTuners;
	}
	/**
	 * Sets Number of Inband Tuners.
	 * @param	i64NumberInbandTuners Number of Inband Tuners.
	 */
	public void setNumberInbandTuners(long i64NumberInbandTuners) {
		this.m_i64NumberInbandTuners = i64NumberInbandTuners;
	}

	/**
	 * @return	Platform Type
	 */
	public int getPlatformType() {
		return m_i32PlatformType;
	}
	/**
	 * Sets Platform Type.
	 * @param	i32PlatformType Platform Type.
	 */
	public void setPlatformType(int i32PlatformType) {
		this.m_i32PlatformType = i32PlatformType;
	}

	/**
	 * @return	Modem Type
	 */
	public short getModemType() {
		return m_i16ModemType;
	}
	/**
	 * Sets Modem Type.
	 * @param	i16ModemType Modem Type.
	 */
	public void setModemType(short i16ModemType) {
		this.m_i16ModemType = i16ModemType;
	}

	/**
	 * @return	Primary Display Type
	 */
	public short getPrimaryDisplayType() {
		return m_i16PrimaryDisplayType;
	}
	/**
	 * Sets Primary Display Type.
	 * @param	i16PrimaryDisplayType Primary Display Type.
	 */
	public void setPrimaryDisplayType(short i16PrimaryDisplayType) {
		this.m_i16PrimaryDisplayType = i16PrimaryDisplayType;
	}

	/**
	 * @return	Aspect Ratio
	 */
	public long getAspectRatio() {
		return m_i64AspectRatio;
	}
	/**
	 * Sets Aspect Ratio.
	 * @param	i64AspectRatio Aspect Ratio.
	 */
	public void setAspectRatio(long i64AspectRatio) {
		this.m_i64AspectRatio = i64AspectRatio;
	}

	/**
	 * @return	ETV Delivery Mode
	 */
	public int getETVDeliveryMode() {
		return m_i32ETVDeliveryMode;
	}
	/**
	 * Sets ETV Delivery Mode.
	 * @param	i32ETVDeliveryMode ETV Delivery Mode.
	 */
	public void setETVDeliveryMode(int i32ETVDeliveryMode) {
		this.m_i32ETVDeliveryMode = i32ETVDeliveryMode;
	}

	/**
	 * @return	ETV Profile
	 */
	public int getETVProfile() {
		return m_i32ETVProfile;
	}
	/**
	 * Sets ETV Profile.
	 * @param	i32ETVProfile ETV Profile.
	 */
	public void setETVProfile(int i32ETVProfile) {
		this.m_i32ETVProfile = i32ETVProfile;
	}

	/**
	 * @return	ETV Application Type
	 */
	public int getETVAppType() {
		return m_i32ETVAppType;
	}
	/**
	 * Sets ETV Application Type.
	 * @param	i32ETVAppType ETV Application Type.
	 */
	public void setETVAppType(int i32ETVAppType) {
		this.m_i32ETVAppType = i32ETVAppType;
	}

	/**
	 * @return	Reserved
	 */
	public int getReserved() {
		return m_i32Reserved;
	}
	/**
	 * Sets Reserved.
	 * @param	i32Reserved Reserved.
	 */
	public void setReserved(int i32Reserved) {
		this.m_i32Reserved = i32Reserved;
	}

	/**
	 * @return	HG Client Version
	 */
	public String getHGClientVersion() {
		return m_sHGClientVersion;
	}
	/**
	 * Sets HG Client Version.
	 * @param	sHGClientVersion HG Client Version.
	 */
	public void setHGClientVersion(String sHGClientVersion) {
		this.m_sHGClientVersion = sHGClientVersion;
	}

	/**
	 * @return	Firmware Revision
	 */
	public String getFirmwareRevision() {
		return m_sFirmwareRevision;
	}
	/**
	 * Sets Firmware Revision.
	 * @param	sFirmwareRevision Firmware Revision.
	 */
	public void setFirmwareRevision(String sFirmwareRevision) {
		this.m_sFirmwareRevision = sFirmwareRevision;
	}

	/**
	 * @return	Resident App Version
	 */
	public String getResidentAppVersion() {
		return m_sResidentAppVersion;
	}
	/**
	 * Sets Resident App Version.
	 * @param	sResidentAppVersion Resident App Version.
	 */
	public void setResidentAppVersion(String sResidentAppVersion) {
		this.m_sResidentAppVersion = sResidentAppVersion;
	}

	// Inherited from HGObjectBase
	public void serialize(ByteBuffer stream) {
		// The wire order is fixed and must match deserialize field for field. The fixed-width part
		// is 32 bytes including the IID: four U32 (16), one U16 (2), two U8 (2), one U32 (4) and
		// four U16 (8). The three strings follow, then the base class data.
		HGUtil.writeU32(stream,this.getIID());
		HGUtil.writeU32(stream,this.getUpdateTime());
		HGUtil.writeU32(stream,this.getBootTime());
		HGUtil.writeU32(stream,this.getNumberInbandTuners());
		HGUtil.writeU16(stream,this.getPlatformType());
		HGUtil.writeU8(stream,this.getModemType());
		HGUtil.writeU8(stream,this.getPrimaryDisplayType());
		HGUtil.writeU32(stream,this.getAspectRatio());
		HGUtil.writeU16(stream,this.getETVDeliveryMode());
		HGUtil.writeU16(stream,this.getETVProfile());
		HGUtil.writeU16(stream,this.getETVAppType());
		HGUtil.writeU16(stream,this.getReserved());
		HGUtil.writeSTRING(stream,this.getHGClientVersion());
		HGUtil.writeSTRING(stream,this.getFirmwareRevision());
		HGUtil.writeSTRING(stream,this.getResidentAppVersion());
		// Base class data comes after this record's fields, so super.deserialize must also be
		// called last.
		super.serialize(stream);
	}

	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		// s_member is advanced before each write, so the log line and the exception name the field
		// that was being written when the failure happened.
		String	s_member = "getIID";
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
			s_member = "Reserved";
			HGUtil.writeU16(stream,this.getReserved());
			s_member = "HGClientVersion";
			HGUtil.writeSTRING(stream,this.getHGClientVersion());
			s_member = "FirmwareRevision";
			HGUtil.writeSTRING(stream,this.getFirmwareRevision());
			s_member = "ResidentAppVersion";
			HGUtil.writeSTRING(stream,this.getResidentAppVersion());
			s_member = "super.serialize_ex";

			super.serialize_ex(stream);
		}
		catch(Exception e) {
			String msg = "HG_MOTStaticDiagnostic_2_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_MOTStaticDiagnostic_2_0.class, "serialize_ex", msg);
			// The stack trace is carried only as text in the message; the caught exception is not
			// attached as a cause.
			throw new HGBadFormatException(stream, msg);
		}

	}
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
		try {
			// Reading starts at UpdateTime rather than the IID, because the caller has already
			// read the id.
			this.setUpdateTime( HGUtil.readU32(stream) );
			this.setBootTime( HGUtil.readU32(stream) );
			this.setNumberInbandTuners( HGUtil.readU32(stream) );
			this.setPlatformType( HGUtil.readU16(stream) );
			this.setModemType( HGUtil.readU8(stream) );
			this.setPrimaryDisplayType( HGUtil.readU8(stream) );
			this.setAspectRatio( HGUtil.readU32(stream) );
			this.setETVDeliveryMode( HGUtil.readU16(stream) );
			this.setETVProfile( HGUtil.readU16(stream) );
			this.setETVAppType( HGUtil.readU16(stream) );
			this.setReserved( HGUtil.readU16(stream) );
			this.setHGClientVersion( HGUtil.readSTRING(stream) );
			this.setFirmwareRevision( HGUtil.readSTRING(stream) );
			this.setResidentAppVersion( HGUtil.readSTRING(stream) );
			super.deserialize(stream);
		}
		catch(RuntimeException x1) {
			// Only runtime exceptions are caught here; the original is kept as the cause of the
			// HGBadFormatException. Setters already called keep their new values.
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}

	}
	public String dumpString() {
		// This builds the same text that dump() logs, so the two must be kept in step when fields
		// change.
		String retval = "IID_HT_MOT_StaticDiagnostic_2_0 UpdateTime=" + getUpdateTime()
			+ " BootTime=" + getBootTime()
			+ " NumberInbandTuners=" + getNumberInbandTuners()
			+ " PlatformType=" + getPlatformType()
			+ " ModemType=" + getModemType()
			+ " PrimaryDisplayType=" + getPrimaryDisplayType()
			+ " AspectRatio=" + getAspectRatio()
			+ " ETVDeliveryMode=" + getETVDeliveryMode()
			+ " ETVProfile=" + getETVProfile()
			+ " ETVAppType=" + getETVAppType()
			+ " Reserved=" + getReserved()
			+ " HGClientVersion=" + getHGClientVersion()
			+ " FirmwareRevision=" + getFirmwareRevision()
			+ " ResidentAppVersion=" + getResidentAppVersion()
			;
		return(retval);
	}
	public void dump() {
		AppLog.instance().debugMsg(null,this.getClass(), "dump", "IID_HT_MOT_StaticDiagnostic_2_0 UpdateTime=" + getUpdateTime()
			+ " BootTime=" + getBootTime()
			+ " NumberInbandTuners=" + getNumberInbandTuners()
			+ " PlatformType=" + getPlatformType()
			+ " ModemType=" + getModemType()
			+ " PrimaryDisplayType=" + getPrimaryDisplayType()
			+ " AspectRatio=" + getAspectRatio()
			+ " ETVDeliveryMode=" + getETVDeliveryMode()
			+ " ETVProfile=" + getETVProfile()
			+ " ETVAppType=" + getETVAppType()
			+ " Reserved=" + getReserved()
			+ " HGClientVersion=" + getHGClientVersion()
			+ " FirmwareRevision=" + getFirmwareRevision()
			+ " ResidentAppVersion=" + getResidentAppVersion()
			);
	}
}
