package util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UrlInfo holds a bunch of info about a URL that's stored in an XML file.
 * This info allows us to access our data
 * directly as a Java URL object or by means of a convenience name.
 */
public class UrlInfo extends NameInfoBase
{
  //// STATIC MEMBERS

  /**
   * The XML element tag for this in an XML configuration file.
   */
  public static final String XML_ELEMENT_TAG = "url_info";

  // XML file elements.
  private static final String XML_ELEM_POST_DATA = "post_data";

  //// CONSTRUCTORS

  /**
   * Create a UrlInfo object by reading configuration settings out of the
   * provided configuration element.  Data read includes the optional
   * post_data element in addition to the base class settings.
   */
  public UrlInfo (XmlConfigFile configFile, 
                  Document doc, Element configElem) 
    throws ConfigurationException
  {
    super(configFile);
    // initialize() checks the element's tag before the base class reads the element.
    initialize(doc, configElem);
  }  // UrlInfo(cons)
  
  /** 
   * Allow derived classes to access the default constructor.
   */
  protected UrlInfo (XmlConfigFile configFile)
  {
    // This constructor does not call initialize(); a subclass must call it before the object is
    // used.
    super(configFile);
  }
  
  //// INITIALIZATION

  /**
   * Initialize this object.
   */
  @Override
  public void initialize (Document doc, Element configElem)
    throws ConfigurationException
  {
    // Make sure this is a valid element.
    myConfigFile.validityAndTagCheck(doc, configElem, 
      XML_ELEMENT_TAG, this.getClass(), "initialize()");

    // Do the basic initialization in our parent class.
    super.initialize(doc, configElem);
   
    // Now get the default post data string.  
    myPostDataNode = myConfigFile.findFirstChildElement(
      configElem, XML_ELEM_POST_DATA);
    // post_data is optional. When it is absent, postData() returns null, but when it is present
    // without text, loading fails with an exception.
    if  (myPostDataNode == null)
    {
      // No post data is collected.
      myPostData = null;
    }
    else
    {
      myPostData = myConfigFile.getFirstTextForElement(myPostDataNode);
      if  (myPostData == null)
      {
	throw new ConfigurationException("UrlInfo, the configuration element"
	  + " \"" + XML_ELEMENT_TAG + "\" contains a \""
	  + XML_ELEM_POST_DATA + "\" element that doesn't contain a value.  "
	  + "Please modify the configuration file "
	  + myConfigFile.getConfigFilePath() + " and add a "
	  + XML_ELEM_POST_DATA + " value.");
      }  // if the post data doesn't contain a string
    }  // else there's a post data element to look at
  }  // initialize()

  /**
   * Return the XML element tag associated with this element in the
   * XML configuration file.
   */
  @Override
  public String xmlElementTag ()
  {
    return XML_ELEMENT_TAG;
  }

  //// ACCESS METHODS

  /**
   * This method sets the URL prefix used when building a convenience name.
   */
  public void setUrlPrefix (String value)
  {
    // The prefix and suffix are the base class's name prefix and suffix, so changing them here
    // also changes name() and simpleName().
    setNamePrefix(value);
  }
  
  /**
   * Returns the current prefix string that will be used when building a
   * convenience name.
   */
  public String urlPrefix ()
  {
    return namePrefix();
  }
  
  /**
   * This method sets the URL suffix used when building a convenience name.
   * All convenience names are built as prefix+data+suffix.
   */
  public void setUrlSuffix (String value)
  {
    setNameSuffix(value);
  }
  
  /**
   * Returns the current suffix string that will be used when building a
   * convenience name.
   */
  public String urlSuffix ()
  {
    return nameSuffix();
  }
  
  /**
   * Returns the convenience URL name for this particular URL at this 
   * time.
   */
  public String url ()
  {
    return name();
  }
  
  /**
   * Returns the simple convenience name that we would use for this 
   * UrlInfo even if we had more than one UrlInfo object collecting
   * data for the associated URL/domain name.
   */
  public String simpleUrl ()
  {
    return simpleName();
  }
  
  /**
   * Returns the convenience URL name for this URL at the specified time.
   */
  public String url (Date date)
  {
    return name(date);
  }
  
  /**
   * Returns a Java URL object that represents the URL in which this
   * UrlInfo's data is available.
   */
  public URL getUrlObject ()
  {
    URL retVal = null;
    try
    {
      // A malformed convenience name is logged and null is returned, so callers must check for
      // null.
      retVal = new URL(url());
    }
    catch (MalformedURLException ex)
    {
      AppLog.instance().errorMsg(null, this.getClass(),
        "getUrlObject()", 
        "The creation of a Java URL object for \"" 
        + url() + "\" failed.  Exception = "
        + ex);
    }
    
    return retVal;
  }  // getUrlObject()

  /**
   * Returns a Java URL object that represents the URL in which this
   * UrlInfo's data is available at the specified time.
   */
  public URL getUrlObject (Date date)
  {
    URL retVal = null;
    try
    {
      // This behaves the same as the undated version, with the name built for the given date.
      retVal = new URL(url(date));
    }
    catch (MalformedURLException ex)
    {
      AppLog.instance().errorMsg(null, this.getClass(),
        "getUrlObject()", 
        "The creation of a Java URL object for \"" 
        + url(date) + "\" failed.  Exception = "
        + ex);
    }
    
    return retVal;
  }  // getUrlObject()

  /**
   * Returns the post data defined for this URL.
   */
  public String postData ()
  {
    return myPostData;
  }  // postData()
  
  /**
   * Set the top-level container in which I fit.
   */
  @Override
  public void setParentUiContainer (ParentUiContainerIntf uiParentContainer,
                                    Object parentAssignedId)
  {
    // Every UrlInfo registers under the same fixed name and description.
    setParentUiContainer(uiParentContainer, "URL info",
      "URL information", parentAssignedId);
  }  // setParentUiContainer()

  //// INSTANCE VARIABLES

  // The XML node representing the default post data string.
  private Element myPostDataNode = null;

  // The post data that should be used when connecting to the URL in
  // question.
  private String myPostData = null;

}  // class UrlInfo
