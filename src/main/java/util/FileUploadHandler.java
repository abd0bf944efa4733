package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
*  This object will parse a servlet request that contains uploads of files.
*  The content type of the servlet request must be "multipart/form-data".
*  If not, an IOException will be thrown by the constructor.
*   The structure of an uploaded file data follows.  Leading dashes mean 
*  the line is just a newline.
*   ---------------------------7d77e31140c
*  Content-Disposition: form-data; name="file"; filename="a-File.doc"
*   Content-Type: application/msword
*  --> One blank line before the actual content of the file
*  The actual markup file
*  ---------------------------7d77e31140c
*  Content-Disposition: form-data; name="submit"
*  --> One blank line before the contents
*  Submit
*  ---------------------------7d77e31140c--> NOTE DOUBLE DASH HERE
*  NOTE: All lines are terminated by CRLF.
*  
*/
public class FileUploadHandler extends HttpServletRequestWrapper {
	
	
	/**
	*  Listens for a request that has delivered a multipart/form-data.
	*  When  this constructor returns, the data from the servlet request
	*  will be available if it is indeed a valid upload request.
	*/
	public FileUploadHandler( HttpServletRequest request, 
										JspWriter debugOutStream ) throws IOException
	{
		super( request );
		
		myDebugStream = debugOutStream;
		
		myRequest   = request;
		myFiles     = new Hashtable();
		myParameters= new Hashtable();
		myTempDir   = new File( TEMP_FILE_DIRECTORY );
		if ( !myTempDir.exists() )
		{
			if ( !myTempDir.mkdir() )
			{
				throw new IOException( "Temp directory \"" +
											myTempDir.getAbsolutePath() +
											"\" does not exist.  An attempt to create" +
											" the directory failed." );
			}
		}
		if ( !myTempDir.exists() ||
			  !myTempDir.isDirectory() ||
			  !myTempDir.canWrite() )
		{
			throw new IOException( "Temp directory \"" +
										myTempDir.getAbsolutePath() +
										"\" either is not a directory or can't be " +
										"written." );
		}
			
		myDataBuf   = new byte[BUFFER_SIZE];
		
		parse();
	}
		
	/**
	*  Listens for a request that has delivered a multipart/form-data.
	*  When  this constructor returns, the data from the servlet request
	*  will be available if it is indeed a valid upload request.
	*/
	public FileUploadHandler( HttpServletRequest request ) throws IOException
	{
		this( request, TEMP_FILE_DIRECTORY );
	}
	
	/**
	*  Listens for a request that has delivered a multipart/form-data.
	*  When  this constructor returns, the data from the servlet request
	*  will be available if it is indeed a valid upload request.
	*/
	public FileUploadHandler( HttpServletRequest request, 
										String tempFileDirectory ) throws IOException
	{
		super( request );

		myRequest   = request;
		myFiles     = new Hashtable();
		myParameters= new Hashtable();
		myTempDir   = new File( tempFileDirectory );
		if ( !myTempDir.exists() )
		{
			if ( !myTempDir.mkdir() )
			{
				throw new IOException( "Temp directory \"" +
											myTempDir.getAbsolutePath() +
											"\" does not exist.  An attempt to create" +
											" the directory failed." );
			}
		}
		if ( !myTempDir.exists() ||
			  !myTempDir.isDirectory() ||
			  !myTempDir.canWrite() )
		{
			throw new IOException( "Temp directory \"" +
										myTempDir.getAbsolutePath() +
										"\" either is not a directory or can't be " +
										"written." );
		}
			
		myDataBuf   = new byte[BUFFER_SIZE];
		
		parse();
	}

