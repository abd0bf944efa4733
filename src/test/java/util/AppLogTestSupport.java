/*
 * Builds the XML config files the AppLog tests write, redirects the standard streams into
 * in-memory buffers, and polls for results produced on other threads. The capture methods replace
 * System.out and System.err without restoring them, so later output in the same JVM goes into the
 * last buffer installed.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Helpers for the AppLog tests: writing a config file, capturing a stream, waiting. */
final class AppLogTestSupport {
  private AppLogTestSupport() {}

  /** One output block; types are message type element names, filter is raw XML for the list. */
  static String output(String tag, String types, String filter, String extra) {
    StringBuilder sb = new StringBuilder("<" + tag + "><message_types_list>");
    // An all-blank types string splits into one empty token, which is skipped, so an empty types
    // list gives an empty message_types_list.
    for (String t : types.trim().split("\\s+")) {
      if (!t.isEmpty()) sb.append('<').append(t).append("/>");
    }
    // The filter XML goes inside message_types_list after the types; extra follows that list
    // inside the output element.
    return sb.append(filter).append("</message_types_list>").append(extra)
        .append("</").append(tag).append('>').toString();
  }

  static Path writeConfig(Path file, String... outputs) throws IOException {
    Files.writeString(file, "<?xml version=\"1.0\"?>\n<application_log_config><applog_output_list>"
        + String.join("", outputs) + "</applog_output_list></application_log_config>\n");
    return file;
  }

  static ByteArrayOutputStream captureStdout() {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    return buf;
  }

  static ByteArrayOutputStream captureStderr() {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setErr(new PrintStream(buf, true));
    return buf;
  }

  /**
   * Returns true as soon as cond holds, or false once more than millis have passed; at 50 ms per
   * check, 5000 allows about 100 checks.
   */
  static boolean waitFor(BooleanSupplier cond, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) return false;
      Thread.sleep(50);
    }
    return true;
  }

  static String read(Path p) {
    try {
      // A missing file reads as an empty string, so polling can start before the file exists;
      // ISO-8859-1 maps every byte to a character, so any content reads without a decoding error.
      return Files.exists(p) ? Files.readString(p, java.nio.charset.StandardCharsets.ISO_8859_1) : "";
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
