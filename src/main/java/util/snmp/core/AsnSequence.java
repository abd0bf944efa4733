package util.snmp.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/** This class extends AsnObject, representing a Sequence of AsnObjects.
*
*/
public class AsnSequence extends AsnObject
{
  /** Create a AsnSequence, has no Children **/
	public AsnSequence()
	{
		setType(CONS_SEQ);
	}

  /** Create a AsnSequence, extracted from the given input stream
  *     Currently, the length parameter seems to be unused.
  **/
	public AsnSequence(InputStream is, int len) throws IOException
	{
		setType(CONS_SEQ);
		AsnObject obj = null;
		while ( (obj = AsnFactory.extractAsnObject(is)) != null )
			add(obj);
	}

  /** Add the given AsnObject to the list of children (elements) of this
  *     AsnSequence
  *     @param obj the object to add to the Sequence
  *     @return the added obj.
  **/
	public AsnObject add(AsnObject obj)
	{
		myChildren.addElement(obj);
		return obj;
	}

  /** Get an object described by the given OID, from this AsnSequence
  **/
	public String getOIDValue(String value) {
		// Searches depth-first; a match inside a nested sequence or PDU is returned first, and
		// null means no match.
		String retVal=null;
		Enumeration en = myChildren.elements();
		AsnObject val;
		while (en.hasMoreElements()) {
			val = (AsnObject)en.nextElement();
			if (val.getType() == CONS_SEQ ||
				val.getType() == GETNEXT_REQ_MSG ||
				val.getType() == TRP_REQ_MSG ||
				val.getType() == GET_REQ_MSG ||
				val.getType() == SET_REQ_MSG ||
				val.getType() == GET_RSP_MSG ||
				val.getType() == GET_BULK_MSG
				) {
				retVal=val.getOIDValue(value);
				if (null!=retVal) {
					return retVal;
				}
			}
			// The child right after an OID whose text equals value is taken as that binding's
			// value.
			if (val.getType() == OBJID &&
				value.equals(val.toString()))
			 {
				// next int in sequence has the variable bind value
				val=en.hasMoreElements() ? (AsnObject)en.nextElement() : null;
				if (null!=val) {
					retVal=val.toString();
				}
				break;
		    }
		}
		return retVal;
	}

  /** Get the nth AsnObject, or an AsnNull, if that n is beyond the number of
  *     elements in this AsnSequence.
  *     Remember, "0-based indexing."
  **/
	public AsnObject getObj(int n)
	{
		// An out-of-range n, negative included, returns a new AsnNull instead of throwing.
		try {
			return (AsnObject)myChildren.elementAt(n);
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			return new AsnNull();
		}
	}

	/**
	*
	* get the ASN PDU for the given ASNSequence
	* this only makes sense for ASN sequences whose type is GET_RSP_MSG
	*
	*/
	public AsnObject getSnmpPDU()
	{

		// The result is a new sequence holding the first PDU child and every child after it; the
		// children are shared, not copied. It is empty when no PDU child exists.
		AsnSequence retASN = new AsnSequence();

		Enumeration en = myChildren.elements();
		AsnObject val;
		while (en.hasMoreElements()) {
			val = (AsnObject)en.nextElement();
			if ( val.getType() == GETNEXT_REQ_MSG ||
				val.getType() == TRP_REQ_MSG ||
				val.getType() == GET_REQ_MSG ||
				val.getType() == SET_REQ_MSG ||
				val.getType() == GET_RSP_MSG ||
				val.getType() == GET_BULK_MSG)
			{

				retASN.add(val);

				/* add everything after the request if any */
				while(en.hasMoreElements()) {
					val = (AsnObject)en.nextElement();
					retASN.add(val);
				}

				break;
			}

		}
		return (AsnObject)retASN;
	}

  /** Get the size of this AsnSequence
  **/
	public int size()
	{
		// Each child counts as one type byte, its length field and its payload, matching
		// AsnHeaderSize: a 300-byte child adds 1 + 3 + 300 = 304.
		int retVal = 0;
    	  	int sz;
		Enumeration en = myChildren.elements();
		while (en.hasMoreElements()) {
      		AsnObject cur = (AsnObject)en.nextElement();
      		sz=cur.size();
	    	retVal+=1 + sz + getLengthFieldSize(sz);
		}
		return retVal;
	}

  /** Get a String value for this AsnSequence, given the String to prepend to this String**/
	public String toString(String prepend)
	{
		// Indentation grows by two spaces per nesting level through prepend.
		StringBuffer sb = new StringBuffer();
    		sb.append(AsnFactory.asnType2String(myType));
    		sb.append(" {\n");
		Enumeration en = myChildren.elements();
		while (en.hasMoreElements()) {
			AsnObject cur = (AsnObject)en.nextElement();
      		sb.append(prepend+"  ");
      			sb.append(cur.getClass().getName());
      			sb.append(" ");
			sb.append(AsnFactory.asnType2String(cur.getType()));
			sb.append(":");
			sb.append(cur.toString(prepend+"  "));
      			sb.append("\n");
		}
		sb.append(prepend);
		sb.append("}");
		return sb.toString();
	}

  /** write the BER encoded form of this object to the given OutputStream. **/
	public void write(OutputStream out) throws IOException
	{
		// The header length is computed from all children before any child is written.
		AsnObject.buildAsnHeader(out,getType(),size());
		Enumeration en = myChildren.elements();
		while (en.hasMoreElements()) {
			AsnObject cur = (AsnObject)en.nextElement();
			cur.write(out);
		}
	}

	/**
	 * Initial capacity 5, growing by 2.
	 */
	private Vector myChildren = new Vector(5, 2);
}
