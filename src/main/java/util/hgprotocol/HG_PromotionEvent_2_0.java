/*
 * Carries a promotion event: five numeric fields (enhancement, schedule, channel service, trigger
 * instance and state) plus an int path array, and moves them through a ByteBuffer. serialize and
 * serialize_ex write the IID, five U32 fields, a U32 element count and then each path element with
 * HGUtil.writeInt, before the base class writes its part. deserialize reads the same layout
 * without the IID and checks the count against the bytes left before allocating the array. The
 * path array is stored as int[] and can be read raw or widened to long[]; dumpString and dump
 * print every field.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

//-----------------------------------------------------------------------------
// HG_PromotionEvent_2_0
//
// NOTES:
//
// 1)  Used for promotion events
//-----------------------------------------------------------------------------
public class HG_PromotionEvent_2_0
	extends HGObjectBase
{
	//-------------------------------------------------------------------------
	// get/set members
	//-------------------------------------------------------------------------
	public long getEnhancementID()
	{
		return m_i64EnhancementID;
	}

	public void setEnhancementID(long i64EnhancementID)
	{
		m_i64EnhancementID = i64EnhancementID;
	}

	public long getScheduleID()
	{
		return m_i64ScheduleID;
	}

	public void setScheduleID(long i64ScheduleID)
	{
		m_i64ScheduleID = i64ScheduleID;
	}

	public long getEnhancedChannelServiceID()
	{
		return m_i64EnhancedChannelServiceID;
	}

	public void setEnhancedChannelServiceID(long i64EnhancedChannelServiceID)
	{
		m_i64EnhancedChannelServiceID = i64EnhancedChannelServiceID;
	}

	public long getTriggerInstanceID()
	{
		return m_i64TriggerInstanceID;
	}

	public void setTriggerInstanceID(long i64TriggerInstanceID)
	{
		m_i64TriggerInstanceID = i64TriggerInstanceID;
	}
	
	public long getState()
	{
		return m_i64State;
	}
	
	public void setState(long i64State)
	{
		m_i64State = i64State;
	}

	public int[] getPathArray_raw()
	{
		// Returns the stored array itself, so any change the caller makes alters this object and
		// what serialize later writes.
		return m_i32PathArray;
	}
	
	public long[] getPathArray()
	{
		// A null array gives null rather than an empty array; dumpString and dump pass this to
		// Arrays.toString, which prints "null".
		if (null == m_i32PathArray)
		{
			return null;
		}
		// Each int is widened with its sign kept, so a stored -1 comes back as -1L, not
		// 4294967295L.
		long[] retval = new long[m_i32PathArray.length];
		for (int i=0; i<retval.length; i++)
		{
			retval[i] = m_i32PathArray[i];
		}
		return retval;
	}
	
	public void setPathArray_raw(int[] i32PathArray)
	{
		// Keeps the caller's array by reference, without copying it.
		m_i32PathArray = i32PathArray;
	}

	public void setPathArray(long[] i64PathArray)
	{
		// A fresh int array is allocated on each call; a null argument throws NullPointerException
		// at the length read.
		m_i32PathArray = new int[i64PathArray.length];
		
		for (int i=0; i<i64PathArray.length; i++)
		{
			// The narrowing cast keeps only the low 32 bits, so 4294967295L becomes -1 and
			// 4294967296L becomes 0.
			m_i32PathArray[i] = (int) i64PathArray[i];
		}
	}

	//-------------------------------------------------------------------------
	// serialize
	//-------------------------------------------------------------------------
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, (long)getIID());
		HGUtil.writeU32(stream, getEnhancementID());
		HGUtil.writeU32(stream, getScheduleID());
		HGUtil.writeU32(stream, getEnhancedChannelServiceID());
		HGUtil.writeU32(stream, getTriggerInstanceID());
		HGUtil.writeU32(stream, getState());
		// The count comes before the elements so deserialize knows how many to read. A path array
		// must be set before serializing, because its length is read directly.
		HGUtil.writeU32(stream, m_i32PathArray.length);
		for (int i=0; i<m_i32PathArray.length; i++)
		{
			// Elements are written with writeInt rather than writeU32, and deserialize reads them
			// back with readInt to match.
			HGUtil.writeInt(stream, getPathArray_raw()[i]);			
		}
		super.serialize(stream);
	}


	//-------------------------------------------------------------------------
	// serialize_ex
	//-------------------------------------------------------------------------
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, (long)getIID());
			s_member = "EnhancementID";
			HGUtil.writeU32(stream, getEnhancementID());
			s_member = "ScheduleID";
			HGUtil.writeU32(stream, getScheduleID());
			s_member = "EnhancedChannelServiceID";
			HGUtil.writeU32(stream, getEnhancedChannelServiceID());
			s_member = "TriggerInstanceID";
			HGUtil.writeU32(stream, getTriggerInstanceID());
			s_member = "State";
			HGUtil.writeU32(stream, getState());
			// In serialize_ex, a failure on the path array, including a null array, is reported
			// under the step name PathArray.
			s_member = "PathArray";
			HGUtil.writeU32(stream, m_i32PathArray.length);
			for (int i=0; i<m_i32PathArray.length; i++)
			{
				HGUtil.writeInt(stream, getPathArray_raw()[i]);			
			}
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// Names the class and the step recorded in s_member, then appends the stack trace,
			// before logging and rethrowing.
			String msg = "HG_PromotionEvent_2_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
		    msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_PromotionEvent_2_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	//-------------------------------------------------------------------------
	// deserialize
	//-------------------------------------------------------------------------
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		try
		{		
			// assume our IID has already been pulled from the raw stream
			setEnhancementID(HGUtil.readU32(stream));
			setScheduleID(HGUtil.readU32(stream));
			setEnhancedChannelServiceID(HGUtil.readU32(stream));
			setTriggerInstanceID(HGUtil.readU32(stream));
			setState(HGUtil.readU32(stream));

            // The count is checked against the bytes left before anything is allocated, using one
            // byte per element as the bound. For example, a count of 1000 with 200 bytes remaining
            // is rejected at once, as is a negative value.
            long arrayCount = HGUtil.readU32(stream);
            if (arrayCount < 0 || arrayCount > stream.remaining())
            {
            	String msg = "PathArray count " + arrayCount +
            			" exceeds remaining stream data (" + stream.remaining() + " bytes)";
            	AppLog.instance().warnMsg(null, this.getClass(), "deserialize", msg);
            	throw new HGBadFormatException(stream, msg);
            }
            // The count is now no larger than remaining(), which is an int, so this cast cannot
            // overflow.
            int iArrayCount = (int) arrayCount;
            m_i32PathArray = new int[iArrayCount];
            for (int i = 0; i < iArrayCount; i++) 
            {
            	m_i32PathArray[i] = HGUtil.readInt(stream);
            }
			
			// The base class reads its part only after the path elements, mirroring serialize,
			// which writes the base last.
			super.deserialize(stream);
		}
		catch (RuntimeException x /* don't catch Error subclases */)
		{
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", 
					"Caught exception: " + x);
			// Wraps the runtime failure with its message and keeps it as the cause; the count
			// check above builds its own message instead.
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
	}
	
	//-------------------------------------------------------------------------
	// c'tor
	//-------------------------------------------------------------------------
	public HG_PromotionEvent_2_0()
	{ super(196809L); }

	//-------------------------------------------------------------------------
	// dump/dumpString
	//-------------------------------------------------------------------------
	public String dumpString()
	{
		// define this method to custom dump your object's internal data
		String retval = "IID_HT_PromotionEvent_2_0" +
				" EnhancementID=" + getEnhancementID() +
				" ScheduleID=" + getScheduleID() +
				" EnhancedChannelServiceID=" + getEnhancedChannelServiceID() +
				" TriggerInstanceID=" + getTriggerInstanceID() +
				" State=" + getState() +
				" PathArray=" + Arrays.toString(getPathArray());
		return retval;
	}
	
    //-------------------------------------------------------------------------
    // dump
    //-------------------------------------------------------------------------
    public void dump()
    {
        // Shows the same text as dumpString, including the widened path array or "null".
        AppLog.instance().debugMsg(null, this.getClass(), "dump",
                "IID_HT_PromotionEvent_2_0" +
                " EnhancementID=" + getEnhancementID() +
                " ScheduleID=" + getScheduleID() +
                " EnhancedChannelServiceID=" + getEnhancedChannelServiceID() +
                " TriggerInstanceID=" + getTriggerInstanceID() +
				" State=" + getState() +
                " PathArray=" + Arrays.toString(getPathArray()));
    }

    //-------------------------------------------------------------------------
	// member variables
    //-------------------------------------------------------------------------	
	private long m_i64EnhancementID = -1;
	/**
	 * All numeric fields start at -1 until set or deserialized.
	 */
	private long m_i64ScheduleID = -1;
	private long m_i64EnhancedChannelServiceID = -1;
	private long m_i64TriggerInstanceID = -1;
	private long m_i64State = -1;
	/**
	 * Stays null until setPathArray, setPathArray_raw or deserialize assigns it.
	 */
	private int[] m_i32PathArray = null;
}
