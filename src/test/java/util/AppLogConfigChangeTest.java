/*
 * Follows one config file through changes made from code and from disk. setMsgTypeOutput and
 * setMsgType on a live outputer are expected to rewrite the XML file. An extra stderr outputer is
 * added and then removed. reparseConfigFile is expected to keep the same stdout outputer object
 * and give it the file's new types.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: changing outputs from code, written back into the XML file; the file re-read. */
class AppLogConfigChangeTest {
  @TempDir Path dir;

  @Test
  void outputsChangedFromCodeAndFromTheFile() throws Exception {
    Path cfg = writeConfig(dir.resolve("applog.xml"),
        output("applog_stdout_output", "general_info_message", "", ""));
    ByteArrayOutputStream out = captureStdout();
    ByteArrayOutputStream err = captureStderr();
    AppLog log = AppLog.instance();
    log.initializeAppLog(cfg.toString());

    LogMessageOutput stdout = log.findLogMsgOutputer("applog_stdout_output");
    assertTrue(stdout instanceof LogMsgStdoutOutput);
    assertNull(log.findLogMsgOutputer("applog_file_output"));
    // Type 4 is the error type, as the <error_message/> element written back into the file shows.
    stdout.setMsgTypeOutput(4, true);
    assertTrue(read(cfg).contains("<error_message/>"), read(cfg));

    LogMsgStderrOutput extra = new LogMsgStderrOutput(null);
    extra.setMsgTypeOutput(3, true);
    // The added outputer takes only type 3, warnings, so the warning goes to stderr while the
    // error reaches stdout through the type switched on above.
    log.addMsgOutputObject(extra);
    log.warnMsg("warn while added");
    log.errorMsg("error to stdout");
    // Messages pass through the logger thread, so the test polls for up to 3 s rather than reading
    // at once.
    assertTrue(waitFor(() -> err.toString().contains("warn while added")
        && out.toString().contains("error to stdout"), 3000), err.toString());
    // Removing returns the outputer the first time, and null once it is gone.
    assertSame(extra, log.removeMsgOutputObject(extra));
    assertNull(log.removeMsgOutputObject(extra));

    // Only the fourth flag is on, so warnings (3) stay and both general info (0) and errors (4) go
    // off, in memory and in the file.
    log.setMsgType(false, false, false, true, false, false, false);
    assertTrue(stdout.msgTypeOutput(3) && !stdout.msgTypeOutput(0) && !stdout.msgTypeOutput(4));
    String xml = read(cfg);
    assertTrue(xml.contains("<warning_message/>") && !xml.contains("<error_message/>"), xml);

    // After the file is rewritten and re-read, only debug (2) is on, so the later warning is
    // logged nowhere.
    writeConfig(cfg, output("applog_stdout_output", "debug_message", "", ""));
    log.reparseConfigFile();
    assertSame(stdout, log.findLogMsgOutputer("applog_stdout_output"), "the outputer is reused");
    assertTrue(stdout.msgTypeOutput(2) && !stdout.msgTypeOutput(3));
    log.warnMsg("warn after removal and reload");
    log.debugMsg("debug after reload");
    log.cleanup();
    assertFalse((out.toString() + err.toString()).contains("warn after removal and reload"));
    assertTrue(out.toString().contains("debug after reload"));
  }
}
