/*
 * Singleton ActivityCompanion whose constructor hands the fixed tag string nf_WebBridgeHelper to
 * its superclass.
 */
package com.netflix.games.social.ui.webview;

import com.netflix.mediaclient.ActivityCompanion;

public final class WebBridgeHelper extends ActivityCompanion {

    public static final WebBridgeHelper INSTANCE = new WebBridgeHelper();

    public WebBridgeHelper() {
        super("nf_WebBridgeHelper");
    }
}
