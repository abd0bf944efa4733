package util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Abstract base class for a general-purpose application log output
 * endpoint, defining the interface that's used for all log output
 * endpoint classes.  This class contains static methods used to
 * create an instance of a derived class from a config file
 * structure, and serves as the base class for all the different endpoint
 * objects.
 **/
public abstract class LogMsgOutputBase implements LogMessageOutput,
                                            UiComponentOwner {
  public static final String XML_MSG_TYPES_LIST_TAG =
    "message_types_list";
  public static final String XML_REGEXP_FILTER_TAG =
    "regular_expression_output_filter";
  public static final String XML_SUBSTRING_FILTER_TAG =
    "substring_output_filter";
  public static final String XML_FILTER_ATTR =
    "filter_string";

  /** completes object initialization, by setting up the config file
    * object and setting myMsgTypesToOutput field to no output
    * for all message types.
    * @param configFile Holds the reference to the config file to
    *                   read in and write out configuration
    *                   settings from.
    **/
  public LogMsgOutputBase( XmlConfigFile configFile ) {
    // With a null config file the type-to-tag table stays null, and every type switch keeps the
    // all-false default from its field initializer.
    if( configFile != null ) {
      myXmlConfigFile = configFile;
      setAllMembers( myMsgTypesToOutput, false );
      // Index i names the XML tag for message type i. Both reading and writing the config file go
      // through this table, so the order must match the LogMessage type indices. Renaming a tag
      // means existing files no longer turn that type on. Seven slots are filled, so TYPE_LABELS
      // needs at least seven entries.
      myXmlMsgTypeFlags = new String[LogMessage.TYPE_LABELS.length];
      myXmlMsgTypeFlags[0] =
        "general_info_message";
      myXmlMsgTypeFlags[1] =
        "tech_info_message";
      myXmlMsgTypeFlags[2] =
        "debug_message";
      myXmlMsgTypeFlags[3] =
        "warning_message";
      myXmlMsgTypeFlags[4] =
        "error_message";
      myXmlMsgTypeFlags[5] =
        "fatal_error_message";
      myXmlMsgTypeFlags[6] =
        "unknown_message";
    }
  }

  /** completes the config file based initialization of the object after
    * being created by createOutputer(), based on the proper config file
    * XML element tag pointed to by configNode.  The XML file containing
    * the configuration information must currently be checked out, when
    * this method is called.  The extending class should override this
    * method to find its own data from the config file, call the same
    * method on the parent class it is extending, and then call its
    * parent method so the entire initialization occurs.  Make sure
    * if you read in the message type output values in this method, to
    * call setMsgTypeFilterOutputs() and not setMsgTypeOutputs(), because
    * the output filter values written via setMsgTypeOutputs() will
    * not be set.
    * @param doc Holds the XML document object which forms the overall config
    *            file.  It must currently be checked out.
    * @param configNode Holds the reference to the XML element containing
    *                   the current configuration settings
    * @throws ConfigurationException If the message types list node for
    *         the output object could not be found or created.
    **/
  public void initialize( Document doc, Element configNode )
                                   throws ConfigurationException {
    // The list element is created when missing, so a config block without one still initializes,
    // with every type off and no filter.
    myListNode = myXmlConfigFile.findOrCreateChildElement( doc,
                                     configNode,
                                     XML_MSG_TYPES_LIST_TAG );
    if( myListNode != null ) {
      initializeMsgTypeOutputs( myListNode );
    }
    else {
      throw new ConfigurationException(
                  "" + getClass() + ", could not " +
                  "find or create the output " +
                  "types list tag \"" + XML_MSG_TYPES_LIST_TAG
                  + "\" in " +
                  "the config file " +
                  myXmlConfigFile.getConfigFilePath() +
                  " applog output " +
                  "block." );
    }
  }

  /** Reads the enabled message types and the output filter from
    * the message types list element of the configuration file.
    * @param configNode Holds the reference to the message types
    *                   list XML element in the configuration file.
    **/
  protected void initializeMsgTypeOutputs( Element configNode ) {
    // The switches are built in a fresh array and assigned at the end. Types without a tag
    // therefore end up off instead of keeping their earlier setting.
    boolean[] switches = new boolean[myMsgTypesToOutput.length];
    setAllMembers( switches, false );
    // If the element is not the message types list, every type is turned off and the current
    // filter is left unchanged.
    if( configNode.getNodeName().equals( XML_MSG_TYPES_LIST_TAG ) ) {
      for( int typeInd = 0; typeInd < myXmlMsgTypeFlags.length;
                                        typeInd++ ) {
        Element typeFlag =
          myXmlConfigFile.findFirstChildElement(
                                configNode, myXmlMsgTypeFlags[typeInd] );
        if( typeFlag != null ) {
          // Only the presence of the child element counts; its attributes and content are not
          // read.
          switches[typeInd] = true;
        }
      }
      Element regexpfilterFlag =
        myXmlConfigFile.findFirstChildElement( configNode,
                                               XML_REGEXP_FILTER_TAG );
      Element substrfilterFlag =
        myXmlConfigFile.findFirstChildElement( configNode,
                                               XML_SUBSTRING_FILTER_TAG );
      // When both filter elements are present, the regular expression one wins and the substring
      // one is ignored.
      if( regexpfilterFlag != null ) {
        setOutputFilter(
          XMLUnencodeString(
            regexpfilterFlag.getAttribute( XML_FILTER_ATTR ) ), true );
      }
      else
      if( substrfilterFlag != null ) {
        setOutputFilter(
          XMLUnencodeString(
            substrfilterFlag.getAttribute( XML_FILTER_ATTR ) ), false );
      }
      else {
        // With no filter element, any earlier filter is cleared.
        setOutputFilter( "", false );
      }
    }
    // The switches are stored directly, not through setMsgTypeFilterOutputs(). Loading therefore
    // logs nothing and writes nothing back to the config file.
    myMsgTypesToOutput = switches;
    refreshDisplay();
  }

  /** Turns on the output for the specified message type at the
    * endpoint represented by this object.
    * @param msgType Set to a value from LogMessage.TYPE_LABEL_INDEX
    *                describing the type of application log
    *                messages to enable for the output.
    **/
  public void enableMsgTypeOutput( int msgType ) {
    setMsgTypeOutput( msgType, true );
  }

  /** Sets the string value that all output messages must contain
    * before output will occur.
    * @param filter Holds the filter string used to veto messages
    *               from getting to a particular output.  Messages
    *               containing this sequence will be output from
    *               the log/output.
    * @param regularExpression Holds true for a regular expression
    *                          filter string, and false for a substring
    *                          filter string.
    **/
  public void setOutputFilter( String filter, boolean regularExpression ) {
    // Null and empty are both stored as "", so myOutputFilter is never null.
    // setMsgTypeFilterOutputs() relies on this when it calls equals() on it.
    myOutputFilter = ((null == filter) ||
                          (0 == filter.length())) ? "" : filter;
    myOutputFilterIsRegExp = regularExpression;
  }

  /** @returns a String containing the filter that all output messages
    *          from this endpoint must contain before they will be sent
    *          to the endpoint.
    **/
  public String getOutputFilter() {
    return myOutputFilter;
  }

  /** @returns a boolean value indicating whether the filter is a
    *          regular expression or a substring filter.
    **/
  public boolean isOutputFilterRegularExpression() {
    return myOutputFilterIsRegExp;
  }

  /** Sets the output for the specified message type at the
    * endpoint represented by this object.
    * @param msgType Set to a value from LogMessage.TYPE_LABEL_INDEX
    *                describing the type of application log
    *                messages to enable for the output.
    * @param onOffSwitch Set to true to turn on the output for the
    *                    message type, or false otherwise.
    **/
  public void setMsgTypeOutput( int msgType, boolean onOffSwitch ) {
    // A copy is changed instead of myMsgTypesToOutput itself. Editing the stored array in place
    // would make the compare() in setMsgTypeFilterOutputs() see no change, so nothing would be
    // logged or written.
    boolean[]
    switches = new boolean[myMsgTypesToOutput.length];
    copyAllMembers( myMsgTypesToOutput, switches );
    // An index outside 0..TYPE_LABELS.length-1 throws ArrayIndexOutOfBoundsException.
    switches[msgType] = onOffSwitch;
    setMsgTypeOutputs( switches );
  }

  /**
   * These are per-instance tables, filled on first use by initializeXMLEncodes(). Index i of one
   * pairs with index i of the other.
   */
  public String[] XML_UNENCODED_STR = null;
  public String[] XML_ENCODED_STR = null;

  /**
   * Builds the tables once; later calls only return their length, 8.
   */
  protected int initializeXMLEncodes()
  {
    if( null == XML_UNENCODED_STR )
    {
      XML_UNENCODED_STR = new String[8];
      XML_ENCODED_STR = new String[8];

      XML_UNENCODED_STR[0] = "&";
      XML_ENCODED_STR[0] = "&amp;";
      XML_UNENCODED_STR[1] = "\r\n";
      XML_ENCODED_STR[1] = "&#10;&#13;";
      XML_UNENCODED_STR[2] = "\r";
      XML_ENCODED_STR[2] = "&#13;";
      XML_UNENCODED_STR[3] = "\n";
      XML_ENCODED_STR[3] = "&#10;";
      XML_UNENCODED_STR[4] = "<";
      XML_ENCODED_STR[4] = "&lt;";
      XML_UNENCODED_STR[5] = ">";
      XML_ENCODED_STR[5] = "&gt;";
      XML_UNENCODED_STR[6] = "'";
      XML_ENCODED_STR[6] = "&apos;";
      XML_UNENCODED_STR[7] = "\"";
      XML_ENCODED_STR[7] = "&quot;";
    }
    return XML_ENCODED_STR.length;
  }

  /**
   * Null or empty input is returned unchanged. The result is built from pieces of the input, never
   * rescanned, so an inserted entity is not encoded again. Example: "a<b" becomes "a&lt;b".
   */
  protected String XMLEncodeString( String inputString )
  {
    if( (null != inputString) && (0 != inputString.length()) )
    {
      // The tables must exist before XML_UNENCODED_STR.length is read below.
      initializeXMLEncodes();
      String retval = "";
      int pos, lastpos = 0;
      for( int i = 0; i < XML_UNENCODED_STR.length; i++ )
      {
        pos = -1;
        do
        {
          pos = inputString.indexOf( XML_UNENCODED_STR[i], lastpos );
          if( 0 <= pos )
          {
            if( lastpos < pos )
              retval += inputString.substring( lastpos, pos );
            lastpos = pos + XML_UNENCODED_STR[i].length();
            retval += XML_ENCODED_STR[i];
          }
        } while( 0 <= pos );
      }
      if( lastpos < inputString.length() )
        retval += inputString.substring( lastpos );
      return retval;
    }
    return inputString;
  }

  /**
   * This is the reverse of XMLEncodeString(), scanning for the encoded forms. Example: "a&lt;b"
   * becomes "a<b". Null or empty input is returned unchanged.
   */
  protected String XMLUnencodeString( String inputString )
  {
    if( (null != inputString) && (0 != inputString.length()) )
    {
      initializeXMLEncodes();
      String retval = "";
      int pos, lastpos = 0;
      for( int i = 0; i < XML_ENCODED_STR.length; i++ )
      {
        pos = -1;
        do
        {
          pos = inputString.indexOf( XML_ENCODED_STR[i], lastpos );
          if( 0 <= pos )
          {
            if( lastpos < pos )
              retval += inputString.substring( lastpos, pos );
            lastpos = pos + XML_ENCODED_STR[i].length();
            retval += XML_UNENCODED_STR[i];
          }
        } while( 0 <= pos );
      }
      if( lastpos < inputString.length() )
        retval += inputString.substring( lastpos );
      return retval;
    }
    return inputString;
  }

  /** Sets which message type will be output to the 
    * endpoint represented by this output class.
    * The array must contain a TRUE or FALSE value
    * for each of the message type constant indices
    * from LogMessage.  Any message types NOT specified as
    * TRUE will not be sent to the output by calls to
    * outputMessage() on this class.
    * Also sets up the message filter to check the message
    * against before sending it to the output.  Any message
    * not containing the filter will be vetoed.
    * @param switches Full array of boolean values, corresponding
    *                 in index to message type constant indices
    *                 from LogMessage, and containing a TRUE or FALSE
    *                 value to indicate whether the message type will
    *                 be output (TRUE) or not (FALSE).  Messages of types
    *                 that are to be output must also contain the string
    *                 in filter to be output.
    * @param filter A String which must appear in a message to
    *               allow the message to be output to the endpoint
    *               specified in the derived object.
    **/
  public void setMsgTypeFilterOutputs( boolean switches[], String filter,
                                       boolean regularExpression ) {
    boolean hasChanged = false;
    // compare() is false when either array is null or the lengths differ. The per-type log loop
    // runs over the new array's length.
    if( !(compare(myMsgTypesToOutput, switches)) ) {
      for( int outputIndex = 0;
               outputIndex < switches.length; outputIndex++ ) {
        if( myMsgTypesToOutput[outputIndex] != switches[outputIndex] ) {
          String msg = "";
          if( switches[outputIndex] ) {
            msg = "Turning ON ";
          }
          else {
            msg = "Turning OFF ";
          }
          AppLog.instance().techInfoMsg(
            null,
            getClass(),
            "setMsgTypeOutputs()",
            msg + "the output of application " +
            "log messages of type " +
            LogMessage.getLabelFromType( outputIndex ) +
            " for the output path \"" + xmlElementTag() + "\"." );
        }
      }
      // The caller's array is kept by reference, not copied. A caller that edits it afterwards
      // changes the output state with no log entry and no config write.
      myMsgTypesToOutput = switches;
      hasChanged = true;
    }
    // A null filter means "no filter", the same as an empty one.
    if( null == filter ) {
      filter = "";
    }
    // A change of filter type alone counts only when a filter is set. With an empty filter, a new
    // regularExpression value is neither stored nor written.
    if( !(myOutputFilter.equals(filter)) ||
        ((0 < filter.length()) &&
         ((myOutputFilterIsRegExp != regularExpression))) ) {
      String msg = "";
      if( (null != filter) && (0 < filter.length()) ) {
        msg = "Setting Output";
        msg += regularExpression ? " Regular Expression " :
                                   " Substring ";
        msg += "Filter '" + filter + "'";
      }
      else {
        msg = "Removing Output Filter";
      }
      AppLog.instance().techInfoMsg( null, getClass(),
                                     "setOutputFilter()",
                                     msg + " for the output path " +
                                     xmlElementTag() );
      setOutputFilter( filter, regularExpression );
      hasChanged = true;
    }
    // Persisting needs myListNode from initialize(). It happens only when something changed and a
    // config file exists.
    if( hasChanged && (myXmlConfigFile != null) ) {
      Document doc = myXmlConfigFile.checkOutDocument( true );
      // The whole list is rebuilt, not patched: one empty element per enabled type, then at most
      // one filter element.
      myXmlConfigFile.removeChildElements( myListNode );
      for( int index = 0; index < myMsgTypesToOutput.length;
                                  index++ ) {
        if( myMsgTypesToOutput[index] ) {
          Element newElem = doc.createElement(
                                             myXmlMsgTypeFlags[index] );
          myListNode.appendChild( newElem );
        }
      }
      if( 0 < getOutputFilter().length() ) {
        Element newElem = doc.createElement(
               isOutputFilterRegularExpression() ? XML_REGEXP_FILTER_TAG :
                                                   XML_SUBSTRING_FILTER_TAG );
        // The filter is encoded here and decoded by XMLUnencodeString() in
        // initializeMsgTypeOutputs(), so the two must stay inverses.
        newElem.setAttribute( XML_FILTER_ATTR,
                              XMLEncodeString( getOutputFilter() ) );
        myListNode.appendChild( newElem );
      }
      // A failed write is only logged. The new settings stay in effect in memory, and the document
      // is still checked in below.
      if( !(myXmlConfigFile.writeToFile(doc)) ) {
        AppLog.instance().errorMsg(
                 null,
                 getClass(),
                 "setMsgTypeOutputs()",
                 "Writing an update to the configuration file \"" +
                 myXmlConfigFile.getConfigFilePath() + "\" failed." +
                 "  The output switch values " +
                 "will not be written to the file." );
      }
      // This runs on every path after checkOutDocument(), including a failed write.
      myXmlConfigFile.checkInDocument( doc );
    }
    // The display is refreshed even when nothing changed.
    refreshDisplay();
  }

  /** Sets which message type will be output to the 
    * endpoint represented by this output class.
    * The array must contain a TRUE or FALSE value
    * for each of the message type constant indices
    * from LogMessage.  Any message types NOT specified as
    * TRUE will not be sent to the output by calls to
    * outputMessage() on this class.
    * @param switches Full array of boolean values, corresponding
    *                 in index to message type constant indices
    *                 from LogMessage, and containing a TRUE or FALSE
    *                 value to indicate whether the message type will
    *                 be output (TRUE) or not (FALSE).
    **/
  public void setMsgTypeOutputs( boolean switches[] ) {
    // Keeps the current filter and filter type, so only the type switches can change.
    setMsgTypeFilterOutputs( switches, getOutputFilter(),
                             isOutputFilterRegularExpression() );
  }

  /** Returns the current output setting for the 
    * given log message type from this endpoint.
    * @param msgType, the message type constant index to query
    *                 as a possible output, from LogMessage.
    * @returns TRUE/FALSE value indicating whether the
    *          message type will be/currently is output to
    *          the endpoint by calls to outputMessage().
    **/
  public boolean msgTypeOutput( int msgType ) {
    return myMsgTypesToOutput[msgType];
  }

  /** Sends the given application log message to the
    * output connected to this object.
    * This helper method checks several things before calling
    * deliverMessage() to notify the extending classes to actually
    * output the message:
    * 1.) It checks the message type to make sure it's set to be
    *     output through this endpoint.
    * 2.) It checks the filter string if it's not a zero length
    *     string, to check whether the message contains the string,
    *     and it doesn't, vetoes the outputting of the message.
    * @param msg Reference to the application log message object
    *            to distribute via the endpoint.
    **/
  public void outputMessage( LogMessage msg ) {
    // The type switch is checked first; msg.messageType() must be a valid index into the switches.
    // No separate check skips the filter when it is empty, so an empty filter gets the same
    // matches() or contains() call as any other.
    if( myMsgTypesToOutput[msg.messageType()] &&
        ((myOutputFilterIsRegExp && msg.matches( myOutputFilter )) ||
         (!(myOutputFilterIsRegExp) && msg.contains( myOutputFilter ))) ) {
      deliverMessage( msg );
    }
  }

  /** Determines if the output (endpoint) is currently in use,
    * that is it has at least one message type enabled for it.
    * @returns TRUE if this output object will deliver messages
    *             when outputMessage() is called, or FALSE if it
    *             will not deliver them.
    **/
  public boolean outputInUse() {
    // Only the type switches count here; the filter is ignored.
    boolean retVal = false;
    for( int index = 0; index < myMsgTypesToOutput.length;
                                index++ ) {
      if( myMsgTypesToOutput[index] ) {
        retVal = true;
        break;
      }
    }
    return retVal;
  }

  /** Sets the parent UI container reference for the subpanel to
    * interract with.
    * @param uiParentContainer Holds the parent UI container that
    *                          this component can communicate with.
    * @param parentAssignedId Should be set to an object identifier
    *                         that uniquely identifies this object
    *                         to the parent UI container.
    **/
  public void setParentUiContainer(
                ParentUiContainerIntf uiParentContainer,
                Object parentAssignedId ) {
    myUiParent = uiParentContainer;
    myParentAssignedId = parentAssignedId;
  }

  public String getComponentName() {
    return "Output base";
  }

  public String getComponentDescription() {
    return "Log message output base object";
  }

  /**
   * Called by outputMessage() only after the type and filter checks pass.
   */
  protected abstract void deliverMessage( LogMessage msg );

  /** Static factory method that returns an object
    * instance that can implement any output derived class,
    * based on the name of the XML element.
    * @param configFile Holds the reference to the config file
    *                   passed to the created output.
    * @param configElem Holds the reference to the XML element
    *                   containing the current configuration for the
    *                   output being created.
    * @returns A reference to an instance of the desired log output
    *          object, or null if the object wasn't found.
    **/
  public static LogMessageOutput createOutputer(
                  XmlConfigFile configFile, Element configElem ) {
    // Returns null for an unrecognized element name. The new object is only constructed; the
    // caller must still call initialize() on it.
    LogMessageOutput retVal = null;
    String nodeName = configElem.getNodeName();
    if( nodeName.equals( "applog_stdout_output" ) ) {
      retVal = new LogMsgStdoutOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_stderr_output" ) ) {
      retVal = new LogMsgStderrOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_file_output" ) ) {
      retVal = new LogMsgFileOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_email_output" ) ) {
      retVal = new LogMsgEmailOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_netsend_output" ) ) {
      retVal = new LogMsgNetsendOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_database_output" ) ) {
      retVal = new LogMsgDatabaseOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_snmp_output" ) ) {
      retVal = new LogMsgSnmpOutput( configFile );
    }
    else
    if( nodeName.equals( "applog_gui_output" ) ) {
      retVal = new LogMsgGuiOutput( configFile );
    }
    return retVal;
  }

  protected static void setAllMembers( boolean[] array,
                                       boolean setting ) {
    for( int index = 0; index < array.length; index++ ) {
      array[index] = setting;
    }
  }

  /**
   * Returns false if either array is null or the lengths differ. Two empty arrays compare equal.
   */
  protected static boolean compare( boolean[] array1, boolean[] array2 ) {
    boolean retVal = true;
    if( (array1 != null) && (array2 != null) ) {
      if( array1.length == array2.length ) {
        for( int index = 0; index < array1.length; index++ ) {
          if( array1[index] != array2[index] ) {
            retVal = false;
            break;
          }
        }
      }
      else {
        retVal = false;
      }
    }
    else {
      retVal = false;
    }
    return retVal;
  }

  /**
   * Elements are equal when both refer to the same object, including both null, or when equals()
   * holds. A null in array1 against a non-null element is unequal.
   */
  protected static boolean compare( String[] array1, String[] array2 ) {
    boolean retVal = true;
    if( (array1 != null) && (array2 != null) ) {
      if( array1.length == array2.length ) {
        for( int index = 0; index < array1.length; index++ ) {
          if( array1[index] != array2[index] ) {
            if( array1[index] == null ) {
              retVal = false;
              break;
            }
            if( !(array1[index].equals(array2[index])) ) {
              retVal = false;
              break;
            }
          }
        }
      }
      else {
        retVal = false;
      }
    }
    else {
      retVal = false;
    }
    return retVal;
  }

  /**
   * A null source copies nothing, silently. A null or differently sized target only prints a
   * warning to stdout and copies nothing.
   */
  protected static void copyAllMembers( boolean[] fromArray,
                                        boolean[] toArray ) {
    if( fromArray != null ) {
      if( toArray != null ) {
        if( fromArray.length == toArray.length ) {
          for( int index = 0; index < fromArray.length; index++ ) {
            toArray[index] = fromArray[index];
          }
        }
        else {
          System.out.println( "WARNING: " +
                                  "LogMsgOutputBase.copyAllMembers(), attempted to copy between " +
                                  "arrays of different sizes." );
        }
      }
      else {
        System.out.println( "WARNING: " +
                                "LogMsgOutputBase.copyAllMembers(), attempted to copy to a " +
                                "null array." );
      }
    }
  }

  /**
   * Each element is copied into a new String, so every source element must be non-null or a
   * NullPointerException is thrown.
   */
  protected static void copyAllMembers( String[] fromArray,
                                        String[] toArray ) {
    if( fromArray != null ) {
      if( toArray != null ) {
        if( fromArray.length == toArray.length ) {
          for( int index = 0; index < fromArray.length; index++ ) {
            toArray[index] = new String( fromArray[index] );
          }
        }
        else {
          System.out.println( "WARNING: " +
                                  "LogMsgOutputBase.copyAllMembers(), attempted to copy between " +
                                  "arrays of different sizes." );
        }
      }
      else {
        System.out.println( "WARNING: " +
                                "LogMsgOutputBase.copyAllMembers(), attempted to copy to a " +
                                "null array." );
      }
    }
  }

  /**
   * No-op hooks for extending classes to override; refreshDisplay() is called after every settings
   * change.
   */
  public void refreshDisplay() {}
  public void cleanup() {}

  /**
   * Indexed by LogMessage type, one switch per label; all false until set.
   */
  protected boolean[] myMsgTypesToOutput = new boolean[
                                   LogMessage.TYPE_LABELS.length];
  protected String myOutputFilter = "";
  protected boolean myOutputFilterIsRegExp = false;
  protected XmlConfigFile myXmlConfigFile = null;
  protected Element myListNode = null;
  protected String[] myXmlMsgTypeFlags = null;
  protected ParentUiContainerIntf myUiParent = null;
  protected Object myParentAssignedId = null;
}
