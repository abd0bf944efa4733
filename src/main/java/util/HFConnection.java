package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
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

/**
 * This class represents a connection to a HylaFax server. It is implemented
 * using the FTP protocol so the client functions simply as a FTP client where
 * the FTP server is the HylaFax server.  This class doesn't directly deal
 * with the identifier database.  The identifier returned by uid() is used
 * for logging purposes only.
 */

public class HFConnection {

    /**
     * Constructor
     * Create an HFConnection with the given attributes.  Note that the
     * target server machine is only specified as a host name.  Currently,
     * it is assumed that the target server is running on the default port.
     * Note that it is also assumed that the caller has a login account
     * on the target server.
     * @param serverHost The hostname of the target server
     * @param loginName The user name to login with.
     * @param password The password for the caller's account
     */
    public HFConnection(String serverHost, String loginName,
                        String password) {
        // These values are only stored here; nothing connects until openConnection.
        myLoginName = loginName;
        myPassword = password;
        myTargetHost = serverHost;
    }

    /**
     * Open a connection to the target server.
     */
    public synchronized boolean openConnection() {
        boolean retVal = true;
        String reply = null;
        int code = 0;

        // close any connection that is still open
        if (myFtpCmdSock != null) {
            // closeConnection also sets the host, login name and password to null, so they are
            // kept here and restored afterwards.
            String host = myTargetHost;
            String login = myLoginName;
            String pwd = myPassword;
            closeConnection();
            myTargetHost = host;
            myLoginName = login;
            myPassword = pwd;
        }
        try {
            // open a connection to the server to be able to send commands
            myFtpCmdSock = new Socket(myTargetHost, ftpServerListenPort());
            // Autoflush is on, so each println is sent out as soon as it is written.
            myCmdOut = new PrintWriter(myFtpCmdSock.getOutputStream(), true);
            myReplyIn = new BufferedReader
                (new InputStreamReader(myFtpCmdSock.getInputStream()));

            // wait for acknowledgement
            checkReply(getControlReply(), 200, 299);

            // send the user name and get either account
            // acknowledgement or prompt for password
            reply = sendCommand("USER " + myLoginName);
            // The code is the leading digits of the reply.
            code = getReplyCode(reply);
            // A 2xx reply to USER means the login is complete without a password; 331 asks for
            // PASS.
            if (code >= 200 && code < 300) {
                // don't need to do anything else, just go to the return
            } else if (code == 331) {
                // need to send the password
                reply = sendCommand2xx("PASS " + myPassword);
            } else {
                // got an error response instead, return false
                AppLog.instance().warnMsg(uid(), getClass(), "openConnection()",
                                             reply);
                // The command socket stays assigned here, so the next openConnection or
                // closeConnection closes it.
                return false;
            }
            AppLog.instance().debugMsg(uid(), getClass(), "openConnection()",
                              "Successfully opened an FTP connection to host = "
                              + myTargetHost + ", login user = " + myLoginName);
        } catch (IOException e) {
            // A failed greeting or PASS check also ends up here, because checkReply throws
            // IOException.
            retVal = false;
            AppLog.instance().warnMsg(uid(), getClass(), "openConnection()",
                                         "Open failed with an exception." +
                                 "  Target FTP server = " + myTargetHost +
                        ", username = " + myLoginName + ".  Exception = " + e);
        }
        return (retVal);
    }

    /**
     * Create a job.
     * @return a new unsubmitted job
     */
    public HFJob createJob() throws IOException{
        String reply = sendCommand2xx(JNEW_COMMAND);
        // Splitting on non-digits keeps only the numbers. For example, "200 New job: jobid: 12
        // groupid: 12" gives ["200","12","12"]. Index 0 is the reply code, so the next two numbers
        // are taken as job ID and group ID in that order.
        String[] justNumbers = reply.split("\\D+");
        if (justNumbers.length < 3) {
            AppLog.instance().warnMsg(null, getClass(), "createJob()",
                                         "Reply did not contain job and group IDs: " + reply);
            throw new IOException("Reply did not contain job and group IDs: "
                                  + reply);
        }
        try {
            // The new job is recorded as current, so selectJob sends no JOB command for it.
            myCurrentJob = new HFJob(Integer.parseInt(justNumbers[1]),
                                Integer.parseInt(justNumbers[2]));
            return myCurrentJob;
        } catch (NumberFormatException e) {
            AppLog.instance().errorMsg(null, getClass(), "createJob()",
                                          "Logic error: should be numbers only");
            // This is reached only if a number exceeds int range. The caller then receives null
            // instead of an exception.
            return null;
        }
    }

