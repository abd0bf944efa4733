package util;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.apache.commons.dbcp.DelegatingConnection;

/**
 *         Utilities used for database functions.
 */
public class DatabaseUtils {

	/**
	 * Converts a MAC address from the format stored in the database into a
	 * String of the format XX:XX:XX:XX:XX:XX with enough zero padding to
	 * ensure it is the correct size
	 * 
	 * @param dbMAC
	 *            Raw representation of MAC address
	 * @return Formatted MAC address. In case of a parsing error,
	 *         "Invalid MAC Address" is returned.
	 */
	public static String formatMACAddress(String dbMAC) {
		String tempValue;
		String finalValue = "";

		try {
			// The stored form is a decimal long whose hex digits are padded to 12 and emitted in
			// reversed byte order. Example: "1" becomes hex "1", padded "000000000001", output
			// "01:00:00:00:00:00".
			tempValue = Long.toHexString(Long.parseLong(dbMAC));
		} catch (NumberFormatException ex) {
			// Null or empty input also lands here, since Long.parseLong throws
			// NumberFormatException for both.
			return "Invalid MAC Address";
		}

		while (tempValue.length() < 12)
			tempValue = "0" + tempValue;

		// Form the "XX:" pairs into a String
		try {
			finalValue = tempValue.substring(10, 12) + ":";
			finalValue = finalValue + tempValue.substring(8, 10) + ":";
			finalValue = finalValue + tempValue.substring(6, 8) + ":";
			finalValue = finalValue + tempValue.substring(4, 6) + ":";
			finalValue = finalValue + tempValue.substring(2, 4) + ":";
			finalValue = finalValue + tempValue.substring(0, 2);
		} catch (IndexOutOfBoundsException ex) {
			return "Invalid MAC Address";
		}

		return finalValue;
	}

	/**
	 * Converts a MAC address from the format XX:XX:XX:XX:XX:XX into a format
	 * to be stored in the db.
	 * 
	 * @param MAC_Address
	 *            Formatted MAC address
	 * @return Raw representation of MAC address, or null on a parsing error
	 */
	public static String macAddressToDBFormat(String MAC_Address) {
		String tempValue;
		String finalValue;

		try {
			// Pairs are read at fixed offsets 0, 3, 6, 9, 12 and 15, so separator characters are
			// not checked. Reversing the pairs inverts formatMACAddress: "01:00:00:00:00:00" gives
			// "000000000001" and then "1". Input shorter than 17 characters returns null.
			tempValue = MAC_Address.substring(15, 17);
			tempValue = tempValue + MAC_Address.substring(12, 14);
			tempValue = tempValue + MAC_Address.substring(9, 11);
			tempValue = tempValue + MAC_Address.substring(6, 8);
			tempValue = tempValue + MAC_Address.substring(3, 5);
			tempValue = tempValue + MAC_Address.substring(0, 2);
		} catch (IndexOutOfBoundsException ex) {
			return null;
		}

		try {
			// A pair that is not hex, such as "G1", throws here and returns null.
			finalValue = String.valueOf(Long.parseLong(tempValue, 16));
		} catch (NumberFormatException ex) {
			return null;
		}
		return finalValue;
	}

	/**
	 * Takes a long as a string, and converts it into an IP address
	 * 
	 * @param ipAddr
	 *            The raw data, as simple long in a string format
	 * @return The actual, formatted IP address, or null on an error
	 */
	public static String formatIPAddr(String ipAddr) {
		String formattedIP = null;
		long longAddr;

		if (null == ipAddr || ipAddr.equals(""))
			return null;
		try {
			// The long holds the address high octet first: 3232235777 is 0xC0A80101 and formats as
			// 192.168.1.1. Bits above the low 32 are dropped by the modulo on the first octet.
			longAddr = Long.parseLong(ipAddr);

			formattedIP = String.valueOf((longAddr / 0x1000000) % 0x100);
			formattedIP = formattedIP + "." + String.valueOf((longAddr / 0x10000) % 0x100);
			formattedIP = formattedIP + "." + String.valueOf((longAddr / 0x100) % 0x100);
			formattedIP = formattedIP + "." + String.valueOf((longAddr % 0x100));
		} catch (NumberFormatException ex) {
			return null;
		}
		return formattedIP;
	}

	/**
	 * Take a date object as formatted by java and get the string formatted for
	 * the db.
	 * 
	 * @inDate The date to be converted
	 */
	public static String dbTimeStr(java.util.Date inDate) {
		return dbTimeStr(inDate, null);
	}

	/**
	 * Take a date object as formatted by java and get the string formatted for
	 * the db.
	 * 
	 * @inDate The date to be converted
	 * @timezoneId Timezone you wish the db time to reprsesent (when converting,
	 *             make sure to use the same time zone
	 */
	public static String dbTimeStr(java.util.Date inDate, String timezoneId) {
		if (timezoneId == null)
			timezoneId = DB_TIMEZONE_ID;
		// A new formatter is made per call because SimpleDateFormat instances must not be shared
		// across threads. Its layout must match SQL_DATE_TIME_FORMAT so the output can be passed
		// to timeStrToDbDate.
		SimpleDateFormat formatter = new SimpleDateFormat(DB_DATE_TIME_FORMAT);
		formatter.setTimeZone(TimeZone.getTimeZone(timezoneId));
		return formatter.format(inDate);
	}

