/*
 * Adds no behaviour of its own: all three constructors only pass their arguments on to EditText.
 */
package aero.developer.iTravel.foo.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Card number field of the payment screen.
 */
public class KKEditText extends EditText {

	public KKEditText(Context context) {
		super(context);
	}

	public KKEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KKEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
