package util.snmp.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** This class extends AsnObject, representing an unsigned Integer, or
*     anything that is not a signed int
*/
public class AsnUnsignedInteger extends AsnObject
{
  /** constructor of an AsnUnsignedInteger, given a long value.
  *     The value is kept in a java long, which holds up to 8 bytes.
  **/
    	public AsnUnsignedInteger(long ivalue) {
       myValue = ivalue;
       setType(INTEGER);
    	}

  /** Constructor of an AsnUnsignedInteger from an outside input stream,
  *     not from user.
  **/
  	public  AsnUnsignedInteger(InputStream is,int len) throws IOException {
   	        myValue=0;
   	        setType(INTEGER);
    		// Zero-length input throws here, unlike AsnOctets, which accepts it.
    		if (0==len) {
        		System.out.println("*************AsnUnsignedInteger  exception zero-length data ");
        		throw new IOException("AsnUnsignedInteger: zero-length UnsignedInteger in inputstream");
    		}
    		byte[] data = readValue(is,len);
    		int iLen = data.length;
    		if(len == iLen){
			// Bytes are read as unsigned big-endian; more than 8 bytes keep only the low 8.
			long val = bytesToInteger(data);
			myValue=val;
    		}
    		else {
        		System.out.println("*************AsnUnsignedInteger  exception "+iLen+" len : " + len);
        		throw new IOException("AsnUnsignedInteger: could not read input stream");
    		}
  	}

  /** get the long value of this object **/
  	public long getValue() {
		return myValue;
  	}

  /** set the long value of this object **/
  	public void setValue(long x) {
		myValue = x;
  	}

  /** Get the size of the value of this object, given it's BER encoded form. **/
  	public int size() {
      		// The fewest bytes that hold the value, at least one, plus a 0x00 pad when the top byte's
      		// high bit is set: 0 and 127 give 1, 255 and 256 give 2, and any negative value gives 9.
      		int startShift=56;
      		while (startShift>0 && (((myValue >> startShift) & 0x0FFL)==0)) {
        		startShift-=8;
      		}
      		return (startShift>>3)+1+((((myValue >> startShift) & 0x80L)!=0) ? 1 : 0);
  	}

  /** get a String representation of this object **/
  	public String toString(String prepend) {
		return String.valueOf(myValue);
  	}

  /** Write the BER encoded form of this object to the given output stream. **/
  	public void write(OutputStream out) throws IOException {
      		// Must scan exactly as size() does so the header length matches the bytes written. A
      		// 0x00 pad is added when the top byte's high bit is set, so 200 goes out as 0x00 0xC8.
      		int startShift=56;
      		while (startShift>0 && (((myValue >> startShift) & 0x0FFL)==0)) {
        		startShift-=8;
      		}
      		boolean pad = ((myValue >> startShift) & 0x80L)!=0;
      		AsnObject.buildAsnHeader(out,getType(),(startShift>>3)+1+(pad ? 1 : 0));
      		if (pad) {
        		out.write(0);
      		}
      		// Bytes are written most significant first.
      		while (startShift>=0) {
        		out.write((byte)((myValue >> startShift) & 0x0FFL));
        		startShift-=8;
      		}
  	}

  	protected long myValue=0;

  	private static byte[] readValue(InputStream is, int len) throws IOException {
    		if (len < 0) {
        		throw new IOException("AsnUnsignedInteger: negative length " + len);
    		}
    		// The same bounded, chunked read as in AsnOctets: a negative len throws, and an early
    		// end of stream returns a short array.
    		int chunkSize = Math.min(len, MAX_PACKET_SIZE);
    		ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
    		byte[] chunk = new byte[chunkSize];
    		int remaining = len;
    		while (remaining > 0) {
        		int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
        		if (n < 0) {
            		break;
        		}
        		buf.write(chunk, 0, n);
        		remaining -= n;
    		}
    		return buf.toByteArray();
  	}

}
