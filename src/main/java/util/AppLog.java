package util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides features for receiving messages (internal status messages,
 * warnings, errors, etc.) from an application and sending them to one or
 * many outputs such as a log file, standard out, a JFrame GUI panel, etc.
 *
 * Message text can be "injected" into the log by calling one of:
 * infoMsg(),debugMsg(),warnMsg(),errorMsg(),fatalErrorMsg().
 * Any details about message text formatting by such calls can be found in the
 * documentation of those methods.
 *
 * Once text messages are logged using such calls they are queued and a
 * separate thread puts the messages on outputs like stdout, GUI components,
 * log files, etc.
 * Message outputs can be configured with an XML configuration file.
 *
 * Note: this class is used like a singleton through the static instance()
 * method and a hidden constructor.
 */
public class AppLog implements UiComponentOwner {

  /**
   * The shared AppLog object.
   */
  private static AppLog theAppLog = new AppLog();

  /** The instance method, used for singleton access to the object.
    *
    */
  public static AppLog instance() {
    // Returns the instance set last by setInstance(). The initial one is built when the class
    // loads and starts its log thread right away.
    return theAppLog;
  }
  public static void setInstance(AppLog app_log) {
    // The old instance is cleaned up first: its log thread is stopped and its outputers removed.
    // Callers still holding it afterwards have their messages dropped, since logMsg() finds no
    // interested outputer.
    if (null != theAppLog) {
      theAppLog.cleanup();
    }
    theAppLog = app_log;
  }

  /** Static method to prefix a message with the sender's identity and
    * return the resultant string.
    *
    * @param sendersID - the Identifier of the sending object.
    * @param sendersName - a name for the sending object (non-numeric)
    * @param message - the string to format
    * @return the string version of the formatted message.
    */
  public static String formatMessage(Identifier sendersID,
                                     String sendersName,
                                     String message) {
    // Example: an ID whose toString() is "7", name "db" and message "up" give "[7] name=db,up". A
    // null ID prints as "[???]" and a null name as "null". No space follows the comma.
    StringBuilder str_buf = new StringBuilder();


    str_buf.append("[");
    if (sendersID == null) {
      str_buf.append("???");
    } else {
      str_buf.append(sendersID.toString());
    }
    str_buf.append("] ");

    str_buf.append("name=").append(sendersName).append(",");

    str_buf.append(message);

    return str_buf.toString();

  }

  /** Static method to prefix a technical info message with a tech marker
    * and the sender's identity and return the resultant string.
    *
    * @param sendersID - the Identifier of the sending object.
    * @param sendersName - a name for the sending object (non-numeric)
    * @param message - the string to format
    * @return the string version of the formatted message.
    */
  public static String formatTechInfoMessage(Identifier sendersID,
                                     String sendersName,
                                     String message) {
    // Same layout with "[TECH] " in front, e.g. "[TECH] [7] name=db,up".
    StringBuilder str_buf = new StringBuilder();


    str_buf.append("[TECH] ");

    str_buf.append("[");
    if (sendersID == null) {
      str_buf.append("???");
    } else {
      str_buf.append(sendersID.toString());
    }
    str_buf.append("] ");

    str_buf.append("name=").append(sendersName).append(",");

    str_buf.append(message);

    return str_buf.toString();

  }

  /**
   * Construct my message queue thread and then start it.
   */
  protected AppLog() {
    // Each instance owns one log thread, and only cleanup() stops it.
    myMessageThread = new LogThread();
    myMessageThread.setName("AppLogger");
    myMessageThread.start();

    myNoGuiOutputer = false;
    myMsgOutputersList = new LinkedList();
    // An empty array, never null, so the unlocked loops in logMsg() and loggingMessageType() work
    // before any configuration.
    myMsgOutputersArray = new LogMessageOutput[0];
  }

  /**
   * Initialize the applog subsystem for command-line use with a stdout,
   * a stderr and optionally a file outputer.
   *
   * Generally this is only done once but can be performed again to update
   * the configuration of the applog subsystem.
   *
   * @param generalInfoType - true if general info level messages are to go
   * to commandline destinations
   * @param techInfoType - true if tech info messages are to go
   * to commandline destinations
   * @param debugType - true if debug messages are to go
   * to commandline destinations
   * @param warnType - true if warning messages are to go
   * to commandline destinations
   * @param errorType - true if error messages are to go
   * to commandline destinations
   * @param fatalType - true if fatal error messages are to go
   * to commandline destinations
   * @param unknownType - true if unknown message severity will go
   * to commandline destinations
   * @param logfilename - if non-null will be used as log file name for
   * command line file output
   * @throws ConfigurationException - thrown if creation attempt fails.
   */
  public void initializeCommandLineAppLog(boolean generalInfoType,
                                          boolean techInfoType,
                                          boolean debugType,
                                          boolean warnType,
                                          boolean errorType,
                                          boolean fatalType,
                                          boolean unknownType,
                                          String logfilename)
  throws ConfigurationException {

    // make a copy of the existing list so that the old outputers can be
    // cleaned up once the new list replaces the existing one
    myNoGuiOutputer = true;
    // Command-line mode makes setMsgType() split the types between stdout and stderr by outputer
    // tag. Only this method sets the flag, and it stays true through later initializeAppLog()
    // calls. The GUI flag set above also makes later XML reparses skip new GUI outputers.
    myCommandLineLogger = true;
    LinkedList oldOutputersList = null;
    // Snapshot taken under the lock because addMsgOutputObject() and removeMsgOutputObject() may
    // change the list from other threads.
    synchronized (myMsgOutputersList) {
      oldOutputersList = new LinkedList(myMsgOutputersList);
    }
    LinkedList newOutputersList = new LinkedList();

    // Updated before each step so the exception text names the construction that failed.
    String s_action = "construct new outputers for command-line";
    try {
      if (null != logfilename) {
        s_action = "construct new File outputer for command-line";
        LogMsgFileOutput fileOutput = new LogMsgFileOutput(null);
        s_action = "setLogFile on fileOutput";
        fileOutput.setLogFile(logfilename, true);
        newOutputersList.add(fileOutput);
      }
      // Always do stdout and stderr
      s_action = "construct new stdout outputer for command-line";
      // The stdout and stderr outputers are created whether or not a log file name is given.
      LogMsgStdoutOutput stdoutOutput = new LogMsgStdoutOutput(null);
      newOutputersList.add(stdoutOutput);
      s_action = "construct new stderr outputer for command-line";
      LogMsgStderrOutput stderrOutput = new LogMsgStderrOutput(null);
      newOutputersList.add(stderrOutput);

    } catch (Exception e) {
      // Thrown before any list is swapped, so the running outputers stay in place and keep
      // receiving messages. The text names the step that failed.
      throw new ConfigurationException(""+this.getClass()+".initCommandLineAppLog(), "
               + "unable to configure AppLog "
               + s_action
               + "  Exception = "+e);
    }

    // Add our other non-xml specific outputers back in ...
    for (int i = 0; i < myMsgOutputersArray.length; i++) {
      // Outputers tagged NO_XML_CONFIG_ENTRY_REQD have no config entry. They are carried over into
      // the new list and taken off the old one, which keeps them from being cleaned up.
      if (myMsgOutputersArray[i].xmlElementTag().
              equals("NO_XML_CONFIG_ENTRY_REQD")) {
        oldOutputersList.remove(myMsgOutputersArray[i]);
        newOutputersList.add(myMsgOutputersArray[i]);
      }
    }

    // now update all the lists we have created
    synchronized (myMsgOutputersList) {
      // The array mirrors the list and is replaced whole, never modified in place, because
      // logMsg() and loggingMessageType() read it without taking the lock.
      myMsgOutputersList = newOutputersList;
      myMsgOutputersArray = (LogMessageOutput[])myMsgOutputersList.toArray(new LogMessageOutput[0]);

      // now clean up any old existing objects
      Iterator oldIt = oldOutputersList.iterator();
      while (oldIt.hasNext()) {
        LogMessageOutput outputer = (LogMessageOutput)oldIt.next();
        // The display panel is detached from the old GUI outputer before that outputer's cleanup()
        // runs.
        if ((myGuiOutputPanel != null)
            && (outputer.xmlElementTag().equals("applog_gui_output"))) {
          myGuiOutputPanel.setGuiOutputer(null);
        }
        // Cleared so that, when no file outputer remains, currentLogFileName() returns an empty
        // name and writeToFile() does nothing.
        if (outputer.xmlElementTag().equals("applog_file_output")) {
          myLogMsgFileOutputer = null;
        }
        outputer.cleanup();
      }

      Iterator newIt = myMsgOutputersList.iterator();
      while (newIt.hasNext()) {
        LogMessageOutput outputer = (LogMessageOutput)newIt.next();
        // The file outputer reference is refreshed from the new list. If several outputers carry
        // the file tag the last one in the list wins; if none does, the reference stays null.
        if (outputer.xmlElementTag().equals("applog_file_output")) {
          myLogMsgFileOutputer = (LogMsgFileOutput)outputer;
        }
      }

    } // end of sync on outputers list

    // Runs after the swap so the flags land on the new outputers rather than on the ones just
    // cleaned up.
    setMsgType(generalInfoType,
               techInfoType,
               debugType,
               warnType,
               errorType,
               fatalType,
               unknownType);

  } // end of initializeCommandLineAppLog()

