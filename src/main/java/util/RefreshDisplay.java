package util;

/**
 * Decrements the panel's pending-refresh count, then refreshes it; a null panel makes the run do
 * nothing.
 */
class RefreshDisplay implements Runnable
{
	// Protected Members
	protected UiPanel myPanel = null;

	// Constructors
	RefreshDisplay(UiPanel panel)
	{
		// Call base constructor
		super();

		// Assign panel to refresh
		myPanel = panel;

		// Finished
		return;
	}

	// Public Methods
	public void run()
	{
		// Check for null
		if(myPanel != null)
		{
			// Decrement pending refreshes
			myPanel.decrementPendingRefreshes();

			// Call the panels refresh display, non thread-safe routine
			myPanel.refreshDisplayNotTS();
		}

		// Finished
		return;
	}
}
