package util.snmp.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** All classes that could go in an SNMP packet, will be derived from AsnObject.
*
*/
public abstract class AsnObject
{

	/** For ASN length computation **/
	public static final byte BER_MORE_BITMASK = (byte)0x80;		// To isolate the bit indicating if there are more bytes to follow.
	/**
	 * Low seven bits of a length or count byte; 127 is the largest short-form length.
	 */
	public static final byte BER_DATA_BITS_BITMASK = 0x7f;		// To isolate the Data Bits in a byte.
	/**
	 * Long-form lengths may use at most this many length bytes; both readLength methods throw on
	 * more.
	 */
	public static final int MAX_LONGFORM_LENGTH_SIZE = 4;
	public static final byte BYTE_SIGNBIT_BITMASK = (byte)0x80;	// To isolate or test the MSBit of a Byte, to compare with INT_SIGNBIT_VALUE
	public static final int INT_SIGNBIT_VALUE = 0x080;				// To be the integer representation of the MSBit in a byte

  /** ASN type bit masks  **/
	public static final byte ASN_BOOLEAN		= (byte)0x01;
	public static final byte ASN_INTEGER		= (byte)0x02;
	public static final byte ASN_BIT_STR		= (byte)0x03;
	public static final byte ASN_OCTET_STR	= (byte)0x04;
	public static final byte ASN_NULL		= (byte)0x05;
	public static final byte ASN_OBJECT_ID	= (byte)0x06;
	public static final byte ASN_SEQUENCE	= (byte)0x10;
	public static final byte ASN_SET			= (byte)0x11;

	public static final byte ASN_UNIVERSAL	= (byte)0x00;
	public static final byte ASN_APPLICATION	= (byte)0x40;
	public static final byte ASN_CONTEXT		= (byte)0x80;
	public static final byte ASN_PRIVATE		= (byte)0xC0;
	public static final byte ASN_PRIMITIVE	= (byte)0x00;
	public static final byte ASN_CONSTRUCTOR	= (byte)0x20;
	public static final byte ASN_CONSTR_SEQUENCE = (byte)0x30;
	public static final byte ASN_LONG_LEN		= (byte)0x80;
	public static final byte ASN_EXTENSION_ID= (byte)0x1F;
	public static final byte ASN_BIT8		= (byte)0x80;

	/**
	 * Each type byte is class bits | constructed bit | tag number, e.g. INTEGER is 0x02 and
	 * COUNTER is 0x40|0x01 = 0x41.
	 */
	public static final byte INTEGER		= (byte)(ASN_UNIVERSAL  | ASN_PRIMITIVE | ASN_INTEGER);
	public static final byte STRING			= (byte)(ASN_UNIVERSAL  | ASN_PRIMITIVE | ASN_OCTET_STR);
	public static final byte OBJID			= (byte)(ASN_UNIVERSAL  | ASN_PRIMITIVE | ASN_OBJECT_ID);
	public static final byte NULLOBJ		= (byte)(ASN_UNIVERSAL  | ASN_PRIMITIVE | ASN_NULL);
	public static final byte IPADDRESS		= (byte)(ASN_APPLICATION| ASN_PRIMITIVE | 0x00);
	public static final byte COUNTER		= (byte)(ASN_APPLICATION| ASN_PRIMITIVE | 0x01);
	public static final byte GAUGE			= (byte)(ASN_APPLICATION| ASN_PRIMITIVE | 0x02);
	public static final byte TIMETICKS		= (byte)(ASN_APPLICATION| ASN_PRIMITIVE | 0x03);
	public static final byte OPAQUE			= (byte)(ASN_APPLICATION| ASN_PRIMITIVE | 0x04);
	public static final byte COUNTER64		= (byte)(ASN_APPLICATION| ASN_PRIMITIVE | 0x06);
	public static final byte ASN_NOSUCHOBJECT  = (byte)(ASN_CONTEXT | ASN_PRIMITIVE | 0x00);
	public static final byte ASN_NOSUCHINSTANCE = (byte)(ASN_CONTEXT | ASN_PRIMITIVE | 0x01);
	public static final byte ASN_ENDOFMIBVIEW=(byte)(ASN_CONTEXT | ASN_PRIMITIVE | 0x02);

