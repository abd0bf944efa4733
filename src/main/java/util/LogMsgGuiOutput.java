package util;

import java.util.LinkedList;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.w3c.dom.Element;

/** Log message output type which writes log messages in a GUI panel. */
// threads: ts
public class LogMsgGuiOutput extends LogMsgOutputBase implements UiComponentOwner {
  /** XML element tag value for this class. */
  public static final String XML_ELEMENT_TAG = "applog_gui_output";
  /** Default maximum number of log messages we will keep in the active display. */
  protected static final int DEFAULT_MAX_NUM_MSGS_IN_DISPLAY = 100;
  /** Maximum length of message text we will display. */
  protected static final int MAX_MESSAGE_TEXT_LENGTH = 512;
    
    
  /** Constructor
   *  @param configFile If initialize is called, data from this configuration
   *  file will be used to set up the object.  Also, any future triggering of
   *  initialize() should make use of the same configuration file.
   */
  // threads: safe (called before our thread started)
  public LogMsgGuiOutput(XmlConfigFile configFile) {
    // The text pane stays unset until setTargetTextArea() is called; until then delivered messages
    // are dropped because the document is null.
    super(configFile);
    
    myTextPane = null;
  } // LogMsgGuiOutput constructor.    
    
  
  /** Initializes this object using the given XML DOM element from a configuration
   *  file.  The element has previously been matched to this object's class
   *  and element tag or class name.  Most classes will also have already called
   *  setConfigFile() with a valid configuration file in order to get to the
   *  point of knowing to call this method.
   *  This method may be called more than once with the same or different Elements;
   *  for example if we ever need to do a complete re-initialization of data from
   *  the configuration file.
   *
   *  @throws ConfigurationException  if any needed and required configuration data
   *          is missing or is in some way incorrect.
   */
  // threads: safe (called before our thread started)
  public void initialize(org.w3c.dom.Document doc, Element configElem) 
         throws ConfigurationException {
    XmlConfigFile.validityAndTagCheck(doc, configElem,
                               XML_ELEMENT_TAG, getClass(), "initialize()");
    super.initialize(doc, configElem);
    
    // Runs after the superclass has read the new configuration, so the panel status reflects the
    // updated settings.
    refreshDisplay();  // make sure status gets set correctly.
  } // initialize()
  
  
  /** Return the XML configuration tag value (XML element name) this expects. */
  // threads: safe (called before our thread started)
  public String xmlElementTag() {
    return XML_ELEMENT_TAG;
  } // xmlElementTag()


