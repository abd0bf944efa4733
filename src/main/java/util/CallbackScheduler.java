package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.TreeMap;

/**
* CallbackScheduler executes scheduled callbacks.  The schedule consists
* of an initial callback time (Calendar) and an interval (seconds) between subsequent
* callbacks.
*
* The CallbackScheduler thread can be shutdown by calling shutdown().
* The scheduler provides a callback of all tasks 'runAtShutdown' before it
* shuts itself down.
*
* The scheduler handles multiple scheduled tasks by maintaining them in a TreeMap
* ordered by runtime.  The task whose runtime is closest to the current time is at the top.
* Each task runtime is unique in the list.
*
* If a task's doScheduledWork() callback runs in the scheduler thread past one or more
* intervals, the missed intervals are skipped and the task is rescheduled for the first
* interval after the work has completed.
*/

public class CallbackScheduler extends Thread
{
   public static final int MIN_INTERVAL = 1;
   public static final int HOURLY_INTERVAL = 60*60;
   public static final int DAILY_INTERVAL = 24*HOURLY_INTERVAL;
   public static final int WEEKLY_INTERVAL = 7*DAILY_INTERVAL;

   /**
    * 3600 * 1000 and 86400 * 1000 both fit in an int before widening. The yearly value is 365 *
    * 86,400,000 = 31,536,000,000 ms, so it needs long arithmetic.
    */
   public static final long HOURLY_INTERVAL_MS = HOURLY_INTERVAL * 1000;
   public static final long DAILY_INTERVAL_MS = DAILY_INTERVAL * 1000;
   public static final long YEARLY_INTERVAL_MS = 365 * DAILY_INTERVAL_MS;

   /**
   * Default Constructor
   */
   public CallbackScheduler()
   {
      this( null );
   }

   /**
   * Constructor
   * @param debugger Debugger for internal debugging.
   */
   public CallbackScheduler( Debugger debugger )
   {
      super();
      myDoShutdown = false;
      myDebugger = debugger;
      myTaskMap = new TreeMap();
   }

   /**
   * Schedule a job for callback at a 24 hour interval starting at the next local midnight.
   * @param handler  Calling ScheduledCallbackHandler object.
   * @param taskName Name of task. Used for callback identification.
   * @param runOnceOnStartup Flag indicating whether to run once immediately on start up.
   * @param runAtShutdown Flag indicating whether to run the task during shutdown processing.
   * @return ScheduledTask Oject to be used in the resetCallback() call. Null is returned if the task cannot be scheduled.
   */
   public java.lang.Object scheduleCallback( ScheduledCallbackHandler handler, String taskName, boolean runOnceOnStartup, boolean runAtShutdown )
   {
      return scheduleCallback( handler, taskName, null, DAILY_INTERVAL, runOnceOnStartup, runAtShutdown, false );
   }

   /**
   * Schedule a job for callback.
   * @param handler  Calling ScheduledCallbackHandler object.
   * @param taskName Name of task. Used for callback identification.
   * @param initialTime Initial time of the callback; if it has already passed, the first callback is at the next interval after the current time. Null means the next local midnight.
   * @param intervalSeconds Interval in seconds between subsequent callbacks.
   * @param runOnceOnStartup Flag indicating whether to run once immediately on start up; ie. do NOT wait for initialTime before running the first time.
   * @param runAtShutdown Flag indicating whether to run the task during shutdown processing.
   * @param doWorkWithSeparateThread Flag indicating whether to run the task in the scheduler's thread or a separate callback thread.
   * @return ScheduledTask Oject to be used in the resetCallback() call. Null is returned if the task cannot be scheduled.
   */
   public java.lang.Object scheduleCallback( ScheduledCallbackHandler handler, String taskName, Calendar initialTime, int intervalSeconds, boolean runOnceOnStartup, boolean runAtShutdown, boolean doWorkWithSeparateThread )
   {
      if ( handler == null )
      {
         AppLog.instance().warnMsg( null, getClass(), "scheduleCallback()",
               "Got a null callback handler.  Not scheduling the task and returning a null task." );
         return null;
      }

      ScheduledTask task = new ScheduledTask(
            handler, taskName, initialTime,
            intervalSeconds, runAtShutdown, doWorkWithSeparateThread );
      return scheduleTask( task, runOnceOnStartup );
   }

