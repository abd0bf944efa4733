/*
 * A checked exception for malformed protocol data that stores the failing offset and a copy of the
 * buffer from that offset to its end, and can render the copy as hex.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

public class HGBadFormatException extends Exception {

	final private int _offset;
	final private byte[] _buffer;

	//public

	public HGBadFormatException(byte[] buffer, int offset, String aReason )
	{
		super( aReason );
		_offset = offset;
		// No copy is kept when the buffer is null or empty, or the offset is at or past its end.
		if ( null == buffer || 0 >= buffer.length || offset >= buffer.length  )
		{
			_buffer = null;
		}
		else
		{
			// keep only the bytes from the failing offset onwards
			_buffer = new byte[buffer.length - offset];
			System.arraycopy(buffer,offset,_buffer,0,_buffer.length);
		}
	}

	public HGBadFormatException( ByteBuffer stream, String aReason )
	{
		// ByteBuffer.array() throws for buffers without an accessible backing array, such as
		// direct or read-only ones.
		this( stream.array(), stream.position(), aReason );
	}

	public HGBadFormatException( ByteBuffer stream, String aReason, Exception src )
	{
		this(stream, aReason);
	}

	//package

	byte[] getBuffer()
	{
		return _buffer;
	}

	int getOffset()
	{
		return _offset;
	}

	//////////////////////////////////////////////////////////////////

	String prettyPrint()
	{
		StringBuffer sb = new StringBuffer();
		for ( int i = 0; null != _buffer && i < _buffer.length; i++ )
		{
			// Each row of 16 bytes starts on a new line headed by its index, written through
			// HGUtil.twoHexDigits.
			if ( 0 == i % 16 )
			{
				sb.append('\n');
				HGUtil.twoHexDigits(i, sb);
			}
			if ( _offset == i || _offset + 1 == i )
			{
				sb.append('*');
			}
			else
			{
				sb.append(' ');
			}
			HGUtil.twoHexDigits( _buffer[i], sb );
		}

		return sb.toString();
	}

}
