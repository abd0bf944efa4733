package util;

/**
Scheduled callbacks must inform handler that work was scheduled.  This
method informs the handler so work can be done by the handler.
**/
public interface ScheduledCallbackHandler
{
    /**
    Do work in the handler.
    @param workObject the object passed back in to identify which particular work needs to be done.
    **/
    void doScheduledWork(Object workObject);
}
