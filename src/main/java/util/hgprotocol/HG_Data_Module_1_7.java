/*
 * Holds one module of a dataset, made of an id, a type, a load partition and a block of data
 * bytes, and moves it to and from a ByteBuffer. serialize and serialize_ex write the interface id,
 * ModuleID and ModuleType as U16, LoadPartition as U32, a U32 byte count, the bytes, padding and
 * then the base class data. deserialize reads the same sequence starting after the interface id,
 * which the caller must already have consumed. The data can be handled as raw signed bytes or as
 * unsigned values held in shorts.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Class: HG_Data_Module_1_7
 * <p>
 * <code>HG_Data_Module_1_7.java</code> carries one module of a dataset: its id, type, load partition and data bytes.
 * </p>
 */
public class HG_Data_Module_1_7 extends HGObjectBase
{
  /**
   * Null until set or deserialized; serialize and serialize_ex read its length, so data must be
   * set before writing.
   */
  private byte[] m_i8Data;
  private int m_i32ModuleID;
  private int m_i32ModuleType;
  private long m_i64LoadPartition;

  public HG_Data_Module_1_7()
  {
    // define the interface id value for (HG_Data_Module_1_7.java)
    super(66219);

    m_i8Data = null;
    m_i32ModuleID = 65535;
    m_i32ModuleType = 65535;
    m_i64LoadPartition = -1L;
  }

  public byte[] getData_raw()
  {
    return this.m_i8Data;
  }

  /**
   * Widens each byte as unsigned, so stored bytes above 127 come back in 128..255: byte 0xFF
   * returns 255. Returns null when no data is set.
   */
  public short[] getData()
  {
    if (null == this.m_i8Data){
      return null;
    }

    short[] retval = new short[this.m_i8Data.length];
    for(int i = 0; i < retval.length; i++) {
      retval[i] = (short)(this.m_i8Data[i] & 0xFF);
    }
    
    return retval;
  }

  public void setData_raw(byte[] i8Data)
  {
    this.m_i8Data = i8Data;
  }

  /**
   * Keeps only the low 8 bits of each value: 255 is stored as byte -1 and read back as 255 by
   * getData, while 300 becomes 44; a null argument fails on its length.
   */
  public void setData(short[] i16Data)
  {
    this.m_i8Data = new byte[i16Data.length];
    for(int i = 0; i < i16Data.length; i++) {
      this.m_i8Data[i] = (byte)i16Data[i];
    }
  }

  public int getModuleID()
  {
    return this.m_i32ModuleID;
  }

  public void setModuleID(int i32ModuleID)
  {
    this.m_i32ModuleID = i32ModuleID;
  }

  public int getModuleType()
  {
    return this.m_i32ModuleType;
  }

  public void setModuleType(int i32ModuleType)
  {
    this.m_i32ModuleType = i32ModuleType;
  }

  public long getLoadPartition()
  {
    return this.m_i64LoadPartition;
  }

  public void setLoadPartition(long i64LoadPartition)
  {
    this.m_i64LoadPartition = i64LoadPartition;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, this.getIID());

    //                                                      NBS TYPE
    HGUtil.writeU16( stream, this.getModuleID() );         // U16
    HGUtil.writeU16( stream, this.getModuleType() );       // U16
    HGUtil.writeU32( stream, this.getLoadPartition() );    // U32

    // With 5 data bytes written from offset 0, the fields take 4+2+2+4+4+5 = 21 bytes, and fillTo4
    // pads that to 24 before the base class data.
    HGUtil.writeU32(stream,this.m_i8Data.length);
    for (int i = 0; i < this.m_i8Data.length; i++) {
      HGUtil.writeByte(stream,this.getData_raw()[i]);
    }
    
    HGUtil.fillTo4(stream); // pads buffer to be multiple of 4 bytes

    super.serialize(stream);

  }

  public void serialize_ex(ByteBuffer stream)
    throws HGBadFormatException
  {
    // Reassigned before each step so the catch can name it; a null data array fails under the
    // member Data.
    String s_member = "getIID";
    try
    {
      HGUtil.writeU32(stream, this.getIID());

      s_member = "ModuleID";
      HGUtil.writeU16( stream, this.getModuleID() );          // U16
      s_member = "ModuleType";
      HGUtil.writeU16( stream, this.getModuleType() );          // U16
      s_member = "LoadPartition";
      HGUtil.writeU32( stream, this.getLoadPartition() );        // U32

      s_member = "Data";
      HGUtil.writeU32(stream,this.m_i8Data.length);
      for (int i = 0; i < this.m_i8Data.length; i++) {
        HGUtil.writeByte(stream,this.getData_raw()[i]);
      }

      s_member = "fillTo4";
      HGUtil.fillTo4(stream); // pads buffer to be multiple of 4 bytes

      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch (Exception e)
    {
      String msg = "HG_Data_Module_1_7." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));

      msg = msg + "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_Data_Module_1_7.class, "serialize_ex", msg);

      throw new HGBadFormatException(stream, msg);
    }
  }

  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      //                                                  NBS TYPE
      this.setModuleID(HGUtil.readU16(stream));           // U16
      this.setModuleType(HGUtil.readU16(stream));         // U16
      this.setLoadPartition(HGUtil.readU32(stream));      // U32

      long count = HGUtil.readU32(stream);
      // Rejects a length that is negative or larger than the bytes left, before allocating, for
      // example 12 with 10 remaining; each data byte takes one stream byte, so a length that
      // passes fits.
      if (count < 0 || count > stream.remaining()) {
        throw new HGBadFormatException(stream, "Data length " + count + " exceeds remaining " + stream.remaining() + " bytes");
      }
      int iCount = (int) count;
      this.m_i8Data = new byte[iCount];
      for (int i = 0; i < iCount; ++i) {
        this.m_i8Data[i] = HGUtil.readByte(stream);
      }

      // Skips the padding that fillTo4 wrote after the data, so the base class reads from where
      // its data was written.
      HGUtil.alignTo4(stream);

      super.deserialize(stream);
    } catch (RuntimeException x1) {
      // Only RuntimeExceptions are wrapped, and the original exception is kept as the cause.
      AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }

  public String dumpString()
  {

    String retval = "IID_NBS_Data_Module_1_7 ModuleID=" + this.getModuleID() 
                                         + " ModuleType=" + this.getModuleType() 
                                       + " LoadPartition=" + this.getLoadPartition();

    // Uses getData, so the bytes appear as unsigned values 0..255.
    retval += " " + HGUtil.pp(this.getData(), "Data");
    return retval;
  }

  public void dump()
  {
	  AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Data_Module_1_7 ModuleID=" + getModuleID()
          	+ " ModuleType=" + getModuleType() + " LoadPartition=" + getLoadPartition()
    		+ " " + HGUtil.pp(this.getData(), "Data")
			);
  }

}
