/*
 * Holds the fields of a trigger message and converts them to and from a ByteBuffer in a fixed
 * order: the IID, two 32-bit IDs, two 16-bit values and a length-prefixed module name, followed by
 * whatever the base class writes. serialize and serialize_ex write the same bytes. serialize_ex
 * also logs any failure together with the field being written, then rethrows it as
 * HGBadFormatException. deserialize reads the same order but skips the IID, so the stream must
 * already be positioned just past it. dumpString and dump render the same field list, and dump
 * sends it to the debug log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_EtvTrigger_1_0 extends HGObjectBase
{
	public long getPromotionID()
	{
		return m_i64PromotionID;
	}
	public void setPromotionID(long i64PromotionID)
	{
		m_i64PromotionID = i64PromotionID;
	}

	public long getPromotionCorrelationID()
	{
		return m_i64PromotionCorrelationID;
	}
	public void setPromotionCorrelationID(long i64PromotionCorrelationID)
	{
		m_i64PromotionCorrelationID = i64PromotionCorrelationID;
	}
	
	
	public int getTriggerType()
	{
		return m_i32TriggerType;
	}
	public void setTriggerType(int i32TriggerType)
	{
		m_i32TriggerType = i32TriggerType;
	}

	public int getServiceID()
	{
		return m_i32ServiceID;
	}
	public void setServiceID(int i32ServiceID)
	{
		m_i32ServiceID = i32ServiceID;
	}
	
	public String getModuleName()
	{
		return m_strModuleName;
	}
	public void setModuleName(String strModuleName)
	{
		m_strModuleName = strModuleName;
	}
	
	/**
	 * Writes without any error handling, so an exception from HGUtil or the base class reaches the
	 * caller unchanged; keep the field order identical to serialize_ex and deserialize, since the
	 * reader takes these bytes purely by position.
	 */
	public void serialize(ByteBuffer stream)
	{
		                              // Offset: 0 - 3
		HGUtil.writeU32 (stream, getIID());            // 4 bytes
		                              // Offset: 4 - 7
		HGUtil.writeU32 (stream, getPromotionID()); // 4 bytes
		                              // Offset: 8 - B
		HGUtil.writeU32 (stream, getPromotionCorrelationID());
		                              // Offset: C - D
		HGUtil.writeU16 (stream, getTriggerType());    // 2 bytes (one parameter)
		                              // Offset: E - F
		HGUtil.writeU16 (stream, getServiceID());      // 2 bytes (one parameter)
		                              // Offset: 10 - 13
		HGUtil.writeLONGSTRING (stream, getModuleName());// length of pathname (= 4 bytes) + pathname bytes
		
		
		super.serialize (stream);
	}

	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member is updated before each write so that the logged message names the field that
		// failed; for example, a failure while writing the module name string is reported as
		// HG_EtvTrigger_1_0.ModuleName.
		String s_member      = "getIID";

		try
		{
			HGUtil.writeU32 (stream, getIID());
			s_member = "PromotionID";
			HGUtil.writeU32 (stream, getPromotionID());
			s_member = "PromotionCorrelationID";
			HGUtil.writeU32 (stream, getPromotionCorrelationID());
			s_member = "TriggerType";
			HGUtil.writeU16 (stream, getTriggerType());
			s_member = "ServiceID";
			HGUtil.writeU16 (stream, getServiceID());
			s_member = "ModuleName";
			HGUtil.writeLONGSTRING (stream, getModuleName());
			s_member = "super.serialize_ex";
			super.serialize_ex (stream);
		}
		catch (Exception e)
		{
			String	msg  = "HG_EtvTrigger_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			AppLog.instance().warnMsg (null, HG_EtvTrigger_1_0.class, "serialize_ex", msg);
			throw  new HGBadFormatException (stream, msg);
		}
	}
	
	
	
	/**
	 * Starts at PromotionID, because unlike the writers it does not consume the IID. Only
	 * RuntimeExceptions are caught here, logged and rewrapped as HGBadFormatException with the
	 * original as cause.
	 */
	public void deserialize (ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			setPromotionID (HGUtil.readU32(stream));
			setPromotionCorrelationID (HGUtil.readU32(stream));
			
			setTriggerType (HGUtil.readU16(stream));
			setServiceID (HGUtil.readU16(stream));
		
			setModuleName (HGUtil.readLONGSTRING (stream));
			
			// The base class part comes last, after the module name, which matches where both
			// writers append it.
			super.deserialize (stream);
		}
		catch  (RuntimeException e)
		{
			AppLog.instance().warnMsg (null, getClass(), "deserialize", "Caught exception: " + e);
			throw  new HGBadFormatException (stream, e.getMessage(), e);
		}
	}
	



	/**
	 * Constructor.
	 */
	public HG_EtvTrigger_1_0 ()
	{
		super (196785);
	}

	
	//===============================================================
		/**
		 * Create a suitable dump string
		 */
	 //---------------------------------------------------------------
		public String dumpString ()
		{
			String retval = "IID_HT_EtvTrigger_1_0 ";
			retval += " PromotionID=" + getPromotionID();
			retval += " PromotionCorrelationID=" + getPromotionCorrelationID();
			retval += " TriggerType=" + getTriggerType();
			retval += " ServiceID=" + getServiceID();
			retval += " ModuleName=" + getModuleName();
			
			return  retval;
		}

		
	
	//===============================================================
		/**
		 * Log a dump of ourself on 'debug' loglevel
		 */
	 //---------------------------------------------------------------
		public void dump ()
		{
			// Builds the same text as dumpString but sends it to the debug log instead of
			// returning it.
			AppLog.instance().debugMsg (null, getClass(), "dump",
					"IID_HT_EtvTrigger_1_0  PromotionID=" + getPromotionID()
					+ " PromotionCorrelationID=" + getPromotionCorrelationID()
					+ " TriggerType=" + getTriggerType()
					+ " ServiceID=" + getServiceID()
					+ " ModuleName=" + getModuleName());
		}
	
	
	private long   m_i64PromotionID            = -1;
	private long   m_i64PromotionCorrelationID = -1;
	private int    m_i32TriggerType            = 0xFFFF;
	private int    m_i32ServiceID              = 0xFFFF;
	private String m_strModuleName             = "";
	
	
}
