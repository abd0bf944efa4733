package util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A ZipOutputStream that adds file, directory and string entries. Callers must call close() to
 * finish the archive, and in append mode to move it into place.
 */
public class Zipper extends ZipOutputStream {
    
    // =======================================================================
    //                         CONSTRUCTORS
    // =======================================================================
    // -----------------------------------------
    // Zipper()
    /**
     *  Constructor.
     *
     */
    public Zipper(File zipFile) throws FileNotFoundException {
        // Writes straight to zipFile, truncating any existing archive. myTempFile stays null, so
        // close() only closes the stream.
        super(new BufferedOutputStream(new FileOutputStream(zipFile)));
    }

    /**
     *  Constructor.
     *
     *  @param zipFile  The zip file to use
     *  @param append   If true, appends existing zip file, otherwise deletes
     *                  contents if it already exists.
     */
    public Zipper(File zipFile, boolean append)
                 throws FileNotFoundException, ZipException, IOException {
        // This constructor always writes to a sibling temp file, even when append is false. For
        // example, data.zip is written as data.zip.tmpZip and renamed over data.zip on close().
        super(new BufferedOutputStream(new FileOutputStream(zipFile.getAbsolutePath()+".tmpZip")));
        myTempFile = new File(zipFile.getAbsolutePath()+".tmpZip");
        myActualFile = zipFile;
        // Existing entries are copied first so that new entries follow them. Adding a name that is
        // already in the archive makes putNextEntry() throw ZipException for a duplicate entry.
        if (append && zipFile.exists()) {
            int bufsize = 4096; // 4KB
            byte buf[] = new byte[bufsize];
            ZipInputStream zis = null;
            ZipEntry entry = null;
            int count = 0;
            try {
                zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
                while ((entry = zis.getNextEntry()) != null) {
                    putNextEntry(entry);
                    while ((count = zis.read(buf, 0, bufsize)) != -1) {
                        write(buf, 0, count);
                    }
                }
            } catch (IOException ioe) {
                // Clearing the target stops close() from replacing the original archive with a
                // partial copy. The temp file is left behind.
                myActualFile = null;
                try {
                    out.close();
                } catch (IOException closeErr) {
                    ioe.addSuppressed(closeErr);
                }
                throw ioe;
            }
            finally {
                if (zis != null) {
                    zis.close();
                }
            }
        }

    }
    
        
    // =======================================================================
    //                      PUBLIC METHODS
    // =======================================================================
    // --------------------------------------------------------------
    // close()
    /**
     *  Please call this method to complete the operation
     *
     */
    @Override
    public void close() throws ZipException, IOException {
        // The stream is closed first so the temp file holds a complete archive before it is moved.
        super.close();
        if (myTempFile != null && myActualFile != null) {
            // The old file is deleted first because renameTo() does not reliably replace an
            // existing file on every platform.
            if (myActualFile.exists()) {
                if ( myActualFile.delete() == false) {
                    AppLog.instance().warnMsg(null, getClass(), "close()",
                                              "Failed to delete "+myActualFile.getAbsolutePath());
                }
            }
            // Failures are only logged. close() still returns normally, and the archive then
            // remains under the temp name.
            if (myTempFile.renameTo(myActualFile) == false) {
                AppLog.instance().warnMsg(null, getClass(), "close()",
                                          "Failed to rename "+myTempFile.getAbsolutePath());
            }
        }
    }

    // --------------------------------------------------------------
    // add()
    /**
     *  Add a new File to this zip. The File can be any type of file supported.
     *
     *  @param newFile  the File to append to the zip
     */
    public boolean add(File newFile) {
        // With no dirPath the entry is stored at the root of the archive.
        return add(newFile, null);
    }

