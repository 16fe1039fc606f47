package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Element type of FlightPreferences' airport preference list. Nothing in the app creates or
 * reads one yet, so it holds no value.
 */
public class AirportPrefence implements Serializable {
	private static final long serialVersionUID = -3138851203166035755L;
}
