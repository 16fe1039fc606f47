package app.mdp.shared.widgets;

import aero.sita.lab.resmobileweb.android.mh.R;

/** The colours of a switched-off toggle (res/values/colors.xml). */
public final class ToggleColors {
    public static final int THUMB_COLOR = R.color.toggle_thumb;
    public static final int TRACK_COLOR = R.color.toggle_track;

    private ToggleColors() {
    }
}