   /**
   * Schedule the task.
   * @param task Task to schedule.
   * @param runOnceOnStartup Flag indicating whether to run the task immediately.
   * @return Object returned as a handle for the task, or null if the task is not rescheduled. Reset of next run times based on this handle.
   */
   private Object scheduleTask( ScheduledTask task, boolean runOnceOnStartup )
   {
      Object retval = null;

      synchronized( this )
      {
         // Reschedule the job unless it has no more runs to do.
         if( task.reset( runOnceOnStartup ) )
         { 
            // Task map keys are runtimes, so two tasks due at the same millisecond would overwrite
            // each other. The later one is pushed forward 1 ms at a time until its key is free.
            while ( myTaskMap.containsKey( task.runtimeKey() ) )
            {
               if ( debugging( 9 ) )
               {
                  debug( 9, getClass(), "scheduleTask()", 
                        "Found task with same runtime. Incrementing runtime of task: "+task );
               }
               // Make sure the object is unique.
               task.incrementRuntime();
            }
   
            if ( debugging( 9 ) )
            {
               debug( 9, getClass(), "scheduleTask()", 
                     "Scheduling task: "+task );
            }
            myTaskMap.put( task.runtimeKey(), task );
            retval = task;
            // Wakes the run() loop from wait() so it re-reads firstKey(), since the new task may
            // be due sooner than the one it is sleeping on.
            notify();
         }
         else
         {
            if ( debugging( 9 ) )
            {
               debug( 9, getClass(), "scheduleTask()", 
                     "Done with task, not rescheduling : "+task );
            }
         }
      }
      return retval;
   }

   /**
   *  Run the thread.
   */
   public void run()
   {
      ScheduledTask task; 
      // The whole pass runs under the scheduler's monitor. wait() releases it, but while a task
      // runs in this thread, scheduleCallback() and resetCallback() callers block.
      while( !myDoShutdown )
      {
         synchronized( this )
         {
            // Loop until shutdown.
            GregorianCalendar nowCal = new GregorianCalendar();
            long now = nowCal.getTime().getTime();
            Object key = null;

            // Get the next runtime task from the sorted TreeMap.
            try
            {
               key = myTaskMap.firstKey();
            }
            catch ( NoSuchElementException nse )
            {
               // Do nothing.  Just let the null key be handled below.
            }

            if ( key == null )
            { // Nothing to do. Wait until the next task has been scheduled or shutdown is requested.
               try
               {
                  wait();
               }
               catch( InterruptedException ie )
               {
                  // Go back and check for more work.
               }
            }
            else
            {
               // Get the next task to be run.
               task = (ScheduledTask)myTaskMap.get( key );
               if ( task == null )
               {
                  // Nobody is scheduled to run.  Go back and check for more work.
                  continue;
               }

               long sleepMillis = task.getSleepMillis( now );

               if ( debugging( 9 ) )
               {
                  debug( 9, getClass(), "run()", "Sleeping for "+sleepMillis+"ms."+
                     "  We'll wakeup at "+timeStr( now + sleepMillis )+
                     " to call the doScheduledWork() of task: "+task );
               }

               if ( sleepMillis > 0 )
               {
                  // Off for another {millis} seconds. We'll be back to see if anybody else has been scheduled
                  // or the time has changed appropriately.  We may be awakened asynchronously by new tasks!
                  try
                  {
                     // May return early on a notify() from a new task or from shutdown(), so
                     // readiness is checked again below.
                     wait( sleepMillis );
                  }
                  catch( Exception nse ){}
               }

               // Woken early, or the task was re-keyed meanwhile. Start over, because firstKey() may now be a different, earlier task.
               if( !key.equals( task.runtimeKey() ) || !task.isReadyToRun() )
               {
                   if ( debugging( 9 ) )
                      debug( 9, getClass(), "run()", "Task not ready." );
                   continue;
               }

               // We've now passed the interval, so do the work.
               task.doWork();

               // Removal happens after doWork(), keyed by the old runtime. scheduleTask() then
               // re-inserts the task under its new runtime, or drops it.
               try
               {
                  // Remove the task from the tree.  We don't want it to run again without rescheduling it anyway.   Rescheduling below will add it back into the task map.
                  myTaskMap.remove( key );
               }
               catch ( Exception e )
               {
                  AppLog.instance().warnMsg( null, getClass(), "run()", 
                     "Attempted to remove a task not found in scheduler: "+task+" - "+e );
               }

               // Reschedule the task for the subsequent run.
               scheduleTask( task, false );
            }
         }
      }

      // Runs after the loop ends, so shutdown tasks run in this thread.
      doShutdownCallbacks();
      myDone = true;
   }