	/**
	*  Listens for a request that has delivered a multipart/form-data.
	*  When  this constructor returns, the data from the servlet request
	*  will be available if it is indeed a valid upload request.
	*/
	public FileUploadHandler( HttpServletRequest request, 
										String tempFileDirectory,
										int maxContentLength ) 
		throws IOException
	{
		super( request );

		myRequest   = request;
		myFiles     = new Hashtable();
		myParameters= new Hashtable();
		myTempDir   = new File( tempFileDirectory );
		myMaxContentLength = maxContentLength;
		if ( !myTempDir.exists() )
		{
			if ( !myTempDir.mkdir() )
			{
				throw new IOException( "Temp directory \"" +
											myTempDir.getAbsolutePath() +
											"\" does not exist.  An attempt to create" +
											" the directory failed." );
			}
		}
		if ( !myTempDir.exists() ||
			  !myTempDir.isDirectory() ||
			  !myTempDir.canWrite() )
		{
			throw new IOException( "Temp directory \"" +
										myTempDir.getAbsolutePath() +
										"\" either is not a directory or can't be " +
										"written." );
		}
			
		myDataBuf   = new byte[BUFFER_SIZE];
		
		parse();
	}
	
	//==================================================================
	//  The following methods override HttpServletRequestWrapper.  Each
	//  method just passes the call to the wrapped request.
	//==================================================================
	public Object getAttribute( String name ) 
	{return myRequest.getAttribute(name);}
	
	public Enumeration getAttributeNames( ) 
	{return myRequest.getAttributeNames();}
	
	public String getCharacterEncoding( ) 
	{return myRequest.getCharacterEncoding();}
	
	public int getContentLength( ) 
	{return myRequest.getContentLength();}
	
	public String getContentType( ) 
	{return myRequest.getContentType();}
	
	public ServletInputStream getInputStream( ) throws IOException
	{return myRequest.getInputStream();}
	
	public String getProtocol( ) {return myRequest.getProtocol();}
	
	public String getScheme( ) {return myRequest.getScheme();}
	
	public String getServerName( ) {return myRequest.getServerName();}
	
	public int getServerPort( ) {return myRequest.getServerPort();}
	
	public BufferedReader getReader( ) throws IOException
	{return myRequest.getReader();}
	
	public String getRemoteAddr( ) {return myRequest.getRemoteAddr();}
	
	public String getRemoteHost( ) {return myRequest.getRemoteHost();}
	
	public void setAttribute( String name, Object o ) 
	{myRequest.setAttribute( name, o );}
	
	public void removeAttribute( String name ) 
	{myRequest.removeAttribute( name );}
	
	public Locale getLocale( ) {return myRequest.getLocale();}
	
	public Enumeration getLocales( ) {return myRequest.getLocales();}
	
	public boolean isSecure( ) {return myRequest.isSecure();}
	
	public RequestDispatcher getRequestDispatcher( String path ) 
	{return myRequest.getRequestDispatcher(path);}
	
	public String getRealPath( String path ) 
	{
		return "DEPRECATED:  NOT IMPLEMENTED";
	}
	
	public String getAuthType( ) {return myRequest.getAuthType( );}
	
	public String getContextPath( ) {return myRequest.getContextPath( );}
	
	public Cookie[] getCookies( ) {return myRequest.getCookies( );}
	
	public long getDateHeader( String name ) {return myRequest.getDateHeader( name );}
	
	public String getHeader( String name ) 
	{return myRequest.getHeader( name );}
	
	public Enumeration getHeaderNames( ) 
	{return myRequest.getHeaderNames( );}
	
	public Enumeration getHeaders( String name ) 
	{return myRequest.getHeaders( name );}
	
	public int getIntHeader( String name ) 
	{return myRequest.getIntHeader( name );}
	
	public String getMethod( ) {return myRequest.getMethod( );}
	
	public String getPathInfo( ) {return myRequest.getPathInfo( );}
	
	public String getPathTranslated( ) {return myRequest.getPathTranslated( );}
	
	public String getQueryString( ) {return myRequest.getQueryString( );}
	
	public String getRemoteUser( ) {return myRequest.getRemoteUser( );}
	
	public String getRequestedSessionId( ) {return myRequest.getRequestedSessionId( );}
	
	public String getRequestURI( ) {return myRequest.getRequestURI( );}
	
