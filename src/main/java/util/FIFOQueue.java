package util;

import java.util.LinkedList;

/**
 * A first-in first-out queue with optional overflow bounds and an optional
 * callback for additions and removals.
 */
public class FIFOQueue
{
  /**
   * Constructor. Creates a queue with unlimited size.
   */
  public FIFOQueue()
  {
    // -1 for both bounds disables overflow handling, since addObject checks only for a positive
    // upper bound.
    this(-1, -1);
  }

  public FIFOQueue(FIFOQueueCallbackIFace callback)
  {
    this();
    myCallback = callback;
  }

  /**
   * Constructor. Creates a queue that overflows when the number of items
   * reaches upperBound.
   *
   * @param upperBound  overflow has occurred when upperBound or more items are
   *   in the buffer
   * @param lowerBound  after an overflow, adding waits until the number of
   *   items has dropped to lowerBound.
   */
  public FIFOQueue(int upperBound, int lowerBound, FIFOQueueCallbackIFace callback)
  {
    this(upperBound, lowerBound);
    myCallback = callback;
  }

  /**
   * Constructor. Creates a queue that overflows when the number of items
   * reaches upperBound.
   *
   * @param upperBound  overflow has occurred when upperBound or more items are
   *   in the buffer
   * @param lowerBound  after an overflow, adding waits until the number of
   *   items has dropped to lowerBound.
   */
  public FIFOQueue(int upperBound, int lowerBound)
  {
    // Example: bounds 100 and 20 mean the add that finds 100 items waits until at most 20 remain.
    // An upper bound of zero or less means unbounded.
    myUpperBound = upperBound;
    myLowerBound = lowerBound;
    myObjectList = new LinkedList();
  }

  /**
   * Add an object to the beginning of the queue without regard to the upper
   * bound size restriction if that size has been defined.
   */
  public void addObjectToBeginningIgnoreListSize( Object obj)
  {
    // Skips the overflow wait, so the queue can grow past the upper bound; the item goes to the
    // front and is popped next.
    synchronized (myObjectList)
    {
      myObjectList.addFirst(obj);
      // afterAdd runs under the list lock, before a waiting consumer is woken.
      if (myCallback != null)
        myCallback.afterAdd(this, obj);
      myObjectList.notify();
    }
  }

  public void addObject(Object obj)
  {
    if (myUpperBound > 0)
    {
      if (myObjectList.size() >= myUpperBound)
      {
        myOverflow = true;
        AppLog.instance().warnMsg(null, getClass(), "FifoQueue.addObject",
                                  "Request List Overflow.");
      }

      // The adder sleep-polls in 100 ms steps instead of waiting on the list, because removals
      // never notify.
      if (myOverflow)
      {
        // If request list overflow occurred, wait for request list to drop
        // below the lower bound, to prevent event queue from overflowing:
        while (myObjectList.size() > myLowerBound)
        {
          try
          {
            // Interrupts are swallowed, so an overflowed add keeps waiting until consumers drain
            // the list.
            Thread.sleep(100);
          }
          catch (InterruptedException exc)
          {
          }
        }
        AppLog.instance().infoMsg(null, getClass(), "FifoQueue.addObject",
                                  "Request List processing returning "
                                  +"to normal.");
      }
      // Cleared after every bounded add, so each overflow is detected again from the size check.
      myOverflow = false;
    }

    synchronized (myObjectList)
    {
      myObjectList.addLast(obj);
      if (myCallback != null)
        myCallback.afterAdd(this, obj);
      // One notify per added item wakes at most one waiting popFirstObject.
      myObjectList.notify();
    }
  }

  /**
   * Returns oldest message from buffer.
   *
   * @return the first object in the queue, or null if the queue is empty
   */
  public Object popFirstObjectNoWait()
  {
    Object obj = null;
    synchronized (myObjectList)
    {
      obj = dequeueObject();
    }
    return obj;
  }

  /**
   * Blocks until an object becomes available on the queue.
   *
   * @return the first object in the queue, or null if the wait is interrupted
   */
  public Object popFirstObject()
  {
    return popFirstObject(-1);
  }

  /**
   * Blocks until an object becomes available on the queue, or to avoid blocking
   * indefinitely, until the timeout, <code>timeout</code>, expires.
   *
   * @param timeout  The amount of time in milliseconds to block until returning
   *                 an empty object, if no object is available on the queue;
   *                 -1 blocks indefinitely
   *
   * @return the first object in the queue, or null if the method times out
   */
  public Object popFirstObject(long timeout)
  {
    Object obj = null;
    synchronized (myObjectList)
    {
      // Block until an event becomes available or until the timeout expires:
      while (obj == null)
      {
        // Without a timeout the loop checks again after each wakeup, so a spurious wakeup or
        // losing the item to another consumer just waits again.
        if ((obj = dequeueObject()) == null)
        {
          try
          {
            if (timeout != -1)
              myObjectList.wait(timeout);
            else
              myObjectList.wait();
          }
          catch (InterruptedException e)
          {
            // On interrupt, return whatever is available (possibly null)
            return dequeueObject();
          }
          // With a timeout there is only one wait; whatever is queued then is returned, or null,
          // without waiting out any remaining time.
          if (timeout != -1)
            return dequeueObject();
        }
      }

      return obj;
    }
  }

  /**
   * afterRemove runs while the caller still holds the list lock, so the callback must not block on
   * another thread using this queue.
   */
  private Object dequeueObject()
  {
    // this call is called from within a block synchronized on the objectList
    if (myObjectList.size() == 0)
      return null;  // no message here, return

    Object obj = myObjectList.removeFirst();

    if (myCallback != null)
    {
      myCallback.afterRemove(this, obj);
    }

    return obj;
  }

  public void clearAllMessages()
  {
    synchronized (myObjectList)
    {
      // Items dropped here do not trigger afterRemove.
      myObjectList.clear();
    }
  }

  /**
   * @return the number of objects in this queue
   */
  public int size()
  {
    return myObjectList.size();
  }

  /**
   * Returns the object in the queue at the specified index.  This method does
   * NOT remove the object from the queue.
   *
   * @return    The object in the queue at the specified index, or null if the
   *            index is invalid or if there is no object in the queue at that
   *            index.
   */
  public Object getAtIndex(int index)
  {
    synchronized (myObjectList)
    {
      try
      {
        // Example: on a three-item queue, index 3 or -1 returns null instead of throwing.
        return myObjectList.get(index);
      }
      catch (IndexOutOfBoundsException iobe)
      {
        return null;
      }
    }
  }

  /**
   * Removes and returns the object in the queue at the specified index.  If
   * that index does not contain an object, or if the index is invalid, then
   * this method returns <code>null</code>.
   */
  public Object removeAtIndex(int index)
  {
    synchronized (myObjectList)
    {
      try
      {
        Object obj = myObjectList.remove(index);
        if (myCallback != null)
          myCallback.afterRemove(this, obj);
        return obj;
      }
      catch (IndexOutOfBoundsException iobe)
      {
        return null;
      }
    }
  }

  private FIFOQueueCallbackIFace myCallback = null;
  private LinkedList myObjectList = null;
  private int myUpperBound = -1;
  private int myLowerBound = -1;
  private boolean myOverflow = false;
}
