package util.snmp.core;

/**
 * Carries an SNMP error-status number, or one of SnmpDispatcher's own codes, to the code that
 * builds the reply.
 */
public class SnmpException extends Exception {

    private int myErrorCode = 0;

    public SnmpException(int errorCode) {
        super("SNMP error " + errorCode);
        myErrorCode = errorCode;
    }

    public int getErrorCode() {
        return myErrorCode;
    }
}
