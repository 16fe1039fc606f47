package shared.ui.common.uikit;

import aero.sita.lab.resmobileweb.android.mh.R;

/** Ids of the counter's buttons, which tell its clicks apart, and of the date selector's re-anchored views. */
public final class TabViewIds {
    public static final int plusButton = R.id.plusButton;
    public static final int minusButton = R.id.minusButton;
    /** Views of the date selector that its ConstraintSet re-anchors. */
    public static final int dateHyphen = R.id.dateHyphen;
    public static final int deptEmpty = R.id.deptEmpty;
    public static final int depDayView = R.id.depDayView;

    private TabViewIds() {
    }
}
