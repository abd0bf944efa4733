/*
 * Callback contract supplying a numeric short and a textual long process status.
 */
package util;

public interface SnmpProcStatusCbackHandler {

    int shortProcessStatus();

    String longProcessStatus();
}
