package util;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Thread class for adding a component to a parent panel.
 */
class AddComponentToPanel implements Runnable
{
	AddComponentToPanel(Component component, JPanel panel)
	{
		myComponent = component;
		myPanel = panel;
	}

	public void run()
	{
		// Does nothing if either the component or the panel is null.
		if (myComponent != null && myPanel != null)
		{
			myPanel.add(myComponent);
		}
	}

	protected JPanel myPanel = null;
	protected Component myComponent = null;
}
