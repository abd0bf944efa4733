package util;

/**
Class representing a return status from a method.  In particular
used to determine why methods were not successful (i.e. for
error reporting) or if methods should be retried later on, etc.
**/
public class ReturnCondition
{
    public static final int NO_ERROR      = 0;
    public static final int GENERIC_ERROR = 1;

    /**
     * Marks "no retry". Retry delays are clamped to zero or more, so a retry condition never
     * carries this value.
     */
    public static final long NO_RETRY_MILLIS = -1L;

    /**
    Normally we just report 'retried' errors, except when we've retried
    the number of times specified by this retry level.  At which point
    we stop just logging the problem and start 'really' reporting the error.
    **/
    protected static final int DEFAULT_RETRY_LEVEL = -1;

    /**
    Default constructor, for initial status.
    **/
    public ReturnCondition()
    {
        // A new condition with no arguments is a success: no error code and no retry delay.
        myErrorCode = NO_ERROR;
        myInfoString = null;
        myRetryMillis = NO_RETRY_MILLIS;
        myUserObject = null;
    }

    /**
    Convenience constructor assuming error code.
    @param errorInfoString information pertaining to the error condition returned
    **/
    public ReturnCondition(String errorInfoString)
    {
        // A condition built from a string alone is always an error, with GENERIC_ERROR as its
        // code.
        this(GENERIC_ERROR,errorInfoString);
    }
  
    /**
    Constructor
    @param errorCode if non-zero indicates an error, see class variables for Error codes
    @param errorInfoString information pertaining to the error condition returned
    **/
    public ReturnCondition(int errorCode, String errorInfoString)
    {
        myErrorCode = errorCode;
        myInfoString = errorInfoString;
        myRetryMillis = NO_RETRY_MILLIS;
        myUserObject = null;
    }

    /**
    Constructor, for a return value indicating a the method in question
    should be retried after the specified number of milliseconds has passed.
    @param retryMillis the number of milliseconds to wait before retrying the method.  If negative zero is assumed.
    @param infoString information pertaining to the retry condition returned
    @param userObject any user-defined object to pass-back on a retry attempt (common case, the counter)
    **/
    public ReturnCondition(long retryMillis, String infoString, Object userObject)
    {
        // A retry condition always carries NO_ERROR, so error and retry never hold at the same
        // time.
        myErrorCode = NO_ERROR;
        // A negative delay becomes an immediate retry, e.g. -5 gives 0, keeping it clear of
        // NO_RETRY_MILLIS.
        if (retryMillis < 0) { retryMillis = 0; }
        myRetryMillis = retryMillis;
        myInfoString = infoString;
        myUserObject = userObject;
    }

    /**
    Allows setting of error condition information.
    @param errorCode if non-zero indicates an error, see class variables for Status codes
    @param infoString information pertaining to the error condition returned
    **/
    public void setErrorInfo(int errorCode, String infoString)
    {
        myErrorCode = errorCode;
        myInfoString = infoString;
        // Setting an error clears any earlier retry delay and user object, so isRetryCondition
        // turns false.
        myRetryMillis = NO_RETRY_MILLIS;
        myUserObject = null;
    }

    /**
    Allows setting of retry information.
    @param retryMillis the number of milliseconds to wait before retrying
               the method.  If negative zero is assumed.
    @param infoString information pertaining to the retry condition returned
    @param userObject any user-defined object to pass back on a retry
                      attempt (common case would be a retry-counter).
    **/
    public void setRetryInfo(long retryMillis, String infoString, Object userObject)
    {
        // Setting a retry clears any earlier error code, so isErrorCondition turns false.
        myErrorCode = NO_ERROR;
        if (retryMillis < 0) { retryMillis = 0; }
        myRetryMillis = retryMillis;
        myInfoString = infoString;
        myUserObject = userObject;
    }

    /**
    Returns true if this return condition indicates an error, false
    otherwise.
    **/
    public boolean isErrorCondition() 
    {
        // Any non-zero code counts as an error, including codes other than the two defined here.
        return (myErrorCode != NO_ERROR);
    }

