/*
 * Holds an application's state value, vendor and application IDs, name and description, and moves
 * them to and from a ByteBuffer in a fixed order followed by the base-class data. serialize and
 * serialize_ex write the identifier from getIID first, while deserialize begins at State, so the
 * identifier must already be consumed. AppName and Description use different string calls, STRING
 * and LONGSTRING, and each read must use the call that matches its write.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ApplicationStateReport_2_0
	extends HGObjectBase
{
	/**
	 * State is kept in a long and written as U32. This -1 default and the 0xffff defaults below
	 * stay in place if a field is never set.
	 */
	private long m_i64State = -1 ;
	
	private int m_i32VendorID = (int) 0xffff ;
	
	private int m_i32ApplicationID = (int) 0xffff ;
	
	/**
	 * Both strings start empty rather than null.
	 */
	private String m_sAppName = "" ;
	
	private String m_strDescription = "" ;
	
	public long getState()
	{
		return m_i64State ;
	}
	
	public void setState( long i64State )
	{
		m_i64State = i64State ;
	}
	
	public int getVendorID()
	{
		return m_i32VendorID ;
	}
	
	public void setVendorID( int i32VendorID )
	{
		m_i32VendorID = i32VendorID ;
	}
	
	public int getApplicationID()
	{
		return m_i32ApplicationID ;
	}
	
	public void setApplicationID( int i32ApplicationID )
	{
		m_i32ApplicationID = i32ApplicationID ;
	}
	
	public String getAppName()
	{
		return m_sAppName ;
	}
	
	public void setAppName( String sAppName )
	{
		m_sAppName = sAppName ;
	}
	
	public String getDescription()
	{
		return m_strDescription ;
	}
	
	public void setDescription( String strDescription )
	{
		m_strDescription = strDescription ;
	}
	
	@Override
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32( stream, getIID() ) ;
		
		HGUtil.writeU32( stream, getState() ) ;
		
		HGUtil.writeU16( stream, getVendorID() ) ;
		
		HGUtil.writeU16( stream, getApplicationID() ) ;
		
		// AppName is written with writeSTRING and Description with writeLONGSTRING, and
		// deserialize mirrors this. Swapping either call on one side only would misread the stream
		// from that point on.
		HGUtil.writeSTRING( stream, getAppName() ) ;
		
		HGUtil.writeLONGSTRING( stream, getDescription() ) ;
		
		super.serialize( stream ) ;
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// For example, if writing AppName throws, the logged and rethrown message starts
		// "HG_ApplicationStateReport_2_0.AppName:" followed by the exception text and stack trace.
		String s_member = "getIID";
		
		try
		{
			HGUtil.writeU32( stream, getIID() ) ;
			s_member = "State";
			HGUtil.writeU32( stream, getState() ) ;
			s_member = "VendorID";
			HGUtil.writeU16( stream, getVendorID() ) ;
			s_member = "ApplicationID";
			HGUtil.writeU16( stream, getApplicationID() ) ;
			s_member = "AppName";
			HGUtil.writeSTRING( stream, getAppName() ) ;
			s_member = "Description";
			HGUtil.writeLONGSTRING( stream, getDescription() ) ;
			
            s_member = "super.serialize_ex";
            super.serialize_ex( stream ) ;
		}
		catch(Exception e)
		{
			String msg = "HG_ApplicationStateReport_2_0." + s_member + ": " +
				e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg( null, HG_ApplicationStateReport_2_0.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}		
	}
	
	@Override
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		try
		{
			// Reads from State onward in the order serialize writes. The identifier is not read
			// here.
			setState( HGUtil.readU32( stream ) ) ;
			setVendorID( HGUtil.readU16( stream ) ) ;
			setApplicationID( HGUtil.readU16( stream ) ) ;
			setAppName( HGUtil.readSTRING( stream ) ) ;
			setDescription( HGUtil.readLONGSTRING( stream ) ) ;
			
            super.deserialize( stream ) ;
		}
		catch ( RuntimeException e )
        {
            // RuntimeExceptions are wrapped in HGBadFormatException with the cause kept, and any
            // fields already read remain set.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }		
    }
		
	public HG_ApplicationStateReport_2_0()
	{
		super( 196827L );
	}
	
	@Override
	public String dumpString()
	{
        // Prints the fields as Name=value pairs on one line. dump logs the same text at debug
        // level but builds it separately.
        String retval = "IID_HT_ApplicationStateReport_2_0 State=" + getState() + " " +
			"VendorID=" + getVendorID() + " " +
			"ApplicationID=" + getApplicationID() + " " +
			"AppName=" + getAppName() + " " +
			"Description=" + getDescription();
        return retval;
	}
	
	@Override
	public void dump()
	{
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_ApplicationStateReport_2_0 State=" + getState() + " " +
			"VendorID=" + getVendorID() + " " +
			"ApplicationID=" + getApplicationID() + " " +
			"AppName=" + getAppName() + " " +
			"Description=" + getDescription() );
	}
}
