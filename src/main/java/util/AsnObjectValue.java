package util;

public class AsnObjectValue {

/**
 * Same numbers as the ASN.1 universal tags for INTEGER and OCTET STRING.
 */
public static final int ASN_INTEGER = 2;
public static final int ASN_OCTETSTRING = 4;

	/** Object contructor without an integer value (string value given).
	 */
	public AsnObjectValue(String stringValue) {
		myStringValue = stringValue;
		myType = ASN_OCTETSTRING;
	}

	/** Object contructor with an integer value (string value blank).
	 */
	public AsnObjectValue(int intValue) {
		myIntegerValue = new Integer(intValue);
		myType = ASN_INTEGER;
	}

	/** Object contructor with an Integer value (string value blank).
	 */
	public AsnObjectValue(Integer intValue) {
		myIntegerValue = intValue;
		myType = ASN_INTEGER;
	}

	/** Object copy contructor.
	 */
	public AsnObjectValue(AsnObjectValue value) {
		// Shares the Integer and String references; both types are immutable, so neither object
		// can change the other's value.
		myIntegerValue = value.myIntegerValue;
		myStringValue = value.myStringValue;
		myType = value.myType;
	}

	public String toString() {
		String retVal = "";
		if (myType == ASN_OCTETSTRING)
			retVal += "(OCTETSTRING)";
		else if (myType == ASN_INTEGER)
			retVal += "(INTEGER)";

		// The integer is chosen whenever it is set, giving e.g. "(INTEGER)5" or
		// "(OCTETSTRING)abc".
		if (myIntegerValue != null)
			retVal += myIntegerValue.toString();
		else
			retVal += myStringValue;

		return retVal;
	}

	public int type() {
		return myType;
	}

	public String stringValue() {
		return myStringValue;
	}

	public Integer integerValue() {
		return myIntegerValue;
	}

	// Stored value and type
	protected int myType = -1;
	protected Integer myIntegerValue = null;
	protected String myStringValue = null;
}
