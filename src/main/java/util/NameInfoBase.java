package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** <p>This base class contains information needed to construct a name.  It also
  * contains all the support required to read in the name's information and
  * generate a name based upon the on-disk persisted information provided. </p>
  *
  * <p>The name is generated from two parts: the prefix and the suffix.  
  * Optionally a "date" format type can be specified, in which case a date
  * string, formatted with a java.text.SimpleDateFormat pattern, is placed
  * between the prefix and the suffix.  The prefix can be an empty string if
  * desired.  The suffix is appended after the prefix (and date) is generated.
  * To generate a unique name, the suffix could be a unique numeric string to
  * identify it separately from files with a different suffix value.  The
  * suffix can be an empty string if desired.</p>
  *
  * <p>If the format type is "date", then one additional piece of information 
  * is required.  The "date format pattern" is a Java SimpleDateFormat format
  * specifier.  This string is passed to a Java date class to manage a format 
  * of the Date.  Please check the documentation for the SimpleDateFormat class
  * for all of the pattern specifiers.  This class also accepts an optional
  * "days offset from today" number.  If this option is specified (and this
  * class is using the date format), the Date is offset by the number of days
  * specified when the final name string is generated.  The value should be
  * an integer number.  An optional timezone name may also be given, which
  * is used when formatting the date.</p>
*/
public class NameInfoBase 
{
    //-------------------------------------------------------------------------
    // Public declarations.
    //-------------------------------------------------------------------------
    /** The XML element tag used to identify elements of this type. */
    static public final String XML_ELEMENT_TAG = "base_name";
    /** The attribute holding the format type. */
    static protected final String XML_ATTR_FORMAT_TYPE = "format_type";
    /** The element holding the name prefix. */
    static protected final String XML_ELEM_PREFIX = "prefix";
    /** The element holding the name suffix. */
    static protected final String XML_ELEM_SUFFIX = "suffix";
    /** The element holding the date format pattern. */
    static protected final String XML_ELEM_DATE_FORMAT = "date_format_pattern";
    /** The element holding the days offset from today. */
    static protected final String XML_ELEM_DAYS_OFFSET_FROM_TODAY = "days_offset_from_today";
    /** The element marking the file as not required. */
    static protected final String XML_ELEM_FILE_NOT_REQUIRED = "optional";
    /** The element holding the timezone name. */
    static protected final String XML_ELEM_TIMEZONE = "timezone";
    /** The format type name for dated names. */
    static public final String FORMAT_TYPE_NAME_DATE = "date";
    /** The format type used when no format type was specified. */
    static public final String NO_FORMAT_TYPE_INFO = "<none>";
    /** The value used for undefined strings. */
    static public final String UNDEFINED_STR = "";
    /** The default number of days to offset the date by. */
    static protected final int DEFAULT_DAYS_OFFSET = 0;

    //-------------------------------------------------------------------------
    // Constructors and main public API.
    //-------------------------------------------------------------------------
    /**
      * <p>Construct a new object using the XML information provided as the
      * initial contents.</p>
      *
      * @param configFile    The configuration file this element will modify
      *                     if changes are made.  May not be null if updates
      *                     are to be made.  It must be completely initailized
      *                     so that it can check its files in and out of the
      *                     cache.
      * @param xmlDoc       The XML document containing all config file data.
      *                     This will be used to modify the data in the Document
      *                     when any of the values change.  The document may not
      *                     be null.
      * @param file_elem    The element in the configuration file containing
      *                     the initial data for this class.
      *
      * @exception ConfigurationException This exception will be thrown if the
      *                 class cannot successfully initialize itself from 
      *                 the XML data given.
      */
    public NameInfoBase(XmlConfigFile configFile, Document xmlDoc, 
                        Element file_elem) 
    throws ConfigurationException
    { 
        // The config file must be stored before initialize() runs, because initialize() calls it
        // to find child elements and to build error messages. A null configFile makes that first
        // call fail with a NullPointerException.
        myConfigFile = configFile;
        initialize(xmlDoc, file_elem);
    }

