/*
 * Each HGNetwork holds the settings of one head-end network, as read from the V_NETWORK view, and
 * paces datagrams sent through a multicast socket that callers supply. V_Network_Query builds the
 * SELECT whose column aliases FetchNetworks reads back, building one HGNetwork per complete row
 * and keeping only those whose three addresses resolved. Those are gathered into an
 * HGNetworkVector that is left null when no row qualifies. A socket must be set with
 * setMulticastSocket before send is called. Every send waits until the packet delay has passed
 * since the last successful send, whose time all sending threads share under the object's lock.
 * assign later refreshes settings from a reloaded copy with the same network ID.
 */
package util;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.sql.ResultSet;
import java.util.Arrays;

//=========================================================================================================================
/**
 * Retain configuration details for HeadEnd Network Instances
 *        
 */
public class HGNetwork
{
   //.......................................................................................................................
   public static final String HG_NETWORK_ID        = "NetworkID";
   /**
    * These aliases name the columns in V_Network_Query's select list and are the keys
    * FetchNetworks reads back, so renaming one keeps both sides in step.
    */
   public static final String HG_HEADEND_ID        = "HeadEndID";
   public static final String HG_DESTINATION_ADDR  = "DestAddress";
   public static final String HG_DESTINATION_PORT  = "DestPort";
   public static final String HG_NETWORK_ADDR      = "NetAddress";
   public static final String HG_NETWORK_MASK      = "NetMask";
   public static final String HG_FIRST_PORT        = "FirstPort";
   public static final String HG_LAST_PORT         = "LastPort";
   public static final String HG_TTL               = "TTL";
   public static final String HG_PACKET_DELAY_MS   = "PacketDelay_ms";
   /**
    * The query fills this alias with CHILD_DELAY_S multiplied by 1000, so it is in milliseconds
    * like the packet delay.
    */
   public static final String HG_CHILD_DELAY_MS    = "ChildDelay_ms";
   public static final String HG_TRANSMIT_CYCLES   = "TransmitCycles";
   
   //--------------------------------------------------------------------------------------------------------------------
   public HGNetwork
      (  int     netID
      ,  int     headendID
      ,  String  destAddr
      ,  int     destPort
      ,  String  netAddr
      ,  String  netMask
      ,  int     firstPort
      ,  int     lastPort
      ,  int     ttl
      ,  int     transmitcycles
      ,  long    packetDelay_ms
      ,  long    childDelay_ms
      )
   {
      myNetworkID       = netID;
      myHeadEndID       = headendID;
      myDestinationPort = destPort;
      myFirstPort       = firstPort;
      myLastPort        = lastPort;
      myTTL             = ttl;
      myTransmitCycles  = transmitcycles;
      myPacketDelay_ms  = packetDelay_ms;
      myChildDelay_ms   = childDelay_ms;
      // Zero marks "never sent": msToNextSend and msToChild return 0 while it holds, so the first
      // packet is never held back.
      myLastSendTime    = 0;
      
      // InetAddress.getByName accepts a literal address or a host name, and a name may need a
      // lookup here, inside the constructor.
      try
      {
         myDestinationIP  = InetAddress.getByName(destAddr);
         myNetworkIP      = InetAddress.getByName(netAddr);
         myNetworkMask    = InetAddress.getByName(netMask);
      }
      catch (Exception ie)
      {
         // A failure resolving any one of the three strings clears all three, including any that
         // already resolved. isValid then reports false and FetchNetworks drops the row.
         myDestinationIP  = null;
         myNetworkIP      = null;
         myNetworkMask    = null;
      }
   } // end of Constructor()
   
   //--------------------------------------------------------------------------------------------------------------------
   public boolean isValid()
   {
      // Only the three resolved addresses are checked; ports, TTL, cycles and delays are accepted
      // as given.
      return ( null != myDestinationIP
            && null != myNetworkIP
            && null != myNetworkMask
             );
   } // end of isValid()
   
   //--------------------------------------------------------------------------------------------------------------------
   public boolean setMulticastSocket(MulticastSocket newSock)
   {
      if (null == newSock)
      {
         // A null socket is refused and the socket set before, if any, stays in use.
         return false;
      }
      
      synchronized (this)
      {
         // The swap happens under the same lock that sendEx holds while sending, so a send in
         // progress finishes on the old socket.
         mySocket = newSock;
      }
      return true;
   } // end of setMulticastSocket()
   
