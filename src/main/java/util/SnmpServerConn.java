package util;

import java.io.IOException;
import java.net.SocketException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.snmp.core.AsnInteger;
import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.AsnOctets;
import util.snmp.core.AsnUnsignedInteger;
import util.snmp.core.SnmpException;
import util.snmp.core.SnmpServer;

/** Connection to an SNMP server that answers "gets" and "sets" on the
    basic system MIB nodes and the process status nodes, with its settings
    kept in the XML configuration file.
*/
public class SnmpServerConn implements SnmpCallbackHandler, SnmpOidConstants,
                                       UiComponentOwner
{
	/**
	 * Configuration file that supplies the settings read in initialize() and receives every change
	 * made through the setters; each write is bracketed by checkOutDocument,
	 * modifyElementAndWriteFile and checkInDocument on this same object.
	 */
	protected XmlConfigFile          myConfigFile = null;
	/**
	 * Holds one SvrNodeHandlerEntry per registered handler and node OID. The list outlives any one
	 * SnmpServer, so a newly created server is handed the whole list. It is only read or changed
	 * inside synchronized (this).
	 */
	protected LinkedList             myHandlersList = null;
   /**
    * Null until configureSnmpServer opens a socket, and null again whenever that attempt fails, so
    * every use of the server in this class first checks it for null.
    */
   protected SnmpServer             myServer = null;
	/**
	 * configureSnmpServer sets this before the socket is tried, so after a failure it holds the
	 * port that could not be opened, and setLocalListenPort writes that value to the file.
	 */
	protected int                    myLocalListenPort = 0;
	/**
	 * Set once in the constructor and never reset by initialize(), so snmpGet measures uptime from
	 * construction even after the configuration is re-read.
	 */
	protected Date                   myInitTime = null;
   protected SnmpServerConnPanel    myPanel = null;
   protected ParentUiContainerIntf  myUiParent = null;
   protected Object                 myParentAssignedId = null;
   /**
    * Source of the process status answers; while it is null, shortProcessStatus and
    * longProcessStatus return their fixed defaults.
    */
   protected SnmpProcStatusCbackHandler  myProcStatusHandler = null;
   protected String                 mySysDescr
      = "Example Systems, Inc. 2002, server process";
   /**
    * Answer for the system object ID node; only setSysObjectID changes it, and it is not stored in
    * the configuration file.
    */
   protected AsnOID                 mySysObjectID = SnmpServerConn.SERVER_NODE_OID;
   protected String                 mySysContact
      = "techsupport@vendor.example, ph.555-0100";
   protected String                 mySysName = "unknown";
   protected String                 mySysLocation = "unknown";
	/**
	 * Returned unchanged for the system services node; no setter or configuration element changes
	 * it.
	 */
	protected int                    mySysServices = 64;
   /**
    * Error text from the last server configuration, or null when that succeeded. refreshDisplay
    * shows it, and setLocalListenPort retries the port while it is set, even if the port is
    * unchanged.
    */
   protected String                 myServerProblem = null;

   /**
    * Child elements of the configuration node, found or created in initialize(). The setters write
    * their new values into these same elements, so initialize() must have run before any setter is
    * called.
    */
   protected Element myLocalListenPortNode = null, mySysDescrNode = null,
                     mySysContactNode = null, mySysNameNode = null,
                     mySysLocationNode = null;

   public static final String XML_ELEMENT_TAG = "snmp_server";
   protected static final String XML_LISTEN_PORT_TAG  = "snmp_listen_port";
   protected static final String XML_SYSTEM_NAME_TAG  = "system_name";
   protected static final String XML_SYSTEM_DESCR_TAG = "system_description";
   protected static final String XML_SYSTEM_CONTACT_TAG  = "system_contact";
   protected static final String XML_SYSTEM_LOCATION_TAG  = "system_location";
   protected static final int DEFAULT_LISTEN_PORT = 161;
	protected static final String CONTEXT_ENGINE_ID
		= "Engine_ID_";

	public static final String NAVIC_COMPANY_NAME_TAG = "Example Systems, Inc.";
	public static final String DEFAULT_SYSTEM_DESCRIPTION
      = "Server process";

   protected static final String PANEL_NAME = "SNMP Server";
   protected static final String PANEL_LONG_DESCRIPTION =
      "SNMP server info for handling SNMP \"sets\" and \"gets\"";


	/**
	 * The start time and an empty handler list are set before initialize(), because initialize()
	 * may create the server, which is handed the list at once.
	 */
	public SnmpServerConn(XmlConfigFile configFile, Document doc,
								 Element configNode)
      throws ConfigurationException, SocketException
	{
		myConfigFile = configFile;
		myInitTime = new Date();
		myHandlersList = new LinkedList();
      initialize(doc, configNode);
	}

   public void initialize(Document doc, Element configElem)
   throws ConfigurationException
   {
      // The element must carry XML_ELEMENT_TAG; the check runs before any child element is looked
      // up or created under it.
      XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG,
                                 getClass(), "initialize()");

      // Creating any missing child element here means each setter later has an element to write
      // into, even when the file lacked that setting.
      mySysDescrNode      = myConfigFile.findOrCreateChildElement(doc,
                                                configElem, XML_SYSTEM_DESCR_TAG);
      mySysContactNode    = myConfigFile.findOrCreateChildElement(doc,
                                                configElem, XML_SYSTEM_CONTACT_TAG);
      mySysNameNode       = myConfigFile.findOrCreateChildElement(doc,
                                                configElem, XML_SYSTEM_NAME_TAG);
      mySysLocationNode   = myConfigFile.findOrCreateChildElement(doc,
                                                configElem, XML_SYSTEM_LOCATION_TAG);
      myLocalListenPortNode = myConfigFile.findOrCreateChildElement(doc,
                                                configElem, XML_LISTEN_PORT_TAG);

      // find the system description
      if ((mySysDescr = myConfigFile.getFirstTextForElement(mySysDescrNode))
          == null || mySysDescr.length() == 0)
      {
         // Each of the four text settings follows the same rule: a missing element text or an
         // empty string falls back to the built-in default, and a warning names the configuration
         // file.
         mySysDescr = "Example Systems, Inc. 2002, server process";
         AppLog.instance().warnMsg(null, getClass(),
               "initialize()",
               "No SNMP system description was found in the configuration file " +
               myConfigFile.getConfigFilePath() + ".  Using the default instead: "
               + mySysDescr);
      }

      // find the system contact info
      if ((mySysContact = myConfigFile.getFirstTextForElement(mySysContactNode))
          == null || mySysContact.length() == 0)
      {
         mySysContact = "techsupport@vendor.example, ph.555-0100";
         AppLog.instance().warnMsg(null, getClass(),
               "initialize()",
               "No SNMP system contact was found in the configuration file " +
               myConfigFile.getConfigFilePath() + ".  Using the default instead: "
               + mySysContact);
      }

      // find the system name
      if ((mySysName = myConfigFile.getFirstTextForElement(mySysNameNode))
          == null || mySysName.length() == 0)
      {
         mySysName = "unknown";
         AppLog.instance().warnMsg(null, getClass(),
               "initialize()",
               "No SNMP system name was found in the configuration file " +
               myConfigFile.getConfigFilePath() + ".  Using the default instead: "
               + mySysName);
      }

      // find the system location
      if ((mySysLocation = myConfigFile.getFirstTextForElement(mySysLocationNode))
          == null || mySysLocation.length() == 0)
      {
         mySysLocation = "unknown";
         AppLog.instance().warnMsg(null, getClass(),
               "initialize()",
               "No SNMP system location was found in the configuration file " +
               myConfigFile.getConfigFilePath() + ".  Using the default instead: "
               + mySysLocation);
      }

      // find the local listen port
      String listenPort = null;
			// The default stays in force when the element has no text or its text does not parse.
			// An empty string is not null, so it reaches parseInt and takes the
			// NumberFormatException branch. For example, text "1161" gives port 1161, and text
			// "abc" keeps 161.
			int listenPortNum = DEFAULT_LISTEN_PORT;
      if ((listenPort = myConfigFile.getFirstTextForElement(myLocalListenPortNode))
          == null)
      {
         AppLog.instance().errorMsg(null, getClass(),
               "initialize()",
               "No SNMP local listen port was found in the configuration file " +
               myConfigFile.getConfigFilePath() + ".  Using the default instead: "
               + listenPortNum);
      }
		else
		{
			try // listenPort contains the number as a string
			{
				listenPortNum = Integer.parseInt(listenPort);
			}
			catch (NumberFormatException numEx)
			{
            AppLog.instance().errorMsg(null, getClass(),
                  "initialize()",
                  "The SNMP local listen port in in the configuration file \"" +
                  listenPort + "\"is not a number.  " +
                  "Using the default instead: "
                  + listenPortNum);
			}
		}

      // destroy the old server before creating a new one
      if (myServer != null)
      {
         // Shutting down and clearing the old server makes configureSnmpServer take its create
         // path, so a re-read configuration gets a fresh socket rather than a port change on the
         // old server.
         myServer.shutdown();
         myServer = null;
      }
		// A failure here does not abort initialize(). The message is logged and kept in
		// myServerProblem, so the panel can show it and setLocalListenPort can retry later.
		String errorStr = configureSnmpServer(listenPortNum);
      if (errorStr != null)
      {
         AppLog.instance().errorMsg(null, getClass(), "initialize()",
                                 errorStr);
         myServerProblem = errorStr;
      }
      else
         myServerProblem = null;

		AppLog.instance().debugMsg(null, getClass(),
				"initialize()",
				"XML configuration file parse found : LocalListenPort = "
				+ myLocalListenPort   + "  SysDescr = " + mySysDescr
            + "  SysName = " + mySysName + "  SysContact = " + mySysContact
            + "  SysLocation = " + mySysLocation);

      // Pushes the new values and the server status to the panel, if one has been attached.
      refreshDisplay();
   }

	/**
	 * Returns null on success or a message on failure. With no server, it creates one on the port
	 * and attaches every listed handler. With an existing server, it only asks the server to move
	 * to the new port and passes back whatever setPort returns.
	 */
	protected String configureSnmpServer(int listenPort)
	{
		String retVal = null;
		myLocalListenPort = listenPort;

      if (myServer == null)
      {
         try
         {
				myServer = new SnmpServer(CONTEXT_ENGINE_ID,
												      myLocalListenPort);
            // attach the handlers already listed to the new server
            synchronized (this)
            {
               Iterator iter = myHandlersList.iterator();
               while (iter.hasNext())
                  myServer.addEventListener((SvrNodeHandlerEntry) iter.next());
            }
            // add the basic MIB listeners to the SNMP server, replacing any earlier entries
            deregisterSnmpCallbackHandler(this, SYSTEM_NODE_OID);
            deregisterSnmpCallbackHandler(this, PROC_STATUS_SHORT_NODE_OID);
            deregisterSnmpCallbackHandler(this, PROC_STATUS_LONG_NODE_OID);
            registerSnmpCallbackHandler(this, SYSTEM_NODE_OID);
            registerSnmpCallbackHandler(this, PROC_STATUS_SHORT_NODE_OID);
            registerSnmpCallbackHandler(this, PROC_STATUS_LONG_NODE_OID);
         }
         catch (SocketException ex)
         {
				// leave the server unset and report the problem to the caller
            AppLog.instance().errorMsg(null, getClass(),
                    "configureSnmpServer()",
                    "Unable to create an SNMP server using the listen port = "
						  + myLocalListenPort + ".  Another "
						  + "application may already be using "
						  + "that port.  Exception = " + ex);
				// The returned text is the short form meant for the panel status; the log line
				// above also carries the exception.
				retVal = "Unable to open listen-socket on port "
							+ myLocalListenPort
							+ ".  Try another port number.";
         }
      }
      else // a server already exists, but change the listen port to its new value
         retVal = myServer.setPort(listenPort);

		return retVal;
   }

   // ***************** INTERFACE UiComponentOwner ****************************

   public String xmlElementTag() { return XML_ELEMENT_TAG; }

   /** Sets the parent user interface container into which this GUI adds itself.
      */
   public void setParentUiContainer(
                         ParentUiContainerIntf uiParentContainer,
                         Object parentAssignedId)
   {
      // The panel is created and added to the parent only on the first call; later calls just
      // record the new parent and id and refresh the display.
      myUiParent = uiParentContainer;
      myParentAssignedId = parentAssignedId;
      if (myPanel == null)
      {
         myPanel = new SnmpServerConnPanel(this);
         myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);
      }
      refreshDisplay();
   }

   public String getComponentName() { return PANEL_NAME; }
   public String getComponentDescription() { return PANEL_LONG_DESCRIPTION; }

   // ************* INTERFACE UiComponentOwner   END **********************

	public void refreshDisplay()
	{
      // Before setParentUiContainer there is no panel, so nothing is shown. A stored problem is
      // shown with status code 3 and its text; otherwise the status is reset to 0 with empty text.
      if (myPanel != null)
      {
         if (myServerProblem != null)
            myPanel.setStatus(3, myServerProblem);
         else
         	myPanel.setStatus(0, "");
         myPanel.refreshDisplay();
      }
   }

	/**
	 * Only the three entries this object registered for itself are removed; entries for other
	 * handlers stay in myHandlersList. The panel is cleaned up after the server is shut down.
	 */
	public void cleanup()
	{
		// This removes the three entries registered for this object and shuts the server down.
		deregisterSnmpCallbackHandler(this, SYSTEM_NODE_OID);
		deregisterSnmpCallbackHandler(this, PROC_STATUS_SHORT_NODE_OID);
		deregisterSnmpCallbackHandler(this, PROC_STATUS_LONG_NODE_OID);
		if (myServer != null)
			myServer.shutdown();
      if (myPanel != null)
      {
         myPanel.cleanup();
      }
	}

   /** Connect this object to the SnmpServer, so that this gets called
       back when that server receives an "SNMP-get" request for an attribute
       under the given nodeOid.
    */
   public void registerSnmpCallbackHandler(SnmpCallbackHandler callbackHandler,
                                           AsnOID nodeOid)
   {
      // The entry is listed even when no server exists yet, so configureSnmpServer attaches it
      // once a server is created. Registering the same handler and OID twice adds two entries.
      synchronized (this)
      {
         SvrNodeHandlerEntry newHandler = new SvrNodeHandlerEntry(
                                                callbackHandler, nodeOid);
         myHandlersList.add(newHandler);
         if (myServer != null)
            myServer.addEventListener(newHandler);
      }
   }

   /** Disconnect a callback handler from the SnmpServer.
        This method differs from the deregisterSnmpCallbackHandler(handler, nodeOid)
     method in that this one removes the first entry found for the specified
     handler, whatever SNMP node OID it was registered with.

     The deregisterSnmpCallbackHandler(handler, nodeOid) method requires that the
     same SNMP nodeOid was used when the callback handler was originally
     registered.

     Returns the callback handler or null if there was none.
    */
   public SnmpCallbackHandler deregisterSnmpCallbackHandler(
                                SnmpCallbackHandler callbackHandler)
   {
      SnmpCallbackHandler retVal = null;  // assume not found
      synchronized (this)
      {
         Iterator iter = myHandlersList.iterator();
         SvrNodeHandlerEntry entry;
         while (iter.hasNext())
         {
            entry = (SvrNodeHandlerEntry) iter.next();
            // Matching uses SvrNodeHandlerEntry's equals overload for a bare handler. Breaking
            // straight after the remove means the iterator is never advanced once the list has
            // changed, and only the first matching entry is removed.
            if (entry.equals(callbackHandler))
            {
               if (myServer != null)
                  myServer.removeEventListener(entry);
               myHandlersList.remove(entry);
               retVal = entry.handler();
               break;
            }
         }
         return retVal;
      }
   }

   /**
    * Like the one-argument form, but an entry matches only when both its handler and its node OID
    * match. configureSnmpServer and cleanup use it for this object's own three nodes. It returns
    * the removed handler, or null when nothing matched.
    */
   public SnmpCallbackHandler deregisterSnmpCallbackHandler(
                                SnmpCallbackHandler callbackHandler,
                                AsnOID nodeOid)
   {
      SnmpCallbackHandler retVal = null;  // assume not found
      synchronized (this)
      {
         Iterator iter = myHandlersList.iterator();
         SvrNodeHandlerEntry entry;
         while (iter.hasNext())
         {
            entry = (SvrNodeHandlerEntry) iter.next();
            if (entry.equals(callbackHandler, nodeOid))
            {
               if (myServer != null)
                  myServer.removeEventListener(entry);
               myHandlersList.remove(entry);
               retVal = entry.handler();
               break;
            }
         }
         return retVal;
      }
   }

   public void registerProcStatusHandler(SnmpProcStatusCbackHandler handler)
   {
      // Replaces any earlier handler, because only one process status handler is kept at a time.
      myProcStatusHandler = handler;
   }

   public void deregisterProcStatusHandler(SnmpProcStatusCbackHandler handler)
   {
      // The comparison is by identity, so only the handler currently held can clear itself;
      // deregistering any other handler leaves the current one in place.
      if (myProcStatusHandler == handler)  // matching the handler we already have
         myProcStatusHandler = null;  // turn off handling
   }

	/**
	 * The owner must call this repeatedly for requests to be handled; it does nothing while no
	 * server exists. IOExceptions are printed and swallowed, so the next call still runs.
	 */
	public void tick()
	{
		try
		{
			if (myServer != null)
				myServer.tick();   // handle incoming SNMP requests
		}
      catch (IOException ex)
      {
         System.out.println("WARNING: SnmpServerConn.tick() hit an "
                            + "exception while receiving SNMP requests.  "
                            + "Exception = " + ex);
      }
	}

	/** Returns an integer corresponding to the status of the process,
	 *  or 0 when no status handler is registered.
	*/
	public int shortProcessStatus()
	{
      // With no handler registered, the short status node answers 0.
      int retVal = 0;
      if (myProcStatusHandler != null)
         retVal = myProcStatusHandler.shortProcessStatus();
      return retVal;
   }

	/** Returns a text description of the status of the process, or
	 *  "status - unknown" when no status handler is registered.
	 */
	public String longProcessStatus()
	{
      String retVal = "status - unknown";
      if (myProcStatusHandler != null)
         retVal = myProcStatusHandler.longProcessStatus();
      return retVal;
	}


	public int localListenPort()
	{ return myLocalListenPort;   }

	public void setLocalListenPort(int port)
	{
      // The server is reconfigured when the port differs or when the last configuration failed.
      // For example, if port 161 could not be opened, calling setLocalListenPort(161) tries that
      // port again.
      if (myLocalListenPort != port  || myServerProblem != null)
      {
		   AppLog.instance().techInfoMsg(null, getClass(),
               "setLocalListenPort()",
               "Changing the local UDP listen port from \"" + myLocalListenPort +
               "\" to \"" + port + "\".");
		   String errorStr = configureSnmpServer(port);
         if (errorStr != null)
         {
            AppLog.instance().errorMsg(null, getClass(),
                     "setLocalListenPort()",
                     errorStr);
            myServerProblem = errorStr;
         }
         else
            myServerProblem = null;
		   // myLocalListenPort is written, not the argument. configureSnmpServer has already set
		   // it to the new port, so the file records the new number even when the socket could not
		   // be opened.
		   String portText = "" + myLocalListenPort;
         Document doc = myConfigFile.checkOutDocument(true);  // read/write it
         errorStr = myConfigFile.modifyElementAndWriteFile(doc,
                              myLocalListenPortNode, portText);
         if (errorStr != null)
         {
            AppLog.instance().errorMsg(null, getClass(),
                     "setLocalListenPort()", errorStr);
         }
         // Check-in runs even when the write reported an error, so every checkOutDocument(true)
         // here is matched by a checkInDocument.
         myConfigFile.checkInDocument(doc);
		   refreshDisplay();
      }
	}

	public String sysDescription()
	{ return mySysDescr; }

	public void setSysDescription(String descrStr)
	{
      // Only a changed value is logged and written to the configuration file; setSysContact,
      // setSysLocation and setSysName follow the same steps.
      if (mySysDescr == null || !mySysDescr.equals(descrStr))
		{
			AppLog.instance().techInfoMsg(null, getClass(),
					"setSysDescription()",
					"Changing the mgmt.mib-2.system.sysDescr "
                + "response string from \"" + mySysDescr
					 + "\" to \"" + descrStr + "\".");
			// The field is updated before the file write, so SNMP gets return the new text even if
			// the write reports an error.
			mySysDescr = descrStr;
			Document doc = myConfigFile.checkOutDocument(true);  // read/write it
			String errorStr = myConfigFile.modifyElementAndWriteFile(doc,
							mySysDescrNode, mySysDescr);
			if (errorStr != null)
			{
				AppLog.instance().errorMsg(null,
						getClass(), "setSysDescription()", errorStr);
			}
			myConfigFile.checkInDocument(doc);
      }
	}

	/**
	 * The new value is not written to the configuration file, so it lasts only for the life of
	 * this object.
	 */
	public void setSysObjectID(AsnOID rootObj)
	{ mySysObjectID = rootObj;   }


	public String sysContact()
	{ return mySysContact; }

	public void setSysContact(String contactInfo)
	{
      if (mySysContact == null || !mySysContact.equals(contactInfo))
		{
			AppLog.instance().techInfoMsg(null, getClass(),
					"setSysContact()",
					"Changing the mgmt.mib-2.system.sysContact "
                + "response string from \"" + mySysContact
					 + "\" to \"" + contactInfo + "\".");
			mySysContact = contactInfo;
			Document doc = myConfigFile.checkOutDocument(true);  // read/write it
			String errorStr = myConfigFile.modifyElementAndWriteFile(doc,
							mySysContactNode, mySysContact);
			if (errorStr != null)
			{
				AppLog.instance().errorMsg(null, getClass(),
						"setSysContact()", errorStr);
			}
			myConfigFile.checkInDocument(doc);
      }
	}

	public String sysLocation()
   { return mySysLocation; }

	public void setSysLocation(String locationInfo)
	{
      if (mySysLocation == null || !mySysLocation.equals(locationInfo))
		{
			AppLog.instance().techInfoMsg(null, getClass(),
					"setSysLocation()",
					"Changing the mgmt.mib-2.system.sysLocation "
                + "response string from \"" + mySysLocation
					 + "\" to \"" + locationInfo + "\".");
			mySysLocation = locationInfo;
			Document doc = myConfigFile.checkOutDocument(true);  // read/write it
			String errorStr = myConfigFile.modifyElementAndWriteFile(doc,
							mySysLocationNode, mySysLocation);
			if (errorStr != null)
			{
				AppLog.instance().errorMsg(null, getClass(),
						"setSysLocation()", errorStr);
			}
			myConfigFile.checkInDocument(doc);
      }
   }

	public String sysName()
   { return mySysName; }

	public void setSysName(String nameInfo)
	{
      if (mySysName == null || !mySysName.equals(nameInfo))
		{
			AppLog.instance().techInfoMsg(null, getClass(),
					"setSysName()",
					"Changing the mgmt.mib-2.system.sysName "
                + "response string from \"" + mySysName
					 + "\" to \"" + nameInfo + "\".");
			mySysName = nameInfo;
			Document doc = myConfigFile.checkOutDocument(true);  // read/write it
			String errorStr = myConfigFile.modifyElementAndWriteFile(doc,
							mySysNameNode, mySysName);
			if (errorStr != null)
			{
				AppLog.instance().errorMsg(null, getClass(),
						"setSysName()", errorStr);
			}
			myConfigFile.checkInDocument(doc);
      }
   }


   /** Implements the generic interface SnmpCallbackHandler to provide
      basic system info.
      */
   public AsnObject snmpGet(AsnOID objOid)
   {
      // Each node is accepted either bare or with the .0 instance suffix; an OID that matches none
      // of them returns null. For example, SYSTEM_NAME_NODE_OID.append(0) returns an AsnOctets
      // holding mySysName.
      AsnObject retVal = null;
      if (objOid.equals(SYSTEM_DESCR_NODE_OID)
          || objOid.equals(SYSTEM_DESCR_NODE_OID.append(0)))
			retVal = new AsnOctets(mySysDescr + " v." + HG_Version.TheBuildVersion + "   "
									 + NAVIC_COMPANY_NAME_TAG + ", 2002");
      if (objOid.equals(SYSTEM_OBJ_ID_NODE_OID)
          || objOid.equals(SYSTEM_OBJ_ID_NODE_OID.append(0)))
      {
			retVal = new AsnOID(mySysObjectID);
		}
      else if (objOid.equals(SYSTEM_UP_TIME_NODE_OID)
               || objOid.equals(SYSTEM_UP_TIME_NODE_OID.append(0)))
		{
			// Uptime is counted in TimeTicks (hundredths of a second) from construction, not from the
			// last initialize(). For example, 90 seconds after start this gives 9000.
			long upTime = (new Date().getTime() - myInitTime.getTime()) / 10;
         retVal = new AsnUnsignedInteger(upTime);
         // The value is typed TIMETICKS, so it is sent as a time count rather than a plain
         // unsigned integer.
         retVal.setType(AsnObject.TIMETICKS);
		}
      else if (objOid.equals(SYSTEM_CONTACT_NODE_OID)
               || objOid.equals(SYSTEM_CONTACT_NODE_OID.append(0)))
      {
			retVal = new AsnOctets(mySysContact);
      }
      else if (objOid.equals(SYSTEM_NAME_NODE_OID)
               || objOid.equals(SYSTEM_NAME_NODE_OID.append(0)))
      {
			retVal = new AsnOctets(mySysName);
      }
      else if (objOid.equals(SYSTEM_LOCATION_NODE_OID)
               || objOid.equals(SYSTEM_LOCATION_NODE_OID.append(0)))
      {
			retVal = new AsnOctets(mySysLocation);
      }
      else if (objOid.equals(SYSTEM_SERVICES_NODE_OID)
               || objOid.equals(SYSTEM_SERVICES_NODE_OID.append(0)))
      {
			// The fixed services value is sent as an integer.
			retVal = new AsnInteger(mySysServices);
      }
      else if (objOid.equals(PROC_STATUS_SHORT_NODE_OID)
               || objOid.equals(PROC_STATUS_SHORT_NODE_OID.append(0)))
			retVal = new AsnInteger(shortProcessStatus());
      else if (objOid.equals(PROC_STATUS_LONG_NODE_OID)
               || objOid.equals(PROC_STATUS_LONG_NODE_OID.append(0)))
			retVal = new AsnOctets(longProcessStatus());
      // The process status answers come through shortProcessStatus and longProcessStatus, so they
      // fall back to 0 and "status - unknown" when no status handler is registered.
      return retVal;
   }

   public boolean snmpSet(AsnOID objOid, AsnObject value)
   {
      // Only the contact, name and location nodes can be written; any other OID, including the
      // description, returns false. A value that is not AsnOctets raises ClassCastException, which
      // is logged and also returns false. A successful set goes through the matching setter, so it
      // also rewrites the configuration file.
      boolean retVal = false;
      try // in case the AsnObject argument is of the wrong type
      {
         if (objOid.equals(SYSTEM_CONTACT_NODE_OID)
               || objOid.equals(SYSTEM_CONTACT_NODE_OID.append(0)))
         {
            setSysContact(((AsnOctets)value).toString());
            retVal = true;
         }
         else if (objOid.equals(SYSTEM_NAME_NODE_OID)
                  || objOid.equals(SYSTEM_NAME_NODE_OID.append(0)))
         {
            setSysName(((AsnOctets)value).toString());
            retVal = true;
         }
         else if (objOid.equals(SYSTEM_LOCATION_NODE_OID)
                  || objOid.equals(SYSTEM_LOCATION_NODE_OID.append(0)))
         {
            setSysLocation(((AsnOctets)value).toString());
            retVal = true;
         }
      }
      catch (ClassCastException ex)
      {
         AppLog.instance().warnMsg(null, getClass(), "snmpSet()",
                                "An SNMP 'set' passed in the wrong argument type.  "
                                + "'Set' was for " + objOid + ", cast exception = " + ex);
         retVal = false;
      }
      return retVal;
   }

	/** Returns the first instance OID below the specified listener OID,
		or null if the listener OID is not one handled here.
	**/
   public AsnOID getFirstIndex(AsnOID listenerOid)
	{
   	AsnOID retVal = null;
   	// Only the three nodes registered in configureSnmpServer are recognized. The system node
   	// starts at the description instance, which getNextInstanceID then walks through.
   	if (listenerOid.equals(SYSTEM_NODE_OID)) // sys
      {
   		retVal = SYSTEM_DESCR_NODE_OID.append(0);
      }
      else if (listenerOid.equals(PROC_STATUS_SHORT_NODE_OID))
   	{
			retVal = PROC_STATUS_SHORT_NODE_OID.append(0);
   	}
      else if (listenerOid.equals(PROC_STATUS_LONG_NODE_OID))
   		retVal = PROC_STATUS_LONG_NODE_OID.append(0);
		// if none of the nodes make sure that null is passed back.

		return retVal;
   }

   /** Returns the instance OID that follows nodeOid when walking the nodes
   handled here.  Returns null after the last one in each branch is reached.
   */
   public AsnOID getNextInstanceID(AsnOID nodeOid)
            throws SnmpException
	{
   	AsnOID retVal = null;
   	// The walk order is descr.0, objectID.0, upTime.0, contact.0, name.0, location.0, services.0,
   	// then null. A bare scalar node gives its own .0, short.0 gives long.0, and long.0 falls
   	// through to null.
   	if (nodeOid.isDescendant(SYSTEM_DESCR_NODE_OID))
		{
   		retVal = SYSTEM_DESCR_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_DESCR_NODE_OID.append(0)))
		{
   		retVal = SYSTEM_OBJ_ID_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_OBJ_ID_NODE_OID.append(0)))
		{
   		retVal = SYSTEM_UP_TIME_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_UP_TIME_NODE_OID.append(0)))
		{
   		retVal = SYSTEM_CONTACT_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_CONTACT_NODE_OID.append(0)))
		{
   		retVal = SYSTEM_NAME_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_NAME_NODE_OID.append(0)))
		{
   		retVal = SYSTEM_LOCATION_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_LOCATION_NODE_OID.append(0)))
		{
   		retVal = SYSTEM_SERVICES_NODE_OID.append(0);
      }
   	else if (nodeOid.equals(SYSTEM_SERVICES_NODE_OID.append(0)))
		{
   		// The services instance ends the system branch, so a walk reaching it stops here.
   		retVal = null;
      }
   	else if (nodeOid.equals(PROC_STATUS_SHORT_NODE_OID) || nodeOid.equals(PROC_STATUS_LONG_NODE_OID)
   	         || (SYSTEM_NODE_OID.equals(nodeOid.typeID()) && nodeOid.extractIndex() >= 1 && nodeOid.extractIndex() <= 7))
      {
			// a bare scalar node: its own instance
   		retVal = nodeOid.append(0);
      }
      else if (nodeOid.equals(PROC_STATUS_SHORT_NODE_OID.append(0)))
      {
			// return the next logical oid
   		retVal = PROC_STATUS_LONG_NODE_OID.append(0);
      }
   	// An OID matched by none of the branches, including the long process status instance, returns
   	// null, which ends the walk for its listener.
   	return retVal;
   }

}
