/*
 * Reads and writes a list box record of a binary protocol: a 4-byte IID, a fixed header of 16- and
 * 8-bit display fields, and an array of rows, each with a text and a byte array, followed by the
 * HGObjectBase superclass data. The box and each ListBoxRow_Record store their array as an
 * offset/length pair in their header. The offset is measured from the start of the enclosing
 * record and is patched in only after the header has been written. serialize and deserialize wrap
 * the _ex variants, which log a warning and rethrow any failure tagged with the member being
 * processed.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ListBox_1_0 extends HGObjectBase {
		
	/**
	 * Byte offsets within the serialized header, counted from the start of the IID. The gaps
	 * between them match the 4-, 2- and 1-byte writes in serialize_ex, so the fixed header ends at
	 * byte 38, just after ListBoxRowLength.
	 */
	public static final int		BUFFER_POS_IID							= 0;
	public static final int		BUFFER_POS_XPosition					= 4;
	public static final int		BUFFER_POS_YPosition					= 6;
	public static final int		BUFFER_POS_Width						= 8;
	public static final int		BUFFER_POS_Height						= 10;
	public static final int		BUFFER_POS_RowHeight					= 12;
	public static final int		BUFFER_POS_XOffset						= 14;
	public static final int		BUFFER_POS_YOffset						= 16;
	public static final int		BUFFER_POS_FontType						= 18;
	public static final int		BUFFER_POS_VerticalAlignment			= 19;
	public static final int		BUFFER_POS_HorizontalAlignment			= 20;
	public static final int		BUFFER_POS_Reserved						= 21;
	public static final int		BUFFER_POS_BGColor						= 22;
	public static final int		BUFFER_POS_RowBGColor					= 24;
	public static final int		BUFFER_POS_SelectedRowBGColor			= 26;
	public static final int		BUFFER_POS_TextColor					= 28;
	public static final int		BUFFER_POS_SelectedTextColor			= 30;
	public static final int		BUFFER_POS_InitialFocus					= 32;
	public static final int		BUFFER_POS_Reserved2					= 33;
	public static final int		BUFFER_POS_ListBoxRowOffset				= 34;
	public static final int		BUFFER_POS_ListBoxRowLength				= 36;
	
	public HG_ListBox_1_0() {
		super(196837L);
	}
	
	
	
	
	/**
	 * Passes any failure, which serialize_ex has already logged, on to the caller as an unchecked
	 * exception.
	 */
	public void serialize( java.nio.ByteBuffer stream ) {
		
		try {
			this.serialize_ex(stream);
		} catch ( Exception x ) {
			throw new IllegalArgumentException( x.toString(), x );
		}
	}
	
	public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException {
		
		int i =0;
		// Start of the IID. The backpatched row offset is measured from here, so a record written
		// in the middle of a buffer still gets offsets local to itself.
		int baseposition = stream.position();
		// Updated before each write so that the failure message in the catch block names the field
		// being handled.
		String s_member = "IID";
		
		try {
			HGUtil.writeU32(stream, getIID());
			s_member = "XPosition"; HGUtil.writeU16(stream, getXPosition() );
			s_member = "YPosition"; HGUtil.writeU16(stream, getYPosition() );
			s_member = "Width"; HGUtil.writeU16(stream, getWidth() );
			s_member = "Height"; HGUtil.writeU16(stream, getHeight() );
			s_member = "RowHeight"; HGUtil.writeU16(stream, getRowHeight() );
			s_member = "XOffset"; HGUtil.writeU16(stream, getXOffset() );
			s_member = "YOffset"; HGUtil.writeU16(stream, getYOffset() );
			s_member = "FontType"; HGUtil.writeU8(stream, getFontType() );
			s_member = "VerticalAlignment"; HGUtil.writeU8(stream, getVerticalAlignment() );
			s_member = "HorizontalAlignment"; HGUtil.writeU8(stream, getHorizontalAlignment() );
			s_member = "Reserved"; HGUtil.writeU8(stream, getReserved() );
			s_member = "BGColor"; HGUtil.writeU16(stream, getBGColor() );
			s_member = "RowBGColor"; HGUtil.writeU16(stream, getRowBGColor() );
			s_member = "SelectedRowBGColor"; HGUtil.writeU16(stream, getSelectedRowBGColor() );
			s_member = "TextColor"; HGUtil.writeU16(stream, getTextColor() );
			s_member = "SelectedTextColor"; HGUtil.writeU16(stream, getSelectedTextColor() );
			s_member = "InitialFocus"; HGUtil.writeU8(stream, getInitialFocus() );
			s_member = "Reserved2"; HGUtil.writeU8(stream, getReserved2() );
			s_member = "ListBoxRow";
			// Remembers where the offset slot is and writes 0 for now. The real offset is only
			// known after the length is written and alignTo4 has run, so it is patched in below.
			int ListBoxRowOffsetPos = stream.position();
			HGUtil.writeU16(stream, 0);
			// A null m_ListBoxRow, which setListBoxRow accepts, fails here and is reported under
			// the member "ListBoxRow".
			int ListBoxRowLength = m_ListBoxRow.length;
			HGUtil.writeU16(stream, ListBoxRowLength);
			HGUtil.alignTo4(stream);
			
			s_member = "serializing array ListBoxRow";
			// With no rows the offset slot keeps its 0 and the superclass data follows the header
			// directly.
			if ( 0 < ListBoxRowLength ) {
				// Backpatch: jump to the slot, write the distance from the IID to the first row,
				// then restore the position so the rows follow the padding. Example: the header
				// ends at byte 38, so the stored offset is 38 plus whatever alignTo4 added.
				int oldPosition = stream.position();
				stream.position(ListBoxRowOffsetPos);
				HGUtil.writeU16(stream, oldPosition - baseposition);
				stream.position(oldPosition);

				for ( i = 0; i < ListBoxRowLength; ++i ) {
					// Each row writes its own text and action bytes. A null element fails here
					// under the member "serializing array ListBoxRow".
					m_ListBoxRow[i].serialize_ex(stream);
					
				}
			
				HGUtil.alignTo4(stream);
			}
	
			s_member = "super.serialize_ex";
			// Superclass data comes after the rows, which is the order deserialize_ex reads them
			// in.
			super.serialize_ex(stream);
			
		} catch (Exception x) {
			
			// The message carries the class name, the member in s_member and the full stack trace.
			// It is logged as a warning before being thrown as HGBadFormatException, so a failure
			// produces both a log entry and the exception.
			String msg = new String("HG_ListBox_1_0." + s_member + ": " + x.toString());
			StringWriter stackTrace = new StringWriter();
			x.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg(null, HG_ListBox_1_0.class, "serialize_ex", msg);
			//throw an exception
			throw new HGBadFormatException(stream, msg);
		}
		
	}
	
	/**
	 * Passes format errors on to the caller as an unchecked exception.
	 */
	public void deserialize( java.nio.ByteBuffer stream ) {
		
		try {
			deserialize_ex(stream);
		} catch (HGBadFormatException e) {
			throw new IllegalArgumentException( e.toString(), e );
		}
		
	}
	
	public void deserialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException {
		
		int i =0;
		// Stepping back 4 puts baseposition where serialize_ex's baseposition was, so the stored
		// row offset resolves to the same place.
		int baseposition = stream.position()-4;	//Ignore IID because already read in
		
		String s_member = "";
		
		try {
			// Fields are read in exactly the order serialize_ex writes them. The header carries no
			// tags, so any reordering on one side must also be made on the other.
			s_member = "XPosition"; setXPosition(HGUtil.readU16(stream));
			s_member = "YPosition"; setYPosition(HGUtil.readU16(stream));
			s_member = "Width"; setWidth(HGUtil.readU16(stream));
			s_member = "Height"; setHeight(HGUtil.readU16(stream));
			s_member = "RowHeight"; setRowHeight(HGUtil.readU16(stream));
			s_member = "XOffset"; setXOffset(HGUtil.readU16(stream));
			s_member = "YOffset"; setYOffset(HGUtil.readU16(stream));
			s_member = "FontType"; setFontType(HGUtil.readU8(stream));
			s_member = "VerticalAlignment"; setVerticalAlignment(HGUtil.readU8(stream));
			s_member = "HorizontalAlignment"; setHorizontalAlignment(HGUtil.readU8(stream));
			s_member = "Reserved"; setReserved(HGUtil.readU8(stream));
			s_member = "BGColor"; setBGColor(HGUtil.readU16(stream));
			s_member = "RowBGColor"; setRowBGColor(HGUtil.readU16(stream));
			s_member = "SelectedRowBGColor"; setSelectedRowBGColor(HGUtil.readU16(stream));
			s_member = "TextColor"; setTextColor(HGUtil.readU16(stream));
			s_member = "SelectedTextColor"; setSelectedTextColor(HGUtil.readU16(stream));
			s_member = "InitialFocus"; setInitialFocus(HGUtil.readU8(stream));
			s_member = "Reserved2"; setReserved2(HGUtil.readU8(stream));
			s_member = "ListBoxRow";
			// The offset is relative to baseposition and is used only when the length is non-zero.
			int ListBoxRowOffset = HGUtil.readU16(stream);
			int ListBoxRowLength = HGUtil.readU16(stream);
			HGUtil.alignTo4(stream);
			// Replaces any existing rows. A length of 0 leaves an empty array rather than null,
			// which serialize_ex needs.
			m_ListBoxRow = new ListBoxRow_Record[ListBoxRowLength];

			s_member = "deserializing array ListBoxRow";
			if ( 0 < ListBoxRowLength ) {
				// Seeks to the first row instead of relying on the current position, so any bytes
				// between the header padding and the offset are skipped. Example: offset 40 in a
				// record whose IID began at buffer position 100 seeks to 140.
				stream.position(baseposition + ListBoxRowOffset);

				for ( i = 0; i < ListBoxRowLength; ++i ) {
					// Rows are created through this instance because ListBoxRow_Record is a
					// non-static inner class.
					this.m_ListBoxRow[i] = new ListBoxRow_Record();
					m_ListBoxRow[i].deserialize_ex(stream);
					HGUtil.alignTo4(stream);
				}
			
			}
	
			s_member = "super.deserialize(stream)";
			// Runs after the rows, so it reads from the position following the last row's padding, or
			// the header's padding when there are no rows.
			super.deserialize(stream);
			
		} catch (Exception x) {
			
			// Same log-then-throw pattern as serialize_ex. The public deserialize turns the
			// HGBadFormatException into an IllegalArgumentException.
			String msg = new String("HG_ListBox_1_0." + s_member + ": " + x.toString());
			StringWriter stackTrace = new StringWriter();
			x.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg(null, HG_ListBox_1_0.class, "deserialize_ex", msg);
			//throw an exception
			throw new HGBadFormatException(stream, msg);
		}
		
	}
	
	
	
	
	/**
	 * Returns the dump text without logging, since a null sender class switches off logging in
	 * dump_ex.
	 */
	public String dump( String prefix ) {
		
		return dump_ex(prefix, null);
		
	}
	
	/**
	 * Logs only: the built string is discarded, and nothing is logged at all if sendersClass is
	 * null.
	 */
	public void dump( String prefix, Class<?> sendersClass) {
		
		dump_ex(prefix, sendersClass);
		
	}
	
	/**
	 * Builds "prefix=( Field=value ...)" from the header fields, then appends a row count and each
	 * row's dump. Only the header part goes to the debug log; the row part is appended after
	 * logging and appears only in the returned string. Example: prefix "lb" with one row yields a
	 * line starting "lb.ListBoxRow[0]=(     lb.ListBoxRow[0]=( Text=".
	 */
	public String dump_ex( String prefix, Class<?> sendersClass ) {
		
		int i = 0;
		int arraylen = 0;
			
		String retval = prefix + "=(";
		String recorddump = "";
		
		retval += " XPosition=" + getXPosition();
		retval += " YPosition=" + getYPosition();
		retval += " Width=" + getWidth();
		retval += " Height=" + getHeight();
		retval += " RowHeight=" + getRowHeight();
		retval += " XOffset=" + getXOffset();
		retval += " YOffset=" + getYOffset();
		retval += " FontType=" + getFontType();
		retval += " VerticalAlignment=" + getVerticalAlignment();
		retval += " HorizontalAlignment=" + getHorizontalAlignment();
		retval += " Reserved=" + getReserved();
		retval += " BGColor=" + getBGColor();
		retval += " RowBGColor=" + getRowBGColor();
		retval += " SelectedRowBGColor=" + getSelectedRowBGColor();
		retval += " TextColor=" + getTextColor();
		retval += " SelectedTextColor=" + getSelectedTextColor();
		retval += " InitialFocus=" + getInitialFocus();
		retval += " Reserved2=" + getReserved2();
		
		// A null array is dumped as length 0 instead of failing.
		arraylen = (null == m_ListBoxRow) ? 0 : m_ListBoxRow.length;
		recorddump += "ListBoxRowArray," + arraylen;
		recorddump += " ListBoxRow_Record Elements:";
		for ( i=0; i < arraylen; ++i ) {
    		// Each row gets the parent prefix indented by five spaces. It is passed the same
    		// sendersClass, so its own header part is logged as well.
    		String newprefix = "     " + prefix + ".ListBoxRow[" + i + "]";
    		recorddump += "\n" + prefix + ".ListBoxRow[" + i + "]=(" + m_ListBoxRow[i].dump_ex(newprefix, sendersClass) + ")";
			}
		
		retval += ")";
		
		if (null != sendersClass) {
			AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
		}
		
		retval += recorddump;
		
		return retval;
		
	}
	
	
	
	
	
	/**
	 * One row of the list: a text and a byte array, stored with the same offset/length pattern as
	 * the outer record but with offsets relative to the row's own start. As a non-static inner
	 * class, each instance needs an enclosing HG_ListBox_1_0.
	 */
	public final class ListBoxRow_Record {
		
		public static final int		BUFFER_POS_Text						= 0;
		public static final int		BUFFER_POS_ActionListObjectOffset	= 4;
		public static final int		BUFFER_POS_ActionListObjectLength	= 6;
		
		public void serialize( java.nio.ByteBuffer stream ) {
			
			try {
				this.serialize_ex(stream);
			} catch ( Exception x ) {
				throw new IllegalArgumentException( x.toString(), x );
			}
		}
		
		public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException {
			
			int i =0;
			// Row offsets are measured from the row's own start, not from the enclosing list box's
			// IID.
			int baseposition = stream.position();
			String s_member = "IID";
			
			try {
				s_member = "Text";
				HGUtil.writeLONGSTRING(stream, getText());
				s_member = "ActionListObject";
				// Same placeholder-then-backpatch step as the outer record: write 0, write the
				// length, align, then patch the slot if there are bytes.
				int ActionListObjectOffsetPos = stream.position();
				HGUtil.writeU16(stream, 0);
				int ActionListObjectLength = m_ActionListObject.length;
				HGUtil.writeU16(stream, ActionListObjectLength);
				HGUtil.alignTo4(stream);
				
				s_member = "serializing array ActionListObject";
				if ( 0 < ActionListObjectLength ) {
					int oldPosition = stream.position();
					stream.position(ActionListObjectOffsetPos);
					// Example: if the text, both slots and the padding come to 20 bytes, 20 is
					// stored and the action bytes start 20 bytes past the row start.
					HGUtil.writeU16(stream, oldPosition - baseposition);
					stream.position(oldPosition);

					for ( i = 0; i < ActionListObjectLength; ++i ) {
						// Bytes are copied one at a time, and alignment is applied only after the
						// last one.
						HGUtil.writeByte(stream, m_ActionListObject[i]);
						
					}
				
					HGUtil.alignTo4(stream);
				}
		
			} catch (Exception x) {
				
				String msg = new String("ListBoxRow_Record." + s_member + ": " + x.toString());
				StringWriter stackTrace = new StringWriter();
				x.printStackTrace(new PrintWriter(stackTrace, true));
				msg += "\n" + stackTrace;
				
				AppLog.instance().warnMsg(null, ListBoxRow_Record.class, "serialize_ex", msg);
				//throw an exception
				throw new HGBadFormatException(stream, msg);
			}
			
		}
		
		/**
		 * Failures propagate, so a bad row aborts the enclosing deserialize_ex.
		 */
		public void deserialize( java.nio.ByteBuffer stream ) throws HGBadFormatException {
			
			try {
				deserialize_ex(stream);
			} catch (HGBadFormatException e) {
				throw e;
			}
		}
		
		public void deserialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException {
			
			int i =0;
			// Nothing of the row comes before its text, so the current position is the row start
			// that serialize_ex measured from.
			int baseposition = stream.position();
			String s_member = "";
			
			try {
				s_member = "Text"; setText(HGUtil.readLONGSTRING(stream));
				s_member = "ActionListObject";
				int ActionListObjectOffset = HGUtil.readU16(stream);
				int ActionListObjectLength = HGUtil.readU16(stream);
				// Allocated before the seek, so a length of 0 yields an empty array and leaves the
				// stream just after the length slot.
				m_ActionListObject = new byte[ActionListObjectLength];

				s_member = "deserializing array ActionListObject";
				if ( 0 < ActionListObjectLength ) {
					// Seeks to the stored offset, skipping any padding that serialize_ex added
					// after the length.
					stream.position(baseposition + ActionListObjectOffset);

					for ( i = 0; i < ActionListObjectLength; ++i ) {
						m_ActionListObject[i] = HGUtil.readByte(stream);
					}
					// Rows without action bytes skip this step and rely on the alignTo4 that the
					// enclosing deserialize_ex calls after each row.
					HGUtil.alignTo4(stream);
				
				}
		
			} catch (Exception x) {
				
				String msg = new String("ListBoxRow_Record." + s_member + ": " + x.toString());
				StringWriter stackTrace = new StringWriter();
				x.printStackTrace(new PrintWriter(stackTrace, true));
				msg += "\n" + stackTrace;
				
				AppLog.instance().warnMsg(null, ListBoxRow_Record.class, "deserialize_ex", msg);
				//throw an exception
				throw new HGBadFormatException(stream, msg);
			}
			
		}
		
		
		
		
		public String dump( String prefix ) {
			
			return dump_ex(prefix, null);
			
		}
		
		public void dump( String prefix, Class<?> sendersClass) {
			
			dump_ex(prefix, sendersClass);
			
		}
		
		/**
		 * Shows only the text and the number of action bytes. The "byte Elements:" label is
		 * followed by no element values.
		 */
		public String dump_ex( String prefix, Class<?> sendersClass ) {
			
			int i = 0;
			int arraylen = 0;
				
			String retval = prefix + "=(";
			String recorddump = "";
			
			retval += " Text=" + getText();
			
			arraylen = (null == m_ActionListObject) ? 0 : m_ActionListObject.length;
			recorddump += "ActionListObjectArray," + arraylen;
			recorddump += " byte Elements:";
			
			retval += ")";
			
		// Only the part up to the closing parenthesis is logged. The array summary is added
		// afterwards and is returned but not logged.
		if (null != sendersClass) {
			AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
		}
		
		retval += recorddump;
		
		return retval;
		
	}
	
	
	
	
		public ListBoxRow_Record() {
		}
		
		public String getText() {
			return m_strText;
		}
		
		public void setText(String strText) {
			m_strText = strText ;
		}
		
		public byte [] getActionListObject() {
			return m_ActionListObject;
		}
		
		public void setActionListObject(byte[] records) {
			m_ActionListObject = records;
		}
		
		/**
		 * Defaults give a fresh row an empty text and no action bytes, so it can be serialized
		 * without any setup.
		 */
		private String m_strText = "";
		
		private byte[] m_ActionListObject = new byte[0];
		
		
	}
	
	/**
	 * Setters store values without checks. Values outside the 16- or 8-bit field width are passed
	 * to writeU16 or writeU8 as they are.
	 */
	public int getXPosition() {
		return m_i32XPosition;
	}

	public void setXPosition(int i32XPosition) {
		m_i32XPosition = i32XPosition;
	}
	public int getYPosition() {
		return m_i32YPosition;
	}

	public void setYPosition(int i32YPosition) {
		m_i32YPosition = i32YPosition;
	}
	public int getWidth() {
		return m_i32Width;
	}

	public void setWidth(int i32Width) {
		m_i32Width = i32Width;
	}
	public int getHeight() {
		return m_i32Height;
	}

	public void setHeight(int i32Height) {
		m_i32Height = i32Height;
	}
	public int getRowHeight() {
		return m_i32RowHeight;
	}

	public void setRowHeight(int i32RowHeight) {
		m_i32RowHeight = i32RowHeight;
	}
	public int getXOffset() {
		return m_i32XOffset;
	}

	public void setXOffset(int i32XOffset) {
		m_i32XOffset = i32XOffset;
	}
	public int getYOffset() {
		return m_i32YOffset;
	}

	public void setYOffset(int i32YOffset) {
		m_i32YOffset = i32YOffset;
	}
	public short getFontType() {
		return m_i16FontType;
	}

	public void setFontType(short i16FontType) {
		m_i16FontType = i16FontType;
	}
	public short getVerticalAlignment() {
		return m_i16VerticalAlignment;
	}

	public void setVerticalAlignment(short i16VerticalAlignment) {
		m_i16VerticalAlignment = i16VerticalAlignment;
	}
	public short getHorizontalAlignment() {
		return m_i16HorizontalAlignment;
	}

	public void setHorizontalAlignment(short i16HorizontalAlignment) {
		m_i16HorizontalAlignment = i16HorizontalAlignment;
	}
	public short getReserved() {
		return m_i16Reserved;
	}

	public void setReserved(short i16Reserved) {
		m_i16Reserved = i16Reserved;
	}
	public int getBGColor() {
		return m_i32BGColor;
	}

	public void setBGColor(int i32BGColor) {
		m_i32BGColor = i32BGColor;
	}
	public int getRowBGColor() {
		return m_i32RowBGColor;
	}

	public void setRowBGColor(int i32RowBGColor) {
		m_i32RowBGColor = i32RowBGColor;
	}
	public int getSelectedRowBGColor() {
		return m_i32SelectedRowBGColor;
	}

	public void setSelectedRowBGColor(int i32SelectedRowBGColor) {
		m_i32SelectedRowBGColor = i32SelectedRowBGColor;
	}
	public int getTextColor() {
		return m_i32TextColor;
	}

	public void setTextColor(int i32TextColor) {
		m_i32TextColor = i32TextColor;
	}
	public int getSelectedTextColor() {
		return m_i32SelectedTextColor;
	}

	public void setSelectedTextColor(int i32SelectedTextColor) {
		m_i32SelectedTextColor = i32SelectedTextColor;
	}
	public short getInitialFocus() {
		return m_i16InitialFocus;
	}

	public void setInitialFocus(short i16InitialFocus) {
		m_i16InitialFocus = i16InitialFocus;
	}
	public short getReserved2() {
		return m_i16Reserved2;
	}

	public void setReserved2(short i16Reserved2) {
		m_i16Reserved2 = i16Reserved2;
	}
	/**
	 * Returns the internal array itself, so changes to it alter what serialize_ex writes.
	 */
	public ListBoxRow_Record[] getListBoxRow() {
		return m_ListBoxRow;
	}

	/**
	 * Stores the given array itself. Null is accepted here but makes serialize_ex fail.
	 */
	public void setListBoxRow(ListBoxRow_Record[] records) {
		m_ListBoxRow = records;
	}
	/**
	 * Each default sets every bit of its field's width: 65535 for the 16-bit fields and 255 for
	 * the 8-bit ones.
	 */
	private int m_i32XPosition = 65535;
	private int m_i32YPosition = 65535;
	private int m_i32Width = 65535;
	private int m_i32Height = 65535;
	private int m_i32RowHeight = 65535;
	private int m_i32XOffset = 65535;
	private int m_i32YOffset = 65535;
	private short m_i16FontType = (short)255;
	private short m_i16VerticalAlignment = (short)255;
	private short m_i16HorizontalAlignment = (short)255;
	private short m_i16Reserved = (short)255;
	private int m_i32BGColor = 65535;
	private int m_i32RowBGColor = 65535;
	private int m_i32SelectedRowBGColor = 65535;
	private int m_i32TextColor = 65535;
	private int m_i32SelectedTextColor = 65535;
	private short m_i16InitialFocus = (short)255;
	private short m_i16Reserved2 = (short)255;
	/**
	 * Starts empty rather than null, so serialize_ex works on a fresh object and writes a zero
	 * length.
	 */
	private ListBoxRow_Record[] m_ListBoxRow = new ListBoxRow_Record[0];
	
}
