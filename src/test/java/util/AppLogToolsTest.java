/*
 * Tests four helpers that report through AppLog: a level-gated debugger, a thread that copies a
 * process stream into a file, a flat key/value log configuration reader, and the error collector
 * in util.error. Before each test a new AppLog instance is installed, stdout is captured into a
 * buffer, and AppLog is initialised from a temporary XML file whose single stdout outputer passes
 * only warning and error messages. Each check of the buffer comes after
 * AppLog.instance().cleanup(), and cleanup runs once more after every test.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import util.error.ErrorCode;
import util.error.ErrorDescriptor;
import util.error.ErrorType;

/** Job 11: AppDebugger, StreamLogger, AppLogConfigFile and util.error, with AppLog on stdout. */
class AppLogToolsTest {
  /**
   * A fresh directory for each test holds the AppLog config and any debug, config and log files
   * the test writes.
   */
  @TempDir Path dir;
  /**
   * Receives everything the stdout outputer prints during one test.
   */
  private ByteArrayOutputStream out;

  @BeforeEach
  void stdoutLog() throws Exception {
    // A new instance per test, so an outputer flag that one test changes, such as the debug type
    // the first test enables, starts again from the config.
    AppLog.setInstance(new AppLog());
    out = captureStdout();
    // The one output, applog_stdout_output, accepts warning_message and error_message only, so
    // debug messages are dropped until a test enables them.
    AppLog.instance().initializeAppLog(writeConfig(dir.resolve("applog.xml"),
        output("applog_stdout_output", "warning_message error_message", "", "")).toString());
  }

  @AfterEach
  void cleanup() {
    // Tests that already called cleanup before reading the buffer call it a second time here.
    AppLog.instance().cleanup();
  }

  /**
   * Configures an AppDebugger from XML with debug_level 2 and debug_output 2, which sends levels
   * up to 2 to a file, then switches it to AppLog output, where a message appears only once the
   * outputer accepts message type 2.
   */
  @Test
  void appDebuggerGatesByLevelToFileAndAppLog() throws Exception {
    Path cfgPath = dir.resolve("app.xml");
    Path dbgDir = Files.createDirectory(dir.resolve("app.d"));
    // The file is configured as dbg.log, but the assertions read dbg1.log, which is the name the
    // debugger writes to.
    Files.writeString(cfgPath, "<?xml version=\"1.0\"?><app_config><debug_level>2</debug_level>"
        + "<debug_output>2</debug_output><debug_filename>" + dbgDir.resolve("dbg.log")
        + "</debug_filename></app_config>");
    XmlConfigFile cfg = new XmlConfigFile(cfgPath.toString());
    // The document stays checked out while parseXml reads its elements and is checked back in
    // afterwards.
    Document doc = cfg.checkOutDocument(true);
    AppDebugger dbg = new AppDebugger();
    dbg.parseXml(cfg, doc, doc.getDocumentElement());
    cfg.checkInDocument(doc);
    // With level 2 configured, levels 1 and 2 reach the file and level 3 is discarded.
    dbg.debug(1, "level one");
    dbg.debug(3, "level three");
    // This overload adds cls=, method= and level= fields to the line, as the second assertion
    // expects.
    dbg.debug(2, AppLogToolsTest.class, "m()", "with class");
    String file = read(dbgDir.resolve("dbg1.log"));
    assertTrue(file.contains("level one - Level=1 Time="), file);
    assertTrue(file.contains(" cls=class util.AppLogToolsTest method=m() level=2 "), file);
    assertFalse(file.contains("level three"));

    // After the switch to APPLOG_OUTPUT, debugging(1) follows AppLog, whose outputer has no debug
    // type enabled yet, so "hidden" is lost.
    dbg.setOutput(AppDebugger.APPLOG_OUTPUT, null);
    assertFalse(dbg.debugging(1), "AppLog is not logging debug messages");
    dbg.debug(1, "hidden");
    // Enabling type 2 lets the next call through; the logged line names AppDebugger and debug() as
    // its source, not this test class.
    AppLog.instance().findLogMsgOutputer("applog_stdout_output").setMsgTypeOutput(2, true);
    dbg.debug(1, "shown");
    AppLog.instance().cleanup();
    assertTrue(out.toString().contains("DEBUG: [???] Class = util.AppDebugger, Name = debug(), shown"));
    assertFalse(out.toString().contains("hidden"));
  }

