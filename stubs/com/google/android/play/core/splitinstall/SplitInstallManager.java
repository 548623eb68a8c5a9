// Stand-in for Play Core's SplitInstallManager, which no registry that the build reaches serves.
// The app ships every language in its base APK and no split APKs, so there is nothing to
// download: an install request completes at once (session id 0). Only the member called.
package com.google.android.play.core.splitinstall;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SplitInstallManager {
    SplitInstallManager() {
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        return Tasks.forResult(0);
    }
}