	public String getServletPath( ) {return myRequest.getServletPath( );}
	
	public HttpSession getSession( ) {return myRequest.getSession( );}
	
	public HttpSession getSession( boolean create ) {return myRequest.getSession( create );}
	
	public Principal getUserPrincipal( ) {return myRequest.getUserPrincipal( );}
	
	public boolean isRequestedSessionIdFromCookie( ) 
	{return myRequest.isRequestedSessionIdFromCookie( );}
	
	public boolean isRequestedSessionIdFromUrl( ) {return false;}
	
	public boolean isRequestedSessionIdFromURL( ) {return myRequest.isRequestedSessionIdFromURL( );}
	
	public boolean isRequestedSessionIdValid( ) {return myRequest.isRequestedSessionIdValid( );}
	
	public boolean isUserInRole( String role ) 
	{return myRequest.isUserInRole( role );}
	
	//=====================================================================
	//  The following methods work on the files and parameters parsed
	//  from the upload.
	//=====================================================================
	/**
	*  Retrieve the "real" filenames of each of the uploaded files.  These are
	*  the filenames that were uploaded.  Not the temporary filenames that 
	*  are local to this server file system.
	*/
	public String[] fileNames()
	{
		int numKeys = myFiles.size();
		String[] retVal = new String[numKeys];
		Enumeration e = myFiles.keys();
		
		for( int index = 0;
				index < numKeys && e.hasMoreElements();
				index++ )
		{
			retVal[index] = (String)e.nextElement();
		}
		
		return retVal;
	}
	
	public String getContentType( String fileName )
	{
		String retVal = null;
		MSRequestFileData data;
		
		data = (MSRequestFileData)myFiles.get( fileName );
		if ( data != null )
		{
			retVal = data.contentType();
		}		
		return retVal;
	}
	
	/**
	*  Return the names of the parameters of the upload.
	*/
	public Enumeration getParameterNames()
	{return myParameters.keys(); }
	
	/**
	*  Returns the name keys to the parameters.
	*/
	public Enumeration getParameterNameKeys()
	{ return myParameters.keys();}
	
	/**
		Returns an array of String objects containing all the values the given
		request parameter has, or null if the parameter does not exist. If the
		parameter has a single value, the array has a length of 1.
		Overrides javax.servlet.ServletRequest.getParameterValues.
		@param name a String specifying the name of the parameter
		@return an array of String objects containing the parameter's values

		@exception NullPointerException if name is <code>null</code>.
	*/
	public String[] getParameterValues( String name ) 
	{
		String value;
		String[] retVal = null;
		value = getParameter( name );
		if ( value != null )
		{
			retVal = new String[1];
			retVal[0] = value;
		}
		
		return retVal;
	}
	
	public String getParameter( String name )
	{
		return (String)myParameters.get( name );
	}
	
	/**
	*  Returns the file associated with the name eventhough the File object itself
	*  doesn't hold onto the actual filename that is uploaded.
	*/
	public File getFile( String fileName )
	{
		File retVal = null;
		MSRequestFileData data;
		
		data = (MSRequestFileData)myFiles.get( fileName );
		if ( data != null )
		{
			retVal = data.tempFile();
		}
		
		return retVal;
	}
	
	/**
	*  Deletes all the temporary files created by this upload. 
	*/
	public void deleteTempFiles()
	{
		File tmpFile;
	
		Enumeration e = myFiles.elements();
		while( e.hasMoreElements() )
		{
			tmpFile = ((MSRequestFileData)e.nextElement()).tempFile();
			if ( tmpFile != null &&
				  tmpFile.exists() &&
				  !tmpFile.delete() )
			{
				// A failed deletion is ignored.
			}
		}
	}
	
	protected String tempFileName( String realFileName )
	{
		String retVal = null;
	
		File tmpFile = getFile( realFileName );
		if ( tmpFile != null &&
			  tmpFile.exists() )
		{	
			retVal = tmpFile.getName();
		}
		
		return retVal;
	}
	
