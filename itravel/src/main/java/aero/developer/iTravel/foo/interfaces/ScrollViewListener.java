/*
 * Declares a callback receiving an ObservableScrollView with its new and previous x and y scroll
 * offsets.
 */
package aero.developer.iTravel.foo.interfaces;

import aero.developer.iTravel.foo.customViews.ObservableScrollView;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