  // AppLog.setMsgType() {{{
  /**
   * Set which message types each outputer sends out.  For a command-line
   * log the stdout outputer takes the info, debug and warning types and the
   * stderr outputer the warning, error, fatal and unknown types.
   *
   * Message type indexes: 0 general info, 1 tech info, 2 debug, 3 warning,
   * 4 error, 5 fatal, 6 unknown.
   */
  public void setMsgType(boolean generalInfoType,
                         boolean techInfoType,
                         boolean debugType,
                         boolean warnType,
                         boolean errorType,
                         boolean fatalType,
                         boolean unknownType) {
    synchronized (myMsgOutputersList) {
      for (int index=0; index < myMsgOutputersArray.length; index++) {
        // Outside command-line mode every outputer gets all seven flags. In command-line mode the
        // file outputer gets all seven, stderr only types 3 to 6 and stdout only types 0 to 3. So
        // with warnType true a warning appears on both streams. Other outputers, such as GUI ones,
        // keep their current settings.
        if (!myCommandLineLogger || 
              myMsgOutputersArray[index].xmlElementTag().equals(
              "applog_file_output")) {
          myMsgOutputersArray[index].setMsgTypeOutput(0,
                                               generalInfoType);
          myMsgOutputersArray[index].setMsgTypeOutput(1,
                                               techInfoType);
          myMsgOutputersArray[index].setMsgTypeOutput(2,
                                               debugType);
          myMsgOutputersArray[index].setMsgTypeOutput(3,
                                               warnType);
          myMsgOutputersArray[index].setMsgTypeOutput(4,
                                               errorType);
          myMsgOutputersArray[index].setMsgTypeOutput(5,
                                               fatalType);
          myMsgOutputersArray[index].setMsgTypeOutput(6,
                                               unknownType);
        } else if (myMsgOutputersArray[index].xmlElementTag().equals(
                "applog_stderr_output")) {
          myMsgOutputersArray[index].setMsgTypeOutput(0,
                                               false);
          myMsgOutputersArray[index].setMsgTypeOutput(1,
                                               false);
          myMsgOutputersArray[index].setMsgTypeOutput(2,
                                               false);
          myMsgOutputersArray[index].setMsgTypeOutput(3,
                                               warnType);
          myMsgOutputersArray[index].setMsgTypeOutput(4,
                                               errorType);
          myMsgOutputersArray[index].setMsgTypeOutput(5,
                                               fatalType);
          myMsgOutputersArray[index].setMsgTypeOutput(6,
                                               unknownType);
        } else if (myMsgOutputersArray[index].xmlElementTag().equals(
                "applog_stdout_output")) {
          myMsgOutputersArray[index].setMsgTypeOutput(0,
                                               generalInfoType);
          myMsgOutputersArray[index].setMsgTypeOutput(1,
                                               techInfoType);
          myMsgOutputersArray[index].setMsgTypeOutput(2,
                                               debugType);
          myMsgOutputersArray[index].setMsgTypeOutput(3,
                                               warnType);
          myMsgOutputersArray[index].setMsgTypeOutput(4,
                                               false);
          myMsgOutputersArray[index].setMsgTypeOutput(5,
                                               false);
          myMsgOutputersArray[index].setMsgTypeOutput(6,
                                               false);
        }
      } // end of for each outputer in list
    } // end of sync block

  }
  // }}} AppLog.setMsgType

  // AppLog.initializeAppLog() {{{
  /**
   * Initialize the applog subsystem.
   *
   * The configuration objects that are parsed/read
   * and configured/initialized in this method should be considered
   * read-only.
   *
   * Generally this is only done once but can be performed again to update
   * the configuration of the applog subsystem.
   *
   * @param configPath - the full path name to the configuration file
   * @param bIgnoreGUIOutputConfig - true if any existing configuration
   * for a GUI output should be ignored when this file is reparsed.
   * @throws ConfigurationException - thrown if creation attempt fails.
   */
  public void initializeAppLog(String configPath,
            boolean bIgnoreGUIOutputConfig)
   throws ConfigurationException {
    // The flag persists, so later automatic reparses of the file also skip new GUI outputers.
    myNoGuiOutputer = bIgnoreGUIOutputConfig;
    initializeAppLog(configPath);
  }

