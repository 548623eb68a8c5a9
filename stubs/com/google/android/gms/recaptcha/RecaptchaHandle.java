// Stand-in for Play services reCAPTCHA's handle of an initialised site key (see Recaptcha.java).
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
    private final String siteKey;

    public RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