    /**
    Returns true if this return condition indicates a retry
    should be initiated the method in question, false otherwise.
    **/
    public boolean isRetryCondition()
    {
        // For states built through the constructors and setters exactly one of error, retry and
        // success holds: a non-zero code is an error, otherwise a delay of zero or more is a
        // retry, otherwise the delay is NO_RETRY_MILLIS and it is a success.
        return (myErrorCode == NO_ERROR && myRetryMillis >= 0);
    }

    /**
    Returns true if this return condition indicates success
    (the method completed 'successfully'), false otherwise.
    **/
    public boolean isSuccessCondition() 
    {
        // A retry with a zero delay is not a success; only the NO_RETRY_MILLIS sentinel counts.
        return (myErrorCode == NO_ERROR && myRetryMillis == NO_RETRY_MILLIS);
    }

    /**
    Returns the status/error code.
    **/
    public int errorCode() { return myErrorCode; }

    /**
    Returns the number of milliseconds before a retry should be issued.
    **/
    public long retryMilliseconds() 
    {
        return myRetryMillis;
    }

    /**
    Returns the information supplied by the method returning this value.
    **/
    public String infoString() { return myInfoString; }

    /**
    Returns the user-defined object passed-in as part of the retry
    (usually an Integer corresponding to the number of retries
    so far, although it may be any user-defined object at all).
    **/
    public Object retryUserObject() { return myUserObject; }

    /**
    Allows the user-defined retry object to be updated as necessary.
    **/
    public void setRetryUserObject(Object userObject)
    { 
        myUserObject = userObject; 
    }

    public String toString()
    {
        return new String("EsReturnCondition, errorCode = " + myErrorCode +
                          ", information string = " + myInfoString +
                          ", retry milliseconds = " + myRetryMillis +
                          ", user object = " + myUserObject);
    }

    /**
    Private instance data.
    **/
    private int myErrorCode = NO_ERROR;
    private String myInfoString = null;
    private long myRetryMillis = NO_RETRY_MILLIS;
    private Object myUserObject = null;

    /**
    This is a convenience method for creating an instance of ReturnCondition
    
    @param retryDeltaMillis The number of milliseconds to wait between each retry.
    @param retryInfo An informational string describing any other information necessary.
    @param userObject This can (and most likely should) contain the retry state
                      information (a retry counter?).
    @param maxRetries The maximum number of retries so this method can keep
                      track of when to stop retrying and start reporting errors.
    @param reporterClass The class associated with the log message.
    @param reporterMethod The method associated with the log message.
    **/
    public static ReturnCondition createAndReportReturnCondition(long retryDeltaMillis,
                                                                 String retryInfo,
                                                                 Object userObject,
                                                                 int maxRetries,
                                                                 Class reporterClass,
                                                                 String reporterMethod)
    {
        // Both levels default to -1. A warning level of -1 is at or below any retry count, so
        // every retry logs a warning; an error level of -1 turns off escalation of retries to
        // errors.
        return createAndReportReturnCondition(retryDeltaMillis,retryInfo,userObject,
                                                maxRetries, 
                                                DEFAULT_RETRY_LEVEL, DEFAULT_RETRY_LEVEL,
                                                reporterClass, reporterMethod,
                                                true);
    }

    /**
    This is a convenience method for creating an instance of ReturnCondition
    
    @param retryDeltaMillis The number of milliseconds to wait between each retry.
    @param retryInfo An informational string describing any other information necessary.
    @param userObject This can (and most likely should) contain the retry state
                      information (a retry counter?).
    @param maxRetries The maximum number of retries so this method can keep
                      track of when to stop retrying and start reporting errors.
    @param reporterClass The class associated with the log message.
    @param reporterMethod The method associated with the log message.
    @param errorAfterRetries set to true (usually) if we want to report an error
                             and return an error condition on our last retry
                             attempt.
    **/
    public static ReturnCondition createAndReportReturnCondition(long retryDeltaMillis,
                                                                 String retryInfo,
                                                                 Object userObject,
                                                                 int maxRetries,
                                                                 Class reporterClass,
                                                                 String reporterMethod,
                                                                 boolean errorAfterRetries)
    {
        // Same defaults as above: a warning on every retry, and an error only once the retries run
        // out and errorAfterRetries is true.
        return createAndReportReturnCondition(retryDeltaMillis,retryInfo,userObject,
                                                maxRetries, 
                                                DEFAULT_RETRY_LEVEL, DEFAULT_RETRY_LEVEL,
                                                reporterClass, reporterMethod,
                                                errorAfterRetries);
    }

