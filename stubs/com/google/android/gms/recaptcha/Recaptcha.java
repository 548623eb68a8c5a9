// Stand-in for Play services reCAPTCHA (a sign-in verification service), which no registry that the
// build reaches serves. There is no Play services on this machine, so the client verifies nothing:
// every init and execute task fails, as a device without reCAPTCHA support would answer, and the
// sign-in form goes on with the error (RecaptchaRequestHandler reports it). Only the members called.
package com.google.android.gms.recaptcha;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }

    public static final class RecaptchaClient {
        public Task<RecaptchaHandle> init(String siteKey) {
            return Tasks.forException(new IllegalStateException("reCAPTCHA is not available on this device"));
        }

        public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
            return Tasks.forException(new IllegalStateException("reCAPTCHA is not available on this device"));
        }

        public Task<Boolean> close(RecaptchaHandle handle) {
            return Tasks.forResult(true);
        }
    }
}
