package com.evlaza.games.widget.customview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a page's file chooser request to the screen that hosts the web view; the screen answers
 * through SystemWebView.onFileChooserResult.
 */
public class FileChooserChromeClient extends WebChromeClient {
    private final SystemWebView mWebView;

    public FileChooserChromeClient(SystemWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mWebView.fileChooserCallback == null) {
            return false;
        }
        mWebView.filePathCallback = filePathCallback;
        mWebView.fileChooserCallback.onResult(fileChooserParams);
        return true;
    }
}
