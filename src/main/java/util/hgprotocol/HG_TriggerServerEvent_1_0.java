/*
 * Holds one trigger server event record of twelve numeric fields and two strings, and converts it
 * to and from a ByteBuffer in a fixed order. serialize and serialize_ex write the object ID, then
 * the fields, then whatever the HGObjectBase part writes. deserialize reads the same fields in the
 * same order but starts at Time, so the caller must already have consumed the ID. The field order
 * in all three methods must stay identical, or the reading side assigns values to the wrong
 * fields.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TriggerServerEvent_1_0 extends HGObjectBase
{
	/**
	 * Every numeric field starts at -1 and keeps that value until a setter or deserialize replaces
	 * it, so -1 is what serialize receives for any field never set.
	 */
	private long m_i64Time = -1;
	private long m_i64ScheduledTime = -1;
	private long m_i64WindowTime=-1;
	private long m_i64Type = -1;
	private long m_i64AdZoneID = -1;
	private long m_i64NetAffiliateID = -1;
	private long m_i64BreakNumber = -1;
	private long m_i64ScheduledPositionNumber = -1;
	private long m_i64ActualPositionNumber = -1;
	private long m_i64ScheduledDuration_s = -1;
	private long m_i64ActualDuration_s = -1;
	private long m_i64ErrorCode = -1;
	
	/**
	 * Both strings start empty rather than null, so a freshly built object hands non-null values
	 * to writeSTRING and writeLONGSTRING.
	 */
	private String m_sSpotID="";
	private String m_strErrorDescription="";
	
	public long getTime() { return m_i64Time;}
	public void setTime(long i64Time) { m_i64Time = i64Time; }
	public long getScheduledTime() { return m_i64ScheduledTime; }
	public void setScheduledTime(long i64ScheduledTime) { m_i64ScheduledTime = i64ScheduledTime;}
	public long getWindowTime() { return m_i64WindowTime;}
	public void setWindowTime(long i64WindowTime) { m_i64WindowTime = i64WindowTime;}
	public long getType() {return m_i64Type;}
	public void setType(long i64Type) {m_i64Type = i64Type;}
	public long getAdZoneID() { return  m_i64AdZoneID; }
	public void setAdZoneID(long i64AdZoneID) { m_i64AdZoneID = i64AdZoneID; }
	public long getNetAffiliateID() { return m_i64NetAffiliateID; }
	public void setNetAffiliateID(long i64NetAffiliateID) { m_i64NetAffiliateID = i64NetAffiliateID; }
	public long getBreakNumber() { return m_i64BreakNumber; }
	public void setBreakNumber(long i64BreakNumber) {m_i64BreakNumber = i64BreakNumber;}
	public long getScheduledPositionNumber() { return m_i64ScheduledPositionNumber;}
	public void setScheduledPositionNumber(long i64ScheduledPositionNumber) { m_i64ScheduledPositionNumber=i64ScheduledPositionNumber;}
	public long getActualPositionNumber() { return m_i64ActualPositionNumber; }
	public void setActualPositionNumber(long i64ActualPositionNumber) { m_i64ActualPositionNumber = i64ActualPositionNumber; }
	public long getScheduledDuration_s() { return m_i64ScheduledDuration_s; }
	public void setScheduledDuration_s(long i64ScheduledDuration_s) { m_i64ScheduledDuration_s = i64ScheduledDuration_s; }
	public long getActualDuration_s() {return m_i64ActualDuration_s; }
	public void setActualDuration_s(long i64ActualDuration_s) {m_i64ActualDuration_s = i64ActualDuration_s; }
	public long getErrorCode() { return m_i64ErrorCode; }
	public void setErrorCode(long i64ErrorCode) { m_i64ErrorCode = i64ErrorCode; }

	public String getSpotID() {return m_sSpotID; }
	public void setSpotID(String sSpotID) { m_sSpotID=sSpotID;}
	
	public String getErrorDescription() { return m_strErrorDescription; }
	public void setErrorDescription(String strErrorDescription ) { m_strErrorDescription = strErrorDescription; }
	

    /**
     * Has no error handling of its own: any exception from HGUtil or the base class propagates
     * unchanged, and this method does not undo fields already written to the buffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // hg object id:
        HGUtil.writeU32(stream, getIID());

        // members:
        HGUtil.writeU32(stream, getTime() );
        // Each numeric field is written through writeU32 even though it is held as a long, in the
        // same sequence that deserialize reads back.
        HGUtil.writeU32(stream, getScheduledTime() );
        HGUtil.writeU32(stream, getWindowTime() );
        HGUtil.writeU32(stream, getType() );
        HGUtil.writeU32(stream, getAdZoneID() );
        HGUtil.writeU32(stream, getNetAffiliateID() );
        HGUtil.writeU32(stream, getBreakNumber() );
        HGUtil.writeU32(stream, getScheduledPositionNumber() );
        HGUtil.writeU32(stream, getActualPositionNumber() );
        HGUtil.writeU32(stream, getScheduledDuration_s() );
        HGUtil.writeU32(stream, getActualDuration_s( ));
        HGUtil.writeU32(stream, getErrorCode( ));
        // SpotID uses the writeSTRING encoding and ErrorDescription the writeLONGSTRING one, and
        // deserialize must pair them with readSTRING and readLONGSTRING in that order.
        HGUtil.writeSTRING(stream, getSpotID() );
        HGUtil.writeLONGSTRING(stream, getErrorDescription() );
       
        // members of base class:
        super.serialize(stream);
    }
    /**
     * Produces the same byte layout as serialize, but turns any Exception into
     * HGBadFormatException whose message names the field being written when the failure happened.
     */
    public void serialize_ex(ByteBuffer stream)  throws HGBadFormatException
    {

            // s_member is reassigned just before each write, so the catch sees the last field
            // started; a failure while writing AdZoneID yields a message beginning
            // "HG_TriggerServerEvent_1_0.AdZoneID: ".
            String s_member="getIID";
            try
            {
                // hg object id:
                HGUtil.writeU32(stream, getIID());

                // members:
                s_member="Time"; HGUtil.writeU32(stream, getTime());
                s_member = "ScheduledTime"; HGUtil.writeU32(stream, getScheduledTime());
                s_member = "WindowTime"; HGUtil.writeU32(stream, getWindowTime());
                s_member = "Type"; HGUtil.writeU32(stream, getType());
                s_member = "AdZoneID"; HGUtil.writeU32(stream, getAdZoneID());
                s_member = "NetAffiliateID"; HGUtil.writeU32(stream, getNetAffiliateID());
                s_member = "BreakNumber"; HGUtil.writeU32(stream, getBreakNumber());
                s_member="ScheduledPositionNumber"; HGUtil.writeU32(stream, getScheduledPositionNumber());
                s_member="ActualPositionNumber"; HGUtil.writeU32(stream, getActualPositionNumber());
                s_member = "ScheduledDuration_s"; HGUtil.writeU32(stream, getScheduledDuration_s());
                s_member = "ActualDuration_s"; HGUtil.writeU32(stream, getActualDuration_s());
                s_member = "ErrorCode"; HGUtil.writeU32(stream, getErrorCode());
                s_member="SpotID"; HGUtil.writeSTRING(stream, getSpotID());
                s_member="ErrorDescription"; HGUtil.writeLONGSTRING(stream, getErrorDescription());

                // members of base class:
                s_member="super.serialize_ex"; super.serialize_ex(stream);
            }
            catch(Exception e)
            {
                // The message joins the class and field label, the exception text and the full
                // stack trace captured through a StringWriter, and the same text is logged at warn
                // level before it is thrown.
                String msg ="HG_TriggerServerEvent_1_0." + s_member +": " + e.toString();
                StringWriter out = new StringWriter();
                e.printStackTrace(new PrintWriter(out,true));
                msg += "\n" + out;
                AppLog.instance().warnMsg(null, HG_TriggerServerEvent_1_0.class,
                        "serialize_ex", msg);
                // The caught exception travels only as text inside the message, and an
                // HGBadFormatException from the base class is caught too and wrapped again under
                // the label super.serialize_ex.
                throw new HGBadFormatException(stream, msg);
            }
	}
    
	/**
	 * Expects the stream positioned at Time, just past the object ID that serialize writes first,
	 * and hands the remainder to the base class last, as serialize does.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
    	try
    	{
    	   // Each value goes through its setter as soon as it is read, so if a later read fails
    	   // the object keeps the fields read so far alongside its earlier values.
    	   setTime( (long)HGUtil.readU32(stream));
	       setScheduledTime( (long ) HGUtil.readU32(stream));
    	   setWindowTime( (long )HGUtil.readU32(stream));
    	   setType( (long )HGUtil.readU32(stream));
    	   setAdZoneID( (long )HGUtil.readU32(stream));
    	   setNetAffiliateID( (long )HGUtil.readU32(stream));
    	   setBreakNumber( (long )HGUtil.readU32(stream));
    	   setScheduledPositionNumber( (long ) HGUtil.readU32(stream));
    	   setActualPositionNumber( (long )HGUtil.readU32(stream));
    	   setScheduledDuration_s( (long ) HGUtil.readU32(stream));
    	   setActualDuration_s((long )HGUtil.readU32(stream));
    	   setErrorCode((long )HGUtil.readU32(stream));
    	   setSpotID(HGUtil.readSTRING(stream));
    	   setErrorDescription(HGUtil.readLONGSTRING(stream));
           super.deserialize(stream);
    	}
    	catch(RuntimeException e)
    	{
    		// Only RuntimeException is caught here; it is logged at warn level and rethrown as
    		// HGBadFormatException carrying its message and the original as cause.
    		AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream, e.getMessage(), e);
    	}
    }

    /**
     * Passes 196789L to HGObjectBase, and every field keeps its declared default.
     */
    public HG_TriggerServerEvent_1_0()
    {
        super(196789L);
    }
    
    /**
     * Builds one line of name=value pairs in wire order, leaving out the object ID and base class
     * fields; dump builds the same text separately, so a new field must be added to both.
     */
    public String dumpString()
    {
    	String retval = "IID_HT_TriggerServerEvent_1_0 Time=" + getTime( )  +
    	" ScheduledTime=" + getScheduledTime() +
    	" WindowTime=" + getWindowTime() + 
    	" Type=" + getType() + 
    	" AdZoneID=" + getAdZoneID() + 
    	" NetAffiliateID=" + getNetAffiliateID() +
    	" BreakNumber=" + getBreakNumber() +
    	" ScheduledPositionNumber=" + getScheduledPositionNumber() +
    	" ActualPositionNumber=" + getActualPositionNumber() +
    	" ScheduledDuration_s=" + getScheduledDuration_s() +
    	" ActualDuration_s=" + getActualDuration_s() +
    	" ErrorCode=" + getErrorCode() +
    	" SpotID=" + getSpotID() +
    	" ErrorDescription=" + getErrorDescription();
    	return retval;
    }
    /**
     * Logs the same text as dumpString at debug level through AppLog, but builds it again rather
     * than calling dumpString.
     */
    public void dump()
    {
    	AppLog.instance().debugMsg(null,getClass(), "dump",  "IID_HT_TriggerServerEvent_1_0 Time=" + getTime( )  +
    	    	" ScheduledTime=" + getScheduledTime() +
    	    	" WindowTime=" + getWindowTime() + 
    	    	" Type=" + getType() + 
    	    	" AdZoneID=" + getAdZoneID() + 
    	    	" NetAffiliateID=" + getNetAffiliateID() +
    	    	" BreakNumber=" + getBreakNumber() +
    	    	" ScheduledPositionNumber=" + getScheduledPositionNumber() +
    	    	" ActualPositionNumber=" + getActualPositionNumber() +
    	    	" ScheduledDuration_s=" + getScheduledDuration_s() +
    	    	" ActualDuration_s=" + getActualDuration_s() +
    	    	" ErrorCode=" + getErrorCode() +
    	   	" SpotID=" + getSpotID() +
    	   	" ErrorDescription=" + getErrorDescription());
    }

}
