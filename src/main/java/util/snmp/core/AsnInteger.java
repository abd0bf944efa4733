/*
 * Holds a signed 64-bit integer and converts it to and from its minimal two's-complement encoding.
 * size() and write() run the same scan for the first significant byte, so the length written in
 * the header always matches the number of bytes that follow it.
 */
package util.snmp.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AsnInteger extends AsnObject {
    public AsnInteger(long longIn) {
        myValue = longIn;
        setType((byte) 2);
    }

    /**
     * Consumes exactly length payload bytes, and throws IOException on a zero length or a short
     * read.
     */
    public AsnInteger(InputStream inputStream, int length) throws IOException {
        myValue = 0L;
        setType((byte) 2);
        if (0 == length) {
            System.out.println("*************AsnInteger  exception zero-length data ");
            throw new IOException("AsnInteger: zero-length Integer in inputstream");
        }
        byte[] data = new byte[length];
        int numread = inputStream.read(data, 0, length);
        // If the first byte's top bit is set, 2^(8*length) is subtracted to turn an unsigned
        // reading into a negative value; for length 1, a reading of 255 becomes 255 - 256 = -1.
        // The length < 8 guard matters because Java masks the shift count, which would make 1L <<
        // 64 equal to 1.
        if (length != numread) {
            System.out.println("*************AsnInteger  exception " + numread + " len : " + length);
            throw new IOException("AsnInteger: could not read input stream");
        } else {
            // populate the value from bytes
            long value = bytesToInteger(data);
            // check the MSB to see if positive or negative
            if (length < 8 && (data[0] & (byte) 0x80) != (byte) 0x00) {
                // negative. Subtract
                value -= (1L << (length << 3));
            }
            myValue = value;
        }

    }

    public long getValue() {
        return (myValue);
    }

    public void setValue(long longIn) {
        myValue = longIn;
    }

    /**
     * Scans down from bit 56 for the first byte that is not pure sign fill (0x00 when
     * non-negative, 0xff when negative). It then adds one byte when that byte's top bit disagrees
     * with the sign. So 127 needs 1 byte, 128 needs 2 (00 80), -1 needs 1 (FF) and -129 needs 2
     * (FF 7F).
     */
    public int size() {
        int electedByte = 0x0;
        int num_bytes = 0;
        int bitmaskval = 0x00;

        if (myValue < 0) {
            electedByte = 0xff;
            bitmaskval = 0x80;
        }
        for (num_bytes = 56;; num_bytes -= 8) {
            if (num_bytes <= 0) {
                break;
            }
            if (((myValue >> num_bytes) & 0xffL) != electedByte) {
                break;
            }
        }
        if (((myValue >> num_bytes) & 0x80L) != bitmaskval) {
            num_bytes += 8;
        }
        return (num_bytes >> 3) + 1;
    }

    public String toString(String indentStr) {
        return (String.valueOf(myValue));
    }

    public void write(OutputStream stream) throws IOException {
        int backshift = 0;
        int bitmaskval = 0x0;
        int electedByte = 0x0;

        if (myValue < 0) {
            electedByte = 0xff;
            bitmaskval = 0x80;
        }
        for (backshift = 56;; backshift -= 8) {
            if (backshift <= 0) {
                break;
            }
            if (((myValue >> backshift) & 0xffL) != electedByte) {
                break;
            }
        }
        if (((myValue >> backshift) & 0x0080L) != bitmaskval) {
            backshift += 8;
        }
        // Bytes go out most significant first, from backshift down to shift 0.
        buildAsnHeader(stream, getType(), size());
        while (backshift >= 0) {
            stream.write((byte) (0xffL & (myValue >> backshift)));
            backshift -= 8;
        }
    }

    protected long myValue = 0L;

}
