package aero.developer.iTravel.foo.customViews;

import aero.developer.iTravel.foo.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * Row of a multiple-choice list (layout customcheckable): the list checks the row, and the row's
 * check box (its CheckedTextView text1) shows and reports that state.
 */
public class CheckableRow extends LinearLayout implements Checkable {

	public CheckableRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Checkable box() {
		return (Checkable) findViewById(R.id.text1);
	}

	@Override
	public void setChecked(boolean checked) {
		box().setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return box().isChecked();
	}

	@Override
	public void toggle() {
		box().toggle();
	}
}
