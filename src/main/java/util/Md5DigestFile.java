package util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public
class Md5DigestFile
    implements Serializable
{
    /**
     * With createNew on an existing writable file, the old contents are not parsed. The file is
     * left as is until the first add or remove rewrites it from the empty line list. Without
     * createNew, an unwritable file is still parsed, and later writes only log a warning.
     */
    public Md5DigestFile (String filePath, boolean createNew) throws IOException {
        myHash = new Hashtable ();
        myFile = new File (filePath);
        myFileLines = new Vector ();

        // If the file doesn't exist, check to see if we can/should create it.
        if (!myFile.exists ()) {
            // If we shouldn't create a new file, throw an exception.
            if (!createNew) {
                AppLog.instance ().errorMsg(null, this.getClass(), "<init>()",
                                            "MD5 digest file \"" + filePath + "\" doesn't exist.");
                throw new IOException ("Could not find MD5 digest file \"" + filePath + "\".");
            }
            // Otherwise, attempt to create and prepare it.
            if (!myFile.createNewFile ()) {
                AppLog.instance ().errorMsg(null, this.getClass(), "<init>()",
                                            "Could not create file \"" + filePath +
                                            "\".  No MD5 digest file will be " +
                                            "available.");
                throw new IOException ("Could not create MD5 digest file \"" +
                                       filePath + "\".");
            }
            // Check to make sure the newly created file is writeable.  If not,
            // throw an exception.
            if (!myFile.canWrite ()) {
                AppLog.instance ().errorMsg(null, this.getClass(), "<init>()",
                                            "Can not write to newly created file \"" + filePath +
                                            "\".  No MD5 digest file will be " + "available.");
                throw new IOException ("Could not write to MD5 digest file \"" +
                                       filePath + "\".");
            }
        }
        // Else, the file exists.  Either overwrite it or parse it.
        else {
            // Check to see if we are supposed to create a new file, even
            // though the exists function says it exists.
            if (createNew) {
                // Check to see if we can write to this file.  If not, throw an
                // exception indicating such.
                if (!myFile.canWrite ()) {
                    AppLog.instance ().errorMsg(null, this.getClass(), "<init>()",
                                                "Found an existing MD5 file \"" + filePath + "\".  Since this constructor was to " +
                                                " \"createNew\", but the file isn't writable, " + "this is an error.");
                    throw new IOException ("Could not overwrite MD5 digest file \"" +
                                           filePath + "\".");
                }
                // Else, we can write to it.  Log a warning regarding this
                // constructor parameter.
                AppLog.instance ().warnMsg(null, this.getClass(), "<init>()",
                                           "Found an existing MD5 file \"" + filePath + "\".  Since it's writable, the contents of " +
                                           "the existing file will be overwritten.");
            }
            // Else, we should attempt to parse it instead of overwriting it.
            else {
                // Check to make sure we've got a file here someplace.
                if (!myFile.isFile ()) {
                    AppLog.instance ().warnMsg(null, this.getClass(), "<init>()",
                                               "File \"" + filePath + "\" exists, but it is not a file.  " +
                                               "No MD5 digest file will be " + "available.");
                    throw new IOException ("File \"" + filePath + "\" exists, but " +
                                           "it is not a file.");
                }
                // Check to see if the file is readable.  If not, throw an
                // exception indicating such.
                if (!myFile.canRead ()) {
                    AppLog.instance ().warnMsg(null, this.getClass(), "<init>()",
                                               "File \"" + filePath + "\" is not readable.  No MD5 digest" +
                                               " file is available.");
                    throw new IOException ("Could not read MD5 digest file \"" +
                                           filePath + "\".");
                }
                // Log a warning if the file isn't writable.
                if (!myFile.canWrite ()) {
                    AppLog.instance ().warnMsg(null, this.getClass(), "<init>()",
                                               "File \"" + filePath + "\" is not writeable.  This " +
                                               " MD5 digest file " + " can not be updated.");
                }
                // Otherwise, import the file into the hash.
                parseFile ();
            }
        }
    }

    /**
     * Only the first '=' bounds the key, and only the last '=' bounds the value. So "a = b = c"
     * stores key "a" with value "c" and is rewritten as "a=c". Lines with no '=', or with '=' in
     * first position, are dropped from both the hash and the kept lines, so they vanish on the
     * next write.
     */
    protected void parseFile ()
        throws IOException
    {
        BufferedReader reader
            = new BufferedReader (new FileReader (myFile));
        String line = null;

        line = reader.readLine ();

        while (null != line) {
            String trimLine = line.trim ();

            // Keep blank lines and comments as they are.
            if (0 == trimLine.length () ||
                trimLine.startsWith ("#") ||
                trimLine.startsWith ("//")) {
                // Blank and comment lines are kept untrimmed so that writeToFile reproduces them
                // in place.
                myFileLines.add(line);
            }
            else {
                // Get the equals character(s).
                int index = trimLine.indexOf ("=");
                int lastIndex = trimLine.lastIndexOf ("=");

                // Only add the string to the hash if we can actually find an
                // equals sign in the string.
                if (index > 0) {
                    String keyChunk
                        = trimLine.substring (0, index).trim ();
                    String valueChunk = "";

                    // The value is whatever follows the last equals sign, if
                    // anything follows it.
                    if (lastIndex + 1 < trimLine.length ()) {
                        valueChunk
                            = trimLine.substring (lastIndex + 1).trim ();
                    }

                    // A duplicate key leaves the last value in the hash but keeps every line.
                    // changeFileLine and removeFileLine then touch only the first matching line.
                    myHash.put(keyChunk, valueChunk);
                    myFileLines.add(new String (keyChunk + "=" + valueChunk));
                }
            }
            line = reader.readLine ();
        }
        reader.close ();
    }


    /**
     * A new instance is returned on each call, so callers share no digest state. The JCA algorithm
     * name is case-insensitive. Returns null if MD5 is unavailable, after logging a fatal error.
     */
    public static MessageDigest md5MessageDigest() {
        MessageDigest retVal = null;
        try {
            retVal = MessageDigest.getInstance("md5");
        }
        catch (NoSuchAlgorithmException ex) {
            AppLog.instance().
                fatalErrorMsg(null, null, "md5MessageDigest()",
                              "The MD5 algorithm doesn't exist???  MD5 files are " +
                              "central to Traffic Server functionality.  Exiting..." +
                              "Exception = " + ex);
        }
        return retVal;
    }

    public void addMd5DigestToFile(String keyString,
                                   MessageDigest digest) {
        // digest() completes and resets the passed digest, so it cannot be read again for the same
        // data.
        addMd5DigestToFile(keyString,digest.digest());
    }

    public void addMd5DigestToFile(String keyString,
                                   byte[] digestBytes
                                   ) {
        add(keyString,createMd5DigestString(digestBytes));
    }

    public void createMd5DigestEntry(String keyString,
                                     byte[] data) {
            addMd5DigestToFile(keyString,createMd5Digest(data));
    }

    static
    public byte[] createEmptyMd5Digest () {
        byte[] retval = {0x00,0x00,0x00,0x00,
                         0x00,0x00,0x00,0x00,
                         0x00,0x00,0x00,0x00,
                         0x00,0x00,0x00,0x00};

        return retval;
    }

    static
    public byte[] createMd5Digest(byte[] data) {
        return createMd5Digest(data,0,data.length);
    }

    static
    public byte[] createMd5Digest(byte[] data,
                                     int offset,
                                     int length) {
        MessageDigest msgDigest = md5MessageDigest();
        msgDigest.update(data,offset,length);

        return msgDigest.digest();
    }

    /**
     * Returns the MD5 of the whole file, or null if the file is not a readable regular file or
     * cannot be fully read. A readable, existing, zero-length file instead yields the 16 zero
     * bytes from createEmptyMd5Digest, not the MD5 of empty input.
     */
    static
    public byte[] createMd5Digest(File file) {
        byte[] retVal = null;

        synchronized (Md5DigestFile.class) {
            if (file.isFile() &&
                (file.canRead()) &&
                (file.length() > 0)) {
                // Extract the file contents to the shared file-data array.
                long fileLen = file.length();

                try {
                    FileInputStream fileIn = new FileInputStream(file);
                    // The shared buffer only grows, to the largest file seen so far, and is never
                    // shrunk. Later calls reuse it and hash only the first numRead bytes.
                    if (theFileData.length < fileLen) {
                        theFileData = new byte[(int) fileLen];
                    }

                    // A single read must return the whole file. Any shorter count falls into the
                    // error branch below and the method returns null.
                    int numRead = fileIn.read(theFileData);

                    fileIn.close();
                    fileIn = null;
                    if (fileLen == numRead) {
                        // Create the message digest.
                        MessageDigest msgDigest = md5MessageDigest();
                        msgDigest.update(theFileData,0,numRead);

                        // Write the digest out.
                        retVal = msgDigest.digest();
                    }
                    // Else, we didn't see the correct number of bytes.  Log
                    // a complaint.
                    else {
                        AppLog.instance().errorMsg(null, null,
                                                   "Md5DigestFile.createMd5Digest()",
                                                   "A strange read error occured when trying to create an MD5 " +
                                                   "digest for file \"" + file.getName() + "\".  The number of bytes read " +
                                                   "from the file (" + numRead + ") " +
                                                   "does not equal the file size (" + fileLen + ").  Digest can't be " +
                                                   "created.");
                    }
                }
                catch (IOException ex) {
                    AppLog.instance().errorMsg(null, null,
                                               "Md5DigestFile.createMd5Digest()",
                                               "Hit an exception when trying to create an MD5 " +
                                               "digest for file \"" + file.getName() + "\".  " +
                                               "When reading file, hit " + "exception = " + ex + ".  " +
                                               "Digest " + "can't be created.");
                }
            }
            // Else, unable to create a digest for this file.  Log an error and
            // return null, unless the file is only empty, in which case an
            // all-zero digest is returned.
            else {
                boolean bisError = true;
                String errormsg
                    = "Unable create an MD5 digest for file \"" +
                    file.getName() + "\".  The file is ";
                // Order matters. Zero length clears the error flag, but a later non-file or
                // unreadable check sets it again. So a missing path, whose length is also 0, still
                // counts as an error.
                if (0 == file.length()) {
                    bisError = false;
                    errormsg += "ZERO-LENGTH ";
                }
                if (!file.isFile()) {
                    bisError = true;
                    errormsg += "NOT A FILE ";
                }
                if (!file.canRead()) {
                    bisError = true;
                    errormsg += "NOT READABLE ";
                }
                errormsg = errormsg + " (" + file.toString() + ").";
                if (bisError) {
                    AppLog.instance().errorMsg(null, null,
                                               "Md5DigestFile.createMd5Digest()",errormsg);
                }
                else {
                    errormsg += " Continuing with MD5 digest of all zeros...";
                    retVal = createEmptyMd5Digest();
                    AppLog.instance().warnMsg(null, null,
                                               "Md5DigestFile.createMd5Digest()",errormsg);
                }
            }
        }

        return retVal;
    }

    static
    public boolean checkFileContents(byte[] digest,File file) {
        boolean retVal = true;
        byte[] fileDigest = createMd5Digest(file);

        // A null file digest covers unreadable, non-file, or short-read files, and these all
        // compare as false. An empty file matches only the 16-zero-byte array.
        if ((fileDigest == null) ||
            digest == null ||
            (fileDigest.length != digest.length)) {
            retVal = false;
        }
        else {
            for (int index = 0;index < fileDigest.length;index++) {
                if (fileDigest[index] != digest[index]) {
                    retVal = false;
                    break;
                }
            }
        }

        return retVal;
    }
    public static boolean checkData(byte[] digest,byte[] buffer) {
        return checkData(digest,buffer,0,buffer.length);
    }

    public static boolean checkData(byte[] digest,byte[] buffer,int bufferOffset,int bufferLength) {

        boolean retVal = true;
        MessageDigest msgDigest = md5MessageDigest();
        // MessageDigest.update throws IllegalArgumentException if the offset and length do not fit
        // within the buffer.
        msgDigest.update(buffer,bufferOffset,bufferLength);

        byte[] bufDigest = msgDigest.digest();

        if ((bufDigest == null) ||
            digest == null ||
            (bufDigest.length != digest.length)) {
            retVal = false;
        }
        else {
            for (int index = 0;index < bufDigest.length;index++) {
                if (bufDigest[index] != digest[index]) {
                    retVal = false;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Each byte becomes exactly two uppercase hex digits, so a 16-byte digest gives 32 characters.
     * Integer.toHexString sign-extends negative bytes, so the last two characters of the padded
     * string are kept. For example, 0x05 gives "005" and keeps "05", and (byte)0x80 gives
     * "00FFFFFF80" and keeps "80".
     */
    public static String createMd5DigestString(byte[] digestBytes) {
        String retVal = "";
        for (int index = 0;index < digestBytes.length;index++) {
            String nextChars
                = "00" + Integer.toHexString(digestBytes[index]).toUpperCase();
            if (nextChars.length() > 2) {
                retVal = retVal.concat(
                    nextChars.substring(nextChars.length() - 2));
            }
        }
        return retVal;
    }


    public boolean compareMd5DigestToFileDigest(String keyString,
                                                MessageDigest digest)  {
        return compareMd5DigestToFileDigest(keyString,digest.digest());
    }

    /**
     * A missing key returns false rather than throwing.
     */
    public boolean compareMd5DigestToFileDigest(String keyString,
                                                byte[] digestBytes) {
        boolean retVal = false;
        try {
            String fileDigest = getString(keyString);
            String passedInDigest = createMd5DigestString(digestBytes);

            // The comparison is case-sensitive, so a stored value in lowercase hex never matches
            // the uppercase string built above.
            retVal = fileDigest.equals(passedInDigest);
        }
        catch (NoValueFoundException ex) {
            // ignore any exceptions.
        }

        return retVal;

    }

    public boolean compareDataToDigestFile(String keyString,byte[] data) {
        return compareDataToDigestFile(keyString,data,0,data.length);
    }

    public boolean compareDataToDigestFile(String keyString,
                                           byte[] data,
                                           int dataOffset,
                                           int dataLength) {
        return compareMd5DigestToFileDigest(keyString,
                                            createMd5Digest(data,dataOffset,dataLength));
    }

    public String md5DigestFilePath() {
        return myFile.getAbsolutePath();
    }

    /**
     * Splits only on '/' and returns the last segment. A path with no '/' comes back whole.
     */
    public String md5DigestFileName() {
        String tempName1=new String("");
        StringTokenizer stk1 = new StringTokenizer(myFile.getAbsolutePath(),"/");
        while(stk1.hasMoreTokens()) {
            tempName1 = stk1.nextToken();
        }
        return tempName1;
    }

    protected String getString (String key) throws NoValueFoundException {
        String returnVal = (String) myHash.get(key);

        // If the returnVal is null, throw an exception.
        if (null == returnVal) {
            throw new NoValueFoundException ("Key \"" + key + "\" not found.");
        }

        return returnVal;
    }

    /**
     * Writes the whole file on every change and skips the write when the key already maps to the
     * same value. An existing key keeps its line position, and a new key is appended at the end.
     * Always returns null.
     */
    protected synchronized String add (String key, String value) {
        String retVal = null;

        // Only add if we're not duplicating a value that already exists.
        if (!alreadyExists (key, value)) {
            String removal = (String) myHash.remove (key);

            // If there was a value in the hash, then we're only modifying the
            // string in the myFileLines vector.  Otherwise, we add a new line
            // to the file.
            if (null != removal) {
                changeFileLine (key, value);
            }
            else {
                // Add a line of string to the myFileLines vector.
                myFileLines.add (new String (key + "=" + value));
            }
            myHash.put (key, value);

            // Write the newly added entry out to file.
            writeToFile ();
        }
        return retVal;
    }

    /**
     * Returns the removed value, or null when the key was absent, in which case nothing is
     * written.
     */
    protected synchronized String remove (String key) {
        // Remove the key from the hash.
        String removal = (String) myHash.remove (key);

        // Once again, only write out the file if we've actually removed an
        // element from the hash.
        if (null != removal) {
            // Remove the file line.  If we're not successful, log an
            // error message.
            if (null != removeFileLine (key)) {
                writeToFile ();
            }
            else {
                AppLog.instance ().errorMsg(null, this.getClass (), "remove()",
                                            "Removed key/value from hash, but couldn't find it in the file???");
            }
        }

        return removal;
    }

    /**
     * Attempts to remove the line that "key" pairs with in
     * the myFileLines vector.  If successful, "myFileLines" will be
     * modified and the string that begins with "key=" will be returned.
     * @param key - The key for which to remove the entry from the
     *     myFileLines vector.
     * @return The string that's been removed from the file.  Null if no line
     *     removed.
     */
    private synchronized String removeFileLine (String key) {
        String retVal = null;
        Enumeration lines = myFileLines.elements ();

        while (lines.hasMoreElements ()) {
            String line = (String) lines.nextElement ();

            // If we have a string match, remove the line from the line
            // vector and set the return value to the line removed.
            if (line.startsWith (new String (key + "="))) {
                myFileLines.removeElement (line);
                retVal = line;
                break;
            }
        }

        return retVal;
    }

    /**
     * Attempts to change the existing line in "myFileLines" that has
     * "key" paired with an existing value to having "key" pair with "newValue"
     * instead.
     * @param key - The key for which to attempt to change the value.
     * @param newValue - The new value to pair "key" with.
     * @return The line in "myFileLines" that contains "key" and the previous
     *     value.  If no change can be made, this method will return null.
     */
    private synchronized String changeFileLine (String key, String newValue) {
        String retVal = null;
        Enumeration lines = myFileLines.elements ();

        while (lines.hasMoreElements ()) {
            String origLine = (String) lines.nextElement ();

            // If we have a string match, we can modify the line and
            // write it back into the same location in the vector.  If we
            // hit this case, we can break out of the loop.
            if (origLine.startsWith (new String (key + "="))) {
                // Removing and reinserting at the same index keeps the line order of the file.
                int lineIndex = myFileLines.indexOf (origLine);
                myFileLines.removeElementAt (lineIndex);
                myFileLines.insertElementAt (new String (key + "=" + newValue), lineIndex);
                retVal = origLine;
                break;
            }
        }

        return retVal;
    }

    /**
     * Determines whether the key/value pair already exists in the
     * cached hash table.
     * @param key - The key to check for in the hash table.
     * @param value - The value "key" should be associated with.
     * @return True if "key" is found in the hash table and is associated
     *     with "value".  False otherwise.
     */
    private boolean alreadyExists (String key, String value) {
        // Get the value that key maps to in the file, if any.  If it exists,
        // then return whether our new add value matches what's currently there.
        // Otherwise, return false, as obviously it can't exist already if it
        // doesn't map to anything at the moment.
        String tableVal = (String) myHash.get (key);

        if (null != tableVal) {
            return tableVal.equals (value);
        }
        else {
            return false;
        }
    }

    /**
     * This method will write-out the existing file with any current
     * modifications to the Vector of MD5 digest data.  If the file can not be
     * overwritten, this method will log the appropriate warning messages.
     */
    private void writeToFile () {
        // Check to see if we can write to this file.  If not, log a warning
        // message.
        if (!myFile.canWrite ()) {
            AppLog.instance ().warnMsg(null, this.getClass (), "writeToFile()",
                                       "File \"" + myFile +
                                       "\" is not writeable.  The " + " MD5 digest" +
                                       " file can not be updated.");
        }
        else {
            PrintWriter out = null;

            try {
                out = new PrintWriter (new BufferedWriter (new FileWriter (myFile)));

                Enumeration lines = myFileLines.elements ();

                while (lines.hasMoreElements ()) {
                    out.println ((String) lines.nextElement ());
                }
                out.close ();
                if (out.checkError ()) {
                    AppLog.instance ().warnMsg(null, this.getClass (), "writeToFile()",
                                               "File \"" + myFile + "\" hit an error during the write.");
                }
            }
            catch (IOException e) {
                AppLog.instance ().warnMsg(null, this.getClass (), "writeToFile()",
                                           "File \"" + myFile + "\" hit an exception during the write.  " +
                                           "Exception = " + e);
            }
        }
    }

    private Hashtable myHash = null;
    private File myFile = null;
    private Vector myFileLines = null;
    /**
     * Starts at 32768 bytes and is shared by every caller of createMd5Digest(File).
     */
    private static byte[] theFileData = new byte[32768];


    static public void main(String[] args) {
        if ((args != null) && (args.length == 1) && (args[0] != null)) {
            File srcFile = new File(args[0]);
            if (srcFile.isFile() && srcFile.canRead()) {
                byte[] key = createMd5Digest(srcFile);

                // An MD5 digest is 16 bytes, and an empty file also passes this check with the
                // all-zero array.
                if ((key == null) || key.length != 16) {
                    System.out.println("Error: Resulting key is null or isn't 128-bit.");
                } else {
                    System.out.println("Key value = " + createMd5DigestString(key));
                }
            } else {
                System.out.println("Error: The input file path either does not exist, " +
                                   "it does not name a file, or it is unreadable.");
            }
        } else {
            System.out.println("Usage: java Md5DigestFile <file_path>");
        }
    }

}
