package util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import util.snmp.core.AsnInteger;
import util.snmp.core.AsnNameValuePair;
import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.AsnOctets;
import util.snmp.core.AsnUnsignedInteger;
import util.snmp.core.SnmpClient;
import util.snmp.core.SnmpException;
import util.snmp.core.SnmpMessage;
import util.snmp.core.SnmpServer;
import util.snmp.core.SnmpTrapPdu;

/** A connection for receiving SNMP requests and sending SNMP traps.
 *
 */
public class SnmpConnection implements SnmpCallbackHandler
{
   /** Single instance constructor.  This connection determines connection information
    * from the passed-in configuration file.
    * @param configFile The configuration file that contains the SNMP specific information
    * used to set up this server.
    */
   public SnmpConnection(ConfigFile configFile)
   {
      // The configuration must be read before the server socket is created, because loadConfigInfo
      // sets myLocalListenPort. If no port is read, the socket opens on the default 161.
      myConfigFile = configFile;
      loadConfigInfo();

      // This is the start point for sysUpTime replies and for trap time stamps.
      myInitTime = new Date();

      /* Create a linked list to store node handlers in */
      myHandlersList = new LinkedList();

      /* Make the SNMP client, or one that can send SNMP requests to other servers. */
      myClient = new SnmpClient();

      /* Make the SNMP server that can receive SNMP requests from foreign servers */
      try
         { myServer = new SnmpServer(CONTEXT_ENGINE_ID, myLocalListenPort); }
      catch (SocketException ex)
      {
         // If the socket fails, myServer stays null. Traps can still be sent, but handler
         // registration then only fills myHandlersList.
         AppLog.instance().errorMsg(null, getClass(), "<constructor>",
            "SNMP server socket could not be opened.  SNMP requests will not be received.  " +
            "Exception = " + ex);
      }

      /* Register this connection as the standard MIB II handler */
      registerSnmpCallbackHandler(this, SnmpConnection.SYSTEM_NODE_OID);

      /* Register this SNMP connection as the callback handler for the process
       * status nodes.
       */
      registerSnmpCallbackHandler(this, PROC_STATUS_SHORT_NODE_OID);
      // Handlers are registered after the server exists, so each entry is also added to the
      // server's listeners. This connection ends up with three entries, one per sub-tree.
      registerSnmpCallbackHandler(this, PROC_STATUS_LONG_NODE_OID);
   }

