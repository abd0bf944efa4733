package util;

/*****
  * <p>This exception is raised when no value can be found to
  * match the key passed.</p>
  *****/
public class NoValueFoundException extends Exception
{
   /**
    * Constructs a NoValueFoundException with a default detail message.
    */
    public NoValueFoundException()
    {
        // This default message is used when no key detail is supplied.
        super("No value found to match key");
    }
   /**
    * Constructs a NoValueFoundException with the specified detail message.
    * @param      info the detail message.
    */
    public NoValueFoundException(String info)
    {
        super(info);
    }
}
