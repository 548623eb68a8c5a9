// Stand-in for Play Core's SplitInstallManagerFactory, which no registry that the build reaches
// serves: gives the stand-in SplitInstallManager. Only the member called.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager();
    }
}
