package util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

/** The ConfigFile is a common configuration file format for the
* library.  The file contains key/value pairs which take the
* following format.<br>
<pre>Key = Value</pre>
*<br>
* Spaces around the equals sign are optional; the key and the value
* are trimmed.  If a line contains more than one equals sign, the
* value is the text after the last one.  Keys are case sensitive.<br>
*<br>
* Empty lines and lines starting with "#" or "//" are comments and are
* kept as they are.  Other lines without a key before an equals sign
* are skipped.<br>
*<br>
* Related classes:<br>
*<ul>
* <li>NoValueFoundException - derived from Exception.  Thrown by the
* ConfigFile class when a get____ function is executed using a key
* that has not value.</li>
*</ul>
*
* @see NoValueFoundException
*/
public class ConfigFile
{
 /** Creates a ConfigFile given the path to the configuration file.
 * If no file exists, a new one is created.
 *
 * @param filePath - a String denoting the path to the
 * configuration file.  The file does not have to exist.
 *
 * @exception java.io.IOException - thrown if the file can not be
 * created, filePath denotes something other than a file, or the
 * current user does not have read access to filePath.
 */
	public ConfigFile(String filePath) throws java.io.IOException
	{
		// myHash maps each key to its value, and myFileLines keeps the file's lines in order so
		// the file can be rewritten. Comment lines are kept as read; key lines are kept as
		// "key=value".
		myHash = new Hashtable();
		myFile = new File(filePath);
		myFileLines = new Vector();
		// Zero means the file has never been parsed. parseFile() relies on this value to recognise
		// its first run.
		myTimeOfLastParse = 0;
		// A file that is missing is created empty and is not parsed. The object then starts with
		// no keys, and the first later parseFile() call counts as the initial parse.
		if (!myFile.exists())
		{
			if (!myFile.createNewFile())
			{
				AppLog.instance().errorMsg(
					null,
					getClass(),
					"<init>()",
					"Could not create file \""+
					filePath + "\".  No configuration file will be "+
					"available.");
				throw(new java.io.IOException("Could not create "+
					"configuration file \""+filePath+"\"."));
			}
			else
			{
				AppLog.instance().warnMsg(
					null,
					getClass(),
					"<init>()",
					"File \""+filePath+"\" did not exist.  "+
					"Created it.");
			}
		}
		else if (!myFile.isFile())
		{
			AppLog.instance().warnMsg(
				null,
				getClass(),
				"<init>()",
				"File \""+filePath+"\" exists, but it is not "+
				"a file.  No configuration file will be "+
				"available.");
			throw(new java.io.IOException("File \""+filePath+"\" exists, "+
				"but it is not a file."));
		}
		else
		{
			// An unreadable file is fatal. An unwritable file below only gets a warning: values
			// can still be read, and writeToFile() checks again before each write.
			if (!myFile.canRead())
			{
				AppLog.instance().warnMsg(
					null,
					getClass(),
					"<init>()",
					"File \""+filePath+"\" is not readable.  "+
					"No configuration file is available.");
				throw(new java.io.IOException("Could not read configuration "+
					"file \""+filePath+"\"."));
			}

			if (!myFile.canWrite())
			{
				AppLog.instance().warnMsg(
					null,
					getClass(),
					"<init>()",
					"File \""+filePath+"\" is not writeable.  The "+
					" configuration file can not be updated.");
			}
			parseFile();
		}
	}