    /**
     * Select the given job for the next operation.
     * @param job The job to make current
     */
    protected void selectJob(HFJob job) throws IOException {
        // This is an identity comparison. A different HFJob object for the same job still sends
        // JOB.
        if (job == myCurrentJob) {
            // already this is the current job
            return;
        }
        // myCurrentJob is updated only after a 2xx reply. On failure the previous selection is
        // kept.
        sendCommand2xx(JOB_COMMAND + " " + job.getJobID());
        // we just changed the job so now it is current
        myCurrentJob = job;
    }


    /**
     * Submit the given job.
     * @param job The job to submit
     */
    public void submitJob(HFJob job) throws IOException {
        selectJob(job);
        sendCommand2xx(JSUBM_COMMAND);
    }

    /**
     * Kill a currently running job.
     * @param job The job to kill
     */
    public void killJob(HFJob job) throws IOException {
        selectJob(job);
        sendCommand2xx(JKILL_COMMAND);
    }


    /**
     * Get the status for a given job.
     * @param job The HFJob to check the status of
     */
    public String getJobStatus(HFJob job) throws IOException {
        // Clearing the current job makes selectJob send JOB again, so the server-side selection is
        // re-established before the query.
        myCurrentJob = null;
        return getParameter(job, STATUS_PARM);
    }

    public String getJobState(HFJob job) throws IOException {
        final int RETRIES = 3;
        IOException e1 = null;
        // Retry on a reply outside the 2xx range.
        // Make sure the current job is reset!
        for (int i = 0; i < RETRIES; i++) {
            // After a failed attempt myCurrentJob is null, so each retry sends JOB again.
            selectJob(job);
            // sendCommand is used instead of sendCommand2xx so a non-2xx reply can be retried. A
            // non-numeric reply still throws at once from getReplyCode.
            String response = sendCommand(JPARM_COMMAND + " " + STATE_PARM);
            int replyCode = getReplyCode(response);
            if (replyCode < 300 && replyCode >= 200) {
                return (getReplyString(response));
            } else {
                AppLog.instance().debugMsg(null,
                                              getClass(), "getJobState()",
                                              "Received response = " + response);
                e1 = new IOException(response);
                myCurrentJob = null;
            }
        }
        // The loop runs at least once and every pass that does not return sets e1, so e1 is not
        // null here.
        throw e1;
    }

    /**
     * Get the parameter for a job.
     * @param job The job to retrieve the parameter for.
     */
    public String getParameter(HFJob job, String key) throws IOException {
        selectJob(job);
        // The text after the first space is returned. For example, "213 READY" gives "READY".
        return (getReplyString(sendCommand2xx(JPARM_COMMAND + " " + key)));
    }


    /**
     * Sets a job parameter for the given job.
     * @param job The HFJob for which the value is to be set.
     * @param key The job property key.
     * @param value The value to be associated with key.
     */
    public void setParameter(HFJob job, String key, String value)
        throws IOException {
        selectJob(job);
        // Key and value are joined by a single space without quoting. A line break in the value
        // would split the command.
        sendCommand2xx(JPARM_COMMAND + " " + key + " " + value);
    }


    /**
     * set the dial string for the specified job.
     * @param job The HFJob to set the dial string for.
     * @param dialstring The dial string that should be used for job
     * submission.
     */
    public void setDialString(HFJob job, String dialstring) throws IOException{
        setParameter(job, DIALSTRING_PARM, dialstring);
    }

    /**
     * Set the mail addr for a job
     * @param job The HFJob whose mail address should be set
     * @param mailaddr The mail address where notifications should be sent.
     */
    public void setMailAddr(HFJob job, String mailaddr) throws IOException {
        setParameter(job, MAILADDR_PARM, mailaddr);
    }


