package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Class to support debugging for an application.
 * By default, debugging messages will be output to AppLog.
 * <p>
 * The debug methods check for the correct debug level and then output as configured.
 * When output goes to AppLog, messages are only written if AppLog is logging
 * debug messages.
 */


public class AppDebugger implements Debugger
{
	public static final int DEFAULT_LEVEL = 0; // no debugging
	public static final String DEFAULT_FILENAME = "AppDebug.log";
	public static final String XML_DEBUG_LEVEL = "debug_level";
	public static final String XML_DEBUG_OUTPUT = "debug_output";
	public static final String XML_DEBUG_FILENAME = "debug_filename";

	public static final int MIN_OUTPUT = 0;
	public static final int MAX_OUTPUT = 2;
	public static final int APPLOG_OUTPUT = 0;
	public static final int STDOUT_OUTPUT = 1;
	public static final int FILE_OUTPUT = 2;

	public static final int MAX_FILE_CHARS = 50000000;
	public static final int MAX_NUM_FILES = 10;

	public AppDebugger()
	{
		// Guards the output target, stream, file number and character count; setLevel and level()
		// do not take it.
		mySynch = new Object();
	}

	/* Set the debug level.
	 */
	public void setLevel(int level)
	{
		myDebugLevel = level;
	}

	public int level()
	{
		return myDebugLevel;
	}

	/**
	 * Set where debugging should be output.
	 */
	public void setOutput(int output, String filename)
	{
		synchronized (mySynch)
		{
			boolean fileChanged = false;

			// A stream is reopened only when the target or the file name changes. A file target
			// without a name falls back to AppLog output.
			if (output == FILE_OUTPUT)
			{
				if (filename == null)
				{
					if (myDebugFilename != null)
					{
						fileChanged = true;
					}
				}
				else if (myDebugFilename == null || !myDebugFilename.equals(filename))
				{
					fileChanged = true;
				}
			}

			if (myDebugOutput != output ||
							(myDebugOutput == FILE_OUTPUT && fileChanged))
			{
				// get any open output out first...
				closeStream();

				// Must stay after closeStream(), which only closes while the old output is still
				// FILE_OUTPUT.
				myDebugOutput = output;

				// if going to file output, (re)create the file stream...
				if (myDebugOutput == FILE_OUTPUT)
				{
					if (filename == null)
					{
						myDebugOutput = APPLOG_OUTPUT;
					}
					else
					{
						// Reset so the next file opened is number 1.
						myFilenum = 0;
						myDebugFilename = filename;
					}
				}

				setStream();
			}
		}
	}

	/**
	 * Method to generate the next numbered filename.
	 * <BR/>This method should only be called from within synchronized blocks.
	 * @return the new filename.
	 */
	private String nextFilename()
	{
		// Numbers cycle from 1 to MAX_NUM_FILES, placed before the first '.' of the file name, not
		// of a directory. "AppDebug.log" gives
		// "AppDebug1.log" through "AppDebug10.log", then "AppDebug1.log" again, which is
		// overwritten.
		++myFilenum;
		String fname = "junk.log";

		if (myFilenum > MAX_NUM_FILES)
		{
			myFilenum = 1;
		}

		int nameIndex = myDebugFilename.lastIndexOf(File.separatorChar) + 1;
		int dotIndex = myDebugFilename.indexOf('.', nameIndex);

		// A name with no dot, or one that starts with the dot, gets the number appended: ".log"
		// becomes ".log1".
		if (dotIndex > nameIndex)
		{
			fname = myDebugFilename.substring(0, dotIndex) + String.valueOf(myFilenum) +
							myDebugFilename.substring(dotIndex);
		}
		else
		{
			fname = myDebugFilename + String.valueOf(myFilenum);
		}
		return fname;
	}

	private void checkAndOpenNextFile(int numChars)
	{
		// Checked before counting, so a file can exceed MAX_FILE_CHARS by one message. Counts
		// characters, not bytes or line ends.
		if (myFileChars >= MAX_FILE_CHARS)
		{
			closeStream();
			setStream();
		}
		myFileChars += numChars;
	}

