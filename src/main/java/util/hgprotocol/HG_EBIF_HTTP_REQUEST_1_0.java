package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message with IID 196843. It carries fixed header fields, two long strings and a table of string
 * pairs.
 */
public class HG_EBIF_HTTP_REQUEST_1_0 extends HGObjectBase {

	/**
	CTOR - sets ID to IID_HG_EBIF_HTTP_REQUEST_1_0
	*/
	public HG_EBIF_HTTP_REQUEST_1_0()
	{
		// 196843 is the IID that serialize_ex writes first.
		super(196843L);
	}

	/**
	 Serialize the object into a ByteBuffer.  Wraps BadFormatException in an unchecked exception.
	 @param stream The buffer to serialize the object to.
	*/
	public void serialize(ByteBuffer stream)  {
		// Any failure is passed on to the caller as an unchecked exception.
		try
		{
			serialize_ex( stream );
		}
		catch( Exception x )
		{
			throw new IllegalArgumentException( x.toString(), x );
		}
	}

	/**
	 Serialize the object into a ByteBuffer.  Throws BadFormatException.
	 @param stream The buffer to serialize the object to.
	 @exception HGBadFormatException
	*/
	public void serialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException  {
		int i = 0;
		int iPosAtStart = stream.position();
		String s_member = "IID";
		try {
			HGUtil.writeU32(stream, getIID() );

			s_member = "RequestID";
			HGUtil.writeU32(stream, getRequestID() );
			s_member = "QOSFlags";
			HGUtil.writeU16(stream, getQOSFlags() );
			s_member = "Reserved1";
			HGUtil.writeU16(stream, getReserved1() );

			s_member = "MaxResponseSize";
			HGUtil.writeU32(stream, getMaxResponseSize() );

			s_member = "URL";
			HGUtil.writeLONGSTRING(stream, getURL() );

			s_member = "HeaderTable";
			HGUtil.writeLONGSTRING(stream, getHeaderTable() );

			s_member = "ContentTable";
			// The pair table writes its own count, lengths, strings and padding. See
			// ContentTable_Record.serialize.
			ContentTable_Record.serialize(stream,getContentTable() );
			HGUtil.alignTo4(stream);

			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_EBIF_HTTP_REQUEST_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter(stackTrace,true) );
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_EBIF_HTTP_REQUEST_1_0.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/**
	 Deserialize the object from a ByteBuffer.  Rethrows BadFormatException.
	 @param stream The buffer to deserialize the object from.
	*/
	public void deserialize(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException  {
		// Rethrows unchanged, so this behaves exactly like deserialize_ex.
		try
		{
			deserialize_ex( stream );
		}
		catch( HGBadFormatException x )
		{
			throw x;
		}
	}

	/**
	 Deserialize the object from a ByteBuffer.  Throws BadFormatException.
	 @param stream The buffer to deserialize the object from.
	 @exception HGBadFormatException
	*/
	public void deserialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException  {
		int i = 0;
		int iPosAtStart = stream.position() - 4; // as if the IID was already read off
		String s_member = "";
		try {
			// The IID was already read by the caller, so the first field read is RequestID.
			s_member = "RequestID";
			setRequestID( HGUtil.readU32(stream) );
			s_member = "QOSFlags";
			setQOSFlags( HGUtil.readU16(stream) );
			s_member = "Reserved1";
			setReserved1( HGUtil.readU16(stream) );

			s_member = "MaxResponseSize";
			setMaxResponseSize( HGUtil.readU32(stream) );

			s_member = "URL";
			setURL( HGUtil.readLONGSTRING(stream) );

			s_member = "HeaderTable";
			setHeaderTable( HGUtil.readLONGSTRING(stream) );

			s_member = "ContentTable";
			// The table reader returns a new array and consumes its own trailing alignment.
			setContentTable(ContentTable_Record.deserialize(stream) );
			s_member = "super.deserialize(stream)";
			super.deserialize(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_EBIF_HTTP_REQUEST_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter(stackTrace,true) );
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_EBIF_HTTP_REQUEST_1_0.class, "deserialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/**
	 Use this dump method for global logging.
	 @param prefix Every variable name is preceeded by the prefix string.
	 Use an empty string if you don't have any prefix to use.
	 @return A text string of the objects member variables.
	*/
	public String dump( String prefix )
	{
		return dump_ex( prefix, null );
	}

	/**
	 Use this dump method for local logging.
	 @param prefix Every variable name is preceeded by the prefix string.
	 Use an empty string if you don't have any prefix to use.
	 @param o Class calling dump()
	*/
	public void dump( String prefix, Class o )
	{
		// Although this dump method returns a value, we'll throw it away
		// since the purpose of this overload is to dump to the log.

		dump_ex( prefix, o );
	}

	/**
	 Use this dump method for global logging.
	 @param prefix Every variable name is preceeded by the prefix string.
	 Use an empty string if you don't have any prefix to use.
	 @param o Class calling dump() - in which case the contents of
	 the objects members are dumped to the log - as well as the return string
	 returned.
	 @return A text string of the objects member variables.
	*/
	public String dump_ex( String prefix, Class o )
	{
		int i = 0;
		int barraylen = 0;

		String retval = prefix + "=(";

		String recorddump = "";
		retval += " RequestID=" + getRequestID();
		retval += " QOSFlags=" + getQOSFlags();
		retval += " Reserved1=" + getReserved1();
		retval += " MaxResponseSize=" + getMaxResponseSize();
		retval += " URL=" + getURL();
		retval += " HeaderTable=" + getHeaderTable();
		// A null table is dumped as zero elements.
		barraylen = ( null == m_ContentTable ) ? 0 : m_ContentTable.length;
		recorddump += "ContentTableArray," + barraylen;
		recorddump += " ContentTable_Record Elements:";
		for( i = 0; i < barraylen; i++ )
		{
			String newprefix = "     " + prefix + ".ContentTable[" + i + "]";
			recorddump += "\n" + prefix + ".ContentTable[" + i + "]=(" + m_ContentTable[i].dump_ex(newprefix,o) + ")";
		}
		retval += ")";
		// Only the member line goes to the log. Each record logs itself through dump_ex(newprefix,
		// o), and the record text is appended after logging, so it appears only in the returned
		// string.
		if( null != o )
		{
			AppLog.instance().debugMsg( null, o, "dump_ex", retval );
		}
		retval += recorddump;

		return retval;
	}

	public long getRequestID() { return m_i64RequestID; }
	public void setRequestID(long newRequestID) { m_i64RequestID = newRequestID; }

	public int getQOSFlags() { return m_i32QOSFlags; }
	public void setQOSFlags(int newQOSFlags) { m_i32QOSFlags = newQOSFlags; }

	public int getReserved1() { return m_i32Reserved1; }
	public void setReserved1(int newReserved1) { m_i32Reserved1 = newReserved1; }

	public long getMaxResponseSize() { return m_i64MaxResponseSize; }
	public void setMaxResponseSize(long newMaxResponseSize) { m_i64MaxResponseSize = newMaxResponseSize; }

	public String getURL() { return m_strURL; }
	public void setURL(String newURL) { m_strURL = newURL; }

	public String getHeaderTable() { return m_strHeaderTable; }
	public void setHeaderTable(String newHeaderTable) { m_strHeaderTable = newHeaderTable; }

	public ContentTable_Record[] getContentTable() { return m_ContentTable; }
	public void setContentTable(ContentTable_Record[] newContentTable) { m_ContentTable = newContentTable; }

	private long m_i64RequestID = -1;
	private int m_i32QOSFlags = 65535;
	private int m_i32Reserved1 = 65535;
	private long m_i64MaxResponseSize = -1;
	private String m_strURL = "";
	private String m_strHeaderTable = "";
	private ContentTable_Record[] m_ContentTable = new ContentTable_Record[ 0 ];

	/**
	 Byte offsets of the members in the serialized buffer.
	*/
	public static final int BUFFER_POS_IID = 0;
	/**
	 * Offsets follow from the fixed field sizes: IID 4, RequestID 4, QOSFlags 2, Reserved1 2,
	 * MaxResponseSize 4, giving 4, 8, 10, 12, 16.
	 */
	public static final int BUFFER_POS_RequestID = 4;
	public static final int BUFFER_POS_QOSFlags = 8;
	public static final int BUFFER_POS_Reserved1 = 10;
	public static final int BUFFER_POS_MaxResponseSize = 12;
	public static final int BUFFER_POS_URL = 16;
	public static final int BUFFER_POS_HeaderTable = 20;
	public static final int BUFFER_POS_ContentTable = 24;

	/**
	 Embedded class that serializes string pairs for use in class
	 HG_EBIF_HTTP_REQUEST_1_0
	*/
	public static final class ContentTable_Record {

		/**
		 * null is stored as "", so serialize never sees a null member.
		 */
		public void setFirstPairMember( String value ) { m_sFirstPairMember = (null==value) ? "" : value; }
		public String getFirstPairMember() { return m_sFirstPairMember; }

		public void setSecondPairMember( String value ) { m_sSecondPairMember = (null==value) ? "" : value; }
		public String getSecondPairMember() { return m_sSecondPairMember; }

		/**
		 * Like the outer serialize, this drops any failure.
		 */
		public void serialize( ByteBuffer stream, boolean bLengths ) {
			try {
				serialize_ex( stream, bLengths );
			} catch (Exception e) { };
		}
		/**
		 * bLengths selects one of two passes. true writes both lengths as U16 (4 bytes), false
		 * writes the string bytes. The array serializer runs every record's lengths pass before
		 * any strings pass.
		 */
		public void serialize_ex( ByteBuffer stream, boolean bLengths ) throws HGBadFormatException {
			String s_member = (bLengths) ? "lengths of Pairs" : "strings of Pairs";
			try {
				if( bLengths == true )
				{
					HGUtil.writeU16( stream, m_sFirstPairMember.length() );
					HGUtil.writeU16( stream, m_sSecondPairMember.length() );
				}
				else
				{
					byte[] buffer = HGUtil.stringToBytes( m_sFirstPairMember );
					stream.put(buffer);
					buffer = HGUtil.stringToBytes( m_sSecondPairMember );
					stream.put(buffer);
				}
			} catch(Exception e) {
				String msg = "ContentTable_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter(stackTrace,true) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, ContentTable_Record.class, "serialize_ex", msg );
				throw new HGBadFormatException( stream, msg );
			}
		}
		/**
		 * Wire layout is a U16 count, then all length pairs, then all string bytes, then padding.
		 * For example, two records give a 2-byte count plus 2 × 4 = 8 bytes of lengths before any
		 * string data. A null array writes count 0 and no records.
		 */
		public static void serialize( ByteBuffer stream, ContentTable_Record[] elements ) throws HGBadFormatException {
			String s_member = "Array Count";
			int i = 0;
			try {
				// First, send the number of elements in the array.
				HGUtil.writeU16( stream, ( null == elements ) ? 0 : elements.length );

				for( i = 0; null != elements && i < elements.length; i++ )
				{
					s_member = "PairLength[" + i + "/" + elements.length + "]";
					( elements[i] ).serialize_ex( stream, true );
				}
				// A second loop is needed because the reader reads every length before any string.
				for( i = 0; null != elements && i < elements.length; i++ )
				{
					s_member = "PairStrings[" + i + "/" + elements.length + "]";
					( elements[i] ).serialize_ex( stream, false );
				}
				HGUtil.fillTo4(stream);
			} catch(Exception e) {
				String msg = "ContentTable_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter(stackTrace,true) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, ContentTable_Record.class, "serialize(array)", msg );
				throw new HGBadFormatException( stream, msg );
			}
		}
		public void deserialize( ByteBuffer stream, boolean bLengths ) throws HGBadFormatException {
			try {
				deserialize_ex( stream, bLengths );
			}
			catch( HGBadFormatException x )
			{
				throw x;
			}
		}
		/**
		 * The lengths pass must run on this object before the strings pass, because the strings
		 * pass sizes its reads from the stored lengths. Without it the stored lengths stay 0 and
		 * both members come back empty.
		 */
		public void deserialize_ex( ByteBuffer stream, boolean bLengths ) throws HGBadFormatException {
			String s_member = (bLengths) ? "lengths of Pairs" : "strings of Pairs";
			try {
				if( bLengths == true )
				{
					m_u16FirstPairMember_deserialized_length = HGUtil.readU16( stream );
					m_u16SecondPairMember_deserialized_length = HGUtil.readU16( stream );
				}
				else
				{
					byte[] buffer = new byte[ m_u16FirstPairMember_deserialized_length ];
					// ByteBuffer.get throws BufferUnderflowException when fewer bytes remain than
					// the stored length. This is logged and rethrown as HGBadFormatException.
					stream.get( buffer, 0, m_u16FirstPairMember_deserialized_length );
					setFirstPairMember( HGUtil.bytesToString(buffer) );
					buffer = new byte[ m_u16SecondPairMember_deserialized_length ];
					stream.get( buffer, 0, m_u16SecondPairMember_deserialized_length );
					setSecondPairMember( HGUtil.bytesToString(buffer) );
				}
			} catch(Exception e) {
				String msg = "ContentTable_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter(stackTrace,true) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, ContentTable_Record.class, "deserialize_ex", msg );
				throw new HGBadFormatException( stream, msg );
			}
		}
		/**
		 * Mirrors the array serializer: count, all lengths, all strings, then alignment. It always
		 * returns a non-null array, which is empty for count 0.
		 */
		public static ContentTable_Record[] deserialize( ByteBuffer stream ) throws HGBadFormatException {
			ContentTable_Record[] retval = null;
			String s_member = "Array Count";
			int i = 0;
			try {
				// Get the number of elements in the array, and instantiate that array.
				int retval_count = HGUtil.readU16( stream );
				// The array size comes straight from the count read off the stream.
				retval = new ContentTable_Record[retval_count];

				for( i = 0; i < retval.length; i++ )
				{
					s_member = "PairLength[" + i + "/" + retval.length + "]";
					// Each record is created during the lengths pass and reused by the strings
					// pass, which needs the lengths it stored.
					retval[i] = new ContentTable_Record();
					( retval[i] ).deserialize_ex( stream, true );
				}
				for( i = 0; i < retval.length; i++ )
				{
					s_member = "PairStrings[" + i + "/" + retval.length + "]";
					( retval[i] ).deserialize_ex( stream, false );
				}
				HGUtil.alignTo4(stream);
			} catch(Exception e) {
				String msg = "ContentTable_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace( new PrintWriter(stackTrace,true) );
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg( null, ContentTable_Record.class, "deserialize(array)", msg );
				throw new HGBadFormatException( stream, msg );
			}
			return retval;
		}

		public String dump( String prefix )
		{
			return dump_ex( prefix, null );
		}
		public void dump( String prefix, Class o )
		{
			// Although this dump method returns a value, we'll throw it away
			// since the purpose of this overload is to dump to the log.

			dump_ex( prefix, o );
		}
		public String dump_ex( String prefix, Class o )
		{
			String retval = prefix + "=(";

			retval += "FirstPairMember=" + getFirstPairMember();
			retval += " SecondPairMember=" + getSecondPairMember();

			retval += ")";

			if( o != null )
				AppLog.instance().debugMsg( null, o, "dump_ex", retval );

			return retval;
		}

		private String m_sFirstPairMember = "";
		private String m_sSecondPairMember = "";
		/**
		 * These carry the lengths read in the lengths pass over to the strings pass and are not
		 * written by serialize.
		 */
		private int m_u16FirstPairMember_deserialized_length = 0;
		private int m_u16SecondPairMember_deserialized_length = 0;
	}
}
