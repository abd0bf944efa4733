/*
 * Holds a dataset's module directory and moves it to and from a ByteBuffer in a fixed order:
 * interface id, directory version, flags, requests table id, a reserved field, a U32 record count,
 * one 32-byte Record per module, then the base class data. serialize and serialize_ex write the
 * interface id first, but deserialize starts at the directory version, so the caller must already
 * have consumed those 4 bytes. serialize_ex and deserialize log a warning and turn failures into
 * HGBadFormatException, while serialize lets them propagate. dumpString returns the same fields as
 * text, and dump logs them at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

/* Class: HG_DataSetModuleDirectory_1_1                                       */
/**
 * <p>
 * <code>HG_DataSetModuleDirectory_1_1.java</code> is the module directory of a dataset: a directory version,
 * flags and one {@link Record} per module.
 * </p>
 */
public class HG_DataSetModuleDirectory_1_1 extends HGObjectBase
{
    /* Inner Class: Record                                                    */
    /*========================================================================*/
    public static class Record
    {
    private      byte[]     m_i8Name          = null;
    /**
     * Held as long so a U32 read back from the stream fits without sign loss; starts at -1 until
     * set or read.
     */
    private      long       m_i64ModuleVersion = -1;
    private      long       m_i64Size         = -1;
    /**
     * TableId and Reserved2 are shorts because each carries an unsigned byte (U8), whose 0..255
     * range does not fit a signed Java byte.
     */
    private      short      m_i16TableId      = 255;
    private      short      m_i16Reserved2    = 255;
    /**
     * Carries a U16, so an int is used to hold 0..65535 without sign loss.
     */
    private      int        m_i32Reserved3    = 65535;

    public       byte[]     getName()         { return(m_i8Name); }
    /**
     * Stores the given array itself, not a copy, so later changes by the caller show up in what
     * serialize writes.
     */
    public       void       setName(byte[] i8Name){ m_i8Name = i8Name; }

    public       long       getModuleVersion(){ return(m_i64ModuleVersion); }
    public       void       setModuleVersion(long i64ModuleVersion){ m_i64ModuleVersion = i64ModuleVersion; }

    public       long       getSize()         { return(m_i64Size); }
    public       void       setSize(long i64Size){ m_i64Size = i64Size; }

    public       short      getTableId()      { return(m_i16TableId); }
    public       void       setTableId(short i16TableId){ m_i16TableId = i16TableId; }

    public       short      getReserved2()    { return(m_i16Reserved2); }
    public       void       setReserved2(short i16Reserved2){ m_i16Reserved2 = i16Reserved2; }

    public       int        getReserved3()    { return(m_i32Reserved3); }
    public       void       setReserved3(int i32Reserved3){ m_i32Reserved3 = i32Reserved3; }

    /**
     * Writes the record's 32 bytes (20+4+4+1+1+2) with no interface id or length prefix, so
     * records sit back to back after the count and deserialize must read them in exactly this
     * order.
     */
    public       void       serialize(java.nio.ByteBuffer stream)
        {
        // getName size 20
        HGUtil.write20BYTES(stream, getName());
        // getModuleVersion size 4
        HGUtil.writeU32(stream, getModuleVersion());
        // getSize size 4
        HGUtil.writeU32(stream, getSize());
        // getTableId size 1
        HGUtil.writeU8(stream, getTableId());
        // getReserved2 size 1
        HGUtil.writeU8(stream, getReserved2());
        // getReserved3 size 2
        HGUtil.writeU16(stream, getReserved3());
        // wrap up
        return;
        } // Record::serialize(java.nio.ByteBuffer stream)

