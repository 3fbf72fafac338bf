// Stand-in for Umeng share: records shares instead of opening an app.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import java.util.*;

public class ShareAction {
    public static final List<ShareAction> sShared = Collections.synchronizedList(new ArrayList<>());
    private SHARE_MEDIA mPlatform;
    private UMWeb mMedia;
    private UMShareListener mCallback;
    public ShareAction(Activity activity) {}
    public ShareAction setPlatform(SHARE_MEDIA platform) { mPlatform = platform; return this; }
    public ShareAction withMedia(UMWeb media) { mMedia = media; return this; }
    public ShareAction setCallback(UMShareListener callback) { mCallback = callback; return this; }
    public SHARE_MEDIA getPlatform() { return mPlatform; }
    public UMWeb getMedia() { return mMedia; }

    // Nothing to share without a platform and a page.
    public void share() {
        if (mPlatform == null || mMedia == null) return;
        sShared.add(this);
        // Reports success at once without opening any app, whereas Umeng's share hands off to the
        // chosen platform's app.
        if (mCallback != null) mCallback.onResult(mPlatform);
    }
}
