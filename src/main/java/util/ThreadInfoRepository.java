package util;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class contains Thread information for all active threads. We encourage
 * using cooperative thread checking. in other words, each thread is responsible
 * for calling itself active to make sure they are alive and well. This class
 * can then check for stale threads and stuff like that an throw up alerts if
 * appropriate.
 */
public class ThreadInfoRepository implements UiComponentOwner
{
    // Protected constructor; use instance() to get the singleton.
    protected ThreadInfoRepository()
    {
        // Both lists start empty rather than null, so every lookup can iterate without a null
        // check. All reads and writes of them happen under this object's monitor.
        myActiveThreads = new LinkedList();
        myThreadCheckers = new LinkedList();
    }

    // This method returns the instance to this classes
    // singleton.
    public static synchronized ThreadInfoRepository instance()
    {
        // If the repository instance hasn't been instantiated
        // do so now.
        if (theRepository == null)
        {
            // Created on first use. Later calls return the same object, so all registrations,
            // checkers and the panel share one repository.
            theRepository = new ThreadInfoRepository();
        }

        // Return our instance reference.
        return theRepository;
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. The thread is
     * given the new name that is passed. If a thread is not registered, it will
     * not be counted as inactive. You will need to use the version that takes
     * the inactiveWorryMillis argument if you want a value other than the
     * default.
     * 
     * @param thrd The thread to register.
     * @param name The new name to give the thread.
     */
    public void registerThread(Thread thrd, String name)
    {
        // Set the new name of the thread.
        thrd.setName(name);

        // Register the thread with this repository.
        registerThread(thrd, false);
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. The thread is
     * given the new name that is passed. If a thread is not registered, it will
     * not be counted as inactive. You will need to use the version that takes
     * the inactiveWorryMillis argument if you want a value other than the
     * default.
     * 
     * @param thrd The thread to register.
     * @param name The new name to give the thread.
     * @param isTransient True if the thread is a transient thread (for now,
     *            used to allow threads to end in an idle method).
     */
    public void registerThread(Thread thrd, String name,
        boolean isTransient)
    {
        // Set the new name of the thread.
        thrd.setName(name);

        // Register the thread with this repository.
        registerThread(thrd, isTransient);
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. If a thread is not
     * registered, it will not be counted as inactive. You will need to use the
     * version that takes the inactiveWorryMillis argument if you want a value
     * other than the default.
     * 
     * @param thrd The thread to register.
     */
    public void registerThread(Thread thrd)
    {
        // Delegates with isTransient false, so once this thread dies it is reported by
        // deadNonTransientThreadsSinceLastCheck.
        registerThread(thrd, false);
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. If a thread is not
     * registered, it will not be counted as inactive. You will need to use the
     * version that takes the inactiveWorryMillis argument if you want a value
     * other than the default.
     * 
     * @param thrd The thread to register.
     * @param isTransient True if the thread is a transient thread (for now,
     *            used to allow threads to end in an idle method).
     */
    public synchronized void registerThread(Thread thrd, boolean isTransient)
    {
        // There is no duplicate check. Registering the same thread again adds a second record, and
        // lookups by thread always return the earlier one. The record's active time starts at the
        // registration instant.
        myActiveThreads.add(new ThreadInfo(thrd, new Date(), isTransient));

        // Runs the alive check over every record and refreshes the panel status, so the new thread
        // shows at once.
        updateThreadInfo();
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. The thread is
     * given the new name that is passed. If a thread is not registered, it will
     * not be counted as inactive.
     *
     * @param thrd The thread to register.
     * @param name The new name to give the thread.
     * @param inactiveMillis The number of milliseconds this thread may be
     *            inactive without causing any trouble.
     */
    public void registerThread(Thread thrd, String name,
        long inactiveMillis)
    {
        // Set the new name of the thread.
        thrd.setName(name);

        // Register the thread with this repository.
        registerThread(thrd, inactiveMillis, false);
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. The thread is
     * given the new name that is passed. If a thread is not registered, it will
     * not be counted as inactive.
     *
     * @param thrd The thread to register.
     * @param name The new name to give the thread.
     * @param inactiveMillis The number of milliseconds this thread may be
     *            inactive without causing any trouble.
     * @param isTransient True if the thread is a transient thread (for now,
     *            used to allow threads to end in an idle method).
     */
    public void registerThread(Thread thrd, String name,
        long inactiveMillis, boolean isTransient)
    {
        // Set the new name of the thread.
        thrd.setName(name);

        // Register the thread with this repository.
        registerThread(thrd, inactiveMillis, isTransient);
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. If a thread is not
     * registered, it will not be counted as inactive.
     *
     * @param thrd The thread to register.
     * @param inactiveMillis The number of milliseconds this thread may be
     *            inactive without causing any trouble.
     */
    public void registerThread(Thread thrd, long inactiveMillis)
    {
        // Same as the three-argument form with isTransient false. The supplied inactiveMillis
        // replaces the default worry time.
        registerThread(thrd, inactiveMillis, false);
    }

    /**
     * Register a thread with the thread info repository. The thread is
     * considered to be active at the time it is registered. If a thread is not
     * registered, it will not be counted as inactive.
     *
     * @param thrd The thread to register.
     * @param inactiveMillis The number of milliseconds this thread may be
     *            inactive without causing any trouble.
     * @param isTransient True if the thread is a transient thread (for now,
     *            used to allow threads to end in an idle method).
     */
    public synchronized void registerThread(Thread thrd, long inactiveMillis,
        boolean isTransient)
    {
        // The same duplicate rule as the two-argument form applies: a second registration of one
        // thread adds a second record.
        myActiveThreads.add(new ThreadInfo(thrd, new Date(), inactiveMillis,
            isTransient));

        updateThreadInfo();
    }

    /**
     * Unregister a thread from the thread info repository.
     *
     * @param thrd The thread to unregister.
     * @return ThreadInfo The thread info for the unregistered thread.
     */
    public synchronized ThreadInfo unregisterThread(Thread thrd)
    {
        // Only the first matching record is removed. A thread registered twice keeps its later
        // record.
        ThreadInfo retVal = findThreadInfo(thrd);
        if (retVal != null)
        {
            myActiveThreads.remove(retVal);
        }

        // Called even when nothing was removed, so the panel is refreshed on every unregister
        // call.
        updateThreadInfo();

        // Null when the thread was never registered.
        return retVal;
    }

    /**
     * Find ThreadInfo object using the thread as a key.
     *
     * @param thrd The thread that would match the ThreadInfo Object's thread.
     */
    protected synchronized ThreadInfo findThreadInfo(Thread thrd)
    {
        // Initialize the return value.
        ThreadInfo retVal = null;

        // Now, iterate over the thread list, looking
        // for the matching thread info.
        for (Iterator iter = myActiveThreads.iterator(); iter.hasNext();)
        {
            // Get the next thread info.
            ThreadInfo nextThread = (ThreadInfo) iter.next();

            // Does the thread info match that thread that was passed.
            if (nextThread.equals(thrd))
            {
                // Put this is in the return value.
                retVal = nextThread;

                // Break out of the loop.
                break;
            }
        }

        // Return the matching thread info, or null if none was found.
        return retVal;
    }

    /**
     * Unregister a thread from the thread info repository, using the thread
     * name instead of the thread itself.
     *
     * @param thrdName The name of the thread to unregister. It is
     *            important for the caller to understand that this may not
     *            locate the thread info if different threads are named the same
     *            thing.
     * @return ThreadInfo The thread info for the unregistered thread. Returns
     *         null if the thread was not found.
     */
    public synchronized ThreadInfo unregisterThread(String thrdName)
    {
        // Only the first record whose name equals thrdName is removed. When names repeat, the
        // later records stay registered.
        ThreadInfo retVal = null;

        // This method iterates over all registered threads, and
        // looks for the one who has the name that was passed.
        for (Iterator iter = myActiveThreads.iterator(); iter.hasNext();)
        {
            // Get the next thread info record.
            ThreadInfo nextThread = (ThreadInfo) iter.next();

            // Is this the thread you are looking for?
            if (nextThread.threadName().equals(thrdName))
            {
                // If this is the right thread remove
                // it from the active list.
                retVal = nextThread;
                // The loop must break right after this remove. Removing through the list rather
                // than the iterator invalidates the iterator, and advancing it afterwards would
                // throw ConcurrentModificationException.
                myActiveThreads.remove(retVal);

                // Break out of the loop.
                break;
            }
        }

        // Runs whether or not a record matched.
        updateThreadInfo();

        return retVal;
    }

    /**
     * This method can be called by the active thread to indicate that it had
     * some activity at this time. This applies to the currently running thread.
     */
    public void updateActiveTime()
    {
        // Find the information for this thread.
        ThreadInfo info = findThreadInfo(Thread.currentThread());

        // If the info is there update active time.
        if (info != null)
        {
            // Callers with no record are ignored silently. Only the calling thread's own record
            // can be touched here.
            info.updateActiveTime();
        }
    }

    /**
     * Gets the amount of time that this thread may be inactive before causing
     * any problem. This applies to the currently running thread.
     * 
     * @return The number of milliseconds until we may start to worry about our
     *         thread being inactive, or -1 if the thread is not registered.
     */
    public long getInactiveWorryMillis()
    {
        // The default when the thread is not registered is -1.
        long retval = -1;

        // Find the information for this thread.
        ThreadInfo info = findThreadInfo(Thread.currentThread());

        // If the info is there get its worry time.
        if (info != null)
        {
            retval = info.inactiveWorryMillis();
        }
        // -1 means the calling thread has no record, so check for it before using the value as a
        // duration.
        return retval;
    }

    /**
     * Sets the amount of time that this thread may be inactive before causing
     * any problem. This applies to the currently running thread.
     * 
     * @param inactiveMillis The number of milliseconds until we may start to
     *            worry about our thread being inactive.
     */
    public void setInactiveWorryMillis(long inactiveMillis)
    {
        // Find the information for this thread.
        ThreadInfo info = findThreadInfo(Thread.currentThread());

        // If this information is there, then update the value.
        if (info != null)
        {
            // Has no effect when the calling thread is not registered.
            info.setInactiveWorryMillis(inactiveMillis);
        }
    }

    /**
     * Means that the thread may be inactive for any length of time between the
     * last active time, and the next check.
     * 
     */
    public synchronized void resetInactiveWorryMillis()
    {
        // Find the information for this thread.
        ThreadInfo info = findThreadInfo(Thread.currentThread());

        // If this information is there, then update the value.
        if (info != null)
        {
            info.resetInactiveWorryMillis();
        }
    }

    /**
     * Get all of the dead non transient threads since the last time this method
     * was called. This is exactly like the name says, its used to resurrect
     * threads which may have died for some reason. The thread that calls this
     * method is registered as a one who wants to hear about dead threads. The
     * first time this method is called, it will return all the dead threads.
     * After that only new dead threads will be returned.
     * 
     * @return ThreadInfo[] The current array of new dead non transient threads
     *         for the current thread.
     */
    public ThreadInfo[] deadNonTransientThreadsSinceLastCheck()
    {
        // Initialize the return value.
        ThreadInfo[] retVal = null;

        // Get all of the dead threads since the last time this thread was
        // warned.
        ThreadInfo[] allDead = deadThreadsSinceLastCheck();

        // If we found any dead threads, check for non transient ones.
        if (allDead != null)
        {
            // This vector will contain only the non transient threads.
            Vector nonTrans = new Vector();

            // Iterate over the array of dead threads and just record the non
            // transient ones.
            for (int index = 0; index < allDead.length; index++)
            {
                // Is the current thread a non transient one?
                if (!allDead[index].isTransient())
                {
                    // Add it to the non transient vector.
                    nonTrans.add(allDead[index]);
                }
            }

            // Did we locate any non transient threads?
            if (nonTrans.size() > 0)
            {
                // Then return these.
                retVal = (ThreadInfo[]) nonTrans.toArray(new ThreadInfo[0]);
            }
        }
        // Null both when nothing died in the window and when every dead thread in it was
        // transient. An empty array is never returned.
        return retVal;
    }

    /**
     * Get all of the dead threads since the last time this method was called.
     * This is exactly like the name says, its used to resurrect threads which
     * may have died for some reason. The thread that calls this method is
     * registered as a one who wants to hear about dead threads. The first time
     * this method is called, it will return all the dead threads. After that
     * only new dead threads will be returned.
     * 
     * @return ThreadInfo[] The current array of new dead threads for the
     *         current thread.
     */
    public ThreadInfo[] deadThreadsSinceLastCheck()
    {
        // Force a thread info update here.
        updateThreadInfo();

        // This is the new check time, the end of the window.
        Date newCheckTime = new Date();

        // This is the last check time, the beginning of the time window.
        Date lastCheckTime = new Date(0); // Start at the beginning of time.

        // Determine if the current thread is registered,
        // to receive dead thread notices.
        ThreadCheckerObject checkObj = findThreadChecker(Thread.currentThread());

        // Are we registered?
        if (checkObj == null)
        {
            // Then register ourselves.
            checkObj = new ThreadCheckerObject(Thread.currentThread(),
                newCheckTime);

            // Each calling thread adds only its own checker, so no second checker for the same
            // thread can appear between the lookup above and this add.
            synchronized (this)
            {
                // getDeadThreads treats the window start as exclusive and the end as inclusive. A
                // thread that died exactly at one check time is reported in that call and not
                // again in the next, whose window starts at that same instant. On a thread's first
                // call the window starts at Date(0), so every earlier death is returned.
                myThreadCheckers.add(checkObj);
            }
        }
        else
        {
            // Otherwise start the window at our previous check.
            lastCheckTime = checkObj.checkTime();
        }

        // After a check has been performed update the last check time to
        // the current time.
        checkObj.setCheckTime(newCheckTime);

        // Send back the list of all threads that have died since the last time
        // this thread checked in.
        return getDeadThreads(lastCheckTime, newCheckTime);
    }

    /**
     * Find a ThreadChecker using the thread as a key.
     * 
     * @param threadIn The thread that would match the ThreadChecker's thread.
     */
    protected synchronized ThreadCheckerObject findThreadChecker(Thread threadIn)
    {
        // Initialize the return value.
        ThreadCheckerObject retVal = null;

        // Now, iterate over the checker list, looking
        // for the matching thread checker.
        for (Iterator iter = myThreadCheckers.iterator(); iter.hasNext();)
        {
            // Get the next thread checker.
            ThreadCheckerObject obj = (ThreadCheckerObject) iter.next();

            // Does the thread checker match the thread passed.
            if (obj.matchesThread(threadIn))
            {
                // Put the object in the return value.
                retVal = obj;

                // Break out of the loop.
                break;
            }
        }

        // Return the matching checker, or null if none was found.
        return retVal;
    }

    /**
     * Get all of the dead threads. This is exactly like the name says, its
     * used to resurrect threads which may have died for some reason.
     * 
     * @return ThreadInfo[] The current array of dead threads.
     */
    public ThreadInfo[] getAllDeadThreads()
    {
        // The window runs from just after Date(0) up to the largest Date, which takes in every
        // recorded death. Returns null, not an empty array, when nothing has died.
        return getDeadThreads(new Date(0), new Date(Long.MAX_VALUE));
    }

    /**
     * Get all of the dead threads that died after startTime and no later than
     * endTime. This is exactly like the name says, its used to
     * resurrect threads which may have died for some reason.
     * 
     * @param startTime The start of the window where we want dead threads. This
     *            time is assumed to have occurred before the endTime provided.
     * @param endTime The end of the window where we want dead threads. This
     *            time is assumed to have occurred after the startTime provided.
     * @return ThreadInfo[] The current array of dead threads.
     */
    public ThreadInfo[] getDeadThreads(Date startTime, Date endTime)
    {
        // Initialize the return value.
        ThreadInfo[] retVal = null;

        // The dead threads vector will hold the dead threads when they are
        // found.
        Vector deadThreads = new Vector();

        // We cannot iterate of the myActiveThreads List
        // unless we've synchronized the list.
        synchronized (this)
        {
            // Now, iterate over the thread list, collecting
            // the dead threads.
            for (Iterator iter = myActiveThreads.iterator(); iter.hasNext();)
            {
                // Get the next thread info.
                ThreadInfo nextThread = (ThreadInfo) iter.next();

                // If the thread is not alive go on.
                if (!nextThread.isAlive())
                {
                    // Get the time of death.
                    Date timeOfDeath = nextThread.timeOfDeath();

                    // If the death was between the start and end times.
                    if (timeOfDeath.getTime() > startTime.getTime()
                            && timeOfDeath.getTime() <= endTime.getTime())
                    {
                        // Then put it on the dead list.
                        deadThreads.add(nextThread);
                    }
                }
            }
        }

        // If there is one or more records in the records list
        // then return an array full of these records.
        if (deadThreads.size() > 0)
        {
            // Place the contents of the dead thread array
            // on the return value.
            retVal = (ThreadInfo[]) deadThreads.toArray(new ThreadInfo[0]);
        }

        // Return the array of dead threads here.
        return retVal;
    }

    /**
     * Returns an array of all of the threads that are marked inactive. These
     * threads are alive but have been inactive for longer than their
     * inactive worry time.
     * 
     * @return ThreadInfo[] The array of inactive threads.
     */
    public ThreadInfo[] inactiveThreads()
    {
        // Initialize the return value.
        ThreadInfo[] retVal = null;

        // Calculate the current time.
        Date currTime = new Date();

        // The inactive threads vector will hold the inactive threads when they
        // are
        // found.
        Vector inactiveThreads = new Vector();

        // We cannot iterate of the myActiveThreads List
        // unless we've synchronized the list.
        synchronized (this)
        {
            // Now, iterate over the thread list, creating
            // a temporary array of inactive threads.
            for (Iterator iter = myActiveThreads.iterator(); iter.hasNext();)
            {
                // Get the next thread info.
                ThreadInfo nextThread = (ThreadInfo) iter.next();

                // Get the time of inactivity.
                Date inactiveTime = new Date(currTime.getTime()
                        - nextThread.inactiveWorryMillis());

                // If the time of the last active time for this thread
                // is less than the inactive time bound then the thread
                // is marked inactive.
                if (nextThread.isAlive()
                        && nextThread.lastActiveTime().before(inactiveTime))
                {
                    // Then put it on the inactive list.
                    inactiveThreads.add(nextThread);
                }
            }
        }

        // If there is one or more records in the records list
        // then return an array full of these records.
        if (inactiveThreads.size() > 0)
        {
            // Place the contents of the inactive thread array
            // on the return value.
            retVal = (ThreadInfo[]) inactiveThreads.toArray(new ThreadInfo[0]);
        }

        // Return the array of inactive threads here.
        return retVal;
    }

    /**
     * Get an array containing all of the alive threads.
     * 
     * @return ThreadInfo[] An array of all of the alive threads on this system
     *         that are registered with this repository.
     */
    public synchronized ThreadInfo[] aliveThreads()
    {
        // Null rather than an empty array when no registered thread is alive, so callers must
        // check.
        ThreadInfo[] retVal = null;

        // Create a vector to hold the alive threads.
        Vector aliveThreads = new Vector();

        // Now, iterate over the thread list, collecting
        // the alive threads.
        for (Iterator iter = myActiveThreads.iterator(); iter.hasNext();)
        {
            // Get the next thread info.
            ThreadInfo nextThread = (ThreadInfo) iter.next();

            // If the thread is alive than put it in the return value.
            if (nextThread.isAlive())
            {
                // Then put it on the alive list.
                aliveThreads.add(nextThread);
            }
        }

        // If there is one or more records in the records list
        // then return an array full of these records.
        if (aliveThreads.size() > 0)
        {
            // Place the contents of the alive thread array
            // on the return value.
            retVal = (ThreadInfo[]) aliveThreads.toArray(new ThreadInfo[0]);
        }

        // Dead records stay registered until unregistered. They are left out here but still appear
        // in allThreadInfoRecords.
        return retVal;
    }

    /**
     * Gets all of the thread info Objects in an array.
     * 
     * @return ThreadInfo[] An array containing all of the thread information
     *         contained in this repository.
     */
    public synchronized ThreadInfo[] allThreadInfoRecords()
    {
        // Includes dead and inactive records alike, and is null when the repository is empty.
        // toArray gives a new array, so later registrations do not change it, but its ThreadInfo
        // objects are the live records.
        ThreadInfo[] retVal = null;

        // If we have records
        if (myActiveThreads.size() > 0)
        {
            // Return them.
            retVal = (ThreadInfo[]) myActiveThreads.toArray(new ThreadInfo[0]);
        }

        // Return the results.
        return retVal;
    }

    /**
     * This method iterates over the whole repository and forces each record
     * to check whether its thread is alive. If there is a panel, it is
     * refreshed and its status is set from the dead and inactive records.
     */
    public synchronized void updateThreadInfo()
    {
        // Iterate over all of the threads and determine if the thread is dead
        // or inactive. Doing this forces the logic to be run.
        for (Iterator iter = myActiveThreads.iterator(); iter.hasNext();)
        {
            // Get the next thread.
            ThreadInfo nextThread = (ThreadInfo) iter.next();

            // Force a check to see if the current thread is alive.
            nextThread.isAlive();
        }

        // If there's a panel, refresh it.
        if (myPanel != null)
        {
            // The refresh runs even without a parent. The status below is set only once a parent
            // is attached.
            myPanel.refreshDisplay();
            if (myUiParent != null)
            {
                // inactiveThreads and getAllDeadThreads take this object's monitor again. Java
                // monitors are reentrant, so calling them while already holding it does not block.
                // A thread counts as inactive when it is alive and its last active time is earlier
                // than now minus its worry time. With a worry time of 30,000 ms at time 100,000
                // ms, a last activity at 60,000 ms is inactive and one at 75,000 ms is not.
                if (inactiveThreads() == null && getAllDeadThreads() == null)
                {
                    // Empty text with INFO_STATUS replaces any earlier warning or error message.
                    myPanel.setStatus(UiComponentIntf.INFO_STATUS, "");
                }
                else if (getAllDeadThreads() != null)
                {
                    // Dead threads take precedence: when there are both dead and inactive threads,
                    // only the error status is shown.
                    myPanel.setStatus(UiComponentIntf.ERROR_STATUS,
                        "One or more Threads have died.");
                }
                else
                // inactiveThreads() != null
                {
                    myPanel.setStatus(UiComponentIntf.WARNING_STATUS,
                        "One or more Threads are not reporting activity.");
                }
            }
        }
    }

    /**
     * setParentUiContainer The ui repository isn't a standalone ui component,
     * it gets its ui parent information from the object that makes use of the
     * data.
     * 
     * @param uiParentContainer Component parent.
     * @param parentAssignedId ID assigned to this panel by the parent.
     */
    public void setParentUiContainer(final ParentUiContainerIntf uiParentContainer,
        Object parentAssignedId)
    {
        // Save the parent for later use...
        myUiParent = uiParentContainer;
        myParentAssignedId = parentAssignedId;

        // Create the panel and add it as a UI component...
        if (myPanel == null)
        {
            // The panel is created only once. A later call with another parent replaces the fields
            // above but leaves the panel attached to the first parent.
            myPanel = new ThreadInfoRepPanel(this);
            myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId,
                this);
        }
    }

    /**
     * getComponentName This method returns the component's name.
     * 
     * @return See java docs.
     */
    public String getComponentName()
    {
        return "Thread info";
    }

    /**
     * getComponentDescription same as above.
     * 
     * @return See java docs.
     */
    public String getComponentDescription()
    {
        return "Info on application threads";
    }

    // This is the repository instance.
    protected static ThreadInfoRepository theRepository = null;

    // This is the list of all active threads.
    protected LinkedList myActiveThreads = null;

    // This is the list of thread checkers.
    protected LinkedList myThreadCheckers = null;

    // This is our parent so we know who to notify of ui state...
    protected ParentUiContainerIntf myUiParent = null;

    // This is what our parent assigned id is...
    protected Object myParentAssignedId = null;

    // This is the panel associated with this ui component.
    protected ThreadInfoRepPanel myPanel = null;
}