   /** Loads the configuration information from the already-opened configuration file. */
   protected void loadConfigInfo()
   {
      // Reads the trap destinations, the listen port and the MIB II system values. With a null
      // file nothing is read and every field keeps its initial value.
      if (myConfigFile != null)
      {
         /* Build up a vector of trap destinations.  Look for "MAX_DESTINATIONS" possible configuration
          * items.
          */
         Vector dests = new Vector();
         String host;
         int port;
         try
         {
            // Indexes run from 0 to MAX_DESTINATIONS - 1, i.e. keys Trap_destination_host_0 to
            // Trap_destination_host_14. Gaps are allowed: a NoValueFoundException for either key
            // only skips that index.
            for (int i = 0; i < MAX_DESTINATIONS; i++)
            {
               try
               {
                  host = myConfigFile.getString(DESTINATION_HOST_KEY_ROOT + i);
                  port = myConfigFile.getInteger(DESTINATION_PORT_KEY_ROOT + i);
                  InetAddress address = null;
                  try { address = InetAddress.getByName(host); }
                  catch (UnknownHostException unkEx)
                  {
                     AppLog.instance().warnMsg(null, getClass(), "loadConfigInfo()",
                        "A destination trap host IP address could not be created for " + host +
                        ".  Exception = " + unkEx);
                  }
                  // A host that cannot be resolved is logged and skipped, and the rest of the list
                  // is still read.
                  if (address != null)
                     dests.add(new IpDestination(address, port));
               }
               catch (NoValueFoundException valEx)
               { /* Do nothing */ }
            }

            // The throw lands in the outer catch. So with no destinations, neither the listen port
            // nor myDestinations is set.
            if (dests.size() == 0)
            {
               AppLog.instance().errorMsg(null, getClass(), "loadConfigInfo()",
                  "Unable to get any trap destinations.  Please check the configuration " +
                  " file.");
               throw new NoValueFoundException("No trap destinations found");
            }

            // We have destination(s), so get the local listen port
            myLocalListenPort = myConfigFile.getInteger(LOCAL_LISTEN_PORT_KEY);
            // This is reached only if the listen port key is also present. Otherwise the
            // destinations found are dropped and myDestinations stays as it was.
            myDestinations = (IpDestination[])dests.toArray(new IpDestination[0]);
         }
         catch (Exception ex)
         {
            AppLog.instance().errorMsg(null, getClass(), "loadConfigInfo()",
               "Unable to get the necessary SNMP info from file \"" + myConfigFile + "\", so SNMP functionality will not " +
               "be enabled.  Exception = " + ex);
         }

         try { mySysDescr = myConfigFile.getString(SYSTEM_DESCRIPTION_KEY); }
         catch (NoValueFoundException ex)
         {
            AppLog.instance().warnMsg(null, getClass(), "loadConfigInfo()",
               "Unable to get the SNMP system description from file \"" + myConfigFile + "\", so SNMP MIB system description " +
               "will be set " + "to the default.  Exception = " + ex);
            // The setters also write the value back into the configuration file, so a default
            // becomes the stored value.
            setSysDescription(DEFAULT_SYSTEM_DESCRIPTION);
         }

         try { mySysName = myConfigFile.getString(SYSTEM_NAME_KEY); }
         catch (NoValueFoundException ex)
         {
            AppLog.instance().warnMsg(null, getClass(), "loadConfigInfo()",
               "Unable to get the SNMP system name from file \"" + myConfigFile + "\", so SNMP MIB system name " +
               "will be set " + "to the default.  Exception = " + ex);
            // Falls back to the local host name. If that cannot be resolved, the name stays
            // "unknown" and nothing is written to the file.
            try
            {
               InetAddress me = InetAddress.getLocalHost();
               setSysName(me.getHostName());
            }
            catch (UnknownHostException unkEx) { /* ignore */ }
         }

         try { mySysLocation = myConfigFile.getString(SYSTEM_LOCATION_KEY); }
         catch (NoValueFoundException ex)
         {
            AppLog.instance().warnMsg(null, getClass(), "loadConfigInfo()",
               "Unable to get the SNMP system location from file \"" + myConfigFile + "\", so SNMP MIB system location " +
               "will be set " + "to the default.  Exception = " + ex);
            // Stores the field's current value (on a first load, its initial value) back to the
            // file under the location key.
            setSysLocation(mySysLocation);
         }

         try { mySysContact = myConfigFile.getString(SYSTEM_CONTACT_KEY); }
         catch (NoValueFoundException ex)
         {
            AppLog.instance().warnMsg(null, getClass(), "loadConfigInfo()",
               "Unable to get the SNMP system contact from file \"" + myConfigFile + "\", so SNMP MIB system contact " +
               "will be set " + "to the default.  Exception = " + ex);
            // As for location, the existing contact value is written back to the file.
            setSysContact(mySysContact);
         }
      }
      else { AppLog.instance().errorMsg(null, getClass(), "loadConfigInfo()", "The SNMP configuration file " +
         " could not be opened, so SNMP functionality will not be enabled."); }
   }

   /** Registers an SNMP callback handler to be notified of events within the
    * specified sub-tree.
    * @param handler The callback interface.
    * @param listenerOid The OID for the sub-tree to be notified for.
    */
   public void registerSnmpCallbackHandler(SnmpCallbackHandler handler, AsnOID listenerOid)
   {
      // Duplicates are not checked. The same handler and OID can be added more than once, and each
      // add makes its own entry.
      synchronized (this)
      {
         NodeHandlerEntry newHandler = new NodeHandlerEntry(handler, listenerOid);
         myHandlersList.add(newHandler);

         /* Also immediately register the handler node with the SNMP server so that
          * requests to it will be routed to the handler.
          */
         if (myServer != null)
            myServer.addEventListener(newHandler);
      }
   }