 /** Parses the file given the parameters specified in the
 * constructor.<br>
 *<br>
 * If the last parse is more recent than the last modify time of
 * the file, nothing is done to update the configuration information.
 *<br>
 * If any of the properties in this configuration file have added,
 * changed, or removed data, information about what changed will be
 * logged and the return value will be true.  Changes are detected
 * by comparing the key/value pairs found during this parse of the
 * file to the previous key/value pairs.
 *
 * @return - boolean value denoting whether a key/value pair
 * has been added, removed, or changed.  True denotes a change was
 * found and false denotes no changes were found.
 *
 * @exception java.io.IOException - thrown if the file can not be
 * read.
 */
	public boolean parseFile() throws IOException
	{
		boolean retVal = false;
		long currTime = (new Date()).getTime();
		long fileModTime = myFile.lastModified();
		// This uses >= rather than >. File times can be coarse, in whole seconds on some file
		// systems, so an edit made in the same tick as the last parse is still re-read. It also
		// means the file is re-read after this object's own writeToFile(); the values then match,
		// so no change is reported.
		if (fileModTime >= myTimeOfLastParse)
		{
			// This is true only on the first parse. Every key then counts as added, so the result
			// is true whenever the file holds any key, but no per-key messages are logged.
			boolean initialParse = (myTimeOfLastParse == 0) ? true : false;
			// The time is taken before the file is read. An edit made during the read gets a later
			// modify time and is picked up on the next call.
			myTimeOfLastParse = currTime;
			// The new table and lines are built aside and swapped in only at the end. If reading
			// throws IOException, the previous keys and lines stay in place.
			Hashtable newHash = new Hashtable();
			Vector newFileLines = new Vector();

			synchronized(this)
			{
				// Keys still left in this list after the loop no longer appear in the file and are
				// reported as removed.
				LinkedList existingKeys = new LinkedList(myHash.keySet());
				BufferedReader reader = new BufferedReader(new FileReader(myFile));
				String line = null;
				int index = 0, lastIndex = 0;
				String keyChunk, valueChunk, trimLine, oldValue;
				for (line = reader.readLine(); line != null;
					line = reader.readLine())
				{
					trimLine = line.trim();
					// Comment and blank lines are kept exactly as read, including their spacing.
					if ((trimLine.length() == 0)||
						trimLine.startsWith("#")||
						trimLine.startsWith("//"))
					{
						newFileLines.add(line);
						continue;
					}

					// The key runs up to the first '=' and the value starts after the last one.
					// For example, "a = b = c" gives key "a" and value "c". A line that starts
					// with '=' or has no '=' is neither stored nor kept, so it is gone after the
					// next write.
					index = trimLine.indexOf("=");
					lastIndex = trimLine.lastIndexOf("=");
					if (index > 0)
					{
						keyChunk = trimLine.substring(0, index).trim();
						valueChunk = "";
						// If '=' is the last character, the value stays "".
						if (lastIndex +1 < trimLine.length())
						{
							valueChunk = trimLine.substring(lastIndex+1).trim();
						}
						// A successful remove means the key existed before, so only its value
						// needs comparing.
						if (!existingKeys.remove(keyChunk))
						{
							retVal = true;
							if (!initialParse)
							{
								AppLog.instance().techInfoMsg(
									null,
									getClass(),
									"parseFile()",
									"Configuration file \""+myFile.getAbsolutePath()+
									"\" has changed.  Key \""+keyChunk+"\", with value="+
									"\""+valueChunk+"\" has been added.");
							}
						}
						else
						{
							// This is never null, because the key came from myHash's own key set.
							oldValue = (String)(myHash.get(keyChunk));
							if (!oldValue.equals(valueChunk))
							{
								retVal = true;
								if (!initialParse)
								{
									AppLog.instance().techInfoMsg(
										null,
										getClass(),
										"parseFile()",
										"Configuration file \""+myFile.getAbsolutePath()+
										"\" has changed.  Key \""+keyChunk+"\" has "+
										"changed from  old value=\""+oldValue+
										"\", to new value="+
										"\""+valueChunk+"\".");
								}
							}
						}

						// When a key appears twice, the later line wins.
						String existVal =
							(String)(newHash.put(keyChunk, valueChunk));
						if (existVal != null)
						{
							AppLog.instance().warnMsg(
								null,
								getClass(),
								"parseFile()",
								"Configuration file \""+
								myFile.getAbsolutePath()+"\" has duplicate key "+
								"entries for key \""+keyChunk+"\".  The previous "+
								"value \""+existVal+"\" will be replaced by the "+
								"new value \""+valueChunk+"\".");
						}
						// The line is stored normalized as "key=value" so removeFileLine() and
						// changeFileLine() can find it by the "key=" prefix. The original spacing
						// around '=' is lost on the next write.
						newFileLines.add(keyChunk+"="+valueChunk);
					}
				}
				reader.close();
				// Any leftover key is a removal, and that alone makes the result true.
				if (existingKeys.size() > 0)
				{
					Iterator iter = existingKeys.iterator();
					String key = null;
					while (iter.hasNext())
					{
						key = (String)(iter.next());
						AppLog.instance().techInfoMsg(
							null,
							getClass(),
							"parseFile()",
							"Configuration file \""+myFile.getAbsolutePath()+
							"\" has changed.  Key \""+key+"\" was not found "+
							"in the re-parse of the file.");

					}
					retVal = true;
				}
				myHash = newHash;
				myFileLines = newFileLines;
			}
		}

		return retVal;
	}