   /**
   * Run the shutdown callbacks.  This is done synchronously in this thread before the thread exits.
   */ 
   private void doShutdownCallbacks()
   {
      synchronized( this )
      {
         // Don't let anybody else get a task map while we're doing shutdowns. 
         if ( myTaskMap.size() > 0 )
         {
            Iterator iter = myTaskMap.values().iterator();
            while( iter.hasNext() )
            {
               ScheduledTask task = (ScheduledTask)iter.next();
               if ( task.runAtShutdown() )
               {
                  // Always runs in this thread, even for tasks set to use a separate thread.
                  task.doWorkInThisThread();
               }
            }
         }
      }
   }

   /**
   * ScheduledTask class is an object stored in the taskMap for tracking task run times.
   */
   class ScheduledTask
   {
      /**
      * Constructor
      * @param handler Handler to which to deliver the work callback.
      * @param taskName Name of the task.
      * @param initialTime Initial runtime.
      * @param intervalSec Interval in seconds at which to repeat the callback.
      * @param runAtShutdown Whether to run the task during shutdown processing.
      * @param doWorkInSeparateThread Whether to run the work in a separate thread.
      */
      ScheduledTask(
         ScheduledCallbackHandler handler, String taskName,
         Calendar initialTime, int intervalSec,
         boolean runAtShutdown, boolean doWorkInSeparateThread )
      {
         myTaskName = taskName;
         myHandler = handler;
         myRunAtShutdown = runAtShutdown;
         myDoWorkInSeparateThread = doWorkInSeparateThread;

         init( initialTime, intervalSec );
      }

      /**
      * Initialize the scheduled callback.
      * @param initialTime Initial runtime.
      * @param intervalSec Interval at which to repeat the callback.
      */
      void init( Calendar initialTime, int intervalSec )
      {
         if ( initialTime == null )
         {
            myTimezone = TimeZone.getDefault();
         }
         else myTimezone = initialTime.getTimeZone();

         setInitialMillis( initialTime );
         setIntervalMillis( intervalSec );
      }

      /**
      * Do the work in this thread or in a separate thread, as configured.
      */
      void doWork()
      {
         if ( myDoWorkInSeparateThread )
            doWorkInSeparateThread();
         else
            doWorkInThisThread();
      }

      /**
      * Trigger the work the scheduled task is supposed to do.
      */
      void doWorkInSeparateThread()
      {
         // The handler runs concurrently. The run count and last runtime mark the start of the
         // work, so the scheduler can reschedule at once.
         CallbackThread sct = new CallbackThread( myHandler, this );
         sct.start();
         // Adjust values of task
         myTimesRun++;
         myLastRuntime = System.currentTimeMillis();
      }