   /** Deregisters the callback handler.  Removes the handler from the list, once one instance
    * matches.  If there is more than one instance, multiple calls with the same handler
    * must be made to remove all instances.
    * @param handler The handler to remove.
    * @return The handler removed, or <code>null</code> if there is no handler.
    */
   public SnmpCallbackHandler deregisterSnmpCallbackHandler(SnmpCallbackHandler handler)
   {
      SnmpCallbackHandler retVal = null;
      synchronized(this)
      {
         Iterator iter = myHandlersList.iterator();
         NodeHandlerEntry entry;
         while (iter.hasNext())
         {
            entry = (NodeHandlerEntry)iter.next();
            // Only the first matching entry is removed. Callers call again to remove further
            // instances.
            if (entry.equals(handler))
            {
               /* Also deregister the handler from the SNMP server */
               if (myServer != null)
                  myServer.removeEventListener(entry);

               myHandlersList.remove(entry);
               retVal = entry.handler();
               // The break is required. The entry was removed through the list, not the iterator,
               // so a further iter.next() would throw ConcurrentModificationException.
               break;
            }
         }
      }

      return retVal;
   }

   /** Deregisters the callback handler.  Removes the handler from the list, once one instance
    * matches.  If there is more than one instance, multiple calls with the same handler
    * and node must be made to remove all instances.
    * @param handler The handler to deregister.
    * @param nodeOid The node OID for the handler to be deregistered.
    * @return The handler removed, or <code>null</code> if the handler is not found.
    */
   public SnmpCallbackHandler deregisterSnmpCallbackHandler(SnmpCallbackHandler handler, AsnOID nodeOid)
   {
      SnmpCallbackHandler retVal = null;
      synchronized (this)
      {
         Iterator iter = myHandlersList.iterator();
         NodeHandlerEntry entry;
         while (iter.hasNext())
         {
            entry = (NodeHandlerEntry)iter.next();
            if (entry.equals(handler, nodeOid))
            {
               /* Also deregister the handler from the SNMP server */
               if (myServer != null)
                  myServer.removeEventListener(entry);

               myHandlersList.remove(entry);
               retVal = entry.handler();
               // Leaving the loop here avoids iterating a list that was modified outside its
               // iterator.
               break;
            }
         }
      }

      return retVal;
   }

   /** Registers a device status callback handler with this server.  Only one of these
    * handlers can be registered, so any previous handler will be replaced.
    * @param handler The new handler that will be used.  All status requests are sent to
    * this handler.
    */
   public void registerProcStatusHandler(SnmpProcStatusCbackHandler handler)
   {
      // Holds one handler at a time. Unlike the callback handler list, this field is not set under
      // a lock.
      myProcStatusHandler = handler;
   }

   /** Deregisters the device status callback handler registered with the handler
    * within this server.
    * @param handler The handler to deregister.  If it is not the registered
    * one, it is ignored.
    */
   public void deregisterProcStatusHandler(SnmpProcStatusCbackHandler handler)
   {
      // The comparison is by reference, so only the exact registered instance clears it.
      if (myProcStatusHandler == handler)
         myProcStatusHandler = null;
   }

   /** This method receives any outstanding incoming SNMP requests, via the
    * SNMP server.  It should be called periodically.
    */
   public void tick()
   {
      // Requests are only received inside this call, so it must be called regularly. An
      // IOException is printed and swallowed, so the caller's loop keeps running.
      try
      {
         if (myServer != null)
            myServer.tick();
      }
      catch(IOException ex)
      {
         System.out.println(
            "WARNING: SnmpConnection.tick() hit an exception while receiving SNMP requests.  " +
            "Exception = " + ex);
      }
   }

