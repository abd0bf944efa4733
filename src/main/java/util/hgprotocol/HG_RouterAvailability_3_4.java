package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

// CLASS HG_RouterAvailability_3_4
/**
 *  Router tabel information with records to identify with how many routers a 
 *  client can contact. Each record identifies a router.
 */
public class HG_RouterAvailability_3_4 extends HGObjectBase {



  /**
   * One router entry with the same seven 32-bit fields as in HG_RouterAvailability_3_0, so a
   * record takes 28 bytes on the wire. Every value is -1 until it is set or deserialized.
   */
  public static class Record {




      // ATTRIBUTES

      /**
       *  Holdoff time in milliseconds.
       *
       *  @see #getConnectRequestHoldoff
       *  @see #setConnectRequestHoldoff
       */

      private long m_i64ConnectRequestHoldoff = -1;

      /**
       *  Minimal connect-request timeout.
       *
       *  @see #getMinConnectRequestTimeout
       *  @see #setMinConnectRequestTimeout
       */

      private long m_i64MinConnectRequestTimeout = -1;

      /**
       *  Minimal message timeout in milliseconds.
       *
       *  @see #getMinMsgTimeout
       *  @see #setMinMsgTimeout
       */

      private long m_i64MinMsgTimeout = -1;

      /**
       *  Maximum additional message timeout in milliseconds.
       *
       *  @see #getMaxAdditionalMsgTimeout
       *  @see #setMaxAdditionalMsgTimeout
       */

      private long m_i64MaxAdditionalMsgTimeout = -1;

      /**
       *  Distributed router ID.
       *
       *  @see #getRouterID
       *  @see #setRouterID
       */

      private long m_i64RouterID = -1;

      /**
       *  IP Address of the router management interface.
       *
       *  @see #getIPAddress
       *  @see #setIPAddress
       */

      private long m_i64IPAddress = -1;

      /**
       *  Router port.
       *
       *  @see #getPort
       *  @see #setPort
       */

      private long m_i64Port = -1;








      // ACCESSORS:

      /**
       *  Get the holdoff time in milliseconds.
       *
       *  @return ConnectRequestHoldoff
       */

      public long getConnectRequestHoldoff() {
         return(m_i64ConnectRequestHoldoff);
      }

      /**
       *  Set the holdoff time in milliseconds.
       *
       *  @param i64ConnectRequestHoldoff
       */

      public void setConnectRequestHoldoff(long i64ConnectRequestHoldoff) {
         m_i64ConnectRequestHoldoff = i64ConnectRequestHoldoff;
      }

      /**
       *  Get the minimal connect request timoue.
       *
       *  @return MinConnectRequestTimeout
       */

      public long getMinConnectRequestTimeout() {
         return(m_i64MinConnectRequestTimeout);
      }

      /**
       *  Set the the minimal connect request timoue.
       *
       *  @param i64MinConnectRequestTimeout
       */

      public void setMinConnectRequestTimeout(long i64MinConnectRequestTimeout) {
         m_i64MinConnectRequestTimeout = i64MinConnectRequestTimeout;
      }

      /**
       *  Get the minimal message timeout in milliseconds.
       *
       *  @return MinMsgTimeout
       */

      public long getMinMsgTimeout() {
         return(m_i64MinMsgTimeout);
      }

      /**
       *  Set the minimal message timeout in milliseconds.
       *
       *  @param i64MinMsgTimeout
       */

      public void setMinMsgTimeout(long i64MinMsgTimeout) {
         m_i64MinMsgTimeout = i64MinMsgTimeout;
      }

      /**
       *  Get the maximum addiitional message timeout in milliseconds.
       *
       *  @return MaxAdditionalMsgTimeout
       */

      public long getMaxAdditionalMsgTimeout() {
         return(m_i64MaxAdditionalMsgTimeout);
      }

      /**
       *  Set the maximum addiitional message timeout in milliseconds.
       *
       *  @param i64MaxAdditionalMsgTimeout
       */

