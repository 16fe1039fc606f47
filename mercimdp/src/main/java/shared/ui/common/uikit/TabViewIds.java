package shared.ui.common.uikit;

import aero.sita.lab.resmobileweb.android.mh.R;

/** Ids of the counter's buttons, which tell its clicks apart. */
public final class TabViewIds {
    public static final int plusButton = R.id.plusButton;
    public static final int minusButton = R.id.minusButton;

    private TabViewIds() {
    }
}