    /**
     * Set the given job to notify by mail when it is completed
     */
    public void notifyWhenDone(HFJob job) throws IOException {
        setParameter(job, NOTIFY_PARM, WHEN_DONE_NOTIFY);
    }

    /**
     * Set the given job to notify by mail if it is put back on the queue
     */
    public void notifyWhenRequeued(HFJob job) throws IOException {
        setParameter(job, NOTIFY_PARM, WHEN_REQUEUED_NOTIFY);
    }

    /**
     * Set the given job to notify by mail when it is either completed or
     * put back on the queue.
     * @param job The job that should be set for notification.
     */
    public void notifyWhenDoneOrRequeued(HFJob job) throws IOException {
        setParameter(job, NOTIFY_PARM, WHEN_DONE_OR_REQUEUED_NOTIFY);
    }

    /**
     * Set the given job to never notify by mail
     */
    public void neverNotify(HFJob job) throws IOException {
        setParameter(job, NOTIFY_PARM, NEVER_NOTIFY);
    }


    /**
     * create an HF document from the given text.
     * @param text The text to be used for the document that
     * will be created
     * @return The file name dynamically assigned to the document
     */
    public String createASCIIDocument(String text, String title)
        throws IOException {
        HFDocument doc = new HFDocument(text);
        // This must be paired with closeDocumentStream, which also reads the transfer's completion
        // reply.
        OutputStream os = openDocumentStream(false);
        boolean written = false;
        try {
            doc.writeDocument(os, title);
            written = true;
        } finally {
            if (!written) {
                cleanupAfterTransfer();
            }
        }
        // os is not closed here; cleanupAfterTransfer in closeDocumentStream closes it.
        return (closeDocumentStream());
    }

    /**
     * open an output stream that will write to the data connection.
     * Be sure to call closeDocumentStream when you are done with the
     * stream.
     * @param isBinary True if the data to be written on the stream
     * is to be treated as binary data.  Otherwise, false.
     * @return a stream that can be written to in order to send
     * data to the HF server on the data connection.
     */
    public OutputStream openDocumentStream(boolean isBinary)
        throws IOException {
        // PORT must be accepted before STOT, because the server connects back to this listener.
        negotiateListenerSocket();
        if (isBinary) {
            sendCommand2xx("TYPE I");
        } else {
            sendCommand2xx("TYPE A");
        }
        String reply = sendCommand(STOT_COMMAND);
        // Only 150 is accepted as the preliminary reply to STOT.
        checkReply(reply, 150, 150);
        // This blocks until the server connects, for at most 30 s.
        return (getOutputTransferStream());
    }

    /**
     * closes the output stream for the data connection.
     * @return the name of the file created on the server to store the data.
     */
    public String closeDocumentStream() throws IOException {
        // The data connection is closed first, because in stream mode the closed data connection
        // marks the end of the file. The final reply follows that close.
        cleanupAfterTransfer();

        // get the status reply from the control channel.  This lets us know
        // if the transfer was successful, and it returns the assigned file
        // name.  The file name follows "FILE:" in the reply and is
        // terminated by a closing parenthesis.
        String reply = getControlReply();
        checkReply(reply, 200, 299);

        // extract the assigned file name from the reply
        String [] splitReply = reply.split("FILE:\\s+");
        if (splitReply.length < 2) {
            throw new IOException("Could not parse file name in reply: '"
                                  + reply + "'");
        }
        splitReply = splitReply[1].split("\\)");
        return (splitReply[0]);
    }

    /**
     * add a document property to an HF job
     * @param job The HFjob to modify
     * @param document The name of the document that was assigned by the server
     */
    public void addDocument(HFJob job, String document) throws IOException {
        // DOCUMENT is sent as a JPARM key.
        setParameter(job, DOCUMENT_COMMAND, document);
    }

    /*
     *#################################################################
     * V A R I A B L E S
     *#################################################################
     */
    private HFJob myCurrentJob = null;

