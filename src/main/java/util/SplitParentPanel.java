/*
 * Builds a panel split left and right. The left side is a scrollable empty panel, and the right
 * side is a scrollable view of the inherited child tab pane, both sized from the constructor's
 * height and widths.
 */
package util;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

//
// ---------------------------------------------------------------------------
//
public class
SplitParentPanel extends TabbedParentPanel
{
	public
	SplitParentPanel(int panelHeight, int leftSideWidth, int rightSideWidth)
	{
		super();
		myHeight = panelHeight;
		myLeftSideWidth = leftSideWidth;
		myRightSideWidth = rightSideWidth;
		// The window width is the sum of both sides, e.g. 300 + 300 = 600.
		myWindowWidth = myLeftSideWidth + myRightSideWidth;
		addBorderToPanel(this);

		myLeftSidePanel = new JPanel();

		JScrollPane viewLeft = new JScrollPane(myLeftSidePanel);
		viewLeft.setPreferredSize(new Dimension(myLeftSideWidth, myHeight));

		JScrollPane tabView = new JScrollPane(myChildTabPane);
		tabView.setPreferredSize(new Dimension(myRightSideWidth, myHeight));

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, viewLeft, tabView);
		splitPane.setContinuousLayout(true);
		splitPane.setDividerLocation(myLeftSideWidth);
		// The split pane is 10 pixels larger than the views each way, e.g. 610 by 410 for widths
		// 300 and 300 and height 400.
		splitPane.setPreferredSize(new Dimension(myWindowWidth + 10, myHeight + 10));

		//Add the split pane to this panel.
		setLayout(new GridLayout(1,1));
		add(splitPane);
	}

	/**
	 * These initial values are replaced by the constructor's arguments.
	 */
	protected int		myHeight = 400;
	protected int		myLeftSideWidth = 300;
	protected int		myRightSideWidth = 300;
	protected int		myWindowWidth = myLeftSideWidth + myRightSideWidth;

	protected JPanel myLeftSidePanel = null;
}
