package util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpClientConnection
 */
public class HttpClientConnection
{
    /**
    * Empty Constructor
    */
    public HttpClientConnection()
    {
    }

    /**
     * Constructor
     * @param url is the URL object specifying the http address to download from
     */
    public HttpClientConnection(URL url)
    {
        myURL = url;
    }

    /**
     * Open a connection to the specified URL.
     * @param url is the http address to link to.
     * @throws IOException exception if url is null or the protocol is not http.
     */
    public void openConnection(URL url) throws IOException
    {
        if (url == null)
            throw new IOException("HttpClientConnection:openConnection(): Unable to connect due to a null URL.");

        // This drops the previous connection and its cached streams, which the stream getters
        // would otherwise keep returning.
        closeConnection();

        myURL = url;
        // The protocol must match "http" exactly, so https and other schemes throw.
        if (!myURL.getProtocol().equals(HTTP_PROTOCOL_VALUE))
            throw new IOException("HttpClientConnection:openConnection(): "
                + "Specified protocol " + " - " + myURL.getProtocol() + ".  "
                + "Is not " + HTTP_PROTOCOL_VALUE + ".");
        // The cast holds because only http URLs reach this line.
        myConnection = (HttpURLConnection)myURL.openConnection();
        AppLog.instance().debugMsg(null, this.getClass(), "openConnection()",
            "Opened " + HTTP_PROTOCOL_VALUE + " connection for url: " + myURL);
    }

    /**
     * Open a connection to the specified URL.
     * @throws IOException exception if url is null or the protocol is not http.
     */
    public void openConnection() throws IOException
    {
        openConnection(myURL);
    }

    /**
     * Returns an InputStream this connection
     * @return An InputStream object linked to this connection
     * @throws IOException if an InputStream cannot be retreived
     */
    private InputStream getInputStream() throws IOException
    {
        if (myInstream == null)
        {
            // The stream and reader are created once per connection; closeInput() closes both and
            // clears both fields.
            myInstream = myConnection.getInputStream();
            myBufferedReader = new BufferedReader(new InputStreamReader(myInstream));
        }
        return myInstream;
    }

    /**
     * Returns an OutputStream this connection
     * @return An OutputStream object linked to this connection
     * @throws IOException if an OutputStream cannot be retreived
     */
    private OutputStream getOutputStream() throws IOException
    {
        if (myOutstream == null)
        {
            // The connection must have setDoOutput(true), which postDataReadResponse() sets before
            // calling this.
            myOutstream = myConnection.getOutputStream();
            myDataOutputStream = new DataOutputStream(myOutstream);
        }

        return myOutstream;
    }

    /**
     * Closes the connection to the URL
     */
    public void closeConnection()
    {
        closeInput();
        closeOutput();

        if (myConnection != null)
            myConnection.disconnect();
        myConnection = null;
    }            

    /**
     * Closes the input stream for this connection
     */
    private void closeInput()
    {
        if (myInstream != null)
        {
            try
            {
                myBufferedReader.close();
                myInstream.close();
            }
            catch (Exception e)
            { /* Just make sure input object is nulled */ }
            myBufferedReader = null;
            myInstream = null;
        }
    }

    /**
     * Closes the output stream for this connection
     */
    private void closeOutput()
    {
        if (myOutstream != null)
        {
            try
            {
                myDataOutputStream.close();
                myOutstream.close();
            }
            catch (Exception e)
            { /* Just make sure output object is nulled */ }
            myDataOutputStream = null;
            myOutstream = null;
        }
    }

    /**
     * Reads data from this connection.
     * @return byte array containing the data. Zero-length if nothing was read.
     * Null if there was an error.
     * @throws IOException exception if the data cannot be read
     */
    public byte[] read() throws IOException
    {
        InputStream in = getInputStream();
        // getContentLength() is -1 when the server sends no length, so such a response is read
        // to its end.
        int contentLen = myConnection.getContentLength();
        int thisRead = 0;
        int totalRead = 0;
        int numRemaining = contentLen;
        int offset = 0;

        if (contentLen == 0)
            return new byte[0];

        // Create a byte array to hold the data
        byte[] data = new byte[Math.max(contentLen, 0)];

        // Read everything
        try
        {
            if (contentLen < 0)
            {
                data = in.readAllBytes();
                contentLen = totalRead = data.length;
            }
            while (numRemaining > 0 && (thisRead=in.read(data, offset, numRemaining)) != -1)
            {
                offset += thisRead;
                numRemaining -= thisRead;
                totalRead += thisRead;
            }
        }
        catch (IOException ioe)
        {
            AppLog.instance().errorMsg(null, this.getClass(), "read()",
                "Failed to read data from input stream for URL "
                + myURL + " - " + ioe);
            return null;
        }

        closeInput();

        // Some error occurred due to the num of bytes read not equaling
        // the number we expected to read
        if (totalRead != contentLen)
        {
            AppLog.instance().errorMsg(null, this.getClass(), "read()",
                "Read only " + totalRead + " bytes out of " + contentLen
                + " bytes of data from URL " + myURL);
            return null;
        }

        return data;
    }