    /**
     * HF job state names
     */
    public static final String JOB_STATE_SUSPENDED = "SUSPENDED";
    public static final String JOB_STATE_PENDING = "PENDING";
    public static final String JOB_STATE_SLEEPING = "SLEEPING";
    public static final String JOB_STATE_BLOCKED = "BLOCKED";
    public static final String JOB_STATE_READY = "READY";
    public static final String JOB_STATE_ACTIVE = "ACTIVE";
    public static final String JOB_STATE_DONE = "DONE";
    public static final String JOB_STATE_FAILED = "FAILED";

    // The following constants are used to build HF ftp commands and for
    // dealing with the control channel response.
    protected static final int HYLAFAX_SERVER_LISTEN_PORT = 4559;
    protected static final String JNEW_COMMAND = "JNEW";
    protected static final String JOB_COMMAND = "JOB";
    protected static final String JSUBM_COMMAND = "JSUBM";
    protected static final String JKILL_COMMAND = "JKILL";
    protected static final String JPARM_COMMAND = "JPARM";
    protected static final String STOT_COMMAND = "STOT";
    protected static final String DOCUMENT_COMMAND = "DOCUMENT";
    protected static final String DIALSTRING_PARM = "DIALSTRING";
    protected static final String MAILADDR_PARM = "NOTIFYADDR";
    protected static final String NOTIFY_PARM = "NOTIFY";
    protected static final String STATUS_PARM = "STATUS";
    protected static final String STATE_PARM = "STATE";
    protected static final String WHEN_DONE_NOTIFY = "DONE";
    protected static final String WHEN_REQUEUED_NOTIFY = "REQUEUE";
    protected static final String WHEN_DONE_OR_REQUEUED_NOTIFY = "DONE+REQUEUE";
    protected static final String NEVER_NOTIFY = "NONE";
    // possible reply codes
    protected static final String FILE_STATUS_OK_CODE = "150";
    protected static final String COMMAND_OK_CODE = "200";
    protected static final String CONNECT_SUCCESS_CODE = "220";
    protected static final String FILE_ACTION_SUCCESS_CODE = "226";
    protected static final String FILE_ACTION_OK_CODE = "250";
    protected static final String USER_LOGGED_IN_CODE = "230";
    protected static final String USER_NAME_OK_CODE = "331";
    protected static final String FILE_ACTION_PENDING_CODE = "350";
    
    /**
     * Number of milliseconds to wait for control connection data before
     * attempting another read.
     */
    private static final int CTL_REPLY_SLEEP_MSECS = 10;

    /**
     * Total number of milliseconds to wait for a complete reply on the
     * control connection.
     */
    private static final int CTL_REPLY_TIMEOUT_MSECS = 20000;

    /**
     * Number of milliseconds to wait to ACCEPT (get) a new socket from
     * the listen socket.
     */
    private static final int GET_SOCKET_ACCEPT_TIMEOUT_MSECS = 30000;

    /**
     * Need to know what to tell the server when we are identifying.
     */
    private String myLoginName = null;

    /**
     * We have to send this to the HylaFax server when we identify.  Note that
     * it travels in the clear.
     */
    private String myPassword = null;

    /**
     * Need the host name to create a connection to the HF server
     */
    private String myTargetHost = null;

    /**
     * Socket connected to the HF server for control purposes (that is, we send
     * and receive commands on this connection).
     */
    private Socket myFtpCmdSock = null;

    /**
     * We listen on this socket to receive a connection from the HF server
     * for data transfers to/from the server.
     */
    private ServerSocket myDataListenSock = null;

    /**
     * This socket is the data connection between this client and the HF
     * server.  The data cannot be read from or written to except when
     * there is an active transfer (read from or send from the HF server)
     */
    private Socket myDataSock = null;

    /**
     * Stream to read from the HF data socket connection (that is, to read data
     * sent from the HF server).  This stream should not be used when there is
     * no active data transfer.
     */
    private InputStream myDataInputStream = null;

    /**
     * Stream to write to data to the HF server.  This stream should not be
     * used when there is no active data connection.
     */
    private OutputStream myDataOutputStream = null;

