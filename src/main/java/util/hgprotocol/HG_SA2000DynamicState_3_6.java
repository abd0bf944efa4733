/*
 * Holds one snapshot of 24 numeric fields and converts it to and from a ByteBuffer through HGUtil
 * 32-bit reads and writes. Every field travels in one fixed order, shared by serialize,
 * serialize_ex, deserialize and both dump methods, and the parent's data always follows. Writing
 * puts the interface ID before the fields, but deserialize starts straight at UpdateTime, so the
 * caller must already have consumed that ID. Either read or write failure is logged through AppLog
 * and rethrown as HGBadFormatException, with serialize_ex naming the field whose write failed.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Fields are plain longs with no locking or validation, so any value a setter receives is kept and
 * later written through writeU32 as it stands.
 */
public class HG_SA2000DynamicState_3_6 extends HGObjectBase
{
	/**
	 * UpdateTime starts at 0, as does SubExpires, while every other field starts at -1, so a
	 * freshly built object dumps 0 for these two and -1 for the rest.
	 */
	private long m_i64UpdateTime			= 0;
	/**
	 * The -1 defaults are only placeholders until a setter or deserialize runs; nothing in this
	 * class checks for them before writing.
	 */
	private long m_i64ConfigurationID		= -1;

	private long m_i64SystemFreeHeap		= -1;
	private long m_i64VideoFreeHeap			= -1;
	private long m_i64SystemDynamicStatus	= -1;
	private long m_i64TempBlobHeap			= -1;
	private long m_i64MsgBlobHeap			= -1;
	private long m_i64PromoBlobHeap			= -1;	
	private long m_i64CompBlobHeap			= -1;

	private long m_i64CurrentServiceID		= -1;
	private long m_i64FDCLevel				= -1;
	private long m_i64RDCLevel				= -1;
	private long m_i64TunerLevel			= -1;
	private long m_i64TunerFreq				= -1;
	private long m_i64TunerSNR				= -1;
	private long m_i64SIStatus				= -1;
	private long m_i64PowerKeyStatus		= -1;
	private long m_i64SubExpires			= 0;
	
	/**
	 * The six ISE counters close the layout and are written and read after SubExpires, in the
	 * order they are declared here.
	 */
	private long m_i64ISE_EMMCount			= -1;

	private long m_i64ISE_TimeGBAMCount		= -1;
	private long m_i64ISE_PrchGBAMCount		= -1;
	private long m_i64ISE_AppGBAMCount		= -1;
	private long m_i64ISE_ExtGBAMCount		= -1;

	private long m_i64ISE_ECMCount			= -1;
	
	/**
	 * Every getter and setter pair only reads or assigns its field, so the wire order is fixed by
	 * the serialize and deserialize bodies, not by the order of these accessors.
	 */
	public long getUpdateTime() { return m_i64UpdateTime; }
	public void setUpdateTime(long i64UpdateTime) { m_i64UpdateTime = i64UpdateTime; }

	public long getConfigurationID() { return m_i64ConfigurationID; }
	public void setConfigurationID(long i64ConfigurationID) { m_i64ConfigurationID = i64ConfigurationID; }

	public long getSystemFreeHeap() { return m_i64SystemFreeHeap; }
	public void setSystemFreeHeap(long i64SystemFreeHeap) { m_i64SystemFreeHeap = i64SystemFreeHeap; }

	public long getVideoFreeHeap() { return m_i64VideoFreeHeap; }
	public void setVideoFreeHeap(long i64VideoFreeHeap) { m_i64VideoFreeHeap = i64VideoFreeHeap; }

	public long getSystemDynamicStatus() { return m_i64SystemDynamicStatus; }
	public void setSystemDynamicStatus(long i64SystemDynamicStatus) { m_i64SystemDynamicStatus = i64SystemDynamicStatus; }

	public long getTempBlobHeap() { return m_i64TempBlobHeap; }
	public void setTempBlobHeap(long i64TempBlobHeap) { m_i64TempBlobHeap = i64TempBlobHeap; }

	public long getMsgBlobHeap() { return m_i64MsgBlobHeap; }
	public void setMsgBlobHeap(long i64MsgBlobHeap) { m_i64MsgBlobHeap = i64MsgBlobHeap; }

	public long getPromoBlobHeap() { return m_i64PromoBlobHeap; }
	public void setPromoBlobHeap(long i64PromoBlobHeap) { m_i64PromoBlobHeap = i64PromoBlobHeap; }

	public long getCompBlobHeap() { return m_i64CompBlobHeap; }
	public void setCompBlobHeap(long i64CompBlobHeap) { m_i64CompBlobHeap = i64CompBlobHeap; }

