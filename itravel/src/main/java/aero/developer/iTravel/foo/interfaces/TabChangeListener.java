/*
 * Declares one method that takes a tab index and returns an int result.
 */
package aero.developer.iTravel.foo.interfaces;

public interface TabChangeListener {
	public int TabChanged(int tabIndex);
}
