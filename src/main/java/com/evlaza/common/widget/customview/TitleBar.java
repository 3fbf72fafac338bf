/*
 * A frame holding one centred title in white at 18 sp, its text taken from the android:text
 * attribute in XML.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android.R.attr.text is requested, so index 0 is that attribute; when it is unset
        // getText gives null and the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
