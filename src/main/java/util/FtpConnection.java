package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * A class encapsulating an FTP connection.
 * Public get and put methods are provided for straightforward transfers using
 * FTP Active mode ( a PORT command is issued before each transfer ).  Calls
 * are synchronized so only one thread can interact with the object/connection
 * at a time. Create separate instances for multiple concurrent connections to
 * a server.
 */
public class FtpConnection
{

  /**
   * Open an FTP connection.
   * @param connectionInfo Connection characteristics and authentication information should be placed in an FtpTransferInfo object that gets passed in to this method.
   */
  public boolean openConnection(FtpTransferInfo connectionInfo)
  {
    // A null info object returns false and leaves any existing connection as it is.
    if(connectionInfo != null)
      return openConnection(connectionInfo.host(), connectionInfo.userid(), connectionInfo.unobscuredPassword());
    else
      return false;
  }

  /**
   * Open an FTP connection.
   * Data connections are always in "active" mode.  (I.e., The server connects to
   * the client through a socket assigned @ client port ).
   * @param serverHost Host name / IP address of the target FTP server.
   * @param loginName User name to login to the FTP server.
   * @param password Password for the user on the FTP server.
   */
  public synchronized boolean openConnection(String serverHost, String loginName, String password)
  {
    boolean retVal = true;
    // Public methods take both the object monitor and myConnLock. get(), put() and the list calls
    // are not synchronized, but they serialize through myConnLock in doCommand().
    synchronized(myConnLock)
    {
      //If this isn't a fresh connection, see if the requested connection
      //is already open, and if it is alive ( by cd'ing to the home directory ).
      //If we have an identical live connection, just return.  Otherwise close
      //an existing connection before making a new one.
      if(myFtpCmdSock != null)
        if((myTargetHost    != null) && (myLoginName    != null) &&
           (myPassword      != null) && (myTargetHost.equals(serverHost)) &&
           (myLoginName.equals(loginName)) && (myPassword.equals(password)) &&
           (changeDirectory("~") == null))
        {
          return retVal;
        }
        else
          closeConnection();

      // Credentials are cleared before connecting. A failed login then leaves myTargetHost null,
      // so doCommand() refuses to run, and the next open closes the half-open socket.
      myLoginName  = null;
      myPassword   = null;
      myTargetHost = null;

      if((loginName == null) || (password == null) || (serverHost == null))
      {
        retVal = false;
        AppLog.instance().warnMsg(uid(), this.getClass(),
                                  "openConnection()",
                                  "Open failed because of a null parameter.  "
                                  + "Target FTP server = " + serverHost
                                  + ", username = " + loginName + ".");
      }
      else if(hasLineBreak(loginName) || hasLineBreak(password) || hasLineBreak(serverHost))
      {
        retVal = false;
        AppLog.instance().warnMsg(uid(), this.getClass(),
                                  "openConnection()",
                                  "Open failed because a parameter contains a line break.");
      }
      else
      {
        try
        {
          myFtpCmdSock = new Socket(serverHost, FTP_SERVER_LISTEN_PORT);
          myCmdOut = new PrintWriter(myFtpCmdSock.getOutputStream(), true);
          myReplyIn = new BufferedReader(new InputStreamReader(
              myFtpCmdSock.getInputStream()));

          //After the socket is established, the server sends
          //a "220" reception message.  Make sure we get it.
          String replyCode = getControlReply();
          String errorMsg = null;
          // The server greets with 220 right after the socket connects. USER must not be sent
          // before that greeting is consumed, or every later reply is read one step behind.
          if((errorMsg = checkReplyCode(replyCode, CONNECT_SUCCESS_CODE)) != null)
            throw new IOException("Connection failed: " + errorMsg);

          //Send username and password
          myCmdOut.println("USER " + loginName);
          myCmdOut.flush();
          if((errorMsg = checkReplyCode(getControlReply(),
              USER_NAME_OK_CODE)) != null)
            throw new IOException("USER failed: " + errorMsg);

          myCmdOut.println("PASS " + password);
          myCmdOut.flush();
          if((errorMsg = checkReplyCode(getControlReply(),
              USER_LOGGED_IN_CODE)) != null)
            throw new IOException("PASS failed: " + errorMsg);

          // These are set only after PASS returns 230. Their being non-null is what marks a
          // logged-in connection throughout this class.
          myLoginName  = loginName;
          myPassword   = password;
          myTargetHost = serverHost;

          AppLog.instance().debugMsg(uid(), this.getClass(),
                                    "openConnection()",
                                    "Successfully opened an FTP connection to host = "
                                    + myTargetHost + ", login user = "
                                    + myLoginName);
        }
        catch(IOException e)
        {
          retVal = false;
          AppLog.instance().warnMsg(uid(), this.getClass(),
                                    "openConnection()",
                                    "Open failed with an exception.  "
                                    + "Target FTP server = " + serverHost
                                    + ", username = " + loginName
                                    + ".  Exception = " + e);
        }
      }
    }

    return retVal;
  }

  /**
   * Gets the file located on the server specified at myTargetHost under fileOnServer.
   * This data is streamed into the local file localTarget.
   * @param fileOnServer The name of the remote file to get.
   * @param isBinary Is the target file binary or ASCII?  Use true for binary, false for ascii.
   * @param localTarget The path of the local file to write the data to.
   * @return The file object referencing the newly transfered file.  Returns null for failure.
   */
  public File get(String fileOnServer, boolean isBinary, String localTarget)
  {
    File targetFile = new File(localTarget);

    FtpCmd ftp = new FtpCmd(0, targetFile, fileOnServer, isBinary);
    LogMessage msg = doCommand(ftp);
    if(msg != null)
    {
      AppLog.instance().logMsg(msg);
      targetFile = null;
    }

    return targetFile;
  }

