/*
 * Groups a byte array, an Android Bundle and a booking reference so they travel as one value. The
 * constructor and setters store the given references as they are, with no copy or check, so later
 * changes by the caller to the array or Bundle show through here.
 */
package aero.developer.iTravel.foo.objects;

import android.os.Bundle;

public class TripLaunchObject {

        byte[] baTripBoarding = null;
        Bundle b = null;
        String bookref = null;

        public TripLaunchObject(byte[] baTripBoarding, Bundle b, String bookref) {
                super();
                this.baTripBoarding = baTripBoarding;
                this.b = b;
                this.bookref = bookref;
        }

        public byte[] getBaTripBoarding() {
                return baTripBoarding;
        }

        public void setBaTripBoarding(byte[] baTripBoarding) {
                this.baTripBoarding = baTripBoarding;
        }

        public Bundle getB() {
                return b;
        }

        public void setB(Bundle b) {
                this.b = b;
        }

        public String getBookref() {
                return bookref;
        }

        public void setBookref(String bookref) {
                this.bookref = bookref;
        }

}
