package util;

/*
 * 	Command line interface to Obscure.
 */
public class ObscureTool
{
    /*
     *  arg 0:      should be the string obscured
     *  arg 1 & 2:  can be specified only if both specified.  Control
     *              values.
     *  
     *  displays the obscured value (if succeeded)
     */
    public static String obscure(String[] args)
    {
        String      retVal = null;
        String      usageStr = "\nUsage: java ObscureTool <string> [<control1> " +
        						"<control2>]\n";
        String      successStr = "\nObscured string is:  ";
        
        // Accepts one argument, or three when both control values are given. Two are refused.
        if(args.length < 1  ||  args.length > 3  ||  args.length == 2)
        {
            retVal = usageStr;
        }
        else if(args[0] == null)
        {
            retVal = usageStr;
        }
        else
        {
            String      inStr = args[0];
            Integer     cntl1 = null;
            Integer     cntl2 = null;
            
            if(args.length > 1)
            {
                cntl1 = convertControlValue(args[1]);
                cntl2 = convertControlValue(args[2]);
            }
            
            // Reached with one argument, or with three when neither control converts. Either way
            // the defaults are used.
            if(cntl1 == null  &&  cntl2 == null)
            {
                retVal = successStr + Obscure.obscure(inStr);
            }
            else if(cntl1 == null  ||  cntl2 == null)
            {
                retVal = usageStr;
            }
            else
            {
                retVal = successStr + Obscure.obscure(inStr, cntl1.intValue(),
                        cntl2.intValue());
            }
        }
        
        return(retVal);
    }
    
    /*
     * Converts the string into a character (if only one character) or an
     * integer (if can convert).  If it fails to convert, returns null.
     */
    private static Integer convertControlValue(String input)
    {
        // A numeric string is taken as a number first, so "5" gives 5. Only a single non-numeric
        // character gives its char code, for example "A" gives 65. Leading and trailing blanks are
        // ignored.
        input = input.trim();
        Integer		retVal = null;
        
        try
		{
        	retVal = new Integer(input);
		}
		catch(NumberFormatException e)
		{
			retVal = null;
		}
        
        if(retVal == null  &&  input.length() == 1)
        {
            int     	val = input.charAt(0);
            retVal = new Integer(val);
        }
        
        return(retVal);
    }
    
    public static void main(String[] args)
    {
        System.out.println(obscure(args));
    }
}
