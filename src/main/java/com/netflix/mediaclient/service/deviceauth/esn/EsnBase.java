/*
 * Holds the ESN fields that the builder and the manager share, and supplies two static string
 * helpers. EsnManager.generateEsn fills the public fields (esn, escapedId, esnBytes, deviceToken,
 * deviceInfo, cleanEsn, storedEsn) on its EsnBuilder, so the getters see null until that call has
 * run. sanitize limits identifier text to uppercase letters, digits, '-' and '='. buildDeviceInfo
 * joins a length-capped manufacturer and model read from android.os.Build.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import android.os.Build;

import com.netflix.mediaclient.repository.AuthConstants;

import java.util.Locale;

public abstract class EsnBase implements EsnSource {
    public static final String esnPrefix = AuthConstants.defaultString;
    public static final String esnSuffix = "";
    public static final String emptyString = "";
    public String cleanEsn;
    public String deviceInfo;
    public String deviceToken;
    public byte[] esnBytes;
    public String escapedId;
    public String esn;

    @Override
    public String getEsn() {
        return esn;
    }
    public String storedEsn;

    /** The ESN up to its last delimiter (EsnManager keeps it as cleanEsn). */
    public String getEsnPrefix() {
        return cleanEsn;
    }

    /** The device's make and model as the ESN carries them. */
    public String getModelGroup() {
        return deviceInfo;
    }

    /** The device-specific bytes the ESN was derived from. */
    public byte[] getDeviceId() {
        return esnBytes;
    }

    /**
     * Returns empty for null or whitespace-only input. Otherwise it uppercases with the English
     * locale, so the result does not depend on the device locale, and replaces every character
     * outside A-Z, 0-9, '-' and '=' with '='. For example, "ab c_1" becomes "AB=C=1".
     */
    public static String sanitize(String in) {
        if (in == null || "".equals(in.trim())) {
            return "";
        }
        String in2 = in.toUpperCase(Locale.ENGLISH);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < in2.length(); i++) {
            char c = in2.charAt(i);
            if ((c < 'A' || c > 'Z') && ((c < '0' || c > '9') && c != '-' && c != '=')) {
                sb.append('=');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Caps manufacturer plus model at 31 characters: the manufacturer keeps at most 10, and the
     * model gets whatever is left of the 31. consumedChars stays 0 when the manufacturer is
     * missing, so the model may then use all 31. For example, a 7-character manufacturer leaves 24
     * characters for the model.
     */
    public static String buildDeviceInfo() {
        int consumedChars = 0;
        StringBuilder stringBuilder = new StringBuilder();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (manufacturer == null || "".equals(manufacturer.trim())) {
            stringBuilder.append(WidevinePluginBadStateException.decryptString(""));
        } else if (manufacturer.length() <= 10) {
            consumedChars = manufacturer.length();
            stringBuilder.append(manufacturer);
        } else {
            consumedChars = 10;
            stringBuilder.append(manufacturer.substring(0, 10));
        }
        stringBuilder.append("");
        if (model == null || "".equals(model.trim())) {
            stringBuilder.append(WidevinePluginBadStateException.decryptString(""));
        } else if (model.length() <= 31 - consumedChars) {
            stringBuilder.append(model);
        } else {
            stringBuilder.append(model.substring(0, 31 - consumedChars));
        }
        return stringBuilder.toString();
    }
}