  /**
   * StreamLogger copies a process's output into a file; when the file cannot be opened the thread
   * still ends and the failure reaches stdout, so it is logged at warning or error level.
   */
  @Test
  void streamLoggerCopiesProcessOutput() throws Exception {
    Process p = new ProcessBuilder("sh", "-c", "echo one; echo two").start();
    StreamLogger logger = new StreamLogger(p.getInputStream(), dir.resolve("proc.log").toString());
    logger.start();
    // Waits at most 5 s; the two echo lines must be copied byte for byte, newlines included.
    logger.join(5000);
    assertEquals("one\ntwo\n", read(dir.resolve("proc.log")));

    Process q = new ProcessBuilder("sh", "-c", "echo lost").start();
    // The no/such directory does not exist under the temp directory, so opening this log file
    // fails.
    StreamLogger bad = new StreamLogger(q.getInputStream(), dir.resolve("no/such/dir.log").toString());
    bad.start();
    bad.join(5000);
    assertFalse(bad.isAlive(), "the stream is still drained");
    AppLog.instance().cleanup();
    assertTrue(out.toString().contains("Failed to open output stream for log file: "), out.toString());
  }

  /**
   * AppLogConfigFile reads "key = value" lines in which message types are given by number; 4 is
   * the only type that ERROR_To_StdOut enables for stdout.
   */
  @Test
  void appLogConfigFileReadsFlatSettings() throws Exception {
    // Only ERROR_To_StdOut sets a stdout flag; the email flag for warnings leaves stdoutSetting(3)
    // false.
    Path file = Files.writeString(dir.resolve("AppLogConfig.cfg"), "# log settings\n"
        + "ERROR_To_StdOut = true\nWARNING_To_Email_Output = yes\n"
        + "Email_Recipients = ops@example.com, dev@example.com\nEmail_Sender =\n"
        + "Netsend_Destination_Hostname_1 = hostB\n");
    AppLogConfigFile cfg = new AppLogConfigFile(file.toString());
    assertTrue(cfg.stdoutSetting(4));
    assertFalse(cfg.stdoutSetting(3) || cfg.stderrSetting(4) || cfg.fileOutSetting(0));
    assertEquals("ops@example.com, dev@example.com", cfg.emailRecipients());
    // Email_Sender is present with an empty value and the subject prefix is absent, yet both read
    // as null.
    assertNull(cfg.emailSender(), "blank means unset");
    assertNull(cfg.emailSubjectPrefix(), "missing means unset");
    // Hostnames are indexed from 0; only index 1 is set here, and the array still has four slots.
    assertNull(cfg.netsendHostname(0));
    assertEquals("hostB", cfg.netsendHostname(1));
    assertEquals(4, cfg.netsendHostnames().length);
  }

  /**
   * An empty ErrorDescriptor reports NONE and no error; merging copies entries in order,
   * errorType() reports the first entry's type, and of the two errors added only the DB_EXCEPTION
   * one appears in the log.
   */
  @Test
  void errorDescriptorCollectsTypedErrors() {
    ErrorDescriptor none = new ErrorDescriptor();
    assertEquals(0, none.getErrors().length);
    assertFalse(none.errorOccured());
    assertEquals(ErrorType.NONE, none.errorType());

    // The constructor records the first error and addError appends the second.
    ErrorDescriptor errs = new ErrorDescriptor(ErrorType.DB_EXCEPTION, ErrorCode.DB_ERROR, "db down");
    errs.addError(ErrorType.DATA_ERROR, ErrorCode.SQL_ERROR, "bad row");
    ErrorDescriptor all = new ErrorDescriptor();
    // Merging errs gives two entries, which errorMsg numbers from 0, each on its own line.
    all.addError(errs);
    assertEquals(2, all.getErrors().length);
    assertTrue(all.containsErrorType(ErrorType.DATA_ERROR) && all.containsErrorCode(ErrorCode.DB_ERROR));
    assertEquals("Error #0: db down\nError #1: bad row\n", all.errorMsg());
    assertEquals(ErrorType.DB_EXCEPTION, all.errorType());
    AppLog.instance().cleanup();
    String o = out.toString();
    assertTrue(o.contains("WARNING: [???] Class = util.error.ErrorDescriptor, Name = addError, "
        + "TYPE: DB_EXCEPTION, Error Code: DB_ERROR, Message: \"db down\""), o);
    assertFalse(o.contains("bad row"), "only exception types are logged, and merging logs nothing");
  }
}
