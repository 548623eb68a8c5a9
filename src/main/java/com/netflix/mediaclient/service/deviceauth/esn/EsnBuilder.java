/*
 * Assembles the raw ESN material for one device from Widevine device data and android.os.Build.
 * The constructor puts the device's unique id, optionally followed by an extra identifier, into
 * payload. It then builds fullEsn from a prefix, a tag chosen by device type, a tail segment, a
 * sanitized manufacturer-and-model fingerprint and the system id. The static initializer fills
 * every static string through initStrings, so they are set before any constructor reads them.
 * EsnManager then reads fullEsn, payload and keyId to derive the final ESN.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import android.os.Build;

import com.netflix.games.progression.stats.StatsLogger;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.crypto.WidevineDeviceInfo;
import com.netflix.mediaclient.util.CryptoUtils;

public final class EsnBuilder extends EsnBase {
    static String dataLengthMessage;
    static String fingerprintLogMessage;
    static String inputLengthMessage;
    static String combinedLengthMessage;
    static String prefix;
    static String tailSegment;
    static String tagType2;
    static String tagType3;
    static String tagType6;
    static String tagType7;
    static String tagType8;
    static String logTag;
    static String manufacturerLogPrefix;
    static String modelLogPrefix;
    static String logPrefix;
    static String modelTruncatedMessage;
    static String nullKeyMessage;
    static String nullInputMessage;
    static String padding;
    static String invalidCharPattern;

    /**
     * Set once in the constructor: prefix, type tag, tail segment, fingerprint and keyId,
     * concatenated in that order.
     */
    public final String fullEsn;
    public final String keyId;
    /**
     * deviceUniqueId followed by the extra identifier when one is given; EsnManager feeds it to
     * the HMAC.
     */
    public final byte[] payload;
    /**
     * Device type; only 2, 3, 6, 7 and 8 produce a tag in appendTypeTag.
     */
    public final int type;

    static {
        initStrings(false);
    }

    /**
     * Throws IllegalStateException when deviceUniqueId is null. A null drmSpecficIdentifier is
     * accepted and leaves the payload as the unique id alone.
     */
    public EsnBuilder(byte[] drmSpecficIdentifier, int deviceType, WidevineDeviceInfo deviceInfo) {
        this.keyId = deviceInfo.systemId;
        this.type = deviceType;
        byte[] systemId = deviceInfo.deviceUniqueId;
        if (systemId == null) {
            throw new IllegalStateException(nullKeyMessage);
        }
        byte[] data;
        if (drmSpecficIdentifier == null) {
            // With no extra identifier, payload is the same array object as deviceUniqueId.
            data = systemId;
            if (Log.debugEnabled) {
                Log.debugf(logTag, nullInputMessage, Integer.valueOf(systemId.length), CryptoUtils.toHex(systemId));
            }
        } else {
            Log.debugf(logTag, dataLengthMessage, Integer.valueOf(systemId.length), CryptoUtils.toHex(systemId));
            Log.debugf(logTag, inputLengthMessage, Integer.valueOf(drmSpecficIdentifier.length), CryptoUtils.toHex(drmSpecficIdentifier));
            // Unique id bytes come first, then the extra identifier. For example, 16 + 20 bytes
            // give a 36-byte payload with the identifier starting at index 16.
            int totalLength = systemId.length + drmSpecficIdentifier.length;
            data = new byte[totalLength];
            System.arraycopy(systemId, 0, data, 0, systemId.length);
            System.arraycopy(drmSpecficIdentifier, 0, data, systemId.length, drmSpecficIdentifier.length);
            if (Log.debugEnabled) {
                Log.debugf(logTag, combinedLengthMessage, Integer.valueOf(totalLength), CryptoUtils.toHex(data));
            }
        }
        this.payload = data;
        // The head of fullEsn is prefix, then the type tag (empty for other types), then the tail
        // segment; the fingerprint and keyId are appended at the end.
        StringBuilder sb = new StringBuilder(prefix);
        appendTypeTag(sb);
        sb.append(tailSegment);
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder().append(manufacturerLogPrefix).append(Build.MANUFACTURER).toString());
            StatsLogger.appendAndLog(new StringBuilder(modelLogPrefix), Build.MODEL, logTag);
        }
        String model = Build.MODEL;
        // Models longer than 45 characters keep only their first 45.
        if (model.length() > 45) {
            model = model.substring(0, 45);
            if (Log.debugEnabled) {
                StatsLogger.appendAndLog(new StringBuilder(modelTruncatedMessage), model, logTag);
            }
        }
        StringBuilder fingerprintBuilder = new StringBuilder();
        String manufacturer = Build.MANUFACTURER;
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder().append(logPrefix).append(manufacturer).append("").toString());
        }
        // Short manufacturers get padding so that the substring(0, 5) below has five characters to
        // take; that call throws if the padded value is still under five characters.
        if (manufacturer.length() < 5) {
            manufacturer = manufacturer.concat(padding);
        }
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder().append(logPrefix).append(manufacturer).append("").toString());
        }
        // Only the first five manufacturer characters enter the fingerprint; a 9-character name
        // keeps five.
        String truncatedManufacturer = manufacturer.substring(0, 5);
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder().append(logPrefix).append(truncatedManufacturer).append("").toString());
        }
        String replacement = EsnBase.emptyString;
        String cleanManufacturer;
        if (truncatedManufacturer == null) {
            cleanManufacturer = "";
        } else {
            // Removes every match of invalidCharPattern from the manufacturer; the model is
            // trimmed and stripped the same way on the next step.
            cleanManufacturer = truncatedManufacturer.replaceAll(invalidCharPattern, replacement);
        }
        if (Log.debugEnabled) {
            Log.debug(logTag, new StringBuilder().append(logPrefix).append(cleanManufacturer).append("").toString());
        }
        String fingerprint = fingerprintBuilder.append(cleanManufacturer).append(model != null ? model.trim().replaceAll(invalidCharPattern, replacement) : "").toString();
        if (Log.debugEnabled) {
            StatsLogger.appendAndLog(new StringBuilder(fingerprintLogMessage), fingerprint, logTag);
        }
        // Uppercases the fingerprint and turns any character left outside A-Z, 0-9, '-' and '='
        // into '='.
        fingerprint = EsnBase.sanitize(fingerprint);
        // keyId is appended as is, without going through sanitize.
        this.fullEsn = sb.append(fingerprint).append("").append(this.keyId).toString();
    }

    /**
     * Appends nothing for types other than 2, 3, 6, 7 and 8. The constructor and
     * EsnManager.generateEsn both call it, so fullEsn and cleanEsn carry the same tag.
     */
    public final void appendTypeTag(StringBuilder sb) {
        int i = this.type;
        if (i == 2) {
            sb.append(tagType2);
        } else if (i == 3) {
            sb.append(tagType3);
        } else if (i == 6) {
            sb.append(tagType6);
        } else if (i == 7) {
            sb.append(tagType7);
        } else if (i == 8) {
            sb.append(tagType8);
        }
    }

    /**
     * Assigns every static string of the class through decryptString. With isReset true, it first
     * recurses with false and then assigns the same fields again, so both calls leave identical
     * values.
     */
    public static void initStrings(boolean isReset) {
        if (isReset) {
            initStrings(false);
        }
        logPrefix = WidevinePluginBadStateException.decryptString("");
        modelLogPrefix = WidevinePluginBadStateException.decryptString("");
        prefix = WidevinePluginBadStateException.decryptString("");
        tagType2 = WidevinePluginBadStateException.decryptString("");
        tagType3 = WidevinePluginBadStateException.decryptString("");
        tagType6 = WidevinePluginBadStateException.decryptString("");
        tagType7 = WidevinePluginBadStateException.decryptString("");
        tagType8 = WidevinePluginBadStateException.decryptString("");
        logTag = WidevinePluginBadStateException.decryptString("");
        tailSegment = WidevinePluginBadStateException.decryptString("");
        dataLengthMessage = WidevinePluginBadStateException.decryptString("");
        inputLengthMessage = WidevinePluginBadStateException.decryptString("");
        combinedLengthMessage = WidevinePluginBadStateException.decryptString("");
        fingerprintLogMessage = WidevinePluginBadStateException.decryptString("");
        modelTruncatedMessage = WidevinePluginBadStateException.decryptString("");
        manufacturerLogPrefix = WidevinePluginBadStateException.decryptString("");
        nullKeyMessage = WidevinePluginBadStateException.decryptString("");
        nullInputMessage = WidevinePluginBadStateException.decryptString("");
        padding = WidevinePluginBadStateException.decryptString("");
        invalidCharPattern = WidevinePluginBadStateException.decryptString("");
    }
}