	/**
	 * Convert dbTime string (YYYY/MM/DD HH24:MI:SS format) into a string,
	 * formatted to be evaluated to db date function (using SQL_DATE_TIME_FORMAT
	 * format)
	 * 
	 * @param dbTime
	 *            String in YYYY/MM/DD HH24:MI:SS format
	 */
	public static String timeStrToDbDate(String dbTime) {
		// dbTime is placed between single quotes verbatim, so it must already match
		// DB_DATE_TIME_FORMAT and contain no quote. The result reads TO_DATE('<dbTime>',
		// 'YYYY/MM/DD HH24:MI:SS').
		String retval = new StringBuilder().append("TO_DATE('").append(dbTime)
				.append("', '").append(SQL_DATE_TIME_FORMAT).append("')")
				.toString();
		return retval;
	}

	/**
	 * Convert YYYY/MM/DD HH24:MI:SS format to db Ticks string (using all zeros
	 * for ms part of time)
	 * 
	 * @param dbTime
	 *            String in YYYY/MM/DD HH24:MI:SS format
	 */
	public static String timeStrToDbTicks(String dbTime) {
		// The trailing 0 is the millisecond argument, so the ticks value always falls on a whole
		// second.
		return DATE_TO_TICKS_FUNCTION + "(" + timeStrToDbDate(dbTime) + ", 0)";
	}
	
	/**
	 * Convert column in ticks to date string
	 * 
	 * @param column
	 *            Name of the column holding ticks
	 */
	public static String columnTicksToDate(String column) {
		// column is spliced in as SQL text, so it must be a column name or expression.
		return TICKS_TO_DATE_FUNCTION + "(" + column + ")";
	}

	/**
	 * Converts the given Java Date object into the 7-byte Oracle date format.
	 * 
	 * @param inDate -
	 *            Date object to be converted to ORACLE OCI time format.
	 * @return A byte array of 7-bytes
	 */
	public static byte[] toOracleOCITime(java.util.Date inDate) {
		return toOracleOCITime(inDate, null);
	}

	/**
	 * Converts the given Java Date object into the 7-byte Oracle date format.
	 * 
	 * @param inDate -
	 *            Date object to be converted to ORACLE OCI time format.
	 * @timezoneId Timezone you wish the db time to represent
	 * @return A byte array of 7-bytes
	 */
	public static byte[] toOracleOCITime(java.util.Date inDate,
			String timezoneId) {
		if (timezoneId == null)
			timezoneId = DB_TIMEZONE_ID;
		// Century and year-in-century are stored plus 100; month, hour, minute and second are
		// stored plus 1; the day is stored as is. Example: 2024, month index 2, day 15, 10:30:00
		// gives {120, 124, 3, 15, 11, 31, 1}.
		byte[] outoci7ByteDateFormat = new byte[7];

		// The fields are read in the requested zone. An unknown ID falls back to GMT, as
		// TimeZone.getTimeZone does.
		Calendar inCal = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
		inCal.setTime(inDate);

		int Year = inCal.get(Calendar.YEAR); // YYYY year
		int Month = inCal.get(Calendar.MONTH); // stored as 0-11
		int Day = inCal.get(Calendar.DATE); // 1-31
		int Hour = inCal.get(Calendar.HOUR_OF_DAY); // 0-23
		int Min = inCal.get(Calendar.MINUTE); // 0-59
		int Sec = inCal.get(Calendar.SECOND); // 0-59

		// store century, year offset from the centuty and the rest of the
		// attributes
		// as 1-indexed (oracle format)
		outoci7ByteDateFormat[0] = (byte) (100 + (Year / 100));
		// Values from 128 up overflow the signed byte, so 199 is stored as -57; fromOracleOCITime
		// masks it back.
		outoci7ByteDateFormat[1] = (byte) (100 + (Year % 100));
		outoci7ByteDateFormat[2] = (byte) (1 + Month);
		outoci7ByteDateFormat[3] = (byte) Day;
		outoci7ByteDateFormat[4] = (byte) (1 + Hour);
		outoci7ByteDateFormat[5] = (byte) (1 + Min);
		outoci7ByteDateFormat[6] = (byte) (1 + Sec);

		return outoci7ByteDateFormat;
	}

	/**
	 * From a 7-byte array OCI time dates first formal to JAVA date format.
	 * 
	 * @param inoci7ByteDateFormat -
	 *            Byte array containing 7 bytes of dates and times formated on
	 *            Oracle so they can be stored a database cell.
	 * @return java.util.Date
	 */
	public static java.util.Date fromOracleOCITime(byte[] inoci7ByteDateFormat) {
		return fromOracleOCITime(inoci7ByteDateFormat, null);
	}

