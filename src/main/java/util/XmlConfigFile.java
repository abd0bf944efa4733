package util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * This class encapsulates functionality for a configuration file that is
 * contained in an XML Document file.  This class parses the XML Document
 * and provides utility functions for returning values from the file, writing
 * values to the disk file, etc.
 * <p>
 * Special note:  Classes which use this Config File should call checkOutDocument()
 * in an attempt to get the XML DOM Document.  If a non-null Document is returned,
 * then the Document is active and reading / writing / parsing is allowed.  Once
 * doing the reading / writing / parsing is completed, checkInDocument() must be
 * called to relinquish usage capability of the Document to another class, if other
 * classes use the same Config File.  If the calling class is the only class
 * using the Config File, then this checkOutDocument() and checkInDocument()
 * procedure should be followed, but there will be no conflict.  If the
 * requesting class does not release the lock on the Document, then other
 * classes will never get authorization to carry out their work with the
 * Config File.
 *
 */
public class XmlConfigFile {
    // Useful time constants...
    public static final long MILLIS_PER_SECOND = 1000;
    /**
     * Derived values: SECONDS_PER_HOUR 3600, MILLIS_PER_HOUR 3,600,000, SECONDS_PER_DAY 86,400,
     * MILLIS_PER_DAY 86,400,000. All are long, so an int multiplied by one of them becomes long.
     */
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long MINUTES_PER_HOUR = 60;
    public static final long HOURS_PER_DAY = 24;
    public static final long SECONDS_PER_HOUR =
        (SECONDS_PER_MINUTE * MINUTES_PER_HOUR);
    public static final long MILLIS_PER_HOUR =
        (MILLIS_PER_SECOND * SECONDS_PER_HOUR);
    public static final long SECONDS_PER_DAY =
        (SECONDS_PER_HOUR * HOURS_PER_DAY);
    public static final long MILLIS_PER_DAY =
        (MILLIS_PER_SECOND * SECONDS_PER_DAY);

    /**
     * Constructor that takes an XML configuration file.  A new file is
     * created from the file name if it is found to not exist.  If a
     * new file is created, an error will be signaled (an IOException will
     * be thrown) if the file creation process fails, or if the given file
     * path actually exists and is not a file.
     *
     * @param filePath  Path to the XML configuration file.
     * @param rootTagOnCreate  String for the tag to go in the root of the
     *     XML file when a new file is created.  If this is NULL, then an
     *     empty file will be created if the file did not already exist.
     *     Pass a String in to get the defined root tag in a newly
     *     created XML disk file (so that the first attempt to read / parse
     *     the file won't get a parsing error).
     * @throws IOException  if the file creation fails, the file couldn't be
     *     read or parsed, or it exists but is not a file.
     */
    public XmlConfigFile(String filePath, String rootTagOnCreate) throws IOException {
        myFile = new File(filePath);
        myTimeOfLastConfigUpdate = 0;

        // If the configuration file does not exist, create it.
        if (!myFile.exists()) {
            // createNewFile() also returns false when someone else created the file after the
            // exists() test; that case throws too.
            if (!myFile.createNewFile()) {
                AppLog.instance().errorMsg(null, getClass(), "<init>()", "Could not create file " +
                        "\"" + filePath + "\".  No configuration file will be available.");
                throw new IOException("Could not create configuration file \"" +
                        filePath + "\".");
            } else if (null == rootTagOnCreate) {
                // Empty file was created.
                AppLog.instance().warnMsg(null, getClass(), "<init>()",
                    "File \"" + filePath + "\" did not exist.  Created an empty file.");
                // Returns before a parser is built or anything is parsed, so myDocument stays null
                // and checkOutDocument() returns null for this object.
                return;
            }
            else {
                // Got here, so need to put an XML root tag box in the file.
                // Then, the File object is re-created.
                String rootTag = "<" + rootTagOnCreate + "/>";
                // A self-closing root tag such as <config/> is the smallest well-formed document,
                // so the parse below succeeds on a new file.
                FileWriter os = new FileWriter(myFile);
                os.write(rootTag, 0, rootTag.length());
                os.flush();
                os.close();
                os = null;
                myFile = null;
                myFile = new File(filePath);
            }
        }

        // Check for existence / read-ability / write-ability
        if (myFile.isFile()) {
            // An unreadable file is fatal. An unwritable one only warns: the file stays usable for
            // reading, and each writeToFile() call fails.
            if (!myFile.canRead()) {
                AppLog.instance().warnMsg(null, getClass(), "<init>()",
                    "File \"" + filePath + "\" is not readable.  No configuration" +
                    " file is available.");
                throw new IOException("Could not read configuration file \"" +
                        filePath + "\".");
            } else if (!myFile.canWrite()) {
                AppLog.instance().warnMsg(null, getClass(), "<init>()",
                    "File \"" + filePath + "\" is not writeable.  The  configuration" +
                    " file can not be updated.");
            }
        }
        else {
            AppLog.instance().warnMsg(null, getClass(), "<init>()", "File " +
                    "\"" + filePath + "\" exists, but it is not a file.  No configuration " +
                    "file will be available.");
            throw new IOException("File \"" + filePath + "\" exists, but it is not a file.");
        }

        // Get the parser and force the parse of the file!
        try {
            myDomParser = new DomParser();
            // myDocument is still null, so this call always parses. It returns the new Document
            // with the lock held. The check-in that follows must stay, or every later
            // checkOutDocument() would wait forever.
            Document doc = parseFile(true);
            // Check-in the Document for others to use
            checkInDocument(doc);

        } catch (ParserConfigurationException pce) {
            AppLog.instance().errorMsg(null, getClass(), "<init>()",
                "Unable to build an XML DOM parser to parse the configuration file " +
                "\"" + filePath + "\".  This configuration file can't be used.");
            throw new IOException("Unable to parse file \"" + filePath +
                    "\".  XML DOM parser is unavailable.");
        }
    }

    /**
     * Simple (and typical) Constructor.  Only takes an XML configuration
     * file path.
     *
     * @param filePath  Path to the XML configuration file.
     * @throws IOException  if the file creation fails, the file couldn't be
     *     read or parsed, or it exists but is not a file.
     */
    public XmlConfigFile(String filePath) throws IOException {
        this(filePath, null);
    }

