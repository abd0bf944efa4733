package util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class HexDump
{
/**
* Print a hex dump of the specified file to standard output.
* @param filepath is the full path of the file to dump.
* @throws IOException if initializing the input stream failed.
**/

public static void dump(String filepath) throws IOException
{
  FileInputStream in = new FileInputStream(filepath);
  try { dump(in); } finally { in.close(); }
}

/**
* Print a hex dump of the specified file to the specified output stream.
* @param filepath is the full path of the file to dump.
* @param outStream is the PrintStream to which to write the output.
* @throws IOException if initializing the input stream failed.
**/

public static void dump(String filepath, PrintStream outStream)
  throws IOException
{
  FileInputStream in = new FileInputStream(filepath);
  try { dump(in, outStream); } finally { in.close(); }
}

/**
* Print a hex dump of the specified contents to standard output.
* @param data is the array containing the data to be dumped.
* @throws IOException if initializing the input stream failed.
**/

public static void dump(byte[] data) throws IOException
{
  dump(new ByteArrayInputStream(data));
}

/**
* Print a hex dump of the specified contents to the specified output stream.
* @param data is the array containing the data to be dumped.
* @param outStream is the PrintStream to which to write the output.
* @throws IOException if initializing the input stream failed.
**/

public static void dump(byte[] data, PrintStream outStream) throws IOException
{
  dump(new ByteArrayInputStream(data), outStream);
}

/**
* Print a hex dump from the specified input stream.
* @param input is the input stream from which to read. After this call
* returns, the input stream will have been read up to its end.
* @throws IOException if initializing the input stream failed.
**/

public static void dump(InputStream input) throws IOException
{
  dump(input, System.out);
}

/**
* Print a hex dump from the specified input stream
* to the specified output stream.
* @param input is the input stream from which to read. After this call
* returns, the input stream will have been read up to its end.
* @param outStream is the PrintStream to which to write the output.
* @throws IOException if initializing the input stream failed.
**/

public static void dump(InputStream input, PrintStream outStream)
  throws IOException
{
  // Each output line holds 8 hex digits of offset, then 16 bytes in groups of 4 separated by three
  // spaces, then the same bytes as text between bars.
  int count = 0;
  outStream.print("\n");
  String textline = null;
  short data;
  char[] tline = new char[1];
  // read() returns 0..255, or -1 at end of input; a short holds both, so the end test still works.
  while ((data = (short)input.read()) != -1)
  {
    if ((count % 16) == 0)
    {
      /* print line header */
      if (textline != null)
        outStream.println(" | " + textline + " |");
      textline = new String("");
      for (int i=3; i>=0; i--)
      {
        // The offset is printed most significant byte first; e.g. count 416 (0x1a0) prints
        // 000001a0.
        short c = (short)((count >> (8*i)) % 256);
        outStream.print(byteToHexString(c));
      }
      outStream.print("  ");
    }
    if ((count % 4) == 0)
      outStream.print("   ");
    outStream.print(byteToHexString(data));
    String temp = textline;
    tline[0] = (char)data;
    // Other non-printable bytes go into the text column unchanged.
    if ((tline[0] == '\n') || (tline[0] == '\r') || (tline[0] == '\t')
      || (tline[0] == BELL_CHAR))
    {
      // Write out a dot (.) to represent newline, carriage return,
      // Tab or Bell characters.
      tline[0] = '.';
    }
    textline = temp.concat(new String(tline));
    ++count;
  }
  // The padding prints as many characters as the missing bytes and their group gaps would have, so
  // the text column of the last line lines up with full lines.
  if ((count % 16) != 0)
  {
    /* if last line incomplete, print blanks then fill line with blanks */
    for (int missingEntries = (count % 16); missingEntries < 16;
      missingEntries++)
    {
    outStream.print("  ");
    if ((missingEntries % 4) == 0)
      outStream.print("   ");
    }
    // This pads the text column to 16 characters; count is not used afterwards.
    while ((count % 16) != 0)
    {
      textline = textline + " ";
      ++count;
    }
  }
  outStream.println(" | " + (textline == null ? "" : textline) + " |\n");
}

/**
* Return a two-character string containing an ASCII representation
* of the specified single byte value.
* @param bin is the byte to convert to ASCII.
**/

protected static String byteToHexString(short bin)
{
  // Expects 0..255; e.g. 171 gives hinib 10 and lownib 11, so "ab" (forDigit yields lowercase).
  byte lownib = (byte)(bin % 16);
  byte hinib  = (byte)(bin / 16);
  char[] c = new char[2];
  c[1] = Character.forDigit(lownib, 16);
  c[0] = Character.forDigit(hinib, 16);
  return new String(c);
}

/**
* Print a hex dump from the contents of the specified filepath
* to standard output.
**/

public static void main(String[] args)
{
  if ((args == null) || (args.length == 0))
  {
    System.out.println("Usage:  HexDump filepath");
    return;
  }

  // Only the first argument is dumped, and failures are reported on standard output.
  if (args[0] != null)
  {
    try
    {
      dump(args[0]);
    }
    catch (Exception e)
    {
      System.out.println("HexDump: dump of file \"" + args[0] + "\" failed: " + e);
    }
  }
}

protected static final int BELL_CHAR = 7;

protected InputStream myInputStream = null;
}