    /**
    This is a convenience method for creating an instance of ReturnCondition
    
    @param retryDeltaMillis The number of milliseconds to wait between each retry.
    @param retryInfo An informational string describing any other information necessary.
    @param userObject This can (and most likely should) contain the retry state
                      information (a retry counter?).
    @param maxRetries The maximum number of retries so this method can keep
                      track of when to stop retrying and start reporting errors.
    @param warningLevelRetries At this retry level we will report warning messages along
                               with information messages.
    @param reporterClass The class associated with the log message.
    @param reporterMethod The method associated with the log message.
    @param errorAfterRetries set to true (usually) if we want to report an error
                             and return an error condition on our last retry
                             attempt.
    **/
    public static ReturnCondition createAndReportReturnCondition(long retryDeltaMillis,
                                                                 String retryInfo,
                                                                 Object userObject,
                                                                 int maxRetries,
                                                                 int warningLevelRetries,
                                                                 Class reporterClass,
                                                                 String reporterMethod,
                                                                 boolean errorAfterRetries)
    {
        // The error level stays at -1, so a retry is never logged as an error, however many times
        // it has been tried.
        return createAndReportReturnCondition(retryDeltaMillis,retryInfo,userObject,
                                                maxRetries, 
                                                warningLevelRetries, DEFAULT_RETRY_LEVEL,
                                                reporterClass, reporterMethod,
                                                errorAfterRetries);
    }

    /**
    This is a convenience method for creating an instance of ReturnCondition
    
    @param retryDeltaMillis The number of milliseconds to wait between each retry.
    @param retryInfo An informational string describing any other information necessary.
    @param userObject This can (and most likely should) contain the retry state
                      information (a retry counter?).
    @param maxRetries The maximum number of retries so this method can keep
                      track of when to stop retrying and start reporting errors.
    @param warningLevelRetries At this retry level we will report warning messages along
                               with information messages.
    @param errorLevelRetries If -1 all retries will be logged as return conditions but
                             no errors reported (except when all retries are exhausted).
    @param reporterClass The class associated with the log message.
    @param reporterMethod The method associated with the log message.
    @param errorAfterRetries set to true (usually) if we want to report an error
                             and return an error condition on our last retry
                             attempt.
    **/
    public static ReturnCondition createAndReportReturnCondition(long retryDeltaMillis,
                                                                 String retryInfo,
                                                                 Object userObject,
                                                                 int maxRetries,
                                                                 int warningLevelRetries,
                                                                 int errorLevelRetries,
                                                                 Class reporterClass,
                                                                 String reporterMethod,
                                                                 boolean errorAfterRetries)
    {
        // The result is null when the retries are used up and errorAfterRetries is false; null is
        // returned without any logging.
        ReturnCondition retVal = createReturnCondition(retryDeltaMillis,retryInfo,userObject,
                                                        maxRetries, errorAfterRetries);
        
        /* ok, if we have a valid retVal we'll log an errorMsg or warnMsg */
        if (retVal != null && !retVal.isSuccessCondition()) {
            // This also covers a userObject that is not an Integer. createReturnCondition has
            // already logged that case once, so it is logged twice.
            if (retVal.isErrorCondition()) {
                AppLog.instance().errorMsg(null/*key*/,reporterClass,reporterMethod,retVal.infoString());
            } else if (retVal.isRetryCondition()) {
                Object retObj = retVal.retryUserObject();
                // The count here is the one already incremented for this attempt. E.g. with
                // userObject 2 and maxRetries 5 the returned object is 3, so a warning level of 3
                // logs a warning on this call.
                if (retObj != null && retObj instanceof Integer) {
                    int retries = ((Integer) retObj).intValue();
                    // The error level is checked first, so a retry at or past it logs only an
                    // error and no warning.
                    if (errorLevelRetries != DEFAULT_RETRY_LEVEL && errorLevelRetries <= retries) {
                        /* ok, we've tried this method this many times, there is
                          * something wrong here.  Report an error, otherwise just report a warning. */
                        AppLog.instance().errorMsg(null/*key*/,reporterClass,reporterMethod,retVal.infoString());
                    } else if (warningLevelRetries <= retries) {
                        /* ok, the retry has failed but we've only tried once or twice, only
                          * report a warning. */
                        AppLog.instance().warnMsg(null/*key*/,reporterClass,reporterMethod,retVal.infoString());
                    }
                }
            }
        }
        return retVal;
    }

