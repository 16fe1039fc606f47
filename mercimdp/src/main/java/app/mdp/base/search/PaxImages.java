/*
 * Holds the drawable resource ids for the adult, child and infant icons as constants; the private
 * constructor allows no instances.
 */
package app.mdp.base.search;

import aero.sita.lab.resmobileweb.android.mh.R;

/** Icons of the passenger types. */
public final class PaxImages {
    public static final int adultImage = R.drawable.search_pax_adult;
    public static final int childrenImage = R.drawable.search_pax_child;
    public static final int infantImage = R.drawable.search_pax_infant;

    private PaxImages() {
    }
}
