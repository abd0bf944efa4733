/*
 * Holds six numeric application settings and moves them to and from a ByteBuffer in one fixed
 * field order. serialize and serialize_ex write the IID given to the base constructor, then four
 * fields through writeU16 and two through writeU32, then pass the buffer to the base class.
 * deserialize reads the same six fields in the same order but not the IID, then calls the base
 * class. dumpString returns a one-line text of the fields, and dump sends the same text to the
 * debug log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Application configuration information */
public class HG_AppConfiguration_1_7 extends HGObjectBase
{
	/**
	 * The int fields start at 65535 and the long fields at -1, and they keep these values until a
	 * setter or deserialize replaces them.
	 */
	private int m_i32ConnectionType = 65535;

	public int getConnectionType()
	{
		return m_i32ConnectionType;
	}

	public void setConnectionType(
		int i32ConnectionType)
	{
		m_i32ConnectionType = i32ConnectionType;
	}

	private int m_i32UsageCollectionLevel = 65535;

	public int getUsageCollectionLevel()
	{
		return m_i32UsageCollectionLevel;
	}

	public void setUsageCollectionLevel(
		int i32UsageCollectionLevel)
	{
		m_i32UsageCollectionLevel = i32UsageCollectionLevel;
	}

	private int m_i32RefreshInPlace = 65535;

	public int getRefreshInPlace()
	{
		return m_i32RefreshInPlace;
	}

	public void setRefreshInPlace(
		int i32RefreshInPlace)
	{
		m_i32RefreshInPlace = i32RefreshInPlace;
	}

	private int m_i32CacheConfig = 65535;

	public int getCacheConfig()
	{
		return m_i32CacheConfig;
	}

	public void setCacheConfig(
		int i32CacheConfig)
	{
		m_i32CacheConfig = i32CacheConfig;
	}

	private long m_i64IngestPoll = -1;

	public long getIngestPoll()
	{
		return m_i64IngestPoll;
	}

	public void setIngestPoll(
		long i64IngestPoll)
	{
		m_i64IngestPoll = i64IngestPoll;
	}

	private long m_i64ApplicationID = -1;

	public long getApplicationID()
	{
		return m_i64ApplicationID;
	}

	public void setApplicationID(
		long i64ApplicationID)
	{
		m_i64ApplicationID = i64ApplicationID;
	}

	public void serialize(
		ByteBuffer stream)
	{
		// This field order must match serialize_ex and deserialize exactly; reordering one of them
		// alone shifts every later field in the buffer.
		HGUtil.writeU32(stream, (long)super.getIID());
		HGUtil.writeU16(stream, (int)this.getConnectionType());
		HGUtil.writeU16(stream, (int)this.getUsageCollectionLevel());
		HGUtil.writeU16(stream, (int)this.getRefreshInPlace());
		HGUtil.writeU16(stream, (int)this.getCacheConfig());
		HGUtil.writeU32(stream, (long)this.getIngestPoll());
		HGUtil.writeU32(stream, (long)this.getApplicationID());
		super.serialize(stream);
	}

	public void serialize_ex(
		ByteBuffer stream) throws HGBadFormatException
	{
		// s_member is updated just before each write, so when a write fails, the warning and the
		// exception name that field; a failure in the first write reports getIID.
		String s_member = "getIID";

		try
		{
			HGUtil.writeU32(stream, (long)super.getIID());
			s_member = "ConnectionType";
			HGUtil.writeU16(stream, (int)this.getConnectionType());
			s_member = "UsageCollectionLevel";
			HGUtil.writeU16(stream, (int)this.getUsageCollectionLevel());
			s_member = "RefreshInPlace";
			HGUtil.writeU16(stream, (int)this.getRefreshInPlace());
			s_member = "CacheConfig";
			HGUtil.writeU16(stream, (int)this.getCacheConfig());
			s_member = "IngestPoll";
			HGUtil.writeU32(stream, (long)this.getIngestPoll());
			s_member = "ApplicationID";
			HGUtil.writeU32(stream, (long)this.getApplicationID());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// Any exception, checked or not, is logged with its stack trace and rethrown as
			// HGBadFormatException, which carries only this text and not the original exception as
			// a cause.
			String msg = "HG_AppConfiguration_1_7." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_AppConfiguration_1_7.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	public void deserialize(
		ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Reading starts at ConnectionType, so the caller must already have taken the IID that
			// serialize writes first off the buffer.
			this.setConnectionType(HGUtil.readU16(stream));
			this.setUsageCollectionLevel(HGUtil.readU16(stream));
			this.setRefreshInPlace(HGUtil.readU16(stream));
			this.setCacheConfig(HGUtil.readU16(stream));
			this.setIngestPoll(HGUtil.readU32(stream));
			this.setApplicationID(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			// Only runtime exceptions are converted here. Setters that ran before the failure keep
			// their new values, so after a failure this object can mix read fields with old ones.
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_AppConfiguration_1_7()
	{
		// serialize and serialize_ex write this IID first.
		super((long)66246);
	}

	public String dumpString()
	{
		String retval = "IID_NBS_AppConfiguration_1_7 ConnectionType=" + this.getConnectionType() + " UsageCollectionLevel=" + this.getUsageCollectionLevel() + " RefreshInPlace=" + this.getRefreshInPlace() + " CacheConfig=" + this.getCacheConfig() + " IngestPoll=" + this.getIngestPoll() + " ApplicationID=" + this.getApplicationID();
		return retval;
	}

	public void dump()
	{
		// Builds the same text as dumpString but logs it at debug level instead of returning it.
		AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_AppConfiguration_1_7 ConnectionType=" + this.getConnectionType() + " UsageCollectionLevel=" + this.getUsageCollectionLevel() + " RefreshInPlace=" + this.getRefreshInPlace() + " CacheConfig=" + this.getCacheConfig() + " IngestPoll=" + this.getIngestPoll() + " ApplicationID=" + this.getApplicationID());
	}

};