    /**
     * Forces a parse of the XML configuration file.  This is called by the
     * Constructor to do an initial parse.  After the initial parse, if the
     * file hasn't changed, then this method simply returns null.
     * <p>
     * Special note:  Classes which use this Config File should call checkOutDocument()
     * in an attempt to get the XML DOM Document.  If a non-null Document is returned,
     * then the Document is active and reading / writing / parsing is allowed.  Once
     * doing the reading / writing / parsing is completed, checkInDocument() must be
     * called to relinquish usage capability of the Document to another class, if other
     * classes use the same Config File.  If the calling class is the only class
     * using the Config File, then this checkOutDocument() and checkInDocument()
     * procedure should be followed, but there will be no conflict.  If the
     * requesting class does not release the lock on the Document, then other
     * classes will never get authorization to carry out their work with the
     * Config File.
     * @param wait  true means to wait until the current Document can be
     *     checked out.
     *              false means give up immediately if the current Document
     *     is checked out by someone else.
     *
     * @return  The newly parsed XML DOM Document, or null if nothing was parsed.
     */
    public Document parseFile(boolean wait) throws IOException {
        // A re-parse happens only when no Document exists yet or the file's MD5 digest differs
        // from the one recorded at the last parse or write. The myDocument test comes first, so
        // checkFileContents() is never reached before a digest has been recorded. A non-null
        // return means the caller now holds the lock and must check the Document in. Null means
        // the file was unchanged or the lock was held elsewhere.
        Document retVal = null;

        // Check the MD5 signed hash to see if the configuration file has
        // been changed since the last time its content was parsed.
        if (null == myDocument ||
            !Md5DigestFile.checkFileContents(myCurrentMd5Digest, myFile))
        {
            // How to handle the checking-out of the Document?
            // 1) The original Document has not been checked out yet (first
            //      file access for the hierarchy).  It must happen, which
            //      causes the user of this Config File to wait.
            //   or:
            // 2) The original Document has been checked out by another thread.
            //      In this case, nothing is parsed and null is returned.
            Document doc = checkOutDocument(wait);
            // Taken when a Document exists but no lock was granted: another holder has it and wait
            // is false, or the wait was interrupted. Nothing is parsed and null is returned.
            if ((null == doc) && (myDocument != null))
            // Note that this assumes that the XML Document has been checked out
            // and should be checked back in immediately.
            {
                checkInDocument(doc);
            }
            else {
                // Got the Document, or it's the one of the first file accesses
                // for the user of this Config File.  If the understanding of the
                // use of this class is correct, that means that there will be no
                // waiting to access the various configuration files in a new
                // hierarchy.  This is because the Config File objects used will,
                // for the most part, be those from the root objects of each
                // file heirarchy.

                // Record the data as available and ready to access.
                myCurrentMd5Digest = Md5DigestFile.createMd5Digest(myFile);
                myTimeOfLastConfigUpdate = (new Date()).getTime();

                // Ok, now to parse the file contents.  No real processing of the
                // file contents needs to take place here, because the other
                // methods in this class will provide XML DOM Document queries
                // as configuration data is needed.  This method only handles
                // the parsing and getting current.  Wait time for the XML
                // to parse is acceptable.
                Document newDoc = null;
                // A parse failure releases any lock taken above before rethrowing as IOException,
                // so a bad file doesn't leave the Document checked out.
                try {
                    if (null == myDomParser) {
                        myDomParser = new DomParser();
                    }
                    newDoc = myDomParser.parse(myFile, true);
                }
                catch (ParserConfigurationException pce) {
                    checkInDocument(doc);
                    throw new IOException("Unable to parse file \"" + myFile.getAbsolutePath() +
                        "\".  XML DOM parser is unavailable.");
                }
                catch (SAXException saxEx) {
                    // Need to check-in the original Document here, if this
                    // is the Document accessed (from the original myDocument).
                    checkInDocument(doc);
                    throw new IOException("File \"" + myFile.getAbsolutePath() +
                        "\" hit problems during parse.  XML parser exception = " +
                        saxEx);
                }
                catch (IOException ioe) {
                    // Need to check-in the original Document here, if this
                    // is the Document accessed (from the original myDocument).
                    checkInDocument(doc);
                    throw new IOException("File \"" + myFile.getAbsolutePath() +
                        "\" could not be parsed.  I/O exception = " + ioe);
                }

                // On the very first parse there is no Document to check out, so checkOutDocument()
                // returned null. The lock is taken here by setting the flag directly. The caller
                // then holds it just as after a normal check-out, and the constructor releases it
                // straight away.
                if ((myDocument == null) && (newDoc != null)) {
                    synchronized (myDocumentCheckedOutSyncObject) {
                        myDocumentCheckedOut = true;
                        AppLog.instance().debugMsg(null, getClass(), "parseFile()",
                                "Document CHECKED OUT for file " + getConfigFilePath() +
                                ".");
                    }
                }

                // Set the XML DOM Document to the newly parsed Document.
                myDocument = newDoc;
                // Must assign for return here, otherwise, automatic
                // checkInDocument() happens each time.
                retVal = myDocument;
            }
        }
        return(retVal);
    }

    /**
     * Retrieves the time the config file was last updated, in the form of
     * number of milliseconds that have elapsed since January 1, 1970 UTC
     * (the representation for Date.getTime()).
     *
     * @return  Time, in milliseconds UTC (see description in the method
     *     documentation above).
     */
    public long timeOfLastConfigUpdate() {
        return(myTimeOfLastConfigUpdate);
    }

    /**
     * Retrieves the complete path to the configuration file being used.
     *
     * @return  Complete path to the configuration file.
     */
    public String getConfigFilePath() {
        return(myFile.getAbsolutePath());
    }

    /**
     * Retrieves the directory path, excluding the file name, for the
     * configuration file being used.
     *
     * @return  Directory path of the configuration file.  null is returned
     *     if there is no directory path, which is an error of some kind.
     */
    public String getDirectoryPath() {
        // getParent() is null for a bare relative name such as "config.xml".
        return(myFile.getParent());
    }

    /**
     * Simple method that classes which use this Config File can call in
     * attempt to get the XML DOM Document.
     * <p>
     * Special note:  If a non-null Document is returned, then the Document is
     * active and reading / writing / parsing is allowed.  Once doing the reading /
     * writing / parsing within the requesting class is completed, checkInDocument()
     * must be called to relinquish usage capability of the Document to another
     * class, if other classes will use the same Config File.  If the calling
     * class is the only class using the Config File, then this checkOutDocument()
     * and checkInDocument() procedure should be followed, but there will be no
     * conflict.  If the requesting class does not release the lock on the
     * Document, then other classes will never get authorization to carry out
     * their work with the Config File.
     *
     * @param wait  If true will loop until the Document is able to be checked out.
     *              If false, if the Document is not able to checked out immediately
     *              then NULL will be returned.
     *
     * @return  The XML DOM Document object, if the lock was acquired.  NULL
     *          will be returned if the lock is not granted.
     */
    public Document checkOutDocument(boolean wait) {
        Document retVal = null;

        // With no parsed Document, null is returned at once whatever wait says. This happens, for
        // instance, after the constructor created an empty file.
        if (null != myDocument) {
            while (true) {
                // The flag is tested and set inside the monitor so two threads can't both see it
                // clear. The sleep happens outside the monitor, so the holder can still get in to
                // check the Document in.
                synchronized (myDocumentCheckedOutSyncObject) {
                    if (!myDocumentCheckedOut) {
                        AppLog.instance().debugMsg(null, getClass(), "checkOutDocument()",
                                "Document CHECKED OUT for file " + getConfigFilePath() +
                                ".");
                        myDocumentCheckedOut = true;
                        retVal = myDocument;
                        break;
                    }
                }

                // Need to wait for access to an acquired Document.
                if (wait) {
                    // Polls every CHECK_OUT_WAIT_TIME_MILLIS (25 ms) with no limit. An interrupt
                    // ends the wait and null is returned, the same result as a held lock with wait
                    // false.
                    try {
                        // Sleep for N msecs, then try again, indefinitely.
                        Thread.sleep(CHECK_OUT_WAIT_TIME_MILLIS);
                    }
                    catch (InterruptedException iEx) {
                        // Sleep interrupted.  Give up waiting...
                        break;
                    }
                }
                else {
                    // Return null for a check-out failure.
                    break;
                }
            }
        }

        return(retVal);
    }

    /**
     * Simple method that classes which use this Config File call when done
     * accessing the XML DOM Document that was checked-out from the Config File.
     *
     * @param doc  The Document object to check back in, so the Config File
     *     can release the lock on it.
     */
    public void checkInDocument(Document doc) {
        if (null != doc) {
            synchronized (myDocumentCheckedOutSyncObject) {
                // Any non-null Document releases the lock. It is not compared with myDocument, so
                // a caller must check in only what it checked out.
                if (myDocumentCheckedOut && (null != doc)) {
                    AppLog.instance().debugMsg(null, getClass(), "checkInDocument()",
                            "Document CHECKED IN for file " + getConfigFilePath() +
                            ".");
                    myDocumentCheckedOut = false;
                }
            }
        }
        else {
            AppLog.instance().warnMsg(null, getClass(), "checkInDocument()",
                "Caller attempted to check-in a null document.");
        }
    }

    // ------------------------------------------------------------------
    // -----                                                        -----
    // -----        XML DOM Document Parsing Utility Methods        -----
    // -----                                                        -----
    // ------------------------------------------------------------------

