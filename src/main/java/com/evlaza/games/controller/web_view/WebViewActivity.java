/*
 * Loads the url route argument in a full-screen SystemWebView and routes the page's file requests
 * through startActivityForResult. At most one picked file goes back to the page, and the back key
 * walks the page history first.
 */
package com.evlaza.games.controller.web_view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.games.widget.customview.SystemWebView;

/**
 * Shows a web page in the app's SystemWebView. A page's file chooser opens the system picker, and
 * the picked files go back to the page.
 */
@Route(path = "/web_view/activity")
public class WebViewActivity extends AppCompatActivity {
    /**
     * Identifies the chooser's result in onActivityResult, and other request codes pass through
     * untouched.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;

    @Autowired(name = "url")
    String mUrl;

    private SystemWebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mWebView = new SystemWebView(this, null);
        setContentView(mWebView);
        mWebView.setFileChooserCallback(params ->
                startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE));
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A cancelled or empty result becomes null, e.g. backing out of the picker gives
            // RESULT_CANCELED and so null. A pick becomes a one-element array.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            mWebView.onFileChooserResult(picked == null ? null : new Uri[]{picked});
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history and closes the screen only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity itself goes.
        mWebView.destroy();
        super.onDestroy();
    }
}
