package util;

/**  Class used to set a statement parameter value prior to other staged DB insert/update/delete/etc...
*    Each param. should have a 1 to 1 mapping with a '?' in it's associated prepared statement.
*/
public class CStatementParam
{

   /**
   *  Default Constructor
   */
   public CStatementParam()
   {
      // An empty VARCHAR value, so a default-constructed param counts as null in isNull().
      myValue = "";
      myDataType = java.sql.Types.VARCHAR ;
   }

   /**
   *  Constructor
   *  @param value Parameter value.
   *  @param type SQL Param Type (ie. java.sql.Types.VARCHAR)
   */
   public CStatementParam( java.lang.Object value, int type )
   {
      myValue = value;
      myDataType = type;
   }

   /**
   *  Get the Param value.
   *  @return Object value.
   */
   public java.lang.Object value()
   {
      return myValue ;
   }

   /**
   *  Get the Param data type id.
   *  @return int Param data type
   */
   public int dataType()
   {
      return myDataType;
   }

   /**
   *  Returns true if the Object value is null, or if the param is not an array and its value
   *  is an empty string.
   *  ie. Assumes string param unless the data type is an array.
   *  @return boolean: Returns true if the value counts as null.
   */
   public boolean isNull()
   {
     // Only a String value whose type is not ARRAY is checked for emptiness.
     // An empty string counts as null.
     return ( value() == null || ( dataType() != java.sql.Types.ARRAY && value() instanceof String && ((String)value()).length() == 0 ) );
   }

   /**  Return string output of parameter's value.
   *    @return String - ie. <<java.lang.String.toString()>>
   */
   public java.lang.String toString()
   {
      // A null value prints as the text "null".
      if( myValue == null )
        return "null";

      return myValue.toString();
   }

   /**  Parameter's value. */
   protected Object myValue = null;
   /**  Parameter's data type. */
   protected int myDataType = -1;
};
