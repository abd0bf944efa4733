package util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
* Static methods to convert times and dates to special formats.
*/
public class TimeUtils
{
    /**
     * Holds a yyyymmdd date regular expression.
     */
    public static final String YYYYMMDD_REGEX = "[0-9]{8}";

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
     */
    public static final long ONE_DAY_IN_MILLISECONDS = 86400000L;

    private TimeUtils()
    {
      // Don't instantiate this class.
    }

    /**
     * Returns today's occurence of the time.
     * Returns null if the time string was not understood.
     */
    public static Date currentOccurenceOfTime(String timeString, String timezoneString)
    {
      // An unrecognized zone id yields GMT, not an error.
      TimeZone timeZone = TimeZone.getTimeZone(timezoneString);
      return currentOccurenceOfTime(timeString, timeZone);
    }

    /**
     * Returns today's occurence of the time.
     * Returns null if the time string was not understood.
     * @param timeString Expects HH:mm:ss.
     * @param timeZone the timezone for the time string.
     */
    public static Date currentOccurenceOfTime(String timeString, TimeZone timeZone)
    {
      GregorianCalendar time = null;
      StringTokenizer dateParts = null;
      int[] calendarParts = {
          Calendar.HOUR_OF_DAY,
          Calendar.MINUTE,
          Calendar.SECOND };
      // The calendar starts at the current instant in timeZone. Only hour, minute and second are
      // replaced below, so today's date and the current millisecond are kept.
      time = new GregorianCalendar(timeZone);
      dateParts = new StringTokenizer(timeString, ":");
      if (dateParts.countTokens() != 3)
      {
          // Did not contain correct number of tokens...
          AppLog.instance().errorMsg(null,null,"currentOccurenceOfTime()",
          "Bad Time Format for time '"+timeString+"'. REQUIRED FORMAT 'HH:mm:ss'");
          return null;
      }
      // Declared outside the try so the catch can report which token failed to parse.
      String datePart = null;
      try
      {
        for(int i=0; i<3; ++i)
        {
          datePart = dateParts.nextToken();
          // The calendar is lenient, so out-of-range values roll over: "25:00:00" gives 01:00:00
          // on the next day.
          time.set(calendarParts[i],Integer.parseInt(datePart));
        }
      }
      catch(NumberFormatException nfe)
      {
        AppLog.instance().errorMsg(null,null,"currentOccurenceOfTime()",
        "Bad Time Format for Time: NonNumeric '" + datePart +
        "' in time '"+timeString+"'.");
        return null;
      }
      return time.getTime();
    }

    /**
     * Returns the next occurence of the time (from the current time).
     * Returns null if the time string was not understood.
     */
    public static Date nextOccurenceOfTime(String timeString, String timezoneString)
    {
      TimeZone timeZone = TimeZone.getTimeZone(timezoneString);
      return nextOccurenceOfTime(timeString, timeZone);
    }

    /**
     * Returns the next occurence of the time.
     * Returns null if the time string was not understood.
     * @param timeString Expects HH:mm:ss.
     * @param timeZone the timezone for the time string.
     */
    public static Date nextOccurenceOfTime(String timeString, TimeZone timeZone)
    {
      Date retval = currentOccurenceOfTime(timeString, timeZone);
      if (null!=retval)
      {
          GregorianCalendar curtime = new GregorianCalendar();
          curtime.setTime(retval);
          // If today's occurrence is already past, move it to the same time tomorrow. A result not
          // earlier than now stays today.
          if (curtime.before(new GregorianCalendar()))
            curtime.add(GregorianCalendar.DAY_OF_YEAR, 1);
          retval = curtime.getTime();
      }
      return retval;
    }

    //
    // Time Conversion methods.
    //
    private static final long JAN_1_MIDNIGHT_UTC_1996_IN_SECONDS =
    820454400L; // UTC (GMT)
    /**
     * 820,454,400 s × 1000 = 820,454,400,000 ms.
     */
    private static final long JAN_1_MIDNIGHT_UTC_1996_IN_MILLISECONDS =
        JAN_1_MIDNIGHT_UTC_1996_IN_SECONDS * 1000L; // UTC (GMT)
    private static final long MILLISECONDS_IN_SECOND = 1000L;
    /**
     * At 10,000 ticks per millisecond, one message-id tick is 100 nanoseconds.
     */
    private static final long HGSERVER_TIME_TICKS_IN_MILLISECOND = 10000L; // 10^4

