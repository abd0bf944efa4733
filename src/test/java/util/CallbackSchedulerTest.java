/*
 * Tests CallbackScheduler, a thread that calls a ScheduledCallbackHandler for each scheduled task
 * at a start time and then every given number of seconds. Handler records the thread of each call
 * under the task object, so the tests can count runs and see whether a call ran on the scheduler
 * thread itself. scheduleCallback returns the object that is passed later to resetCallback and
 * used to count runs. The tests show the three booleans choosing a run at scheduling time, a run
 * at shutdown, and a run off the scheduler thread. The counts rely on sleeps with margins of a few
 * hundred milliseconds.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class CallbackSchedulerTest {
  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  /** Records each callback's task and thread. */
  static class Handler implements ScheduledCallbackHandler {
    /**
     * Concurrent collections, because callbacks arrive on the scheduler thread and other threads
     * while the test thread reads the counts.
     */
    final Map<Object, List<Thread>> runs = new ConcurrentHashMap<>();
    public void doScheduledWork(Object task) {
      runs.computeIfAbsent(task, k -> new CopyOnWriteArrayList<>()).add(Thread.currentThread());
    }
    int count(Object task) { return runs.getOrDefault(task, List.of()).size(); }
  }

  /**
   * A start time the given number of milliseconds from now.
   */
  static Calendar in(long millis) {
    Calendar c = new GregorianCalendar();
    c.setTimeInMillis(System.currentTimeMillis() + millis);
    return c;
  }

  @Test
  void tasksRunOncePerIntervalAndAtShutdown() throws Exception {
    CallbackScheduler s = new CallbackScheduler();
    Handler h = new Handler();
    s.start();
    Calendar start = in(300);
    Object a = s.scheduleCallback(h, "a", start, 1, true, true, false);
    Object b = s.scheduleCallback(h, "b", start, 1, false, false, true);
    Thread.sleep(1800); // a: 0, 0.3, 1.3 s; b: 0.3, 1.3 s
    assertEquals(3, h.count(a));
    assertEquals(2, h.count(b));
    assertSame(s, h.runs.get(a).get(0));
    assertNotSame(s, h.runs.get(b).get(0));
    // resetCallback returns false when nothing changes; b is moved an hour ahead with a 3600 s
    // interval, so it does not run again during the test.
    assertFalse(s.resetCallback(a, start, 1, false), "unchanged settings");
    assertTrue(s.resetCallback(b, in(3600_000), 3600, false));
    // A null handler is refused and yields no handle.
    assertNull(s.scheduleCallback(null, "x", null, 1, false, false, false));
    // This brings the total to 2.5 s, past a's run at 2.3 s, so a has four runs while b stays at
    // two.
    Thread.sleep(700);
    assertEquals(4, h.count(a));
    assertEquals(2, h.count(b));
    // When shutdown returns the thread has ended, and a, scheduled with the shutdown flag, has run
    // a fifth time.
    s.shutdown();
    assertFalse(s.isAlive());
    assertEquals(5, h.count(a), "shutdown callback");
    assertEquals(2, h.count(b));
  }

  /**
   * The throwing task runs at 0.1 s, before a at 0.2 s, and again at shutdown; a still gets both
   * its calls.
   */
  @Test
  void aFailingTaskLeavesTheSchedulerRunning() throws Exception {
    CallbackScheduler s = new CallbackScheduler();
    Handler h = new Handler();
    s.start();
    s.scheduleCallback(task -> { throw new IllegalStateException("fails"); }, "bad", in(100), 60, false, true, false);
    Object a = s.scheduleCallback(h, "a", in(200), 60, false, true, false);
    Thread.sleep(800);
    assertEquals(1, h.count(a));
    s.shutdown();
    assertEquals(2, h.count(a), "shutdown callback after the failing one");
  }

  /**
   * The scheduler is waiting for a first run 3 s ahead; a reset with the run-now flag must wake it
   * and run a once only, and the original start is never reached.
   */
  @Test
  void resetWithRunNowWhileWaitingRunsOnce() throws Exception {
    CallbackScheduler s = new CallbackScheduler();
    Handler h = new Handler();
    s.start();
    Calendar start = in(3000);
    Object a = s.scheduleCallback(h, "a", start, 60, false, true, false);
    Thread.sleep(200); // scheduler waits on a's first run
    // Start and interval are unchanged, but the run-now flag alone makes resetCallback return
    // true.
    assertTrue(s.resetCallback(a, start, 60, true));
    Thread.sleep(300);
    assertEquals(1, h.count(a));
    s.shutdown();
    assertEquals(2, h.count(a), "one run now plus one shutdown callback");
  }

  /**
   * Twelve tasks start 37 ms apart, with 60 s intervals and no run at scheduling time or at
   * shutdown, so each must be called exactly once.
   */
  @Test
  void firstRunAtTheInitialMillisecondIsNotRepeated() throws Exception {
    CallbackScheduler s = new CallbackScheduler();
    Handler h = new Handler();
    s.start();
    Object[] tasks = new Object[12];
    for (int i = 0; i < tasks.length; i++) {
      tasks[i] = s.scheduleCallback(h, "t" + i, in(100 + 37 * i), 60, false, false, false);
    }
    // 100 + 37 × 12 = 544 ms to the last start, plus 200 ms of margin.
    Thread.sleep(100 + 37 * tasks.length + 200);
    s.shutdown();
    for (Object t : tasks) {
      assertEquals(1, h.count(t));
    }
  }
}
