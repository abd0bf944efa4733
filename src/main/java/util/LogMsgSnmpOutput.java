package util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.snmp.core.AsnInteger;
import util.snmp.core.AsnNameValuePair;
import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.AsnOctets;
import util.snmp.core.SnmpException;

/**
 * Outputs application log messages to an SNMP manager using traps.
 */
public class LogMsgSnmpOutput extends LogMsgOutputBase
                              implements SnmpCallbackHandler,
                                         SnmpOidConstants,
                                         UiComponentOwner


{
  /** This value is used to set the logging severity levels of traps. */
  protected static final int SEVERITY_LEVEL_CRITICAL      = 1;
  /**
   * Numbers rise as the names get less severe, and 2 is not used here.
   */
  protected static final int SEVERITY_LEVEL_ERROR         = 3;
  protected static final int SEVERITY_LEVEL_WARNING       = 4;
  protected static final int SEVERITY_LEVEL_NOTIFICATION  = 5;
  protected static final int SEVERITY_LEVEL_INFORMATION   = 6;
  protected static final int SEVERITY_LEVEL_DEBUGGING     = 7;

  /** These are used as values of the output switch variables. */
  protected static final int OUTPUT_SWITCH_ON             = 2;
  /**
   * These are the only two values snmpSet accepts for an output switch.
   */
  protected static final int OUTPUT_SWITCH_OFF            = 1;

  /** The supported trap type. */
  public static final int SNMP_TRAPTYPE_LOG_MSG_TRAP      = 1;

  /** The maximum length of the text string for a log message. */
  public static final int MAX_DISPLAYSTRING_STR_LENGTH = 255;

  /**
   * For reading and writing from the configuration file this is the value
   * of the opening and closing tags for this element.
   */
  public static final String XML_ELEMENT_TAG = "applog_snmp_output";




  /**
   * Constructor for initialize().  Call initialize() after calling this
   * constructor.
   */
  public  LogMsgSnmpOutput(XmlConfigFile configFile)
  {
    super(configFile);

    // Map each message type to a trap severity level.
    mySeverityLevels = new int[LogMessage.TYPE_LABELS.length];
    // Indexes follow the message type order of setMsgTypeOutputs: information, notification,
    // debug, warning, error, fatal, exception. Fatal maps to critical and exception maps to
    // debugging. This needs at least seven type labels, or the constructor throws. Any labels
    // beyond seven map to 0.
    mySeverityLevels[0] = SEVERITY_LEVEL_INFORMATION;
    mySeverityLevels[1] = SEVERITY_LEVEL_NOTIFICATION;
    mySeverityLevels[2] = SEVERITY_LEVEL_DEBUGGING;
    mySeverityLevels[3] = SEVERITY_LEVEL_WARNING;
    mySeverityLevels[4] = SEVERITY_LEVEL_ERROR;
    mySeverityLevels[5] = SEVERITY_LEVEL_CRITICAL;
    mySeverityLevels[6] = SEVERITY_LEVEL_DEBUGGING;

    return;
  }

  /**
   * This initializes the this component.
   *
   * @param doc        This is the XML document this component uses.  It is
   *                   referred to store configuration values for ths
   *                   component.
   * @param configElem This is the XML element of the document referred to
   *                   to store the configuration values of this component.
   * @throws ConfigurationException if the initialize cannot be
   *                                done properly.
   */
  public void initialize(Document doc, Element configElem)
    throws ConfigurationException
  {
    // The tag is checked before the superclass reads anything from the element.
    XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG,
                                      getClass(), "initialize()");

    super.initialize(doc, configElem);

    // The SNMP client is another XML child node that is handled
    // by its own object.  Keep its node for later.
    mySnmpConnNode = myXmlConfigFile.findOrCreateChildElement(doc,
                        configElem, "snmp_client");

    // On a repeat initialize the existing connection is re-initialized, so it is never replaced.
    if (mySnmpConnNode != null)
    {
      // If this is not the constructor call, then call initialize on
      // all of the child objects.
      if (mySnmpConn != null)
      {
        mySnmpConn.myXmlConfigFile = myXmlConfigFile;
        mySnmpConn.initialize(doc, mySnmpConnNode);
      }
      else // must be the first time through, therefore, call the constructor.
        mySnmpConn = new SnmpClientConn(myXmlConfigFile, doc, mySnmpConnNode);

      // Set the display stuff.
      refreshDisplay();
    }
    else
    {
      throw new ConfigurationException("" + getClass() + ", could not "
                + "find or create the SNMP client "
                + " tag \"" + "snmp_client"
                + "\" in "
                + "the config file " + myXmlConfigFile.getConfigFilePath()
                + " applog output "
                + "block.");
    }

    return;
  }


  /** This is used to associated this class with its child XmlElement. */
  public String xmlElementTag()
  {
    return XML_ELEMENT_TAG;
  }


  /**
   * Defined in the UiComponentOwner interface.  Allows the owner of
   * this component to set the parent that owns the UiComponent created
   * by this class.
   *
   * @param uiParentContainer The parent to assign to the this component's
   *                          UiComponent.
   * @param parentAssignedId  The id the parent assigned to this component.
   */
  public void setParentUiContainer(ParentUiContainerIntf uiParentContainer,
                                   Object parentAssignedId)
  {
    super.setParentUiContainer(uiParentContainer, parentAssignedId);

    // The panels are built only on the first call. Later calls only re-parent through the
    // superclass.
    if (myPanel == null)
    {
      // Create base objects.
      myPanel = new LogMsgSnmpOutPanel(this);
      // myUiParent and myParentAssignedId are set by the superclass call, so this must follow it.
      myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);

      // Setup our base panel and display.
      myBasePanel = new LogMsgOutputPanel(this);
      // The base panel goes inside myPanel, so myPanel must already exist.
      myBasePanel.addSelfToParentContainer(
                                  myPanel, myParentAssignedId, "Msg outputs",
                                  "Base");

      refreshDisplay();
    }

    return;
  }


  /**
   * Returns the name of this component.  Defined in the
   * UiComponent interface.
   */
  public String getComponentName() { return "SNMP"; }

  /** Returns a short description of the component more suitable for tooltips.
   */
  public String getComponentDescription()
  {
    return "Log message output via SNMP trap";
  }


  /**
   * This allows the list of message types to receive to be set.  It is
   * basically the same as the superclass, but this also updates the base
   * panel in the UI.
   *
   *@param switches An array where switches[0] is true if MSG_INFORMATION
   *                is to be output, false otherwise.  switches[1] is
   *                MSG_NOTIFICATION; [2] is MSG_DEBUG; [3] is MSG_WARNING;
   *                [4] is MSG_ERROR; [5] is MSG_FATAL; and [6] is
   *                MSG_EXCEPTION.
   */
  public void setMsgTypeFilterOutputs(boolean[] switches, String filter, boolean regularExpression)
  {
    super.setMsgTypeFilterOutputs(switches, filter, regularExpression);

    // The base panel is null until a UI parent is set. Status 2 means in use and 1 means unused,
    // matching getStatus.
    if (myBasePanel != null)
    {
      if (this.outputInUse())
        myBasePanel.setStatus(2, "");
      else
        myBasePanel.setStatus(1, "");
    }

    return;
  }


  /**
   * Defined in the UiPanel interface.  Updates the status of different
   * components depending on its current state.
   */
  public void refreshDisplay()
  {
    // myPanel is always set together with myBasePanel, so checking one covers both.
    if (myBasePanel != null)
    {
      myBasePanel.refreshDisplay();
      myPanel.refreshDisplay();
    }

    return;
  }


  /** Returns the main SnmpClientConn object. */
  public SnmpClientConn snmpClientConnection() { return mySnmpConn; }


  /**
   * This handles sending a message to the SNMP manager.
   *
   * @param msg The message to deliver to the manager in the form of a
   *            LogMessage object.
   */
  protected void deliverMessage(LogMessage msg)
  {
    // Without a connection, messages are dropped without notice.
    if (mySnmpConn != null)
    {
      // Get the short name of the class this message originated from
      // if one was provided.
      String classStr = null;
      Class senderClass = msg.sendersClass();
      if (senderClass != null)
      {
        // Class.toString gives "class util.AppLog", and the part after the last dot is "AppLog".
        // With no dot, lastIndexOf gives -1, so the whole "class Foo" is kept.
        classStr = senderClass.toString();
        classStr = classStr.substring(classStr.lastIndexOf(".") + 1);
      }

      // Format the message.
      String dateStr = LogMessage.formatDatabaseTimestamp(msg.messageTime())
                            + " UTC";
      // A message with no sender class shows "class=null".
      String msgText = dateStr + " : " + msg.messageText().trim()
                        + ", class="
                        + classStr + ", call=" + msg.sendersName();
      // The text is cut to 255 characters, so a 300-character line keeps its first 255. The
      // newline swap below keeps the length, so the limit still holds.
      if (msgText.length() > MAX_DISPLAYSTRING_STR_LENGTH)
        msgText = msgText.substring(0, MAX_DISPLAYSTRING_STR_LENGTH);
      // Newlines become backslashes so the trap text is a single line.
      msgText = msgText.replace('\n', '\\');

      // Put the information for the trap to use.
      AsnObject severNumber = new AsnInteger(msg.messageType() + 1);
      // A message type outside the label range throws here.
      AsnObject severLevel = new AsnInteger(mySeverityLevels[msg.messageType()]);
      AsnObject severString = new AsnOctets(msg.messageTypeString());
      AsnObject trapMsg = new AsnOctets(msgText);
      AsnNameValuePair[] variables = new AsnNameValuePair[4];
      variables[0] = new AsnNameValuePair(
                            TRAP_OUT_CNTL_INDEX_NODE_OID.append(msg.messageType()+1),
                            severNumber);
      variables[1] = new AsnNameValuePair(
                            TRAP_OUT_CNTL_DESCR_NODE_OID.append(msg.messageType()+1),
                            severString);
      variables[2] = new AsnNameValuePair(LOG_MSG_SEVERITY_LEVEL_NODE_OID,
                                          severLevel);
      // A scalar object takes instance suffix .0, joined here as text.
      variables[3] = new AsnNameValuePair(LOG_MSG_TEXT_NODE_OID + ".0",
                                          trapMsg);

      // Fire the trap.
      mySnmpConn.sendTrap(APPLOGEVENTS_NODE_OID, 6,
                          SNMP_TRAPTYPE_LOG_MSG_TRAP, variables);
    }

    return;
  }


  /** This frees any resources held by this object. */
  public void cleanup()
  {
    super.cleanup();

    // myPanel is set whenever myBasePanel is, as in refreshDisplay.
    if (myBasePanel != null)
    {
      myBasePanel.cleanup();
      myPanel.cleanup();
    }

    return;
  }


  /**
   * Defined in the SnmpCallbackHandler interface.  Handles getting a
   * MIB variable.
   *
   * @param objOid The OID identfies the variable to get.
   * @return The value of the variable, null if the requested variable is
   *         not supported.
   */
  public AsnObject snmpGet(AsnOID objOid)
  {
    System.out.println("+++++++++ snmpGet, oid = " + objOid);
    AsnObject retVal = null; // initialize to unsupported value by default

    // Table rows run from 1 to this count.
    int numSevTypes = LogMessage.TYPE_LABELS.length;

    // Check for the number of trap type outputs.
    if (objOid.equals(NUM_LOGMSG_SEVERITY_NODE_OID.append(0)))
      retVal = new AsnInteger(numSevTypes);
    // It is not the severity level, so check for the severity level instances.
    else
    {
      // Check if the instance of the object is in range.
      // Remember that these are indexed `from 1' (not `from 0').
      int reqIndex = objOid.instanceID();
      // Instance 0, negative instances and instances past the last label return null, meaning
      // unsupported.
      if (reqIndex > 0 && reqIndex <= numSevTypes)
      {

        if (objOid.typeID().equals(TRAP_OUT_CNTL_INDEX_NODE_OID))
          retVal = new AsnInteger(reqIndex);
        else if (objOid.typeID().equals(TRAP_OUT_CNTL_DESCR_NODE_OID))
          retVal = new AsnOctets(LogMessage.TYPE_LABELS[reqIndex-1]);
        else if (objOid.typeID().equals(TRAP_OUT_CNTL_SWITCH_NODE_OID))
        {
          if (this.msgTypeOutput(reqIndex-1))
            retVal = new AsnInteger(OUTPUT_SWITCH_ON);
          else
            retVal = new AsnInteger(OUTPUT_SWITCH_OFF);
        }
      }
    }

    return retVal;
  }


  /**
   * Defined in the SnmpCallbackHandler interface.  Handles setting a
   * MIB variable.
   *
   * @param objOid The OID identfies the variable to set.
   * @param value The value to set that objOid to.
   * @return true if the value was successfully set, false otherwise.
   */
  public boolean snmpSet(AsnOID objOid, AsnObject value)
  {
    System.out.println("+++++++++ snmpSet, oid = " + objOid);
    boolean retVal = false;

    int numSevTypes = LogMessage.TYPE_LABELS.length;

    // Check if the instance of the object is in range.
    // Remember that these are indexed `from 1' (not `from 0').
    int reqIndex = objOid.instanceID();
    // Only the switch column is writable. Index and description requests return false.
    if (reqIndex > 0 && reqIndex <= numSevTypes)
    {
      if (objOid.typeID().equals(TRAP_OUT_CNTL_SWITCH_NODE_OID))
      {
        // Convert the value to an AsnInteger object.
        try
        {
          // A value that is not an AsnInteger throws, is caught below, and leaves retVal false.
          AsnInteger intVal = (AsnInteger) value;
          // Any integer other than 1 or 2 changes nothing and returns false.
          if (intVal.getValue() == OUTPUT_SWITCH_ON)
          {
            setMsgTypeOutput(reqIndex-1, true);
            retVal = true;
          }
          else if (intVal.getValue() == OUTPUT_SWITCH_OFF)
          {
            setMsgTypeOutput(reqIndex-1, false);
            retVal = true;
          }
          // else the retVal == false, and this signifies invalid request.
        }
        catch (ClassCastException ex)
        {
        }
      }
    }

    return retVal;
  }


  /**
   * Called already synchronized.  Returns the OID for the first variable
   * in this tree.
   */
  public AsnOID getFirstIndex(AsnOID listenerOid)
  {
    System.out.println("{{{{{{{{ getFirstIndex = " + NUM_LOGMSG_SEVERITY_NODE_OID.append(0));
    // A walk of this subtree always starts at the row-count scalar.
    return NUM_LOGMSG_SEVERITY_NODE_OID.append(0);
  }


  /**
   * Called already synchronized.  Gets the node after the specified
   * instance variable.  In the code below, this method uses a number of
   * simple heuristics to help determine the next node in the MIB tree.
   */
  public AsnOID getNextInstanceID(AsnOID nodeOid)
    throws SnmpException
  {
    System.out.println("{{{{{{{{ getNextIndex incoming = " + nodeOid);
    AsnOID retVal = null;

    int maxTableIndex = LogMessage.TYPE_LABELS.length;

    // Check for simple easy-to-answer if statements.
    if (nodeOid.isDescendant(NUM_LOGMSG_SEVERITY_NODE_OID))
      retVal = NUM_LOGMSG_SEVERITY_NODE_OID.append(0);

    else if (nodeOid.equals(NUM_LOGMSG_SEVERITY_NODE_OID.append(0)))
      retVal = TRAP_OUT_CNTL_INDEX_NODE_OID.append(1);

    else if (nodeOid.typeID().equals(TRAP_OUT_CNTL_INDEX_NODE_OID))
    {
      // The walk goes column by column: index 1..N, then description 1..N, then switch 1..N. With
      // 7 labels, index.7 is followed by description.1.
      if (nodeOid.instanceID() < maxTableIndex)
      {
        retVal = TRAP_OUT_CNTL_INDEX_NODE_OID.append(nodeOid.instanceID() + 1);
      }
      else
        retVal = TRAP_OUT_CNTL_DESCR_NODE_OID.append(1);
    }

    // Check if this request is for the next descriptor string.
    else if (nodeOid.typeID().equals(TRAP_OUT_CNTL_DESCR_NODE_OID))
    {
      if (nodeOid.instanceID() < maxTableIndex)
        retVal = TRAP_OUT_CNTL_DESCR_NODE_OID.append(nodeOid.instanceID() + 1);
      else
        retVal = TRAP_OUT_CNTL_SWITCH_NODE_OID.append(1);
    }

    // Check if this request is for the next output switch value.
    else if (nodeOid.typeID().equals(TRAP_OUT_CNTL_SWITCH_NODE_OID))
    {
      // After the last switch row, null is returned to mark the end of this subtree.
      if (nodeOid.instanceID() < maxTableIndex)
        retVal = TRAP_OUT_CNTL_SWITCH_NODE_OID.append(nodeOid.instanceID() + 1);
    }

    System.out.println("{{{{{{{{ getNextIndex = " + retVal);
    return retVal;
  }


  // Data that must be saved.
  private SnmpClientConn mySnmpConn = null;

  // Other stuff.
  protected int[] mySeverityLevels = null;         // Map between message types
                                                   // and trap severity levels.


  // Configuration data.
  protected Element mySnmpConnNode = null;

  // GUI stuff.

  // The first panel used by this component (a subpanel of myPanel, all
  // children of this component are in myPanel).  This allows the user
  // to enable or disable certain messages that are sent to the output.
  protected LogMsgOutputPanel myBasePanel = null;
  protected LogMsgSnmpOutPanel myPanel = null;


} // end LogMsgSnmpOutput class
