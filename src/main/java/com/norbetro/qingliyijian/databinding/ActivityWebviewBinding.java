/*
 * Binds a layout whose root is itself the WebView, so webView and getRoot return the same object.
 * inflate casts the inflated root and fails if that root is anything other than a WebView.
 */
package com.norbetro.qingliyijian.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.mumasterdan.fiqlfo.R;

/** Binding for activity_webview.xml, as the Android build generates it. */
public final class ActivityWebviewBinding implements ViewBinding {
    private final WebView rootView;
    public final WebView webView;

    private ActivityWebviewBinding(WebView rootView) {
        this.rootView = rootView;
        webView = rootView;
    }

    @Override
    public WebView getRoot() {
        return rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebviewBinding((WebView) inflater.inflate(R.layout.activity_webview, null, false));
    }
}
