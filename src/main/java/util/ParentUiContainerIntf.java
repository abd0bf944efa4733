package util;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Contract for containers that track child components. The id a parent assigns is opaque here: it
 * is stored with the child and comes back in setChildStatus and removeComponent. removeComponent
 * reports whether the component was known.
 */
public interface ParentUiContainerIntf extends UiComponentIntf
{
	/**
	 * Adds a component to the database of components we are monitoring
	 *
	 * @param name
	 * @param icon
	 * @param component
	 * @param longerDescription
	 * @param childsId
	 */
	public void addComponent(String name, Icon icon, Component component
			, String longerDescription, Object childsId);

	/**
	 * Updates the component and its id irrespective of the current component state
	 *
	 * @param name
	 * @param icon
	 * @param compToUpdate
	 * @param longerDescription
	 * @param parentAssignedId
	 */
	public void updateComponent(String name, Icon icon, Component compToUpdate
			, String longerDescription
			, Object parentAssignedId);

	/**
	 * Called when a component type changes in status
	 *
	 * @param childComponent
	 * @param parentAssignedId
	 * @param statusType
	 */
	public void setChildStatus(Component childComponent, Object parentAssignedId
			, int statusType);

	/**
	 * Puts a child component into focus
	 *
	 * @param childComponent
	 */
	public void putChildComponentInFocus(Component childComponent);

	/**
	 * Sets the specified id into focus
	 *
	 * @param parentAssignedId
	 */
	public void putChildIdInFocus(Object parentAssignedId);

	/**
	 * Removes the component from the database
	 *
	 * @param component
	 * @param parentAssignedId
	 */
	public boolean removeComponent(Component component, Object parentAssignedId);

	/**
	 * Causes the components refresh mechanism to be called
	 *
	 */
	public void refreshDisplay();

	/**
	 * Ensures we free all our children components
	 *
	 */
	public void cleanup();
}
