package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

// CLASS HG_RouterConnect_2_4
/**
 *  This message is used for distributed router connections. It is used for 
 *  distributing the connection to another HG router.
 */
public class HG_RouterConnect_2_4 extends HGObjectBase {






   // ATTRIBUTES

   /**
    *  IP address of the router
    *
    *  @see #getIPAddress
    *  @see #setIPAddress
    */

   private long m_i64IPAddress = 0xFFFFFFFF;


   /**
    *  Port of the router
    *
    *  @see #getPort
    *  @see #setPort
    */

   private long m_i64Port = 0xFFFFFFFF;


   /**
    *  The distributed router ID
    *
    *  @see #getRouterID
    *  @see #setRouterID
    */

   private long m_i64RouterID = 0xFFFFFFFF;






   // ACCESSORS

   /**
    *  Get the IP address of the router
    *
    *  @see #m_i64IPAddress
    *
    *  @return IP address of the router.
    */

   public long getIPAddress() {
      // Until set, all three fields hold -1. The literal 0xFFFFFFFF is an int, so it widens to
      // -1L, not 4294967295.
      return(m_i64IPAddress);
   }




   /**
    *  Set the IP address of the router
    *
    *  @param i64IPAddress
    */

   public void setIPAddress(long i64IPAddress) {
      m_i64IPAddress = i64IPAddress;
   }


   /**
    *  Get the port of the router
    *
    *  @see #m_i64Port
    *
    *  @return port of the router
    */

   public long getPort() {
      return(m_i64Port);
   }




   /**
    *  Set the port of the router
    *
    *  @param i64Port
    */

   public void setPort(long i64Port) {
      m_i64Port = i64Port;
   }


   /**
    *  Get the distributed router ID
    *
    *  @see #m_i64RouterID
    *
    *  @return distributed router ID
    */

   public long getRouterID() {
      return(m_i64RouterID);
   }




   /**
    *  Set the distributed router ID
    *
    *  @param i64RouterID
    */

   public void setRouterID(long i64RouterID) {
      m_i64RouterID = i64RouterID;
   }

















   // OPERATIONS

   /**
    *  Serializes the message into the given memory stream
    *
    *  @param stream
    */

   @Override
   public void serialize(ByteBuffer stream) {
      // Wire layout is IID, IPAddress, Port, RouterID, each as an unsigned 32-bit field, then the
      // base class part. That makes 16 bytes before the base part, and deserialize must read them
      // in the same order.
      HGUtil.writeU32(stream, getIID());
      HGUtil.writeU32(stream, getIPAddress());
      HGUtil.writeU32(stream, getPort());
      HGUtil.writeU32(stream, getRouterID());
      super.serialize(stream);
   }







   /**
    *  Serializes the message into the given memory stream
    *
    *  @param stream
    */

   @Override
   public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
      // Writes the same layout as serialize, but any failure is logged with its stack trace and
      // rethrown as HGBadFormatException, naming the last member reached.
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, getIID());
         s_member = "IPAddress";
         HGUtil.writeU32(stream, getIPAddress());
         s_member = "Port";
         HGUtil.writeU32(stream, getPort());
         s_member = "RouterID";
         HGUtil.writeU32(stream, getRouterID());
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
         return;
      } catch (Exception e) { // catch all exceptions catches RuntimeExceptions as well as any Exceptions not explicitly caught elsewhere
         String msg = "HG_RouterConnect_2_4."+s_member+": " + e.toString();
         StringWriter stackTrace = new StringWriter(); e.printStackTrace(new PrintWriter(stackTrace, true)); msg += "\n"+stackTrace;
         AppLog.instance().warnMsg(null, HG_RouterConnect_2_4.class, "serialize_ex", msg);
         throw new HGBadFormatException(stream, msg);
      }
   }








   /**
    *  Deserializes the message contents
    *
    *  @param stream
    */

   @Override
   public void deserialize(ByteBuffer stream) throws HGBadFormatException {
      // Starts at IPAddress and does not read the IID that serialize writes first, so the stream
      // must already be past it.
      try {
         setIPAddress(HGUtil.readU32(stream));
         setPort(HGUtil.readU32(stream));
         setRouterID(HGUtil.readU32(stream));
         super.deserialize(stream);
         return;
      } catch ( RuntimeException x1 ) {
         AppLog.instance().warnMsg(null,getClass(), "deserialize", "Caught exception: "+x1);
         // Runtime failures from the reads are rethrown as HGBadFormatException with the original
         // as cause. Fields read before the failure keep their new values.
         throw new HGBadFormatException(stream, x1.getMessage(), x1);
      }
   }






   /**
    *  Constructor
    */

   public HG_RouterConnect_2_4() {
      super(174L);
   }






   /**
    *  Dumps the message contents into a string
    *
    *  @return DEBUG DUMP output string
    */

   @Override
   public String dumpString() {
      String retval = "IID_HG_RouterConnect_2_4 IPAddress=" + getIPAddress() + " Port=" + getPort() + " RouterID=" + getRouterID();
      return(retval);
   }






   /**
    *  Dumps the message contents to the logging system
    *
    *  @writes Debug output
    */

   @Override
   public void dump() {
      AppLog.instance().debugMsg(null,getClass(), "dump", "IID_HG_RouterConnect_2_4 IPAddress=" + getIPAddress() + " Port=" + getPort() + " RouterID=" + getRouterID());
   }



} // end class HG_RouterConnect_2_4
