package aero.developer.iTravel.foo.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Text view that can be checked (the seat map toggles it) and takes its font from an asset path.
 */
public class CTextView extends CheckedTextView {

	public CTextView(Context context) {
		super(context);
	}

	public CTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Loads the font at the given assets path, e.g. "font/AvenirNextLTPro-Regular.otf".
	 */
	public void setTypeface(String assetFontPath) {
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetFontPath));
	}
}