  /**
   * Gets the file located on the server specified at myTargetHost under fileOnServer.
   * This file is streamed into a local file of the same path, relative to the
   * directory that the JVM is running from.
   * @param fileOnServer The name of the remote file to get.
   * @param isBinary Is the target file binary or ASCII?  Use true for binary, false for ascii.
   * @return The file object referencing the newly transfered file.  Returns null for failure.
   */
  public File get(String fileOnServer, boolean isBinary)
  {
    // The local file uses the remote name unchanged, relative to the JVM's working directory.
    // Backslashes are not converted on the local side.
    File targetFile = new File(fileOnServer);
    FtpCmd ftp = new FtpCmd(0, targetFile, fileOnServer, isBinary);
    LogMessage msg = doCommand(ftp);
    if(msg == null)
      return targetFile;
    else
    {
      AppLog.instance().logMsg(msg);
      return null;
    }
  }


  /**
   * Places the local file specified by localFileName into myTargetDirectory,
   * under the name specified by remoteFileName..
   * @param localFileName The name of the file to place at the ftp site.  The source path should be a fully qualified path name.
   * @param remoteFileName The name of the file to place at the ftp site.  The source path should be a fully qualified path name.
   * @param isBinary Is the target file binary or ASCII?  Use true for binary, false for ascii.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  public LogMessage put(String localFileName, String remoteFileName, boolean isBinary)
  {
    LogMessage retval = null;
    File localFile = new File(localFileName);
    if(!localFile.exists())
      retval = new LogMessage(3, uid(), this.getClass(), "put()",
                               "Local File: " + localFileName + " does not exist.");
    else
    {
      if (remoteFileName == null)
        retval = new LogMessage(3, uid(), this.getClass(), "put()",
                                 "Attempt to put " + localFileName + " to a null remote file.");
      else
      {
        FtpCmd ftp = new FtpCmd(1, localFile, remoteFileName, isBinary);
        retval = doCommand(ftp);
      }
    }
    return retval;
  }

  /**
   * Places the local file specified by localFileName in myTargetDirectory under
   * the file name specified in the path.
   * @param localFileName The name of the file to place at the ftp site.  The source path should be a fully qualified path name.
   * @param isBinary Is the target file binary or ASCII?  Use true for binary, false for ascii.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  public LogMessage put(String localFileName, boolean isBinary)
  {
    LogMessage retval = null;
    File localFile = new File(localFileName);
    // Only the last path component is sent, so the file lands in the server's current working
    // directory.
    String remoteFileName = localFile.getName();
    if(!localFile.exists())
      retval = new LogMessage(3, uid(), this.getClass(), "put() #2",
                                "Local File: " + localFileName + " does not exist.");
    else
    {
      FtpCmd ftp = new FtpCmd(1, localFile, remoteFileName, isBinary);
      retval = doCommand(ftp);
    }
    return retval;
  }

  /**
   * Places the local file specified by localFileName into myTargetDirectory,
   * under the name specified by remoteFileName..
   * @param localFile File object of file to place at FTP site.
   * @param remoteFileName The name of the file to place at the ftp site.  The source path should be a fully qualified path name.
   * @param isBinary Is the target file binary or ASCII?  Use true for binary, false for ascii.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  public LogMessage put(File localFile, String remoteFileName, boolean isBinary)
  {
    LogMessage retval = null;
    String localFileName = null;
    if((localFile != null) && (localFile.exists()))
    {
      if (remoteFileName == null)
        retval = new LogMessage(3, uid(), this.getClass(), "put()",
                                 "Attempt to put  to a null remote file.");
      else
      {
        FtpCmd ftp = new FtpCmd(1, localFile, remoteFileName, isBinary);
        retval = doCommand(ftp);
      }
    }
    else
      retval = new LogMessage(3, uid(), this.getClass(), "put() #3",
                                "Local File: " + localFileName + " does not exist.");
    return retval;
  }

  /**
   * Places the local file specified by localFile in myTargetDirectory under
   * the file name specified in the path.
   * @param localFile File object of the file to place at the ftp site.  The source path should be a fully qualified path name.
   * @param isBinary Is the target file binary or ASCII?  Use true for binary, false for ascii.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  public LogMessage put(File localFile, boolean isBinary)
  {
    LogMessage retval = null;
    String remoteFileName = null;
    if((localFile != null) && (localFile.exists()))
    {
      // Only the last path component is sent, so the file lands in the server's current working
      // directory.
      remoteFileName = localFile.getName();
      FtpCmd ftp = new FtpCmd(1, localFile, remoteFileName, isBinary);
      retval = doCommand(ftp);
    }
    else
      retval = new LogMessage(3, uid(), this.getClass(), "put()",
                                "Got invalid local File");
    return retval;
  }

  /**
   * Deletes the remote file specified by remoteFileName.
   * @param remoteFileName The remote file to delete.
   * @return True if the deletion seemed to be successful and false otherwise.
   */
  public synchronized boolean delete(String remoteFileName)
  {
    boolean retval = true;
    if (remoteFileName == null)
    {
      AppLog.instance().warnMsg(uid(), this.getClass(), "delete()",
                                   "Attempt to delete  a null remote file name.");
      retval = false;
    }
    else if (hasLineBreak(remoteFileName))
    {
      AppLog.instance().warnMsg(uid(), this.getClass(), "delete()",
                                   "Attempt to delete a remote file name containing a line break.");
      retval = false;
    }
    else
    {
      // Backslashes become '/' before DELE. A 250 reply is the only success.
      String tmpfile = remoteFileName.replace('\\','/');
      String errorMsg = null;
      synchronized(myConnLock)
      {
        if(myTargetHost == null)
          errorMsg = "There is no FTP connection.";
        else
        {
          myCmdOut.println("DELE " + tmpfile);
          myCmdOut.flush();
          try
          {
            errorMsg = checkReplyCode(getControlReply(), FILE_ACTION_OK_CODE);
          }
          catch (IOException e)
          {
            errorMsg = e.toString();
          }
        }
      }

      if(errorMsg != null)
      {
        AppLog.instance().warnMsg(uid(), this.getClass(), "delete()",
                                  "Attempt to delete file \"" + tmpfile
                                  + "\" failed.  "
                                  + "Error msg = " + errorMsg);
        retval = false;
      }
    }

    return retval;
  }

