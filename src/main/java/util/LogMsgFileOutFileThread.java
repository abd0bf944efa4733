package util;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/*
*  A thread that handles creating new log files and deleting old log files.  These operations
*  are performed on a daily basis.
*
*/
class LogMsgFileOutFileThread extends Thread {
  LogMsgFileOutFileThread(LogMsgFileOutput outputer) {
    super();
    //
    myMsgOutputer = outputer;
  }


  /*
  *  Main execution method for the thread.
  *
  */
  public void run() {
    // Saved for the thread registration below.
    myThread = Thread.currentThread();
    // 25 hours: the thread is only expected to be active once a day.
    long threadCheckFrequencyMilli = 90000000L;
    ThreadInfoRepository.instance().registerThread(myThread, LOG_MSG_FILE_OUT_INTERNAL_THREAD_NAME,
                                                   threadCheckFrequencyMilli, false);
    //
    while ( !myDoShutdown ) {
      // Marks the thread active once per cycle, which is at most about a day, inside the 25-hour
      // check window.
      ThreadInfoRepository.instance().updateActiveTime();
      Date currTime = new Date();
      // Runs on the first pass too. initialize() has already opened the current date's file, so
      // that pass finds it open and goes on to delete old files.
      createNewLogFile(currTime);

      // Wake at 00:00:01 local time tomorrow, so the next loop's date falls on the new day. For
      // example, at 23:59:59.500 the sleep is 1500 ms.
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.add(Calendar.DATE, 1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 1);
      calendar.set(Calendar.MILLISECOND, 0);
      Date wakeupTime = calendar.getTime();
      //
      long sleepMillis = wakeupTime.getTime() - currTime.getTime();
      try {
        AppLog.instance().debugMsg(null, this.getClass(), "run()",
                                   "Thread going to sleep.  Current time = " +
                                   currTime + ", wakeup " +
                                   "time = " + wakeupTime + ", sleep " +
                                   "millis = " + sleepMillis);
        //
        if ( sleepMillis<0 ) {
          // Thread.sleep throws IllegalArgumentException for a negative value, which would end
          // run() uncaught, so the value is clamped to 0.
          AppLog.instance().errorMsg(null, this.getClass(), "run()",
                                     "Thread sleep time is unusable.  Calculated sleep " +
                                     "milliseconds = " + sleepMillis + ".  Setting the " +
                                     "sleep value to 0 milliseconds.");
          //
          sleepMillis = 0;
        } // end if
        //
        Thread.sleep(sleepMillis);
      } catch (InterruptedException e) {
        // just continue
      } // end catch
    } // end while
    //
    ThreadInfoRepository.instance().unregisterThread(Thread.currentThread());
  } // end run()


  /*
  *  Creates a new log file and deletes old log file.
  *
  */
  void createNewLogFile(Date date) {
    AppLog.instance().debugMsg(null, this.getClass(), "createNewLogFile()",
                               "Creating new log file for " + date);
    String filePath = myMsgOutputer.getFilePath(date);
    try {
      myMsgOutputer.setLogFile(filePath, true);
    } catch (IOException ioe) {
      // A failure to open the new file is only logged, and old-file cleanup still runs.
      AppLog.instance().errorMsg(null, this.getClass(), "createNewLogFile()",
                                 "Creation of the new log file hit a problem.  " +
                                 "Exception = " + ioe);
    } // end catch IOException
    AppLog.instance().debugMsg(null, this.getClass(), "createNewLogFile()",
                               "New log file creation complete.  Moving on to delete " +
                               "old log files.");
    //
    // Delete log files older than the configured number of days to keep.
    //
    GregorianCalendar expireDate = new GregorianCalendar();
    expireDate.setTime(date);
    System.out.println("Setting log file expiration days: " + myMsgOutputer.daysToKeepOldFiles());
    // Cutoff is daysToKeepOldFiles days before the given time. With 7, a file last modified 8 days
    // ago is removed.
    expireDate.add(GregorianCalendar.DAY_OF_MONTH, -myMsgOutputer.daysToKeepOldFiles());
    long expireTime = expireDate.getTime().getTime();
    //
    File logFileDir = new File(myMsgOutputer.logFileDirectory());
    if ( logFileDir!=null ) {
      File[] files = logFileDir.listFiles();
      if (files!=null) {
        for ( int index=0; index<files.length; index++ ) {
          // Matching is by prefix only. A failed delete is not reported, and the file is tried
          // again on the next daily pass.
          if ( files[index].getName().startsWith(myMsgOutputer.fileNamePrefix())  &&
               files[index].lastModified()<expireTime ) {
            files[index].delete();
          } // end if
        } // end for loop
      } else {
        AppLog.instance().warnMsg(null, this.getClass(), "createNewLogFile()",
                                  "A listing of the log file directory \"" +
                                  logFileDir.getPath() + "\" returned " +
                                  "null.  Does the directory exist?");
      } // end else
    } else {
      AppLog.instance().warnMsg(null, this.getClass(), "createNewLogFile()",
                                "The log file directory is unknown.  Clean-up of old " +
                                "log files won't occur.");
    } // end else
    //
    AppLog.instance().debugMsg(null, this.getClass(), "createNewLogFile()",
                               "End.");
  } // end createNewLogFile()


  /*
  *  Interrupts the thread so that it shuts down before going back to sleep.
  *
  */
  void shutdown() {
    myDoShutdown = true;
    interrupt();
  } // end shutdown()


  private static final int OLD_FILE_EXPIRATION_DAYS = 30;
  private static final String LOGFILE_SUFFIX = ".log";


  //
  // Thread variables.
  //
  private final static String LOG_MSG_FILE_OUT_INTERNAL_THREAD_NAME = "LogMsgFileOutput";
  private Thread myThread = null;
  private boolean myDoShutdown = false;
  private LogMsgFileOutput myMsgOutputer = null;
} // end class LogMsgFileOutFileThread
