// Stand-in for Capacitor's native BridgeActivity (no Maven artifact): shows a WebView and makes the Bridge.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BridgeActivity extends Activity {

    private Bridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        bridge = new Bridge(webView);
    }

    public Bridge getBridge() {
        return bridge;
    }
}
