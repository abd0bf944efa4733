/*
 * Bridges a native logging side into AppLog: a background thread polls native code at a set
 * interval, and native code calls back into submitLogMessage with each message. Each message is
 * echoed to standard output when shutdown or debug is on, and otherwise forwarded to AppLog. The
 * shutdown flag is shared between the polling thread and other callers; cleanupForRemoval sets it,
 * and the run loop then notices it, polls once more and stops the native side.
 */
package util;

public class NativeAppLog
    extends Thread
{
    private static final long DEFAULT_APPLOG_POLL_MS = 200; 
    private static final boolean DEFAULT_DEBUG_ON = false;

    /**
     * Message type codes as received from native code; they index LogMessage.TYPE_LABELS and are
     * passed to LogMessage unchanged.
     */
    private static final int GENERAL_INFO_MSG_TYPE  = 0;
    private static final int TECH_INFO_MSG_TYPE     = 1;
    private static final int DEBUG_MSG_TYPE         = 2;
    private static final int WARN_MSG_TYPE          = 3;
    private static final int ERROR_MSG_TYPE         = 4;
    private static final int FATAL_ERROR_MSG_TYPE   = 5;
    private static final int UNKNOWN_MSG_TYPE   	= 6;

    /**
     * Sets up AppLog from the given configuration path only; the native side is not initialized
     * here, so myInitialized stays false and run skips its final drain poll.
     */
    public NativeAppLog(String configPath) throws ConfigurationException
    {
        myDoShutdown = false;

        try {

            AppLog.instance().initializeAppLog(configPath);

        } catch (ConfigurationException ex) {
            throw ex;
        }
    }
    public NativeAppLog()
    {
        myDoShutdown = false;

        // If native initialization fails, the shutdown flag is set so a later run() leaves its
        // loop at once and only calls API_Stop; myInitialized is left false.
        if(!API_Initialize(this))
        {
            AppLog.instance().errorMsg(null, getClass(), "NativeAppLog()", 
                                       "Failed to initalize the Native AppLog via API_Initialize() "
                                       + "Shutting NativeAppLog down ...");
            myDoShutdown = true;
            return;
        }
        myInitialized = true;
    }

    // Called from the native side ...
    private synchronized void submitLogMessage(int msgType, String filename,
                                   int line, String method, String msg)
    {
        // Log messages to std out in case AppLog is shutdown ...
    	if(IsShutdown() || IsDebugOn())
    	{
	        // Out-of-range codes are replaced by the unknown type before indexing the label table,
	        // so a bad code from native code cannot throw ArrayIndexOutOfBoundsException here.
	        if(msgType >= LogMessage.TYPE_LABELS.length || msgType < 0)
	        {
	            System.out.println("Got unknown message type: " + msgType);
	            msgType = UNKNOWN_MSG_TYPE;
	        }
	
	        System.out.println("Java NativeAppLog: " + LogMessage.TYPE_LABELS[msgType] +
	                           " " + filename + ":" + line + ", " + method + ", " + msg);
    	}

        // After shutdown, messages only reach standard output, since AppLog may no longer be
        // running.
        if(IsShutdown())
            return;

        // Log message to AppLog if it's still alive ...
        if(msgType < 0 || msgType > 6)
        {
            // A code still outside 0..6 at this point is reported to AppLog, and the message
            // itself is then logged at error type.
            AppLog.instance().errorMsg(
                null, getClass(),
                "nbsLogMessage()",
                "Got invalid message type: " + msgType + " from the native side.  Logging this " +
                "message in the next error message.");
            msgType = ERROR_MSG_TYPE;
        }

        AppLog.instance().logMsg(
            new LogMessage(msgType, 
                            null,
                            null,
                            "NATIVE: " + filename + ":" + line + "->" + method,
                            msg));
    }

    public void cleanupForRemoval() {
        // Only raises the flag; the polling thread finishes its current sleep before noticing it,
        // so stopping can lag by up to one poll interval.
        myDoShutdown = true;
    }

    public boolean IsLoggingMessageType(int messageType) {
        return AppLog.instance().loggingMessageType(messageType);
    }

    /******
      * Polls the native log until shutdown is requested, then drains the
      * remaining native messages and stops the native side.
      ******/
    @Override
    public void run()
    {
        myIsRunning = true;

        boolean isTransient = false;
        // Registered as non-transient; the loop refreshes its active time on each pass, and the
        // thread is unregistered once the native side has stopped.
        ThreadInfoRepository.instance().registerThread(Thread.currentThread(), 
                                       "NativeAppLog", 
                                       isTransient);

        while (!myDoShutdown)
        {
            ThreadInfoRepository.instance().updateActiveTime();

            //////////////////////////////////
            // Poll JNI Log
            //////////////////////////////////
            API_Poll(this);

            // An interrupt only cuts the sleep short; the loop re-checks the shutdown flag, so
            // interrupting the thread alone does not stop it.
            try {
                sleep(myPollFrequency_ms);
            } catch (InterruptedException ie) {
            }
        }

        // Pick up any remaining native side log messages before we stop.
        if(myInitialized)
        {
            // Drains messages the native side queued during the last sleep, before API_Stop is
            // called.
            API_Poll(this);
        }
        API_Stop(this);

        ThreadInfoRepository.instance().unregisterThread(Thread.currentThread());

        myIsRunning = false;
    }

    /**
     * Each test call forwards an on/off flag and a thread count to native code; stop passes 0 and
     * shutdown passes -1.
     */
    public synchronized void startNativeLoggingTest(int numThreads) { API_Test(this, true,           numThreads ); }
    public synchronized void stopNativeLoggingTest() { API_Test(this, false,         0            ); }
    public synchronized void shutdownNativeLoggingTest() { API_Test(this, false,         -1           ); }

    public synchronized boolean IsDebugOn() {
        return myDebugOn;
    }

    public synchronized long PollFrequency_ms() {
        return myPollFrequency_ms;
    }

    public synchronized void setDebug(boolean bOn) {
        myDebugOn = bOn;
    }

    public synchronized void setPollFrequency_ms(long newFrequency) {
        myPollFrequency_ms = newFrequency;
    }

    public synchronized boolean IsInitialized() { return myInitialized; }
    public synchronized boolean IsShutdown() { return myDoShutdown; }

    ////////////////////
    // Member variables
    ////////////////////

    private boolean myDebugOn = DEFAULT_DEBUG_ON;
    /**
     * Read by run before each sleep; with the default of 200 ms the native side is polled about
     * five times a second.
     */
    private long myPollFrequency_ms = DEFAULT_APPLOG_POLL_MS;
    /**
     * Volatile so the polling thread sees a shutdown requested from another thread, since run
     * reads it without locking.
     */
    private volatile boolean myDoShutdown = false;
    private boolean myIsRunning = false;
    private boolean myInitialized = false;

    ////////////////////////////
    // JNI Method Declarations
    ////////////////////////////

    private native boolean API_Initialize(NativeAppLog appLog);
    private native void API_Stop(NativeAppLog appLog);

    private native void API_Poll(NativeAppLog appLog);
    private native void API_Test(NativeAppLog appLog, boolean bOn, int numThreads);
}
