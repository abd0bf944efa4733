/*
 * Holds three numeric settings, a preference mask, a cache size and a compression pool size, and
 * moves them to and from a ByteBuffer. serialize and serialize_ex write the IID, then the three
 * values as U32 fields, then pass the buffer to the base class. deserialize reads the same three
 * values without the IID, so the caller must consume the IID first and the read order must match
 * the write order. serialize_ex and deserialize log failures and rethrow them as
 * HGBadFormatException, while dumpString and dump render the same fields as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

//-----------------------------------------------------------------------------
// HG_PromotionConfiguration_1_0
//-----------------------------------------------------------------------------
public class HG_PromotionConfiguration_1_0
	extends HGObjectBase
{
	//-------------------------------------------------------------------------
	// get/set members
	//-------------------------------------------------------------------------
	public long getPreferenceMask()
	{
		return m_i64PreferenceMask;
	}

	public void setPreferenceMask(long i64PreferenceMask)
	{
		m_i64PreferenceMask = i64PreferenceMask;
	}

	public long getCacheSize()
	{
		return m_i64CacheSize;
	}

	public void setCacheSize(long i64CacheSize)
	{
		m_i64CacheSize = i64CacheSize;
	}

	public long getCompressionPoolSize()
	{
		return m_i64CompressionPoolSize;
	}

	public void setCompressionPoolSize(long i64CompressionPoolSize)
	{
		m_i64CompressionPoolSize = i64CompressionPoolSize;
	}
	
	//-------------------------------------------------------------------------
	// serialize
	//-------------------------------------------------------------------------
	public void serialize(ByteBuffer stream)
	{
		// write our data to the stream
		HGUtil.writeU32(stream, (long)getIID());
		// The order of these writes is the wire layout. deserialize reads PreferenceMask,
		// CacheSize and CompressionPoolSize in exactly this sequence, so any reorder or new field
		// must be made in both methods.
		HGUtil.writeU32(stream, (long)getPreferenceMask());
		HGUtil.writeU32(stream, (long)getCacheSize());
		HGUtil.writeU32(stream, (long)getCompressionPoolSize());
		
		// also serialize our base
		super.serialize(stream);
	}

	//-------------------------------------------------------------------------
	// serialize_ex
	//-------------------------------------------------------------------------
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// s_member records the step in progress so the error message names the field whose write
		// failed; it starts at getIID because the IID is written first.
		String s_member = "getIID";
		try
		{
			// write our data to the stream
			HGUtil.writeU32(stream, (long)getIID());
			s_member = "PreferenceMask";
			HGUtil.writeU32(stream, (long)getPreferenceMask());
			s_member = "CacheSize";
			HGUtil.writeU32(stream, (long)getCacheSize());
			s_member = "CompressionPoolSize";
			HGUtil.writeU32(stream, (long)getCompressionPoolSize());
			s_member = "super.serialize_ex";
			// also serialize our base
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// The message joins class name, failing step and exception text, for example
			// "HG_PromotionConfiguration_1_0.CacheSize: " followed by the exception, and then
			// appends the full stack trace.
			String msg = "HG_PromotionConfiguration_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
		    msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_PromotionConfiguration_1_0.class, "serialize_ex", msg);
			// Any Exception lands here, including one thrown by the base class's serialize_ex, so
			// callers only ever see HGBadFormatException from this method.
			throw new HGBadFormatException(stream, msg);
		}
	}


	//-------------------------------------------------------------------------
	// deserialize
	//-------------------------------------------------------------------------
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		// Only RuntimeException is caught, so Errors pass through unchanged; a runtime failure
		// from any of the reads or the base class becomes HGBadFormatException.
		try
		{		
			// assume our IID has already been pulled from the raw stream
			setPreferenceMask(HGUtil.readU32(stream));
			setCacheSize(HGUtil.readU32(stream));
			setCompressionPoolSize(HGUtil.readU32(stream));

			// also deserialize our base
			super.deserialize(stream);
		}
		catch (RuntimeException x /* don't catch Error subclases */)
		{
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", 
					"Caught exception: " + x);
			// Unlike serialize_ex, this keeps the original exception as the cause and uses its
			// message, without appending a stack trace.
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}
	
	//-------------------------------------------------------------------------
	// c'tor
	//-------------------------------------------------------------------------
	public HG_PromotionConfiguration_1_0()
	{ super(196777L); }

	//-------------------------------------------------------------------------
	// dump/dumpString
	//-------------------------------------------------------------------------
	public String dumpString()
	{
		// define this method to custom dump your object's internal data
		String retval = "IID_HT_PromotionConfiguration_1_0" +
				" PreferenceMask=" + getPreferenceMask() +
				" CacheSize=" + getCacheSize() +
				" CompressionPoolSize=" + getCompressionPoolSize();

		return retval;
	}
	
    //-------------------------------------------------------------------------
    // dump
    //-------------------------------------------------------------------------
    public void dump()
    {
        // Logs at debug level the same text that dumpString builds; the two are written
        // separately, so a field added to one must also be added to the other.
        AppLog.instance().debugMsg(null, this.getClass(), "dump",
                "IID_HT_PromotionConfiguration_1_0" +
                " PreferenceMask=" + getPreferenceMask() +
                " CacheSize=" + getCacheSize() + 
                " CompressionPoolSize=" + getCompressionPoolSize());
    }
    
	//-------------------------------------------------------------------------
	// private members variables
	//-------------------------------------------------------------------------	
	private long m_i64PreferenceMask = -1;
	/**
	 * Like the preference mask, these start at -1, which dump output shows for any field not yet
	 * set or deserialized.
	 */
	private long m_i64CacheSize = -1;
	private long m_i64CompressionPoolSize = -1;

}