    /**
     * Utility method which, for the given XML Document, verifies the
     * non-NULL status and that the current Node is an Element Node
     * with the matching tag.  Objects can call this method each time
     * an XML Node is to be used for initialization.  If the Element
     * passes validity checks, then the initialization proceeds.  If not,
     * then this method throws an Exception, stating what is wrong, and
     * the object simply will not initialize.
     *
     * @param doc  the XML Document to ensure a valid Document is passed in.
     * @param element  Element to check for correct tag name.
     * @param tag  tag that the Element must have to be valid.
     * @param callerClass  Class of the object that is doing the initialization.
     * @param callerMethod  Name of the method that is doing the initialization.
     * @throws ConfigurationException  If the given parameters are not acceptable.
     */
    public static void validityAndTagCheck(Document doc, Element element,
        String tag, Class callerClass, String callerMethod)
            throws ConfigurationException
    {
        // Check for Document and Node null and tag name and match.
        if (null != doc) {
            if (null != element) {
                if (null != tag) {
                    // getNodeName() includes any namespace prefix, so "cfg:port" does not match
                    // "port". The checks run doc, element, tag in that order. callerClass must be
                    // non-null, since each message uses its name.
                    if (!tag.equals(element.getNodeName())) {
                        throw new ConfigurationException(
                                callerClass.getName() + ", " + callerMethod +
                            ", XML Element Node \"" + element + "\" is not an " +
                            "Element with the correct tag.  Expected tagname = " + tag);
                    }
                }
                else {
                    throw new ConfigurationException(callerClass.getName() +
                        ", " + callerMethod + ", attempted a validityCheck() with " +
                        "a null tag.  Programming error...");
                }
            }
            else {
                throw new ConfigurationException(callerClass.getName() + ", " +
                    callerMethod + ", validityCheck() got a NULL " +
                    "XML configuration Node to initialize with.  This object will " +
                    "not be initialized.");
            }
        }
        else {
            throw new ConfigurationException(callerClass.getName() + ", " +
                callerMethod + ", validityCheck() got a NULL " +
                "XML configuration Document to initialize with." +
                "  Was the Document " +
                "checked-out successfully?  This object will " +
                "not be initialized.");
        }
    }

    /**
     * Utility method to find the provided XML Element's child XML Element
     * that is of the given tag.
     *
     * @param parent  Element to search.
     * @param childTag  String value of the Element tag to match in searching for
     *     the parent Element's first child with a matching tag.
     *
     * @return  The XML Element node that is a child of the provided XML Element
     *     which is also of the given tag.  NULL is returned if no matching child
     *     Element is found.
     */
    public static Element findFirstChildElement(Element parent, String childTag) {
        Element retVal = null;

        if ((null != parent) && (null != childTag)) {
            NodeList children = parent.getChildNodes();
            for (int index = 0; index < children.getLength(); index++) {
                Node child = children.item(index);
                // Only direct children are searched, and the tag match is exact and
                // case-sensitive. A null parent or childTag gives null.
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    if (child.getNodeName().equals(childTag)) {
                        retVal = (Element)child;
                        break;
                    }
                }
            }
        }