  /**
   * Initialize the applog subsystem.
   *
   * The configuration objects that are parsed/read
   * and configured/initialized in this method should be considered
   * read-only.
   *
   * Generally this is only done once but can be performed again to update
   * the configuration of the applog subsystem.
   *
   * @param configPath - the full path name to the configuration file
   * @throws ConfigurationException - thrown if creation attempt fails.
   */
  public void initializeAppLog(String configPath)
  throws ConfigurationException {

    XmlConfigFile configFile = null;
    try {
      // An IOException is rethrown as a ConfigurationException naming the path; the current
      // outputers are not changed.
      configFile = new XmlConfigFile(configPath);
    } catch (IOException e) {
      throw new ConfigurationException(""+this.getClass()+".initAppLog(), "
               + "unable to use the AppLog "
               + "configuration file at \""+configPath+"\".  "
               + "Exception = "+e);
    }
    if (configFile != null) {
      initializeAppLog(configFile);
    } else {
      throw new ConfigurationException(""+this.getClass()+".initAppLog(), "
               + "unable to open/create an AppLog "
               + "configuration file using the path"
               + " \""+configPath+"\".");
    }

  } // end of initializeAppLog(String)
  // }}} AppLog.initializeAppLog(String)

  // AppLog.initializeAppLog() {{{
  /**
   * Initialize the applog subsystem from a parsed xml configuration file.
   *
   * The configuration objects that are parsed/read
   * and configured/initialized in this method should be considered
   * read-only.
   *
   * Generally this is only done once but can be performed again to update
   * the configuration of the applog subsystem.
   *
   * @param configFile - the xml configuration file
   * @throws ConfigurationException - thrown if creation attempt fails.
   */
  public void initializeAppLog(XmlConfigFile configFile)
  throws ConfigurationException {

    // Kept so the log thread can reparse the same file every 30 seconds. The document is checked
    // back in even when initialize() throws.
    myXmlConfigFile = configFile;
    Document doc = myXmlConfigFile.checkOutDocument(true);
    try {
      initialize(doc);
    } finally {
      myXmlConfigFile.checkInDocument(doc);
    }

  } // end of AppLog.initializeAppLog()
  // }}} AppLog.initializeAppLog()

  public void initialize(Document doc) throws ConfigurationException {

    // Each check up to the element scan throws before the outputer lists are touched, so the
    // current configuration stays in effect.
    if (doc == null) {
      throw new ConfigurationException("The AppLog parse of the the configuration file \""+myXmlConfigFile.getConfigFilePath()+"\" failed.  The system could not get an XML DOM Document from the configuration file.  The AppLog configuration will not change.");
    }
    Element rootElem = doc.getDocumentElement();
    // The root element must be named application_log_config.
    if (rootElem == null || !APPLOG_XML_ELEM_ROOT.equals(rootElem.getTagName())) {
      throw new ConfigurationException("The AppLog load of the the configuration file \""+myXmlConfigFile.getConfigFilePath()+"\" could not find the required root Element called: "+APPLOG_XML_ELEM_ROOT);
    }

    Element listNode;
    // A null return aborts before any outputer changes.
    listNode = myXmlConfigFile.findOrCreateChildElement(doc,
                                                  rootElem,
                                                  APPLOG_XML_ELEM_OUTPUT_LIST);
    if (listNode == null) {
      throw new ConfigurationException("The AppLog load of the the configuration file \""+myXmlConfigFile.getConfigFilePath()+"\" could not find or create a "+APPLOG_XML_ELEM_OUTPUT_LIST+" node.");
    }
    // make a copy of the existing list so that outputers already created for
    // the same xml tag can be reused and the rest cleaned up afterwards
    LinkedList oldOutputersList = null;
    synchronized (myMsgOutputersList) {
      oldOutputersList = new LinkedList(myMsgOutputersList);
    }
    LinkedList newOutputersList = new LinkedList();
    Element[] childElems = XmlConfigFile.getAllChildElements(listNode);
    // Only a null result aborts. A zero-length array passes: no outputers are built, and every
    // XML-configured outputer is cleaned up below. Only the NO_XML_CONFIG_ENTRY_REQD ones are
    // left.
    if (childElems == null) {
      throw new ConfigurationException("AppLog.initialize(), The AppLog load of the the configuration file \""+myXmlConfigFile.getConfigFilePath()+"\" did not find any Elements under the \""+APPLOG_XML_ELEM_OUTPUT_LIST+"\" node.  There must be at least one output path.  The configuration will not be applied.");
    }
    for (int outpInd = 0; outpInd < childElems.length; outpInd++) {
      Element outputerElem = childElems[outpInd];
      LogMessageOutput outObj = null;
      // Existing outputers are matched by element name, so a reparse reinitializes the same object
      // instead of replacing it. The first outputer with that tag is the one found.
      outObj = findLogMsgOutputer(outputerElem);
      // if the outputer wasn't already created then create an outputer obj
      // and add it to the new list.  If the outputer was created then
      // remove it from the old outputers list to prevent cleanup of it.
      if (outObj == null) {
        // skip GUI outputs when they are to be ignored
        if (myNoGuiOutputer && outputerElem.getNodeName().equals("applog_gui_output")) {
          continue;
        }
        // A null result means no outputer could be made for this tag; that case is reported below.
        outObj = LogMsgOutputBase.createOutputer(myXmlConfigFile, outputerElem);
        // Connects a newly created GUI outputer to the display panel when the UI has already been
        // built.
        if ((myGuiOutputPanel != null)
            && (outObj != null)
            && (outObj.xmlElementTag().equals("applog_gui_output"))) {
          myGuiOutputPanel.setGuiOutputer((LogMsgGuiOutput)outObj);
        }
      } else {
        // Taken off the old list so the cleanup pass below leaves it alone.
        oldOutputersList.remove(outObj);
        // A kept outputer works on the configuration file object used from now on.
        if (outObj instanceof LogMsgOutputBase) {
          ((LogMsgOutputBase)outObj).myXmlConfigFile = myXmlConfigFile;
        }
      }
      if (outObj != null) {
        try {
          // A ConfigurationException here logs an error and leaves this outputer out of the new
          // list. The remaining elements are still processed.
          outObj.initialize(doc, outputerElem);
          newOutputersList.add(outObj);
          // if the container is already initialized, then add the new outputer
          // to the configuration panel.
          if (myOutputsPanel != null) {
            // Outputers created after setParentUiContainer() would otherwise never appear in the
            // configuration panel.
            outObj.setParentUiContainer(myOutputsPanel, outObj);
          }
        } catch (ConfigurationException ex) {
          // Reported through the singleton's queue. The message reaches whichever outputers are
          // installed when the log thread disperses it.
          AppLog.instance().errorMsg(null,
                           this.getClass(),
                           "initialize()",
                           "Unable to create a log message outputer of type "
                             + outObj.getClass()
                             + " due to a configuration problem.  Exception = "
                             + ex);
        }
      } else {
        AppLog.instance().errorMsg(null,
                       this.getClass(),
                       "initialize()",
                       "Unable to create a log message outputer for the "
                       + "XML Element tag \""
                       + outputerElem.getNodeName()
                       + "\".  Please check file "
                       + myXmlConfigFile.getConfigFilePath()
                       + " for configuration errors.");
      }
    } // end of for each output entry in the config file

    // Add our other non-xml specific outputers back in ...
    for (int i = 0; i < myMsgOutputersArray.length; i++) {
      // Same carry-over as in initializeCommandLineAppLog(): outputers without a config entry
      // survive every reparse.
      if (myMsgOutputersArray[i].xmlElementTag().
              equals("NO_XML_CONFIG_ENTRY_REQD")) {
        oldOutputersList.remove(myMsgOutputersArray[i]);
        newOutputersList.add(myMsgOutputersArray[i]);
      }
    }
    // now update all the lists we have created
    synchronized (myMsgOutputersList) {
      // Same swap as in initializeCommandLineAppLog(). The array is rebuilt from the new list
      // before anything is cleaned up.
      myMsgOutputersList = newOutputersList;
      myMsgOutputersArray = (LogMessageOutput[])myMsgOutputersList.toArray(new LogMessageOutput[0]);

      // now clean up any old existing objects
      Iterator oldIt = oldOutputersList.iterator();
      while (oldIt.hasNext()) {
        LogMessageOutput outputer = (LogMessageOutput)oldIt.next();
        if ((myGuiOutputPanel != null)
            && (outputer.xmlElementTag().equals("applog_gui_output"))) {
          myGuiOutputPanel.setGuiOutputer(null);
        }
        if (outputer.xmlElementTag().equals("applog_file_output")) {
          myLogMsgFileOutputer = null;
        }
        outputer.cleanup();
      }

      Iterator newIt = myMsgOutputersList.iterator();
      while (newIt.hasNext()) {
        LogMessageOutput outputer = (LogMessageOutput)newIt.next();
        if (outputer.xmlElementTag().equals("applog_file_output")) {
          myLogMsgFileOutputer = (LogMsgFileOutput)outputer;
        }
      }

    } // end of sync on outputers list

  } // end of AppLog.initialize()