	/**
	*  All files are stored to disk temporarily.  The temporary files
	*  stored on disk are associated with real file names via an internal
	*  hash table.  This method needs the real file name in order to
	*  retrieve its size.  
	*/
	public long fileSize( String fileName )
	{
		long retVal = -1;
		File tmpFile = getFile( fileName );
		
		if ( tmpFile != null &&
			  tmpFile.exists() )
		{
			retVal = tmpFile.length();
		}
		
		return retVal;
	}
	
	//=========================================================================
	//  Protected methods
	//=========================================================================	
	/**
	*  Returns true if the line is a boundary line and false otherwise 
	*/
	protected boolean isBoundaryLine( byte[] data, int dataLength,
												String boundaryTag )
	{
		boolean retVal = false;
	
		if ( dataLength < MAX_BOUNDARY_TAG_LENGTH &&
			  dataLength > 0 )
		{
			String dataStr = new String( data, 0, dataLength );
			
			if ( dataStr.indexOf( boundaryTag ) != -1 )
			{
				retVal = true;
			}
		}
		
		return retVal;
	}

	/**
	*  Read the stream until the first boundary line is found.  Return
	*  false if stream ends before finding the boundary line.
	*/
	protected boolean findBoundary( InputStream inStream,
												String boundaryTag ) throws IOException
	{
		boolean retVal = false;
		int numRead = 0;
		
		while ( (numRead = readLine( inStream, myDataBuf ) )!= 0 )
		{
			if ( myDebugStream != null )
			{
				myDebugStream.println( "First readline length = " + numRead +
					"  LINE = " + new String( myDataBuf, 0, numRead ) );
			}		
			if ( isBoundaryLine( myDataBuf, numRead, boundaryTag ) )
			{
				retVal = true;
				break;
			}
		}
		return retVal;
	}
	
	/**
	*  Return true if the line is shorter than 256 bytes and
	*  contains the Content-Type marker string.
	*/
	protected boolean isContentTypeLine( byte[] data, int dataLength )
	{
		return isLine( data, dataLength, 0, 
							MAX_CONTENT_TYPE_LENGTH, CONTENT_TYPE_MARKER );
	}
	
	protected boolean isContentEncodingLine( byte[] data, int dataLength )
	{
		return isLine( data, dataLength, 0, 
							MAX_CONTENT_ENCODING_LENGTH, CONTENT_ENCODING_MARKER );
	}
	
	protected boolean isContentDispositionLine( byte[] data, int dataLength )
	{
		return isLine( data, dataLength, 0, 
							MAX_CONTENT_DISP_LENGTH, CONTENT_DISP_MARKER );
	}
	
	/**
	*  Check to see if a line is of a certain type. 
	*/
	protected boolean isLine( byte[] data, int dataLength,
								int minLength, int maxLength, String marker )
	{
		String dataStr;
		boolean retVal = false;

		//
		// Load default min and max lengths if they are invalid
		// 
		minLength = minLength < 0
			? 0
			: minLength;
		
		maxLength = maxLength < marker.length()
			? marker.length()
			: maxLength;
			
		//
		// Check to see if the marker is found anywhere in the data,
		// ignoring case.  If so, then return true.
		//
		if ( dataLength < maxLength &&
			  dataLength > minLength )
		{
			dataStr = new String( data, 0, dataLength );
			
			if ( dataStr.toLowerCase().indexOf( marker.toLowerCase() ) != -1 )
			{
				retVal = true;
			}
		}
		
		return retVal;
	}

	/**
	*  Returns the boundary tag on the line if found and null otherwise
	*/
	protected String getBoundaryValue( byte[] data, int dataLength )
	{
		int keyIndex;
		String retVal = null;
		String dataStr;
		
		if ( dataLength > 0  )
		{
			dataStr = new String( data, 0, dataLength );
			keyIndex = dataStr.toLowerCase().indexOf( BOUNDARY_MARKER );
			if ( keyIndex != -1 )
			{
				retVal = dataStr.substring( keyIndex + BOUNDARY_MARKER.length() );
				retVal = retVal.trim();
			}
		}
		return retVal;
	}
	
