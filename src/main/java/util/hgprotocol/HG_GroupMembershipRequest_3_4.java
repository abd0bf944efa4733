/*
 * Holds a request's Expiration and MaxHoldoff values and moves them to and from a ByteBuffer. It
 * writes the IID, then Expiration, then MaxHoldoff, then the HGObjectBase fields. deserialize
 * starts reading at Expiration, so the caller must already have consumed the leading IID.
 * serialize_ex writes the same bytes as serialize, but turns any failure into a logged
 * HGBadFormatException that names the field being written.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_GroupMembershipRequest_3_4
        extends HGObjectBase
{
  private long m_i64Expiration = 0;
  /**
   * Starts at -1, while Expiration starts at 0; both values go through writeU32 on the way out.
   */
  private long m_i64MaxHoldoff = -1;
  
  // PROPERTY Expiration
  public long getExpiration() { return m_i64Expiration; }
  public void setExpiration(long i64Expiration) { m_i64Expiration=i64Expiration; }
  
  // PROPERTY MaxHoldoff
  public long getMaxHoldoff() { return m_i64MaxHoldoff; }
  public void setMaxHoldoff(long i64MaxHoldoff) { m_i64MaxHoldoff=i64MaxHoldoff; }
  
  // SERIALIZE
  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream,getIID());
    HGUtil.writeU32(stream,getExpiration());  // U32
    HGUtil.writeU32(stream,getMaxHoldoff());  // U32
    super.serialize(stream);
  }
  
  public void serialize_ex(ByteBuffer stream)
  throws HGBadFormatException
  {
    // s_member is updated before each write, so a failure on MaxHoldoff is reported as
    // HG_GroupMembershipRequest_3_4.MaxHoldoff followed by the exception and its stack trace.
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream,getIID());
      s_member = "Expiration"; HGUtil.writeU32(stream,getExpiration());  // U32
      s_member = "MaxHoldoff"; HGUtil.writeU32(stream,getMaxHoldoff());  // U32
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch(Exception e) {
      String msg = "HG_GroupMembershipRequest_3_4."+s_member+": "+e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n"+stackTrace;
      AppLog.instance().warnMsg(null,HG_GroupMembershipRequest_3_4.class,"serialize_ex",msg);
      throw new HGBadFormatException(stream,msg);
    }
  }
  
  // DESERIALIZE
  public void deserialize(ByteBuffer stream) throws HGBadFormatException
  {
    try {
      // Reads the fields in the order serialize writes them after the IID; only RuntimeExceptions
      // are wrapped into HGBadFormatException here.
      setExpiration(HGUtil.readU32(stream));
      setMaxHoldoff(HGUtil.readU32(stream));
      super.deserialize(stream);
    }
    catch(RuntimeException x) {
      AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x);
      throw new HGBadFormatException(stream,x.getMessage(),x);
    }
  }
  
  public HG_GroupMembershipRequest_3_4()
  {
    super(0x6b8);
  }
  
  public String dumpString()
  {
    String retval = "IID_HG_GroupMembershipRequest_3_4";
    retval       += " Expiration="+getExpiration();
    retval       += " MaxHoldoff="+getMaxHoldoff();
    return retval;
  }
  
  public void dump()
  {
    AppLog.instance().debugMsg(null,getClass(),"dump",
                               "IID_HG_GroupMembershipRequest_3_4"
                             + " Expiration="+getExpiration()
                             + " MaxHoldoff="+getMaxHoldoff()
                               );
  }

}