 /** Gets the path to this configuration file.
 *
 *@return - Path of this file.
 */
	public String getConfigFilePath()
	{
		return(myFile.getAbsolutePath());
	}

 /** Gets the path to this configuration file's directory (not
 * just the file alone).
 *
 *@return - Path of the directory containing this file.
 */
	public String getDirectoryPath()
	{
		return(myFile.getParent());
	}

 /** Gets a long from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - a long representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
* @exception NumberFormatException - thrown if the string
* representation of the value can not be interpreted as a long.
* (See Long.parseLong() for more information on the String format
* required).
*/
	public long getLong(String key) throws
		NoValueFoundException, NumberFormatException
	{
		// Values from parseFile() are already trimmed, but values stored through add() are not, so
		// the trim matters for those.
		return(Long.parseLong(getString(key).trim()));
	}

 /** Gets an int from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - an int representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
* @exception NumberFormatException - thrown if the string
* representation of the value can not be interpreted as an int.
* (See Integer.parseInt() for more information on the String format
* required).
*/
	public int getInteger(String key) throws
		NoValueFoundException, NumberFormatException
	{
		return(Integer.parseInt(getString(key).trim()));
	}

 /** Gets an array of ints from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - an array of ints representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
* @exception NumberFormatException - thrown if the string
* representation of the value can not be interpreted as an int.
* (See Integer.decode() for more information on the String format
* required).
*/
	public int[] getIntegerArray(String key) throws
		NoValueFoundException, NumberFormatException
	{
		int[] retVal = null;
		String rawStr = getString(key).trim();
		Vector foundInts = new Vector();
		// Commas and whitespace both separate numbers, so "1, 2,3" gives {1, 2, 3}.
		StringTokenizer strToken = new StringTokenizer(rawStr, ", \t\n\r\f");
		while (strToken.hasMoreTokens())
		{
			// Integer.decode also accepts hex and octal forms: "0x1F" gives 31, and "010" gives 8,
			// not 10.
			foundInts.add(Integer.decode(strToken.nextToken()));
		}
		// An empty or all-separator value returns null, not an empty array.
		if (foundInts.size() > 0)
		{
			retVal = new int[foundInts.size()];
			for (int index=0; index<retVal.length; index++)
			{
				retVal[index] = ((Integer)(foundInts.elementAt(index))).intValue();
			}
		}

		return(retVal);
	}

 /** Gets a short from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - a short representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
* @exception NumberFormatException - thrown if the string
* representation of the value can not be interpreted as a short.
* (See Short.parseShort() for more information on the String format
* required).
*/
	public short getShort(String key) throws
		NoValueFoundException, NumberFormatException
	{
		return(Short.parseShort(getString(key).trim()));
	}

