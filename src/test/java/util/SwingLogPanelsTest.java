/*
 * Exercises AppLog's Swing panels. Each test writes an AppLog XML config with the given outputs
 * and loads it into a fresh AppLog installed as the singleton, then hands the host panel to
 * AppLog. It opens the AppLog tab and its Configure sub-tab, where each output has a tab of its
 * own. The tests change type check boxes or output-specific fields, press Apply, and check the
 * outputer's state, the rewritten config file and the tab colour (0 plain, 1 unused, 3 warning).
 * Re-loading a config or removing an outputer must drop, keep or re-add tabs to match.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.SwingHost.*;

import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AppLog and its outputs, each shown as a tab under a host's SplitParentPanel. */
class SwingLogPanelsTest {
  @TempDir Path dir;
  SwingHost host = new SwingHost();
  AppLog log;
  Path cfg;
  AppLogPanel app;
  LogMsgOutputsPanel outs;

  @BeforeEach
  void freshLog() {
    // A new AppLog per test, set as the singleton, so no outputs or tabs carry over; stopLog
    // cleans it up afterwards.
    log = new AppLog();
    AppLog.setInstance(log);
  }

  @AfterEach
  void stopLog() {
    AppLog.instance().cleanup();
  }

  /** Writes the AppLog config with these outputs, loads it and hands the host to AppLog. */
  void show(String outputs) throws Exception {
    load(outputs);
    edt(() -> log.setParentUiContainer(host.parent, "log"));
    app = (AppLogPanel) open(host.parent, "AppLog");
    // Configure is a tab inside the AppLog panel, and it in turn holds one tab per output.
    outs = (LogMsgOutputsPanel) open(app, "Configure");
  }

  void load(String outputs) throws Exception {
    // Every call overwrites the same config.xml, so a later load re-initializes the shown AppLog
    // with another output list.
    cfg = write(dir, "<application_log_config><applog_output_list>" + outputs
                + "</applog_output_list></application_log_config>");
    log.initializeAppLog(cfg.toString());
  }

  /**
   * A message types list that turns on error messages only.
   */
  static final String ERRORS = "<message_types_list><error_message/></message_types_list>";

  /** Sets the output's type boxes (GENERAL_INFO .. UNKNOWN) and presses its Apply. */
  static void applyTypes(Container c, boolean... on) throws Exception {
    // Accepts either the output panel itself or a container that holds one somewhere inside.
    LogMsgOutputPanel p = c instanceof LogMsgOutputPanel ? (LogMsgOutputPanel) c : find(c, LogMsgOutputPanel.class);
    edt(() -> {
      // Boxes beyond on.length keep their state; index 3 is warning and index 4 is error, as the
      // msgTypeOutput(3) and (4) checks show.
      for (int i = 0; i < on.length; i++) p.myMsgOutCheckBoxArray[i].setSelected(on[i]);
    });
    click(p, "Apply Output Settings");
  }

  @Test
  void appLogShowsMessagesAndGuiOutputTab() throws Exception {
    show("<applog_gui_output>" + ERRORS + "</applog_gui_output>");
    LogMsgGuiOutput gui = (LogMsgGuiOutput) log.findLogMsgOutputer("applog_gui_output");
    LogMsgDisplayPanel display = (LogMsgDisplayPanel) open(app, "Output");
    log.errorMsg(null, getClass(), "t()", "disk full");
    // Polls for up to 100 × 50 ms, flushing the event queue each time so the GUI output's queued
    // append reaches the pane.
    for (int i = 0; i < 100 && !display.myLogMsgPane.getText().contains("disk full"); i++) {
      Thread.sleep(50);
      flush();
    }
    assertTrue(display.myLogMsgPane.getText().contains("disk full"));

    Container p = open(outs, "UI Window");
    assertEquals(0, colour(outs, "UI Window"));
    // The ERROR box starts ticked because the config lists error_message.
    assertTrue(((JCheckBox) button(p, "ERROR")).isSelected());
    // All seven boxes off leaves the output with no types, which marks it unused, drops
    // error_message from the file and turns the tab colour to 1.
    applyTypes(p, false, false, false, false, false, false, false);
    assertFalse(gui.outputInUse());
    assertFalse(read(cfg).contains("error_message"));
    assertEquals(1, colour(outs, "UI Window"));

    // Removing the outputer from AppLog also removes its tab.
    log.removeMsgOutputObject(gui);
    assertEquals(-1, tab(outs, "UI Window"));
  }

