// Stand-in for LinkBuilder: makes each occurrence of a link's text clickable.
package com.klinker.android.link_builder;

import android.graphics.Paint;
import android.text.*;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import java.util.*;

public class LinkBuilder {
    private final TextView mView;
    private final List<Link> mLinks = new ArrayList<>();
    private LinkBuilder(TextView view) { mView = view; }
    public static LinkBuilder on(TextView view) { return new LinkBuilder(view); }
    public LinkBuilder addLink(Link link) { mLinks.add(link); return this; }

    public void build() {
        SpannableString s = new SpannableString(mView.getText());
        String text = s.toString();
        for (Link link : mLinks) {
            String t = link.mText;
            for (int i = t == null || t.isEmpty() ? -1 : text.indexOf(t); i >= 0; i = text.indexOf(t, i + t.length())) {
                s.setSpan(span(link), i, i + t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mView.setText(s);
        // Uses the platform LinkMovementMethod, so there is no long-click handling or touch
        // highlighting, which the library's own movement method provides.
        mView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // One span per occurrence: setting the same span object again would move it.
    private static ClickableSpan span(Link link) {
        return new ClickableSpan() {
            @Override public void onClick(View v) { if (link.mListener != null) link.mListener.onClick(link.mText); }

            @Override public void updateDrawState(TextPaint ds) {
                ds.setColor(link.mTextColor != null ? link.mTextColor : ds.linkColor);
                ds.setUnderlineText(link.mUnderlined);
                // setFakeBoldText() does nothing under Robolectric; the flag works.
                if (link.mBold) ds.setFlags(ds.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            }
        };
    }
}