      public void setMaxAdditionalMsgTimeout(long i64MaxAdditionalMsgTimeout) {
         m_i64MaxAdditionalMsgTimeout = i64MaxAdditionalMsgTimeout;
      }

      /**
       *  Get the distributed router ID.
       *
       *  @return RouterID
       */

      public long getRouterID() {
         return(m_i64RouterID);
      }

      /**
       *  Set the distributed router ID.
       *
       *  @param i64RouterID
       */

      public void setRouterID(long i64RouterID) {
         m_i64RouterID = i64RouterID;
      }

      /**
       *  Get the IP Address of the router management interface.
       *
       *  @return IPAddress
       */

      public long getIPAddress() {
         return(m_i64IPAddress);
      }

      /**
       *  Set the IP Address of the router management interface.
       *
       *  @param i64IPAddress
       */

      public void setIPAddress(long i64IPAddress) {
         m_i64IPAddress = i64IPAddress;
      }

      /**
       *  Get the router port.
       *
       *  @return router port
       */

      public long getPort() {
         return(m_i64Port);
      }

      /**
       *  Set the router port.
       *
       *  @param i64Port
       */

      public void setPort(long i64Port) {
         m_i64Port = i64Port;
      }







      // OPERATIONS:

      /**
       *  Serializes the fields
       *
       *  @param stream
       */

      public void serialize(ByteBuffer stream) {
         // The write order is the wire order and must match deserialize field for field. Swapping
         // two lines would shift every value the reader gets, and nothing would report it.
         HGUtil.writeU32(stream, getConnectRequestHoldoff());
         HGUtil.writeU32(stream, getMinConnectRequestTimeout());
         HGUtil.writeU32(stream, getMinMsgTimeout());
         HGUtil.writeU32(stream, getMaxAdditionalMsgTimeout());
         HGUtil.writeU32(stream, getRouterID());
         HGUtil.writeU32(stream, getIPAddress());
         HGUtil.writeU32(stream, getPort());
      }






      /**
       *  Serializes the fields
       *
       *  @param stream
       */

      public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
         // s_member names the field being written, so the error message says which one failed. It
         // is set before each write, so on failure it names the write that threw.
         String s_member = "";
         try {
            s_member = "ConnectRequestHoldoff";
            HGUtil.writeU32(stream, getConnectRequestHoldoff());
            s_member = "MinConnectRequestTimeout";
            HGUtil.writeU32(stream, getMinConnectRequestTimeout());
            s_member = "MinMsgTimeout";
            HGUtil.writeU32(stream, getMinMsgTimeout());
            s_member = "MaxAdditionalMsgTimeout";
            HGUtil.writeU32(stream, getMaxAdditionalMsgTimeout());
            s_member = "RouterID";
            HGUtil.writeU32(stream, getRouterID());
            s_member = "IPAddress";
            HGUtil.writeU32(stream, getIPAddress());
            s_member = "Port";
            HGUtil.writeU32(stream, getPort());
            return;
         } catch (Exception e) { // catch all exceptions catches RuntimeExceptions as well as any Exceptions not explicitly caught elsewhere
            // The failure is logged with its full stack trace, then rethrown as
            // HGBadFormatException. Runtime failures reach the caller as the same exception type.
            String msg = "HG_RouterAvailability_3_4."+s_member+": " + e.toString();
            StringWriter stackTrace = new StringWriter(); e.printStackTrace(new PrintWriter(stackTrace, true)); msg += "\n"+stackTrace;
            AppLog.instance().warnMsg(null, HG_RouterAvailability_3_4.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
         }
      }






      /**
       *  Deserializes the fields
       *
       *  @param stream
       */

      public void deserialize(ByteBuffer stream) {
         // Reads the seven fields in the order serialize writes them, with no checks of its own.
         // When the message's deserialize calls this, it has already made sure 28 bytes per
         // counted record remain.
         setConnectRequestHoldoff(HGUtil.readU32(stream));
         setMinConnectRequestTimeout(HGUtil.readU32(stream));
         setMinMsgTimeout(HGUtil.readU32(stream));
         setMaxAdditionalMsgTimeout(HGUtil.readU32(stream));
         setRouterID(HGUtil.readU32(stream));
         setIPAddress(HGUtil.readU32(stream));
         setPort(HGUtil.readU32(stream));
      }