	public long getCurrentServiceID() { return m_i64CurrentServiceID; }
	public void setCurrentServiceID(long i64CurrentServiceID) { m_i64CurrentServiceID = i64CurrentServiceID; }

	public long getFDCLevel() { return m_i64FDCLevel; }
	public void setFDCLevel(long i64FDCLevel) { m_i64FDCLevel = i64FDCLevel; }

	public long getRDCLevel() { return m_i64RDCLevel; }
	public void setRDCLevel(long i64RDCLevel) { m_i64RDCLevel = i64RDCLevel; }

	public long getTunerLevel() { return m_i64TunerLevel; }
	public void setTunerLevel(long i64TunerLevel) { m_i64TunerLevel = i64TunerLevel; }

	public long getTunerFreq() { return m_i64TunerFreq; }
	public void setTunerFreq(long i64TunerFreq) { m_i64TunerFreq = i64TunerFreq; }

	public long getTunerSNR() { return m_i64TunerSNR; }
	public void setTunerSNR(long i64TunerSNR) { m_i64TunerSNR = i64TunerSNR; }

	public long getSIStatus() { return m_i64SIStatus; }
	public void setSIStatus(long i64SIStatus) { m_i64SIStatus = i64SIStatus; }

	public long getPowerKeyStatus() { return m_i64PowerKeyStatus; }
	public void setPowerKeyStatus(long i64PowerKeyStatus) { m_i64PowerKeyStatus = i64PowerKeyStatus; }

	public long getSubExpires() { return m_i64SubExpires; }
	public void setSubExpires(long i64SubExpires) { m_i64SubExpires = i64SubExpires; }

	public long getISE_EMMCount() { return m_i64ISE_EMMCount; }
	public void setISE_EMMCount(long i64ISE_EMMCount) { m_i64ISE_EMMCount = i64ISE_EMMCount; }
	

	public long getISE_TimeGBAMCount() { return m_i64ISE_TimeGBAMCount; }
	public void setISE_TimeGBAMCount(long i64ISE_TimeGBAMCount) { m_i64ISE_TimeGBAMCount = i64ISE_TimeGBAMCount; }
	
	public long getISE_PrchGBAMCount() { return m_i64ISE_PrchGBAMCount; }
	public void setISE_PrchGBAMCount(long i64ISE_PrchGBAMCount) { m_i64ISE_PrchGBAMCount = i64ISE_PrchGBAMCount; }	

	public long getISE_AppGBAMCount() { return m_i64ISE_AppGBAMCount; }
	public void setISE_AppGBAMCount(long i64ISE_AppGBAMCount) { m_i64ISE_AppGBAMCount = i64ISE_AppGBAMCount; }

	public long getISE_ExtGBAMCount() { return m_i64ISE_ExtGBAMCount; }
	public void setISE_ExtGBAMCount(long i64ISE_ExtGBAMCount) { m_i64ISE_ExtGBAMCount = i64ISE_ExtGBAMCount; }
	
	
	public long getISE_ECMCount() { return m_i64ISE_ECMCount; }
	public void setISE_ECMCount(long i64ISE_ECMCount) { m_i64ISE_ECMCount = i64ISE_ECMCount; }
	

	
	/**
	 * Writes the interface ID and then the 24 fields in declaration order, 25 writeU32 calls in
	 * all, before handing the stream to the parent; exceptions are not caught here, unlike
	 * serialize_ex.
	 */
	@Override
	public void serialize(ByteBuffer stream)
	{
		// Interface(4)
		HGUtil.writeU32(stream, this.getIID());

		// UpdateTime(4)
		HGUtil.writeU32(stream, this.getUpdateTime());

		// ConfigurationID
		HGUtil.writeU32(stream, this.getConfigurationID());

		// SystemFreeHeap
		HGUtil.writeU32(stream, this.getSystemFreeHeap());

		// VideoFreeHeap
		HGUtil.writeU32(stream, this.getVideoFreeHeap());

		// SystemDynamicStatus
		HGUtil.writeU32(stream, this.getSystemDynamicStatus());

		// TempBlobHeap
		HGUtil.writeU32(stream, this.getTempBlobHeap());

		// MsgBlobHeap
		HGUtil.writeU32(stream, this.getMsgBlobHeap());

		// PromoBlobHeap
		HGUtil.writeU32(stream, this.getPromoBlobHeap());

		// CompBlobHeap
		HGUtil.writeU32(stream, this.getCompBlobHeap());

		// CurrentServiceID
		HGUtil.writeU32(stream, this.getCurrentServiceID());

		// FDCLevel
		HGUtil.writeU32(stream, this.getFDCLevel());

		// RDCLevel
		HGUtil.writeU32(stream, this.getRDCLevel());

		// TunerLevel
		HGUtil.writeU32(stream, this.getTunerLevel());

		// TunerFreq
		HGUtil.writeU32(stream, this.getTunerFreq());

		// TunerSNR
		HGUtil.writeU32(stream, this.getTunerSNR());

		// SIStatus
		HGUtil.writeU32(stream, this.getSIStatus());

		// PowerKeyStatus
		HGUtil.writeU32(stream, this.getPowerKeyStatus());

		// SubExpires
		HGUtil.writeU32(stream, this.getSubExpires());

		// ISE_EMMCount
		HGUtil.writeU32(stream, this.getISE_EMMCount());

		// ISE_TimeGBAMCount
		HGUtil.writeU32(stream, this.getISE_TimeGBAMCount());

		// ISE_PrchGBAMCount
		HGUtil.writeU32(stream, this.getISE_PrchGBAMCount());

		// ISE_AppGBAMCount
		HGUtil.writeU32(stream, this.getISE_AppGBAMCount());

		// ISE_ExtGBAMCount
		HGUtil.writeU32(stream, this.getISE_ExtGBAMCount());
		
		// ISE_ECMCount
		HGUtil.writeU32(stream, this.getISE_ECMCount());		
	
		// The parent's data goes after this class's fields, matching deserialize, which also calls
		// the parent last.
		super.serialize(stream); // Parent class
	}

