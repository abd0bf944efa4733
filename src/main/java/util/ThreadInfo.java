package util;

import java.util.Date;

/**
 * This is a simple container class to hold the info that the ThreadInfoRepository
 * class associates with a thread.
 *
 */

public class ThreadInfo {

  public static final long DEFAULT_WORRY_MILLISECONDS = 300000L; // 5 minutes.

  /**
   * This constructor creates an object representing a thread and the information
   * associated with it to store in the ThreadInfoRepository object
   *
   * @param thrd The thread that will be represented by this object.
   * @param startTime The time the thread was started.
   * @param isTransient True if the thread is a transient thread that will be gc'ed once it terminates, false otherwise.
   */

  public ThreadInfo(Thread thrd, Date startTime, boolean isTransient) {
    this(thrd, startTime, DEFAULT_WORRY_MILLISECONDS, isTransient);
  }


  /**
   * This constructor creates an object representing a thread and the information
   * associated with it to store in the ThreadInfoRepository object
   *
   * @param thrd The thread that will be represented by this object.
   * @param startTime The time the thread was started.
   * @param inactiveMillis The length of time (in milliseconds) that the thread will be allowed to go inactive before we start to worry it might be hung.
   * @param isTransient True if the thread is a transient thread that will be gc'ed once it terminates, false otherwise.
   */

  public ThreadInfo(Thread thrd, Date startTime, long inactiveMillis, boolean isTransient) {
    myThread = thrd;
    myStartTime = startTime;
    myIsTransient = isTransient;
    // Both fields start with the same value. The second one is what resetInactiveWorryMillis
    // restores.
    myInactiveWorryMillis = inactiveMillis;
    myConstructedInactiveWorryMillis = inactiveMillis;
    myLastActiveTime = new Date();
  }

  /**
   * @return Returns the name of the thread being handled.
   */

  public String threadName() {
    return myThread.getName();
  }

  /**
   * @return Returns the start time of the thread being handled.
   */

  public Date startTime() {
    return myStartTime;
  }

  public synchronized long inactiveWorryMillis() {
    return myInactiveWorryMillis;
  }

  public synchronized void setInactiveWorryMillis(long inactiveMillis) {
    // The active time is refreshed as well, so the new window is measured from now rather than
    // from an older check-in.
    myInactiveWorryMillis = inactiveMillis;
    updateActiveTime();
  }

  public synchronized void resetInactiveWorryMillis() {
    // This restores the value given at construction and restarts the inactivity window.
    myInactiveWorryMillis = myConstructedInactiveWorryMillis;
    updateActiveTime();
  }

  /**
   * This method updates the last active time of this thread to indicate that it was
   * still active at the time of the call.
   *
   * @return Returns the last active time of the thread object before this update was performed.
   */

  public synchronized Date updateActiveTime() {
    Date retVal = myLastActiveTime;
    myLastActiveTime = new Date();
    return retVal;
  }

  /**
   * @return Returns the most recent active time recorded for this thread.  Note that since
   * threads record this information on a periodic basis, this is the most recent time recorded for the
   * thread and might not reflect the actual current availability of the thread.
   */

  public synchronized Date lastActiveTime() {
    return myLastActiveTime;
  }

  /**
   * @return Returns true if the thread stored and represented in this object is a
   * transient thread that will be gc'ed at it's termination, false if this thread will
   * live for the lifetime of its parent.
   */

  public boolean isTransient() {
    return myIsTransient;
  }

  public void setTimeOfDeath(Date timeOfDeath) {
    myTimeOfDeath = timeOfDeath;
  }

  public Date timeOfDeath() {
    // Calling isAlive stamps the current time as the time of death the first time a dead thread is
    // seen.
    isAlive();
    return myTimeOfDeath;
  }

  /**
   * Checks the "Is alive" status of the thread stored in this object.  The first time
   * the thread is found to be dead, the current time is recorded as its time of death.
   *
   * @return true if the thread is alive, false if it has been exited or terminated.
   */

  public boolean isAlive() {
    boolean retVal = true;
    // Once a time of death is set, either here or through setTimeOfDeath, this returns false
    // without consulting the thread again.
    if ((myTimeOfDeath != null) || (! myThread.isAlive())) {
      retVal = false;
      if (myTimeOfDeath == null) myTimeOfDeath = new Date();
    }
    return retVal;
  }

  /**
   * Checks the "Is a daemon thread" status of the thread stored in this object.
   *
   * @return true if the thread is a daemon thread, false otherwise.
   */

  public boolean isDaemon() {
    return myThread.isDaemon();
  }

  /**
   *
   * @param threadPriority the priority to set this thread to.  Higher numbers are higher
   *                       priorities and must be 1 <= threadPriority <= 10.
   * @return The previous priority of this thread.
   */

  public int setThreadPriority(int threadPriority) {
    int retVal = myThread.getPriority();
    // Thread.setPriority throws IllegalArgumentException outside 1 to 10 and silently caps the
    // value at the thread group's maximum.
    myThread.setPriority(threadPriority);
    return retVal;
  }

  /**
   *
   * @return The priority of the thread represented in this object.
   */

  public int threadPriority() {
    return myThread.getPriority();
  }

  /**
   *
   * @param threadIn
   * @return true if the thread stored in this object is equal to the passed in thread, false otherwise.
   */

  public boolean equals(Thread threadIn) {
    // This overloads equals rather than overriding equals(Object), so collections and
    // equals(Object) callers do not use it.
    return myThread.equals(threadIn);
  }

  public String toString() {
    // This reads the live thread state directly, not the recorded time of death.
    return "" + myThread + ", startTime = " + myStartTime + ", lastActive = " + myLastActiveTime
         + ", alive? = " + myThread.isAlive() + ", inactiveWorryMillis = " + myInactiveWorryMillis
         + ", isTransient? = " + myIsTransient;
  }

  protected Thread myThread = null;
  protected Date myStartTime = null;
  protected Date myLastActiveTime = null;
  protected Date myTimeOfDeath = null;
  protected long myInactiveWorryMillis = DEFAULT_WORRY_MILLISECONDS;
  protected boolean myIsTransient = false;
  protected long myConstructedInactiveWorryMillis = DEFAULT_WORRY_MILLISECONDS;

}
