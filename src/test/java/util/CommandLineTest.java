/*
 * Tests three helpers: CommandLineOptions, whose getters remove each option they read so that
 * later reads fall back to defaults; StdinReader, which splits each line of System.in into words;
 * and ReturnCondition, whose retry result counts attempts in its user object and turns into an
 * error at the maximum.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class CommandLineTest {
  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  @Test
  void optionsConsumeWhatTheyRead() {
    // Reading "-v" removes it, so the second read is false.
    CommandLineOptions o = new CommandLineOptions(new String[] {"-v", "-n", "5", "-x", "1.5", "-o", "out", "in1", "in2"});
    assertTrue(o.getBoolean("-v"));
    assertFalse(o.getBoolean("-v"));
    // "-n" and its value are consumed, so the next read returns the default 7.
    assertEquals(5, o.getInt("-n"));
    assertEquals(7, o.getInt("-n", 7));
    assertEquals(1.5, o.getDouble("-x", 0), 0);
    assertEquals("dflt", o.getString("-q", "dflt"));
    // isSet does not remove "-o", which getString still finds.
    assertTrue(o.isSet("-o"));
    assertEquals("out", o.getString("-o"));
    // Once the options are gone, the operands are read in order: peek leaves each one in place,
    // shift removes it, and both return null when none are left.
    assertEquals("in1", o.peek());
    assertEquals("in1", o.shift());
    assertArrayEquals(new String[] {"in2"}, o.toArray());
    assertEquals("in2", o.shift());
    assertNull(o.shift());
    assertNull(o.peek());
  }

  @Test
  void stdinLinesSplitIntoWords() {
    InputStream saved = System.in;
    try {
      // Runs of spaces and a tab separate words, an empty line read with false gives one empty
      // string, and a last line without a newline is still returned before null at end of input.
      System.setIn(new ByteArrayInputStream("  get  a\tb \n\nquit".getBytes()));
      StdinReader r = new StdinReader();
      assertArrayEquals(new String[] {"get", "a", "b"}, r.getCommandLine());
      assertArrayEquals(new String[] {""}, r.getCommandLine(false));
      assertArrayEquals(new String[] {"quit"}, r.getCommandLine());
      assertNull(r.getCommandLine(false));
      assertNull(r.getCommandLine());
    } finally {
      // Restored in finally so later tests see the real stdin.
      System.setIn(saved);
    }
  }

  @Test
  void retryConditionsTurnIntoErrorAfterMax() {
    // From a null user object the count becomes 1, and each call given the previous count adds
    // one: 1 becomes 2, then at 2 of a maximum of 2 the result is an error whose text gains the
    // "No retries" sentence.
    ReturnCondition rc = ReturnCondition.createAndReportReturnCondition(100, "busy.", null, 2, 1, getClass(), "t", true);
    assertTrue(rc.isRetryCondition());
    assertFalse(rc.isSuccessCondition());
    assertEquals(100, rc.retryMilliseconds());
    assertEquals(1, rc.retryUserObject());
    rc = ReturnCondition.createReturnCondition(100, "busy.", rc.retryUserObject(), 2, true);
    assertEquals(2, rc.retryUserObject());
    rc = ReturnCondition.createReturnCondition(100, "busy.", rc.retryUserObject(), 2, true);
    assertTrue(rc.isErrorCondition());
    assertEquals("busy.  No retries will be attempted.", rc.infoString());
    // With the last flag false, a count already at the maximum gives null, while a user object
    // that is not a count gives an error.
    assertNull(ReturnCondition.createReturnCondition(100, "busy.", 2, 2, false));
    assertTrue(ReturnCondition.createReturnCondition(100, "busy.", "x", 2, false).isErrorCondition());
    assertTrue(new ReturnCondition().isSuccessCondition());
    // A negative retry delay reads back as 0.
    assertEquals(0, new ReturnCondition(-5, "i", null).retryMilliseconds());
  }
}
