/*
 * Supplies the view shown for the tab at a given position.
 */
package aero.developer.iTravel.foo.customView.pagerView;

import android.view.View;

public interface TabsAdapter {

	public View getView(int position);
}
