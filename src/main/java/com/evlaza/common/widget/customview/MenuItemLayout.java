/*
 * A horizontal row built in code: the title from the XML android:text attribute fills the free
 * width, and a content text at the end is filled later by setContentText.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemLayout extends LinearLayout {
    private final TextView mContent;

    public MenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels; at density 3 that is 48 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        // Read before recycle, since the TypedArray must not be used afterwards; an unset
        // attribute gives null and an empty title.
        title.setText(a.getText(0));
        a.recycle();
        title.setTextColor(0xFF212121);
        // Width 0 with weight 1 gives the title all the space the content text leaves.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mContent = new TextView(context);
        mContent.setTextColor(0xFF757575);
        addView(mContent);
    }

    public void setContentText(String text) {
        mContent.setText(text);
    }
}
