package util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.PlainDocument;

public class SnmpClientConnPanel extends ParentUiContainerBase implements ActionListener
{

	protected static final int MAX_HOSTNAME_COLUMNS = 24;
	protected static final int MAX_PORT_COLUMNS = 6;

	protected static final String APPLY_ACTION_CMD_STRING = "apply";
	protected static final String APPLY_BUTTON_LABEL_STR = "Apply SNMP Settings";

	protected static final String DESTINATION_LABEL_STR = "Trap destination host ";

	protected static final String PORT_LABEL_STR = " Port ";

	/**
	 * The panel has exactly five rows. Destinations beyond the fifth are not shown, and Apply
	 * rebuilds the list from these rows only.
	 */
	protected static final int NUM_TRAP_RECIPIENTS_SUBPANELS = 5;


	public SnmpClientConnPanel(SnmpClientConn parent)
	{
		JPanel subPanel;
		PlainDocument doc;
		int index;

		myParent = parent;
		myApplyButton = TabbedParentPanel.makeButton(APPLY_BUTTON_LABEL_STR, KeyEvent.VK_A,
			APPLY_ACTION_CMD_STRING, BUTTON_PREFERRED_SIZE, this);

		JPanel inputPanel = new JPanel();
		inputPanel.setPreferredSize(INPUT_PANEL_PREFERRED_SIZE);
		inputPanel.setLayout(new GridLayout(NUM_SUBPANELS, 1));

		// put the subpanels for the trap recipients on there
		for(index = 0; index < NUM_TRAP_RECIPIENTS_SUBPANELS; ++index)
		{
			subPanel = new JPanel();
			subPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
			subPanel.setLayout(SUBPANEL_LAYOUT);
			myHostLabels[index] = new JLabel(DESTINATION_LABEL_STR + (index + 1) + " : ");
			myHostLabels[index].setPreferredSize(HOST_LABEL_PREFERRED_SIZE);
			myHostLabels[index].setHorizontalAlignment(SwingConstants.RIGHT);
			subPanel.add(myHostLabels[index]);
			doc =  new LimitedPlainDocument(MAX_HOSTNAME_COLUMNS);  // restricts the number of characters entered
			myHostFields[index] = new JTextField(doc, "", 0);  // 0 columns forces the text to be clipped if too long
			myHostFields[index].setPreferredSize(HOST_TEXTFIELD_PREFERRED_SIZE);
			subPanel.add(myHostFields[index]);
			myPortLabels[index] = new JLabel(PORT_LABEL_STR + (index + 1) + " : ");
			myPortLabels[index].setPreferredSize(PORT_LABEL_PREFERRED_SIZE);
			myPortLabels[index].setHorizontalAlignment(SwingConstants.RIGHT);
			subPanel.add(myPortLabels[index]);
			doc =  new LimitedPlainDocument(MAX_PORT_COLUMNS);  // restricts the number of characters entered
			myPortFields[index] = new JTextField(doc, "", 0);  // 0 columns forces the text to be clipped if too long
			myPortFields[index].setPreferredSize(PORT_TEXTFIELD_PREFERRED_SIZE);
			subPanel.add(myPortFields[index]);

			inputPanel.add(subPanel);
		}
		// put the subpanel for the buttons on there
		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		buttonPanel.setLayout(BUTTON_SUBPANEL_LAYOUT);
		buttonPanel.add(myApplyButton);
		inputPanel.add(buttonPanel);

		// assemble it all together
		myPanel = new JPanel();
		myPanel.setPreferredSize(FULL_PANEL_PREFERRED_SIZE);
		myPanel.setLayout(FULL_PANEL_LAYOUT);
		myPanel.add(inputPanel);
		myPanel.add(createStatusPanel(STATUS_PANEL_PREFERRED_SIZE));
		add(myPanel);
		refreshDisplay();
	}

	/**
	 * Refresh the information displayed in the panel.
	 */
	protected void refreshDisplayNotTS()
	{
		super.refreshDisplayNotTS();

		IpDestination[] dests = myParent.trapDestinations();

		// reset fields to an empty state
		for(int index = 0; index < NUM_TRAP_RECIPIENTS_SUBPANELS; ++index)
		{
			myHostFields[index].setText("");
			myPortFields[index].setText("");
		}

		// set the text fields to the trap recipients
		if(dests != null)
		{
			for(int index = 0; (index < dests.length) && (index < NUM_TRAP_RECIPIENTS_SUBPANELS); ++index)
			{
				if(dests[index] == null || dests[index].address() == null)
				{
					myHostFields[index].setText("");
					myPortFields[index].setText("");
				}
				else
				{
					myHostFields[index].setText(dests[index].address().getHostAddress());
					myPortFields[index].setText("" + dests[index].port());
				}
			}
		}
	}


	/**
	 * Cleanup.
	 */
	public void cleanup()
	{
		super.cleanup();
	}

