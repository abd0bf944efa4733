/*
 * Builds a small document and writes it to a file, a byte stream and a string, expecting the same
 * UTF-8 text each time. It then parses that text from five kinds of source and checks the lookup
 * helpers on each result. It also runs an XSL transform into a DOM and into a file. Finally it
 * checks that schema validation errors reach the supplied handler instead of stopping the parse.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class XmlUtilsTest {
  @TempDir Path dir;

  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  @Test
  void parseDumpLookupAndTransform() throws Exception {
    Document doc = XmlUtils.createDOMDocument("cfg");
    Element root = doc.getDocumentElement();
    // A whitespace-only text node sits before a in every parsed copy.
    root.appendChild(doc.createTextNode("\n  "));
    Element a = doc.createElement("a");
    a.setAttribute("k", "1");
    a.setAttribute("m", "2");
    a.appendChild(doc.createTextNode("0x1F"));
    root.appendChild(a);
    Element b = doc.createElement("b");
    b.setAttribute("k", "1");
    b.appendChild(doc.createTextNode("TRUE"));
    root.appendChild(b);

    File f = dir.resolve("out.xml").toFile();
    assertNull(XmlUtils.dumpToFile(doc, f.getPath()));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    assertNull(XmlUtils.dumpToStream(doc, bytes, false));
    StringWriter sw = new StringWriter();
    assertNull(XmlUtils.dumpToString(doc, sw, false));
    assertEquals(sw.toString(), bytes.toString("UTF-8"));

    DomParser p = new DomParser();
    // The two leading bytes are junk, so the offset-and-length parse and the stream over the same
    // range must skip them.
    byte[] raw = ("xx" + sw).getBytes("UTF-8");
    for (Document d : new Document[] {p.parse(f), p.parse(sw.toString()), p.parse(bytes.toByteArray()),
        p.parse(raw, 2, raw.length - 2), p.parse(new java.io.ByteArrayInputStream(raw, 2, raw.length - 2))}) {
      XmlUtils.removeEmptyTextNodes(d);
      Element r = d.getDocumentElement();
      assertEquals("a", XmlUtils.getFirstElementChild(r).getTagName());
      // 0x1F is read as hexadecimal 31, and TRUE is read as true despite its case.
      assertEquals(31, XmlUtils.getFirstTextForElementAsInteger(XmlUtils.getSingleElementByTagName("a", d)).intValue());
      assertTrue(XmlUtils.getFirstTextForElementAsBoolean(XmlUtils.getSingleElementByTagName("b", r)));
      assertEquals(2, XmlUtils.getElementsWithAttributeValue(r, "k", "1").length);
      // With an element as the template every one of its attributes must match; b has k=1 but
      // lacks m=2, so only a is found.
      assertEquals(1, XmlUtils.getElementsWithAttributeValue(r, a).length);
    }
    assertThrows(org.xml.sax.SAXException.class, () -> p.parse("<a><b></a>"));

    Files.writeString(dir.resolve("t.xsl"), "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
        + "<xsl:template match=\"/\"><n><xsl:value-of select=\"count(//*[@k='1'])\"/></n></xsl:template></xsl:stylesheet>");
    // A document with no root serves as the DOM result of the transform.
    Document out = XmlUtils.createDOMDocument(null);
    XmlUtils.transformXML(dir.resolve("t.xsl").toFile(), doc, out, null);
    // a and b both have k='1', so the stylesheet's count is 2.
    assertEquals("2", out.getDocumentElement().getTextContent());
    File outFile = dir.resolve("t.out").toFile();
    XmlUtils.transformXML(dir.resolve("t.xsl").toFile(), f, outFile, "UTF-8");
    assertTrue(Files.readString(outFile.toPath()).endsWith("<n>2</n>"));
  }

  @Test
  void schemaValidationReportsToHandler() throws Exception {
    Files.writeString(dir.resolve("s.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
        + "<xs:element name=\"n\" type=\"xs:int\"/></xs:schema>");
    List<String> errors = new ArrayList<>();
    DefaultHandler eh = new DefaultHandler() {
      @Override public void error(SAXParseException e) { errors.add(e.getMessage()); }
    };
    // Validation is on, so problems go to eh.error and parse returns normally.
    DomParser p = new DomParser(true, dir.resolve("s.xsd").toString(), eh);
    p.parse("<n>5</n>");
    assertTrue(errors.isEmpty(), errors.toString());
    p.parse("<n>five</n>");
    // five is not an xs:int, so the handler records an error.
    assertFalse(errors.isEmpty());
  }
}
