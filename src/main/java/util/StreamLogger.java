/*
 * Runs as a thread that reads an input stream line by line until it ends. When a file name is
 * given and the file opens, each line is copied to that file; otherwise the lines are just read
 * and dropped. The reader and any writer are closed on every exit path, and an IO error prints a
 * stack trace.
 */
package util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//
// ---------------------------------------------------------------------------
//
class 
StreamLogger extends Thread 
{
	StreamLogger(InputStream is, String fname)
	{
		myInStream = is;
		myFname = fname;
	}

	public void
	run()
	{
		try
		{
			InputStreamReader isr = new InputStreamReader(myInStream);
			BufferedReader br = new BufferedReader(isr);
			BufferedWriter bw = null;
			FileOutputStream fos = null;
			if (myFname != null)
			{
				try
				{
					fos = new FileOutputStream(myFname);
					bw = new BufferedWriter(new OutputStreamWriter(fos));
				}
				catch (Exception e)
				{
					// A file that fails to open is logged and the writer is left null, so the
					// stream is still drained below.
					AppLog.instance().errorMsg(null, null, "StreamLogger.run()", "Failed to open output stream for log file: " + myFname + " Exception: " + e);
					bw = null;
				}
			}
			String line = null;
			try
			{
			if (bw != null)
			{
				while ( (line = br.readLine()) != null)
				{
					bw.write(line);
					bw.newLine();
				}
				bw.close();
			}
			else
			{
				// Reading to end of input without writing still consumes the whole stream.
				while ( (line = br.readLine()) != null)
				{
				}
			}
			}
			finally
			{
				try
				{
					if (bw != null)
						bw.close();
				}
				finally
				{
					br.close();
				}
			}
		} 
		catch (IOException ioe)  
		{
			ioe.printStackTrace();  
		}
	}

	InputStream		myInStream	= null;
	String			myFname		= null;
}
