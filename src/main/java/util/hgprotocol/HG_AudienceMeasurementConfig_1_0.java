/*
 * Holds two 64-bit values and moves them to and from a ByteBuffer as a protocol struct. serialize
 * and serialize_ex write the type IID, then each value as a 4-byte unsigned field, then let the
 * base class append its own data. deserialize reads the two values back in the same order but
 * reads no IID, so the caller must consume the IID first. serialize_ex and deserialize log
 * failures and rethrow them as HGBadFormatException, and dumpString and dump render the same
 * one-line text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** 
 *  Holds HT_AudienceMeasurementConfig_1_0 struct data.
 **/
public class HG_AudienceMeasurementConfig_1_0 extends HGObjectBase
{

	/**
	 * Both values start at -1 until set or deserialized, and each one travels on the wire as a
	 * 4-byte unsigned field.
	 */
	private long m_i64MinServiceDwellTime_s		= -1;
	private long m_i64KeyActivityReport_RateLimit_s	= -1;

	/**
	 *  MinServiceDwellTime_s.
	 **/
	public long getMinServiceDwellTime_s()
	{
		return m_i64MinServiceDwellTime_s;
	}

	/**
	 *  MinServiceDwellTime_s.
	 **/
	public void setMinServiceDwellTime_s( long i64MinServiceDwellTime_s  )
	{
		m_i64MinServiceDwellTime_s = i64MinServiceDwellTime_s;
	}

	/**
	 *  KeyActivityReport_RateLimit_s.
	 **/
	public long getKeyActivityReport_RateLimit_s()
	{
		return m_i64KeyActivityReport_RateLimit_s;
	}

	/**
	 *  KeyActivityReport_RateLimit_s.
	 **/
	public void setKeyActivityReport_RateLimit_s( long i64KeyActivityReport_RateLimit_s  )
	{
		m_i64KeyActivityReport_RateLimit_s = i64KeyActivityReport_RateLimit_s;
	}

	@Override
	public void serialize(ByteBuffer stream)
	{

		HGUtil.writeU32( stream, getIID() );	// Write ProtocolID
		HGUtil.writeU32( stream, getMinServiceDwellTime_s() );
		HGUtil.writeU32( stream, getKeyActivityReport_RateLimit_s() );

		// The base class data follows the two fields, so deserialize must also read it last.
		super.serialize(stream);

	}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member names the step in progress, so a failure while writing the second value yields
		// a message beginning HG_AudienceMeasurementConfig_1_0.KeyActivityReport_RateLimit_s:
		// followed by the exception text.
		String s_member = "getIID";
	    try
	    {

		HGUtil.writeU32( stream, getIID() );	// Write ProtocolID
		s_member = "MinServiceDwellTime_s";
		HGUtil.writeU32( stream, getMinServiceDwellTime_s() );
		s_member = "KeyActivityReport_RateLimit_s";
		HGUtil.writeU32( stream, getKeyActivityReport_RateLimit_s() );
		s_member = "super.serialize_ex";
		super.serialize_ex(stream);

	    }
        	catch ( Exception e )
        	{
            		String		msg = "HG_AudienceMeasurementConfig_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
	        	e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
            		AppLog.instance().warnMsg(null,HG_AudienceMeasurementConfig_1_0.class,"serialize_ex",msg);
	        	// Any exception, checked or not, surfaces as HGBadFormatException with the stack
	        	// trace text in its message, and the buffer may already hold the fields written
	        	// before the failure.
	        	throw new HGBadFormatException(stream,msg);
        	}

	}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
	       	try
		{

			// The stream must sit just past the IID, and the two reads consume 8 bytes before the
			// base class reads its part.
			setMinServiceDwellTime_s( HGUtil.readU32( stream ) );
			setKeyActivityReport_RateLimit_s( HGUtil.readU32( stream ) );

			super.deserialize(stream);

		}
		catch ( RuntimeException x )
		{

			AppLog.instance().warnMsg(null,this.getClass(),"deserialize","Caught exception: " + x);
			// Only RuntimeException is caught here, and the original exception is kept as the
			// cause.
			throw new HGBadFormatException(stream,x.getMessage(),x);

		}
	}


   	public HG_AudienceMeasurementConfig_1_0()
    	{
        	super(196793L);	// IID of HT_AudienceMeasurementConfig_1_0
    	}



	/**
	 *  Return debug information.
	 **/
	@Override
	public String dumpString()
	{
		String retval = "IID_HT_AudienceMeasurementConfig_1_0 MinServiceDwellTime_s=" + getMinServiceDwellTime_s() + " KeyActivityReport_RateLimit_s=" + getKeyActivityReport_RateLimit_s();
		return retval;
	}

	/**
	 *  Dump content of the object according to behavior outlined in interface.
 	 **/
	@Override
	public void dump()
	{
		AppLog.instance().debugMsg(null,this.getClass(),"dump","IID_HT_AudienceMeasurementConfig_1_0 MinServiceDwellTime_s=" + getMinServiceDwellTime_s() + " KeyActivityReport_RateLimit_s=" + getKeyActivityReport_RateLimit_s());
	}

}