	public static java.util.Date fromOracleOCITime(byte[] inoci7ByteDateFormat,
			String timezoneId) {
		if (timezoneId == null)
			timezoneId = DB_TIMEZONE_ID;
		int Year = 0;
		int Month = 0;
		int Day = 0;
		int Hour = 0;
		int Min = 0;
		int Sec = 0;

		int ociCentury = 0;
		int ociYear = 0;
		int ociMonth = 0;
		int ociDay = 0;
		int ociHour = 0;
		int ociMin = 0;
		int ociSec = 0;

		// signed bytes- need to convert to unsigned
		if (7 == inoci7ByteDateFormat.length) {
			ociCentury = inoci7ByteDateFormat[0] & 0xFF;
			ociYear = inoci7ByteDateFormat[1] & 0xFF;
			ociMonth = inoci7ByteDateFormat[2] & 0xFF;
			ociDay = inoci7ByteDateFormat[3] & 0xFF;
			ociHour = inoci7ByteDateFormat[4] & 0xFF;
			ociMin = inoci7ByteDateFormat[5] & 0xFF;
			ociSec = inoci7ByteDateFormat[6] & 0xFF;
		}

		// Validate the byte format by making sure century is something larger
		// than
		// 99
		if (100 <= ociCentury) {
			// Example: bytes {120, 124, 3, 15, 11, 31, 1} give year 2024, month index 2, day 15,
			// 10:30:00 in the given zone.
			Year = 100 * (ociCentury - 100);
			Year += (ociYear - 100); // full year
			Month = (ociMonth - 1); // stored as 0-11
			Day = ociDay; // 1-31
			Hour = (ociHour - 1); // stored as 0-23
			Min = (ociMin - 1); // stored as 0-59
			Sec = (ociSec - 1); // stored as 0-59
		}

		Calendar retval = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
		// clear plus setTimeInMillis(0) zero the millisecond field, which set() below does not
		// touch, so the result always falls on a whole second.
		retval.clear();
		retval.setTimeInMillis(0);
		retval.setTimeZone(TimeZone.getTimeZone(timezoneId));

		retval.set(Year, Month, Day, Hour, Min, Sec);
		return retval.getTime();
	}

	/**
	 * The method converts database format unit address (without colons) to the
	 * address representation with the byte order of the 12 hex digits
	 * reversed.
	 * 
	 * @param dbUnitAddr
	 *            Unit address value as it is found in data base
	 * @return long version of unit address. In case of parsing error it
	 *         returns 0.
	 */
	public static long dbFormatToUnitAddress(long dbUnitAddr) {
		// Padding to UNIT_ADDR_LENGTH and then reading two-digit pairs from the end reverses the
		// byte order. Example: 1 becomes "000000000001", then "010000000000", returned as
		// 0x010000000000 (1099511627776).
		String tempValue = Long.toHexString(dbUnitAddr);
		String retValue = "";

		while (tempValue.length() < UNIT_ADDR_LENGTH)
			tempValue = "0" + tempValue;

		// Form the value into String
		try {
			int index1 = UNIT_ADDR_LENGTH - 2;
			int index2 = UNIT_ADDR_LENGTH;
			retValue = "";
			for (int i = 0; i < (UNIT_ADDR_LENGTH / 2); i++) {
				retValue = retValue + tempValue.substring(index1, index2);
				index1 -= 2;
				index2 -= 2;
			}
		} catch (IndexOutOfBoundsException ex) {
			return 0;
		}

		return Long.parseLong(retValue, 16);
	}

	/**
	 * Get the database Time Zone (we use only UTC/GMT time)
	 */
	public static TimeZone dbTimeZone() {
		return TimeZone.getTimeZone(DB_TIMEZONE_ID);
	}

	/**
	 * Get log calendar (calendar will have the same time zone as the DB so
	 * everything is converted to DB zone)
	 */
	public static Calendar utcCalendar() {
		return new GregorianCalendar(dbTimeZone());
	}

	/**
	 * Run the stored proc.
	 * 
	 * @procSignature The full signature of the stored proc. If the procedure
	 *                is:
	 * procedure test2( p_error_guid IN/OUT VARCHAR2, p1 IN/OUT VARCHAR,
	 *                   p2 IN/OUT VARCHAR, p_error_count IN/OUT NUMBER) 
	 * the procSignature should be: 
	 * {call IGCLAPP_EQCLAIM.test2(?,?,?,?)} 
	 * The # of ? should be the # of expected parameters
	 * (note the there are ALWAYS 2 safety/security paramters: the error GUID
	 * first and the error count last).
	 * @params Parameter array supports the following data types:
	 *         java.lang.String, java.lang.Integer, java.lang.Long,
	 *         java.lang.Float, java.sql.Timestamp/java.util.Calendar,
	 *         java.sql.Date/java.util.Calendar
	 * 
	 * @conn Connection to run this in
	 * @return error GUID - null if no error (even if output params)
	 * @throws an
	 *             exception if wrong number of params, or something else is
	 *             wrong (UNSUCCESSFUL INVOCATION) errorGUID != null then error
	 *             Guid (from in/out param of the proc) errorCount is output
	 *             after error GUID (all are in/out of proc itself)
	 */
	public static String runStoredProc(String procSignature, Object[] params,
			Connection conn) throws SQLException {
		return runStoredProc(procSignature, params, conn, false);
	}

