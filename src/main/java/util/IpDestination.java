package util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An IP host address and port number pair that can be read from and written to
 * an XML configuration file.
 */
public class IpDestination
{

    /**
     * Creates a new <code>IpDestination</code> with the host's IP address and
     * port number specified in the arguments.
     *
     * @param	addr		The IP address of the host.
     * @param	portNum		The integer port number of the host.
     */
    public IpDestination(InetAddress addr, int portNum)
    {
	// A destination built this way has no config file, so the setters below change only the
	// in-memory values and never write a file.
	myAddr = addr;
	myPort = portNum;
    }
    
    /**
     * Creates a new <code>IpDestination</code> with its configuration values set
     * by the specified configuration file and XML element.
     *
     * @param	configFile	The configuration file this object will append its data to if new information is added (or changes made to existing info).
     * @param	doc		The <code>Document</code> this <code>IpDestination</code> will be a part of.
     * @param	configNode	The root configuration node for this <code>IpDestination</code>.
     * @throws	ConfigurationException	If the configuration element is invalid or is missing its host or port data.
     * @see	#initialize
     */
    public IpDestination(XmlConfigFile configFile, Document doc, Element configNode)
	throws ConfigurationException
    {
	// The config file must be stored before initialize runs, because initialize looks up the child
	// elements and builds its error text through it.
	myConfigFile = configFile;
	initialize(doc, configNode);
    }

    /**
     * Sets all of this object's internal members to the data in the XML configuration element.
     *
     * @param	doc			The <code>Document</code> this <code>IpDestination</code> will be a part of.
     * @param	configElem		The root configuration node for this <code>IpDestination</code>.
     * @throws	ConfigurationException	If the host or port data is missing from the XML file.
     */
    public void initialize(Document doc, Element configElem)
	throws ConfigurationException
    {
	// Reality checks first...
	XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG, getClass(),
                                          "initialize()");

	// Keeping this element lets a later updateDocumentFromContents reuse it instead of appending a
	// second destination element.
	myDestinationNode = configElem;

