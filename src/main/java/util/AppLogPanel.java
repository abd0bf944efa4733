package util;

import java.awt.BorderLayout;

/**
 * Parent of all AppLog display panel tabs.
 */
public class AppLogPanel extends TabbedParentPanel {
	/**
	 * Parent constructor which places the child tab pane in this panel.
	 * @param parent pointer back to AppLog parent frame (parent of all
	 * 		this object's tabs)
	 */
	public AppLogPanel(AppLog parent) {
		// Capture parent pointer
		myParent = parent;

		// Set view arrangement.
		setLayout(new BorderLayout());
		// The inherited tab pane goes in the BorderLayout center so it fills the whole panel.
		add("Center", myChildTabPane);
	}

	protected AppLog myParent = null;
}
