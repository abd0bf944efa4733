package util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** Base time representation holding a Date and a Calendar in a given time zone.
 * Comparable so times can be sorted, and Serializable.
 */
public abstract class BaseTime implements Comparable, Serializable {
	/** Returns a Date direct time for unaltered comparisons and time ordering.
	 */
	public Date time() { return myTime; }
	/** Overwrites time with a Java Date and creates the related Calendar times for inquiry. - make a deep copy.
	 */
	public void setTime(Date value) { myTime = new Date(value.getTime());
			// The Calendar is rebuilt in myTimeZoneID on every set, so year(), hour() and the UTC
			// offset follow the new time. myTimeZoneID has to be set first.
			myCalendar = new GregorianCalendar(TimeZone.getTimeZone(myTimeZoneID));
			myCalendar.setTime(myTime);}
	/** Compares another BaseTime representation to our own using the comparable interface which allows for sorting of time associated with sets of lists.
	 */
	public int compareTo(Object anotherTime) throws ClassCastException {
		// Throws ClassCastException for anything that is not a BaseTime. The cast makes the call
		// resolve to the BaseTime overload rather than recursing.
		BaseTime other = (BaseTime) anotherTime;
		return compareTo(other);
	}
	/** Compares another BaseTime representation to our own using the comparable interface but without needing an Object explicit cast which allows for sorting of time associated with sets of lists.
	 */
	public int compareTo(BaseTime anotherTime) { return myTime.compareTo(anotherTime.time());
	}
	/** Returns the milliseconds difference between this BaseTime object and the passed in anotherTime BaseTime object.
	 */
	public long diffMillis(BaseTime anotherTime) { return (myTime.getTime() - anotherTime.time().getTime()); }
	/** Adds the passed in value to the current Date and updates calendar info.
	 */
	public void addDeltaMillis(long deltaMillis) {
		// Goes through setTime so the Calendar is rebuilt too; a negative delta moves the time
		// back.
		setTime(new Date(myTime.getTime() + deltaMillis));
	}