    /**
     * Streams to get data from and transmit data to the control connection
     */
    private PrintWriter myCmdOut = null;
    private BufferedReader myReplyIn = null;

    /**
     * This is needed so that replies from the protocol can use this string
     * in messages.
     */
    private String myLastCommand = null;

    /*
     *#################################################################
     * C O N N E C T I O N    M E T H O D S
     *#################################################################
     */
    /**
     * Returns port that service listens on.
     *
     * @return Port number that the FTP server communicates with.
     */
    protected int ftpServerListenPort() {
        // Subclasses can override this to use another port.
        return HYLAFAX_SERVER_LISTEN_PORT;
    }

    /*
     *#################################################################
     * C O M M U N I C A T I O N   M E T H O D S
     *#################################################################
     */

    /**
     * get ready to listen for the data connection to the HF server
     */
    protected void negotiateListenerSocket() throws IOException {
        // Closing any earlier listener means each transfer gets a fresh listener.
        if ((myDataListenSock != null) && !myDataListenSock.isClosed()) {
            myDataListenSock.close();
        }
        // Port 0 lets the system pick a free local port.
        myDataListenSock = new ServerSocket(0);
        myDataListenSock.setSoTimeout(GET_SOCKET_ACCEPT_TIMEOUT_MSECS);

        // figure out which port we are going to listen on
        int myListenPort = myDataListenSock.getLocalPort();

        // port numbers comprise two bytes, so we can
        // format the host and port number connection that we are ready to
        // accept delimited by commas
        int P1 = ((myListenPort & 0xFF00) >> 8);
        // The port is split into a high and a low byte. For example, 51234 = 0xC822 gives P1 = 200
        // and P2 = 34, and 200 × 256 + 34 = 51234.
        int P2 = (myListenPort & 0x00FF);
        // An IPv4 local address of the control socket has its dots replaced by commas, giving
        // "PORT h1,h2,h3,h4,p1,p2"; an IPv6 one, which PORT cannot carry, goes in EPRT.
        InetAddress localAddr = myFtpCmdSock.getLocalAddress();
        String dataConnCommand;
        if (localAddr instanceof Inet6Address) {
            dataConnCommand = "EPRT |2|" + localAddr.getHostAddress().split("%")[0]
                + "|" + myListenPort + "|";
        } else {
            dataConnCommand = "PORT " +
                localAddr.getHostAddress().replace('.',',')
                + "," + P1 + "," + P2;
        }
        sendCommand2xx(dataConnCommand);
    }


    /**
     * wait for the HF server to connect to our local data port, and return
     * an input stream
     */
    protected InputStream getInputTransferStream() throws IOException {

        if ((myDataSock != null) && !myDataSock.isClosed()) {
            myDataSock.close();
        }
        // accept waits at most 30 s and then throws SocketTimeoutException, which is an
        // IOException.
        myDataSock = myDataListenSock.accept();
        if (myDataInputStream != null) {
            myDataInputStream.close();
        }
        myDataInputStream = myDataSock.getInputStream();
        return (myDataInputStream);
    }

    /**
     * Wait for the HF server to connect to our local data port and return
     * the output stream for writing.
     */
    protected OutputStream getOutputTransferStream() throws IOException {

        if ((myDataSock != null) && !myDataSock.isClosed()) {
            myDataSock.close();
        }
        myDataSock = myDataListenSock.accept();
        if (myDataOutputStream != null) {
            myDataOutputStream.close();
        }
        myDataOutputStream = myDataSock.getOutputStream();
        return (myDataOutputStream);
    }

