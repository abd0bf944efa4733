/*
 * Holds an object identifier as an array of integer components and converts it to and from BER
 * form. In that form the first two components share one sub-identifier (first * 40 + second), and
 * each sub-identifier is split into 7-bit groups whose high bit marks continuation. The stream
 * constructor decodes this form, while size() and write() rebuild it through getSubIDLength and
 * encodeSubID. The slicing and append methods return new instances and leave the receiver
 * unchanged.
 */
package util.snmp.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.StringTokenizer;

public class AsnOID extends AsnObject implements Comparable {
    public AsnOID() {
        setType((byte) 6);
    }

    public AsnOID(InputStream inputStream, int length) throws IOException {
        setType((byte) 6);
        if (0 == length) {
            System.out.println("*************AsnOID  exception zero-length data ");
            throw new IOException("AsnOID: zero-length OID in inputstream");
        }
        byte[] data = new byte[length];
        int numread = inputStream.read(data, 0, length);
        if (length != numread) {
            System.out.println("*************AsnOID  exception " + numread + " len : " + length);
            throw new IOException("AsnOID: could not read input stream");
        } else {
            // determine how many of the bytes have MSB set to 0
            int oidLen = 1;
            // Each sub-identifier ends in a byte with its top bit clear, so counting those bytes
            // counts sub-identifiers; the extra 1 accounts for the first byte holding two
            // components. For bytes 2B 06 01 the count is 3, giving 4 components: 43 / 40 = 1, 43
            // % 40 = 3, then 6 and 1, i.e. 1.3.6.1.
            for (int ix = 0; ix < length; ++ix) {
                if (data[ix] >= 0) {
                    ++oidLen;
                }
            }
            // the first byte encodes the first two OID components
            myOid = new int[oidLen];
            myOid[0] = data[0] / 40;
            myOid[1] = data[0] % 40;
            int rawIndex = 1;
            int remainingInd;
            for (remainingInd = 2; remainingInd < myOid.length; ++remainingInd) {

                // each component is 7 bits per byte, continued while the MSB is set
                int value = 0;
                // Accumulates 7-bit groups until a byte with its top bit clear (non-negative as a
                // signed byte) ends the component, so 82 2C gives 2 * 128 + 44 = 300.
                do {
                    value <<= 7;
                    value |= (data[rawIndex] & 0x7f);
                } while (data[rawIndex++] < 0);
                myOid[remainingInd] = value;
            }
        }
    }

    public AsnOID(String oidIn) throws NumberFormatException {
        setType((byte) 6);
        setOID(oidIn);
    }

    public AsnOID(int oidIn[]) {
        setType((byte) 6);
        myOid = new int[oidIn.length];
        intArrayCopy(oidIn, myOid);
    }

    public AsnOID(AsnOID oidIn) {
        setType((byte) 6);
        myOid = new int[oidIn.myOid.length];
        intArrayCopy(oidIn.myOid, myOid);
    }

    /**
     * Copies only as many entries as the shorter array holds, and the remaining slots of toArray
     * keep their values.
     */
    protected void intArrayCopy(int[] fromArray, int toArray[]) {
        for (int index = 0; (index < toArray.length) && (index < fromArray.length); ++index) {
            toArray[index] = fromArray[index];
        }
    }

    /**
     * Replaces the last component in place, so "7" turns 1.3.6.1.5 into 1.3.6.1.7. A non-numeric
     * string throws NumberFormatException.
     */
    public void changeIndex(String newIndex) throws NumberFormatException {
        myOid[ myOid.length - 1] = Integer.valueOf( newIndex ).intValue();
    }