    /**
      * <p>Construct a new object without any XML data (the specific update
      * methods must be used to fill it in).  This is primarily used for GUI
      * applications that want to construct an object so that data entry can
      * be initiated.</p>
      *
      * @param configFile    The configuration file this element will modify
      *                     if changes are made.  May not be null if updates
      *                     are to be made.  It must be completely initailized
      *                     so that it can check its files in and out of the
      *                     cache.
      */
    protected NameInfoBase(XmlConfigFile configFile)
    { 
        myConfigFile = configFile;
    }

    //-------------------------------------------------------------------------
    // Initialize public methods.
    //-------------------------------------------------------------------------
    /**
     * <p>The method uses the element provided to set the initial state
     * of this object.  See the class Javadocs for the specific information
     * required.</p>
     *
      * @param xmlDoc       The XML document containing all config file data.
      *                     This will be used to modify the data in the Document
      *                     when any of the values change.  The document may not
      *                     be null.
      * @param configElem   The element in the configuration file containing
      *                     the initial data for this class.
      *
      * @exception ConfigurationException This exception will be thrown if the
      *                 class cannot successfully initialize itself from 
      *                 the XML data given.
     */
    public void initialize(Document xmlDoc, Element configElem) 
    throws ConfigurationException
    { 
        // The element passed in is kept as the name node, so later updates edit it in place
        // instead of appending a new one. This and the prefix and suffix nodes are assigned before
        // any check, so a failed initialize() still leaves them changed.
        myNameNode = configElem;
        myPrefixNode = myConfigFile.findOrCreateChildElement(xmlDoc, configElem,
                                                             XML_ELEM_PREFIX);
        mySuffixNode = myConfigFile.findOrCreateChildElement(xmlDoc, configElem,
                                                             XML_ELEM_SUFFIX);
        // Only a null result is rejected. Any non-null text, including an empty string, is
        // accepted as the prefix.
        if ((myPrefix = XmlConfigFile.getFirstTextForElement(myPrefixNode)) 
             == null) 
        {
            throw new ConfigurationException("NameInfoBase, the " +
                                       "configuration element \"" +
                                       XML_ELEMENT_TAG + "\" did " +
                                       "not contain the two " +
                                       "required sub-elements.  Please " +
                                       "check that the configuration file " +
                                       myConfigFile.getConfigFilePath() + 
                                       " has an Element entry and " +
                                       "data for: " + 
                                       XML_ELEM_PREFIX + ".");
        }
        // The suffix follows the same rule as the prefix. It is checked only after the prefix has
        // passed, so the error names whichever element failed first.
        if ((mySuffix = 
              XmlConfigFile.getFirstTextForElement(mySuffixNode)) == null)
        {
            throw new ConfigurationException("NameInfoBase, the " +
                                       "configuration element \"" +
                                       XML_ELEMENT_TAG + "\" did " +
                                       "not contain the two " +
                                       "required sub-elements.  Please " +
                                       "check that the configuration file " +
                                       myConfigFile.getConfigFilePath() + 
                                       " has an Element entry and " +
                                       "data for: " + 
                                       XML_ELEM_SUFFIX + ".");
        }
        // Only the presence of the optional element matters; its content is never read.
        myNotRequiredNode =
            XmlConfigFile.findFirstChildElement(configElem, 
                                                  XML_ELEM_FILE_NOT_REQUIRED);
        if (myNotRequiredNode != null)
        {
            myRequired = false;
        } else {
            myRequired = true;
        }
        // DOM getAttribute returns an empty string for a missing attribute, so the length test is
        // what detects absence. The match against "date" is case-sensitive, so "Date" is rejected
        // as an unknown type.
        myFormatType = myNameNode.getAttribute(XML_ATTR_FORMAT_TYPE);
        // If we have the required attribute, then check which type we have,
        // and then check for the correct elements additional data.
        if ((myFormatType == null) || (myFormatType.length() == 0))
        {
            // If we have no attribute, then we have no specified format.  
            // Default the format type.
            myFormatType = NO_FORMAT_TYPE_INFO;
        } else 
        if (myFormatType.equals(FORMAT_TYPE_NAME_DATE))
        {
            myDatePatternNode = myConfigFile.findOrCreateChildElement(xmlDoc, configElem,
                                                                  XML_ELEM_DATE_FORMAT);
            if ((myDateFormatPattern = 
                 XmlConfigFile.getFirstTextForElement(myDatePatternNode)) == null)
            {
                throw new ConfigurationException("NameInfoBase, the " +
                                           "configuration element \"" +
                                           XML_ELEMENT_TAG + "\" " +
                                           "specified a date format, but " +
                                           "didn't specify a date format " +
                                           "pattern in the configuration file " +
                                           myConfigFile.getConfigFilePath() + 
                                           ".  The file is missing " + 
                                           "an Element entry and " +
                                           "data for: " + 
                                           XML_ELEM_DATE_FORMAT + ".");
            }
            // Rejecting a bad pattern here lets name(Date, long) build a SimpleDateFormat from it
            // without catching IllegalArgumentException.
            if (!dateFormatPatternValid(myDateFormatPattern))
            {
                throw new ConfigurationException("NameInfoBase, the " +
                                           "configuration element \"" +
                                           XML_ELEMENT_TAG + "\" " +
                                           "specified a date format " +
                                           "pattern \"" +
                                           myDateFormatPattern + "\" " +
                                           "that is not a valid " +
                                           "format pattern.  Please " +
                                           "correct the \"" +
                                           XML_ELEM_DATE_FORMAT + "\" " +
                                           "element in the " +
                                           "configuration file " + 
                                           myConfigFile.getConfigFilePath() + 
                                           ".");
            }
        } else {
            // We have some other type we don't understand, so throw an error.
            throw new ConfigurationException("NameInfoBase, the " +
                                       "configuration element \"" +
                                       XML_ELEMENT_TAG + "\" " +
                                       "specified a format " +
                                       "type attribute with " +
                                       "the value \"" + 
                                       myFormatType + "\".  This "+
                                       "is an unknown format " +
                                       "type.  This " +
                                       "entry in the " +
                                       "configuration file " +
                                       myConfigFile.getConfigFilePath() +
                                       " must be fixed.");
        }
        // See if we have an OffSet records.
        myDaysOffsetNode = 
            XmlConfigFile.findFirstChildElement(configElem,
                                               XML_ELEM_DAYS_OFFSET_FROM_TODAY);
        // An absent offset element means zero days. An element that is present but empty or not an
        // integer is an error, not a default.
        if (myDaysOffsetNode == null)
        {
            myDaysOffset = DEFAULT_DAYS_OFFSET;
        } else {
            Integer daysOffsetInt = 
                XmlConfigFile.getFirstTextForElementAsInteger(myDaysOffsetNode);
            if (daysOffsetInt == null) {
                throw new ConfigurationException("OutputTimingInfo, the " +
                                      "configuration element \"" +
                                      XML_ELEM_DAYS_OFFSET_FROM_TODAY + "\" exists but was " + 
                                      "empty or contained invalid data " + 
                                      "in the configuration file \"" +
                                      myConfigFile.getConfigFilePath() + "\".");
            } else {
                // Negative values are accepted: -1 formats yesterday's date and 2 formats the day
                // after tomorrow.
                myDaysOffset = daysOffsetInt.intValue();
            }
        }
        // If we have a time zone record, then convert that and save it.
        // If we don't have a record, then make the value null.
        myTimezoneNode = XmlConfigFile.findFirstChildElement(configElem,
                                                             XML_ELEM_TIMEZONE);
        // A null timezone leaves SimpleDateFormat on the JVM default zone when names are
        // formatted.
        if (myTimezoneNode == null)
        {
            myTimezone = null;
        } else {
            String timezoneStr = null;
            if ((timezoneStr = XmlConfigFile.getFirstTextForElement(myTimezoneNode)) == null)
            {
                throw new ConfigurationException("NameInfoBase, the configuration " +
                                           "element \"" +
                                           XML_ELEMENT_TAG + "\" " +
                                           "contains a \"" +
                                           XML_ELEM_TIMEZONE + "\" " +
                                           "element that doesn't contain a " +
                                           "name.  Please modify " +
                                           "the configuration file " +
                                           myConfigFile.getConfigFilePath() +
                                           " and add a timezone name.");
            }
            // Unknown names come back as null here instead of silently becoming GMT.
            myTimezone = getTimezoneForName(timezoneStr);
            if (myTimezone == null)
            {
                throw new ConfigurationException("NameInfoBase, the the " +
                                           "configuration element \"" +
                                           XML_ELEM_TIMEZONE + "\" that " +
                                           "should contain the optional " +
                                           "name timezone " +
                                           "contained an unknown timezone string \"" +
                                           timezoneStr + "\".  " +
                                           "Please modify " +
                                           "the configuration file " +
                                           myConfigFile.getConfigFilePath() +
                                           " and correct the timezone " +
                                           "name.");
            }
        }
        // This line is reached only when every check above passed.
        AppLog.instance().debugMsg(null, getClass(), "initialize()", 
                                   "Name information parsed from configuration file = " +
                                   "\"" + myConfigFile + "\", " +
                                   "prefix = " + myPrefix + ", " +
                                   "suffix = " + mySuffix + ", " +
                                   "format type = " + myFormatType + ", " +
                                   "date format pattern = " + myDateFormatPattern + ", " +
                                   "days offset from today = " +
                                   myDaysOffset + " days, " +
                                   "target timezone = " + myTimezone + ".");
    }