    /**
     * Clean up the resources that were used to send or receive data.  This
     * is used to close all the streams and sockets used by the data
     * channel but nothing on the control channel.
     */
    protected void cleanupAfterTransfer() {
        // close the output data stream if there is one
        try {
            // Streams are closed before the data socket, and the listener is closed last. Each
            // close has its own try, so one failure does not skip the rest.
            if (myDataOutputStream != null) {
                myDataOutputStream.close();
            }
            // The field is nulled inside the try, so a failed close leaves it set.
            myDataOutputStream = null;
        } catch (IOException e1) {
            AppLog.instance().warnMsg(uid(), getClass(), "cleanupAfterTransfer()",
                              "Failed while closing output stream: " + e1);
        }

        // close the input data stream if there is one
        try {
            if (myDataInputStream != null) {
                myDataInputStream.close();
            }
            myDataInputStream = null;
        } catch (IOException e2) {
            AppLog.instance().warnMsg(uid(), getClass(), "cleanupAfterTransfer()",
                              "Failed while closing input stream: " + e2);
        }

        // close the socket that was the data connection
        try {
            if ((myDataSock != null) && !myDataSock.isClosed()) {
                myDataSock.close();
            }
            myDataSock = null;
        } catch (IOException e3) {
            AppLog.instance().warnMsg(uid(), getClass(), "cleanupAfterTransfer()",
                            "Failed while closing data socket: " + e3);
        }

        // close the connection data listen socket
        try {
            if ((myDataListenSock != null) && !myDataListenSock.isClosed()) {
                myDataListenSock.close();
            }
            myDataListenSock = null;
        } catch (IOException e4) {
            AppLog.instance().warnMsg(uid(), getClass(), "cleanupAfterTransfer()",
                             "Failed while closing data listen socket: " + e4);
        }
    }

    /**
     * send the given command string to the server
     * @param command The command to send
     * @return The reply from the server
     */
    protected String sendCommand(String command) throws IOException {
        // Send the command and wait for the next reply from the server
        // The println adds an end-of-line to the command so make sure
        // that the command neatly fits into one line.
        myCmdOut.println(command);
        myCmdOut.flush();

        return(getControlReply());
    }

    /**
     * Send the given command to the server and check for a 2xx response
     */
    protected String sendCommand2xx(String command) throws IOException {
        // myLastCommand is set only here. checkReply logs it, so failures reached through other
        // callers show the most recent 2xx command.
        myLastCommand = command;
        String reply = sendCommand(command);
        checkReply(reply, 200, 299);
        return (reply);
    }

    /*
     * checkReply -Check that the reply matches
     * the given response code.
     * @param reply The reply to check
     * @param lowerBound The lower bound of correctness
     * @param upperBound The upper bound of correctness
     */
    protected void checkReply(String reply, int lowerBound,
                              int upperBound) throws IOException {
        int code = getReplyCode(reply);
        // Both bounds are inclusive.
        if (code < lowerBound || code > upperBound) {
            AppLog.instance().warnMsg(null, getClass(), "sendCommand2xx()",
                                         "Sent '" + myLastCommand +
                                 "', got reply = '" + reply + "'");
            throw new IOException(reply);
        }
    }

    /**
     * Returns the reply code as an integer
     *
     * @return int Fax provider reply code
     * @param reply Fax provider reply string format, e.g.
     *              "units format: send with 300 dpi"
     */
    protected int getReplyCode(String reply) throws IOException {
        // The format of a hyfax reply is
        // xxx message ( xxx also used for code )
        // get just the message code as an integer

        // Split the reply into its number and non-number components.
        // Assume that the reply code is first and we can pick
        // it out by itself.
        String [] replySplit = reply.split("\\D+");
        try {
            // A reply that does not start with a digit, including the empty string returned on
            // timeout or with no connection, gives an empty first element. That empty element
            // becomes an IOException.
            return (Integer.parseInt(replySplit[0]));
        } catch (NumberFormatException e1) {
            AppLog.instance().warnMsg(null, getClass(), "checkReply()",
                         "received non-standard reply: " + reply);
            throw new IOException(reply);
        }
    }

    /**
     * Returns the reply string without the numeric designation.
     *
     * @return String Fax provider reply message
     * @param reply Fax provider reply string format, e.g.
     *              "units format: send with 300 dpi"
     */
    protected String getReplyString(String reply) throws IOException {
        // The format of a hyfax reply is
        // xxx message ( xxx also used for code )
        // Get the substring after the code.

        int index = reply.indexOf(' ');
        if (index == -1) {
            // The reply has no message after the code.
            throw new IOException("Received badly formatted reply: '"
                                  + reply + "'");
        }
        // For a multi-line reply this includes all of the joined lines.
        return (reply.substring(index + 1));
    }

