/*
 * Reads two identity properties of the DRM plug-in into public fields: a system id string and a
 * unique id byte array. loadProperties checks that the scheme is supported, opens a MediaDrm
 * through a holder chosen by API level, reads both properties with timing logs, closes the holder,
 * and only then checks the values. A failed read throws IllegalStateException, a missing scheme
 * throws WidevineNotSupportedException, and an empty or placeholder value throws
 * WidevinePluginBadStateException. The fields are set in order, so a failure on the second read
 * leaves systemId set and deviceUniqueId as it was.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import com.netflix.mediaclient.util.StringDecoder;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.SystemClock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.drm.MediaDrmHolder;
import com.netflix.mediaclient.drm.MediaDrmHolderApi28;
import com.netflix.mediaclient.drm.api.DrmApi;
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.UuidConstants;

import java.util.UUID;

public final class WidevineDeviceInfo {
    static String loadTag;
    static String emptyUniqueIdMessage;
    static String missingSystemIdMessage;
    static String unsupportedSchemeMessage;
    static String schemeCheckFailedMessage;
    static String unknownValue;
    static String systemIdKey;
    static String propertyLogTag;
    static String initMessage;
    static String propertyTimingMessage;
    static String deviceUniqueIdKey;
    static String loadTimingMessage;
    static String unknownSystemIdMessage;
    static String deviceUniqueIdTimingMessage;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        loadTag = StringDecoder.decode("");
        emptyUniqueIdMessage = StringDecoder.decode("");
        missingSystemIdMessage = StringDecoder.decode("");
        unsupportedSchemeMessage = StringDecoder.decode("");
        schemeCheckFailedMessage = StringDecoder.decode("");
        unknownValue = StringDecoder.decode("");
        systemIdKey = StringDecoder.decode("");
        propertyLogTag = StringDecoder.decode("");
        initMessage = StringDecoder.decode("");
        propertyTimingMessage = StringDecoder.decode("");
        deviceUniqueIdKey = StringDecoder.decode("");
        loadTimingMessage = StringDecoder.decode("");
        unknownSystemIdMessage = StringDecoder.decode("");
        deviceUniqueIdTimingMessage = StringDecoder.decode("");
    }

    /** The system Id of this device. */
    public String systemId;

    /** The device's unique Id. */
    public byte[] deviceUniqueId;


    /**
     * @throws com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
     */
    public final void loadProperties() throws UnsupportedSchemeException, WidevineNotSupportedException, WidevinePluginBadStateException {
        final boolean supported;
        // An exception from the support query counts as no support, reported with its own message;
        // the original exception is not kept as the cause.
        try {
            supported = MediaDrm.isCryptoSchemeSupported(DrmApi.SCHEME_UUID);
        } catch (Exception e) {
            // The scheme check itself failed
            throw new WidevineNotSupportedException(schemeCheckFailedMessage);
        }
        if (!supported) {
            throw new WidevineNotSupportedException(unsupportedSchemeMessage);
        }
        // Timing starts after the support check, so the total logged below covers the open, both
        // reads and the close.
        final long startTime = SystemClock.elapsedRealtime();

        final UUID schemeUuid = UuidConstants.SCHEME_UUID;
        final MediaDrmHolder drmHolder;
        // API level 28 and later get MediaDrmHolderApi28; the choice depends only on
        // DeviceUtils.getSdkVersion.
        if (DeviceUtils.getSdkVersion() < 28) {
            drmHolder = new MediaDrmHolder(schemeUuid);
        } else {
            drmHolder = new MediaDrmHolderApi28(schemeUuid);
        }

        Log.d(loadTag, initMessage);

        // Must happen before the reads below use drmHolder.mediaDrm.
        drmHolder.open();

        try {
            final long propertyStart = SystemClock.elapsedRealtime();
            // The system id is logged with its value and read time; the unique id below logs only
            // its time.
            final String propertyValue = drmHolder.mediaDrm.getPropertyString(systemIdKey);
            Log.debugFormat(propertyLogTag, propertyTimingMessage, propertyValue, SystemClock.elapsedRealtime() - propertyStart);
            systemId = propertyValue;
        } catch (Throwable t) {
            // Any failure, checked or not, is wrapped in the unchecked IllegalStateException,
            // which is why it is not in the throws clause.
            throw new IllegalStateException(t);
        }

        try {
            final long propertyStart = SystemClock.elapsedRealtime();
            final byte[] propertyValue = drmHolder.mediaDrm.getPropertyByteArray(deviceUniqueIdKey);
            Log.debugFormat(propertyLogTag, deviceUniqueIdTimingMessage, SystemClock.elapsedRealtime() - propertyStart);
            deviceUniqueId = propertyValue;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }

        // Closed before validation, so the bad-state exceptions below are thrown after the holder
        // is released.
        drmHolder.close();

        Log.debugFormat(propertyLogTag, loadTimingMessage, SystemClock.elapsedRealtime() - startTime);

        // Checks run in order, each throwing on failure: null or empty system id, zero-length
        // unique id, then a system id equal to unknownValue.
        if (StringUtils.isEmpty(systemId)) {
            final WidevinePluginBadStateException exception = new WidevinePluginBadStateException(missingSystemIdMessage);
            throw exception;
        }

        if (deviceUniqueId.length <= 0) {
            final WidevinePluginBadStateException exception = new WidevinePluginBadStateException(emptyUniqueIdMessage);
            throw exception;
        }

        // systemId is known to be non-empty here; this rejects a plug-in that reports the
        // unknownValue placeholder in place of a real id.
        if (unknownValue.equals(systemId)) {
            final WidevinePluginBadStateException exception = new WidevinePluginBadStateException(unknownSystemIdMessage);
            throw exception;
        }
    }
}
