package util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A set of useful string utilities.
 */
public class 
StringUtils
{

	/**
	 * The platform specific new line.
	 */
	public static final String NEW_LINE = System.getProperty("line.separator");

	/**
	 * Joins the given strings into a single string.
	 * 
	 * @param strings The strings to join.
	 * @return A single string with all passed strings with an empty separator,
	 *         an empty string if list is empty.
	 */
	public static String
	join(List strings)
	{
		return join(strings.toArray());
	}

	/**
	 * Joins the given strings into a single string.
	 * 
	 * @param strings The strings to join.
	 * @return A single string with all passed strings with an empty separator,
	 *         an empty string if list is empty.
	 */
    public static String join(Object[] strings) {
        return join(strings, "");
    }

	/**
	 * Joins the given strings into a single string.
	 * 
	 * @param strings The strings to join.
	 * @param delimiter The delimiter that separates each string.
	 * @return A single string with all passed strings separated by the given
	 *         delimiter, an empty string if list is empty.
	 */
    public static String join(List strings, char delimiter) {
        return join(strings.toArray(), delimiter);
    }

	/**
	 * Joins the given strings into a single string.
	 * 
	 * @param strings The strings to join.
	 * @param delimiter The delimiter that separates each string.
	 * @return A single string with all passed strings separated by the given
	 *         delimiter, an empty string if list is empty.
	 */
    public static String join(Object[] strings, char delimiter) {
        return join(strings, String.valueOf(delimiter));
    }

	/**
	 * Joins the given strings into a single string.
	 * 
	 * @param strings The strings to join.
	 * @param delimiter The delimiter that separates each string.
	 * @return A single string with all passed strings separated by the given
	 *         delimiter, an empty string if list is empty.
	 */
    public static String join(List strings, String delimiter) {
        return join(strings.toArray(), delimiter);
    }

	/**
	 * Joins the given strings into a single string.
	 * 
	 * @param strings The strings to join.
	 * @param delimiter The delimiter that separates each string.
	 * @return A single string with all passed strings separated by the given
	 *         delimiter, an empty string if list is empty.
	 */
    public static String 
    join(Object[] strings, String delimiter) 
    {
        // For example, {"a", "b", "c"} with ", " gives "a, b, c". The first element goes through
        // toString(), so a null there throws, while later nulls are appended as "null".
        if (strings.length == 0) {
            return "";
        }
        
        StringBuffer buffer = new StringBuffer(strings[0].toString());
        for (int i = 1; i < strings.length; i++) {
            buffer.append(delimiter).append(strings[i]);
        }
        
        return buffer.toString();
    }
    
	/**
	 * Splits a string separated by whitespace into a list.
	 * 
	 * @param string The string to split into pieces.
	 * @return A list containing the string pieces, an empty list if the string
	 *         was empty.
	 */
    public static List split(String string) {
        // StringTokenizer's default delimiters are space, tab, newline, carriage return and form
        // feed. Runs of them yield no empty pieces, so "a  b" gives [a, b] and "" gives an empty
        // list.
        return split(new StringTokenizer(string));
    }
    
	/**
	 * Splits a string at the given delimiter character into a list.
	 * 
	 * @param string The string to split into pieces.
	 * @param delimiter The character used to separate the pieces.
	 * @return A list containing the string pieces.
	 */
    public static List split(String string, char delimiter) {
        // Consecutive delimiters are collapsed, so "a,,b" split on ',' gives [a, b] and empty
        // fields are lost.
        return split(new StringTokenizer(string, String.valueOf(delimiter)));
    }

	/**
	 * Splits a string at any of the delimiter characters into a list.
	 * 
	 * @param string The string to split into pieces.
	 * @param delimiters The characters used to separate the pieces.
	 * @return A list containing the string pieces.
	 */
    public static List split(String string, char[] delimiters){
        // Each character in the array is a separate delimiter, not a sequence: {',', ';'} splits
        // "a,b;c" into [a, b, c].
        return split(new StringTokenizer(string, new String(delimiters)));
    }

	/**
	 * Given a string tokenizer break the string down into an List.
	 * 
	 * @param tokenizer The string tokenizer.
	 * @return A list with the string pieces.
	 */
    public static List split(StringTokenizer tokenizer) {
        List tokens = new ArrayList();
        
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        
        return tokens;
    }
    
	/**
	 * Replaces all instances of original with replacement in string.
	 * 
	 * @param string The string whose substrings should be replaced.
	 * @param original The token to be replaced.
	 * @param replacement The token that replaces original.
	 * @return A string with all instances of original replaced with the new 
	 *         token.
	 */
    public static String
    replace(String string, String original, String replacement) 
    {
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        // Matches are taken left to right without overlap, so replacing "aa" with "b" in "aaa"
        // gives "ba". An empty original inserts the replacement once at the front.
        int end = string.indexOf(original);
        int originalLength = original.length();
        
        while (end != -1) {
			buffer.append(string.substring(start, end));
            buffer.append(replacement);
            start = end + originalLength;
            // An empty original would match at the same position forever.
            end = (originalLength == 0) ? -1 : string.indexOf(original, start);
		}
        
        buffer.append(string.substring(start));
        
        return buffer.toString();      
    }
    
	/**
	 * Capitolizes a string.
	 * 
	 * @param string The string to capitolize.
	 * @return The string with the first character capitolized.
	 */
    public static String
    capitolize(String string) 
    {
        if (string.length() == 0) {
            return string;
        }
        // Only the first character changes, so "hELLO" gives "HELLO". Uppercasing uses the default
        // locale.
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }
    
	/**
	 * Capitolize each word in the argument depending on the byWord parameter.
	 * 
	 * @param string The string to capitolize.
	 * @param byWord <code>true</code> if we should capitolize each word in the
	 *            string, <code>false</code> if we should just capitolize the
	 *            first character of the string. 
	 * @return The string with capitolization applied.
	 */
    public static String
    capitolize(String string, boolean byWord) 
    {
        if (!byWord) {
            return capitolize(string);
        }
        
        // Words are rejoined with single spaces plus a trailing space, so "foo  bar" gives "Foo
        // Bar " and the original spacing is lost.
        StringBuffer buffer = new StringBuffer();
        for (Iterator iterator = split(string).iterator(); iterator.hasNext();) {
            String chunk = iterator.next().toString();
            buffer.append(capitolize(chunk)).append(" ");
        }
        return buffer.toString();
    }

	/**
	 * Take a string and wrap it so that it does not exceed the given number of
	 * characters. 
	 * 
	 * @param string The string to wrap.
	 * @param width The maximum number of characters a line can have.
	 * @return The string wrapped to the specified width.
	 */
    public static String
    wrap(String string, int width)
    {
        StringBuffer buffer = new StringBuffer();
        StringBuffer lineBuffer = new StringBuffer();
        
        for (Iterator iter = StringUtils.split(string).iterator(); iter.hasNext();) {
            String word = (String) iter.next();
            
            // Each word's trailing space counts toward the width, and the test runs before
            // appending. With width 10, "aaaa bbbb cc" gives "aaaa bbbb " and then "cc ". A word
            // longer than the width is never split, and as the first word it is preceded by an
            // empty line.
            if (lineBuffer.length() + word.length() >= width) {
                buffer.append(lineBuffer.toString());
                buffer.append(NEW_LINE);
                lineBuffer.setLength(0);
            }
            
            lineBuffer.append(word);
            lineBuffer.append(" ");
        }
        
        buffer.append(lineBuffer);
        
        return buffer.toString();
    }
    
	/**
	 * Wraps a string in quotation marks.
	 * 
	 * @param string The string to quote.
	 * @return A quoted string.
	 */
    public static String
    quote(String string)
    {
        return '"' + string + '"';
    }

}
