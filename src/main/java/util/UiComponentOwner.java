package util;

/**
 * Owner of a UI component, providing its name and description.
 */

public interface UiComponentOwner
{
	/**
     * Get the name of the component.
     *
     * @return Component name.
     */
	public String getComponentName();

	/**
     * Get the description of the component.
     *
     * @return Component description.
     */
	public String getComponentDescription();
}
