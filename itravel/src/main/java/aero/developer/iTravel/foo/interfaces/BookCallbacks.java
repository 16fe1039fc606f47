/*
 * Declares callbacks for setting three item texts, handling back presses, opening a calendar for
 * two airports, and choosing an active fragment by string.
 */
package aero.developer.iTravel.foo.interfaces;

import aero.developer.iTravel.foo.objects.Airport;

public interface BookCallbacks {
	void setRightItemText(String str);
	void setLeftItemText(String str);
	void setCenterItemText(String str);
	void invokeOnBackPressed();
	void openCalendarFragment(Airport departure, Airport arrival);
	void setActiveBookingFragment(String active);
}
