/*
 * Adds an ErrorType category and an optional user-facing display message to the code-and-message
 * pair kept by ErrorState; toString combines all four into one line.
 */
package util.error;

/**
 * A single error with its type and an optional display message.
 *
 */
public class ErrorObject extends ErrorState
{
	public ErrorObject()
	{
	}

	public ErrorObject(ErrorType type, ErrorCode code, String msg)
	{
	    this(type, code, msg, null);
	}
	
	public ErrorObject(ErrorType type, ErrorCode code, String msg, String displayMsg)
	{
		// A null code leaves ErrorState's NO_ERROR default in place, whereas a null type is stored
		// here as given.
		super(code, msg);
		myErrorType = type;
		myDisplayErrorMsg = displayMsg;
	}

	public ErrorType  getErrorType()
	{
		return myErrorType;
	}
	
	public void setErrorType(ErrorType etype)
	{
		myErrorType = etype;
	}
	
	public String getDisplayErrorMsg()
	{
		return myDisplayErrorMsg;
	}
	
	public void setDisplayErrorMsg(String msg)
	{
		myDisplayErrorMsg = msg;
	}
	
	
	public String toString()
	{
		String retVal = "Error: ";
		
		retVal = "TYPE: " + myErrorType + ", " + "Error Code: " + this.getErrorCode() + ", " + "Message: \"" + this.getErrorMsg() + "\"";
		
		if (myDisplayErrorMsg != null)
		{
			retVal += "DisplayMessage: " + "\"" + myDisplayErrorMsg + "\"";
		}
		return retVal;
	}
	
	/**
	 * Stays NONE only for the no-argument constructor; the four-argument constructor overwrites
	 * it, even with null.
	 */
	private ErrorType   myErrorType = ErrorType.NONE;
	private String      myDisplayErrorMsg = null;
}