   /** Sends an SNMP trap to this connections set of trap destinations.
    * @param enterpriseOid The enterprise OID for this trap, must have <code>.0</code>
    * added onto end if it represents a device, not an enterprise tree.
    * @param genericTrap The generic trap number.
    * @param specificTrap The trap specific code, if available.  Use 0 if not.
    * @param varbinds The trap variable bindings, or <code>null</code> if they do not exist.
    */
   public void sendTrap(AsnOID enterpriseOid, int genericTrap, int specificTrap, AsnNameValuePair[] varbinds)
   {
      SnmpTrapPdu trapPdu = new SnmpTrapPdu();
      // 0xa4 is the SNMPv1 Trap-PDU tag, which matches the version 0 set below.
      trapPdu.setMsgType((byte)(0xa4));

      /* Set up the trap's source IP */
      InetAddress thisHost = null;
      try { thisHost = InetAddress.getLocalHost(); }
      catch (UnknownHostException ex)
      {
          System.out.println("WARNING: SnmpConnection.sendTrap(), unable to get local host IP address, " +
            "exception = " + ex + "   The trap will not " +
            "be sent.");
          // Without a local address, no trap goes to any destination.
          return;
      }
      trapPdu.setAgentAddr(thisHost);

      /* Set up the trap's enterprise */
      trapPdu.setEnterprise(enterpriseOid.toString());

      /* Set up the trap type */
      trapPdu.setGenericTrap(genericTrap);

      /* Set up the trap's specific trap type */
      trapPdu.setSpecificTrap(specificTrap);

      /* Set up the time stamp, relative to when this connection was initialized */
      Date currentTime = new Date();
      // Time ticks are hundredths of a second, so elapsed milliseconds are divided by 10: 1500 ms
      // gives 150.
      trapPdu.setTimeStamp((int)((currentTime.getTime() - myInitTime.getTime()) / 10));

      /* If variable bindings were passed, add them to the trap */
      if (varbinds != null)
      {
         for (int i = 0; i < varbinds.length; i++)
            trapPdu.addNameValuePair(varbinds[i]);
      }

      SnmpMessage msg = new SnmpMessage();
      msg.setPdu(trapPdu);

      // Version 0 is SNMPv1 on the wire.
      long snmpVersion = 0L;
      msg.setSnmpVersion(snmpVersion);

      /* Send the trap to all the destinations */
      if (myDestinations != null)
      {
         // The same message object goes to every destination. A failure for one destination is
         // printed and the loop moves on. An empty array sends nothing and prints no warning.
         for (int i = 0; i < myDestinations.length; i++)
         {
            /* Send the message to multiple destinations, continue on on
             * failure, but provide a warning.  The server on the
             * other end may be off-line, so this is expected.
             */
            try { myClient.sendSnmpMessage(myDestinations[i].address().getHostAddress(), myDestinations[i].port(), msg); }
            catch (IOException ex)
            {
               System.out.println("WARNING: SnmpConnection.sendTrap() failed, threw exception: " + ex);
            }
         }
      }
      else System.out.println("WARNING: SnmpConnection.sendTrap() failed, there are no destinations " +
         "to send the trap to.");
   }

   /** Sets the trap destinations to send to when SNMP traps are sent.
    * @param dests Trap destinations.
    */
   public void setTrapDestinations(IpDestination[] dests) { myDestinations = dests; }

   /** Returns the set of trap destinations that traps are currently being
    * sent to.
    * @return Array of IP destinations.
    */
   public IpDestination[] trapDestinations()
   { return myDestinations; }

   /** Gets the next trap request ID to use when sending traps.
    */
   public long nextTrapRequestID()
   {
      /* Wrap back to 1 once the maximum value is reached. */
      if (myTrapReqID == Long.MAX_VALUE)
         myTrapReqID = 1;
      else myTrapReqID++;

      // The field starts at 1, so the first call returns 2. After Long.MAX_VALUE the next value is
      // 1, so 0 and negative IDs never occur.
      return myTrapReqID;
   }