  /**
   * Changes the working directory on the target machine to dir.
   * @param remoteDir The directory to change-to.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  public synchronized LogMessage changeDirectory(String remoteDir)
  {
    LogMessage retVal = null;
    // Backslashes become '/' before CWD. A 250 reply is the only success.
    String tmpdir = (remoteDir == null) ? null : remoteDir.replace('\\','/');
    if (tmpdir == null)
      retVal = new LogMessage(3, uid(), this.getClass(),
                                "changeDirectory()",
                                "Attempt to change the working directory "
                                + " to a null remote path.");
    else if (hasLineBreak(tmpdir))
      retVal = new LogMessage(3, uid(), this.getClass(),
                                "changeDirectory()",
                                "Attempt to change the working directory "
                                + " to a remote path containing a line break.");
    else
    {
      String errorMsg = null;
      synchronized(myConnLock)
      {
        if(myTargetHost == null)
          errorMsg = "There is no FTP connection.";
        else
        {
          myCmdOut.println("CWD " + tmpdir);
          myCmdOut.flush();
          try
          {
            errorMsg = checkReplyCode(getControlReply(), FILE_ACTION_OK_CODE);
          }
          catch (IOException e)
          {
            errorMsg = e.toString();
          }
        }
      }

      if(errorMsg != null)
      {
        retVal = new LogMessage(3, uid(), this.getClass(), "changeDirectory()",
                                "Attempt to change to dir \"" + tmpdir
                                  + "\" failed.  "
                                  + "Error msg = " + errorMsg);
      }
    }
    return retVal;
  }

  /**
   * Changes the working directory on the target machine to dir.
   * @param remoteDir The directory to change-to.
   * @return true if no problems were encountered.
   */
  public boolean changeDir(String remoteDir)
  {
    boolean retVal = true;
    LogMessage msg = changeDirectory(remoteDir);
    if(msg != null)
    {
      AppLog.instance().logMsg(msg);
      retVal = false;
    }
    return retVal;
  }

