/*
 * An AppCompatImageView subclass whose drawing defers entirely to the parent, so it draws like a
 * plain image view under its own type.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class FilterImageView extends AppCompatImageView {

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
