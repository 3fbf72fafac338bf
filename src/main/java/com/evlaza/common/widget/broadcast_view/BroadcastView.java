/*
 * A one-line text view whose text scrolls as a marquee without end, starting as soon as it is
 * created.
 */
package com.evlaza.common.widget.broadcast_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BroadcastView extends AppCompatTextView {

    public BroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 is MARQUEE_FOREVER: the scroll repeats without limit.
        setMarqueeRepeatLimit(-1);
        // A marquee only runs while its view is selected.
        setSelected(true);
    }
}