  /**
   * Renames a file on the target machine.
   * @param remoteFileFrom The original name of the remote file.
   * @param remoteFileTo The new name for the remote file.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  public synchronized LogMessage rename(String remoteFileFrom, String remoteFileTo)
  {

    LogMessage retVal = null;
    if (remoteFileFrom == null)
      retVal = new LogMessage(3, uid(), this.getClass(), "rename()",
                                "Attempt to rename a null remote filename.");
    else if(remoteFileTo == null)
      retVal = new LogMessage(3, uid(), this.getClass(), "rename()",
                                "Attempt to rename to a null remote filename.");
    else if (hasLineBreak(remoteFileFrom) || hasLineBreak(remoteFileTo))
      retVal = new LogMessage(3, uid(), this.getClass(), "rename()",
                                "Attempt to rename using a remote filename containing a line break.");
    else
    {
      String tmpFrom = remoteFileFrom.replace('\\','/');
      String tmpTo   = remoteFileTo.replace('\\','/');

      synchronized(myConnLock)
      {
        if(myTargetHost == null)
          retVal = new LogMessage(3, uid(), this.getClass(), "rename()",
                                  "There is no FTP connection.");
        else
        {
          //Send "RNFR renameFromFileName"
          myCmdOut.println("RNFR " + tmpFrom);
          myCmdOut.flush();
          String errorMsg = null;
          try
          {
            // The server answers RNFR with 350 when it is waiting for RNTO. RNTO is sent only after
            // that, since a server rejects RNTO without a pending RNFR.
            errorMsg = checkReplyCode(getControlReply(), FILE_ACTION_PENDING_CODE);
          }
          catch (IOException e)
          {
            errorMsg = e.toString();
          }
          //If RNFR returned an error, stop trying to rename.
          if(errorMsg != null)
          {
            retVal = new LogMessage(3, uid(), this.getClass(), "rename()",
                                    "Attempt to rename \"" + tmpFrom
                                    +"\" to \"" + tmpTo
                                    +"\" failed to return the action pending code.  "
                                    +"Error msg = " + errorMsg);
          }

          //Send "RNTO renameToFileName"
          if(retVal == null)
          {
            myCmdOut.println("RNTO " + tmpTo);
            myCmdOut.flush();
            try
            {
              errorMsg = checkReplyCode(getControlReply(), FILE_ACTION_OK_CODE);
            }
            catch (IOException e)
            {
              errorMsg = e.toString();
            }
            if(errorMsg != null)
            {
              retVal = new LogMessage(3, uid(), this.getClass(), "rename()",
                                      "Attempt to rename \"" + tmpFrom
                                      +"\" to \"" + tmpTo
                                      +"\" failed to return the action OK code.  "
                                      +"Error msg = " + errorMsg);
            }
          }
        }
      }
    }
    return retVal;
  }

  /**
   * Internal method for performing the FTP command.
   * @param ftpCommand The FTP command object - contains the FTP command code and other information for the command to execute.
   * @return Log message explaining failure cause, else null if nothing went wrong.
   */
  private LogMessage doCommand(FtpCmd ftpCommand)
  {
    File localFile  = ftpCommand.localFile();
    // Remote paths always use '/'. Backslashes from local-style names are converted here.
    String remoteFile = (ftpCommand.remoteFileName() == null) ? null
                        : ftpCommand.remoteFileName().replace('\\','/');
    boolean  isBinary = ftpCommand.isBinary();
    int      command  = ftpCommand.command();
    LogMessage retVal = null;
    // Every command on the control socket, from PORT through the final reply, runs under
    // myConnLock, so replies from two callers cannot interleave.
    synchronized (myConnLock)
    {
      // myTargetHost is non-null only after a successful login.
      if (myTargetHost != null)
      {
        Socket dataSock = null;
        try
        {

          if (remoteFile == null)
            throw new IOException("Got null remote file.");

          if (hasLineBreak(remoteFile))
            throw new IOException("Got remote file name containing a line break.");

          String errorMsg = null;
          //Setup a server socket for the data connection, bound to port 0 so
          //the system picks the port for us.  The server socket is closed after
          //each transfer, so a new one is generated for each call.
          if ( (myDataListenSock == null) || myDataListenSock.isClosed() )
          {
            myDataListenSock = new ServerSocket(0);
            // An accept() that waits longer than this throws SocketTimeoutException, an
            // InterruptedIOException, and is handled by the first catch below.
            myDataListenSock.setSoTimeout( GET_SOCKET_ACCEPT_TIMEOUT_MSECS );

            //Get the client port that the JVM has choosen so we can issue a "PORT"
            //command to the server.
            myListenPort = myDataListenSock.getLocalPort();
          }

          //Issue PORT command.
          int P1, P2;
          // The PORT argument carries the port as two bytes, high then low. For example, port
          // 50000 = 0xC350 gives P1 = 195 and P2 = 80, and 195 * 256 + 80 = 50000.
          P1 = (myListenPort & 0x0000FF00) >> 8;
          P2 = (myListenPort & 0x000000FF);
          // The local address of the command socket is sent with its dots turned into commas, so
          // the server connects back to the interface the control connection already uses. An
          // IPv6 address, which PORT cannot carry, goes in EPRT.
          InetAddress localAddr = myFtpCmdSock.getLocalAddress();
          String dataConnCommand;
          if (localAddr instanceof Inet6Address)
            dataConnCommand = "EPRT |2|" + localAddr.getHostAddress().split("%")[0] +
                              "|" + myListenPort + "|";
          else
            dataConnCommand = ("PORT " +
                               localAddr.getHostAddress().replace('.',',') + "," +
                               P1 + "," +
                               P2);
          myCmdOut.println(dataConnCommand);
          myCmdOut.flush();
          if((errorMsg = checkReplyCode(getControlReply(), COMMAND_OK_CODE)) != null)
            throw new IOException("PORT failed: " + errorMsg);

          //Set binary or ascii mode
          String modeCmd = null;
          // "type i" selects image (binary) transfer.
          if(isBinary)
            modeCmd = new String("type i");
          else //..we're doing ascii with no conversions.
            modeCmd = new String("type a n");
          myCmdOut.println(modeCmd);
          myCmdOut.flush();
          if((errorMsg = checkReplyCode(getControlReply(), COMMAND_OK_CODE)) != null)
            throw new IOException("\"" + modeCmd + "\" failed: " + errorMsg);

          //Issue the transfer command for the remote file on the command socket.
          myCmdOut.println(FtpCmd.FTP_COMMAND[command] + " " + remoteFile);
          myCmdOut.flush();
          if((errorMsg = checkReplyCode(getControlReply(), FILE_STATUS_OK_CODE)) != null)
            throw new IOException(FtpCmd.FTP_COMMAND[command] + " failed: " + errorMsg);

          //Accept the data connection from the server.  Without this, we can't get data
          dataSock = myDataListenSock.accept();

          //We have a data connection - do the transfer
          int totalBytes = 0;
          int count;

          InputStream  dataInStream = null;
          switch(command)
          {
            case 1 : //put
            {
              OutputStream dataOutStream =  dataSock.getOutputStream();
              FileInputStream localInStream = new FileInputStream(localFile);
              try
              {
                while((count = localInStream.read(myDataBuffer)) != -1)
                {
                  totalBytes += count;
                  dataOutStream.write(myDataBuffer, 0, count);
                }
              }
              finally
              {
                localInStream.close();
              }
              localInStream = null;
              // Closing the data stream tells the server the upload is complete. Until then it
              // sends no 226, and the check below would wait for the full reply timeout.
              dataOutStream.close();
              dataOutStream = null;
              ftpCommand.setResult("true");
            }
            break;

            case 0 : //get
            {
              dataInStream = dataSock.getInputStream();
              // The local file is created before any data arrives. A failed transfer can leave a
              // partial or empty file, even though get() returns null.
              FileOutputStream outFile = new FileOutputStream(localFile);
              try
              {
                while((count = dataInStream.read(myDataBuffer)) != -1)
                {
                  totalBytes += count;
                  outFile.write(myDataBuffer, 0, count);
                }
              }
              finally
              {
                //Cleanup...
                outFile.close();
              }
              outFile = null;
              dataInStream.close();
              dataInStream = null;
              ftpCommand.setResult("true");
            }
            break;
            case 2 : //list
            case 3 : //name list
            {
              dataInStream = dataSock.getInputStream();
              String listResult = "";
              while((count = dataInStream.read(myDataBuffer)) != -1)
              {
                totalBytes += count;
                // Chunks of up to 1024 bytes are decoded separately with the platform default
                // charset.
                listResult = listResult + (new String(myDataBuffer, 0, count));
              }
              //Cleanup...
              dataInStream.close();
              dataInStream = null;
              ftpCommand.setResult(listResult);
            }
            break;
            default:
            break;
          } //end switch
          // Both data sockets are closed before the final reply is read, since the server sends
          // 226 only after the data connection ends.
          dataSock.close();
          dataSock = null;
          myDataListenSock.close();
          myDataListenSock = null;

          //See if everything went okay...
          if((errorMsg = checkReplyCode(getControlReply(), FILE_ACTION_SUCCESS_CODE)) != null)
          {
            //Got one of the special cases, where the requested file doesn't exist.
            //Indicate an exception only when we can't realize we just asked for
            //a file that doesn't exist.
            if((command == 2 || command == 3) &&
               (errorMsg.indexOf("Got code: <550") != -1 ))
            {
              retVal = new LogMessage(2, uid(), this.getClass(),
                                      "doCommand(" + FtpCmd.FTP_COMMAND[command] + ")",
                                      "Got a 550 code.");
            }
            else
            {
              throw new IOException(FtpCmd.FTP_COMMAND[command] + " failed: "
                                    + errorMsg);
            }
          }
        }
        catch (InterruptedIOException ioe)
        {
          //The socket accept() timed-out.
          //If we continue to read the control socket, the reply we may get
          //might be the FTP server telling us it detected that the data port
          //closed before all data had been sent - not good.
          String reply = "";
          try
          {
            reply = getControlReply();
          }
          catch(IOException ex)
          {
            AppLog.instance().warnMsg( uid(), this.getClass(),
                                      "doCommand(" + FtpCmd.FTP_COMMAND[command] + ")",
                                      "getControlReply() threw Exception = " + ex );
          }

          retVal = new LogMessage(3, uid(), this.getClass(),
                                    "doCommand(" + FtpCmd.FTP_COMMAND[command] + ")",
                                    "The data server socket's accept() timed-out during for remote file "
                                     + remoteFile + ".  Exception = " + ioe
                                     + ".  Final reply message from FTP server "
                                     + "= " + reply );
        }
        catch (IOException e)
        {
          retVal = new LogMessage(3, uid(), this.getClass(),
                                  "doCommand(" + FtpCmd.FTP_COMMAND[command] + ")",
                                  "RemoteFile " + remoteFile
                                  + " failed.  Exception = " + e);
        }
        finally
        {
          if (dataSock != null)
          {
            try
            {
              dataSock.close();
            }
            catch (IOException ex) {}
            try
            {
              myDataListenSock.close();
            }
            catch (IOException ex) {}
            myDataListenSock = null;
          }
        }
      }
      else //This connection is closed
      {
        retVal = new LogMessage(3, uid(), this.getClass(),
                                "doCommand(" + FtpCmd.FTP_COMMAND[command] + ")",
                                "There is no FTP connection.  "
                                    + "doCommand() failed. "
                                    + "Invoke openConnection() before "
                                    + "calling doCommand().");
      }
    }
    return retVal;
  }