 /** Gets a float from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - a float representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
* @exception NumberFormatException - thrown if the string
* representation of the value can not be interpreted as a float.
* (See Float.parseFloat() for more information on the String format
* required).
*/
	public float getFloat(String key) throws
		NoValueFoundException, NumberFormatException
	{
		return(Float.parseFloat(getString(key).trim()));
	}

 /** Gets a double from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - a double representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
* @exception NumberFormatException - thrown if the string
* representation of the value can not be interpreted as a double.
* (See Double.parseDouble() for more information on the String format
* required).
*/
	public double getDouble(String key) throws
		NoValueFoundException, NumberFormatException
	{
		return(Double.parseDouble(getString(key).trim()));
	}

 /** Gets a boolean from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.  The value is
* interpreted with Boolean.valueOf(String), so it is true only if
* it is equal, ignoring case, to the string "true".
*
* @param key - the key to search for in the file.
*
* @return - a boolean representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
*/
	public boolean getBoolean(String key) throws
		NoValueFoundException
	{
		return(Boolean.valueOf(getString(key).trim()));
	}

 /** Gets a String from this configuration file.  The key should look
 * like:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The value is what will be found and returned.
*
* @param key - the key to search for in the file.
*
* @return - a string representing this value in the file.
*
* @exception NoValueFoundException - thrown if the key is not found
* or if the value is null.
*/
	public String getString(String key) throws
		NoValueFoundException
	{
		String returnVal = null;
		// This read uses the same lock that parseFile() holds while swapping in the new table.
		synchronized(this)
		{
			returnVal = (String)myHash.get(key);
		}
		// Hashtable cannot hold null values, so null here only means the key is missing.
		if( returnVal == null )
		{
			throw new NoValueFoundException("Key \""+ key + "\" not found.");
		}
		return(returnVal);
	}

 /** Converting a generic time string of the form
 * '<i>Hours</i>:<i>Minutes</i>[:<i>Seconds</i>]' into seconds.  For example:
 * '05:30:15' would be 5 hours, 30 minutes, and 15 seconds and would return
 * 19815 (seconds).<br>
 *<br>
 *NOTE: With getTimeHHMMSSAsSeconds() any ':' character can be ' ' instead.
 * For example '05 30 15' would return the same thing as the previous example.
 * The ':' and ' ' delimiters can be mixed within one string.
 *
 * @param key - the key to search for in the file.
 *
 * @return - the time value converted to a number of seconds.
 *
 * @exception NoValueFoundException - thrown if no value is found with key
 * @exception NumberFormatException - thrown if the string
 * representation of the value can not be interpreted as an int.
 *(See Integer.parseInt() for more information on the String format
 * required).
 */
	public long getTimeHHMMSSAsSeconds(String key) throws
		NoValueFoundException, NumberFormatException
	{
		String str = getString(key).trim();
		int retSeconds = 0;
		if (str != null)
		{
			// Parts are split on ':' or ' '. Missing trailing parts count as zero, so "1:30" gives
			// 5400, and any parts after the third are ignored.
			StringTokenizer tokens = new StringTokenizer(str, ": ");
			if (tokens.hasMoreTokens())
			{
				String hours = tokens.nextToken();
				int numHours = Integer.parseInt(hours);
				retSeconds += (numHours * SECONDS_PER_HOUR);
				if (tokens.hasMoreTokens())
				{
					String mins = tokens.nextToken();
					int numMins = Integer.parseInt(mins);
					retSeconds += (numMins * SECONDS_PER_MINUTE);
					if (tokens.hasMoreTokens())
					{
						String secs = tokens.nextToken();
						int numSecs = Integer.parseInt(secs);
						retSeconds += numSecs;
					}
				}
			}
		}
		return(retSeconds);
	}