	/**
	 * Run the stored proc.
	 * 
	 * @procSignature The full signature of the stored proc. If the procedure
	 *                is:
	 * procedure test2( p_error_guid IN/OUT VARCHAR2, p1 IN/OUT VARCHAR,
	 *                   p2 IN/OUT VARCHAR, p_error_count IN/OUT NUMBER) 
	 * the procSignature should be: 
	 * {call IGCLAPP_EQCLAIM.test2(?,?,?,?)} 
	 * The # of ? should be the # of expected parameters
	 * (note the there are ALWAYS 2 safety/security paramters: the error GUID
	 * first and the error count last).
	 * @params Parameter array supports the following data types:
	 *         java.lang.String, java.lang.Integer, java.lang.Long,
	 *         java.lang.Float, java.sql.Timestamp/java.util.Calendar,
	 *         java.sql.Date/java.util.Calendar
	 * 
	 *         For a null paramter there must be 2 array avlues - the null
	 *         followed by the dataType of the field that is null. For samnple a
	 *         settign an Integer field that's set to null we'll have:
	 *         Object[] params = {null, new Integer(Types.INTEGER)}; similarally
	 *         a timestamp field may take a relevant calendar parameter following
	 *         the timestamp object in the array such as : Object[] params =
	 *         {new Timestamp(...), Calendar.getInstance()};
	 * 
	 * @conn Connection to run this in
	 * @debug Boolean flag indicating that this stored procedure should generate
	 *        verbose debugging information for the stored procedure params and
	 *        errors.
	 * @return error GUID - null if no error (even if output params)
	 * @throws an
	 *             exception if wrong number of params, or something else is
	 *             wrong (UNSUCCESSFUL INVOCATION) errorGUID != null then error
	 *             Guid (from in/out param of the proc) errorCount is output
	 *             after error GUID (all are in/out of proc itself)
	 * 
	 */

