/*
 * A text view that turns a plain colour background from XML into a drawable of the same colour
 * with corners rounded by 8 dp.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML background gives only the colour; the rounded shape is drawn here.
        if (getBackground() instanceof ColorDrawable) {
            // Any other background, or none, is left unchanged.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) getBackground()).getColor());
            // 8 dp in pixels; at density 2 the radius is 16 px.
            shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(shape);
        }
    }
}
