/*
 * Declares one callback that receives an int index; implementers give it meaning.
 */
package aero.developer.iTravel.foo.interfaces;

public interface ActiveViewInterface {
	void setActiveView(int index);
}