  @Test
  void stdoutTabFollowsItsTypesAndGoesWithTheConfig() throws Exception {
    show("<applog_stdout_output><message_types_list/></applog_stdout_output>"
         + "<applog_stderr_output>" + ERRORS + "</applog_stderr_output>");
    // An empty types list already shows the unused colour before any change is made.
    assertEquals(1, colour(outs, "STDOUT"));
    // Only the fourth box (warning) is ticked, enough for the output to count as in use again.
    applyTypes(open(outs, "STDOUT"), false, false, false, true);
    assertTrue(log.findLogMsgOutputer("applog_stdout_output").msgTypeOutput(3));
    assertTrue(read(cfg).contains("warning_message"));
    assertEquals(0, colour(outs, "STDOUT"));

    // Re-loading without the stdout output drops its tab while the panel stays shown.
    load("<applog_stderr_output>" + ERRORS + "</applog_stderr_output>");
    assertEquals(-1, tab(outs, "STDOUT"));
    // The kept stderr output now has no types, and its tab must take on the unused colour.
    load("<applog_stderr_output><message_types_list/></applog_stderr_output>");
    assertEquals(1, colour(outs, "STDERR"), "the kept output's tab follows the re-read");
    applyTypes(open(outs, "STDERR"), false, false, false, false, true);
    assertTrue(read(cfg).contains("error_message"), "Apply writes after a re-initialize");
  }

  @Test
  void stderrTabGreysWhenUnusedAndIsShownOnceAfterReadding() throws Exception {
    String stderr = "<applog_stderr_output>" + ERRORS + "</applog_stderr_output>";
    show(stderr);
    assertEquals(0, colour(outs, "STDERR"));
    applyTypes(open(outs, "STDERR"), false, false, false, false, false);
    assertEquals(1, colour(outs, "STDERR"));
    // Loading a config without stderr and then one with it again removes and re-adds the output,
    // which must leave exactly one STDERR tab.
    load("<applog_stdout_output><message_types_list/></applog_stdout_output>");
    load(stderr);
    flush();
    int count = 0;
    for (int i = 0; i < outs.myChildTabPane.getTabCount(); i++)
      if (outs.myChildTabPane.getTitleAt(i).equals("STDERR")) count++;
    assertEquals(1, count);
  }

  @Test
  void fileTabAppliesNameSettings() throws Exception {
    // The log directory is the test's temp dir, so the file output writes nowhere else.
    show("<applog_file_output>" + ERRORS + "<file_info><directory>" + dir + "</directory>"
         + "<prefix>app</prefix><suffix>.log</suffix></file_info></applog_file_output>");
    LogMsgFileOutput file = (LogMsgFileOutput) log.findLogMsgOutputer("applog_file_output");
    LogMsgFileOutPanel p = (LogMsgFileOutPanel) open(outs, "File");
    assertEquals("app", p.myPrefixField.getText());
    edt(() -> p.myPrefixField.setText("svc"));
    click(p, "Apply File Settings");
    assertEquals("svc", file.fileNamePrefix());
    assertTrue(read(cfg).contains("<prefix>svc</prefix>"));

    // All types off turns the File tab to the unused colour.
    applyTypes(p, false, false, false, false, false, false, false);
    assertEquals(1, colour(outs, "File"));
  }

  @Test
  void emailTabWarnsWhileInUseWithoutRecipients() throws Exception {
    show("<applog_email_output><message_types_list/><email_sender>log@host.example</email_sender>"
         + "</applog_email_output>");
    LogMsgEmailOutput mail = (LogMsgEmailOutput) log.findLogMsgOutputer("applog_email_output");
    assertEquals(1, colour(outs, "E-mail"));
    LogMsgEmailOutPanel p = (LogMsgEmailOutPanel) open(outs, "E-mail");
    assertEquals("log@host.example", p.mySenderField.getText());
    // Ticking error with no recipients gives the warning colour 3; adding a recipient and applying
    // brings it back to 0.
    applyTypes(p, false, false, false, false, true);
    assertEquals(3, colour(outs, "E-mail"));
    edt(() -> p.myRecipientFields[0].setText("ops@host.example"));
    click(p, "Apply E-mail Settings");
    assertArrayEquals(new String[] {"ops@host.example"}, mail.emailRecipientsArray());
    assertTrue(read(cfg).contains("<email_recipient>ops@host.example</email_recipient>"));
    assertEquals(0, colour(outs, "E-mail"));

    log.removeMsgOutputObject(mail);
    assertEquals(-1, tab(outs, "E-mail"));
  }

