package util;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>FtpTransferInfo encapsulates the information needed to transmit a file
 * via FTP (File Transfer Protocol).
 */
public class FtpTransferInfo
	implements UiComponentOwner
{
	
	//---------------------------------------------------------------
	public static final String XML_ELEMENT_TAG = "ftp_transfer_info";
	
	
	//---------------------------------------------------------------
	/** Tag name of XML data for Hostname/URL. */
	protected final static String XML_HOST_TAG = "hostname";
	
	/** Tag name of XML data for Userid. */
	protected final static String XML_USER_TAG = "user";
	
	/** Tag name of XML data for Password. */
	protected final static String XML_PASSWORD_TAG = "password";
	
	/** Tag name of XML data for destination directory. */
	protected final static String XML_DIRECTORY_TAG = "directory";
	
	/** Common string for undefined object. */
	public static final String UNDEFINED_STR = "";
	
	
	//---------------------------------------------------------------
	/**
	 * <p>Creates new information object with default values, if needed.  The
	 * connection status is marked "not viable", i.e. invalid.</p>
	 */
	public FtpTransferInfo()
	{
		// Fields start as empty strings, not null, so equals() and the change checks in the
		// setters can compare them directly.
		this( UNDEFINED_STR, UNDEFINED_STR, UNDEFINED_STR, "" );
		// This line runs after the delegated constructor. The field default is true, so only this
		// constructor starts out marked not viable; the four-argument and copy constructors keep
		// true.
		myViableFlag = false;
	}
	
	/**
	 * <p>Creates information object with specified values.</p>
	 */
	public FtpTransferInfo( String host, String user, String password,
		String directory )
	{
		myHost = host;
		myUserID = user;
		myPassword = password;
		myDirectory = directory;
	}
	
	/**
	 * <p>Creates information object with values from another FTP info
	 * object.</p>
	 */
	public FtpTransferInfo( FtpTransferInfo transferInfo )
	{
		myHost = transferInfo.myHost;
		myUserID = transferInfo.myUserID;
		myPassword = transferInfo.myPassword;
		myDirectory = transferInfo.myDirectory;
		// The obscured flag is copied too, so password() returns the same form for both objects.
		// Connection state, XML nodes, config file and panel are not copied.
		myPwdWasObscured = transferInfo.myPwdWasObscured;
	}
	
	/**
	 * <p>Creates a vaugely-validated FTPTransferInfo object from the given
	 * XML element, which should look like this: <pre>
	 * &lt;ftp_transfer_info&gt;
	 *     &lt;hostname&gt;somehost.example&lt;/hostname&gt;
	 *     &lt;user&gt;userloginname&lt;/user&gt;
	 *     &lt;password&gt;userloginpassword&lt;/password&gt;
	 *     &lt;directory&gt;specificpath&lt;/directory&gt;
	 * &lt;/ ftp_transfer_info&gt;</pre></p> 
	 */
	public FtpTransferInfo( Element transferInfoElement )
		throws ConfigurationException
	{
		// nodes could be all on one level
		myHost = getSingleElementStringByTagName( transferInfoElement,
			XML_HOST_TAG );
		
		myUserID = getSingleElementStringByTagName( transferInfoElement,
			XML_USER_TAG );
		
		unobscureAndSetPassword( getSingleElementStringByTagName(
			transferInfoElement, XML_PASSWORD_TAG ) );
		
		// this item is optional
		String directory = getSingleElementStringByTagName(
			transferInfoElement, XML_DIRECTORY_TAG, false );
		// The directory is optional here. When it is absent or empty, myDirectory keeps its
		// initial "".
		if ( directory != null )
		{
			myDirectory = directory;
		}
		
	}
	
	/**
	 * <p>Given a validated XmlConfigFile object and an XML element having
	 * the correct type of data, create an FtpTransferInfo object.
	 */
	public FtpTransferInfo( XmlConfigFile configFile, Document doc,
		Element configNode )
		throws ConfigurationException
	{
		// we will need to update the config file later if settings change
		myConfigFile = configFile;
		// initialize() reaches every node through myConfigFile, so the assignment above has to
		// come first. Calling initialize() on an object without a config file fails at the first
		// lookup.
		initialize( doc, configNode );
	}
	
	//---------------------------------------------------------------
	/**
	 * <p>Common initialization procedure for this object.  The object will
	 * not be valid if the config XML node is not validated and tag-checked.
	 */
	public void initialize( Document doc, Element configElem )
		throws ConfigurationException
	{
		
		// Checks the element against XML_ELEMENT_TAG before any child element is found or created.
		XmlConfigFile.validityAndTagCheck( doc, configElem,
			XML_ELEMENT_TAG, getClass(), "initialize()" );
		
		// find or update our root FTP node
		myFtpNode = configElem;
		
		// for the host, user id and password (required elements)
		// we want to make sure these exist so tracking the elements
		// is useful, while directory is optional so it might not even exist
		// until we create it for the first time
		
		// first use lower-level routines to create/find the XMLElement, then
		// use higher-level routines to get Text node data (in new methods)
		myHostNode = myConfigFile.findOrCreateChildElement( doc,
			configElem, XML_HOST_TAG );
		
		// As with the host, missing user and password elements are created in the document. A
		// missing value then fails the text checks below with a ConfigurationException naming the
		// tag, not with a null node.
		myUserIDNode = myConfigFile.findOrCreateChildElement( doc,
			configElem, XML_USER_TAG );
		
		myPasswordNode = myConfigFile.findOrCreateChildElement( doc,
			configElem, XML_PASSWORD_TAG );
		
		// now find the directory, but we won't actually create it until
		// the user actually specifies a directory path
		myDirectoryNode = myConfigFile.findFirstChildElement( 
			configElem, XML_DIRECTORY_TAG );
		
		// now get the text for each element
		if ( (myHost = myConfigFile.getFirstTextForElement( myHostNode ))
			== null )
		{
			// throw parsing exception if this text didn't exist,
			// only OK if myHostNode didn't exist because of a previous
			// bad create
			throw new ConfigurationException(
				"FtpTransferInfo, the configuration element \""
				+ XML_ELEMENT_TAG + "\" did not contain all "
				+ "four required sub-elements.  Please check "
				+ "that the configuration file "
				+ myConfigFile.getConfigFilePath()
				+ " has an Element entry and data for: "
				+ XML_HOST_TAG + "." );
		}
		
		if ( (myUserID = myConfigFile.getFirstTextForElement( myUserIDNode ))
			== null )
		{
			// throw parsing exception if this text didn't exist,
			// only OK if myUserIDNode didn't exist because of a previous
			// bad create
			throw new ConfigurationException(
				"FtpTransferInfo, the configuration element \""
				+ XML_ELEMENT_TAG + "\" did not contain all "
				+ "four required sub-elements.  Please check "
				+ "that the configuration file "
				+ myConfigFile.getConfigFilePath()
				+ " has an Element entry and data for: "
				+ XML_USER_TAG + "." );
		}
		
		
		String passwordStr = null;
		if ( (passwordStr =
			myConfigFile.getFirstTextForElement( myPasswordNode ))
			== null )
		{
			// throw parsing exception if this text didn't exist,
			// only OK if myPwdNode didn't exist because of a previous
			// bad create
			throw new ConfigurationException(
				"FtpTransferInfo, the configuration element \""
				+ XML_ELEMENT_TAG + "\" did not contain all "
				+ "four required sub-elements.  Please check "
				+ "that the configuration file "
				+ myConfigFile.getConfigFilePath()
				+ " has an Element entry and data for: "
				+ XML_PASSWORD_TAG + "." );
		}
		
		// Records whether the file held the password in obscured form, so password() and later
		// writes can reproduce that form. myPassword keeps only the clear text.
		unobscureAndSetPassword( passwordStr );
		
		// Only a directory element that is present must carry text. A missing element is allowed
		// and leaves the directory empty.
		if ( myDirectoryNode != null )
		{
			if ( (myDirectory = myConfigFile.getFirstTextForElement(
				myDirectoryNode )) == null )
			{
				// directory node exists, but we were unable to get a Text
				// node for it, so throw a configuration exception
				throw new ConfigurationException(
					"FtpTransferInfo, "
					+ "the configuration element \""
					+ XML_ELEMENT_TAG + "\" contains an "
					+ "Element with a missing Text node."
					+ "  Please check that the configuration "
					+ "file " + myConfigFile.getConfigFilePath()
					+ " has Element data for: " + XML_DIRECTORY_TAG + "." );
			}
			
			// remove extraneous beginning + ending whitespace
			myDirectory = myDirectory.trim();
		}
		else
		{
			// directory node does not exist, so this is a viable alternative
			// just assume that they want to use the root login directory for
			// their FTP transfers...
			myDirectory = "";
		}
		
		// The password is masked here. Host, user and directory are logged as read.
		AppLog.instance().debugMsg( null, getClass(), "initialize()",
			"FTP information parsed from configuration file = \""
			+ myConfigFile + "\", hostname = "
			+ myHost + ", user = " + myUserID + ", password = ********"
			+ ", directory = " + myDirectory + "." );
		
	}
	
	/**
	 * <p>Utility routine for (some) XML parsing of the data object - get
	 * strings associated with the given child tags.</p>
	 */
	private String getSingleElementStringByTagName( Element elem,
		String tagName )
		throws ConfigurationException
	{
		return getSingleElementStringByTagName( elem, tagName, true );
	}
	
	/**
	 * <p>Utility routine for (some) XML parsing of the data object - get
	 * strings associated with the given child tags, with the option as to
	 * whether or not the tag must exist.  If must exist and does not, generate
	 * an exception.</p>
	 */
	private String getSingleElementStringByTagName( Element elem,
		String tagName, boolean mustExist ) 
		throws ConfigurationException
	{
		Element anElement = null;
		String aStringVal = null;
		
		anElement = XmlUtils.getSingleElementByTagName(
			tagName, elem );
		
		// has to work...
		if ( anElement == null )
		{
			if ( mustExist )
			{
				AppLog.instance().errorMsg( null, getClass(),
					"getSingleElementStringByTagName()", "The "
					+ "FTPTransferInfo XML does not contain the "
					+ "element " + tagName );
				throw new ConfigurationException( "The "
					+ "FTPTransferInfo XML does not contain the "
					+ "element " + tagName );
			}
			else
			{
				// element does not exist and is not required; return here
				// so that we never look for the text of a null element
				return null;
			}
		}
		
		// An element with no text or with empty text counts as missing, the same as an absent
		// element.
		aStringVal = XmlUtils.getFirstTextForElement( anElement );
		
		// has to work...
		if ( aStringVal == null || aStringVal.equals( "" ) )
		{
			if ( mustExist )
			{
				AppLog.instance().errorMsg( null, getClass(),
					"getSingleElementStringByTagName()", "The "
					+ "FTPTransferInfo XML does not contain the element "
					+ tagName );
				throw new ConfigurationException( "The "
					+ "FTPTransferInfo XML does not contain the element "
					+ tagName );
			}
			else
			{
				return null;
			}
		}
			
		return aStringVal;
	}
	
	//---------------------------------------------------------------
	/**
	 * <p>Add the FTP element to the given document, somewhere below the root
	 * element, in order to save the information in this FTP info object.
	 * If the Document or root Element are null, do not add.</p>
	 */
	public void updateDocumentFromContents( XmlConfigFile configFile,
		Document doc, Element rootElem )
	{
		myConfigFile = configFile;
		// All three must be non-null, otherwise nothing is written and only an error is logged.
		// myConfigFile is replaced even when the call is rejected.
		if ( myConfigFile != null && doc != null && rootElem != null )
		{
			try
			{
				// first add/get the new FTP transfer info element
				if ( myFtpNode == null )
				{
					// The FTP element is created and appended under rootElem only once. Later
					// calls reuse myFtpNode and update its children in place.
					myFtpNode = doc.createElement( XML_ELEMENT_TAG );
					rootElem.appendChild( myFtpNode );
				}
				
				// now add/get each info element - they might exist, so we
				// won't always have to add them
				if ( myHostNode == null )
				{
					myHostNode = doc.createElement( XML_HOST_TAG );
					myFtpNode.appendChild( myHostNode );
				}
				
				if ( myHostNode != null )
				{
					// easy enough to handle using XmlConfigFile
					String errorStr = myConfigFile.modifyElementText(
						doc, myHostNode, myHost );
					if ( errorStr != null )
					{
						AppLog.instance().errorMsg( null, getClass(),
							"updateDocumentFromContents()", errorStr );
					}
				
				}
					
				if ( myUserIDNode == null )
				{
					myUserIDNode = doc.createElement( XML_USER_TAG );
					myFtpNode.appendChild( myUserIDNode );
				}
				
				if ( myUserIDNode != null )
				{
					// easy enough to handle using XmlConfigFile
					String errorStr = myConfigFile.modifyElementText(
						doc, myUserIDNode, myUserID );
					if ( errorStr != null )
					{
						AppLog.instance().errorMsg( null, getClass(),
							"updateDocumentFromContents()", errorStr );
					}
				
				}
					
				if ( myPasswordNode == null )
				{
					myPasswordNode = doc.createElement( XML_PASSWORD_TAG );
					myFtpNode.appendChild( myPasswordNode );
				}
					
				if ( myPasswordNode != null )
				{
					// easy enough to handle using XmlConfigFile
					String errorStr = myConfigFile.modifyElementText(
						doc, myPasswordNode, password() );
					if ( errorStr != null )
					{
						AppLog.instance().errorMsg( null, getClass(),
							"updateDocumentFromContents()", errorStr );
					}
				
				}

				// add the directory node only when the element contains
				// something - we really don't know when this value got
				// changed by the user
				// note that this approach may cause a problem when
				// someone truly wants to send data to the root login
				// directory via FTP
				if ( myDirectoryNode == null && myDirectory.length() > 0 )
				{
					myDirectoryNode = doc.createElement( XML_DIRECTORY_TAG );
					myFtpNode.appendChild( myDirectoryNode );
				}
				
				// An existing directory element is rewritten even when the value is empty, so a
				// cleared directory is saved as empty text rather than removed.
				if ( myDirectoryNode != null )
				{
					// easy enough to handle using XmlConfigFile
					String errorStr = myConfigFile.modifyElementText(
						doc, myDirectoryNode, myDirectory );
					if ( errorStr != null )
					{
						AppLog.instance().errorMsg( null, getClass(),
							"updateDocumentFromContents()", errorStr );
					}

				}
			}
			catch ( DOMException ex )
			{
				AppLog.instance().errorMsg( null, getClass(),
					"updateDocumentFromContents()",
					"Unable to add this FTP information object "
					+ "to the XML Document.  An exception occurred "
					+ "when adding the FtpTransferInfo Element nodes.  "
					+ "Exception = " + ex );
			}
		}
		else
		{
			AppLog.instance().errorMsg( null, getClass(),
				"updateDocumentFromContents()",
				"Unable to add this FTP object to the XML "
				+ "Document.  A piece of required information was missing.  "
				+ "Configuration file = \"" + myConfigFile + "\""
				+ ", Document = " + doc
				+ ", " + "rootElem = " + rootElem + "." );
		}
	}
	
	//---------------------------------------------------------------
	public Element objectElement()
	{
		return ( myFtpNode );
	}
	
	/**
	 * <p>Return the settings Hostname for FTP destination data transfers.
	 */
	public String host()
	{
		return ( myHost );
	}
	
	/**
	 * <p>Set the settings Hostname for FTP destination data transfers.</p>
	 */
	public void setHost( String value )
	{
		// value must not be null, because trim() is called on it. Blank input is accepted and
		// written as an empty host.
		value = value.trim();	// remove extra whitespace
		if ( myHost == null || !myHost.equals( value ) )
		{
			AppLog.instance().techInfoMsg( null, getClass(),
				"setHost()", "FTP connection host name changed from "
				+ "\"" + myHost + "\" to " + "\"" + value + "\"." );
			myHost = value;
			if ( myConfigFile != null )
			{
				// Every change is written to the config file at once. The document is checked out
				// and always checked back in, even when the write reports an error.
				Document doc = myConfigFile.checkOutDocument( true );
				String errorStr = myConfigFile.modifyElementAndWriteFile(
					doc, myHostNode, myHost );
				if ( errorStr != null )
				{
					AppLog.instance().errorMsg( null, getClass(),
						"setHost()", errorStr );
				}
				myConfigFile.checkInDocument( doc );
			}
		}
	}
	
	/**
	 * <p>Return the setting for userid for FTP destination data transfers.
	 */
	public String userid()
	{
		return ( myUserID );
	}
	
	/**
	 * <p>Set the settings userid for FTP destination data transfers.</p>
	 */
	public void setUserID( String value )
	{
		value = value.trim();	// remove extra whitespace
		if ( myUserID == null || !myUserID.equals( value ) )
		{
			AppLog.instance().techInfoMsg( null, getClass(), "setUserID()",
				"FTP connection user name changed from "
				+ "\"" + myUserID + "\" to " + "\"" + value + "\"." );
			myUserID = value;
			if ( myConfigFile != null )
			{
				Document doc = myConfigFile.checkOutDocument( true );
				String errorStr = myConfigFile.modifyElementAndWriteFile(
					doc, myUserIDNode, myUserID );
				if ( errorStr != null )
				{
					AppLog.instance().errorMsg( null, getClass(),
						"setUserID()", errorStr );
				}
				myConfigFile.checkInDocument( doc );
			}
		}
	}
	
	/**
	 * <p>Return the Setting password for FTP destination data transfers.
	 * This method gives direct access to the unobscured password field.
	 * The caller may also wish the obscured password; in that case use the
	 * method password().
	 */
	public String unobscuredPassword()
	{
		return ( myPassword );
	}
	
	/**
	 * <p>Return the Setting password for FTP destination data transfers,
	 * obscured again if it was obscured when it was set.  For the clear
	 * text use the method unobscuredPassword().
	 */
	public String password()
	{
		String retVal = null;
		
		if ( myPassword != null )
		{
			if ( myPwdWasObscured )
			{
				retVal = Obscure.obscure( myPassword );
			}
			else
			{
				retVal = myPassword;
			}
		}
		
		return retVal;
	}
	
	/**
	 * <p>Set the setting password for FTP destination data transfers.</p>
	 */
	public void setPassword( String value )
	{
		// The panel shows password(), which re-obscures when the stored password was read
		// obscured, so an untouched field compares equal here and nothing is rewritten. A newly
		// typed clear password differs, and it is stored with the obscured flag cleared.
		if ( password() == null || !password().equals( value ) )
		{
			AppLog.instance().techInfoMsg( null, getClass(), "setPassword()",
				"FTP connection password changed." );
			// given the user's "raw string", 'unobscure and set' properly
			unobscureAndSetPassword( value );
			if ( myConfigFile != null )
			{
				Document doc = myConfigFile.checkOutDocument( true );
				// The file receives the value exactly as entered, so an obscured entry stays
				// obscured on disk and a clear one stays clear. myPassword already holds the clear
				// text from the call above.
				String errorStr = myConfigFile.modifyElementAndWriteFile( doc,
					myPasswordNode, value );
				if ( errorStr != null )
				{
					AppLog.instance().errorMsg( null, getClass(), "setPassword()",
						errorStr );
				}
				myConfigFile.checkInDocument( doc );
			}
		}
	}

	/**
	 * <p>Return the Setting destination directory for FTP destination data
	 * transfers. Could be empty "".
	 */
	public String directory()
	{
		return ( myDirectory );
	}
	
	/**
	 * <p>Set the setting destination directory for FTP destination data
	 * transfers.</p>
	 */
	public void setDirectory( String value )
	{
		value = value.trim();	// remove extra whitespace
		if ( myDirectory == null || !myDirectory.equals( value ) )
		{
			AppLog.instance().techInfoMsg( null, getClass(), "setDirectory()",
				"FTP connection destination directory changed from "
				+ "\"" + myDirectory + "\" to " + "\"" + value + "\"." );
			myDirectory = value;
			if ( myConfigFile != null )
			{
				Document doc = myConfigFile.checkOutDocument( true );
				if ( myDirectoryNode == null )
				{
					myDirectoryNode = doc.createElement( XML_DIRECTORY_TAG );
					myFtpNode.appendChild( myDirectoryNode );
				}
				String errorStr = myConfigFile.modifyElementAndWriteFile(
					doc, myDirectoryNode, myDirectory );
				if ( errorStr != null )
				{
					AppLog.instance().errorMsg( null, getClass(),
						"setDirectory()", errorStr );
				}
				myConfigFile.checkInDocument( doc );
			}
		}
	}
	
	// no need to synchronize here, should only be called in GUI thread
	public String xmlElementTag()
	{
		return ( XML_ELEMENT_TAG );
	}
	
	/**
	 * <p>Add configuration information to a parent ParentUiContainerIntf
	 * object.  This method simply passes parameters to the real method.</p>
	 */
	// no need to synchronize here, should only be called in GUI thread
	public void setParentUiContainer( ParentUiContainerIntf uiParentContainer,
		Object parentAssignedId )
	{
		setParentUiContainer( uiParentContainer, "FTP info",
			"FTP connection information",
			parentAssignedId );
	}
	
	/**
	 * <p>Add configuration information to a parent ParentUiContainerIntf
	 * object. When user modifies information in this UI component, the
	 * component will automatically refresh information in the config file.
	 * Note that all Frames and ChildUiContainerIntf objects are also
	 * ParentUiContainerIntf objects.  The choice of name and short
	 * description is most important if there are multiple UiComponentOwner
	 * objects handled by the calling context.  Otherwise, the first
	 * (and probably the only one) can have default text.
	 * @param uiParentContainer the GUI "container" to put this UI component
	 * into, must not be null
	 * @param nameToUse short name to put on the GUI
	 * @param longDescripToUse long description to put into tooltips or header
	 * labels
	 */
	// no need to synchronize here, should only be called in GUI thread
	public void setParentUiContainer( ParentUiContainerIntf uiParentContainer,
		String nameToUse, String longDescripToUse, Object parentAssignedId )
	{
		myUiParent = uiParentContainer;
		myParentAssignedId = parentAssignedId;
		myComponentName = nameToUse;
		myComponentDescr = longDescripToUse;
		
		// The panel is built only on the first call. Later calls replace the stored parent, id,
		// name and description but leave the existing panel where it is.
		if ( myPanel == null )
		{
			myPanel = new FtpTransferInfoPanel( this );
			myPanel.addSelfToParentContainer( myUiParent, myParentAssignedId,
				this );
			// Pushes the current flag into the new panel directly, because setConnectionViable()
			// does nothing when the flag is unchanged.
			setConnectionViableInternal( myViableFlag );
			myPanel.refreshDisplay();
		}
	}
	
	//---------------------------------------------------------------
	/**
	 * <p>Return a short name that can be put into a label having minimal
	 * information about this UI component.</p>
	 */
	public String getComponentName()
	{
		return ( myComponentName );
	}
	
	/**
	 * <p>Return a slightly longer human-readable description of this UI
	 * component.  String can be used as a tooltip, label or some other thing
	 * that allows slighly more room than getComponentName() provides.</p>
	 */
	public String getComponentDescription()
	{
		return ( myComponentDescr );
	}
	/**
	 * <p>This member function is called when the surrounding context decides
	 * that the display should be refreshed.  The implementing class can do
	 * anything it wishes in order to update the display: erase all existing
	 * components and re-add different ones, update labels, whatever needs to
	 * be done. Should only be called on the GUI thread.</p>
	 */
	// no point in synchronizing, GUI only
	public void refreshDisplay()
	{
		if ( myPanel != null )
		{
			myPanel.refreshDisplay();
		}
	}
	
	/**
	 * <p>Some UI components do not go away with parent closing or refreshDisplay
	 * commands.  This method is meant to be called just before disposing of this
	 * object, ideally from cleanup() in the parent UI container.  There is no
	 * point in synchronizing here.  Should only be called on the GUI thread.</p>
	 */
	public void cleanup()
	{
		if ( myPanel != null )
		{
			myPanel.cleanup();
		}
	}
	
	//---------------------------------------------------------------
	/**
	 * Simulate an unobscured or "clear" password to decrypt.  Unfortunately,
	 * a user can set the password to "test" or some other already-obscured
	 * string and not bother to "touch" the password field.  Then we can't
	 * tell from looking at the config file what the "real" obscurity setting
	 * should be when we have to re-write the file.
	 * @param password pw string, possibly obscured or possibly raw/unobscured
	 * @return the "raw" unobscured password
	 */
	protected static String unobscurePassword( String password )
	{
		// Unlike unobscureAndSetPassword(), this helper does not record whether its input was
		// obscured.
		String retVal = password;
		
		if ( Obscure.isObscured( retVal ) )
		{
			retVal = Obscure.unobscure( retVal );
		}
		
		return ( retVal );
	}
	
	/**
	 * Given a "raw" password, set the member variables, unobscuring as
	 * appropriate and remembering whether it was obscured.
	 */
	protected void unobscureAndSetPassword( String newPassword )
	{
		myPassword = newPassword;

		if ( Obscure.isObscured( myPassword ) )
		{
			myPwdWasObscured = true;
			myPassword = Obscure.unobscure( myPassword );
		}
		else
		{
			// The flag is reset on every call, so it reflects only the most recent password given.
			myPwdWasObscured = false;
		}
	}

	//---------------------------------------------------------------
	/**
	 * <p>Indicate whether the FTP connection (not the configuration info,
	 * but the actual connection to the FTP site) is viable.  This method
	 * will also refresh the display of this component, if possible.</p>
	 */
	public void setConnectionViable( boolean viable )
	{
		// Only a change of state updates the panel status and redraws it.
		if ( viable != myViableFlag )
		{
			setConnectionViableInternal( viable );
		}
	}
	
	private void setConnectionViableInternal( boolean viable )
	{
		myViableFlag = viable;
		
		if ( myPanel != null )
		{
			if ( myViableFlag )
			{
				myPanel.setStatus( 2,
					"FTP destination is accessible." );
			}
			else
			{
				myPanel.setStatus( 4,
					"FTP destination unreachable.  "
					+ "Check destination parameters." );
			}
			myPanel.refreshDisplay();
		}
	}
	
	/**
	 * <p>Return flag indicating whether the FTP connection (not the
	 * configuration info, but the actual connection to the FTP site) is
	 * viable.</p>
	 */
	public boolean connectionViable()
	{
		return ( myViableFlag );
	}
	
	//---------------------------------------------------------------
	/**
	 * <p>Determine whether two FtpTransferInfo items are equal.  This object
	 * explicitly does not consider the obscured vs. unobscured password
	 * setting - the clear text must be identical in order to be equal.</p>
	 */
	public boolean equals( Object other )
	{
		boolean retVal = false;
		
		if ( other instanceof FtpTransferInfo )
		{
			retVal = equals( (FtpTransferInfo)other );
		}
		
		return retVal;
	}
	
	/**
	 * <p>Determine whether two FtpTransferInfo items are equal.  This object
	 * explicitly does not consider the obscured vs. unobscured password
	 * setting - the clear text must be identical in order to be equal.</p>
	 */
	public boolean equals( FtpTransferInfo other )
	{
		return ( myUserID.equals( other.myUserID )
			&& myPassword.equals( other.myPassword )
			&& myHost.equals( other.myHost )
			&& myDirectory.equals( other.myDirectory ) );
	}
	
	//---------------------------------------------------------------
	/**
	 * <p>Return a String representation of this object.</p>
	 */
	public String toString()
	{
		// Uses password(), so the password appears obscured when it was read obscured and as clear
		// text otherwise.
		return ( new String( "FtpTransferInfo object, host = " + myHost
			+ ", user login = " + myUserID + ", user password = " + password()
			+ ", directory = \"" + myDirectory + "\"" ) );
	}
	
	//---------------------------------------------------------------
	// ftpTransfer fields
	private String myHost = null;
	private String myUserID = null;
	private String myPassword = null;
	/**
	 * Starts as "" rather than null. While it stays empty, updateDocumentFromContents() adds no
	 * directory element unless one already exists.
	 */
	private String myDirectory = "";
	
	// XML stuff, data will be stored according to this element tree
	private Element myFtpNode = null;	// root element for this class' data
	private Element myHostNode = null;
	private Element myUserIDNode = null;
	private Element myPasswordNode = null;
	private Element myDirectoryNode = null;
	
	private boolean myPwdWasObscured = false;
	
	protected XmlConfigFile myConfigFile = null;
	protected FtpTransferInfoPanel myPanel = null;
	protected ParentUiContainerIntf myUiParent = null;
	protected Object myParentAssignedId = null;	// any cookie-type object
	
	// indication of whether the connection string is viable
	protected boolean myViableFlag = true;				// OK unless other happens
	
	protected String myComponentName = "";				// String for UI name
	protected String myComponentDescr = "";				// String for UI short descrip
	
}