	public static final byte SNMP_TRAP_COLDSTART	= (byte)0x0;
	public static final byte SNMP_TRAP_WARMSTART	= (byte)0x1;
	public static final byte SNMP_TRAP_LINKDOWN	= (byte)0x2;
	public static final byte SNMP_TRAP_LINKUP	= (byte)0x3;
	public static final byte SNMP_TRAP_AUTHFAIL	= (byte)0x4;
	public static final byte SNMP_TRAP_EGPNEIGHBORLOSS= (byte)0x5;
	public static final byte SNMP_TRAP_ENTERPRISESPECIFIC = (byte)0x6;

	public static final byte SNMP_VERSION_1= (byte)0x00;
	public static final byte SNMP_VERSION_2= (byte)0x01;
	public static final byte SNMP_VERSION_3= (byte)0x03;

  	// PDU Type Definitions
	public static final byte GET_REQ_MSG	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x0);
	/**
	 * PDU tags are context class plus constructed, so GET_REQ_MSG is 0x80|0x20|0x0 = 0xA0 and
	 * GETNEXT_REQ_MSG is 0xA1.
	 */
	public static final byte GETNEXT_REQ_MSG   = (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x01);
	public static final byte GET_RSP_MSG	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x02);
	public static final byte SET_REQ_MSG	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x03);
	public static final byte TRP_REQ_MSG	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x04);
	public static final byte GET_BULK_MSG	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x05);
	public static final byte INFO_REQ_MSG	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x06);
	public static final byte SNMPV2_TRAP	= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x07);
	public static final byte REPORT		= (byte)(ASN_CONTEXT | ASN_CONSTRUCTOR | 0x08);
	/**
	 * 0x00|0x20|0x10 = 0x30, the same value as ASN_CONSTR_SEQUENCE.
	 */
	public static final byte CONS_SEQ = (byte) (ASN_UNIVERSAL | ASN_CONSTRUCTOR | ASN_SEQUENCE);

	/** Maximum packet size **/
	public static final int MAX_PACKET_SIZE = 4096;

  /** Add the given AsnObject to this object.  The base implementation keeps nothing
  *		and just returns the given object.
  **/
	public AsnObject add(AsnObject obj)
	{
		// The object is not stored here; only AsnSequence overrides this to keep children.
		return obj;
	}

  /** Returns the size in bytes that a particular instance of an AsnObject would use if
  *		encoded in AsnObject form.  This includes the size of the TLV headers.
  *		@returns the size of the entire AsnObject
  **/
	public int encodedSize()
	{
		// Header plus payload: a 300-byte payload gives 4 + 300 = 304.
		return AsnEncodedSize(size());
	}

	/** Returns the size in bytes that an object of a particular size AsnObject would use if
	*		encoded in AsnObject form.  This includes the size of the TLV headers.
	*		@param payload_size  the size in bytes of the AsnObject to base the size computations on.
	*		@returns the size of the entire AsnObject
	**/
	public static int AsnEncodedSize(int payload_size)
	{
		return AsnHeaderSize(payload_size) + payload_size;
	}

	/** Returns the size in bytes that an AsnHeader would use if
	*		encoded in AsnObject form.  Does not Include the size of the payload
	*		@param payload_size  the size in bytes of the AsnObject to base the size computations on.
	*		@returns the size of the header
	**/
	public static int AsnHeaderSize(int payload_size)
	{
		// Set the type byte.
		int retval=0;
		// The type is always counted as one byte.
		retval ++;
		// Length field len starts as the # bytes to represent the payload length.
		int temp = getLengthFieldSize(payload_size);
		// if this is a multibyte length value, add len of hdr byte
		if( temp > 1 ) {
			// Long form adds one count byte; the loop then counts one byte per length byte, so 100
			// gives a 2-byte header and 300 gives 4.
			byte temp_byte = (byte)(--temp | BER_MORE_BITMASK );
			retval ++;
		};
		while (temp!=0) {
			byte temp_byte=(byte)(--temp << 3 );
			byte temp_out=(byte)((payload_size >> temp_byte) & 0x0FF);
			retval ++;
		};
		return retval;
	}

	/** Fill an array with the header for an AsnObject, given the total object size.
	*		@param outputArray	to hold the encoded ASN type.
	*		@param curoffset	to start filling in the array.
	*		@param type	the type byte to put into the header.
	*		@param payload_size	of the AsnObject to compute the header length sizes upon.
	*		@exception IOException on error writing to the byte array
	*		@returns the offset just after the written header
	**/
	public static int buildAsnHeader(byte[] outputArray, int curoffset, byte type, int payload_size) throws IOException {
		// The array is not bounds-checked here; size it with AsnHeaderSize or an
		// ArrayIndexOutOfBoundsException follows.
		int retval=curoffset;
		// Assemble the type byte
		outputArray[retval++]=type;
		// Length field len starts as the # bytes to represent the payload length.
		int temp = getLengthFieldSize(payload_size);
		// if this is a multibyte length value, put out the length field's len (a byte with ASN_BIT8 set)
		if( temp > 1 ) {
			// After the decrement temp is the number of length bytes, and the count byte carries
			// it with the top bit set, e.g. 0x82 for 300.
			byte temp_byte = (byte)(--temp | BER_MORE_BITMASK );
			outputArray[retval++] = temp_byte;
		};
		while (temp!=0) {
			// Length bytes go out most significant first: 300 becomes 0x01 0x2C.
			byte temp_byte=(byte)(--temp << 3 );
			byte temp_out=(byte)((payload_size >> temp_byte) & 0x0FF);
			outputArray[retval++] = temp_out;
		};
		return retval;
	}

  /** Write the header of an AsnObject to an OutputStream in AsnObject form.
  *		@param  out the OutputStream to receive the encoded header
  **/
	public static void buildAsnHeader(OutputStream out,byte type, int payload_size)
		throws IOException
	{
		// put out the type byte.
		out.write(type);
		// Length field len starts as the # bytes to represent the payload length.
		int temp = getLengthFieldSize(payload_size);
		// if this is a multibyte length value, put out the length field's len
		if( temp > 1 ) {
			// Must stay in step with AsnHeaderSize, which counts exactly these bytes.
			byte temp_byte = (byte)(--temp | BER_MORE_BITMASK );
			out.write(temp_byte);
		};
		while (temp!=0) {
			byte temp_byte=(byte)(--temp << 3 );
			byte temp_out=(byte)((payload_size >> temp_byte) & 0x0FF);
			out.write(temp_out);
		};
	}

  /** copy the given array into the parameter "retVal", as far as both arrays reach.
  **/
	protected void byteArrayCopy(byte []inVal,byte []retVal) {
		// Copies min(inVal.length, retVal.length) bytes; the rest of retVal is left as it was.
		for (int i=0;i<retVal.length;++i) {
			if ((i>=inVal.length) || (i>=retVal.length)) {
				return;
			}
			retVal[i]=inVal[i];
		}
	}

  /** convert the given byte array to a long value.
  *    @param inputBytes the byte array to convert
  *    @return the long equivalent of the inputBytes
  **/
	public static long bytesToInteger(byte[] inputBytes) {
		// Each byte is read as unsigned 0..255, big-endian: {0x01, 0xFF} gives 511 and {0xFF}
		// gives 255, not -1. Beyond 8 bytes the leading bytes are shifted out.
		long retVal=0;
		long intMask=0x7F;
		for (int i=0;i<inputBytes.length;++i) {
			long val=(inputBytes[i]&intMask);
			if (inputBytes[i]<0) {
				val+=INT_SIGNBIT_VALUE;
			}
			retVal<<=8;
			retVal+=val;
		}
		return retVal;
	}

  /** Returns the size needed for the length field (TL) of the AsnObject.

  *    There are 2 representations of the ASN.1 length,
  *              the Short Form, for short length objects (up to 127 bytes) and the Long form, for objects
  *              up to max int size (well.. not exactly -- this implementation makes a fixed upper bound of 4
  *              additional bytes for the longform length)
  *              Short Form is just one byte -- with the MSBit unset '0' followed by 7 bits indicating the length.
  *              Long Form has MSBit set '1', followed by a count of additional bytes for the length field,
  *              followed by  bytes containing the length.
  **/
	public static int getLengthFieldSize(int length) {
    // shortform
		if (length <= BER_DATA_BITS_BITMASK) return 1;
    // longform
    // Convert max long length to byte length of longform number
    int mask=0xFF000000;
    int i;
    // Scans from the top byte down for the first non-zero byte and adds one for the count byte:
    // 200 gives 2 (0x81 0xC8), 300 gives 3, 0x01000000 gives 5. Any length up to 127, negatives
    // included, takes the short form and returns 1.
    for(i = MAX_LONGFORM_LENGTH_SIZE; i != 0; i--)
    {
      if((length & mask) != 0)
      {
        return i+1;
      }
      mask = (mask >> 8) & 0x00FFFFFF;
    }
    return i+1;
	}

  /** Returns a string describing the OID of this object.
  *    Only returns something valid if this is a Sequence type.
  *    @param oidString the OID string to match
  *    @return if there is an Object matching the given oidString, return it's String
  *    	If not, return a empty string
  **/
	public String getOIDValue(String oidString) {
		// The base returns an empty string; AsnSequence overrides this and returns null when
		// nothing matches.
		return "";
	}

  /** get the ASN PDU for the given ASNSequence, represented as an AsnObject.
  *    This only makes sense for ASN sequences whose type is GET_RSP_MSG.
  **/
	public AsnObject getSnmpPDU() {
		// The base has no PDU; AsnSequence overrides this.
		return null;
	}

  /** return this object's type **/
	public byte getType() {
		return myType;
	}

  /** Read BER-defined TL data values from the given InputStream.  Do not read the value itself,
  *     but read the data describing the next object in the byte stream.
  *     @param inputStream from which to read the data for this AsnObject
  *     @return the length of the next ASN.1 object, as read from the inputstream.
  **/
	public static int readLength(InputStream inputStream) throws IOException {
		int retVal=0;
		// get the byte representing the byte length field for the LV.
		byte temp = (byte)inputStream.read();
		// A lone 0x80 gives a count of 0, so no bytes are read and the length returned is 0.
		if( 0 != (temp & BYTE_SIGNBIT_BITMASK )) {
			// Mask off the MSBit
			int len = (temp & BER_DATA_BITS_BITMASK);
			// If the number of bytes to represent the length of the length > than what we can use,
			// throw the exception.
			if(MAX_LONGFORM_LENGTH_SIZE < len) {
				throw new IOException("ASN.1 Value: Long Form Length representation " +
					len + "bytes > " + MAX_LONGFORM_LENGTH_SIZE + "bytes (usable)");
			}
			else { // Read in the bytes
				byte[] data = new byte[len];
				// One read call must deliver all len bytes; a shorter read throws even if more
				// would follow.
				int bytesRead = inputStream.read(data,0,len);
				// did we read the # of bytes required?
				if(bytesRead != len) {
					throw new IOException("Not enough data reading ASN.1 Value: Long Form Length ");
				}
				// Convert the bytes to a number.
				for(int j = 0; j < len; j++) {
					// Rebuilds the unsigned byte value, since Java bytes are signed.
					int val = (0x7F & data[j]);
					if(0 != (data[j] & BYTE_SIGNBIT_BITMASK)) {
						val += INT_SIGNBIT_VALUE;
					}
					retVal=((retVal << 8) + val);
				}
				// Four length bytes with the top bit set overflow int into a negative value, which
				// is rejected.
				if (retVal < 0) {
					throw new IOException("ASN.1 Value: Long Form Length " + retVal + " is negative");
				}
			}
		}
		else { // short form length
			retVal=(temp & BER_DATA_BITS_BITMASK);
		}
		return retVal;
	}

  /** What you get when you do readLength -- the length of the next AsnObject on the inputstream,
  *  	as well as the number of bytes used to describe that length field.
  **/
	public static class readLengthResult {
		public int length = 0; 	// the length of the next ASN.1 object, as read from the inputstream.
		public int bytes_used = 0;	// the number of bytes used to describe that length field.
	}

  /** Read BER-defined TL data values from the given byte array at the given offset.  Do not read the value itself,
  *     but read the data describing the next object in the byte stream.
  *     @param bytes byte array from which to find the data representing the ASN.1 lengthField
  *     @return the length of the next ASN.1 object (as read from the inputstream) and the number of bytes used to convey this informaton
  **/
	public static readLengthResult readLength(byte[] bytes, int offset) throws IOException {
		readLengthResult retVal = new readLengthResult();
		// get the byte representing the byte length field for the LV.
		byte temp = bytes[offset];
		// bytes_used counts the count byte as well as the length bytes: 0x82 0x01 0x2C gives
		// length 300 and bytes_used 3.
		retVal.bytes_used ++;
		if( 0 != (temp & BYTE_SIGNBIT_BITMASK )) {
			// Mask off the MSBit
			int len = (temp & BER_DATA_BITS_BITMASK);
			// If the number of bytes to represent the length of the length > than what we can use,
			// throw the exception.
			if(MAX_LONGFORM_LENGTH_SIZE < len) {
				throw new IOException("ASN.1 Value: Long Form Length representation " +
					len + "bytes > " + MAX_LONGFORM_LENGTH_SIZE + "bytes (usable)");
			}
			else { // Read in the bytes
				// Is there enough data to represent the length field?
				if( (bytes.length - (offset + retVal.bytes_used)) < len ) {
					throw new IOException("Not enough data reading ASN.1 Value: Long Form Length ");
				}
				// Convert the bytes to a number.
				for(int j = 0; j < len; j++, retVal.bytes_used++) {
					int val = (0x7F & bytes[offset+retVal.bytes_used]);
					if(0 != (bytes[offset+retVal.bytes_used] & BYTE_SIGNBIT_BITMASK)) {
						val += INT_SIGNBIT_VALUE;
					}
					retVal.length=((retVal.length << 8) + val);
				}
				if (retVal.length < 0) {
					throw new IOException("ASN.1 Value: Long Form Length " + retVal.length + " is negative");
				}
			}
		}
		else { // short form length
			retVal.length=(temp & BER_DATA_BITS_BITMASK);
		}
		return retVal;
	}

  /** set this object's type to the given type value.
  *     @param type
  **/
	public void setType(byte type) {
		myType = type;
	}

  /** Get the size  of this object, just it's V, since we should be considered
  *     enclosed already, in a "TL"
  *     @return size
  **/
	public int size() { return 0; }

  /** print this data, in ASCII form
  **/
	public String toString() { return toString(""); }

  /** print this data, in ASCII form
  **/
	public abstract String toString(String prepend);

  /** print this data, in AsnObject (BER) encoded form
  **/
	public abstract void write(OutputStream out) throws IOException;

  /** write this data, in BER encoded form, to the given byte array at the given offset.
  **/
	public int write(final byte[] bytes,final int offset) throws IOException {
		int retval=offset;
		int repSize=AsnEncodedSize(size());
		// The space check comes before any encoding, so nothing is written into bytes when it is
		// too small.
		if( (bytes.length - offset) < repSize ) {
			throw new IOException("outputArray is " + (repSize - (bytes.length - offset))
					+ " too small for writing " + toString());
		}
		// The returned offset uses the bytes actually encoded, not repSize.
		ByteArrayOutputStream temp_oiarray = new ByteArrayOutputStream(repSize);
		write( temp_oiarray);
		byte[] temp_array = temp_oiarray.toByteArray();
		System.arraycopy(temp_array,0,bytes,offset,temp_array.length);
		retval+=temp_array.length;
		return retval;
	}

	/**
	 * Subclasses replace this default in their constructors via setType.
	 */
	protected byte myType = NULLOBJ;
	/**
	*
	* test if 'type' is a ASN SEQUENCE
	*
	*/
	public static boolean isSequence(byte type) {
		// Unlike isMsgType, this also accepts CONS_SEQ.
		if (GET_REQ_MSG == type || GETNEXT_REQ_MSG == type ||
			GET_RSP_MSG == type || SET_REQ_MSG == type ||
			TRP_REQ_MSG == type || GET_BULK_MSG == type ||
			INFO_REQ_MSG == type ||
			SNMPV2_TRAP == type || REPORT == type ||
			CONS_SEQ == type)
			return true;
		else return false;
	}

	public static boolean isMsgType(byte type) {
		if (GET_REQ_MSG == type || GETNEXT_REQ_MSG == type ||
			GET_RSP_MSG == type || SET_REQ_MSG == type ||
			TRP_REQ_MSG == type || GET_BULK_MSG == type ||
			INFO_REQ_MSG == type || SNMPV2_TRAP == type ||
			REPORT == type)
			return true;
		else return false;
	}

	/**
	*
	* test if 'type' is a ASN Integer
	*/
	public static boolean isInteger(byte type) {
		if (INTEGER == type)
			return true;
		else return false;
	}

	/**
	* test if 'type' is a ASN unsigned Integer
	*/
	public static boolean isUnsignedInteger(byte type) {
		if ( COUNTER == type ||
			GAUGE == type ||
			TIMETICKS == type ||
			COUNTER64 == type)
			return true;
		else return false;
	}

	/**
	*
	* test if 'type' is a ASN Object Identifier
	*/
	public static boolean isOID(byte type) {
		if (OBJID == type)
			return true;
		else return false;
	}

	/**
	*
	* test if 'type' is a ASN Octet String
	*/
	public static boolean isOctets(byte type) {
		// IPADDRESS counts as octets as well as STRING.
		if (STRING == type ||
			IPADDRESS == type)
			return true;
		else return false;
	}

	/**
	*
	* test if 'type' is a ASN NULL type
	*/
	public static boolean isNull(byte type) {
		if ( NULLOBJ == type||
			ASN_NOSUCHOBJECT == type ||
			ASN_NOSUCHINSTANCE == type ||
			ASN_ENDOFMIBVIEW == type)
			return true;
		else return false;
	}
}
