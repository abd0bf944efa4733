package util;

import java.io.File;

/**
 * Holds data on a submitted file that is stored in a temporary file:
 * the file itself and its content type.
 */
class MSRequestFileData
{
  MSRequestFileData(File tempFile, String contentType)
  {
    myTempFile = tempFile;
    myContentType = contentType;
  }


  /** Returns the temporary file of this object. */
  File tempFile() { return myTempFile; }

  /** Returns the content type of this object. */
  String contentType() { return myContentType; }

  /** Returns the size of the file, or -1 if there is no such file. */
  long tempFileSize()
  {
    long retVal = -1;
    // A null or missing file gives -1. That keeps it apart from an existing empty file, which
    // gives 0.
    if ((myTempFile != null) && (myTempFile.exists()))
      retVal = myTempFile.length();
    return retVal;
  }

  // Data that defines this object.
  private File myTempFile = null;
  private String myContentType = null;


} // end MSRequestFileData class