   /** Returns a simple short status summary available for this node.
    * @return An overall node status.
    */
   public int shortProcessStatus()
   {
      // Returns 0 when no status handler is registered.
      int retVal = 0;
      if (myProcStatusHandler != null)
         retVal = myProcStatusHandler.shortProcessStatus();

      return retVal;
   }

   /** Returns a long status available for this node, or a status summary
    * if not.
    * @return An overall node status.
    */
   public String longProcessStatus()
   {
      // This text is returned as is when no status handler is registered.
      String retVal = "status - unknown";
      if (myProcStatusHandler != null)
         retVal = myProcStatusHandler.longProcessStatus();

      return retVal;
   }

   /** Sets the system description.
    * @param descrStr New system description.
    */
   public void setSysDescription(String descrStr)
   {
      // Needs a non-null configuration file. This setter and the contact, location and name
      // setters also persist the value under the matching key.
      mySysDescr = descrStr;
      myConfigFile.putString(SYSTEM_DESCRIPTION_KEY, descrStr);
   }

   /** Sets the system object id corresponding to this SNMP entity.
    * This OID should represent the entry in the MIB tree, and point to the
    * object in the MIB tree that represents this object identifier.
    * @param rootObj The system object OID.
    */
   public void setSysObjectID(AsnOID rootObj)
   {
      // This value is kept in memory only; unlike the other setters, it is not written to the
      // configuration file.
      mySysObjectID = rootObj;
   }

   /** Sets the system contact.
    * @param contactInfo The contact information.
    */
   public void setSysContact(String contactInfo)
   {
      mySysContact = contactInfo;
      myConfigFile.putString(SYSTEM_CONTACT_KEY, mySysContact);
   }

   /** Sets the system location.
    * @param locationInfo The location information.
    */
   public void setSysLocation(String locationInfo)
   {
      mySysLocation = locationInfo;
      myConfigFile.putString(SYSTEM_LOCATION_KEY, mySysLocation);
   }

   /** Sets the system name.
    * @param nameInfo The system name.
    */
   public void setSysName(String nameInfo)
   {
      mySysName = nameInfo;
      myConfigFile.putString(SYSTEM_NAME_KEY, mySysName);
   }

   /** Cleans up after this connection.
    */
   public void cleanup()
   {
      /* Deregister every node handler entry registered for this connection */
      while (deregisterSnmpCallbackHandler(this) != null)
      { /* Remove the next entry */ }
      /* Free the listen socket */
      if (myServer != null)
         myServer.shutdown();
   }

   /** Handles an SNMP get for the <code>system</code> group and the process
    * status nodes.
    * @param objOid The object OID to get the value for.
    * @return The object associated with this "get", or <code>null</code> if it is not found.
    */
   public AsnObject snmpGet(AsnOID objOid)
   {
      AsnObject retVal = null;
      // Only instance .0 of each scalar matches. Any other OID, including the bare node OID,
      // yields null. The description reply is mySysDescr, " v.", the build version, then
      // NAVIC_COMPANY_NAME_TAG and ", 2002". sysUpTime is reported as TimeTicks, hundredths of a
      // second since construction.
      if (objOid.equals(SYSTEM_DESCR_NODE_OID.append(0)))
      {
          /* We use this field to communicate some useful information about this box beyond
           * basic SNMP: (a) who created the SNMP agent and when, (b) the version of this program.
           */
          retVal = new AsnOctets(mySysDescr + " v." + HG_Version.TheBuildVersion + "   " + NAVIC_COMPANY_NAME_TAG + ", 2002");
      }
      else if (objOid.equals(SYSTEM_OBJ_ID_NODE_OID.append(0)))
      {
         retVal = new AsnOID(mySysObjectID);
      }
      else if (objOid.equals(SYSTEM_UP_TIME_NODE_OID.append(0)))
      {
         /* Figure out how long this system has been up.  We'll use HG startup time for this
          * (skipping all this talk of idletime).
          */
         retVal = new AsnUnsignedInteger((new Date().getTime() - myInitTime.getTime()) / 10);
         retVal.setType(AsnObject.TIMETICKS);
      }
      else if (objOid.equals(SYSTEM_CONTACT_NODE_OID.append(0)))
      {
         retVal = new AsnOctets(mySysContact);
      }
      else if (objOid.equals(SYSTEM_NAME_NODE_OID.append(0)))
      {
         retVal = new AsnOctets(mySysName);
      }
      else if (objOid.equals(SYSTEM_LOCATION_NODE_OID.append(0)))
      {
         retVal = new AsnOctets(mySysLocation);
      }
      else if (objOid.equals(SYSTEM_SERVICES_NODE_OID.append(0)))
      {
         // The value is 64, i.e. 2^(7-1) for the application layer alone.
         retVal = new AsnInteger(mySysServices);
      }
      else if (objOid.equals(PROC_STATUS_SHORT_NODE_OID.append(0)))
      {
         retVal = new AsnInteger(shortProcessStatus());
      }
      else if (objOid.equals(PROC_STATUS_LONG_NODE_OID.append(0)))
      {
         retVal = new AsnOctets(longProcessStatus());
      }

      return retVal;
   }

