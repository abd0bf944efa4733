/*
 * Tests four queue and lock classes: FIFOQueue with upper and lower bounds and add/remove
 * callbacks, and ObjectQueue with its size limit and wake signal. It also tests
 * OrderedObjectQueue, ordered by key with a cross index, bounded waits and stop, and HashLock's
 * per-key locks. Each test uses background threads and short sleeps to show when a call blocks and
 * what releases it.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import util.OrderedObjectQueue.OrderedObject;

class QueueTest {
  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  @Test
  void fifoBlocksAtUpperBoundUntilDrainedToLower() throws Exception {
    AtomicInteger adds = new AtomicInteger(), removes = new AtomicInteger();
    // Upper bound 3, lower bound 1: an add blocks at 3 items and stays blocked until the queue
    // drains to 1.
    FIFOQueue q = new FIFOQueue(3, 1, new FIFOQueueCallbackIFace() {
      public void afterAdd(FIFOQueue queue, Object obj) { adds.incrementAndGet(); }
      public void afterRemove(FIFOQueue queue, Object obj) { removes.incrementAndGet(); }
    });
    q.addObject("a");
    q.addObject("b");
    q.addObject("c");
    Thread producer = new Thread(() -> q.addObject("d"));
    producer.start();
    Thread.sleep(300);
    assertEquals(3, q.size());
    assertEquals("a", q.popFirstObjectNoWait());
    // The size is now 2, still above the lower bound, so the producer must still be blocked.
    Thread.sleep(300);
    assertTrue(producer.isAlive(), "still above the lower bound");
    assertEquals("b", q.popFirstObject(100));
    // Popping b leaves one item, the lower bound, so the blocked d is added behind c.
    producer.join(2000);
    assertFalse(producer.isAlive());
    assertEquals("d", q.getAtIndex(1));
    // This add goes to the front whatever the size, so the queue becomes z, c, d.
    q.addObjectToBeginningIgnoreListSize("z");
    assertEquals("z", q.popFirstObject());
    assertEquals("d", q.removeAtIndex(1));
    // An index past the end gives null.
    assertNull(q.removeAtIndex(5));
    assertEquals("c", q.popFirstObject());
    assertNull(q.popFirstObject(50));
    // Adds count a, b, c, d and z; removes count a, b, z, d and c, so removeAtIndex also fires the
    // remove callback.
    assertEquals(5, adds.get());
    assertEquals(5, removes.get());
    Thread later = new Thread(() -> { sleep(200); q.addObject("late"); });
    later.start();
    // Without a timeout the pop blocks until the other thread adds.
    assertEquals("late", q.popFirstObject());
  }

  static void sleep(long ms) {
    try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
  }

  @Test
  void objectQueueLimitAndSignal() throws Exception {
    ObjectQueue q = new ObjectQueue();
    q.Limit(2);
    assertTrue(q.push("a"));
    // The limit is checked before the push: at size 1 a two-item list is taken whole, leaving 3,
    // and then d is refused.
    assertTrue(q.push(List.of("b", "c")));
    assertFalse(q.push("d"));
    assertEquals(3, q.size());
    assertEquals("a", q.top());
    assertEquals("a", q.pop());
    // After a is popped the queue holds b and c, so index 1 is c.
    assertEquals("c", q.get(1));
    assertArrayEquals(new Object[] {"b", "c"}, q.popAll(null));
    assertNull(q.pop());
    Thread t = new Thread(() -> { sleep(200); q.push("e"); });
    long start = System.currentTimeMillis();
    t.start();
    // Returns when the other thread pushes, long before the 5 s timeout.
    q.waitOnSignal(5000);
    assertTrue(System.currentTimeMillis() - start < 4000);
    assertEquals("e", q.pop());
  }

  @Test
  void orderedQueueKeyOrderCrossIndexAndWait() throws Exception {
    OrderedObjectQueue q = new OrderedObjectQueue();
    q.push(new OrderedObject(30, "c", "x3"));
    q.push(List.of(new OrderedObject(10, "a1", "x1"), new OrderedObject(20, "b"), new OrderedObject(10, "a2", "x2")));
    assertEquals(4, q.size());
    // The lowest key comes first, and of the two with key 10 the earlier pushed, a1, is on top.
    assertEquals("a1", q.top().getValue());
    assertEquals("x3", q.findCrossIndexObject("x3").getCrossIndexKey());
    assertEquals("a2", q.popByCrossIndex("x2").getValue());
    assertEquals(3, q.size());
    assertEquals("a1", q.pop().getValue());
    assertEquals("b", q.pop().getValue());
    assertNull(q.popByCrossIndex("x1"), "popped objects leave the cross index");
    q.push(new OrderedObject(40, "d"));
    // Only c's key, 30, lies between 25 and 35; d at 40 stays, and c leaves the cross index as
    // well.
    Object[] mid = q.popAllBetween(null, 25, 35);
    assertEquals("c", ((OrderedObject) mid[0]).getValue());
    assertNull(q.findCrossIndexObject("x3"));
    q.Limit(1);
    // The queue holds d, so a limit of 1 refuses another push; Limit(0) then lets f and g in
    // below.
    assertFalse(q.push(new OrderedObject(50, "e")));
    q.Limit(0);

    CountDownLatch woke = new CountDownLatch(1);
    Thread waiter = new Thread(() -> {
      try { q.waitOnSignal(15, "w", 5000); } catch (InterruptedException e) { return; }
      woke.countDown();
    });
    waiter.start();
    Thread.sleep(200);
    q.push(new OrderedObject(20, "f"));
    assertFalse(woke.await(200, java.util.concurrent.TimeUnit.MILLISECONDS), "40 and 20 are not below 15");
    q.push(new OrderedObject(5, "g"));
    assertTrue(woke.await(2, java.util.concurrent.TimeUnit.SECONDS));
    // d, f and g remain.
    assertEquals(3, q.popAll(null).length);

    Thread stopped = new Thread(() -> { try { q.waitOnSignal(1, "s"); } catch (InterruptedException e) { } });
    stopped.start();
    Thread.sleep(100);
    // stop releases a waiter that has no timeout and no matching push.
    q.stop();
    stopped.join(2000);
    assertFalse(stopped.isAlive());
  }

  @Test
  void orderedQueueKeepsHashTwinsApartAndWakesEachWaiterAtItsOwnBound() throws Exception {
    OrderedObjectQueue q = new OrderedObjectQueue();
    q.push(new OrderedObject(1, 23));
    q.push(new OrderedObject(1, 3, 2)); // member hash codes read "123" for both
    // The two objects stay apart: cross index 2 finds the one valued 3, and the other is still
    // there to pop.
    assertEquals(3, q.popByCrossIndex(2).getValue());
    assertEquals(23, q.pop().getValue());
    assertNull(q.pop());

    CountDownLatch woke = new CountDownLatch(1);
    Thread wide = new Thread(() -> {
      try { q.waitOnSignal(10, "wide"); } catch (InterruptedException e) { return; }
      woke.countDown();
    });
    wide.start();
    Thread.sleep(100);
    // Bound 5 is below the pushed key 7, so only stop ends this waiter.
    Thread narrow = new Thread(() -> { try { q.waitOnSignal(5, "narrow"); } catch (InterruptedException e) { } });
    narrow.start();
    Thread.sleep(100);
    q.push(new OrderedObject(7, "h"));
    assertTrue(woke.await(2, java.util.concurrent.TimeUnit.SECONDS), "7 is below 10");
    q.stop();
    narrow.join(2000);
    assertFalse(narrow.isAlive());
  }

  @Test
  void hashLockSharedPerKeyAndReleasedByNonHolder() throws Exception {
    HashLock locks = new HashLock();
    // getLock hands out the same lock for a key while any earlier getLock reference to it is still
    // unreturned.
    ReentrantLock held = locks.getLock("k");
    held.lock();
    ReentrantLock[] other = new ReentrantLock[1];
    Throwable[] failure = new Throwable[1];
    Thread t = new Thread(() -> {
      try {
        other[0] = locks.getLock("k");
        assertFalse(other[0].tryLock());
        // Called from a thread that does not hold the lock, so it must neither throw nor end the
        // main thread's hold.
        locks.releaseLock(other[0]);
      } catch (Throwable e) {
        failure[0] = e;
      }
    });
    t.start();
    t.join();
    assertNull(failure[0]);
    assertSame(held, other[0]);
    assertTrue(held.isHeldByCurrentThread());
    // The holder's release unlocks the lock and returns the last reference.
    locks.releaseLock(held);
    assertFalse(held.isLocked());
    locks.releaseLock(new ReentrantLock());  // not one of its locks: logged and ignored
    // Two getLock calls were matched by two releaseLock calls, so the key's entry is gone and a
    // new lock is made.
    assertNotSame(held, locks.getLock("k"), "entry removed when every reference is returned");
  }
}