      /**
       *  Dumps the message contents into a string
       *
       *  @return Message
       */

      public String dumpString(String prefix) {
         String retval = prefix + "=(" +
                         " ConnectRequestHoldoff=" + getConnectRequestHoldoff() +
                         " MinConnectRequestTimeout=" + getMinConnectRequestTimeout() +
                         " MinMsgTimeout=" + getMinMsgTimeout() +
                         " MaxAdditionalMsgTimeout=" + getMaxAdditionalMsgTimeout() +
                         " RouterID=" + getRouterID() +
                         " IPAddress=" + getIPAddress() +
                         " Port=" + getPort() +
                         ")";
         return(retval);
      }






      /**
       *  Dumps the object contents to debug output
       *
       *  @writes Debug output
       */

      public void dump(String prefix, java.lang.Class sendersClass) {

         // Builds the same text as dumpString and sends it to the debug log under the class passed
         // in.
         String dumpstr = prefix + "=(" +
            " ConnectRequestHoldoff=" + getConnectRequestHoldoff() +
            " MinConnectRequestTimeout=" + getMinConnectRequestTimeout() +
            " MinMsgTimeout=" + getMinMsgTimeout() +
            " MaxAdditionalMsgTimeout=" + getMaxAdditionalMsgTimeout() +
            " RouterID=" + getRouterID() +
            " IPAddress=" + getIPAddress() +
            " Port=" + getPort() +
            ")";
         AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
      }






   } // end class Record








   // ATTRIBUTES

   /**
    *  <ol>
    *     <li>Connect Request Holdoff (i.e. minimal time permitted between two
    *         connect requests in milliseconds)</li>
    *     <li>Minimal Connect Request Timeout (i.e. operating system timeout
    *         value)</li>
    *     <li>Minimal Message Timeout (i.e. minimal time used by the operating
    *         system for establisching a transport connection, TCP message
    *         acknowledge, etc. in milliseconds)</li>
    *     <li>Maximum Additional Message Timeout (i.e. maximum addtiional time
    *         to be calculated for a redundant message transmission in
    *         milliseconds)</li>
    *     <li>Router ID (i.e. identifier of the router to contact)</li>
    *     <li>IP-Address and port of the alternate router management connection
    *         (r=based byte-order)</li>
    *  </ol>
    */

   protected Record[] m_record = {



   };


   /**
    *  Calculated Delivery Time
    */

   private long m_i64DeliveryTime = -1;


   /**
    *  First port number
    */

   private int m_i32FirstPort = 65535;


   /**
    *  Last port number
    */

   private int m_i32LastPort = 65535;


   /**
    *  Broadcast port number
    */

   private int m_i32BroadcastPort = 65535;


   /**
    *  Reserved
    */

   private int m_i32Reserved1 = 65535;






   // ACCESSORS

   /**
    *  Get the records
    *
    *  @see #m_record
    *
    *  @return record
    */

   public Record[] getRecords() {
      // Returns the array the message holds, so changing its entries changes what serialize
      // writes.
      return(m_record);
   }




   /**
    *  Set the records
    *
    *  @param records
    */

   public void setRecords(Record[] records) {
      // Stores the reference as given. A null array makes serialize and dump fail at
      // m_record.length, and a null entry fails when that record is written.
      m_record = records;
   }


   /**
    *  Get calculated delivery time
    *
    *  @see #m_i64DeliveryTime
    *
    *  @return delivery time
    */

   public long getDeliveryTime() {
      return(m_i64DeliveryTime);
   }




   /**
    *  Set calculated delivery time
    *
    *  @param i64DeliveryTime
    */

   public void setDeliveryTime(long i64DeliveryTime) {
      m_i64DeliveryTime = i64DeliveryTime;
   }


