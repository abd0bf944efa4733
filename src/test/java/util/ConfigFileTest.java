/*
 * Tests ConfigFile, which reads "name = value" lines and offers typed getters. After puts, adds,
 * removes and default reads, the file already holds the changes, with comment lines kept, lines
 * without '=' dropped and spaces around '=' gone. parseFile rereads the file only when its
 * modification time has moved on.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {
  @TempDir Path dir;

  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  @Test
  void readsWritesAndReparses() throws Exception {
    File f = dir.resolve("app.cfg").toFile();
    Files.writeString(f.toPath(), "# comment\n// other\nName = 'Bob'\nPort=  8080\nBig=12345678901\n"
        + "Ids = 1, 0x1F,010\nOn = TRUE\nWhen = 01:30 15\nnoequals\n");
    ConfigFile cf = new ConfigFile(f.getPath());
    assertEquals("'Bob'", cf.getString("Name"));
    assertEquals("Bob", cf.getString("Name", true));
    assertEquals(8080, cf.getInteger("Port"));
    assertEquals(12345678901L, cf.getLong("Big"));
    assertArrayEquals(new int[] {1, 31, 8}, cf.getIntegerArray("Ids"));
    assertTrue(cf.getBoolean("On"));
    assertEquals(5415, cf.getTimeHHMMSSAsSeconds("When"));
    // A line without '=' holds no value.
    assertThrows(NoValueFoundException.class, () -> cf.getString("noequals"));

    cf.putInteger("Port", 9090);
    cf.putIntegerArray("Ids", new int[] {4, 5});
    // 0 h 90 min 5 s is written normalised as 01:30:05.
    cf.putTimeHHMMSS("When", 0, 90, 5);
    cf.add("New", "x");
    assertEquals("12345678901", cf.remove("Big"));
    // A missing key read through these default-taking getters returns the default and is appended
    // to the file.
    assertEquals("x", cf.getString("Missing", "x", "dflt", false, false));
    assertEquals(7L, cf.getLong("Lmiss", 7L, "dflt", true));
    assertEquals("# comment\n// other\nName='Bob'\nPort=9090\nIds=4, 5\nOn=TRUE\nWhen=01:30:05\nNew=x\nMissing=x\nLmiss=7\n",
        Files.readString(f.toPath()));

    ConfigFile again = new ConfigFile(f.getPath());
    assertArrayEquals(new int[] {4, 5}, again.getIntegerArray("Ids"));
    assertEquals(7L, again.getLong("Lmiss"));
    Files.writeString(f.toPath(), "Port=1\n");
    // The timestamp is pushed 5 s ahead so parseFile sees a change; keys missing from the new
    // contents disappear, and a second call with no change returns false.
    f.setLastModified(System.currentTimeMillis() + 5000);
    assertTrue(again.parseFile());
    assertEquals(1, again.getInteger("Port"));
    assertThrows(NoValueFoundException.class, () -> again.getString("Name"));
    assertFalse(again.parseFile());
  }
}
