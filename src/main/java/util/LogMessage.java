package util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * This <code>LogMessage</code> class represents one message in the logging
 * facility message transmission format.  It can parse out information as well as
 * format itself to a given <code>OutputStream</code>.
 */
public class LogMessage
    implements Serializable
{
  /**
   * Creates a <code>LogMessage</code> with the given message type, the sender's unique id,
   * the sender's class and method name, and the message itself.  The time of this message
   * is set to the time this constructor executes.
   *
   * @param	msgType		The type of the message being logged.
   * @param	sendersID	The unique identifier of the object that this message pertains too.
   * @param	sendersClass	The class of object that send this message.
   * @param	sendersName	The name of the method that this message is pertinent to.
   * @param	msgText		The actual text of the message itself.
   */
  public LogMessage(int msgType, Identifier sendersID, Class sendersClass, String sendersName, String msgText)
  {
    // References are stored as given; any field may be null, and getOutput prints "???" in place
    // of a null time, ID, class or name.
    myMsgType = msgType;
    mySendersID = sendersID;
    mySendersClass = sendersClass;
    mySendersName = sendersName;
    myMsgText = msgText;

    // Set the time of this message to this moment...
    myMsgTime = new Date();
  }

  /**
   * Creates a <code>LogMessage</code> with the given message type, the sender's unique id,
   * the sender's class and method name, the message itself and what time the message occurred.
   *
   * @param	msgType		The type of the message being logged.
   * @param	sendersID	The unique identifier of the object that this message pertains too.
   * @param	sendersClass	The class of object that send this message.
   * @param	sendersName	The name of the method that this message is pertinent to.
   * @param	msgText		The actual text of the message itself.
   * @param	timeOfMsg	The time that the message was actually sent.
   */
  public LogMessage(int msgType, Identifier sendersID, Class sendersClass,
		    String sendersName, String msgText, Date timeOfMsg)
  {
    myMsgType = msgType;
    mySendersID = sendersID;
    mySendersClass = sendersClass;
    mySendersName = sendersName;
    myMsgText = msgText;

    // Set the time of this message as specified by argument...
    myMsgTime = timeOfMsg;
  }

  /**
   * Creates a <code>LogMessage</code> with the given message type, the sender's unique id,
   * the sender's class and method name, the message itself, what time the message occurred,
   * and the corresponding <code>Exception</code> object.
   *
   * @param	msgType		The type of the message being logged.
   * @param	sendersID	The unique identifier of the object that this message pertains too.
   * @param	sendersClass	The class of object that send this message.
   * @param	sendersName	The name of the method that this message is pertinent to.
   * @param	msgText		The actual text of the message itself.
   * @param	timeOfMsg	The time that the message was actually sent.
   * @param	msgException	The exception object that corresponds to this error message.
   */
  public LogMessage(int msgType, Identifier sendersID, Class sendersClass,
		    String sendersName, String msgText, Date timeOfMsg, Exception msgException)
  {
    myMsgType = msgType;
    mySendersID = sendersID;
    mySendersClass = sendersClass;
    mySendersName = sendersName;
    myMsgText = msgText;

    // Set the time of this message as specified by argument...
    myMsgTime = timeOfMsg;

    // Set the exception...
    myException = msgException;
  }


  /**
   * Returns the type of this message.  Value should be one of the message type constants.
   *
   * @return	the type of this message
   * @see	#TYPE_LABELS
   */
  public int messageType()
  {
    return myMsgType;
  }

  /**
   * Returns the label of the type of this message.  Value should be one of the labels
   * in the <code>TYPE_LABELS</code> array.
   *
   * @return	the label of the type of this message
   * @see	#TYPE_LABELS
   */
  public String messageTypeString()
  {
    // There is no bound check here, unlike getLabelFromType: a type of 7 or a negative type throws
    // ArrayIndexOutOfBoundsException.
    return TYPE_LABELS[ myMsgType ];
  }

  /**
   * Returns the unique identifier of the object that this message pertains too.
   *
   * @return	the unique identifier of the object that sent this message
   */
  public Identifier sendersID()
  {
    return mySendersID;
  }

  /**
   * Returns the class of object that send this message.
   *
   * @return	the class of this message
   */
  public Class sendersClass()
  {
    return mySendersClass;
  }

  /**
   * Returns the name of the method that this message pertains too.
   *
   * @return	the name of the method that this message pertains too
   */
  public String sendersName()
  {
    return mySendersName;
  }

  /**
   * Returns the actual string message sent.
   *
   * @return	the actual string message sent
   */
  public String messageText()
  {
    return myMsgText;
  }

  /**
   * Returns what time the message occurred.
   *
   * @return	what time the message occurred
   */
  public Date messageTime()
  {
    return myMsgTime;
  }





  /**
   * Returns the <code>java.lang.Exception</code> that corresponds to this error.  This will
   * return <code>null</code> if there was no exception that goes along with this message.
   *
   * @return	the <code>Exception</code> associated with this message (<code>null</code> is a valid answer as it implies there was no exception)
   */
  public Exception messageException()
  {
    return myException;
  }




  /**
   * Returns a simple <code>String</code> stating the time of this message and then the type of
   * this message.  This does not include the message text.
   *
   * @return	the time and severity of this message (and a ':' at the end)
   */
  public String getTimeSeverity()
  {
    return ((messageTime() == null) ? UNKNOWN_VALUE_STR : formatTime(messageTime())) + " - " +
      messageTypeString() + " :";
  }

  /**
   * Returns a simple <code>String</code> stating the time of this message and then the type of
   * this message, followed by the message text.
   *
   * @return	the time and severity of this message followed by its text
   */
  public String getTimeSeverityText()
  {
    return ((messageTime() == null) ? UNKNOWN_VALUE_STR : formatTime(messageTime())) + " - " +
      messageTypeString() + " : " +
      messageText();
  }

  /**
   * Will encase the ID of this message in square brackets and follow it with the class name and
   * the method name, so that any calls trying to output this <code>LogMessage</code> can get the
   * ID, class, and method name for our standard header template.
   *
   * @return	"[Identifier] Class = CLASS, fct = Name"
   */
  public String getIdClassFunctionName()
  {
    String classStr = "<static>";
    Class senderClass = sendersClass();
    if (senderClass != null) {
      classStr = senderClass.toString();
      // Class.toString gives "class a.b.C", which becomes "C". A class without a package keeps the
      // whole text, such as "class C".
      classStr = classStr.substring( classStr.lastIndexOf( "." ) + 1 );
    }

    return "[" + ((sendersID() == null) ? UNKNOWN_VALUE_STR : sendersID().toString()) + "] " +
      "Class = " + classStr + ", " +
      "fct = " + sendersName();
  }

  /**
   * Returns the string representation of this message using the method
   * <code>getOutput()</code>.
   * @return String the string representation of this message
   */
  @Override
  public String toString() {
    return getOutput();
  }
  
  /**
   * Returns true, if the String representation of this message (calculated by
   * <code>getOutput()</code>) matches the regular expression string passed as
   * <code>regexp</code>, or if <code>regexp</code> is null or empty.
   * Useful e.g. for output filters for Log windows.
   * @param regexp String The regular expression to match against
   * @return boolean true if there's a match, otherwise false
   * @see String#matches
   */
  public boolean matches(String regexp) {
    // Null or empty matches every message. The pattern must match the whole output, including
    // the trailing line terminator, which "." also matches here.
    if (null != regexp && 0 != regexp.length())
      return Pattern.compile(regexp, Pattern.DOTALL).matcher(getOutput()).matches();
    return true;
  }

  /**
   * Returns true, if the String representation of this message (calculated by
   * <code>getOutput()</code>) contains the string passed as <code>substr</code>,
   * or if <code>substr</code> is null or empty.
   * Useful e.g. for output filters for Log windows.
   * @param substr String The substring to match against
   * @return boolean true if there's a match, otherwise false
   * @see String#indexOf
   */
  public boolean contains(String substr) {
    // Null or empty counts as contained in every message.
    if (null != substr && 0 != substr.length())
      return -1 != getOutput().indexOf(substr);
    return true;
  }

  /** Returns the string representation of this message. */
  public String getOutput() {
     // The layout is "time - TYPE: [id] Class = full.Name, Name = method, text" plus a line
     // terminator. parseMessage depends on exactly these separators.
     String retval="";
     
     // time
    if (myMsgTime == null) {
      retval+=" ???  - ";
    } else {
      retval+=formatTime(myMsgTime)+" - ";
    }
    
    // msg type
    retval+=getLabelFromType(myMsgType)+": ";
    
    // sendersID
    if (mySendersID == null) {
      retval+="["+UNKNOWN_VALUE_STR+"] ";
    } else {
       retval+="["+mySendersID.toString()+"] ";
    }
    
    // sendersClass
    if (mySendersClass == null) {
        retval+="Class = "+UNKNOWN_VALUE_STR+", ";
    } else {
       // The full class name is written, not the short one used by getIdClassFunctionName, so
       // parseMessage can pass it to Class.forName.
       retval+="Class = "+mySendersClass.getName()+", ";
    }
    
     // sendersName
    if (mySendersName == null) {
        retval+="Name = "+UNKNOWN_VALUE_STR+", ";
    } else {
       retval+="Name = "+mySendersName+", ";
    }
    
    // message
    if (myMsgText != null) {
      // With null text no line terminator is added, and the line ends with ", ".
      retval+=myMsgText+XmlConfigFile.newline();
    }

    // Possibly output an accompanying exception...
    if (myException != null) {
      StringWriter stackTrace = new StringWriter();
      // The stack trace spans several lines after the message line.
      myException.printStackTrace( new PrintWriter( stackTrace, true ) );
      retval += stackTrace+XmlConfigFile.newline();
    }    
     return retval;
  }
  
  /**
   * Will write the message string out to the specified stream.
   *
   * @param	outStream	The OutputStream to send this message too.
   * @return	The number of bytes that were written to the Stream
   * @exception IOException Thrown when writing to a stream caused an error. This can indicate a broken socket or pipe but is also used for file streams.
   */
  public int writeToStream(OutputStream outStream) throws IOException {
    DataOutputStream dataOut = new DataOutputStream(outStream);
    // writeBytes writes one byte per char, so the returned count equals the length of getOutput().
    dataOut.writeBytes(getOutput());
    return dataOut.size();
  }
  
  /**
   * Creates a <code>LogMessage</code> from the values parsed out of this file line.
   *
   * @param	fileLine	The entire line format from the file that is this message.
   * @return	A LogMessage-Object that was created based on the correctly parsed <code>fileLine</code> or null if the fileLine does not specify a LogMessage object.
   * @exception IOException Thrown when reading the sender's identifier caused an error.
   * @exception ClassNotFoundException if the sender's class named in <code>fileLine</code> cannot be found.
   */
  public static LogMessage parseMessage(String fileLine) throws IOException, ClassNotFoundException {
    // Blank lines and lines starting with "#" yield null. A line missing any separator below makes
    // indexOf return -1, and substring throws StringIndexOutOfBoundsException.
    fileLine = fileLine.trim();
    if (fileLine.length() > 0) {
      if (fileLine.startsWith("#")) return null;

      // Time...
      String dateStr = fileLine.substring( 0, fileLine.indexOf( " - " ) );
      // The date ends at the first " - ", so the time text, including the zone name, must contain no
      // " - ". An unparsable time is kept as a null time.
      Date timeOfMsg = reverseFormatTime( dateStr );
    
      // The +3 skips the " - " separator.
      fileLine = fileLine.substring( fileLine.indexOf( " - " ) + 3, fileLine.length() );

      // Type...
      String msgTypeStr = fileLine.substring( 0, fileLine.indexOf( ':' ) );
      // An unrecognised label becomes UNKNOWN_MSG_TYPE (6).
      int msgType = getTypeFromLabel( msgTypeStr );
      
      // The +3 skips ": [" so the text starts at the first character of the ID.
      fileLine = fileLine.substring( fileLine.indexOf( ':' ) + 3, fileLine.length() );

      // Message ID...
      String idStr = fileLine.substring( 0, fileLine.indexOf( ']' ) );
      // The line does not name the ID's Identifier class, so the ID is not rebuilt.
      Identifier sendersID = null;
      // The +10 skips "] Class = ".
      fileLine = fileLine.substring( fileLine.indexOf( ']' ) + 10, fileLine.length() );

      // Sender's Class...
      String classStr = fileLine.substring( 0, fileLine.indexOf( ',' ) );
      Class sendersClass = null;
      if (!classStr.startsWith( UNKNOWN_VALUE_STR )) {
	// forName loads and initialises the named class, and ClassNotFoundException propagates to the
	// caller.
	sendersClass = Class.forName( classStr );
      }
      // The +9 skips ", Name = ". The method name ends at the next comma, so it must contain none.
      fileLine = fileLine.substring( fileLine.indexOf( ',' ) + 9, fileLine.length() );

      // Method/Function Name...
      String sendersName = fileLine.substring( 0, fileLine.indexOf( ',' ) );
      if (sendersName.startsWith( UNKNOWN_VALUE_STR )) {
	sendersName = null;
      }
      // The +2 skips ", "; commas in the message text are kept because nothing further is split.
      fileLine = fileLine.substring( Math.min( fileLine.indexOf( ',' ) + 2, fileLine.length() ), fileLine.length() );

      // Required Data Message Field...
      String msgText = fileLine.substring( 0, fileLine.length() );

      // Now that everything has been retrieved, create our new LogMessage message...
      return new LogMessage(msgType, sendersID, sendersClass, sendersName, msgText, timeOfMsg);
    }
    else
      return null;
  }


  /**
   * Returns a specialized format for the given date specifically for entering into a database.
   *
   * @param	date	The date to format.
   * @return	a <code>String</code> representation of the arguement in database format
   */
  public static String formatDatabaseTimestamp(Date date)
  {
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. This
    // format is always in UTC, while the other formats use the default zone.
    SimpleDateFormat formatter = new SimpleDateFormat( DATABASE_DATE_SIMPLE_FORMAT_STR );
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    return formatter.format(date);
  }

  /**
   * Returns a specialized format for the given date that contains dashes between the month, day, and year.
   *
   * @param	date	The date to format.
   * @return	a <code>String</code> representation of the arguement in a dashed date format
   */
  public static String formatDate(Date date)
  {
    SimpleDateFormat formatter = new SimpleDateFormat( DASHED_DATE_SIMPLE_FORMAT_STR );
    return formatter.format(date);
  }

  /**
   * Returns a specialized format of the specified argument that is simple and more readable than the English version.
   *
   * @param	time	The time to format.
   * @return	a <code>String</code> representation of the arguement showing digits only
   */
  public static String formatTime(Date time)
  {
    // The zone is included so reverseFormatTime can parse the text back with the same pattern.
    SimpleDateFormat formatter = new SimpleDateFormat( DATE_TIME_SIMPLE_FORMAT_STR );
    return formatter.format(time);
  }

  /**
   * Returns a <code>java.util.Date</code> object parsed by the specified argument.  Returns
   * null if the string could not be parsed.
   *
   * @param	timeInStringFormat	The time to parse.
   * @return	a <code>Date</code> object parsed by the argument
   */
  public static Date reverseFormatTime(String timeInStringFormat)
  {
    Date retVal = null;
    SimpleDateFormat formatter = new SimpleDateFormat( DATE_TIME_SIMPLE_FORMAT_STR );
    try {
      // The trim removes any spaces around the passed time text.
      retVal = formatter.parse( timeInStringFormat.trim() );

    }
    catch ( ParseException ex ) {
      // Null is returned
    }
    return retVal;
  }

  /**
   * Converts the passed integer in <code>String</code> form into a number or returns 0 if it
   * is garbage.
   *
   * @param	str	The integer in <code>String</code> form
   * @return	the <code>integer</code> representation of our arg or 0 if the <code>String</code> could not be parsed
   */
  private static int getInteger(String str)
  {
    int retVal = 0;

    try {
      // decode accepts hex and octal forms: "0x1F" and "#1F" give 31, and "010" gives 8.
      retVal = Integer.decode( str ).intValue();
    }
    catch ( NumberFormatException e ) {
      retVal = 0;
    }

    return retVal;
  }



  /**
   * Gets the type (mainly the message type constants) that is represented by the passed label.
   *
   * @param	label	The label representing this message's type.
   * @return	an <code>int</code> representing this message's type
   * @see	#TYPE_LABELS
   */
  public static int getTypeFromLabel(String label)
  {
    for (int index = 0; index < TYPE_LABELS.length; index++) {
      // Labels must match exactly and are case-sensitive, so "error" maps to UNKNOWN.
      if (label.equals( TYPE_LABELS[ index ] ))
	return index;
    }
    return UNKNOWN_MSG_TYPE;
  }

  /**
   * Gets the label that is represented by the passed type.
   *
   * @param	msgType	The type to get a label for.
   * @return	an <code>String</code> representing this message's type
   * @see	#TYPE_LABELS
   */
  public static String getLabelFromType(int msgType)
  {
    // Only the upper bound is checked: 7 or more maps to "UNKNOWN", but a negative type throws
    // ArrayIndexOutOfBoundsException.
    if (msgType < TYPE_LABELS.length)
      return TYPE_LABELS[ msgType ];
    else
      return TYPE_LABELS[ UNKNOWN_MSG_TYPE ];
  }


  /** The types of messages that define the level of severity of this message. */
  public static final int GENERAL_INFO_MSG_TYPE = 0,
    TECH_INFO_MSG_TYPE = 1,
    DEBUG_MSG_TYPE = 2,
    WARN_MSG_TYPE = 3,
    ERROR_MSG_TYPE = 4,
    FATAL_ERROR_MSG_TYPE = 5,
    UNKNOWN_MSG_TYPE = 6; // MAKE SURE THIS MATCHES TYPE_LABELS LENGTH!!!!

  /**
   * The text names that identify what our type values represent.  These names are indexed
   * by their type's internal integer value.
   */
  public static final String[] TYPE_LABELS = {"GENERAL_INFO", "TECH_INFO", "DEBUG", "WARNING", "ERROR",
				       "FATAL_ERROR", "UNKNOWN"};

  /**
   * The protocol string that is used when a value is unknown.
   */
  private final static String UNKNOWN_VALUE_STR = "???";

  /**
   * The <code>SimpleDateFormat</code> string that is used to format a date in the database table format.
   */
  private final static String DATABASE_DATE_SIMPLE_FORMAT_STR = "yyyy/MM/dd HH:mm:ss";

  /**
   * The <code>SimpleDateFormat</code> string that is used to format a date with dashes.
   */
  private final static String DASHED_DATE_SIMPLE_FORMAT_STR = "MM-dd-yyyy";

  /**
   * The <code>SimpleDateFormat</code> string that is used to format a date.
   */
  private final static String DATE_SIMPLE_FORMAT_STR = "MM/dd/yyyy";

  /**
   * The <code>SimpleDateFormat</code> string that is used to format a time of day.
   */
  private final static String TIME_SIMPLE_FORMAT_STR = "HH:mm:ss.SSS z";

  /**
   * The <code>SimpleDateFormat</code> string that is used to format a time of day/month/year.
   */
  private final static String DATE_TIME_SIMPLE_FORMAT_STR = DATE_SIMPLE_FORMAT_STR + " " +
    TIME_SIMPLE_FORMAT_STR;

  private static int theMonthDiff = Math.abs( -1 );

  /**
   * The type of this message indicates the severity of the message.
   */
  private int myMsgType = GENERAL_INFO_MSG_TYPE;

  /**
   * The unique identifier of the object that this message pertains too.
   */
  private Identifier mySendersID = null;

  /**
   * The class of object that send this message.
   */
  private Class mySendersClass =  null;

  /**
   * The name of the method that this message is pertinent to.
   */
  private String mySendersName = null;

  /**
   * The actual string message sent.
   */
  private String myMsgText = null;

  /**
   * The time that this message occurred.
   */
  private Date myMsgTime = null;

  /**
   * The exception that corresponds to this error.
   */
  private Exception myException = null;
}