	public static String runStoredProc(String procSignature, Object[] params,
			Connection conn, boolean debug) throws SQLException {
		String errorGUID = null;
		CallableStatement stmt = null;
		int numParams = 0;
		// Every '?' in the signature is counted, so the call text must hold exactly one
		// placeholder per bound value plus the two error slots.
		for (int i = 0; i < procSignature.length(); i++)
			if ('?' == procSignature.charAt(i))
				numParams++;
		try {
			stmt = conn.prepareCall(procSignature);
			if (null == stmt) {
				AppLog.instance().errorMsg(null, null,
						"DatabaseUtils.runStoredProc()",
						"Got null statement for stored proc: " + procSignature);
				throw new SQLException(
						"DatabaseUtils.runStoredProc() Got null statement for stored proc: "
								+ procSignature);
			}
			// the first param is the error GUID and the last one the error
			// count
			int errParam = 2; // 1 will be taken for errorGUID
			if (debug)
				AppLog.instance().debugMsg(null, null,
						"DatabaseUtils.runStoredProc()",
						"Running: " + procSignature);
			// With null or empty params errParam stays 2, so the signature must then have exactly
			// two placeholders.
			if (null != params && 0 < params.length) {
				int param = errParam;
				for (int i = 0; i < params.length; i++) {
					boolean gotExtra = false;
					int nexti = i + 1;
					// A null value must be followed by an Integer holding a java.sql.Types code.
					// That Integer is consumed as the type and never bound as a value, and a null
					// in last position throws.
					if (null == params[i]) {
						if (params.length > nexti
								&& params[nexti].getClass().isInstance(
										myIntInstance)) {
							// this is null - we have the next parameter a
							// datatype in Int
							if (debug)
								AppLog.instance().debugMsg(
										null,
										null,
										"DatabaseUtils.runStoredProc()",
										"stmt.setNull(" + param + ", "
												+ ((Integer) params[nexti])
														.intValue() + ")");
							stmt.setNull(param,
									((Integer) params[nexti]).intValue());
							gotExtra = true;
						} else {
							String msg = "Got null parameter without corresponding Types value in the next param for Object#"
									+ nexti
									+ " of "
									+ params.length
									+ " - "
									+ procSignature
									+ " param #"
									+ param;
							AppLog.instance().errorMsg(null, null,
									"DatabaseUtils.runStoredProc()", msg);
							throw new SQLException(msg);
						}
					} else {
						// Types are matched by asking whether the sample instance is an instance
						// of the argument's class, so the order of these tests decides which
						// setter is used.
						if (params[i].getClass().isInstance(myStringInstance)) {
							if (debug)
								AppLog.instance().debugMsg(
										null,
										null,
										"DatabaseUtils.runStoredProc()",
										"stmt.setString(" + param + ", "
												+ (String) params[i] + ")");
							stmt.setString(param, (String) params[i]);
						} else if (params[i]
								.getClass()
								.isInstance(myIntInstance)) {
							if (debug)
								AppLog.instance().debugMsg(
										null,
										null,
										"DatabaseUtils.runStoredProc()",
										"stmt.setInt(" + param + ", "
												+ ((Integer) params[i])
														.intValue() + ")");
							stmt.setInt(param, ((Integer) params[i])
									.intValue());
						} else if (params[i]
								.getClass()
								.isInstance(myLongInstance)) {
							if (debug)
								AppLog.instance().debugMsg(
										null,
										null,
										"DatabaseUtils.runStoredProc()",
										"stmt.setLong(" + param + ", "
												+ ((Long) params[i])
														.longValue() + ")");
							stmt.setLong(param, ((Long) params[i]).longValue());
						} else if (params[i]
								.getClass()
								.isInstance(myFloatInstance)) {
							if (debug)
								AppLog.instance().debugMsg(
										null,
										null,
										"DatabaseUtils.runStoredProc()",
										"stmt.setFloat(" + param + ", "
												+ ((Float) params[i])
														.floatValue() + ")");
							stmt.setFloat(param,
									((Float) params[i]).floatValue());
						} else if (params[i]
								.getClass()
								.isInstance(myTstampInstance)) {
							// A Calendar directly after a Timestamp is taken as its calendar and
							// consumed; a Calendar anywhere else falls through to the invalid type
							// error.
							if (params.length > nexti
									&& params[nexti].getClass().isInstance(
											myCalInstance)) {
								if (debug)
									AppLog.instance()
											.debugMsg(
													null,
													null,
													"DatabaseUtils.runStoredProc()",
													"stmt.setTimestamp("
															+ param
															+ ", "
															+ (Timestamp) params[i]
															+ ", "
															+ (Calendar) params[nexti]
															+ ")");
								stmt.setTimestamp(param, (Timestamp) params[i],
										(Calendar) params[nexti]);
								gotExtra = true;
							} else {
								if (debug)
									AppLog.instance()
											.debugMsg(
													null,
													null,
													"DatabaseUtils.runStoredProc()",
													"stmt.setTimestamp("
															+ param
															+ ", "
															+ (Timestamp) params[i]
															+ ")");
								stmt.setTimestamp(param, (Timestamp) params[i]);
							}
						} else if (params[i].getClass().isInstance(myDateInstance)) {
							if (params.length > nexti
									&& params[nexti].getClass().isInstance(
											myCalInstance)) {
								if (debug)
									AppLog.instance().debugMsg(
											null,
											null,
											"DatabaseUtils.runStoredProc()",
											"stmt.setDate(" + param + ", "
													+ (Date) params[i] + ", "
													+ (Calendar) params[nexti]
													+ ")");
								stmt.setDate(param, (Date) params[i],
										(Calendar) params[nexti]);
								gotExtra = true;
							} else {
								if (debug)
									AppLog.instance().debugMsg(
											null,
											null,
											"DatabaseUtils.runStoredProc()",
											"stmt.setDate(" + param + ", "
													+ (Date) params[i] + ")");
								stmt.setDate(param, (Date) params[i]);
							}
						} else {
							String msg = "Got invalid dataType="
									+ params[i].getClass().getName()
									+ " for Object#" + nexti + " of "
									+ params.length + " with value=" + params[i]
									+ " - " + procSignature + " param #"
									+ param;
							AppLog.instance().errorMsg(null, null,
									"DatabaseUtils.runStoredProc()", msg);
							throw new SQLException(msg);
						}
					}
					// Consumed type or calendar entries advance the array index but not the
					// placeholder index, which is why params.length can exceed the number of bound
					// values.
					if (gotExtra)
						i++;// skip the consumed type/calendar value
					param++;
				}
				errParam = param;
			}
			if (errParam != numParams) {
				String msg = "Wrong # of params=" + numParams
						+ " expected=" + errParam + " for stored proc: "
						+ procSignature;
				AppLog.instance().errorMsg(null, null,
						"DatabaseUtils.runStoredProc()", msg);
				throw new SQLException(msg);
			}
			// initialise the error GUID and error count params
			stmt.setNull(
					1, // uses param 1
					Types.VARCHAR);
			stmt.setNull(errParam, Types.INTEGER);
			// register out param
			stmt.registerOutParameter(1, Types.VARCHAR);
			stmt.registerOutParameter(errParam, Types.INTEGER);

			// now execute stored proc
			stmt.execute();
			// check error count
			int errorCount = stmt.getInt(errParam);
			if (errorCount > 0) {
				// get error GUID
				errorGUID = stmt.getString(1);
			}
		} finally {
			if (null != stmt) {
				stmt.close();
			}
		}
		return errorGUID;
	}

	/**
	 * 
	 * Creates an ORACLE ARRAY.
	 * 
	 * @param conn
	 * @param descriptor -
	 *            Describes the type that this is an array of.
	 * @param objects -
	 *            The elements to insert in this ARRAY
	 * 
	 * @throws -
	 *             SQLException if the ARRAY cannot be formed because of oracle
	 *             or SQL exception conditins.
	 */
	public static ARRAY createOracleArray(Connection conn, String descriptor,
			Object[] objects) throws java.sql.SQLException {
		// Unwrap the pooled Connection two levels down to the underlying
		// driver connection.
		Connection actualConn = conn;
		// Only a DelegatingConnection is unwrapped; any other connection is used as passed.
		if (actualConn instanceof DelegatingConnection) {
			Connection pc = ((DelegatingConnection) conn).getDelegate();
			actualConn = ((DelegatingConnection) pc).getDelegate();
		}
		// descriptor is the SQL collection type name, resolved on the unwrapped driver connection.
		ArrayDescriptor programIdDesc = ArrayDescriptor.createDescriptor(
				descriptor, actualConn);
		ARRAY idArray = new ARRAY(programIdDesc, actualConn, objects);
		return idArray;
	} // createOracleArray

