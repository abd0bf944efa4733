/*
 * Tests DOMDigester, which converts an XML DOM to a binary HGObject and back, both through its
 * main method and through its API. XML has unsorted attributes, an empty value and nesting; EXPECT
 * is the same tree as printed after a round trip, with attributes in name order.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class DOMDigesterTest {
  @TempDir Path dir;

  static final String XML = "<doc n=\"top\" v=\"1\" o=\"\" ab=\"x y\"><it n=\"a\"/>"
      + "<F c=\"1\"><it n=\"b\" i=\"\"><sub v=\"2\"/></it><it n=\"c\"/></F>"
      + "<F c=\"2\" d=\"3\"><it n=\"d\"/></F></doc>";

  static final String EXPECT = "<doc ab=\"x y\" n=\"top\" o=\"\" v=\"1\"><it n=\"a\"/>"
      + "<F c=\"1\"><it i=\"\" n=\"b\"><sub v=\"2\"/></it><it n=\"c\"/></F><F c=\"2\" d=\"3\"><it n=\"d\"/></F></doc>";

  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  /**
   * Prints the document as one string and drops its XML declaration, so only the trees are
   * compared.
   */
  static String str(Document d) {
    StringWriter w = new StringWriter();
    XmlUtils.dumpToString(d, w, false);
    return w.toString().replaceFirst("^<\\?xml[^>]*>", "");
  }

  @Test
  void commandLineRoundTripBothByteOrders() throws Exception {
    Path in = dir.resolve("in.xml");
    Files.writeString(in, XML);
    for (String order : new String[] {"-b", "-l"}) {
      Path bin = dir.resolve("out" + order + ".bin"), back = dir.resolve("back" + order + ".xml");
      // With -n ns the XML is written as binary, and the second call reads that binary back to
      // XML.
      DOMDigester.main(new String[] {order, "-n", "ns", in.toString(), bin.toString()});
      DOMDigester.main(new String[] {order, bin.toString(), back.toString()});
      assertEquals(EXPECT, str(new DomParser().parse(back.toFile())));
      // ISO-8859-1 maps each byte to one char, so the namespace URI can be searched for in the raw
      // bytes.
      assertTrue(new String(Files.readAllBytes(bin), "ISO-8859-1").contains("nt://mpeg/ns/0/xml"));
    }
    // The two orders must produce different files.
    assertFalse(java.util.Arrays.equals(Files.readAllBytes(dir.resolve("out-b.bin")),
        Files.readAllBytes(dir.resolve("out-l.bin"))), "byte order is applied");
  }

  @Test
  void apiRoundTrip() throws Exception {
    DOMDigester d = new DOMDigester();
    d.setTree(new DomParser().parse(XML));
    DOMDigester r = new DOMDigester();
    r.fromHGObject(d.toHGObject());
    assertEquals(EXPECT, str(r.toDocument()));
    assertThrows(org.w3c.dom.DOMException.class,
        () -> new DOMDigester().setTree(new DomParser().parse("<long/>")));
  }

  @Test
  void valueOver32KAndRestoredBlocksRoundTrip() throws Exception {
    // An attribute value of 40000 characters, past 32K, must survive the round trip.
    String xml = "<doc v=\"" + "x".repeat(40000) + "\"><it n=\"a\"/></doc>";
    DOMDigester d = new DOMDigester();
    d.setTree(new DomParser().parse(xml));
    DOMDigester r = new DOMDigester();
    util.hgprotocol.HGObject o = d.toHGObject();
    r.fromHGObject(o);
    assertEquals(xml, str(r.toDocument()));
    java.nio.ByteBuffer sent = java.nio.ByteBuffer.allocate(100000), again = java.nio.ByteBuffer.allocate(100000);
    o.serialize(sent);
    r.toHGObject().serialize(again);
    // flip limits each buffer to the bytes written, so equals compares only the serialised output.
    assertEquals(sent.flip(), again.flip(), "a restored document is sent again as it came");
  }
}