	/**
	 * Open a stream that writes to a file if requested.
	 */
	private void setStream()
	{
		if (myDebugOutput == FILE_OUTPUT)
		{
			try
			{
				myFileChars = 0;
				myDebugStream = new PrintStream(new FileOutputStream(nextFilename()));
			}
			catch (Exception e)
			{
				// On failure the output falls back to AppLog, so later messages still go
				// somewhere.
				myDebugStream = null;
				myDebugOutput = APPLOG_OUTPUT;

				AppLog.instance().warnMsg(null, getClass(), "setStream()",
								"Failed opening file stream - " + e);
				e.printStackTrace();
			}
		}
	}

	private void closeStream()
	{
		if (myDebugOutput == FILE_OUTPUT && myDebugStream != null)
		{
			myDebugStream.close();
			myDebugStream = null;
		}
	}

	/**
	 * Method to test if the provided debug level is active.
	 *
	 * @param level is the debug level being tested.
	 * @return true if the provided level is being logged.
	 */
	public boolean debugging(int level)
	{
		boolean retval = false;

		// With the default level 0, only level-0 messages pass. AppLog output also needs AppLog to
		// accept message type 2.
		if (myDebugLevel >= level)
		{
			if (myDebugOutput == APPLOG_OUTPUT)
			{
				retval = AppLog.instance().loggingMessageType(2);
			}
			else
			{
				retval = true;
			}
		}
		return retval;
	}