  /**
   * Issues the "LIST remoteFile " command to the FTP server.
   * @param remoteFile The remote file to get the list data of.
   * @param isBinary Whether the data transfer should be performed in binary mode or in ASCII mode.
   * @return Returns the string containing the file listing data, or null if the command failed.
   */
  public String list(String remoteFile, boolean isBinary)
  {
    String retVal = null;
    // List commands write nothing locally, so no local file is passed. The listing comes back
    // through ftp.result().
    FtpCmd ftp = new FtpCmd(2, null, remoteFile, isBinary);
    LogMessage msg = doCommand(ftp);
    if(msg != null)
    {
      AppLog.instance().logMsg(msg);
      retVal = null;
    }
    else
      retVal = ftp.result();
    return retVal;
  }

  /**
   * Issues the "NLST remoteFile " command to the FTP server.
   * @param remoteFile The remote file to get the list data of.
   * @param isBinary Whether the data transfer should be performed in binary mode or in ASCII mode.
   * @return Returns the string containing the file listing data, or an empty string if the command failed.
   */
  public String nameList(String remoteFile, boolean isBinary)
  {
    String retVal = null;
    FtpCmd ftp = new FtpCmd(3, null, remoteFile, isBinary);
    LogMessage msg = doCommand(ftp);
    if(msg != null)
    {
      AppLog.instance().logMsg(msg);
      // Unlike list(), failure here yields "" rather than null, so an empty listing and a failure
      // look the same.
      retVal = "";
    }
    else
      retVal = ftp.result();
    return retVal;
  }

