/*
 * Declares getters and setters for a current AdapterTravelerInfo (set with a fragment id), a list
 * of selected travellers, and a passenger index.
 */
package aero.developer.iTravel.foo.interfaces;

import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;

import java.util.List;

public interface TravellerInterface {
	
AdapterTravelerInfo getTraveller();
void setTraveller(AdapterTravelerInfo traveller_Info, int fragmentID);
void SetSelectedTravellers(List<AdapterTravelerInfo> selectedTravellers);
List<AdapterTravelerInfo> getSelectedTravellers();
int getPassengerIndex();
	
}
