package util.snmp.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** This class represents an AsnOctetstring.
*
*     An AsnOctet is the basic data item in an SNMP packet.  Data identified
*     with the 0x30 tag are Sequences, 0x02 is Integer, and 0x04 is cstring.
*     PDUs in MIB2 are: GetRequest 0xa0, GetNext 0xa1, Get-Response 0xa2,
*     Set-Request 0xa3, and Trap 0xa4
*/
public class AsnOctets extends AsnObject
{
  /** Creates an AsnOctets, given the bytes that represent it,
  *     pulled out of a byte stream
  **/
	public AsnOctets(InputStream is,int len) throws IOException
	{
		// A zero length produces an empty value without touching the stream.
		setType(STRING);
		if (0==len) {
			myValue=new byte[0];
			return;
		}
		// readValue returns fewer bytes if the stream ends early; any shortfall throws below.
		byte[] data = readValue(is,len);
		int iLen = data.length;
		if(iLen == len) {
			myValue=data;
		}
		else {
			System.out.println("*************AsnOctets  exception "+iLen+" len : " + len);
			throw new IOException("AsnOctet: could not read input stream");
		}
	}

  /** Creates an AsnOctets, given a string to represent it
  *     @param ostring the string to convert to an octet string
  **/
	public AsnOctets(String ostring)
	{
		setType(STRING);
		setValue(ostring.toCharArray());
	}

  /** Creates an AsnOctets, given a byte array to represent it
  *     @param ba the byte array to make into an AsnOctets
  **/
	public AsnOctets(byte[] ba)
	{
		setType(STRING);
		setValue(ba);
	}

  /** Creates an AsnOctets, given a char array to represent it
  *     @param ca the char array to convert.
  **/
  	public AsnOctets(char[] ca)
  	{
    	  	setType(STRING);
    	  	setValue(ca);
  	}

  /** Get a copy of the raw value bytes of this octets. **/
  	public byte[] getValue()
  	{
    	  	// Returns a new array, so callers cannot change this object's value through it.
    	  	byte[] retVal=new byte[null==myValue?0:myValue.length];
    	  	if (0<retVal.length) {
    		  byteArrayCopy(myValue,retVal);
    	  	}
    	  	return retVal;
  	}

  /** Get a String representation of this octets, up to the first zero byte. **/
  	public String getValueAsString() {
  		int count;
  		// Stops at the first zero byte; a value starting with 0 or a null value gives an empty
  		// string.
  		for (count=0;null!=myValue && count<myValue.length && 0!=myValue[count];++count);
    	  	if (null!=myValue && 0!=count) {
    	  		return new String(myValue,0,count);
    		}
    		else {
    			return new String();
    		}
  	}

  /** set the value of this AsnOctets, given a String.
  *     @param s the String value to set the Octets value to
  **/
	public void setValue(String s)
	{
		setValue(s.toCharArray());
	}

  /** set the value of this AsnOctets, given a byte array.
  *     @param ba the byte array to set the Octets value to
  **/
	public void setValue(byte[] ba)
	{
		// Null gives an empty value; the bytes are copied, so later changes to ba do not reach
		// this object.
		myValue=new byte[null==ba?0:ba.length];
    	  	if (0==myValue.length) {
    	  		return;
    		}
		byteArrayCopy(ba,myValue);
	}

  /** set the value of this AsnOctets, given a char array.
  *     @param ca the char array to set the Octets value to
  **/
	public void setValue(char[] ca)
	{
	  	myValue=new byte[null==ca?0:ca.length];
    	  	if (0==myValue.length) {
    		  return;
    		}
    	  	for (int i=0;i<ca.length;++i) {
    			myValue[i]=(byte)ca[i];
    	  	}
	}

  /** Get the size of the value of this AsnOctets **/
	public int size()
	{
	  return null==myValue?0:myValue.length;
	}

  /** Get a String representation of this object **/
	public String toString(String notused)
	{
    	// Unlike getValueAsString, this keeps bytes after a zero byte.
    	if (null==myValue) {
    	  return new String();
    	}
    	return new String(myValue);
	}

  /** Write the BER encoded form of this object to the given output stream. **/
	public void write(OutputStream out)
	throws IOException
	{
		// The header length comes from size(), which must equal the number of bytes written after
		// it.
		AsnObject.buildAsnHeader(out,getType(),size());
		for (int i=0;null!=myValue && i<myValue.length;++i) {
			out.write(myValue[i]);
		}
	}

	byte[] myValue=null;

	private static byte[] readValue(InputStream is, int len) throws IOException
	{
		if (len < 0) {
			throw new IOException("AsnOctet: negative length " + len);
		}
		// The buffer starts at no more than MAX_PACKET_SIZE and grows only as bytes arrive, so a
		// large declared len does not allocate it all up front.
		int chunkSize = Math.min(len, MAX_PACKET_SIZE);
		ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = len;
		while (remaining > 0) {
			int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
			// End of stream ends the loop early; the caller compares the returned length with len.
			if (n < 0) {
				break;
			}
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}

}