	/**
	 * Call to output a debug message if debugging is activated
	 * at the level a caller is interested in.
	 *
	 * @param level is an integer that can be used to activate output if
	 * the configured debug level is at least this level.
	 */
	public void debug(int level, String msg)
	{
		if (!debugging(level))
		{
			return;
		}

		try
		{
			// Errors while writing are printed and never reach the caller.
			switch (myDebugOutput)
			{
			case STDOUT_OUTPUT:
				synchronized (mySynch)
				{
					System.out.println(msg + " - Level=" + level + " Time=" +
									System.currentTimeMillis());
				}
				break;

			case FILE_OUTPUT:
				synchronized (mySynch)
				{
					String fullMsg = msg + " - Level=" + level + " Time=" +
									System.currentTimeMillis();
					// With no open file stream, messages go to stdout instead.
					if (myDebugStream != null)
					{
						checkAndOpenNextFile(fullMsg.length());
					}
					if (myDebugStream != null)
					{
						myDebugStream.println(fullMsg);
						myDebugStream.flush();
					}
					else
					{
						System.out.println(fullMsg);
					}
				}
				break;

			case APPLOG_OUTPUT:
			default:
				AppLog.instance().debugMsg(null, getClass(), "debug()", msg);
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void debug(int dbgLevel, Class cls, String method, String msg)
	{
		if (!debugging(dbgLevel))
		{
			return;
		}

		try
		{
			switch (myDebugOutput)
			{
			case STDOUT_OUTPUT:
				synchronized (mySynch)
				{
					String fullMsg = " cls=" + cls + " method=" + method +
									" level=" + dbgLevel + " time=" + System.currentTimeMillis() +
									" msg=" + msg;

					System.out.println(fullMsg);
				}
				break;

			case FILE_OUTPUT:
				synchronized (mySynch)
				{
					String fullMsg = " cls=" + cls + " method=" + method +
									" level=" + dbgLevel + " time=" + System.currentTimeMillis() +
									" msg=" + msg;

					if (myDebugStream != null)
					{
						checkAndOpenNextFile(fullMsg.length());
					}
					if (myDebugStream != null)
					{
						myDebugStream.println(fullMsg);
						myDebugStream.flush();
					}
					else
					{
						System.out.println(fullMsg);
					}
				}
				break;

			case APPLOG_OUTPUT:
			default:
				AppLog.instance().debugMsg(null, cls, method, msg);
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configure debugging via information in an XML file
	 * using util.XmlConfigFile.
	 *
	 * @param cfgFile is the XmlConfigFile from which to read parameters.
	 */
	public void parseXml(XmlConfigFile cfgFile, Document doc, Element rootElem)
	{
		// Passes 0..1000000 as the accepted level range and MIN_OUTPUT..MAX_OUTPUT for the output.
		Integer dbgLevel = cfgFile.parseIntTag(doc, rootElem,
						XML_DEBUG_LEVEL, DEFAULT_LEVEL, 0, 1000000);
		setLevel(dbgLevel.intValue());

		Integer dbgOutput = cfgFile.parseIntTag(doc, rootElem,
						XML_DEBUG_OUTPUT, APPLOG_OUTPUT, MIN_OUTPUT, MAX_OUTPUT);

		String dbgFilename = cfgFile.parseStrTag(doc, rootElem,
						XML_DEBUG_FILENAME, DEFAULT_FILENAME);
		setOutput(dbgOutput.intValue(), dbgFilename);
	}

	/**
	 * Gets the Debug element values, populating the XML document with
	 * the Debugging elements if they do not exist.
	 * @param doc is the XML Document to add the debug parameters to.
	 * @param rootElem is the root element for this document.
	 */
	public void parseXml(Document doc, Element rootElem)
	{
		// Missing tags are added to doc with their defaults. Non-numeric text throws
		// NumberFormatException from Integer.parseInt.
		setLevel(getOrSetDocElementInt(doc, rootElem,
						XML_DEBUG_LEVEL, String.valueOf(DEFAULT_LEVEL)));

		int dbgOutput = getOrSetDocElementInt(doc, rootElem,
						XML_DEBUG_OUTPUT, String.valueOf(MIN_OUTPUT));

		// Out-of-range output values are clamped, e.g. 5 becomes FILE_OUTPUT.
		if (dbgOutput < MIN_OUTPUT)
		{
			dbgOutput = MIN_OUTPUT;
		}
		if (dbgOutput > MAX_OUTPUT)
		{
			dbgOutput = MAX_OUTPUT;
		}

		String dbgFilename = getOrSetDocElement(doc, rootElem,
						XML_DEBUG_FILENAME, DEFAULT_FILENAME);

		setOutput(dbgOutput, dbgFilename);
	}

	private void dumpNameValue(String name, String value)
	{
		debug(1, getClass(), "dumpNameValue", "Set configurable name/value: " +
						nameValueToString(name, value));
	}

	private static String nameValueToString(String name, String value)
	{
		return "<" + name + ">" + value + "</" + name + ">";
	}

	private static int getOrSetDocElementInt(Document doc, Element parent, String tagName,
					String defaultVal)
	{
		String val = getOrSetDocElement(doc, parent, tagName, defaultVal);
		return (Integer.parseInt(val));
	}

	private static String getOrSetDocElement(Document doc, Element parent, String tagName,
					String defaultVal)
	{
		String val = null;

		// With a null parent nothing is added and the default is returned. A found element with no
		// text also yields the default.
		if (parent != null)
		{
			Element thisElem = XmlConfigFile.findFirstChildElement(parent, tagName);

			if (thisElem != null)
			{
				val = XmlConfigFile.getFirstTextForElement(thisElem);
				System.out.println("AppDebugger: Got name/value: " +
								nameValueToString(tagName, val));
			}
			else
			{
				System.out.println("AppDebugger: Adding tagName/value " +
								nameValueToString(tagName, defaultVal));

				Text textNode = doc.createTextNode(defaultVal);
				// Can add a name attribute here if desired
				thisElem = doc.createElement(tagName);
				thisElem.appendChild(textNode);
				parent.appendChild(thisElem);
			}
		}
		else
		{
			System.out.println("AppDebugger: got null parent elem for tag name: " + tagName);
		}

		if (val == null)
		{
			val = defaultVal;
		}
		return val;
	}

	/**
	 * Set up the debug attributes to the defaults for this class.
	 */
	public void setDefaults()
	{
		setLevel(DEFAULT_LEVEL);
		// A null filename is fine here because APPLOG_OUTPUT opens no file.
		setOutput(APPLOG_OUTPUT, null);
	}

	// Private data members

	protected int myDebugLevel = DEFAULT_LEVEL;
	protected int myDebugOutput = APPLOG_OUTPUT;
	protected String myDebugFilename = null;
	protected PrintStream myDebugStream = null;
	protected int myFilenum = 0;
	protected int myFileChars = 0;
	private Object mySynch = null;
}
