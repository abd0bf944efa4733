package util;

import java.util.Date;

/** The DataItem class holds a single named data value of one
 * of the supported types and converts it to the other types
 * on request.  (Package protected)
 */
final class DataItem
{

	/** Integer type code */
	public final static int INT_TYPE = 0;

	/** Long type code */
	public final static int LONG_TYPE = 1;

	/** Date type code */
	public final static int DATE_TYPE = 2;

	/** Bytes type code */
	public final static int BYTES_TYPE = 3;
	
	/** String type code */
	public final static int STRING_TYPE = 4;

	/**
	 * DataItem constructor for an integer item.
	 * 
	 * @param name The name of the item being created.
	 * @param data The actual data being stored.
	 */
	public DataItem(String name, int data)
	{
		myName      = name;
		// Every constructor sets myType, so the -1 field default is never seen after construction.
		myType      = INT_TYPE;
		myIntValue  = data;
	}

	/**
	 * DataItem constructor for an long item.
	 * 
	 * @param name The name of the item being created.
	 * @param data The actual data being stored.
	 */
	public DataItem(String name, long data)
	{
		myName      = name;
		myType      = LONG_TYPE;
		myLongValue = data;
	}

	/**
	 * DataItem constructor for an Date item.
	 * 
	 * @param name The name of the item being created.
	 * @param data The actual data being stored.
	 */
	public DataItem(String name, Date data)
	{
		myName      = name;
		myType      = DATE_TYPE;
		myDateValue = data;
	}

	/**
	 * DataItem constructor for an Bytes item.
	 * 
	 * @param name The name of the item being created.
	 * @param data The actual data being stored.
	 */
	public DataItem(String name, byte[] data)
	{
		myName       = name;
		myType       = BYTES_TYPE;
		myBytesValue = data;
	}

	/**
	 * DataItem constructor for a String item.
	 * 
	 * @param name The name of the item being created.
	 * @param data The actual data being stored.
	 */
	public DataItem(String name, String data)
	{
		myName        = name;
		myType        = STRING_TYPE;
		myStringValue = data;
	}


	/** Gets the name of the data
	 *  @return The data name.
	 */
	public String getName() { return myName; }

	/** Gets the type of the data
	 *  @return The data type
	 */
	public int    getType() { return myType; }

	/** Is the data null?
	 *  @return True if the data is null, false if it is not
	 */
	public boolean isNull()
	{
		// INT and LONG items hold primitives and are never null.
		switch(myType)
		{
		case DATE_TYPE:
			if( null == myDateValue )
				return true;

			break;

		case BYTES_TYPE:
			if( null == myBytesValue )
				return true;

			break;

		case STRING_TYPE:
			if( null == myStringValue )
				return true;

			break;
		}

		return false;
	}

	/** Gets the data value.  You must cast this based on the type.
	 *  @return The data value
	 */
	public Object getValue() 
	{
		switch(myType)
		{
		case INT_TYPE:
			// A new wrapper object is created on each call.
			return new Integer(myIntValue);
		case LONG_TYPE:
			return new Long(myLongValue);
		case DATE_TYPE:
			return myDateValue;
		case BYTES_TYPE:
			return myBytesValue;
		case STRING_TYPE:
			return myStringValue;
		default:
			return null;
		}
	}

	/** Gets the data as a int.
	 *  Throw an exception if it can't be done.
	 * @exception java.lang.Exception thrown if the getInt cannot be 
	 * done (the data type cannot be parsed to a int).
	 *  @return The data value
	 *  
	 */
	public int getInt() throws Exception
	{
		switch(myType)
		{
		case INT_TYPE:
			return myIntValue;
		case LONG_TYPE:
			// The cast keeps only the low 32 bits, so 4294967297L gives 1.
			return (int)myLongValue;
		case DATE_TYPE:
			if( null == myDateValue )
				return 0;
			// Milliseconds since the epoch are cut to their low 32 bits, the same way as for LONG.
			return (int)myDateValue.getTime();
		case BYTES_TYPE:
			throw new NumberFormatException(myName + " is an Array of Bytes");
		case STRING_TYPE:
			// A null string gives 0 here rather than an exception.
			if( null == myStringValue )
				return 0;
			return Integer.parseInt(myStringValue);
		default:
			throw new NumberFormatException(myName + " is an unsupported type.");
		}
	}

