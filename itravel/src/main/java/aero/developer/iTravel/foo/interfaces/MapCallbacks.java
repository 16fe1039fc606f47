/*
 * Declares setters an implementer receives: a list of Airport values, a nearest airport with its
 * coordinates, a BookCallbacks reference, departure and destination airports, and raw
 * latitude/longitude coordinates.
 */
package aero.developer.iTravel.foo.interfaces;

import aero.developer.iTravel.foo.objects.Airport;

import java.util.List;

public interface MapCallbacks {

        void setValidAirport(List<Airport> nearestToSearchAirport);

        void setNearestAirport(double latitude, double longitude,
                               Airport currentNearByAirport);

        void setBookCallbacks(BookCallbacks callbacks);

        void setTravelDeparture(Airport departure);

        void setTravelDestination(Airport dest);

        void setMyCoordinates(double latitude, double longitude);

}
