/*
 * Holds a trigger message whose body carries a scope, a trigger type, two 32-bit IDs and a
 * length-prefixed path string, and converts it to and from a ByteBuffer, with the container base
 * class writing and reading its own part after these fields. The scope travels one lower than it
 * is held: the writers put getScope() - 1 on the wire and deserialize adds 1 back. serialize_ex
 * writes the same bytes as serialize, but it logs a failure with the field name and rethrows it as
 * HGBadFormatException. deserialize expects the stream to be positioned just past the IID, which
 * it does not read.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_EtvTrigger_1_1 extends HGObjectContainer
{
	public int getTriggerType()
	{
		return m_i32TriggerType;
	}
	public void setTriggerType(int i32TriggerType)
	{
		m_i32TriggerType = i32TriggerType;
	}
	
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
	
	
	
	public String getUrlModulePathName()
	{
		return m_strUrlModulePathName;
	}
	public void setUrlModulePathName(String strUrlModulePathName)
	{
		m_strUrlModulePathName = strUrlModulePathName;
	}
	
	
	
	/**
	 * The field order differs from HG_EtvTrigger_1_0: the scope and trigger type come before the
	 * two IDs, so a reader must know which version it is decoding before taking the body. There is
	 * no exception handling here, so failures reach the caller unchanged.
	 */
	public void serialize(ByteBuffer stream)
	{
		                              // Offset: 0 - 3
		HGUtil.writeU32 (stream, getIID());         // 4 bytes
		                              // Offset: 4 - 5
		HGUtil.writeU16 (stream, getScope() - 1);   // 2 bytes
		
		                              // Offset: 6 - 7
		HGUtil.writeU16 (stream, getTriggerType()); // 2 bytes
		                              // Offset: 8 - B
		HGUtil.writeU32 (stream, getPromotionID()); // 4 bytes
		                              // Offset: C - F
		HGUtil.writeU32 (stream, getPromotionCorrelationID());
		                              // Offset: 10 - 13
		HGUtil.writeLONGSTRING (stream, getUrlModulePathName());// length of pathname (= 4 bytes) + pathname bytes
		
		super.serialize (stream);
	}
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";

		try
		{
			HGUtil.writeU32 (stream, getIID());
			// The scope is shifted down by one before writing; for example, a scope of 3 goes out
			// as 2, and deserialize turns it back into 3. s_member stays getIID for both this
			// write and the IID write.
			HGUtil.writeU16 (stream, getScope()-1);
			s_member = "TriggerType";
			HGUtil.writeU16 (stream, getTriggerType());
			s_member = "PromotionID";
			HGUtil.writeU32 (stream, getPromotionID());
			s_member = "PromotionCorrelationID";
			HGUtil.writeU32 (stream, getPromotionCorrelationID());
			s_member = "UrlModulePathName";
			HGUtil.writeLONGSTRING (stream, getUrlModulePathName());
			s_member = "super.serialize_ex";
			super.serialize_ex (stream);
		}
		catch (Exception e)
		{
			String	msg  = "HG_EtvTrigger_1_1." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			AppLog.instance().warnMsg (null, HG_EtvTrigger_1_1.class, "serialize_ex", msg);
			throw  new HGBadFormatException (stream, msg);
		}
	}
	
	
	
	public void deserialize (ByteBuffer stream) throws HGBadFormatException
	{ 
		try
		{
			// Reverses the shift the writers apply, so a wire value of 0 becomes scope 1.
			setScope(HGUtil.readU16 (stream) + 1);
			setTriggerType(HGUtil.readU16(stream));
			setPromotionID (HGUtil.readU32(stream));
			setPromotionCorrelationID (HGUtil.readU32(stream));
			
			setUrlModulePathName (HGUtil.readLONGSTRING (stream));
			
			// The container's own part is read after the path string, in the same place the
			// writers put it; RuntimeExceptions from any of these reads are logged and rewrapped
			// with the original as cause.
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
	public HG_EtvTrigger_1_1 ()
	{
		super (196786);
	}

	//---------------------------------------------------------------
	/**
	 * Create a suitable dump string
	 */
	//---------------------------------------------------------------
	public String dumpString ()
	{
		String retval = "IID_HT_EtvTrigger_1_1 ";
		retval += " Scope=" + getScope();
		retval += " TriggerType=" + getTriggerType();
		retval += " PromotionID=" + getPromotionID();
		retval += " PromotionCorrelationID=" + getPromotionCorrelationID();
		retval += " UrlModulePathName=" + getUrlModulePathName();
		
		return  retval;
	}

	
	
	//---------------------------------------------------------------
	/**
	 * Log a dump of ourself on 'debug' loglevel
	 */
	//---------------------------------------------------------------
	public void dump ()
	{
		AppLog.instance().debugMsg (null, getClass(), "dump",
				"IID_HT_EtvTrigger_1_1  Scope=" + getScope()
				+ " TriggerType=" + getTriggerType()
				+ " PromotionID=" + getPromotionID()
				+ " PromotionCorrelationID=" + getPromotionCorrelationID()
				+ " UrlModulePathName=" + getUrlModulePathName());
	}
	
	
	private int    m_i32TriggerType            = 0xFFFF;
	private long   m_i64PromotionID            = -1;
	private long   m_i64PromotionCorrelationID = -1;
	private String m_strUrlModulePathName      = "";
	
}