   /** Sets the writable system group values (contact, name and location). */
   public boolean snmpSet(AsnOID objOid, AsnObject value)
   {
      boolean retVal = false;
      // Every set request is printed to standard output before it is applied.
      System.out.println(" ##### snmpSet, OID = " + objOid + ", value = " + value);
      try
      {
         // Only contact, name and location are writable; any other OID returns false with no
         // change. The value must be AsnOctets; otherwise the cast fails, a warning is logged and
         // false is returned.
         if (objOid.equals(SYSTEM_CONTACT_NODE_OID.append(0)))
         {
            setSysContact(((AsnOctets)value).toString());
            retVal = true;
         }
         else if (objOid.equals(SYSTEM_NAME_NODE_OID.append(0)))
         {
            setSysName(((AsnOctets)value).toString());
            retVal = true;
         }
         else if (objOid.equals(SYSTEM_LOCATION_NODE_OID.append(0)))
         {
            setSysLocation(((AsnOctets)value).toString());
            retVal = true;
         }
      }
      catch (ClassCastException ex)
      {
         AppLog.instance().warnMsg(null, getClass(), "snmpSet()",
            "An SNMP 'set' passed in the wrong argument type.  'Set' was for " + objOid + ", " +
            "cast exception = " + ex);
         retVal = false;
      }

      return retVal;
   }

   /** Gets the first index of a node.  This method is called to return the first index at or
    * below this level.
    * @param listenerOid The OID for which to get the first index.  This must match this listener's OID exactly.
    * @return The first index, or <code>null</code> if none exists.
    */
   public AsnOID getFirstIndex(AsnOID listenerOid)
   {
      AsnOID retVal = null;

      // Needs an exact OID match; a descendant of a registered node returns null.
      if (listenerOid.equals(SYSTEM_NODE_OID))
         retVal = SYSTEM_DESCR_NODE_OID.append(0);
      else if (listenerOid.equals(PROC_STATUS_SHORT_NODE_OID))
         retVal = PROC_STATUS_SHORT_NODE_OID.append(0);
      else if (listenerOid.equals(PROC_STATUS_LONG_NODE_OID))
         retVal = PROC_STATUS_LONG_NODE_OID.append(0);

      return retVal;
   }