 /** Sets the key => value pair for future gets.  The value is put in
 * the ConfigFile dictionary and the file is rewritten, unless the
 * key already has this value.
 *
 * @param key - the key to be added to the file.
 * @param value - value to associate with the key in the file.
 *
 * @return - always null.
 */
	public synchronized String add(String key, String value)
	{
		String retVal = null;
		// When the key already holds this exact value, the file is not rewritten.
		if (!alreadyExists(key, value))
		{
			// An existing key keeps its line position in the file; a new key is appended at the
			// end.
			String removal = (String)myHash.remove(key);
			if (removal != null)
			{
				changeFileLine(key, value);
			}
			else
			{
				myFileLines.add(new String(key+"="+value));
			}
			myHash.put(key, value);
			// The file is written from the in-memory lines, so it holds the last parsed content
			// plus this change.
			writeToFile();
		}
		return(retVal);
	}

 /** Removes the key (and its corresponding value) from the
 * ConfigFile dictionary.  If the key is not in the file, nothing
 * happens.
 *
 * @param key - the key that needs to be removed.
 *
 * @return - the value to which the key had been mapped in this
 * dictionary, or null if the key did not have a mapping.
 */
	public synchronized String remove(String key)
	{
		String removal = (String)myHash.remove(key);
		if (removal != null)
		{
			if (removeFileLine(key) != null)
			{
				writeToFile();
			}
			else
			{
				//Lets us know if there was some sort of problem.
				AppLog.instance().errorMsg(
					null,
					getClass(),
					"remove()",
					"Removed key/value from hash, but couldn't find it in the file???");
			}
		}
		return(removal);
	}

 /** Removes the first line starting with "key=" from the
 * internal string representation of the file.
 *
 * @param key - the key that needs to be removed.
 *
 * @return - the removed line, or null if no line for the key
 * was found.
 */
	protected synchronized String removeFileLine(String key)
	{
		String retVal = null;
		String line = null;
		for (Enumeration lines = myFileLines.elements();
			lines.hasMoreElements();)
		{
			line = (String)(lines.nextElement());
			// The '=' in the prefix stops key "a" from matching a line for "ab". Matching relies
			// on key lines being stored as "key=value" by parseFile() and add().
			if (line.startsWith(new String(key+"=")))
			{
				// The loop breaks right after the removal, so the Enumeration is not used after
				// the Vector has changed.
				myFileLines.removeElement(line);
				retVal = line;
				break;
			}
		}
		return(retVal);
	}

 /** Replaces the first line starting with "key=" in the internal
 * string representation of the file with "key=newValue", keeping
 * the line's position.
 *
 * @param key - the key to be changed in the file.
 * @param newValue - value to associate with the key in the file.
 *
 * @return - the replaced line, or null if no line for the key
 * was found.
 */
	protected synchronized String changeFileLine(String key, String newValue)
	{
		String retVal = null;
		String line = null;
		for (Enumeration lines = myFileLines.elements();
			lines.hasMoreElements();)
		{
			line = (String)(lines.nextElement());
			if (line.startsWith(new String(key+"=")))
			{
				// indexOf finds this same element, because any earlier equal string would also
				// have matched the prefix.
				int lineIndex = myFileLines.indexOf(line);
				myFileLines.removeElementAt(lineIndex);
				myFileLines.insertElementAt(new String(
					key+"="+newValue), lineIndex);
				retVal = line;
				break;
			}
		}
		return(retVal);
	}

