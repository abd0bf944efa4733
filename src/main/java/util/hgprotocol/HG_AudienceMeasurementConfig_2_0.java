/*
 * Carries nine configuration values and converts them to and from a ByteBuffer as a protocol
 * struct. serialize and serialize_ex write the type IID, then three values as 4-byte unsigned
 * fields and six as 2-byte unsigned fields, then the base class data. deserialize reads the same
 * nine values in the same order but reads no IID, so the caller must consume it first. The first
 * two fields match HG_AudienceMeasurementConfig_1_0 in order and width. serialize_ex and
 * deserialize log failures and rethrow them as HGBadFormatException, and dumpString and dump build
 * the same one-line text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** 
 *  Holds HT_AudienceMeasurementConfig_2_0 struct data.
 **/
public class HG_AudienceMeasurementConfig_2_0 extends HGObjectBase
{

	/**
	 * The three fields sent as 4-byte values default to -1 until they are set or read.
	 */
	private long m_i64MinServiceDwellTime_s		= -1;
	private long m_i64KeyActivityReport_RateLimit_s	= -1;
	private long m_i64MinDVRDwellTime_s		= -1;
	/**
	 * The six fields sent as 2-byte values default to 65535, the largest unsigned 16-bit value.
	 * They are held as int, which covers 0 to 65535 without sign loss.
	 */
	private int  m_i32NormalDVRPollFreq_ms		= 65535;
	private int  m_i32FastDVRPollFreq_ms		= 65535;
	private int  m_i32FastDVRPollNoChangeCycles	= 65535;
	private int  m_i32DVRReportVendorID		= 65535;
	private int  m_i32DVRReportAppID		= 65535;
	private int  m_i32Reserved1			= 65535;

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

	/**
	 *  MinDVRDwellTime_s.
	 **/
	public long getMinDVRDwellTime_s()
	{
		return m_i64MinDVRDwellTime_s;
	}

	/**
	 *  MinDVRDwellTime_s.
	 **/
	public void setMinDVRDwellTime_s( long i64MinDVRDwellTime_s  )
	{
		m_i64MinDVRDwellTime_s = i64MinDVRDwellTime_s;
	}

	/**
	 *  NormalDVRPollFreq_ms.
	 **/
	public int getNormalDVRPollFreq_ms()
	{
		return m_i32NormalDVRPollFreq_ms;
	}

	/**
	 *  NormalDVRPollFreq_ms.
	 **/
	public void setNormalDVRPollFreq_ms( int i32NormalDVRPollFreq_ms  )
	{
		m_i32NormalDVRPollFreq_ms = i32NormalDVRPollFreq_ms;
	}

	/**
	 *  FastDVRPollFreq_ms.
	 **/
	public int getFastDVRPollFreq_ms()
	{
		return m_i32FastDVRPollFreq_ms;
	}

	/**
	 *  FastDVRPollFreq_ms.
	 **/
	public void setFastDVRPollFreq_ms( int i32FastDVRPollFreq_ms  )
	{
		m_i32FastDVRPollFreq_ms = i32FastDVRPollFreq_ms;
	}

	/**
	 *  FastDVRPollNoChangeCycles.
	 **/
	public int getFastDVRPollNoChangeCycles()
	{
		return m_i32FastDVRPollNoChangeCycles;
	}

	/**
	 *  FastDVRPollNoChangeCycles.
	 **/
	public void setFastDVRPollNoChangeCycles( int i32FastDVRPollNoChangeCycles  )
	{
		m_i32FastDVRPollNoChangeCycles = i32FastDVRPollNoChangeCycles;
	}

	/**
	 *  DVRReportVendorID.
	 **/
	public int getDVRReportVendorID()
	{
		return m_i32DVRReportVendorID;
	}

	/**
	 *  DVRReportVendorID.
	 **/
	public void setDVRReportVendorID( int i32DVRReportVendorID  )
	{
		m_i32DVRReportVendorID = i32DVRReportVendorID;
	}

	/**
	 *  DVRReportAppID.
	 **/
	public int getDVRReportAppID()
	{
		return m_i32DVRReportAppID;
	}

	/**
	 *  DVRReportAppID.
	 **/
	public void setDVRReportAppID( int i32DVRReportAppID  )
	{
		m_i32DVRReportAppID = i32DVRReportAppID;
	}

	/**
	 *  Reserved1.
	 **/
	public int getReserved1()
	{
		return m_i32Reserved1;
	}

	/**
	 *  Reserved1.
	 **/
	public void setReserved1( int i32Reserved1  )
	{
		m_i32Reserved1 = i32Reserved1;
	}

