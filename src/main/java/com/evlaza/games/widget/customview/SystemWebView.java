/*
 * A WebView subclass that tags its user agent with the app channel and name and plugs in
 * FileChooserChromeClient and UrlOverrideClient, both built around this view. File-chooser results
 * come back through onFileChooserResult, which hands them to the pending filePathCallback, if one
 * is set.
 */
package com.evlaza.games.widget.customview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.evlaza.common.core.function.ResultCallback;
import com.evlaza.common.widget.BaseWebView;
import com.evlaza.games.app.App;
import com.woody.block.sudoku.puzzle.cn.R;

public class SystemWebView extends BaseWebView {

    ResultCallback<WebChromeClient.FileChooserParams> fileChooserCallback;
    ValueCallback<Uri[]> filePathCallback;

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void destroy() {
        super.destroy();
        // With both callbacks cleared, a late onFileChooserResult does nothing.
        fileChooserCallback = null;
        filePathCallback = null;
    }

    @Override
    protected String getUserAgentSuffix() {
        // Appended as space-separated key/value pairs: the channel from App, a fixed production
        // environment and the localized app name.
        return " channel/" + App.getInstance().getChannel() + " environment/production app_name/" + getResources().getString(R.string.game_app_name);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new FileChooserChromeClient(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new UrlOverrideClient(this);
    }

    public void onFileChooserResult(Uri[] result) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
        }
    }

    public void setFileChooserCallback(ResultCallback<WebChromeClient.FileChooserParams> fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

}
