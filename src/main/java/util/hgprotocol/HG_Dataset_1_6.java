/*
 * Writes and reads a dataset container whose only local field is a scope value: the interface id
 * and a U32 scope come first, then the container base class data. deserialize reads the scope
 * first, so the stream must already be past the interface id. Failures in serialize_ex and
 * deserialize are logged and rethrown as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><code>HG_Dataset_1_6.java</code> is a dataset container carrying a scope value.</p>
 */
public class HG_Dataset_1_6 extends HGObjectContainer
{
    

    public HG_Dataset_1_6()
    {
    	super(66209);
    }

    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, this.getIID());

        HGUtil.writeU32(stream,this.getScope());

        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream)
    		throws HGBadFormatException
    {
    	String s_member = "getIID";

    	try{
    	    HGUtil.writeU32(stream, this.getIID());
    	    
    	    // A failure writing the scope is still reported under getIID, since s_member changes
    	    // only before the base class call.
    	    HGUtil.writeU32(stream,this.getScope());

    	    s_member = "super.serialize_ex";
    	    super.serialize_ex(stream);
    	}
    	  catch(Exception e)
    	    {
    	    String msg = "HG_Dataset_1_6." + s_member + ": " + e.toString(); 
    	    StringWriter stackTrace = new StringWriter();
    	    e.printStackTrace(new PrintWriter(stackTrace,true));
    	    msg += "\n" + stackTrace;
    	    AppLog.instance().warnMsg(null, HG_Dataset_1_6.class,"serialize_ex",msg);
    	    throw new HGBadFormatException(stream,msg);
    	    } 
    }
    
    public void deserialize(ByteBuffer stream)
    		throws HGBadFormatException
    {
    	 try
    	 {
    		    // The order must match serialize: scope first, then the base data.
    		    this.setScope(HGUtil.readU32(stream));
    		    super.deserialize(stream);
    	 }
    	  catch(RuntimeException x1)
    	    {
    	    AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + x1);
    	    throw new HGBadFormatException(stream,x1.getMessage(),x1);
    	    } 
    }

    
    public String dumpString()
    {
    	// Shows only the scope; nothing from the base container is included.
    	String retval = "IID_NBS_Dataset_1_6 Scope=" + this.getScope();
    	
    	
        return retval;
    }
    public void dump()
    {
    	
  	  AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Dataset_1_6 Scope=" + this.getScope()
  			);
    }
}
