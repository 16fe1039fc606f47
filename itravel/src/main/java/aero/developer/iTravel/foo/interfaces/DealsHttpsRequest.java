/*
 * Declares a success callback taking an AirportDeal list and a CurrencyExchange, and a failure
 * callback taking a message.
 */
package aero.developer.iTravel.foo.interfaces;

import aero.developer.iTravel.foo.objects.AirportDeal;
import aero.developer.iTravel.foo.objects.CurrencyExchange;

import java.util.List;

public interface DealsHttpsRequest {
	
	public void onDealsCallSucess(List<AirportDeal> dealList, CurrencyExchange clist);
	
	public void onDealsCallFailed(String msg);
}
