/*
 * Runs AppLog in a separate JVM so the exit status and the net send calls can be checked from
 * outside. runChild starts Main with a config path and a mode, and puts the stubs directory ahead
 * of the inherited PATH. It also sets NET_SEND_LOG to a temp file and sends the child's stdout and
 * stderr to files. The tests then read those files and the recorded calls, polling with waitFor
 * until the expected text appears.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 6 and 9 in a child JVM: the netsend output runs "net send" found on the child's PATH
 * (stubs/net first), and a fatal message reaches every output before the process exits with 1.
 */
class AppLogChildProcessTest {
  @TempDir Path dir;

  /** The child program: initializes AppLog from args[0] and logs as args[1] says. */
  public static class Main {
    public static void main(String[] args) throws Exception {
      AppLog log = AppLog.instance();
      log.initializeAppLog(args[0]);
      // In fatal mode it first waits up to 5 s for a log file name, so the file output is open
      // before fatalErrorMsg; the test expects that call to end the process with status 1.
      if (args[1].equals("fatal")) {
        waitFor(() -> log.currentLogFileName() != null, 5000);
        log.fatalErrorMsg("fatal boom");
      } else {
        // Any other mode logs one info and one warning, then calls cleanup; without it the logger
        // thread would keep the child alive until the 40 s limit.
        log.generalInfoMsg("info is not sent");
        log.warnMsg("disk warning");
        log.cleanup();
      }
    }
  }

  private Process runChild(Path cfg, String mode, Path netLog) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(
        Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), Main.class.getName(), cfg.toString(), mode);
    // The relative stubs path resolves against the working directory, so the test must run from
    // the project root; placed first, its net is found before any other on the PATH.
    pb.environment().put("PATH", new File("stubs").getAbsolutePath() + File.pathSeparator
        + System.getenv("PATH"));
    // The child's environment carries the path of netLog, which the tests read for the recorded
    // net send calls.
    pb.environment().put("NET_SEND_LOG", netLog.toString());
    // Sending output to files rather than pipes means nothing has to drain the child's streams
    // while waitFor blocks.
    pb.redirectOutput(dir.resolve("out.txt").toFile()).redirectError(dir.resolve("err.txt").toFile());
    Process p = pb.start();
    // A child still running after 40 s is killed, and the test fails instead of hanging.
    if (!p.waitFor(40, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      fail("child did not end");
    }
    return p;
  }

  private static String netsend(String types) {
    // Builds a netsend block for two hosts with the prefix MyApp; types is a space-separated list
    // of message type element names.
    return output("applog_netsend_output", types, "",
        "<netsend_destinations_list><netsend_hostname>hostA</netsend_hostname>"
        + "<netsend_hostname>hostB</netsend_hostname></netsend_destinations_list>"
        + "<netsend_message_prefix>MyApp</netsend_message_prefix>");
  }

  @Test
  void netsendRunsNetSendPerHost() throws Exception {
    Path netLog = dir.resolve("net.txt");
    Path cfg = writeConfig(dir.resolve("applog.xml"), netsend("warning_message error_message"));
    assertEquals(0, runChild(cfg, "netsend", netLog).exitValue(), read(dir.resolve("err.txt")));
    // Polls for up to 5 s until splitting on ==end== gives more than two pieces. For example, two
    // records that each end with ==end== and a newline split into three pieces.
    assertTrue(waitFor(() -> read(netLog).split("==end==").length > 2, 5000), read(netLog));
    String sent = read(netLog);
    // Only the warning type is configured, so only the warning is sent; the expected text pins the
    // host, prefix, padding and type field.
    assertTrue(sent.contains("send hostA|MyApp    :   Message type = WARNING     "), sent);
    assertTrue(sent.contains("send hostB|MyApp") && sent.contains("disk warning"), sent);
    assertFalse(sent.contains("info is not sent"));
    assertFalse(sent.contains("See log file"), "no log file hint without a file output");
  }

  @Test
  void fatalMessageReachesEveryOutputThenExits() throws Exception {
    Path netLog = dir.resolve("net.txt");
    String fatal = "fatal_error_message";
    Path cfg = writeConfig(dir.resolve("applog.xml"),
        output("applog_stdout_output", fatal, "", ""),
        output("applog_stderr_output", fatal, "", ""),
        output("applog_file_output", fatal, "", "<file_info><directory>" + dir
            + "</directory><prefix>fatal</prefix><suffix>.log</suffix></file_info>"),
        netsend(fatal));
    // Every output here takes fatal messages only, and fatal mode must end the child with status
    // 1.
    assertEquals(1, runChild(cfg, "fatal", netLog).exitValue());
    // fatalErrorMsg is called with text alone, so the ID, class and name fields show ??? in the
    // formatted line.
    String line = "FATAL_ERROR: [???] Class = ???, Name = ???, fatal boom";
    assertTrue(read(dir.resolve("out.txt")).contains(line), read(dir.resolve("out.txt")));
    assertTrue(read(dir.resolve("err.txt")).contains(line), read(dir.resolve("err.txt")));
    assertTrue(read(dir.resolve("fatal.log")).contains(line));
    assertTrue(waitFor(() -> read(netLog).contains("fatal boom"), 5000));
    // With a file output configured, the net send text also names that file in quotes.
    assertTrue(read(netLog).contains("See log file \"" + dir.resolve("fatal.log") + "\""), read(netLog));
  }
}
