package com.evlaza.games.widget.customview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.evlaza.common.widget.BaseWebView;
import com.evlaza.games.utils.DeepLinkRouter;

import timber.log.Timber;

class UrlOverrideClient extends BaseWebView.BaseWebViewClient {

    final SystemWebView webView;

    UrlOverrideClient(SystemWebView webView) {
        // BaseWebViewClient is an inner class of BaseWebView, so the given view has to be passed
        // as its enclosing instance.
        webView.super();
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            String url = request.getUrl().toString();
            Timber.d("shouldOverrideUrlLoading ---- %s", url);

            // Non-web schemes: app deep links are routed internally, others go to the system
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, request);
            } else if (url.startsWith("woodycn://")) {
                DeepLinkRouter.navigate(url);
                return true;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the launch work even when the view's context is not an activity; a
                // failure such as no handling app is caught and logged, and true is returned
                // either way so the WebView never loads the scheme itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                Timber.e(e, "Handle WebView scheme error");
            }

            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