  // AppLog.findLogMsgOutputer() {{{
  /**
   * Returns a reference to the identified message outputer object that sends
   * out messages to an application log.
   *
   * @param xmlTag - the xml tag associated with the outputer instance
   *
   */
  public LogMessageOutput findLogMsgOutputer(String xmlTag) {
    LogMessageOutput retVal = null;

    synchronized (myMsgOutputersList) {

      // The first outputer whose tag matches is returned; null when none does.
      for (int index=0; index < myMsgOutputersArray.length; index++) {
        if (myMsgOutputersArray[index].xmlElementTag().equals(xmlTag)) {
          retVal = myMsgOutputersArray[index];
          break;
        }
      }

    } // end of sync block

    return retVal;


  }
  // }}} AppLog.findLogMsgOutputer()

  // AppLog.findLogMsgOutputer() {{{
  /**
   * Returns a reference to the identified message outputer object that sends
   * out messages to an application log.
   *
   * @param configNode - the Element node that should have provided an
   * xml tag associated with the outputer instance.  The tag should be found
   * on this Element by using the Node.getNodeName() method.
   *
   */
  public LogMessageOutput findLogMsgOutputer(Node configNode) {
    LogMessageOutput retVal = null;
    // configNode must not be null; its node name is the tag looked up.
    String xmlTag = configNode.getNodeName();
    retVal = findLogMsgOutputer(xmlTag);

    return retVal;

  }
  // }}} AppLog.findLogMsgOutputer()

  // AppLog.XXXMsg() methods used to send stuff to the message logging system {{{

  // AppLog.xxxxxInfoMsg() {{{
  /**
   * Outputs an informational message.
   * Obsolete method name.
   *
   * @param infoMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void infoMsg(String infoMessage) {
    // Same as generalInfoMsg(String).
    generalInfoMsg(infoMessage);
  }

  /**
   * Outputs an informational message.
   *
   * @param infoMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void generalInfoMsg(String infoMessage) {
    generalInfoMsg(infoMessage, null);
  }

  /**
   * Outputs a technical information message.
   *
   * @param infoMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void techInfoMsg(String infoMessage) {
    techInfoMsg(infoMessage, null);
  }

  /**
   * Outputs a debugging message.
   *
   * @param debugMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void debugMsg(String debugMessage) {
    debugMsg(debugMessage, null);
  }

  /**
   * Outputs a warning message.
   *
   * @param warnMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void warnMsg(String warnMessage) {
    warnMsg(warnMessage, null);
  }

  /**
   * Outputs an error message.
   *
   * @param errorMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void errorMsg(String errorMessage) {
    errorMsg(errorMessage, null);
  }

  /**
   * Outputs an fatal error message.
   *
   * @param fatalErrorMessage - a message object that will be output to registered
   * LogMessage objects
   */
  public void fatalErrorMsg(String fatalErrorMessage) {
    fatalErrorMsg(fatalErrorMessage, null);
  }
  // }}} basic xxxMsg() methods

  // AppLog.xxxxxInfoMsg() {{{
  /**
   * Outputs an informational message.
   *
   * @param infoMessage - a message object that will be output to registered
   * LogMessage objects
   * @param e - the exception to report in the message.  
   */
  public void generalInfoMsg(String infoMessage, Exception e) {
    // Type 0 is general info, with no sender fields. The Date is taken here, so the timestamp is
    // the call time, not the time the log thread writes it.
    logMsg(new LogMessage(0,
                          null,
                          null,
                          null,
                          infoMessage,
                          new Date(),
                          e));
    
  }

  /**
   * Outputs a technical info message.
   *
   * @param infoMessage - a message object that will be output to registered
   * LogMessage objects
   * @param e - the exception to report in the message.  
   */
  public void techInfoMsg(String infoMessage, Exception e) {
    logMsg(new LogMessage(1,
                          null,
                          null,
                          null,
                          infoMessage,
                          new Date(),
                          e));
    
  }

  /**
   * Outputs a debugging message.
   *
   * @param debugMessage - a message object that will be output to registered
   * LogMessage objects
   * @param e - the exception to report in the message.  
   */
  public void debugMsg(String debugMessage, Exception e) {
    logMsg(new LogMessage(2,
                          null,
                          null,
                          null,
                          debugMessage,
                          new Date(),
                          e));

  }

  /**
   * Outputs a warning message.
   *
   * @param warnMessage - a message object that will be output to registered
   * LogMessage objects
   * @param e - the exception to report in the message.  
   */
  public void warnMsg(String warnMessage, Exception e) {
    logMsg(new LogMessage(3,
                          null,
                          null,
                          null,
                          warnMessage,
                          new Date(),
                          e));

  }

  /**
   * Outputs an error message.
   *
   * @param errorMessage - a message object that will be output to registered
   * LogMessage objects
   * @param e - the exception to report in the message.  
   */
  public void errorMsg(String errorMessage, Exception e) {
    logMsg(new LogMessage(4,
                          null,
                          null,
                          null,
                          errorMessage,
                          new Date(),
                          e));

  }