    /**
     * Close the command socket connection to the server gracefully from the
     * client's end, sending a QUIT command first.
     */
    public synchronized boolean closeConnection() {
        boolean retVal = true;

        // Only an open connection is closed, so repeated calls do nothing.
        if ((myFtpCmdSock != null)) {  // if the socket has been closed, <null>
            try {
                // QUIT is sent without waiting for the server's reply.
                myCmdOut.println("QUIT");
                myCmdOut.flush();

                myCmdOut.close();
                myReplyIn.close();
                myFtpCmdSock.close();
            } catch (IOException e) {
                retVal = false;
                AppLog.instance().warnMsg(uid(), getClass(), "closeConnection()",
                                             "Close of command connection failed with an exception." +
                           "  Target FTP server = " + myTargetHost +
                           ", username = " + myLoginName + ".  Exception = " + e);
            }
            if ((myDataListenSock != null) && !myDataListenSock.isClosed()) {
                try {
                    myDataListenSock.close();
                } catch (IOException e) {
                    retVal = false;
                    AppLog.instance().warnMsg(uid(), getClass(),
                                                 "closeConnection()",
                        "Close of the data connection failed with an exception." +
                           "  Target FTP server = " + myTargetHost +
                           ", username = " + myLoginName + ".  Exception = " + e);
                }
            }

            // Now, set everything to null so that this instance can't be re-closed.
            myFtpCmdSock = null;
            myDataListenSock = null;
            myTargetHost = null;
            myLoginName = null;
            myPassword = null;
        }
        return (retVal);
    }

