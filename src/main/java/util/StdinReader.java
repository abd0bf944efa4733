package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

//
// ---------------------------------------------------------------------------
//

public class
StdinReader
{
	public
	StdinReader()
	{
		myConsoleReader = new BufferedReader(new InputStreamReader(System.in));
	}

	/**
	 * Blocks until a full line arrives.
	 */
	public String[]
	getCommandLine()
	{
		return getCommandLine(true);
	}

	//
	// If doWait is *not* set to true and no input data
	// is ready to be read, then this method returns
	// null rather than waiting for input.
	//
	public String[]
	getCommandLine(boolean doWait)
	{
		String commandLine = null;
		String[] parts = null;
		int tokenCount = 0;
		int index = 0;
		String[] realParts = null;

		try
		{
			// ready() only promises that one character can be read without blocking. readLine can
			// still wait for the end of a partial line.
			if (!doWait)
				if (!myConsoleReader.ready())
					return null;
			commandLine = myConsoleReader.readLine();
			if (commandLine == null)
				return null;
			parts = commandLine.split("\\s");

			// Skip any empty strings in the array.
			// The split method yields one such String for each
			// leading or repeated whitespace character.
			for (int i=0; i < parts.length; i++)
			{
				if (!parts[i].trim().equals(""))
					tokenCount += 1;
			}
			// A blank line returns a one-element array holding "", so null means only end of
			// input, no ready data or a read error.
			if (tokenCount == 0)
			{
				realParts = new String[1];
				realParts[0] = "";
			}
			else
			{
				realParts = new String[tokenCount];
				for (int i=0; i < parts.length; i++)
				{
					if (!parts[i].trim().equals(""))
					{
						realParts[index] = parts[i];
						index += 1;
					}
				}
			}
		}
		catch (IOException ioe)
		{
			System.out.println("StdinReader IOException: " + ioe);
			return null;
		}
		return realParts;
	}

	public void
	stopReader()
	{
		try
		{
			// Closing this reader also closes System.in for the whole process.
			myConsoleReader.close();
		}
		catch (IOException ioe)
		{
		}
	}

	private BufferedReader		myConsoleReader = null;
}
