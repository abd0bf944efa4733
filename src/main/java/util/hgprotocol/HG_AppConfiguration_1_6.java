/*
 * Holds an application configuration made of four 16-bit settings and one 32-bit ingest poll
 * value, and moves it to and from a ByteBuffer. serialize writes the IID, ConnectionType,
 * UsageCollectionLevel, RefreshInPlace, CacheConfig, IngestPoll and then the parent's fields.
 * serialize_ex writes the same bytes but reports the failing field through HGBadFormatException.
 * deserialize reads the five fields back in that order, starting after the IID, and then lets the
 * parent read its part.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

import util.AppLog;

public class HG_AppConfiguration_1_6 extends HGObjectBase 
{
	//Each non-deprecated member has its own member variable
	private int m_i32ConnectionType = 65535;
    /**
     * Each 16-bit setting defaults to 65535 until set or read.
     */
    private int m_i32UsageCollectionLevel = 65535;
    private int m_i32RefreshInPlace = 65535;
    private int m_i32CacheConfig = 65535;
    /**
     * Held as a long because it is written and read with the 32-bit calls, and it defaults to -1.
     */
    private long m_i64IngestPoll = -1;
	//End Each non-deprecated member has its own member variable
	
	//Get methods for each non-deprecated member
	public int getConnectionType(){ return m_i32ConnectionType; }
    public int getUsageCollectionLevel(){ return m_i32UsageCollectionLevel; }
    public int getRefreshInPlace(){ return m_i32RefreshInPlace; }
    public int getCacheConfig(){ return m_i32CacheConfig; }
    public long getIngestPoll(){ return m_i64IngestPoll; }
	//End Get methods for each non-deprecated member
	
	//Set methods for each non-deprecated member
	public void setConnectionType( int i32ConnectionType ){ m_i32ConnectionType = i32ConnectionType; }
    public void setUsageCollectionLevel( int i32UsageCollectionLevel ){ m_i32UsageCollectionLevel = i32UsageCollectionLevel; }
    public void setRefreshInPlace( int i32RefreshInPlace ){ m_i32RefreshInPlace = i32RefreshInPlace; }
    public void setCacheConfig( int i32CacheConfig ){ m_i32CacheConfig = i32CacheConfig; }
    public void setIngestPoll( long i64IngestPoll ){ m_i64IngestPoll = i64IngestPoll; }
	//End Set methods for each non-deprecated member
	
	@Override public void serialize( ByteBuffer stream ) 
	{
	    HGUtil.writeU32( stream, getIID() ); 
		// These four fields go out as 16-bit values, so any value outside 0..65535 cannot come
		// back unchanged from readU16.
		HGUtil.writeU16( stream, getConnectionType() );
		HGUtil.writeU16( stream, getUsageCollectionLevel() );
		HGUtil.writeU16( stream, getRefreshInPlace() );
		HGUtil.writeU16( stream, getCacheConfig() );
		// IngestPoll is the only 32-bit field, and it sits after the four 16-bit ones.
		HGUtil.writeU32( stream, getIngestPoll() );
		super.serialize( stream );
	}
	
	@Override public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// Updated before each write, so the message names the field that failed, for example
		// "HG_AppConfiguration_1_6.CacheConfig".
		String s_member="getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			s_member="ConnectionType"; HGUtil.writeU16( stream, getConnectionType());
			s_member="UsageCollectionLevel"; HGUtil.writeU16( stream, getUsageCollectionLevel());
			s_member="RefreshInPlace"; HGUtil.writeU16( stream, getRefreshInPlace());
			s_member="CacheConfig"; HGUtil.writeU16( stream, getCacheConfig());
			s_member="IngestPoll"; HGUtil.writeU32( stream, getIngestPoll());
			s_member="super.serialize_ex";super.serialize_ex( stream);
		}
		catch(Exception e)
		{
			String msg = new String("HG_AppConfiguration_1_6." + 
									s_member + ": " +
									e.toString());
			// The stack trace is appended to the message, so both the warning log and the
			// exception carry it.
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
			msg+= "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_AppConfiguration_1_6.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	@Override public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try{
			// The order must match serialize exactly, since the fields carry no tags and a swap
			// would silently exchange their values.
			setConnectionType((int)HGUtil.readU16( stream ));
			setUsageCollectionLevel((int)HGUtil.readU16( stream ));
			setRefreshInPlace((int)HGUtil.readU16( stream ));
			setCacheConfig((int)HGUtil.readU16( stream ));
			setIngestPoll( HGUtil.readU32( stream ));
			// The parent's fields come last on the wire, so they are read only after this object's
			// own fields.
			super.deserialize( stream );
		}catch(RuntimeException x){
			// A RuntimeException from any read is logged and rethrown as HGBadFormatException with
			// its cause.
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(),x);
		}
	}
	
	/** Constructor */
	public HG_AppConfiguration_1_6() { super(66216); }
	
	public String dumpString()
	{
		// dump builds identical text, so edits to the field list belong in both.
		String retval="IID_NBS_AppConfiguration_1_6 ConnectionType="+new Integer(getConnectionType())+" UsageCollectionLevel="+new Integer(getUsageCollectionLevel())+" RefreshInPlace="+new Integer(getRefreshInPlace())+" CacheConfig="+new Integer(getCacheConfig())+" IngestPoll="+new Long(getIngestPoll());
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_NBS_AppConfiguration_1_6 ConnectionType="+new Integer(getConnectionType())+" UsageCollectionLevel="+new Integer(getUsageCollectionLevel())+" RefreshInPlace="+new Integer(getRefreshInPlace())+" CacheConfig="+new Integer(getCacheConfig())+" IngestPoll="+new Long(getIngestPoll()));
	}
	
}
