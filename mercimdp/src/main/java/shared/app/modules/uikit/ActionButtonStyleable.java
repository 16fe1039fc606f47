/*
 * Gives the ActionButton styleable array and the index of its buttonType attribute from R; the
 * private constructor prevents instances.
 */
package shared.app.modules.uikit;

import aero.sita.lab.resmobileweb.android.mh.R;

/** The styleable of ActionButton (res/values/attrs.xml). */
public final class ActionButtonStyleable {
    public static final int[] ActionButton = R.styleable.ActionButton;
    public static final int ActionButton_buttonType = R.styleable.ActionButton_buttonType;

    private ActionButtonStyleable() {
    }
}
