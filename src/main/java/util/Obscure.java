/*
 * Reversibly rewrites strings made only of printable non-space ASCII and marks the result with a
 * fixed prefix. Each letter or digit is shifted around a 62-slot ring of digits, upper case and
 * lower case, and punctuation is left as is. obscure shifts position i forward by cntlValue1 +
 * i*cntlValue2; unobscure strips the prefix and shifts back by the same amount, so both sides must
 * use the same two control values. Any character outside '!'..'~', spaces included, makes either
 * direction return null.
 */
package util;

/*
 * Static class performs obscuring and unobscuring of strings, salted with a few
 * control numbers passed in each time.
 */
public class Obscure
{

    private static final int		DEFAULT_CONTROL_VALUE1	= 5;
    private static final int		DEFAULT_CONTROL_VALUE2	= 17;
    private static final String		OBSCURED_STRING_PREFIX	= "e$$";
    /**
     * Bounds of the accepted range; a space or any non-ASCII character falls outside it.
     */
    private static final int		MIN_CHAR_VALUE			= '!';
    private static final int		MAX_CHAR_VALUE			= '~';
    
    protected Obscure()
    {
    }
    
    /*
     * Returns true if the string is obscured
     */
    public static boolean isObscured(String str)
    {
        return(str != null  &&  str.startsWith(OBSCURED_STRING_PREFIX));
    }
    
    /*
     * Obscures the String using the default numbers
     */
    public static String obscure(String str)
    {
        return(obscure(str, DEFAULT_CONTROL_VALUE1, DEFAULT_CONTROL_VALUE2));
    }
    
    /*
     * Obscures the String using the numbers provided (the same numbers and String must
     * be used for the unobscure operation).  Returns the String only if it can convert
     * the entire String.
     */
    public static String obscure(String str, int cntlValue1, int cntlValue2)
    {
        String              retVal = null;
        
        if(str != null)
        {
            char[]          chars = str.toCharArray();
            char[]          resultChars = new char[chars.length];
            // Shift for the current position, growing by cntlValue2 per character; with the
            // defaults 5 and 17 the first three characters move 5, 22 and 39 slots.
            int             charShiftPlaces = cntlValue1;
            
            for(int index=0; index<chars.length; index++)
            {
                if(chars[index] < MIN_CHAR_VALUE  ||
                        chars[index] > MAX_CHAR_VALUE)
                {
                    // The whole conversion fails rather than returning a partial result.
                    return(null);
                }
            
                resultChars[index] = convert(chars[index], charShiftPlaces);
                charShiftPlaces += cntlValue2;
            }
            
            // With the defaults, "ab" becomes the prefix followed by "fx": 'a' is slot 36, plus 5
            // gives 41, which maps to 'f'; 'b' is slot 37, plus 22 gives 59, which maps to 'x'.
            retVal =  OBSCURED_STRING_PREFIX + new String(resultChars);
        }
        
        return(retVal);
    }
    
    /*
     * Unobscures using the default String and numbers
     */
    public static String unobscure(String str)
    {
        return(unobscure(str, DEFAULT_CONTROL_VALUE1, DEFAULT_CONTROL_VALUE2));
    }
    
    /*
     * Unobscures using the exact String, and numbers in the exact order provided to obscure.
     */
    public static String unobscure(String str, int cntlValue1, int cntlValue2)
    {
        String              retVal = null;
        
        // Input without the prefix, including text that was never obscured, yields null.
        if(str != null  &&  isObscured(str))
        {
            str = str.substring(OBSCURED_STRING_PREFIX.length());
            char[]          chars = str.toCharArray();
            char[]          resultChars = new char[chars.length];
            // Starts at the negated shift and falls by cntlValue2 per character, so each position
            // undoes exactly the shift obscure applied there.
            int             charShiftPlaces = -cntlValue1;
            
            for(int index=0; index<chars.length; index++)
            {
                if(chars[index] < MIN_CHAR_VALUE  ||
                        chars[index] > MAX_CHAR_VALUE)
                {
                    return(null);
                }
            
                resultChars[index] = convert(chars[index], charShiftPlaces);
                charShiftPlaces -= cntlValue2;
            }
            
            retVal = new String(resultChars);
        }
        
        return(retVal);
    }
    
    /*
     * Shifts an alphanumeric character cntlNum places within the alphanumeric
     * range; other characters are returned unchanged.
     */
    private static char convert(char character, int cntlNum)
    {
        int         result = 0;
        
        // Punctuation inside the accepted range comes back unchanged, so obscure and unobscure
        // agree on it without any shifting.
        if((character >= '!'  &&  character <= '/')  ||
        		(character >= ':'  &&  character <= '@')  ||
        		(character >= '['  &&  character <= '`')  ||
        		(character >= '{'  &&  character <= '~'))
        {
            result = character;
        }
        else
        {
            int			origZeroedChar = 0;
	        int			numAlphabetChars = 'Z' - 'A' + 1;	// assumes contiguous alphabet chars
	        int			numNumberChars = '9' - '0' + 1;		// assumes contiguous numbers chars
	        // 10 digits plus 26 upper-case plus 26 lower-case letters give 62 slots: digits take
	        // 0..9, 'A'..'Z' take 10..35 and 'a'..'z' take 36..61.
	        int         totalAlphaNumericChars = numNumberChars + numAlphabetChars +
	                        numAlphabetChars;
	        
	        if(character >= '0'  &&  character <= '9')
	        {
	            origZeroedChar =  character - '0';
	        }
	        else if(character >= 'A'  &&  character <= 'Z')
	        {
	            origZeroedChar =  character - 'A';
	            origZeroedChar += numNumberChars;
	        }
	        else if(character >= 'a'  &&  character <= 'z')
	        {
	            origZeroedChar = character - 'a';
	            origZeroedChar += numNumberChars;
	            origZeroedChar += numAlphabetChars;
	        }
	        
	        result = origZeroedChar + cntlNum;
	        
	        // Unobscure's negative shifts can go below zero, and Java's % keeps the sign, so 62 is
	        // added until the slot is in 0..61. For example, 'f' (slot 41) shifted by -45 gives
	        // -4, which becomes 58, 'w'.
	        if(result < 0)
	        {
	            for(; result<0; result+=totalAlphaNumericChars)
	            {
	                // just increment
	            }
	        }
	        else
	        {
	            result = result % totalAlphaNumericChars;
	        }
	        
	        // Maps the slot back to a character: 0..9 to digits, 10..35 to upper case, 36..61 to
	        // lower case.
	        if(result < numNumberChars)
	        {
	            result += '0';
	        }
	        else if(result < numNumberChars + numAlphabetChars)
	        {
	            result -= numNumberChars;
	            result += 'A';
	        }
	        else
	        {
	            result -= (numNumberChars + numAlphabetChars);
	            result += 'a';
	        }
        }
        
        return((char)result);
    }
    
    /*
     * Simple testing harness
     */
    public static void main(String[] args)
    {
        // Round-trips the first argument with the default control values and reports whether the
        // result matches it.
        if(args.length > 0  &&  args[0] != null)
        {
            System.out.println("\n\nInput string = " + args[0]);
            String              obsStr = obscure(args[0]);
            System.out.println("\nObscured string = " + obsStr);
            String              unobsStr = unobscure(obsStr);
            System.out.print("\nUnobscured, back = " + unobsStr + " which ");
            
            if(unobsStr != null  &&  unobsStr.equals(args[0]))
            {
                System.out.print("EQUALS the initial String.  Success!");
            }
            else
            {
                System.out.print("DOES NOT EQUAL the initial String.  FAILURE!");
            }
        }
    }
}