	// Both child elements are fetched before either is read, so these node fields are set even
	// when the host check below throws.
	myAddrNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_HOST_TAG);
	myPortNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_PORT_TAG);

	// First, get the host address...
	String hostname = null;
	// A missing host stops parsing here, so the port is not checked in that case.
	if ((hostname = XmlConfigFile.getFirstTextForElement( myAddrNode )) == null || hostname.length() == 0) {
	    throw new ConfigurationException("IpDestination, the configuration element \"" + XML_ELEMENT_TAG +
					     "\" did not contain both required sub-elements.  " +
					     "Please check that the configuration file " +
					     myConfigFile.getConfigFilePath() + " has an Element entry and " +
					     "data for: " + XML_HOST_TAG + ".");
	}
	// The boolean result is not checked: an unresolvable host only logs an error and leaves myAddr
	// as it was (null for a new object), without throwing.
	createAndSetAddress( hostname );

	// Now get the port number...
	String port = null;
	if ((port = XmlConfigFile.getFirstTextForElement( myPortNode )) == null || port.length() == 0) {
	    throw new ConfigurationException("IpDestination, the configuration element \"" + XML_ELEMENT_TAG +
					     "\" did not contain both required sub-elements.  " +
					     "Please check that the configuration file " +
					     myConfigFile.getConfigFilePath() + " has an Element entry and " +
					     "data for: " + XML_PORT_TAG + ".");
	}
	// As with the host, a non-numeric port only logs and leaves myPort unchanged, and any int
	// value is accepted with no port range check.
	checkAndSetPort(port);

	AppLog.instance().debugMsg(null, getClass(), "initialize()",
				  "Parse of XML configuration file " +
				  myConfigFile.getConfigFilePath() + " found: address = " +
				  myAddr + "  port = " + myPort);
    }

    /**
     * The configuration sub-element tags for the host address and the port number.
     */
    protected static final String XML_HOST_TAG = "host";
    protected static final String XML_PORT_TAG = "port";


    /**
     * Will add the data in this object to the <code>Document</code> specified.
     * It is not required that this object was initialized from a configuration file
     * that is the same as the argument.
     * 
     * @param	configFile	The configuration file this object will append its data to if new information is added (or changes made to existing info).
     * @param	doc		The name of the <code>Document</code> that this object's contents should be added to.
     * @param	rootElem	The root <code>Element</code> node that should be used as the "mom" of all the <code>Element</code> nodes added into the XML <code>Document</code> as a result of this call.
     */
    public void updateDocumentFromContents(XmlConfigFile configFile, Document doc, Element rootElem)
    {
	// The argument replaces the stored file before the null check, so passing null also stops
	// later setters from writing a file.
	myConfigFile = configFile;
	if ((myConfigFile == null) || (doc == null) || (rootElem == null)) {
	    AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()",
				      "Unable to add this IP destination object " +
				      "to the XML Document.  A piece of required " +
				      "information was missing.  Configuration " +
				      "file = \"" + myConfigFile + "\", Document = " + doc +
				      ", rootElem = " + rootElem + ".");
	} else {
	    try {
		// If the node for this IP Destination is null or belongs to another Document, then
		// there's nothing in the Document related to this object yet.
		if (myDestinationNode == null || myDestinationNode.getOwnerDocument() != doc) {
		    // Create the root IP destination node for the data...
		    myDestinationNode = doc.createElement(XML_ELEMENT_TAG);
		    // The element is created only when none is held for this Document yet, so repeated calls
		    // reuse the same element rather than adding duplicates.
		    rootElem.appendChild( myDestinationNode );
		    myAddrNode = null;
		    myPortNode = null;
		}

		if (myAddrNode == null) {
		    // Create a new Element for the "host" setting...
		    myAddrNode = doc.createElement(XML_HOST_TAG);
		    myDestinationNode.appendChild( myAddrNode );
		}
		
		if (myAddrNode != null && myAddr != null) {
		    // The host is skipped while myAddr is null; a NullPointerException is not caught by the
		    // DOMException handler. The numeric address text is stored, while the setters store
		    // getHostName().
		    String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myAddrNode, myAddr.getHostAddress());
		    if (errorStr != null) {
			AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()", errorStr);
		    }
		}

		if (myPortNode == null) {
		    // Create a new Element for the "port" setting...
		    myPortNode = doc.createElement(XML_PORT_TAG);
		    myDestinationNode.appendChild( myPortNode );
		}
		
		if (myPortNode != null) {
		    // The port is written with modifyElementText, unlike the host above, which goes
		    // through modifyElementAndWriteFile.
		    String errorStr = XmlConfigFile.modifyElementText(doc, myPortNode, "" + myPort);
		    if (errorStr != null) {
			AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()", errorStr);
		    }
		}
	    } catch (DOMException ex) {
		// Only DOMException is caught; any other failure propagates to the caller.
		AppLog.instance().errorMsg(null, getClass(), "updateDocumentFromContents()",
					  "Unable to add this IP destination object " +
					  "to the XML Document.  An exception occurred when " +
					  "adding the IpDestination Element nodes." +
					  "  Exception = " + ex);
	    }
	}
    }

    /**
     * Returns the host's IP address.
     *
     * @return the host's IP address
     */
    public InetAddress address() {  return myAddr;  }

    /**
     * Returns the host's port number.
     *
     * @return the host's port number
     */
    public int port() {  return myPort;  }

    /**
     * Sets this <code>IpDestination</code> host IP address to the argument.
     *
     * @param	addr	The new IP address of the host.
     */
    public void setAddress(InetAddress addr)
    {
	// Setting an equal address is a no-op with no log and no file write. addr must be non-null,
	// since addr.toString() is called whenever the value differs.
	if (myAddr == null || !myAddr.equals(addr)) {
	    AppLog.instance().techInfoMsg(null, getClass(), "setAddress()",
					 "IP protocol host address changed from \"" +
					 myAddr + "\" to " + "\"" +
					 addr.toString() + "\".");
	    myAddr = addr;
	    // Since the data has changed, let's update the configuration file, if there is one
	    if (myConfigFile != null) {
		// Each checkOutDocument is paired with checkInDocument, which runs even when the write
		// returns an error string.
		Document doc = myConfigFile.checkOutDocument(true);
		// getHostName() may do a reverse lookup, so the file can receive a name rather than the
		// numeric form that updateDocumentFromContents writes.
		String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myAddrNode, myAddr.getHostName());
		if (errorStr != null) {
		    AppLog.instance().errorMsg(null, getClass(), "setAddress()", errorStr);
		}
		myConfigFile.checkInDocument(doc);
	    }
	}
    }

    /**
     * Converts the <code>String</code> argument into a <code>java.net.InetAddress</code>
     * and sets this <code>IpDestination</code> host IP address to the argument, if
     * the parse is successful.
     *
     * @param	addr	The new IP address of the host.
     */
    public void setAddress(String addr)
    {
	// Unlike the InetAddress overload, this logs and writes even if the resolved address equals
	// the current one; a failed parse writes nothing.
	if (createAndSetAddress(addr)) {
	    AppLog.instance().techInfoMsg(null, getClass(), "setAddress()",
					 "IP protocol host address changed to " + "\"" +
					 addr + "\".");
	    // Since the data has changed, let's update the configuration file, if there is one
	    if (myConfigFile != null) {
		Document doc = myConfigFile.checkOutDocument(true);
		// The resolved address's host name is written, which may differ from the string the caller
		// passed.
		String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myAddrNode, myAddr.getHostName());
		if (errorStr != null) {
		    AppLog.instance().errorMsg(null, getClass(), "setAddress()", errorStr);
		}	
		myConfigFile.checkInDocument(doc);
	    }
	}
    }

    /**
     * Converts the <code>String</code> argument into a <code>java.net.InetAddress</code>
     * and sets this <code>IpDestination</code> host IP address to the argument, if
     * the parse is successful.
     *
     * @param	addr	The new IP address of the host.
     * @return	<code>true</code> if the completely parsed, <code>false</code> otherwise
     */
    protected boolean createAndSetAddress(String addr)
    {
	boolean retVal = false;

	try {
	    // getByName may block on a DNS lookup. A null or empty argument resolves to the loopback
	    // address instead of failing.
	    myAddr = InetAddress.getByName ( addr );
	    retVal = true;
	} catch ( UnknownHostException ex ) {
	    // The log names setAddress() even when this runs from initialize.
	    AppLog.instance().errorMsg(null, getClass(), "setAddress()",
				      "The String \"" + addr + "\" could not " +
				      "be converted into an IP Address.  " +
				      "Address will remain unchanged as \"" +
				      myAddr + "\".  Exception = " + ex );
	}

	return retVal;
    }


    /**
     * Sets this <code>IpDestination</code> host port number to the argument.
     *
     * @param	portNum		The new port number of the host.
     */
    public void setPort(int portNum)
    {
	// An unchanged port is a no-op with no log and no file write.
	if (myPort != portNum) {
	    AppLog.instance().techInfoMsg(null, getClass(), "setPort()",
					 "IP protocol host port number changed from \"" +
					 myPort + "\" to " + "\"" + portNum + "\".");
	    myPort = portNum;
	    // Since the data has changed, let's update the configuration file, if there is one
	    if (myConfigFile != null) {
		Document doc = myConfigFile.checkOutDocument(true);
		String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myPortNode, new String( "" + myPort ));
		if (errorStr != null) {
		    AppLog.instance().errorMsg(null, getClass(), "setPort()", errorStr);
		}	
		myConfigFile.checkInDocument(doc);
	    }
	}
    }

    /**
     * Converts the <code>String</code> argument into a port number and sets this
     * <code>IpDestination</code> host port number to it, if the parse is successful.
     *
     * @param	portNum		A <code>String</code> that is to be converted into an <code>int</code> to for this <code>IpDestination</code> port number.
     */
    public void setPort(String portNum)
    {
	// The caller's string is written as given: "0080" sets myPort to 80 but stores "0080" in the
	// file.
	if (checkAndSetPort(portNum)) {
	    AppLog.instance().techInfoMsg(null, getClass(), "setPort()",
					 "IP protocol host port number changed to \"" +
					 portNum + "\".");
	    // Since the data has changed, let's update the configuration file, if there is one
	    if (myConfigFile != null) {
		Document doc = myConfigFile.checkOutDocument(true);
		String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myPortNode, portNum);
		if (errorStr != null) {
		    AppLog.instance().errorMsg(null, getClass(), "setPort()", errorStr);
		}
		myConfigFile.checkInDocument(doc);
	    }
	}
    }

    /**
     * Converts the <code>String</code> argument into a port number and sets this
     * <code>IpDestination</code> host port number to it, if the parse is successful.
     *
     * @param	portNum		A <code>String</code> that is to be converted into an <code>int</code> to for this <code>IpDestination</code> port number.
     * @return			<code>true</code> if the completely parsed, <code>false</code> otherwise
     */
    protected boolean checkAndSetPort(String portNum)
    {
	boolean retVal = false;

	try {
	    // parseInt accepts a sign, so "-1" succeeds. Surrounding spaces or a null argument end in
	    // the NumberFormatException branch.
	    myPort = Integer.parseInt(portNum);
	    retVal = true;
	} catch (NumberFormatException ex) {
	    AppLog.instance().errorMsg(null, getClass(), "setPort()",
				      "The String \"" + portNum + "\" could " + 
				      "not be converted into a number.  " +
				      "The port number will remain " + 
				      "unchanged as \"" + myPort +
				      "\".  Exception = " + ex);
	}

	return retVal;
    }

    /**
     * Returns <code>true</code> if the <code>IpDestination</code> arguments have the
     * same address and port number.
     *
     * @return	<code>true</code> if the <code>IpDestination</code> arguments have the <I>logically</I> same address and port number
     */
    @Override
    public boolean equals(Object other)
    {
	boolean retVal = false;

	try {
	    // A non-IpDestination argument fails the cast and yields false.
	    retVal = equals((IpDestination)other);
	} catch (ClassCastException ex) {
	    // Leave it false if this is not an IpDestination
	}
	
	return retVal;
    }

    /**
     * Returns <code>true</code> if the <code>IpDestination</code> arguments have the
     * same address and port number.
     *
     * @return	<code>true</code> if the <code>IpDestination</code> arguments have the <I>logically</I> same address and port number
     */
    public boolean equals(IpDestination other)
    {
	// A null argument yields false. InetAddress equality compares the IP address, so two entries with
	// different host names for the same address are equal.
	return (other != null &&
		(myAddr == null ? other.myAddr == null : myAddr.equals(other.myAddr)) &&
		myPort == other.myPort);
    }

    /**
     * Returns the tag for this object which should be used by its configuration file.
     * 
     * @return  The <code>String</code> tag that should be used by configuration files for this object.
     */
    public String xmlElementTag()
    {
	return XML_ELEMENT_TAG;
    }

    /**
     * Will return a <code>String</code> representation of the <code>IpDestination</code>.
     *
     * @return	a <code>String</code> representation of this object
     */
    @Override
    public String toString()
    {
	return "IpDestination host = " + myAddr +
	", port = " + myPort + ".";
    }

    /**
     * These stay null until initialize or updateDocumentFromContents sets them; a setter with a
     * config file writes through whatever node is held.
     */
    protected InetAddress myAddr = null;
    protected int myPort = 0;
    protected Element myDestinationNode = null;
    protected Element myAddrNode = null;
    protected Element myPortNode = null;

    /**
     * The <code>XmlConfigFile</code> that has our XML configuration elements in it.
     */
    protected XmlConfigFile myConfigFile = null;

    /**
     * The default <code>String</code> configuration file entry that this object looks for and writes to.
     */
    public static final String XML_ELEMENT_TAG =  "ip_address";
}
