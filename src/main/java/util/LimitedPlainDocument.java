package util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The <code>LimitedPlainDocument</code> class is an extension of the
 * Swing <code>PlainDocument</code> class.  This implementation of the
 * <code>Document</code> interface simply vetoes changes that make the
 * <code>Document</code> contents longer than the length supplied in the
 * <code>LimitedPlainDocument</code> constructor.
 */
public class LimitedPlainDocument extends PlainDocument
{
    /**
     * Creates a new <code>LimitedPlainDocument</code>
     * 
     * @param	maxLength	The largest length that this <code>Document</code> will allow as its contents.  Compared for <code>insertString</code> calls.
     */
    public LimitedPlainDocument(int maxLength)
    {
	// If the argument was not valid, use 0
	if (maxLength >= 0) myMaxLength = maxLength;
	else myMaxLength = 0;
    }

    /**
     * Inserts the given string at the given offset if the resulting contents
     * would not exceed the maximum length; otherwise nothing is inserted and
     * a beep is sounded.
     *
     * @param		offs	the starting offset >= 0
     * @param		str	the string to insert
     * @param		attribs the attributes for the inserted content
     * @exception	BadLocationException  the given insert position is not a valid position within the document
     * @see	javax.swing.text.Document#insertString
     */
    @Override
    public void insertString(int offs, String str, AttributeSet attribs) throws BadLocationException
    {
	// Length is counted in chars and the whole string is rejected, never truncated. With a limit
	// of 5 and 3 chars present, inserting "abc" gives 6 > 5, so nothing is inserted.
	if ((getLength() + str.length()) <= myMaxLength) {
	    // Offset validation is left to PlainDocument, which throws BadLocationException.
	    super.insertString(offs, str, attribs);
	} else {
	    // Nothing was added... the requestor doesn't get an exception, just a beep.
	    Toolkit.getDefaultToolkit().beep();
	}
    }
  
    /**
     * The most number of characters allowed in this <code>Document</code>.
     */
    private int myMaxLength = 0;  // Greater than or equal to zero
}
