import util.AppLog;

/**
 * Initializes AppLog from an XML config, logs a few messages to stdout and a daily file, then
 * cleans up. Run from the project root after "mvn -B verify":
 *   java -cp "target/classes:$(cat target/classpath.txt)" example/AppLogExample.java
 */
public class AppLogExample {
  public static void main(String[] args) throws Exception {
    AppLog log = AppLog.instance();
    try {
      log.initializeAppLog(args.length > 0 ? args[0] : "example/applog-example.xml");
    } catch (Exception e) {
      // Stops the non-daemon "AppLogger" thread here too, so the program ends.
      log.cleanup();
      throw e;
    }
    String file = log.currentLogFileName();
    log.generalInfoMsg("example started");
    log.warnMsg("disk space is low");
    log.debugMsg("debug messages are not configured, so this goes nowhere");
    // Drains the queue and stops the non-daemon "AppLogger" thread.
    log.cleanup();
    System.out.println("Also written to " + file);
  }
}