      /**
      * Trigger the work the scheduled task is supposed to do.
      */
      void doWorkInThisThread()
      {
         // Do the scheduled work now.
         try
         {
            myHandler.doScheduledWork( this );
         }
         catch ( RuntimeException e )
         {
            AppLog.instance().warnMsg( null, getClass(), "doWorkInThisThread()",
               "doScheduledWork() failed for task: "+myTaskName+" - "+e );
         }
         
         if ( debugging( 9 ) )
            debug( 9, getClass(), "run()", "Completed doScheduledWork() of task: "+this );
         // Adjust values of task
         myTimesRun++;
         myLastRuntime = System.currentTimeMillis();
      }

      /*
      * Return true if the task should be run at system shutdown.
      * @return true if the task should be run at system shutdown.
      */
      boolean runAtShutdown()
      {
         return myRunAtShutdown;
      }

      /*
      * Return true if its time to run the task.
      */
      boolean isReadyToRun()
      {
         return myRuntime <= System.currentTimeMillis();
      }

      /**
      * Reset the task initial run date and interval between runs.
      * @param initialTime Initial runtime.
      * @param intervalSec Interval at which to repeat the callback.
      * @param runNow True if should reset the interval lapsed time so that the task can be run when it is reprocessed.
      */
      boolean reset( Calendar initialTime, int intervalSec, boolean runNow )
      {
         setInitialMillis( initialTime );
         setIntervalMillis( intervalSec );
         return setRuntime( runNow );
      }

      /**
      * Reset the interval between runs.
      * @param intervalSec Interval at which to repeat the callback.
      * @param runNow True if should reset the interval lapsed time so that the task can be run when it is reprocessed.
      */
      boolean reset( int intervalSec, boolean runNow )
      {
         setIntervalMillis( intervalSec );
         return setRuntime( runNow );
      }

      /**
      * Reset the task settings.
      * @param runNow True if should reset the interval lapsed time so that the task can be run when it is reprocessed.
      */
      boolean reset( boolean runNow )
      {
         return setRuntime( runNow );
      }

      /**
      * Return true if the initialTime and intervalSec values differ from the current settings.
      * param initialTime
      * param intervalSec
      */
      boolean hasNewSettings( Calendar initialTime, int intervalSec )
      {
         // A null initialTime always counts as a change.
         long millis = intervalSec * 1000L;
         if ( myIntervalMillis != millis ||
            initialTime == null || 
            myInitialMillis != initialTime.getTime().getTime() )
            return true;
            
         return false;
      }

      /**
      * Set the initial time of the scheduled callback.
      * param initialTimeCal Initial runtime.
      */
      private void setInitialMillis( Calendar initialTimeCal )
      {
         // Null means the next local midnight. For example, a call at 15:30 gives 00:00:00.000 of
         // the following day.
         if ( initialTimeCal == null )
         {
            initialTimeCal = new GregorianCalendar();
            initialTimeCal.add( Calendar.DATE, 1 );

            initialTimeCal.set( Calendar.HOUR_OF_DAY, 0 ); // local time.
            initialTimeCal.set( Calendar.MINUTE, 0 );
            initialTimeCal.set( Calendar.SECOND, 0 );
            initialTimeCal.set( Calendar.MILLISECOND, 0 );
         
            myInitialMillis = initialTimeCal.getTime().getTime();
         }
         else myInitialMillis = initialTimeCal.getTime().getTime();
      }

