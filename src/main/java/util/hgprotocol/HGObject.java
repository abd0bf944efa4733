package util.hgprotocol;

import java.nio.ByteBuffer;

//this is the superset for all NBS objects that are HGObjects.
public interface HGObject extends IID
{
	//POSTCONDITION: position advanced past the written data
	public void serialize( ByteBuffer toArray );
	//PRECONDITION:
	//			non-null
	//COMMENTS: same as pattern of serialize() above but with size added first
	public void serialize_ex( ByteBuffer toArray ) throws HGBadFormatException;
	//PRECONDITION: non-null buffer
	public void deserialize( ByteBuffer obtainFrom ) throws HGBadFormatException;
	//PRECONDITION:  non-null buffer
	//POSTCONDITION: non-negative size
	public int serializeGetSize( ByteBuffer obtainFrom );
	//PRECONDITION: non-null buffer
	// 	caller must wind to the point where size / byte are valid
	//POSTCONDITION:  non-negative size.  throws on error
	public int deserializeGetSize( ByteBuffer obtainFrom ) throws HGBadFormatException;


	//PRECONDITION :  non-null in each case
	public byte[] serializeToArray( byte[] b, int offset );
	//POSTCONDITION: always  non-null

	//PRECONDITION :  inputOutputLogicalBuffer non-null
	//POSTCONDITION: inputOutputLogicalBuffer non-null
	public byte[] serializeToArray( byte[] inputOutputLogicalBuffer );
	//PRECONDITION :  n/a
	//POSTCONDITION: always  non-null
	public byte[] serializeToArray( int desiredOffsetInBuffer);
	//PRECONDITION :  n/a
	//POSTCONDITION: always  non-null
	public byte[] serializeToArray();

	//side effect -  data from array goes back to object it was called on
	//PRECONDITION : non-null
	//POSTCONDITION: >= 0. always
	public int deserializeFromArray( byte[] b, int offset ) throws HGBadFormatException;
	//PRECONDITION : non-null
	//POSTCONDITION: >= 0. always
	public int deserializeFromArray( byte[] b ) throws HGBadFormatException;

	//PRECONDITION : n/a
	//POSTCONDITION: always non-null
	public String dumpString();

	/**
	 * Like serialize(), this declares no checked exception, so a failure can only surface as an
	 * unchecked one. It returns nothing; dumpString() is the form that hands the text back to the
	 * caller.
	 */
	public void dump();

	//PRECONDITION : n/a
	//POSTCONDITION: always non-null
	public String GetHGObjectName();
}