   //--------------------------------------------------------------------------------------------------------------------
   public int NetworkID()
   {
      return myNetworkID;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public int HeadEndID()
   {
      return myHeadEndID;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public int TTL()
   {
      return myTTL;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public long PacketDelay_ms()
   {
      return myPacketDelay_ms;
   } 
   //--------------------------------------------------------------------------------------------------------------------
   public void setPacketDelay_ms(long newDelay_ms)
   {
      // The new delay applies from the next wait calculation; a sender already sleeping keeps the
      // wait it computed.
      myPacketDelay_ms = newDelay_ms;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public long ChildDelay_ms()
   {
      return myChildDelay_ms;
   } 
   //--------------------------------------------------------------------------------------------------------------------
   public void setChildDelay_ms(long newDelay_ms)
   {
      // Read by msToChild, which measures it from the same last-send time as the packet delay.
      myChildDelay_ms = newDelay_ms;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public int TransmitCycles()
   {
      return myTransmitCycles;
   }
   //--------------------------------------------------------------------------------------------------------------------
   public void setTransmitCycles(int newTransmitCycles)
   {
      myTransmitCycles = newTransmitCycles;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public long LastSendTime()
   {
      // Wall-clock milliseconds of the last successful send, or 0 if none has succeeded yet.
      return myLastSendTime;  
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public InetAddress DestinationIP()
   {
      return myDestinationIP;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public int DestinationPort()
   {
      return myDestinationPort;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public InetAddress NetworkIP()
   {
      return myNetworkIP;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public InetAddress NetworkMask()
   {
      return myNetworkMask;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public int FirstPort()
   {
      return myFirstPort;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public int LastPort()
   {
      return myLastPort;
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public boolean containsClient(InetAddress clientIP, int clientPort)
   {
      // Check client port first, it's much cheaper than broadcast checks...
      if (   clientPort < myFirstPort
          || myLastPort < clientPort
         )
      {
         // The port range is inclusive: with ports 5000 to 5010, both 5000 and 5010 pass and 4999
         // is rejected before any address work. clientIP must be non-null, and the configured
         // addresses must have resolved (isValid true), because they are read below.
         return false;
      }
      
      // getAddress gives the raw address bytes in network order: 4 bytes for IPv4 and 16 for IPv6.
      byte[] bcastIP = myDestinationIP.getAddress();
      byte[]    keyIP = clientIP.getAddress();
      byte[]    netIP = myNetworkIP.getAddress();
      
      // Now check specific case broadcast & specifed networkaddress
      if (  Arrays.equals(bcastIP, keyIP)
         || Arrays.equals(netIP, keyIP)
         )
      {
         // An exact match with the destination or network address is accepted without consulting
         // the mask.
         return true;
      }
      
      // The mask bytes are fetched only once the cheaper exact-match test has failed.
      byte[] maskIP = myNetworkMask.getAddress();
      
      // Now check if the client is on the predetermined BroadCast domain
      for (int i = 0; i < keyIP.length; i++)
      {
         // A client address longer than the mask or network address, such as an IPv6 client
         // checked against IPv4 settings, never matches here. An exact match on either configured
         // address was already accepted above.
         if (   maskIP.length <= i
             || netIP.length <= i
             || (keyIP[i]&(maskIP[i])) != netIP[i]
            )
         {
            return false;
         }
      }
      
      // Every client byte, masked, equals the network byte, so the client lies inside the
      // configured subnet.
      return true;
   } // end of containsClient()
   
   //--------------------------------------------------------------------------------------------------------------------
   public long msToNextSend()
   {
      long retval = 0; 

      // Reading myLastSendTime under the lock that sendEx writes it under gives a consistent
      // 64-bit value; the JLS does not promise atomic writes for plain long fields.
      synchronized (this)
      {
         long tnow = System.currentTimeMillis();
         if (0 < myLastSendTime)
         {
            long delta_ms = tnow - myLastSendTime;
            // With a 250 ms delay, a send 100 ms ago leaves 150 ms to wait and one 300 ms ago
            // leaves 0. A zero or negative delay always yields 0 once time has moved forward.
            retval = (myPacketDelay_ms <= delta_ms) ? 0 : (myPacketDelay_ms - delta_ms);
         }
      }
      
      return retval;
   } // end of msToNextSend()
   
   //--------------------------------------------------------------------------------------------------------------------
   public long msToChild()
   {
      long retval = 0; 

      synchronized (this)
      {
         long tnow = System.currentTimeMillis();
         if (0 < myLastSendTime)
         {
            long delta_ms = tnow - myLastSendTime;
            // Same calculation as msToNextSend, but against the child delay: a 2000 ms child delay
            // with the last send 500 ms ago gives 1500.
            retval = (myChildDelay_ms <= delta_ms) ? 0 : (myChildDelay_ms - delta_ms);
         }
      }
      
      return retval;
   } // end of msToChild()

   //--------------------------------------------------------------------------------------------------------------------
   public boolean send(DatagramPacket datapacket)
   {
      // A plain send waits out the packet delay before transmitting.
      return send(datapacket, false);
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public boolean send(DatagramPacket datapacket, boolean bforceSend)
   {
      // Forcing skips the wait altogether. Both public sends pace by the packet delay, not the
      // child delay.
      return sendEx(datapacket, bforceSend, false);
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   private boolean sendEx(DatagramPacket datapacket, boolean bforceSend, boolean bUseChildDelay)
   {
      boolean retval = false;
      long sleep_ms = 0;
      if (!bforceSend)
      {
         // The wait is worked out and slept before the lock is taken, so the lock is free while
         // this thread sleeps. Each caller's wait reflects the last-send time it read at that
         // moment.
         sleep_ms = bUseChildDelay ? msToChild() : msToNextSend();
      }
      try
      {
         if (0 < sleep_ms)
         {
            // An interrupt during the sleep lands in the catch below, so the packet is not sent
            // and false is returned.
            Thread.sleep(sleep_ms);
         }
         
         synchronized (this)
         {
            // Until setMulticastSocket has succeeded there is no socket, and this call fails into
            // the catch, which logs it and returns false.
            mySocket.send(datapacket);
            // The time is stamped after the send completes and under the same lock, so the next
            // wait is measured from a finished transmission. A failed send leaves the previous
            // time in place.
            myLastSendTime = System.currentTimeMillis();
         }
         retval = true;
      }
      catch (Exception e)
      {
         if (e instanceof InterruptedException)
         {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here to let the caller's loop see the interruption.
            Thread.currentThread().interrupt();
         }
         // The message carries the packet's toString and the exception, and sending failures are
         // logged as warnings rather than thrown.
         String msg = "HGNetwork.sendEx"
               + " Failed sending "+datapacket
               + " - "+e;
            AppLog.instance().warnMsg(msg);
      }
      return retval;
   } // end of sendEx()
   
   //--------------------------------------------------------------------------------------------------------------------
   @Override
   public String toString()
   {
      // A missing address or socket prints as a placeholder instead of failing, so networks that
      // did not resolve can still be logged, as FetchNetworks does for skipped rows.
      String retval = "Network[" + myNetworkID + "," + myHeadEndID + "]: "
                  +   (null == myDestinationIP  ? "<noIP>" : myDestinationIP.toString())
                  + ":" + myDestinationPort
                  + " "
                  +   (null == mySocket  ? "<noSocket>" : mySocket.toString())
                  ;
      
      return retval;
   } // end of toString()
   
   //--------------------------------------------------------------------------------------------------------------------
   public static String[] V_Network_Query_Columns()
   {
      // The order follows the select list of V_Network_Query, and a new array is built on each
      // call, so callers may change it freely.
      String[] retval =
      {  HG_NETWORK_ID
      ,  HG_HEADEND_ID
      ,  HG_DESTINATION_ADDR
      ,  HG_DESTINATION_PORT
      ,  HG_NETWORK_ADDR
      ,  HG_NETWORK_MASK
      ,  HG_FIRST_PORT
      ,  HG_LAST_PORT
      ,  HG_TTL
      ,  HG_PACKET_DELAY_MS
      ,  HG_CHILD_DELAY_MS
      ,  HG_TRANSMIT_CYCLES
      };
      
      return retval;
   } // end of V_Network_Query_Columns()
   
   //--------------------------------------------------------------------------------------------------------------------
   public static String V_Network_Query(String v_network_where_condition)
   {
      // Oracle's decode picks the destination by transmit type: when TRANSMIT_TYPE is 1 the
      // address and port come from PID_PROC_ADDR and PID_PROC_PORT; otherwise the address comes
      // from HG_UTIL.F_MAKE_BROADCASTIP on NET_ADDRESS and NET_MASK, and the port from BCAST_PORT.
      // The WHERE clause demands non-null values for just the branch each row takes, which matches
      // the wasNull checks in FetchNetworks.
      String retval =
      (  "SELECT DISTINCT"
      + " " + "VN.NETWORK_ID"    + " " + HG_NETWORK_ID
      + "," + "VN.HEAD_END_ID"   + " " + HG_HEADEND_ID
      + "," + "HG_UTIL.F_FROM_IPADDRESS"
                  + "("
                  +  "decode"
                  + "("
                  +  "VN.TRANSMIT_TYPE"
                  + ","
                  + "1"       // unicast transmit type
                  + ","       // PacketID selected workflow
                  + "VN.PID_PROC_ADDR"
                  +  ","
                  +  "HG_UTIL.F_MAKE_BROADCASTIP"
                  + "("
                  +  "VN.NET_ADDRESS,VN.NET_MASK"
                  + ")))" + " " + HG_DESTINATION_ADDR
      + "," + "decode"
            + "("
            +  "VN.TRANSMIT_TYPE"
            + ","
            + "1"       // unicast transmit type
            + ","       // PacketID selected workflow port
            + "VN.PID_PROC_PORT"
            +  ","
            + "VN.BCAST_PORT"
            +  ")"       + " " + HG_DESTINATION_PORT
      + "," + "HG_UTIL.F_FROM_IPADDRESS(VN.NET_ADDRESS)"   + " " + HG_NETWORK_ADDR
      + "," + "HG_UTIL.F_FROM_IPADDRESS(VN.NET_MASK)"      + " " + HG_NETWORK_MASK
      + "," + "VN.FIRST_PORT"        + " " + HG_FIRST_PORT
      + "," + "VN.LAST_PORT"         + " " + HG_LAST_PORT
      + "," + "VN.TTL"               + " " + HG_TTL
      + "," + "VN.PACKET_DELAY_MS"   + " " + HG_PACKET_DELAY_MS
      + "," + "(VN.CHILD_DELAY_S*1000)"   + " " + HG_CHILD_DELAY_MS
      + "," + "VN.TRANSMIT_CYCLES"   + " " + HG_TRANSMIT_CYCLES
      + " "  + "FROM V_NETWORK VN"
      + " "  + "WHERE VN.NETWORK_ID IS NOT NULL"
      +   " " + "AND VN.HEAD_END_ID IS NOT NULL"
      +   " " +  "AND VN.NET_ADDRESS IS NOT NULL"
      +   " " + "AND VN.NET_MASK IS NOT NULL"
      +   " " + "AND ("
      +  "   "  + "(VN.TRANSMIT_TYPE = 1          AND VN.PID_PROC_PORT IS NOT NULL          AND VN.PID_PROC_ADDR IS NOT NULL)"
      +  "      " + "OR (VN.TRANSMIT_TYPE <> 1          AND VN.BCAST_PORT IS NOT NULL))"
      +   " " + "AND VN.FIRST_PORT IS NOT NULL"
      +   " " +  "AND VN.LAST_PORT IS NOT NULL"
      +   " " + "AND VN.TTL IS NOT NULL"
      +   " " + "AND VN.PACKET_DELAY_MS IS NOT NULL"
      +   " " + "AND VN.CHILD_DELAY_S IS NOT NULL"
      +   " " + "AND VN.TRANSMIT_CYCLES IS NOT NULL"
      );
      
      if (null != v_network_where_condition)
      {
         // The caller's text is added verbatim after AND, so it must be a valid SQL predicate and
         // may name VN columns; null adds nothing.
         retval += (" AND " + v_network_where_condition);
      }
      
      // Ordering is appended after any extra condition, so FetchNetworks meets rows, and fills its
      // vector, in ascending network ID.
      retval += (" ORDER BY VN.NETWORK_ID");
      
      return retval;
   } // end of V_Network_Query()
   
   //--------------------------------------------------------------------------------------------------------------------
   public static String V_Network_Query()
   {
      // Without an extra condition, every complete row of the view is selected.
      return V_Network_Query(null);
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   /** 
    * This function will fetch all HeadEnd Networks from the provided results
    * 
    * @param  v_network_results  -  DataResultSet just of V_Network columns as produced by V_Network_Query()
    * 
    * @return the new networks assigned to the list, else null if nothing found
    * 
    * @throws Exception on fetch error
    */
   public static HGNetworkVector FetchNetworks
   (
      DataResultSet v_network_results
   ) throws Exception
   {
      int rowcount          = 1;                 // row fetch #
      // Names the last step attempted, so that a failure rethrown below says which column or row
      // was being read.
      String eposition      = "BeforeFirst";     // fetch position for errors
      // Left null when no row yields a valid network, so callers get null rather than an empty
      // vector.
      HGNetworkVector retval = null;            // return value
      
      try
      {
         // ...... Fetch Networks and assign them to retVal[]
         while (v_network_results.next())
         {
            ++rowcount;
            
            int       netID             = 0;
            int       headendID         = -1;
            String    destAddress       = "";
            int       destPort          = 0;
            String    netAddress        = "";
            String    netMask           = "";
            int       firstPort         = 0;
            int       lastPort          = 0;
            int       ttl               = 0;
            int       packetDelay_ms    = 0;
            int       childDelay_ms     = 0;
            int       transmitCycles    = 1;
            
            eposition = "Fetch "+ HG_NETWORK_ID;
            netID = v_network_results.getInt(HG_NETWORK_ID);
            // getInt returns 0 for SQL NULL, and only wasNull tells the two apart. Any NULL column
            // skips the row quietly, without a log entry, and leaves earlier rows in place.
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_HEADEND_ID;
            headendID = v_network_results.getInt(HG_HEADEND_ID);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_DESTINATION_ADDR;
            destAddress = v_network_results.getString(HG_DESTINATION_ADDR);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_DESTINATION_PORT;
            destPort = v_network_results.getInt(HG_DESTINATION_PORT);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_NETWORK_ADDR;
            netAddress = v_network_results.getString(HG_NETWORK_ADDR);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_NETWORK_MASK;
            netMask = v_network_results.getString(HG_NETWORK_MASK);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_FIRST_PORT;
            firstPort = v_network_results.getInt(HG_FIRST_PORT);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_LAST_PORT;
            lastPort = v_network_results.getInt(HG_LAST_PORT);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_TTL;
            ttl = v_network_results.getInt(HG_TTL);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_PACKET_DELAY_MS;
            packetDelay_ms = v_network_results.getInt(HG_PACKET_DELAY_MS);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_CHILD_DELAY_MS;
            // The query has already converted seconds to milliseconds, so 3 seconds arrives here
            // as 3000.
            childDelay_ms = v_network_results.getInt(HG_CHILD_DELAY_MS);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            eposition = "Fetch "+ HG_TRANSMIT_CYCLES;
            transmitCycles = v_network_results.getInt(HG_TRANSMIT_CYCLES);
            if (v_network_results.wasNull())
            {
               continue;
            }
            
            // The two delays are widened as signed values, so a negative column value means no
            // wait: -1 stays -1, and 250 stays 250. A row
            // whose addresses fail to resolve is still built here and is then dropped by the
            // isValid() check below.
            HGNetwork newNetwork = new HGNetwork
               (  netID
               ,  headendID
               ,  destAddress
               ,  destPort
               ,  netAddress
               ,  netMask
               ,  firstPort
               ,  lastPort
               ,  ttl
               ,  transmitCycles
               ,  packetDelay_ms
               ,  childDelay_ms
               );
            
            // Only rows whose three addresses resolved are kept; the vector is created on the
            // first one so that the null result still means nothing was found.
            if (newNetwork.isValid())
            {
               if (null == retval)
               {
                  retval = new HGNetworkVector();
               }
               retval.add(newNetwork);

               // The position is updated only after a row is added, so a later failure names the
               // row that succeeded before it.
               eposition = "Row "+rowcount+" Fetch";
            }
            else
            {
               // The network's toString copes with unresolved addresses, so the skipped row can be
               // identified in the log.
               AppLog.instance().warnMsg("HGNetwork.FetchNetworks: Skipping Invalid Network " + newNetwork);
            }
         } // end of data fetch loop
      }
      catch (Exception e2)
      {
         String msg = "HGNetwork.FetchNetworks"
            + " Failed " + eposition
            ;
         // The original exception goes to the log with the message. The exception thrown carries
         // only the message text, without the original as its cause.
         AppLog.instance().errorMsg(msg, e2);
         throw new Exception(msg);
      }
      
      // The vector, when present, holds networks in query order, which is network ID order.
      return retval;
   } // end of FetchNetworks()
   
   //--------------------------------------------------------------------------------------------------------------------
   /** 
    * This function will fetch all HeadEnd Networks from the provided results
    * 
    * @param  v_network_results  -  ResultSet just of V_Network columns as produced by V_Network_Query()
    * 
    * @return the new networks assigned to the list, else null if nothing found
    * 
    * @throws Exception on fetch error
    */
   public static HGNetworkVector FetchNetworks
   (
      ResultSet v_network_results
   ) throws Exception
   {
      // ...... Fetch Networks and assign them to retVal[]
      return HGNetwork.FetchNetworks( new SQLDataResultSet(v_network_results,V_Network_Query()) );
   } // end of FetchNetworks()    
   
   //--------------------------------------------------------------------------------------------------------------------
   public boolean assign(HGNetwork newNet)
   {
      // Only a copy with the same network ID may be merged, so a refresh cannot turn this object
      // into a different network; null or another ID returns false and changes nothing.
      if (   null == newNet 
          || newNet.myNetworkID != this.myNetworkID
         )
      {
         return false;
      }
      
      // All configuration fields change under this object's lock, so a concurrent send sees either
      // the old socket state or the finished update. The other object is read without taking its
      // lock.
      synchronized (this)
      {
         this.myDestinationIP = newNet.myDestinationIP;
         this.myHeadEndID     = newNet.myHeadEndID;
         this.myNetworkIP    = newNet.myNetworkIP;
         this.myNetworkMask  = newNet.myNetworkMask;
         this.myDestinationPort = newNet.myDestinationPort;
         this.myFirstPort    = newNet.myFirstPort;
         this.myLastPort     = newNet.myLastPort;
         this.myTTL          = newNet.myTTL;
         this.myTransmitCycles   = newNet.myTransmitCycles;
         this.myPacketDelay_ms   = newNet.myPacketDelay_ms;
         // The socket and last-send time are not copied, so a reload keeps the current socket and
         // pacing carries on across it.
         this.myChildDelay_ms    = newNet.myChildDelay_ms;
      }
      // True means every configured value now matches newNet. newNet's isValid is not consulted
      // here.
      return true;
      
   } // end of assign
   
   //--------------------------------------------------------------------------------------------------------------------
   /** 
    * Tracks the multicast broadcast network ID
    */
   protected int myNetworkID  = 0;
   
   /** 
    * Tracks the head end
    */
   protected int myHeadEndID  = -1;
   
   /** 
    * Tracks the multicast broadcast network address
    */
   protected InetAddress myDestinationIP = null;
   
   /** 
    * Tracks the multicast listener network address
    */
   protected InetAddress myNetworkIP      = null;
   
   /** 
    * Tracks the multicast listener network mask
    */
   protected InetAddress myNetworkMask    = null;
   
   /** 
    * Tracks the broadcast port with that network
    */
   protected int myDestinationPort       = 0;
   
   /** 
    * Tracks the first responsive port for this broadcast domain
    */
   protected int myFirstPort    = 0;
   
   /** 
    * Tracks the last responsive port for this broadcast domain
    */
   protected int myLastPort     = 0;
   
   /** 
    * Tracks the multicast time to live
    */
   protected int myTTL          = 1;
   
   /** 
    * Tracks the number of network packet transmits
    */
   protected int myTransmitCycles   = 1;
   
   /** 
    * Tracks the delay between sending response packets
    */
   protected long myPacketDelay_ms   = 0;
   
   /** 
    * Tracks the delay between sending response child network broadcasts
    */
   protected long myChildDelay_ms    = 0;
   
   /** 
    * Tracks the last send time for packetDelay_ms
    */
   protected long myLastSendTime = 0;
   
   /** 
    * Tracks the multicast listener port and destination
    */
   protected MulticastSocket mySocket = null;
   
} // end of class HGNetwork
