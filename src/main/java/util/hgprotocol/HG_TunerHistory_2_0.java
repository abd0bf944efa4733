/*
 * Holds a tuner history entry with flags, token, ad zone ID, service ID and three 32-bit times,
 * and converts it to and from a ByteBuffer. serialize_ex writes the identifier, four 16-bit fields
 * and three 32-bit fields, pads with alignTo4, and then writes the HGObjectBase part.
 * deserialize_ex is entered after the identifier has been read; it reads the fields, rounds the
 * position up to a multiple of four, and hands over to the base class. serialize and deserialize
 * are thin wrappers that turn failures into IllegalArgumentException. dump_ex renders the fields,
 * and logs them only when given a sender class.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TunerHistory_2_0  extends HGObjectBase
{
	/**
	 * These offsets follow the write order, with 4 bytes for the identifier and each U32 and 2
	 * bytes for each U16: IID 0, Flags 4, Token 6, AdZoneId 8, ServiceId 10, StartTime 12, EndTime
	 * 16, LastFlushEndTime 20. The fixed fields therefore end at byte 24. Update these if
	 * serialize_ex changes a field's width or position.
	 */
	public static final int BUFFER_POS_IID = 0;
	public static final int BUFFER_POS_Flags = BUFFER_POS_IID + 4;
	public static final int BUFFER_POS_Token = BUFFER_POS_Flags + 2;
	public static final int BUFFER_POS_AdZoneId = BUFFER_POS_Token + 2;
	public static final int BUFFER_POS_ServiceId = BUFFER_POS_AdZoneId + 2;
	public static final int BUFFER_POS_StartTime = BUFFER_POS_ServiceId + 2;
	public static final int BUFFER_POS_EndTime = BUFFER_POS_StartTime + 4;
	public static final int BUFFER_POS_LastFlushEndTime = BUFFER_POS_EndTime + 4;

    public HG_TunerHistory_2_0()
    {
        super( 0x300E8 );
    }

    /**
     * Passes any failure on to the caller as an unchecked exception.
     */
    public void serialize(ByteBuffer stream)
    {
        try
        {
            serialize_ex(stream);
        }
        catch( Exception e )
        {
            // serialize_ex has already logged the failure; here it is rethrown unchecked, with the
            // original kept as the cause.
            throw new IllegalArgumentException( e.toString(), e );
        }
    }


    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {

	    int i = 0;
		int baseposition = stream.position();
        // s_member is updated before each write, so the error names the field in progress.
        String s_member = "IID";
        try
        {
            HGUtil.writeU32(stream, getIID());

            s_member = "Flags";
            HGUtil.writeU16(stream, getFlags());

            s_member = "Token";
            HGUtil.writeU16(stream, getToken());

            s_member = "AdZoneId";
            HGUtil.writeU16(stream, getAdZoneId());

            s_member = "ServiceId";
            // ServiceId is written as 16 bits, consistent with BUFFER_POS_StartTime lying only two
            // bytes after BUFFER_POS_ServiceId.
            HGUtil.writeU16(stream, getServiceId());

            s_member = "StartTime";
            HGUtil.writeU32(stream, getStartTime());

            s_member = "EndTime";
            HGUtil.writeU32(stream, getEndTime());

            s_member = "LastFlushEndTime";
            HGUtil.writeU32(stream, getLastFlushEndTime());


		    // Pads after the fixed fields and before the base part. deserialize_ex skips the
		    // same padding.
		    HGUtil.alignTo4(stream);

            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            String msg = "HG_TunerHistory_2_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_TunerHistory_2_0.class, "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }


    /**
     * Passes format errors on to the caller as an unchecked exception.
     */
    public void deserialize(ByteBuffer stream)
    {
	    try
	    {
            deserialize_ex(stream);
        }
        catch( HGBadFormatException e )
        {
            throw new IllegalArgumentException( e.toString(), e );
        }

	}

	public void deserialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
        int i = 0;

        // base position for the start of this object; the 4-byte IID has already been read
        int baseposition = stream.position() - 4;

        String s_member = "";
        try
        {
            s_member = "Flags";
            // Fields are read in exactly the order serialize_ex writes them; the widths must match
            // on both sides.
            setFlags(HGUtil.readU16(stream));

            s_member = "Token";
            setToken(HGUtil.readU16(stream));

            s_member = "AdZoneId";
            setAdZoneId(HGUtil.readU16(stream));

            s_member = "ServiceId";
            setServiceId(HGUtil.readU16(stream));

            s_member = "StartTime";
            setStartTime(HGUtil.readU32(stream));

            s_member = "EndTime";
            setEndTime(HGUtil.readU32(stream));

            s_member = "LastFlushEndTime";
            setLastFlushEndTime(HGUtil.readU32(stream));

            // Skip the padding that serialize_ex inserts before the base part.
            stream.position((stream.position() + 3) & ~3);

        // The rounding above works on the absolute buffer position: 30 becomes 32 and 24 stays 24,
        // so the base part begins on a multiple of four. If the object starts on such a boundary,
        // the 24-byte fixed part leaves nothing to skip.
        s_member = "super.deserialize(stream)";
        super.deserialize(stream);

        }
        catch( Exception e )
        {
            // Catches every Exception, including those from super.deserialize, and rethrows it as
            // HGBadFormatException with the field name and stack trace.
            String msg = "HG_TunerHistory_2_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_TunerHistory_2_0.class, "deserialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }

	}


	/**
	* Print the object to a string.
	*/
	public String dump(String prefix)
	{
        // Passing null for the class suppresses logging, so this overload only builds and returns
        // the text.
        return (dump_ex(prefix,null) );
	}

    public void dump(String prefix, Class sendersClass)
    {
        // Logs under sendersClass and discards the returned text; a null sendersClass logs
        // nothing.
        dump_ex(prefix, sendersClass);
    }

	/**
	* Print the object to a string.
	*/
	public String dump_ex(String prefix, Class sendersClass)
	{
	    int i = 0;
	    int arraylen = 0;

	    String retval;
	    String recorddump;

	    // The output has the form prefix=( Flags=65535 Token=65535 ... ), with fields in write
	    // order and the closing parenthesis added before logging.
	    retval = prefix + "=(";
	    recorddump = "";

		// Dump yourself
			retval += " Flags=" + getFlags();
			retval += " Token=" + getToken();
			retval += " AdZoneId=" + getAdZoneId();
			retval += " ServiceId=" + getServiceId();
			retval += " StartTime=" + getStartTime();
			retval += " EndTime=" + getEndTime();
			retval += " LastFlushEndTime=" + getLastFlushEndTime();

			retval += ")";
		// Possibly, for the parent dump() function
		if ( null != sendersClass) { AppLog.instance().debugMsg( null, sendersClass, "dump_ex", retval); }

		retval += recorddump;

		return( retval );
	}



	public int getFlags()
	{
		return this.m_i32Flags;
	}

	public void setFlags(int i32Flags)
	{
		this.m_i32Flags = i32Flags;
	}

	public int getToken()
	{
		return this.m_i32Token;
	}

	public void setToken(int i32Token)
	{
		this.m_i32Token = i32Token;
	}

	public int getAdZoneId()
	{
		return this.m_i32AdZoneId;
	}

	public void setAdZoneId(int i32AdZoneId)
	{
		this.m_i32AdZoneId = i32AdZoneId;
	}

	/**
	 * The service ID is an int here and travels as 16 bits in both directions.
	 */
	public int getServiceId()
	{
		return this.m_i32ServiceId;
	}

	public void setServiceId(int i32ServiceId)
	{
		this.m_i32ServiceId = i32ServiceId;
	}

	public long getStartTime()
	{
		return this.m_i64StartTime;
	}

	public void setStartTime(long i64StartTime)
	{
		this.m_i64StartTime = i64StartTime;
	}

	public long getEndTime()
	{
		return this.m_i64EndTime;
	}

	public void setEndTime(long i64EndTime)
	{
		this.m_i64EndTime = i64EndTime;
	}

	public long getLastFlushEndTime()
	{
		return this.m_i64LastFlushEndTime;
	}

	public void setLastFlushEndTime(long i64LastFlushEndTime)
	{
		this.m_i64LastFlushEndTime = i64LastFlushEndTime;
	}


	/**
	 * Each u16 field starts at 0xFFFF (65535), the largest 16-bit value. The u32 times are kept in
	 * long because their maximum, 4294967295, exceeds int range.
	 */
	private int m_i32Flags = 0xFFFF; // u16
	private int m_i32Token = 0xFFFF; // u16
	private int m_i32AdZoneId = 0xFFFF; // u16
	private int m_i32ServiceId = 0xFFFF; // u16
	private long m_i64StartTime = 0; // u32
	private long m_i64EndTime = 0; // u32
	private long m_i64LastFlushEndTime = 0; // u32


}