    /**
    * Posts the specified data to the url represented by this object and
    * reads the response back.
    * @param postData is the string of data to be posted.
    * @return byte array containing the data. Null if there was an error.
    * @throws IOException exception if the data cannot be read
    */
    public byte[] postDataReadResponse(String postData)
      throws IOException
    {
        // The buffer grows past the initial 10000 bytes as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(10000);

        // openConnection() must have been called first. The method and flags are set before the
        // output stream is taken, because the request is sent at that point.
        myConnection.setRequestMethod("POST");
        myConnection.setDoInput(true);
        myConnection.setDoOutput(true);
        myConnection.setUseCaches(false);

        // posting the data
        getOutputStream();
        try
        {
            // writeBytes() keeps only the low 8 bits of each char of postData.
            myDataOutputStream.writeBytes(postData);
            myDataOutputStream.flush();
        }
        catch (IOException ioe)
        {
            AppLog.instance().errorMsg(null, this.getClass(), "postDataReadResponse()",
                "Failed to write and/or flush the data to the output stream "
                + "for URL " +  myURL + " with post data " + postData + " - " + ioe);
            return null;
        }

        // Read everything from server
        getInputStream();
        try
        {
            byte[] buf = new byte[4096];
            int numRead;
            while((numRead=myInstream.read(buf)) != -1)
                baos.write(buf, 0, numRead);
        }
        catch (IOException ioe)
        {
            AppLog.instance().errorMsg(null, this.getClass(), "postDataReadResponse()",
                "Failed to read response from the server for URL " + myURL +
                " - " + " with post data " + postData + " - " + ioe);
            return null;
        }

        closeInput();
        closeOutput();

        return baos.toByteArray();
    }

    /**
     * Fetch all the data for this URL.
     * @param outDir is the name of the directory to which to write local copy.
     * If null, will use the current working directory.
     * @return true if method successful. False if any kind of error occurs.
     * @throws IOException if the data cannot be read
     */
    public boolean fetch(String outDir) throws IOException
    {
        return fetch(outDir, null);
    }

    /**
     * Fetch all the data for this URL.
     * @param outDir is the name of the directory to which to write local copy.
     * If null, will use the current working directory.
     * @param postData is the string of data to be posted to the URL
     * @return true if method successful. False if any kind of error occurs.
     * @throws IOException if the data cannot be read
     */
    public boolean fetch(String outDir, String postData) throws IOException
    {
        return (fetchFile(outDir, postData) != null);
    }

    /**
     * Fetch all the data for this URL.
     * @param outDir is the name of the directory to which to write local copy.
     * If null, will use the current working directory.
     * @return OutputFile where data was written if method successful. 
     * Null if any kind of error occurs.
     * @throws IOException if the data cannot be read
     */
    public File fetchFile(String outDir) throws IOException
    {
        return fetchFile(outDir, null);
    }

    /**
     * Fetch all the data for this URL.
     * @param outDir is the name of the directory to which to write local copy.
     * If null, will use the current working directory.
     * @param postData is the string of data to be posted to the URL
     * @return OutputFile where data was written if method successful. 
     * Null if any kind of error occurs.
     * @throws IOException if the data cannot be read
     */
    public File fetchFile(String outDir, String postData) throws IOException
    {
        File retVal = null;
        byte[] data = null;

        // If post data was specified, then "post" the data and read the reply.
        // Else simply read the URL's data via http.
        if ((postData != null) && (!postData.trim().equals("")))
            data = postDataReadResponse(postData);
        else
            data = read();

        // Some error occured reading the data or there was no data to read.
        if (data == null)
            return null;

        // Create the filename for the local copy of the data
        String fileName = createFileName(myURL);

        // Assign the output file to the current working directory
        // if no output directory was specified.
        if (outDir == null)
            outDir = ".";

        // Generate the file object where the local output data will be stored.
        File outFile = new File(outDir + File.separator + fileName);
        // A zero-length array from read() is not null, so it reaches here and is written as an
        // empty file. If the write fails, the partial file is deleted and null is returned.
        if (writeLocal(outFile, data))
            retVal = outFile;
        else if (!outFile.isDirectory())
            outFile.delete();

        return retVal;
    }

    /**
     * Fetch all the data for this URL.
     * @param outFile is the File object to which to write local copy.
     * @throws IOException if the data cannot be read
     */
    public boolean fetch(File outFile) throws IOException
    {
        return fetch(outFile, null);
    }