    // --------------------------------------------------------------
    // add()
    /**
     *  Add a new File to this zip. The File can be any type of file supported.
     *
     *  @param newFile  the File to append to the zip
     *  @param dirPath  the path within the zip file to store the file
     */
    public boolean add(File newFile, String dirPath) {
        byte bytes[] = new byte[BUFLEN];
        String thisPath = preparePath(dirPath);
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(newFile), BUFLEN);
            // Only the file's own name is kept, under the prepared path. The file's absolute path
            // is never stored.
            ZipEntry zipEntry = new ZipEntry(thisPath + newFile.getName());
            // Keeps the source file's modification time on the entry.
            zipEntry.setTime(newFile.lastModified());
            putNextEntry(zipEntry);
            int numBytes = 0;
            while ((numBytes = bis.read(bytes, 0, BUFLEN)) > 0) {
                write(bytes, 0, numBytes);
            }
            bis.close();
            return true;
        } catch (IOException ioe) {
            AppLog.instance().errorMsg(null, getClass(), "write()",
                                       "Failed zipping file "+newFile.getAbsolutePath()+
                                       " - "+ioe);
            // If the failure comes after putNextEntry(), the entry stays in the archive with
            // whatever bytes were written.
            return false;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException closeErr) {
                    // Already closed or unclosable; nothing more to do.
                }
            }
        }
    }

    // --------------------------------------------------------------
    // add()
    /**
     *  Add a new String to this zip.
     *
     *  @param filename   The name of the file to save under
     *  @param dirPath    the path within the zip file to store the file
     *  @param data       The data to be stored in the zip.
     */
    public boolean add(String filename, String dirPath, String data) {
        if (filename == null || data == null) {
            return false;
        }
        // Encoded with the platform default charset, so the stored bytes depend on where this
        // runs.
        byte bytes[] = data.getBytes();
        String thisPath = preparePath(dirPath);
        try {
            ZipEntry zipEntry = new ZipEntry(thisPath + filename);
            // No time is set, so the entry gets the current time when it is written.
            putNextEntry(zipEntry);
            write(bytes, 0, bytes.length);
            return true;
        } catch (IOException ioe) {
            AppLog.instance().errorMsg(null, getClass(), "write()",
                                       "Failed zipping file "+
                                       thisPath+filename+
                                       " - "+ioe);
            return false;
        }                                     
    }

    // --------------------------------------------------------------
    // addAll()
    /**
     *  Zip all the contents in the given directory. The
     *  name and directory structure are retained and everything is placed
     *  within the zipfile under the name of the given directory. I.e. 
     *  if the file zipped is /somepath/startpoint/e/f/g/thefile.txt, and we 
     *  give the directory as /somepath/startpoint with no dirPath, then the
     *  zipped contents of the zip will be:
     *     
     *     startpoint/e/f/g/thefile.txt
     *
     *   Nothing else of the full path is stored in the zip, not even 
     *   /somepath.
     *
     *  @param targetDir The directory to zip files from
     *  @param dirPath   the path within the zip file to store the directory
     */
    public boolean addAll(File targetDir, String dirPath) {
        boolean val;
        boolean retval = true;
        if (!targetDir.isDirectory()) {
            AppLog.instance().errorMsg(null, getClass(), "writeAll()",
                                       "Not zipping data. Target directory is not a "+
                                       "directory: "+
                                       targetDir.getAbsolutePath());
            return false;
        }
        // Uses the zip separator. For dirPath "out" and directory logs, entries go under
        // "out/logs/" on every platform.
        String thisPath = preparePath(dirPath)+targetDir.getName()+"/";
        File[] allFiles = targetDir.listFiles();
        // listFiles() returns null when the directory cannot be read.
        if (allFiles == null) {
            return false;
        }
        for (int i=0; i < allFiles.length; i++) {
            File thisFile = allFiles[i];
            if (thisFile.isDirectory()) {
                val = addAll(thisFile, thisPath);
                // Once any subdirectory fails, the result stays false for the rest of the walk.
                if (retval) { // Ensure we return 'false' only if we've never had a fail
                    retval = val;
                }
            } else if (thisFile.isFile()) {
                if ( add(thisFile,thisPath) == false) {
                    retval = false;
                    AppLog.instance().errorMsg(null, getClass(), "writeAll()",
                                               "Failed zipping file "+
                                               thisFile.getAbsolutePath()+
                                               " continuing with other files.");
                }
            } else {
                // Entries that are neither files nor directories are reported on standard output
                // and skipped.
                System.out.println("Not zipping non-file "+thisFile.getName()+
                                   "in directory "+targetDir.getAbsolutePath());
            }                                   
        } // End for()
        return retval;
    }

    // --------------------------------------------------------------
    // addFiles()
    /**
     *  Add all the Files (no subdirs or anything like that) given a
     *  root directory to this zip.  The entire contents of the file
     *  is placed in the base of the zipfile with no directory path.
     *
     *  @param targetDir  the directory to zip files from
     */
    public boolean addFiles(File targetDir) {
        if (!targetDir.isDirectory()) {
            AppLog.instance().errorMsg(null, getClass(), "compressFiles()",
                                       "Not zipping data. Target directory is not a "+
                                       "directory: "+
                                       targetDir.getAbsolutePath());
            return false;
        }
        File[] allFiles = targetDir.listFiles();
        if (allFiles != null) {
            for (int i=0; i < allFiles.length; i++) {
                File thisFile = allFiles[i];
                if (!thisFile.isFile()) {
                    AppLog.instance().warnMsg(null, getClass(), "compressFiles()",
                                                   "Not zipping non-file "+thisFile.getName()+
                                                   " in directory "+targetDir.getAbsolutePath());
                } else if (add(thisFile) == false) {
                    AppLog.instance().errorMsg(null, getClass(), "compressFiles()",
                                               "Failed zipping file "+thisFile.getAbsolutePath()+
                                               " continuing with other files.");
                }
            } // end for.
        } // end if.
        // Returns true even when individual files failed. Only a target that is not a directory
        // gives false.
        return true;
    } // end addFiles();

    // =======================================================================
    //                       PRIVATE METHODS
    // =======================================================================
    // --------------------------------------------------------------
    // preparePath()
    /**
     *  Clean up the path so we know for sure it's valid for the zip writing.
     *
     */
    private String preparePath(String dirPath) {
        String retval = "";
        // Null and empty both mean the archive root, with no prefix.
        if (dirPath == null || dirPath.length() == 0) {
            retval = "";
        } else {
            // A path already ending in either slash is used as is, so no separator is doubled.
            if (dirPath.endsWith("/") || dirPath.endsWith("\\")) {
                retval = dirPath;
            } else {
                retval = dirPath+"/";
            }
        }
        return retval;
    }

    // =======================================================================
    //                          DATA ATTRIBUTES
    // =======================================================================
    // A temporary file, for when we modify an existing Zip (we write to the
    // temp file then rename it over the actual file when we're done).
    private File myTempFile = null;
    // The actual file we're writing to. Set to null if there was an error
    // trying to copy the existing zip into the temp file.
    private File myActualFile = null;
    // Fixed size for byte buffer during read/write
    private static final int BUFLEN = 2048;

}

// *EOF*
