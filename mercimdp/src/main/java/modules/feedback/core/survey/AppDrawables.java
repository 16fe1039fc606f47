package modules.feedback.core.survey;

import aero.sita.lab.resmobileweb.android.mh.R;

/** The feedback screens' icons. */
public final class AppDrawables {
    public static final int backIcon = R.drawable.ic_back;

    private AppDrawables() {
    }
}
