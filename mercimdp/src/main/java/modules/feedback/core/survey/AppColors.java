package modules.feedback.core.survey;

import aero.sita.lab.resmobileweb.android.mh.R;

/** The feedback screens' colours when the theme has none. */
public final class AppColors {
    public static final int highlightColor = R.color.feedback_highlight;

    private AppColors() {
    }
}