    /**
    This is a convenience method for creating an instance of ReturnCondition
    
    @param retryDeltaMillis The number of milliseconds to wait between each retry.
    @param retryInfo An informational string describing any other information necessary.
    @param userObject This can be any object but should be the retry count so far.
                      It will be updated and returned in as part of the instance of
                      ReturnCondition.
    @param maxRetries The maximum number of retries so this method can keep
                      track of when to stop retrying and start reporting errors.
    @param errorAfterRetries set to true (usually) if we want to report an error
                             and return an error condition on our last retry
                             attempt.
    **/
    public static ReturnCondition createReturnCondition(long retryDeltaMillis,
                                                        String retryInfo,
                                                        Object userObject,
                                                        int maxRetries,
                                                        boolean errorAfterRetries)
    {
        // Stays null when the retries are used up and errorAfterRetries is false.
        ReturnCondition retVal = null;

        /* test to make sure we were passed a valid userObject (that it is an
          * Integer and contains the retry count so far). */
        if (userObject != null && !(userObject instanceof Integer)) {
            // A userObject of the wrong type gives an error whatever maxRetries is, and the error
            // keeps retryInfo without the retry or no-retry suffix.
            retVal = new ReturnCondition();
            retVal.setErrorInfo(ReturnCondition.GENERIC_ERROR,retryInfo);
            AppLog.instance().errorMsg(null,null,"ReturnCondition.createReturnCondition()",
                "The userObject passed-in to this method was not an Integer retry-count."+
                "  This shouldn't happen.");
        } else {
            /* default to 0 retries so far if none was supplied. */
            Integer retryCount = (Integer)userObject;
            // A null userObject counts as no retries so far. A maxRetries of zero or less
            // therefore never retries.
            if (retryCount == null) { retryCount = new Integer(0); }
            // E.g. with maxRetries 3, counts 0, 1 and 2 give retries carrying 1, 2 and 3; a count
            // of 3 stops retrying.
            if (retryCount.intValue() < maxRetries) {
                retVal = new ReturnCondition();
                // The caller must pass the returned counter back in on its next attempt, or the
                // count starts again from zero.
                retVal.setRetryInfo(retryDeltaMillis,
                                    retryInfo+"  Will retry in "+
                                    retryDeltaMillis+"msecs.",
                                    new Integer(retryCount.intValue()+1));
            } else if (errorAfterRetries) {
                retVal = new ReturnCondition();
                retVal.setErrorInfo(ReturnCondition.GENERIC_ERROR,
                                    retryInfo+"  No retries will be attempted.");
            }
        }
        return retVal;
    }

    /**
     * Always builds a GENERIC_ERROR condition and always logs it as an error.
     */
    public static ReturnCondition createAndReportErrorCondition(String errorInfo,
                                                                Class reporterClass,
                                                                String reporterMethod)
    {
        ReturnCondition returnCond = new ReturnCondition();
        returnCond.setErrorInfo(ReturnCondition.GENERIC_ERROR,
                                errorInfo);
        AppLog.instance().errorMsg(null/*key*/,reporterClass,reporterMethod,errorInfo);
        return returnCond;
    }

}
