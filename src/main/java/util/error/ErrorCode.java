/*
 * Application error codes, some of which carry a numeric database code that fromDbValue maps back
 * to its constant.
 */
package util.error;

public enum ErrorCode
{
    NO_ERROR,
    TIMEOUT,
    CORE_EXCEPTION,
    INVALID_STATE_FOR_OPERATION,
    INVALID_DATE_RANGE,
    INVALID_LOGIN_ID,
    INVALID_PASSWORD,
    NO_USER_DATA,
    DB_ERROR(1),
    ORACLE_ERROR(2),
    SQL_ERROR(3),
    UNABLE_TO_GET_DB_CONNECTION(4),
    NULL_STORED_PROC(5),
    DB_UNIQUE_CONSTRAINT(6),
    UNABLE_TO_CREATE_DB_STATEMENT(7),
    UNKNOWN_DB_ERROR;
    
    ErrorCode()
    {
        myDbCode = 0;
    }
    
    ErrorCode(int dbCode)
    {
        myDbCode = dbCode;
    }
    
    public int dbCode()
    {
        return myDbCode;
    }

    /**
     * Scans the constants in declaration order. A value of 0 returns NO_ERROR, because every
     * constant built without an argument has code 0, and an unmatched value such as 9 falls
     * through to UNKNOWN_DB_ERROR.
     */
    public static ErrorCode fromDbValue(int dbVal)
    {
        ErrorCode[] codes = ErrorCode.values();
        for (int i = 0; i < codes.length; i++)
        {
            if (codes[i].dbCode() == dbVal)
            {
                return codes[i];
            }
        }
        
        return ErrorCode.UNKNOWN_DB_ERROR;
    }
    
    private int  myDbCode = 0;
    
}
