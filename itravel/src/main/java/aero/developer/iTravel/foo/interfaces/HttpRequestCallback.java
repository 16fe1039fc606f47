/*
 * Declares a single callback that receives a message string on connection failure.
 */
package aero.developer.iTravel.foo.interfaces;

public interface HttpRequestCallback {
	public void connectionfailed(String message);
}
