/*
 * Log message output that e-mails each delivered message to a list of recipients and keeps its
 * subject prefix, sender and recipient list in an XML configuration file. initialize reads those
 * settings from child elements of its configuration element, creating them if absent. It keeps the
 * element references so the setters can later rewrite those nodes and save the file. Once a UI
 * parent is set, the object builds an editing panel that holds the base output panel, and each
 * setter ends by refreshing them. initializeRecipients, setEmailRecipients, the recipient getters
 * and sendEmailMessage all hold myRecipientsLock while touching the recipient array.
 */
package util;

import java.net.InetAddress;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class LogMsgEmailOutput extends LogMsgOutputBase
								implements UiComponentOwner {

	/**
	 * Constructor
	 *    @param  configFile  Existing {@link XmlConfigFile} object that will be used
	 * to store configuration information.
	 */
	public LogMsgEmailOutput(XmlConfigFile configFile) {
		super(configFile);
		try {
			// The host name is looked up once and stays fixed for the life of the object; it goes
			// at the front of every subject line.
			myHost = InetAddress.getLocalHost().getHostName();
		}
		catch (Exception ex) {
			// Nothing to do here, we'll just have a blank host name
			myHost = "";
		}
	}
	
	public void initialize(Document doc, Element configElem)
								throws ConfigurationException {
		// Do some validity and tag checking on the root element passed in and
		// throw exceptions if the information is bad.
		XmlConfigFile.validityAndTagCheck(doc, configElem,
											XML_ELEMENT_TAG, getClass(),
											"initialize()");

		// Go ahead a base class initialization
		super.initialize(doc, configElem);
		
		// Get or correct the recipient list
		myRecipientsNode = myXmlConfigFile.findOrCreateChildElement(doc, configElem,
													XML_ELEM_RECIPIENT_LIST_TAG);
		// The prefix and sender are read only when the recipient-list element exists; otherwise
		// nothing is loaded and an exception is thrown.
		if(myRecipientsNode != null) {
			initializeRecipients(myRecipientsNode);

			// E-mail subject prefix case
			myEmailSubjectPrefixNode = myXmlConfigFile.
				findOrCreateChildElement(doc, configElem, XML_ELEM_SUBJECT_PREFIX_TAG);
			myEmailSubjectPrefix =
				myXmlConfigFile.
					getFirstTextForElement(doc, myEmailSubjectPrefixNode, DEFAULT_SUBJECT_PREFIX);
			// The default is given to getFirstTextForElement and applied again here on null, so
			// the prefix is not left null after initialize; the sender below works the same way.
			if(myEmailSubjectPrefix == null) {
				myEmailSubjectPrefix = DEFAULT_SUBJECT_PREFIX;
			}

			// E-mail sender case
			myEmailSenderNode = myXmlConfigFile.
				findOrCreateChildElement(doc, configElem, XML_ELEM_SENDER_TAG);
			myEmailSender =
				myXmlConfigFile.
					getFirstTextForElement(doc, myEmailSenderNode, DEFAULT_SENDER);
			if(myEmailSender == null) {
				myEmailSender = DEFAULT_SENDER;
			}
			AppLog.instance().debugMsg(null, getClass(), "initialize()",
					"Parsed AppLog configuration file and found " +
					"EmailSubjectPrefix = " + myEmailSubjectPrefix +
					" EmailSender = " + myEmailSender);

			// Panels created before initialize must show the newly loaded values.
			refreshDisplay();
		}
		else {
			// Throw an exception.  We probably have a NULL configElem or something,
			// and/or this thing won't initialize.
			throw new ConfigurationException("LogMsgEmailOutput, " +
												"the configuration element \"" +
												XML_ELEM_RECIPIENT_LIST_TAG + "\" " +
												"could not be found or created in " +
												"the configuration file \"" +
												myXmlConfigFile.getConfigFilePath() +
												".");
		}
	}
	
	protected void initializeRecipients(Element configElem)
								throws ConfigurationException {
		Vector emailRecips = new Vector();
		// Only the recipient-list element is accepted; any other tag throws before the current
		// list is touched.
		if(configElem.getNodeName().equals(XML_ELEM_RECIPIENT_LIST_TAG)) {
			NodeList children = configElem.getChildNodes();
			Node child, tNode, textNode = null;
			NodeList elemChildren = null;
			String text = "";
			int index;
			int tNodeInd;
			
			for(index = 0; index < children.getLength(); index++) {
				child = (Node)children.item(index);
				// If this isn't an element, go on to the next entry
				if(child.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				
				// Each recipient element holds its address in a TEXT node child.
				elemChildren = child.getChildNodes();

				// Get the first TEXT node child of this Element.
				textNode = null;
				// Reset for each element, so an element with no text node adds an empty string
				// rather than the previous recipient's address.
				text = "";
				for(tNodeInd = 0; tNodeInd < elemChildren.getLength(); tNodeInd++) {
					tNode = (Node)elemChildren.item(tNodeInd);
					if(tNode.getNodeType() == Node.TEXT_NODE) {
						textNode = tNode;
						text = textNode.getNodeValue();
						break;
					}
				}
				// Now we have the element tag and the text for that tag
				if(XML_ELEM_RECIPIENT_TAG.equals(child.getNodeName())) {
					// Unknown elements are logged and left out without stopping or shifting the
					// rest of the list.
					emailRecips.add(text);
				}
				else {
					AppLog.instance().errorMsg(null, getClass(), "initialize()",
							"The XML configuration file " +
							myXmlConfigFile.getConfigFilePath() +
							"for the AppLog " +
							"contains an unknown Element " +
							" in the e-mail recipient " +
							"list.  Unknown tag = " +
							child.getNodeName());
				}
			}

			// The new array replaces the old one in one step under the lock, so a send in progress
			// sees the whole old list or the whole new one.
			synchronized(myRecipientsLock) {
				myEmailRecipients = (String[])emailRecips.toArray(new String[0]);
			}
			AppLog.instance().debugMsg(null, getClass(), "initializeRecipients()",
						"Parsed AppLog configuration file and found " +
						"EmailRecipients = " + emailRecipients());
		}
		else {
			// The passed in configElem does not have the root element tag
			// for the e-mail recipient list.
			throw new ConfigurationException("LogMsgEmailOutput" +
									", got the wrong kind of XML " +
									"configuration Node to initialize " +
									"e-mail recipients with.  " +
									"This object will not be initialized.  " +
									"Passed-in tag name = " +
									configElem.getNodeName());
		}
	}
	
	public String xmlElementTag() {
		return XML_ELEMENT_TAG;
	}
    
    public void setParentUiContainer(ParentUiContainerIntf uiParentContainer,
                                         Object parentAssignedId) {
		super.setParentUiContainer(uiParentContainer, parentAssignedId);
		// The panels are built only on the first call; later calls keep the existing panels.
		if(myPanel == null) {
			myPanel = new LogMsgEmailOutPanel(this);
			myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);
			// myPanel is created before myBasePanel and becomes its parent container, so myPanel
			// is non-null whenever myBasePanel is, which refreshDisplay relies on.
			myBasePanel = new LogMsgOutputPanel(this);
			myBasePanel.addSelfToParentContainer(myPanel,
								myParentAssignedId,
								"Msg outputs", "Base");
			refreshDisplay();
		}
	}

	public String getComponentName() {
		return "E-mail";
	}
	public String getComponentDescription() {
		return "Log message e-mail output";
	}

	public void setMsgTypeFilterOutputs(boolean[] switches, String filter, boolean regularExpression) {
		super.setMsgTypeFilterOutputs(switches, filter, regularExpression);
		if(myBasePanel != null) {
			// The status is computed after the base class applies the new switches, so it reflects
			// the new filter.
			if(outputInUse()) {
				myBasePanel.setStatus(0, "");
			}
			else {
				myBasePanel.setStatus(1, "");
			}
		}
	}
	public void refreshDisplay() {
		if(myPanel != null) {
			myPanel.refreshDisplay();
		}
		if(myBasePanel != null) {
			myBasePanel.refreshDisplay();
			// This is the same test sendEmailMessage uses to refuse sending, so the prompt appears
			// exactly when mail would not go out.
			if(myEmailRecipients.length == 0 || myEmailSender == null) {
				// Set the status to error
				myPanel.setStatus(3,
						"     Please enter e-mail recipients and an e-mail sender.");
			}
			else {
				myPanel.setStatus(0, null);
			}
		}
	}
	
	protected void deliverMessage(LogMessage msg) {
		sendEmailMessage(msg);
	}
	
	protected synchronized void sendEmailMessage(LogMessage msg) {
		synchronized(myRecipientsLock) {
			// Without recipients or a sender nothing is sent, and the only trace is a line on
			// standard output.
			if(myEmailRecipients.length > 0 && myEmailSender != null) {
				String logFileInfo = "";
				// The log file hint is added only when a non-empty log file name exists and this
				// message's type is enabled in myMsgTypesToOutput.
				if(AppLog.instance().currentLogFileName() != null &&
					AppLog.instance().currentLogFileName().length() > 0 &&
					myMsgTypesToOutput[msg.messageType()]) {
					logFileInfo = "See log file \"" +
								AppLog.instance().currentLogFileName() + "\"" +
						" for more details.";
				}

				// For host srv1, prefix "Log message" and type string T the subject is "(srv1) Log
				// message : T"; if the host lookup failed it starts with "() ".
				String subject = "(" + myHost + ") ";
				if(myEmailSubjectPrefix == null) {
					subject = subject + msg.messageTypeString();
				}
				else {
					subject = subject + myEmailSubjectPrefix + " : " +
						msg.messageTypeString();
				}
				String emailRecips = emailRecipients();
				// Message type 5 is sent synchronously, all others on a separate thread
				if(msg.messageType() == 5) {
					// The lock is held through this synchronous send, so setEmailRecipients waits
					// until it returns.
					MailUtils.sendMail(myEmailSender, emailRecips, subject,
										msg.toString() + "  |||   " + logFileInfo);
				}
				else {
					// The thread receives finished strings, so later setter calls don't change a
					// message already started.
					MailThread email = new MailThread(myEmailSender,
								emailRecips, subject,
								msg.toString() + "  |||   " + logFileInfo);
					email.start();
				}
			}
			else {
				System.out.println("ERROR: AppLog has e-mail enabled, " +
						"but no sender or recipient(s) has been configured. " +
						 " E-MAIL CAN NOT BE SENT.");
			}
		}
	}
	
	protected String emailRecipients() {
		String retVal = "";
		synchronized(myRecipientsLock) {
			// Joins with ", ": recipients A, B, C give "A, B, C", a single recipient gives just
			// that address and an empty list gives "".
			for(int index = 0; index < myEmailRecipients.length; index++) {
				if(index == 0) {
					retVal = myEmailRecipients[index];
				}
				else {
					retVal = retVal + ", " + myEmailRecipients[index];
				}
			}
		}
		return retVal;
	}
	
	public String[] emailRecipientsArray() {
		// Returns a new array, so callers can't change the stored list through it; an empty list
		// yields a zero-length array.
		String[] retVal = new String[0];
		synchronized(myRecipientsLock) {
			if(myEmailRecipients.length > 0) {
				retVal = new String[myEmailRecipients.length];
				for(int index = 0; index < retVal.length; index++) {
					retVal[index] = myEmailRecipients[index];
				}
			}
		}
		return retVal;
	}
	
	public void setEmailRecipients(String[] recipients) {
		synchronized(myRecipientsLock) {
			// Nothing is logged or written when compare reports the lists equal, but the display
			// is still refreshed at the end.
			if(! compare(myEmailRecipients, recipients)) {
				AppLog.instance().techInfoMsg(null, getClass(),
									"setEmailRecipients()",
									"Changing the e-mail recipients that will " +
									"receive application log messages.");
				// The caller's array is stored as given, not copied.
				myEmailRecipients = recipients;
				if(myXmlConfigFile != null) {
					 Document doc = myXmlConfigFile.checkOutDocument(true);
					 // The old recipient elements are removed, then one email_recipient element
					 // with a text child is appended per address in array order, so the file
					 // matches the new list.
					 XmlConfigFile.removeChildElements(myRecipientsNode);
					 Element newElem = null;
					 Text newText = null;
					 for(int index = 0; index < myEmailRecipients.length; index++) {
					 	newElem = doc.createElement(XML_ELEM_RECIPIENT_TAG);
					 	myRecipientsNode.appendChild(newElem);
					 	newText = doc.createTextNode(myEmailRecipients[index]);
					 	newElem.appendChild(newText);
					 }
					 // A failed write is only logged; the new list stays in effect in memory.
					 if(! myXmlConfigFile.writeToFile(doc)) {
					 	AppLog.instance().errorMsg(null, getClass(), "setEmailRecipients()",
						 			"Writing an update to the configuration file \"" +
						 			myXmlConfigFile.getConfigFilePath() + "\" failed.  " +
									"The new email recipients " +
									"will not be written to the " +
									"file.");

					 }
					 // The document is checked in on both the success and the failure path.
					 myXmlConfigFile.checkInDocument(doc);
				}
			}
		}

		refreshDisplay();
	}
	
	public String emailSender() {
		return myEmailSender;
	}
	
	public void setEmailSender(String sender) {
		// A change is found by string equality; any value set over a null sender counts as a
		// change.
		if(myEmailSender == null ||
			! myEmailSender.equals(sender)) {
			AppLog.instance().techInfoMsg(null, getClass(),
								"setEmailSender()",
								"Changing the sender name of e-mailed " +
								"application log messages from \"" +
								myEmailSender + "\" to " +
								"\"" + sender + "\".");

	 		myEmailSender = sender;
			if(myXmlConfigFile != null) {
				 Document doc = myXmlConfigFile.checkOutDocument(true);
				 // A non-null return is treated as error text and logged; the in-memory sender has
				 // already changed either way.
				 String errorStr = myXmlConfigFile.
			 			modifyElementAndWriteFile(doc, myEmailSenderNode, myEmailSender);

				if(errorStr != null) {
					AppLog.instance().errorMsg(null, getClass(), "setEmailSender()",
									errorStr);
				}
				myXmlConfigFile.checkInDocument(doc);
			}
			
		}
		refreshDisplay();
	}
	
	public String emailSubjectPrefix() {
		return myEmailSubjectPrefix;
	}
	
	public void setEmailSubjectPrefix(String subject) {
		// Same pattern as setEmailSender, writing to the subject prefix element that initialize
		// found or created.
		if(myEmailSubjectPrefix == null ||
			! myEmailSubjectPrefix.equals(subject)) {
			AppLog.instance().techInfoMsg(null, getClass(),
								"setEmailSubjectPrefix()",
								"Changing subject line for e-mailed " +
								"application log messages from \"" +
								myEmailSubjectPrefix + "\" to " +
								"\"" + subject + "\".");

			myEmailSubjectPrefix = subject;
			if(myXmlConfigFile != null) {
				 Document doc = myXmlConfigFile.checkOutDocument(true);
				 String errorStr = myXmlConfigFile.
			 			modifyElementAndWriteFile(doc, myEmailSubjectPrefixNode,
														myEmailSubjectPrefix);

				if(errorStr != null) {
					AppLog.instance().errorMsg(null, getClass(), "setEmailSubjectPrefix()",
									errorStr);
				}
				myXmlConfigFile.checkInDocument(doc);
			}
			
		}
		refreshDisplay();
	}
	
	public void cleanup() {
		// Each panel is cleaned after the base class, and only if setParentUiContainer created it.
		super.cleanup();
		if(myPanel != null) {
			myPanel.cleanup();
		}
		if(myBasePanel != null) {
			myBasePanel.cleanup();
		}
	}
	
	public static final String XML_ELEMENT_TAG = "applog_email_output";
	
	protected static final String XML_ELEM_SUBJECT_PREFIX_TAG = "email_subject_prefix";
	protected static final String XML_ELEM_SENDER_TAG = "email_sender";
	protected static final String XML_ELEM_RECIPIENT_LIST_TAG = "email_recipient_list";
	protected static final String XML_ELEM_RECIPIENT_TAG = "email_recipient";
	
	protected static final String DEFAULT_SUBJECT_PREFIX = "Log message";
	protected static final String DEFAULT_SENDER = "techsupport@company.example";
	
	private String myEmailSubjectPrefix = null;
	/**
	 * Starts as an empty array, so length checks work before initialize loads anything.
	 */
	private String[] myEmailRecipients = new String[0];
	private final Object myRecipientsLock = new Object();
	private String myEmailSender = null;
	
	/**
	 * Element references kept from initialize so the setters rewrite the same nodes; they are null
	 * until initialize has run.
	 */
	protected Element myEmailSubjectPrefixNode = null;
	protected Element myEmailSenderNode = null;
	protected Element myRecipientsNode = null;
	
	/**
	 * Empty when the host lookup failed.
	 */
	private String myHost = "";
	
	protected LogMsgOutputPanel myBasePanel = null;
	protected LogMsgEmailOutPanel myPanel = null;
}
