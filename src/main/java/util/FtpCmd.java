/*
 * Mutable value object that describes one FTP transfer or listing request and carries its outcome.
 * The command code, local file, remote name and binary flag are set through the constructors or
 * setters, and a result string is stored afterwards with setResult. Each command code is the
 * position of its protocol verb in FTP_COMMAND. success() reads the result one way for the two
 * transfer commands and another way for listings.
 */
package util;

import java.io.File;

public class FtpCmd {

  /**
   * These values must stay 0 to 3 and in the same order as FTP_COMMAND: GET is at RETR's position,
   * PUT at STOR's, LIST at LIST's and NLIST at NLST's.
   */
  public static final int FTP_GET_COMMAND = 0;
  public static final int FTP_PUT_COMMAND = 1;
  public static final int FTP_LIST_COMMAND = 2;
  public static final int FTP_NLIST_COMMAND = 3;

  //----------------------------------------------------------------------------
  //-- Constructors
  //----------------------------------------------------------------------------
  public FtpCmd() {}
    
  /**
   * The no-argument constructor leaves command at -1, which matches none of the code constants,
   * with binary off and no file names.
   */
  public FtpCmd(int command, boolean isBinary) {
    this.setCommand(command);
    this.setBinary(isBinary);
  }

  public FtpCmd(int command, File localFile, 
                String remoteFileName, boolean isBinary) {
    // The call chains to the two-argument constructor, so command and binary mode are set before
    // the file names.
    this(command, isBinary);
    this.setLocalFile(localFile);
    this.setRemoteFileName(remoteFileName);
  }

  //----------------------------------------------------------------------------
  //-- setLocalFile
  //----------------------------------------------------------------------------
  public void setLocalFile(File localFile) {
    myLocalFile = localFile;
  }

  //----------------------------------------------------------------------------
  //-- localFile
  //----------------------------------------------------------------------------
  public File localFile() {
    return myLocalFile;
  }

  //----------------------------------------------------------------------------
  //-- setRemoteFileName
  //----------------------------------------------------------------------------
  public void setRemoteFileName(String remoteFileName) {
    myRemoteFileName = remoteFileName;
  }

  //----------------------------------------------------------------------------
  //-- remoteFileName
  //----------------------------------------------------------------------------
  public String remoteFileName() {
    return myRemoteFileName;
  }

  //----------------------------------------------------------------------------
  //-- setCommand
  //----------------------------------------------------------------------------
  public void setCommand(int command) {
    myCommand = command;
  }

  //----------------------------------------------------------------------------
  //-- command
  //----------------------------------------------------------------------------
  public int command() {
    return myCommand;
  }

  public void setBinary(boolean isBinary) {
    myIsBinary = isBinary;
  }

  public boolean isBinary() {
    return myIsBinary;
  }

  //----------------------------------------------------------------------------
  //-- setResult
  //----------------------------------------------------------------------------
  public void setResult(String result) {
    myResult = result;
  }

  //----------------------------------------------------------------------------
  //-- result
  //----------------------------------------------------------------------------
  public String result() {
    return myResult;
  }

  //----------------------------------------------------------------------------
  //-- success
  //----------------------------------------------------------------------------
  public boolean success() {
    // For GET and PUT, the result is read as a boolean. Boolean.valueOf is true only for "true" in
    // any letter case, so null, "yes" or "1" all count as failure. For any other command,
    // including the unset -1, success only means that a result was stored.
    if (myCommand == FTP_GET_COMMAND || myCommand == FTP_PUT_COMMAND)
      return Boolean.valueOf(myResult).booleanValue();

    return (myResult != null);
  }

  //----------------------------------------------------------------------------
  //-- A static list of FTP commands w/no args
  //----------------------------------------------------------------------------
  public static final String FTP_COMMAND[] = {
    "RETR",
    "STOR",
    "LIST",
    "NLST"};

  

  //----------------------------------------------------------------------------------------------
  // PRIVATE MEMBERS
  //----------------------------------------------------------------------------------------------
  private File        myLocalFile         = null;
  private String      myRemoteFileName    = null;
  private boolean     myIsBinary          = false;
  /**
   * -1 lies outside 0 to 3, so it is not a valid position in FTP_COMMAND until setCommand stores a
   * real code.
   */
  private int         myCommand           = -1;
  /**
   * This stays null until setResult is called, and success() treats null as failure for every
   * command.
   */
  private String      myResult            = null;

}  //*** ftpCmd