	/**
	 * This method composes the only possible Object array to be used for OUT
	 * ARRAYs
	 * 
	 * @return An Object Array with one zero element.
	 */
	public static Object[] createObjectForOutArray() {
		Object retval[] = new Object[1];
		retval[0] = "0";
		return retval;
	} // createObjectForOutArray

	/**
	 * This method composes a 32 character hex GUID from 4 fields:
	 * <p>
	 * 1. field: the IP address as unsigned integer (8 hex digits)
	 * <p>
	 * 2. field: the thread id as unsigned short (4 hex digits)
	 * <p>
	 * 3. field: the process id as unsigned short (4 hex digits)
	 * <p>
	 * 4. field: the java time in milliseconds (16 hex digits)
	 * 
	 * @return the GUID string without separators
	 */
	public static String makeGUID(int Field1, short Field2, short Field3,
			long Field4) {
		String regTime = "";
		// Masking keeps negative inputs to their own width, so short -1 becomes FFFF rather than a
		// sign-extended value. The fields are always 8, 4, 4 and 16 hex digits, 32 characters in
		// total: (0x7F000001, 1, 2, 0) gives "7F000001000100020000000000000000".
		Long field1 = new Long(0xFFFFFFFFL & (long) Field1); // signed Integer
		// to unsigned
		Integer field2 = new Integer(0xFFFF & (int) Field2); // signed Short to
		// unsigned
		Integer field3 = new Integer(0xFFFF & (int) Field3); // signed Short to
		// unsigned
		Long field4 = new Long(Field4); // Millisecond time
		regTime = String.format("%08X%04X%04X%016X", field1, field2, field3,
				field4);
		return regTime;
	} // makeGUID

	/**
	 * This method splits GUID into its identifiers.
	 * <p>
	 * For instance passing a GUID created by makeGUID you will get an array of
	 * strings containing the IP (8 characters), thread (4 characters), process
	 * (4 characters) and time (16 characters) parts.
	 * 
	 * @param guid -
	 *            as created from makeGUID
	 * @return A string array with up to 4 strings that separate the components
	 *         of the GUID, as far as the GUID is long enough. NULL if the GUID
	 *         is null or shorter than 8 characters.
	 */
	public static String[] splitGUID(String guid) {
		String retval[] = null;
		Vector<String> v = new Vector<String>();

		// Parts are added only while the string is long enough: 8 to 11 characters give 1 part, 12
		// to 15 give 2, and 16 to 31 give 3. Characters past 32 are ignored.
		if ((null != guid) && (8 <= guid.length()))
			v.add(guid.substring(0, 8));
		if ((null != guid) && (12 <= guid.length()))
			v.add(guid.substring(8, 12));
		if ((null != guid) && (16 <= guid.length()))
			v.add(guid.substring(12, 16));
		if ((null != guid) && (32 <= guid.length()))
			v.add(guid.substring(16, 32));
		if (0 < v.size())
			retval = (String[]) v.toArray(new String[0]);
		return retval;
	} // splitGUID

	/**
	 * This method generates correctly formatted GUID from different types of
	 * system specific data:
	 * <ulli>IPaddress</ulli>
	 * <ulli>ThreadID</ulli>
	 * <ulli>Process</ulli> and
	 * <ulli>java time - Long</ulli>
	 * <p>
	 * For each of above the data conversion to the correct local representation
	 * formats in hex string are done internally
	 * 
	 * @return the GUID String of the format
	 *         "01C90010100D0D86000001470B8863F0"
	 */
	public static String generateGUID() {
		int IPAddress = 0x7f000001;
		Thread thread = Thread.currentThread();
		// Only the low 16 bits of the thread id are kept, so ids that differ by a multiple of
		// 65536 give the same field.
		short threadID = (short) thread.getId();
		// the runtime name has the form <pid>@<host>
		short processID = (short) Integer.parseInt(ManagementFactory
				.getRuntimeMXBean().getName().split("@")[0]);
		long time = System.currentTimeMillis();
		String ipaddr;
		try {
			ipaddr = InetAddress.getLocalHost().getHostAddress();
			System.out.println("IP(" + ipaddr + ")");
			String[] addr = ipaddr.split("[^0-9]");
			for (int i = 0; i < addr.length; i++) {
				if (0 < i) {
					IPAddress <<= 8;
				} else {
					// The first octet replaces the loopback default before accumulation starts.
					IPAddress = 0;
				}
				IPAddress |= (0xff & Integer.parseInt(addr[i]));
			}
		} catch (UnknownHostException e) {
			// ignore
		} catch (NumberFormatException e) {
			// address not in dotted decimal form - keep the loopback default
			IPAddress = 0x7f000001;
		}
		return makeGUID(IPAddress, threadID, processID, time);
	} // generateGUID