	/** Take a year, month, day and hour, minute, second, millisecond time in this object's time zone and store it
	 * as a Java Date object in this BaseTime object for easy date search calculations.
	 *
	 * @param year  4 digit year
	 * @param month  2 digit month (1-12 as typically used, not the internal 0-11 representation)
	 * @param dayOfMonth  2 digit day of month value (1 - 31 depending on month)
	 * @param hourMil  2 digit hour of "millitary" time from 00 to 23
	 * @param minute  2 digit minute value from 00 to 59
	 * @param second  2 digit second value from 00 to 59 (no leap seconds)
	 * @param millisecond  millisecond value from 0 to 999
	 */
	public void setTime(int year, int month, int dayOfMonth, int hourMil, int minute, int second, int millisecond) {
		// A new calendar starts at the current time. Every field below is set, down to
		// milliseconds, so none of that time remains.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone(myTimeZoneID));
		cal.set(Calendar.ERA, GregorianCalendar.AD);
		cal.set(Calendar.YEAR, year);
		// Calendar months are 0-based, so month 3 becomes Calendar.MARCH. Fields are not range
		// checked; a default lenient calendar rolls overflow over, e.g. day 32 of month 1 becomes
		// day 1 of month 2.
		cal.set(Calendar.MONTH, Calendar.JANUARY + (month - 1));
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		cal.set(Calendar.HOUR_OF_DAY, hourMil);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, second);
		cal.set(Calendar.MILLISECOND, millisecond);
		setTime(cal.getTime());
	}

	/** Returns the calendar representation year.
	 */
	public int year() { return myCalendar.get(Calendar.YEAR); }
	/** Returns the calendar representation month, corrected back to 1 indexed instead of 0-11.
	 */
	public int month() { return myCalendar.get(Calendar.MONTH) + 1 - Calendar.JANUARY; }
	/** Returns the calendar representation day of month.
	 */
	public int dayOfMonth() { return myCalendar.get(Calendar.DAY_OF_MONTH); }
	/** Returns the calendar representation hour in military (or 0-23) format.
	 */
	public int hour() { return myCalendar.get(Calendar.HOUR_OF_DAY); }
	/** Returns the calendar representation minute.
	 */
	public int minute() { return myCalendar.get(Calendar.MINUTE); }
	/** Returns the calendar representation second (leap seconds ignored, they do not exist in GregorianCalendar representation).
	 */
	public int second() { return myCalendar.get(Calendar.SECOND); }
	/** Returns the calendar representation milliseconds.
	 */
	public int millisecond() { return myCalendar.get(Calendar.MILLISECOND); }

	public String toString() {
	    // The formatter keeps the JVM default zone, not myTimeZoneID; toStringTimezone formats in
	    // this object's zone.
	    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS z");
		return formatter.format(myTime);
	}

	/** Gets display friendly string without timezone indicator
	 */
	public String timeString() {
		// No zero padding, so 9:05:00 prints as "9:5:0".
		return (month() + "/" + dayOfMonth() + "/" + year() + " " + hour() + ":" + minute() + ":" + second());
	}

	public String toStringTimezone() {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS z");
		formatter.setTimeZone(TimeZone.getTimeZone(myTimeZoneID));
		return formatter.format(myTime);
	}

	/**
	 * XML format is "yyyy-MM-dd'T'HH:mm:ss.SSS+hh:mm" format according to W3C schema
	 * @return  a basetime in W3C compliant string format.
	 */
	public String toXmlString() {
		// Local time in this object's zone followed by its offset, e.g. "...T12:00:00.000-05:00".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		formatter.setTimeZone(TimeZone.getTimeZone(myTimeZoneID));
		return formatter.format(myTime) + getUtcOffset();
	}

	public String getUtcOffset() {
		String hourStr = null;
		String minuteStr = null;
		String plusMinus = null;

		// The sign is split off so the divisions run on a positive count: -18000 s gives "-05:00"
		// and 19800 s gives "+05:30". Leftover seconds are dropped.
		int secondOffset = getUtcSecondsOffset();
		if (secondOffset < 0) {
			plusMinus = "-";
			secondOffset = -secondOffset;  // Make number positive
		}
		else {
			plusMinus = "+";
		}

		int hourOffset = secondOffset / 3600;
		int minuteOffset = (secondOffset - hourOffset*60*60) / 60;

		if (hourOffset >= 10) {
			hourStr = String.valueOf(hourOffset);
		}
		else {
			hourStr = "0" + String.valueOf(hourOffset);
		}
		if (minuteOffset >= 10) {
			minuteStr = String.valueOf(minuteOffset);
		}
		else {
			minuteStr = "0" + String.valueOf(minuteOffset);
		}

		return plusMinus + hourStr + ":" + minuteStr;
	}

	/**
	 * Parse a database format time string and set this object's time from it.
	 * @param dbInTime database time in "MM/dd/yyyy HH:mm:ss" format - no milliseconds or timezone
	 * @param timezoneId null if should be in our assumed timezone, otherwise look up by timezone
	 * @throws ParseException
	 */
	public void setDatabaseTime(String dbInTime, String timezoneId) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		// Null means this object's zone. The parsed instant is then stored with setTime, so its
		// Calendar still uses myTimeZoneID whatever zone was parsed.
		if (timezoneId == null) {
			timezoneId = myTimeZoneID;
		}
		formatter.setTimeZone(TimeZone.getTimeZone(timezoneId));
		setTime(formatter.parse(dbInTime));
	}

	/** Go from the BaseTime and return the database time format string.
	 */

	public String toDbTimeStr(String timezoneId) {
		if (timezoneId == null) {
			timezoneId = myTimeZoneID;
		}
		return DatabaseUtils.dbTimeStr(myTime, timezoneId);
	}

	public String toDbDate(String timezoneId)  {
		return DatabaseUtils.timeStrToDbDate(toDbTimeStr(timezoneId));
	}
	public String toDbTicks(String timezoneId) {
		return DatabaseUtils.timeStrToDbTicks(toDbTimeStr(timezoneId));
	}

	/** Test two BaseTime objects and see if they contain the same calendar year, month, and day of month values (ignoring time of day).
	 */
	public boolean matchDate(BaseTime other) {
		// Fields come from each object's own Calendar and zone, so one instant held in two zones
		// can give false.
		if (year() == other.year() && month() == other.month() && dayOfMonth() == other.dayOfMonth()) {
			return true;
		}
		return false;
	}

	/** Return the current month, day value in a 4 character string.  Zero padded if necessary.
	 * @return 4 character zero padded month and day string.
	 */
	public String mmdd() {
		int monthInt = month();
		int dayInt = dayOfMonth();
		String monthStr;
		if (monthInt < 10)
			monthStr = "0" + Integer.toString(monthInt);
		else
			monthStr = Integer.toString(monthInt);
		String dayStr;
		if (dayInt < 10)
			dayStr = "0" + Integer.toString(dayInt);
		else
			dayStr = Integer.toString(dayInt);
		return monthStr + dayStr;
	}

	/** Return the current hour, minute, second value in a 6 character string.
	 * @return 6 character military time string (00-23 hours) with zero padding as necessary.
	 */
	public String hhmmss() {
		int hourInt = hour();
		int minuteInt = minute();
		int secondInt = second();
		String hourStr;
		if (hourInt < 10)
			hourStr = "0" + Integer.toString(hourInt);
		else
			hourStr = Integer.toString(hourInt);
		String minuteStr;
		if (minuteInt < 10)
			minuteStr = "0" + Integer.toString(minuteInt);
		else
			minuteStr = Integer.toString(minuteInt);
		String secondStr;
		if (secondInt < 10)
			secondStr = "0" + Integer.toString(secondInt);
		else
			secondStr = Integer.toString(secondInt);
		return hourStr + minuteStr + secondStr;
	}

	/** Return the current hour, minute value in a 4 character string.
	 * @return 4 character military time (00-23 hours) hour minute string.
	 */
	public String hhmm() {
		int hourInt = hour();
		int minuteInt = minute();
		String hourStr;
		if (hourInt < 10)
			hourStr = "0" + Integer.toString(hourInt);
		else
			hourStr = Integer.toString(hourInt);
		String minuteStr;
		if (minuteInt < 10)
			minuteStr = "0" + Integer.toString(minuteInt);
		else
			minuteStr = Integer.toString(minuteInt);
    return hourStr + minuteStr;
	}

	/** Return military time value in a 8 character string.
	 * @return 8 character hour minute second 1/100th second string.
	 */
	public String hhmmsscc() {
		int hourInt = hour();
		int minuteInt = minute();
		int secondInt = second();
		// Truncates: 999 ms gives 99, and 5 ms gives 00.
		int hundredthsInt = millisecond() / 10;
		String hourStr;
		if (hourInt < 10)
			hourStr = "0" + Integer.toString(hourInt);
		else
			hourStr = Integer.toString(hourInt);
		String minuteStr;
		if (minuteInt < 10)
			minuteStr = "0" + Integer.toString(minuteInt);
		else
			minuteStr = Integer.toString(minuteInt);
		String secondStr;
		if (secondInt < 10)
			secondStr = "0" + Integer.toString(secondInt);
		else
			secondStr = Integer.toString(secondInt);
		String hundredthsStr;
		if (hundredthsInt < 10)
			hundredthsStr = "0" + Integer.toString(hundredthsInt);
		else
			hundredthsStr = Integer.toString(hundredthsInt);

		return (hourStr + minuteStr + secondStr + hundredthsStr);
	}

	/** Sets the default timezone used when constructing BaseTime objects.
	 */
	public abstract boolean setOnceDefaultTimeZone(String zoneId, boolean onlyOnce);
	public abstract String defaultTimeZoneId();

	/** Returns the timezone of this specific BaseTime representation.
	 */
	public String timeZoneId() { return myTimeZoneID; }
	public TimeZone timeZone() { return TimeZone.getTimeZone(myTimeZoneID); }

	/**
	 * Returns UTC offset including any daylight savings offset in effect at this object's time, taken from the Calendar data.
	 * @return Timezone offset from GMT in +- seconds, including DST if the current date falls in it.
	 */
	public int getUtcSecondsOffset() {
		// Both fields are milliseconds; e.g. New York in summer gives -18000000 + 3600000 =
		// -14400000, returned as -14400.
		int millisOffset = myCalendar.get(Calendar.ZONE_OFFSET) + myCalendar.get(Calendar.DST_OFFSET);
		return millisOffset/1000;
	}

	/** Compares the UTC offset (including daylight savings) of this object and another BaseTime object.
	 * @return this object's UTC offset in seconds minus inTime's; positive if this offset is further east.
	 */
	public int compareUtcOffset(BaseTime inTime) {
		// E.g. +3600 minus -18000 gives 21600.
		return getUtcSecondsOffset() - inTime.getUtcSecondsOffset();
	}

	/** Return the current calendar object for this object.
	 */
	public java.util.Calendar calendar() { return myCalendar; }

	/** Get a time zone ID based on a name from TZONE_ABBREVIATION_LIST and a daylight switch.
	 * @return desired timezone, or null if the name is not supported
	 */
	public static String determineTimeZone(String tzone, boolean useDST) {
		int dstValue = 0;
		if (useDST) {
			dstValue = 1;
		}

		// TZONE_IDS holds a standard and a daylight ID per name at i*2 and i*2+1, so it must stay
		// twice as long and in the same order. "Eastern" (i = 4) with useDST gives TZONE_IDS[9],
		// "America/New_York". tzone must be non-null here, unlike in isTimezoneSupported.
		for (int i=0; i < TZONE_ABBREVIATION_LIST.length; i++) {
			if ( tzone.equalsIgnoreCase(TZONE_ABBREVIATION_LIST[i]))
				return TZONE_IDS[i*2 + dstValue];
		}

		System.out.println(" Timezone not supported: " + tzone);
		return null;
	}

	/**
	 * Checks to see if a timezone string is supported by this BaseTime class.
	 * @param tzone  String name of a timezone which might be supported.
	 * @return true if the timezone string supported (recognized) by this class.
	 */
	public static boolean isTimezoneSupported(String tzone) {
		boolean gotMatch = false;

		if (tzone != null) {
			for (int i=0; i < TZONE_ABBREVIATION_LIST.length; i++) {
				if ( tzone.equalsIgnoreCase(TZONE_ABBREVIATION_LIST[i])) {
					gotMatch = true;
					break;
				}
			}
		}

		return gotMatch;
	}


	/**
	 * Return a comma separated string listing of the supported timezone abbreviations
	 * @return A string ready to be printed showing the code supported abbreviations
	 */
	public static String timezoneAbbreviations() {
		String retval = "";
		int i;
		// Stops one short so the last name is added without a trailing ", ".
		for (i=0; i < TZONE_ABBREVIATION_LIST.length - 1; i++) {
			retval = retval + TZONE_ABBREVIATION_LIST[i] + ", ";
		}
		retval = retval + TZONE_ABBREVIATION_LIST[i];
		return retval;
	}


	public final static String[] TZONE_ABBREVIATION_LIST = {"GMT", "Azores", "BuenosAires", "Atlantic", "Eastern", "Central", "Mountain", "Pacific", "Alaskan", "Hawaiian"};
	// Two IDs per name: non daylight savings time ID first, then the daylight ID.
	public final static String[] TZONE_IDS = {"GMT", "Europe/London", "Atlantic/Cape_Verde", "Atlantic/Azores", "America/Buenos_Aires",
		"America/Sao_Paulo", "America/Puerto_Rico", "Atlantic/Bermuda", "America/Indianapolis", "America/New_York",
		"America/Costa_Rica", "America/Chicago", "America/Phoenix", "America/Denver", "Pacific/Pitcairn",
		"America/Los_Angeles", "Pacific/Gambier", "America/Anchorage", "Pacific/Honolulu", "America/Adak"};

	/** Offset within a TZONE_IDS pair selecting the standard or daylight ID.
	 */
	public static final int NO_DAYLIGHT_SAVINGS_VALUE = 0;
	/**
	 * These match the dstValue added to i*2 in determineTimeZone.
	 */
	public static final int DAYLIGHT_SAVINGS_VALUE   = 1;

	protected String myTimeZoneID = null;
	protected Calendar myCalendar = null;
	/** Local version of the internal time which always keeps track of the last setTime() passed in value.
	 */
	protected java.util.Date myTime = null;
}