	/**
	 * This method handles a button click action.
	 * @param event The ActionEvent that occurred and triggered this task.
	 */
	public void actionPerformed(ActionEvent event)
	{

		if(APPLY_ACTION_CMD_STRING.equals(event.getActionCommand()))
		{
			// apply the changes of the SNMP settings
			String host;
			String portStr;
			int port;
			InetAddress addr;
			IpDestination[] recips;
			IpDestination newDest;
			Vector recipsVector = new Vector();
			for(int index = 0; index < myHostFields.length; ++index)
			{
				host = myHostFields[index].getText().trim();
				// Rows with a blank host, a host rejected by validHostname(), an unresolvable
				// host, or a blank or non-numeric port are left out. The kept rows are packed
				// together: if only row 3 is filled, it becomes destination 1 and shows in row 1
				// after the refresh.
				if((host.length() > 0) && validHostname(host))
				{
					try
					{
						// The name is resolved now and only the address is stored. A hostname
						// typed here is redisplayed as its numeric address.
						addr = InetAddress.getByName(host);
						portStr = myPortFields[index].getText().trim();
						if(portStr.length() > 0)
						{
							try
							{
								port = Integer.parseInt(portStr);
								newDest = new IpDestination(addr, port);
								recipsVector.add(newDest);
							}
							catch(NumberFormatException ex)
							{
								// don't add this destination
							}
						}
					}
					catch(UnknownHostException unkEx)
					{
						// don't add this destination
					}
				}
			}

			recips = (IpDestination[])recipsVector.toArray(new IpDestination[0]);
			// If every row is blank this passes an empty, non-null array, which clears all
			// destinations.
			myParent.setTrapDestinations(recips);
			refreshDisplayNotTS();

		} // end if(command is apply)

	} // end of actionPerformed(ActionEvent)

	protected static final FlowLayout SUBPANEL_LAYOUT =
		new FlowLayout(FlowLayout.CENTER, 3, 3);


	protected static final FlowLayout FULL_PANEL_LAYOUT =
		new FlowLayout(FlowLayout.CENTER, 3, 3);

	protected static final Dimension SUBPANEL_PREFERRED_SIZE = new Dimension(424, 36);

	/**
	 * One more row than there are destinations, for the button panel.
	 */
	protected static final int NUM_SUBPANELS = NUM_TRAP_RECIPIENTS_SUBPANELS + 1;
	/**
	 * The height of 216 equals six rows of the 36-pixel subpanel height.
	 */
	public static final Dimension INPUT_PANEL_PREFERRED_SIZE = new Dimension(430, 216);

	/**
	 * The width matches the input panel so the status area lines up under it.
	 */
	public static final Dimension STATUS_PANEL_PREFERRED_SIZE = new Dimension(
		INPUT_PANEL_PREFERRED_SIZE.width, 40);

	/**
	 * With 3-pixel gaps this gives 430 + 2*3 = 436 wide and 216 + 40 + 4*3 = 268 high.
	 */
	public static final Dimension FULL_PANEL_PREFERRED_SIZE = new Dimension(
		INPUT_PANEL_PREFERRED_SIZE.width + 2 * FULL_PANEL_LAYOUT.getHgap(),
		INPUT_PANEL_PREFERRED_SIZE.height + STATUS_PANEL_PREFERRED_SIZE.height + 4 * FULL_PANEL_LAYOUT.getVgap());


	protected static final Dimension HOST_LABEL_PREFERRED_SIZE =
		new Dimension(140, 30);

	protected static final Dimension PORT_LABEL_PREFERRED_SIZE =
		new Dimension(60, 30);

	protected static final Dimension HOST_TEXTFIELD_PREFERRED_SIZE =
		new Dimension(160, 30);

	protected static final Dimension PORT_TEXTFIELD_PREFERRED_SIZE =
		new Dimension(40, 30);

	protected static final Dimension BUTTON_PREFERRED_SIZE =
		new Dimension(170, 30);

	protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT =
		new FlowLayout(FlowLayout.CENTER, 10, 4);


	/**
	 * Reference to the Apply Settings button.
	 */
	protected JButton myApplyButton = null;

	/**
	 * Text fields for the trap destination hosts.
	 */
	protected JTextField[] myHostFields = new JTextField[NUM_TRAP_RECIPIENTS_SUBPANELS];

	/**
	 * Text fields for the trap destination ports.
	 */
	protected JTextField[] myPortFields = new JTextField[NUM_TRAP_RECIPIENTS_SUBPANELS];

	/**
	 * Labels for the text fields.
	 */
	protected JLabel[] myHostLabels = new JLabel[NUM_TRAP_RECIPIENTS_SUBPANELS];

	/**
	 * Labels for the text fields.
	 */
	protected JLabel[] myPortLabels = new JLabel[NUM_TRAP_RECIPIENTS_SUBPANELS];

	/**
	 * The panel holding the input subpanels and the status panel.
	 */
	protected JPanel myPanel = null;

	/**
	 * The SnmpClientConn that commands this panel.
	 */
	protected SnmpClientConn myParent = null;

} // end of class
