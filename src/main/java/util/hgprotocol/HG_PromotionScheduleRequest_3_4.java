/*
 * Holds an expiration value and a maximum holdoff and moves them through a ByteBuffer. serialize
 * and serialize_ex write the IID, then Expiration and MaxHoldoff as U32 fields, then pass the
 * buffer to the base class. deserialize reads those two values in the same order, with the IID
 * already consumed by the caller. serialize_ex and deserialize log failures as warnings and
 * rethrow them as HGBadFormatException; dumpString and dump print both values.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

//-----------------------------------------------------------------------------
// HG_PromotionScheduleRequest_3_4
//-----------------------------------------------------------------------------
public class HG_PromotionScheduleRequest_3_4
	extends HGObjectBase
{
	//-------------------------------------------------------------------------
	// get/set members
	//-------------------------------------------------------------------------
	public long getExpiration()
	{
		return m_i64Expiration;
	}

	public void setExpiration(long i64Expiration)
	{
		m_i64Expiration = i64Expiration;
	}

	public long getMaxHoldoff()
	{
		return m_i64MaxHoldoff;
	}

	public void setMaxHoldoff(long i64MaxHoldoff)
	{
		m_i64MaxHoldoff = i64MaxHoldoff;
	}
	//-------------------------------------------------------------------------
	// serialize
	//-------------------------------------------------------------------------
	public void serialize(ByteBuffer stream)
	{
		// write our data to the stream
		HGUtil.writeU32(stream, (long)getIID());
		// Expiration precedes MaxHoldoff here, and deserialize reads them in the same order, so
		// the two must change together.
		HGUtil.writeU32(stream, (long)getExpiration());
		HGUtil.writeU32(stream, (long)getMaxHoldoff());
		
		// also serialize our base
		super.serialize(stream);
	}

	//-------------------------------------------------------------------------
	// serialize_ex
	//-------------------------------------------------------------------------
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// s_member names the write in progress, so the error message reports which field or the
		// base class failed.
		String s_member = "getIID";
		try
		{
			// write our data to the stream
			HGUtil.writeU32(stream, (long)getIID());
			s_member = "Expiration";
			HGUtil.writeU32(stream, (long)getExpiration());
			s_member = "MaxHoldoff";
			HGUtil.writeU32(stream, (long)getMaxHoldoff());
			s_member = "super.serialize_ex";
			// also serialize our base
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// Builds the message from the class name, the step and the exception, then appends the
			// stack trace before logging.
			String msg = "HG_PromotionScheduleRequest_3_4." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
		    msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_PromotionScheduleRequest_3_4.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	//-------------------------------------------------------------------------
	// deserialize
	//-------------------------------------------------------------------------
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		// Only RuntimeException is caught here, so Errors are not wrapped.
		try
		{		
			// assume our IID has already been pulled from the raw stream
			setExpiration(HGUtil.readU32(stream));
			// The base class reads its data only after these two fields, matching the write order
			// in serialize.
			setMaxHoldoff(HGUtil.readU32(stream));
			
			// also deserialize our base
			super.deserialize(stream);
		}
		catch (RuntimeException x /* don't catch Error subclases */)
		{
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", 
					"Caught exception: " + x);
			// Keeps the original exception as the cause of the HGBadFormatException.
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}
	
	//-------------------------------------------------------------------------
	// c'tor
	//-------------------------------------------------------------------------
	public HG_PromotionScheduleRequest_3_4()
	{ super(1718L); }

	//-------------------------------------------------------------------------
	// dump/dumpString
	//-------------------------------------------------------------------------
	public String dumpString()
	{
		// define this method to custom dump your object's internal data
		String retval = "IID_HG_PromotionScheduleRequest_3_4" +
				" Expiration=" + getExpiration() +
				" MaxHoldoff=" + getMaxHoldoff();
		return retval;
	}
	
    //-------------------------------------------------------------------------
    // dump
    //-------------------------------------------------------------------------
    public void dump()
    {
        // Repeats the dumpString text at debug level; a new field must be added to both methods.
        AppLog.instance().debugMsg(null, this.getClass(), "dump",
                "IID_HG_PromotionScheduleRequest_3_4" +
                " Expiration=" + getExpiration() +
                " MaxHoldoff=" + getMaxHoldoff());
    }
    
	//-------------------------------------------------------------------------
	// private members variables
	//-------------------------------------------------------------------------	
	private long m_i64Expiration = 0;
	/**
	 * MaxHoldoff starts at -1 while Expiration starts at 0, and these defaults are what dump shows
	 * until the fields are set or deserialized.
	 */
	private long m_i64MaxHoldoff = -1;
}
