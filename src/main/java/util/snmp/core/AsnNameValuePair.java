/*
 * Pairs an AsnOID name with any AsnObject value. The constructors copy the OID they are given,
 * while setData and the setters store the objects they receive as they are.
 */
package util.snmp.core;

import util.AppLog;

public class AsnNameValuePair {
    public AsnNameValuePair() {
        myName = null;
        myValue = new AsnNull();
    }

    /**
     * The name is copied into a new AsnOID, but the value is shared with toCopy, so changes to a
     * mutable value show through both pairs.
     */
    public AsnNameValuePair(AsnNameValuePair toCopy) {
        myName = new AsnOID(toCopy.myName);
        myValue = toCopy.myValue;
    }

    /**
     * A malformed dotted string makes the AsnOID constructor throw NumberFormatException.
     */
    public AsnNameValuePair(String oidString) {
        myName = new AsnOID(oidString);
        myValue = new AsnNull();
    }

    public AsnNameValuePair(String oidString, AsnObject asnValue) {
        myName = new AsnOID(oidString);
        myValue = asnValue;
    }

    public AsnNameValuePair(AsnOID asnOid, AsnObject asnValue) {
        myName = new AsnOID(asnOid);
        myValue = asnValue;
    }

    public AsnOID getName() {
        return (myName);
    }

    public AsnObject getValue() {
        return (myValue);
    }

    /**
     * Expects element 0 to be an AsnOID and element 1 to be the value. On success both fields are
     * replaced and the value is returned. Otherwise a warning is logged, the pair is left as it
     * was, and null is returned.
     */
    public Object setData(AsnSequence asnSequence) {
        Object retVal = null;
        if (asnSequence.getObj(0) instanceof AsnOID) {
            myName = (AsnOID) asnSequence.getObj(0);
            myValue = asnSequence.getObj(1);
            retVal = myValue;
        } else {
            AppLog.instance().warnMsg(
                    null,
                    this.getClass(),
                    "setData()",
                    "The passed-in sequence from the PDU should be a name-value pair with an ASN OID name paired with an ASN object " + "value.  Instead of an ASN OID name, this method received object = " + asnSequence.getObj(0)
                            + ", and the value " + "object = " + asnSequence.getObj(1) + ".");
        }
        return (retVal);
    }

    public void setName(AsnOID oid) {
        myName = oid;
    }

    public void setValue(AsnObject anyAsn) {
        myValue = anyAsn;
    }

    public String toString() {
        return (new String(myName.toString() + ": " + myValue.toString()));
    }

    private AsnOID myName;
    private AsnObject myValue;

}