  /**
   * Outputs a fatal error message.
   *
   * @param fatalErrorMessage - a message object that will be output to registered
   * LogMessage objects
   * @param e - the exception to report in the message.  
   */
  public void fatalErrorMsg(String fatalErrorMessage, Exception e) {
    // Unlike the five-argument fatalErrorMsg(), this does not pause. The caller goes on while the
    // log thread may call System.exit(1).
    logMsg(new LogMessage(5,
                          null,
                          null,
                          null,
                          fatalErrorMessage,
                          new Date(),
                          e));

  }
  // }}} full xxxMsg(String) methods

  // AppLog.xxxxxInfoMsg() {{{
  /**
   * "Outputs" an informational message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in its message type.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param infoMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void infoMsg(Identifier sendersID,
                      Class sendersClass,
                      String sendersName,
                      String infoMessage) {
    // Same as generalInfoMsg() with these sender fields.
    generalInfoMsg(sendersID, sendersClass, sendersName, infoMessage);
  }

  /**
   * "Outputs" an informational message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in general info messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param infoMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void generalInfoMsg(Identifier sendersID,
                             Class sendersClass,
                             String sendersName,
                             String infoMessage) {
    generalInfoMsg(sendersID, sendersClass, sendersName, infoMessage, null);
  }

  /**
   * "Outputs" a technical info message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in tech info messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param infoMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void techInfoMsg(Identifier sendersID,
                          Class sendersClass,
                          String sendersName,
                          String infoMessage) {
    techInfoMsg(sendersID, sendersClass, sendersName, infoMessage, null);
  }

  /**
   * "Outputs" a debugging message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in debugging messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param debugMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void debugMsg(Identifier sendersID,
                       Class sendersClass,
                       String sendersName,
                       String debugMessage) {
    debugMsg(sendersID, sendersClass, sendersName, debugMessage, null);
  }

  /**
   * "Outputs" a warning message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in warning messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param warnMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void warnMsg(Identifier sendersID,
                      Class sendersClass,
                      String sendersName,
                      String warnMessage) {
    warnMsg(sendersID, sendersClass, sendersName, warnMessage, null);
  }

  /**
   * "Outputs" an error message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on the outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in error messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param errorMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void errorMsg(Identifier sendersID,
                       Class sendersClass,
                       String sendersName,
                       String errorMessage) {
    errorMsg(sendersID, sendersClass, sendersName, errorMessage, null);
  }

  /**
   * This is a logging a message and a stack trace as a separate exception
   * corresponding to the stack trace passed in.  The type of message will
   * be errorMsg.
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param errorMessage - the message string to log
   * @param stack - the stack trace to append to the message text.
   */
  public void printStackTrace(Identifier sendersID,
                       Class sendersClass,
                       String sendersName,
                       String errorMessage,
                       StackTraceElement[] stack) {
    // A null message is treated as empty. Example: message "boom" with two frames gives "boom ***
    // <frame 1> *** <frame 2> *** ".
    if (errorMessage == null) {
      errorMessage = "";
    }
    StringBuffer sb = new StringBuffer(errorMessage);
    if (stack != null && stack.length > 0) {
      sb.append(" *** ");
      for (int i=0; i < stack.length; i++) {
        sb.append(stack[i].toString());
        sb.append(" *** ");
      }
    }
    // Logged as an error (type 4) with no exception attached; the frames exist only in the text.
    logMsg(new LogMessage(4,
                          sendersID,
                          sendersClass,
                          sendersName,
                          sb.toString(),
                          new Date()));
  }

  /**
   * "Outputs" a fatal error message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in fatal error messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param fatalErrorMessage - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void fatalErrorMsg(Identifier sendersID,
                            Class sendersClass,
                            String sendersName,
                            String fatalErrorMessage) {
    fatalErrorMsg(sendersID, sendersClass, sendersName, fatalErrorMessage, null);
  }

  /**
   * "Outputs" an informational message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in general info messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param infoMessage - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void generalInfoMsg(Identifier sendersID,
                             Class sendersClass,
                             String sendersName,
                             String infoMessage,
                             Exception e) {
    logMsg(new LogMessage(0,
                          sendersID,
                          sendersClass,
                          sendersName,
                          infoMessage,
                          new Date(),
                          e));
  }

  /**
   * "Outputs" a technical info message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in tech info messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param infoMessage - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void techInfoMsg(Identifier sendersID,
                          Class sendersClass,
                          String sendersName,
                          String infoMessage,
                          Exception e) {
    logMsg(new LogMessage(1,
                          sendersID,
                          sendersClass,
                          sendersName,
                          infoMessage,
                          new Date(),
                          e));
  }

  /**
   * "Outputs" a debugging message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in debugging messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param debugMessage - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void debugMsg(Identifier sendersID,
                       Class sendersClass,
                       String sendersName,
                       String debugMessage,
                       Exception e) {
    logMsg(new LogMessage(2,
                          sendersID,
                          sendersClass,
                          sendersName,
                          debugMessage,
                          new Date(),
                          e));
  }

  /**
   * "Outputs" a warning message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in warning messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param warnMessage - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void warnMsg(Identifier sendersID,
                      Class sendersClass,
                      String sendersName,
                      String warnMessage,
                      Exception e) {
    logMsg(new LogMessage(3,
                          sendersID,
                          sendersClass,
                          sendersName,
                          warnMessage,
                          new Date(),
                          e));
  }

  /**
   * "Outputs" an error message by putting it on the internal
   * messages queue.
   * The message may be put on the queue (placed on the outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in error messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param errorMessage - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void errorMsg(Identifier sendersID,
                       Class sendersClass,
                       String sendersName,
                       String errorMessage,
                       Exception e) {
    logMsg(new LogMessage(4,
                          sendersID,
                          sendersClass,
                          sendersName,
                          errorMessage,
                          new Date(),
                          e));
  }

  /**
   * "Outputs" an fatal error message by putting it on the internal
   * messages queue and then pauses for 30 seconds so the log thread can
   * output it; dispersing a fatal message exits the application.
   * The message may be put on the queue (placed on the outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in fatal error messages.
   *
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param fatalErrorMessage - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void fatalErrorMsg(Identifier sendersID,
                            Class sendersClass,
                            String sendersName,
                            String fatalErrorMessage,
                            Exception e) {
    logMsg(new LogMessage(5,
                          sendersID,
                          sendersClass,
                          sendersName,
                          fatalErrorMessage,
                          new Date(),
                          e));

    // Blocks the caller for up to 30000 ms so the log thread can take the message off the queue.
    // Dispersing a type 5 message calls System.exit(1), which normally ends this wait. If no
    // outputer accepts fatal messages, logMsg() drops the message and the caller returns after the
    // full 30 seconds. An interrupt ends the wait early and is swallowed.
    try {
      Thread.sleep(30000);
    } catch (InterruptedException ie) {
    }

  }
  // }}} detailed xxxxMsg methods

  /** way to turn on/off the native application logger.
    * @param bOn - if to set the native logger up or not
    * @return results indicator, true if worked, false otherwise
    */
  public boolean setNativeAppLogging(boolean bOn)
  {
    boolean retval = false;
    // Turning on when a native logger already exists changes nothing and returns true. A new
    // logger that reports it is not initialized is discarded and false is returned, so a later
    // call can try again.
    if (bOn) { 
      if (null == myNativeAppLogger) {
        myNativeAppLogger = new NativeAppLog();
        myNativeAppLogger.setName("NativeAppLogger");

        retval = myNativeAppLogger.IsInitialized();
        if (retval) {
          myNativeAppLogger.start();
        } else {
          myNativeAppLogger = null;
        }
      } else {
        retval = true;
      }
    } else {
      // Turning off always returns true, also when no native logger was running.
      if (null != myNativeAppLogger) {
        if (!(myNativeAppLogger.IsShutdown())) {
          myNativeAppLogger.cleanupForRemoval();
        }
        myNativeAppLogger = null;
      }
      retval = true;
    }
    return retval;
  }

