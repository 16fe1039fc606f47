package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Element type of FlightPreferences' preferred flight list. Nothing in the app creates or reads
 * one yet, so it holds no value.
 */
public class PreferredFlight implements Serializable {
	private static final long serialVersionUID = 3838844662561900432L;
}