        return(retVal);
    }

    /**
     * Utility method which extracts all Element children from the specified
     * parent Element, and returns them as an Array of Elements.  This method
     * does not do any recursion through the Element's children to their
     * children.  This method only retrieves the children one level down in
     * the hierarchy.
     *
     * @param parent  Element to retrieve all child Elements from.
     *
     * @return  Array of Element children which belong directly to the
     *     specified parent Element.  NULL is returned if no matching child
     *     Elements are found.
     */
    public static Element[] getAllChildElements(Element parent) {
        // Null, not an empty array, when there are no child Elements, so callers must test for it.
        Element[] retVal = null;

        if (null != parent) {
            // Gather all direct child Elements.  Then, convert the Vector
            // to return the Array of all Elements found.
            Vector elements = new Vector();
            NodeList children = parent.getChildNodes();
            for (int index = 0; index < children.getLength(); index++) {
                Node child = children.item(index);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    elements.add((Element)child);
                }
            }

            if (elements.size() > 0) {
                // Safe generic array type cast.
                retVal = (Element[])((Element[])elements.toArray(new Element[0]));
            }
        }

        return(retVal);
    }

    /**
     * Utility method which extracts all Element children of a specified
     * parent Element, having the specified child Element tag, and returns
     * them as an Array of matching Element children.  This method does not
     * do any recursion through the Element's children to their children.
     * This method only retrieves the children one level down in the
     * hierarchy.
     *
     * @param parent  Element to retrieve all child Elements from.
     * @param childTag  String value of the Element tag to match in searching for
     *     the parent Element's first child with a matching tag.
     *
     * @return  Array of Element children which belong directly to the
     *     specified parent Element and have the specified child Element tag.
     *     NULL is returned if no matching child Elements are found.
     */
    public static Element[] getAllMatchingChildElements(
        Element parent, String childTag)
    {
        Element[] retVal = null;

        if ((null != parent) && (null != childTag)) {
            // Gather all direct child Elements which have the required
            // XML tag value.  Then, convert the Vector to return the
            // Array of all Elements required.
            Element[] childElems = getAllChildElements(parent);
            if (null != childElems) {
                Vector matchingElems = new Vector();
                for (int index = 0; index < childElems.length; index++) {
                    if (childElems[index].getNodeName().equals(childTag)) {
                        matchingElems.add(childElems[index]);
                    }
                }

                if (matchingElems.size() > 0) {
                    // Safe generic array type cast.
                    retVal = (Element[])((Element[])matchingElems.toArray(
                            new Element[0]));
                }
            }
        }

        return(retVal);
    }

    /**
     * Utility method which removes all Element children from the specified
     * parent.
     *
     * @param parent  Element to search.
     */
    public static void removeChildElements(Element parent) {
        if (null != parent) {
            // Copy the child Nodes first, since removing children alters
            // the live NodeList.
            NodeList children = parent.getChildNodes();
            Node[] childNodes = new Node[children.getLength()];
            for (int index = 0; index < children.getLength(); index++) {
                childNodes[index] = children.item(index);
            }

            for (int index = 0; index < childNodes.length; index++) {
                Node child = childNodes[index];
                // Only Element children are removed; text, comment and other nodes stay.
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    parent.removeChild(child);
                }
            }
        }
    }

    /**
     * Utility method which removes the Element child from the specified
     * parent.  The child to be removed is specified by its tag given in
     * the method call.
     *
     * @param parent  Element to remove the Element child from.
     * @param elemTag  String value of the Element tag to match in searching for
     *     the parent Element's first child with a matching tag.
     *
     * @return  If child with the matching tag was found, returns that Element.
     *     Otherwise, NULL will be returned.  If non-NULL is returned, then
     *     that child has been removed from the parent Element.
     */
    public static Element removeChildElement(Element parent, String elemTag) {
        Element retVal = null;

        if (null != parent) {
            // A null elemTag finds nothing, so nothing is removed and null is returned.
            Element childToRemove = findFirstChildElement(parent, elemTag);
            if (null != childToRemove) {
                parent.removeChild(childToRemove);
                retVal = childToRemove;
            }
        }

        return(retVal);
    }

    /**
     * Reset a provided XML Element to have the given Text Node value.
     * If the Element does not have a Text Node set as a child, one will
     * be added.  The first Text Node found will have its value set.
     *
     * @param document  the XML Document that contains the Element to modify.
     * @param element  Element to have its Text Node modified.
     * @param text  Text to assign to the Element's Text Node.
     * @return  An error message, if the modification could not be made.
     */
    public static String modifyElementText(Document document,
        Node element, String text)
    {
        String retVal = null;

        if (null != element) {
            NodeList children = element.getChildNodes();
            boolean wasModified = false;
            for (int index = 0; index < children.getLength(); index++) {
                Node child = children.item(index);
                // Only the first Text Node changes and later ones stay, so for "a<b/>c", setting
                // "x" gives "x<b/>c". CDATA sections are not Text Nodes here and are left alone.
                if (child.getNodeType() == Node.TEXT_NODE) {
                    child.setNodeValue(text);
                    wasModified = true;
                    break;
                }
            }

            if (!wasModified) {
                // Insert the first Text Node child for this Element.
                // Synchronize on the Document so that multiple Threads do
                // not try to do this method's work at the same time.
                synchronized(document) {
                    Text newNode = document.createTextNode(text);
                    element.appendChild(newNode);
                    wasModified = true;
                }
            }
        }
        else {
            retVal = "Passed-in Element Node was NULL";
        }

        return(retVal);
    }

    /**
     * This method resets a provided XML Element to have the given Text
     * Node value, and then immediately writes the configuration file out
     * to disk.  This method is being provided as a wrapper so that out-
     * of-sync XML Document conditions can be minimized or eliminated.  If
     * the caller wants an XML Element to have its text value modified and
     * then immediately written to disk, it is advisable to use this method
     * to do it in one step.  The file is only written if the Element's
     * current text differs from the given text.
     *
     * @param document  the XML Document that contains the Element to modify.
     * @param element  Element to have its Text Node modified.  If it has no
     *     Text Node, one is added.
     * @param text  Text to assign to the Element's Text Node.
     * @return  An error message, if the modification could not be made.
     */
    public String modifyElementAndWriteFile(Document document,
        Node element, String text)
    {
        String errorStr = null;

        // Check if an output must be done.
        boolean fileMustBeModified = true;
        if (null != element) {
            NodeList children = element.getChildNodes();
            for (int index = 0; index < children.getLength(); index++) {
                Node child = children.item(index);
                if (child.getNodeType() == Node.TEXT_NODE) {
                    String existingValue = child.getNodeValue();
                    // Only write if the content of the existing tag
                    // is different to what already exists.
                    if ((text != null) && text.equals(existingValue)) {
                        fileMustBeModified = false;
                    }
                    break;
                }
            }
        }

        if (fileMustBeModified) {
            // A null element also reaches this point and is reported through modifyElementText().
            if (null != document) {
                errorStr = modifyElementText(document, element, text);
                if (null == errorStr) {
                    if (!writeToFile(document)) {
                        errorStr = "Writing an update to the configuration file \"" +
                            getConfigFilePath() + "\" failed.  The value \"" +
                            text + "\" will not be written to the file.";
                    }
                }
                else {
                    errorStr = "Modification of the XML Document for configuration " +
                        "file \"" + getConfigFilePath() + "\" failed.  " + errorStr +
                        ".  The value \"" + text + "\" will not be written to the " +
                        "file.";
                }
            }
            else {
                errorStr = "Writing an update to the configuration file \"" +
                    getConfigFilePath() + "\" failed.  No XML DOM Document was " +
                    "available.  The value \"" + text + "\" will not be written to " +
                    "the file.";
            }
        }

        return(errorStr);
    }

    /**
     * Get or create the provided XML Element's [first] child XML Element
     * from the given tag.  If the child Element with the given tag is not
     * found, it is Created and an empty child tag is inserted as a new
     * child of the given parent.  Then the updated file is written out.
     *
     * @param doc  the XML DOM Document.
     * @param parent  Element to search.
     * @param childTag  String value of the Element tag to match in searching for
     *     the parent Element's first child with a matching tag.
     *
     * @return  The XML Element node that is a child of the provided XML Element
     *     which exists in the XML file, or one that was Created and written out.
     *     NULL is returned if no matching child Element is found, and before
     *     the newly Created Element could be written out to disk.
     */
    public Element findOrCreateChildElement(Document doc, Element parent, String childTag) {
        Element retVal = null;

        if ((null != parent) && (null != childTag)) {
            retVal = findFirstChildElement(parent, childTag);
            if (null == retVal) {
                // doc is used only on this path, when the child is missing.
                Element newElem = null;
                try {
                    newElem = doc.createElement(childTag);
                    parent.appendChild(newElem);
                }
                catch (DOMException ex) {
                    newElem = null;
                    AppLog.instance().errorMsg(null, getClass(), "findOrCreateChildElement()",
                            "Unable to create or add a new Element for the tag \"" +
                            childTag + "\" for the parent Element \"" +
                            parent.getNodeName() + "\" in the configuration file " +
                            getConfigFilePath() + ".  Exception = " + ex);
                }

                // If the write fails, null is returned even though the new Element stays appended
                // in the Document, so a later lookup finds it.
                if (null != newElem) {
                    if (!writeToFile(doc)) {
                        AppLog.instance().errorMsg(null, getClass(), "findOrCreateChildElement()",
                            "Writing an update to the configuration file \"" +
                            getConfigFilePath() + "\" failed.  The Element \"" +
                            childTag + "\" will not be written to the file.");
                    }
                    else {
                        retVal = newElem;
                    }
                }
            }
        }

        return(retVal);
    }

    /**
     * This method obtains the first Text Node contained by the provided
     * XML Element and returns its value.  If there is no Text Node for
     * the given Element, then an Empty String is returned.
     *
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     *
     * @return  String value for the Text Node.  NULL is returned if the
     *     parameter value was NULL.  If a Text Node wasn't found to extract
     *     the data from, then an Empty String will be returned.
     */
    public static String getFirstTextForElement(Element elemNode) {
        String retVal = null;
        if (null != elemNode) {
            // Whitespace-only text counts as text and is returned untrimmed. In an indented file,
            // an element holding child elements usually has such a node first, so its result is
            // whitespace, not "". A CDATA section is a different node type and is not read.
            retVal = "";
            NodeList elemChildren = elemNode.getChildNodes();
            for (int tNodeInd = 0; tNodeInd < elemChildren.getLength(); tNodeInd++) {
                if (elemChildren.item(tNodeInd).getNodeType() == Node.TEXT_NODE) {
                    Node textNode = elemChildren.item(tNodeInd);
                    retVal = textNode.getNodeValue();
                    break;
                }
            }
        }

        return(retVal);
    }

    /**
     * Obtains the String value of the Text Node contained by the provided
     * XML Element starting at the given tag name.
     * <p>
     * In the event that there is no Text Node child for the Element that
     * matches the given tag name, a default String value is provided as
     * input.  In this case, a revision to the configuration file will be
     * attempted, having this default value inserted into the Element and
     * written out.
     *
     * @param doc  as the XML DOM Document.
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     * @param defaultText  Default String value to inserted into the Element
     *     being searched in the event that no Text Node exists for it.
     *
     * @return  Trimmed String value for the Text Node.  NULL is returned if the
     *     parameter value was NULL.  If no data was found for the Element,
     *     then the default text is returned.
     */
    public String getFirstTextForElement(Document doc, Element elemNode, String defaultText) {
        String retVal = null;
        if (null != elemNode) {
            retVal = getFirstTextForElement(elemNode);
            // Only a missing or zero-length first Text Node counts as empty. Whitespace-only text
            // is kept, and after the trim below "" is returned without writing a default.
            if ((null == retVal) || (retVal.length() == 0)) {
                // Empty data case.  Add the given default string value as the
                // Text Node for this Element, and write it to the configuration file.
                retVal = defaultText;
                String errStr = modifyElementAndWriteFile(doc, elemNode, retVal);
                if (null == errStr) {
                    AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElement()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                        "configuration file " + getConfigFilePath() + " is missing " +
                        "data.  Using the default data \"" + defaultText + "\" and " +
                        "writing the default to the file.");
                }
                else {
                    AppLog.instance().errorMsg(null, getClass(), "getFirstTextForElement()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                        "configuration file " + getConfigFilePath() + " is missing " +
                        "data.  An attempt to add the default data \"" + defaultText +
                        " to the file failed.  " + errStr);
                }
            }
        }

        // The file value and the default are both returned trimmed; a null defaultText gives null.
        return((null != retVal) ? retVal.trim() : null);
    }

    /**
     * This method obtains the String value of the first Text Node contained
     * by the provided XML Element and attempts to return that text as an
     * Integer value.  If there is no Text Node for the given Element, or if
     * it does NOT represent an Integer value, then NULL is returned.
     *
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     *
     * @return  Integer value for the Text Node.  NULL is returned if the
     *     Text Node is not found, or if the Element does not parse as an
     *     Integer value.
     */
    public static Integer getFirstTextForElementAsInteger(Element elemNode) {
        Integer retVal = null;
        if (null != elemNode) {
            String textStr = getFirstTextForElement(elemNode);
            if ((null != textStr) && (textStr.length() > 0)) {
                try {
                    // decode() accepts hex and octal forms: "0x1F" and "#1F" give 31, and "010"
                    // gives 8. Text is not trimmed, so " 5" fails.
                    retVal = Integer.decode(textStr);
                }
                catch (NumberFormatException ex) {
                    AppLog.instance().errorMsg(null, null, "XmlConfigFile.getFirstTextForElementAsInteger()",
                            "The Element tag \"" + elemNode.getNodeName() + "\" " +
                            "contains the improperly formatted integer string \"" +
                            textStr + "\".");
                }
            }
            else {
                AppLog.instance().errorMsg(null, null, "XmlConfigFile.getFirstTextForElementAsInteger()",
                    "The Element tag \"" + elemNode.getNodeName() + "\" is or empty.");
            }
        }
        else {
            AppLog.instance().debugMsg(null, null, "XmlConfigFile.getFirstTextForElementAsInteger()",
                "The passed-in Element node is null.  This is fine provided the " +
                "Element is optional.");
        }

        return(retVal);
    }

    /**
     * This method obtains the String value of the Text Node contained by the
     * provided XML Element and attempts to return that text as an Integer value.
     * <p>
     * In the event that there is no Text Node child for the Element that
     * matches the given tag name, a default Integer value is provided as
     * input.  In this case, a revision to the configuration file will be
     * attempted, having this default value inserted into the Element and
     * written out.
     *
     * @param doc  as the XML DOM Document.
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     * @param defaultInt  Default Integer value to be inserted into the Element
     *     being searched in the event that no Text Node exists for it.
     *
     * @return  Integer value for the Text Node.  If the element specified by
     *     elemNode is not present, then a null object is returned.  If no
     *     acceptable Text Node could be found, then the given default value
     *     is returned.
     */
    public Integer getFirstTextForElementAsInteger(Document doc, Element elemNode, int defaultInt) {
        Integer retVal = null;
        if (null != elemNode) {
            String elemStr = getFirstTextForElement(elemNode);
            if ((null != elemStr) && (elemStr.length() > 0)) {
                try {
                    // Unlike the static overload, which uses Integer.decode(), this accepts
                    // decimal only. "0x10" or "#10" fails here and is overwritten with the
                    // default. Text is not trimmed, so " 5" also fails.
                    retVal = new Integer(elemStr);
                }
                catch (NumberFormatException ex) {
                    AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElementAsInteger()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                        "configuration file " + getConfigFilePath() + " has non-numeric " +
                        "data \"" + elemStr + "\".  Using the default data \"" + defaultInt +
                        "\" and writing the default to the file.");
                    retVal = null;
                }
            }

            // Determine what to do with the found Integer value:
            // 1) An acceptable value exists, so use it and done with this method.
            // 2) The value is NULL (integer could not be parsed).  The value
            //      should be set to the default int value and written out to the
            //      config file.
            if (null == retVal) {
                // Case 2 (see above).
                retVal = new Integer(defaultInt);
                // The default replaces both missing and non-numeric text and is written over
                // whatever was there.
                String errStr = modifyElementAndWriteFile(doc, elemNode, new String("" + defaultInt));
                if (null == errStr) {
                    if (elemStr == null) {
                        AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElementAsInteger()",
                            "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                            "configuration file " + getConfigFilePath() + " was missing usable " +
                            "numeric data.  Using the default data \"" + defaultInt +
                            "\" and writing the default to the file.");
                    }
                }
                else {
                    AppLog.instance().errorMsg(null, getClass(), "getFirstTextForElementAsInteger()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                        "configuration file " + getConfigFilePath() + " was missing usable " +
                        "numeric data.  An attempt to add the default data \"" + defaultInt +
                        " to the file failed.  " + errStr);
                }
            }
        }

        return(retVal);
    }

    /**
     * This method obtains the String value of the Text Node contained by the
     * provided XML Element and attempts to return that text as an Integer value.
     * <p>
     * In the event that there is no Text Node child for the Element that
     * matches the given tag name, a default Integer value is provided as
     * input.  In this case, a revision to the configuration file will be
     * attempted, having this default value inserted into the Element and
     * written out.
     *
     * @param doc  as the XML DOM Document.
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     * @param defaultInt  Default Integer value to be inserted into the Element
     *     being searched in the event that no Text Node exists for it.
     * @param minVal  minimum Integer value that the found, or default, value
     *     are allowed to be.
     * @param maxVal  maximum Integer value that the found, or default, value
     *     are allowed to be.
     *
     * @return  Integer value for the Text Node.  If the element specified by
     *     elemNode is not present, then a null object is returned.  If no
     *     acceptable Text Node could be found, then the given default value
     *     is returned, provided that it is within the min and max values.  If
     *     the value is outside the range, then the return value will be
     *     bounded by the given minimum or maximum.
     */
    public Integer getFirstTextForElementAsInteger(Document doc, Element elemNode,
        int defaultInt, int minVal, int maxVal)
    {
        // Bounds apply to the parsed or default value. The minimum is checked first, so if minVal
        // > maxVal a low value becomes minVal. With min 1 and max 10, "0" becomes 1 and "12"
        // becomes 10, and the bounded value is written back to the file.
        Integer retVal = getFirstTextForElementAsInteger(doc, elemNode, defaultInt);
        // Null only when elemNode is null; a missing or bad value has already been replaced by the
        // default.
        if (null == retVal) {
            return(null);
        }

        int ival = retVal.intValue();

        // Found / default value is Integer.  Check for range.
        if (ival < minVal) {
            AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElementAsInteger()",
                "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                "configuration file " + getConfigFilePath() + " has value " +
                retVal + " which is less than the minimum value of " +
                minVal + ".  Using the minimum value of " +
                minVal + " and writing it to file.");
            retVal = new Integer(minVal);
            modifyElementAndWriteFile(doc, elemNode, new String("" + minVal));
        }
        else if (ival > maxVal) {
            AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElementAsInteger()",
                "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                "configuration file " + getConfigFilePath() + " has value " +
                retVal + " which is greater than the maximum value of " +
                maxVal + ".  Using the maximum value of " +
                maxVal + " and writing it to file.");
            retVal = new Integer(maxVal);
            modifyElementAndWriteFile(doc, elemNode, new String("" + maxVal));
        }

        return(retVal);
    }

    /**
     * This method obtains the String value of the first Text Node contained
     * by the provided XML Element and attempts to return that text as a Long
     * value in seconds.  If there is no Text Node for the given Element, or
     * if it does NOT represent an HH:MM:SS value, then NULL is returned.
     *
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     *
     * @return  Long value for the Text Node in seconds.  NULL is returned
     *     if the Text Node is not found, or if the Element does not parse
     *     as an HH:MM:SS value.
     */
    public static Long getFirstTextForElementAsHHMMSSSeconds(Element elemNode) {
        Long retVal = null;

        String textStr = getFirstTextForElement(elemNode);
        if ((null != textStr) && (textStr.length() > 0)) {
            try {
                long seconds = getTimeHHMMSSAsSeconds(textStr);
                retVal = new Long(seconds);
            }
            catch (NumberFormatException ex) {
                AppLog.instance().errorMsg(null, null, "XmlConfigFile.getFirstTextForElementAsHHMMSSSeconds()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" " +
                        "contains the improperly formatted HH:MM:SS string \"" +
                        textStr + "\".");
            }
        }
        else {
            AppLog.instance().errorMsg(null, null, "XmlConfigFile.getFirstTextForElementAsHHMMSSSeconds()",
                 "The Element tag \"" + elemNode.getNodeName() + "\" is missing " +
                 "or empty.");
        }

        return(retVal);
    }

    /**
     * This method obtains the String value of the Text Node contained by the
     * provided XML Element and attempts to return that text as a Long value.
     * <p>
     * In the event that there is no Text Node child for the Element that
     * matches the given tag name, a default Long value is provided as
     * input.  In this case, a revision to the configuration file will be
     * attempted, having this default value inserted into the Element and
     * written out.
     *
     * @param doc  as the XML DOM Document.
     * @param elemNode  Element to search for Text Node and to get the
     *     value of that Text Node.  NULL should not be passed in.
     * @param defaultSeconds  Default Long value, in SECONDS, to be inserted into the Element
     *     being searched in the event that no Text Node exists for it.
     *
     * @return  Long value for the Text Node.  If the element specified by
     *     elemNode is not present, then a null object is returned.  If no
     *     acceptable Text Node could be found, then the given default value
     *     is returned.
     */
    public Long getFirstTextForElementAsHHMMSSSeconds(Document doc, Element elemNode, long defaultSeconds) {
        Long retVal = null;
        // Formatted before the element check so the messages can show it: 300 seconds appears as
        // "00:05:00".
        String defaultStr = getSecondsAsHHMMSS(defaultSeconds);
        if (null != elemNode) {
            String elemStr = getFirstTextForElement(elemNode);
            if ((null != elemStr) && (elemStr.length() > 0)) {
                try {
                    long seconds = getTimeHHMMSSAsSeconds(elemStr);
                    retVal = new Long(seconds);
                }
                catch (NumberFormatException ex) {
                    AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElementAsHHMMSSSeconds()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                        "configuration file " + getConfigFilePath() + " has data \"" +
                        elemStr + "\" that could not be parsed as an HH:MM:SS string.  " +
                        "Using the default data \"" + defaultStr +
                        "\" and writing the default to the file.");
                }
            }

            // Determine what to do with the found value:
            // 1) An acceptable value exists, so use it and done with this method.
            // 2) The value is NULL (time could not be parsed).  The value
            //      should be set to the default value and written out to the
            //      config file.
            if (null == retVal) {
                // Case 2 (see above).
                retVal = new Long(defaultSeconds);
                // Writes the HH:MM:SS form of the default, so the file keeps the format it is read
                // in.
                String errStr = modifyElementAndWriteFile(doc, elemNode, defaultStr);
                if (null == errStr) {
                    if (elemStr == null) {
                        AppLog.instance().warnMsg(null, getClass(), "getFirstTextForElementAsHHMMSSSeconds()",
                            "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                            "configuration file " + getConfigFilePath() + " was missing usable " +
                            "HH:MM:SS data.  Using the default data \"" + defaultStr +
                            "\" and writing the default to the file.");
                    }
                }
                else {
                    AppLog.instance().errorMsg(null, getClass(), "getFirstTextForElementAsHHMMSSSeconds()",
                        "The Element tag \"" + elemNode.getNodeName() + "\" in the " +
                        "configuration file " + getConfigFilePath() + " was missing usable " +
                        "HH:MM:SS formattted data.  An attempt to add the default data \"" +
                        defaultStr + " to the file failed.  " + errStr);
                }
            }
        }

        return(retVal);
    }

    /**
     * Converts the provided time string, presumed to be in the form
     * of HH:MM:SS, to its equivalent in SECONDS.  This method parses input
     * left-to-right for each token in a ":" or space delimited string.  A
     * leading "-" makes the result negative.
     *
     * @param timeString  A String of the form HH:MM:SS to parse; the minutes and
     *     seconds parts are optional, i.e. HH:MM or HH is OK.
     *
     * @return  0 (zero) if the string is null or has no tokens, otherwise the
     *     seconds calculated for HH:MM:SS, HH:MM or HH.
     * @throws NumberFormatException  if any of the : or space delimited tokens
     *     does not parse as a valid Integer.
     */
    public static long getTimeHHMMSSAsSeconds(String timeString)
        throws NumberFormatException
    {
        // The long products below are narrowed back to int by the compound assignment, so totals
        // past Integer.MAX_VALUE seconds (about 596523 hours) wrap. "01:30:15" gives 3600 + 1800 +
        // 15 = 5415, "-0:05" gives -300, and "2" gives 7200. An empty or "-" string gives 0.
        int retSeconds = 0;
        if (timeString != null) {
            boolean isNegative = false;
            timeString = timeString.trim();
            if (timeString.startsWith("-")) {
                isNegative = true;
                timeString = timeString.substring(1);
            }

            // Parse through the HH:MM:SS tokens.
            StringTokenizer tokens = new StringTokenizer(timeString, ": ");
            // Colons and spaces both delimit, and repeated delimiters are skipped, so "1 30" and
            // "1::30" both give 5400. Tokens after the third are ignored: "1:2:3:4" gives 3723.
            // Each token goes through parseInt, so a sign inside a token counts: "1:-30" gives
            // 1800.
            if (tokens.hasMoreTokens()) {
                String hours = tokens.nextToken();
                int numHours = Integer.parseInt(hours);
                retSeconds += numHours * SECONDS_PER_HOUR;

                // Check for HH:MM.
                if (tokens.hasMoreTokens()) {
                    String mins = tokens.nextToken();
                    int numMins = Integer.parseInt(mins);
                    retSeconds += numMins * SECONDS_PER_MINUTE;

                    // Check for HH:MM:SS.  Add seconds if present.
                    if (tokens.hasMoreTokens()) {
                        String secs = tokens.nextToken();
                        int numSecs = Integer.parseInt(secs);
                        retSeconds += numSecs;
                    }
                }
            }

            if (isNegative) {
                retSeconds = (0 - retSeconds);
            }
        }

        return(retSeconds);
    }

    /**
     * Returns the provided number of SECONDS represented in the form HH:MM:SS.
     *
     * @param numSeconds  Number of seconds to convert to HH:MM:SS format.
     *
     * @return  Number-of-Seconds value represented in the form HH:MM:SS.
     */
    public static String getSecondsAsHHMMSS(long numSeconds) {
        // Hours are not wrapped at 24: 90000 gives "25:00:00" and 3725 gives "01:02:05". A part
        // gets a leading zero only below 10, so 100 hours prints as "100". getHHMMSS clamps its
        // total to 0 before calling.
        long hours = numSeconds / SECONDS_PER_HOUR;
        long remaining = numSeconds % SECONDS_PER_HOUR;
        long mins = remaining / SECONDS_PER_MINUTE;
        long secs = remaining % SECONDS_PER_MINUTE;

        String hourStr = new String(((hours < 10) ? "0" : "") + hours);
        String minStr = new String(((mins < 10) ? "0" : "") + mins);
        String secsStr = new String(((secs < 10) ? "0" : "") + secs);

        String value = hourStr + ":" + minStr + ":" + secsStr;
        return(value);
    }

    /**
     * Composes a string in the form of HH:MM:SS from the given hours (HH)
     * minutes (MM), and seconds (SS).
     *
     * @param numHours    number of hours.
     * @param numMinutes  number of minutes.
     * @param numSeconds  number of seconds.
     * @return  A String of the form HH:MM:SS representing the parameters given,
     *     or "00:00:00" if the total number of seconds is less than 0.
     */
    public static String getHHMMSS(int numHours, int numMinutes, int numSeconds) {
        // (1, 90, 5) gives 5 + 5400 + 3600 = 9005, which is "02:30:05". Minutes over 59 carry into
        // hours. The long products are narrowed back to int, as in getTimeHHMMSSAsSeconds().
        int totalSeconds = numSeconds;
        totalSeconds += (numMinutes * SECONDS_PER_MINUTE);
        totalSeconds += (numHours * SECONDS_PER_HOUR);
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        return(getSecondsAsHHMMSS(totalSeconds));
    }

    /**
     * Returns a String for the newline character, which can vary across
     * platforms.
     *
     * @return  Newline character, as a String, for this JVM and the operating
     *     system it is running on.
     */
    public static String newline() {
        // The JVM's line separator, for example "\n" on Unix-like systems and "\r\n" on Windows.
        return(System.getProperty("line.separator"));
    }

    /**
     * Writes the content of the XML DOM Document to the file of this object.
     *
     * @param doc  XML DOM Document to write to disk.
     * @return  true, if the write to the file was successful; false otherwise.
     */
    public boolean writeToFile(Document doc) {
        boolean retVal = writeToFile(doc, myFile);
        if (retVal) {
            // Recording the digest of what was just written makes the next parseFile() see the
            // file as unchanged. This object's own writes then don't cause a re-parse that would
            // replace the Document callers are using.
            myCurrentMd5Digest = Md5DigestFile.createMd5Digest(myFile);
            myTimeOfLastConfigUpdate = myFile.lastModified() + 1;
        }
        return(retVal);
    }

    /**
     * Writes the contents of the XML DOM Document into the given file.
     * NOTE:  this method sets no encoding and no Doctype string.
     *
     * @param doc  XML DOM Document to write.
     * @param file  File to write the XML DOM Document to.  Cannot be a directory.
     *     It can be an existing file, so long as it is writeable by the
     *     JVM environment the App is running in.
     * @return  true, if the write was successful; false, otherwise.
     */
    public static boolean writeToFile(Document doc, File file) {
        // With an empty encoding and a null systemId, neither ENCODING nor DOCTYPE_SYSTEM is set.
        // The transformer's default encoding (UTF-8 for XML output) is used and no DOCTYPE is
        // written.
        return(writeToFile(doc, file, "", null));    // These empty / null strings force no encoding.
    }

    /**
     * Writes the contents of the XML DOM Document into the given file while
     * setting the given encoding.  It also assigns the given Doctype System
     * Id, if one is given.
     *
     * @param doc  XML DOM Document to write.
     * @param file  File to write the XML DOM Document to.  Cannot be a directory.
     *     It can be an existing file, so long as it is writeable by the
     *     JVM environment the App is running in.
     * @param encoding  Encoding to use (such as "UTF-8", "UTF-16", etc.).
     *     Pass NULL or an Empty String to have no encoding used.
     * @param systemId  System Id String to use in <doctype> tag assignment.
     *     The format is: &lt;!DOCTYPE rootTag SYSTEM "SystemId" &gt;.  The typical
     *     contents  for this String would be the name of a .dtd file.
     *     Pass NULL or an Empty String to have no <doctype> tag assigned.
     * @return  true, if the write was successful; false, otherwise.
     */
    public static boolean writeToFile(Document doc, File file, String encoding, String systemId) {
        boolean retVal = false;
        // A missing file passes because the transform creates it, while an existing file must be
        // writable. The directory test comes first because a directory can also report exists()
        // and canWrite() as true.
        if (!file.isDirectory() && (!file.exists() || file.canWrite())) {
            try {
                TransformerFactory tFactory = TransformerFactory.newInstance();
                Transformer transformer = tFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // Sets each nesting level to 3 spaces for Apache-based transformers, including the
                // one built into the JDK. A transformer that doesn't know a namespaced property
                // ignores it.
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                        "3");

                // Set the Document encoding, if one is given.
                if ((encoding != null) && (encoding.trim().length() > 0)) {
                    transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
                }

                // Set the Document Doctype tag, if one is given.
                if ((systemId != null) && (systemId.trim().length() > 0)) {
                    transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, systemId);
                }

                // Create the Source [XML DOM Document] and result [File].
                DOMSource source = new DOMSource(doc);
                StreamResult result = new StreamResult(file);

                // Perform the Transformation...actually writes the XML DOM Document
                // out to the File.
                transformer.transform(source, result);

                // Contrive to flush and close the stream, if possible.
                OutputStream stream = result.getOutputStream();
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    }
                    catch (IOException e) {
                        AppLog.instance().warnMsg(null, null, "XmlConfigFile.writeToFile()",
                            "Flushing and closing the output stream resulted in an " +
                            "exception = " + e);
                    }
                }

                retVal = true;
            }
            catch (TransformerConfigurationException tce) {
                AppLog.instance().warnMsg(null, null, "XmlConfigFile.writeToFile()",
                    "A new Transformer could not be created to write the configuration " +
                    "Document to file \"" + file + "\".  Hit exception = " + tce);
            }
            catch (TransformerException te) {
                AppLog.instance().warnMsg(null, null, "XmlConfigFile.writeToFile()",
                    "The transform failed when trying to write the configuration " +
                    "Document to file \"" + file + "\".  Hit exception = " + te);
            }
        }
        else {
            AppLog.instance().warnMsg(null, null, "XmlConfigFile.writeToFile()",
                "File \"" + file + "\" is not writeable.  The file can not be " +
                "updated.");
        }

        return(retVal);
    }

    /**
     * Searches the given XML Element, rootElem, for the given String tag.
     * If the tag is found, the String value of its first Text Node is
     * returned (an Empty String if it has no Text Node).  If no matching
     * tag is found, an empty Element with that tag is created and the
     * updated file is written.  The given String default value is returned
     * only if no Element could be found or created.
     *
     * @param doc  XML DOM Document, used only for writing.
     * @param rootElem  XML Element to be the root for the search.
     * @param tag  String tag to locate among the children of the root Element.
     * @param defaultVal  String default value to use if the given tag
     *     could not be found or created.
     *
     * @return  The String representation of the value contained in the Text
     *     Node associated with the matching tag, or the String default value
     *     if no Element is available.
     */
    public String parseStrTag(Document doc, Element rootElem, String tag,
        String defaultVal)
    {
        // A missing tag is created empty and the file written, so an element without text gives
        // "", not defaultVal. defaultVal is used only when no Element could be found or created.
        Element node = findOrCreateChildElement(doc, rootElem, tag);
        String retval = getFirstTextForElement(node);
        if (retval == null) {
            retval = defaultVal;
            AppLog.instance().errorMsg(null, getClass(), "parseStrTag()", "Configuration "
                    + "parameter <" + tag + "> is not valid or was not found in " +
                    getConfigFilePath() + ".  Using the default value of " + retval);
        }
        return(retval);
    }

    /**
     * Searches the given XML Element, rootElem, for the given String tag.
     * If the tag is found and a Text Node associated with that tag is found,
     * then the value is parsed for an Integer value.  If the Integer value
     * is found and is between the given minVal and maxVal values, then that
     * int value is is returned.  If no usable Integer value is found, the
     * given int default value is inserted and the updated file is written.
     * If the value is outside the minVal to maxVal range, it is bounded to
     * that range and the bounded value is written to the file.
     * <p>
     * Implied in this action is that the XML Document which is passed in as
     * the "doc" parameter has already been checked out.
     *
     * @param doc  XML DOM Document, used only for writing.
     * @param rootElem  XML Element to be the root for the search.
     * @param tag  String tag to locate among the children of the root Element.
     * @param defaultVal  int default value to use if the given tag and/or
     *     Text Node is not found.
     * @param minVal  minimum int value for either the found Text Node value,
     *     or the default value to be valid.
     * @param maxVal  maximum int value for either the found Text Node value,
     *     or the default value to be valid.
     *
     * @return  The Integer value for the int represented by the Text Node
     *     associated with the matching tag, bounded to the minVal to maxVal
     *     range.  Otherwise, the int default value is returned.
     */
    public Integer parseIntTag(Document doc, Element rootElem, String tag,
        int defaultVal, int minVal, int maxVal)
    {
        // A missing tag is written twice: once empty here, then with the default. A missing <port>
        // with default 80 ends up as <port>80</port> in the file.
        Element node = findOrCreateChildElement(doc, rootElem, tag);
        Integer retval = null;
        retval = getFirstTextForElementAsInteger(doc, node, defaultVal, minVal, maxVal);

        if (retval == null) {
            retval = new Integer(defaultVal);
            AppLog.instance().errorMsg(null, getClass(), "parseIntTag()", "Configuration "
                    + "parameter <" + tag + "> is not valid or was not found in " +
                    getConfigFilePath() + ".  Using the default value of " + retval);
        }
        return(retval);
    }

    /**
     * Searches the given XML Element, rootElem, for the given String tag.
     * If the tag is found and a Text Node associated with that tag is found,
     * then the value is parsed for a boolean value, which is determined from
     * the Text Node being "true" or "yes", or "false" or "no" (case
     * insensitive).  If the value is not determined to be "true", "false",
     * "yes", or "no", then the given default boolean value is returned.
     *
     * @param doc  XML DOM Document, used only for writing.
     * @param rootElem  XML Element to be the root for the search.
     * @param tag  String tag to locate among the children of the root Element.
     * @param defaultVal  boolean default value to use if the given tag and/or
     *     Text Node is not found or does not clearly represent a boolean.
     *
     * @return  "true" is returned if the XML Text Node associated with the
     *     matching tag is "true" or "yes", case insensitive.
     *     "false" is returned if the Text Node associated with the matching
     *     tag is "false" or "no", case insensitive.
     *     Otherwise, the boolean default value is returned by this method.
     */
    public boolean parseBoolTag(Document doc, Element rootElem, String tag,
        boolean defaultVal)
    {
        String defaultStr = null;
        if (defaultVal) {
            defaultStr = "true";
        }
        else {
            defaultStr = "false";
        }
        // A newly created empty tag yields "", which matches none of the words, so defaultVal is
        // returned and nothing is written into the tag. Text is not trimmed, so " yes " also gives
        // defaultVal.
        String val = parseStrTag(doc, rootElem, tag, defaultStr);
        if (val != null) {
            if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("yes")) {
                return(true);
            }
            else if (val.equalsIgnoreCase("false") || val.equalsIgnoreCase("no")) {
                return(false);
            }
        }
        return(defaultVal);
    }

    /**
     * Searches the XML Document (belonging to this XML Config File object),
     * beginning in the provided XML Element, rootElem, for the given list
     * tag.  The list Element is created and written to the file if it is
     * not found.  For each child Element of the list Element having the
     * item tag, the String value of its first Text Node (or an Empty String)
     * is added to a list [Vector].  An Array of these Strings is returned,
     * in document order.  NULL is returned if no list Element could be found
     * or created.
     * <p>
     * Implied in this action is that the XML Document which is passed in as
     * the "doc" parameter has already been checked out.
     *
     * @param doc  as the XML DOM Document.
     * @param rootElem  XML Element to be the root for the search.
     * @param listTag  String tag value that is the parent of the tags which
     *     have the Text Node values we are looking for.
     * @param itemTag  String tag value for the tag of Elements that have the
     *     Text Node value in our list.
     *
     * @return  An Array of Strings, where each element in the Array is the
     *     String value for a Text Node associated with the item tag value.
     *     The Array is empty if no matching item is found.  NULL is returned
     *     if the list Element is not available.
     */
    public String[] parseStrListTag(Document doc, Element rootElem, String listTag,
        String itemTag)
    {
        String[] retval = null;

        // first get the node with the list string
        Element node = findOrCreateChildElement(doc, rootElem, listTag);

        // Null here only when the list Element could not be found or created.
        if (null != node) {
            Vector vec = new Vector();

            // add all the children to a vector of strings
            NodeList children = node.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    // Get the childs Element Text.
                    NodeList elemChildren = child.getChildNodes();
                    Node textNode = null;
                    String text = "";
                    for (int tNodeInd = 0; tNodeInd < elemChildren.getLength(); tNodeInd++) {
                        if (elemChildren.item(tNodeInd).getNodeType() == Node.TEXT_NODE) {
                            textNode = elemChildren.item(tNodeInd);
                            text = textNode.getNodeValue();
                            break;
                        }
                    }

                    // Check to ensure the child's tag is equal to "itemTag".
                    if (itemTag.equals(child.getNodeName())) {
                        vec.add(text);
                    }
                }
            }

            //convert Vector to String[]
            //Warning: unchecked type conversion.  Safe prepare through empty array.
            retval = (String[])vec.toArray(new String[0]);
        }
        return(retval);
    }

    /**
     * Utility method for encoding "special" characters in XML data
     * strings that are being added to an XML file.  Without running
     * the characters through this method, the XML file could get
     * corrupted or filled with text that is not valid, upon reading.
     * <p>
     * Note that this operation is NOT idempotent.
     *
     * @param inString  String to translate into its encoded XML form.
     * @return  The input string, suitably encoded for the XML file.
     */
    public static String XMLEscape(String inString) {
        // Desired application:  The vector of unescaped XML string
        // characters, UNESCAPED_XML_STRINGS, all get replaced by
        // the corresponding escaped string from the
        // ESCAPED_XML_STRINGS vector.
        String retval = new String(inString);

        // Sequential process each special character by replacing any
        // and all instances of it with the escaped XML version of it.
        for (int i = 0; i < UNESCAPED_XML_STRINGS.length; i++) {
            // The "&" entry is replaced first so ampersands introduced by later entries are not
            // escaped again: "<" becomes "&lt;", not "&amp;lt;". Running it twice escapes again:
            // "&lt;" becomes "&amp;lt;". Entries act as regular expressions, so a new entry
            // holding a regex metacharacter needs quoting. inString must be non-null.
            retval = retval.replaceAll(UNESCAPED_XML_STRINGS[i],
                                       ESCAPED_XML_STRINGS[i]);
        }

        return(retval);
    }

    /**
     * Utility method for decoding "special" characters in XML encoded
     * strings that are being removed from an XML file.  This method
     * can be used to obtain the original text string, versus the XML
     * encoded string, of the characters in the file.
     * <p>
     * Note that this operation is NOT idempotent.
     *
     * @param inString  XML string to return to its text form.
     * @return  The input string, unescaped for XML character encoding..
     */
    public static String XMLUnescape(String inString) {
        // Desired application:  The vector of escaped XML strings,
        // ESCAPED_XML_STRINGS, all get replaced by the corresponding
        // string/decoded character from the UNESCAPED_XML_STRINGS
        // vector.
        String retval = new String(inString);

        // Sequential process each special character by replacing any
        // and all instances of the escaped XML version of it with the
        // unescaped character.
        // Must reverse the sequential order, because in general, the
        // ampersand character will be first.
        for (int i = (ESCAPED_XML_STRINGS.length - 1); 0 <= i; i--) {
            // Going in reverse makes "&amp;" the last pattern replaced, so "&amp;lt;" comes back
            // as "&lt;" rather than "<".
            retval = retval.replaceAll(ESCAPED_XML_STRINGS[i],
                                       UNESCAPED_XML_STRINGS[i]);
        }

        return(retval);
    }

    // --------------------------------------------------------------------------
    // Data Members -------------------------------------------------------------
    // --------------------------------------------------------------------------
    // Vector lists of input strings/characters to the file that will be escaped
    // by XML.  These arrays form the input / output list that allow this class
    // to translate input strings and make them safe to write for an XML file.
    // Any character that needs to be escaped is in this vector.
    protected static final String[] UNESCAPED_XML_STRINGS = {
        // This array of strings is used for "string.replaceAll()" calls,
        // so entries that need to match to the back-quote, regular expression
        // characters, etc., must have a match string in the index for the
        // first array and the needed repair string in the index for the 2nd
        // array.
        "&",
        "\r\n",
        "\r",
        "\n",
        "\t",
        "<",
        ">",
        "\"",
        "'"
    };

    // Vector of the escaped XML representations for the fixed strings
    // in the UNESCAPED_XML_STRINGS String array.  These 2 vectors form
    // simple pattern matching for String.replaceAll() methods used in
    // string based methods of this class.
    // These string must match one-to-one in their order with the entries
    // in the first String array, UNESCAPED_XML_STRINGS, as instances of
    // the strings in the first array will be replaced with the correct
    // entry of this String array at the same index.
    protected static final String[] ESCAPED_XML_STRINGS = {
        "&amp;",
        "&#13;&#10;",
        "&#13;",
        "&#13;&#10;",
        "&#9;",
        "&lt;",
        "&gt;",
        "&quot;",
        "&apos;"
    };

    // Variable for the amount of time to wait to check-out a Document,
    // in milliseconds.
    protected static final long CHECK_OUT_WAIT_TIME_MILLIS = 25;

    private DomParser myDomParser = null;
    /**
     * The Document handed out by checkOutDocument(). It is replaced on each successful re-parse,
     * and a holder of the previous one keeps that object.
     */
    private Document myDocument = null;
    private File myFile = null;
    /**
     * Null until the first parse. It is set again after each parse and each successful
     * writeToFile(Document).
     */
    private byte[] myCurrentMd5Digest = null;
    /**
     * 0 until the first parse. It is set from the wall clock when the file is parsed, and to the
     * file's modification time plus 1 ms after a write.
     */
    private long myTimeOfLastConfigUpdate = 0;
    /**
     * Monitor for myDocumentCheckedOut.
     */
    private Object myDocumentCheckedOutSyncObject = new Object();
    /**
     * Read and written only inside synchronized blocks on myDocumentCheckedOutSyncObject. It is
     * true from a check-out until the next check-in.
     */
    private boolean myDocumentCheckedOut = false;
}