  /**
   * Retrieves the size of the file on the FTP server specified by remoteFile.
   * This function performs the LIST command on the remoteFile - all wildcard
   * expansion can be done on the server.  This method is intended for instances
   * of getting one file from the server with the exact name as specified.
   * @param remoteFile The name to file to get the size of.
   * @param isBinary Is the file binary or ascii?
   * @return A long value for the size of the remote file.  A return value of -1 indicates that there was a
   * problem getting the file size.
   */
  public long getSize(String remoteFile, boolean isBinary)
  {
    long retVal = -1;
    // Backslashes become '/' before LIST. A listing with no numeric token after the skipped ones
    // leaves -1.
    String tmpfile = remoteFile.replace('\\','/');
    String listResult = list(tmpfile, isBinary);
    if(listResult != null)
    {
      StringTokenizer stok = new StringTokenizer(listResult);
      String token = null;
      //Skip leading tokens of the LIST reply.
      int i = 0;
      // The permissions and the link count are skipped. The size is the first number that is not
      // followed by another, so a numeric owner or group is passed over and the date's day, the
      // name and a missing group column do not matter.
      for(i = 0; (i < 2) && stok.hasMoreTokens(); i++)
      {
        token = stok.nextToken();
      }
      //Start looking for the size of the file
      String next = stok.hasMoreTokens() ? stok.nextToken() : null;
      while(next != null)
      {
        token = next;
        next = stok.hasMoreTokens() ? stok.nextToken() : null;
        try
        {
          retVal = Long.parseLong(token);
          if((next == null) || !next.matches("\\d+"))
            return retVal;
        }
        catch (NumberFormatException ne)
        {
          //Do nothing.  Just keep going.
        }
      }
    }
    return retVal;
  }

  /**
   * Closes connections associated with the Object.  If lazyClose is true, then
   * the connection is left open, and false is returned if no live connection
   * from a successful 'openConnection' call exists.
   * @param lazyClose Indicates whether a close will be performed lazily.
   * @return Indication of success; true means success, false failure.
   */
  public synchronized boolean closeConnection(boolean lazyClose)
  {
    boolean retVal = true;
    synchronized(myConnLock)
    {
      // A lazy close never closes anything. It only reports whether a logged-in connection is
      // still present.
      if(lazyClose)
      {
        if ((myFtpCmdSock == null) || (myTargetHost == null) ||
           (myLoginName == null) || (myPassword == null))
        {
          AppLog.instance().warnMsg((Identifier)null,
                                    this.getClass(),
                                    "closeConnection()",
                                    "A lazy-close was requested when a live " +
                                    "connection doesn't exist.  Close request " +
                                    "ignored.");
          retVal = false;
        }
      }
      else
      {
        retVal = closeConnection();
      }
    }

    return retVal;
  }

  /**
   * Closes connections associated with the Object.
   * @return Indication of success; true means success, false failure.
   */
  public synchronized boolean closeConnection()
  {
    boolean retVal = true;
    synchronized(myConnLock)
    {
      if (myFtpCmdSock != null)
      {
        try
        {
          // QUIT is sent without reading its reply. The streams and socket are closed right after.
          myCmdOut.println("QUIT");
          myCmdOut.flush();
          myCmdOut.close();
          myReplyIn.close();
          myFtpCmdSock.close();
        }
        catch (IOException e)
        {
          retVal = false;
          AppLog.instance().warnMsg(uid(), this.getClass(),
                                    "closeConnection()",
                                    "Close of command connection failed with "
                                    + "an exception.  Target FTP server = "
                                    + myTargetHost +
                                    ", username = " + myLoginName + ".  "
                                    + "Exception = " + e);
        }

        if ( (myDataListenSock != null) && (! myDataListenSock.isClosed()) )
        {
          try
          {
            myDataListenSock.close();
          }
          catch (IOException e)
          {
            retVal = false;
            AppLog.instance().warnMsg(uid(), this.getClass(),
                                      "closeConnection()",
                                      "Close of the data connection failed "
                                      + "with an exception.  Target FTP server ="
                                      + " " + myTargetHost +
                                      ", username = " + myLoginName + ".  "
                                      + "Exception = " + e);
          }
        }

        // Nulling these makes the next openConnection() build a fresh socket and makes doCommand()
        // refuse until then.
        myFtpCmdSock            = null;
        myDataListenSock        = null;
        myTargetHost            = null;
        myLoginName             = null;
        myPassword              = null;
      }
    }
    return retVal;
  }

