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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.PlainDocument;

//
// ---------------------------------------------------------------------------
//

public class
SnmpServerConnPanel extends UiPanel
	implements ActionListener
{
	//
	// Class constants.
	//
	protected static final int
		MAX_PORT_COLUMNS		= 6;

	protected static final int
		MAX_INFO_COLUMNS		= 64;

	protected static final String
		APPLY_BUTTON_STR		= "Apply SNMP Settings";

	protected static final String
		APPLY_ACTION_CMD_STRING		= "apply";

	protected static final String
		PORT_LABEL_STR		= "SNMP listen port : ";

	protected static final String
		DESCR_LABEL_STR		= "System description : ";

	protected static final String
		NAME_LABEL_STR		= "System name : ";

	protected static final String
		LOCATION_LABEL_STR	= "System location : ";

	protected static final String
		CONTACT_LABEL_STR	= "System contact : ";

	/**
	 * Builds six rows (port, four system fields, apply button) above the status panel. Every text
	 * field is created empty.
	 */
	public
	SnmpServerConnPanel(SnmpServerConn parent)
	{
		super();

		myParent = parent;

		// Create the apply button and register to hear the events.
		myApplyButton = makeButton(APPLY_BUTTON_STR, KeyEvent.VK_A,
				APPLY_ACTION_CMD_STRING, BUTTON_PREFERRED_SIZE,
					this);

		// Compose the port panel consisting of a
		// a label and an editable text field.
		JPanel portPanel = new JPanel();
		portPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		portPanel.setLayout(SUBPANEL_LAYOUT);
		myPortLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		myPortLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		portPanel.add(myPortLabel);

		// A column count of 0 leaves the width to the preferred size set next. The port document
		// gets the short limit and the four info fields get the long one.
		PlainDocument doc = new LimitedPlainDocument(MAX_PORT_COLUMNS);
			myPortField = new JTextField(doc, "", 0);
		myPortField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		portPanel.add(myPortField);

		// Compose the system description panel consisting of
		// a long label and an editable text field.
		JPanel descrPanel = new JPanel();
		descrPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		descrPanel.setLayout(SUBPANEL_LAYOUT);
		myDescrLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		myDescrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		descrPanel.add(myDescrLabel);

		doc = new LimitedPlainDocument(MAX_INFO_COLUMNS);
		myDescrField = new JTextField(doc, "", 0);
		myDescrField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		descrPanel.add(myDescrField);

		// Compose the system name panel consisting of a
		// a label and an editable text field.
		JPanel namePanel = new JPanel();
		namePanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		namePanel.setLayout(SUBPANEL_LAYOUT);
		myNameLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		myNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		namePanel.add(myNameLabel);

		doc = new LimitedPlainDocument(MAX_INFO_COLUMNS);
		myNameField = new JTextField(doc, "", 0);
		myNameField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		namePanel.add(myNameField);

		// Compose the system location panel consisting of
		// a long label and an editable text field.
		JPanel locationPanel = new JPanel();
		locationPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		locationPanel.setLayout(SUBPANEL_LAYOUT);
		myLocationLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		myLocationLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		locationPanel.add(myLocationLabel);

		doc = new LimitedPlainDocument(MAX_INFO_COLUMNS);
		myLocationField = new JTextField(doc, "", 0);
		myLocationField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		locationPanel.add(myLocationField);

		// Compose the system contact panel consisting of
		// a long label and an editable text field.
		JPanel contactPanel = new JPanel();
		contactPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		contactPanel.setLayout(SUBPANEL_LAYOUT);
		myContactLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		myContactLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		contactPanel.add(myContactLabel);

		doc = new LimitedPlainDocument(MAX_INFO_COLUMNS);
		myContactField = new JTextField(doc, "", 0);
		myContactField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		contactPanel.add(myContactField);

		// Get the button put on its own panel.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		buttonPanel.setLayout(BUTTON_SUBPANEL_LAYOUT);
		buttonPanel.add(myApplyButton);

		// put the subpanels on a larger input panel.
		JPanel inputPanel = new JPanel();
		inputPanel.setPreferredSize(INPUT_PANEL_PREFERRED_SIZE);
		// NUM_SUBPANELS must match the six add calls below. A seventh row added without raising it
		// makes GridLayout open a second column instead.
		inputPanel.setLayout(new GridLayout(NUM_SUBPANELS, 1));
		inputPanel.add(portPanel);
		inputPanel.add(descrPanel);
		inputPanel.add(namePanel);
		inputPanel.add(locationPanel);
		inputPanel.add(contactPanel);
		inputPanel.add(buttonPanel);

		// Now build the full panel putting the 2 panels on it,
		// one on top and the status panel on the bottom.
		myPanel = new JPanel();
		myPanel.setPreferredSize(FULL_PANEL_PREFERRED_SIZE);
		myPanel.setLayout(FULL_PANEL_LAYOUT);
		myPanel.add(inputPanel);
		myPanel.add(createStatusPanel(STATUS_PANEL_PREFERRED_SIZE));
		add(myPanel);

		refreshDisplay();
	}

	/**
	 * Overwrites all five fields with the parent's current values, discarding any edits not yet
	 * applied.
	 */
	protected void
	refreshDisplayNotTS()
	{
		super.refreshDisplayNotTS();

		// The int port is shown in decimal, e.g. 161 becomes "161".
		String port = new String("" + myParent.localListenPort());
		String descr = myParent.sysDescription();
		String name = myParent.sysName();
		String location = myParent.sysLocation();
		String contact = myParent.sysContact();

		myPortField.setText(port);
		myDescrField.setText(descr);
		myNameField.setText(name);
		myLocationField.setText(location);
		myContactField.setText(contact);
	}

	public void
	cleanup()
	{
		super.cleanup();
	}

	/**
	 * Ignores every action command except the apply button's.
	 */
	public void
	actionPerformed(ActionEvent event)
	{
		if (APPLY_ACTION_CMD_STRING.equals(event.getActionCommand()))
		{
			// User hit the apply button.  Read the values from
			// the text fields and update them in the SNMP server.

			// Grab the values from the text fields.
			String	portStr		= myPortField.getText().trim();
			String	descrStr	= myDescrField.getText().trim();
			String	nameStr		= myNameField.getText().trim();
			String	locationStr	= myLocationField.getText().trim();
			String	contactStr	= myContactField.getText().trim();

			// Update the port if it was set.
			try
			{
				// A blank or non-numeric port is ignored and the parent keeps its port, but the
				// other four values are still applied. Any value that parses as an int, e.g. -1 or
				// 70000, is passed on as is.
				int port = Integer.parseInt(portStr);
				myParent.setLocalListenPort(port);
			}
			catch (NumberFormatException ex)
			{
			}

			// Values are trimmed, but empty strings are still passed on, so clearing a field
			// clears that setting.
			myParent.setSysDescription(descrStr);
			myParent.setSysName(nameStr);
			myParent.setSysLocation(locationStr);
			myParent.setSysContact(contactStr);

			// Update the screen to reflect the new settings.
			refreshDisplayNotTS();
		}
	}

	/**
	 * These layouts are shared by every instance, so changing a gap or alignment alters all panels
	 * at once.
	 */
	protected static final FlowLayout	FULL_PANEL_LAYOUT	= new FlowLayout(FlowLayout.CENTER, 2, 2);
	protected static final FlowLayout	SUBPANEL_LAYOUT		= new FlowLayout(FlowLayout.CENTER, 2, 2);
	protected static final FlowLayout	BUTTON_SUBPANEL_LAYOUT	= new FlowLayout(FlowLayout.CENTER, 50, 2);

	protected static final Dimension	SUBPANEL_PREFERRED_SIZE			= new Dimension(440, 35);
	protected static final Dimension	INPUT_PANEL_PREFERRED_SIZE		= new Dimension(SUBPANEL_PREFERRED_SIZE.width, 200);
	protected static final Dimension	STATUS_PANEL_PREFERRED_SIZE	= new Dimension(SUBPANEL_PREFERRED_SIZE.width, 100);
	/**
	 * Must stay below the sizes it reads, because Java rejects forward references in static
	 * initializers. Width is 440 + 2*2 = 444 and height is 200 + 100 + 2*4 = 308.
	 */
	protected static final Dimension	FULL_PANEL_PREFERRED_SIZE	= new Dimension(INPUT_PANEL_PREFERRED_SIZE.width + FULL_PANEL_LAYOUT.getHgap()*2, 
											INPUT_PANEL_PREFERRED_SIZE.height + STATUS_PANEL_PREFERRED_SIZE.height + FULL_PANEL_LAYOUT.getVgap()*4);
	/**
	 * A row needs 140 + 280 plus three 2-pixel FlowLayout gaps, which is 426 and fits in the
	 * 440-pixel subpanel.
	 */
	protected static final Dimension	LABEL_PREFERRED_SIZE			= new Dimension(140, 30);
	protected static final Dimension	TEXTFIELD_PREFERRED_SIZE		= new Dimension(280, 30);
	protected static final Dimension	BUTTON_PREFERRED_SIZE			= new Dimension(180, 30);

	/**
	 * Row count for the input panel's GridLayout.
	 */
	protected static final int NUM_SUBPANELS			= 6;

	protected JTextField	myPortField			= null;
	protected JTextField	myDescrField		= null;
	protected JTextField	myNameField			= null;
	protected JTextField	myLocationField		= null;
	protected JTextField	myContactField		= null;
	/**
	 * Field initializers build the labels before the constructor body sizes them. The fields above
	 * stay null until the constructor creates them.
	 */
	protected JLabel		myPortLabel			= new JLabel(PORT_LABEL_STR);
	protected JLabel		myDescrLabel		= new JLabel(DESCR_LABEL_STR);
	protected JLabel		myNameLabel			= new JLabel(NAME_LABEL_STR);
	protected JLabel		myLocationLabel		= new JLabel(LOCATION_LABEL_STR);
	protected JLabel		myContactLabel		= new JLabel(CONTACT_LABEL_STR);
	protected JButton		myApplyButton		= null;
	protected JPanel		myPanel				= null;
	protected SnmpServerConn	myParent		= null;
}