   /**
    *  Get first port number
    *
    *  @see #m_i32FirstPort
    *
    *  @return first port number
    */

   public int getFirstPort() {
      return(m_i32FirstPort);
   }




   /**
    *  Set first port number
    *
    *  @param i32FirstPort
    */

   public void setFirstPort(int i32FirstPort) {
      // Held as an int but written as an unsigned 16-bit field. The default of 65535 is the
      // largest value such a field can carry, and the other three 16-bit fields share that
      // default.
      m_i32FirstPort = i32FirstPort;
   }


   /**
    *  Get last port number
    *
    *  @see #m_i32LastPort
    *
    *  @return last port number
    */

   public int getLastPort() {
      return(m_i32LastPort);
   }




   /**
    *  Set last port number
    *
    *  @param i32LastPort
    */

   public void setLastPort(int i32LastPort) {
      m_i32LastPort = i32LastPort;
   }


   /**
    *  Get broadcast port number
    *
    *  @see #m_i32BroadcastPort
    *
    *  @return broadcast port number
    */

   public int getBroadcastPort() {
      return(m_i32BroadcastPort);
   }




   /**
    *  Set broadcast port number
    *
    *  @param i32BroadcastPort
    */

   public void setBroadcastPort(int i32BroadcastPort) {
      m_i32BroadcastPort = i32BroadcastPort;
   }


   /**
    *  Get reserved field
    *
    *  @see #m_i32Reserved1
    *
    *  @return reserved field
    */

   public int getReserved1() {
      return(m_i32Reserved1);
   }




   /**
    *  Set reserved field
    *
    *  @param i32Reserved1
    */

   public void setReserved1(int i32Reserved1) {
      // Carried on the wire and in the dumps like the port fields, as 16 bits between
      // BroadcastPort and the record count.
      m_i32Reserved1 = i32Reserved1;
   }
















   // OPERATIONS

   /**
    *  Serializes the message into the given memory stream
    *
    *  @param stream
    */

   @Override
   public void serialize(ByteBuffer stream) {
      // Wire layout is IID, DeliveryTime, FirstPort, LastPort, BroadcastPort, Reserved1, record
      // count, 28 bytes per record, then the base class part. With two records that is 4 + 4 + 8 +
      // 4 + 56 = 76 bytes before the base part.
      HGUtil.writeU32(stream, getIID());
      HGUtil.writeU32(stream, getDeliveryTime());
      // These four 16-bit fields sit between DeliveryTime and the record count. This is where the
      // layout differs from HG_RouterAvailability_3_0, so neither class can read the other's
      // bytes.
      HGUtil.writeU16(stream, getFirstPort());
      HGUtil.writeU16(stream, getLastPort());
      HGUtil.writeU16(stream, getBroadcastPort());
      HGUtil.writeU16(stream, getReserved1());
      HGUtil.writeU32(stream, m_record.length);
      for (int i=0; i<m_record.length; i++) m_record[i].serialize(stream);
      super.serialize(stream);
   }






   /**
    *  Serializes the message into the given memory stream
    *
    *  @param stream
    */