    public       void       serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
        {
        // Updated before each write so the catch can name the field whose write failed.
        String s_member = "";
        try
          {
          // getName size 20
          s_member = "Name";
          HGUtil.write20BYTES(stream, getName());
          // getModuleVersion size 4
          s_member = "ModuleVersion";
          HGUtil.writeU32(stream, getModuleVersion());
          // getSize size 4
          s_member = "Size";
          HGUtil.writeU32(stream, getSize());
          // getTableId size 1
          s_member = "TableId";
          HGUtil.writeU8(stream, getTableId());
          // getReserved2 size 1
          s_member = "Reserved2";
          HGUtil.writeU8(stream, getReserved2());
          // getReserved3 size 2
          s_member = "Reserved3";
          HGUtil.writeU16(stream, getReserved3());
          // wrap up
          return;
          }
        catch(Exception e)
          {
          // The message joins the outer class name with the member, for example
          // HG_DataSetModuleDirectory_1_1.Size, followed by the stack trace captured as text.
          String msg = "HG_DataSetModuleDirectory_1_1." + s_member + ": " + e.toString();
          StringWriter stackTrace = new StringWriter();
          e.printStackTrace(new PrintWriter(stackTrace,true));
          msg += "\n" + stackTrace;
          AppLog.instance().warnMsg(null, HG_DataSetModuleDirectory_1_1.class,"serialize_ex",msg);
          // Only the text in msg is passed on, not the exception itself; the directory's
          // serialize_ex catches this one as well, logs again and wraps it under the member
          // Record.
          throw new HGBadFormatException(stream,msg);
          }
        } // Record::serialize_ex(java.nio.ByteBuffer stream)

    /**
     * Reads the six fields in the order serialize writes them, consuming 32 bytes; values are not
     * checked, and a runtime failure reaches the directory's deserialize handler.
     */
    public       void       deserialize(java.nio.ByteBuffer stream)
        { // Record::deserialize(java.nio.ByteBuffer stream)
        // getName size 20
        setName(HGUtil.read20BYTES(stream));
        // getModuleVersion size 4
        setModuleVersion(HGUtil.readU32(stream));
        // getSize size 4
        setSize(HGUtil.readU32(stream));
        // getTableId size 1
        setTableId(HGUtil.readU8(stream));
        // getReserved2 size 1
        setReserved2(HGUtil.readU8(stream));
        // getReserved3 size 2
        setReserved3(HGUtil.readU16(stream));
        // wrap up
        return;
        } // Record::deserialize(java.nio.ByteBuffer stream)

    public       String     dumpString(String prefix)
        {
        // Arrays.toString prints the name bytes as signed decimals, so a byte 0xFF shows as -1,
        // and a name that was never set prints as null.
        String retval = prefix + "=("
                      + " Name=" + Arrays.toString(getName())
                      + " ModuleVersion=" + getModuleVersion()
                      + " Size=" + getSize()
                      + " TableId=" + getTableId()
                      + " Reserved2=" + getReserved2()
                      + " Reserved3=" + getReserved3()
                      + ")";
        return(retval);
        } // Record::dumpString()

    /**
     * Logs the same text as dumpString at debug level, under the class passed in, which the
     * directory's dump sets to its own class.
     */
    public       void       dump(String prefix,Class sendersClass)
        {
        String dumpstr = prefix + "=("
                         + " Name=" + Arrays.toString(getName())
                         + " ModuleVersion=" + getModuleVersion()
                         + " Size=" + getSize()
                         + " TableId=" + getTableId()
                         + " Reserved2=" + getReserved2()
                         + " Reserved3=" + getReserved3()
                         + ")";
        AppLog.instance().debugMsg(null,sendersClass,"dump",dumpstr);
        } // Record::dump(String prefix,Class sendersClass)

    /**
     * Leaves every field at its declared initial value until setters or deserialize fill it.
     */
    public                  Record()
        {
        // wrap up
        return;
        } // Record::Record()

    } // class Record
    /*========================================================================*/
    /* End Inner Class: Record                                                */

    protected    Record     m_record[] = new Record[0];
    /**
     * Directory header fields keep these initial values until set or read from a stream.
     */
    private      long       m_i64DirectoryVersion = -1;
    private      short      m_i16Flags        = 255;
    private      short      m_i16RequestsTableId = 255;
    private      int        m_i32Reserved1    = 65535;

