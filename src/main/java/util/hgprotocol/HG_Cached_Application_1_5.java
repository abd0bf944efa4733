/*
 * Adds a scope and a screen id to an HGObjectContainer and writes them to a ByteBuffer as 32-bit
 * values after the IID, followed by the container's own data. deserialize reads scope and screen
 * id without the IID, so the stream must start just past it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Cached_Application_1_5 extends HGObjectContainer
{

	/**
	 * Stays at this default until set or deserialized.
	 */
	private long m_i64ScreenID = -1L;

	public long getScreenID()
	{
		return m_i64ScreenID;
	}

	public void setScreenID( long i64ScreenID )
	{
		m_i64ScreenID = i64ScreenID;
	}


	public void serialize( ByteBuffer stream )
	{
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU32( stream, getScope());
		HGUtil.writeU32( stream, getScreenID());

		super.serialize( stream );
	}

	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			// Scope shares the getIID label, so a failure while writing it is reported as getIID.
			HGUtil.writeU32( stream, getScope());
			s_member = "ScreenID";
			HGUtil.writeU32( stream, getScreenID());
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch( Exception e )
		{
			String msg = "HG_Cached_Application_1_5." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_Cached_Application_1_5.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			setScope( HGUtil.readU32( stream ) );
			setScreenID( HGUtil.readU32( stream ) );

			// Container data is read last, matching where serialize writes it.
			super.deserialize( stream );
		} catch( RuntimeException x)
		{
			AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x );
			throw new HGBadFormatException( stream, x.getMessage(), x);
		}
	}

	public HG_Cached_Application_1_5()
	{
		super( 66198L );
	}


	public String dumpString()
	{
		String retval = "IID_NBS_Cached_Application_1_5"
			+ " Scope=" + getScope()
			+ " ScreenID=" + getScreenID();

		return retval;
	}

	public void dump()
	{
		AppLog.instance().debugMsg( null, this.getClass(), "dump",
			"IID_NBS_Cached_Application_1_5"
			+ " Scope=" + getScope()
			+ " ScreenID=" + getScreenID());
	}
}