  /**
   * Validate the FTP connection parameters.
   * @param xferInfo The FTP transfer object containting the information required to connect to the FTP site.
   * @return True if the configuration information is valid and false otherwise
   */
  public boolean checkFtpSite(FtpTransferInfo xferInfo)
  {
    boolean retVal = false;

    if (xferInfo != null)
    {
      String host      = (xferInfo.host() == null) ? "" : xferInfo.host();
      String login     = (xferInfo.userid() == null) ? "" : xferInfo.userid();
      String password  = (xferInfo.unobscuredPassword() == null) ? "" : xferInfo.unobscuredPassword();
      String directory = (xferInfo.directory() == null) ? "" : xferInfo.directory();

      //Now, simply test to see if all the information is good
      if (openConnection(host, login, password))
      {
        //Verify the target directory exists
        //The directory "." is always valid - don't explicitly check for it
        if ( (directory.length() <= 0) ||
             directory.equals(".") ||
             directory.equals("./") ||
             directory.equals(".\\") )
        {
          //We connected fine and a valid directory was specified
          retVal = true;
        }
        else
        {
          //Try to change to the directory on the server
          if (changeDir(directory))
          {
            retVal = true;
          }
          else
          {
            //Could not change to the destination directory
            AppLog.instance().errorMsg(uid(), this.getClass(),
                                       "checkFtpSite()",
                                       "Unable to change to the directory = \"" +
                                       directory + "\" on FTP host = \"" +
                                       host + "\".");
          }
        }

        // This is a lazy close, so a successful check leaves the session open and logged in, in
        // the checked directory, for reuse by a later openConnection() with the same credentials.
        if(! closeConnection(true))
        {
          retVal = false;
          AppLog.instance().errorMsg(uid(), this.getClass(),
                                     "checkFtpSite()",
                                     "Unable to close connection to host = \"" +
                                     host + "\".");
        }
      }
      else
      {
        //Problems opening a connection to the server.
        //Leave the retVal as false - it indicates something
        //is wrong with the FTP configuration
        AppLog.instance().errorMsg(uid(), this.getClass(),
                                   "checkFtpSite()",
                                   "Unable to open connection to host = \"" +
                                   host + "\" with login = \"" + login +
                                   "\".");
      }
    }

    return retVal;
  }

  /**
   * Wait for a reply from the server.
   * A wait-time of CTL_REPLY_TIMEOUT_MSECS is imposed to wait for a reply.
   * @return The reply message from the server.
   */
  private String getControlReply()
      throws IOException
  {
    String reply = "";
    String input = null;

    synchronized(myConnLock)
    {
      if(myFtpCmdSock != null)
      {
        int currentTimeout = myFtpCmdSock.getSoTimeout();
        //Each read below waits at most for the time left before our overall
        //timeout runs out.
        Date startTime = new Date();
        Date currTime = new Date();

        /*
         * Check for a multi-line reply.
         * If the first 4 chars on the line are '<3 digits>-', then we have
         * a multi-line reply.  The reply is concluded when we encounter a line
         * which begins with '<3 digits> '.
         */
        boolean haveMultiLine = false;
        String multiLineComplete = null;

        // Each pass sleeps 10 ms and blocks in readLine() for at most the time left before the
        // 20 s deadline, after which an empty or partial reply is returned.
        while( (currTime.getTime() - startTime.getTime()) <
               CTL_REPLY_TIMEOUT_MSECS )
        {
          //Wait a small amount of time before checking for incoming data...
          try
          {
            Thread.sleep(CTL_REPLY_SLEEP_MSECS);
          }
          catch (InterruptedException e)
          {
            Thread.currentThread().interrupt();
            break;
          }

          try
          {
            // readLine() is bounded by the time left before the deadline, so a line that arrives
            // in parts is read whole. A timeout is caught below.
            myFtpCmdSock.setSoTimeout((int) (CTL_REPLY_TIMEOUT_MSECS -
                                             (currTime.getTime() - startTime.getTime())));
            input = myReplyIn.readLine();
            if ( input == null)
            {
              AppLog.instance().warnMsg(uid(), this.getClass(),
                                        "getControlReply()", "Got end of stream in "
                                        + "the control reply.  Most likely due to a "
                                        + "broken socket connection.");
              // End of stream returns whatever was gathered so far, possibly "", which then fails
              // the caller's reply-code check.
              break;
            }
            /*
             * If the 4th char of the reply is a '-', then we have a multi-line
             * reply.  If we have a multi-line reply, read all lines up to the
             * one which begins with '<3 digits> '.
             */
            if (!haveMultiLine)
            {
              //Check for a multi-line reply
              try
              {
                // A line shorter than four characters has no index 3. The exception is taken to
                // mean a single-line reply.
                haveMultiLine = (input.charAt(3) == '-');
              }
              catch (IndexOutOfBoundsException oob)
              {
                haveMultiLine = false;
              }

              if (haveMultiLine)
              {
                // The terminator is the same three digits followed by a space. For example, a
                // first line "220-Hello" means the reply ends at the first line starting with "220
                // ".
                multiLineComplete = input.substring(0,3) + " ";
                reply = reply.concat(input);
              }
              else
              {
                reply = reply.concat(input);
                break;
              }

            }
            else
            {
              //Accumulate data and look for end.
              if(input.startsWith(multiLineComplete))
              {
                // The closing line is put in front of the lines already collected, so the reply
                // starts with "<code> " and checkReplyCode() can test its first characters. For
                // example, "230-Welcome" then "230 Logged in" becomes "230 Logged in |
                // 230-Welcome".
                reply = input + " | " + reply;
                haveMultiLine = false;
                //Discard any remaining buffered lines
                while(myReplyIn.ready())
                {
                  try
                  {
                    input = myReplyIn.readLine();
                  }
                  catch (IOException io)
                  {
                    throw new IOException("IOException trying to empty BufferReader. ( FTP may fail )");
                  }
                }
                break;
              }
              else
              {
                reply = reply.concat(" | " + input);
              }
            }

          } //end try
          catch (InterruptedIOException e)
          {
            //The socket didn't return data before the timeout
            input = null;
          }
          currTime = new Date();
        }

        //Restore the socket's previous timeout setting
        myFtpCmdSock.setSoTimeout(currentTimeout);

        // Still true here means the loop timed out or the stream ended before the closing "<code>
        // " line arrived.
        if(haveMultiLine)
        {
          AppLog.instance().warnMsg(uid(), this.getClass(),
                                    "getControlReply()",
                                    "Failed multi-line control reply. Reply: " + reply);
        }
      }
    } //end synch

    return reply;
  }