    /**
     * Wait for a reply on the control connection and return it as a String.
     *
     * <br>
     * <strong>Caveat:</strong>
     * Currently, we wait CTL_REPLY_TIMEOUT_MSECS for the control
     * connection to spit back a response.  THIS MUST TAKE MUCH LONGER THAN
     * THE TIME IT ACTUALLY TAKES TO READ THE RESPONSE!
     *
     * @return The response from the HylaFax server, with the lines of a
     *          multi-line reply joined by " | ".  Returns the empty string
     *          if there is no open connection.
     */
    protected synchronized String getControlReply() throws IOException {
        String reply = "";
        String input = null;
        boolean haveMultiLine;
        int currentTimeout;

        // The empty string becomes an IOException in getReplyCode.
        if (myFtpCmdSock == null) {
            return (reply);
        }

        // Each read waits at most for the time left before the overall
        // deadline; whole lines are read until the reply is complete.

        currentTimeout = myFtpCmdSock.getSoTimeout();
        // The read timeout is set to the time left before the 20 s deadline. The previous
        // timeout is restored afterwards.
        Date startTime = new Date();
        Date currTime = new Date();
        String multiLineComplete = null;
        haveMultiLine = false;

        // When the deadline passes, whatever has been collected is returned, which may be empty.
        while ((currTime.getTime() - startTime.getTime()) < CTL_REPLY_TIMEOUT_MSECS) {

            try { // to read buffered reply, but don't delay too long
                // First, sleep a little
                try {
                    Thread.sleep(CTL_REPLY_SLEEP_MSECS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }

                myFtpCmdSock.setSoTimeout((int) (CTL_REPLY_TIMEOUT_MSECS
                    - (currTime.getTime() - startTime.getTime())));
                input = myReplyIn.readLine();

                if (input == null) {
                    AppLog.instance().warnMsg(uid(), getClass(), "getControlReply()",
                     "Got end of stream in the control reply.  Most likely due to a broken socket connection." );
                    break;
                }

                // check if we've read a new multiline reply or if just
                // adding on to the last one

                if (!haveMultiLine) {
                    try {
                        // A "-" right after the 3-digit code starts a multi-line reply. A line
                        // shorter than four characters counts as single-line.
                        haveMultiLine = (input.charAt(3) == '-');
                    } catch (IndexOutOfBoundsException oob) {
                        haveMultiLine = false;
                    }
                    if (!haveMultiLine) {
                        reply = reply.concat(input);
                        break;
                    } else {
                        // The terminating line repeats the code followed by a space. For example,
                        // "211-" is closed by "211 ".
                        multiLineComplete = input.substring(0, 3) + " ";
                        reply = reply.concat(input);
                    }
                } else {
                    if (input.startsWith(multiLineComplete)) {
                        // The final line is moved to the front so getReplyCode reads the closing
                        // code. For example, "211-a", "b", "211 end" becomes "211 end | 211-a |
                        // b".
                        reply = input + " | " + reply;
                        haveMultiLine = false;
                        break;
                    } else {
                        reply = reply.concat(" | " + input);
                    }

                }

            } catch (InterruptedIOException e) {
                // didn't read a buffered reply from the other side
                input = null;
            }

            // Timed-out reads fall through to here, so the deadline is checked again.
            currTime = new Date();  // reget the time for the compare
        }

        myFtpCmdSock.setSoTimeout(currentTimeout); // reset to how it was

        // Still true means the deadline or end of stream came in the middle of a multi-line reply.
        if (haveMultiLine) {
            AppLog.instance().warnMsg(uid(), getClass(), "getControlReply()",
                                         "Failed multi-line control reply. Reply: " + reply);
        }
        return (reply);
    }

    /*
     *#################################################################
     * P U B L I C    M E T H O D S
     *#################################################################
     */
    /*
     * Test driver.
     */
    public static void main(String [] args) {
        try {
            File f = new File(args[0]);
            FileInputStream is = new FileInputStream(f);

            // Create a connection and submit a job to it.
            HFConnection c = new HFConnection(args[1], args[2], args[3]);
            c.openConnection();
            HFJob job = c.createJob();
            System.out.println("Starting job " + job);
            c.setDialString(job, "5555");
            c.neverNotify(job);
            // Read whole the document in.
            // Okay to load whole thing into memory for demo purposes.
            byte [] buffer = new byte[(int)f.length()];
            for (int pos = 0; pos < buffer.length;) {
                int numRead = is.read(buffer, pos, buffer.length - pos);
                pos += numRead;           // Not guaranteed to fill!
            }
            is.close();
            String docname = c.createASCIIDocument(new String(buffer),
                                              "Oceanic pizza");
            c.addDocument(job, docname);
            // Send the job now.
            c.setParameter(job, "SENDTIME", "NOW");
            c.setParameter(job, "LASTTIME", "000100");
            c.submitJob(job);
            c.closeConnection();
            // Check the state of the job a few times.
            // Timeout at 4 minutes
            c = new HFConnection(args[1], args[2], args[3]);
            c.openConnection();
            int exceptionCount = 0;
            // 240 passes at about 1 s each give roughly four minutes, plus the time spent on
            // requests.
            for (int i = 0; i < 240; i++) {
                String state = null;
                synchronized (c) {
                    // This is used as a one-second pause; wait requires holding c's monitor.
                    c.wait(1000);
                }
                try {
                    state = c.getJobState(job);
                } catch (IOException ioe1) {
                    // close connection and retry
                    ioe1.printStackTrace();
                    // Post-increment means the fourth failure is rethrown.
                    if (exceptionCount++ == 3) {
                        throw ioe1;
                    }
                    c.closeConnection();
                    c = new HFConnection(args[1], args[2], args[3]);
                    c.openConnection();
                    continue;
                }
                System.out.println("State = '" + state);
                if (state.equalsIgnoreCase(HFConnection.JOB_STATE_DONE)) {
                    break;
                } else if (state.equalsIgnoreCase(HFConnection.JOB_STATE_FAILED)) {
                    throw new IOException("Job failed");
                }
            }
            c.closeConnection();
        } catch (IOException e) {
            System.err.println("Caught exception: " + e.getMessage());
            e.printStackTrace();
        } catch (InterruptedException ie1) {
            System.err.println("Unexpected interrupted exception");
        }
        AppLog.instance().cleanup();
    }

    /**
     * return a string representation of the connection
     */
    @Override
    public String toString() {
        return ("Connected to " + myTargetHost + " with user login = "
                + myLoginName + ".");
    }

    protected Identifier uid() {
        // Log calls receive a null identifier unless a subclass overrides this.
        return(null);
    }
}
