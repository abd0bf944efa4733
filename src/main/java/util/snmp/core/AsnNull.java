/*
 * Represents a value-less element: it carries only a tag, which defaults to 5, and writes just a
 * header with a zero length.
 */
package util.snmp.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AsnNull extends AsnObject {
    public AsnNull() {
        this.setType((byte) 5);
    }

    public AsnNull(byte inType) {
        this.setType(inType);
    }

    /**
     * Ignores both the stream and len, so nothing is read.
     */
    public AsnNull(InputStream isIn, int len) {
        this.setType((byte) 5);
    }

    public String toString(String indentStr) {
        return (new String("AsnNull"));
    }

    public void write(OutputStream stream) throws IOException {
        buildAsnHeader(stream, getType(), 0);
    }
}
