// Stand-in for Capacitor's native Bridge (no Maven artifact): holds the WebView that runs the web app.
package com.getcapacitor;

import android.webkit.WebView;

public class Bridge {

    private final WebView webView;

    Bridge(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
