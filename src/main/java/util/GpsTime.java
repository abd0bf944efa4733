package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * GPS Time represents the number of seconds since the start of the GPS
 * epoch (January 6, 1980, 00:00:00 GMT).
 */
class GpsTime   {

    /**
     * Convert a GPS time number (seconds) to a date and time string.
     *
     * @param seconds Number of seconds since January 6, 1980.
     * @param specificTimeZone String description of specific timezone.
     * Maps to TimeZone IDs defined in java.
     */
    public static String gpsToDateString
        (long seconds, String specificTimeZone) {
        // GPS seconds are shifted onto the Java epoch and then scaled to milliseconds. 315964800
        // is 3657 days × 86400 s, so a GPS time of 0 becomes 315964800000 ms, which is 01/06/1980
        // 00:00:00 GMT.
        Date inDate = new Date((seconds + JAVA_GPS_START_SECONDS) * 1000);
        return (dateToString(inDate, specificTimeZone));
    }

    /**
     * Convert a Date to a string in the default timezone.
     *
     * @param time java.util's Date object representing the desired time.
     * @return Formatted time string.
     */
    public static String dateToString(Date time) {
        SimpleDateFormat formatter =
            new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
        return (formatter.format(time));
    }

    /**
     * Convert a Date to a string.
     *
     * @param time java.util's Date object representing the desired time.
     * @param specificTimeZone String form of a timezone.
     * @return Formatted time string.
     */
    public static String dateToString(Date time, String specificTimeZone) {
        SimpleDateFormat formatter =
            new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
        // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a misspelled zone
        // is formatted as GMT without any error.
        formatter.setTimeZone(TimeZone.getTimeZone(specificTimeZone));
        return (formatter.format(time));
    }

    /**
     * Convert a Date string into a GPS time.  This routine is very
     * fragile.  It does not handle the complete range of formats.
     *
     * @param inTime Formatted date (yyyy/MM/dd HH:mm:ss)
     * @param specificTimeZone String form of specific timezone.
     * @return GPS time (# of seconds since the GPS epoch).
     * Returns 0 if the string isn't parsable.
     */
    public static long dateToGPS
        (String inTime, String specificTimeZone) {
        // Check for null here.
        if (inTime == null) {
            return 0;
        }

        // Parse date.
        long gpsSeconds = 0;
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int min = 0;
        int sec = 0;

        // Slash, space and colon all separate fields, so "2004/03/15 12:30:45" gives six tokens.
        // Any tokens after the sixth are ignored, and a date written with dashes fails with
        // NumberFormatException.
        StringTokenizer date = new StringTokenizer(inTime, "/ :");
        try {
            year = Integer.parseInt(date.nextToken());
            // Calendar months are zero-based, so "03" is stored as 2.
            month = Integer.parseInt(date.nextToken()) - 1;
            day = Integer.parseInt(date.nextToken());
            hour = Integer.parseInt(date.nextToken());
            min = Integer.parseInt(date.nextToken());
            sec = Integer.parseInt(date.nextToken());
        } catch (NumberFormatException ne) {
            System.out.println("Got bad date: " + inTime);
            return 0;
        } catch (NoSuchElementException ne) {
            System.out.println("Got bad date token: " + inTime);
            return 0;
        }
        GregorianCalendar gpsStart = new GregorianCalendar
            (TimeZone.getTimeZone("GMT"));
        // clear() sets the millisecond field to zero, so dividing by 1000 below gives whole
        // seconds.
        gpsStart.clear();
        // January is 0 in java, and January 6 is the 6th.
        gpsStart.set(1980, 0, 6, 0, 0, 0);
        long utcGpsStartSecs = gpsStart.getTime().getTime() / 1000;

        GregorianCalendar now = new GregorianCalendar
            (TimeZone.getTimeZone(specificTimeZone));
        // Without clear() the calendar keeps the current time's milliseconds and any field left
        // unset.
        now.clear();
        // GregorianCalendar is lenient by default, so a month of 13 or day 32 rolls into the next
        // period instead of failing.
        now.set(year, month, day, hour, min, sec);
        // Times before the epoch give a negative result. A result of 0 comes both from the epoch
        // instant and from unparsable input.
        long nowSecs = now.getTime().getTime() / 1000;
        // Leap seconds are not factored in.

        gpsSeconds = nowSecs - utcGpsStartSecs;
        return (gpsSeconds);
    }

    /**
     * Seconds from 1970-01-01 to 1980-01-06 GMT: 3657 days × 86400.
     */
    public static long JAVA_GPS_START_SECONDS = 315964800L;
}
