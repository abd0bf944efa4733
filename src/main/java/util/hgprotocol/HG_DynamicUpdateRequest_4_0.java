package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message with IID 185 whose body is four U32 fields followed by two U16 fields, then the
 * base-class part.
 */
public class HG_DynamicUpdateRequest_4_0 extends HGObjectBase {

	private long m_i64DynamicReqExpirationTime = 0;
	private long m_i64MaxHoldoff = -1;
	private long m_i64CorrelationID = -1;
	private long m_i64Frequency = -1;
	private int m_i32Program = 65535;
	/**
	 * 65535 is the largest value a U16 field holds, so this default fills the whole field.
	 */
	private int m_i32Modulation = 65535;
	
	/**
	 @return i64 DynamicReqExpirationTime value
	*/
	public long getDynamicReqExpirationTime() {return m_i64DynamicReqExpirationTime;}
	/**
	 @param i64DynamicReqExpirationTime new DynamicReqExpirationTime value
	*/
	public void setDynamicReqExpirationTime(long i64DynamicReqExpirationTime) {m_i64DynamicReqExpirationTime = i64DynamicReqExpirationTime;}
	
	/**
	 @return i64 MaxHoldoff value
	*/
	public long getMaxHoldoff() {return m_i64MaxHoldoff;}
	/**
	 @param i64MaxHoldoff new MaxHoldoff value
	*/
	public void setMaxHoldoff(long i64MaxHoldoff) {m_i64MaxHoldoff = i64MaxHoldoff;}
	
	/**
	 @return i64 CorrelationID value
	*/
	public long getCorrelationID() {return m_i64CorrelationID;}
	/**
	 @param i64CorrelationID new CorrelationID value
	*/
	public void setCorrelationID(long i64CorrelationID) {m_i64CorrelationID = i64CorrelationID;}
	
	/**
	 @return i64 Frequency value
	*/
	public long getFrequency() {return m_i64Frequency;}
	/**
	 @param i64Frequency new Frequency value
	*/
	public void setFrequency(long i64Frequency) {m_i64Frequency = i64Frequency;}
	
	/**
	 @return i32 Program value
	*/
	public int getProgram() {return m_i32Program;}
	/**
	 @param i32Program new Program value
	*/
	public void setProgram(int i32Program) {m_i32Program = i32Program;}
	
	/**
	 @return i32 Modulation value
	*/
	public int getModulation() {return m_i32Modulation;}
	/**
	 @param i32Modulation new Modulation value
	*/
	public void setModulation(int i32Modulation) {m_i32Modulation = i32Modulation;}
	
	/**
	 * Writes the IID, then the members in the order deserialize reads them, then the base part.
	 * The body is 4+4+4+4+2+2 = 20 bytes after the 4-byte IID. Reordering any write breaks the
	 * reader.
	 */
	public void serialize(ByteBuffer stream)  {
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getDynamicReqExpirationTime());
		HGUtil.writeU32(stream, getMaxHoldoff());
		HGUtil.writeU32(stream, getCorrelationID());
		
		HGUtil.writeU32(stream, getFrequency());
		HGUtil.writeU16(stream, getProgram());
		HGUtil.writeU16(stream, getModulation());
		
		super.serialize(stream);
	}
	
	/**
	 * Writes the same layout as serialize. s_member is set before each write so that the message
	 * of the HGBadFormatException names the field that failed. Any exception, including one from
	 * the base part, is logged and wrapped.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, getIID());
			s_member = "DynamicReqExpirationTime";
			HGUtil.writeU32(stream, getDynamicReqExpirationTime());
			s_member = "MaxHoldoff";
			HGUtil.writeU32(stream, getMaxHoldoff());
			s_member = "CorrelationID";
			HGUtil.writeU32(stream, getCorrelationID());
			s_member = "Frequency";
			HGUtil.writeU32(stream, getFrequency());
			s_member = "Program";
			HGUtil.writeU16(stream, getProgram());
			s_member = "Modulation";
			HGUtil.writeU16(stream, getModulation());
			
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
			
		}  catch (Exception e) {
			String msg = "HG_DynamicUpdateRequest_4_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_DynamicUpdateRequest_4_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	/** Deserialize object from a stream.  Remember, the stream already has the IID read from it.
	@param Stream Stream to read from
	@throws HGBadFormatException If the stream cannot be read.
	*/
	public void deserialize(ByteBuffer Stream) throws HGBadFormatException {
		// The caller has already consumed the IID, so reading starts at DynamicReqExpirationTime.
		// The read order must match serialize. Only RuntimeExceptions are logged and wrapped here.
		try {
			setDynamicReqExpirationTime(HGUtil.readU32(Stream));
			setMaxHoldoff(HGUtil.readU32(Stream));
			setCorrelationID(HGUtil.readU32(Stream));
			
			setFrequency(HGUtil.readU32(Stream));
			setProgram(HGUtil.readU16(Stream));
			setModulation(HGUtil.readU16(Stream));
			
			super.deserialize(Stream);
		} catch (RuntimeException x) {
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize",
					"Caught exception: " + x);
			throw new HGBadFormatException(Stream, x.getMessage(), x);
		}
	}

	public HG_DynamicUpdateRequest_4_0()
	{
		// 185 is the IID that serialize writes first.
		super(185L);
	}

	/** string dump method for logging errors, etc..
	@return Dumps element in its entirety (except temp variables) to a string
	*/
	public String dumpString() {
		String retval =
			 "IID_HG_DynamicDeviceState_4_0"
			+ " DynamicReqExpirationTime=" + getDynamicReqExpirationTime()
			+ " MaxHoldoff=" + getMaxHoldoff()
			+ " CorrelationID=" + getCorrelationID()
			+ " Frequency=" + getFrequency()
			+ " Program=" + getProgram()
			+ " Modulation=" + getModulation();
		return retval;
	}

	/**  dump method for logging errors, etc..
	*/
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",
			 "IID_HG_DynamicDeviceState_4_0"
			+ " DynamicReqExpirationTime=" + getDynamicReqExpirationTime()
			+ " MaxHoldoff=" + getMaxHoldoff()
			+ " CorrelationID=" + getCorrelationID()
			+ " Frequency=" + getFrequency()
			+ " Program=" + getProgram()
			+ " Modulation=" + getModulation());
	}
}
