package util;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class will reverse the byte order of any 2 or more byte primitives
 * read from the underlying stream.  Boolean and byte entries will not be
 * converted.
 */
public class LittleEndInputStream
    extends FilterInputStream
{
   /**
    * Creates a new <code>LittleEndInputStream</code> to read common primitives types
    * from <code>in</code> and convert to "correct" endian values first.
    *  
    * @param	in	the underlying input stream, or <code>null</code> if this instance is to be created without an underlying stream.
    */
    public LittleEndInputStream(InputStream in)
    {
	super(in);
	// The DataInputStream wraps this filter, not the raw stream, so every read passes through it.
	// It assembles values big-endian, and the flip then reverses that into little-endian order.
	myDataInput = new DataInputStream(this);
    }
  
  
    /** Reads one byte and interprets it as a <code>boolean</code>.
     * @return     <code>true</code> if the byte read was 1, <code>false</code> otherwise.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readBoolean()
     */
    public boolean readBoolean() throws IOException
    {
	// read() returns -1 at end of stream instead of throwing, so end of data yields false. Only
	// the byte 1 counts as true, so a byte of 2 also gives false.
	return myDataInput.read() == 1;
    }
   
    /** Reads one byte.
     * @return     the next byte of this input stream as a signed 8-bit
     *             <code>byte</code>.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readByte()
     */
    public byte readByte() throws IOException
    {
	// At end of stream an EOFException is thrown, so a real 0xFF byte is never confused with it.
	return myDataInput.readByte();
    }
  
    /** See readChar in java.io.DataInputStream.
     * @return     the next two bytes of this input stream, interpreted as a
     *             <code>char</code>.
     * @exception  EOFException  if this stream reaches the end before
     *             reading two bytes.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readChar()
     */  
    public char readChar() throws IOException
    {
	// Given the byte reversal, the bytes 0x41 0x00 are read big-endian as 0x4100 and flipped to
	// 0x0041, which is 'A'.
	return (char)FlipIt.flipShort((short)myDataInput.readChar());
    }
 
    /** See readDouble in java.io.DataInputStream.
     * @return     the next eight bytes of this input stream, interpreted as a
     *             <code>double</code>.
     * @exception  EOFException  if this stream reaches the end before
     *             reading eight bytes.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readDouble()
     */
    public double readDouble() throws IOException
    {
	// The eight bytes are first assembled big-endian and only then flipped, so the flip is applied
	// to a fully built value.
	return FlipIt.flipDouble(myDataInput.readDouble());
    }
   
    /** See readFloat in java.io.DataInputStream.
     * @return     the next four bytes of this input stream, interpreted as a
     *             <code>float</code>.
     * @exception  EOFException  if this stream reaches the end before
     *             reading four bytes.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readFloat()
     */
    public float readFloat() throws IOException
    {
	return FlipIt.flipFloat(myDataInput.readFloat());
    }
    
    /** See readInt in java.io.DataInputStream.
     * @return		the next four bytes of this input stream, interpreted as an <code>int</code>.
     * @exception	EOFException	if this stream reaches the end before reading four bytes.
     * @exception	IOException	the stream has been closed and the contained input stream does not support reading after close, or another I/O error occurs.
     * @see		DataInputStream#readInt()
     */
    public int readInt() throws IOException
    {
	return FlipIt.flipInt(myDataInput.readInt());
    }

    /** See readLong in java.io.DataInputStream.
     * @return		the next eight bytes of this input stream, interpreted as a <code>long</code>.
     * @exception	EOFException	if this stream reaches the end before reading eight bytes.
     * @exception	IOException	the stream has been closed and the contained input stream does not support reading after close, or another I/O error occurs.
     * @see		DataInputStream#readLong()
     */
    public long readLong() throws IOException
    {
	return FlipIt.flipLong(myDataInput.readLong());
    }
  
    /** See readShort in java.io.DataInputStream.
     * @return     the next two bytes of this input stream, interpreted as a
     *             signed 16-bit number.
     * @exception  EOFException  if this stream reaches the end before
     *             reading two bytes.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readShort()
     */
    public short readShort() throws IOException
    {
	return FlipIt.flipShort(myDataInput.readShort());
    }

    /** Reads two bytes as a short, converts it, and returns it unsigned.
     * @return     the converted short as an unsigned 16-bit value.
     * @exception  EOFException  if this stream reaches the end before
     *             reading two bytes.
     * @exception  IOException   the stream has been closed and the contained
     *             input stream does not support reading after close, or
     *             another I/O error occurs.
     * @see DataInputStream#readUnsignedShort()
     */
    public int readUnsignedShort() throws IOException
    {
	int unsigShort = 0;
	// Unlike readShort, the result is unsigned, so the range is 0 to 65535.
	short sigShort = myDataInput.readShort();
	// For example, bytes 0x34 0x12 read as 0x3412, flip to 0x1234, and return 0x1234.
	sigShort = FlipIt.flipShort(sigShort);
	// Widening sign-extends: -128 (0xFF80) becomes 0xFFFFFF80, and the mask below leaves 0xFF80
	// (65408).
	unsigShort = sigShort;
	unsigShort = unsigShort & 0x0000ffff;
	return unsigShort;
    }
  
    /**
     * This class's internal read wrapper.
     */
    private DataInputStream myDataInput = null;
}