  /**
   Check the reply code from the FTP server against the expected reply code.
   @param replyMsg The reply message returned by the FTP server
   @param expectedCode The expected reply code - if null, a return string is returned if the replyMsg contains a 4 or a 5 as the first character
   @return Returns null if the actual and expected reply codes match - otherwise a string describing the mismatch is returned.
   */
  private String checkReplyCode(String replyMsg, String expectedCode)
  {
    String retStr = null;
    if (replyMsg == null)
      retStr = "Got null reply. Expected code: " + expectedCode;
    else if (expectedCode == null)
    {
      //Scanning for success or error codes only
      if (replyMsg.startsWith("4") || replyMsg.startsWith("5"))
        retStr = replyMsg;
      else
        retStr = null;
    }
    else
    {
      if(replyMsg.length() > 3)
      {
        // A reply longer than three characters must start with the code followed by a space. For
        // example, with "226", "226 Transfer complete" passes and "2260" or "226-..." fails.
        // Multi-line replies pass because getControlReply() puts their closing line first.
        if(! replyMsg.startsWith(expectedCode + " "))
          retStr = replyMsg
                   + " Expected code: <"
                   + expectedCode + "> Got code: <" + replyMsg + ">";
      }
      else
      {
        // A reply of three characters or fewer is only prefix-checked. For example, a bare "200"
        // passes, while an empty reply from a timed-out read fails every expected code.
        if(! replyMsg.startsWith(expectedCode))
          retStr = replyMsg
                   + " Expected code: <"
                   + expectedCode + "> Got code: <" + replyMsg + ">";
      }
    }
    return retStr;
  }

  /**
   * @return Returns a string representation of this object containing
   * the host/login combination.
   */
  @Override
  public String toString()
  {
    return "Connected to " + myTargetHost + " with user login = " + myLoginName + ".";
  }

  protected Identifier uid() {
	    return null;
  }

  /**
   * @return True if the argument contains a carriage return or line feed.
   */
  private static boolean hasLineBreak(String s)
  {
    // Precondition: s must be non-null. Every caller checks for null first.
    return (s.indexOf('\r') != -1) || (s.indexOf('\n') != -1);
  }
  
  public static final String   FTP_FILE_SEPARATOR = "/";
  public static final char   FTP_FILE_SEPARATOR_CHAR = '/';

  ////////////////////////////////////////////////////////////////////////////////
  // Private members
  ////////////////////////////////////////////////////////////////////////////////
  private String myLoginName                       = null;
  private String myPassword                        = null;
  private String myTargetHost                      = null;
  private Socket myFtpCmdSock                      = null;
  private Object myConnLock                        = new Object();
  private ServerSocket myDataListenSock            = null;
  /**
   * This holds the port of the current listen socket and is sent in each PORT command.
   */
  private int myListenPort                        = 0;
  private int myNextListenPort                    = 0;
  private int myPortIncrement                     = 1;
  private PrintWriter myCmdOut                     = null;
  private BufferedReader myReplyIn                 = null;
  /**
   * This buffer is shared by all transfers and is used only inside doCommand() while holding
   * myConnLock.
   */
  private byte[] myDataBuffer                     = new byte[1024];

  ////////////////////////////////////////////////////////////////////////////////
  //Private static members
  ////////////////////////////////////////////////////////////////////////////////
	private static final String FILE_STATUS_OK_CODE = "150";
	/**
	 * These are three-digit reply codes as the server sends them. They are compared as string
	 * prefixes in checkReplyCode().
	 */
	private static final String COMMAND_OK_CODE = "200";
	private static final String CONNECT_SUCCESS_CODE = "220";
	private static final String FILE_ACTION_SUCCESS_CODE = "226";
	private static final String FILE_ACTION_OK_CODE = "250";
	private static final String USER_LOGGED_IN_CODE = "230";
	private static final String USER_NAME_OK_CODE = "331";
	private static final String FILE_ACTION_PENDING_CODE = "350";

	/**
	 * This is the standard FTP control port. Data connections use the port chosen by the listen
	 * socket.
	 */
	private static final int FTP_SERVER_LISTEN_PORT = 21;

  /*
   * These constants are for performing timeouts with the command socket:
   * how long to sleep between reads and how long to keep checking overall
   * (each read may block for the time left of it).  The last one is the accept() timeout of
   * the data server socket.
   */
 private static final int CTL_REPLY_SLEEP_MSECS             = 10;
 /**
  * This is the overall wait for one control reply, across all its reads.
  */
 private static final int CTL_REPLY_TIMEOUT_MSECS    = 20000;
 /**
  * This is how long the data listen socket waits for the server to connect back after the transfer
  * command.
  */
 private static final int GET_SOCKET_ACCEPT_TIMEOUT_MSECS= 30000;

}