    /**
     * Returns the live array, so changing its elements changes what serialize writes.
     */
    public       Record[]   getRecords()      { return(m_record); }
    /**
     * Keeps the reference as given; a null array makes serialize, dumpString and dump fail when
     * they read its length, and a null element fails the same way when it is reached.
     */
    public       void       setRecords(Record[] record){ m_record = record; }

    public       long       getDirectoryVersion(){ return(m_i64DirectoryVersion); }
    public       void       setDirectoryVersion(long i64DirectoryVersion){ m_i64DirectoryVersion = i64DirectoryVersion; }

    public       short      getFlags()        { return(m_i16Flags); }
    public       void       setFlags(short i16Flags){ m_i16Flags = i16Flags; }

    public       short      getRequestsTableId(){ return(m_i16RequestsTableId); }
    public       void       setRequestsTableId(short i16RequestsTableId){ m_i16RequestsTableId = i16RequestsTableId; }

    public       int        getReserved1()    { return(m_i32Reserved1); }
    public       void       setReserved1(int i32Reserved1){ m_i32Reserved1 = i32Reserved1; }

    public       void       serialize(java.nio.ByteBuffer stream)
        {
        // IHGSerializable::HG_DataSetModuleDirectory_1_1 size 4
        HGUtil.writeU32(stream,getIID());
        // getDirectoryVersion size 4
        HGUtil.writeU32(stream, getDirectoryVersion());
        // getFlags size 1
        HGUtil.writeU8(stream, getFlags());
        // getRequestsTableId size 1
        HGUtil.writeU8(stream, getRequestsTableId());
        // getReserved1 size 2
        HGUtil.writeU16(stream, getReserved1());
        // record count (size 4), followed by each record
        HGUtil.writeU32(stream, m_record.length);
        // The count written just before must equal the number of records that follow, as
        // deserialize reads exactly that many; with 3 records the local part is 16 header bytes
        // plus 3 × 32 = 96, or 112 bytes before the base class data.
        for(int i=0; i < m_record.length; i++)
           { m_record[i].serialize(stream); }
        // local data has been written. Write data from super class
        super.serialize(stream);
        // wrap up
        return;
        } // HG_DataSetModuleDirectory_1_1::serialize(java.nio.ByteBuffer stream)

    public       void       serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
        {
        // Starts as getIID so that a failure writing the interface id, the only write before the
        // first reassignment, is named.
        String s_member = "getIID";
        try
          {
          // IHGSerializable::HG_DataSetModuleDirectory_1_1 size 4
          HGUtil.writeU32(stream,getIID());
          // getDirectoryVersion size 4
          s_member = "DirectoryVersion";
          HGUtil.writeU32(stream, getDirectoryVersion());
          // getFlags size 1
          s_member = "Flags";
          HGUtil.writeU8(stream, getFlags());
          // getRequestsTableId size 1
          s_member = "RequestsTableId";
          HGUtil.writeU8(stream, getRequestsTableId());
          // getReserved1 size 2
          s_member = "Reserved1";
          HGUtil.writeU16(stream, getReserved1());
          // record count (size 4), followed by each record
          s_member = "Record";
          HGUtil.writeU32(stream, m_record.length);
          // A failed record is logged once by Record.serialize_ex and again here, where it is
          // reported under the member name Record.
          for(int i=0; i < m_record.length; i++)
             { m_record[i].serialize_ex(stream); }
          // local data has been written. Write data from super class
          s_member = "super.serialize_ex";
          super.serialize_ex(stream);
          // wrap up
          return;
          }
        catch(Exception e)
          {
          String msg = "HG_DataSetModuleDirectory_1_1." + s_member + ": " + e.toString();
          StringWriter stackTrace = new StringWriter();
          e.printStackTrace(new PrintWriter(stackTrace,true));
          msg += "\n" + stackTrace;
          AppLog.instance().warnMsg(null, HG_DataSetModuleDirectory_1_1.class,"serialize_ex",msg);
          throw new HGBadFormatException(stream,msg);
          }
        } // HG_DataSetModuleDirectory_1_1::serialize_ex(java.nio.ByteBuffer stream)

