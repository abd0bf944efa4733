/*
 * Holds a static diagnostic record and converts it to and from a ByteBuffer. serialize and
 * serialize_ex write the same fields in the same order: the IID, seven fixed-width numbers, three
 * strings, then the base-class data. Only serialize_ex tracks the member in progress and turns a
 * failure into a logged HGBadFormatException. deserialize starts at UpdateTime, so the caller must
 * already have consumed the IID, and it wraps runtime failures in HGBadFormatException. dumpString
 * returns the field text, and dump logs the same text at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_MOTStaticDiagnostic_1_0 extends HGObjectBase
{
	/**
	 * Each field starts at a value that marks it as unset: -1 for the longs carried as U32, 0xffff
	 * for PlatformType carried as U16, 0xff for the two shorts carried as U8, and empty strings
	 * for the three version texts.
	 */
	private long   m_i64UpdateTime        =-1;
	private long   m_i64BootTime          =-1;
	private long   m_i64NumberInbandTuners=-1;
	private int    m_i32PlatformType      =0xffff;
	private short  m_i16ModemType         =0xff;
	private short  m_i16PrimaryDisplayType=0xff;
	private long   m_i64AspectRatio       =-1;
	private String m_sHGClientVersion     ="";
	private String m_sFirmwareRevision    ="";
	private String m_sResidentAppVersion  ="";

	public long getUpdateTime() {
		return m_i64UpdateTime;
	}

	public void setUpdateTime(long i64UpdateTime) {
		m_i64UpdateTime = i64UpdateTime;
	}

	public long getBootTime() {
		return m_i64BootTime;
	}

	public void setBootTime(long i64BootTime) {
		m_i64BootTime = i64BootTime;
	}

	public long getNumberInbandTuners() {
		return m_i64NumberInbandTuners;
	}

	public void setNumberInbandTuners(long i64NumberInbandTuners) {
		m_i64NumberInbandTuners = i64NumberInbandTuners;
	}

	public int getPlatformType() {
		return m_i32PlatformType;
	}

	public void setPlatformType(int i32PlatformType) {
		m_i32PlatformType = i32PlatformType;
	}

	public short getModemType() {
		return m_i16ModemType;
	}

	public void setModemType(short i16ModemType) {
		m_i16ModemType = i16ModemType;
	}

	public short getPrimaryDisplayType() {
		return m_i16PrimaryDisplayType;
	}

	public void setPrimaryDisplayType(short i16PrimaryDisplayType) {
		m_i16PrimaryDisplayType = i16PrimaryDisplayType;
	}

	public long getAspectRatio() {
		return m_i64AspectRatio;
	}

	public void setAspectRatio(long i64AspectRatio) {
		m_i64AspectRatio = i64AspectRatio;
	}

	public String getHGClientVersion() {
		return m_sHGClientVersion;
	}

	public void setHGClientVersion(String sHGClientVersion) {
		m_sHGClientVersion = sHGClientVersion;
	}

	public String getFirmwareRevision() {
		return m_sFirmwareRevision;
	}

	public void setFirmwareRevision(String sFirmwareRevision) {
		m_sFirmwareRevision = sFirmwareRevision;
	}

	public String getResidentAppVersion() {
		return m_sResidentAppVersion;
	}

	public void setResidentAppVersion(String sResidentAppVersion) {
		m_sResidentAppVersion = sResidentAppVersion;
	}

	/**
	 * Writes without any exception handling, so whatever HGUtil or the base class throws reaches
	 * the caller directly. Offsets traced: IID 0, UpdateTime 4, BootTime 8, NumberInbandTuners 12,
	 * PlatformType 16, ModemType 18, PrimaryDisplayType 19, AspectRatio 20. The first string
	 * starts at 24, and everything after it depends on string lengths.
	 */
	@Override
	public void serialize(ByteBuffer stream)
	{
		/* Serialize Base Types */
		HGUtil.writeU32(stream,getIID());
		HGUtil.writeU32(stream,getUpdateTime());
		HGUtil.writeU32(stream,getBootTime());
		HGUtil.writeU32(stream,getNumberInbandTuners());
		HGUtil.writeU16(stream,getPlatformType());
		HGUtil.writeU8 (stream,getModemType());
		HGUtil.writeU8 (stream,getPrimaryDisplayType());
		HGUtil.writeU32(stream,getAspectRatio());
		// The three strings use writeSTRING rather than writeLONGSTRING, and no alignTo4 call
		// comes between them and the base-class data.
		HGUtil.writeSTRING(stream,getHGClientVersion());
        HGUtil.writeSTRING(stream,getFirmwareRevision());
        HGUtil.writeSTRING(stream,getResidentAppVersion());

		/* Serialize Hierarchy */
		super.serialize(stream);
	}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// Same order as serialize. s_member begins as "getIID", so a failure on the first write is
		// reported as "HG_MOTStaticDiagnostic_1_0.getIID: ", and later failures as the plain field
		// name.
		String s_member = "getIID";

		try {
			HGUtil.writeU32(stream,getIID());
			s_member = "UpdateTime";
			HGUtil.writeU32(stream,getUpdateTime());
			s_member = "BootTime";
			HGUtil.writeU32(stream,getBootTime());
			s_member = "NumberInbandTuners";
			HGUtil.writeU32(stream,getNumberInbandTuners());
			s_member = "PlatformType";
			HGUtil.writeU16(stream,getPlatformType());
			s_member = "ModemType";
			HGUtil.writeU8 (stream,getModemType());
			s_member = "PrimaryDisplayType";
			HGUtil.writeU8 (stream,getPrimaryDisplayType());
			s_member = "AspectRatio";
			HGUtil.writeU32(stream,getAspectRatio());
			s_member = "HGClientVersion";
			HGUtil.writeSTRING(stream,getHGClientVersion());
	        s_member = "FirmwareRevision";
	        HGUtil.writeSTRING(stream,getFirmwareRevision());
	        s_member = "ResidentAppVersion";
	        HGUtil.writeSTRING(stream,getResidentAppVersion());

			s_member="super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception x1) {
			String msg = "HG_MOTStaticDiagnostic_1_0." +s_member+ ": " +x1.toString();
			StringWriter stackTrace = new StringWriter();
			x1.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" +stackTrace;
			(AppLog.instance()).warnMsg(null, HG_MOTStaticDiagnostic_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream,msg);
		}
	}


	/**
	This method deserializes the data from the stream.
	*/
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try {
			// Reading starts at UpdateTime because the IID is not read here. The order must match
			// serialize, field for field, with the base class last.
			setUpdateTime(HGUtil.readU32(stream));
			setBootTime(HGUtil.readU32(stream));
			setNumberInbandTuners(HGUtil.readU32(stream));
			setPlatformType(HGUtil.readU16(stream));
			setModemType(HGUtil.readU8 (stream));
			setPrimaryDisplayType(HGUtil.readU8 (stream));
			setAspectRatio(HGUtil.readU32(stream));
			setHGClientVersion(HGUtil.readSTRING(stream));
	        	setFirmwareRevision(HGUtil.readSTRING(stream));
	        	setResidentAppVersion(HGUtil.readSTRING(stream));
			super.deserialize(stream);
		}
        catch(RuntimeException x1) {
        	(AppLog.instance()).warnMsg(null,getClass(),"deserialize","Caught exception: " +x1);
            // Only RuntimeException is caught. It is logged with its text and wrapped with the
            // original as the cause. Exceptions that are not RuntimeException, such as those
            // declared by super.deserialize, pass through unwrapped.
            HGBadFormatException ex = new HGBadFormatException(stream,x1.getMessage(),x1);
            throw ex;
        }
    }

	/**
	Constructor
	*/
	public HG_MOTStaticDiagnostic_1_0()
	{
		super(196821L);
	}

	/**
	Dump the object into a string.
	*/
	@Override
	public String dumpString()
	{
		// The IID is not part of the text. For a new object it begins
		// "IID_HT_MOT_StaticDiagnostic_1_0 UpdateTime=-1 BootTime=-1 NumberInbandTuners=-1
		// PlatformType=65535 ModemType=255" and ends with empty version values.
		String retval = "IID_HT_MOT_StaticDiagnostic_1_0 ";
		retval += "UpdateTime=" + getUpdateTime();
		retval += " BootTime=" + getBootTime();
		retval += " NumberInbandTuners=" + getNumberInbandTuners();
		retval += " PlatformType=" + getPlatformType();
		retval += " ModemType=" + getModemType();
		retval += " PrimaryDisplayType=" + getPrimaryDisplayType();
		retval += " AspectRatio=" + getAspectRatio();
		retval += " HGClientVersion=" + getHGClientVersion();
		retval += " FirmwareRevision=" + getFirmwareRevision();
		retval += " ResidentAppVersion=" + getResidentAppVersion();
		return(retval);
	}

	/**
	Log the object properties as a debug message.
	*/
	@Override
	public void dump()
	{
		(AppLog.instance()).debugMsg(null,getClass(),"dump",
			"IID_HT_MOT_StaticDiagnostic_1_0 "
			+ "UpdateTime=" + getUpdateTime()
			+ " BootTime=" + getBootTime()
			+ " NumberInbandTuners=" + getNumberInbandTuners()
			+ " PlatformType=" + getPlatformType()
			+ " ModemType=" + getModemType()
			+ " PrimaryDisplayType=" + getPrimaryDisplayType()
			+ " AspectRatio=" + getAspectRatio()
			+ " HGClientVersion=" + getHGClientVersion()
			+ " FirmwareRevision=" + getFirmwareRevision()
			+ " ResidentAppVersion=" + getResidentAppVersion()
		);
	}
}
