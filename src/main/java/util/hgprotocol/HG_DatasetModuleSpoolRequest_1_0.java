package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/* Class: HG_DatasetModuleSpoolRequest_1_0                                                  */
/**
 * <p>
 *   <code>HG_DatasetModuleSpoolRequest_1_0.java</code> requests a named module of a named dataset.
 * </p>
 */
public class HG_DatasetModuleSpoolRequest_1_0 extends HGObjectBase
{
    /**
     * TransportQOS and CorrelationID are held as int but written as U16, so only 0 to 65535 fits.
     * Both default to 65535.
     */
    private      int        m_i32TransportQOS = 65535;
    private      int        m_i32CorrelationID = 65535;
    private      String     m_strDatasetName  = "";
    private      String     m_strModuleName   = "";

    public       int        getTransportQOS() { return(m_i32TransportQOS); }
    public       void       setTransportQOS(int i32TransportQOS){ m_i32TransportQOS = i32TransportQOS; }

    public       int        getCorrelationID(){ return(m_i32CorrelationID); }
    public       void       setCorrelationID(int i32CorrelationID){ m_i32CorrelationID = i32CorrelationID; }

    public       String     getDatasetName()  { return(m_strDatasetName); }
    public       void       setDatasetName(String strDatasetName){ m_strDatasetName = strDatasetName; }

    public       String     getModuleName()   { return(m_strModuleName); }
    public       void       setModuleName(String strModuleName){ m_strModuleName = strModuleName; }

    /**
     * Layout: IID (4), TransportQOS (2), CorrelationID (2), DatasetName and ModuleName as long
     * strings, then the base class data. The names vary in length, so nothing after them sits at a
     * fixed offset.
     */
    public       void       serialize(java.nio.ByteBuffer stream)
        {
        // IHGSerializable::HG_DatasetModuleSpoolRequest_1_0 size 4
        HGUtil.writeU32(stream,getIID());
        // getTransportQOS size 2
        HGUtil.writeU16( stream, getTransportQOS() );
        // getCorrelationID size 2
        HGUtil.writeU16( stream, getCorrelationID() );
        // getDatasetName as long string
        HGUtil.writeLONGSTRING(stream, getDatasetName());
        // getModuleName as long string
        HGUtil.writeLONGSTRING(stream, getModuleName());
        // local data has been written. Write data from super class
        super.serialize(stream);
        // wrap up
        return;
        } // HG_DatasetModuleSpoolRequest_1_0::serialize(java.nio.ByteBuffer stream)

    /**
     * Same layout as serialize. s_member records the field being written, so a failure is logged
     * with its stack trace under that name and rethrown as HGBadFormatException.
     */
    public       void       serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
        {
        String s_member = "getIID";
        try
          {
          // IHGSerializable::HG_DatasetModuleSpoolRequest_1_0 size 4
          HGUtil.writeU32(stream,getIID());
          // getTransportQOS size 2
          s_member = "TransportQOS";
          HGUtil.writeU16( stream, getTransportQOS() );
          // getCorrelationID size 2
          s_member = "CorrelationID";
          HGUtil.writeU16( stream, getCorrelationID() );
          // getDatasetName as long string
          s_member = "DatasetName";
          HGUtil.writeLONGSTRING(stream, getDatasetName());
          // getModuleName as long string
          s_member = "ModuleName";
          HGUtil.writeLONGSTRING(stream, getModuleName());
          // local data has been written. Write data from super class
          s_member = "super.serialize_ex";
          super.serialize_ex(stream);
          // wrap up
          return;
          }
        catch(Exception e)
          {
          String msg = "HG_DatasetModuleSpoolRequest_1_0." + s_member + ": " + e.toString();
          StringWriter stackTrace = new StringWriter();
          e.printStackTrace(new PrintWriter(stackTrace,true));
          msg += "\n" + stackTrace;
          AppLog.instance().warnMsg(null, HG_DatasetModuleSpoolRequest_1_0.class,"serialize_ex",msg);
          throw new HGBadFormatException(stream,msg);
          }
        } // HG_DatasetModuleSpoolRequest_1_0::serialize_ex(java.nio.ByteBuffer stream)

    /**
     * Expects the stream to be positioned past the IID, which serialize writes but this method
     * does not read. The two names must be read in the order they are written, since neither has a
     * fixed size.
     */
    public       void       deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
        {
        try
          {
          // getTransportQOS size 2
          setTransportQOS(HGUtil.readU16(stream));
          // getCorrelationID size 2
          setCorrelationID(HGUtil.readU16(stream));
          // getDatasetName as long string
          setDatasetName(HGUtil.readLONGSTRING(stream));
          // getModuleName as long string
          setModuleName(HGUtil.readLONGSTRING(stream));
          // local data has been read. Read data of super class
          super.deserialize(stream);
          // wrap up
          return;
          }
        catch(RuntimeException x1)
          {
          // Runtime failures from the reads are logged, then rethrown as HGBadFormatException with
          // the original exception as cause.
          AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + x1);
          throw new HGBadFormatException(stream,x1.getMessage(),x1);
          }
        } // HG_DatasetModuleSpoolRequest_1_0::deserialize(java.nio.ByteBuffer stream)

    /**
     * Passes this type's interface id to the base class. serialize writes it through getIID()
     * first.
     */
    public                  HG_DatasetModuleSpoolRequest_1_0()
        { // HG_DatasetModuleSpoolRequest_1_0::HG_DatasetModuleSpoolRequest_1_0()
        // define the interface id value for (HG_DatasetModuleSpoolRequest_1_0.java)
        super(196779);
        // wrap up
        return;
        } // HG_DatasetModuleSpoolRequest_1_0::HG_DatasetModuleSpoolRequest_1_0()

    public       String     dumpString()
        { // HG_DatasetModuleSpoolRequest_1_0::dumpString()
        String retval = "IID_HT_DatasetModuleSpoolRequest_1_0"
                      + " TransportQOS=" + getTransportQOS()
                      + " CorrelationID=" + getCorrelationID()
                      + " DatasetName=" + getDatasetName()
                      + " ModuleName=" + getModuleName();
        return(retval);
        } // HG_DatasetModuleSpoolRequest_1_0::dumpString()

    public       void       dump()
        { // HG_DatasetModuleSpoolRequest_1_0::dump()
        AppLog.instance().debugMsg(null,getClass(),"dump","IID_HT_DatasetModuleSpoolRequest_1_0"
                + " TransportQOS=" + getTransportQOS()
                + " CorrelationID=" + getCorrelationID()
                + " DatasetName=" + getDatasetName()
                + " ModuleName=" + getModuleName());
        } // HG_DatasetModuleSpoolRequest_1_0::dump()

    } // class HG_DatasetModuleSpoolRequest_1_0
