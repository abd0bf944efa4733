/*
 * Builds a native library from C source with gcc, loads it, and turns on AppLog's native logging
 * with output to stdout. It then starts a native test that runs three threads sending three
 * messages each, waits for all nine lines, and checks each line's level, source location and text.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 8: AppLog.setNativeAppLogging(true) starts NativeAppLog, which polls the native side over
 * JNI. The native side is the C stand-in stubs/native_applog.c, built here with gcc and loaded
 * with System.load as the host program would.
 */
class NativeAppLogTest {
  @TempDir Path dir;

  @Test
  void nativeThreadsMessagesReachAppLog() throws Exception {
    // The JDK's include directories supply the JNI headers for the build.
    String jdk = System.getProperty("java.home");
    File lib = new File("target", "libnativeapplog.so").getAbsoluteFile();
    Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-I" + jdk + "/include",
        "-I" + jdk + "/include/linux", "-o", lib.toString(), "stubs/native_applog.c", "-lpthread")
        .inheritIO().start();
    assertEquals(0, gcc.waitFor(), "gcc build of stubs/native_applog.c");
    System.load(lib.toString());

    Path cfg = writeConfig(dir.resolve("applog.xml"),
        output("applog_stdout_output", "general_info_message warning_message error_message", "", ""));
    // Captured before AppLog is initialized, so its stdout output lands in this buffer.
    ByteArrayOutputStream out = captureStdout();
    AppLog log = AppLog.instance();
    log.initializeAppLog(cfg.toString());
    assertTrue(log.setNativeAppLogging(true));
    log.myNativeAppLogger.startNativeLoggingTest(3);
    // Nine occurrences of the phrase split the output into ten pieces: the text before the first
    // one plus one piece per message.
    assertTrue(waitFor(() -> out.toString().split("native thread").length == 10, 10000), out.toString());
    log.cleanup();

    String o = out.toString();
    String[] labels = {"GENERAL_INFO", "WARNING", "ERROR"};
    for (int t = 0; t < 3; t++) {
      for (int i = 0; i < 3; i++) {
        // In every thread, message i uses level i in order: general info, warning, then error.
        assertTrue(java.util.regex.Pattern.compile(labels[i] + ": \\[\\?\\?\\?\\] Class = \\?\\?\\?, "
            + "Name = NATIVE: native_applog.c:\\d+->worker, native thread " + t + " message " + i)
            .matcher(o).find(), o);
      }
    }
  }
}