  /** This component should put itself into the given parent user interface
   *  container.  This component should call setParentUiContainer on itself
   *  from within this method, and should save the parentAssignedId object
   *  for future interactions with its parent.
   *  
   *  @throws ClassCastException if this component cannot use the type of
   *          container passed as a parent for its custom type.
   */
  // threads: EDT only
  public void setParentUiContainer(ParentUiContainerIntf uiParentContainer, Object parentAssignedId) {
    super.setParentUiContainer(uiParentContainer, parentAssignedId);
    // The panel is built on the first call only; later calls still record the new parent in the
    // superclass but reuse the existing panel.
    if (myPanel == null) {
      myPanel = new LogMsgOutputPanel(this);
      myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);
      refreshDisplay();
    }
  } // setParentUiContainer()
  
  
  /** Sets outputs active for this object.  msgTypeEnabled is the same length
   *  as the TYPE_LABELS array in the LogMessage class, and its data tells which
   *  log message types the object should try to write a message for.
   *  Note that this is not guaranteed:  an output type may ignore it or use in
   *  combination with its own internal settings.
   */
  // threads: TS
  public void setMsgTypeFilterOutputs(boolean[] switches, String filter, boolean regularExpression) {
    super.setMsgTypeFilterOutputs(switches, filter, regularExpression);
    
    if (myPanel != null) {
      // myPanel is null until a parent container has been set, so status is only pushed once the
      // panel exists. It shows 2 while any message type is enabled and 1 otherwise.
      if (outputInUse())
        myPanel.setStatus(2, "");
      else
        myPanel.setStatus(1, "");
    }
  } // setMsgTypeFilterOutputs()
  
  
  /** Updates the panel's check boxes and its status from the current settings. */
  // threads: TS
  public void refreshDisplay() {
    if (myPanel != null) {
      myPanel.refreshDisplay();
      myPanel.setStatus(outputInUse() ? 2 : 1, "");
    }
  } // refreshDisplay()
  
  
  /** Removes this output's panel from its parent container. */
  // threads: EDT only
  public void cleanup() {
    if (myPanel != null)
      myPanel.cleanup();
  } // cleanup()
  
  
  // methods required by UiComponentOwner interface
  
  /** Returns a short label to be used for this component when it displays
   *  itself in some sort of user interface environment.  The component name
   *  is NOT an internal id string for the component:  it is a short (i.e., 1..4 words)
   *  label for use as a display name.
   */
  // threads: EDT
  public String getComponentName() {
    return "UI Window";
  } // getComponentName()


  /** Returns a longer description of the component (one or more complete
   *  sentences).
   */
  // threads: EDT
  public String getComponentDescription() {
    return "Log message output to a GUI window";
  } // getComponentDescription()
  
  
  /** Sets the maximum number of log messages that will be displayed at one
   *  time by this GUI window.  Once the specified number has been reached,
   *  older messages will be pushed out of the display as newer messages arrive.
   *  <br>It is an error if <b>maxMsgs</b> isn't greater than 0, but this is
   *  not checked for.
   */
  // threads: EDT only
  public void setMaxNumLogMsgsDisplayed(int maxMsgs) {
    // The new limit takes effect on the next delivered message, which purges any surplus at once.
    myMaxMsgsInDisplay = maxMsgs;
    refreshDisplay();
  } // setMaxNumLogMsgsDisplayed()
  
  
  /** Returns the maximum number of log messages that will be displayed at the
   *  same time in this object's GUI display, 
   */
  // threads: EDT only
  public int maxNumLogMsgsDisplayed() {
    return myMaxMsgsInDisplay;
  } // maxNumLogMsgsDisplayed()
  
  
  /** Sets the text area which will be used for the GUI log display.  This object
   *  will write log messages into the given text area as they arrive:  any other
   *  object changing the text in the text area at the same time will cause
   *  problems, etc.  This method can be called at any time to change the text
   *  area this object writes to.
   */
  // threads: EDT only
  public void setTargetTextArea(JTextPane textArea) {
    myTextPane = textArea;
    
    // Indexes 0 to 6 are filled below, so TYPE_LABELS must have at least seven entries. Every
    // messageType() used in delivery must be a valid index into both arrays.
    myTextAttributes = new MutableAttributeSet[LogMessage.TYPE_LABELS.length];
    myIconAttributes = new MutableAttributeSet[LogMessage.TYPE_LABELS.length];
    // This is the shared default style of the default StyleContext, so the font family change also
    // applies to anything else that uses that style.
    Style defaultText = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
    StyleConstants.setFontFamily(defaultText, "SansSerif");
    // Italic and bold variants are copies, so setting them does not alter the shared default
    // style.
    MutableAttributeSet italicText = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setItalic(italicText, true);
    MutableAttributeSet boldText = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setBold(boldText, true);
    // Per message type, types 2 and 6 are italic, 4 and 5 are bold, and the others are plain. The
    // indexes match the icon sets built below.
    myTextAttributes[0] = defaultText;
    myTextAttributes[1] = defaultText;
    myTextAttributes[2] = italicText;
    myTextAttributes[3] = defaultText;
    myTextAttributes[4] = boldText;
    myTextAttributes[5] = boldText;
    myTextAttributes[6] = italicText;
    
    MutableAttributeSet generalInfoIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    // Each icon set is a copy of the default style with one icon from LogMsgDisplayPanel, chosen
    // by the same type index.
    StyleConstants.setAlignment(generalInfoIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(generalInfoIcon, LogMsgDisplayPanel.getMessageIcon(0));
    myIconAttributes[0] = generalInfoIcon;
    MutableAttributeSet techInfoIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setAlignment(techInfoIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(techInfoIcon, LogMsgDisplayPanel.getMessageIcon(1));
    myIconAttributes[1] = techInfoIcon;
    MutableAttributeSet debugIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setAlignment(debugIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(debugIcon, LogMsgDisplayPanel.getMessageIcon(2));
    myIconAttributes[2] = debugIcon;
    MutableAttributeSet warnIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setAlignment(warnIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(warnIcon, LogMsgDisplayPanel.getMessageIcon(3));
    myIconAttributes[3] = warnIcon;
    MutableAttributeSet errorIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setAlignment(errorIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(errorIcon, LogMsgDisplayPanel.getMessageIcon(4));
    myIconAttributes[4] = errorIcon;
    MutableAttributeSet fatalErrorIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setAlignment(fatalErrorIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(fatalErrorIcon, LogMsgDisplayPanel.getMessageIcon(5));
    myIconAttributes[5] = fatalErrorIcon;
    MutableAttributeSet unknownIcon = 
      (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setAlignment(unknownIcon, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(unknownIcon, LogMsgDisplayPanel.getMessageIcon(6));
    myIconAttributes[6] = unknownIcon;

    // The document is captured once here. Delivery writes to this document and to no other.
    myDocument = myTextPane.getDocument();
    myNumMsgsInDisplay = 0;
    myLineLengths.clear();
  } // setTargetTextArea()
  
  
  ///////////////////////////////////////////////////////////////////////////////
  
  // methods required by the LogMessageClientIntf interface 
  
  // (other log message delivery methods are in superclass)
  
      
  /** Writes a log message into the text pane's document.  The work is done
   *  directly if called from the event dispatch thread, otherwise it is
   *  scheduled to run there.
   */
  // threads: ts
  protected void deliverMessage(LogMessage msg) {
    // Swing documents are changed only on the event dispatch thread. Calls from other threads are
    // queued with invokeLater, which keeps the order of messages from any one thread.
    if (SwingUtilities.isEventDispatchThread()) {
      deliverMessageNotTS(msg);
    }
    else {
      SwingUtilities.invokeLater(new ChangeDocument(msg, this));
    }
  } // deliverMessage()
  
  
  /** Cusom Runnable to put log message into document safely in EDT thread. */
  class ChangeDocument implements Runnable {
    ChangeDocument(LogMessage msg, LogMsgGuiOutput destination) {
      super();
      myMsg = msg;
      myDestination = destination;
    } // ChangeDocument constructor
    
    public void run() {
      // A queued message with a null destination or message is skipped.
      if ( (myDestination != null) && (myMsg != null) )
        myDestination.deliverMessageNotTS(myMsg);
    } // run()
    
    protected LogMessage myMsg = null;
    protected LogMsgGuiOutput myDestination = null;
    
  } // ChangeDocument definition
  
  
  /** Do actual handling for delivering a selected message.  This <b>MUST</b> 
   *  be called assuming it is in the EDT.
   */
  private void deliverMessageNotTS(LogMessage msg) {
    if (myDocument != null) {
      // Uses >=, so the display never holds more than max messages. With max 3, the count goes
      // 1, 2, 3. At 3 the overage is 0 and the loop runs for index 0, removing one message. The
      // new message then brings the count back to 3.
      if (myNumMsgsInDisplay >= myMaxMsgsInDisplay) {
        // purge to make sure room has been made for the new message
        // (if too many messages have somehow been put in the system)
        int overage = myNumMsgsInDisplay - myMaxMsgsInDisplay;
        for (int index = 0; index <= overage; index++) {
          try {
            // myLineLengths holds one length per displayed message, oldest first. Removing that
            // many characters from offset 0 deletes exactly the oldest line, as long as nothing
            // else edits the document.
            int length = ((Integer) myLineLengths.removeFirst()).intValue();
            myDocument.remove(0, length);
            myNumMsgsInDisplay--;
          }
          catch (BadLocationException e) {
            AppLog.instance().errorMsg(null, getClass(), "deliverMessage()", 
                                       "Hit exception deleting rows of messages from text area.  Exception = " + e);
          }
        } // for(index)
      }
      
      // add a new message
      try {
        // write out message, keeping track of its length for later removal
        int initialOffset = myDocument.getLength();
        // The icon is written as a two-space run carrying the icon attribute, ahead of the message
        // text.
        myDocument.insertString(initialOffset, "  ", myIconAttributes[msg.messageType()]);
        myDocument.insertString(myDocument.getLength(), "  " + msg.getTimeSeverity(), myTextAttributes[msg.messageType()]);
        // Text longer than 512 characters is cut to its first 512. It is followed by a marker in
        // the style for type 4.
        if (msg.messageText().length() > MAX_MESSAGE_TEXT_LENGTH) {
          myDocument.insertString(myDocument.getLength(), "  " + msg.messageText().substring(0, MAX_MESSAGE_TEXT_LENGTH), 
                                  myTextAttributes[msg.messageType()]);
          myDocument.insertString(myDocument.getLength(), " ... <TRUNCATED> ", myTextAttributes[4]);          
        }
        else
          myDocument.insertString(myDocument.getLength(), "  " + msg.messageText(), 
                                  myTextAttributes[msg.messageType()]);
        // The source id and function name always use style 2. The trailing newline ends this
        // message's line.
        myDocument.insertString(myDocument.getLength(), "  " + msg.getIdClassFunctionName() + "\n", 
                                myTextAttributes[2]);
        // This is the total length of every piece inserted since initialOffset, icon and newline
        // included. It is what the purge removes later.
        int newLineLength = myDocument.getLength() - initialOffset;
        myLineLengths.add(new Integer(newLineLength));
      }
      catch (BadLocationException e) {
        AppLog.instance().errorMsg(null, getClass(), "deliverMessage()", 
                                   "Hit exception adding rows of messages to text area.  Exception = " + e);
      }
      myNumMsgsInDisplay++;
      
    }

    
  } // deliverMessageNotTS()
  
  
  // data members
  
  /** Text pane, used if we are writing directly to a GUI window. */
  private JTextPane myTextPane = null;
  /** Document associated with our text pane. */
  private Document myDocument = null;
  /** Maximum number of log messages that will be shown in the GUI display. */
  // threads: EDT only
  protected int myMaxMsgsInDisplay = DEFAULT_MAX_NUM_MSGS_IN_DISPLAY;
  /** Number of log messages we have displayed so far. */
  protected int myNumMsgsInDisplay = 0;
  /** Control and display panel which lets user interact with non-GUI output
   *  types as well. */
  protected LogMsgOutputPanel myPanel = null;
  /** List of integer lengths for each log message. */
  private LinkedList myLineLengths = new LinkedList();
  /** Text attributes for each message type we might display. */
  protected MutableAttributeSet[] myTextAttributes = null;
  /** Text attributes for each message icon type we might display. */
  protected MutableAttributeSet[] myIconAttributes = null;

} // LogMsgGuiOutput class.

// end file LogMsgGuiOutput.java
