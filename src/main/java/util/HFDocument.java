/*
 * Converts plain text into a PostScript document of Letter-size pages in 10-point Courier. The
 * constructor splits the text into lines. writeDocument then writes the header, one page per block
 * of LINES_PER_PAGE lines, and the trailer, in that order. Each page sends its lines to writeLine,
 * which cuts them at tabs into fields; writeField places each field by absolute coordinates, and
 * psEncode prepares it as a string literal. main reads a whole file and writes the result to a
 * second file.
 */
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class HFDocument {

	private String[] lines;
	
	// Constants
	// A point is 1/72 of an inch.

	private static final double POINTS_PER_INCH         = 72;
	private static final double MILLIMETERS_PER_INCH    = 25.4;
	private static final double POINTS_PER_MILLIMETER   = POINTS_PER_INCH / MILLIMETERS_PER_INCH;
	private static final int    PAGE_WIDTH              = (int)(( 8.5 * POINTS_PER_INCH));
	private static final int    PAGE_HEIGHT             = (int)((  11 * POINTS_PER_INCH));
	private static final int    LINE_HEIGHT             = 12; // 6 lines per inch
	private static final int    CHAR_WIDTH              =  6; // 12 characters per inch
	private static final int    TOP_MARGIN              = 72; // 1 inch
	private static final int    BOTTOM_MARGIN           = 72; // 1 inch
	private static final int    LEFT_MARGIN             = 36; // 0.5 inches
	private static final int    RIGHT_MARGIN            = 36; // 0.5 inches
	/**
	 * (792 - 72 - 72) / 12 = 54 lines fit on each page.
	 */
	private static final int    LINES_PER_PAGE          = ( PAGE_HEIGHT - TOP_MARGIN - BOTTOM_MARGIN ) / LINE_HEIGHT; // each point is 72th of an inch
	private static final int    CHARS_PER_TAB           = 8;

	/**
	 * Constructs an document with a single string, and then splits it up into lines.
	 * 
	 * @param text
	 */
	public HFDocument(String text) {
	    // Accepts both LF and CRLF line ends. Empty text still yields one empty line, and so one
	    // page.
	    this.lines = text.split("\r?\n");
	}
	
	/**
	 * Write complete document (includes header, pages, trailer)
	 * 
	 * @param os
	 * @throws IOException
	 */
	public void writeDocument(OutputStream os, String title) throws IOException {       
		PrintWriter pw = new PrintWriter( os );
	       
	    // Ceiling division, so a partial last page counts: 100 lines give (100 + 53) / 54 = 2
	    // pages.
	    int nPages = ( lines.length + LINES_PER_PAGE - 1 ) / LINES_PER_PAGE;
	    
	    writeHeader(pw, title, nPages );
	    int nPage = 1;
	    for ( int i = 0; i < lines.length; i += LINES_PER_PAGE )
	        writePage(pw,nPage++, nPages, i );
	    writeTrailer(pw);
	       
	    pw.flush();
	}

	private void writeHeader(PrintWriter pw, String title, int nPages) throws IOException {
		pw.println( "%!PS-Adobe-2.0" );
	    pw.println( "%%Title: " + title );
	    pw.println( "%%Orientation: Portrait" );
	    pw.println( "%%PageOrder: Ascend" );
	    pw.println( "%%Pages: " + nPages );
	    pw.println( "%%BoundingBox: " + LEFT_MARGIN + " " + BOTTOM_MARGIN + " " + (PAGE_WIDTH - RIGHT_MARGIN) + " " + (PAGE_HEIGHT - TOP_MARGIN) + " ");
	    pw.println( "%%End Comments" );
	    pw.println( "%%Begin Setup" );
	    pw.println( "%%Feature: *Resolution 600dpi" );
	    pw.println( "%%PaperSize: Letter" );
	    pw.println( "(Courier) findfont 10 scalefont setfont" );
	    pw.println( "%%End Setup" );
	    pw.println( "%%Begin Document" );
	}

	private void writePage(PrintWriter pw, int nPage, int nPages, int startIndex) throws IOException  {
        pw.println( "%%Page: " + nPage + " " + nPage );
        
        int i = 0;
        // Stops after 54 lines or at the end of the text, leaving i at the slot just below the
        // last line written.
        for (i = 0; i<LINES_PER_PAGE && ( i + startIndex) < lines.length; i++){
        	writeLine(pw, lines[i+startIndex], i);
        }
        
        // put a marker after the last line written
        writeLine(pw, ".", i);
        
        pw.println( "showpage" );
	}
	
	private void writeTrailer(PrintWriter pw) throws IOException {
        pw.println( "%%End Document" );
        pw.println( "%%Trailer" );
        pw.println( "%%EOF" );
	}
	
	private void writeLine(PrintWriter pw, String line, int lineNumber) {
	    int tabNumber = 0;
	    int startPos = 0, endPos;
	    do {
	        // Each pass takes the text up to the next tab, or to the end of the line when no tab
	        // remains.
	        endPos = line.indexOf( '\t', startPos );
	        if ( endPos == -1 ) endPos = line.length();
	        if ( startPos < endPos ) {
	        	writeField(pw, line.substring( startPos, endPos ), tabNumber, lineNumber );
	            // Advances past the field in whole 8-character tab stops, rounding up: a
	            // 3-character field uses 1 stop, a 9-character field 2.
	            tabNumber += ( endPos - startPos + CHARS_PER_TAB - 1 ) / CHARS_PER_TAB;
	        } else
	            tabNumber++;
	        startPos = endPos + 1;
	    } while ( endPos < line.length() );
	}

	private void writeField(PrintWriter pw, String field, int tabNumber, int lineNumber) {
	    // Tab stops are 48 points apart, so tab stop 2 starts at 36 + 2 * 8 * 6 = 132.
	    int x = LEFT_MARGIN + tabNumber * CHARS_PER_TAB * CHAR_WIDTH;
	    int distance = lineNumber * LINE_HEIGHT;
	    int top = PAGE_HEIGHT-TOP_MARGIN;
	    int y = top - distance;   
	    pw.println( "newpath " + x + " " + y + " moveto " + "(" + psEncode( field ) + ") show" );
	}

	private String psEncode( String field ) {
	    // Parentheses and backslashes get a backslash prefix so the field cannot close or alter
	    // the surrounding string literal.
	    StringBuffer buffer = new StringBuffer();
	    for ( int i = 0; i < field.length(); i++ ) {
	        char c = field.charAt( i );
	        switch ( c ) {
	        case '(': buffer.append( "\\(" ); break;
	        case ')': buffer.append( "\\)" ); break;
	        case '\\': buffer.append( "\\\\" ); break;
	        case '%': buffer.append( "%" ); break;
	        default: buffer.append( c );
	        }
	    }
	    return buffer.toString();
	}
	
	public static void main(String[] args)
	{
		try
		{
			File infile = new File(args[0]);
			File outfile = new File(args[1]);
			if (outfile.exists())
				outfile.delete();
			OutputStream os = new FileOutputStream(outfile);	
			// The buffer is sized from the file's byte length. The loop stops when it is full or
			// read returns no characters, so len counts what was actually read.
			char[] buffer = new char[(int)infile.length()];
			FileReader rdr = new FileReader(infile);
			int len = 0, n;
			try {
				while (len < buffer.length && (n = rdr.read(buffer, len, buffer.length - len)) > 0)
					len += n;
			} finally {
				rdr.close();
			}
			
			HFDocument doc = new HFDocument(new String(buffer, 0, len));
			// The input path becomes the document title.
			doc.writeDocument(os, args[0]);			
		    os.flush();
		    os.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

}
