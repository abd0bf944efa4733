package util;

public class InternetChecksum
{

public static String checkSum(String url) 
{
  // Computes an Internet checksum over the printable characters.
  // 
  boolean odd = true;
  long chksum = 0;
  char oddChar = 0;
  // Non-printable chars are skipped. The rest pair into 16-bit words, first char as the high byte,
  // summed with end-around carry. E.g. "AB" gives 0x4142, complemented to "bebd"; a string with no
  // printable chars gives "ffff".
  for (int i = 0; i < url.length(); ++i)
  {
    char inChar = url.charAt(i);
    if (inChar < 32 || inChar > 126) 
      continue;      // Ignore non-printable characters:
    if (odd) 
      oddChar = inChar;
    else 
    {
      // It was expected that 16-bit numbers would be added
      // using one's complement arithmetic.  Since we can't
      // add a 16-bit signed variable, this algorithm
      // is being done using positive 16-bit values.  To review:
      // one's complement addition is performed by adding the 16-bit 
      // numbers and then adding any carry over bit (bit 16), if any,
      // back into the  16-bit sum.
      //
        
      // Add 16-bit number into 16-bit sum:
      chksum += (256 * (oddChar & 127));
      if (oddChar < 0) 
        chksum += 32768;        // Add 16th bit.
      chksum += (inChar & 127); // Add 8 bit number.
      if (inChar < 0) 
        chksum += 128;          // Add 8th bit.
      // Each word is at most 0x7E7E, so one fold brings the sum back within 16 bits.
      if (chksum > 65535)       // Transfer carry bit.
        chksum = (chksum - 65536) + 1; 
    }
    odd = !odd;
  }
  if (!odd) 
  {
    chksum +=  (256 * (oddChar & 127));
    if (oddChar < 0) 
      chksum += 32768;  // Add 16th bit.
    // Subtracting 65535 is the same as dropping bit 16 and adding the carry back.
    if (chksum > 65535) // Transfer carry bit.
      chksum -= 65535;
  }
  // The result is lowercase hex, left-padded to 4 digits.
  String retval = Long.toHexString(chksum ^ 0xFFFF);
  while (retval.length() < 4)
    retval = "0" + retval; // Make sure short strings have leading zeros.
  return retval;
}

}
