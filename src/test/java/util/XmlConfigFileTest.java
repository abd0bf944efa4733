/*
 * Drives XmlConfigFile through its check-out and check-in locking and through the tag helpers,
 * which fill in missing elements with defaults clamped to a range. It also covers writing changes
 * back to disk and re-parsing only when the file changed outside this instance. A second instance
 * on the same path reads back what the first wrote. Further tests check that include elements
 * expand from files relative to the including file, and that escaped text survives a real parse.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlConfigFileTest {
  @TempDir Path dir;

  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  @Test
  void newFileTagsLockingAndReparse() throws Exception {
    File f = dir.resolve("cfg.xml").toFile();
    // The path does not exist yet, so the instance starts from a new document whose root is cfg.
    XmlConfigFile xcf = new XmlConfigFile(f.getPath(), "cfg");
    Document doc = xcf.checkOutDocument(false);
    assertEquals("cfg", doc.getDocumentElement().getTagName());
    assertNull(xcf.checkOutDocument(false), "second check-out while held");
    Element root = doc.getDocumentElement();
    assertEquals("", xcf.parseStrTag(doc, root, "name", "dflt"));
    // A missing tag is created from its default clamped to the bounds: 80 is above 50 and becomes
    // 50; 2 is below 5 and becomes 5.
    assertEquals(50, xcf.parseIntTag(doc, root, "port", 80, 1, 50).intValue());
    assertEquals(5, xcf.parseIntTag(doc, root, "low", 2, 5, 9).intValue());
    assertTrue(xcf.parseBoolTag(doc, root, "on", true));
    assertEquals(0, xcf.parseStrListTag(doc, root, "list", "item").length);
    Element wait = xcf.findOrCreateChildElement(doc, root, "wait");
    // Seconds are stored as HH:MM:SS, so 90 is saved as 00:01:30, as the second instance shows.
    assertEquals(90L, xcf.getFirstTextForElementAsHHMMSSSeconds(doc, wait, 90).longValue());
    assertEquals("dflt", xcf.getFirstTextForElement(doc, xcf.findOrCreateChildElement(doc, root, "s"), "dflt"));
    // A null result means the write succeeded; the tab and markup characters come back intact
    // below.
    assertNull(xcf.modifyElementAndWriteFile(doc, XmlConfigFile.findFirstChildElement(root, "name"), "a\tb<&>"));
    xcf.checkInDocument(doc);
    assertNull(xcf.parseFile(false), "own writes do not re-parse");

    // A separate instance parses the file from disk, showing that the clamped defaults and the
    // edited text were saved.
    XmlConfigFile other = new XmlConfigFile(f.getPath());
    Document d2 = other.checkOutDocument(true);
    Element r2 = d2.getDocumentElement();
    assertEquals("a\tb<&>", XmlConfigFile.getFirstTextForElement(XmlConfigFile.findFirstChildElement(r2, "name")));
    assertEquals(50, XmlConfigFile.getFirstTextForElementAsInteger(XmlConfigFile.findFirstChildElement(r2, "port")).intValue());
    assertEquals(5, XmlConfigFile.getFirstTextForElementAsInteger(XmlConfigFile.findFirstChildElement(r2, "low")).intValue());
    assertEquals("00:01:30", XmlConfigFile.getFirstTextForElement(XmlConfigFile.findFirstChildElement(r2, "wait")).trim());
    other.checkInDocument(d2);

    // Rewriting the file behind xcf's back makes its next parseFile return a fresh document, and
    // parseStrListTag then keeps only item children, skipping other.
    Files.writeString(f.toPath(), "<cfg><list><item>x</item><other/><item>y</item></list></cfg>");
    Document d3 = xcf.parseFile(false);
    assertNotNull(d3, "changed file re-parsed");
    assertArrayEquals(new String[] {"x", "y"}, xcf.parseStrListTag(d3, d3.getDocumentElement(), "list", "item"));
    assertNull(xcf.checkOutDocument(false), "re-parse returns it checked out");
    xcf.checkInDocument(d3);
    assertNull(xcf.parseFile(false));
  }

  @Test
  void missingFileCreatedEmptyIsParsedOnceWritten() throws Exception {
    File f = dir.resolve("later.xml").toFile();
    XmlConfigFile xcf = new XmlConfigFile(f.getPath());
    Files.writeString(f.toPath(), "<cfg><a>1</a></cfg>");
    // The file is written only after construction, yet parseFile(true) is expected to pick up its
    // content.
    Document doc = xcf.parseFile(true);
    assertEquals("1", XmlConfigFile.getFirstTextForElement(XmlConfigFile.findFirstChildElement(doc.getDocumentElement(), "a")));
    xcf.checkInDocument(doc);
  }

  @Test
  void includesResolveAgainstIncludingFile() throws Exception {
    Files.createDirectories(dir.resolve("sub"));
    // sub/part.xml names inner.xml, which is found in sub, so each include resolves against its
    // own file's directory; the included root element part ends up under top.
    Files.writeString(dir.resolve("main.xml"), "<top><include file=\"sub/part.xml\"/></top>");
    Files.writeString(dir.resolve("sub/part.xml"), "<part><include file=\"inner.xml\"/></part>");
    Files.writeString(dir.resolve("sub/inner.xml"), "<inner>deep</inner>");
    XmlConfigFile xcf = new XmlConfigFile(dir.resolve("main.xml").toString());
    Document doc = xcf.checkOutDocument(false);
    Element part = XmlConfigFile.findFirstChildElement(doc.getDocumentElement(), "part");
    assertEquals("deep", XmlConfigFile.getFirstTextForElement(XmlConfigFile.findFirstChildElement(part, "inner")));
    xcf.checkInDocument(doc);

    Files.writeString(dir.resolve("bad.xml"), "<top><include file=\"none.xml\"/></top>");
    // An include naming a missing file makes the constructor throw.
    assertThrows(java.io.IOException.class, () -> new XmlConfigFile(dir.resolve("bad.xml").toString()));
  }

  @Test
  void escapeGivesParsableText() throws Exception {
    String esc = XmlConfigFile.XMLEscape("a\tb&<c>\"'\n");
    // Tab and newline become character references, and the newline is written as carriage return
    // plus line feed, so a parser yields \r\n while XMLUnescape gives back the lone \n.
    assertEquals("a&#9;b&amp;&lt;c&gt;&quot;&apos;&#13;&#10;", esc);
    Document d = new DomParser().parse("<r>" + esc + "</r>");
    assertEquals("a\tb&<c>\"'\r\n", d.getDocumentElement().getTextContent());
    assertEquals("a\tb&<c>\"'\n", XmlConfigFile.XMLUnescape(esc));
  }
}
