package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

//
// ---------------------------------------------------------------------------
//
class 
StreamGobbler extends Thread 
{
	StreamGobbler(InputStream is, String type)
	{
		myInStream = is;
		myType = type;
	}

	/**
	 * Reads the stream to its end, printing each line tagged with the type, so a child process
	 * never blocks on a full pipe.
	 */
	public void
	run()
	{
		try (BufferedReader br = new BufferedReader(new InputStreamReader(myInStream)))
		{
			String line = null;
			while ( (line = br.readLine()) != null)
			{
				System.out.println(myType + ">" + line);
			}
		} 
		catch (IOException ioe)  
		{
			ioe.printStackTrace();  
		}
	}

	InputStream		myInStream	= null;
	String			myType		= null;
}
