package util;

import java.util.Date;

/**
 * This class provides a simple object to contain the info necessary to associate
 * a thread with it's last last active information.  Used by the thread checking
 * class.
 *
 */

class ThreadCheckerObject {

  /**
   * This constructor creates an object representation of the last active time of
   * a new thread.
   *
   * @param checkerThread The thread that we are going to check the activity of.
   * @param checkTime The last active time of the passed in thread.
   */
  ThreadCheckerObject(Thread checkerThread, Date checkTime) {
    // The thread must be non-null, because matchesThread dereferences it without a check.
    myThread = checkerThread;
    // The Date is stored by reference, not copied.
    myCheckTime = checkTime;
  }

  /**
   * Sets the last active time of the thread referenced to the the passed in parameter time.
   * @param checkTime The new last active time of the refereced thread.
   */

  void setCheckTime(Date checkTime) {
    myCheckTime = checkTime;
  }

  /**
   * @return Returns the last active time of this thread that is stored with this object.
   */

  Date checkTime() {
    return myCheckTime;
  }

  /**
   * @param threadIn The thread we are interested in.
   * @return Returns true if the passed in thread is the thread referenced by this object, false otherwise.
   */

  boolean matchesThread(Thread threadIn) {
    // Thread does not override equals, so this is an identity comparison with the stored thread.
    return myThread.equals(threadIn);
  }

  private Thread myThread = null; // The thread we are checking.
  private Date myCheckTime = null; // The last time that the thread checked in with the ThreadChecker class.

} // end of class
