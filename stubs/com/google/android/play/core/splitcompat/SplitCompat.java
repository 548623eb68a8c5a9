// Stand-in for Play Core's SplitCompat (Google Play's split-APK support), which no registry that
// the build reaches serves. The app here ships no split APKs, so there is nothing to install into
// a context: install() reports success and changes nothing. Only the member the screens call.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    private SplitCompat() {
    }

    public static boolean install(Context context) {
        return true;
    }
}
