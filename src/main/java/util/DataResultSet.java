package util;

import java.sql.ResultSet;
import java.util.Date;

/**
 * 	The DataResultSet class interface
 * <p>
 * Gives row by row access to named data values, either from a SQL
 * ResultSet or from another data source.
 * 
 */
public interface DataResultSet
{
	/** 
	* Query whether this wraps a SQL ResultSet object.  This allows
	* the consuming code to ask whether you find yourself with a SQL
	* ResultSet so that the correct functions can be used for
	* row selection and data access.
	* <p>
	*
	* @return - whether the derived object uses or contains a ResultSet at all or
	* not.
	*/
	public boolean isSQLResultSet();


	/**
	 * Fetch the underlying SQL ResultSet.
	 * 
	 * @return The SQL ResultSet.
	 */
	public ResultSet getSQLResultSet() ;

	/**
	 * Get the data  with the given name as an Integer.
	 *  
	 * 
	 * @param name The name of the variable to get.
	 * @return The data as an integer.
	 * @exception java.lang.Exception on a non-existing name.
	 * 
	 */
	public int    getInt    (String name) throws Exception;

	/**
	 * Get the data  with the given name as a long.
	 * 
	 * @param name The name of the variable to get.
	 * @return The data as a long.
	 * @exception java.lang.Exception on a non-existing name.
	 */
	public long   getLong   (String name) throws Exception;

	/**
	 * Get the data  with the given name as a String.
	 * 
	 * @param name The name of the variable to get.
	 * @return The data as a string.
	 * @exception java.lang.Exception on a non-existing name.
	 */
	public String getString (String name) throws Exception;
	
	/**
	 * Get the data  with the given name as a Date.
	 * 
	 * @param name The name of the variable to get.
	 * @return The data as a Date.
	 * @exception java.lang.Exception on a non-existing name.
	 */
	public Date   getDate   (String name) throws Exception;
	
	/**
	 * Get the data  with the given name as a String 
	 * representation of <i>Date</i> format.
	 * 
	 * @param name The name of the variable to get.
	 * @return The date as a string.
	 * @exception java.lang.Exception on a non-existing name.
	 */
	public String   getDateString   (String name) throws Exception;

	/**
	 * Get the data  with the given name as a byte array.
	 * 
	 * @param name The name of the variable to get.
	 * @return The data as an array of bytes.
	 * @exception java.lang.Exception on a non-existing name.
	 */
	public byte[] getBytes  (String name) throws Exception;
	
	/**
	 * Get the data  with the given name as a String in <i>ByteString</i> format.
	 * 
	 * @param name The name of the variable to get.
	 * @return The data as a string.
	 * @exception java.lang.Exception on a non-existing name.
	 */
	public String getByteString(String name) throws Exception;

	/**
	 * Was the last value fetched null?
	 * 
	 * @return True if was the last given value is null.
	 *         False otherwise.
	 */
	public boolean wasNull() throws Exception;

	/**
	 * Reset the pointer back to the beginning.
	 */
	public void beforeFirst() throws Exception ;
	
	/**
	 *  Step to the next data row.
	 *  
	 *  @return True on success, false on failure.
	 * @exception java.lang.Exception thrown on a non-existing name.
	 */
	public boolean next() throws Exception ;

	/**
	 * Closes the data.
	 */
	public void close() throws Exception;

	/**
	 * Get a list of all of the available strings in this result set.
	 * 
	 * @return A String[] of available entries
	 */
	public String[] Names();

	/**
	 *  A description of this data.
	 *  
	 *  @return A short description for this class.
	 */
	public String description();
}