    /**
     * Fetch all the data for this URL.
     * @param outFile is the File object to which to write local copy.
     * @param postData is the string of data to be posted to the URL
     * @throws IOException if the specified URL cannot be read
     */
    public boolean fetch(File outFile, String postData) throws IOException
    {
        byte[] data = null;

        // Check the filename
        if (outFile == null)
        {
            AppLog.instance().warnMsg(null, this.getClass(), "fetch()",
                "Got null filename.");
            return false;
        }

        // If post data was specified, then "post" the data and read the reply.
        // Else simply read the URL's data via http.
        if ((postData != null) && (!postData.trim().equals("")))
            data = postDataReadResponse(postData);
        else
            data = read();

        // Some error occured reading the data or there was no data to read
        if (data == null)
            return false;

        // Write local
        return (writeLocal(outFile, data));
    }

    /**
     * Create the name for the local copy of the data
     * @param url URL object specifying the url address
     * @return The name for the local copy for the specified URL
     */
    protected String createFileName(URL url)
    {
        // Create a filename for the local copy of the data
        String fileName = null;
        int indexOfLastSlash = url.getFile().lastIndexOf(BACKSLASH);

        // If a / (forward slash) exists then extract the filename to the
        // right side of the / (forward slash).  Else extract everything
        // but the host machine name from the url.
        fileName = url.getFile().substring(indexOfLastSlash + 1);

        // Limit the length of the filename.
        if (fileName.length() > MAX_FILENAME_LENGTH)
            fileName = fileName.substring(0, MAX_FILENAME_LENGTH);

        // There exist certain special characters that are considered to be
        // invalid for creating filenames.   Therefore, there must be
        // something done to "clean up" a filename if it is found to contain
        // any of those "special" characters.   Here, the "default" action is
        // taken if one of these "special" characters are found to be in the
        // url file name.   In other words, that "special" character is
        // replaced with a + character.
        for (int index=0; index<SPECIAL_CHARS.length; index++)
            fileName = fileName.replace(SPECIAL_CHARS[index],
                REPLACEMENT_FOR_SPECIAL_CHAR);

        return fileName;
    }

    /**
    * Write out the file to the file system
    * @param outputFile is the local copy where the cached data will be stored.
    * @param data is the data to write out
    * @return true if the method was successful, false if any kind of error
    * occurs.
    */
    private boolean writeLocal(File outputFile, byte[] data)
    {
        // No file is written unless a URL has been set.
        if (myURL == null)
            return false;

        AppLog.instance().debugMsg(null, this.getClass(), "writeLocal()",
            "Writing to file : " + outputFile);

        // Open output streams
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(outputFile);
            fos.write(data);
        }
        catch (Exception ex)
        {
            AppLog.instance().errorMsg(null, this.getClass(), "writeLocal()",
                "Failed to write data to output file " + outputFile
                + ".  Source URL: " + myURL + " - " + ex);
            try
            { if (fos != null) fos.close(); }
            catch(Exception e)
            { /* Do nothing */ }
            return false;
        }

        // Close the output stream
        try
        { fos.close(); }
        catch(Exception e)
        { /* Do nothing */ }

        // Close failures are ignored because the data was already written.
        return true;
    }

    /*
    * Tries to open a connection to the URL
    * @param url is the http address to check and make sure is available.
    * @return True if the url connection was success, false otherwise.
    */
    public boolean checkHttpSite(URL url)
    {
        boolean retVal = false;
        if (url != null)
        {
            try
            {
                // Try to open connection to the URL
                openConnection(url);
                // The site counts as available only if it reports a positive Content-Length;
                // asking for that length makes the request.
                if ((myConnection != null) && (myConnection.getContentLength() > 0))
                    retVal = true;
                else
                    AppLog.instance().errorMsg(null, this.getClass(), "checkHttpSite()",
                        "Unable to open connection to URL = \"" + url + "\".  "
                        + "The connection is bad or the content is zero-length.");
                // myURL is left set to url after the check.
                closeConnection();
            }
            catch(IOException ex)
            {
                AppLog.instance().errorMsg(null, this.getClass(), "checkHttpSite()",
                    "Unable to open connection to URL = \"" + url + "\".  "
                    + "Exception = " + ex);
            }
        }

        return retVal;
    }    

    // Forward slash character
    private final static int BACKSLASH = 0x2F;

    // Maintain a static list of the special characters.
    private static final char[] SPECIAL_CHARS =
        new char[]
        {
            '\\',  // Backslash
            '/',   // Forward slash
            ':',   // Colon
            '*',   // Asterisk
            '?',   // Question mark
            '"',   // Double quote
            '<',   // Less than character
            '>',   // Greater than character
            '|',   // Vertical line character
        };

    // Character that replaces special characters in file names
    private static final char REPLACEMENT_FOR_SPECIAL_CHAR = '+';

    // The only protocol accepted for connections
    private static final String HTTP_PROTOCOL_VALUE = "http";

    // Maximum length of a generated file name
    private final static int MAX_FILENAME_LENGTH = 100;

    // Streams used while reading from this stream
    InputStream myInstream = null;
    BufferedReader myBufferedReader = null;

    // Streams used while writing to this stream.
    OutputStream myOutstream = null;
    DataOutputStream myDataOutputStream = null;

    // Member variables
    URL myURL = null;
    HttpURLConnection myConnection = null;

}
