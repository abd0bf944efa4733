package util;

import java.util.StringTokenizer;

public class AsnObjectIdentifier {
private int[] myOid;

	public AsnObjectIdentifier(final int[] oidIn) {
		myOid = new int[oidIn.length];
		intArrayCopy(oidIn, myOid);
	}

	public AsnObjectIdentifier(final AsnObjectIdentifier oidIn) {
		myOid = new int[oidIn.myOid.length];
		intArrayCopy(oidIn.myOid, myOid);
	}

	/**
	 * StringTokenizer skips empty tokens, so "1..3" gives {1, 3} and "" gives a zero-length OID. A
	 * non-numeric token throws NumberFormatException.
	 */
	public AsnObjectIdentifier(final String oidIn) throws NumberFormatException {
		StringTokenizer STOid = new StringTokenizer(oidIn, ".");
		myOid = new int[STOid.countTokens()];
		for (int count=0; count < myOid.length; count++) {
			myOid[count] = new Integer(STOid.nextToken()).intValue();
		}
	}

	protected void intArrayCopy(final int[] fromArray, int[] toArray) {
		for (int index=0; index < toArray.length && index < fromArray.length; index++) { 
			toArray[index] = fromArray[index];
		}
	}

	public int[] oidIntArray() {
		int[] retVal = new int[myOid.length];
		intArrayCopy(myOid, retVal);
		return retVal;
	}

	public AsnObjectIdentifier append(int number) {
		int[] result = new int[myOid.length + 1]; 
		int index = 0;
		for (index = 0; index < myOid.length; index++) {
			result[index] = myOid[index];
		}
		result[index] = number;
		return new AsnObjectIdentifier(result);
	}

	public AsnObjectIdentifier append(AsnObjectIdentifier oid) {
		int[] oidEnd = oid.oidIntArray();
		int[] result = new int[myOid.length + oidEnd.length]; 
		int index = 0;
		int endIndex = 0;
		for (index = 0; index < myOid.length; index++) {
			result[index] = myOid[index];
		}
		for (endIndex = 0; endIndex < oidEnd.length; endIndex++, index++) {
			result[index] = oidEnd[endIndex];
		}
		return new AsnObjectIdentifier(result);
	}

	public String toString() {
		String retValue = "";
		for (int count=0; count < myOid.length; count++) {
			retValue += "" + myOid[count];
			if (count < myOid.length - 1) {
				retValue += ".";
			}
		}
		return retValue;
	}

	public int length() {
		return myOid.length;
	}

	/**
	 * Overloads rather than overrides Object.equals, so collections and equals(Object) callers
	 * never reach it.
	 */
	public boolean equals(AsnObjectIdentifier oid) {
		return equals(oid.oidIntArray());
	}

	public boolean equals(int[] oidArray) {
		boolean retVal = true;

		if (oidArray.length == myOid.length) {
			retVal = numLevelsEqual(oidArray, myOid.length);
		}
		else {
			retVal = false;
		}

		return retVal;
	}

	/**
	 * True only when both arrays have at least levels entries and those leading entries match;
	 * levels of 0 gives true.
	 */
	public boolean numLevelsEqual(int[] oid, final int levels) {
		boolean retVal = true;

		if (oid.length >= levels && myOid.length >= levels) {
			for (int index=0; index < levels; index++) { 
				if (oid[index] != myOid[index]) {
					retVal = false;
					break;
				}
			}
		}
		else {
			retVal = false;
		}

		return retVal;
	}


	/**
	 * Checks if the input parm AsnObjectIdentifier is an ancestor of this OID.  Like comparing 2.1 starting list to 2.1.3.1.5 - returns true if this even longer.
	 * @param ancestorOid check this name to make sure it's higher up in the OID tree.  Fail if not in our whole name.
	 * @return true if ancestorOid is an ancestor of this oid.
	 */
	public boolean isAncestor(AsnObjectIdentifier ancestorOid) {
		// E.g. this 2.1.3.1.5 checked against 2.1 gives true; an equal OID also gives true.
		return numLevelsEqual(ancestorOid.myOid, ancestorOid.myOid.length);
	}
	
	/**
	 * Checks if the input parm AsnObjectIdentifier is a descendant of this OID.  Like comparing this 2.1 to 2.1.3.1.5 - returns true if the input parm starts with this whole oid.
	 * @param descendantOid check this name to make sure it's lower in the OID tree.  Fail if our whole name is not at its start.
	 * @return true if descendantOid is a descendant of this oid.
	 */
	public boolean isDescendant(AsnObjectIdentifier descendantOid) {
		return numLevelsEqual(descendantOid.myOid, myOid.length);
	}
	
}
