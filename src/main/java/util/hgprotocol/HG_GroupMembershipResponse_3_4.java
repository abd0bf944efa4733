/*
 * Carries an UpdateTime and a variable-length list of 16-bit group IDs, stored as short[] and also
 * offered to callers as int[]. Both serialize paths write the IID, UpdateTime, the element count,
 * the shorts, fillTo4 padding and then the HGObjectBase fields. deserialize reads this back
 * starting at UpdateTime and uses alignTo4 to skip the padding. The group array starts null and
 * must be set before serializing, because both serialize paths read its length.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_GroupMembershipResponse_3_4
        extends HGObjectBase
{
  private short[] m_i16GroupID = null;
  private long m_i64UpdateTime = 0;
  
  // PROPERTY GroupID
  public short[] getGroupID_raw() { return m_i16GroupID; }
  /**
   * Widens each short with its sign, so a stored -1 comes back as -1, not 65535; a null array
   * stays null.
   */
  public int[] getGroupID() {
    if(null==m_i16GroupID) return null;
    int[] retval = new int[m_i16GroupID.length];
    for(int i=0;i<retval.length;++i) {
      retval[i]=(int)m_i16GroupID[i];
    }
    return retval;
  }
  public void setGroupID_raw(short[] i16GroupID) { m_i16GroupID=i16GroupID; }
  /**
   * The cast keeps only the low 16 bits, so 70000 is stored as 4464 and 40000 as -25536. A null
   * argument throws NullPointerException.
   */
  public void setGroupID(int[] i32GroupID) {
    m_i16GroupID=new short[i32GroupID.length];
    for(int i=0;i<i32GroupID.length;++i) {
      m_i16GroupID[i]=(short)i32GroupID[i];
    }
  }
  
  // PROPERTY UpdateTime
  public long getUpdateTime() { return m_i64UpdateTime; }
  public void setUpdateTime(long i64UpdateTime) { m_i64UpdateTime=i64UpdateTime; }
  
  // SERIALIZE
  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream,getIID());
    HGUtil.writeU32(stream,getUpdateTime());  // U32
    HGUtil.writeU32(stream,m_i16GroupID.length);
    for(int i=0;i<m_i16GroupID.length;++i) {
        HGUtil.writeShort(stream,getGroupID_raw()[i]); // I16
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
      s_member = "UpdateTime"; HGUtil.writeU32(stream,getUpdateTime());  // U32
      s_member = "GroupID"; HGUtil.writeU32(stream,m_i16GroupID.length);
        for(int i=0;i<m_i16GroupID.length;++i) {
            HGUtil.writeShort(stream,getGroupID_raw()[i]); // I16
        }
      s_member = "fillTo4"; HGUtil.fillTo4(stream);
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch(Exception e) {
      String msg = "HG_GroupMembershipResponse_3_4."+s_member+": "+e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n"+stackTrace;
      AppLog.instance().warnMsg(null,HG_GroupMembershipResponse_3_4.class,"serialize_ex",msg);
      throw new HGBadFormatException(stream,msg);
    }
  }
  
  // DESERIALIZE
  public void deserialize(ByteBuffer stream) throws HGBadFormatException
  {
    long i64tmp = 0;
    try {
      setUpdateTime(HGUtil.readU32(stream));
      i64tmp = HGUtil.readU32(stream);
      // Each element takes two bytes, so the count cannot exceed half the remaining bytes. With 10
      // bytes left, a count of 5 passes and 6 is rejected before the array is allocated, which
      // also keeps the int cast below in range.
      if(i64tmp < 0 || i64tmp > stream.remaining()/2) {
        throw new BufferUnderflowException();
      }
      int i_m16GroupID = (int)i64tmp;
      m_i16GroupID = new short[i_m16GroupID];
      for(int i=0;i<i_m16GroupID;++i) {
          m_i16GroupID[i] = HGUtil.readShort(stream); // I16
      }
      // Skips the padding that fillTo4 wrote, so super.deserialize starts where super.serialize
      // began.
      HGUtil.alignTo4(stream);
      super.deserialize(stream);
    }
    catch(RuntimeException x) {
      AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x);
      throw new HGBadFormatException(stream,x.getMessage(),x);
    }
  }
  
  public HG_GroupMembershipResponse_3_4()
  {
    super(0x6b9);
  }
  
  public String dumpString()
  {
    String retval = "IID_HG_GroupMembershipResponse_3_4";
    retval += " UpdateTime="+getUpdateTime();
    retval += ' '+HGUtil.pp(getGroupID(),"GroupID");
    return retval;
  }
  
  public void dump()
  {
    AppLog.instance().debugMsg(null,getClass(),"dump",
                               "IID_HG_GroupMembershipResponse_3_4"
                             + " UpdateTime="+getUpdateTime()
                             + ' '+HGUtil.pp(getGroupID(),"GroupID")
                               );
  }

}