	/**
	 * The method translates a GUID created by makeGUID into a readable string.
	 * 
	 * @return a String in following format
	 *         IP(a.b.c.d).Thread(n).Process(n).Time(n)
	 */
	public static String translateGUID(String guid) {
		String IPAddress = "";
		String ThreadID = "";
		String ProcessID = "";
		String Time = "";
		String values[] = splitGUID(guid);

		// Each pair of the first part is one octet in hex, so "7F000001" reads as 127.0.0.1.
		// Missing parts stay empty, so a null guid yields "IP().Thread().Process().Time()", and
		// non-hex characters throw NumberFormatException.
		if (null != values && 1 <= values.length) {
			String IP = values[0]; // get IP part of the
			// GUID
			for (int i = 0; i < 8; i += 2) {
				if (0 < i)
					IPAddress += ".";
				IPAddress += Integer.parseInt(IP.substring(i, i + 2), 16);
			}
		}

		if (null != values && 2 <= values.length) {
			ThreadID += Integer.parseInt(values[1], 16);
		}
		if (null != values && 3 <= values.length) {
			ProcessID += Integer.parseInt(values[2], 16);
		}
		if (null != values && 4 <= values.length) {
			Time += Long.parseLong(values[3], 16);
		}

		return "IP(" + IPAddress + ").Thread(" + ThreadID + ").Process("
				+ ProcessID + ").Time(" + Time + ")";
	} // translateGUID

