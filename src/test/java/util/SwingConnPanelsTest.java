/*
 * Checks that DatabaseConnInfo, FtpTransferInfo and SnmpServerConn, each owning a part of an XML
 * config file, and ThreadInfoRepository each add a tab under the host's SplitParentPanel. Opening
 * a tab loads the owner's current settings into its panel fields. Pressing Apply copies edited
 * fields back into the owner and its config file, and the tab colour shows the owner's status.
 * Cleanup of an owner removes its tab, and all Swing work goes through SwingHost's edt(), which
 * also flushes the tasks it queues.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.SwingHost.*;

import java.nio.file.Path;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/** Connection settings owners and the thread repository, each shown as a tab under a host's SplitParentPanel. */
class SwingConnPanelsTest {
  @TempDir Path dir;
  /**
   * JUnit makes a new instance per test method, so each test gets its own host panel with no tabs
   * left over from another test.
   */
  SwingHost host = new SwingHost();

  @AfterAll
  static void stopLog() {
    AppLog.instance().cleanup();
  }

  @Test
  void databaseConnectionTabAppliesSettings() throws Exception {
    Path cfg = write(dir, "<database_connection><database_url>jdbc:postgresql://127.0.0.1:16904/none</database_url>"
        + "<database_username>u</database_username><database_user_password>p</database_user_password>"
        + "<database_driver_classname>org.postgresql.Driver</database_driver_classname>"
        + "<max_db_pool_connections>2</max_db_pool_connections></database_connection>");
    DatabaseConnInfo info = new DatabaseConnInfo(cfg.toString());
    edt(() -> info.setParentUiContainer(host.parent, "db"));
    DatabaseConnInfoPanel p = (DatabaseConnInfoPanel) open(host.parent, "Database connection");
    assertEquals(0, colour(host.parent, "Database connection"));
    assertEquals("u", p.myUserField.getText());
    assertEquals("2", p.myMaxConnField.getText());
    edt(() -> {
      p.myUserField.setText("app");
      p.myMaxConnField.setText("5");
    });
    int[] heard = new int[2];
    // This listener deregisters itself while being notified; the second listener must still hear
    // the same Apply exactly once.
    p.registerListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) { heard[0]++; p.deregisterListener(this); }
    });
    p.registerListener(e -> heard[1]++);
    click(p, "Apply Database Settings");
    assertArrayEquals(new int[] {1, 1}, heard, "a listener leaving in its callback, and the next one, each hear Apply once");
    assertEquals("app", info.user());
    assertEquals(5, info.maxDbConnections());
    // Apply wrote the new username into the config file, not just into the owner.
    assertTrue(read(cfg).contains("<database_username>app</database_username>"));

    info.cleanup();
    // indexOfTab returns -1 when no tab has that title, so cleanup() has removed it.
    assertEquals(-1, tab(host.parent, "Database connection"));
  }

  @Test
  void ftpTabAppliesSettingsAndShowsUnreachableSite() throws Exception {
    Path cfg = write(dir, "<ftp_transfer_info><hostname>127.0.0.1</hostname><user>u</user>"
        + "<password>p</password></ftp_transfer_info>");
    XmlConfigFile file = new XmlConfigFile(cfg.toString());
    Document doc = file.checkOutDocument(true);
    FtpTransferInfo ftp = new FtpTransferInfo(file, doc, doc.getDocumentElement());
    file.checkInDocument(doc);
    edt(() -> ftp.setParentUiContainer(host.parent, "ftp"));
    FtpTransferInfoPanel p = (FtpTransferInfoPanel) open(host.parent, "FTP info");
    assertEquals("127.0.0.1", p.myHostField.getText());
    edt(() -> {
      p.myDirField.setText("/in");
      // Spaces at both ends must survive Apply as part of the password.
      p.myPwdField.setText(" p w ");
    });
    click(p, "Apply FTP Settings");
    assertEquals("/in", ftp.directory());
    assertEquals(" p w ", ftp.unobscuredPassword(), "edge spaces are part of the password");
    assertTrue(read(cfg).contains("<directory>/in</directory>"));
    assertEquals(4, colour(host.parent, "FTP info"));

    ftp.cleanup();
    assertEquals(-1, tab(host.parent, "FTP info"));
  }

  @Test
  void snmpServerTabAppliesSettingsAndGoesOnCleanup() throws Exception {
    Path cfg = write(dir, "<snmp_server><snmp_listen_port>16900</snmp_listen_port><system_name>n1</system_name>"
        + "<system_description>d</system_description><system_contact>c</system_contact>"
        + "<system_location>l</system_location></snmp_server>");
    XmlConfigFile file = new XmlConfigFile(cfg.toString());
    Document doc = file.checkOutDocument(true);
    SnmpServerConn conn = new SnmpServerConn(file, doc, doc.getDocumentElement());
    file.checkInDocument(doc);
    try {
      edt(() -> conn.setParentUiContainer(host.parent, "snmp"));
      SnmpServerConnPanel p = (SnmpServerConnPanel) open(host.parent, "SNMP Server");
      assertEquals(0, colour(host.parent, "SNMP Server"));
      assertEquals("16900", p.myPortField.getText());
      assertEquals("n1", p.myNameField.getText());
      edt(() -> {
        // Both the listen port and the system name are changed, and both must reach the connection
        // and the file.
        p.myPortField.setText("16901");
        p.myNameField.setText("n2");
      });
      click(p, "Apply SNMP Settings");
      assertEquals(16901, conn.localListenPort());
      assertEquals("n2", conn.sysName());
      String text = read(cfg);
      assertTrue(text.contains("<snmp_listen_port>16901</snmp_listen_port>") && text.contains("<system_name>n2</system_name>"));

      conn.cleanup();
      assertEquals(-1, tab(host.parent, "SNMP Server"));
    } finally {
      // Shut down in finally so the listen port is released even when an assertion fails.
      conn.myServer.shutdown();
    }
  }

  @Test
  void threadInfoTabShowsDeadThreadAsError() throws Exception {
    ThreadInfoRepository repo = ThreadInfoRepository.instance();
    // The worker does nothing and is joined before the update, so the repository sees a registered
    // thread that is already dead.
    Thread worker = new Thread(() -> { });
    repo.registerThread(worker, "worker-x");
    worker.start();
    worker.join();
    edt(() -> repo.setParentUiContainer(host.parent, "threads"));
    repo.updateThreadInfo();
    // The dead thread turns the tab's colour to error (4) even before the tab is ever opened.
    assertEquals(4, colour(host.parent, "Thread info"));
    ThreadInfoRepPanel p = (ThreadInfoRepPanel) open(host.parent, "Thread info");
    assertTrue(p.myInfoPane.getText().contains("worker-x"));
  }
}
