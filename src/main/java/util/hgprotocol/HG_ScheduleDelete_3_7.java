/*
 * Encodes and decodes a message that carries one trigger ID. serialize and serialize_ex write the
 * type code from getIID, then the trigger ID through write20CHARS, then the HGObjectBase fields.
 * deserialize reads the trigger ID through read20CHARS and then the base fields, so the stream
 * must already be past the type code. The trigger ID starts as null here, unlike
 * HG_ScheduleDelete_3_0, where it starts as an empty string.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

// Stream object: IID_HG_ScheduleDelete_3_7.

public class HG_ScheduleDelete_3_7 extends HGObjectBase
{

    private String m_strTriggerID = null;
    
    public String getTriggerID() { return m_strTriggerID; }
    
    public void setTriggerID( String strTriggerID ) { m_strTriggerID = strTriggerID; }
    
    public void serialize( ByteBuffer stream  )
    {
        HGUtil.writeU32( stream, getIID() );
        HGUtil.write20CHARS( stream, getTriggerID() );
        super.serialize( stream );
    }

    public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
    {
        // The label is set before each write so that the logged message names the field that was
        // being written when the exception occurred.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32( stream, getIID() );
            s_member = "TriggerID";
            HGUtil.write20CHARS( stream, getTriggerID() );
            s_member = "super.serialize_ex";
            super.serialize_ex( stream );
        }
        catch (Exception e)
        {
            // Wraps any exception, checked or not, into HGBadFormatException after logging it with
            // its stack trace. The original survives only as text in the message.
            String msg = "HG_ScheduleDelete_3_7." + s_member + ": " + e.toString();
            StringWriter stackTrace  = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_ScheduleDelete_3_7.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize( ByteBuffer stream ) throws HGBadFormatException
    {
        // Underflow or other runtime errors from read20CHARS or the base class are logged and
        // rethrown with the original as cause.
        try
        {
            setTriggerID( HGUtil.read20CHARS( stream ) );        
            super.deserialize(stream);
            
        }
        catch(RuntimeException x)
        {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_ScheduleDelete_3_7()
    {
        super( 0x6c8 );
    }

    public String dumpString()
    {
        String retval = "IID_HG_ScheduleDelete_3_7" + 
        " TriggerID=" + getTriggerID(); 
        return retval;
    }

    public void dump()
    {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_ScheduleDelete_3_7" + 
            " TriggerID=" + getTriggerID() 
    );
    }
}
