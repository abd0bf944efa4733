package util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.snmp.core.AsnNameValuePair;
import util.snmp.core.AsnOID;
import util.snmp.core.SnmpClient;
import util.snmp.core.SnmpMessage;
import util.snmp.core.SnmpTrapPdu;

public class SnmpClientConn implements UiComponentOwner
{
	/**
	 * Constants, these can be used to generate traps.
	 **/

	/** A constant for the coldstart generic trap. **/
	public static final int SNMP_GENERICTRAP_COLDSTART = 0;

	/** A constant for the warmstart generic trap. **/
	public static final int SNMP_GENERICTRAP_WARMSTART = 1;

	/** A constant for the linkdown generic trap **/
	public static final int SNMP_GENERICTRAP_LINKDOWN = 2;

	/** A constant for the linkup generic trap **/
	public static final int SNMP_GENERICTRAP_LINKUP = 3;

	/** A constant for the authfailure generic trap. **/
	public static final int SNMP_GENERICTRAP_AUTHFAILURE = 4;

	/** A constant for the egpneighborloss generic trap. **/
	public static final int SNMP_GENERICTRAP_EGPNEIGHLOSS = 5;

	/** A constant for the enterprise-specific generic trap. **/
	public static final int SNMP_GENERICTRAP_ENTERPRISE_SPECIFIC = 6;

	protected static final String XML_ELEMENT_TAG = "snmp_client";

	protected static final String XML_TRAP_DESTINATION_ELEM_TAG = "snmp_trap_destination_list";


	protected static final String PANEL_NAME = "SNMP Client";

	protected static final String PANEL_LONG_DESCRIPTION = "SNMP client info for delivering SNMP traps";


	/**
	 * Constructor.  Creates the SNMP client.
	 */
	public SnmpClientConn(XmlConfigFile configFile, Document doc, Element configElem) throws ConfigurationException
	{
		super();
		// This must be set before initialize(), which reads the config file through it.
		myXmlConfigFile = configFile;
		initialize(doc, configElem);
		myInitTime = new Date();
		myClient = new SnmpClient();
	}

	/**
	 * Initialization method, called by one of the constructors.
	 */
	public void initialize(Document doc, Element configElem) throws ConfigurationException
	{
		Vector trapDestinations = new Vector();

		XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG, getClass(), "initialize()");