    /**
     * Expects the stream positioned at DirectoryVersion, just past the interface id, and reads the
     * header, the counted records and then the base class data in the order serialize wrote them.
     */
    public       void       deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
        {
        try
          {
          // getDirectoryVersion size 4
          setDirectoryVersion(HGUtil.readU32(stream));
          // getFlags size 1
          setFlags(HGUtil.readU8(stream));
          // getRequestsTableId size 1
          setRequestsTableId(HGUtil.readU8(stream));
          // getReserved1 size 2
          setReserved1(HGUtil.readU16(stream));
          // record count size 4
          long count = HGUtil.readU32(stream);
          // Bounds the count before allocating: every record needs stream bytes, so a count above
          // the remaining bytes cannot be valid; for example, a count of 200 with 150 bytes left
          // is rejected instead of allocating 200 records.
          if (count < 0 || count > stream.remaining())
             {
             throw new HGBadFormatException(stream,"Record count " + count + " exceeds remaining " + stream.remaining() + " bytes");
             }
          // The cast keeps the value because the check above holds count within
          // stream.remaining(), which is an int.
          int iCount = (int)count;
          // Replaces any records held before, so a reused object keeps none of its old records.
          m_record = new Record[iCount];
          for(int i=0; i < iCount; i++)
             {
             m_record[i] = new Record();
             m_record[i].deserialize(stream);
             }
          // local data has been read. Read data of super class
          super.deserialize(stream);
          // wrap up
          return;
          }
        catch(RuntimeException x1)
          {
          // Only RuntimeExceptions are caught here; they are logged and rethrown as
          // HGBadFormatException with the original exception kept as the cause.
          AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + x1);
          throw new HGBadFormatException(stream,x1.getMessage(),x1);
          }
        } // HG_DataSetModuleDirectory_1_1::deserialize(java.nio.ByteBuffer stream)

    /**
     * Passes the interface id for this message type to the base class; no field is set, so the
     * declared initial values apply.
     */
    public                  HG_DataSetModuleDirectory_1_1()
        { // HG_DataSetModuleDirectory_1_1::HG_DataSetModuleDirectory_1_1()
        // define the interface id value for (HG_DataSetModuleDirectory_1_1.java)
        super(196823);
        // wrap up
        return;
        } // HG_DataSetModuleDirectory_1_1::HG_DataSetModuleDirectory_1_1()

    public       String     dumpString()
        { // HG_DataSetModuleDirectory_1_1::dumpString()
        // Record strings are appended directly with no separator, each starting with its indented
        // prefix such as "   IID_HT_DataSetModuleDirectory_1_1.record[0]".
        String retval = "IID_HT_DataSetModuleDirectory_1_1"
                      + " DirectoryVersion=" + getDirectoryVersion()
                      + " Flags=" + getFlags()
                      + " RequestsTableId=" + getRequestsTableId()
                      + " Reserved1=" + getReserved1();
        // Now dump the data from the list of Record.
        for(int i=0; i < m_record.length; i++)
           {
           String prefix = "   IID_HT_DataSetModuleDirectory_1_1.record[" + i + "]";
           retval += m_record[i].dumpString(prefix);
           }
        return(retval);
        } // HG_DataSetModuleDirectory_1_1::dumpString()

    public       void       dump()
        { // HG_DataSetModuleDirectory_1_1::dump()
        // Logs the header as one debug message and then each record as its own message, where
        // dumpString returns everything as one string.
        AppLog.instance().debugMsg(null,getClass(),"dump","IID_HT_DataSetModuleDirectory_1_1"
                + " DirectoryVersion=" + getDirectoryVersion()
                + " Flags=" + getFlags()
                + " RequestsTableId=" + getRequestsTableId()
                + " Reserved1=" + getReserved1());
        // Now dump the data from the list of Record.
        for(int i=0; i < m_record.length; i++)
           {
           String prefix = "    IID_HT_DataSetModuleDirectory_1_1.record[" + i + "]";
           m_record[i].dump(prefix,getClass());
           }
        } // HG_DataSetModuleDirectory_1_1::dump()

    } // class HG_DataSetModuleDirectory_1_1
