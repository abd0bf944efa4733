/*
 * Holds a single URL string and moves it to and from a ByteBuffer. serialize writes the identifier
 * from getIID, then the URL as LONGSTRING, then the base-class data. deserialize reads the URL and
 * then the base class, leaving the identifier to the caller.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Associated_URL_1_6
	extends HGObjectBase
{
	/**
	 * Starts empty rather than null, and the setter stores whatever it is given.
	 */
	private String m_strURL = "" ;
	
	public String getURL()
	{
		return m_strURL ;
	}
	
	public void setURL( String strURL )
	{
		m_strURL = strURL ;
	}
	
	@Override
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32( stream, getIID() ) ;
		
		// Written with writeLONGSTRING, so deserialize reads it back with the matching
		// readLONGSTRING. The two calls must change together.
		HGUtil.writeLONGSTRING( stream, getURL() ) ;
		
		super.serialize( stream ) ;
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		String s_member = "getIID";
		
		try
		{
			HGUtil.writeU32( stream, getIID() ) ;
			// If the URL write fails, the message begins "HG_Associated_URL_1_6.URL:" followed by
			// the exception text and stack trace.
			s_member = "URL";
			HGUtil.writeLONGSTRING( stream, getURL() ) ;
			
            s_member = "super.serialize_ex";
            super.serialize_ex( stream ) ;
		}
		catch(Exception e)
		{
			String msg = "HG_Associated_URL_1_6." + s_member + ": " +
				e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg( null, HG_Associated_URL_1_6.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}		
	}
	
	@Override
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		try
		{
			setURL( HGUtil.readLONGSTRING( stream ) ) ;
			
            super.deserialize( stream ) ;
		}
		catch ( RuntimeException e )
        {
            // A RuntimeException is logged and rethrown as HGBadFormatException with the original
            // as cause. The URL may already have been replaced by then.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }		
    }
		
	public HG_Associated_URL_1_6()
	{
		super( 66208L );
	}
	
	@Override
	public String dumpString()
	{
        String retval = "IID_NBS_Associated_URL_1_6 URL=" + getURL();
        return retval;
	}
	
	@Override
	public void dump()
	{
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Associated_URL_1_6 URL=" + getURL() );
	}
}
