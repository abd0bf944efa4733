/*
 * Encodes and decodes a message that carries one trigger ID string. serialize and serialize_ex
 * both write the type code from getIID, then the trigger ID, then pass the buffer to HGObjectBase
 * for its own fields. deserialize reads the trigger ID and then the base fields, so the caller
 * must already have read the type code off the stream. dumpString returns a one-line text form of
 * the message, and dump logs the same text at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

// Stream object: IID_HG_ScheduleDelete_3_0.

public class HG_ScheduleDelete_3_0 extends HGObjectBase
{

    private String m_sTriggerID = "";
    
    public String getTriggerID() { return m_sTriggerID; }
    
    public void setTriggerID( String sTriggerID ) { m_sTriggerID = sTriggerID; }
    
    public void serialize( ByteBuffer stream  )
    {
        HGUtil.writeU32( stream, getIID() );
        HGUtil.writeSTRING( stream, getTriggerID() );
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        // s_member names the step in progress and is moved on just before each write, so a failure
        // message says which field broke.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32( stream, getIID() );
            s_member = "TriggerID";
            HGUtil.writeSTRING( stream, getTriggerID() );
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            // Logs the failure with its full stack trace and rethrows it as HGBadFormatException,
            // so callers see one checked exception type whatever failed.
            String msg = "HG_ScheduleDelete_3_0." + s_member + ": " + e.toString();
            StringWriter stackTrace  = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_ScheduleDelete_3_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        // Only unchecked exceptions from the reads are caught here; each is logged and rethrown as
        // HGBadFormatException with the original as its cause.
        try
        {
            setTriggerID( HGUtil.readSTRING( stream ) );        
            super.deserialize(stream);
            
        }
        catch(RuntimeException x)
        {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_ScheduleDelete_3_0()
    {
        super( 0x688 );
    }

    public String dumpString()
    {
        String retval = "IID_HG_ScheduleDelete_3_0" + 
        " TriggerID=" + getTriggerID(); 
        return retval;
    }

    public void dump()
    {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ScheduleDelete_3_0" + 
            " TriggerID=" + getTriggerID() 
    );
    }
}
