/*
 * Swing panel that edits the e-mail settings of a LogMsgEmailOutput. It stacks one text field for
 * the subject prefix, one for the sender and four for recipients above an Apply button and a
 * status area. The constructor builds the layout and then fills the fields from the owner, and
 * refreshDisplayNotTS copies the owner's current values back into the fields whenever it runs.
 * Pressing Apply reads the fields, passes them to the owner's setters and reloads the fields, so
 * afterwards they show what the owner actually stored. A single UiPanel child can be attached
 * below the settings, and its status is merged into this panel's status.
 */
package util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.PlainDocument;

public class LogMsgEmailOutPanel extends ParentUiContainerBase
											implements ActionListener {
	
	public LogMsgEmailOutPanel(LogMsgEmailOutput parent) {
		myParent = parent;
		myCombinedPanel = new JPanel();
		myCombinedPanel.setPreferredSize(FULL_PANEL_PREFERRED_SIZE);
		JPanel inputPanel = new JPanel();
		inputPanel.setPreferredSize(INPUT_PANEL_PREFERRED_SIZE);
		// Seven rows of equal height: subject, sender, the four recipient rows and the button row
		// (NUM_SUBPANELS = 4 + 3).
		inputPanel.setLayout(new GridLayout(NUM_SUBPANELS, 1));

		// The button reports APPLY_ACTION_CMD_STRING to this object, and actionPerformed matches
		// on that same constant, so both sides must stay in step or Apply does nothing.
		myApplyButton =  makeButton(APPLY_BUTTON_LABEL_STR, KeyEvent.VK_A,
										APPLY_ACTION_CMD_STRING, BUTTON_PREFERRED_SIZE, this);

		JPanel subjectPanel = new JPanel();
		subjectPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		subjectPanel.setLayout(SUBPANEL_LAYOUT);
		mySubjectLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		mySubjectLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		subjectPanel.add(mySubjectLabel);
		// Each field gets its own document built with a 50-column limit; a Swing document shared
		// between fields would make typing in one show in the others.
		PlainDocument doc = new LimitedPlainDocument(MAX_SUBJECT_COLUMNS);
		mySubjectField = new JTextField(doc, "", 0);
		mySubjectField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		subjectPanel.add(mySubjectField);
		inputPanel.add(subjectPanel);
		
		JPanel senderPanel = new JPanel();
		senderPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
		senderPanel.setLayout(SUBPANEL_LAYOUT);
		mySenderLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
		mySenderLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		senderPanel.add(mySenderLabel);
		doc = new LimitedPlainDocument(MAX_SENDER_COLUMNS);
		mySenderField = new JTextField(doc, "", 0);
		mySenderField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
		senderPanel.add(mySenderField);
		inputPanel.add(senderPanel);

		for (int index = 0; index < NUM_EMAIL_RECIPIENTS_SUBPANELS; index++) {
			JPanel recipPanel = new JPanel();
			recipPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
			recipPanel.setLayout(SUBPANEL_LAYOUT);
			// Labels are numbered from one, so index 0 reads "Email recipient 1 : ".
			myRecipientLabels[index] = new JLabel(DESTINATION_LABEL_STR + (index+1) + " : ");
			myRecipientLabels[index].setPreferredSize(LABEL_PREFERRED_SIZE);
			myRecipientLabels[index].setHorizontalAlignment(SwingConstants.RIGHT);
			recipPanel.add(myRecipientLabels[index]);
			doc = new LimitedPlainDocument(MAX_RECIPIENT_COLUMNS);
			myRecipientFields[index] = new JTextField(doc, "", 0);
			myRecipientFields[index].setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
			recipPanel.add(myRecipientFields[index]);
			inputPanel.add(recipPanel);
		}
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(BUTTON_SUBPANEL_LAYOUT);
		buttonPanel.add(myApplyButton);
		inputPanel.add(buttonPanel);
				
		myPanel = new JPanel();
		myPanel.setPreferredSize(PANEL_PREFERRED_SIZE);
		myPanel.setLayout(FULL_PANEL_LAYOUT);
		myPanel.add(inputPanel);
		// The status area uses the input panel's width, so the two line up in the centered flow
		// layout.
		myPanel.add(createStatusPanel(STATUS_PANEL_PREFERRED_SIZE));
		myPanel.setBorder(BorderFactory.createEtchedBorder());
		myCombinedPanel.add(myPanel);
		add(myCombinedPanel);

		// The fields are filled from the owner at once, so the owner's getters must already answer
		// when this panel is built.
		refreshDisplay();
	}
	
	public void addComponent(String name, Icon icon, Component compToAdd,
									String longerDescription, Object parentAssignedId) {
		super.addComponent(name, icon, compToAdd, longerDescription, parentAssignedId);

		// The base class registers the component before the cast is tried, and that registration
		// stays in place when the cast fails; only myChildComponent and the visible layout are
		// left unchanged.
		try {
			UiPanel newChild = (UiPanel)compToAdd;
			// Only one child is shown at a time, so a second add replaces the first one inside
			// myCombinedPanel.
			if(myChildComponent != null) {
				// Remove the old child component
				removeComponentFromPanelTS(myChildComponent, myCombinedPanel);
			}
			myChildComponent = newChild;
			myChildComponent.setBorder(BorderFactory.createEtchedBorder());
			addComponentToPanelTS(myChildComponent, myCombinedPanel);
		}
		catch(ClassCastException ex) {
			AppLog.instance().errorMsg(null, getClass(), "addComponent()",
										"New component can't be added to this panel.  " +
										"The new component must be a subclass of UiPanel. " +
										" New component = " + compToAdd + ". Exception = " + ex);
		}
	}
	
	public boolean removeComponent(Component component, Object parentAssignedId) {
		boolean retVal = super.removeComponent(component, parentAssignedId);
		// Returns true only when the base class removed the component and it was the displayed
		// child; for any other component the result is false even if the base class succeeded.
		if(retVal && myChildComponent == component) {
			removeComponentFromPanelTS(component, myCombinedPanel);
			myChildComponent = null;
		}
		else {
			retVal = false;
		}
		return retVal;
	}
	
	protected void sendMyStatusToParent() {
		// Passes the combined status from getStatus, not just this panel's own, to the parent
		// under the id it assigned; with no parent nothing is sent.
		if(myUiParent != null) {
			myUiParent.setChildStatus(this, myParentAssignedId, getStatus());
		}
	}
	
	/**
	 * Combined status of this panel and its child components.
	 *
	 * @return int
	 */
	public int getStatus() {
		int retVal = 0;
		// When every child is disabled the result is 1, whatever this panel's own status is.
		if(allChildComponentsDisabled()) {
			retVal = 1;
		}
		else {
			// Otherwise the larger of the highest child severity and myStatusType wins: a child at
			// 3 with an own status of 0 gives 3, and with no child severity the own status is
			// returned.
			Integer highestSeverity = highestChildStatusSeverity();
			if(highestSeverity != null) {
				if(highestSeverity.intValue() > myStatusType) {
					retVal = highestSeverity.intValue();
				}
				else {
					retVal = myStatusType;
				}
			}
			else {
				retVal = myStatusType;
			}
		}
		return retVal;
	}
	
	protected void refreshDisplayNotTS() {
		super.refreshDisplayNotTS();
		String subject = myParent.emailSubjectPrefix();
		String sender = myParent.emailSender();
		String[] recips = myParent.emailRecipientsArray();
		if(subject == null) {
			mySubjectField.setText("");
		}
		else {
			mySubjectField.setText(subject);
		}
		if(sender == null) {
			mySenderField.setText("");
		}
		else {
			mySenderField.setText(sender);
		}
		// All four fields are cleared first, so a shorter recipient list leaves the trailing
		// fields empty instead of showing old addresses.
		for(int index = 0; index < NUM_EMAIL_RECIPIENTS_SUBPANELS; index++) {
			myRecipientFields[index].setText("");
		}
		if(recips != null) {
			// At most four recipients are shown. Because Apply rebuilds the list only from these
			// fields, applying after a longer list was loaded stores just the first four.
			for(int index = 0;
			    index < recips.length && index < NUM_EMAIL_RECIPIENTS_SUBPANELS;
			    index++) {
				if(recips[index] == null) {
					myRecipientFields[index].setText("");
				}
				else {
					myRecipientFields[index].setText(recips[index]);
				}
			}
		}
		// The attached child is refreshed along with this panel, so both show the owner's current
		// state.
		if(myChildComponent != null) {
			myChildComponent.refreshDisplay();
		}
	}
	
	public void cleanup() {
		super.cleanup();
	}

	public void actionPerformed(ActionEvent event) {
		if(APPLY_ACTION_CMD_STRING.equals(event.getActionCommand())) {
			// Values are trimmed before use, so input made only of whitespace counts as empty.
			String subjectStr = mySubjectField.getText().trim();
			String senderStr = mySenderField.getText().trim();
			String recip;
			Vector recipsVector = new Vector();
			for(int index = 0; index < myRecipientFields.length; index++) {
				recip = myRecipientFields[index].getText().trim();
				// Empty fields are skipped and entries that fail validEmailAddress are dropped
				// without notice, with the rest kept in order. For fields empty, A, B, C where B
				// fails, the owner receives [A, C], and after the refresh those show in the first
				// two fields.
				if(recip.length() > 0) {
					if(validEmailAddress(recip)) {
						recipsVector.add(recip);
					}
				}
			}
			String recips[] = (String[])recipsVector.toArray(new String[0]);
			myParent.setEmailRecipients(recips);
			// The subject prefix is stored even when empty. A sender that fails validation is
			// ignored, so the refresh below puts the previous sender back into its field.
			myParent.setEmailSubjectPrefix(subjectStr);
			if(validEmailAddress(senderStr)) {
				myParent.setEmailSender(senderStr);
			}
			
			// Each owner setter also refreshes the owner's display; this final call reloads the
			// fields from the owner once more.
			refreshDisplayNotTS();
		}
	}
	
	// Maximum number of characters in a string of text returned by the UI.
	protected static final int MAX_SUBJECT_COLUMNS = 50;
	protected static final int MAX_SENDER_COLUMNS = 50;
	protected static final int MAX_RECIPIENT_COLUMNS = 50;

	public static final String APPLY_ACTION_CMD_STRING = "apply";
	
	protected static final String APPLY_BUTTON_LABEL_STR = "Apply E-mail Settings";
	protected static final String SUBJECT_LABEL_STR = "Email subject prefix : ";
	protected static final String SENDER_LABEL_STR = "Email sender : ";
	protected static final String DESTINATION_LABEL_STR = "Email recipient ";
	
	protected static final int NUM_EMAIL_RECIPIENTS_SUBPANELS = 4;
	protected static final int NUM_SUBPANELS = (NUM_EMAIL_RECIPIENTS_SUBPANELS + 3);
	protected static final FlowLayout FULL_PANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER, 3, 3);
	/**
	 * Height 266 is the seven rows of 38-pixel subpanels.
	 */
	protected static final Dimension INPUT_PANEL_PREFERRED_SIZE =
								new Dimension(380, 266);
	protected static final Dimension STATUS_PANEL_PREFERRED_SIZE =
						new Dimension(INPUT_PANEL_PREFERRED_SIZE.width, 50);
	/**
	 * With the 3-pixel layout gaps this gives a width of 380 + 6 = 386 and a height of 266 + 50 +
	 * 12 = 328.
	 */
	protected static final Dimension PANEL_PREFERRED_SIZE =
				new Dimension(INPUT_PANEL_PREFERRED_SIZE.width +
									(2 * FULL_PANEL_LAYOUT.getHgap()),
								INPUT_PANEL_PREFERRED_SIZE.height +
										STATUS_PANEL_PREFERRED_SIZE.height +
										(4 * FULL_PANEL_LAYOUT.getVgap()));
	protected static final Dimension SUBPANEL_PREFERRED_SIZE = new Dimension(380, 38);
	protected static final Dimension LABEL_PREFERRED_SIZE = new Dimension(140, 30);
	/**
	 * A 140 label, a 220 field and three 4-pixel gaps of SUBPANEL_LAYOUT total 372, which fits in
	 * the 380-wide subpanel row.
	 */
	protected static final Dimension TEXTFIELD_PREFERRED_SIZE = new Dimension(220, 30);
	protected static final Dimension BUTTON_PREFERRED_SIZE = new Dimension(170, 30);
	/**
	 * Works out to 396 by 498: the framed panel plus 10 each way, plus 160 extra pixels of height
	 * in the combined panel that also receives the child.
	 */
	protected static final Dimension FULL_PANEL_PREFERRED_SIZE =
								new Dimension(PANEL_PREFERRED_SIZE.width + 10,
										 160 + (PANEL_PREFERRED_SIZE.height + 10));
	protected static final FlowLayout SUBPANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER, 4, 4);
	protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER, 10, 4);
	
	protected JTextField mySubjectField = null;
	protected JTextField mySenderField = null;
	/**
	 * One field and one label per recipient slot, created by the constructor.
	 */
	protected JTextField[] myRecipientFields = new JTextField[NUM_EMAIL_RECIPIENTS_SUBPANELS];
	protected JLabel mySubjectLabel = new JLabel(SUBJECT_LABEL_STR);
	protected JLabel mySenderLabel = new JLabel(SENDER_LABEL_STR);
	protected JLabel[] myRecipientLabels = new JLabel[NUM_EMAIL_RECIPIENTS_SUBPANELS];
	protected JPanel myPanel = null;
	protected JPanel myCombinedPanel = null;
	protected JButton myApplyButton = null;
	/**
	 * The single attached child panel or null; addComponent replaces it and removeComponent clears
	 * it.
	 */
	protected UiPanel myChildComponent = null;
	/**
	 * Owner whose getters fill the fields and whose setters receive the values from Apply.
	 */
	protected LogMsgEmailOutput myParent = null;
}