	protected String getContentTypeValue( byte[] data, int dataLength )
	{
		int keyIndex;
		int commaIndex;
		String retVal = null;
		String dataStr;
		
		if ( dataLength > 0  )
		{
			dataStr = new String( data, 0, dataLength );
			keyIndex = dataStr.toLowerCase().indexOf( CONTENT_TYPE_MARKER );
			if ( keyIndex != -1 )
			{
				retVal = dataStr.substring( keyIndex + CONTENT_TYPE_MARKER.length() );
				
				//
				// Sometimes there is more than one token on the line.  In these
				// cases, just use the first token found up to the comma.
				//
				commaIndex = retVal.indexOf( "," );
				if ( commaIndex != -1 )
				{
					retVal = retVal.substring( 0, commaIndex );
				}
				
				retVal = retVal.trim();
			}
		}
		return retVal;
	}
	
	protected String getContentEncodingValue( byte[] data, int dataLength )
	{
		int keyIndex;
		String retVal = null;
		String dataStr;
		
		if ( dataLength > 0  )
		{
			dataStr = new String( data, 0, dataLength );
			keyIndex = dataStr.toLowerCase().indexOf( CONTENT_ENCODING_MARKER );
			if ( keyIndex != -1 )
			{
				retVal = dataStr.substring( keyIndex + CONTENT_ENCODING_MARKER.length() );
				retVal = retVal.trim();
			}
		}
		return retVal;
	}
	
	protected String getDispositionValue( byte[] data, int dataLength, 
													String label )
	{
		int labelIndex;
		int semiColonIndex;
		int endQuotes;
		String retVal = null;
		String dataStr;
		
		if ( dataLength > 0  )
		{
			dataStr = new String( data, 0, dataLength );
			labelIndex = dataStr.toLowerCase().indexOf( label + "=");
			if ( labelIndex != -1 )
			{
				retVal = dataStr.substring( labelIndex + label.length() + 1);
				
				//
				// Check to see if another parameter is listed after the one
				// we're looking for.  If so, then only take up to the
				// semicolon. Sometimes there is more than one token on the line.
				//
				semiColonIndex = retVal.indexOf( ";" );
				if ( semiColonIndex != -1 )
				{
					retVal = retVal.substring( 0, semiColonIndex );
				}
				retVal = retVal.trim();
				
				if ( retVal.indexOf( "\"" ) == 0 )
				{
					retVal = retVal.substring(1);
					endQuotes = retVal.indexOf( "\"" );
					if ( endQuotes != -1 )
					{
						retVal = retVal.substring( 0, endQuotes );
					}
				}
				retVal = retVal.trim();
			}
		}
		return retVal;
	}
	
	protected String getNameDispositionValue( byte[] data, int dataLength )
	{
		return getDispositionValue( data, dataLength, "name" );		
	}

	protected String getFilenameDispositionValue( byte[] data, int dataLength )
	{
		return getDispositionValue( data, dataLength, "filename" );
	}
	
	/**
	*  Sometimes the filename disposition value is a path rather than
	*  just the filename.  This method returns just the filename if
	*  a path is passed to it.
	*/
	protected String filenameFromPath( final String filepathStr )
	{
		String retVal = null;
		File file;
		
		file = new File( filepathStr );
		if ( file != null )
		{
			retVal = file.getName();
		}
		
		return retVal;
	}

