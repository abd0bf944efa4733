package util.error;

import java.util.ArrayList;

import util.AppLog;

/**
 * An object that contains all the error descriptions obtained
 *
 */
public class ErrorDescriptor
{
	/**
	 * The list stays null until the first error is added, and every reader treats null as zero
	 * errors.
	 */
	public ErrorDescriptor()
	{
	}

	public ErrorDescriptor(int numErrs)
	{
		myErrors = new ArrayList<ErrorObject>(numErrs);
	}

	public ErrorDescriptor(ErrorType type, ErrorCode code, String msg)
	{
		myErrors = new ArrayList<ErrorObject>(3);
		ErrorObject error = new ErrorObject(type, code, msg);
		myAddError(error, true);
	}
	
	public void addError(ErrorType type, ErrorCode code, String msg)
	{
		this.addError(type, code, msg, null);
	}
	
	public void addError(ErrorType type, ErrorCode code, String msg, String displayMsg)
	{
		if (myErrors == null)
		{
			myErrors = new ArrayList<ErrorObject>(3);
		}
		
		ErrorObject error = new ErrorObject(type, code, msg, displayMsg);
		myAddError(error, true);
	}
	
	public void addError(ErrorObject error)
	{
		if (myErrors == null)
		{
			myErrors = new ArrayList<ErrorObject>(3);
		}
		
		myAddError(error, true);
	}
	
	public void addError(ErrorDescriptor inErr)
	{
		// Merging a descriptor into itself is skipped, since that would duplicate every entry.
		if (inErr == null || inErr == this)
		{
			return;
		}
		
		int numNewErrors = inErr.numErrors();
		if (numNewErrors <= 0)
		{
			return;
		}
		
		if (myErrors == null)
		{
			myErrors = new ArrayList<ErrorObject>(3);
		}
		
		for (int i=0; i < numNewErrors; i++)
		{
			// Merged errors are stored without being logged again.
			myAddError(inErr.error(i), false);	
		}
	}

	private void myAddError(ErrorObject error, boolean logTheError)
	{
		if (logTheError)
		{
    		ErrorType type = error.getErrorType();
    
    		// Only exception-like types are logged as warnings. Data, validation, timeout and the
    		// other types are only stored.
    		switch(type)
    		{
    		case DB_EXCEPTION:
    		case BAD_URL_ERROR:
    		case MESSAGE_SEND_EXCEPTION:
    		case CORE_EXCEPTION:
    		case SYSTEM_RESOURCE_EXCEPTON:
    		    AppLog.instance().warnMsg(null, this.getClass(), "addError", error.toString());
    			break;
		
    		default:
    			break;
    		}
		}
		
		myErrors.add(error);
	}

	/**
	 * returns true if an error occurred, false otherwise
	 */
	public boolean errorOccured()
	{
	    if (numErrors() > 0)
	    {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * @return number of errors in the descriptor
	 */
	public int numErrors()
	{
		if (myErrors == null)
		{
			return 0;
		}
		
		return myErrors.size();
	}

	/**
	 * @return all the error codes in the error descriptor
	 */
	public ErrorCode[] errorCodes()
	{
		int count = numErrors();
		ErrorCode retVal[] = new ErrorCode[count];
		for (int i = 0; i < count; i++)
		{
			retVal[i] = myErrors.get(i).getErrorCode(); 			
		}
		
		return retVal;
	}
	
	/**
	 * @param errorType Indicates the type of error to look for.
	 * 
	 * @return true if any ErrorObject in the descriptor matches the provided ErrorType.  False otherwise.
	 */
	public boolean containsErrorType(ErrorType errorType)
	{
	    if (myErrors == null)
	    {
	        return false;
	    }
	    
	    for (ErrorObject error : myErrors)
	    {
	        if (error.getErrorType() == errorType)
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * @param errorCode Indicates the code of error to look for.
	 * 
	 * @return true if any ErrorObject in the descriptor matches the provided ErrorCode.  False otherwise.
	 */
	public boolean containsErrorCode(ErrorCode errorCode)
	{
	    if (myErrors == null)
	    {
	        return false;
	    }
	    
	    for (ErrorObject error : myErrors)
	    {
	        if (error.getErrorCode() == errorCode)
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * @param errorMsg String to look for
	 * 
	 * @return true if the error message within the errors in the error descriptor contains the provided error message
	 * false otherwise
	 */
	public boolean containsErrorMsg(String errorMsg)
	{
		if (errorMsg == null)
		{
			return false;
		}
		// This searches the combined text from errorMsg(). With two or more errors, the "Error #n:
		// " prefixes are searched too, so "Error #1" will match.
		String msg = errorMsg();
		if (msg == null)
		{
			return false;
		}
		if (msg.indexOf(errorMsg) != -1)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * @return the first error type in the error descriptor
	 */
	public ErrorType errorType()
	{
		// An empty descriptor reports NONE.
		ErrorType retVal = ErrorType.NONE;
		if (numErrors() > 0)
		{
			retVal = myErrors.get(0).getErrorType();
		}
		
		return retVal;
	}
	
	/**
	 * Returns a new array, which is empty when there are no errors.
	 */
	public ErrorObject[] errors()
	{
		int count = numErrors();
		ErrorObject retVal[] = new ErrorObject[count];
		for (int i=0; i < count; i++)
		{
		    retVal[i] = myErrors.get(i);
		}
		
		return retVal;
	}
	
	public ErrorObject error(int errNum)
	{
		ErrorObject retVal = null;
		// An index at or past the end returns null.
		if (errNum < numErrors())
		{
			retVal = myErrors.get(errNum);
		}

		return retVal;
	}

	public String errorMsg()
	{
		String retVal = "";
        int errCount = numErrors();
        // Zero or several errors are numbered one per line. Two errors give "Error #0: a\nError
        // #1: b\n", and zero give "". A single error gives just its message plus "\n".
        if (errCount != 1)
        {
        	for (int i=0; i < errCount; i++)
        	{
        		retVal += "Error #"+i+": "+(myErrors.get(i)).getErrorMsg()+"\n";
        	}

        	return retVal;
         }
        
        retVal = myErrors.get(0).getErrorMsg()+"\n";

		return retVal;
	}
	
	public String toString()
	{
		String retVal = "";
        int errCount = numErrors();
        // The layout follows errorMsg(): numbered sections for zero or several errors, and the
        // bare ErrorObject text for exactly one.
        if (errCount != 1)
        {
        	for (int i=0; i < errCount; i++)
        	{
        		retVal += "\n== Error #"+i+" =="+(myErrors.get(i)).toString();
        	}

        	return retVal;
         }
        
        retVal = myErrors.get(0).toString();

		return retVal;
	}
	
	
	public ErrorObject[] getErrors()
	{
		return errors();
	}
	
	/**
	 * A null array leaves the current list unchanged. Otherwise the list is replaced by the given
	 * entries, and none of them is logged.
	 */
	public void setErrors(ErrorObject[] errors)
	{
		int errorCount = 0;
		if (errors != null)
		{
		    errorCount = errors.length;
		    
		    myErrors = new ArrayList<ErrorObject>(errorCount);
		    for (ErrorObject errorObject : errors)
		    {
		        myErrors.add(errorObject);
		    }
		}		
	}
	
	private ArrayList<ErrorObject> myErrors = null;
}