 /** Sets a long value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putLong(String key, long value)
	{
		add(key, new String(""+value));
	}

 /** Sets an int value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putInteger(String key, int value)
	{
		add(key, new String(""+value));
	}

 /** Sets an array of int values in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putIntegerArray(String key, int[] value)
	{
		String strToAdd = "";
		if ((value != null)&&(value.length > 0))
		{
			int index = 0;
			// For example, {1, 2, 3} becomes "1, 2, 3". A null or empty array stores "", which
			// getIntegerArray() reads back as null.
			for (index=0; index<(value.length -1); index++)
			{
				strToAdd = strToAdd.concat(value[index]+", ");
			}
			// The loop stops one short, so index now points at the last element, which is written
			// without a trailing separator.
			strToAdd = strToAdd.concat(value[index]+"");

		}

		add(key, strToAdd);
	}

 /** Sets a short value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putShort(String key, short value)
	{
		add(key, new String(""+value));
	}

 /** Sets a float value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putFloat(String key, float value)
	{
		add(key, new String(""+value));
	}

 /** Sets a double value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putDouble(String key, double value)
	{
		add(key, new String(""+value));
	}

 /** Sets a boolean value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putBoolean(String key, boolean value)
	{
		add(key, new String(""+value));
	}

 /** Sets a String value in the configuration file.  This function adds
 * a key/value pair to the configuration file dictionary.  The format
 * of the key is:<br>
*&nbsp;&nbsp;&nbsp;&nbsp;*key=value<br>
*<br>
* The prefix to the key should be specified in the key string.
*
* @param key - key to be added to the configuration file, see the
*		function description for more information.
* @param value - value to associate to the key in the configuration
*		file.
*
*/
	public void putString(String key, String value)
	{
		add(key, value);
	}

 /** Converts a number of seconds to a simplified time format
 * 'hh:mm:ss', i.e.&nbsp;&nbsp;'01:30:00', and stores it under key.<br>
 *
 * @param key - key to be added to the configuration file, see the
 *	function description for more information.
 * @param numSeconds - long value that represents the
*	number of seconds to convert to a String.
 *
 */
	public void putTimeHHMMSS(String key, long numSeconds)
	{
		long totalSeconds = numSeconds;
		// For example, 5415 seconds gives 1 hour with 1815 left, then 30 minutes with 15 left,
		// which is stored as "01:30:15".
		long hours = totalSeconds/SECONDS_PER_HOUR;
		totalSeconds = (totalSeconds%SECONDS_PER_HOUR);
		long mins = totalSeconds/SECONDS_PER_MINUTE;
		totalSeconds = (totalSeconds%SECONDS_PER_MINUTE);
		long secs = totalSeconds;

		// Each part is padded to at least two digits. Hours of 100 or more keep all their digits,
		// so 360000 seconds gives "100:00:00".
		String hourStr = new String(((hours<10)?"0":"")+hours);
		String minStr = new String(((mins<10)?"0":"")+mins);
		String secsStr = new String(((secs<10)?"0":"")+secs);
		String value = hourStr + ":" + minStr + ":" + secsStr;

		add(key, value);
	}

 /** Converts a number of hours, minutes and seconds to the time format
 * 'hh:mm:ss', i.e.&nbsp;&nbsp;'01:30:00', and stores it under key.
 * A negative total is stored as '00:00:00'.<br>
 *
 * @param key - key to be added to the configuration file, see the
 *	function description for more information.
 * @param numHours - int value that represents the
*	number of hours.
 * @param numMinutes - int value that represents the
*	number of minutes.
 * @param numSeconds - int value that represents the
*	number of seconds.
 *
 */
	public void putTimeHHMMSS(String key, int numHours, int numMinutes, int numSeconds)
	{
		// For example, (1, 30, 15) gives 15 + 1800 + 3600 = 5415 seconds.
		int totalSeconds = numSeconds;
		totalSeconds += (numMinutes * SECONDS_PER_MINUTE);
		totalSeconds += (numHours * SECONDS_PER_HOUR);
		if (totalSeconds < 0)
		{
			totalSeconds = 0;
		}

		putTimeHHMMSS(key, totalSeconds);
	}

	/// Determines if the specified key and value already exists.
	private synchronized boolean alreadyExists(String key, String value)
	{
		String tableVal = (String)(myHash.get(key));
		// A null here means the key is absent, so any value counts as new.
		if (tableVal != null)
		{
			return(tableVal.equals(value));
		}
		return(false);
	}

