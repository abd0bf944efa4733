/*
 * Tests three config objects built from elements of one XML document: IpDestination with a host
 * and port, FileNameInfo building and matching file names from a prefix and suffix and optionally
 * a date pattern, day offset and time zone, and UrlInfo with URL parts and post data. Setters on
 * these objects change the file, which a second XmlConfigFile then reads back.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ConfigInfoTest {
  @TempDir Path dir;

  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  /**
   * getElementsByTagName searches all descendants in document order.
   */
  static Element child(Document d, String tag, int n) {
    return (Element) d.getDocumentElement().getElementsByTagName(tag).item(n);
  }

  @Test
  void objectsReadFromXmlAndWriteBack() throws Exception {
    Path f = dir.resolve("cfg.xml");
    Files.writeString(f, "<cfg><ip_address><host>127.0.0.1</host><port>5000</port></ip_address>"
        + "<file_info format_type=\"date\"><prefix>log_</prefix><suffix>.txt</suffix>"
        + "<date_format_pattern>yyyyMMdd</date_format_pattern><days_offset_from_today>-1</days_offset_from_today>"
        + "<timezone>UTC</timezone><directory>" + dir + "</directory></file_info>"
        + "<file_info><prefix>data.*</prefix><suffix>\\.csv</suffix><optional/></file_info>"
        + "<url_info><prefix>http://127.0.0.1/a?</prefix><suffix>&amp;x=1</suffix><post_data>q=1</post_data></url_info></cfg>");
    XmlConfigFile xcf = new XmlConfigFile(f.toString());
    Document doc = xcf.checkOutDocument(false);
    IpDestination ip = new IpDestination(xcf, doc, child(doc, "ip_address", 0));
    FileNameInfo dated = new FileNameInfo(xcf, doc, child(doc, "file_info", 0));
    FileNameInfo plain = new FileNameInfo(xcf, doc, child(doc, "file_info", 1));
    UrlInfo url = new UrlInfo(xcf, doc, child(doc, "url_info", 0));
    // A file_info element has no URL parts, so UrlInfo rejects it.
    assertThrows(ConfigurationException.class, () -> new UrlInfo(xcf, doc, child(doc, "file_info", 1)));
    xcf.checkInDocument(doc);

    assertEquals("127.0.0.1", ip.address().getHostAddress());
    assertEquals(5000, ip.port());

    Date d = new Date(1710072000000L); // 2024-03-10 12:00 UTC
    // yyyyMMdd in UTC with an offset of -1 puts the previous day between prefix and suffix;
    // filePath adds the directory and, for 3, a ".3" ending.
    assertEquals("log_20240309.txt", dated.fileName(d));
    assertEquals(dir + File.separator + "log_20240309.txt.3", dated.filePath(d, 3));
    assertTrue(dated.required());
    // accept needs the prefix, a date in the pattern and the suffix; a wrong date part or prefix
    // fails.
    assertTrue(dated.accept(dir.toFile(), "log_20240309.txt"));
    assertFalse(dated.accept(dir.toFile(), "log_x.txt"));
    assertFalse(dated.accept(dir.toFile(), "old_20240309.txt"));
    // The empty <optional/> element makes this entry not required.
    assertFalse(plain.required());
    // Without format_type the prefix and suffix are joined as a regular expression for accept, and
    // with no directory the path starts at ".".
    assertEquals("data.*\\.csv", plain.fileName());
    assertEquals("." + File.separator + "data.*\\.csv", plain.filePath());
    assertTrue(plain.accept(dir.toFile(), "data1.csv"));
    assertFalse(plain.accept(dir.toFile(), "data1.txt"));
    // The parser turns &amp; into '&', so the URL is prefix plus suffix.
    assertEquals("http://127.0.0.1/a?&x=1", url.url(d));
    assertEquals("/a", url.getUrlObject().getPath());
    assertEquals("q=1", url.postData());

    // Each setter changes the file that the second XmlConfigFile below reads.
    ip.setPort(6000);
    ip.setAddress("localhost");
    dated.setFileNamePrefix("day_");
    plain.setFileDirectory(dir.toString());
    url.setUrlSuffix("&y=2");

    XmlConfigFile again = new XmlConfigFile(f.toString());
    Document d2 = again.checkOutDocument(false);
    IpDestination ip2 = new IpDestination(again, d2, child(d2, "ip_address", 0));
    assertEquals(6000, ip2.port());
    // The host is stored as given, not as the address it resolves to.
    assertEquals("localhost", XmlConfigFile.getFirstTextForElement(
        XmlConfigFile.findFirstChildElement(child(d2, "ip_address", 0), "host")));
    assertEquals("day_20240309.txt", new FileNameInfo(again, d2, child(d2, "file_info", 0)).fileName(d));
    assertEquals(dir.toString(), new FileNameInfo(again, d2, child(d2, "file_info", 1)).fileDirectory());
    assertEquals("http://127.0.0.1/a?&y=2", new UrlInfo(again, d2, child(d2, "url_info", 0)).url());
    again.checkInDocument(d2);
  }
}
