package util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
* Identifier is a generic interface for unique identifiers.
*/
public interface Identifier
{
/**
* equals() checks equivalence.
* @param obj is the other object to be checked.
* @return true if the two Identifier objects represent the same identifier.
*/
public boolean equals(Object obj);

/**
* hashCode() get a (more or less) unique hash code for storage in Java
* collection libraries.
*/
public int hashCode();

/**
* Writes the specified Identifier object to the specified DataOutput stream.
* @param out is the DataOutput stream to write to.
* @exception IOException is thrown if an I/O exception occurs.
*/
public void write(DataOutput out) throws IOException;

/**
* Reads an Identifier object from the DataInput stream.
* @param in is the DataInput stream to read from.
* @exception IOException is thrown if an I/O exception occurs.
*/
public void read(DataInput in) throws IOException;

/**
* Return a printable representation of the identifier. The
* form of this string must match what the fromString() function expects.
**/
public String toString();

/**
* Set the identifier from a printable representation (see toString()).
* @exception IOException is thrown if an I/O exception occurs.
**/
void fromString(String idString) throws IOException;

}
