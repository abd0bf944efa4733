/*
 * Configures stdout for info, debug and warnings behind a substring filter on "keep", and stderr
 * for errors behind a regular expression needing digits after code=. One message of each kind is
 * logged, then an outputer whose outputMessage throws is added before two more are logged. cleanup
 * drains the queue before the captured text is checked. A second test calls LogMessage.matches
 * directly.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1: stdout and stderr outputs with their type switches and both filter kinds. */
class AppLogStreamsTest {
  @TempDir Path dir;

  @Test
  void stdoutAndStderrFollowTypesAndFilters() throws Exception {
    // (?s) lets . match line breaks, so .* also crosses any line break inside the formatted
    // message.
    Path cfg = writeConfig(dir.resolve("applog.xml"),
        output("applog_stdout_output", "general_info_message debug_message warning_message",
            "<substring_output_filter filter_string=\"keep\"/>", ""),
        output("applog_stderr_output", "error_message",
            "<regular_expression_output_filter filter_string=\"(?s).*code=\\d+.*\"/>", ""));
    ByteArrayOutputStream out = captureStdout();
    ByteArrayOutputStream err = captureStderr();
    AppLog log = AppLog.instance();
    log.initializeAppLog(cfg.toString());
    log.generalInfoMsg("keep info A");
    log.generalInfoMsg("other info B");
    log.debugMsg("keep debug C");
    log.warnMsg("keep warn D");
    log.techInfoMsg("keep tech E");
    // Both errors contain keep, but only this one passes the stderr pattern.
    log.errorMsg("keep failed code=42");
    log.errorMsg("keep failed without a code");
    // an outputer that throws leaves the log thread and the other outputers running
    log.addMsgOutputObject(new LogMsgStderrOutput(null) {
      @Override public void outputMessage(LogMessage msg) { throw new IllegalStateException(); }
    });
    log.generalInfoMsg("keep info F");
    log.generalInfoMsg("keep info after a failing outputer");
    log.cleanup();

    String o = out.toString(), e = err.toString();
    // A message logged with text alone shows ??? for its ID, class and name.
    assertTrue(o.contains("GENERAL_INFO: [???] Class = ???, Name = ???, keep info A"), o);
    assertTrue(o.contains("keep debug C") && o.contains("WARNING") && o.contains("keep warn D"), o);
    assertFalse(o.contains("other info B"), "substring filter");
    assertFalse(o.contains("keep tech E"), "tech info is switched off");
    assertFalse(o.contains("failed"), "errors do not go to stdout");
    assertTrue(e.contains("ERROR: [???] Class = ???, Name = ???, keep failed code=42"), e);
    assertFalse(e.contains("without a code"), "regular expression filter");
    assertFalse(e.contains("keep info A"), e);
    // A message logged after the throwing outputer was added still reaches stdout.
    assertTrue(o.contains("keep info after a failing outputer"), o);
  }

  @Test
  void regularExpressionFilterMatchesAroundAKeyword() {
    LogMessage msg = new LogMessage(4, null, null, "run()", "keep failed code=42");
    // The same message text matches when digits follow code= and fails against a literal x.
    assertTrue(msg.matches(".*code=\\d+.*"));
    assertFalse(msg.matches(".*code=x.*"));
  }
}
