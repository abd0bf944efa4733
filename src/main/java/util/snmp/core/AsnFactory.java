/*
 * Turns a tag-length-value byte stream into AsnObject instances and renders tags and raw bytes as
 * text for logging. extractAsnObject reads a tag byte and a length, copies that many payload bytes
 * into a private buffer and passes it to createAsnObjectInstance, which picks the subclass through
 * AsnObject's type predicates and then stamps the tag it read onto the result. The two toHex
 * methods share the hex digit table, and asnType2String appends each tag in hex through the
 * single-byte form.
 */
package util.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AsnFactory {
    /**
     * Maps a tag byte to a label followed by its two-digit hex form, e.g. (byte) 0xa2 gives
     * "GET_RSP_MSG(A2)". Tags not listed fall to the default, which prints the signed decimal
     * value instead, so 0xff yields "Unknown ASN type '-1'".
     */
    public static String asnType2String(byte asnType) {
        // convert the ASN tag byte into the equivalent human-readable string
        String retVal = null;
        switch (asnType) {
        case 0x00:
            retVal = "ASN_UNIVERSAL(" + toHex(asnType) + ")";
            break;
        case 0x01:
            retVal = "ASN_BOOLEAN(" + toHex(asnType) + ")";
            break;
        case 0x02:
            retVal = "ASN_INTEGER(" + toHex(asnType) + ")";
            break;
        case 0x03:
            retVal = "ASN_BIT_STR(" + toHex(asnType) + ")";
            break;
        case 0x04:
            retVal = "ASN_OCTET_STR(" + toHex(asnType) + ")";
            break;
        case 0x05:
            retVal = "ASN_NULL(" + toHex(asnType) + ")";
            break;
        case 0x06:
            retVal = "ASN_OBJECT_ID(" + toHex(asnType) + ")";
            break;
        case 0x10:
            retVal = "ASN_SEQUENCE(" + toHex(asnType) + ")";
            break;
        case 0x11:
            retVal = "ASN_SET(" + toHex(asnType) + ")";
            break;
        case (byte) 0x20:
            retVal = "ASN_CONSTRUCTOR(" + toHex(asnType) + ")";
            break;
        case (byte) 0x30:
            retVal = "ASN_CONSTR_SEQUENCE(" + toHex(asnType) + ")";
            break;
        case (byte) 0x40:
            retVal = "IPADDRESS(" + toHex(asnType) + ")";
            break;
        case (byte) 0x41:
            retVal = "COUNTER(" + toHex(asnType) + ")";
            break;
        case (byte) 0x42:
            retVal = "GAUGE(" + toHex(asnType) + ")";
            break;
        case (byte) 0x43:
            retVal = "TIMETICKS(" + toHex(asnType) + ")";
            break;
        case (byte) 0x44:
            retVal = "OPAQUE(" + toHex(asnType) + ")";
            break;
        case (byte) 0x80:
            retVal = "ASN_CONTEXT(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa0:
            retVal = "GET_REQ_MSG(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa1:
            retVal = "GETNEXT_REQ_MSG(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa2:
            retVal = "GET_RSP_MSG(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa3:
            retVal = "SET_REQ_MSG(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa4:
            retVal = "TRP_REQ_MSG(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa5:
            retVal = "GET_BULK_MSG(" + toHex(asnType) + ")";
            break;
        case (byte) 0xa7:
            retVal = "V2_TRAP(" + toHex(asnType) + ")";
            break;
        case (byte) 0xc0:
            retVal = "ASN_PRIVATE(" + toHex(asnType) + ")";
            break;
        case 0x1f:
            retVal = "ASN_EXTENSION_ID(" + toHex(asnType) + ")";
            break;
        default:
            retVal = "Unknown ASN type '" + asnType + "'";
            break;
        }
        return retVal;
    }

    /**
     * Renders each byte as a character followed by a comma and replaces any whitespace byte with a
     * space, so {'a', ' '} gives "a, ,". An empty array gives an empty string.
     */
    public static String bytes2String(byte data[]) {
        StringBuffer buff = new StringBuffer();
        for (int ix = 0; ix < data.length; ++ix) {
            if (Character.isWhitespace((char) data[ix])) {
                buff.append(" ,");
            } else {
                buff.append(((char) (data[ix])) + ",");
            }
        }
        return (buff.toString());
    }

    /**
     * The first predicate that matches decides the class, so the order of these tests matters when
     * a tag satisfies more than one. Each branch builds an object, and AsnNull is the fallback for
     * unrecognised tags.
     */
    public static AsnObject createAsnObjectInstance(InputStream inputStream, byte type, int length) throws IOException {
        AsnObject retVal = null;

        if (AsnObject.isSequence(type)) {
            retVal = new AsnSequence(inputStream, length);
        } else if (AsnObject.isInteger(type)) {
            retVal = new AsnInteger(inputStream, length);
        } else if (AsnObject.isUnsignedInteger(type)) {
            retVal = new AsnUnsignedInteger(inputStream, length);
        } else if (AsnObject.isOID(type)) {
            retVal = new AsnOID(inputStream, length);
        } else if (AsnObject.isOctets(type)) {
            retVal = new AsnOctets(inputStream, length);
        } else if (AsnObject.isNull(type)) {
            // Tags 0x80 to 0x82 carry no value, so they are built without touching the stream. Any
            // other null-like tag goes through the stream constructor, which reads nothing.
            switch (type) {
                case (byte)0x80:
                    // Context-Specific, no value
                    retVal = new AsnNull((byte)0x80);
                    break;
                case (byte)0x81:
                    // NoSuchInstance, no value
                    retVal = new AsnNull((byte)0x81);
                    break;
                case (byte)0x82:
                    // EndOfMibView, no value
                    retVal = new AsnNull((byte)0x82);
                    break;
                default:
                    retVal = new AsnNull(inputStream, length);
                    break;
            }
        } else {
            retVal = new AsnNull(inputStream, length);
        }
        if (retVal != null) {
            // Overwrites the default type that each constructor set, so the caller sees the tag
            // actually read from the stream.
            retVal.setType(type);
        }

        return retVal;
    }

    /**
     * A null return means nothing was available before the tag. The default AsnNull (type 5) comes
     * back when the declared length is negative, is larger than the bytes still available, or is
     * only partly read. The tag and length bytes are consumed in every case.
     */
    public static AsnObject extractAsnObject(InputStream inputStream) throws IOException {
        // extract from the inputstream an ASN object.  Scenario:
        // read the first byte as the header ASN tag.
        // read the length of the payload.
        // read 'length' bytes as the payload string.
        // create the matching ASN object from the payload.
        AsnObject retVal = new AsnNull();

        if (inputStream.available() == 0) {
            retVal = null;
        } else {
            byte asnType = (byte) inputStream.read();
            int lengthInt = AsnObject.readLength(inputStream);
            if (lengthInt >= 0 && lengthInt <= inputStream.available()) {
                byte[] payloadBytes = new byte[lengthInt];
                // read the payload bytes
                int bytesRead = 0;
                // A zero length skips the read, so bytesRead stays 0 and still matches. The object
                // is then built from an empty buffer, which AsnInteger and AsnOID reject with an
                // IOException.
                if (lengthInt > 0) {
                    bytesRead = inputStream.read(payloadBytes, 0, lengthInt);
                }
                if (bytesRead == lengthInt) {
                    // Wrapping the payload in its own stream bounds every read the new object
                    // makes to its own bytes, so it cannot consume the next element's data.
                    ByteArrayInputStream payloadBuff = new ByteArrayInputStream(payloadBytes);
                    retVal = createAsnObjectInstance(payloadBuff, asnType, lengthInt);
                }
            }
        }

        return retVal;
    }

    public static String toHex(byte byteIn) {
        // Masking with 0xf0 before the shift drops the sign extension of negative bytes. (byte)
        // 0xa5 is -91, yet high is 10 and low is 5, giving "A5".
        int low = byteIn & 0x0f;
        int high = (byteIn & 0x0f0) >> 4;
        return new String(theHexCharsArray[high] + "" + theHexCharsArray[low]);
    }

    public static String toHex(byte byteArray[]) {
        // Every byte is followed by a comma, including the last, so {0x01, (byte) 0xff} becomes
        // "01,FF,".
        StringBuffer retVal = new StringBuffer();
        for (int ix = 0; ix < byteArray.length; ++ix) {
            retVal.append(toHex(byteArray[ix]) + ",");
        }
        return retVal.toString();
    }

    protected static final char theHexCharsArray[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

}