  /**
   * "Outputs" a message by putting it on the internal messages queue.
   * The message will be put on the queue (placed on the outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in
   * messages of the given type.
   *
   * @param msgType - the message type constant
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param message - the message string to log
   * @param e - the exception to report in the message.  
   * @see #logMsg(LogMessage)
   */
  public void logMsg(int msgType,
                     Identifier sendersID,
                     Class sendersClass,
                     String sendersName,
                     String message,
                     Exception e) {
    // msgType uses the numbering of setMsgType(): 0 general info through 6 unknown. The exception
    // may be null.
    logMsg(new LogMessage(msgType,
                          sendersID,
                          sendersClass,
                          sendersName,
                          message,
                          new Date(),
                          e));
  }

  /**
   * "Outputs" a message by putting it on the internal messages queue.
   * The message may be put on the queue (placed on the outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in
   * messages of the given type.
   *
   * @param msgType - the message type constant
   * @param sendersID - the Identifier of the sending object.
   * @param sendersClass - the Class of the object that created/detected the message
   * @param sendersName - a name for the sending object (non-numeric)
   * @param message - the message string to log
   * @see #logMsg(LogMessage)
   */
  public void logMsg(int msgType,
                     Identifier sendersID,
                     Class sendersClass,
                     String sendersName,
                     String message) {
    logMsg(msgType,sendersID,sendersClass,sendersName,message,null);
  }

  /**
   * "Outputs" a message by putting it on the internal messages queue.
   * The message may be put on the queue (placed on the outputer(s))
   * if one of the registered
   * Outputers has expressed an interest in
   * messages of its type.
   *
   * @param msg - the message to log
   * @see #logMsg(int,Identifier,Class,String,String)
   */
  public void logMsg(LogMessage msg) {
    // quick test to avoid synchronization when we can to speed things up
    boolean outputerInterest = false;
    // Only the array reference is read here, without the lock. Writers always install a new array
    // instead of changing the old one, so this loop sees one consistent set. A message that no
    // outputer wants is dropped here and never queued. The stdout fallback in disperseMessage() is
    // therefore reached only when outputers disappear between queuing and dispersal.
    LogMessageOutput[] localOutArray = myMsgOutputersArray;
    for (int index=0; index < localOutArray.length; index++) {
      if (localOutArray[index].msgTypeOutput(msg.messageType())) {
        outputerInterest = true;
        break;
      }
    }
    if (outputerInterest) {
      myMessageThread.outputMessage(msg);
    }
  }

  /**
   * Lets callers check before building a costly message. It uses the same unlocked read as
   * logMsg().
   */
  public boolean loggingMessageType(int messageType) {
    // quick test to avoid synchronization when we can to speed things up
    boolean retval = false;
    LogMessageOutput[] localOutArray = myMsgOutputersArray;
    for (int index=0; index < localOutArray.length; index++) {
      if (localOutArray[index].msgTypeOutput(messageType)) {
        retval = true;
        break;
      }
    }
    return retval;
  }

  // }}} AppLog.XXXMsg()

  // AppLog.reparseConfigFile() {{{
  protected void reparseConfigFile() {

    if (myXmlConfigFile != null) {
      // parse the configuration file
      Document newDoc = null;
      try {
        // A failed read only logs a warning. The current outputers stay in place, and the next
        // attempt comes at the following poll.
        newDoc = myXmlConfigFile.parseFile(false);
      } catch (IOException ex) {
        // Called on the log thread, so this warning is queued and dispersed by the same thread on
        // a later pass.
        AppLog.instance().warnMsg(null,
                         this.getClass(),
                         "reparseConfigFile()",
                         "Reload of configuration file \""
                           + myXmlConfigFile.getConfigFilePath()
                           + "\" threw an exception.  Another reload "
                           + "of the file will be tried in "
                           + LogThread.REPARSE_CONFIG_POLL_MILLIS
                           + " milliseconds.  Exception = "
                           + ex);
        return;
      } // end of catch()

      // A null document skips reconfiguration for this poll.
      if (newDoc != null) {

        try {
          // A failed initialize() is logged as an error and does not stop the thread. The document
          // is still checked back in below.
          initialize(newDoc);
        } catch (ConfigurationException confEx) {
          AppLog.instance().errorMsg(null,
                           this.getClass(),
                           "reparseConfigFile()",
                           "Reload of configuration file \""
                             + myXmlConfigFile.getConfigFilePath()
                             + "\" threw an exception.  Another reload "
                             + "of the file will be tried in "
                             + LogThread.REPARSE_CONFIG_POLL_MILLIS
                             + " milliseconds.  Exception = "
                             + confEx);
        }
        myXmlConfigFile.checkInDocument(newDoc);
      }

    } // end of if the myXmlFile is valid

  } // end of AppLog.reparseConfigFile()
  // }}} AppLog.reparseConfigFile()

  private void disperseMessage(LogMessage msg) {
    int msgType = msg.messageType();
    // Types at or above the number of type labels are neither output nor able to trigger the exit.
    // The thread's active time is still updated below.
    if (msgType < LogMessage.TYPE_LABELS.length) {
      synchronized (myMsgOutputersList) {
        // Each outputer receives every message and applies its own type filter. With no outputers
        // at all, anything but debug (type 2) goes straight to stdout.
        if (myMsgOutputersArray.length > 0) {
          for (int index=0; index < myMsgOutputersArray.length; index++) {
            try {
              myMsgOutputersArray[index].outputMessage(msg);
            } catch (RuntimeException e) {
              // a failing outputer neither ends the log thread nor keeps the message from the rest
            }
          }
        } else if (msgType != 2) {
          // no outputers, print anything but debug messages to stdout
          System.out.print(msg);
        }
      } // end of synchronization on msg outputers

      // a fatal message ends the application
      if (msgType == 5) {
        // Runs after every outputer was handed the message and after the lock is released.
        System.exit(1);
      }

    } // end of if msgType is a valid type

    // Marks the log thread as alive after every message it processes.
    ThreadInfoRepository.instance().updateActiveTime();

  } // end of AppLog.disperseMessage()