    /**
     * Converts an HG Delta Time to a Date Object.
     * @param compressedTime The time used to get the date from, in seconds
     *         since Jan 1, 1996 UTC.
     * @return a Date for the compressed time.
     */
    public static Date hgCompressedTimeToDate(long compressedTime)
    {
        // Example: compressedTime 86,400 gives (86,400 + 820,454,400) × 1000 = 820,540,800,000 ms,
        // one day after the 1996 origin. Negative values give times before 1996.
        long javaTime = (compressedTime + JAN_1_MIDNIGHT_UTC_1996_IN_SECONDS) *
            MILLISECONDS_IN_SECOND;
        return new Date(javaTime);
    }

    /**
     * Converts a Date Object to an HG Delta Time.
     */
    public static long javaDateToHgCompressedTime(Date date)
    {
      // Get Java Time for Date.
      long javaTime = date.getTime();
      // Convert from milliseconds to seconds.
      javaTime /= MILLISECONDS_IN_SECOND;
      // Return HG Delta Time.
      return javaTime - JAN_1_MIDNIGHT_UTC_1996_IN_SECONDS;
    }

    /**
     * Converts an HG Delta Time to a Basic Time (milliseconds
     * since the Epoch).
     * @param compressedTime The time used to calculate the basic time, in
     *         seconds since Jan 1, 1996 UTC.
     * @return basictime number of milliseconds since the Epoch.
     */
    public static long hgCompressedTimeToSystemTime(long compressedTime)
    {
        // Gives the same instant as hgCompressedTimeToDate, as plain milliseconds. Converting back
        // through systemTimeToHgCompressedTime drops the sub-second part, so 820,454,400,999 ms
        // gives 0.
        return compressedTime * MILLISECONDS_IN_SECOND +
            JAN_1_MIDNIGHT_UTC_1996_IN_MILLISECONDS;
    }

    /** Converts a basic Unix time (milliseconds since the Epoch) to an
     * HG Time (Seconds since Jan 1, 1996 GMT).
     * @param systemmillis The Unix Time which may have come from System.currentTimeMillis().
     */
    public static long systemTimeToHgCompressedTime(long systemmillis)
    {
      // Do not use System Time that is < Jan 1 1996, 0:0:0.0 UTC.
      return (systemmillis - JAN_1_MIDNIGHT_UTC_1996_IN_MILLISECONDS) /
          MILLISECONDS_IN_SECOND;
    }

    /**
     * Get the HG current compressed time.
     */
    public static long hgCompressedTime()
    {
      return systemTimeToHgCompressedTime(System.currentTimeMillis());
    }

    /**
     * Converts a Basic Time to an HG MessageID.
     * HgMessageID counts 10^4 ticks per millisecond since Jan 1, 1996 UTC.
     * @param systemmillis The number of milliseconds since the Epoch
     * @return positive homegrown messageid.
     */
    public static long systemTimeToHgMessageID(long systemmillis)
    {
      // Do not use System Time that is < Jan 1 1996, 0:0:0.0 UTC.
      return (systemmillis-JAN_1_MIDNIGHT_UTC_1996_IN_MILLISECONDS) *
        HGSERVER_TIME_TICKS_IN_MILLISECOND;
    }

    /** Converts an HG MessageID to a Basic time.
     * HgMessageID counts 10^4 ticks per millisecond.
     * @param hgmessageid the HG message id being converted.
     * @return basictime number of milliseconds since the Epoch. This is real time!
     */
    public static long hgMessageIDToSystemTime(long hgmessageid)
    {
      // Integer division drops sub-millisecond ticks. For example, 10,005 ticks gives
      // 820,454,400,001 ms, one millisecond after the 1996 origin.
      return hgmessageid / HGSERVER_TIME_TICKS_IN_MILLISECOND +
      JAN_1_MIDNIGHT_UTC_1996_IN_MILLISECONDS;
    }

    /**
     * Get the HG current MessageID.
     */
    public static long hgMessageID()
    {
        // A long holds about 9.2 × 10^18 ticks, which at 10,000 per millisecond is roughly 29,000
        // years past 1996, so the current time does not overflow.
        return systemTimeToHgMessageID(System.currentTimeMillis());
    }