	/// Writes the internal lines of the file back into the file.
	private synchronized void writeToFile()
	{
		// When the file cannot be written, this only logs a warning. myHash and myFileLines keep
		// the change, so later gets return it even though the file does not hold it.
		if (!myFile.canWrite())
		{
			AppLog.instance().warnMsg(
				null,
				getClass(),
				"writeToFile()",
				"File \""+myFile+"\" is not writeable.  The "+
				" configuration file can not be updated.");
		}
		else
		{
			try
			{
				// FileWriter truncates the file, and the whole content is written again from
				// myFileLines.
				PrintWriter out = new PrintWriter(
					new BufferedWriter(new FileWriter(myFile)));

				String line = null;
				for (Enumeration lines = myFileLines.elements();
					lines.hasMoreElements(); )
				{
					line = (String)(lines.nextElement());
					out.println(line);
				}
				out.close();
				if (out.checkError())
				{
					AppLog.instance().warnMsg(
						null,
						getClass(),
						"writeToFile()",
						"File \""+myFile+"\" hit an error during the write.");
				}
			}
			catch(IOException e)
			{
				AppLog.instance().warnMsg(
					null,
					getClass(),
					"writeToFile()",
					"File \""+myFile+"\" hit an exception during the "+
					"write.  Exception = "+e);
			}
		}

	}


	/** Gets a String from this configuration file.  The key should look
	 * like:<br>
	 *&nbsp;&nbsp;&nbsp;&nbsp;key=value<br>
	 *<br>
	 * The value is what will be found and returned.
	 *
	 * @param key - the key to search for in the file.
	 * @param stripQuotes - flag if the quotes surrounding the string
	 *        should be stripped off.
	 *
	 * @return - a string representing this value in the file.
	 *
	 * @exception NoValueFoundException - thrown if the key is not found
	 * or if the value is null.
	 */
	synchronized public String getString(String key, boolean stripQuotes) throws
		NoValueFoundException
	{
		String returnVal = null;
		if (stripQuotes)
		{
			// removeQuotes() passes null through, so a missing key still reaches the exception
			// below.
			returnVal = removeQuotes((String)myHash.get(key));
		}
		else
		{
			returnVal = (String)myHash.get(key);
		}

		if( returnVal == null )
		{
			throw new NoValueFoundException("Key \""+ key + "\" not found.");
		}
		return(returnVal);
	}

	/// Removes beginning and ending quotes from a string.
	private String removeQuotes(String inStr)
	{
		if (inStr != null)
		{
			int startIndex = 0;
			int endIndex = inStr.length();
			//Make sure we have some length to strip off...
			if (endIndex < 2)
			{
				return(inStr);
			}

			char firstChar = inStr.charAt(0);
			char lastChar = inStr.charAt(endIndex - 1);
			// The quotes are stripped only when both ends match: "'abc'" gives "abc" and "''"
			// gives "", while "'abc\"" is returned unchanged.
			if ((firstChar == '\'')&&(lastChar == '\'')
				||((firstChar == '"')&&(lastChar == '"')))
			{
				startIndex++;
				endIndex--;
				return(inStr.substring(startIndex, endIndex));
			}
		}
		return(inStr);
	}


