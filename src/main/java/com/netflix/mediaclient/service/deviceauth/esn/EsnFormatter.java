/*
 * Renders an EsnIdentity as text by joining fixed key names with the identity's systemId and
 * deviceId, with separator between the pairs. esnPattern is compiled at class load from the same
 * key names and separator.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import java.util.regex.Pattern;

abstract class EsnFormatter {
    private static String separator = "";
    private static String widevineFlagKey = "isWidevine";
    private static String systemIdKey = "systemId";
    private static String deviceIdKey = "deviceId";
    private static final Pattern esnPattern = Pattern.compile(new StringBuilder().append("").append(widevineFlagKey).append(WidevinePluginBadStateException.decryptString("")).append(separator).append(systemIdKey).append(WidevinePluginBadStateException.decryptString("")).append(separator).append(deviceIdKey).append(WidevinePluginBadStateException.decryptString("")).toString());

    /**
     * Emits the widevine flag key with a fixed value, then the system id key and the device id
     * key, each followed by the identity's value. A null field is appended as the text "null".
     */
    public static String formatIdentity(EsnIdentity identity) {
        return new StringBuilder().append(widevineFlagKey).append("").append(WidevinePluginBadStateException.decryptString("")).append(separator).append(systemIdKey).append("").append(identity.systemId).append(separator).append(deviceIdKey).append("").append(identity.deviceId).toString();
    }
}