    /**
     * Skips leading zero groups from the top, where the first group at shift 28 covers only the
     * four remaining bits. It then writes each 7-bit group high first, with 0x80 set on all but
     * the last. For 300 the first non-zero group is at shift 7, so it writes 0x82 then 0x2C; a
     * value of 0 writes a single 0x00.
     */
    private void encodeSubID(OutputStream stream, int value) throws IOException {
        byte moreBit = (byte) 0x80;
        int mask = 0x0f;
        int fixedLen = 0;
        for (fixedLen = 28; ((fixedLen > 0) && (((value >> fixedLen) & mask) == 0)); fixedLen -= 7) {
            mask = 0x7f;
        }
        for (;;) {
            if (fixedLen < 0) {
                break;
            }
            stream.write((byte) (((value >> fixedLen) & mask) | (fixedLen > 0 ? moreBit : 0)));
            fixedLen -= 7;
            mask = 0x7f;
        }
    }

    public int extractIndex() {
        return (suboid(myOid.length - 1));
    }

    /**
     * Out-of-range positions yield 0 rather than an exception, so extractIndex on an empty OID
     * also returns 0.
     */
    public int suboid(int id_pos) {
        int retval = 0;
        if ((0 <= id_pos) && (myOid.length > id_pos)) {
            retval = myOid[id_pos];
        }
        return retval;
    }

    public AsnOID typeID() {
        return typeID(1);
    }

    /**
     * Drops the last numIndexPlaces components, so typeID(2) on 1.3.6.1.2 gives 1.3.6. It returns
     * null unless the OID is strictly longer than numIndexPlaces.
     */
    public AsnOID typeID(int numIndexPlaces) {
        AsnOID retVal = null;
        if (myOid.length > numIndexPlaces) {
            int newOid[] = new int[myOid.length - numIndexPlaces];
            // copy all but the last numIndexPlaces elements from the
            // existing oid into the new oid
            int newIndex = 0;
            for (; newIndex < myOid.length - numIndexPlaces; ++newIndex) {
                newOid[ newIndex ] = myOid[ newIndex ];
            }
            retVal = new AsnOID(newOid);
        }
        return retVal;
    }

    /**
     * Returns the last component, or -1 when the OID has fewer than two components, because
     * instanceID(1) then returns null.
     */
    public int instanceID() {
        int retVal = -1;
        AsnOID id = instanceID(1);
        if (id != null) {
            retVal = id.myOid[0];
        }
        return (retVal);
    }

    /**
     * Keeps only the last numIndexPlaces components, under the same strictly-longer rule as
     * typeID.
     */
    public AsnOID instanceID(int numIndexPlaces) {
        AsnOID retVal = null;
        // truncate from the beginning of the oid
        if (myOid.length > numIndexPlaces) {
            int newOid[] = new int[numIndexPlaces];
            int newIndex = 0;
            for (int existingIndex = myOid.length - numIndexPlaces; existingIndex < myOid.length;) {
                newOid[ newIndex++ ] = myOid[ existingIndex++ ];
            }
            retVal = new AsnOID(newOid);
        }
        return (retVal);
    }

    /**
     * Counts 7-bit groups, so 300 needs 2. The unsigned shift lets a negative value finish after
     * five groups.
     */
    private int getSubIDLength(int value) {
        int retVal = 1;
        while ((value >>>= 7) != 0) {
            ++retVal;
        }
        return (retVal);
    }

    /**
     * Returns a fresh array, so callers cannot change this OID through it.
     */
    public int[] getValue() {
        int retVal[] = new int[myOid.length];
        intArrayCopy(myOid, retVal);
        return (retVal);
    }

    public AsnOID append(int id) {
        int result[] = new int[myOid.length + 1];
        int ix = 0;
        for (ix = 0; ix < myOid.length; ++ix) {
            result[ ix ] = myOid[ ix ];
        }
        result[ ix ] = id;
        return (new AsnOID(result));
    }

    public AsnOID append(AsnOID id) {
        int end[] = id.getValue();
        int result[] = new int[myOid.length + end.length];
        int ix = 0;
        for (ix = 0; ix < myOid.length; ++ix) {
            result[ ix ] = myOid[ ix ];
        }
        int endIx = 0;
        while (endIx < end.length) {
            result[ ix ] = end[ endIx ];
            ++endIx;
            ++ix;
        }
        return (new AsnOID(result));
    }

    public String toString(String indentStr) {
        return (toString());
    }