	/**
	 * Writes the same sequence as serialize, but records which value is being written so a failure
	 * can be reported with that field's name.
	 */
	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member is set before each write, so at the catch it names the step that threw; it
		// starts as getIID to cover the first write.
		String s_member = "getIID";
		try
		{
			// Interface(4)
			HGUtil.writeU32(stream, this.getIID());

			// UpdateTime(4)
			s_member = "UpdateTime";
			HGUtil.writeU32(stream, this.getUpdateTime());

			// ConfigurationID
			s_member = "ConfigurationID";
			HGUtil.writeU32(stream, this.getConfigurationID());

			// SystemFreeHeap
			s_member = "SystemFreeHeap";
			HGUtil.writeU32(stream, this.getSystemFreeHeap());

			// VideoFreeHeap
			s_member = "VideoFreeHeap";
			HGUtil.writeU32(stream, this.getVideoFreeHeap());

			// SystemDynamicStatus
			s_member = "SystemDynamicStatus";
			HGUtil.writeU32(stream, this.getSystemDynamicStatus());

			// TempBlobHeap
			s_member = "TempBlobHeap";
			HGUtil.writeU32(stream, this.getTempBlobHeap());

			// MsgBlobHeap
			s_member = "MsgBlobHeap";
			HGUtil.writeU32(stream, this.getMsgBlobHeap());

			// PromoBlobHeap
			s_member = "PromoBlobHeap";
			HGUtil.writeU32(stream, this.getPromoBlobHeap());

			// CompBlobHeap
			s_member = "CompBlobHeap";
			HGUtil.writeU32(stream, this.getCompBlobHeap());

			// CurrentServiceID
			s_member = "CurrentServiceID";
			HGUtil.writeU32(stream, this.getCurrentServiceID());

			// FDCLevel
			s_member = "FDCLevel";
			HGUtil.writeU32(stream, this.getFDCLevel());

			// RDCLevel
			s_member = "RDCLevel";
			HGUtil.writeU32(stream, this.getRDCLevel());

			// TunerLevel
			s_member = "TunerLevel";
			HGUtil.writeU32(stream, this.getTunerLevel());

			// TunerFreq
			s_member = "TunerFreq";
			HGUtil.writeU32(stream, this.getTunerFreq());

			// TunerSNR
			s_member = "TunerSNR";
			HGUtil.writeU32(stream, this.getTunerSNR());

			// SIStatus
			s_member = "SIStatus";
			HGUtil.writeU32(stream, this.getSIStatus());

			// PowerKeyStatus
			s_member = "PowerKeyStatus";
			HGUtil.writeU32(stream, this.getPowerKeyStatus());

			// SubExpires
			s_member = "SubExpires";
			HGUtil.writeU32(stream, this.getSubExpires());


			// ISE_EMMCount
			s_member = "ISE_EMMCount";
			HGUtil.writeU32(stream, this.getISE_EMMCount());

			// ISE_TimeGBAMCount
			s_member = "ISE_TimeGBAMCount";
			HGUtil.writeU32(stream, this.getISE_TimeGBAMCount());

			// ISE_PrchGBAMCount
			s_member = "ISE_PrchGBAMCount";
			HGUtil.writeU32(stream, this.getISE_PrchGBAMCount());

			// ISE_AppGBAMCount
			s_member = "ISE_AppGBAMCount";
			HGUtil.writeU32(stream, this.getISE_AppGBAMCount());

			// ISE_ExtGBAMCount
			s_member = "ISE_ExtGBAMCount";
			HGUtil.writeU32(stream, this.getISE_ExtGBAMCount());			
		
			// ISE_ECMCount
			s_member = "ISE_ECMCount";
			HGUtil.writeU32(stream, this.getISE_ECMCount());		
		
			
			// This label covers the parent's write, so an Exception raised there is reported as,
			// for example, HG_SA2000DynamicState_3_6.super.serialize_ex: followed by the exception
			// text.
			s_member = "super.serialize_ex";
			super.serialize_ex(stream); // Parent class
		}
		catch(Exception e)
		{
			// If the TunerFreq write throws, the message begins with
			// HG_SA2000DynamicState_3_6.TunerFreq: and is followed by the exception's toString.
			String msg = "HG_SA2000DynamicState_3_6." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			// The PrintWriter is created with autoflush on, and its stack trace text is appended
			// after a newline, so the warning and the new exception both carry the full trace.
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			(AppLog.instance()).warnMsg(null, HG_SA2000DynamicState_3_6.class, "serialize_ex", msg);
			// Bytes written before the failure stay in the stream; the exception is given the
			// stream along with the built message.
			throw new HGBadFormatException(stream, msg);
		}
	}

	/**
	 * Reads the 24 fields in the order serialize writes them after the interface ID, then lets the
	 * parent read its part.
	 */
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		// Each setter runs as soon as its value is read, so a failure partway leaves the earlier
		// fields updated and the later ones at their old values.
		try
		{
			// UpdateTime(4)
			this.setUpdateTime(HGUtil.readU32(stream));
	
			// ConfigurationID
			this.setConfigurationID(HGUtil.readU32(stream));
	
			// SystemFreeHeap
			this.setSystemFreeHeap(HGUtil.readU32(stream));
	
			// VideoFreeHeap
			this.setVideoFreeHeap(HGUtil.readU32(stream));
	
			// SystemDynamicStatus
			this.setSystemDynamicStatus(HGUtil.readU32(stream));
	
			// TempBlobHeap
			this.setTempBlobHeap(HGUtil.readU32(stream));
	
			// MsgBlobHeap
			this.setMsgBlobHeap(HGUtil.readU32(stream));
	
			// PromoBlobHeap
			this.setPromoBlobHeap(HGUtil.readU32(stream));
	
			// CompBlobHeap
			this.setCompBlobHeap(HGUtil.readU32(stream));
	
			// CurrentServiceID
			this.setCurrentServiceID(HGUtil.readU32(stream));
	
			// FDCLevel
			this.setFDCLevel(HGUtil.readU32(stream));
	
			// RDCLevel
			this.setRDCLevel(HGUtil.readU32(stream));
	
			// TunerLevel
			this.setTunerLevel(HGUtil.readU32(stream));
	
			// TunerFreq
			this.setTunerFreq(HGUtil.readU32(stream));
	
			// TunerSNR
			this.setTunerSNR(HGUtil.readU32(stream));
	
			// SIStatus
			this.setSIStatus(HGUtil.readU32(stream));
	
			// PowerKeyStatus
			this.setPowerKeyStatus(HGUtil.readU32(stream));
	
			// SubExpires
			this.setSubExpires(HGUtil.readU32(stream));
			
			
			// ISE_EMMCount
			this.setISE_EMMCount(HGUtil.readU32(stream));
	
			// ISE_TimeGBAMCount
			this.setISE_TimeGBAMCount(HGUtil.readU32(stream));
	
			// ISE_PrchGBAMCount
			this.setISE_PrchGBAMCount(HGUtil.readU32(stream));
	
			// ISE_AppGBAMCount
			this.setISE_AppGBAMCount(HGUtil.readU32(stream));

			// ISE_ExtGBAMCount
			this.setISE_ExtGBAMCount(HGUtil.readU32(stream));
							
			// ISE_ECMCount
			this.setISE_ECMCount(HGUtil.readU32(stream));									
			// The parent reads only after all 24 fields, which keeps this the reverse of
			// serialize, where the parent writes last.
			super.deserialize(stream); // Parent class
		}
		catch(RuntimeException x)
		{
			(AppLog.instance()).warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x);
			// Only RuntimeException is wrapped here, keeping its message and cause; any checked
			// exception from the parent passes through unchanged.
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}

	/**
	 * Sets no field itself, so a new object holds the defaults declared above until setters or
	 * deserialize change them.
	 */
	public HG_SA2000DynamicState_3_6()
	{
		// The constant goes to the parent constructor; the parent's serialize and deserialize also
		// run for every object of this class.
		super(1728L);
	}

	/**
	 * Builds a single line of name=value pairs in wire order, with a fixed type label at the
	 * front. A fresh object gives, for example, IID_HG_SA2000DynamicState_3_6 UpdateTime=0
	 * ConfigurationID=-1 SystemFreeHeap=-1 and so on through ISE_ECMCount=-1.
	 */
	@Override
	public String dumpString()
	{
		// Only this class's fields appear in the text; none of the parent's values are added.
		String retval =
			"IID_HG_SA2000DynamicState_3_6" +
			" UpdateTime=" + getUpdateTime() +
			" ConfigurationID=" + getConfigurationID() +
			" SystemFreeHeap=" + getSystemFreeHeap() +
			" VideoFreeHeap=" + getVideoFreeHeap() +
			" SystemDynamicStatus=" + getSystemDynamicStatus() +
			" TempBlobHeap=" + getTempBlobHeap() +
			" MsgBlobHeap=" + getMsgBlobHeap() +
			" PromoBlobHeap=" + getPromoBlobHeap() +
			" CompBlobHeap=" + getCompBlobHeap() +
			" CurrentServiceID=" + getCurrentServiceID() +
			" FDCLevel=" + getFDCLevel() +
			" RDCLevel=" + getRDCLevel() +
			" TunerLevel=" + getTunerLevel() +
			" TunerFreq=" + getTunerFreq() +
			" TunerSNR=" + getTunerSNR() +
			" SIStatus=" + getSIStatus() +
			" PowerKeyStatus=" + getPowerKeyStatus() +
			" SubExpires=" + getSubExpires() +									
			" ISE_EMMCount=" + getISE_EMMCount() +
			" ISE_TimeGBAMCount=" + getISE_TimeGBAMCount() +
			" ISE_PrchGBAMCount=" + getISE_PrchGBAMCount() +
			" ISE_AppGBAMCount=" + getISE_AppGBAMCount() +
			" ISE_ExtGBAMCount=" + getISE_ExtGBAMCount() +
			" ISE_ECMCount=" + getISE_ECMCount();
		return(retval);
	}

	/**
	 * Logs at debug level the same text that dumpString returns, but builds it separately instead
	 * of calling dumpString, so a field added to one must also be added to the other to keep both
	 * outputs alike.
	 */
	@Override
	public void dump()
	{
		(AppLog.instance()).debugMsg(
			null,
			this.getClass(),
			"dump",
			"IID_HG_SA2000DynamicState_3_6" +
			" UpdateTime=" + getUpdateTime() +
			" ConfigurationID=" + getConfigurationID() +
			" SystemFreeHeap=" + getSystemFreeHeap() +
			" VideoFreeHeap=" + getVideoFreeHeap() +
			" SystemDynamicStatus=" + getSystemDynamicStatus() +
			" TempBlobHeap=" + getTempBlobHeap() +
			" MsgBlobHeap=" + getMsgBlobHeap() +
			" PromoBlobHeap=" + getPromoBlobHeap() +
			" CompBlobHeap=" + getCompBlobHeap() +
			" CurrentServiceID=" + getCurrentServiceID() +
			" FDCLevel=" + getFDCLevel() +
			" RDCLevel=" + getRDCLevel() +
			" TunerLevel=" + getTunerLevel() +
			" TunerFreq=" + getTunerFreq() +
			" TunerSNR=" + getTunerSNR() +
			" SIStatus=" + getSIStatus() +
			" PowerKeyStatus=" + getPowerKeyStatus() +
			" SubExpires=" + getSubExpires() +
			" ISE_EMMCount=" + getISE_EMMCount() +
			" ISE_TimeGBAMCount=" + getISE_TimeGBAMCount() +
			" ISE_PrchGBAMCount=" + getISE_PrchGBAMCount() +
			" ISE_AppGBAMCount=" + getISE_AppGBAMCount() +
			" ISE_ExtGBAMCount=" + getISE_ExtGBAMCount() +
			" ISE_ECMCount=" + getISE_ECMCount());
	}
}
