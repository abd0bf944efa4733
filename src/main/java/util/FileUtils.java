/*
 * Static helpers for copying, comparing, creating and deleting files and directories, for running
 * external programs, and for checking image files by their leading header bytes. winzipFiles
 * builds an argument array and passes it to execCommand. execCommand starts the process through
 * threadCommand and then blocks in waitFor, while execThreadedCommand returns the started process
 * without waiting. Each header check opens the file again on every call. Every multi-byte header
 * field except the IMG sizes goes through FlipIt, so those results depend on FlipIt's shared
 * toLittleEndian flag. Most failures come back as false and are logged through AppLog or printed
 * to standard output, but copyContents throws IOException.
 */
package util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
  /**
   * These three fixed values build the command line in winzipFiles: the executable path first,
   * then this option string, then the password flag when a password is given.
   */
  private static final String WINZIP_PARAMS = "-ybc";
  private static final String WINZIP_PASSWD_PARAM = "-s";
  private static final String WINZIP_EXEC = "c:/Program Files/WinZip/wzzip.exe";

  /**
   * Copies srcFile into dstFile as characters through FileReader and FileWriter, so the copy uses
   * the platform default charset, and dstFile is created or truncated. A null argument is rejected
   * with an IOException that names both paths. The nested finally blocks close the writer and then
   * the reader, even when a read or write throws.
   */
  public static void copyContents(File srcFile, File dstFile) throws IOException {
    if (srcFile == null || dstFile == null) {
      throw new IOException("FileUtils.copyContents(srcFile, dstFile) srcFile=" +
                            (srcFile == null ? "NULL" : srcFile.getAbsolutePath()) + " dstFile=" +
                            (dstFile == null ? "NULL" : dstFile.getAbsolutePath()));
    }
    BufferedReader br = new BufferedReader(new FileReader(srcFile));
    try {
      BufferedWriter bw = new BufferedWriter(new FileWriter(dstFile));
      try {
        int buflen = 1024;
        char[] buf = new char[buflen];
        int numRead = 0;
        // read returns how many chars it filled, which may be fewer than 1024, and returns -1 only
        // at end of file. Writing just numRead chars keeps the stale tail of the buffer out of the
        // output.
        while ((numRead = br.read(buf, 0, buflen)) != -1) {
          bw.write(buf, 0, numRead);
        }
      } finally {
        bw.close();
      }
    } finally {
      br.close();
    }
  }

  /**
   * compare a pair of files
   *
   * @param   fileOne a <code>File</code> object
   * @param   fileTwo a <code>File</code> object
   * @return  true if the file contents are the same, false otherwise
   */
  public static boolean compareFiles(File fileOne, File fileTwo) {
    // Different lengths return false without opening either file. Equal lengths load both files
    // whole into memory and then compare them byte by byte.
    int fileOneSize = (int) fileOne.length();
    int fileTwoSize = (int) fileTwo.length();
    boolean retValue = true;

    if (fileOneSize == fileTwoSize) {
      byte[] fileOneData = new byte[fileOneSize];
      byte[] fileTwoData = new byte[fileTwoSize];
            
      DataInputStream fileOneIn = null;
      DataInputStream fileTwoIn = null;
      // If opening or reading either file fails, the error is logged and false is returned, so an
      // unreadable file counts as different.
      try {
        fileOneIn =
          new DataInputStream(new FileInputStream(fileOne));
        fileTwoIn =
          new DataInputStream(new FileInputStream(fileTwo));
                
        // readFully fills the whole array or throws EOFException, so a file that shrinks after
        // length() was taken also ends in the catch.
        fileOneIn.readFully(fileOneData);
        fileOneIn.close();
        fileTwoIn.readFully(fileTwoData);
        fileTwoIn.close();
      } catch (IOException e) {
        AppLog.instance().errorMsg(null, null, "FileUtils.compareFiles()", "DataInputStream exception: " + e);
        return false;
      } finally {
        // Each stream is closed in its own try, so a failure closing the first still lets the
        // second close. Streams already closed above are closed again here, which has no effect on
        // a closed stream.
        try {
          if (fileOneIn != null) {
            fileOneIn.close();
          }
        } catch (IOException ex) { /* ignore */ }
        try {
          if (fileTwoIn != null) {
            fileTwoIn.close();
          }
        } catch (IOException ex) { /* ignore */ }
      }
           
      // Compare the raw bytes, and exit the routine as soon as
      // we find a difference, record it, and return the result.
      for (int i = 0; i < fileOneSize; i++) {
        if (fileOneData[i] != fileTwoData[i]) {
          retValue = false;
          break;
        }
      }
    } else {
      retValue = false;
    }
    return retValue;
  }
    
  /**
   * zip files using WinZip
   *
   * @param zipTarget the full zip file PathName
   * @param fileList the full file PathNames to add to zipTarget
   * @param password (optional) password to use
   * @return boolean true on success
   */
  public static boolean winzipFiles(String zipTarget, String[] fileList, String password) {
    // The array needs three fixed slots (executable, option string, archive path), one slot per
    // input file and one more when a password is given. For example, two files without a password
    // give 5 entries, and with a password 6. A null fileList throws NullPointerException here.
    int numParams = fileList.length + 3;

    if (password != null) {
      numParams++;
    }

    String[] command = new String[numParams];
    int index = 0;

    command[index++] = WINZIP_EXEC;
    command[index++] = WINZIP_PARAMS;

    if (password != null) {
      // The password is joined to its flag as one argument, not passed as a separate entry.
      command[index++] = WINZIP_PASSWD_PARAM + password;
    }

    // The archive path follows the options and comes before the input files.
    command[index++] = zipTarget;

    for (int i = 0; i < fileList.length; i++) {
      command[index++] = fileList[i];
    }

    return execCommand(command);
  }

  /**
   * Runs the command synchronously and returns true only when threadCommand started a process and
   * waitFor reported exit code 0. A null or empty array, a missing executable, a failed start, a
   * non-zero exit or an interrupted wait all give false.
   */
  public static boolean execCommand(String[] cmdAndParams) {
    boolean retval = true;
    Process proc = threadCommand(cmdAndParams);

    if ( proc == null ) {
      retval = false;
    } else {
      try {
        // waitFor blocks the calling thread until the child ends. The child's error and output
        // streams were handed to threads that threadCommand already started.
        int exitVal = proc.waitFor();
        if (exitVal != 0) {
          AppLog.instance().errorMsg(null, null, "FileUtils.execCommand()",
                                   "Non-zero exit value : " + exitVal
                                   + " for process: " + cmdAndParams[0]);
          retval = false;
        }
      } catch (Exception ex) {
        AppLog.instance().errorMsg(null, null, "FileUtils.execCommand()",
                                 "Exception trying to exec: "
                                 + cmdAndParams[0] + " : " + ex);
        retval = false;
      }
    }
    return retval;
  }    

  /**
   * Starts the command and returns the running Process, or null on any failure, without waiting,
   * so the caller is responsible for waiting on it. threadCommand adds the cmd.exe prefix itself
   * where needed, so cmdAndParams begins with the executable path.
   */
  public static Process execThreadedCommand(String[] cmdAndParams) {
  //  For NT, send the process to use with:
  //    "cmd.exe", "/C", cmdAndParams[0], ...
  //  For Unix, use this:
  //    cmdAndParams[0], ... 

    return threadCommand(cmdAndParams);
  }
 
  /**
   * Shared start path for execCommand and execThreadedCommand. It logs and returns null when the
   * array is null or empty, when its first element is not an existing file, or when starting
   * throws. Otherwise it returns the Process with its error and output streams passed to two
   * started StreamGobbler threads.
   */
  private static Process threadCommand(String[] cmdAndParams) {
    Process proc = null;

    if (cmdAndParams == null || cmdAndParams.length <= 0 ){
      AppLog.instance().errorMsg(null, null, "FileUtils.threadCommand()", "Got null command.");
      return proc;
    }

    String cmdToRun = cmdAndParams[0];

    // The executable must be a path to an existing file, so a bare program name that only the
    // search path would find fails this check.
    if ( !new File(cmdToRun).exists() ) {
      AppLog.instance().errorMsg(null, null, "FileUtils.threadCommand()",
                               "Executable command doesn't exist: " + cmdToRun);
      return proc;
    }

    // On Windows NT and later (the os.name test ExecCmdBase.exec uses) two slots are added for the
    // "cmd.exe" and "/C" prefix; elsewhere the command runs as given.
    String osName = System.getProperty("os.name");
    boolean winNT = osName.startsWith("Windows ") && !osName.startsWith("Windows 9");
    // For {"tool.exe","x"} with os.name "Windows 10", the array becomes
    // {"cmd.exe","/C","tool.exe","x"}. With "Windows 98" or "Linux" it is copied unchanged.
    int numParams = cmdAndParams.length + (winNT ? 2 : 0);
    String[] command = new String[numParams];
    int index = 0;
    
    if (winNT) {
      command[index++] = "cmd.exe";
      command[index++] = "/C";
    }

    for (int i = 0; i < cmdAndParams.length; i++) {
      command[index++] = cmdAndParams[i];
    }

    AppLog.instance().debugMsg(null, null, "FileUtils.threadCommand()",
                             "About to exec: " + cmdToRun);

    try {
      //  On NT, command[] must have "cmd.exe /C" in front
      //  of the command to run, as we do above.
      proc = Runtime.getRuntime().exec(command);

      // any error message?
      StreamGobbler errorGobbler = new StreamGobbler(proc.getErrorStream(), "ERROR");
    
      // any output?
      StreamGobbler outputGobbler = new StreamGobbler(proc.getInputStream(), "OUTPUT");
          
      // kick them off
      errorGobbler.start();
      // Both threads are started before the method returns, so the child's streams are being
      // handled while execCommand waits in waitFor.
      outputGobbler.start();
    } catch (Exception e) {
      AppLog.instance().errorMsg(null, null, "FileUtils.threadCommand()",
                               "Exception trying to exec: "
                               + cmdToRun + " : " + e);
      return null;
    }
    return proc;
  }    

  /**
   * Returns true when the path is already a directory, and otherwise the result of mkdir. mkdir
   * creates only the last path element, so a missing parent, or an existing plain file with that
   * name, gives false. A null name throws from the File constructor.
   */
  public static boolean createDirectory(String directoryName){
    boolean retval = true;
    File newDir = new File(directoryName);
 
    if (newDir.isDirectory()) {
      retval = true;
    } else {
      retval = newDir.mkdir();
    } 

    return retval;

  }
   
  /**
   * This overload only wraps the name in a File; the File overload does the recursive work.
   */
  public static boolean deleteDirectory(String dirName) {
    return deleteDirectory(new File(dirName));
  }
      
  //----------------------------------------------------------------------------
  //-- deletes files recursively (i.e. will delete all files & dirs below given
  //-- "dir". Also deletes "dir" itself. Hence, don't pass in any root dirs.
  //----------------------------------------------------------------------------
  public static boolean deleteDirectory(File dir) {
    boolean retval = true;
        
    // A path that is not a directory is deleted as a single file. A path that doesn't exist fails
    // delete and returns false.
    if (!dir.isDirectory()) {
      if (!dir.delete()) {
        return false;
      }
      return true;
    }
 
    File[] allFiles = dir.listFiles();
    // listFiles returns null on an I/O error, and the directory is then left untouched.
    if (allFiles == null) {
      return false;
    }

    // A failure doesn't stop the walk: every remaining entry is still tried, and retval only
    // records that something was left. A false result can therefore mean a partly emptied tree.
    for (int i= 0; i < allFiles.length; i++) {
      File thisFile = allFiles[i];

      if (thisFile.isDirectory()) {
        if (!deleteDirectory(thisFile)) {
          retval = false;
        }
      } else if (!thisFile.delete()) {
        retval = false;                
        AppLog.instance().errorMsg(null, null, "FileUtils.deleteFiles()",
                                 "Couldn't delete file: " + thisFile.getAbsolutePath());
      }
    }

    // A directory can only be deleted once it is empty, so any earlier failure makes this delete
    // fail too and logs a second message.
    if (!dir.delete()) {
      retval = false;
      AppLog.instance().errorMsg(null, null, "FileUtils.deleteFiles()",
                               "Couldn't delete dir: " + dir.getAbsolutePath());
    }
    return retval;
  }

  //----------------------------------------------------------------------------
  //-- delete all files underneath given directory
  //----------------------------------------------------------------------------
  public static boolean cleanDirectory(String directoryName){

    boolean retval = true;

    File cleanDir = new File(directoryName);

    File[] listOfFiles;
    // Unlike deleteDirectory, this keeps the named directory itself and removes only its contents.
    // A path that is missing or not a directory is logged and returns false.
    if (cleanDir.isDirectory()) {
      listOfFiles = cleanDir.listFiles();
      // A null listing, which comes from an I/O error, is passed over without a message, and the
      // method still returns true.
      if (listOfFiles != null) {
        for (int i = 0; i < listOfFiles.length; i++) {
          if (listOfFiles[i].isDirectory() == true){
            // A subdirectory is deleted only after its own cleaning succeeded. If anything inside
            // it remained, the subdirectory is kept and false is recorded without another delete
            // attempt.
            if (cleanDirectory(listOfFiles[i].getPath()) == true){
              // delete() comes before && so it still runs after an earlier failure. Written as
              // retval && delete(), the short circuit would stop deleting once retval became
              // false.
              retval = listOfFiles[i].delete() && retval;
            } else {
              retval = false;
            }
          } else if (listOfFiles[i].isFile() == true){
            retval = listOfFiles[i].delete() && retval;
          } else {
            AppLog.instance().errorMsg(null, null, "FileUtils.cleanDirectory()",
                                     "Can't delete file/directory: "
                                     + listOfFiles[i].getPath());
            retval = false;
          }
        }
      }
    } else {
      AppLog.instance().errorMsg(null, null, "FileUtils.cleanDirectory()",
                               "Directory " + directoryName + " doesn't exist");
      retval = false;
    }
    return retval;
  }
        
  /**
   * Compares the file's leading bytes with a fixed signature for the requested type, which is
   * matched case-insensitively against BMP, GIF, IMG or JPG. Any other type, or a missing file,
   * gives false. A read error is printed and gives false, and the finally block closes the stream
   * on every path.
   */
  public static boolean fileTypeValidation(String filePath, String fileType) {
    boolean retval = true;
        
    File validFile = new File(filePath);
        
    FileInputStream in = null;
        
    try {
      in = new FileInputStream(validFile);
      //***!!! BMP
      if (fileType.equalsIgnoreCase("BMP")) {
        byte[] buffer = new byte[2];
                
        try {
          // A single read may fill fewer than 2 bytes, and unfilled slots stay zero, so a file
          // shorter than the signature cannot match. The bytes are decoded with the platform
          // default charset and compared ignoring case, so "bm" also passes.
          in.read(buffer);
                    
          String bmpString = new String(buffer);
                    
          if (bmpString.equalsIgnoreCase("BM")) {
            retval = true;
          } else {
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      //***!!! GIF
      } else if (fileType.equalsIgnoreCase("GIF")) {
        byte[] buffer = new byte[6];
                
        try {
          in.read(buffer);
                    
          String gifString = new String(buffer);
                    
          // Both GIF signature variants are accepted, again ignoring case.
          if (gifString.equalsIgnoreCase("GIF89a")
              || gifString.equalsIgnoreCase("GIF87a")) {
            retval = true;
          } else {
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      //***!!! IMG
      } else if (fileType.equalsIgnoreCase("IMG")) {
        byte[] buffer = new byte[2];
                
        try {
          in.read(buffer);
                    
          // IMG is recognised only by the two bytes 0x00 0x01 at the start, compared as raw bytes
          // rather than as text.
          if (buffer[0] == 0x00 && buffer[1] == 0x01) {
            retval = true;
          } else {
            in.read(buffer);
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      //***!!! JPG
      } else if (fileType.equalsIgnoreCase("JPG")) {
        byte[] buffer = new byte[6];
        try {
          in.read(buffer);
          // The first six bytes must match the fixed sequence exactly. The (byte) casts are needed
          // because 0xff, 0xd8 and 0xe0 lie outside the signed byte range, and without the casts
          // the promoted values could never be equal.
          if (buffer[0] == (byte) 0xff && buffer[1] == (byte) 0xd8
              && buffer[2] == (byte) 0xff && buffer[3] == (byte) 0xe0
              && buffer[4] == (byte) 0x00 && buffer[5] == (byte) 0x10) {
            buffer = new byte[4];
            in.read(buffer);
                        
            String jString = new String(buffer);
                        
            // Unlike the BMP and GIF checks, the next four bytes are compared case-sensitively.
            if (jString.equals("JFIF")) {
              retval = true;
            } else {
              retval = false;
            }
          } else {
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      // unknown file type
      } else {
        retval = false;
      }
    } catch (FileNotFoundException fnfe) {
      System.out.println("Error accessing file " + fnfe);
      return false;
    } finally {
      if ( in != null ) {
        try {
          in.close();
        } catch (Exception ex) { /* ignore */ }
      }
    }
        
    return retval;
  }
        
  /**
   * Checks that the stored width and height equal fileWidth and fileHeight. fileTypeValidation
   * runs first, so the file is opened and read twice. Any type other than BMP, GIF or IMG,
   * including JPG, which passes the type check, ends in the final else and returns false.
   */
  public static boolean fileSizeValidation(String filePath, String fileType, int fileWidth, int fileHeight) {
    boolean retval = true;
        
    // sizing itself accounts for the type of file
    if (!fileTypeValidation(filePath, fileType)) {
      return false;
    }

    File validFile = new File(filePath);
    FileInputStream in = null;
    DataInputStream dataIn = null;
        
    try {
      in = new FileInputStream(validFile);
      dataIn = new DataInputStream(in);
            
            
      if (fileType.equalsIgnoreCase("BMP")) {
        try {
          // After skipping 18 bytes, the next two 4-byte fields are read as big-endian ints and
          // byte-reversed by flipInt. For example, bytes 80 02 00 00 give 0x80020000 from readInt
          // and 0x280 (640) after the flip. If FlipIt.setBigEndian was called, the unflipped value
          // is compared instead.
          dataIn.skipBytes(18);
                   
          int bmpWidth = FlipIt.flipInt(dataIn.readInt());
          int bmpHeight = FlipIt.flipInt(dataIn.readInt());
                    
          if (bmpWidth == fileWidth && bmpHeight == fileHeight) {
            retval = true;
          } else {
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      //***!!! GIF
      } else if (fileType.equalsIgnoreCase("GIF")) {
        try {
          // The six skipped bytes are the signature already checked. Each 2-byte field is flipped
          // and then widened to int with sign extension, so a stored value of 32768 or more
          // compares as negative. Bytes 40 01 give 0x4001 from readShort and 0x0140 (320) after
          // the flip.
          dataIn.skipBytes(6);
                    
          int gifWidth = FlipIt.flipShort(dataIn.readShort());
          int gifHeight = FlipIt.flipShort(dataIn.readShort());
                    
          if (gifWidth == fileWidth && gifHeight == fileHeight) {
            retval = true;
          } else {
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      //***!!! IMG
      } else if (fileType.equalsIgnoreCase("IMG")) {
        try {
          // IMG sizes are read big-endian right after the two-byte signature with no flip, so the
          // FlipIt setting doesn't affect this branch. They are sign-extended like the GIF values.
          dataIn.skip(2L);
                    
          int imgWidth = dataIn.readShort();
          int imgHeight = dataIn.readShort();
                    
          if (imgWidth == fileWidth && imgHeight == fileHeight) {
            retval = true;
          } else {
            retval = false;
          }
        } catch (IOException ioe) {
          System.out.println("Exception reading " + ioe);
          retval = false;
        }
      } else {
        retval = false;
      }
    } catch (FileNotFoundException fnfe) {
      System.out.println("Error accessing file " + fnfe);
      return false;
    } finally {
      // in is closed first, and closing dataIn then reaches the same stream again, which has no
      // effect. Both closes share one try, so an exception from the first close skips the second.
      try {
        if (in != null) {
          in.close();
        }
                
        if (dataIn != null) {
          dataIn.close();
        }
      } catch (Exception ex) { /* ignore */ }
    }
    return retval;
  }
    
  /**
   * Returns true when the 4-byte field after the first 14 bytes, byte-reversed by flipInt, equals
   * 12. No type check is made, so any file long enough is judged by that value alone. A shorter
   * file raises EOFException, which is printed and gives false.
   */
  public static boolean isOS2BMP(String filePath) {
    boolean retval = true;
    File validFile = new File(filePath);
        
    FileInputStream in = null;
    DataInputStream dataIn = null;
        
    try {
      in = new FileInputStream(validFile);
      dataIn = new DataInputStream(in);
            
      try {
        dataIn.skipBytes(14);
                
        int bmpCoreHeader = FlipIt.flipInt(dataIn.readInt());
                
        if (bmpCoreHeader == 12) {
          retval = true;
        } else {
          retval = false;
        }
      } catch (IOException ioe) {
        System.out.println("Exception reading " + ioe);
        retval = false;
      }
    } catch (FileNotFoundException fnfe) {
      System.out.println("Error accessing file " + fnfe);
      return false;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
                
        if (dataIn != null) {
          dataIn.close();
        }
      } catch (Exception ex) { /* ignore */ }
    }
    return retval;
  }
        
  /**
   * Reads the 4-byte field after the first 30 bytes, flips it and returns true only for a positive
   * value. Zero, or a flipped value with its top bit set, gives false. Missing or too-short files
   * give false, as in isOS2BMP.
   */
  public static boolean isCompressed(String filePath) {
    boolean retval = true;
    File validFile = new File(filePath);
        
    FileInputStream in = null;
    DataInputStream dataIn = null;
        
    try {
      in = new FileInputStream(validFile);
      dataIn = new DataInputStream(in);
            
      try {
        dataIn.skipBytes(30);
                
        int bmpCompression = FlipIt.flipInt(dataIn.readInt());
                
        if (bmpCompression > 0) {
          retval = true;
        } else {
          retval = false;
        }
      } catch (IOException ioe) {
        System.out.println("Exception reading " + ioe);
        retval = false;
      }
    } catch (FileNotFoundException fnfe) {
      System.out.println("Error accessing file " + fnfe);
      return false;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
                
        if (dataIn != null) {
          dataIn.close();
        }
      } catch (Exception ex) { /* ignore */ }
    }
    return retval;
  }
        
  /**
   * Reads the 2-byte field after the first 28 bytes, flipped by flipShort, and returns true only
   * when it equals 24. For example, bytes 18 00 give 0x1800 from readShort and 0x0018 (24) after
   * the flip.
   */
  public static boolean is24Bit(String filePath){
    boolean retval = true;
    File validFile = new File(filePath);
        
    FileInputStream in = null;
    DataInputStream dataIn = null;
        
    try {
      in = new FileInputStream(validFile);
      dataIn = new DataInputStream(in);
            
      try {
        dataIn.skipBytes(28);
                
        int bmpBitDepth = FlipIt.flipShort(dataIn.readShort());
                
        if (bmpBitDepth == 24) {
          retval = true;
        } else {
          retval = false;
        }
      } catch (IOException ioe) {
        System.out.println("Exception reading " + ioe);
        retval = false;
      }
    } catch (FileNotFoundException fnfe) {
      System.out.println("Error accessing file " + fnfe);
      return false;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
                
        if (dataIn != null) {
          dataIn.close();
        }
      } catch (Exception ex) { /* ignore */ }
    }
    return retval;
  }
}