	/**
	*  Extract out all the files and parameters according to their
	*  associated content type, disposition and encoding information
	*/
	protected void parse() throws IOException	
	{
		if ( myRequest != null )
		{
			String reqContentType = myRequest.getContentType();
			int reqContentLen = myRequest.getContentLength();
			ServletInputStream inStream = myRequest.getInputStream();
			String boundValue = null;
			int numRead = -1;
			
			//
			// Check that the request doesn't exceed the max length for all files
			//
			if ( reqContentLen > myMaxContentLength )
			{
				throw new IOException( "Content Length exceeds maximum.  "+
											"Max length = " + myMaxContentLength + ".  " +
											"ServletRequest size = " + reqContentLen );
			}
							
			//
			// Content type should be:
			//    
			//	content-type:  multipart/form-data; boundary=-----.....
			//
			if ( reqContentType != null &&
				  reqContentType.startsWith( "multipart/form-data" ) &&
				  reqContentType.indexOf( BOUNDARY_MARKER ) != -1 )
			{
				//
				// Retrieve the boundary string tag
				//
				boundValue = reqContentType.substring( reqContentType.indexOf( BOUNDARY_MARKER ) + 
							BOUNDARY_MARKER.length() );
				boundValue = boundValue.trim();
				
				if ( boundValue.length() == 0 )
				{
					throw new IOException( "First boundary value is zero length." );
				}
				
				if ( myDebugStream != null )
				{
					myDebugStream.println( "Found a boundary value in the content type line.  " +
													"Boundary = " + boundValue );
				}
				
				//
				// Loop until the first boundary line is found, then
				// extract out each uploaded item
				//			
				if ( findBoundary( inStream, boundValue ) )
				{
					if ( myDebugStream != null )
					{
						myDebugStream.println( "Found a boundary line in the stream" );
					}
					
					//
					// Disposition information is found in the rest of this 
					// boundary line 
					// 
					// Content-Disposition: form-data; name="file"; filename="a-file.txt"
					//
					// Follows the disposition line is the content type line.  That 
					// tells the type of the uploaded file. 
					//
					// Content-Type: text/html
					//
					// After this lines comes a single blank line and then the actual 
					// content of the file.  The content ends in yet another boundary
					// line
					//					
					String contentType = null;
					String name    = null;
					String filePath= null;
					
					while( true )
					{
						if ( myDebugStream != null )
						{
							myDebugStream.println( "<br>Starting Loop...   " );
						}
						//
						// Read until we find the disposition line
						//
						numRead = readLine( inStream, myDataBuf );
						while(!( numRead <= 0 ||
								 isContentDispositionLine( myDataBuf, numRead )))
						{
							numRead = readLine( inStream, myDataBuf );
						}

						if ( myDebugStream != null )
						{
							myDebugStream.println( "Found content disposition line   " );
						}

						//
						// If disposition line not found, then quit loop 
						//
						if ( numRead <= 0 )
						{
							return;	
						}
						
						if ( myDebugStream != null )
						{
							myDebugStream.println( "Line = " +
								new String( myDataBuf, 0, numRead ) );
								
							myDebugStream.println( "<br>About to get names..." );
						}
						
						name = getNameDispositionValue( myDataBuf, numRead );
						filePath = getFilenameDispositionValue( myDataBuf, numRead );
						
						if ( myDebugStream != null )
						{
							myDebugStream.println( "Name is " + name + 
															"  File is " + filePath );
						}
						
						if ( name != null )
						{
							//
							// If a filename is given, then it must
							// be a file; otherwise a parameter
							//
							if ( filePath != null &&
								  filePath.length() > 0 )
							{
								//
								// Read in the content type line.
								//
								numRead = readLine( inStream, myDataBuf );
								contentType = getContentTypeValue( myDataBuf, numRead );
								
								if ( myDebugStream != null )
								{
									myDebugStream.println( "Content type is " +
																	contentType );
								}
								
								contentType = contentType == null
									? "application/octet-stream"
									: contentType;
								
								//
								// The file path from the disposition line may actually
								// be a path.  Separate just the file name.
								//
								String filename = filenameFromPath( filePath );
								//
								// With unique temp file names turned on, the user's
								// original filename is used so the file extension
								// is retained.
								//
								File tempFile = null;
								if ( theUniqueTempFileNames == false )
								{
									// Use default behavior of letting the createTempFile() 
									// method make the name unique.
									tempFile = File.createTempFile( 
										TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX, myTempDir );
								}
								else
								{
									// Use the real filename with a _<timestamp>
									// appended, and put it in the temporary
									// directory, myTempDir.
									int i = filename.lastIndexOf( '.' );
									String prefix;
									String suffix;
									if ( i != -1 )
									{
										prefix = filename.substring( 0, i );
										suffix = filename.substring( i );	
									}
									else
									{
										prefix = filename;
										suffix = "";
									}
									final String tempFileName = prefix 
										+ "_" + System.currentTimeMillis() 
										+ suffix;
									tempFile = new File( myTempDir + "/" + tempFileName );
									tempFile.createNewFile();
									filename = tempFileName;
								}
								
								if ( myDebugStream != null )
								{
									myDebugStream.println( 
										"About to get file for  filename " + 
										filename );
								}
								
								//
								// Read to the end of the extracted file storing
								// the actual file's content to a temporary directory 
								// file
								//
								readAndStoreToFile( inStream, tempFile, boundValue );
								if ( myDebugStream != null )
								{
									myDebugStream.println( 
										"File is read with temp file path = " + 
										tempFile.getAbsolutePath() );
								}
								
								myFiles.put( filename,
													new MSRequestFileData(
														tempFile, contentType ));
								myParameters.put( name, filename );
							}
							else
							{
								//
								// Parameter value follows on the next line.
								// Read that and trim the end of white space.  The real
								// end of the line is CRLF.  So need to trim that
								//
								numRead = readLine( inStream, myDataBuf );
								
								// Read the value, which may span several lines
								numRead = readLine( inStream, myDataBuf );
								StringBuffer valueBuf = new StringBuffer();
								String lineEnd = "";
								while ( numRead > 0 &&
										  !isBoundaryLine( myDataBuf, numRead, boundValue ) )
								{
								int length = numRead;
				
								// A CR is only trimmed when it precedes the LF
								if (length>0 && myDataBuf[length-1]=='\n') 
								{
									--length;
									if (length>0 && myDataBuf[length-1]=='\r') 
									{
										--length;
									}
								}
				
								valueBuf.append( lineEnd );
								valueBuf.append( new String( myDataBuf, 0, length ) );
								lineEnd = new String( myDataBuf, length, numRead - length );
								numRead = readLine( inStream, myDataBuf );
								}
								String value = valueBuf.toString();
								
								myParameters.put( name, value );
							}
						}
					}					
				}
				else
				{
					throw new IOException( "First boundary value \"" + boundValue + "\" not found." );
				}
			}
			else
			{
				throw new IOException( "Invalid Content Type." );	
			}
		}
	}
	
