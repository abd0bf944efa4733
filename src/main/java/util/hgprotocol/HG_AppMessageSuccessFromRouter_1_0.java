/*
 * Carries a transport cookie and three destination identifiers, and writes or reads them on a
 * ByteBuffer in one fixed order. The order is the identifier from getIID, the cookie as U32, the
 * vendor, application and registration IDs as U16, then the base class. deserialize skips the
 * identifier, so the caller must have consumed it, and otherwise follows the same order as
 * serialize.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_AppMessageSuccessFromRouter_1_0
	extends HGObjectBase
{
	/**
	 * Defaults to -1, and the 16-bit IDs default to 0xffff (65535). The setters accept any value
	 * without range checks.
	 */
	private long m_i64TransportCookie = -1 ;
	
	private int m_i32DstVendorID = (int) 0xffff ;
	
	private int m_i32DstApplicationID = (int) 0xffff ;
	
	private int m_i32DstRegistrationID = (int) 0xffff ;
	
	public long getTransportCookie()
	{
		return m_i64TransportCookie ;
	}
	
	public void setTransportCookie( long i64TransportCookie )
	{
		m_i64TransportCookie = i64TransportCookie ;
	}
	
	public int getDstVendorID()
	{
		return m_i32DstVendorID ;
	}
	
	public void setDstVendorID( int i32DstVendorID )
	{
		m_i32DstVendorID = i32DstVendorID ;
	}
	
	public int getDstApplicationID()
	{
		return m_i32DstApplicationID ;
	}
	
	public void setDstApplicationID( int i32DstApplicationID )
	{
		m_i32DstApplicationID = i32DstApplicationID ;
	}
	
	public int getDstRegistrationID()
	{
		return m_i32DstRegistrationID ;
	}
	
	public void setDstRegistrationID( int i32DstRegistrationID )
	{
		m_i32DstRegistrationID = i32DstRegistrationID ;
	}
	
	@Override
	public void serialize(ByteBuffer stream)
	{
		// Fields go out in the same order deserialize reads them. Moving one line here without the
		// matching read shifts every later field.
		HGUtil.writeU32( stream, getIID() ) ;
		
		HGUtil.writeU32( stream, getTransportCookie() ) ;
		
		HGUtil.writeU16( stream, getDstVendorID() ) ;
		
		HGUtil.writeU16( stream, getDstApplicationID() ) ;
		
		HGUtil.writeU16( stream, getDstRegistrationID() ) ;
		
		super.serialize( stream ) ;
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// The label advances before each write, so a failure while writing DstApplicationID is
		// reported as "HG_AppMessageSuccessFromRouter_1_0.DstApplicationID".
		String s_member = "getIID";
		
		try
		{
			HGUtil.writeU32( stream, getIID() ) ;
			s_member = "TransportCookie";
			HGUtil.writeU32( stream, getTransportCookie() ) ;
			s_member = "DstVendorID";
			HGUtil.writeU16( stream, getDstVendorID() ) ;
			s_member = "DstApplicationID";
			HGUtil.writeU16( stream, getDstApplicationID() ) ;
			s_member = "DstRegistrationID";
			HGUtil.writeU16( stream, getDstRegistrationID() ) ;
			
            s_member = "super.serialize_ex";
            super.serialize_ex( stream ) ;
		}
		catch(Exception e)
		{
			// The message carries the exception text and stack trace. It is logged as a warning
			// and rethrown as HGBadFormatException.
			String msg = "HG_AppMessageSuccessFromRouter_1_0." + s_member + ": " +
				e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg( null, HG_AppMessageSuccessFromRouter_1_0.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}		
	}
	
	@Override
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		try
		{
			// Begins with the cookie, not with the identifier that serialize writes first.
			setTransportCookie( HGUtil.readU32( stream ) ) ;
			setDstVendorID( HGUtil.readU16( stream ) ) ;
			setDstApplicationID( HGUtil.readU16( stream ) ) ;
			setDstRegistrationID( HGUtil.readU16( stream ) ) ;
			
            super.deserialize( stream ) ;
		}
		catch ( RuntimeException e )
        {
            // RuntimeExceptions become HGBadFormatException with the original kept as cause.
            // Fields read before the failure stay set.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }		
    }
		
	public HG_AppMessageSuccessFromRouter_1_0()
	{
		super( 196754L );
	}
	
	@Override
	public String dumpString()
	{
        // dumpString and dump build the same text independently, so both need editing when a field
        // changes.
        String retval = "IID_HT_AppMessageSuccessFromRouter_1_0 TransportCookie=" + getTransportCookie() + " " +
			"DstVendorID=" + getDstVendorID() + " " +
			"DstApplicationID=" + getDstApplicationID() + " " +
			"DstRegistrationID=" + getDstRegistrationID();
        return retval;
	}
	
	@Override
	public void dump()
	{
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_AppMessageSuccessFromRouter_1_0 TransportCookie=" + getTransportCookie() + " " +
			"DstVendorID=" + getDstVendorID() + " " +
			"DstApplicationID=" + getDstApplicationID() + " " +
			"DstRegistrationID=" + getDstRegistrationID() );
	}
}
