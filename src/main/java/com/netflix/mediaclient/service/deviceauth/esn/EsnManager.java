/*
 * Drives ESN creation for the app. The constructor builds an EsnBuilder from the package name and
 * the Widevine device info, and generateEsn derives the final ESN, device token, device info and
 * cleanEsn from it. generateEsn writes its results back into that EsnBuilder's EsnBase fields,
 * saves the ESN and token to preferences, and adds the ESN to the logger context. The static
 * strings, including the MAC algorithm, key, charset and preference keys, are assigned by
 * initStrings when the class loads.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Esn;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.crypto.WidevineDeviceInfo;
import com.netflix.mediaclient.util.CryptoUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class EsnManager {
    public final Context context;
    public final EsnBuilder esnBuilder;

    static String deviceInfoPrefix;
    static String esnLogFormat;
    static String esnPrefKey;
    static String hmacErrorMessage;
    static String hmacKey;
    static String keyDataPrefix;
    static String keyLogMessage;
    static String macAlgorithm;
    static String middleSegment;
    static String logTag;
    static String packageEsnMessage;
    static String packageLogTag;
    static String tailSegment;
    static String charsetName;
    static String tokenPrefKey;

    static {
        initStrings(false);
    }

    public EsnManager(Context context, int type, WidevineDeviceInfo deviceInfo) {
        this.context = context;
        // The package name's bytes, in the platform default charset, become the extra identifier
        // that follows the device's unique id in the payload.
        byte[] deviceSpecific = context.getApplicationContext().getPackageName().getBytes();
        this.esnBuilder = new EsnBuilder(deviceSpecific, type, deviceInfo);
    }

    /**
     * Every call recomputes all derived fields and rewrites both preferences. It returns the same
     * EsnBuilder instance it mutates.
     */
    public final EsnBuilder generateEsn() {
        EsnBuilder esnBuilder = this.esnBuilder;
        Context context = this.context;
        esnBuilder.escapedId = EsnBase.sanitize(esnBuilder.fullEsn);
        esnBuilder.esnBytes = esnBuilder.payload;
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder(keyDataPrefix).append(CryptoUtils.toHex(esnBuilder.esnBytes)).toString());
            Log.debug(logTag, keyLogMessage);
        }
        String escapedKey;
        // HMAC of the payload, keyed with hmacKey. Any failure, such as an unavailable algorithm
        // or charset, falls back to the plain hex of the payload, so an ESN is still produced.
        try {
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(hmacKey.getBytes(charsetName), macAlgorithm));
            escapedKey = CryptoUtils.toHex(mac.doFinal(esnBuilder.esnBytes));
        } catch (Throwable t) {
            Log.errorf(logTag, hmacErrorMessage, t);
            escapedKey = CryptoUtils.toHex(esnBuilder.esnBytes);
        }
        // The key goes through the same character rules as the id before it enters the ESN and the
        // token.
        escapedKey = EsnBase.sanitize(escapedKey);
        // The final ESN is esnPrefix, the sanitized fullEsn, esnSuffix, a literal '0' and the
        // sanitized key.
        esnBuilder.esn = new StringBuilder().append(EsnBase.esnPrefix).append(esnBuilder.escapedId).append(EsnBase.esnSuffix).append('0').append(escapedKey).toString();
        Log.debugf(logTag, esnLogFormat, esnBuilder.esn);
        // The token pairs the Widevine system id with the same key string used in the ESN.
        esnBuilder.deviceToken = EsnFormatter.formatIdentity(new EsnIdentity(esnBuilder.keyId, escapedKey));
        esnBuilder.deviceInfo = EsnBase.buildDeviceInfo();
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder(deviceInfoPrefix).append(esnBuilder.deviceInfo).append("").toString());
        }
        // Built from the prefix, middle segment, type tag and tail segment with no device
        // fingerprint, so it depends only on the device type.
        StringBuilder sb = new StringBuilder(EsnBase.esnPrefix);
        sb.append(middleSegment);
        esnBuilder.appendTypeTag(sb);
        sb.append(tailSegment);
        esnBuilder.cleanEsn = sb.toString();
        // Keep the value up to and including the last delimiter
        if (esnBuilder.cleanEsn.endsWith("")) {
            int delimeterPos = esnBuilder.cleanEsn.lastIndexOf("") + 1;
            if (delimeterPos > 0) {
                esnBuilder.cleanEsn = esnBuilder.cleanEsn.substring(0, delimeterPos);
            }
        }
        // The read comes before the write, so storedEsn holds what was saved earlier rather than
        // the ESN just computed; swapping the two calls would lose the old value.
        esnBuilder.storedEsn = PreferenceUtils.getString(context, esnPrefKey, null);
        PreferenceUtils.putString(context, esnPrefKey, esnBuilder.esn);
        Logger.INSTANCE.addContext(new Esn(esnBuilder.esn));
        PreferenceUtils.getString(context, tokenPrefKey, null);
        PreferenceUtils.putString(context, tokenPrefKey, esnBuilder.deviceToken);
        Log.debugf(packageLogTag, packageEsnMessage, context.getPackageName(), this.esnBuilder.esn);
        return this.esnBuilder;
    }

    /**
     * Same pattern as EsnBuilder.initStrings: with isReset true, the fields are assigned once by
     * the recursive call and again here, with identical results.
     */
    public static void initStrings(boolean isReset) {
        if (isReset) {
            initStrings(false);
        }
        keyDataPrefix = WidevinePluginBadStateException.decryptString("");
        hmacErrorMessage = WidevinePluginBadStateException.decryptString("");
        logTag = WidevinePluginBadStateException.decryptString("");
        hmacKey = WidevinePluginBadStateException.decryptString("");
        keyLogMessage = WidevinePluginBadStateException.decryptString("");
        esnLogFormat = WidevinePluginBadStateException.decryptString("");
        macAlgorithm = WidevinePluginBadStateException.decryptString("");
        packageEsnMessage = WidevinePluginBadStateException.decryptString("");
        charsetName = WidevinePluginBadStateException.decryptString("");
        packageLogTag = WidevinePluginBadStateException.decryptString("");
        esnPrefKey = WidevinePluginBadStateException.decryptString("");
        tokenPrefKey = WidevinePluginBadStateException.decryptString("");
        deviceInfoPrefix = WidevinePluginBadStateException.decryptString("");
        tailSegment = WidevinePluginBadStateException.decryptString("");
        middleSegment = WidevinePluginBadStateException.decryptString("");
    }
}
