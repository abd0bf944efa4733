/*
 * Serializes a bare list of 16-bit group IDs: the IID, the element count, the shorts, fillTo4
 * padding, then the HGObjectBase fields. deserialize expects the IID to be consumed already. It
 * reads the count, checks it against the bytes left, fills a new short[] and skips the padding
 * with alignTo4. The int[] accessors widen and narrow between int and the stored shorts.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_GroupMembership_3_0
        extends HGObjectBase
{
  private short[] m_i16GroupId = null;
  
  // PROPERTY GroupId
  public short[] getGroupId_raw() { return m_i16GroupId; }
  public int[] getGroupId() {
    if(null==m_i16GroupId) return null;
    int[] retval = new int[m_i16GroupId.length];
    for(int i=0;i<retval.length;++i) {
      retval[i]=(int)m_i16GroupId[i];
    }
    return retval;
  }
  /**
   * Stores the caller's array itself, so later changes to it show up in the next serialize;
   * getGroupId_raw hands out the same reference.
   */
  public void setGroupId_raw(short[] i16GroupId) { m_i16GroupId=i16GroupId; }
  public void setGroupId(int[] i32GroupId) {
    m_i16GroupId=new short[i32GroupId.length];
    for(int i=0;i<i32GroupId.length;++i) {
      m_i16GroupId[i]=(short)i32GroupId[i];
    }
  }
  
  // SERIALIZE
  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream,getIID());
    // The length is read directly, so serialize throws NullPointerException while the array is
    // still its initial null. serialize_ex turns that into a logged HGBadFormatException labelled
    // GroupId.
    HGUtil.writeU32(stream,m_i16GroupId.length);
    for(int i=0;i<m_i16GroupId.length;++i) {
        HGUtil.writeShort(stream,getGroupId_raw()[i]); // I16
    }
    HGUtil.fillTo4(stream);
    super.serialize(stream);
  }
  
  public void serialize_ex(ByteBuffer stream)
  throws HGBadFormatException
  {
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream,getIID());
      s_member = "GroupId"; HGUtil.writeU32(stream,m_i16GroupId.length);
        for(int i=0;i<m_i16GroupId.length;++i) {
            HGUtil.writeShort(stream,getGroupId_raw()[i]); // I16
        }
      s_member = "fillTo4"; HGUtil.fillTo4(stream);
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch(Exception e) {
      String msg = "HG_GroupMembership_3_0."+s_member+": "+e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n"+stackTrace;
      AppLog.instance().warnMsg(null,HG_GroupMembership_3_0.class,"serialize_ex",msg);
      throw new HGBadFormatException(stream,msg);
    }
  }
  
  // DESERIALIZE
  public void deserialize(ByteBuffer stream) throws HGBadFormatException
  {
    long i64tmp = 0;
    try {
      i64tmp = HGUtil.readU32(stream);
      // A count of N needs 2N bytes, so with 7 bytes remaining at most 3 elements are accepted. A
      // larger count raises BufferUnderflowException, which the catch below wraps as
      // HGBadFormatException.
      if(i64tmp < 0 || i64tmp > stream.remaining()/2) {
        throw new BufferUnderflowException();
      }
      int i_m16GroupId = (int)i64tmp;
      m_i16GroupId = new short[i_m16GroupId];
      for(int i=0;i<i_m16GroupId;++i) {
          m_i16GroupId[i] = HGUtil.readShort(stream); // I16
      }
      HGUtil.alignTo4(stream);
      super.deserialize(stream);
    }
    catch(RuntimeException x) {
      AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x);
      throw new HGBadFormatException(stream,x.getMessage(),x);
    }
  }
  
  public HG_GroupMembership_3_0()
  {
    // Passes a constant distinct from the ones the other record classes here pass to HGObjectBase.
    super(0x68d);
  }
  
  public String dumpString()
  {
    String retval = "IID_HG_GroupMembership_3_0";
    retval += ' '+HGUtil.pp(getGroupId(),"GroupId");
    return retval;
  }
  
  public void dump()
  {
    AppLog.instance().debugMsg(null,getClass(),"dump",
                               "IID_HG_GroupMembership_3_0"
                             + ' '+HGUtil.pp(getGroupId(),"GroupId")
                               );
  }

}
