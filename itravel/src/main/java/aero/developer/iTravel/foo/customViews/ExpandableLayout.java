package aero.developer.iTravel.foo.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout whose children from XML form the content area. A title row is added on top; it
 * shows the "more" text, and tapping it opens or closes the content while the layout is
 * collapsible. The content starts open. The title row stays hidden until it has a text.
 */
public class ExpandableLayout extends LinearLayout {

	private TextView titleRow;
	private boolean collapsible = true;
	private boolean expanded = true;
	private int titleRowVisibility = View.VISIBLE;

	public ExpandableLayout(Context context) {
		super(context);
		init(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		titleRow = new TextView(context);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		titleRow.setPadding(pad, pad, pad, pad);
		titleRow.setVisibility(View.GONE);
		titleRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!collapsible)
					return;
				if (expanded)
					collapse();
				else
					expand();
			}
		});
		addView(titleRow, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void expand() {
		expanded = true;
		setContentVisibility(View.VISIBLE);
	}

	public void collapse() {
		expanded = false;
		setContentVisibility(View.GONE);
	}

	private void setContentVisibility(int visibility) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != titleRow)
				getChildAt(i).setVisibility(visibility);
		}
	}

	public void setMoreText(String text) {
		titleRow.setText(text);
		updateTitleRow();
	}

	/**
	 * False keeps the content in its current state; taps on the title row are ignored.
	 */
	public void setCollapible(boolean collapsible) {
		this.collapsible = collapsible;
	}

	public void setTitleRowVisiblilty(int visibility) {
		titleRowVisibility = visibility;
		updateTitleRow();
	}

	private void updateTitleRow() {
		boolean hasText = titleRow.getText() != null && titleRow.getText().length() > 0;
		titleRow.setVisibility(hasText ? titleRowVisibility : View.GONE);
	}
}
