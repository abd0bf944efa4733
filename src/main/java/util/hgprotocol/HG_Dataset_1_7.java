/*
 * Writes and reads a dataset container that adds a first partition repeat factor before the scope.
 * The interface id, the factor as U32 and the scope as U32 come first, 12 bytes in all, followed
 * by the container base class data. deserialize reads the factor and the scope in that order and
 * expects the interface id already consumed. Failures in serialize_ex and deserialize are logged
 * and rethrown as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><code>HG_Dataset_1_7.java</code> is a dataset container carrying a first partition repeat factor and a scope value.</p>
 */
public class HG_Dataset_1_7 extends HGObjectContainer
{
    /**
     * Held as long so a U32 value read from the stream fits without sign loss; starts at -1 until
     * set or read.
     */
    private long m_i64FirstPartitionRepeatFactor;

    public HG_Dataset_1_7()
    {
    	super(66220);
    	m_i64FirstPartitionRepeatFactor = -1L;

    }

    public long getFirstPartitionRepeatFactor()
    {
        return m_i64FirstPartitionRepeatFactor;
    }
    
    public void setFirstPartitionRepeatFactor(long i64FirstPartitionRepeatFactor)
    {
        m_i64FirstPartitionRepeatFactor = i64FirstPartitionRepeatFactor;
    }

    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, this.getIID());

        HGUtil.writeU32(stream, this.getFirstPartitionRepeatFactor());
        HGUtil.writeU32(stream,this.getScope());

        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream)
    		throws HGBadFormatException
    {
    	String s_member = "getIID";

    	try{
    	    HGUtil.writeU32(stream, this.getIID());
    	    
    	    s_member = "FirstPartitionRepeatFactor";
    	    HGUtil.writeU32(stream, this.getFirstPartitionRepeatFactor());
    	    // A failure writing the scope is reported under FirstPartitionRepeatFactor, the last
    	    // member name set.
    	    HGUtil.writeU32(stream,this.getScope());

    	    s_member = "super.serialize_ex";
    	    super.serialize_ex(stream);
    	}
    	  catch(Exception e)
    	    {
    	    String msg = "HG_Dataset_1_7." + s_member + ": " + e.toString(); 
    	    StringWriter stackTrace = new StringWriter();
    	    e.printStackTrace(new PrintWriter(stackTrace,true));
    	    msg += "\n" + stackTrace;
    	    AppLog.instance().warnMsg(null, HG_Dataset_1_7.class,"serialize_ex",msg);
    	    throw new HGBadFormatException(stream,msg);
    	    } 
    }
    
    public void deserialize(ByteBuffer stream)
    		throws HGBadFormatException
    {
    	 try
    	 {
    		 	// The factor must be read before the scope, matching the order serialize writes
    		 	// them.
    		 	this.setFirstPartitionRepeatFactor(HGUtil.readU32(stream));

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

        // Shows only the factor and the scope, with no base container data.
        String retval = "IID_NBS_Dataset_1_7" 
                				   + " FirstPartitionRepeatFactor=" + this.getFirstPartitionRepeatFactor()
                                   + " Scope=" + this.getScope() 
				;

        return retval;
    }
    public void dump()
    {
    	
  	  AppLog.instance().debugMsg(null, getClass(), "dump", 
  			"IID_NBS_Dataset_1_7" 
  					+ " FirstPartitionRepeatFactor=" + this.getFirstPartitionRepeatFactor()
  					+ " Scope=" + getScope()
			);
    }


}