      /**
      * Set the run time of the scheduled callback.
      * param runNow True if should reset the interval lapsed time so that the task can be run when it is reprocessed.
      * @return true if the runtime is set.
      */
      private boolean setRuntime( boolean runNow )
      {
         long numIntervals = 0;
         long now = System.currentTimeMillis();
         long runtime = 0;
         // A runtime of 0 sorts first in the task map and is already past, so the task runs on the
         // next pass.
         if ( runNow )
         {
            runtime = 0;
         }
         else if ( myIntervalMillis == 0 && myTimesRun > 0 )
         {
            // If it's an interval of 0, then it can only run once, and that has happened.
            return false;
         }
         else if ( myIntervalMillis > 0 && now >= myInitialMillis )
         {
            // Jumps straight to the last interval boundary before now. Example: with a daily
            // interval and now 2.5 days after the initial time, numIntervals = 2, and the loop
            // below moves the runtime to initial + 3 days.
            numIntervals = (now - myInitialMillis) / myIntervalMillis;

            runtime = myInitialMillis + (numIntervals * myIntervalMillis);

            // Is it in the past
            while ( runtime <= now )
            {
               runtime += myIntervalMillis;
            }

            // Adjust for daylight savings time, which is an hour.
            if ( myIntervalMillis >= (2 * HOURLY_INTERVAL_MS) )
            {
               // If the initial time is in standard time and the runtime is in daylight time, the
               // delta is 0 - 3,600,000 = -1 h. A midnight job then still runs at local midnight.
               runtime += getDSTDelta( myInitialMillis, runtime );

               // See if the spring forward put us into the past
               if ( runtime <= now )
               {
                  // Yes, get the first runtime in the future.
                  while ( runtime <= now )
                  {
                     runtime += myIntervalMillis;
                  }

                  // Now we need to adjust for a fall back.
                  runtime += getDSTDelta( now, runtime );
               }
            }

            // At this point we have a time in the future.  The problem is we fall back sometimes.
            // We don't want to run the job twice.
            long oneThirdInterval = myIntervalMillis / 3;
            // Keeps each run at least a third of an interval after the last one. For a daily task
            // that is 8 hours, so an hour's fall-back cannot make it run twice.
            while ( runtime < myLastRuntime ||
                    ( runtime - myLastRuntime ) < oneThirdInterval )
            {
               AppLog.instance().errorMsg( null, getClass(), "setRuntime()", 
                  "DEBUG: Got a bad new runtime: "+runtime+
                  " Previous runtime: "+myLastRuntime+
                  " Adding "+myIntervalMillis+" to the runtime." );

               runtime += myIntervalMillis;
            }
         }
         else runtime = myInitialMillis;

         // Else it's at a new interval, or new daily run, or hasn't run yet.
         myRuntime = runtime;
         return true;
      }

      /** Method used to account for DST change.
      */
      private long getDSTDelta( long firstMillis, long nextMillis )
      {
         // Offsets are read in the task's own time zone: the zone of initialTime, or the default
         // zone when it was null.
         Calendar firstCal = new GregorianCalendar( myTimezone );
         Calendar nextCal = new GregorianCalendar( myTimezone );
         firstCal.setTimeInMillis( firstMillis );
         nextCal.setTimeInMillis( nextMillis );

         int firstOffset = firstCal.get(Calendar.DST_OFFSET);
         int nextOffset = nextCal.get(Calendar.DST_OFFSET);

         // The result is positive when moving out of DST and negative when moving into it.
         return (long)firstOffset - nextOffset;
      }

      /**
      * Set the interval in milliseconds to which to set the next run time.
      * @param intervalSec New run interval in seconds.
      */
      private void setIntervalMillis( int intervalSec )
      {
         // Clamping is only applied when the value changes. An interval of 0 is kept, which makes
         // the task run once. A negative interval becomes 1000 ms, and anything over 365 days is
         // cut to YEARLY_INTERVAL_MS.
         long millis = intervalSec * 1000L;
         if ( millis != myIntervalMillis )
         {
            if ( millis < 0 ) millis = 1000;

            if ( millis > YEARLY_INTERVAL_MS )
               millis = YEARLY_INTERVAL_MS;
         }
         myIntervalMillis = millis;
      }

      /**
      * Return the number of milliseconds this scheduled callback should be asleep.
      * @param now Current time in milliseconds.
      * @return milliseconds until the next scheduled runtime.
      */
      long getSleepMillis( long now )
      {
         // Zero or negative when the runtime has already passed.
         return myRuntime - now;
      }