	/** Gets the specified value as a String, including logging and a
	 * default value in case the specified value is not found.  If the
	 * value is not found and the default value is not null, the default
	 * value is stored in the file.
	 * This function has dependency on the AppLog logging library.
	 *
	 * @param key - Which key the value will be found by.
	 * @param defaultValue - Default value to use if one can not be found.
	 * A null can be returned using this.  If you do not want to use
	 * the defaultValue behavior of this function, call the other getString
	 * in the ConfigFile which throws an exception when a key (and therefore
	 * value), is not found.
	 * @param errorMsgInfo - If an error occurs, this is how the value will
	 * be logged (name) -> along with the defaultValue (value).
	 * Example "Desired Interval" would produce output into the log of
	 * something like "No value exists for the KEY in the ConfigFile
	 * using path "ConfigFile.getConfigFilePath()".  Using the
	 * Desired Interval = null.
	 * @param errorOnFailure - Whether or not to log the error message.
	 * @param stripQuotes - Whether or not we should strip quotes after reading
	 * in the string value.
	 *
	 * @return - the value found, or defaultValue.
	 */
	public String getString(
		String key,
		String defaultValue,
		String errorMsgInfo,
		boolean errorOnFailure,
		boolean stripQuotes)
	{
		// This starts as the default, so the catch block below returns the default.
		String retVal = defaultValue;
		try
		{
			if (stripQuotes)
			{
				retVal = removeQuotes(getString(key));
			}
			else
			{
				retVal = getString(key);
			}
		}
		catch (NoValueFoundException e)
		{
			//don't worry about the exception, we're using
			//a default value
			if (errorOnFailure)
			{
				AppLog.instance().errorMsg(
					null,
					null,
					"ConfigFile.getString()",
					"No value exists for the "+key+" in the ConfigFile "+
					"using "+"path \""+getConfigFilePath()+"\".  "+
					"Using the "+errorMsgInfo+" = "+
					defaultValue+".  Exception = "+e);
			}
			// Only a missing key reaches this point. The default is written to the file so the key
			// exists on later reads; a null default is not stored.
			if (retVal != null)
			{
				putString(key, retVal);
			}
		}
		return(retVal);
	}

	/** Gets the specified value, as a long, including logging and a
	 * default value in case the specified value is not found.  If the
	 * value is not found, the default value is stored in the file.
	 * This function has dependency on the AppLog logging library.
	 *
	 * @param key - Which key the value will be found by.
	 * @param defaultValue - Default value to use if one can not be found.
	 * If you do not want to use the defaultValue behavior of this function,
	 * call the other getLong in the ConfigFile which throws an exception
	 * when a key (and therefore value), is not found.
	 * @param errorMsgInfo - If an error occurs, this is how the value will
	 * be logged (name) -> along with the defaultValue (value).
	 * Example "Desired Interval" would produce output into the log of
	 * something like "No value exists for the KEY in the ConfigFile
	 * using path "ConfigFile.getConfigFilePath()".  Using the
	 * Desired Interval = 0.
	 * @param errorOnFailure - Whether or not to log the error message.
	 *
	 * @return - the value found, or defaultValue.
	 */
	public long getLong(
		String key,
		long defaultValue,
		String errorMsgInfo,
		boolean errorOnFailure)
	{
		long retVal = defaultValue;

		try
		{
			// Only a missing key falls back to the default. A value that is not a valid long
			// throws NumberFormatException to the caller.
			retVal = getLong(key);
		}
		catch (NoValueFoundException e)
		{
			//don't worry about the exception, we're using
			//a default value
			if (errorOnFailure)
			{
				AppLog.instance().errorMsg(
					null,
					null,
					"ConfigFile.getLong()",
					"No value exists for the "+key+" in the ConfigFile "+
					"using "+"path \""+getConfigFilePath()+"\".  "+
					"Using the "+errorMsgInfo+" = "+
					defaultValue+".  Exception = "+e);
			}
			// The default is stored so the key exists in the file from now on.
			putLong(key, retVal);
		}

		return(retVal);
	}



//Time conversion constants.
	private static final long MILLIS_PER_SECOND = 1000;
	private static final long SECONDS_PER_MINUTE = 60;
	private static final long MINUTES_PER_HOUR = 60;
	private static final long HOURS_PER_DAY = 24;
	/**
	 * This is 60 * 60 = 3600.
	 */
	private static final long SECONDS_PER_HOUR = MINUTES_PER_HOUR * SECONDS_PER_MINUTE;
	/**
	 * This is 3600 * 24 = 86400.
	 */
	private static final long SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY;

//Dictionary that stores the key=value pairs read in from the
//property file.
	private Hashtable myHash = null;

//File that contains the key=value pairs used by this configuration
//file.
	private File myFile = null;
//Internal String representation of the file, used for our remove and
//change functions.
	private Vector myFileLines = null;
//Tracks when we last parsed the configuration information.
	private long myTimeOfLastParse = 0;
}
