/*
 * Converts instants given as Dates, epoch milliseconds or compressed seconds (decoded by
 * TimeUtils.hgCompressedTimeToDate) into strings, and parses database-format strings back into
 * Dates. The getTime family always formats in TIMEZONE_ID through DatabaseUtils, getDBTime wraps
 * that result in DatabaseUtils.timeStrToDbDate, and shortTime and longTime use the JVM default
 * zone. Each call builds its own SimpleDateFormat, so no formatter is shared.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 *  Static class that contains utility functions that help
 *  format the current time.
 */
public class TimeUtilStringHelper
{
    /**
     * Format to use for some of the Strings.
     */
    public static final String LONG_TIME_FORMAT = "MM-dd-yy HH:mm:ss";
    /**
     * Format to use for some of the Strings.
     */
	public static final String SHORT_TIME_FORMAT = "HH:mm:ss.SSS"; // 24 hour
	/**
     * Format to use for Conversion to / from database format date.
     */
    public static final String DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
    /**
     * Timezone used as default.
     */
    public static final String TIMEZONE_ID = "GMT";

    private TimeUtilStringHelper()
    {
      // Don't instantiate this class.
    }

    public static String getTime()
    {
      // A null Date makes getTime(Date) substitute the current time.
      return getTime(null);
    }

    //
    //This takes a string back into its Date representation.
    //
    public static Date extractTime(String time, String timezoneId) throws Exception
    {
      Date retval=null;
      // A null or empty string throws the same checked Exception type as a malformed one.
      if (null==time || 0==time.length())
      {
        throw new Exception("TimeUtilStringHelper.getTime(string) - empty string passed");
      }
      // A null id falls back to GMT, and TimeZone.getTimeZone also returns GMT for an id it cannot
      // resolve.
      if (null==timezoneId)
        timezoneId = TIMEZONE_ID;
      SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
      TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
      // DATE_TIME_FORMAT has no zone field, so this zone decides the instant; the same text read
      // in two zones differs by their offset.
      formatter.setTimeZone(timeZone);
      try
      {
        retval=formatter.parse(time);
      }
      catch (ParseException e)
      {
        throw new Exception("TimeUtilStringHelper.getTime(string) - Invalid Time format use format: "
                            +DATE_TIME_FORMAT);
      }
      return retval;
    }
    public static Date extractTime(String time) throws Exception
    {
      return extractTime(time, null);
    }

    public static String getTime(Date time)
    {
      Date newTime = time;
      if (newTime == null)
      {
        newTime = new Date(System.currentTimeMillis());
      }
      // The zone is fixed to TIMEZONE_ID here, whatever the JVM default is.
      return DatabaseUtils.dbTimeStr(newTime, TIMEZONE_ID);
    }
    public static String getTime(long systemmillis)
    {
        Date newTime = new Date(systemmillis);
        return getTime(newTime);
    }

    public static String getCompressedHGTime(long compressedHGTime)
    {
        // Example: compressed 60 becomes (60 + 820454400) * 1000 milliseconds since the epoch
        // before formatting.
        return getTime(TimeUtils.hgCompressedTimeToDate(compressedHGTime));
    }

    public static String getDBTime(Date time)
    {
      // A null time still means now, since getTime supplies it before the database conversion.
      return DatabaseUtils.timeStrToDbDate(getTime(time));
    }
    public static String getDBTime(long systemmillis)
    {
        return DatabaseUtils.timeStrToDbDate(getTime(systemmillis));
    }

    public static String getCompressedHGDBTime(long compressedHGTime)
    {
      return DatabaseUtils.timeStrToDbDate(getCompressedHGTime(compressedHGTime));
    }

    /**
     * Formats in the JVM default zone, so the result can differ from getTime for the same instant.
     */
    public static String shortTime(Date time)
    {
        Calendar cal = new GregorianCalendar();
        if (time == null)
        {
            cal.setTime(new Date(System.currentTimeMillis()));
        }
        else
        {
            cal.setTime(time);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(SHORT_TIME_FORMAT);
        return formatter.format(cal.getTime());
    }
    public static String shortTime(long systemmillis)
    {
        return shortTime(new Date(systemmillis));
    }
    public static String shortCompressedHGTime(long compressedHGTime)
    {
        return shortTime(TimeUtils.hgCompressedTimeToDate(compressedHGTime));
    }

    public static String longTime(Date time)
    {
        Calendar cal = new GregorianCalendar();
        if (time == null)
        {
          cal.setTime(new Date(System.currentTimeMillis()));
        }
        else
        {
            cal.setTime(time);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(LONG_TIME_FORMAT);
        return formatter.format(cal.getTime());
    }
    public static String longTime(long systemmillis)
    {
        return longTime(new Date(systemmillis));
    }
    public static String longCompressedHGTime(long compressedHGTime)
    {
        return longTime(TimeUtils.hgCompressedTimeToDate(compressedHGTime));
    }
}
