/*
 * Writes and reads a container object whose own data is a single Scope value. serialize writes the
 * identifier from getIID and then Scope, and lets HGObjectContainer write its part. deserialize
 * reads Scope before handing the rest of the stream to the container. It does not read the
 * identifier, so the caller must consume it first.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Application_1_1
	extends HGObjectContainer
{
	@Override
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32( stream, getIID() ) ;
		
		HGUtil.writeU32( stream, getScope() ) ;
		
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
			HGUtil.writeU32( stream, getScope() ) ;
			
            s_member = "super.serialize_ex";
            super.serialize_ex( stream ) ;
		}
		catch(Exception e)
		{
			String msg = "HG_Application_1_1." + s_member + ": " +
				e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg( null, HG_Application_1_1.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}		
	}
	
	@Override
	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		try
		{
			// Scope comes before the container's data, matching the order in serialize.
			setScope( HGUtil.readU32( stream ) ) ;
			
            super.deserialize( stream ) ;
		}
		catch ( RuntimeException e )
        {
            // Only RuntimeExceptions are caught; they are wrapped in HGBadFormatException with the
            // original as cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }		
    }
		
	public HG_Application_1_1()
	{
		super( 65697L );
	}
	
	@Override
	public String dumpString()
	{
        // Shows only Scope, not the container's contents.
        String retval = "IID_NBS_Application_1_1 Scope=" + getScope();
        return retval;
	}
	
	@Override
	public void dump()
	{
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Application_1_1 Scope=" + getScope() );
	}
}