      /**
      * Return the runtime to be used to key this object in a TreeMap.
      * @return Long object containing the runtime.
      */
      Long runtimeKey()
      {
         return new Long( myRuntime );
      }

      /**
      * Increment the next runtime by 1 millisecond.  This is used when a task
      * table entry needs to be unique.
      */
      void incrementRuntime()
      {
         // Only called by scheduleTask() while it holds the scheduler's monitor and before the
         // task is put in the map, so the key stays in step with the map.
         myRuntime++;
      }

      /**
      * Return the initial time that this scheduled task was expected to run.
      * @return initial runtime.
      */
      long initialMillis()
      {
         return myInitialMillis;
      }

      /**
      * Return the number of milliseconds used to reset the next scheduled runtime.
      * @return runtime reset interval.
      */
      long intervalMillis()
      {
         return myIntervalMillis;
      }

      /**
      * Return a descriptive string.
      * @return descriptive string
      */
      public String toString()
      {
         // The second time zone is shown only when the task's zone differs from the default zone.
         if ( myTimezone.equals( TimeZone.getDefault()) )
            return
               "\n\t######### Task="+myTaskName+" #########"+
               "\n\tCurrentTime     :"+timeStr( System.currentTimeMillis() ) +
               "\n\tRunTime         :"+timeStr( myRuntime ) +
               "\n\tInitialRuntime  :"+timeStr( myInitialMillis) +
               "\n\tIntervalSeconds :"+(myIntervalMillis/1000)+
               "\n\tNumTimesRun     :"+myTimesRun;
         else        
            return
               "\n\t######### Task="+myTaskName+" #########"+
               "\n\tCurrentTime     :"+timeStr( System.currentTimeMillis() ) +
                                " = "+timeStr( System.currentTimeMillis(), myTimezone ) +
               "\n\tRunTime         :"+timeStr( myRuntime ) +
                                " = "+timeStr( myRuntime, myTimezone ) +
               "\n\tInitialRuntime  :"+timeStr( myInitialMillis) +
                                " = "+timeStr( myInitialMillis, myTimezone ) +
               "\n\tIntervalSeconds :"+(myIntervalMillis/1000)+
               "\n\tNumTimesRun     :"+myTimesRun;
      }

      /** Name of the task. */
      String myTaskName = null;

      /** Initial time the task was started. */
      long myInitialMillis = 0;

      /** How often the task should be run, can change on the fly. */
      long myIntervalMillis = 0;

      /** The actual run time for the task relative to 1970. */
      long myRuntime = 0;

      /** Last time the task was done, so the scheduler didn't get confused. */
      long myLastRuntime = 0;

      /** Indicates whether to run the task during system shutdown. */
      boolean myRunAtShutdown = false;

      /** Indicates whether to run the work in the scheduler thread or another thread. */
      boolean myDoWorkInSeparateThread = false;

      /** Handler to which to deliver the work callback. */
      ScheduledCallbackHandler myHandler = null;

      /** How many times the callback has been fired. */
      long myTimesRun = 0;
      TimeZone myTimezone = null;
   }

   /**
   * CallbackThread class executes the the work in a separate thread - asynchronously.
   */
   class CallbackThread extends Thread
   {
      /**
      * Constructor
      * @param handler Callback handler.
      * @param task Scheduled task object.
      */
      public CallbackThread( ScheduledCallbackHandler handler, ScheduledTask task )
      {
         super();
         myHandler = handler;
         myTask = task;

      }

      /**
      * Issue the callback from this thread.
      */
      public void run()
      {
         // Do the scheduled work now.
         myHandler.doScheduledWork( myTask );
         
         if ( debugging( 9 ) )
            debug( 9, getClass(), "run()", "Completed doScheduledWork() of task: "+myTask );

      }

      /**
      * Task object being fired from this callback thread.
      */
      ScheduledTask myTask = null;

      /** Handler to execute the callback on. */
      ScheduledCallbackHandler myHandler = null;
   }

