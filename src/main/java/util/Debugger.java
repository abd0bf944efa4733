package util;

/**
 * Categories are plain int codes; debug() logs only when debugging() holds for that category.
 */
public interface Debugger
{
	/**
	 * Check to see if debugging for the category is set.
	 * 
	 * @return boolean value
	 */
	boolean debugging(int theCategory);

	/**
	 * Log the debug message (if the category is turned on).
	 * 
	 * @args Message string
	 */
	void debug(int theCategory, String message);

	/**
	 * Log the debug message (if the category is turned on).
	 * 
	 * @args Message string
	 */
	void debug(int theCategory, Class theClass, String thMethod, String message);
}