		myDestListNode = myXmlConfigFile.findOrCreateChildElement(doc, configElem, XML_TRAP_DESTINATION_ELEM_TAG);
		if(myDestListNode != null)
		{
			NodeList ipNodeList = myDestListNode.getChildNodes();
			for(int nListInd = 0; nListInd < ipNodeList.getLength(); ++nListInd)
			{
				Node ipNode = ipNodeList.item(nListInd);
				Element ipElem = null;
				// Non-element children, such as whitespace text or comments, are skipped without
				// logging.
				if(ipNode.getNodeType() == Node.ELEMENT_NODE)
				{
					ipElem = (Element)ipNode;
					if("ip_address".equals(ipElem.getNodeName()))
					{
						try
						{
							IpDestination ipDest = new IpDestination(myXmlConfigFile, doc, ipElem);
							trapDestinations.add(ipDest);
						}
						catch(ConfigurationException confEx)
						{
							// A malformed entry is logged and skipped, and the remaining entries
							// are still loaded.
							AppLog.instance().errorMsg(null, getClass(), "initialize()", "The XML configuration file has an incorrect entry.  " + confEx);
						}
					}
					else
					{
						AppLog.instance().errorMsg(null, getClass(), "initialize()", "The XML configuration file contains an unknown Element.  Unknown tag = " + ipElem.getNodeName());
					}
				}
			}
			// When no valid entries are found, myDestinations keeps its empty-array default rather
			// than becoming null. sendTrap reads its length.
			if(trapDestinations.size() > 0)
			{
				myDestinations = (IpDestination[])trapDestinations.toArray(new IpDestination[0]);
			}

			refreshDisplay();

		}
		else
		{
			throw new ConfigurationException("SnmpClientConn, the configuration element \"" +
				XML_TRAP_DESTINATION_ELEM_TAG + "\" could not be found or created in the configuration file \"" +
				myXmlConfigFile.getConfigFilePath() + ".");
		}

	}

	/**
	 * The returns the XML element tag that this object reads its configuration information from.
	 */
	public String xmlElementTag()
	{
		return XML_ELEMENT_TAG;
	}

	/**
	 * This method is used to set the UI parent container for this object, and it creates the
	 * UI panel for this object.  The method will be called by the parent UI container when
	 * this UI component added to it.
	 */
	public void setParentUiContainer(ParentUiContainerIntf uiParentContainer, Object parentAssignedId)
	{
		myUiParent = uiParentContainer;
		myParentAssignedId = parentAssignedId;
		// The panel is built only on the first call. Later calls only replace the parent
		// references.
		if(myPanel == null)
		{
			myPanel = new SnmpClientConnPanel(this);
			myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);
			if((myDestinations == null) || (myDestinations.length == 0))
			{
				myPanel.setStatus(3, "Please enter one or more trap destinations.");
			}
			else
			{
				myPanel.setStatus(2, "");
			}
			myPanel.refreshDisplay();
		}
	}

	/**
	 * This method provides a name for the UI component, the name will be used in menus or
	 * as a title on a panel or window.
	 */
	public String getComponentName()
	{
		return PANEL_NAME;
	}

	/**
	 * This method provides a longer description of the UI component, it may be used for
	 * tool tip text, or in other places as appropriate.
	 */
	public String getComponentDescription()
	{
		return PANEL_LONG_DESCRIPTION;
	}

	/**
	 * This method refreshes the visual display.
	 */
	public void refreshDisplay()
	{
		if(myPanel != null)
		{
			myPanel.refreshDisplay();
		}
	}

	/**
	 * This method does any cleanup required when the window or panel is being shut down.
	 */
	public void cleanup()
	{
		if(myPanel != null)
		{
			myPanel.cleanup();
		}
	}

	/**
	 * Send an SNMP trap to all destinations.
	 * @param enterpriseOid AsnOID the Enterprise OID of the SNMP trap.
	 * @param genericTrap int the Generic Trap type ID for the trap.
	 * @param specificTrap int the ID defining which specific trap this is.
	 * @param variables AsnNameValuePair[] an array of AsnNameValuePair's of what variable binding codes
	 * and values to attach to the trap.
	 **/
	public void sendTrap(AsnOID enterpriseOid, int genericTrap, int specificTrap, AsnNameValuePair[] variables)
	{
		// create a PDU to send out
		SnmpTrapPdu trapPdu = new SnmpTrapPdu();

		// set the message type (SNMPv1 trap PDU, 0xA4)
		trapPdu.setMsgType((byte) -92);

		// set the agent addy
		InetAddress thisHost = null;
		// The local host address is the agent address. If it cannot be resolved, the trap is
		// dropped for every destination.
		try
		{
			thisHost = InetAddress.getLocalHost();
		}
		catch(UnknownHostException ex)
		{
			System.out.println("WARNING: SnmpConnection.sendTrap(), unable to get local host IP address, exception = " + ex + "   The trap will not be sent.");
			return;
		}
		trapPdu.setAgentAddr(thisHost);

		// set the enterprise
		trapPdu.setEnterprise(enterpriseOid.toString());

		// set the generic trap
		trapPdu.setGenericTrap(genericTrap);

		// set the specific trap
		trapPdu.setSpecificTrap(specificTrap);

		// set the time stamp
		Date currentTime = new Date();
		// Elapsed milliseconds since construction, divided by 10 to give hundredths of a second.
		// For example, 12,345 ms after start gives a timestamp of 1234, because integer division
		// drops the remainder.
		trapPdu.setTimeStamp((currentTime.getTime() - myInitTime.getTime()) / 10); // convert to hundredths of a second


		// add the variable bindings
		if(variables != null)
		{
			for(int index = 0; index < variables.length; ++index)
			{
				trapPdu.addNameValuePair(variables[index]);
			}
		}

		// put the trap PDU in an SNMP message
		SnmpMessage msg = new SnmpMessage();
		msg.setPdu(trapPdu);
		msg.setSnmpVersion(0L); // SNMP version 1

		// send the SNMP trap to all destinations
		synchronized(myDestinationsLock)
		{
			if(myDestinations.length > 0)
			{
				for(int index = 0; index < myDestinations.length; ++index)
				{
					// A host that could not be resolved has no address and is skipped.
					if(myDestinations[index].address() == null)
						continue;
					try
					{
						// The same message object goes to each destination. A failure on one is
						// logged, and the loop continues with the rest.
						myClient.sendSnmpMessage(myDestinations[index].address().getHostAddress(), myDestinations[index].port(), msg);
					}
					catch(IOException ex)
					{
						System.out.println("WARNING: SnmpConnection.sendTrap() failed, threw exception: " + ex);
					}
				}
			}
			else
			{
				System.out.println("WARNING: SnmpConnection.sendTrap() failed, there are no destinations to send the trap to.");
			}
		}
	}

	/**
	 * Sets the list of trap destinations.  These are the IP addresses and port numbers of
	 * the endpoints where SNMP traps will be delivered.
	 * @param destinations IpDestination[] array of IPDestination's.
	 */
	public void setTrapDestinations(IpDestination[] destinations)
	{
		synchronized(myDestinationsLock)
		{
			// A null argument is ignored entirely. An array equal to the current one, as judged by
			// compare(), skips logging, the status update and the file rewrite. An empty array is
			// accepted and clears the list, unless the current list is already empty.
			if((destinations != null) && !compare(myDestinations, destinations))
			{
				AppLog.instance().techInfoMsg(null, getClass(), "setTrapDestinations()", "Changing the list of SNMP trap destinations.");
				myDestinations = destinations;
				if(myPanel != null)
				{
					if(myDestinations.length == 0)
					{
						myPanel.setStatus(3, "Please enter one or more trap destinations.");
					}
					else
					{
						myPanel.setStatus(2, "");
					}
				}
				if(myXmlConfigFile != null)
				{
					Document doc = myXmlConfigFile.checkOutDocument(true);
					// All existing child entries are removed and then rewritten from the array, so
					// the file keeps the same order as myDestinations.
					XmlConfigFile.removeChildElements(myDestListNode);
					for(int index = 0; index < myDestinations.length; ++index)
					{
						myDestinations[index].updateDocumentFromContents(myXmlConfigFile, doc, myDestListNode);
					}
					if(!(myXmlConfigFile.writeToFile(doc)))
					{
						AppLog.instance().errorMsg(null, getClass(), "setTrapDestinations()", "Writing an update to the configuration file \"" +
							myXmlConfigFile.getConfigFilePath() + "\" failed. The new trap destinations " +
							"will not be written to the file.");
					}
					// The document is checked back in even when the write failed.
					myXmlConfigFile.checkInDocument(doc);
				}
			}
		}
		// This runs even when the list did not change.
		refreshDisplay();
	}

	/**
	 * Returns the list of current trap destinations.
	 * @return IpDestination[] array of IpDestination's.
	 */
	public IpDestination[] trapDestinations()
	{
		// This returns the field itself. Changing its elements changes what sendTrap() delivers
		// to.
		return myDestinations;
	}

	/**
	 * Returns an request ID number that hasn't been used yet.
	 */
	public long nextTrapRequestID()
	{
		// The counter starts at 1 and is incremented before it is returned, so the first call
		// returns 2. After Long.MAX_VALUE it wraps back to 1 instead of overflowing to a negative
		// value.
		if(myTrapReqID == Long.MAX_VALUE)
		{
			myTrapReqID = 1;
		}
		else
		{
			++myTrapReqID;
		}

		return myTrapReqID;
	}

	/**
	 * Compares the contents of two arrays
	 */
	public static boolean compare(IpDestination[] array1, IpDestination[] array2)
	{
		boolean retVal = true;
		// If either array is null the result is false, even when both are null.
		if((array1 != null) && (array2 != null))
		{
			if(array1.length == array2.length)
			{
				for(int index = 0; index < array1.length; ++index)
				{
					// Elements that are the same reference count as equal, and that includes two
					// nulls. A null in array1 against a non-null element is unequal. Otherwise
					// array1's element decides through equals().
					if(array1[index] != array2[index])
					{
						if(array1[index] == null)
						{
							retVal = false;
							break;
						}
						else if(!(array1[index].equals(array2[index])))
						{
							retVal = false;
							break;
						}
					}
				}
			}
			else
			{
				retVal = false;
			}
		}
		else
		{
			retVal = false;
		}

		return retVal;
	}



	/**
	 * Internal reference to the SNMP client object.
	 */
	protected SnmpClient myClient = null;

	/**
	 * The list of trap destinations.
	 */
	protected IpDestination[] myDestinations = new IpDestination[0];

	/**
	 * Guards access to the list of trap destinations.
	 */
	private final Object myDestinationsLock = new Object();

	/**
	 * The current trap message request ID;
	 */
	protected long myTrapReqID = 1;

	/**
	 * The time-of-day at the moment of initialization.  This is used to specify an
	 * elapsed time since the last reset or power cycle.
	 */
	protected Date myInitTime = null;

	/**
	 * The XML DOM element that holds the IpDestination entries.
	 */
	protected Element myDestListNode = null;

	/**
	 * The configuration file that contains the SNMP transmitter config info.
	 */
	protected XmlConfigFile myXmlConfigFile = null;

	/**
	 * The SnmpClientConnPanel, UI panel display for this application.
	 */
	protected SnmpClientConnPanel myPanel = null;

	/**
	 * Reference to the parent display container for this UI component.
	 */
	protected ParentUiContainerIntf myUiParent = null;

	/**
	 * An ID value assigned by the parent container to identify this component.
	 */
	protected Object myParentAssignedId = null;

} // end of class
