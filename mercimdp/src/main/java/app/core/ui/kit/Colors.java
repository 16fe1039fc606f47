package app.core.ui.kit;

import aero.sita.lab.resmobileweb.android.mh.R;

/** Colours used when the theme names none. */
public final class Colors {
    public static final int defaultBullet = R.color.color1;

    private Colors() {
    }
}
