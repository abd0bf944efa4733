package util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers for building, searching, serializing and transforming DOM documents. The private
 * constructor keeps the class from being instantiated.
 */
public class XmlUtils {
    
    // =======================================================================
    //                      CONSTRUCTORS
    // =======================================================================
    // Declare as private to make safe.
    private XmlUtils() { }

    // =======================================================================
    //                      PUBLIC STATIC METHODS
    // =======================================================================
    // ---------------------------------------------------------------------------
    // createDOMDocument()
    /**
     *  Creates a DOM Document.
     *
     *  @param  rootElementName  The name of the root element; may be null.
     *  
     *  @return  The new document object.
     *  @throws  ParserConfigurationException  If unable to create the DOM document.
     *
     */
    public static Document createDOMDocument(String rootElementName) throws ParserConfigurationException {
        // A null namespace and a null document type give a plain root element with no DOCTYPE.
        return createDOMDocument(rootElementName, null, null);
    }  

    // ---------------------------------------------------------------------------
    // createDOMDocument()
    /**
     *  Creates a DOM Document.
     *
     *  @param  rootElementName  The name of the root element; may be null.
     *  @param  docType          Document type definition.  Can be null.
     *  
     *  @return  The new document object.
     *  @throws  ParserConfigurationException  If unable to create the DOM document.
     *
     */
    public static Document createDOMDocument(String rootElementName, DocumentType docType)
                                             throws ParserConfigurationException {
        // Delegates with a null namespace, so the root element is created without a namespace.
        return createDOMDocument(rootElementName, null, docType);
    }  

    // ---------------------------------------------------------------------------
    // createDOMDocument()
    /**
     *  Creates a DOM Document with an optional namespace.
     *
     *  @param  rootElementName  The name of the root element; may be null.
     *  @param  namespaceURI     Namespace URI to use.  Can be null.
     *  @param  docType          Document type definition.  Can be null.
     *  
     *  @return  The new document object.
     *  @throws  ParserConfigurationException  If unable to create the document.
     *
     */
    public static Document createDOMDocument(String rootElementName, String namespaceURI, DocumentType docType)
                                             throws ParserConfigurationException {
        DocumentBuilderFactory docBuilderFactory  = null;
        DocumentBuilder        docBuilder         = null;
        Document               doc                = null;
        try {
            // A fresh factory and builder are made on every call, so no parser state is shared
            // between documents.
            docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilder        = docBuilderFactory.newDocumentBuilder();
        } catch(ParserConfigurationException pce) {
            AppLog.instance().errorMsg(null, null, "createDOMDocument().",
                                       "Unable to create a Document.  Exception : "+ pce);
            // The exception is logged and then rethrown unchanged, so callers still see the
            // original ParserConfigurationException.
            throw pce;
        }
        // NOTE: If there is no document type passed in, but a system ID is configured into
        //       the locally, it would be nice to configure the document type here.
        if (rootElementName == null) {
            // With no root name the document has no document element, and the namespace and
            // document type are ignored. Callers must append a root themselves before serializing
            // or calling removeEmptyTextNodes().
            doc = docBuilder.newDocument();
        } else {
            // Under the DOM rules a document type can be attached to only one document, so a
            // DocumentType already used elsewhere is rejected here.
            doc = docBuilder.getDOMImplementation().createDocument(namespaceURI, rootElementName, docType);
        }
        return doc;
    }  

    // ---------------------------------------------------------------------------
    // createDocumentType()
    /**
     *  Create a document type.
     *
     *  @param  qualifiedName  Name of the document type.
     *  @param  publicId       Public ID of the document type.
     *  @param  systemId       systemID of the document type.
     *
     *  @return  The new document type.
     *  @throws  ParserConfigurationException  If unable to create the document.
     *
     */
    public static DocumentType createDocumentType(String qualifiedName, String publicId, String systemId)
                                                  throws ParserConfigurationException {
        DocumentBuilderFactory docBuilderFactory  = null;
        DocumentBuilder        docBuilder         = null;
        DocumentType           docType            = null;
        try {
            docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilder        = docBuilderFactory.newDocumentBuilder();
        } catch(ParserConfigurationException pce) {
            AppLog.instance().errorMsg(null, null, "createDOMDocument().",
                                       "Unable to create a Document.  Exception : "+ pce);
            throw pce;
        }
        // The document type is not attached to any document yet. Pass it to createDOMDocument() to
        // give it an owner.
        docType = docBuilder.getDOMImplementation().createDocumentType(qualifiedName, publicId, systemId);
        return docType;
    }

    
    
