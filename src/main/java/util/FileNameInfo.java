package util;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A file name built from the base class prefix, suffix and optional date format, plus the
 * directory it lives in, stored under a file_info element. As a FilenameFilter it accepts names
 * that fit that pattern.
 */
public class FileNameInfo extends NameInfoBase implements FilenameFilter
{
  public static final String XML_ELEMENT_TAG = "file_info";
  
  protected static final String XML_ELEM_DIRECTORY = "directory";
  protected static final String WILDCARD = "*";
  protected static final String DEFAULT_DIRECTORY = ".";
  
  /**
   * Reads the configuration immediately; the protected constructor leaves that to a later
   * initialize call.
   */
  public FileNameInfo(XmlConfigFile configFile, Document doc, Element configElem) throws ConfigurationException
  {
    super(configFile);
    
    initialize(doc, configElem);
  }
  
  protected FileNameInfo(XmlConfigFile configFile) { super(configFile); }
  
  @Override
  public void initialize(Document doc, Element configElem) throws ConfigurationException
  {
    // Checks that the element is a file_info element before any fields are read from it.
    XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG, getClass(), "initialize()");
    
    super.initialize(doc, configElem); 
  
    // The directory element is optional; without it the directory stays "." and the node stays
    // null until one is created on save or in setFileDirectory.
    myDirectoryNode = XmlConfigFile.findFirstChildElement(configElem, XML_ELEM_DIRECTORY);
    if (myDirectoryNode != null)
    {
      // An empty element falls back to "." with a warning; the node is kept, so later saves
      // overwrite its text.
      if ((myDirectory = XmlConfigFile.getFirstTextForElement(myDirectoryNode)) == null)
      {
        AppLog.instance().warnMsg(null, getClass(), "initialize()",
                                  "The configuration file "
                                  +myConfigFile.getConfigFilePath()
                                  +" has a \""+XML_ELEM_DIRECTORY
                                  +"\" element that is empty.  "
                                  +"Using the default directory \""
                                  +DEFAULT_DIRECTORY+"\".");
        myDirectory = DEFAULT_DIRECTORY;
      }
      else
      {
        // test the directory to make sure it exists
        File testTheDir = new File(myDirectory);
        // A path that is not an existing directory also falls back to "."; this is logged as an
        // error, but loading continues.
        if (!testTheDir.isDirectory())
        {
          AppLog.instance().errorMsg(null, getClass(), "initialize()",
                                     "The configuration file "
                                     +myConfigFile.getConfigFilePath()
                                     +" has a \""+XML_ELEM_DIRECTORY+"\" "
                                     +"element that does not name a "
                                     +"valid directory path.  The path \""
                                     +myDirectory+"\" is not a "
                                     +"directory.  Using "
                                     +"the default directory \""
                                     +DEFAULT_DIRECTORY+"\".");
          myDirectory = DEFAULT_DIRECTORY;
        }
      }
    }
  }
  
  @Override
  public void updateDocumentFromContents(XmlConfigFile configFile, Document doc, Element rootElem)
  {
    super.updateDocumentFromContents(configFile, doc, rootElem);

    if (myConfigFile == null || doc == null || rootElem == null)
    {
      AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()",
                                 "Unable to add this file name object to the XML Document."
                                 +"  A piece of required information was missing.  Configuration file = "+
                                 "\""+myConfigFile+"\", Document = "+doc+", rootElem = "+
                                 rootElem+".");
      return;
    }
    
    try
    {
      // A directory element is added only when the directory differs from ".", so a file that
      // lacked the element does not gain one for the default.
      if (myDirectoryNode == null && !DEFAULT_DIRECTORY.equals(myDirectory))
      {
        myDirectoryNode = doc.createElement(XML_ELEM_DIRECTORY);
        myNameNode.appendChild(myDirectoryNode);
        if (myDirectoryNode == null)
        {
          AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()",
                                     "Creation of a new \""+XML_ELEM_DIRECTORY
                                     +"\" element failed in the configuration file "+
                                     myConfigFile.getConfigFilePath()+".  The value "+
                                     myDirectory+" won't be saved to "+
                                     "the file.");
        }
      }
      if (myDirectoryNode != null)
      {
        // modifyElementText returns an error message, or null on success.
        String errorStr = XmlConfigFile.modifyElementText(doc,
                                                          myDirectoryNode,
                                                          myDirectory);
        if (errorStr != null)
        {
          AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()",
                                     errorStr);
        }
      }
    }
    catch (DOMException ex)
    {
      AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()",
                                 "Unable to add this file name info object to the XML Document."+
                                 "  An exception occurred when adding the FileNameInfo Element nodes."+
                                 "  Exception = "+ex);
    }
  }
  
  @Override
  public String xmlElementTag() { return XML_ELEMENT_TAG; }
  
  /**
   * @param value  The new file name prefix
   * */
  public void setFileNamePrefix(String value) { setNamePrefix(value); }

  public String fileNamePrefix() { return namePrefix(); }
  
  /**
   * @param value  The new file name suffix
   * */
  public void setFileNameSuffix(String value) { setNameSuffix(value); }

  public String fileNameSuffix() { return nameSuffix(); }

  /**
   * @param value  An absolute or relative directory path name.
   */
  public void setFileDirectory(String value)
  {
    // Blanks are trimmed before comparing, so " logs " and "logs" count as the same directory.
    value = value.trim();
    // Nothing is logged or written when the value is unchanged.
    if (myDirectory == null || !myDirectory.equals(value))
    {
      AppLog.instance().techInfoMsg(null, getClass(), "setFileDirectory()",
                                    "File directory changed from \""+myDirectory
                                    + "\" to "+"\""+value+"\".");
      myDirectory = value;
      
      // Without a configuration file the change lives only in memory.
      if (myConfigFile != null)
      {
        // Unlike updateDocumentFromContents, this writes the file at once and creates the element
        // even when the value is ".".
        Document doc = myConfigFile.checkOutDocument(true);
        if (myDirectoryNode == null)
        {
          myDirectoryNode = doc.createElement(XML_ELEM_DIRECTORY);
          myNameNode.appendChild(myDirectoryNode);
          if (myDirectoryNode == null)
          {
            AppLog.instance().errorMsg(null, getClass(), "setFileDirectory()",
                                       "Creation of a new \""+XML_ELEM_DIRECTORY
                                       +"\" element failed in the configuration file "+
                                       myConfigFile.getConfigFilePath()+".  The value "+
                                       myDirectory+" won't be saved to "+
                                       "the file.");
          }
        }
        if (myDirectoryNode != null)
        {
          String errorStr = myConfigFile.modifyElementAndWriteFile(doc,
                                                                   myDirectoryNode,
                                                                   myDirectory);
          if (errorStr != null)
          {
            AppLog.instance().errorMsg(null, getClass(), "setFileDirectory()",
                                       errorStr);
          }
        }
        // Checked back in on every path after checkout, including when the element could not be
        // written.
        myConfigFile.checkInDocument(doc); 
      }
    }
  }
  
  /** @return The directory path the file <b>should</b> be in. */
  public String fileDirectory() { return myDirectory; }

  /**
   * Returns the the name.  Any date-format elements, if defined, are resolved
   * using the current date-time as the reference time.
   */
  public String fileName()
  {
    return name();
  }

  /**
   * Returns the file path of the file.  Any date-format elements, if defined,
   * are resolved using the current date-time as the reference time.
   */
  public String filePath()
  {
    // Example: directory "logs" and name "a.txt" give "logs/a.txt" where the separator is "/".
    return myDirectory+File.separator+name();
  }
  
  /**
   * Returns a simple file name of the file -- if there is an inconsequential
   * numeric value at the end of the name (i.e. if 12345.xml and 12345.html work
   * equally well in all contexts), that number is not included in the name
   * here.  Any date-format elements, if defined, are resolved using the current
   * date-time as the reference time.
   */
  public String simpleFileName()
  {
    return simpleName();
  }

  /**
   * Returns a simple file path of the file -- if there is an inconsequential
   * numeric value at the end of the name (i.e. if 12345.xml and 12345.html work
   * equally well in all contexts), that number is not included in the name
   * here.  Any date-format elements, if defined, are resolved using the current
   * date-time as the reference time.
   */
  public String simpleFilePath()
  {
    return myDirectory+File.separator+simpleName();
  }
  
  protected boolean containsWildcard(String str)
  {
    // Only "*" counts as a wildcard.
    return str.indexOf(WILDCARD) >= 0;
  }

  /**
   * dir is not used; only the name is tested.
   */
  public boolean accept(File dir, String name)
  {
    boolean retVal = false;

    /*----------------------------------------------------
     * It takes more work to find the match when the date format is used and a
     * date is found between a prefix and/or a suffix.  This code strips  off
     * the prefix or and suffix match and then runs SimpleDateFormat.parse()
     * against the remaining string.  If the remaining string is not a date then
     * that fact will be revealed without using the RegEx.
     *
     * If no date format is used, then a RegEx match of prefix plus suffix
     * against the entire filename is applied instead.
     */
    if ("date".equals(myFormatType) && myDateFormatPattern != null
        && myDateFormatPattern.trim().length() > 0)
    {
      if (containsWildcard(myPrefix) || containsWildcard(mySuffix))
      {
        // This case is not yet handled
        AppLog.instance().errorMsg(null, getClass(), "accept()",
                                   "This method is unable to filter out filenames"
                                   +" -- all filenames will be returned as a "
                                   +"match.  The use of date-format names along "
                                   +"with a wildcarded prefix or suffix is not "
                                   +"currently supported.");
        retVal = true;
      }
      else
      {
        // Validate the prefix
        if (myPrefix.length() == 0 || name.startsWith(myPrefix))
        {
          // Example: prefix "log_" and suffix ".txt" reduce "log_X.txt" to "X", which alone is
          // handed to the date parser.
          if (myPrefix.length() > 0)
            name = name.substring(myPrefix.length());

          // Validate the suffix
          if (mySuffix.length() == 0 || name.endsWith(mySuffix))
          {
            if (mySuffix.length() > 0)
              name = name.substring(0, name.length()-mySuffix.length());
            // A name that is only the prefix plus the suffix leaves nothing to parse and is
            // rejected.
            if (name.length() > 0)
            {
              // A fresh formatter per call avoids sharing SimpleDateFormat state, which is not
              // thread-safe.
              SimpleDateFormat formatter = new SimpleDateFormat(myDateFormatPattern);
              Date nameDate = null;
              try
              {
                // DateFormat.parse(String) reads from the start and need not consume the whole
                // text, so a name with extra characters after the date can still be accepted.
                nameDate = formatter.parse(name);
              }
              catch (ParseException ex) { /* ignore */ }
              if (nameDate != null)
                retVal = true;
            }
          }
        }
      }
    }
    else
    {
      // Prefix plus suffix is treated as one regular expression that must match the whole name, so
      // "." matches any character and "*" repeats the one before it; for example "log.*" plus
      // "\\.txt" accepts "log_a.txt".
      String localName = myPrefix+mySuffix;
      retVal = name.matches(localName);
    }
    
    return retVal;
  }

  /**
   * Returns the the name that has the given date inserted into it's date
   * format.
   */
  public String fileName(Date date)
  {
    return name(date);
  }

  /**
   * Returns the file path of the file that has the given date inserted into
   * it's date format.
   */
  public String filePath(Date date)
  {
    return filePath(date, -1);
  }

  /**
   * Returns the file path of the file that has the given date inserted into
   * it's date format along with the zero padded counter value, if any.
   */
  public String filePath(Date date, long counter_suffix)
  {
    return myDirectory+File.separator+name(date, counter_suffix);
  }

  @Override
  public void setParentUiContainer(
      ParentUiContainerIntf uiParentContainer, Object parentAssignedId)
  {
    setParentUiContainer(uiParentContainer,
                         "Filename info",
                         "File name information",
                         parentAssignedId);
  }

  /**
   * Never null: it starts at "." and is replaced only by non-null values, so filePath() never
   * builds a "null" directory.
   */
  private String myDirectory = DEFAULT_DIRECTORY;
    
  /**
   * Null until a directory element is read from the configuration or created on save or in
   * setFileDirectory.
   */
  private Element myDirectoryNode = null;
}