   /**
   * Reset the schedule of a task.
   * @param inTask The task object returned from the scheduleCallback() call.
   * @param initialTime New initial runtime.
   * @param intervalSec New interval in seconds.
   * @param runNow True to run the task immediately.
   * @return true if the task was rescheduled.
   */
   public boolean resetCallback( Object inTask, Calendar initialTime, int intervalSec, boolean runNow )
   {
      boolean retval = false;

      ScheduledTask task = null;
      Object key = null;

      synchronized( this )
      {
         // Don't let anybody else get a task map while we're mucking around.
         Iterator iter = myTaskMap.entrySet().iterator();
         while( iter.hasNext() )
         {
            Map.Entry entry = (Map.Entry)iter.next();

            if ( entry != null && entry.getValue() != null )
            if ( inTask.equals( entry.getValue() ) )
            {
               key = entry.getKey();
               break;
            }
         }

         if ( key == null )
         {
            // can't find it.
            return retval;
         }

         try
         {
            task = (ScheduledTask)myTaskMap.get( key );
            if ( task != null ) 
            {
               // Unchanged settings without runNow leave the task in place, and the method returns
               // false.
               if ( runNow || task.hasNewSettings( initialTime, intervalSec ) )
                  task = (ScheduledTask)myTaskMap.remove( key );
               else task = null;
            }
         }
         catch ( Exception e )
         {
            // just going to overwrite it.
         }

         if ( task != null )
         {
            task.init( initialTime, intervalSec );
            // If scheduleTask() declines, for example for a 0 interval that has already run, the
            // task stays out of the map and the method returns false.
            retval = scheduleTask( task, runNow ) != null;
         }

         return retval;
      }
   }

   /**
   * Format the time as a printable string.
   *
   * @param millis Milliseconds.
   * @return String representation of the time.
   */
   public static String timeStr( long millis )
   {
      return timeStr( millis, null );
   }

   /**
   * Format the time as a printable string.
   *
   * @param millis Milliseconds.
   * @param tzone Time zone to format in, or null for the default.
   * @return String representation of the time.
   */
   public static String timeStr( long millis, TimeZone tzone )
   {
      Date date = new Date( millis );
      // A new formatter on every call, since SimpleDateFormat instances are not thread-safe and
      // this method is static.
      SimpleDateFormat formatter = new SimpleDateFormat( "HH:mm:ss_yyyy/MM/dd_z" );
      if ( tzone != null )
         formatter.setTimeZone( tzone );
      return formatter.format(date);
   }

   /**
   * Return true if debugging.
   */
   private boolean debugging( int dbgLevel )
   {
      if ( myDebugger != null )
         return myDebugger.debugging( dbgLevel );
      return false;
   }

   /**
   * Print debug messages.
   *
   * @param dbgClass Debugging class.
   * @param method Debugging method
   * @param msg Debugging message.
   */
   private void debug( int dbgLevel, Class dbgClass, String method, String msg )
   {
      if ( myDebugger != null )
         myDebugger.debug( dbgLevel, dbgClass, method, msg );
   }

   /**
   * Request shutdown and wait up to 20 seconds for the scheduler thread to finish.
   */
   public void shutdown()
   {
      // The notify() wakes the run loop so it can see the flag. This method then polls once a
      // second and returns after at most 20 seconds, even if the shutdown callbacks are still
      // running.
      myDoShutdown = true;
      int waitSeconds;
      synchronized( this )
      {
         notify();

         waitSeconds = 20;
      }

      while ( !myDone && waitSeconds > 0 )
      {
         waitSeconds--;
         try
         {
            java.lang.Thread.sleep( 1000 );
         }
         catch ( java.lang.Exception e )
         {
            ;
         }
      }
   }

   private Debugger myDebugger = null;

   private boolean myNewInterval = false;

   private boolean myDoShutdown = false;
   private volatile boolean myDone = false;

   private int myHourOfDay = 0;
   private java.util.TreeMap myTaskMap = null;
}
