package util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.PlainDocument;

/**
 * <p>FtpTransferInfoPanel is a GUI panel housing the UI components for
 * info about an FTP transfer process.  It allows a user to input a hostname,
 * userid, password, and destination-directory.  
 */
public class FtpTransferInfoPanel
	extends UiPanel
	implements ActionListener
{
	//---------------------------------------------------------------
	/** Maximum characters for hostname, login name and password. */
	protected static final int MAX_NAME_COLUMNS = 32;
	
	/** Maximum columns for destination directory. */
	protected static final int MAX_DIRECTORY_COLUMNS = 128;
	
	/**
	 *  Strings for buttons, labels
	 */
	protected static final String APPLY_BUTTON_STR = "Apply FTP Settings";
	
	// action commands
	protected static final String APPLY_ACTION_CMD_STRING = "apply";
	
	// following should be all on one row/line, something like:
	//    Hostname : hostname.domain.example
	protected static final String HOST_LABEL_STR = "Hostname : ";
	protected static final String USER_LABEL_STR = "Login username : ";
	protected static final String PWD_LABEL_STR = "Login password : ";
	protected static final String DIR_LABEL_STR = "Destination directory : ";
	
	//---------------------------------------------------------------
	/**
	 * <p>Creates the panel for the given FTP information object.</p>
	 */
	public FtpTransferInfoPanel( FtpTransferInfo parent ) 
	{
		// Must not be null, because refreshDisplayNotTS() and the apply action read every value
		// from it.
		myParent = parent;
		
		myApplyButton = makeButton( APPLY_BUTTON_STR,
			KeyEvent.VK_A, APPLY_ACTION_CMD_STRING, BUTTON_PREFERRED_SIZE,
			this );
		
		// hostname panel
		JPanel hostPanel = new JPanel();
		hostPanel.setPreferredSize( SUBPANEL_PREFERRED_SIZE );
		hostPanel.setLayout( SUBPANEL_LAYOUT );
		
		myHostLabel.setPreferredSize( LABEL_PREFERRED_SIZE );
		myHostLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		hostPanel.add( myHostLabel );
		
		// this has to be a plain document, otherwise the limited max
		// length constructor comes out messy and hardly limited at all
		PlainDocument doc = new LimitedPlainDocument( MAX_NAME_COLUMNS );
		// A column count of 0 leaves the width to setPreferredSize(). The document caps input at
		// MAX_NAME_COLUMNS, 32 characters.
		myHostField = new JTextField( doc, "", 0 ); 
		myHostField.setPreferredSize( TEXTFIELD_PREFERRED_SIZE );
		hostPanel.add( myHostField );
		
		// userid panel
		JPanel userPanel = new JPanel();
		userPanel.setPreferredSize( SUBPANEL_PREFERRED_SIZE );
		userPanel.setLayout( SUBPANEL_LAYOUT );
		
		myUserLabel.setPreferredSize( LABEL_PREFERRED_SIZE );
		myUserLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		userPanel.add( myUserLabel );
		
		// this has to be a plain document, otherwise the limited max
		// length constructor comes out messy and hardly limited at all
		doc = new LimitedPlainDocument( MAX_NAME_COLUMNS );
		myUserField = new JTextField( doc, "", 0 ); 
		myUserField.setPreferredSize( TEXTFIELD_PREFERRED_SIZE );
		userPanel.add( myUserField );
		
		// password panel
		JPanel pwdPanel = new JPanel();
		pwdPanel.setPreferredSize( SUBPANEL_PREFERRED_SIZE );
		pwdPanel.setLayout( SUBPANEL_LAYOUT );
		
		myPwdLabel.setPreferredSize( LABEL_PREFERRED_SIZE );
		myPwdLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		pwdPanel.add( myPwdLabel );
		
		// this has to be a plain document, otherwise the limited max
		// length constructor comes out messy and hardly limited at all
		doc = new LimitedPlainDocument( MAX_NAME_COLUMNS );
		myPwdField = new JPasswordField( doc, "", 0 ); 
		myPwdField.setPreferredSize( TEXTFIELD_PREFERRED_SIZE );
		pwdPanel.add( myPwdField );
		
		// directory panel
		JPanel dirPanel = new JPanel();
		dirPanel.setPreferredSize( SUBPANEL_PREFERRED_SIZE );
		dirPanel.setLayout( SUBPANEL_LAYOUT );
		
		myDirLabel.setPreferredSize( LABEL_PREFERRED_SIZE );
		myDirLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		dirPanel.add( myDirLabel );
		
		// The directory allows up to 128 characters in a field of the same 140-pixel width.
		doc = new LimitedPlainDocument( MAX_DIRECTORY_COLUMNS );
		myDirField = new JTextField( doc, "", 0 ); 
		myDirField.setPreferredSize( TEXTFIELD_PREFERRED_SIZE );
		dirPanel.add( myDirField );
		
		// button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize( SUBPANEL_PREFERRED_SIZE );
		buttonPanel.setLayout( BUTTON_SUBPANEL_LAYOUT );
		buttonPanel.add( myApplyButton );
		
		// one row per sub panel, stacked top-to-bottom
		JPanel inputPanel = new JPanel();
		inputPanel.setPreferredSize( INPUT_PANEL_PREFERRED_SIZE );
		// Each add() below fills one grid row, top to bottom, so NUM_SUBPANELS must equal the five
		// sub panels added.
		inputPanel.setLayout( new GridLayout( NUM_SUBPANELS, 1 ) );
		
		inputPanel.add( hostPanel );
		inputPanel.add( userPanel );
		inputPanel.add( pwdPanel );
		inputPanel.add( dirPanel );
		inputPanel.add( buttonPanel );

		// put together the final display: the input panel (with its
		// button row) above the message status panel
		myPanel = new JPanel();
		myPanel.setPreferredSize( PANEL_PREFERRED_SIZE );
		myPanel.setLayout( SUBPANEL_LAYOUT );
		
		myPanel.add( inputPanel );
		// make use of stock status panel, something like:
		//     MUST FIX: FTP destination unreachable
		myPanel.add( createStatusPanel( STATUS_PANEL_PREFERRED_SIZE ) );

		add( myPanel );
		
		// Fills the fields from the parent as soon as the panel is built.
		refreshDisplay();
	}
	
	//---------------------------------------------------------------
	/**
	 * <p>Complete refresh by using current data from the parent
	 * FtpTransferInfo object.</p>
	 */
	protected void refreshDisplayNotTS()
	{
		super.refreshDisplayNotTS();
		
		String  host = myParent.host();
		String  user = myParent.userid();
		// Shows password(), which is the obscured form when the password was read obscured. This
		// lets the field pass back through setPassword() without counting as a change.
		String  pwd = myParent.password();
		String  dir = myParent.directory();
		
		myHostField.setText( host );
		myUserField.setText( user );
		myPwdField.setText( pwd );
		myDirField.setText( dir );
	}

	public void cleanup()
	{
		super.cleanup();
	}
	
	
	//---------------------------------------------------------------
	/**
	 * <p>Listen for button and other events.</p>
	 */
	public void actionPerformed( ActionEvent event )
	{
		
		if ( APPLY_ACTION_CMD_STRING.equals( event.getActionCommand() ) )
		{
			// check that fields are valid
			String fieldText = myHostField.getText().trim();
			// A hostname that fails validHostname() is dropped without a message.
			// refreshDisplayNotTS() at the end puts the stored host back into the field.
			if ( validHostname( fieldText ) )
			{
				myParent.setHost( fieldText );
			}
			
			fieldText = myUserField.getText().trim();
			// actually don't really care too much what users use for login
			// names as long as they're valid login names
			myParent.setUserID( fieldText );
			
			fieldText = myPwdField.getText();
			// The password is not validated. An unchanged field holds the password() text, which
			// setPassword() treats as no change; an empty field is stored as an empty password.
			myParent.setPassword( fieldText );
			
			// check that directory is valid
			fieldText = myDirField.getText().trim();
			if ( validPath( fieldText ) )
			{
				myParent.setDirectory( fieldText );
			}
			
			// The check runs after all the setters, so it sees the values just applied, or the
			// previous ones where a host or directory was rejected.
			FtpConnection ftpConn = new FtpConnection();
			if ( ftpConn.checkFtpSite( myParent ) )
			{
				myParent.setConnectionViable( true );
			}
			else
			{
				myParent.setConnectionViable( false );
			}
			
			// Called directly because actionPerformed() runs on the event dispatch thread. It
			// refills all four fields from the parent.
			refreshDisplayNotTS();
			
		}
	}
	
	//---------------------------------------------------------------
	protected static final Dimension INPUT_PANEL_PREFERRED_SIZE =
		new Dimension( 300, 200 );
	/**
	 * 300 x 50, sharing the input panel width. The overall panel below is then 300 x (200 + 50) =
	 * 300 x 250.
	 */
	protected static final Dimension STATUS_PANEL_PREFERRED_SIZE =
		new Dimension( INPUT_PANEL_PREFERRED_SIZE.width, 50 );
	// overall panel
	protected static final Dimension PANEL_PREFERRED_SIZE =
		new Dimension( INPUT_PANEL_PREFERRED_SIZE.width,
		INPUT_PANEL_PREFERRED_SIZE.height + STATUS_PANEL_PREFERRED_SIZE.height );
	// sub panels
	protected static final Dimension SUBPANEL_PREFERRED_SIZE =
		new Dimension( 300, 35 );
	
	// GUI components
	protected static final Dimension LABEL_PREFERRED_SIZE =
		new Dimension( 140, 30 );
	/**
	 * A label and field row is 2 + 140 + 2 + 140 + 2 = 286 pixels with the 2-pixel FlowLayout
	 * gaps, which fits the 300-pixel sub panel.
	 */
	protected static final Dimension TEXTFIELD_PREFERRED_SIZE =
		new Dimension( 140, 30 );
	protected static final Dimension BUTTON_PREFERRED_SIZE =
		new Dimension( 160, 30 );
	
	// set up layout for label/text pairs
	protected static final FlowLayout SUBPANEL_LAYOUT =
		new FlowLayout( FlowLayout.CENTER, 2, 2 );
	// set up layout for button panel - want to center the button
	// below all the other panels on the inputPanel
	protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT =
		new FlowLayout( FlowLayout.CENTER, 50, 2 );
	
	/**
	 * Must match the number of inputPanel.add() calls, or the grid gains empty rows or extra
	 * columns.
	 */
	protected static final int NUM_SUBPANELS = 5;	// hostname, user, pwd, dir, button
	
	// components that need to talk to us
	protected JTextField myHostField = null;		// host text input	
	protected JTextField myUserField = null;		// user text input
	protected JTextField myPwdField = null;			// pwd text input	
	protected JTextField myDirField = null;			// destdir text input
	protected JLabel myHostLabel = new JLabel( HOST_LABEL_STR );	// host label
	protected JLabel myUserLabel = new JLabel( USER_LABEL_STR );	// user label
	protected JLabel myPwdLabel = new JLabel( PWD_LABEL_STR );		// pwd label	
	protected JLabel myDirLabel = new JLabel( DIR_LABEL_STR );		// destdir label	
	protected JButton myApplyButton = null;			// apply the settings
	protected JPanel myPanel = null;				// top-level container
	
	protected FtpTransferInfo myParent = null;
}
