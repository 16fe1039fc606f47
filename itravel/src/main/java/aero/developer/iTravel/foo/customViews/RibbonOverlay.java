package aero.developer.iTravel.foo.customViews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small "TEST" ribbon laid over a FrameLayout to mark test builds. setGravity places the ribbon
 * in its parent as well as its text.
 */
public class RibbonOverlay extends TextView {

	public RibbonOverlay(Context context) {
		super(context);
	}

	public void Init() {
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		setText("TEST");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setPadding(pad * 4, pad, pad * 4, pad);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		if (getLayoutParams() instanceof FrameLayout.LayoutParams)
			((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
	}
}
