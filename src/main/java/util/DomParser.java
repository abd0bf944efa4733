/*
 * Wraps one JAXP DocumentBuilder that the constructor configures once and that every parse
 * overload then reuses. The overloads for streams, byte arrays, strings and files all hand their
 * input to that shared builder. When a parse fails, they print the exception type and message to
 * standard output and rethrow the same exception. parse(File, true) parses a file and then
 * replaces each <include> element with the root element of the named file. Included files are
 * parsed the same recursive way, so nested includes are expanded before being spliced in.
 */
package util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/*===========================================================================*
 * class DomParser
 *   This is a simple utility class for doing XML/DOM parsing.
 *===========================================================================*/
public class DomParser {
   /**
    * Defaults to a non-validating parser with no schema file and no error handler.
    */
   public DomParser() throws ParserConfigurationException {
      this (false, null, null);
   }

   /**
    * When validating, the factory becomes namespace-aware and uses W3C XML Schema, and a non-null
    * schemaFile is set as the schema source. These settings must be in place before
    * newDocumentBuilder() runs, because the builder takes its configuration from the factory at
    * creation time.
    */
   public DomParser(boolean validating, String schemaFile, ErrorHandler eh) throws ParserConfigurationException {
      myDocBuilderFactory = DocumentBuilderFactory.newInstance();
      myDocBuilderFactory.setValidating( validating );
      // Keep external entities and external DTDs from being resolved.
      disableFeature("http://xml.org/sax/features/external-general-entities");
      // Each feature is disabled through disableFeature, so a parser that lacks one of these
      // feature names still builds.
      disableFeature("http://xml.org/sax/features/external-parameter-entities");
      disableFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd");
      if( validating ) {
         myDocBuilderFactory.setNamespaceAware(true);
         myDocBuilderFactory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
         if (schemaFile != null) {
            myDocBuilderFactory.setAttribute(JAXP_SCHEMA_SOURCE, new File(schemaFile));
         }
      }

      try {
         myDocBuilder = myDocBuilderFactory.newDocumentBuilder();
         // The error handler is installed only for validating parsers; a non-validating builder
         // keeps its default error handling even when eh is supplied.
         if( validating && (eh != null) ) {
            myDocBuilder.setErrorHandler(eh);
         }
      } catch (ParserConfigurationException e) {
         System.out.println("DomParser.constructor:ParserConfigurationException");
         System.out.println(e);
         throw e;
      }
   }

   /**
    * setFeature throws ParserConfigurationException for names the underlying parser doesn't
    * recognise. Swallowing it lets construction continue with that feature left as it was.
    */
   private void disableFeature(String feature) {
      try {
         myDocBuilderFactory.setFeature(feature, false);
      } catch (ParserConfigurationException e) {
         // Feature not supported by this parser; keep its default.
      }
   }

   /**
    * The stream is not closed here; the caller that opened it still owns it.
    */
   public Document parse(InputStream xmlInputStream) throws SAXException, IOException {
      try {
         return myDocBuilder.parse(xmlInputStream);
      } catch (SAXException e) {
         System.out.println("DomParser.parse(InputStream) Exception: SAXException");
         System.out.println(e);
         throw e;
      } catch (IOException e) {
         System.out.println("DomParser.parse(InputStream) Exception: IOException");
         System.out.println(e);
         throw e;
      }
   }

   /**
    * Only the bytes from offset to offset+length are parsed, so one buffer can hold several
    * documents side by side.
    */
   public Document parse(byte[] xmlByteArray, int offset, int length) throws SAXException, IOException {
      Document doc = null;
      ByteArrayInputStream byteStream = null;
      try {
          byteStream = new ByteArrayInputStream(xmlByteArray, offset, length);
          doc = myDocBuilder.parse(byteStream);
          byteStream.close();
          byteStream = null;
      } catch (SAXException e) {
         System.out.println("DomParser.parse(byte[]) Exception: SAXException");
         System.out.println(e);
         // Closing a ByteArrayInputStream releases nothing; the original exception is rethrown
         // unchanged after logging.
         byteStream.close();
         throw e;
      } catch (IOException e) {
         System.out.println("DomParser.parse(byte[]) Exception: IOException");
         System.out.println(e);
         byteStream.close();
         throw e;
      }
      return doc;
   }