	/**
	*  Read from the stream and store into the specified file.
	*/
	protected void readAndStoreToFile( InputStream inStream, File destFile,
											String boundaryTag ) 
		throws IOException
	{
		FileOutputStream fileStream = new FileOutputStream( destFile );
		try
		{
		//
		// The next line may be either the content-encoding or the
		// blank line before the actual data.
		//
		int numRead = readLine( inStream, myDataBuf );
		int length;
		byte[] crlfLineEnding = null;
					
		if ( isContentEncodingLine( myDataBuf, numRead ) )
		{
			numRead = readLine( inStream, myDataBuf );
		}
		if ( numRead > 2 )
		{
			if ( myDebugStream != null )
			{
				myDebugStream.println( "WARNING: The line discarded before the file content was length = "
										+ numRead + "  not 2 as expected." );
			}
		}
		
		while( true )			
		{
			numRead = readLine( inStream, myDataBuf );
			
			// readLine returns zero once the stream has ended
			if ( numRead <= 0 )
			{
				fileStream.flush();
				fileStream.close();
				throw new IOException( "Stream ended prematurely." );	
			}

			if ( isBoundaryLine( myDataBuf, numRead, boundaryTag ) )
			{
				fileStream.flush();
				fileStream.close();
				return;			
			}
			else
			{
				// Write the previous lines CRLF now since we know this
				// isn't the last line.
				if (crlfLineEnding!=null) 
				{
					fileStream.write( crlfLineEnding );
					crlfLineEnding=null;
				}
			
				// Write the line out.  Trim off end of line CRLF and save
				// for later.
				length = numRead;
				if (length>0 && myDataBuf[length-1]=='\n') 
				{
					length--;
					crlfLineEnding = new byte[1];
					crlfLineEnding[0]=(byte)'\n';
			
					// Let's hope no one separates the CR and LF with white space!
					if (length>0 && myDataBuf[length-1]=='\r') 
					{
						length--;
						crlfLineEnding = new byte[2];
						crlfLineEnding[0]=(byte)'\r';
						crlfLineEnding[1]=(byte)'\n';
					}
				}
				if (length>0) 
				{
					fileStream.write( myDataBuf, 0, length );
				}
			}
		}
		}
		finally
		{
			fileStream.close();
		}
	}
	
