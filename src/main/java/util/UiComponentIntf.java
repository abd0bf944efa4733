package util;

/**
 * Interface implemented by UI components.
 */

public interface UiComponentIntf
{
    /**
     * Make sure all of the status codes are in the correct order.
     */
    public static final int MIN_STATUS_CODE = 0;
    /**
     * No status.
     */
    public static final int NO_STATUS = MIN_STATUS_CODE + 0;

    /**
     * Disabled status.
     */
    public static final int DISABLED_STATUS = MIN_STATUS_CODE + 1;

    /**
     * Informative status.
     */
    public static final int INFO_STATUS = MIN_STATUS_CODE + 2;

    /**
     * Warning status.
     */
    public static final int WARNING_STATUS = MIN_STATUS_CODE + 3;

    /**
     * Error status.
     */
    public static final int ERROR_STATUS = MIN_STATUS_CODE + 4;
    // Make sure this value is added to the list of status codes.
    public static final int MAX_STATUS_CODE = ERROR_STATUS;

	/**
	 *  UI Component should bring itself into focus when getting called upon
	 */
	public void acquiringFocus();

    /**
     * Refreshes the component's display.
     */
    public void refreshDisplay();

    /**
     * @return The status of the component.
     **/
    public int getStatus();

    /**
     * A place to do some clean up when the component is discarded.
     **/
    public void cleanup();
}
