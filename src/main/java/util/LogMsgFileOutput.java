package util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//=====================================================================================================================

/**
* This class implements the 'output control' for logging messages to a local file.
* <p>
*
* It allows enabling the output of the log messages for specific message types into
* a file.
* <p>
* You can also specify the prefix to use for the names of the log file.
* <p>
* In addition it allows specifying a directory into which the log file will be stored.
*
*/
public class LogMsgFileOutput extends LogMsgOutputBase
	implements UiComponentOwner
{
  /**
   * This is the configuration element under which the sub-elements are found or created.
   */
  public static final String XML_ELEMENT_TAG = "applog_file_output";

	//=================================================================================================================
	//=================================================================================================================
	// Instance fields, initializers, etc.
	//=================================================================================================================
	//=================================================================================================================

	// Various components of the name of the log file
	//..........

	// The default log file name prefix
	protected static final String DEFAULT_LOGFILE_PREFIX = "LogFile-";
  // The default path to the log file's working directory
	protected static final String DEFAULT_LOGFILE_PATH = ".";

  // Limit how big the current log file can get before it is renamed.
  // When it hits this limit, the current log file is renamed to a file with a
  // time suffix and a new log file is opened.
  private long myLogFileByteLimit = Integer.MAX_VALUE;
  protected static final String XML_ELEM_LOG_FILE_BYTE_LIMIT = "log_file_byte_limit";
	/**
	 * This matches the field's initial value, so an absent config element leaves the limit at
	 * Integer.MAX_VALUE bytes.
	 */
	public static final int DEFAULT_LOG_FILE_BYTE_LIMIT = Integer.MAX_VALUE;

	// Keep track of how many bytes have been written to the log file.
	// Used to determine when to generate a new log file.
	private long myBytesWrittenToLog = 0;
	// The log file name formatter.
	private FileNameInfo myFileNameInfo = null;
	// The current log file name w/ entire path
	private String myLogFile = null;
	// The output stream to send info to log file
	private FileOutputStream myFileOutput = null;

	// The Thread running within this object which is responsible for
	// checking for various file maintenance tasks.
	//
	// Note that this is associated with the object in case
	// more than one object using log files is instantiated within the
	// JVM.  Since if singletons are used, then only one can be created,
	// having the Thread in this instance allows multiple 'file category
	// loggers' to work in harmony within the same JVM.
	private LogMsgFileOutFileThread myFileThread = null;

	// The number of days to keep old log files.
  // Values read from the configuration outside of 1..1000 are replaced by the default.
	protected int myDaysToKeepOldFiles = DEFAULT_DAYS_TO_KEEP_OLD_FILES;
  protected static final String XML_ELEM_DAYS_TO_KEEP_OLD_FILES = "days_to_keep_old_files";
	public static final int DEFAULT_DAYS_TO_KEEP_OLD_FILES = 30;

  // For the following : When you write to the Document, use these add/modify with text if
  // not there/is there.  When you read from the Document, use find or null means not there.
  // The location of the file name info elements in the configuration file
  private Element myFileNameNode = null;

  // The days to keep old files setting
  private Element myDaysToKeepOldFilesNode = null;

  // The renamed log file threshold
  private Element myLogFileByteLimitNode = null;

  // The Panel tracking the base log level information
  protected LogMsgOutputPanel myBasePanel = null;
  // The UI component which tracks the file output levels and file name settings
  protected LogMsgFileOutPanel myPanel = null;

	//=================================================================================================================
	//=================================================================================================================
	// Constructors
	//=================================================================================================================
	//=================================================================================================================

  public LogMsgFileOutput(XmlConfigFile configFile) {
    super(configFile);
    // The thread is only created here. initialize() starts it once the configuration has been
    // read.
    myFileThread = new LogMsgFileOutFileThread(this);
  }

	//=================================================================================================================
	//=================================================================================================================
	// Methods
	//=================================================================================================================
	//=================================================================================================================

  /**
   * Return the value of the logFileByteLimit state variable.
   *
   * @return an int containing the number of bytes used as the rename threshold.
   */
  public int logFileByteLimit() {
    // The stored limit only ever comes from an int (the field initializer, the setter or the
    // integer config value), so this cast returns it unchanged.
    return (int) myLogFileByteLimit;
  }

  /**
   * Change the logFileByteLimit state variable.
   * <p>
   * Sets a threshold after which the current log file is renamed and a new log file opened.
   *
   * @param value the threshold value to use(bytes)
   * @see #DEFAULT_LOG_FILE_BYTE_LIMIT
   */
  public void setLogFileByteLimit(int value) {
    if (myLogFileByteLimit != value) {
      AppLog.instance().techInfoMsg(
                null,
                getClass(), "setLogFileByteLimit()",
                "Changed Rename Log file limit from \"" + myLogFileByteLimit + "\" to " +
                "\"" + value + "\".");
      // ~0L has every bit set, so the AND keeps the sign-extended int unchanged. A limit of zero
      // or below therefore makes every write in writeToFile() trigger a rename.
      myLogFileByteLimit = value & ~0L;
      if (myXmlConfigFile != null) {
        // A checked-out document is checked in below whether or not the element could be found or
        // written.
        Document doc = myXmlConfigFile.checkOutDocument(true);
        // The node was not found during initialize(), so it is created under the first
        // applog_file_output element and cached for later calls.
        if (myLogFileByteLimitNode == null) {
          NodeList matchList = doc.getElementsByTagName(XML_ELEMENT_TAG);
          if (matchList.getLength() == 0) {
            AppLog.instance().errorMsg(
                      null,
                      getClass(), "setLogFileByteLimit()",
                      "Unable to modify configuration file document since the parent element \"" +
                      XML_ELEMENT_TAG + "\" can't be found.  This is an odd problem...");
          } else {
            myLogFileByteLimitNode = doc.createElement(XML_ELEM_LOG_FILE_BYTE_LIMIT);
            matchList.item(0).appendChild(myLogFileByteLimitNode);  // OK, attach it now
          }
        }
        if (myLogFileByteLimitNode != null) {
          // This writes the file immediately, unlike updateDocumentFromContents(), which only
          // edits the Document.
          String errorStr = myXmlConfigFile.modifyElementAndWriteFile(doc, myLogFileByteLimitNode, String.valueOf(myLogFileByteLimit));
          if (errorStr != null) {
            AppLog.instance().errorMsg(
                      null,
                      getClass(), "setLogFileByteLimit()",
                      errorStr);
          }
        }
        myXmlConfigFile.checkInDocument(doc);
      }
      refreshDisplay();
    }
  }

  /**
   * Initialize the state of this instance from the Document/Element given
   *
   * @param doc
   * @param configElem
   */
  @Override
  public void initialize(Document doc, Element configElem)
          throws ConfigurationException {
    // Make sure we got passed the right kind of tag...
    XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG, getClass(), "initialize()");
    // Initialize the parent class
    super.initialize(doc, configElem);
    // Find all of the sub-elements, first look for the node which
    // contains the actual data, if necessary add the entire sub-tree
    myFileNameNode = myXmlConfigFile.findOrCreateChildElement(doc, configElem, "file_info");
    // These two elements are optional and are not created here. A null node means the current
    // value is kept and no config write is made.
    myDaysToKeepOldFilesNode = XmlConfigFile.findFirstChildElement(configElem, XML_ELEM_DAYS_TO_KEEP_OLD_FILES);
    myLogFileByteLimitNode = XmlConfigFile.findFirstChildElement(configElem, XML_ELEM_LOG_FILE_BYTE_LIMIT);

    // Now have all of the necessary info, pass on to component objects to initialize
    if (myFileNameInfo == null) {
      // The first initialize() creates the FileNameInfo. Later calls reinitialize the same object
      // so that existing references to it stay valid.
      myFileNameInfo = new FileNameInfo(myXmlConfigFile, doc, myFileNameNode);
    } else {
      myFileNameInfo.myConfigFile = myXmlConfigFile;
      myFileNameInfo.initialize(doc, myFileNameNode);
    }
    if (myLogFileByteLimitNode != null) {
      Integer byteLimit = XmlConfigFile.getFirstTextForElementAsInteger(myLogFileByteLimitNode);
      // The element is present but has no integer text. The current limit is written back so the
      // file holds a usable value.
      if (byteLimit == null) {
        AppLog.instance().warnMsg(
                  null,
                  getClass(), "initialize()",
                  "The configuration element \"" + XML_ELEMENT_TAG + "\" does not contain the required sub-element.  " +
                  "Please check that the configuration file " + myXmlConfigFile.getConfigFilePath() +
                  " has an Element entry and " +
                  "data for: " + XML_ELEM_LOG_FILE_BYTE_LIMIT + ".  " +
                  "Using the current value of: " + myLogFileByteLimit);
        String errorStr = myXmlConfigFile.modifyElementAndWriteFile(doc, myLogFileByteLimitNode, String.valueOf(myLogFileByteLimit));
        if (errorStr != null) {
          AppLog.instance().errorMsg(
                    null,
                    getClass(), "setLogFileByteLimit()",
                    errorStr);
        }
      } else {
        // The same mask as in setLogFileByteLimit(). A negative configured value is kept as it
        // stands and is not range-checked, unlike days_to_keep_old_files.
        myLogFileByteLimit = byteLimit.intValue() & ~0L;
      }
    }
    if (myDaysToKeepOldFilesNode != null) {
      Integer daysToKeep = XmlConfigFile.getFirstTextForElementAsInteger(myDaysToKeepOldFilesNode);
      if (daysToKeep == null) {
        AppLog.instance().warnMsg(
                  null,
                  getClass(), "initialize()",
                  "The configuration element \"" + XML_ELEMENT_TAG + "\" does not contain the required sub-element.  " +
                  "Please check that the configuration file " + myXmlConfigFile.getConfigFilePath() +
                  " has an Element entry and " +
                  "data for: " + XML_ELEM_DAYS_TO_KEEP_OLD_FILES + ".  " +
                  "Using the current value of: " + myDaysToKeepOldFiles);
        // The default is written back here, not the field. Before the first successful read the
        // field holds that default.
        String errorStr = myXmlConfigFile.modifyElementAndWriteFile(doc, myDaysToKeepOldFilesNode, String.valueOf(DEFAULT_DAYS_TO_KEEP_OLD_FILES));
        if (errorStr != null) {
          AppLog.instance().errorMsg(
                    null,
                    getClass(), "setDaysToKeepOldFiles()",
                    errorStr);
        }
      } else {
        myDaysToKeepOldFiles = daysToKeep;
        // Only 1..1000 is accepted. For example, 0 or 1001 becomes 30, and the corrected value is
        // written back to the file.
        if ((myDaysToKeepOldFiles < 1) || (myDaysToKeepOldFiles > 1000)) {
          myDaysToKeepOldFiles = DEFAULT_DAYS_TO_KEEP_OLD_FILES;
          String errorStr = myXmlConfigFile.modifyElementAndWriteFile(doc, myDaysToKeepOldFilesNode, String.valueOf(myDaysToKeepOldFiles));
          if (errorStr != null) {
            AppLog.instance().errorMsg(
                    null,
                    getClass(), "setDaysToKeepOldFiles()",
                    errorStr);
          }
        }
      }
    }
    AppLog.instance().debugMsg(
            null,
            getClass(), "initialize()",
            "Parsed AppLog configuration file and found" +
            " LogFilePrefix = " + myFileNameInfo.fileNamePrefix() +
            " LogFilePath = " + myFileNameInfo.fileDirectory() +
            " days to keep old files = " + myDaysToKeepOldFiles + ".");
    try {
      // The day's file is opened here, not only on the file thread, so the first messages are kept.
      setLogFile(getFilePath(new Date()), true);
    } catch (IOException ioe) {
      AppLog.instance().errorMsg(null, getClass(), "initialize()",
                                 "Creation of the log file hit a problem.  Exception = " + ioe);
    }
    // isAlive() guards against starting the thread again when initialize() runs more than once.
    if (!myFileThread.isAlive()) {
      myFileThread.start();  // Start the thread only when we are initialized
    }
    refreshDisplay();
  }

  /**
   * Update the Document object passed in(doc) so that it contains
   * the entire configuration necessary for the fields/object this
   * document is associated with.
   * <p>
   * Note : This method should add all of the Elements which represent
   * the configuration object this Document is associated with.
   *
   * @param configFile       the XmlConfigFile instance for this object
   * @param doc              the Document object to be updated
   * @param rootElem       the Element instance to which sub-elements are to be attached
   *
   */
  public void updateDocumentFromContents(XmlConfigFile configFile, Document doc, Element rootElem) {
    myXmlConfigFile = configFile;
    if ((myXmlConfigFile != null) && (doc != null) && (rootElem != null)) {
      try {
        // Nodes already held from initialize() or from an earlier call are reused. Only missing
        // ones are appended to rootElem.
        if (myLogFileByteLimitNode == null) {
          myLogFileByteLimitNode = doc.createElement(XML_ELEM_LOG_FILE_BYTE_LIMIT);
          rootElem.appendChild(myLogFileByteLimitNode);
        }
        if (myLogFileByteLimitNode != null) {
          // modifyElementText() only changes the Document. Writing the file is left to the caller.
          String errorStr = XmlConfigFile.modifyElementText(doc, myLogFileByteLimitNode, String.valueOf(myLogFileByteLimit));
          if (errorStr != null) {
            AppLog.instance().errorMsg(
                      null,
                      getClass(), "updateDocumentFromContents()",
                      errorStr);
          }
        }
        if (myDaysToKeepOldFilesNode == null) {
          myDaysToKeepOldFilesNode = doc.createElement(XML_ELEM_DAYS_TO_KEEP_OLD_FILES);
          rootElem.appendChild(myDaysToKeepOldFilesNode);
        }
        if (myDaysToKeepOldFilesNode != null) {
          String errorStr = XmlConfigFile.modifyElementText(doc, myDaysToKeepOldFilesNode, String.valueOf(myDaysToKeepOldFiles));
          if (errorStr != null) {
            AppLog.instance().errorMsg(
                      null,
                      getClass(), "updateDocumentFromContents()",
                      errorStr);
          }
        }
      } catch (DOMException ex) {
        AppLog.instance().errorMsg(
                null,
                getClass(), "updateDocumentFromContents()",
                "Unable to add this name info object to the XML Document.  " +
                "An exception occurred when adding the NameInfoBase Element nodes.  " +
                "Exception = " + ex);
      }
    } else {
      AppLog.instance().errorMsg(
              null,
              getClass(), "updateDocumentFromContents()",
              "Unable to add this name object to the XML Document.  A piece of required information was missing.  " +
              "Configuration file = \"" + myXmlConfigFile + "\", Document = " + doc + ", rootElem = " + rootElem + ".");
    }
  }

  /**
   * Change the daysToKeepOldFiles state variable.
   * <p>
   * Indicates how many days to keep old log files.
   *
   * @param value the days to use, values outside of 1..1000 are ignored
   * @see #DEFAULT_DAYS_TO_KEEP_OLD_FILES
   */
  public void setDaysToKeepOldFiles(int value) {
    if (myDaysToKeepOldFiles != value) {
      // Values outside 1..1000 leave the setting unchanged without any log message.
      if ((value >= 1) && (value <= 1000)) {
        AppLog.instance().techInfoMsg(
                  null,
                  getClass(), "setDaysToKeepOldFiles()",
                  "Delete old files days changed from \"" + myDaysToKeepOldFiles + "\" to " +
                  "\"" + value + "\".");
        myDaysToKeepOldFiles = value;
        if (myXmlConfigFile != null) {
          Document doc = myXmlConfigFile.checkOutDocument(true);
          if (myDaysToKeepOldFilesNode == null) {
            NodeList matchList = doc.getElementsByTagName(XML_ELEMENT_TAG);
            if (matchList.getLength() == 0) {
              AppLog.instance().errorMsg(
                      null,
                      getClass(), "setDaysToKeepOldFiles()",
                      "Unable to modify configuration file document since the parent element \"" +
                      XML_ELEMENT_TAG + "\" can't be found.  This is an odd problem...");
            } else {
              myDaysToKeepOldFilesNode = doc.createElement(XML_ELEM_DAYS_TO_KEEP_OLD_FILES);
              matchList.item(0).appendChild(myDaysToKeepOldFilesNode);  // OK, attach it now
            }
          }
          if (myDaysToKeepOldFilesNode != null) {
            String errorStr = myXmlConfigFile.modifyElementAndWriteFile(doc, myDaysToKeepOldFilesNode, String.valueOf(myDaysToKeepOldFiles));
            if (errorStr != null) {
              AppLog.instance().errorMsg(
                      null,
                      getClass(), "setDaysToKeepOldFiles()",
                      errorStr);
            }
          }
          myXmlConfigFile.checkInDocument(doc);
        }
        refreshDisplay();
      }
    }
  }

  /**
   * Return the value of the daysToKeepOldFiles state variable.
   *
   * @return an int containing the number of days old before files are deleted
   * @see #setDaysToKeepOldFiles(int) 
   */
  public int daysToKeepOldFiles() {
    return myDaysToKeepOldFiles;
  }

  /**
   * Return the tag to use when selected Elements will be added to the
   * Document in order to describe the configuration/state of a Object.
   *
   * @return a String containing the tag to use
   */
  public String xmlElementTag() {
    return XML_ELEMENT_TAG;
  }

  /**
   * Extend the base class implementation to include adding the state elements to the
   * parent container - the first time this method is called.
   * @param uiParentContainer the container
   * @param parentAssignedId the Object used to identify the parent container
   */
  @Override
  public void setParentUiContainer(ParentUiContainerIntf uiParentContainer, Object parentAssignedId) {
    super.setParentUiContainer(uiParentContainer, parentAssignedId);
    // The panels are built only on the first call, so later calls just pass the parent on to the
    // base class.
    if (myPanel == null) {
      myPanel = new LogMsgFileOutPanel(LogMsgFileOutput.this);
      myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, LogMsgFileOutput.this);
      // Create and attach the panel to track the base log levels
      myBasePanel = new LogMsgOutputPanel(LogMsgFileOutput.this);
      // The base-level panel is nested inside myPanel rather than added to the outer parent.
      myBasePanel.addSelfToParentContainer(myPanel, myParentAssignedId, "Msg outputs", "Base");
      refreshDisplay();
    }
  }

  /**
   * Return a user suitable name for this component.
   *
   * @return a String containing the name
   */
  @Override
  public String getComponentName() {
    return "File";
  }

  /**
   * Return a user suitable description for this component.
   *
   * @return a String containing the info
   */
  @Override
  public String getComponentDescription() {
    return "Log message output to a file";
  }

  /**
   * Set the message types to output via this method.
   * <p>
   * This method extends the parent class to add updating this method's
   * settings panel.
   *
   * @param switches an array containing the message types to be output, false means ignore, true means output.
   *                 If null, then will use default values.
   */
  @Override
  public void setMsgTypeFilterOutputs(boolean[] switches, String filter, boolean regularExpression) {
    super.setMsgTypeFilterOutputs(switches, filter, regularExpression);
    if (myBasePanel != null) {
      // Status 0 marks the output as in use and status 1 marks it as unused.
      if (outputInUse()) {
        myBasePanel.setStatus(0, "");
      } else {
        myBasePanel.setStatus(1, "");
      }
    }
  }

  /**
   * Update the UI component(s) associated with this object.
   */
  @Override
  public void refreshDisplay() {
    if (myPanel != null) {
      myPanel.refreshDisplay();
    }
    if (myBasePanel != null) {
      myBasePanel.refreshDisplay();
    }
  }

  /**
   * Method to deliver the given message to this message's output
   * destination.
   * <p>
   * Although it could be called directly, it is intended for the
   * logging thread to do it.
   *
   * @param msg the LogMessage object to be delivered
   */
  @Override
  protected void deliverMessage(LogMessage msg) {
    writeToFile(msg);
  }

  /** Accessor to get the logFile name with the full path
   */
  public String logFileName() {
    // Returns null when no file is open, either after closeLogFile() or after a failed open.
    return myLogFile;
  }

  /** Accessor to get the current formatted log file name with the full path
   * @param date the Date object used to format the file name
   */
  public String getFileName(Date date) {
    // myFileNameInfo is set only in initialize(). This and the other file-name accessors need
    // initialize() to have run first.
    return myFileNameInfo.fileName(date);
  }

  /** Accessor to get the current formatted log file path(directory)
   * @param date the Date object used to format the file path
   */
  public String getFilePath(Date date) {
    return myFileNameInfo.filePath(date);
  }

  /** Accessor to change the file name prefix
   */
  public void setFileNamePrefix(String value) {
    // A null value compares unequal and is passed to FileNameInfo. The prefix change is not
    // written to the configuration file here.
    if (!myFileNameInfo.fileNamePrefix().equals(value)) {
      AppLog.instance().techInfoMsg(
                  null,
                  getClass(), "setFileNamePrefix()",
                  "Changing log file prefix from \"" + myFileNameInfo.fileNamePrefix() + "\" to " +
                  "\"" + value + "\".");
      myFileNameInfo.setFileNamePrefix(value);
      refreshDisplay();
    }
  }

  /** Accessor to get the file name prefix
   */
  public String fileNamePrefix() {
    return myFileNameInfo.fileNamePrefix();
  }

  /** Accessor to change the file name suffix
   */
  public void setFileNameSuffix(String value) {
    if (!myFileNameInfo.fileNameSuffix().equals(value)) {
      AppLog.instance().techInfoMsg(
                  null,
                  getClass(), "setFileNameSuffix()",
                  "Changing log file suffix from \"" + myFileNameInfo.fileNameSuffix() + "\" to " +
                  "\"" + value + "\".");
      myFileNameInfo.setFileNameSuffix(value);
      refreshDisplay();
    }
  }

  /** Accessor to get the file name suffix
   */
  public String fileNameSuffix() {
    return myFileNameInfo.fileNameSuffix();
  }

  /** Accessor to get the current logFile directory
   */
  public String logFileDirectory() {
    return myFileNameInfo.fileDirectory();
  }

  /** Accessor to change the logFile directory
   * @param directory the new directory to use for the log file if it exists
   */
  public void setLogFileDirectory(String directory) {
    if (!myFileNameInfo.fileDirectory().equals(directory)) {
      AppLog.instance().techInfoMsg(
                null,
                getClass(), "setLogFileDirectory()",
                "Changing log file directory from \"" + myFileNameInfo.fileDirectory() + "\" to " +
                "\"" + directory + "\".");
      File dir = new File(directory);
      // Only an existing directory is accepted. Otherwise the setting is left as it is and an
      // error is logged.
      if (dir.isDirectory()) {
        myFileNameInfo.setFileDirectory(directory);
      } else {
        AppLog.instance().errorMsg(
                  null,
                  getClass(), "setLogFileDirectory()",
                  "Can't set the log file output directory to \"" + directory + "\".  " +
                  "Path does not describe a directory.");
      }
      // The display is refreshed even after a rejected path so the panel shows the unchanged
      // directory again.
      refreshDisplay();
    }
  }

  /** Accessor to get the current logFile date format pattern.
   *
   * @see java.text.SimpleDateFormat
   */
  public String logFileNameDateFormatPattern() {
    return myFileNameInfo.dateFormatPattern();
  }

  /** Accessor to get the current logFile format name type
   *
   * @see FileNameInfo
   */
  public String logFileNameFormatType() {
    return myFileNameInfo.formatTypeName();
  }

  /** Accessor to get the current logFile date format days offset.
   */
  public int logFileDatedNameDaysOffset() {
    return myFileNameInfo.datedNameDaysOffset();
  }

  /** Accessor to get the current logFile timezone
   */
  public TimeZone logFileNameTimezone() {
    return myFileNameInfo.timezone();
  }

  /**
   * Method to request a check whether a new log file should be created.
   * <p>
   * Wakes up the file maintenance thread, which does the actual check.
   *
   * @see #writeToFile(LogMessage)
   */
  public void checkCreateNewFile() {
    // The interrupt is the signal that wakes the file thread to do its check. Nothing here waits
    // for that check to finish.
    myFileThread.interrupt();
  }

  //-------------------

  /** Method to write the contents of the LogMessage instance to the given
   * log file stream.
   */
  public synchronized void writeToFile(LogMessage msg) {
    // Messages are written only while both a file name and a stream are held. After a failed open
    // or a close they are dropped with a warning on stderr.
    if ((myLogFile != null) &&
        (myFileOutput != null)) {
      try {
        // writeToStream() returns the byte count, which feeds the size limit. A failed write adds
        // nothing to the count.
        myBytesWrittenToLog += msg.writeToStream(myFileOutput);
      }
      catch (IOException e) {
        System.err.println("ERROR: AppLog.writeToFile() couldn't write to the log file.");
              // TODO put a LogMessage into the LogSocket?
      }
      // The check runs after the write, so a file can pass the limit by up to one message before
      // it is renamed.
      if (myLogFileByteLimit <= myBytesWrittenToLog) {
        renameLogFile();
      }
    }
    else {
      System.err.println("WARNING: AppLog.writeToFile() invoked when no file is open for writing.");
              // TODO put a LogMessage into the LogSocket?
    }
  }

  /** Method to rename the current log file (because it has gotten too large)
   * and open a new one under the current name.
   */
  public synchronized void renameLogFile() {
    Date tNOW = new Date();
    SimpleDateFormat tTimeFormatter = new SimpleDateFormat("kkmmssSSS");
    // closeLogFile() sets myLogFile to null, so the name must be saved before the close.
    String currentLogFilename = myLogFile;
    // The suffix is the time of day only: kk is the hour 1..24, then minutes, seconds and
    // milliseconds. For example, 13:05:07.042 gives "<name>.130507042", and just after midnight
    // the hour reads 24.
    String renamedLogFilename = myLogFile + "." + tTimeFormatter.format(tNOW);
    // The stream is closed, with its closing banner, before the rename so the file is no longer
    // held open while it is renamed.
    closeLogFile();
    File currentFile = new File(currentLogFilename);
    File renamedFile = new File(renamedLogFilename);
    currentFile.renameTo(renamedFile);
    currentFile = null;
    renamedFile = null;
    try {
      // myLogFile is null after the close, so setLogFile() sees a different path and opens a fresh
      // file under the original name.
      setLogFile(currentLogFilename, true);  // Continue appending to the new file
    }
    catch (IOException ioe) {
      AppLog.instance().errorMsg(null,
                                  this.getClass(), "renameLogFile()",
                                  "Creation of the new log file after rename hit a problem.  Exception = " + ioe);
    }
  }

  /** Method to change the current log file name
   */
  public synchronized void setLogFile(String logFilePath, boolean append) throws IOException,
    FileNotFoundException
  {
    // With append false the file is always reopened. With append true it is reopened only for a
    // non-null path that differs from the current one, so a null path or the same path does
    // nothing. A null path with append false reaches new File(null), which throws
    // NullPointerException.
    if (!append || ((logFilePath != null) && !logFilePath.equals(myLogFile))) {
      closeLogFile();
      myLogFile = logFilePath;
      // Refigure how many bytes have already been written to the file (if it exists)
      File tmpFile = new File(myLogFile);
      // The count is taken from the file length before the stream opens, so in append mode the
      // limit covers the file's earlier contents too. File.length() gives 0 for a file that does
      // not exist.
      myBytesWrittenToLog = tmpFile.length();
      tmpFile = null;
      try {
        String newline = XmlConfigFile.newline();
        myFileOutput = new FileOutputStream(myLogFile, append);
        DataOutputStream dataOut = new DataOutputStream(myFileOutput);
        // writeBytes() writes only the low byte of each char. Closing the wrapper would also close
        // myFileOutput, so it is left open.
        dataOut.writeBytes(new String(newline +
                                    "## ++++++++ Opening Log on " + LogMessage.formatTime(new Date()) +
                                    " v(" + HG_Version.TheBuildVersion + ") +++++++++++++++++++" +
                                    newline + newline));
      }
      catch (FileNotFoundException e) {
        // Both fields are reset so that writeToFile() treats the log as not open. Other
        // IOExceptions from the banner write propagate with the stream still assigned.
        myLogFile = null;
        myFileOutput = null;
        throw e;
      }
    }
  }

  /** Method to close the current log file
   */
  public synchronized void closeLogFile() {
    if ((myLogFile != null) &&
             (myFileOutput != null)) {
      try {
        String newline = XmlConfigFile.newline();
        DataOutputStream dataOut = new DataOutputStream(myFileOutput);
        dataOut.writeBytes(new String(newline +
                                    "## -------- Closing Log on " + LogMessage.formatTime(new Date()) +
                                    " v(" + HG_Version.TheBuildVersion + ") -------------------" +
                                    newline));
        myFileOutput.close();
      }
      catch (IOException e) {
        System.err.println("ERROR: AppLog.closeLogFile() couldn't close the log file.");
        try {
          myFileOutput.close();
        }
        catch (IOException ce) {
          // Nothing more can be done with the stream here.
        }
        // TODO put a LogMessage into the LogSocket?
      }
    }
    // Both fields are cleared even when the close failed, so a later call does not try to close
    // the same stream again.
    myLogFile = null;
    myFileOutput = null;
  }

  /**
   * Method to release any system resources held by this output class:
   * closes the log file, shuts down the file maintenance thread and
   * cleans up the UI panels.
   */
  @Override
  public void cleanup() {
    // The file is closed first so its closing banner is written before the thread is shut down.
    closeLogFile();
    myFileThread.shutdown();
    if (myPanel != null) {
      myPanel.cleanup();
    }
    if (myBasePanel != null) {
      myBasePanel.cleanup();
    }
  }

}
