package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Element type of the "phones" list of a delayed-baggage file (filled by Gson). The app reads no
 * value of it, so it holds none.
 */
public class BaggagesPhoneNumber implements Serializable {
	private static final long serialVersionUID = 4629711810455107416L;
}