    // ---------------------------------------------------------------------------
    // dumpToFile() : Indented.
    /**
     *  Writes a DOM Document to a file.
     *
     *  @param  doc       The document object.
     *  @param  filename  Name of the file.
     *
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToFile(Document doc, String filename) {
        // Uses indented output and the UTF-8 default encoding.
        return dumpToFile(doc, filename, true, null);
    }
    
    // ---------------------------------------------------------------------------
    // dumpToFile()
    /**
     *  Writes a DOM Document to a file.
     *
     *  @param  doc       The document object.
     *  @param  filename  Name of the file.
     *  @param  indent    Indentation if true.
     *  @param  encoding  File encoding desired such as "UTF-16" or "UTF-8".  Can be null.
     *
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToFile(Document doc, String filename, boolean indent, String encoding) {
        String       retVal       = null;
        Transformer  transformer  = null;
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            transformer = tFactory.newTransformer();
            // Set the encoding.
            if (encoding == null) {
                // A null encoding means UTF-8. The value also appears in the XML declaration of
                // the output.
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            } else {
                transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            }
            // Set indentation.
            if (indent) {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // A namespaced key read by the Xalan-based transformer, including the one in the
                // JDK. Other transformers may ignore it. The value indents each nesting level by
                // three spaces.
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "3");
            } else {
                transformer.setOutputProperty(OutputKeys.INDENT, "no");
            }

            // Configure for the doc type.
            DocumentType docType = doc.getDoctype();
            if (docType != null) {
                // The identity transform does not write the DOCTYPE node of a DOMSource, so it is
                // recreated from an output property. Only the system ID is carried over; the
                // public ID is not written.
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
            }

            DOMSource    source       = new DOMSource(doc);
            // The transformer opens and writes the file named here; the file is created or
            // overwritten.
            StreamResult result       = new StreamResult(new File(filename));
            transformer.transform(source, result);
            // A result built from a File holds only a system ID, so getOutputStream() is null
            // unless a stream was set on the result.
            OutputStream stream = result.getOutputStream();
            if (stream != null) {
                try {
                    stream.close();
                } catch(IOException e) {
                    AppLog.instance().errorMsg(null, null, "XmlUtils.dumpToFile()",
                             "Unable to close the stream when writing the DOM document to the file \""+
                             filename +"\".  Exception = "+ e);
                } // end catch.
            } // end if.
        } catch(TransformerConfigurationException tce) {
            // Transformer failures come back as a message instead of being thrown. Runtime
            // exceptions, such as those from a null document, still propagate.
            retVal = new String("When writing the DOM document to the file \""+ filename +"\", hit exception = "+ tce);
        } catch(TransformerException te) {
            retVal = new String("When writing the DOM document to the file \""+ filename +"\", hit exception = "+ te);
        }
        // Null means the document was written.
        return retVal;
    }
    
    // ---------------------------------------------------------------------------
    // dumpToStream()
    /**
     *  Writes a DOM Document to an output stream.
     *
     *  @param  doc          The document object.
     *  @param  outStream    The stream to write to.
     *  @param  indent       Indentation if true.
     *
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToStream(Document doc, OutputStream outStream, boolean indent) {
        // A null encoding falls back to UTF-8 in the overload below.
        return dumpToStream(doc, outStream, indent, null);
    }
    
    // ---------------------------------------------------------------------------
    // dumpToStream()
    /**
     *  Writes the XML DOM Document to a ouput stream.
     *
     *  @param  doc          The document object.
     *  @param  outStream    The stream to write to.
     *  @param  indent       Indentation if true.
     *  @param  encoding     File encoding desired such as "UTF-16" or "UTF-8".  Can be null.
     *
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToStream(Document doc, OutputStream outStream, boolean indent, String encoding) {
        String       retVal       = null;
        Transformer  transformer  = null;
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            transformer = tFactory.newTransformer();
            // Set the encoding.
            if (encoding == null) {
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            } else {
                transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            }
            // Set indentation.
            if (indent) {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "3");
            } else {
                transformer.setOutputProperty(OutputKeys.INDENT, "no");
            }
            
            // Configure for the doc type.
            DocumentType docType = doc.getDoctype();
            if (docType != null) {
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
            }
            DOMSource    source       = new DOMSource(doc);
            // The caller owns outStream. It is neither flushed nor closed here, so the caller must
            // close it after a successful call.
            StreamResult result       = new StreamResult(outStream);
            transformer.transform(source, result);
        } catch(TransformerConfigurationException tce) {
            retVal = new String("When writing the DOM document to an output stream, hit exception = "+ tce);
        } catch(TransformerException te) {
            retVal = new String("When writing the DOM document to an output stream, hit exception = "+ te);
        }
        return retVal;
    }
    
    // ---------------------------------------------------------------------------
    // dumpToString() : Indented.
    /**
     *  Writes a DOM Document to a string.
     *
     *  @param  doc        The document object.
     *  @param  xmlString  Outputted XML string.
     *  
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToString(Document doc, StringWriter xmlString) {
        // Indented, with the UTF-8 default encoding.
        return dumpToString(doc, xmlString, true, null);
    }   

    // ---------------------------------------------------------------------------
    // dumpToString()
    /**
     *  Writes a DOM Document to a string.
     *
     *  @param  doc        The document object.
     *  @param  xmlString  Outputted XML string.
     *  @param  indent     Writes the document in an indented format if true.
     *  
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToString(Document doc, StringWriter xmlString, boolean indent) {
        // A null encoding falls back to UTF-8 in the overload below.
        return dumpToString(doc, xmlString, indent, null);
    }   

    // ---------------------------------------------------------------------------
    // dumpToString()
    /**
     *  Writes a DOM Document to a string.
     *
     *  @param  doc        The document object.
     *  @param  xmlString  Outputted XML string.
     *  @param  indent     Writes the document in an indented format if true.
     *  @param  encoding   File encoding desired such as "UTF-16" or "UTF-8".  Can be null.
     *  
     *  @return  Error message, If an error occurs, null otherwise.
     *
     */
    public static String dumpToString(Document doc, StringWriter xmlString, 
                                      boolean indent, String encoding) {
        String       retVal       = null;
        Transformer  transformer  = null;
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            transformer = tFactory.newTransformer();
            // Set the encoding.
            if (encoding == null) {
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            } else {
                transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            }
            // Set indentation.
            if (indent) {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "3");
            } else {
                transformer.setOutputProperty(OutputKeys.INDENT, "no");
            }
            // Configure for the doc type.
            DocumentType docType = doc.getDoctype();
            if (docType != null) {
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, docType.getSystemId());
            }
            DOMSource    source       = new DOMSource(doc);
            StringWriter theString    = new StringWriter();
            // Output is appended to whatever the caller's StringWriter already holds. Since a
            // writer takes characters, the encoding only changes the name in the XML declaration,
            // not any bytes.
            StreamResult result       = new StreamResult(xmlString);
            transformer.transform(source, result);
            // A writer-based result has no output stream, so this close block is skipped and the
            // caller's writer stays open.
            OutputStream stream = result.getOutputStream();
            if (stream != null) {
                try {
                    stream.close();
                }catch(IOException e) {
                    AppLog.instance().errorMsg(null, null, "XmlUtils.dumpToFile()",
                                               "Unable to close the stream when writing the DOM document to a string"+
                                               "Exception = "+ e);
                } // end catch.
            } // end if.
        } catch(TransformerConfigurationException tce) {
            retVal = new String("When writing the DOM document to a string hit exception = "+ tce);
        } catch(TransformerException te) {
            retVal = new String("When writing the DOM document to a string hit exception = "+ te);
        }
        return retVal;
    }  
    
    // ---------------------------------------------------------------------------
    // getSingleElementByTagName()
    /**
     *  Retrieves the first Element with the given tag below a parent element.
     *  If there are no such elements, then null is returned.<br>
     *  <br>
     *     
     * @param  name     The sub tag to find.
     * @param  element  The parent element to search.
     *     
     * @return  The first matching element or null if does not exist.
     *  
     */
    public static Element getSingleElementByTagName(String name, Element element) {
        // getElementsByTagName() searches all descendants in document order, not just direct
        // children. The element itself is excluded. "*" matches any tag.
        NodeList nList =  element.getElementsByTagName(name);
        if (nList.getLength() == 0) {
            return null;
        }
        // The cast always holds because getElementsByTagName() returns only Element nodes.
        return (Element)nList.item(0);
    }  
    
    // ---------------------------------------------------------------------------
    // getSingleElementByTagName()
    /**
     *  Retrieves the first Element with the given tag from a document.
     *  If there are no such elements, then null is returned.<br>
     *  <br>
     *     
     * @param  name     The tag to find.
     * @param  doc      The document to search.
     *     
     * @return  The first matching element or null if does not exist.
     *  
     */
    public static Element getSingleElementByTagName(String name, Document doc) {
        // Unlike the Element overload, the document element itself can be the match.
        NodeList nList =  doc.getElementsByTagName(name);
        if (nList.getLength() == 0) {
            return null;
        }
        return (Element)nList.item(0);
    }   
        
    // ---------------------------------------------------------------------------
    // getElementsWithAttributeValue()
    /**
     *  Retrieves the element(s) with a matching attribute and value from all 
     *  descendants of a parent element.<br>
     *  <br>
     *  Note : the parent element itself is not checked.
     *     
     * @param  topElement     The parent element.
     * @param  attributeName  The attribute we are looking for.
     * @param  attributeValue The attribute value we are looking for.
     *     
     * @return  An array of matching node(s), empty if no matches were found.
     *  
     */
    public static Element[] getElementsWithAttributeValue(Element topElement, String attributeName, String attributeValue) {
        // Use the "*" wild card to get all elements including sub elements.
        NodeList nList =  topElement.getElementsByTagName("*");
        // Initial capacity for the matching elements.
        ArrayList       elements    = new ArrayList(20);
        Element         anElement   = null;
        int             currPosition = 0;
        // Run through elements looking for a match.
        for(int i=0; i < nList.getLength(); i++) {
            // Only check nodes with attributes.
            if  (nList.item(i).hasAttributes()) {
                anElement = (Element)nList.item(i);
                // getAttribute() returns "" for a missing attribute. So an attributeValue of ""
                // matches elements that have some other attribute but lack this one. For example,
                // <b x="1"/> matches name "y" with value "". A null attributeValue never matches.
                if (anElement.getAttribute(attributeName).equals(attributeValue)) {
                    elements.add(anElement);
                }
            }
        }
        // Want the underlying array to be only as large as elements stored.
        elements.trimToSize();
        // Convert back to a simple array.
        return (Element[])(Element[]) elements.toArray(new Element[0]);
    }       
    
    // ---------------------------------------------------------------------------
    // getElementsWithAttributeValue()
    /**
     *  Retrieves the element(s) with a matching attribute(s) and value(s) found in a
     *  <b>matchElement</b> from all descendants of a <b>topElement</b> parent element.<br>
     *  <br>
     *  Note : The parent element itself is not checked.<br>
     *     
     * @param  topElement     The parent element.
     * @param  matchElement   The element with attributes searching for in 
     *                            <b>topElement</b>.
     *     
     * @return  An array of matching node(s), empty if no matches were found.
     *  
     */                                      
    public static Element[] getElementsWithAttributeValue(Element topElement, Element matchElement) {
        // Use the "*" wild card to get all elements including sub elements.
        NodeList anodeList = topElement.getElementsByTagName("*");
        // Initial capacity for the matching elements.
        ArrayList       elements    = new ArrayList(20);
        Element         anElement   = null;
        // The candidate must carry every attribute of matchElement with an equal value. Extra
        // attributes on the candidate are allowed. For example, a match element with a="1" matches
        // <c a="1" b="2"/>.
        NamedNodeMap    matchNodeAttributes = matchElement.getAttributes();
        int             currPosition = 0;
        // If matchElement has no attributes, the inner loop never runs and foundMatch stays false.
        // In that case nothing matches and an empty array is returned.
        boolean         foundMatch   = false;
        // Run through elements looking for a match.
        // To match the element, an element's attribute needs to match ALL of the given
        // matchElement's attributes and values.
        for(int i=0; i < anodeList.getLength(); i++) {
            // Get the element.
            anElement = (Element)anodeList.item(i);
            // Check the attributes.
            foundMatch = false;
            if (anElement.hasAttributes()) {
                for (int j=0; j<matchNodeAttributes.getLength(); j++) {
                    Node attributeNode = matchNodeAttributes.item(j);
                    // Attributes are compared by qualified name, so a differing namespace prefix
                    // does not match.
                    if (!anElement.hasAttribute(attributeNode.getNodeName())) {
                        foundMatch = false;
                        break;
                    }
                    // Found a matching attribute name, now need to check the attribute's value.
                    if (!anElement.getAttribute(attributeNode.getNodeName()).equals(attributeNode.getNodeValue())) {
                        foundMatch = false;
                        break;
                    }
                    // The attribute matched.
                    foundMatch = true;
                }
            }
            if (foundMatch) {
                elements.add(anElement);
            }
        }
        // Note, if no match found, then an empty array is returned.
        // Want the underlying array to be only as large as elements stored.
        elements.trimToSize();
        // Convert back to a simple array.
        return (Element[])(Element[]) elements.toArray(new Element[0]);
    }       

    // ---------------------------------------------------------------------------
    // getFirstTextForElement()
    /**
     *  Retrieves the first text found within an element.  Returns null if the element is null.
     *     
     * @param  element     The element to search for text.
     *     
     * @return  Returned string or null if the element is null.
     *  
     */
    public static String getFirstTextForElement(Element element) {
        String   retVal = null;
        if (element != null) {
            // An element with no text child yields "" rather than null.
            retVal = "";
            NodeList elemChildren = element.getChildNodes();
            for (int tNodeInd=0; tNodeInd<elemChildren.getLength(); tNodeInd++) {
                // Only the first direct child Text node is read. CDATA sections and nested
                // elements are skipped. A whitespace-only node between tags also counts as text,
                // so for <a>\n <b/>x</a> the result is the whitespace. Calling
                // removeEmptyTextNodes() first avoids this.
                if (elemChildren.item(tNodeInd).getNodeType() == Node.TEXT_NODE) {
                    Node textNode = elemChildren.item(tNodeInd);
                    retVal     = textNode.getNodeValue();
                    return retVal;
                }
            } // end for.
        }
        return retVal;
    } // end getFirstTextForElement().
    
    // ---------------------------------------------------------------------------
    // getFirstTextForElementAsInteger()
    /**
     *  Retrieves the first text found within an element that is an integer.  Returns null 
     *  if the element is null.
     *     
     * @param  element     The element to search for the integer.
     *     
     * @return  Returned integer or null if the element is null.
     *  
     */
    public static Integer getFirstTextForElementAsInteger(Element element) {
        Integer retVal = null;
        if (element != null) {
            String textStr = getFirstTextForElement(element);
            if (textStr != null  &&  textStr.length() > 0) {
                try {
                    // decode() accepts hex and octal prefixes: "0x1F" and "#1F" give 31, and "010"
                    // gives 8. Surrounding whitespace is not trimmed, so " 5" fails and yields
                    // null.
                    retVal = Integer.decode(textStr);
                }catch (NumberFormatException ex) {
                    // No warning here, since the element may simply hold text
                    // rather than a number.
                    return null;
                } // end catch.
            } // end if.
        } // end if
        return retVal;
    }  // end getFirstTextForElementAsInteger().
    
    // ---------------------------------------------------------------------------
    // getFirstTextForElementAsBoolean()
    /**
     *  Retrieves the first text found within an element that is a boolean.  Returns null 
     *  if the element is null.
     *     
     * @param  element     The element to search for the boolean.
     *     
     * @return  Returned Boolean object or null if the element is null.
     *  
     */ 
    public static Boolean getFirstTextForElementAsBoolean(Element element) {
        Boolean retVal = null;
        if (element != null) {
            String textStr = getFirstTextForElement(element);
            // Empty or missing text yields null rather than false.
            if (textStr != null  &&  textStr.length() > 0) {
                // Only "true", in any letter case, gives TRUE. Any other non-empty text, such as
                // "yes" or "1", gives FALSE, not null.
                retVal = new Boolean(textStr);
            } // end if.
        } // end if
        return retVal;
    }

    // ---------------------------------------------------------------------------
    // removeEmptyTextNodes()
    /**
     *  Removes empty text nodes if they exists within a document.  NOTE : This does not 
     *  remove the node if it is an element.  Use the getFirstTextForElement() to retrieve 
     *  text for elements.
     *     
     * @param  aDoc        Document to remote nodes from.
     *       
     */
    public static void removeEmptyTextNodes(Document aDoc) {
        // The document must have a root element, since the recursion starts from
        // getDocumentElement().
        removeEmptyTextNodes(aDoc.getDocumentElement());
    }
    
    // ---------------------------------------------------------------------------
    // removeEmptyTextNodes()
    /**
     *  Removes empty text nodes if they exists within a document.  NOTE : This does not 
     *  remove the node if it is an element.  Use the getFirstTextForElement() to retrieve 
     *  text for elements.
     *     
     * @param  aNode      A node with child nodes.
     *       
     */
    public static void removeEmptyTextNodes(Node aNode) {
        // Only whitespace-only Text nodes are removed. Text with any other character is kept
        // whole, untrimmed. CDATA sections, comments and elements are never removed.
        NodeList nList = aNode.getChildNodes();
        // Copy the nodes to an array since removing children changes the
        // live node list.
        Node[] nodeArray = new Node[(nList.getLength())];
        for(int i=0; i<nList.getLength(); i++) {
            nodeArray[i] = nList.item(i);     
        }
        // Now run through the copy, removing empty text nodes.
        for(int i=0; i<nodeArray.length; i++) {
            if (nodeArray[i].getNodeType() == Node.TEXT_NODE  &&
                nodeArray[i].getNodeValue().trim().equals("")) {
                // Removal is safe during this loop because it walks the copied array, not the live
                // list.
                aNode.removeChild(nodeArray[i]);
            }
            // Found a node with children, check its children.
            else if (nodeArray[i].hasChildNodes()) {
                // Recurses into any node with children, so whitespace is removed at every depth.
                removeEmptyTextNodes(nodeArray[i]);
            }
        }
    }  
    
    // ---------------------------------------------------------------------------
    // getFirstElementChild()
    /**
     *  Retrieves the first element child node from the parent.
     *     
     * @param  aNode       The parent.
     *       
     * @return  First element or null if there is no first child element.
     * 
     */
    public static Element getFirstElementChild(Node aNode) {
        // Only direct children are checked, and text, comment and other non-element nodes are
        // skipped.
        NodeList childNodes = aNode.getChildNodes();
        for(int i=0; i<childNodes.getLength(); i++) {
            if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                return (Element) childNodes.item(i);
            }
        }
        return null;
    }   
	
	/********************** transformXML Functions *************************************/
	 
	// ---------------------------------------------------------------------------
    // transformXML()
    /**
     *  Transforms one XML form to another one.
     *     
     * @param  XSLTFile      The XSLT file which defines the transformation.
	 * @param  inputXMLDoc   The input XML object.
	 * @param  outputXMLDoc  The output XML object.
	 * @param  encoding      The XML encoding to set the output fileas.  Can be null.
     *       
     * @return  None.
	 * @throws  TransformerFactoryConfigurationError  If can not create a TransformerFactory.
	 * @throws  TransformerConfigurationException     If can not create a Transformer.
	 * @throws  TransformerException  If transformer can not work with an input and output given
	 *                           the transormation.
     *  
     */
	public static void transformXML(File XSLTFile, Document inputXMLDoc, Document outputXMLDoc,
								    String encoding)
	                                     throws TransformerFactoryConfigurationError, 
									            TransformerConfigurationException,
												TransformerException {
		// The transform's output nodes are added to outputXMLDoc. Under the DOM rules a document
		// holds only one root element, so outputXMLDoc should have no document element yet.
		StreamSource xsltSource = new StreamSource(XSLTFile);
		DOMSource    xsltInput  = new DOMSource(inputXMLDoc);
		DOMResult    xsltOutput = new DOMResult(outputXMLDoc);
		transformXML(xsltSource, xsltInput, xsltOutput, encoding);
	}
	
	// ---------------------------------------------------------------------------
    // transformXML()
    /**
     *  Transforms one XML form to another one.
     *     
     * @param  XSLTFile      The XSLT file which defines the transformation.
	 * @param  inputXMLFile  The input XML file.
	 * @param  outputXMLFile The output XML file.
	 * @param  encoding      The XML encoding to set the output fileas.  Can be null.
     *       
     * @return  None.
	 * @throws  TransformerFactoryConfigurationError  If can not create a TransformerFactory.
	 * @throws  TransformerConfigurationException     If can not create a Transformer.
	 * @throws  TransformerException  If transformer can not work with an input and output given
	 *                           the transormation.
     *  
     */
	public static void transformXML(File XSLTFile, File inputXMLFile, File outputXMLFile, 
								    String encoding)
	                                     throws TransformerFactoryConfigurationError, 
									            TransformerConfigurationException,
												TransformerException {
		// The output file is created or overwritten by the transformer.
		StreamSource xsltSource = new StreamSource(XSLTFile);
		StreamSource xsltInput  = new StreamSource(inputXMLFile);
		StreamResult xsltOutput = new StreamResult(outputXMLFile);
		transformXML(xsltSource, xsltInput, xsltOutput, encoding);
	}   
	
	// ---------------------------------------------------------------------------
    // transformXML()
    /**
     *  Transforms one XML form to another one.
     *     
     * @param  XSLTFile      The XSLT file which defines the transformation.
	 * @param  inputXMLDoc   The input XML object.
	 * @param  outputXMLFile The output XML file.
	 * @param  encoding      The XML encoding to set the output fileas.  Can be null.
     *       
     * @return  None.
	 * @throws  TransformerFactoryConfigurationError  If can not create a TransformerFactory.
	 * @throws  TransformerConfigurationException     If can not create a Transformer.
	 * @throws  TransformerException  If transformer can not work with an input and output given
	 *                           the transormation.
     *  
     */
	public static void transformXML(File XSLTFile, Document inputXMLDoc, File outputXMLFile,								    
								    String encoding)
	                                     throws TransformerFactoryConfigurationError, 
									            TransformerConfigurationException,
												TransformerException {
		StreamSource xsltSource = new StreamSource(XSLTFile);
		DOMSource    xsltInput  = new DOMSource(inputXMLDoc);
		StreamResult xsltOutput = new StreamResult(outputXMLFile);
		transformXML(xsltSource, xsltInput, xsltOutput, encoding);
	}   
	
	// ---------------------------------------------------------------------------
    // transformXML()
    /**
     *  Transforms one XML form to another one.
     *     
     * @param  XSLTSource      The XSLT file which defines the transformation.
	 * @param  inputXMLSource  The input XML object.
	 * @param  outputXMLResult The output XML object.
	 * @param  encoding      The XML encoding to set the output fileas.  Can be null.
     *       
     * @return  None.
	 * @throws  TransformerFactoryConfigurationError  If can not create a TransformerFactory.
	 * @throws  TransformerConfigurationException     If can not create a Transformer.
	 * @throws  TransformerException  If transformer can not work with an input and output given
	 *                           the transormation.
     *  
     */
	public static void transformXML(Source XSLTSource, Source inputXMLSource, Result outputXMLResult, 
								    String encoding)
	                                     throws TransformerFactoryConfigurationError, 
									            TransformerConfigurationException,
												TransformerException {
		TransformerFactory aTransFactory = null;
		Transformer        aTransformer  = null;
		
		try {
			aTransFactory = TransformerFactory.newInstance();
		} catch(TransformerFactoryConfigurationError tfce) {
            AppLog.instance().errorMsg(null, null, "transformXML().",
			                           "Unable to create the Transformer Factory. "+ tfce);
            throw tfce;
        }

		try {
			// The stylesheet is compiled on every call, so repeated transforms with one XSLT pay
			// that cost each time.
			aTransformer = aTransFactory.newTransformer(XSLTSource);
			if (encoding != null) {
				aTransformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			} else {
				// With no encoding given, the output is ISO-8859-1. The dump methods default to
				// UTF-8 instead. The setting matters only for stream results, not DOM results.
				aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			}
		} catch(TransformerConfigurationException tce) {
            AppLog.instance().errorMsg(null, null, "transformXML().",
			                           "Unable to create the transformer. "+ tce);
            throw tce;
        }
		
		try {
			// Each failure stage is logged with its own message and rethrown, so callers can tell
			// factory, stylesheet and transform errors apart.
			aTransformer.transform(inputXMLSource, outputXMLResult);
		} catch(TransformerException te) {
            AppLog.instance().errorMsg(null, null, "transformXML().",
			                          "Unable to transform the source to result. "+ te);
            throw te;
        }
	}   
	
	// ---------------------------------------------------------------------------
    // convertNodeListToArray()
    /**
     *  Converts a node list to an array of elements.
     *     
     * @param  nList       The node list of elements to convert.
	 * @return Array of elements from node list.
     *       
     */
	public static Element[] convertNodeListToArray(NodeList nList) {
		// Every node in the list must be an Element. A list from getChildNodes() that contains
		// text nodes throws ClassCastException.
		Element[] elementList = new Element[nList.getLength()];
		for (int i=0; i<nList.getLength(); i++) {
			elementList[i] = (Element)nList.item(i);
		} // end for.
		return elementList;
	} // end convertNodeListToArray().
}