   /** Gets the next instance index for the passed-in OID.  Index given is an OID, value of which
    * represents the name of the instance to return.  Returns a single AsnOID object, form
    * of ordinal(s) index pair.
    * @param nodeOid The node OID to return the next leaf tree node.
    * @return The node OID.
    * @exception SnmpException if an error occurs calculating the next node OID.
    */
   public AsnOID getNextInstanceID(AsnOID nodeOid) throws SnmpException
   {
      /* Return the next instance id, if possible, given the passed-in
       * instance id.
       */
      AsnOID retVal = null;
      // Walks the system group in sub-identifier order 1 to 7, and services.0 ends the walk with
      // null. A bare scalar node gives its own .0, and short.0 chains to long.0. Any other OID
      // gives null.
      if (nodeOid.isDescendant(SYSTEM_DESCR_NODE_OID))
         retVal = SYSTEM_DESCR_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_DESCR_NODE_OID.append(0)))
         retVal = SYSTEM_OBJ_ID_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_OBJ_ID_NODE_OID.append(0)))
         retVal = SYSTEM_UP_TIME_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_UP_TIME_NODE_OID.append(0)))
         retVal = SYSTEM_CONTACT_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_CONTACT_NODE_OID.append(0)))
         retVal = SYSTEM_NAME_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_NAME_NODE_OID.append(0)))
         retVal = SYSTEM_LOCATION_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_LOCATION_NODE_OID.append(0)))
         retVal = SYSTEM_SERVICES_NODE_OID.append(0);
      else if (nodeOid.equals(SYSTEM_SERVICES_NODE_OID.append(0)))
         retVal = null;
      else if (nodeOid.equals(PROC_STATUS_SHORT_NODE_OID) || nodeOid.equals(PROC_STATUS_LONG_NODE_OID)
               || (SYSTEM_NODE_OID.equals(nodeOid.typeID()) && nodeOid.extractIndex() >= 1 && nodeOid.extractIndex() <= 7))
         retVal = nodeOid.append(0);
      else if (nodeOid.equals(PROC_STATUS_SHORT_NODE_OID.append(0)))
         retVal = PROC_STATUS_LONG_NODE_OID.append(0);

      return retVal;
   }

   /* SNMP OID definitions - defined here so that their default values can be initialized */
   public static final int[] INTERNET_NODE_OID_INT_ARRAY = {1, 3, 6, 1};

   /**
    * Static fields initialize in textual order, so each derived OID must stay below the one it
    * appends to. Moved above it, append would be called on null during class initialization.
    */
   public static final AsnOID INTERNET_NODE_OID = new AsnOID(INTERNET_NODE_OID_INT_ARRAY);
   public static final AsnOID MANAGEMENT_NODE_OID = INTERNET_NODE_OID.append(2);
   public static final AsnOID MIB_2_NODE_OID = MANAGEMENT_NODE_OID.append(1);
   /**
    * This is 1.3.6.1.2.1.1, the MIB II system group. Its children 1 to 7 below are the scalars
    * served by snmpGet.
    */
   public static final AsnOID SYSTEM_NODE_OID = MIB_2_NODE_OID.append(1);
   public static final AsnOID SYSTEM_DESCR_NODE_OID = SYSTEM_NODE_OID.append(1);
   public static final AsnOID SYSTEM_OBJ_ID_NODE_OID = SYSTEM_NODE_OID.append(2);
   public static final AsnOID SYSTEM_UP_TIME_NODE_OID = SYSTEM_NODE_OID.append(3);
   public static final AsnOID SYSTEM_CONTACT_NODE_OID = SYSTEM_NODE_OID.append(4);
   public static final AsnOID SYSTEM_NAME_NODE_OID = SYSTEM_NODE_OID.append(5);
   public static final AsnOID SYSTEM_LOCATION_NODE_OID = SYSTEM_NODE_OID.append(6);
   public static final AsnOID SYSTEM_SERVICES_NODE_OID = SYSTEM_NODE_OID.append(7);
   public static final AsnOID PRIVATE_NODE_OID = INTERNET_NODE_OID.append(4);
   /**
    * This is 1.3.6.1.4.1, the root for private enterprise numbers.
    */
   public static final AsnOID ENTERPRISES_NODE_OID = PRIVATE_NODE_OID.append(1);

   /* Enterprise sub-tree nodes. */
   public static final AsnOID NAVICNETWORKS_NODE_OID = ENTERPRISES_NODE_OID.append(13771);
   public static final AsnOID SERVER_NODE_OID = NAVICNETWORKS_NODE_OID.append(1);
   /**
    * Gives 1.3.6.1.4.1.13771.1.1 here and 1.3.6.1.4.1.13771.1.2 below, for the short and long
    * process status.
    */
   public static final AsnOID PROC_STATUS_SHORT_NODE_OID = SERVER_NODE_OID.append(1);
   public static final AsnOID PROC_STATUS_LONG_NODE_OID = SERVER_NODE_OID.append(2);

   /** Standard SNMP trap numbers. */
   public static final int SNMP_GENERICTRAP_COLDSTART = 0;
   public static final int SNMP_GENERICTRAP_WARMSTART = 1;
   public static final int SNMP_GENERICTRAP_LINKDOWN = 2;
   public static final int SNMP_GENERICTRAP_LINKUP = 3;
   public static final int SNMP_GENERICTRAP_AUTHFAILURE = 4;
   public static final int SNMP_GENERICTRAP_EGPNEIGHLOSS = 5;
   /**
    * With 6, the trap is identified by the specificTrap argument of sendTrap.
    */
   public static final int SNMP_GENERICTRAP_ENTERPRISE_SPECIFIC = 6;

   /** The context engine ID for this test server.  This is the ID of the SNMP command generator
    * or receiver application, it should be unique for this site.
    */
   protected static final String CONTEXT_ENGINE_ID = "Engine_ID_";

   /** The company info is also a return on the "system description" request. */
   public static final String NAVIC_COMPANY_NAME_TAG = "Example Vendor Co.";

    /** The human-readable description of this  host. */
    public static final String DEFAULT_SYSTEM_DESCRIPTION = "Server process";

   /** The maximum number of trap destinations allowed. */
   protected static final int MAX_DESTINATIONS = 15;

   /** The root of all the keys used for trap configuration items .. each trap
    * destination should be identified by numbers appended to this root.
    */
   protected static final String DESTINATION_HOST_KEY_ROOT = "Trap_destination_host_";
   /**
    * The same destination index is appended to both roots, so the host and port of one destination
    * share a number.
    */
   protected static final String DESTINATION_PORT_KEY_ROOT = "Trap_destination_port_";

   /** The local listen port. */
   protected static final String LOCAL_LISTEN_PORT_KEY = "Local_listen_port";

   /** The standard MIB II system group configuration items. */
   protected static final String SYSTEM_DESCRIPTION_KEY = "System_description";
   protected static final String SYSTEM_NAME_KEY = "System_name";
   protected static final String SYSTEM_CONTACT_KEY = "System_contact";
   protected static final String SYSTEM_LOCATION_KEY = "System_location";

   /** List of registered handler entries (NodeHandlerEntry). */
   protected LinkedList myHandlersList = null;

   /** This connection is also an SNMP client. */
   protected SnmpClient myClient = null;

   /** This connection can act as a simple SNMP server. */
   protected SnmpServer myServer = null;

   /** The destinations to send SNMP traps to. */
   protected IpDestination[] myDestinations = null;

   /** UDP listen port. */
   protected int myLocalListenPort = 161;

   /** Next request id for sending traps.  First one must be at least 1. */
   protected long myTrapReqID = 1;

   /** The time that the client was initialized. */
   protected Date myInitTime = null;

   /** Configuration file. */
   protected ConfigFile myConfigFile = null;

   /** Handles the callback for device status changes. */
   protected SnmpProcStatusCbackHandler myProcStatusHandler = null;

   /* MIB II system description */
   protected String mySysDescr = "Example Vendor Co. 2002, server process";

   /* MIB II system object id */
   protected AsnOID mySysObjectID = SERVER_NODE_OID;

   /* MIB II system contact */
   protected String mySysContact = "support@vendor.example, ph.555-0100";

   /* MIB II system name */
   protected String mySysName = "unknown";

   /* MIB II system location */
   protected String mySysLocation = "unknown";

   /* Description of the services that this agent provides.
    * The value is the sum of 2^(layer-1) for each layer offered.
    */
   protected int mySysServices = 64 /* layer 7 - application */;
}
