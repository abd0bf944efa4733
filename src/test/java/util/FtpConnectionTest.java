/*
 * Drives FtpConnection and FtpTransferInfo against an embedded Apache FtpServer. The server
 * listens on the loopback address, port 21, and has one user whose home is a shared temporary
 * directory. The first test builds an FtpTransferInfo from config XML and opens a session with it.
 * It then runs uploads, size checks, listings, renames, downloads and deletes, checking each
 * call's success or error return, and also covers closed and unopened connections and FtpCmd's
 * result flag. The second test checks that FtpTransferInfo's setters write their values back into
 * the XML file it was read from.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Apache FtpServer on 127.0.0.1:21, the port FtpConnection uses (needs root). */
class FtpConnectionTest {
  /**
   * Static, so one directory lives for the whole class: it is the FTP user's home, and the test
   * checks uploads by looking into it directly.
   */
  @TempDir static File home;
  @TempDir File dir;
  static FtpServer server;

  @BeforeAll
  static void startServer() throws Exception {
    FtpServerFactory sf = new FtpServerFactory();
    ListenerFactory lf = new ListenerFactory();
    lf.setServerAddress("127.0.0.1");
    lf.setPort(21);
    sf.addListener("default", lf.createListener());
    BaseUser user = new BaseUser();
    user.setName("tester");
    user.setPassword("s3cret");
    user.setHomeDirectory(home.getPath());
    // WritePermission lets the user upload, rename and delete; the put, rename and delete
    // assertions below depend on it.
    user.setAuthorities(List.<Authority>of(new WritePermission()));
    sf.getUserManager().save(user);
    server = sf.createServer();
    server.start();
    // The sub directory is what the first test's directory element names and where its upload is
    // expected to land.
    new File(home, "sub").mkdir();
  }

  @AfterAll
  static void stopServer() {
    server.stop();
    AppLog.instance().cleanup();
  }

  /**
   * Returns the ftp_transfer_info element of a config built around the given password text;
   * directory is raw XML, either a directory element or an empty string.
   */
  static Element ftpElement(String password, String directory) throws Exception {
    Document doc = new DomParser().parse("<config><ftp_transfer_info><hostname>127.0.0.1</hostname>"
        + "<user>tester</user><password>" + password + "</password>" + directory
        + "</ftp_transfer_info></config>");
    return XmlUtils.getSingleElementByTagName(FtpTransferInfo.XML_ELEMENT_TAG, doc);
  }

  @Test
  void transfersFilesWithObscuredPasswordFromXml() throws Exception {
    FtpTransferInfo info = new FtpTransferInfo(ftpElement(Obscure.obscure("s3cret"), "<directory>sub</directory>"));
    assertEquals("s3cret", info.unobscuredPassword());
    FtpConnection ftp = new FtpConnection();
    assertTrue(ftp.checkFtpSite(info));
    assertTrue(ftp.openConnection(info));
    assertFalse(ftp.toString().contains("s3cret"), ftp.toString());
    assertTrue(ftp.changeDir(info.directory()));
    File local = new File(dir, "a.txt");
    Files.writeString(local.toPath(), "hello ftp\n");
    // put returns null when the upload worked and a non-null result otherwise, as the put after
    // closeConnection shows.
    assertNull(ftp.put(local, "a.txt", true));
    assertTrue(new File(home, "sub/a.txt").isFile());
    // 10 is the byte length of the text written above: nine characters plus the newline.
    assertEquals(10, ftp.getSize("a.txt", true));
    // the size, not the day of the month, also for a name with spaces
    assertNull(ftp.put(local, "a b c.txt", true));
    assertEquals(10, ftp.getSize("a b c.txt", true));
    assertTrue(ftp.delete("a b c.txt"));
    assertTrue(ftp.list("a.txt", false).contains("a.txt"));
    assertNull(ftp.rename("a.txt", "b.txt"));
    // Only b.txt remains in sub, because a b c.txt was deleted and a.txt renamed, so the name list
    // trimmed of its line end is exactly that name.
    assertEquals("b.txt", ftp.nameList(".", false).trim());
    File back = ftp.get("b.txt", true, new File(dir, "back.txt").getPath());
    assertEquals("hello ftp\n", Files.readString(back.toPath()));
    // get returns the local File on success and null when the remote file is missing; rename
    // signals failure the other way round, with a non-null result.
    assertNull(ftp.get("missing.txt", true, new File(dir, "m.txt").getPath()));
    assertNotNull(ftp.rename("missing.txt", "x.txt"));
    assertTrue(ftp.delete("b.txt"));
    // A second delete of the same name fails because the first already removed it.
    assertFalse(ftp.delete("b.txt"));
    // "/" is the FTP user's root, that is, the home directory.
    assertTrue(ftp.changeDir("/"));
    assertFalse(ftp.changeDir("nodir"));
    assertTrue(ftp.closeConnection());
    // After closeConnection, put reports an error instead of sending.
    assertNotNull(ftp.put(local, true));
    FtpConnection unopened = new FtpConnection();
    assertFalse(unopened.delete("b.txt"));
    assertFalse(unopened.changeDir("sub"));

    // A wrong password makes the login fail, so openConnection returns false.
    assertFalse(ftp.openConnection("127.0.0.1", "tester", "wrong"));
    assertFalse(ftp.checkFtpSite(new FtpTransferInfo(ftpElement("s3cret", "<directory>nodir</directory>"))));

    // A GET or PUT succeeds when doCommand set its result to "true".
    FtpCmd put = new FtpCmd(FtpCmd.FTP_PUT_COMMAND, local, "a.txt", true);
    put.setResult("true");
    assertTrue(put.success());
    put.setResult("false");
    assertFalse(put.success());
    // A LIST command with no result set reports no success.
    assertFalse(new FtpCmd(FtpCmd.FTP_LIST_COMMAND, false).success());
  }

  @Test
  void settersWriteBackToTheConfigFile() throws Exception {
    File f = new File(dir, "ftp.xml");
    Files.writeString(f.toPath(), "<config><ftp_transfer_info><hostname>h</hostname><user>u</user>"
        + "<password>" + Obscure.obscure("pw") + "</password></ftp_transfer_info></config>");
    XmlConfigFile cfg = new XmlConfigFile(f.getPath());
    // The info is built from the checked-out document together with the config file, and the
    // document is checked in before any setter runs.
    Document doc = cfg.checkOutDocument(true);
    Element elem = XmlUtils.getSingleElementByTagName(FtpTransferInfo.XML_ELEMENT_TAG, doc);
    FtpTransferInfo info = new FtpTransferInfo(cfg, doc, elem);
    cfg.checkInDocument(doc);
    assertEquals("pw", info.unobscuredPassword());
    // With no directory element in the file, the directory reads as empty.
    assertEquals("", info.directory());
    info.setHost(" 127.0.0.1 ");
    info.setUserID("tester");
    info.setDirectory("out");
    info.setPassword("new");
    // Parsing the file again instead of reusing doc shows that the setters wrote to disk.
    FtpTransferInfo reread = new FtpTransferInfo(
        XmlUtils.getSingleElementByTagName(FtpTransferInfo.XML_ELEMENT_TAG, new DomParser().parse(f)));
    assertEquals(new FtpTransferInfo("127.0.0.1", "tester", "new", "out"), reread);
  }
}
