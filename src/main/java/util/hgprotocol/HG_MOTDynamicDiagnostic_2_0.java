/*
 * Holds one dynamic diagnostic record and converts it to and from a ByteBuffer in a fixed field
 * order. serialize_ex writes the IID, then the fixed-width fields, then the variable-length
 * AdZoneIDList, then calls HGUtil.alignTo4, and finally hands the stream to the base class.
 * deserialize_ex reads the same fields back in the same order but starts at ConfigurationID, so
 * the caller must already have consumed the 4-byte IID. Both paths keep the name of the member in
 * progress, so a failure is logged and rethrown as HGBadFormatException naming that field. dump_ex
 * renders every field except the IID as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_MOTDynamicDiagnostic_2_0 extends HGObjectBase
{
	public HG_MOTDynamicDiagnostic_2_0()
	{
		super(196842L);
	}

	/* Fixed Part */
	public static final int BUFFER_POS_IID                      = 0;
   /**
    * Each BUFFER_POS_ value is the byte offset of a field from the start of the record. It is the
    * previous offset plus the previous field's wire width, matching the writeU32/U16/U8 calls in
    * serialize_ex. Traced from IID at 0: ConfigurationID 4, UpdateTime 8, SystemFreeHeap 12,
    * OOBTunerSNR 16, OOBCarrierLockLostCounter 18, OOBFrequencyHz 20, the four one-byte fields at
    * 24 to 27, TunerSNR 28. Adding or widening a field shifts every later offset.
    */
   public static final int BUFFER_POS_ConfigurationID           = 4+BUFFER_POS_IID;
   public static final int BUFFER_POS_UpdateTime                = 4+BUFFER_POS_ConfigurationID;
   public static final int BUFFER_POS_SystemFreeHeap            = 4+BUFFER_POS_UpdateTime;
   public static final int BUFFER_POS_OOBTunerSNR               = 4+BUFFER_POS_SystemFreeHeap;
   public static final int BUFFER_POS_OOBCarrierLockLostCounter = 2+BUFFER_POS_OOBTunerSNR;
   public static final int BUFFER_POS_OOBFrequencyHz            = 2+BUFFER_POS_OOBCarrierLockLostCounter;
   public static final int BUFFER_POS_OOBHuntMode               = 4+BUFFER_POS_OOBFrequencyHz;
   public static final int BUFFER_POS_DataState                 = 1+BUFFER_POS_OOBHuntMode;
   public static final int BUFFER_POS_EMMState                  = 1+BUFFER_POS_DataState;
   public static final int BUFFER_POS_SoftPowerState            = 1+BUFFER_POS_EMMState;
   public static final int BUFFER_POS_TunerSNR                  = 1+BUFFER_POS_SoftPowerState;
   public static final int BUFFER_POS_ModulationMode            = 2+BUFFER_POS_TunerSNR;
   public static final int BUFFER_POS_Reserved                  = 1+BUFFER_POS_ModulationMode;
   public static final int BUFFER_POS_ShortTermFECErrorCount    = 1+BUFFER_POS_Reserved;
   public static final int BUFFER_POS_LongTermFECErrorCount     = 2+BUFFER_POS_ShortTermFECErrorCount;
   public static final int BUFFER_POS_TunerFrequencyHz          = 2+BUFFER_POS_LongTermFECErrorCount;
   public static final int BUFFER_POS_FrequencyHz               = 4+BUFFER_POS_TunerFrequencyHz;
   public static final int BUFFER_POS_FreeDriveSpace_MSU32      = 4+BUFFER_POS_FrequencyHz;
   /**
    * Continuing the trace: ModulationMode 30, Reserved 31, ShortTermFECErrorCount 32,
    * LongTermFECErrorCount 34, TunerFrequencyHz 36, FrequencyHz 40, FreeDriveSpace_MSU32 44 and
    * this one 48. That puts AdZoneIDList at 52, so the fixed part, IID included, is 52 bytes. Only
    * the start of the list gets an offset, because its length varies.
    */
   public static final int BUFFER_POS_FreeDriveSpace_LSU32      = 4+BUFFER_POS_FreeDriveSpace_MSU32;