  /**
   * Methods useful for working with various messages in the log.
   *
   * @return the name of the current log file, empty if there is no file
   * output.
   */
  public String currentLogFileName() {
    String retVal = "";
    // Read once into a local because reconfiguration can replace or clear the field on another
    // thread.
    LogMsgFileOutput fileOut = myLogMsgFileOutputer;
    if (fileOut != null) {
      retVal = fileOut.logFileName();
    }
    return retVal;
  }

  /**
   * Write a message directly to the file output.
   *
   * @param msg - the LogMessage object to write. The
   * LogMessage passed as an argument.
   */
  public void writeToFile(LogMessage msg) {
    // Writes on the caller's thread, bypassing the queue and the type filters. Does nothing
    // without a file outputer.
    LogMsgFileOutput fileOut = myLogMsgFileOutputer;
    if (fileOut != null) {
      fileOut.writeToFile(msg);
    }
  }

  /**
   * Method gets the array of messages from the log file using options
   * such as message type, etc.
   *
   * @param msgTypes - an array of int's that point to the various message
   * types of interest.
   * @param startTime - the start time for the slice of time to get messages
   * from.
   * @param endTime - the end time for the slice of time to get messages.
   * @return a LogMessage array, empty when there is no log file.
   */
  public synchronized LogMessage[] getMsgsFromLogFile(int msgTypes[],
                                                      Date startTime,
                                                      Date endTime) {
    LinkedList found = new LinkedList();
    String fileName = currentLogFileName();
    if (fileName != null && fileName.length() > 0) {
      try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
        String line;
        while ((line = reader.readLine()) != null) {
          LogMessage msg = null;
          try {
            msg = LogMessage.parseMessage(line);
          } catch (Exception e) {
            // not a message line (stack trace or continued text), skipped
          }
          if (msg != null && msg.messageTime() != null
              && !msg.messageTime().before(startTime) && !msg.messageTime().after(endTime)) {
            for (int i = 0; i < msgTypes.length; i++) {
              if (msgTypes[i] == msg.messageType()) {
                found.add(msg);
                break;
              }
            }
          }
        }
      } catch (IOException e) {
        System.err.println("ERROR: AppLog.getMsgsFromLogFile() could not read \"" + fileName + "\": " + e);
      }
    }
    return (LogMessage[])found.toArray(new LogMessage[0]);
  }

  /**
   * @param msgOutput - a LogMessageOutput object that will be output to for
   * every AppLog message that is produced.
   */
  public void addMsgOutputObject(LogMessageOutput msgOutput) {
    // A null outputer is ignored. Adding the same object twice puts it in the list twice, so it
    // receives each message twice.
    if (msgOutput != null) {

      synchronized (myMsgOutputersList) {
        myMsgOutputersList.add(msgOutput);
        myMsgOutputersArray = (LogMessageOutput[])myMsgOutputersList.toArray(new LogMessageOutput[0]);
      }

      // Registered with the configuration panel only once the UI exists; setParentUiContainer()
      // registers the earlier ones.
      if (myOutputsPanel != null) {
        msgOutput.setParentUiContainer(myOutputsPanel, msgOutput);
      }

    } // end of if the msgOutput is not null
  } // end of AppLog.addMsgOutputObject()

  /**
   * @param msgOutput - a LogMessageOutput object that will be output to for
   * every AppLog message that is produced.
   * @return - the outputer object that was removed if any, null otherwise.
   * the outputer's cleanup() method has been called and a UI's that are
   * using it should be turned off or made insensitive, etc. so that bad
   * things won't happen due to references we are not aware of.
   */
  public LogMessageOutput removeMsgOutputObject(LogMessageOutput msgOutput) {
    LogMessageOutput retVal = null;
    if (msgOutput != null) {

      synchronized (myMsgOutputersList) {
        // Only the first matching entry is removed, and its cleanup() runs while the lock is held.
        // Null is returned when it was not in the list.
        if (myMsgOutputersList.remove(msgOutput)) {
          retVal = msgOutput;
          retVal.cleanup();
          myMsgOutputersArray = new LogMessageOutput[0];
          if (myMsgOutputersList.size() > 0) {
            myMsgOutputersArray = (LogMessageOutput[])myMsgOutputersList.toArray(new LogMessageOutput[0]);
          }
        }
      }

    } // end of if the msgOutput is not null

    return retVal;

  } // end of AppLog.removeMsgOutputObject()

  // {{{ AppLog.setParentUiContainer()
  /**
   * initially set up or add/remove this object to some parent UI container
   * which will be represented in the user interface.
   * @param uiParentContainer - the new parent ui container which this is going to
   * be added to, null if this is going to be removed from its previous parent.
   * @param parentAssignedId - the id passed on when adding the panels.
   */
  public void setParentUiContainer(ParentUiContainerIntf uiParentContainer,
                                   Object parentAssignedId) {
    myUiParent = uiParentContainer;
    myParentAssignedId = parentAssignedId;

    // The panels are built on the first call only. Later calls just record the new parent and id.
    if (myPanel == null) {
      AppLogPanel panel = new AppLogPanel(this);
      panel.addSelfToParentContainer(myUiParent,
                                     myParentAssignedId,
                                     this);
      // give the panel to the message outputs
      myGuiOutputPanel = new LogMsgDisplayPanel(this);
      myGuiOutputPanel.addSelfToParentContainer(panel,
                                           myParentAssignedId,
                                           "Output",
                                           "Log Message output");
      myOutputsPanel = new LogMsgOutputsPanel(this);
      myOutputsPanel.addSelfToParentContainer(panel,
                                         myParentAssignedId,
                                         "Configure",
                                         "Configure the Application Log");
      // Outputers that existed before the UI was built are registered now, and a GUI outputer
      // among them is linked to the display panel.
      synchronized (myMsgOutputersList) {
        for (int index=0; index < myMsgOutputersArray.length; index++) {
          myMsgOutputersArray[index].setParentUiContainer(myOutputsPanel,
                                                          myMsgOutputersArray[index]);
          if (myMsgOutputersArray[index].xmlElementTag().equals("applog_gui_output")) {
            myGuiOutputPanel.setGuiOutputer((LogMsgGuiOutput)myMsgOutputersArray[index]);
          }
        }
      }
      // Assigned last, so the guard above stays open until all panels are built.
      myPanel = panel;
    }

  }
  // }}} AppLog.setParentUiContainer()

  public String getComponentName() {
    return "AppLog";
  }

  public String getComponentDescription() {
    return "Application status message log";
  }

  public void cleanup() {

    // The native logger is stopped first, independently of the queue thread.
    if ((null != myNativeAppLogger) && 
      !(myNativeAppLogger.IsShutdown())) {
      myNativeAppLogger.cleanupForRemoval();
    }
    // Order matters here. The flag stops the loop, the interrupt cuts short its current sleep, and
    // the join lets it drain the queue while the outputers still exist. Outputers are removed only
    // after the thread exits or after 5000 ms, whichever comes first.
    myMessageThread.shutdown();
    myMessageThread.interrupt();
    try {
      myMessageThread.join(MAX_LOG_THREAD_DEATH_WAIT_MILLIS);
    } catch (InterruptedException e) {
      System.out.println("Wait for LogThread to exit hit exception = "+e);
    }

    LogMessageOutput outputer = null;
    synchronized (myMsgOutputersList) {
      // removeMsgOutputObject() takes the same lock again, which a Java monitor allows for the
      // thread that holds it. Each pass removes and cleans up the head until the list is empty.
      while (myMsgOutputersList.size() > 0
             && (outputer = (LogMessageOutput)myMsgOutputersList.getFirst()) != null) {
        removeMsgOutputObject(outputer);
      } // end of while list has more
    }

  } // end of cleanup()

  @Override
  public void finalize() {
    cleanup();
  }

  /**
   * Each message constructed gets placed on the internal message queue.
   * This class is the actual thread that handles the messages on the queue.
   */
  private class LogThread extends Thread {

    /**
     * One message is handled per loop pass. With an empty queue the thread wakes every 100 ms.
     * With a backlog it waits 5 ms between messages, so 1000 queued messages take at least about 5
     * seconds to go out.
     */
    private static final long LOG_THREAD_NORMAL_POLL_SLEEP_MILLIS = 100L;
    private static final long LOG_THREAD_HURRIED_POLL_SLEEP_MILLIS = 5L;
    /**
     * The configuration file is reread every 30000 ms. The same value is quoted as the retry delay
     * in reparseConfigFile().
     */
    private static final long REPARSE_CONFIG_POLL_MILLIS = 30000L;

    private LogThread() {
      myQueue = new LinkedList();
      myDoShutdown = false;
    } // end of LogThread()

    /**
     * @param msg - the message to output to the message queue
     */
    private synchronized void outputMessage(LogMessage msg) {
      // Called from any thread. It synchronizes on this thread object, as does the removal in
      // disperseMessages().
      myQueue.add(msg);
    } // end of outputMessage()

    private void shutdown() {
      myDoShutdown = true;
    } // end of shutdown()

    // LogThread.disperseMessages() {{{
    /**
     * @return - true if there are more messages on the queue
     */
    private boolean disperseMessages() {
      boolean retVal = false;
      LogMessage msg = null;

      // The lock covers only the queue. The message is dispersed outside it so producers calling
      // outputMessage() are not blocked while outputers write.
      synchronized (this) {
        if (myQueue.size() > 0) {
          msg = (LogMessage)myQueue.removeFirst();
        }
        // keep track of if there are more messages on the queue here so
        // that we can do one less sync check against the queue
        retVal = myQueue.size() > 0;
      }

      if (msg != null) {
        disperseMessage(msg);
      }
      return retVal;

    } // end of disperseMessages()
    // }}} LogThread.disperseMessages()

    // LogThread.run() {{{
    @Override
    public void run() {
      try {
        myLastConfigReparse = (new Date()).getTime();
        // Registered under "AppLog", which differs from the Java thread name "AppLogger" set in
        // the constructor.
        ThreadInfoRepository.instance().registerThread(Thread.currentThread(),
                                                   APPLOG_INTERNAL_THREAD_NAME,
                                                   false);
        // An interrupt only shortens the current sleep; the loop stops only once shutdown() sets
        // the flag.
        while (!myDoShutdown) {
          ThreadInfoRepository.instance().updateActiveTime();
          boolean thereIsMore = disperseMessages();
          long sleepMillis = LOG_THREAD_NORMAL_POLL_SLEEP_MILLIS;
          if (thereIsMore) {
            sleepMillis = LOG_THREAD_HURRIED_POLL_SLEEP_MILLIS;
          }
          try {
            Thread.sleep(sleepMillis);
          } catch (InterruptedException e) {
            // doesn't matter, the messages may come fast and furious
          }
          
          long currTime = (new Date()).getTime();
          // The reparse runs on this thread after each sleep, so a slow reload delays message
          // output for as long as it takes.
          if ((currTime - myLastConfigReparse) > REPARSE_CONFIG_POLL_MILLIS) {
            myLastConfigReparse = currTime;
            try {
              reparseConfigFile();
            } catch (RuntimeException e) {
              // the current outputers stay, and the next reparse comes at the following poll
            }
          }
        }
        // After shutdown the remaining queue is drained with no sleep between messages, so
        // everything queued before cleanup() still reaches the outputers.
        while (disperseMessages()) {
        }
        ThreadInfoRepository.instance().unregisterThread(Thread.currentThread());
      } catch (Exception e) {
        // the thread ends quietly on any internal exception
      }
    } // end of run()
    // }}} LogThread.run()

    private LinkedList myQueue = null;
    private boolean myDoShutdown = false;
    private long myLastConfigReparse = 0;
  } // end of LogThread

  /**
   * The thread that empties the internal message queue.
   */
  private LogThread myMessageThread = null;

  private XmlConfigFile myXmlConfigFile = null;

  /**
   * When true, newly configured GUI outputers are skipped during XML configuration.
   */
  private boolean myNoGuiOutputer = false;
  /**
   * Also the lock object guarding both the list and the array.
   */
  private LinkedList myMsgOutputersList = null;
  /**
   * Copy of the list read without the lock, rebuilt whenever the list changes.
   */
  private LogMessageOutput[] myMsgOutputersArray = null;
  /**
   * The file outputer of the current configuration, or null.
   */
  private LogMsgFileOutput myLogMsgFileOutputer = null;
  private boolean myCommandLineLogger = false;

  /** ------------------------- Begin User Interface Stuff -------------------*/
  protected ParentUiContainerIntf myUiParent = null;
  protected Object myParentAssignedId = null;

  protected AppLogPanel myPanel = null;
  protected LogMsgDisplayPanel myGuiOutputPanel = null;
  protected LogMsgOutputsPanel myOutputsPanel = null;

  // handle to the native logger object, if turned on
  protected NativeAppLog myNativeAppLogger  = null;

  // how long cleanup() waits for the LogThread to exit
  private static final long MAX_LOG_THREAD_DEATH_WAIT_MILLIS = 5000;

  /**
   * Name under which the log thread registers with ThreadInfoRepository.
   */
  public final static String APPLOG_INTERNAL_THREAD_NAME = "AppLog";

  /**
   * Required name of the configuration root element.
   */
  protected final static String APPLOG_XML_ELEM_ROOT = "application_log_config";
  /**
   * Element whose child elements each describe one outputer, identified by tag name.
   */
  protected final static String APPLOG_XML_ELEM_OUTPUT_LIST = "applog_output_list";
}
