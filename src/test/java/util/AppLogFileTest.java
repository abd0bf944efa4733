/*
 * Covers AppLog's daily file output and reading messages back from it. fileOutput builds a file
 * block named app_ plus a yyyyMMdd date plus .log in the temp directory, keeping files three days,
 * with a given byte limit. Each test gets a fresh AppLog instance and cleans it up afterwards. One
 * test checks renaming at the limit and deletion of old prefixed files, one reads typed messages
 * back within a time window, and one round-trips single lines in a zone offset from UTC.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2 (daily file, rename at the byte limit, old files deleted) and job 10 (reading back). */
class AppLogFileTest {
  @TempDir Path dir;

  /**
   * One day in milliseconds, used to back-date file modification times.
   */
  private static final long DAY = 24L * 3600 * 1000;

  private String fileOutput(String types, int byteLimit) {
    return output("applog_file_output", types, "",
        "<file_info format_type=\"date\"><directory>" + dir + "</directory><prefix>app_</prefix>"
        + "<suffix>.log</suffix><date_format_pattern>yyyyMMdd</date_format_pattern></file_info>"
        + "<days_to_keep_old_files>3</days_to_keep_old_files>"
        + "<log_file_byte_limit>" + byteLimit + "</log_file_byte_limit>");
  }

  private String allLogs() {
    StringBuilder all = new StringBuilder();
    // Collects only names whose date part begins with 2: the day file and its renamed pieces, not
    // app_old, app_recent or the config.
    for (String n : dir.toFile().list((d, n) -> n.startsWith("app_2"))) all.append(read(dir.resolve(n)));
    return all.toString();
  }

  @BeforeEach
  void freshAppLog() {
    // A new instance per test keeps outputers from an earlier test out of this one.
    AppLog.setInstance(new AppLog());
  }

  @AfterEach
  void cleanup() {
    AppLog.instance().cleanup();
  }

  @Test
  void dailyFileIsRenamedAtLimitAndOldFilesDeleted() throws Exception {
    // app_old is five days old and has the prefix, so with three days to keep it must go;
    // app_recent (two days) and other.log (no prefix) must stay.
    File old = Files.writeString(dir.resolve("app_old.log"), "old").toFile();
    File recent = Files.writeString(dir.resolve("app_recent.log"), "recent").toFile();
    File other = Files.writeString(dir.resolve("other.log"), "other").toFile();
    long now = System.currentTimeMillis();
    assertTrue(old.setLastModified(now - 5 * DAY) && other.setLastModified(now - 5 * DAY));
    assertTrue(recent.setLastModified(now - 2 * DAY));
    Path cfg = writeConfig(dir.resolve("applog.xml"),
        fileOutput("general_info_message error_message", 1500));

    AppLog log = AppLog.instance();
    log.initializeAppLog(cfg.toString());
    String today = dir.resolve("app_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log")
        .toString();
    // Opening the day file and deleting old files are polled for up to 5 s, not checked at once.
    assertTrue(waitFor(() -> today.equals(log.currentLogFileName()) && !old.exists(), 5000),
        log.currentLogFileName());
    // Thirty lines of very roughly 100 bytes each come to about 3000 bytes, enough to pass the
    // 1500-byte limit at least twice.
    for (int i = 0; i < 30; i++) {
      log.generalInfoMsg("file message number " + i + " with some padding text to fill the file");
    }
    log.debugMsg("debug is not written");
    assertTrue(waitFor(() -> allLogs().contains("number 29"), 5000));

    // A renamed piece keeps the day file's name and gains a dot and nine digits.
    String[] renamed = dir.toFile().list((d, n) -> n.matches("app_\\d{8}\\.log\\.\\d{9}"));
    assertTrue(renamed.length >= 2, Arrays.toString(dir.toFile().list()));
    for (String n : renamed) {
      // A piece may pass the limit by the message written just before the rename, so 200 bytes of
      // slack are allowed.
      assertTrue(new File(dir.toFile(), n).length() < 1500 + 200, n);
    }
    String all = allLogs();
    // The trailing space keeps message 1 from being found inside messages 10 to 19.
    for (int i = 0; i < 30; i++) {
      assertTrue(all.indexOf("file message number " + i + " ") >= 0, "message " + i);
    }
    assertFalse(all.contains("debug is not written"));
    assertTrue(recent.exists() && other.exists(), "only old files with the prefix are deleted");
  }

  @Test
  void messagesAreReadBackByTypeAndTime() throws Exception {
    Path cfg = writeConfig(dir.resolve("applog.xml"),
        fileOutput("general_info_message warning_message error_message", 1000000));
    AppLog log = AppLog.instance();
    log.initializeAppLog(cfg.toString());
    // No polling here: the day file must already be open when initializeAppLog returns.
    assertNotNull(log.currentLogFileName(), "the day's file is open when initialize returns");
    Date start = new Date();
    // The pause puts every message strictly after start, so the window ending at start below finds
    // none of them.
    Thread.sleep(5);
    Identifier id = new TestId();
    log.errorMsg(id, AppLogFileTest.class, "check()", "disk almost full, 98%");
    log.warnMsg("low memory");
    log.generalInfoMsg("started");
    log.errorMsg("failed with trace", new Exception("boom"));
    // The last message carries an exception; once its text is in the file, all four lines are
    // written.
    assertTrue(waitFor(() -> read(Path.of(log.currentLogFileName())).contains("boom"), 5000));
    Date end = new Date();

    // Types 3 and 4 are warning and error, so the general info is left out and three messages come
    // back in the order they were logged.
    LogMessage[] got = log.getMsgsFromLogFile(new int[] {3, 4}, start, end);
    assertEquals(3, got.length, Arrays.toString(got));
    assertEquals(4, got[0].messageType());
    assertEquals(AppLogFileTest.class, got[0].sendersClass());
    assertEquals("check()", got[0].sendersName());
    assertEquals("disk almost full, 98%", got[0].messageText());
    assertEquals("low memory", got[1].messageText());
    assertEquals("failed with trace", got[2].messageText());
    assertFalse(got[0].messageTime().before(start) || got[0].messageTime().after(end));
    assertEquals(0, log.getMsgsFromLogFile(new int[] {3, 4}, new Date(0), start).length);
  }

  @Test
  void linesReadBackInAnOffsetZoneAndWithoutText() throws Exception {
    TimeZone zone = TimeZone.getDefault();
    // A zone five hours behind UTC checks that the time written by getOutput parses back to the
    // same instant.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
    try {
      LogMessage sent = new LogMessage(3, null, AppLogFileTest.class, "check()", "low disk");
      LogMessage got = LogMessage.parseMessage(sent.getOutput());
      assertEquals(sent.messageTime(), got.messageTime());
      assertEquals(3, got.messageType());
      assertEquals("check()", got.sendersName());
      assertEquals("low disk", got.messageText());
      // A message with null text parses back with an empty string as its text.
      assertEquals("", LogMessage.parseMessage(new LogMessage(4, null, null, "run()", null).getOutput())
          .messageText());
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /** A sender ID as callers pass one; parseMessage cannot rebuild it, only skip it. */
  static class TestId implements Identifier {
    /**
     * The read, write and fromString methods do nothing; only toString matters, as the ID text in
     * formatted lines and, overridden, as the long ID in the database test.
     */
    public void write(DataOutput out) {}
    public void read(DataInput in) {}
    public void fromString(String s) {}
    public String toString() { return "42"; }
  }
}
