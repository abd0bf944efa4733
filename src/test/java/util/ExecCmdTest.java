/*
 * Runs real shell commands through the ExecCmd classes and FileUtils. ExecCmdResult keeps standard
 * output as lines, ExecCmdLog writes both streams to files, ExecCmdWait and ExecCmdNoWait report
 * start and exit, and ExecCmdWaitGobblers prints output with an OUTPUT> prefix. Printed output is
 * captured by swapping System.out, which is restored in a finally block. A POSIX shell and seq
 * must be on the path.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExecCmdTest {
  @TempDir File dir;

  @AfterAll
  static void stopLog() {
    AppLog.instance().cleanup();
  }

  /**
   * Polls every 50 ms up to 100 times, about five seconds, and returns without failing; the caller
   * asserts afterwards.
   */
  static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
  }

  @Test
  void resultKeepsAllStdoutAndDropsStderr() {
    // Each of five runs must return all 500 stdout lines, with the stderr line left out.
    for (int run = 0; run < 5; run++) {
      ExecCmdResult cmd = new ExecCmdResult(new String[] {"sh", "-c", "seq 1 500; echo oops >&2"});
      assertTrue(cmd.exec());
      assertEquals(500, cmd.result().length, "run " + run);
      assertEquals("500", cmd.result()[499]);
    }
    ExecCmdResult inDir = new ExecCmdResult(new String[] {"pwd"});
    // Given a directory, exec runs the command there, which pwd prints.
    assertTrue(inDir.exec(dir.getPath()));
    assertEquals(dir.getAbsolutePath(), inDir.result()[0]);
    // A nonzero exit status gives false.
    assertFalse(new ExecCmdResult(new String[] {"false"}).exec());
  }

  @Test
  void logWritesEveryLineOfBothStreams() throws Exception {
    File out = new File(dir, "out.log"), err = new File(dir, "err.log");
    // The background subshell writes to stderr 0.2 s after sh itself has ended.
    ExecCmdLog cmd = new ExecCmdLog(new String[] {"sh", "-c", "seq 1 20000; (sleep 0.2; echo bad >&2) &"},
                                    out.getPath(), err.getPath());
    // the files are complete when exec() returns, even with output written after sh has ended
    assertTrue(cmd.exec());
    List<String> lines = Files.readAllLines(out.toPath());
    assertEquals(20000, lines.size());
    assertEquals("20000", lines.get(19999));
    assertEquals(List.of("bad"), Files.readAllLines(err.toPath()));
    // a stream without a file is drained, not echoed
    PrintStream old = System.out;
    ByteArrayOutputStream seen = new ByteArrayOutputStream();
    System.setOut(new PrintStream(seen, true));
    try {
      // A null output file means standard output is read but not printed.
      assertTrue(new ExecCmdLog(new String[] {"seq", "1", "20000"}, null, err.getPath()).exec());
    } finally {
      System.setOut(old);
    }
    assertFalse(seen.toString().contains("OUTPUT>"));
  }

  @Test
  void waitAndNoWaitRunTheCommand() throws Exception {
    File f = new File(dir, "w");
    assertTrue(new ExecCmdWait(new String[] {"sh", "-c", "echo w > " + f}).exec());
    assertEquals("w", Files.readString(f.toPath()).trim());
    assertFalse(new ExecCmdWait(new String[] {"false"}).exec());

    File g = new File(dir, "nw");
    ExecCmdNoWait noWait = new ExecCmdNoWait(new String[] {"sh", "-c", "echo nw > " + g});
    // ExecCmdNoWait returns once the process starts; process() hands it to the caller to wait on.
    assertTrue(noWait.exec());
    assertEquals(0, noWait.process().waitFor());
    assertEquals("nw", Files.readString(g.toPath()).trim());
    // A command that cannot be started gives false.
    assertFalse(new ExecCmdNoWait(new String[] {"/no/such/cmd"}).exec());
  }

  @Test
  void waitGobblersDrainsLargeOutput() throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream seen = new ByteArrayOutputStream();
    System.setOut(new PrintStream(seen, true));
    try {
      // 20000 lines is more than a pipe holds, so waitFor only returns when something reads them.
      ExecCmdWaitGobblers cmd = new ExecCmdWaitGobblers(new String[] {"seq", "1", "20000"});
      assertTimeoutPreemptively(Duration.ofSeconds(20), () -> assertTrue(cmd.exec()));
      // Printing may still be going on after exec returns, so the captured text is polled for the
      // last line.
      waitFor(() -> seen.toString().contains("OUTPUT>20000"));
    } finally {
      System.setOut(old);
    }
    assertTrue(seen.toString().contains("OUTPUT>20000"));
    // A nonzero exit in a given directory also gives false.
    assertFalse(new ExecCmdWaitGobblers(new String[] {"false"}).exec(dir.getPath()));
  }

  @Test
  void fileUtilsRunsCommandsWithoutCmdExe() throws Exception {
    assertTrue(FileUtils.execCommand(new String[] {"/bin/true"}));
    assertFalse(FileUtils.execCommand(new String[] {"/bin/false"}));
    // A bare name is not a file path, so it is refused.
    assertFalse(FileUtils.execCommand(new String[] {"true"}));
    File f = new File(dir, "t");
    // execThreadedCommand returns the started process without waiting for it.
    Process p = FileUtils.execThreadedCommand(new String[] {"/bin/sh", "-c", "echo t > " + f});
    assertNotNull(p);
    assertEquals(0, p.waitFor());
    assertEquals("t", Files.readString(f.toPath()).trim());
  }
}
