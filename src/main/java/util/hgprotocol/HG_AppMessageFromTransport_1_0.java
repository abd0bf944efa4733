/*
 * Holds the header fields of an application message addressed to a destination device, and writes
 * or reads them on a ByteBuffer in one fixed order. serialize and serialize_ex write the
 * identifier from getIID first, then each field, then pass the stream to the base class.
 * deserialize reads the same fields in the same order but starts after the identifier, so the
 * caller must already have consumed it. The getters and setters store and return values unchanged,
 * and dump and dumpString render the same field list as text for logging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_AppMessageFromTransport_1_0
	extends HGObjectBase
{
	/**
	 * Every 16-bit field defaults to 0xffff (65535), the largest value a U16 holds. The int cast
	 * changes nothing, because 0xffff already fits in an int.
	 */
	private int m_i32Priority = (int) 0xffff ;
	
	private int m_i32TransportQOS = (int) 0xffff ;
	
	private int m_i32SrcVendorID = (int) 0xffff ;
	
	private int m_i32SrcApplicationID = (int) 0xffff ;
	
	private int m_i32SrcRegistrationID = (int) 0xffff ;
	
	private int m_i32DstVendorID = (int) 0xffff ;
	
	private int m_i32DstApplicationID = (int) 0xffff ;
	
	private int m_i32Reserved = (int) 0xffff ;
	
	/**
	 * Fields written as U32 are held in a long and default to -1, which is outside the unsigned
	 * range. The setters do no range checking, so the value goes to HGUtil.writeU32 as given.
	 */
	private long m_i64DstDeviceID = -1 ;
	
	/**
	 * Starts as null, so serializing before setDstDeviceMACAddress passes null to
	 * HGUtil.write7CHARS, and dump prints it as null through Arrays.toString.
	 */
	private byte[] m_i8DstDeviceMACAddress = null ;
	
	private long m_i64TransportCookie = -1 ;
	
	private long m_i64Timeout_s = -1 ;
	
	private long m_i64PayloadSize = -1 ;
	
	/**
	 * Starts as an empty string rather than null, so dump and serialize see a non-null value
	 * unless a caller sets null explicitly.
	 */
	private String m_sDstDeviceGroupName = "" ;
	
	public int getPriority()
	{
		return m_i32Priority ;
	}
	
	public void setPriority( int i32Priority )
	{
		m_i32Priority = i32Priority ;
	}
	
	public int getTransportQOS()
	{
		return m_i32TransportQOS ;
	}
	
	public void setTransportQOS( int i32TransportQOS )
	{
		m_i32TransportQOS = i32TransportQOS ;
	}
	
	public int getSrcVendorID()
	{
		return m_i32SrcVendorID ;
	}
	
	public void setSrcVendorID( int i32SrcVendorID )
	{
		m_i32SrcVendorID = i32SrcVendorID ;
	}
	
	public int getSrcApplicationID()
	{
		return m_i32SrcApplicationID ;
	}
	
	public void setSrcApplicationID( int i32SrcApplicationID )
	{
		m_i32SrcApplicationID = i32SrcApplicationID ;
	}
	
	public int getSrcRegistrationID()
	{
		return m_i32SrcRegistrationID ;
	}
	
	public void setSrcRegistrationID( int i32SrcRegistrationID )
	{
		m_i32SrcRegistrationID = i32SrcRegistrationID ;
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
	
	public int getReserved()
	{
		return m_i32Reserved ;
	}
	
	public void setReserved( int i32Reserved )
	{
		m_i32Reserved = i32Reserved ;
	}
	
	public long getDstDeviceID()
	{
		return m_i64DstDeviceID ;
	}
	
	public void setDstDeviceID( long i64DstDeviceID )
	{
		m_i64DstDeviceID = i64DstDeviceID ;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so changes the caller makes to it alter what
	 * the next serialize writes.
	 */
	public byte[] getDstDeviceMACAddress()
	{
		return m_i8DstDeviceMACAddress ;
	}
	
	/**
	 * Keeps the caller's array reference, so later edits to that array show up in this object.
	 */
	public void setDstDeviceMACAddress( byte[] i8DstDeviceMACAddress )
	{
		m_i8DstDeviceMACAddress = i8DstDeviceMACAddress ;
	}
	
	public long getTransportCookie()
	{
		return m_i64TransportCookie ;
	}
	
	public void setTransportCookie( long i64TransportCookie )
	{
		m_i64TransportCookie = i64TransportCookie ;
	}
	
	public long getTimeout_s()
	{
		return m_i64Timeout_s ;
	}
	
	public void setTimeout_s( long i64Timeout_s )
	{
		m_i64Timeout_s = i64Timeout_s ;
	}
	
	public long getPayloadSize()
	{
		return m_i64PayloadSize ;
	}
	
	public void setPayloadSize( long i64PayloadSize )
	{
		m_i64PayloadSize = i64PayloadSize ;
	}
	
	public String getDstDeviceGroupName()
	{
		return m_sDstDeviceGroupName ;
	}
	
	public void setDstDeviceGroupName( String sDstDeviceGroupName )
	{
		m_sDstDeviceGroupName = sDstDeviceGroupName ;
	}
	
	/**
	 * Catches nothing, so a failure surfaces as whatever HGUtil or the base class throws.
	 * serialize_ex writes the same fields in the same order but labels the field that failed.
	 */
	@Override
	public void serialize(ByteBuffer stream)
	{
		// The identifier is written first and deserialize does not read it back, so whoever reads
		// the stream must take it off before calling deserialize.
		HGUtil.writeU32( stream, getIID() ) ;
		
		HGUtil.writeU16( stream, getPriority() ) ;
		
		HGUtil.writeU16( stream, getTransportQOS() ) ;
		
		HGUtil.writeU16( stream, getSrcVendorID() ) ;
		
		HGUtil.writeU16( stream, getSrcApplicationID() ) ;
		
		HGUtil.writeU16( stream, getSrcRegistrationID() ) ;
		
		HGUtil.writeU16( stream, getDstVendorID() ) ;
		
		HGUtil.writeU16( stream, getDstApplicationID() ) ;
		
		HGUtil.writeU16( stream, getReserved() ) ;
		
		HGUtil.writeU32( stream, getDstDeviceID() ) ;
		
		HGUtil.write7CHARS( stream, getDstDeviceMACAddress() ) ;
		
		HGUtil.writeU32( stream, getTransportCookie() ) ;
		
		HGUtil.writeU32( stream, getTimeout_s() ) ;
		
		HGUtil.writeU32( stream, getPayloadSize() ) ;
		
		HGUtil.writeSTRING( stream, getDstDeviceGroupName() ) ;
		
		// Base-class data follows this class's fields, and deserialize calls super.deserialize
		// last to match. Reordering either side would misalign every field after the change.
		super.serialize( stream ) ;
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// s_member is set just before each write, so the catch names the field being written when
		// the exception occurred. For example, a failure inside the DstDeviceMACAddress write
		// yields a message starting "HG_AppMessageFromTransport_1_0.DstDeviceMACAddress:" followed
		// by the exception text.
		String s_member = "getIID";
		
		try
		{
			HGUtil.writeU32( stream, getIID() ) ;
			s_member = "Priority";
			HGUtil.writeU16( stream, getPriority() ) ;
			s_member = "TransportQOS";
			HGUtil.writeU16( stream, getTransportQOS() ) ;
			s_member = "SrcVendorID";
			HGUtil.writeU16( stream, getSrcVendorID() ) ;
			s_member = "SrcApplicationID";
			HGUtil.writeU16( stream, getSrcApplicationID() ) ;
			s_member = "SrcRegistrationID";
			HGUtil.writeU16( stream, getSrcRegistrationID() ) ;
			s_member = "DstVendorID";
			HGUtil.writeU16( stream, getDstVendorID() ) ;
			s_member = "DstApplicationID";
			HGUtil.writeU16( stream, getDstApplicationID() ) ;
			s_member = "Reserved";
			HGUtil.writeU16( stream, getReserved() ) ;
			s_member = "DstDeviceID";
			HGUtil.writeU32( stream, getDstDeviceID() ) ;
			s_member = "DstDeviceMACAddress";
			HGUtil.write7CHARS( stream, getDstDeviceMACAddress() ) ;
			s_member = "TransportCookie";
			HGUtil.writeU32( stream, getTransportCookie() ) ;
			s_member = "Timeout_s";
			HGUtil.writeU32( stream, getTimeout_s() ) ;
			s_member = "PayloadSize";
			HGUtil.writeU32( stream, getPayloadSize() ) ;
			s_member = "DstDeviceGroupName";
			HGUtil.writeSTRING( stream, getDstDeviceGroupName() ) ;
			
            // Failures inside the base class are reported under super.serialize_ex rather than
            // under a field name.
            s_member = "super.serialize_ex";
            super.serialize_ex( stream ) ;
		}
		catch(Exception e)
		{
			// Any exception, checked or not, ends up here. The message gets the exception text
			// plus its full stack trace, is logged as a warning, and is rethrown as
			// HGBadFormatException built from the stream and that text only.
			String msg = "HG_AppMessageFromTransport_1_0." + s_member + ": " +
				e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg( null, HG_AppMessageFromTransport_1_0.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}		
	}
	
	@Override
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		try
		{
			// Reading starts at Priority because the identifier written by serialize is not read
			// here. The read order must match serialize field for field.
			setPriority( HGUtil.readU16( stream ) ) ;
			setTransportQOS( HGUtil.readU16( stream ) ) ;
			setSrcVendorID( HGUtil.readU16( stream ) ) ;
			setSrcApplicationID( HGUtil.readU16( stream ) ) ;
			setSrcRegistrationID( HGUtil.readU16( stream ) ) ;
			setDstVendorID( HGUtil.readU16( stream ) ) ;
			setDstApplicationID( HGUtil.readU16( stream ) ) ;
			setReserved( HGUtil.readU16( stream ) ) ;
			setDstDeviceID( HGUtil.readU32( stream ) ) ;
			setDstDeviceMACAddress( HGUtil.read7CHARS( stream ) ) ;
			setTransportCookie( HGUtil.readU32( stream ) ) ;
			setTimeout_s( HGUtil.readU32( stream ) ) ;
			setPayloadSize( HGUtil.readU32( stream ) ) ;
			setDstDeviceGroupName( HGUtil.readSTRING( stream ) ) ;
			
            super.deserialize( stream ) ;
		}
		catch ( RuntimeException e )
        {
            // Only RuntimeExceptions are caught; they are logged and wrapped with the original as
            // cause. Fields set before the failure keep their new values, so a failed read can
            // leave the object partly updated.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }		
    }
		
	/**
	 * All fields keep their declared defaults until they are set or deserialized.
	 */
	public HG_AppMessageFromTransport_1_0()
	{
		super( 196750L );
	}
	
	@Override
	public String dumpString()
	{
        // Builds one line of space-separated Name=value pairs, with the MAC array shown through
        // Arrays.toString, for example [1, 2, 3], or null.
        String retval = "IID_HT_AppMessageFromTransport_1_0 Priority=" + getPriority() + " " +
			"TransportQOS=" + getTransportQOS() + " " +
			"SrcVendorID=" + getSrcVendorID() + " " +
			"SrcApplicationID=" + getSrcApplicationID() + " " +
			"SrcRegistrationID=" + getSrcRegistrationID() + " " +
			"DstVendorID=" + getDstVendorID() + " " +
			"DstApplicationID=" + getDstApplicationID() + " " +
			"Reserved=" + getReserved() + " " +
			"DstDeviceID=" + getDstDeviceID() + " " +
			"DstDeviceMACAddress=" + java.util.Arrays.toString(getDstDeviceMACAddress()) + " " +
			"TransportCookie=" + getTransportCookie() + " " +
			"Timeout_s=" + getTimeout_s() + " " +
			"PayloadSize=" + getPayloadSize() + " " +
			"DstDeviceGroupName=" + getDstDeviceGroupName();
        return retval;
	}
	
	@Override
	public void dump()
	{
        // Logs the same text as dumpString at debug level. The string is built separately here, so
        // a field added to one must be added to the other.
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_AppMessageFromTransport_1_0 Priority=" + getPriority() + " " +
			"TransportQOS=" + getTransportQOS() + " " +
			"SrcVendorID=" + getSrcVendorID() + " " +
			"SrcApplicationID=" + getSrcApplicationID() + " " +
			"SrcRegistrationID=" + getSrcRegistrationID() + " " +
			"DstVendorID=" + getDstVendorID() + " " +
			"DstApplicationID=" + getDstApplicationID() + " " +
			"Reserved=" + getReserved() + " " +
			"DstDeviceID=" + getDstDeviceID() + " " +
			"DstDeviceMACAddress=" + java.util.Arrays.toString(getDstDeviceMACAddress()) + " " +
			"TransportCookie=" + getTransportCookie() + " " +
			"Timeout_s=" + getTimeout_s() + " " +
			"PayloadSize=" + getPayloadSize() + " " +
			"DstDeviceGroupName=" + getDstDeviceGroupName() );
	}
}
