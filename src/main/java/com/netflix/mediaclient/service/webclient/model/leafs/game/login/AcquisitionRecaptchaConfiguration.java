/*
 * Gson model of a reCAPTCHA setup, holding a site key and a timeout in milliseconds, with a string
 * form built from labels. The labels are decoded at class load with the decoder that
 * AcquisitionTextInputConfiguration provides, so that class is loaded first.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;
import com.netflix.depp.impl.pinot.model.ModelStringFormatter;

/**
 * This model is used to represent the reCAPTCHA configuration object of an acquisition login model.
 */
public class AcquisitionRecaptchaConfiguration {
    @SerializedName("timeoutMs")
    public int timeoutMs;
    @SerializedName("siteKey")
    public String siteKey;

    @Override
    public final String toString()
    {
        // Emits the site key section, then passes the integer timeout and the closing brace to the
        // formatter as separate arguments.
        return ModelStringFormatter.format((new StringBuilder(siteKeyLabel)).append(siteKey).append(timeoutLabel), timeoutMs, '}');
    }

    static String timeoutLabel;
    static String siteKeyLabel;

    static
    {
        initStrings(false);
    }

    /**
     * Passing true repeats the label assignment through the nested call; the outcome is the same.
     */
    public static void initStrings(boolean b)
    {
        if(b)
            initStrings(false);
        timeoutLabel = AcquisitionTextInputConfiguration.xorDecode("");
        siteKeyLabel = AcquisitionTextInputConfiguration.xorDecode("");
    }

}
