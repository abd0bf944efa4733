/*
 * Exercises the shared ThreadInfoRepository with four threads. busy registers itself with a 150 ms
 * limit and keeps refreshing its active time, idle sleeps untouched, and worker and helper block
 * on a latch. After a pause the test checks which threads count as inactive and alive, then
 * releases the latch to check dead-thread reports, which each calling thread sees once. It ends by
 * unregistering by thread and by name.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.jupiter.api.Test;

class ThreadInfoRepositoryTest {
  /**
   * Sorting makes the assertions ignore the repository's ordering, and a null array passes through
   * as null so assertNull can still see it.
   */
  static String[] names(ThreadInfo[] infos) {
    return infos == null ? null : Arrays.stream(infos).map(ThreadInfo::threadName).sorted().toArray(String[]::new);
  }

  @Test
  void tracksActivityDeathAndCheckers() throws Exception {
    ThreadInfoRepository repo = ThreadInfoRepository.instance();
    AtomicBoolean stop = new AtomicBoolean();
    AtomicLong worry = new AtomicLong();
    Thread busy = new Thread(() -> {
      repo.registerThread(Thread.currentThread(), "busy", 150);
      repo.setInactiveWorryMillis(400);
      worry.set(repo.getInactiveWorryMillis());
      // The value set here is captured in worry before the reset, so the main thread can check the
      // 400.
      repo.resetInactiveWorryMillis();
      while (!stop.get()) {
        repo.updateActiveTime();
        try { Thread.sleep(20); } catch (InterruptedException e) { }
      }
    });
    Thread idle = new Thread(() -> { try { Thread.sleep(5000); } catch (InterruptedException e) { } });
    CountDownLatch go = new CountDownLatch(1);
    Thread worker = new Thread(() -> { try { go.await(); } catch (InterruptedException e) { } });
    Thread helper = new Thread(() -> { try { go.await(); } catch (InterruptedException e) { } });
    busy.start();
    idle.start();
    worker.start();
    helper.start();
    // idle never updates its active time, so after 400 ms against a 150 ms limit it alone is
    // reported inactive.
    repo.registerThread(idle, "idle", 150, false);
    repo.registerThread(worker, "worker");
    repo.registerThread(helper, "helper", true);
    Thread.sleep(400);
    assertEquals(400, worry.get());
    assertArrayEquals(new String[] {"idle"}, names(repo.inactiveThreads()));
    assertArrayEquals(new String[] {"busy", "helper", "idle", "worker"}, names(repo.aliveThreads()));
    assertNull(repo.getAllDeadThreads());

    go.countDown();
    worker.join();
    helper.join();
    // Only worker is reported; helper was registered with true, and this call leaves it out.
    assertArrayEquals(new String[] {"worker"}, names(repo.deadNonTransientThreadsSinceLastCheck()));
    assertNull(repo.deadThreadsSinceLastCheck(), "already reported to this checker");
    String[][] seen = new String[1][];
    Thread other = new Thread(() -> seen[0] = names(repo.deadThreadsSinceLastCheck()));
    other.start();
    other.join();
    assertArrayEquals(new String[] {"helper", "worker"}, seen[0], "each checker has its own window");
    // getAllDeadThreads is not tied to a checker, so it still lists both dead threads.
    assertArrayEquals(new String[] {"helper", "worker"}, names(repo.getAllDeadThreads()));

    assertEquals("worker", repo.unregisterThread(worker).threadName());
    assertEquals("helper", repo.unregisterThread("helper").threadName());
    assertNull(repo.unregisterThread("helper"));
    assertNull(repo.getAllDeadThreads());
    assertEquals(-1, repo.getInactiveWorryMillis(), "caller not registered");
    stop.set(true);
    busy.join();
    idle.interrupt();
    idle.join();
    // busy and idle have ended but remain registered, leaving two records.
    assertEquals(2, repo.allThreadInfoRecords().length);
  }
}