   @Override
   public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
      // Writes the same layout as serialize, but any failure is logged and rethrown as
      // HGBadFormatException, naming the last member reached.
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, getIID());
         s_member = "DeliveryTime";
         HGUtil.writeU32(stream, getDeliveryTime());
         s_member = "FirstPort";
         HGUtil.writeU16(stream, getFirstPort());
         s_member = "LastPort";
         HGUtil.writeU16(stream, getLastPort());
         s_member = "BroadcastPort";
         HGUtil.writeU16(stream, getBroadcastPort());
         s_member = "Reserved1";
         HGUtil.writeU16(stream, getReserved1());
         s_member = "Record";
         HGUtil.writeU32(stream, m_record.length);
         // s_member stays "Record" for every entry. A failing record logs its own message first,
         // and that exception is then logged and wrapped again here.
         for (int i=0; i<m_record.length; i++) { m_record[i].serialize_ex(stream); }
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
         return;
      } catch (Exception e) { // catch all exceptions catches RuntimeExceptions as well as any Exceptions not explicitly caught elsewhere
         String msg = "HG_RouterAvailability_3_4."+s_member+": " + e.toString();
         StringWriter stackTrace = new StringWriter(); e.printStackTrace(new PrintWriter(stackTrace, true)); msg += "\n"+stackTrace;
         AppLog.instance().warnMsg(null, HG_RouterAvailability_3_4.class, "serialize_ex", msg);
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
      try {
         // Starts at DeliveryTime and does not read the IID that serialize writes first, so the
         // stream must already be past it.
         setDeliveryTime(HGUtil.readU32(stream));
         // The 16-bit fields are read before the count, so the count check below only sees the
         // bytes that follow them.
         setFirstPort(HGUtil.readU16(stream));
         setLastPort(HGUtil.readU16(stream));
         setBroadcastPort(HGUtil.readU16(stream));
         setReserved1(HGUtil.readU16(stream));
         int iCount;
         {
            // The count is checked against the bytes left before anything is allocated, so a
            // corrupt count cannot ask for a huge array. With 60 bytes remaining, 60 / 28 = 2, so
            // a count of 3 is rejected.
            long count = HGUtil.readU32(stream);
            // each record holds seven 32-bit fields
            if (count < 0 || count > stream.remaining() / (7 * 4)) {
               throw new HGBadFormatException(stream, "Invalid record count: " + count);
            }
            // The cast cannot overflow, because count is at most remaining() / 28 and remaining()
            // is an int.
            iCount = (int) count;
         }
         // The previous records are replaced only after the count has passed the check.
         m_record = new Record[iCount];
         for (int i=0; i<iCount; i++) {
            m_record[i] = new Record();
            m_record[i].deserialize(stream);
         }
         // The base class part comes after the records, the same order serialize uses.
         super.deserialize(stream);
         return;
      } catch ( RuntimeException x1 ) {
         AppLog.instance().warnMsg(null,getClass(), "deserialize", "Caught exception: "+x1);
         // Runtime failures from the reads are logged and rethrown as HGBadFormatException with
         // the original as cause. Fields set before the failure, such as the ports, keep their new
         // values.
         throw new HGBadFormatException(stream, x1.getMessage(), x1);
      }
   }






   /**
    *  Constructor
    */

   public HG_RouterAvailability_3_4() {
      // A new message has no records, a DeliveryTime of -1 and all four 16-bit fields at 65535
      // until they are set or deserialized.
      super(1712L);
   }






   /**
    *  Dumps the message contents into a string
    *
    *  @return Message
    */

   @Override
   public String dumpString() {
      String retval = "IID_HG_RouterAvailability_3_4 DeliveryTime=" + getDeliveryTime() +
         " FirstPort=" + getFirstPort() + " LastPort=" + getLastPort() + " BroadcastPort=" + getBroadcastPort() +
         " Reserved1=" + getReserved1();
      for (int i=0; i<m_record.length; i++) {
         String prefix = "   IID_HG_RouterAvailability_3_4.record["+i+"]";
         retval = retval+m_record[i].dumpString(prefix);
      }
      return(retval);
   }






   /**
    *  Dumps the message contents to the log
    *
    *  @writes Debug output
    */

   @Override
   public void dump() {
      // Logs one debug line for the header fields, then one line per record, each under this
      // message's class.
      AppLog.instance().debugMsg(null,getClass(), "dump", "IID_HG_RouterAvailability_3_4 DeliveryTime=" + getDeliveryTime() +
         " FirstPort=" + getFirstPort() + " LastPort=" + getLastPort() + " BroadcastPort=" + getBroadcastPort() +
         " Reserved1=" + getReserved1());
      for (int i=0; i<m_record.length; i++) {
         String prefix = "    IID_HG_RouterAvailability_3_4.record["+i+"]";
         m_record[i].dump(prefix, getClass());
      }
   }



} // end class HG_RouterAvailability_3_4
