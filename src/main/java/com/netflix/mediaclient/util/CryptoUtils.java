/*
 * Byte helpers for Base64, hex and PKCS#7-style padding to 16-byte blocks. pkcs7Pad and pkcs7Unpad
 * work as a pair: the second reads back the length that the first writes into every pad byte. Both
 * log lengths under logTag. hexDigits and the log texts are filled by initStrings when the class
 * loads, and toHex needs hexDigits to hold at least 16 characters.
 */
package com.netflix.mediaclient.util;

import android.util.Base64;

import com.netflix.mediaclient.Log;

public abstract class CryptoUtils {
    static String hexDigits;
    static String invalidInputMessage;
    static String logTag;
    static String nullInputMessage;
    static String padLogPrefix;
    static String padLogSuffix;
    static String padValueLogPrefix;
    static String unpadLogPrefix;
    static String unpadLogSuffix;

    static {
        CryptoUtils.initStrings(false);
    }

    public static String encodeBase64(byte[] data) {
        if (data == null) {
            return "";
        }
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; null input gives an empty
        // string rather than an exception.
        return Base64.encodeToString(data, 2);
    }

    /**
     * Pads to a multiple of 16 bytes; every pad byte holds the pad length.
     */
    public static byte[] pkcs7Pad(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException(nullInputMessage);
        }
        Log.debug(logTag, padLogPrefix + data.length);
        Log.debug(logTag, padLogSuffix);
        // Always 1 to 16, never 0. For example, 20 bytes give 16 - 4 = 12 pad bytes and 32 bytes
        // in all, 16 bytes get a full extra block of 16, and an empty array becomes 16 bytes.
        byte padding = (byte)(16 - data.length % 16);
        Log.debug(logTag, padValueLogPrefix + padding);
        byte[] padded = new byte[data.length + padding];
        for (int i = 0; i < data.length; ++i) {
            padded[i] = data[i];
        }
        for (int i = 0; i < padding; ++i) {
            padded[data.length + i] = padding;
        }
        return padded;
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; ++i) {
            byte value = data[i];
            // The mask with 15 undoes sign extension, so byte -1 gives indices 15 and 15 rather
            // than a negative index.
            stringBuilder.append(hexDigits.charAt(value >> 4 & 15)).append(hexDigits.charAt(value & 15));
        }
        return stringBuilder.toString();
    }

    /**
     * Removes as many trailing bytes as the last byte's value.
     */
    public static byte[] pkcs7Unpad(byte[] data) {
        if (data == null || data.length < 1) {
            throw new IllegalArgumentException(invalidInputMessage);
        }
        byte padding = data[data.length - 1];
        Log.debug(logTag, unpadLogPrefix + padding + unpadLogSuffix);
        // For 32 bytes whose last byte is 12, this keeps the first 20.
        byte[] unpadded = new byte[data.length - padding];
        for (int i = 0; i < unpadded.length; ++i) {
            unpadded[i] = data[i];
        }
        return unpadded;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            CryptoUtils.initStrings(false);
        }
        CryptoUtils.nullInputMessage = StringResolver.resolve("");
        CryptoUtils.padLogPrefix = StringResolver.resolve("");
        CryptoUtils.hexDigits = StringResolver.resolve("");
        CryptoUtils.unpadLogSuffix = StringResolver.resolve("");
        CryptoUtils.invalidInputMessage = StringResolver.resolve("");
        CryptoUtils.logTag = StringResolver.resolve("");
        CryptoUtils.padValueLogPrefix = StringResolver.resolve("");
        CryptoUtils.unpadLogPrefix = StringResolver.resolve("");
        CryptoUtils.padLogSuffix = StringResolver.resolve("");
    }
}
