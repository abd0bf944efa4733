/*
 * Drives initializeCommandLineAppLog twice, with stdout and stderr captured. The first run uses a
 * log file and checks which message types reach stdout, stderr and the file; the second runs on a
 * fresh instance with no file name.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: command-line logging with and without a log file, then cleanup(). */
class AppLogCommandLineTest {
  @TempDir Path dir;

  @Test
  void commandLineLogWithAndWithoutFile() throws Exception {
    ByteArrayOutputStream out = captureStdout();
    ByteArrayOutputStream err = captureStderr();
    Path file = dir.resolve("cmd.log");
    AppLog log = AppLog.instance();
    log.initializeCommandLineAppLog(true, false, false, true, true, true, true, file.toString());
    // The file name is available right after initializing, without polling.
    assertEquals(file.toString(), log.currentLogFileName());
    log.generalInfoMsg("info one");
    log.warnMsg("warn two");
    log.errorMsg("error three");
    log.debugMsg("debug four");
    // cleanup runs before anything is read, so every queued message is written and the file
    // closed; afterwards no outputer is left.
    assertDoesNotThrow(log::cleanup);
    assertNull(log.findLogMsgOutputer("applog_stdout_output"), "every outputer is removed");

    String o = out.toString(), e = err.toString(), f = read(file);
    assertTrue(o.contains("info one") && o.contains("warn two") && !o.contains("error three"), o);
    assertTrue(e.contains("warn two") && e.contains("error three") && !e.contains("info one"), e);
    assertTrue(f.contains("info one") && f.contains("warn two") && f.contains("error three"), f);
    assertFalse((o + e + f).contains("debug four"));
    assertTrue(f.contains("## -------- Closing Log"), "the file is closed by cleanup()");

    // A new instance replaces the cleaned-up one; with a null file name, currentLogFileName gives
    // an empty string, not null.
    AppLog.setInstance(new AppLog());
    log = AppLog.instance();
    log.initializeCommandLineAppLog(true, true, true, true, true, true, true, null);
    assertEquals("", log.currentLogFileName());
    log.techInfoMsg("no file tech");
    log.cleanup();
    assertTrue(out.toString().contains("no file tech"));
    // With this second set of flags, tech info reaches stdout but not stderr.
    assertFalse(err.toString().contains("no file tech"));
  }
}