  @Test
  void netsendTabWarnsWhileInUseWithoutHosts() throws Exception {
    show("<applog_netsend_output><message_types_list/></applog_netsend_output>");
    LogMsgNetsendOutput net = (LogMsgNetsendOutput) log.findLogMsgOutputer("applog_netsend_output");
    LogMsgNetsendOutPanel p = (LogMsgNetsendOutPanel) open(outs, "Netsend");
    // The config gives no prefix, so the panel shows the output's default prefix.
    assertEquals("Log message", p.myPrefixField.getText());
    // As with e-mail, error on with no hostnames gives the warning colour until a host is applied.
    applyTypes(p, false, false, false, false, true);
    assertEquals(3, colour(outs, "Netsend"));
    edt(() -> p.myRecipientFields[0].setText("desk7"));
    click(p, "Apply Netsend Settings");
    assertArrayEquals(new String[] {"desk7"}, net.netsendHostnames());
    assertTrue(read(cfg).contains("<netsend_hostname>desk7</netsend_hostname>"));
    assertEquals(0, colour(outs, "Netsend"));
  }

  @Test
  void snmpTabAppliesTrapDestinations() throws Exception {
    // The trap destination list starts empty and is filled through the first row of the panel's
    // fields.
    show("<applog_snmp_output>" + ERRORS + "<snmp_client><snmp_trap_destination_list/></snmp_client>"
         + "</applog_snmp_output>");
    LogMsgSnmpOutput snmp = (LogMsgSnmpOutput) log.findLogMsgOutputer("applog_snmp_output");
    SnmpClientConnPanel p = find(open(outs, "SNMP"), SnmpClientConnPanel.class);
    edt(() -> {
      p.myHostFields[0].setText("127.0.0.1");
      p.myPortFields[0].setText("16902");
    });
    click(p, "Apply SNMP Settings");
    assertEquals(16902, snmp.snmpClientConnection().trapDestinations()[0].port());
    assertTrue(read(cfg).contains("16902"));
    assertEquals(0, colour(outs, "SNMP"));
    // The type boxes sit inside the SNMP tab's container, so applyTypes searches it for the output
    // panel.
    applyTypes(open(outs, "SNMP"), false, false, false, false, false, false, false);
    assertEquals(1, colour(outs, "SNMP"));
  }

  @Test
  void databaseTabShowsPoolRowsAndItsOutputApplyFits() throws Exception {
    // The database on port 16903 is not expected to answer; the test checks layout and Apply, not
    // a connection.
    show("<applog_database_output><message_types_list/><database_connection>"
         + "<database_url>jdbc:postgresql://127.0.0.1:16903/none</database_url>"
         + "<database_username>u</database_username><database_user_password>p</database_user_password>"
         + "<database_driver_classname>org.postgresql.Driver</database_driver_classname>"
         + "<min_db_pool_connections>1</min_db_pool_connections>"
         + "<max_db_pool_connections>2</max_db_pool_connections></database_connection></applog_database_output>");
    LogMsgOutputBase db = (LogMsgOutputBase) log.findLogMsgOutputer("applog_database_output");
    // An empty types list gives the unused colour.
    assertEquals(1, colour(outs, "Database"));
    Container p = open(outs, "Database");

    edt(() -> {
      // Headless tests have no window to validate, so the panel is sized to its preferred size and
      // laid out by hand.
      p.setSize(p.getPreferredSize());
      layOut(p);
    });
    // The Apply button must be at least partly visible inside the laid-out panel.
    assertFalse(shown(button(p, "Apply Output Settings"), p).isEmpty());
    Container box = find(p, LogMsgOutputPanel.class);
    assertEquals(box.getSize(), shown(box, p).getSize(), "the Msg outputs box is not cut off");
    applyTypes(p, false, false, false, false, true);
    // The fifth box turned error (4) on, which Apply stored in the outputer and in the file.
    assertTrue(db.msgTypeOutput(4));
    assertTrue(read(cfg).contains("error_message"));
    assertEquals(0, colour(outs, "Database"));
  }
}
