/*
 * Converts dp to whole pixels via the resources' display metrics, truncating any fraction through
 * the int cast.
 */
package aero.developer.iTravel.foo.customViews.jViewPager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                res.getDisplayMetrics());
    }
}