	/**
	 * This method returns a GUID.
	 * <p>
	 * The GUID is generated by the ORACLE sys_guid() database function.
	 * <p>
	 * It takes as a parameter a dedicated to the caller connection. The method
	 * will create a result and statement determinted to the connection passed
	 * as a parameter and closes them after it finishes.
	 * 
	 * @param dbConn -
	 *            A dedicated (user maintained) database connection to be used
	 *            to create the GUID.
	 * 
	 * @return string that contains the GUID built at the database. This will be
	 *         null if an error occurs. Such an error will be logged and will
	 *         cause a 'null' to be returned from this method.
	 */
	public static String generateGUID(Connection dbConn) {
		String selectString = null;
		ResultSet rs = null;
		Statement stmt = null;
		String formattedGUID;
		selectString = "select sys_guid() as formattedGUID from dual";

		try {
			// Null is returned for a null connection, for an empty result and for any
			// SQLException, which is logged.
			if (dbConn == null) {
				AppLog.instance().errorMsg(null, null,
						"DatabaseUtils.generateGUID",
						"failed to get a database connection.");
				return null;
			}
			stmt = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE);

			rs = stmt.executeQuery(selectString);
			if (rs == null)
				formattedGUID = null;
			else if (rs.next())
				formattedGUID = rs.getString("formattedGUID");
			else
				formattedGUID = null;
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			return formattedGUID;
		} catch (SQLException sqe) {
			AppLog.instance().errorMsg(null, null,
					"DatabaseUtils.getFormattedGUID", "SQL Exception: " + sqe);
			return null;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException sqe) {
				AppLog.instance().errorMsg(null, null,
						"DatabaseUtils.getFormattedGUID", "close SQL Exception: " + sqe);
			}
		}
	} // generateGUID

	/**
	 * This method returns a formatted error message with any errors associated
	 * with the specified GUID.
	 * <p>
	 * This method uses the T_ERROR_LOG table.
	 * <p>
	 * For each distinct error this function will append the error msg
	 * formated as follows when the error code > 100
	 * 
	 * <code>(callerInfo + " <DB error> <" + dbErrorText + "> GUID: " + errorGuid + "\n");</code>
	 * 
	 * when the error code is between 0 and 100
	 * 
	 * <code>(callerInfo + " <UNKNOWN DB error> <" + dbErrorText + "> GUID: " + errorGuid + "\n");</code>
	 * 
	 * and when the error code < 0
	 * 
	 * <code>(callerInfo + " <Oracle error> <" + dbErrorText + "> <GUID: " + errorGuid + ">\n");</code>
	 * <p>
	 * The variable dbErrorText is the error_text column from the t_error_log.
	 * 
	 * @param callerInfo -
	 *            A string that explains which method was called and/or the
	 *            error that occurred.
	 * @param errorGuid -
	 *            A string containing the GUID of the database error.
	 * 
	 * @param dbConn -
	 *            A database connection maintained by the calling program.
	 * @return string containing error messages for the specified GUID. No error
	 *         information associated with the GUID results in an empty string.
	 */
	public static String getDBErrors(String callerInfo, String errorGuid,
			java.sql.Connection dbConn) {
		PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;

		String retError = "";
		int errorCode;
		int prevErrorCode;
		String errorText;
		String returnColumn = ERROR_COLUMN_NAMES[ERROR_CODE] + ", "
		+ ERROR_COLUMN_NAMES[PROCEDURE_NAME] + ", "
		+ ERROR_COLUMN_NAMES[TEXT];
		String searchColumn = ERROR_COLUMN_NAMES[TRANSACTION_GUID];
		boolean gotError = false;
		int rowCount = 0;
		String sqlQuery = new String("select " + returnColumn + " from "
				+ ERROR_TABLE + " where " + searchColumn + " = ?");

		if (dbConn == null) {
			AppLog.instance().errorMsg(
					null,
					null,
					"DatabaseUtils.getDBErrors",
					"got null db pool");
			// A null connection yields the empty string, the same result as a GUID with no rows.
			return retError;
		}

		// Query the error table for the specified error guid
		// returning the column (i.e. ERROR_CODE, PROCEDURE_NAME, TEXT)
		// values in searchColumn = errorGuid row
		try {
			gotError = false;
			errorCode = -1;
			errorText = null;
			prevErrorCode = errorCode;

			// The result set must be scrollable because rows are counted with last() and getRow()
			// and then rewound with beforeFirst().
			stmt = dbConn.prepareStatement(sqlQuery,
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			stmt.setString(1, errorGuid);
			rs = stmt.executeQuery();

			// size of result
			rs.last();
			rowCount = rs.getRow();

			if (rowCount > 0) {
				rs.beforeFirst();
				for (int i = 0; i < rowCount; i++) {
					// go to next row
					rs.next();

					// Get error code
					errorCode = rs.getInt(ERROR_COLUMN_NAMES[ERROR_CODE]);

					// Only keep 1 error message (don't save duplicate
					// errors)
					if (gotError && errorCode == prevErrorCode)
						continue;

					// Only consecutive rows with the same code are merged, and the query has no
					// ORDER BY, so codes 5, 5, 7, 5 yield three messages. gotError keeps the first
					// row from being compared with the -1 starting value.
					gotError = true;
					prevErrorCode = errorCode;

					// Create the error response msg depending on the error
					// code
					if (errorCode > 100) {
						// Codes above 100 are DB errors, 0 to 100 unknown DB errors, and negative
						// codes Oracle errors, the only form whose GUID is wrapped in angle
						// brackets.
						retError += (callerInfo + " <DB error> <"
								+ rs.getString(ERROR_COLUMN_NAMES[TEXT])
								+ "> GUID: " + errorGuid + "\n");
					} else if (errorCode >= 0) {
						retError += (callerInfo + " <UNKNOWN DB error> <"
								+ rs.getString(ERROR_COLUMN_NAMES[TEXT])
								+ "> GUID: " + errorGuid + "\n");
					} else {
						retError += (callerInfo + " <Oracle error> <"
								+ rs.getString(ERROR_COLUMN_NAMES[TEXT])
								+ "> <GUID: " + errorGuid + ">" + "\n");
					}
				} // for (int i = 0; i < rowCount; i++)
			}
		} catch (java.sql.SQLException sqe) {
			// Messages built before the failure are still returned.
			AppLog.instance().errorMsg(
					null,
					null,
					"DatabaseUtils.getDBErrors",
					"sql exception in error table lookup: \n\t" + sqe);
		}

		// Closing has its own try, so a close failure is only logged and the collected text is
		// still returned.
		try {
			if (null != rs)
				rs.close();
			if (null != stmt)
				stmt.close();
		} catch (java.sql.SQLException sqe) {
			AppLog.instance().errorMsg(null, null,
					"DatabaseUtils.getDBErrors",
					"close sql exception : " + sqe);
		}
		return retError;
	} // getDBErrors

	/**
	 * The format of a SQL timestamp. (Use this to talk to the database in ISO
	 * time).
	 */
	public final static String SQL_DATE_TIME_FORMAT = "YYYY/MM/DD HH24:MI:SS";

	/** A DB date time string */
	public final static String DB_DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

	/**
	 * Indexes into ERROR_COLUMN_NAMES, used to make reference more readable.
	 */
	public static final int ERROR_ID = 0;
	/**
	 * Each index must equal the position of its column in ERROR_COLUMN_NAMES, from which
	 * getDBErrors builds its query.
	 */
	public static final int ERROR_CODE = 1;
	public static final int PROCEDURE_NAME = 2;
	public static final int TEXT = 3;
	public static final int DATE = 4;
	public static final int SCHEMA = 5;
	public static final int USERNAME = 6;
	public static final int MACHINE = 7;
	public static final int PROGRAM = 8;
	public static final int TRANSACTION_GUID = 9;
	public static final int ROW_NUMBER = 10;

	/**
	 * Direct access to the names of the DB column names (for when a connection
	 * is used to talk to the DB directly).
	 */
	public static final String[] ERROR_COLUMN_NAMES =
	{ "id", "error_code", "procedure_name", "error_text", "error_date",
		"schema_name", "username", "machine", "program", "transaction_guid", "row_number" };

	/** The name of the error table. */
	public static String ERROR_TABLE = "T_ERROR_LOG";

	/** Instances used to class type compare */
	private final static String myStringInstance = new String("0");
	/**
	 * Only the classes of these samples matter, for the isInstance tests in runStoredProc; their
	 * values are never bound.
	 */
	private final static Integer myIntInstance = new Integer(0);
	private final static Long myLongInstance = new Long(0);
	private final static Float myFloatInstance = new Float(0);
	private final static Timestamp myTstampInstance = new Timestamp(0);
	private final static Date myDateInstance = new Date(0);
	private final static Calendar myCalInstance = Calendar.getInstance();

	/** All HGU stuff: date function names */
	public static final String DATE_TO_TICKS_FUNCTION = "hg_util.f_date_ms_to_ticks";
	public static final String TICKS_TO_DATE_FUNCTION = "hg_util.f_ticks_to_date";

	/**
	 * Used as the zone for every conversion here when no timezoneId is given.
	 */
	public static final String DB_TIMEZONE_ID = "GMT";

	/**
	 * The number of hex digits of a unit address (XX:XX:XX:XX:XX:XX without
	 * colons) - used to format output
	 */
	public static final int UNIT_ADDR_LENGTH = 12;

} // class DatabaseUtils