   public Document parse(byte[] xmlByteArray) throws SAXException, IOException {
      Document doc = null;
      ByteArrayInputStream byteStream = null;
      try {
          byteStream = new ByteArrayInputStream(xmlByteArray);
          doc = myDocBuilder.parse(byteStream);
          byteStream.close();
          byteStream = null;
      } catch (SAXException e) {
         System.out.println("DomParser.parse(byte[]) Exception: SAXException");
         System.out.println(e);
         byteStream.close();
         throw e;
      } catch (IOException e) {
         System.out.println("DomParser.parse(byte[]) Exception: IOException");
         System.out.println(e);
         byteStream.close();
         throw e;
      }
      return doc;
   }

   /**
    * getBytes() encodes the string in the platform default charset. For non-ASCII text to parse as
    * written, any encoding named in the XML declaration has to match that charset.
    */
   public Document parse(String xmlString) throws SAXException, IOException {
      Document doc = null;
      ByteArrayInputStream byteStream = null;
      try {
          byteStream = new ByteArrayInputStream( xmlString.getBytes() );
          doc = myDocBuilder.parse(byteStream);
          byteStream.close();
          byteStream = null;
      } catch (SAXException e) {
         System.out.println("DomParser.parse(String) Exception: SAXException");
         System.out.println(e);
         byteStream = null;
         throw e;
      } catch (IOException e) {
         System.out.println("DomParser.parse(String) Exception: IOException");
         System.out.println(e);
         byteStream = null;
         throw e;
      }
      return doc;
   }

   /**
    * This method will parse a combined XML file that uses the includeFile capabilities.
    *    <include file="includeFile.xml" />
    * Each <include> XML tag is replaced with the root element of the XML found in the included file.
    * Note that the include file references are relative to the specified parent file.
    */

   public Document parse(File file, boolean processIncludes) throws SAXException, IOException, FileNotFoundException {
      Document inputDoc = null;
      Document includeDoc = null;
      NodeList includeFileNodes = null;
      Element anElement = null;
      Node newNode = null;

      if( processIncludes == false ) {
         return parse( file );
      }

      // Includes are resolved only in this top-level document; each included file is expanded by
      // its own recursive call before being imported.
      inputDoc = parse( file );
      includeFileNodes = inputDoc.getElementsByTagName("include");
      // getElementsByTagName returns a live list, so each replaceChild removes the handled
      // <include> from it, and the loop always takes item 0 until the list is empty. The included
      // root must pass through importNode first, because a node owned by another Document cannot
      // be inserted directly.
      while( includeFileNodes.getLength() > 0 ) {
         anElement = (Element) includeFileNodes.item( 0 );
         // Get the name of the include file from the include tag.
         String includeFileName = anElement.getAttribute("file");
         File includeFile = new File(includeFileName);
         if( !includeFile.isAbsolute() ) {
            // We have a relative include file name, so create the file relative to the parent directory
            // of the parent xml file.
            includeFile = new File(file.getParent(),includeFileName);
         }

         // The existence check gives a FileNotFoundException that names the resolved path, rather
         // than whatever error the parser would report.
         if( !includeFile.exists() ) {
            throw new FileNotFoundException("XML include file - "+includeFile.getPath()+" - not found.");
         }

         // Parse the include file.
         includeDoc = parse( includeFile, true );

         // Import the include document node into the original document.
         newNode = inputDoc.importNode( includeDoc.getDocumentElement(), true );

         // Replace the child <include> tag with the root element from the include document.
         anElement.getParentNode().replaceChild( newNode, anElement );
      }

      // Every <include> element at every depth has now been replaced by the imported root
      // elements.
      return inputDoc;
   }

   public Document parse(File file) throws SAXException, IOException {
      try {
         return myDocBuilder.parse(file);
      } catch (SAXException e) {
         System.out.println("DomParser.parse(File) Exception: SAXException");
         System.out.println(e);
         throw e;
      } catch (IOException e) {
         System.out.println("DomParser.parse(File) Exception: IOException");
         System.out.println(e);
         throw e;
      }
   }

   /**
    * The factory is kept in a field so disableFeature can reach it while the constructor is still
    * configuring.
    */
   private DocumentBuilderFactory myDocBuilderFactory = null;
   private DocumentBuilder myDocBuilder = null;

   /**
    * JAXP property names and the schema-language URI used to turn on XML Schema validation when
    * validating is requested.
    */
   private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
   private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
   private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
}