//--start list
   public static final int BUFFER_POS_AdZoneIDList              = 4+BUFFER_POS_FreeDriveSpace_LSU32;
	
	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		int i = 0;
		stream.position();
		
		// s_member starts at "IID" and is reassigned just before each write. When an exception
		// leaves the try block, it still names the member whose write failed. For example, a
		// failure while writing TunerFrequencyHz gives a message starting
		// "HG_MOTDynamicDiagnostic_2_0.TunerFrequencyHz: ".
		String s_member = "IID";

		// The write order must stay identical to the read order in deserialize_ex and to the
		// BUFFER_POS_ offsets. U32 values come from long getters, U16 values from int getters and
		// U8 values from short getters, so each Java type can hold the field's full unsigned
		// range.
		try 
		{
			/* Serialize Base Types */
			HGUtil.writeU32(stream,getIID());
			s_member   = "ConfigurationID";
			HGUtil.writeU32(stream,getConfigurationID());
			s_member   = "UpdateTime";
			HGUtil.writeU32(stream,getUpdateTime());
			s_member   = "SystemFreeHeap";
			HGUtil.writeU32(stream,getSystemFreeHeap());
			
			// The OOB block is 2+2+4+1+1+1+1 = 12 bytes, filling offsets 16 to 27.
			s_member   = "OOBTunerSNR";
			HGUtil.writeU16(stream,getOOBTunerSNR());
			s_member   = "OOBCarrierLockLostCounter";
			HGUtil.writeU16(stream,getOOBCarrierLockLostCounter());
			s_member   = "OOBFrequencyHz"; 
			HGUtil.writeU32(stream,getOOBFrequencyHz());
			s_member   = "OOBHuntMode";
			HGUtil.writeU8(stream,getOOBHuntMode());
			s_member   = "DataState";
			HGUtil.writeU8(stream,getDataState());
			s_member   = "EMMState";
			HGUtil.writeU8(stream,getEMMState());
			s_member   = "SoftPowerState";
			HGUtil.writeU8(stream,getSoftPowerState());
			
			// TunerSNR, ModulationMode and Reserved take 2+1+1 bytes, which keeps the next U16 at
			// offset 32.
			s_member   = "TunerSNR";
			HGUtil.writeU16(stream,getTunerSNR());
			s_member   = "ModulationMode";
			HGUtil.writeU8(stream,getModulationMode());
			s_member   = "Reserved";
			HGUtil.writeU8(stream,getReserved());
			s_member   = "ShortTermFECErrorCount";
			HGUtil.writeU16(stream,this.getShortTermFECErrorCount());
			s_member   = "LongTermFECErrorCount";
			HGUtil.writeU16(stream,this.getLongTermFECErrorCount());
			s_member   = "TunerFrequencyHz";
			HGUtil.writeU32(stream,getTunerFrequencyHz());
			s_member   = "FrequencyHz";
			HGUtil.writeU32(stream,getFrequencyHz());
			// Free drive space goes out as two separate U32 values, the MSU32 field first, at
			// offsets 44 and 48.
			s_member   = "FreeDriveSpace_MSU32";
			HGUtil.writeU32(stream,getFreeDriveSpace_MSU32());
			s_member   = "FreeDriveSpace_LSU32";
			HGUtil.writeU32(stream,getFreeDriveSpace_LSU32());
			
			// AdZoneIDList is the only variable-length member, so it comes after every field that
			// has a fixed offset. alignTo4 runs right after it, before the base-class data is
			// written.
			s_member   = "AdZoneIDList";
			HGUtil.writeLONGSTRING(stream,getAdZoneIDList());
			HGUtil.alignTo4(stream);
			
			// Base-class data is written last, after this class's fields. deserialize_ex also
			// calls super.deserialize last, so the two orders must change together.
			s_member   = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception x1) {
			// The message holds the class name, the member in progress, the exception text and its
			// full stack trace. It is logged as a warning and then carried, together with the
			// stream, by the HGBadFormatException thrown to the caller.
			String msg = "HG_MOTDynamicDiagnostic_2_0." +s_member+ ": " +x1.toString();
			StringWriter stackTrace = new StringWriter();
			x1.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" +stackTrace;
			(AppLog.instance()).warnMsg(null, HG_MOTDynamicDiagnostic_2_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream,msg);
		}
	}
	
	@Override
	public void serialize(ByteBuffer stream)
	{
		// serialize_ex has already logged any error, which is passed on to the caller as an
		// unchecked exception.
		try {
			serialize_ex(stream);
		}
		catch(Exception e) { throw new IllegalArgumentException(e.toString(), e); }
	}
	
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try {
			// deserialize_ex declares only HGBadFormatException, and it is rethrown unchanged, so
			// calling deserialize behaves like calling deserialize_ex directly.
			deserialize_ex(stream);
		}
		catch(HGBadFormatException e) {
			throw e;
		}
	}

	/**
	 * Reads the fields in the order serialize_ex writes them, minus the IID, so the stream must
	 * sit just after the IID, at BUFFER_POS_ConfigurationID relative to the record start. Each
	 * value goes straight into its setter. A failure partway through therefore leaves the earlier
	 * fields updated and the later ones at their previous values.
	 */
	public void deserialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		int i = 0;
		int baseposition = stream.position() -4; //Skip IID
		// s_member starts empty and is set to each field's name before that field is read. If a
		// read fails, the warning and the exception start with
		// "HG_MOTDynamicDiagnostic_2_0.<field>: ".
		String s_member = "";
		
		try {
			s_member = "ConfigurationID";
			setConfigurationID(HGUtil.readU32(stream));
			s_member = "UpdateTime";
			setUpdateTime(HGUtil.readU32(stream));
			s_member = "SystemFreeHeap";
			setSystemFreeHeap(HGUtil.readU32(stream));
			
			s_member = "OOBTunerSNR";
			setOOBTunerSNR(HGUtil.readU16(stream));
			s_member = "OOBCarrierLockLostCounter";
			setOOBCarrierLockLostCounter(HGUtil.readU16(stream));
			s_member = "OOBFrequencyHz";
			setOOBFrequencyHz(HGUtil.readU32(stream));
			s_member = "OOBHuntMode";
			setOOBHuntMode(HGUtil.readU8(stream));
			s_member = "DataState";
			setDataState(HGUtil.readU8(stream));
			s_member = "EMMState";
			setEMMState(HGUtil.readU8(stream));
			s_member = "SoftPowerState";
			setSoftPowerState(HGUtil.readU8(stream));
			
			s_member = "TunerSNR";
			setTunerSNR(HGUtil.readU16(stream));
			s_member = "ModulationMode";
			setModulationMode(HGUtil.readU8(stream));
			s_member = "Reserved";
			setReserved(HGUtil.readU8(stream));
			
			s_member = "ShortTermFECErrorCount";
			setShortTermFECErrorCount(HGUtil.readU16(stream));
			s_member = "LongTermFECErrorCount";
			setLongTermFECErrorCount(HGUtil.readU16(stream));
			s_member = "TunerFrequencyHz";
			setTunerFrequencyHz(HGUtil.readU32(stream));
			s_member = "FrequencyHz";
			setFrequencyHz(HGUtil.readU32(stream));
			s_member = "FreeDriveSpace_MSU32";
			setFreeDriveSpace_MSU32(HGUtil.readU32(stream));
			s_member = "FreeDriveSpace_LSU32";
			setFreeDriveSpace_LSU32(HGUtil.readU32(stream));
			
			s_member = "AdZoneIDList";
			setAdZoneIDList(HGUtil.readLONGSTRING(stream));
			
			s_member = "super.deserialize(stream)";
			super.deserialize(stream);
		}
		catch(Exception x1) {
			String msg = "HG_MOTDynamicDiagnostic_2_0." +s_member+ ": " +x1.toString();
			StringWriter stackTrace = new StringWriter();
			x1.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" +stackTrace;
			(AppLog.instance()).warnMsg(null, HG_MOTDynamicDiagnostic_2_0.class, "deserialize_ex", msg);
			throw new HGBadFormatException(stream,msg);
		}
	}

	/**
	 * Returns the text without logging it, because dump_ex logs only when it is given a sender
	 * class.
	 */
	public String dump(String prefix)
	{
		return dump_ex(prefix,null);
	}
	
	/**
	 * Logs the text at debug level under the caller's class and discards the returned string.
	 */
	public void dump(String prefix, Class sendersClass)
	{
		dump_ex(prefix,sendersClass);
	}
	/**
	 * Builds "prefix=( name=value ... )" from every getter except the IID, in wire order. For a
	 * new object and prefix "d", the text starts "d=( ConfigurationID=-1 UpdateTime=-1
	 * SystemFreeHeap=-1 OOBTunerSNR=65535" and ends " AdZoneIDList=)", because the list defaults
	 * to an empty string.
	 */
	public String dump_ex(String prefix,Class sendersClass)
	{
		int    i = 0;
		int    arraylen = 0;
		String retval = prefix+"=(";
		String recorddump = "";
		
		retval = retval + " ConfigurationID="     + getConfigurationID();
		retval = retval + " UpdateTime="          + getUpdateTime();
		retval = retval + " SystemFreeHeap="      + getSystemFreeHeap();
		
		retval = retval + " OOBTunerSNR="               + getOOBTunerSNR();
		retval = retval + " OOBCarrierLockLostCounter=" + getOOBCarrierLockLostCounter();
		retval = retval + " OOBFrequencyHz="            + getOOBFrequencyHz();
		retval = retval + " OOBHuntMode="               + getOOBHuntMode();
		retval = retval + " DataState="                 + getDataState();
		retval = retval + " EMMState="                  + getEMMState();
		retval = retval + " SoftPowerState="            + getSoftPowerState();
		
		retval = retval + " TunerSNR="                  + getTunerSNR();
		retval = retval + " ModulationMode="            + getModulationMode();
		retval = retval + " Reserved="                  + getReserved();
		retval = retval + " ShortTermFECErrorCount="    + getShortTermFECErrorCount();
		retval = retval + " LongTermFECErrorCount="     + getLongTermFECErrorCount();
		retval = retval + " TunerFrequencyHz="          + getTunerFrequencyHz();
		retval = retval + " FrequencyHz="               + getFrequencyHz();
		retval = retval + " FreeDriveSpace_MSU32="      + getFreeDriveSpace_MSU32();
		retval = retval + " FreeDriveSpace_LSU32="      + getFreeDriveSpace_LSU32();
		
		retval = retval + " AdZoneIDList="              + getAdZoneIDList();
		
		retval = retval +")";

      // With a null sender class nothing is logged, but the string is returned either way.
      if (null != sendersClass) {
		  (AppLog.instance()).debugMsg(null,sendersClass,"dump_ex",retval);
      }

		retval = retval + recorddump;
		
		return(retval);
	}
	
	/**
	  Get ConfigurationID
	*/
	public long getConfigurationID()
	{
		return m_i64ConfigurationID;
	}
	/**
	  Set ConfigurationID
	  @param i64ConfigurationID ConfigurationID
	*/
	public void setConfigurationID(long i64ConfigurationID)
	{
		m_i64ConfigurationID = i64ConfigurationID;
	}
	
	/**
	  Get UpdateTime
	*/
	public long getUpdateTime()
	{
		return m_i64UpdateTime;
	}
	/**
	  Set UpdateTime
	  @param i64UpdateTime UpdateTime
	*/
	public void setUpdateTime(long i64UpdateTime)
	{
		m_i64UpdateTime = i64UpdateTime;
	}
	
	/**
	  Get SystemFreeHeap
	*/
	public long getSystemFreeHeap()
	{
		return m_i64SystemFreeHeap;
	}
	/**
	  Set SystemFreeHeap
	  @param i64SystemFreeHeap SystemFreeHeap
	*/
	public void setSystemFreeHeap(long i64SystemFreeHeap)
	{
		m_i64SystemFreeHeap = i64SystemFreeHeap;
	}
	
	// OOBTunerSNR
	/**
	  Get OOBTunerSNR
	*/
	public int getOOBTunerSNR()
	{
		return m_i32OOBTunerSNR;
	}
	/**
	  Set OOBTunerSNR
	  @param i32OOBTunerSNR OOBTunerSNR
	*/
	public void setOOBTunerSNR(int i32OOBTunerSNR)
	{
		// Setters store the value without any range check. Keeping it within the field's wire
		// width, for example 0 to 65535 for this U16 field, is up to the caller.
		m_i32OOBTunerSNR = i32OOBTunerSNR;
	}

	// OOBCarrierLockLostCounter
	/**
	  Get OOBCarrierLockLostCounter
	*/
	public int getOOBCarrierLockLostCounter()
	{
		return m_i32OOBCarrierLockLostCounter;
	}
	/**
	  Set OOBCarrierLockLostCounter
	  @param i32OOBCarrierLockLostCounter OOBCarrierLockLostCounter
	*/
	public void setOOBCarrierLockLostCounter(int i32OOBCarrierLockLostCounter)
	{
		m_i32OOBCarrierLockLostCounter = i32OOBCarrierLockLostCounter;
	}

	// OOBFrequencyHz
	/**
	  Get OOBFrequencyHz
	*/
	public long getOOBFrequencyHz()
	{
		return m_i64OOBFrequencyHz;
	}
	/**
	  Set OOBFrequencyHz
	  @param i64OOBFrequencyHz OOBFrequencyHz
	*/
	public void setOOBFrequencyHz(long i64OOBFrequencyHz)
	{
		m_i64OOBFrequencyHz = i64OOBFrequencyHz;
	}
	
	// OOBHuntMode
	/**
	  Get OOBHuntMode
	*/
	public short getOOBHuntMode()
	{
		return m_i16OOBHuntMode;
	}
	/**
	  Set OOBHuntMode
	  @param i16OOBHuntMode OOBHuntMode
	*/
	public void setOOBHuntMode(short i16OOBHuntMode)
	{
		m_i16OOBHuntMode = i16OOBHuntMode;
	}
	
	// DataState
	/**
	  Get DataState
	*/
	public short getDataState()
	{
		return m_i16DataState;
	}
	/**
	  Set DataState
	  @param i16DataState DataState
	*/
	public void setDataState(short i16DataState)
	{
		m_i16DataState = i16DataState;
	}

	// EMMState
	/**
	  Get EMMState
	*/
	public short getEMMState()
	{
		return m_i16EMMState;
	}
	/**
	  Set EMMState
	  @param i16EMMState EMMState
	*/
	public void setEMMState(short i16EMMState)
	{
		m_i16EMMState = i16EMMState;
	}

   // SoftPowerState
   /**
     Get SoftPowerState
   */
   public short getSoftPowerState()
   {
      return m_i16SoftPowerState;
   }
   /**
     Set SoftPowerState
     @param i16SoftPowerState SoftPowerState
   */
   public void setSoftPowerState(short i16SoftPowerState)
   {
      m_i16SoftPowerState = i16SoftPowerState;
   }

	
	// TunerSNR
	/**
	  Get TunerSNR
	*/
	public int getTunerSNR()
	{
		return m_i32TunerSNR;
	}
	/**
	  Set TunerSNR
	  @param i32TunerSNR TunerSNR
	*/
	public void setTunerSNR(int i32TunerSNR)
	{
		m_i32TunerSNR = i32TunerSNR;
	}
	
	// ModulationMode
	/**
	  Get ModulationMode
	*/
	public short getModulationMode()
	{
		return m_i16ModulationMode;
	}
	/**
	  Set ModulationMode
	  @param i16ModulationMode ModulationMode
	*/
	public void setModulationMode(short i16ModulationMode)
	{
		m_i16ModulationMode = i16ModulationMode;
	}
	
	// Reserved
	/**
	  Get Reserved
	*/
	public short getReserved()
	{
		return m_i16Reserved;
	}
	/**
	  Set Reserved
	  @param i16Reserved Reserved
	*/
	public void setReserved(short i16Reserved)
	{
		m_i16Reserved = i16Reserved;
	}
	
	// ShortTermFECErrorCount
	/**
	  Get ShortTermFECErrorCount
	*/
	public int getShortTermFECErrorCount()
	{
		return m_i32ShortTermFECErrorCount;
	}
	/**
	  Set ShortTermFECErrorCount
	  @param i32ShortTermFECErrorCount ShortTermFECErrorCount
	*/
	public void setShortTermFECErrorCount(int i32ShortTermFECErrorCount)
	{
		m_i32ShortTermFECErrorCount = i32ShortTermFECErrorCount;
	}
	
	// LongTermFECErrorCount
	/**
	  Get LongTermFECErrorCount
	*/
	public int getLongTermFECErrorCount()
	{
		return m_i32LongTermFECErrorCount;
	}
	/**
	  Set LongTermFECErrorCount
	  @param i32LongTermFECErrorCount LongTermFECErrorCount
	*/
	public void setLongTermFECErrorCount(int i32LongTermFECErrorCount)
	{
		m_i32LongTermFECErrorCount = i32LongTermFECErrorCount;
	}
	
	// TunerFrequencyHz
	/**
	  Get TunerFrequencyHz
	*/
	public long getTunerFrequencyHz()
	{
		return m_i64TunerFrequencyHz;
	}
	/**
	  Set TunerFrequencyHz
	  @param i64TunerFrequencyHz TunerFrequencyHz
	*/
	public void setTunerFrequencyHz(long i64TunerFrequencyHz)
	{
		m_i64TunerFrequencyHz = i64TunerFrequencyHz;
	}
	
	// FrequencyHz
	/**
	  Get FrequencyHz
	*/
	public long getFrequencyHz()
	{
		return m_i64FrequencyHz;
	}
	/**
	  Set FrequencyHz
	  @param i64FrequencyHz FrequencyHz
	*/
	public void setFrequencyHz(long i64FrequencyHz)
	{
		m_i64FrequencyHz = i64FrequencyHz;
	}
	
	// FreeDriveSpace_MSU32
	/**
	  Get FreeDriveSpace_MSU32
	*/
	public long getFreeDriveSpace_MSU32()
	{
		return m_i64FreeDriveSpace_MSU32;
	}
	/**
	  Set FreeDriveSpace_MSU32
	  @param i64FreeDriveSpace_MSU32 FreeDriveSpace_MSU32
	*/
	public void setFreeDriveSpace_MSU32(long i64FreeDriveSpace_MSU32)
	{
		m_i64FreeDriveSpace_MSU32 = i64FreeDriveSpace_MSU32;
	}

	// FreeDriveSpace_LSU32
	/**
    Get FreeDriveSpace_LSU32
    */
    public long getFreeDriveSpace_LSU32()
    {
    	return m_i64FreeDriveSpace_LSU32;
    }
    /**
      Set FreeDriveSpace_LSU32
      @param i64FreeDriveSpace_LSU32 FreeDriveSpace_LSU32
    */
    public void setFreeDriveSpace_LSU32(long i64FreeDriveSpace_LSU32)
    {
    	m_i64FreeDriveSpace_LSU32 = i64FreeDriveSpace_LSU32;
    }
    
	// AdZoneIDList
	/**
	  Get Adzone ID List
	*/
    public String getAdZoneIDList()
    {
    	return m_strAdZoneIDList;
    }
    
    /**
      Set Adzone ID List
    */
    public void setAdZoneIDList(String strAdZoneIDList)
    {
    	m_strAdZoneIDList = strAdZoneIDList;
    }
    

	/**
	 * Each field starts at a value that marks it as never set or read: -1 for the long fields
	 * carried as U32, 0xffff (65535) for int fields carried as U16, and 0xff (255) for short
	 * fields carried as U8. Each value is all ones within its field's wire width.
	 */
	private long   m_i64ConfigurationID         =-1;
	private long   m_i64UpdateTime              =-1;
	private long   m_i64SystemFreeHeap          =-1;
	// OOB
	private int    m_i32OOBTunerSNR               =0xffff;
	private int    m_i32OOBCarrierLockLostCounter =0xffff;
	private long   m_i64OOBFrequencyHz            =-1;
	private short  m_i16OOBHuntMode               =0xff;
	private short  m_i16DataState                 =0xff;
	private short  m_i16EMMState                  =0xff;
	private short  m_i16SoftPowerState            =0xff;
	
	private int   m_i32TunerSNR                =0xffff;
	private short  m_i16ModulationMode         =0xff;
	private short  m_i16Reserved               =0xff;
	private int   m_i32ShortTermFECErrorCount  =0xffff;
	private int   m_i32LongTermFECErrorCount   =0xffff;
	private long   m_i64TunerFrequencyHz       =-1;
	private long   m_i64FrequencyHz            =-1;
	/**
	 * The two free drive space halves stay as separate fields; nothing in this class combines them
	 * into one number.
	 */
	private long   m_i64FreeDriveSpace_MSU32   =-1;
	private long   m_i64FreeDriveSpace_LSU32   =-1;
	//--start list
	private String m_strAdZoneIDList           ="";
}