    /**
     * Provides a Calendar that is set to UTC/GMT.
     * @return Calendar Object that is Set for UTC/GMT.
     */
    public static Calendar utcCalendar()
    {
      // "GMT" is a fixed zone with no daylight saving, so this calendar matches UTC.
      return new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Provides a Human Readable Date Object.
     * @param millis milliseconds since (or before) the Epoch.
     * @param tzone used for calculation of the date String
     * @return a Human Readable Date of the format
     * "yyyy/MM/dd-HH:mm:ss.SSS-z"
     */
    public static String timeString(long millis, TimeZone tzone)
    {
      return timeString(new Date(millis), tzone);
    }

    /**
     * Provides a Human Readable Date Object.
     * @param date Java Date, from anywhere on time spectrum.
     * @param tzone used for calculation of the date String
     * @return a Human Readable Date of the format
     * "yyyy/MM/dd-HH:mm:ss.SSS-z"
     */
    public static String timeString(Date date, TimeZone tzone)
    {
      // A new formatter is made per call because SimpleDateFormat is not thread-safe, so several
      // threads can use this method at once.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss.SSS-z");
      formatter.setTimeZone(tzone);
      return formatter.format(date);
    }

    /**
     * Provides a Human Readable Date Object.
     * @param tstamp Java Timestamp from anywhere on time line.
     * @param tzone used for calculation of the date String
     * @return a Human Readable Date of the format
     * "yyyy/MM/dd-HH:mm:ss.SSS-z"
     */
    public static String timeString(Timestamp tstamp, TimeZone tzone)
    {
        // Timestamp.getTime includes the milliseconds, so the .SSS field is filled. Precision
        // finer than a millisecond is dropped.
        return timeString(tstamp.getTime(),tzone);
    }

    /**
     * Makes a yyyymmdd String from a Calendar Object.
     * @param cal Calendar Object that is set with appropriate date.
     * @return String date in yyyymmdd format.
     */
    public static String yyyymmdd(Calendar cal)
    {
      if(cal == null)
      {
        return null;
      }

      String year = String.valueOf(cal.get(Calendar.YEAR));
      // Calendar months are zero-based, hence the +1.
      String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
      String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

      // Month and day are padded to two digits, but the year is not, so years before 1000 give
      // fewer than eight characters. Example: 5 February 2004 gives "20040205".
      if (month.length() == 1)
      {
        month = "0" + month;
      }

      if (day.length() == 1)
      {
        return year + month + "0" + day;
      }
      else
      {
        return year + month + day;
      }
    }

    /**
     * Takes a yyyymmdd and makes a Calendar Object for the time.
     * @param yyyymmdd the String representation of a day.
     * @param tzone Optional TimeZone. Pass in Null for default timezone.
     * @return Calendar Object set to midnight of that day in the given
     *         timezone, or null if the string is invalid.
     */
    public static Calendar calendar(String yyyymmdd, TimeZone tzone)
    {
      // The string must be exactly eight digits. A null string also fails here and is logged as
      // "null".
      if(yyyymmdd != null && yyyymmdd.matches(YYYYMMDD_REGEX))
      {
        Calendar cal = null;
        // A null zone means the JVM default zone.
        if(tzone == null)
        {
          cal = new GregorianCalendar();
        }
        else
        {
          cal = new GregorianCalendar(tzone);
        }

        // Okay go for parsing.
        int year = Integer.parseInt(yyyymmdd.substring(0,4));
        // Converted back to the zero-based month.
        int month = Integer.parseInt(yyyymmdd.substring(4,6)) - 1;
        int day = Integer.parseInt(yyyymmdd.substring(6,8));
        // The calendar is lenient, so "20040230" is not rejected but rolls to 1 March 2004.
        cal.set(year,month,day,0,0,0);
        // set(year, month, day, hour, minute, second) leaves the millisecond field at its current
        // value, so it is cleared separately to land exactly on midnight.
        cal.set(Calendar.MILLISECOND,0);
        return cal;
      }
      else
      {
        AppLog.instance().errorMsg(null,null,"TimeUtils.calendar()",
          "Got invalid yyyymmdd="+yyyymmdd+" exception may follow.");
        return null;
      }
    }
}