	@Override
	public void serialize(ByteBuffer stream)
	{

		// After the 4-byte IID the layout is 3 fields of 4 bytes and 6 of 2 bytes, 24 bytes in
		// total, and then the base class data. This order must match deserialize exactly.
		HGUtil.writeU32( stream, getIID() );	// Write ProtocolID
		HGUtil.writeU32( stream, getMinServiceDwellTime_s() );
		HGUtil.writeU32( stream, getKeyActivityReport_RateLimit_s() );
		HGUtil.writeU32( stream, getMinDVRDwellTime_s() );
		HGUtil.writeU16( stream, getNormalDVRPollFreq_ms() );
		HGUtil.writeU16( stream, getFastDVRPollFreq_ms() );
		HGUtil.writeU16( stream, getFastDVRPollNoChangeCycles() );
		HGUtil.writeU16( stream, getDVRReportVendorID() );
		HGUtil.writeU16( stream, getDVRReportAppID() );
		HGUtil.writeU16( stream, getReserved1() );

		// Base class data is written last, after Reserved1.
		super.serialize(stream);

	}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member is updated before each write, so the logged message names the field whose write
		// failed. For example, a failure writing FastDVRPollFreq_ms yields
		// HG_AudienceMeasurementConfig_2_0.FastDVRPollFreq_ms: followed by the exception text.
		String s_member = "getIID";
	    try
	    {

		HGUtil.writeU32( stream, getIID() );	// Write ProtocolID
		s_member = "MinServiceDwellTime_s";
		HGUtil.writeU32( stream, getMinServiceDwellTime_s() );
		s_member = "KeyActivityReport_RateLimit_s";
		HGUtil.writeU32( stream, getKeyActivityReport_RateLimit_s() );
		s_member = "MinDVRDwellTime_s";
		HGUtil.writeU32( stream, getMinDVRDwellTime_s() );
		s_member = "NormalDVRPollFreq_ms";
		HGUtil.writeU16( stream, getNormalDVRPollFreq_ms() );
		s_member = "FastDVRPollFreq_ms";
		HGUtil.writeU16( stream, getFastDVRPollFreq_ms() );
		s_member = "FastDVRPollNoChangeCycles";
		HGUtil.writeU16( stream, getFastDVRPollNoChangeCycles() );
		s_member = "DVRReportVendorID";
		HGUtil.writeU16( stream, getDVRReportVendorID() );
		s_member = "DVRReportAppID";
		HGUtil.writeU16( stream, getDVRReportAppID() );
		s_member = "Reserved1";
		HGUtil.writeU16( stream, getReserved1() );
		s_member = "super.serialize_ex";
		super.serialize_ex(stream);

	    }
        	catch ( Exception e )
        	{
            		// The message combines the class, the member, the exception text and the full
            		// stack trace. The same text is logged as a warning and carried by the thrown
            		// exception.
            		String		msg = "HG_AudienceMeasurementConfig_2_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
	        	e.printStackTrace(new PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
            		AppLog.instance().warnMsg(null,HG_AudienceMeasurementConfig_2_0.class,"serialize_ex",msg);
	        	// The original exception is not attached as a cause; only its printed trace
	        	// appears in the message.
	        	throw new HGBadFormatException(stream,msg);
        	}

	}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
	       	try
		{

			// The stream must sit just past the IID. The reads consume 4, 4 and 4 bytes, then six
			// times 2 bytes, 24 bytes in total, before the base class reads its part.
			setMinServiceDwellTime_s( HGUtil.readU32( stream ) );
			setKeyActivityReport_RateLimit_s( HGUtil.readU32( stream ) );
			setMinDVRDwellTime_s( HGUtil.readU32( stream ) );
			setNormalDVRPollFreq_ms( HGUtil.readU16( stream ) );
			setFastDVRPollFreq_ms( HGUtil.readU16( stream ) );
			setFastDVRPollNoChangeCycles( HGUtil.readU16( stream ) );
			setDVRReportVendorID( HGUtil.readU16( stream ) );
			setDVRReportAppID( HGUtil.readU16( stream ) );
			setReserved1( HGUtil.readU16( stream ) );

			// Base class data is read last, mirroring serialize.
			super.deserialize(stream);

		}
		catch ( RuntimeException x )
		{

			AppLog.instance().warnMsg(null,this.getClass(),"deserialize","Caught exception: " + x);
			// Only RuntimeException is caught, and the original is kept as the cause of the
			// HGBadFormatException.
			throw new HGBadFormatException(stream,x.getMessage(),x);

		}
	}


   	public HG_AudienceMeasurementConfig_2_0()
    	{
        	// Only the IID is fixed here; all nine values keep their field defaults until they are
        	// set or deserialized.
        	super(196826L);	// IID of HT_AudienceMeasurementConfig_2_0
    	}



	/**
	 *  Return debug information.
	 **/
	@Override
	public String dumpString()
	{
		// Lists all nine values in field order. For example, a fresh object shows
		// MinServiceDwellTime_s=-1 and NormalDVRPollFreq_ms=65535.
		String retval = "IID_HT_AudienceMeasurementConfig_2_0 MinServiceDwellTime_s=" + getMinServiceDwellTime_s() + " KeyActivityReport_RateLimit_s=" + getKeyActivityReport_RateLimit_s() + " MinDVRDwellTime_s=" + getMinDVRDwellTime_s() + " NormalDVRPollFreq_ms=" + getNormalDVRPollFreq_ms() + " FastDVRPollFreq_ms=" + getFastDVRPollFreq_ms() + " FastDVRPollNoChangeCycles=" + getFastDVRPollNoChangeCycles() + " DVRReportVendorID=" + getDVRReportVendorID() + " DVRReportAppID=" + getDVRReportAppID() + " Reserved1=" + getReserved1();
		return retval;
	}

	/**
	 *  Dump content of the object according to behavior outlined in interface.
 	 **/
	@Override
	public void dump()
	{
		// Logs at debug level the same text that dumpString returns, so a new field has to be
		// added to both.
		AppLog.instance().debugMsg(null,this.getClass(),"dump","IID_HT_AudienceMeasurementConfig_2_0 MinServiceDwellTime_s=" + getMinServiceDwellTime_s() + " KeyActivityReport_RateLimit_s=" + getKeyActivityReport_RateLimit_s() + " MinDVRDwellTime_s=" + getMinDVRDwellTime_s() + " NormalDVRPollFreq_ms=" + getNormalDVRPollFreq_ms() + " FastDVRPollFreq_ms=" + getFastDVRPollFreq_ms() + " FastDVRPollNoChangeCycles=" + getFastDVRPollNoChangeCycles() + " DVRReportVendorID=" + getDVRReportVendorID() + " DVRReportAppID=" + getDVRReportAppID() + " Reserved1=" + getReserved1());
	}

}
