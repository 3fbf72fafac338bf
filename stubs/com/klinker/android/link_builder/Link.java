// Stand-in for LinkBuilder's link description.
package com.klinker.android.link_builder;

public class Link {
    final String mText;
    Integer mTextColor;
    boolean mUnderlined = true;
    boolean mBold;
    OnClickListener mListener;
    public Link(String text) { mText = text; }
    public Link setTextColor(int color) { mTextColor = color; return this; }
    public Link setUnderlined(boolean underlined) { mUnderlined = underlined; return this; }
    public Link setBold(boolean bold) { mBold = bold; return this; }
    public Link setOnClickListener(OnClickListener listener) { mListener = listener; return this; }

    public interface OnClickListener {
        void onClick(String clickedText);
    }
}
