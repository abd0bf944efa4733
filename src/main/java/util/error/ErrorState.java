package util.error;

/**
 * A utility class used to encapsulate an error condition.
 * Contains the error code and error msg.  
 *
 */
public class ErrorState 
{
	public ErrorState()
	{
	}
	
	public ErrorState(ErrorCode errorCode, String errorMsg)
	{
		// A null code keeps NO_ERROR, so success() still returns true.
		if (errorCode != null)
		{
			myErrorCode = errorCode;
		}
		myErrorMsg = errorMsg;
	}
	
	public ErrorCode getErrorCode()
	{
		return myErrorCode;
	}
	
	/**
	 * This returns the enum ordinal, not dbCode: DB_ERROR gives 8, not 1. Reordering or inserting
	 * constants in ErrorCode changes these values.
	 */
	public int getErrorCodeInt()
	{
		return myErrorCode.ordinal();
	}
	
	public void setErrorCode(ErrorCode errorCode)
	{
		myErrorCode = errorCode;
	}
	
	public String getErrorMsg()
	{
		return myErrorMsg;
	}
	
	public void setErrorMsg(String errorMsg)
	{
		myErrorMsg = errorMsg;
	}
	
	public String toString()
	{
		String retVal = "Error: ";
		
		retVal = "Error Code: " + this.getErrorCode() + ", " + "Message: \"" + this.getErrorMsg() + "\"";
		
		return retVal;
	}
    
    /**
     * Returns true if no error represented, false otherwise
     */
    public boolean success()
    {
        // Success depends on the code alone; a message may be set and success() still return true.
        if (myErrorCode == ErrorCode.NO_ERROR)
        {
            return true;
        }
        return false;
    }
	
	private ErrorCode   myErrorCode = ErrorCode.NO_ERROR;
	private String      myErrorMsg = null;
}
