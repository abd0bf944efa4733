package util;

/** Exceptional condition that occurs when trying to read
* configuration information or initialize a class that requires
* configuration information.<br>
*<br>
* Related classes:<br>
*<ul>
* <li>ConfigFile - retrieves all necessary configuration information
* to initialize some classes.</li>
*</ul>
*
* @see ConfigFile
*/
public class ConfigurationException extends java.lang.Exception
{

/**
 * Constructs a ConfigurationException with no detail message.
 */
public ConfigurationException()
{
	// No detail message is set, so getMessage() returns null for an exception built this way.
	super();
}

/**
 * Constructs a ConfigurationException with the specified detail message. 
 * @param   str   the detail message.
 */
public ConfigurationException(String str)
{
    super(str);
}
}
