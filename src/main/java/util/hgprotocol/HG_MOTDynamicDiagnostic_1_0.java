/*
 * Holds one dynamic diagnostic record and moves it to and from a ByteBuffer in a fixed field
 * order. The record covers configuration, timing, heap, out-of-band and main tuner readings, FEC
 * error counts and free drive space. serialize and serialize_ex write the inherited IID, then
 * every field, then the base-class data. deserialize reads the same fields in the same order but
 * starts after the IID, so the caller must already have consumed it. serialize_ex and deserialize
 * log failures through AppLog and raise HGBadFormatException, and dumpString and dump render the
 * fields as text in wire order.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_MOTDynamicDiagnostic_1_0 extends HGObjectBase
{
	/**
	 * Each field starts at a sentinel until it is set or deserialized: -1 for values sent with
	 * writeU32, 65535 for those sent with writeU16 and 255 for those sent with writeU8, the last
	 * two being the largest unsigned 16- and 8-bit values. Each Java type is wider than its wire
	 * width so the unsigned value fits without going negative; a U8 of 200 is held as short 200
	 * rather than byte -56.
	 */
	private long m_i64ConfigurationID = -1;
	private long m_i64UpdateTime = -1;
	private long m_i64SystemFreeHeap = -1;
	private int m_i32OOBTunerSNR = 65535;
	private int m_i32OOBCarrierLockLostCounter = 65535;
	private long m_i64OOBFrequencyHz = -1;
	private short m_i16OOBHuntMode = 255;
	private short m_i16DataState = 255;
	private short m_i16EMMState = 255;
	private short m_i16SoftPowerState = 255;
	private int m_i32TunerSNR = 65535;
	private short m_i16ModulationMode = 255;
	private short m_i16Reserved = 255;
	private int m_i32ShortTermFECErrorCount = 65535;
	private int m_i32LongTermFECErrorCount = 65535;
	private long m_i64TunerFrequencyHz = -1;
	private long m_i64FrequencyHz = -1;
	/**
	 * Drive free space travels as two 32-bit halves; per their comments the full byte count is
	 * (MSU32 << 32) | LSU32, so MSU32 = 1 and LSU32 = 0 means 4294967296 bytes. Neither setter
	 * splits, joins or checks the halves.
	 */
	private long m_i64FreeDriveSpace_MSU32 = -1;
	private long m_i64FreeDriveSpace_LSU32 = -1;

	/** Configuration ID */
	public long getConfigurationID() {
		return m_i64ConfigurationID;}
	/**
	 * No setter here checks range; a value too large for its wire width is handed to HGUtil as is.
	 */
	public void setConfigurationID(long i64ConfigurationID) {
		m_i64ConfigurationID = i64ConfigurationID;}

	/** Time when the diagnostic data was gathered */
	public long getUpdateTime() {
		return m_i64UpdateTime;}
	public void setUpdateTime(long i64UpdateTime) {
		m_i64UpdateTime = i64UpdateTime;}

	/** Available OS heap space in Bytes. */
	public long getSystemFreeHeap() {
		return m_i64SystemFreeHeap;}
	public void setSystemFreeHeap(long i64SystemFreeHeap) {
		m_i64SystemFreeHeap = i64SystemFreeHeap;}

	/** OOB Tuner SNR level */
	public int getOOBTunerSNR() {
		return m_i32OOBTunerSNR;}
	public void setOOBTunerSNR(int i32OOBTunerSNR) {
		m_i32OOBTunerSNR = i32OOBTunerSNR;}

	/** OOB Carrier lock lost counter */
	public int getOOBCarrierLockLostCounter() {
		return m_i32OOBCarrierLockLostCounter;}
	public void setOOBCarrierLockLostCounter(int i32OOBCarrierLockLostCounter) {
		m_i32OOBCarrierLockLostCounter = i32OOBCarrierLockLostCounter;}

	/** OOB Current Frequency */
	public long getOOBFrequencyHz() {
		return m_i64OOBFrequencyHz;}
	public void setOOBFrequencyHz(long i64OOBFrequencyHz) {
		m_i64OOBFrequencyHz = i64OOBFrequencyHz;}

	/** OOB Hunt Mode (coarse/fine); 255 when unknown */
	public short getOOBHuntMode() {
		return m_i16OOBHuntMode;}
	public void setOOBHuntMode(short i16OOBHuntMode) {
		m_i16OOBHuntMode = i16OOBHuntMode;}

	/** Data Processing State; 255 when unknown */
	public short getDataState() {
		return m_i16DataState;}
	public void setDataState(short i16DataState) {
		m_i16DataState = i16DataState;}

	/** EMM Processing State; 255 when unknown */
	public short getEMMState() {
		return m_i16EMMState;}
	public void setEMMState(short i16EMMState) {
		m_i16EMMState = i16EMMState;}

	/** Soft Power State; 255 when unknown */
	public short getSoftPowerState() {
		return m_i16SoftPowerState;}
	public void setSoftPowerState(short i16SoftPowerState) {
		m_i16SoftPowerState = i16SoftPowerState;}

	/** Average SNR Level */
	public int getTunerSNR() {
		return m_i32TunerSNR;}
	public void setTunerSNR(int i32TunerSNR) {
		m_i32TunerSNR = i32TunerSNR;}

	public short getModulationMode() {
		return m_i16ModulationMode;}
	public void setModulationMode(short i16ModulationMode) {
		m_i16ModulationMode = i16ModulationMode;}

	/**
	 * Sent as one U8 and kept in the layout although nothing here interprets it; removing it would
	 * shift every later field on the wire.
	 */
	public short getReserved() {
		return m_i16Reserved;}
	public void setReserved(short i16Reserved) {
		m_i16Reserved = i16Reserved;}

	/** ShortTerm Avg FEC Error Count */
	public int getShortTermFECErrorCount() {
		return m_i32ShortTermFECErrorCount;}
	public void setShortTermFECErrorCount(int i32ShortTermFECErrorCount) {
		m_i32ShortTermFECErrorCount = i32ShortTermFECErrorCount;}

	/** LongTerm Avg FEC Error Count */
	public int getLongTermFECErrorCount() {
		return m_i32LongTermFECErrorCount;}
	public void setLongTermFECErrorCount(int i32LongTermFECErrorCount) {
		m_i32LongTermFECErrorCount = i32LongTermFECErrorCount;}

	/** Last Tuned Frequency */
	public long getTunerFrequencyHz() {
		return m_i64TunerFrequencyHz;}
	public void setTunerFrequencyHz(long i64TunerFrequencyHz) {
		m_i64TunerFrequencyHz = i64TunerFrequencyHz;}

	/** Center Frequency */
	public long getFrequencyHz() {
		return m_i64FrequencyHz;}
	public void setFrequencyHz(long i64FrequencyHz) {
		m_i64FrequencyHz = i64FrequencyHz;}

	/** Free Space in the Drive (Bytes), most significant 32 bits */
	public long getFreeDriveSpace_MSU32() {
		return m_i64FreeDriveSpace_MSU32;}
	public void setFreeDriveSpace_MSU32(long i64FreeDriveSpace_MSU32) {
		m_i64FreeDriveSpace_MSU32 = i64FreeDriveSpace_MSU32;}

	/** Free Space in the Drive (Bytes), least significant 32 bits */
	public long getFreeDriveSpace_LSU32() {
		return m_i64FreeDriveSpace_LSU32;}
	public void setFreeDriveSpace_LSU32(long i64FreeDriveSpace_LSU32) {
		m_i64FreeDriveSpace_LSU32 = i64FreeDriveSpace_LSU32;}

	/**
	 * Writes the IID, then each field in exactly the order deserialize reads them, then the
	 * base-class data, so the two lists must change together. If each writeUn puts out n bits, the
	 * part written here is 52 bytes: nine U32 (36), five U16 (10) and six U8 (6). Failures
	 * propagate unwrapped, unlike in serialize_ex.
	 */
	public void serialize(ByteBuffer stream)
	{
		util.hgprotocol.HGUtil.writeU32(stream, getIID());
		util.hgprotocol.HGUtil.writeU32(stream, getConfigurationID());
		util.hgprotocol.HGUtil.writeU32(stream, getUpdateTime());
		util.hgprotocol.HGUtil.writeU32(stream, getSystemFreeHeap());
		util.hgprotocol.HGUtil.writeU16(stream, getOOBTunerSNR());
		util.hgprotocol.HGUtil.writeU16(stream, getOOBCarrierLockLostCounter());
		util.hgprotocol.HGUtil.writeU32(stream, getOOBFrequencyHz());
		util.hgprotocol.HGUtil.writeU8(stream, getOOBHuntMode());
		util.hgprotocol.HGUtil.writeU8(stream, getDataState());
		util.hgprotocol.HGUtil.writeU8(stream, getEMMState());
		util.hgprotocol.HGUtil.writeU8(stream, getSoftPowerState());
		util.hgprotocol.HGUtil.writeU16(stream, getTunerSNR());
		util.hgprotocol.HGUtil.writeU8(stream, getModulationMode());
		util.hgprotocol.HGUtil.writeU8(stream, getReserved());
		util.hgprotocol.HGUtil.writeU16(stream, getShortTermFECErrorCount());
		util.hgprotocol.HGUtil.writeU16(stream, getLongTermFECErrorCount());
		util.hgprotocol.HGUtil.writeU32(stream, getTunerFrequencyHz());
		util.hgprotocol.HGUtil.writeU32(stream, getFrequencyHz());
		util.hgprotocol.HGUtil.writeU32(stream, getFreeDriveSpace_MSU32());
		util.hgprotocol.HGUtil.writeU32(stream, getFreeDriveSpace_LSU32());
		super.serialize(stream);
	}
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member names the step about to run so the catch block can report which field failed;
		// the first step is labelled getIID rather than by a field name.
		String s_member = "getIID";
		try {
		util.hgprotocol.HGUtil.writeU32(stream, getIID());
		s_member = "ConfigurationID";
		util.hgprotocol.HGUtil.writeU32(stream, getConfigurationID());
		s_member = "UpdateTime";
		util.hgprotocol.HGUtil.writeU32(stream, getUpdateTime());
		s_member = "SystemFreeHeap";
		util.hgprotocol.HGUtil.writeU32(stream, getSystemFreeHeap());
		s_member = "OOBTunerSNR";
		util.hgprotocol.HGUtil.writeU16(stream, getOOBTunerSNR());
		s_member = "OOBCarrierLockLostCounter";
		util.hgprotocol.HGUtil.writeU16(stream, getOOBCarrierLockLostCounter());
		s_member = "OOBFrequencyHz";
		util.hgprotocol.HGUtil.writeU32(stream, getOOBFrequencyHz());
		s_member = "OOBHuntMode";
		util.hgprotocol.HGUtil.writeU8(stream, getOOBHuntMode());
		s_member = "DataState";
		util.hgprotocol.HGUtil.writeU8(stream, getDataState());
		s_member = "EMMState";
		util.hgprotocol.HGUtil.writeU8(stream, getEMMState());
		s_member = "SoftPowerState";
		util.hgprotocol.HGUtil.writeU8(stream, getSoftPowerState());
		s_member = "TunerSNR";
		util.hgprotocol.HGUtil.writeU16(stream, getTunerSNR());
		s_member = "ModulationMode";
		util.hgprotocol.HGUtil.writeU8(stream, getModulationMode());
		s_member = "Reserved";
		util.hgprotocol.HGUtil.writeU8(stream, getReserved());
		s_member = "ShortTermFECErrorCount";
		util.hgprotocol.HGUtil.writeU16(stream, getShortTermFECErrorCount());
		s_member = "LongTermFECErrorCount";
		util.hgprotocol.HGUtil.writeU16(stream, getLongTermFECErrorCount());
		s_member = "TunerFrequencyHz";
		util.hgprotocol.HGUtil.writeU32(stream, getTunerFrequencyHz());
		s_member = "FrequencyHz";
		util.hgprotocol.HGUtil.writeU32(stream, getFrequencyHz());
		s_member = "FreeDriveSpace_MSU32";
		util.hgprotocol.HGUtil.writeU32(stream, getFreeDriveSpace_MSU32());
		s_member = "FreeDriveSpace_LSU32";
		util.hgprotocol.HGUtil.writeU32(stream, getFreeDriveSpace_LSU32());
		// A base-class failure lands in the same catch block and is wrapped again under this
		// label.
		s_member = "super.serialize_ex";
		super.serialize_ex(stream);
		} catch (Exception e) {
			// The message reads like "HG_MOTDynamicDiagnostic_1_0.TunerSNR: " plus the exception
			// text, followed by a newline and the full stack trace.
			String msg = "HG_MOTDynamicDiagnostic_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			util.AppLog.instance().warnMsg(null, HG_MOTDynamicDiagnostic_1_0.class,
			    "serialize_ex", msg);
			// The new exception carries the stream and the message but not the caught exception as
			// cause, so the stack trace survives only inside the message text.
			throw new HGBadFormatException(stream, msg);
		}
	}
	/**
	 * No IID is read here, so the stream must already sit just past it. Fields are set one by one,
	 * so when a read fails the earlier fields already hold new values and the later ones keep
	 * whatever they had before.
	 */
	public void deserialize(ByteBuffer stream)
	throws util.hgprotocol.HGBadFormatException
	{
		try {
			setConfigurationID( util.hgprotocol.HGUtil.readU32(stream) );
			setUpdateTime( util.hgprotocol.HGUtil.readU32(stream) );
			setSystemFreeHeap( util.hgprotocol.HGUtil.readU32(stream) );
			setOOBTunerSNR( util.hgprotocol.HGUtil.readU16(stream) );
			setOOBCarrierLockLostCounter( util.hgprotocol.HGUtil.readU16(stream) );
			setOOBFrequencyHz( util.hgprotocol.HGUtil.readU32(stream) );
			setOOBHuntMode( util.hgprotocol.HGUtil.readU8(stream) );
			setDataState( util.hgprotocol.HGUtil.readU8(stream) );
			setEMMState( util.hgprotocol.HGUtil.readU8(stream) );
			setSoftPowerState( util.hgprotocol.HGUtil.readU8(stream) );
			setTunerSNR( util.hgprotocol.HGUtil.readU16(stream) );
			setModulationMode( util.hgprotocol.HGUtil.readU8(stream) );
			setReserved( util.hgprotocol.HGUtil.readU8(stream) );
			setShortTermFECErrorCount( util.hgprotocol.HGUtil.readU16(stream) );
			setLongTermFECErrorCount( util.hgprotocol.HGUtil.readU16(stream) );
			setTunerFrequencyHz( util.hgprotocol.HGUtil.readU32(stream) );
			setFrequencyHz( util.hgprotocol.HGUtil.readU32(stream) );
			setFreeDriveSpace_MSU32( util.hgprotocol.HGUtil.readU32(stream) );
			setFreeDriveSpace_LSU32( util.hgprotocol.HGUtil.readU32(stream) );
			super.deserialize(stream);
		} catch (RuntimeException x1) {
			AppLog.instance().warnMsg(null, this.getClass(),
					"deserialize", "Caught exception: " + x1);
			// Only RuntimeExceptions are wrapped, and the original is kept as cause; an
			// HGBadFormatException from super.deserialize passes through untouched unless it is
			// itself a RuntimeException.
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}
	/** Object IID of IID_HT_MOT_DynamicDiagnostic_1_0 */
	public HG_MOTDynamicDiagnostic_1_0() { super(196820L); }

	/**
	 * Builds the same text that dump logs, from the getters in wire order and without the IID
	 * value; the prefix is the IID's name, not the class name. A field added to the layout has to
	 * be added to both strings.
	 */
	public String dumpString()
	{
		String retval = "IID_HT_MOT_DynamicDiagnostic_1_0 ConfigurationID="+getConfigurationID()+" UpdateTime="+getUpdateTime()+" SystemFreeHeap="+getSystemFreeHeap()+" OOBTunerSNR="+getOOBTunerSNR()+" OOBCarrierLockLostCounter="+getOOBCarrierLockLostCounter()+" OOBFrequencyHz="+getOOBFrequencyHz()+" OOBHuntMode="+getOOBHuntMode()+" DataState="+getDataState()+" EMMState="+getEMMState()+" SoftPowerState="+getSoftPowerState()+" TunerSNR="+getTunerSNR()+" ModulationMode="+getModulationMode()+" Reserved="+getReserved()+" ShortTermFECErrorCount="+getShortTermFECErrorCount()+" LongTermFECErrorCount="+getLongTermFECErrorCount()+" TunerFrequencyHz="+getTunerFrequencyHz()+" FrequencyHz="+getFrequencyHz()+" FreeDriveSpace_MSU32="+getFreeDriveSpace_MSU32()+" FreeDriveSpace_LSU32="+getFreeDriveSpace_LSU32();
		return(retval);
	}
	public void dump()
	{
		// Sends the text to AppLog at debug level instead of returning it.
		util.AppLog.instance().debugMsg(null, this.getClass(),
			"dump", "IID_HT_MOT_DynamicDiagnostic_1_0 ConfigurationID="+getConfigurationID()+" UpdateTime="+getUpdateTime()+" SystemFreeHeap="+getSystemFreeHeap()+" OOBTunerSNR="+getOOBTunerSNR()+" OOBCarrierLockLostCounter="+getOOBCarrierLockLostCounter()+" OOBFrequencyHz="+getOOBFrequencyHz()+" OOBHuntMode="+getOOBHuntMode()+" DataState="+getDataState()+" EMMState="+getEMMState()+" SoftPowerState="+getSoftPowerState()+" TunerSNR="+getTunerSNR()+" ModulationMode="+getModulationMode()+" Reserved="+getReserved()+" ShortTermFECErrorCount="+getShortTermFECErrorCount()+" LongTermFECErrorCount="+getLongTermFECErrorCount()+" TunerFrequencyHz="+getTunerFrequencyHz()+" FrequencyHz="+getFrequencyHz()+" FreeDriveSpace_MSU32="+getFreeDriveSpace_MSU32()+" FreeDriveSpace_LSU32="+getFreeDriveSpace_LSU32());
	}
}