	/** Gets the data as a long.
	 *  Throw an exception if it can't be done.
	 * @exception java.lang.Exception thrown if the getLong cannot be 
	 * done (the data type cannot be parsed to a long).
	 *  @return The data value
	 *  
	 */
	public long getLong() throws Exception
	{
		switch(myType)
		{
		case INT_TYPE:
			return myIntValue;
		case LONG_TYPE:
			return myLongValue;
		case DATE_TYPE:
			if( null == myDateValue )
				return 0;
			return myDateValue.getTime();
		case BYTES_TYPE:
			throw new NumberFormatException(myName + " is an Array of Bytes");
		case STRING_TYPE:
			if( null == myStringValue )
				return 0;
			return Long.parseLong(myStringValue);
		default:
			throw new NumberFormatException(myName + " is an unsupported type.");
		}
	}

	/** Gets the data as a Date.
	 *  Throw an exception if it can't be done.
	 * @exception java.lang.Exception thrown if the getDate cannot be 
	 * done (the data type cannot be parsed to a date).
	 * @return - The data value 
	 *  
	 */
	public Date getDate() throws Exception
	{
		switch(myType)
		{
		case INT_TYPE:
			// The number is taken as milliseconds since the epoch.
			return new Date(myIntValue);
		case LONG_TYPE:
			return new Date(myLongValue);
		case DATE_TYPE:
			return myDateValue;
		case BYTES_TYPE:
			throw new Exception(myName + " is an Array of Bytes, not a Date");
		case STRING_TYPE:
			{
				if( null == myStringValue )
					return null; // a null value gives a null Date, no exception

				return TimeUtilStringHelper.extractTime(myStringValue);
			}
		default:
			throw new Exception(myName + " is an unsupported type.");
		}
	}

	/** Gets the data as a bytes.
	 *  Throw an exception if it can't be done.
	 * @exception java.lang.Exception thrown if the getBytes cannot be 
	 * done (the data type cannot be parsed to a bytes).
	 *  @return The data value
	 *  
	 */
	public byte[] getBytes() throws Exception
	{
		switch(myType)
		{
		case INT_TYPE:
			{
				byte[] result  = new byte[4];
				for(int i = 0; i < result.length; i++)
				{
					// Bytes are written lowest first, so 0x01020304 gives {0x04, 0x03, 0x02,
					// 0x01}.
					result[i] = (byte)(myIntValue >> (i*8));
				}
				return result;
			}
		case LONG_TYPE:
			{
				byte[] result  = new byte[8];
				for(int i = 0; i < result.length; i++)
				{
					result[i] = (byte)(myLongValue >> (i*8));
				}
				return result;
			}
		case DATE_TYPE:
			{
				if( null == myDateValue )
					return null;

				// The date's millisecond value is written in the same lowest-first order as LONG.
				byte[] result  = new byte[8];
				long value = myDateValue.getTime();
				for(int i = 0; i < result.length; i++)
				{
					result[i] = (byte)(value >> (i*8));
				}
				return result;
			}
		case BYTES_TYPE:
			return myBytesValue;
		case STRING_TYPE:
			{
				if( null == myStringValue )
					return null;

				// This uses the platform's default charset.
				return myStringValue.getBytes();
			}
		default:
			throw new Exception(myName + " is an unsupported type.");
		}
	}

	/** Gets the data as a String.
	 *  Throw an exception if it can't be done.
	 * @exception java.lang.Exception thrown if the getString cannot be 
	 * done (the data type cannot be parsed to a String).
	 *  @return The data value
	 *  
	 */
	public String getString() throws Exception
	{
		switch(myType)
		{
		case INT_TYPE:
			return ""+myIntValue;
		case LONG_TYPE:
			return ""+myLongValue;
		case DATE_TYPE:
			{
				if( null == myDateValue )
					return null;

				return TimeUtilStringHelper.getTime(myDateValue);
			}
		case BYTES_TYPE:
			{
				if( null == myBytesValue )
					return null;

				// Byte data is turned into text by XMLDataResultSet.encodeHexString.
				return util.XMLDataResultSet.encodeHexString(myBytesValue);
			}
		case STRING_TYPE:
			return myStringValue;
		default:
			throw new Exception(myName + " is an unsupported type.");
		}
	}

	//////////////////////////////////////////////////////////////////
	// FIELDS
	//////////////////////////////////////////////////////////////////
	private String        myName        = null;
	private int           myType        = -1;

	private String        myStringValue  = null;
	private byte[]        myBytesValue   = null;
	private Date          myDateValue    = null;
	private long          myLongValue    = -1;
	private int           myIntValue     = -1;

}
