package util;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class will reverse the byte order of any 2 or more byte primitives
 * before writing them to the underlying stream.  Boolean and byte entries
 * will not be converted.
 */
public class LittleEndOutputStream
    extends FilterOutputStream
{
    /**
     * Creates a new <code>LittleEndOutputStream</code> to write common primitives types
     * to <code>out</code> after converting these values to "correct" endian values.
     *  
     * @param	out	the underlying output stream, or <code>null</code> if this instance is to be created without an underlying stream.
     */
    public LittleEndOutputStream(OutputStream out)
    {
	super(out);
	// The DataOutputStream wraps this filter, so its big-endian output of an already flipped value
	// reaches the stream in little-endian order.
	myDataOut = new DataOutputStream(this);
    }
   
   
    /** See writeBoolean in java.io.DataOutputStream.
     * @param      v   a <code>boolean</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeBoolean(boolean)
     */
    public void writeBoolean(boolean v) throws IOException
    {
	// true is always written as 1, the only value readBoolean in LittleEndInputStream reads back
	// as true.
	myDataOut.write(v ? 1 : 0);
    }
  
   
    /** See writeByte in java.io.DataOutputStream.
     * @param      v   a <code>byte</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeByte(int)
     */
    public void writeByte(int v) throws IOException
    {
	// Only the low 8 bits of v are written.
	myDataOut.write(v);  // A single byte needs no conversion
    }
   
    /** See writeChar in java.io.DataOutputStream.
     * @param      v   a <code>char</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeChar(int)
     */
    public void writeChar(int v) throws IOException
    {
	// 'A' (0x0041) flips to 0x4100 and is written as the bytes 0x41 0x00.
	myDataOut.writeChar((char)FlipIt.flipShort((short)v));
    }
    
    /** See writeDouble in java.io.DataOutputStream.
     * @param      v   a <code>double</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeDouble(double)
     */
    public void writeDouble(double v) throws IOException
    {
	myDataOut.writeLong(FlipIt.flipLong(Double.doubleToRawLongBits(v)));
    }
   
    /** See writeFloat in java.io.DataOutputStream.
     * @param      v   a <code>float</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeFloat(float)
     */
    public void writeFloat(float v) throws IOException
    {
	myDataOut.writeInt(FlipIt.flipInt(Float.floatToRawIntBits(v)));
    }
   
    /** See writeInt in java.io.DataOutputStream.
     * @param      v   an <code>int</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeInt(int)
     */
    public void writeInt(int v) throws IOException
    {
	myDataOut.writeInt(FlipIt.flipInt(v));
    }
    
    /** See writeLong in java.io.DataOutputStream.
     * @param      v   a <code>long</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeLong(long)
     */
    public void writeLong(long v) throws IOException
    {
	myDataOut.writeLong(FlipIt.flipLong(v));
    }
   
    /** See writeShort in java.io.DataOutputStream.
     * @param      v   a <code>short</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see DataOutputStream#writeShort(int)
     */
    public void writeShort(int v) throws IOException
    {
	// The cast keeps only the low 16 bits, so 0x12345 is written as the bytes of 0x2345, namely
	// 0x45 0x23.
	myDataOut.writeShort(FlipIt.flipShort((short)v));
    }
   
   
    /**
     * This class's internal write wrapper.
     */
    private DataOutputStream myDataOut = null;
}
