/*
 * ImageView that paints up to three text lines over its image, stacked upward from the bottom
 * edge: miles, then the enrich value, then the full name. Text is black when the card type
 * contains "white", otherwise white, and the left offset and starting gap depend on the airline
 * code string resource.
 */
package aero.developer.iTravel.foo.customViews;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CImageView extends ImageView {
	String enrich;
	String fullName;
	String numOfMiles;
	String type;
	String cardType;
	Context context;
	String text;
	String airline;

	public CImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		airline = context.getString(R.string.api_AIRLINE_CODE);
	}

	public CImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		airline = context.getString(R.string.api_AIRLINE_CODE);
	}

	public CImageView(Context context, String cardType, String fullName,
			String enrich, String numOfMiles, String type) {
		super(context);
		this.context = context;
		this.fullName = fullName;
		this.enrich = enrich;
		this.numOfMiles = numOfMiles;
		this.type = type;
		this.cardType = cardType;
		airline = context.getString(R.string.api_AIRLINE_CODE);
	}

	/**
	 * Maps a font name, ignoring case, to a file under the assets font folder; unknown names fall
	 * back to the regular face and null gives null. Each call loads the file again.
	 */
	public Typeface getTypeface(String arrtfontName) {
		Typeface OR = null;
		if (arrtfontName != null) {
			if (arrtfontName.equalsIgnoreCase("helveticaneue")) {
				OR = Typeface.createFromAsset(getContext().getAssets(),
						"font/AvenirNextLTPro-Regular.otf");
				return OR;
			} else if (arrtfontName.equalsIgnoreCase("AvenirNextRegular")) {
				OR = Typeface.createFromAsset(getContext().getAssets(),
						"font/AvenirNextLTPro-Regular.otf");
				return OR;
			} else if (arrtfontName.equalsIgnoreCase("AvenirNextDemiCn")) {
				OR = Typeface.createFromAsset(getContext().getAssets(),
						"font/AvenirNextLTPro-DemiCn.otf");
				return OR;
			} else if (arrtfontName.equalsIgnoreCase("helveticaneueMedium")) {
				OR = Typeface.createFromAsset(getContext().getAssets(),
						"font/AvenirNextLTPro-MediumCn.otf");
				return OR;
			} else {
				OR = Typeface.createFromAsset(getContext().getAssets(),
						"font/AvenirNextLTPro-Regular.otf");
				return OR;
			}
		}
		return OR;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		if (null != cardType && cardType.toLowerCase().contains("white")) {
			paint.setColor(Color.BLACK);
		} else {
			paint.setColor(Color.WHITE);
		}

		int XXsmall = (int) getResources().getDimension(
				R.dimen.font_size_XXsmall);
		int XMedium = (int) getResources().getDimension(
				R.dimen.font_size_Xsmall);
		Typeface tf = getTypeface("AvenirNextRegular");
		if (tf != null) {
			paint.setTypeface(tf);
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
		}
		int x = 20;
		int overAllSpacing = 0;
		// For the "ai" code the text moves to 185 dp from the left and starts 130 px above the
		// bottom; otherwise it is 20 dp and 0.
		if (airline.equalsIgnoreCase("ai")) {
			x = 185;
			overAllSpacing = 130;
		}
		// Although named y1, this is the x coordinate for every drawText call.
		int y1 = (int) Functions.convertDpToPixel(x, context);
		paint.setTextSize(XXsmall);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// One line height in pixels, taken from the font metrics at the small size.
		int space = (int) Math.ceil(fm.descent - fm.ascent + fm.leading);
		int counter = 0;
		if (null != numOfMiles && numOfMiles.trim().length() > 0) {
			// Each drawn line raises the baseline by one line height: with height 300 and space
			// 20, miles sits at 280 and enrich at 260.
			overAllSpacing += space;
			canvas.drawText(numOfMiles, y1, getHeight() - overAllSpacing, paint);
			counter++;
		}
		if (null != enrich && enrich.trim().length() > 0) {
			overAllSpacing += space;
			canvas.drawText(enrich, y1, getHeight() - overAllSpacing, paint);
			counter++;
		}
		if (null != fullName && fullName.trim().length() > 0) {
			// With no line below it, the name skips one line height, e.g. baseline 260 instead of
			// 280, and it is drawn at the font_size_Xsmall size.
			if (counter == 0) {
				overAllSpacing = overAllSpacing + (space * 2);
			} else {
				overAllSpacing += space;
			}
			paint.setTextSize(XMedium);
			canvas.drawText(fullName, y1, getHeight() - overAllSpacing, paint);
		}
	}

	/**
	 * Truncates toward zero: 14 sp at scaled density 2.0 gives 28 px.
	 */
	public static int spToPixels(Context context, int sp) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scaledDensity);
	}

	/**
	 * Inverse of spToPixels without truncation, e.g. 28 px at 2.0 gives 14.0.
	 */
	public static float pixelsToSp(Context context, Float px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}
}