	/* Read in the next line for the file to be uploaded */
	protected int readLine(InputStream inField, byte[] buf) throws IOException	
	{
		int index = 0, dataByte, retVal = 0;
		
		if ( buf.length > 0 )
		{
			//
			// Read until a LF is found or the buffer fills up.
			//
			for( index = 0;
				  index < buf.length &&
				  (dataByte = inField.read()) != -1;
				  index++ )
			{
				myBytesRead++;
				if ( myBytesRead > myMaxContentLength )
				{
					throw new IOException( "Content Length exceeds maximum.  "+
												"Max length = " + myMaxContentLength + "." );
				}
				buf[index] = (byte)dataByte;
				retVal++;
				if (dataByte == (byte)'\n')
				{
					break;
				}
			}
		}
		return retVal;
	}
	  
  
  /**
   *  Set to true if want temporary files for upload saved in
   *  the temporary directory using their original filenames with
   *  a timestamp appended.  Default is false.
   */
  public static void setUniqueTempFileNames( boolean flag )
  {
	  theUniqueTempFileNames = flag;
  }
  
	//===================================================
   //  Member variables
 	//===================================================
 	private HttpServletRequest myRequest            = null;
	private Hashtable           myFiles               = null;
	private Hashtable					 myParameters      	 = null;
	private File					 		myTempDir         	 = null;
	private byte[]					   myDataBuf         	 = null;
	private int                 myMaxContentLength 	 = MAX_CONTENT_LENGTH;
	private long                myBytesRead         = 0;
	private JspWriter                  myDebugStream      = null;
	
	//===================================================
 	//  Class constants
 	//===================================================
  private static final int MAX_CONTENT_ENCODING_LENGTH=256;
 	private static final int MAX_CONTENT_TYPE_LENGTH    =256;
 	private static final int MAX_CONTENT_DISP_LENGTH    =256;
  private static final int MAX_BOUNDARY_TAG_LENGTH    =256;
 	private static final int BUFFER_SIZE								=1024*100;
  private static final int MAX_CONTENT_LENGTH					=1024*1024*10;
  
  private static final String TEMP_FILE_DIRECTORY = "."+File.separator+"UploadTempDir"+File.separator;
                          	
	private static final String BOUNDARY_START_STRING       = "--";
	private static final String BOUNDARY_MARKER             = "boundary=";
	private static final String CONTENT_TYPE_MARKER         = "content-type:";
	private static final String CONTENT_DISP_MARKER         = "content-disposition:";
	private static final String CONTENT_ENCODING_MARKER     = "content-transfer-encoding:";
	private static final String TEMP_FILE_PREFIX            = "MgmtConUpload";
	private static final String TEMP_FILE_SUFFIX            = ".app";
  
  // Determines if uploaded files are stored to the temp directory using
  // the original filename plus a timestamp or with a generated unique
  // name.  Default is to store to temp directory with a generated
  // unique name.
  private static boolean theUniqueTempFileNames = false;
}