    public String toString() {
        String retValue = "";
        for (int count = 0; count < myOid.length; count++) {
            retValue += "" + myOid[ count ];
            if (count < myOid.length - 1) {
                retValue += ".";
            }
        }
        return retValue;
    }

    public int length() {
        return (myOid.length);
    }

    public boolean equals(Object obj) {
        boolean retVal = false;
        if (obj instanceof AsnOID) {
            retVal = same((AsnOID) obj);
        } else {
            retVal = super.equals(obj);
        }
        return retVal;
    }

    /**
     * Hashes the component array, so OIDs that equals treats as equal also hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(myOid);
    }

    public int compareTo(Object othKey) {
        AsnOID right = null;
        if (othKey instanceof AsnOID) {
            right = (AsnOID) othKey;

            if (null == right) {
                return 1;
            }
            if (length() != right.length()) {
                return length() < right.length() ? -1 : 1;
            }
            for (int i = 0; i < length(); ++i) {
                if (suboid(i) != right.suboid(i)) {
                    return suboid(i) < right.suboid(i) ? -1 : 1;
                }
            }
            return 0;
        } else {
            return (equals(othKey) ? 0 : -1);
        }
    }

    public boolean equals(int oidArray[]) {
        boolean retVal = true;
        if (oidArray.length == myOid.length) {
            retVal = numLevelsEqual(oidArray, myOid.length);
        } else {
            retVal = false;
        }
        return (retVal);
    }

    public boolean same(AsnOID asnoid) {
        return (this.equals(asnoid.myOid));
    }

    /**
     * True when both arrays have at least levels entries and agree on the first levels of them;
     * levels 0 gives true.
     */
    public boolean numLevelsEqual(int oid[], int levels) {
        boolean retVal = true;
        if ((oid.length >= levels) && (myOid.length >= levels)) {
            int index = 0;
            while (index < levels) {
                if (oid[ index ] != myOid[ index ]) {
                    retVal = false;
                    break;
                } else {
                    index++;
                }
            }
        } else {
            retVal = false;
        }
        return (retVal);
    }

    /**
     * True when ancestorOid is a prefix of this OID or equal to it.
     */
    public boolean isAncestor(AsnOID ancestorOid) {
        return (this.numLevelsEqual(ancestorOid.myOid, ancestorOid.myOid.length));
    }

    /**
     * True when this OID is a prefix of descendantOid or equal to it.
     */
    public boolean isDescendant(AsnOID descendantOid) {
        return (this.numLevelsEqual(descendantOid.myOid, myOid.length));
    }

    /**
     * StringTokenizer skips empty tokens, so "1..3" and ".1.3" both give {1, 3}. A non-numeric
     * token throws NumberFormatException after myOid has already been replaced by the new, partly
     * filled array.
     */
    public void setOID(String oidIn) throws NumberFormatException {
        StringTokenizer STOid = new StringTokenizer(oidIn, ".");
        myOid = new int[STOid.countTokens()];
        for (int count = 0; count < myOid.length; count++) {
            myOid[count] = (new Integer(STOid.nextToken())).intValue();
        }
    }

    public void setValue(int[] oidIn) {
        myOid = new int[oidIn.length];
        intArrayCopy(oidIn, myOid);
    }

    public int size() {
        int num_bytes = 0;

        num_bytes = 0;
        int oidIndex = 0;
        num_bytes += getSubIDLength(myOid[oidIndex++] * 40 + myOid[oidIndex++]);
        for (; oidIndex < myOid.length;) {
            num_bytes += getSubIDLength(myOid[oidIndex++]);
        }
        return num_bytes;
    }

    public void write(OutputStream stream) throws IOException {
        buildAsnHeader(stream, getType(), size());
        encodeSubID(stream, myOid[0] * 40 + myOid[1]);
        for (int i = 2; i < myOid.length; i++) {
            encodeSubID(stream, myOid[i]);
        }
    }

    private int[] myOid = { 1, 3, 6, 1, 4, 1, 674, 10889, 2, 1, 0 };

}
