package util;

/**
 * Turns result set values into XML text.
 */
public class XMLDataResultSet
{
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Two hex digits per byte; null for null.
	 */
	public static String encodeHexString(byte[] bytes)
	{
		if (bytes == null)
			return null;
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
		{
			sb.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
			sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
		}
		return sb.toString();
	}
}
