/*
 * Describes a promotion image, a module ID, size and end time plus an image rectangle given as x,
 * y, width and height, and moves it through a ByteBuffer. serialize and serialize_ex write the IID
 * and the three module values as U32 fields, then the four rectangle values as U16 fields, then
 * pass the buffer to the base class. deserialize reads the same sequence without the IID, which
 * the caller must already have taken off the stream. serialize_ex and deserialize log failures and
 * rethrow them as HGBadFormatException, while dumpString and dump show the fields as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

//-----------------------------------------------------------------------------
// HG_PromotionImage_3_0
//-----------------------------------------------------------------------------
public class HG_PromotionImage_3_0
	extends HGObjectBase
{
	//-------------------------------------------------------------------------
	// get/set members
	//-------------------------------------------------------------------------
	public long getModuleID()
	{
		return m_i64ModuleID;
	}

	public void setModuleID(long i64ModuleID)
	{
		m_i64ModuleID = i64ModuleID;
	}

	public long getModuleSize()
	{
		return m_i64ModuleSize;
	}

	public void setModuleSize(long i64ModuleSize)
	{
		m_i64ModuleSize = i64ModuleSize;
	}

	public long getModuleEndTime()
	{
		return m_i64ModuleEndTime;
	}

	public void setModuleEndTime(long i64ModuleEndTime)
	{
		m_i64ModuleEndTime = i64ModuleEndTime;
	}
	
	/**
	 * The rectangle values are held as int although they travel as U16 fields, so setters accept
	 * values outside the 16-bit range.
	 */
	public int getImageX()
	{
		return m_i32ImageX;
	}
	
	public void setImageX(int i32ImageX)
	{
		m_i32ImageX = i32ImageX;
	}
	
	public int getImageY()
	{
		return m_i32ImageY;
	}
	
	public void setImageY(int i32ImageY)
	{
		m_i32ImageY = i32ImageY;
	}
	
	public int getImageWidth()
	{
		return m_i32ImageWidth;
	}
	
	public void setImageWidth(int i32ImageWidth)
	{
		m_i32ImageWidth = i32ImageWidth;
	}
	
	public int getImageHeight()
	{
		return m_i32ImageHeight;
	}
	
	public void setImageHeight(int i32ImageHeight)
	{
		m_i32ImageHeight = i32ImageHeight;
	}
	
	
	//-------------------------------------------------------------------------
	// serialize
	//-------------------------------------------------------------------------
	public void serialize(ByteBuffer stream)
	{
		// The first four fields are U32 and the last four are U16. deserialize must use the same
		// widths in the same order, or every later field, including the base class's data, is read
		// from the wrong offset.
		HGUtil.writeU32(stream, (long)getIID());
		HGUtil.writeU32(stream, getModuleID());
		HGUtil.writeU32(stream, getModuleSize());
		HGUtil.writeU32(stream, getModuleEndTime());
		HGUtil.writeU16(stream, getImageX());
		HGUtil.writeU16(stream, getImageY());
		HGUtil.writeU16(stream, getImageWidth());
		HGUtil.writeU16(stream, getImageHeight());
		super.serialize(stream);
	}


	//-------------------------------------------------------------------------
	// serialize_ex
	//-------------------------------------------------------------------------
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// s_member names the step being written so the failure message points at it; it starts at
		// getIID because the IID is written first.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, (long)getIID());
			s_member = "ModuleID";
			HGUtil.writeU32(stream, getModuleID());
			s_member = "ModuleSize";
			HGUtil.writeU32(stream, getModuleSize());
			s_member = "ModuleEndTime";
			HGUtil.writeU32(stream, getModuleEndTime());
			s_member = "ImageX";
			HGUtil.writeU16(stream, getImageX());
			s_member = "ImageY";
			HGUtil.writeU16(stream, getImageY());
			s_member = "ImageWidth";
			HGUtil.writeU16(stream, getImageWidth());
			s_member = "ImageHeight";
			HGUtil.writeU16(stream, getImageHeight());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// The message carries class, step and exception text followed by the stack trace, and
			// is both logged and placed in the HGBadFormatException.
			String msg = "HG_PromotionImage_3_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
		    msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_PromotionImage_3_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	//-------------------------------------------------------------------------
	// deserialize
	//-------------------------------------------------------------------------
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		// Catches RuntimeException only, so Errors propagate as they are.
		try
		{		
			// assume our IID has already been pulled from the raw stream
			setModuleID(HGUtil.readU32(stream));
			setModuleSize(HGUtil.readU32(stream));
			setModuleEndTime(HGUtil.readU32(stream));
			// The four rectangle reads use readU16, matching the writeU16 calls in serialize and
			// serialize_ex.
			setImageX(HGUtil.readU16(stream));
			setImageY(HGUtil.readU16(stream));
			setImageWidth(HGUtil.readU16(stream));
			setImageHeight(HGUtil.readU16(stream));

			// The base class reads last, after all eight fields of this class.
			super.deserialize(stream);
		}
		catch (RuntimeException x /* don't catch Error subclases */)
		{
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", 
					"Caught exception: " + x);
			// The original exception is kept as the cause, and its message becomes the message of
			// the HGBadFormatException.
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}
	
	//-------------------------------------------------------------------------
	// c'tor
	//-------------------------------------------------------------------------
	public HG_PromotionImage_3_0()
	{ super(1669L); }

	//-------------------------------------------------------------------------
	// dump/dumpString
	//-------------------------------------------------------------------------
	public String dumpString()
	{
		// define this method to custom dump your object's internal data
		String retval = "IID_HG_PromotionImage_3_0" +
				" ModuleID=" + getModuleID() +
				" ModuleSize=" + getModuleSize() +
				" ModuleEndTime=" + getModuleEndTime() +
				" ImageX=" + getImageX() +
				" ImageY=" + getImageY() +
				" ImageWidth=" + getImageWidth() +
				" ImageHeight=" + getImageHeight();
		return retval;
	}
	
    //-------------------------------------------------------------------------
    // dump
    //-------------------------------------------------------------------------
    public void dump()
    {
        // Logs at debug level the same text dumpString returns; both must be kept in step when
        // fields change.
        AppLog.instance().debugMsg(null, this.getClass(), "dump",
                "IID_HG_PromotionImage_3_0" +
				" ModuleID=" + getModuleID() +
				" ModuleSize=" + getModuleSize() + 
				" ModuleEndTime=" + getModuleEndTime() + 
				" ImageX=" + getImageX() +
				" ImageY=" + getImageY() +
				" ImageWidth=" + getImageWidth() +
				" ImageHeight=" + getImageHeight());
    }
    
	//-------------------------------------------------------------------------
	// private members variables
	//-------------------------------------------------------------------------	
	private long m_i64ModuleID = -1;
	/**
	 * Module size starts at -1 like the module ID, while the module end time starts at 0.
	 */
	private long m_i64ModuleSize = -1;
	private long m_i64ModuleEndTime = 0;
	/**
	 * 0xFFFF is 65535, the largest value 16 bits can hold, and is what dump shows for a rectangle
	 * field never set or read.
	 */
	private int m_i32ImageX = 0xFFFF;
	private int m_i32ImageY = 0xFFFF;
	private int m_i32ImageWidth = 0xFFFF;
	private int m_i32ImageHeight = 0xFFFF;
	
}
