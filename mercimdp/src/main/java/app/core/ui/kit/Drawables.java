package app.core.ui.kit;

import aero.sita.lab.resmobileweb.android.mh.R;

/** Icons of a text input's password toggle. */
public final class Drawables {
    public static final int showPassword = R.drawable.search_icon_shape;
    public static final int hidePassword = R.drawable.search_icon_light;

    private Drawables() {
    }
}