    //-------------------------------------------------------------------------
    // Public methods.
    //-------------------------------------------------------------------------
    /******
      * This method is used to add the contents of this object into the 
      * data Document provided.  The new data is added to the element
      * tags specified in the static variables at the top of this file. 
      * This method is provided to allow the object to only generate its 
      * own XML contents without regard to the calling object's Document.
      ******/
    public void updateDocumentFromContents(XmlConfigFile outputConfigFile, 
                                           Document xmlDoc,
                                           Element rootElem)
    {
        String errorStr = null;
        // The argument replaces the stored config file before the null check, so a null argument
        // also clears it.
        myConfigFile = outputConfigFile;
        if ((myConfigFile == null) || (xmlDoc == null) || (rootElem == null)) {
            AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()", 
                                       "Unable to add this name object to the " +
                                       "XML Document.  A piece of required information " +
                                       "was missing.  Configuration file = " + 
                                       "\"" + myConfigFile + "\", " +
                                       "Document = " + xmlDoc + ", " +
                                       "rootElem = " + rootElem + ".");
        } else {
            try {
                // The name element is created and appended to rootElem only when none exists. An
                // element from initialize() is edited where it already sits.
                if (myNameNode == null)
                {
                    myNameNode = xmlDoc.createElement(XML_ELEMENT_TAG);
                    rootElem.appendChild(myNameNode);
                }
                if (myPrefixNode == null)
                {
                    myPrefixNode = xmlDoc.createElement(XML_ELEM_PREFIX);
                    myNameNode.appendChild(myPrefixNode);
                }
                // A null prefix leaves the element's existing text untouched; failures are only
                // logged.
                if ((myPrefixNode != null) && (myPrefix != null))
                {
                    if ((errorStr = XmlConfigFile.modifyElementText(xmlDoc, 
                                                                   myPrefixNode, 
                                                                   myPrefix)) != null)
                    {
                        AppLog.instance().errorMsg(null, getClass(),
                                                   "updateDocumentFromContents()", errorStr);
                    }
                }
                if (mySuffixNode == null)
                {
                    mySuffixNode = xmlDoc.createElement(XML_ELEM_SUFFIX);
                    myNameNode.appendChild(mySuffixNode);
                }
                if ((mySuffixNode != null) && (mySuffix != null))
                {
                    if ((errorStr = XmlConfigFile.modifyElementText(xmlDoc, 
                                                                   mySuffixNode, 
                                                                   mySuffix)) != null)
                    {
                        AppLog.instance().errorMsg(null, getClass(),
                                                   "updateDocumentFromContents()", errorStr);
                    }
                }
                // If we have the required attribute, then check format specified, 
                // and then check for the correct elements.
                Attr formatTypeAttr = myNameNode.getAttributeNode(XML_ATTR_FORMAT_TYPE);
                // For the "date" type both the attribute and the pattern element are written,
                // creating either one if it is missing.
                if (myFormatType.equals(FORMAT_TYPE_NAME_DATE))
                {
                    if (formatTypeAttr == null)
                    {
                        myNameNode.setAttribute(XML_ATTR_FORMAT_TYPE, myFormatType);
                    } else {
                        formatTypeAttr.setValue(myFormatType);
                    }
                    if (myDatePatternNode == null)
                    {
                        myDatePatternNode = xmlDoc.createElement(XML_ELEM_DATE_FORMAT);
                        myNameNode.appendChild(myDatePatternNode);
                    }
                    if ((myDatePatternNode != null) && (myDateFormatPattern != null))
                    {
                        if ((errorStr = 
                             XmlConfigFile.modifyElementText(xmlDoc, 
                                                               myDatePatternNode, 
                                                               myDateFormatPattern))
                            != null)
                        {
                            AppLog.instance().errorMsg(null, getClass(),
                                                       "updateDocumentFromContents()", errorStr);
                        }
                    }
                } else {
                    // Any other type removes the format attribute and the pattern element, so the
                    // document describes an undated name.
                    if (formatTypeAttr != null)
                    {
                        myNameNode.removeAttribute(XML_ATTR_FORMAT_TYPE);
                    }
                    if (myDatePatternNode != null)
                    {
                        myNameNode.removeChild(myDatePatternNode);
                    }
                }    
            } catch (DOMException ex) {
                // Edits made earlier in this call stay in the document when a later DOM step
                // fails.
                AppLog.instance().errorMsg(null, getClass(),
                                           "updateDocumentFromContents()",
                                           "Unable to add this name info " +
                                           "object to the XML Document.  " +
                                           "An exception occurred when " +
                                           "adding the NameInfoBase " +
                                           "Element nodes.  " +
                                           "Exception = " + ex);
            }
        }
    }

    /******
      * <p>This method retrieves the TimeZone object for the specified name 
      * string if the name exists.  Null is returned if no Timezone exists
      * with the specified name.</p>
      ******/
    public static TimeZone getTimezoneForName(String timezoneName)
    {
        // TimeZone.getTimeZone returns GMT for an unknown ID, so the exact, case-sensitive search
        // over the available IDs is what tells unknown names apart. A null name matches nothing
        // and yields null.
        TimeZone retVal = null;
        String[] possibleNames = TimeZone.getAvailableIDs();
        for (int index = 0; index < possibleNames.length; index++)
        {
            if (possibleNames[index].equals(timezoneName))
            {
                retVal = TimeZone.getTimeZone(timezoneName);
                break;
            }
        }
        return retVal;
    }

    /******
      * Returns the XML element backing this object, may be null.
      ******/
    public Element objectElement() {
        return myNameNode;
    }

    /******
      * Returns the XML element tag used for objects of this type.
      ******/
    public String xmlElementTag() {
        return XML_ELEMENT_TAG;
    }

    /******
      * Sets the name prefix (trimmed) and writes it to the configuration
      * file if it changed.
      ******/
    public void setNamePrefix(String value)
    {
        // A null value throws a NullPointerException here. Because the value is trimmed before
        // comparing, " abc " against a stored "abc" counts as no change and writes nothing.
        value = value.trim();
        if ((myPrefix == null) ||
             (!myPrefix.equals(value)))
        {
            AppLog.instance().techInfoMsg(null, getClass(), "setNamePrefix()", 
                                          "Name prefix changed from " +
                                          "\"" + myPrefix +"\" to " +
                                          "\"" + value + "\"" + ".");
            // The in-memory value changes before the file write. A failed write is only logged, so
            // memory and file can then differ.
            myPrefix = value;
            if (myConfigFile != null)
            {
                String errorStr = null;
                Document xmlDoc = myConfigFile.checkOutDocument(true);
                if ((errorStr = myConfigFile.modifyElementAndWriteFile(xmlDoc, 
                                                                          myPrefixNode, 
                                                                          myPrefix)) != null)
                {
                    AppLog.instance().errorMsg(null, getClass(),
                                               "setNamePrefix()", errorStr);
                }
                // The document is checked back in whether or not the modify call returned an
                // error.
                myConfigFile.checkInDocument(xmlDoc);
            }
        }
    }
    /******
      * Returns the name prefix.
      ******/
    public String namePrefix() {
        return myPrefix;
    }
    /******
      * Sets the name suffix (trimmed) and writes it to the configuration
      * file if it changed.
      ******/
    public void setNameSuffix(String value)
    {
        // A null value throws a NullPointerException here. The value is trimmed before comparing,
        // so surrounding whitespace alone never triggers a write.
        value = value.trim();
        if ((mySuffix == null) ||
             (!mySuffix.equals(value)))
        {
            AppLog.instance().techInfoMsg(null, getClass(), "setNameSuffix()", 
                                          "Name suffix changed from " +
                                          "\"" + mySuffix +"\" to " +
                                          "\"" + value + "\"" + ".");
            // The new suffix is kept even if the write below fails; that failure is only logged.
            mySuffix = value;
            if (myConfigFile != null)
            {
                String errorStr = null;
                Document xmlDoc = myConfigFile.checkOutDocument(true);
                if ((errorStr = myConfigFile.modifyElementAndWriteFile(xmlDoc, 
                                                                          mySuffixNode, 
                                                                          mySuffix)) != null)
                {
                    AppLog.instance().errorMsg(null, getClass(),
                                               "setNameSuffix()", errorStr);
                }
                // The document is checked back in whether or not the modify call returned an
                // error.
                myConfigFile.checkInDocument(xmlDoc);
            }
        }
    }
    /******
      * Returns the name suffix.
      ******/
    public String nameSuffix() {
        return mySuffix;
    }
    /******
      * Returns true if this name is required.
      ******/
    public boolean required() {
        return myRequired;
    }
    /******
      * Returns the date format pattern, may be null.
      ******/
    public String dateFormatPattern() {
        return myDateFormatPattern;
    }
    /******
      * Returns the format type name.
      ******/
    public String formatTypeName() {
        return myFormatType;
    }
    /******
      * Returns the number of days the date is offset by.
      ******/
    public int datedNameDaysOffset() {
        return myDaysOffset;
    }
    /******
      * Returns the timezone used for dated names, may be null.
      ******/
    public TimeZone timezone() {
        return myTimezone;
    }
    /******
      * Returns the name for the current time if dated, otherwise the
      * simple name.
      ******/
    public String name()
    {
        String retVal = null;
        // Only the exact "date" type uses the current time. Every other type returns prefix plus
        // suffix.
        if ((myFormatType != null) && 
            myFormatType.equals(FORMAT_TYPE_NAME_DATE))
        {
            retVal = name(new Date());
        } else {
            retVal = simpleName();
        }
        return retVal;
    }
    /******
      * <p>This method simply returns the prefix and suffix strings
      * added together.</p>
      ******/
    public String simpleName() {
        // Java string concatenation turns a null part into the text "null", e.g. a null prefix
        // with suffix "x" gives "nullx". name(Date, long) handles a null prefix differently.
        return myPrefix + mySuffix;
    }
    /******
      * <p>This method returns true if the pattern specified is valid.  It 
      * returns false if the pattern is invalid.</p>
      ******/
    static protected boolean dateFormatPatternValid(String patternStr)
    {
        // Only IllegalArgumentException counts as invalid. initialize() never passes null, because
        // it rejects a missing pattern first.
        boolean retVal = true;
        try {
            new SimpleDateFormat(patternStr);
            retVal = true;
        } catch (IllegalArgumentException ex) {
            AppLog.instance().errorMsg(null, null, 
                                       "NameInfoBase.dateFormatPatternValid()",
                                       "The date format pattern \"" +
                                       patternStr + "\" contains invalid " +
                                       "pattern characters.  " +
                                       "Exception = " + ex);
            retVal = false;
        }
        return retVal;
    }
    /******
      * Returns the name for the given date without a counter suffix.
      ******/
    public String name(Date date) {
        // -1 means no counter, since name(Date, long) appends only positive counters.
        return name(date, -1);
    }

    /******
      *
      * Helper static function for passing in a filename and getting out the
      * counter suffix appended to it.  This is used to determine the counter
      * for an existing file.
      ******/
    static public long parseCounterSuffix(String filename) {
        // The counter is the text after the last period. "data.12" gives 12, while "data.txt",
        // "data." and a name without a period give -1. "a.-5" gives -5 because parseLong accepts a
        // sign. A null filename fails before the try block.
        long retval = -1;
        int pos = filename.lastIndexOf(".");

        if (-1 != pos)
        {
            try {
                retval = Long.parseLong(filename.substring(pos+1));
            } catch (Exception e) {
                retval = -1;
            }
            return retval;
        }

        return retval;
    }

    /******
      * Returns the name for the given date; a positive counter suffix is
      * appended after a period.
      ******/
    public String name(Date date, long counter_suffix)
    {
        // The parts are appended in the order prefix, date, suffix, counter. With prefix "log_",
        // suffix "_a" and counter 3 the result is "log_" + formatted date + "_a.3".
        // parseCounterSuffix() reads 3 back from it.
        String retVal = myPrefix;
        if (!myFormatType.equals(NO_FORMAT_TYPE_INFO))
        {
            // First, allow for the days offset.
            if (myDaysOffset != 0)
            {
                // The offset is applied in a calendar on the JVM default zone, not the configured
                // timezone. Adding to DAY_OF_MONTH rolls into the next or previous month, and
                // keeps the wall-clock time across a daylight-saving change.
                Calendar nowCal = new GregorianCalendar();
                nowCal.setTime(date);
                nowCal.add(Calendar.DAY_OF_MONTH, myDaysOffset);
                date = nowCal.getTime();
            }
            // Second, format the date.
            SimpleDateFormat dateFormat = 
                new SimpleDateFormat(myDateFormatPattern);
            // Now set their TimeZone.  The values are separate.
            if (myTimezone != null)
            {
                // Without a configured timezone the formatter keeps the JVM default zone.
                dateFormat.setTimeZone(myTimezone);
            }
            String dateStr = dateFormat.format(date);
            // Third, add the date string to the retVal.
            if (null == retVal) {
                // With a null prefix the name starts with the date string.
                retVal = dateStr;
            } else {
                retVal += dateStr;
            }
        }
        // Forth, add the suffix to the returned string.
        if (null == retVal) {
            // The suffix is used directly only when nothing came before it. Appending a null
            // suffix to existing text adds "null".
            retVal = mySuffix;
        } else {
            retVal += mySuffix;
        }
        // Zero and negative counters are ignored. If everything before is null, the counter
        // appears alone without a period.
        if(0 < counter_suffix) {
            if (null == retVal) {
                retVal = "" + counter_suffix;
            }
            else
            {
                retVal += "." + counter_suffix;
            }
        }
        return retVal;
    }

    /******
      * Sets the parent UI container using the default name and description.
      ******/
    public void setParentUiContainer(ParentUiContainerIntf uiParentContainer,
                                     Object parentAssignedId)
    {
        // These default strings are passed on to the overload below, which stores nothing.
        setParentUiContainer(uiParentContainer,
                             "Name info",
                             "Generic name information",
                             parentAssignedId);
    }

    /******
      * Sets the parent UI container.  This does nothing in this class.
      ******/
    public void setParentUiContainer(ParentUiContainerIntf uiParentContainer,
                                     String nameToUse,
                                     String longDescripToUse,
                                     Object parentAssignedId)
    {
    }

    /*****
      * Return the name of this component.
      *****/
    public String getComponentName() {
        // Stays "" because setParentUiContainer() never assigns a name.
        return myComponentName;
    }

    /*****
      * Return the description of this component.
      *****/
    public String getComponentDescription() {
        return myComponentDescr;
    }

    /*****
      * The refreshDisplay() method refreshes any GUI object this entity 
      * manages.  If this object doesn't have any GUI areas, then this
      * method does nothing.
      *****/
    public void refreshDisplay()
    {
    }

    /*****
      * This cleans up this entity.  Nothing to do in this class.
      *****/
    public void cleanup()
    {
    }

    //-------------------------------------------------------------------------
    // Primary variables
    //-------------------------------------------------------------------------
    /** The prefix of the name. */
    protected String myPrefix = null;
    /** The suffix of the name. */
    protected String mySuffix = null;
    /** The SimpleDateFormat pattern used for dated names. */
    protected String myDateFormatPattern = null;
    /** The format type of the name. */
    protected String myFormatType = NO_FORMAT_TYPE_INFO;
    /** The number of days to offset the date by. */
    protected int myDaysOffset = DEFAULT_DAYS_OFFSET;
    /** True if this is a required file information element.  
      * Default is false. */
    protected boolean myRequired = false;
    /** The TimeZone to use when generating dated names, may be null. */
    protected TimeZone myTimezone = null;


    //-------------------------------------------------------------------------
    // XML data
    //-------------------------------------------------------------------------
    /** The XML element actually being used if we were initialized from XML.
      * This may be null if this class was not initialized from XML or
      * if the element could not be modified. */
    protected Element myNameNode = null;
    /** The prefix node from above. */
    private Element myPrefixNode = null;
    /** The suffix node from above. */
    private Element mySuffixNode = null;
    /** The "file not required" node from above. */
    private Element myNotRequiredNode = null;
    /** The DateFormatPattern child Element. */
    private Element myDatePatternNode = null;
    /** The "days offset" Element. */
    private Element myDaysOffsetNode = null;
    /** The "timezone" Element. */
    private Element myTimezoneNode = null;
    /** The configuration file used to modify the element in the XML
      * Document.  This may be null if this class was not initialized from
      * XML. */
    protected XmlConfigFile myConfigFile = null;

    //-------------------------------------------------------------------------
    // UI variables.
    //-------------------------------------------------------------------------
    /** The container we should notify of UI events. */
    protected ParentUiContainerIntf myUiParent = null;
    /** The ID assigned to us by the parent container.  This should be passed
      * to the parent when we notify the parent of UI events. */
    protected Object myParentAssignedId = null;
    /** The component name of this container.  This may be empty if a name
      * isn't required to be shown at the UI level.  The name should be very
      * brief. */
    protected String myComponentName = "";
    /** The component description of this container.  This is the longer
      * more descriptive name that can be discovered via tool tips. */
    protected String myComponentDescr = "";
}
