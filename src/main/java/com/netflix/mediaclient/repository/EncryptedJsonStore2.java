/*
 * Restores a JSON object, stored encrypted in preferences, while a subclass instance is being
 * constructed. The constructor checks both arguments and builds a GcmCipher from the esn provider.
 * It then reads the stored text under prefsKey, decodes and decrypts it, and parses it into the
 * subclass's jsonCache. Every static message and key comes from initStrings, which the static
 * block runs before any constructor reads them.
 */
package com.netflix.mediaclient.repository;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.EsnBuilder;
import com.netflix.mediaclient.util.EncodingUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringDecoder;
import com.netflix.mediaclient.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for a JSON state that is kept encrypted in the preferences and loaded on construction.
 */
public abstract class EncryptedJsonStore2 {

    static String charsetName;
    static String contextNullMessage;
    static String decryptErrorMessage;
    static String decryptedLogPrefix;
    static String emptyStateMessage;
    static String esnNullMessage;
    static String loadedLogPrefix;
    static String logTag;
    static String prefsKey;
    static String readLogPrefix;
    public final EsnBuilder esnProvider;
    public final Context context;

    static {
        initStrings(false);
    }

    public EncryptedJsonStore2(Context context, EsnBuilder esnProvider) throws JSONException {
        if (context == null) {
            throw new IllegalArgumentException(contextNullMessage);
        }
        if (esnProvider == null) {
            throw new IllegalArgumentException(esnNullMessage);
        }
        this.esnProvider = esnProvider;
        this.context = context;
        // Every subclass is expected to be an EncryptedJsonStore, which holds the cipher and the cached JSON.
        EncryptedJsonStore encryptedJsonStore = (EncryptedJsonStore) this;
        // The cipher must exist before the read below, which decrypts with it. The cast just above
        // throws ClassCastException for a subclass that is not an EncryptedJsonStore.
        encryptedJsonStore.encryptor = new GcmCipher(encryptedJsonStore.esnProvider);
        String jsonStatePlaintext;
        synchronized (this) {
            jsonStatePlaintext = null;
            // null is passed as the default for a missing key. When the value is empty, the
            // decrypt block is skipped and the object starts empty.
            String base64EncodedState = PreferenceUtils.getString(encryptedJsonStore.context, prefsKey, null);
            Log.debug(logTag, readLogPrefix + base64EncodedState);
            if (!StringUtils.isEmpty(base64EncodedState)) {
                // Any failure in decoding, decryption or charset conversion is caught, logged, and
                // the preference is removed. A bad value is dropped, jsonStatePlaintext stays
                // null, and the next load starts empty instead of failing again.
                try {
                    byte[] jsonStateEncrypted = EncodingUtils.decode(base64EncodedState);
                    byte[] jsonStatePlaintextBytes = encryptedJsonStore.encryptor.decrypt(jsonStateEncrypted);
                    jsonStatePlaintext = new String(jsonStatePlaintextBytes, charsetName);
                } catch (Throwable err) {
                    Log.errorWithThrowable(logTag, err, decryptErrorMessage);
                    PreferenceUtils.remove(encryptedJsonStore.context, prefsKey);
                }
                // Logs the plaintext length, or 0 when the catch left it null.
                Log.debug(logTag, decryptedLogPrefix + (jsonStatePlaintext == null ? 0 : jsonStatePlaintext.length()));
            }
        }
        if (!StringUtils.isEmpty(jsonStatePlaintext)) {
            String loadedMessage = loadedLogPrefix + jsonStatePlaintext.length();
            Log.debug(logTag, loadedMessage);
            // Plaintext that is not valid JSON makes this throw JSONException out of the
            // constructor. Unlike a decryption failure, this leaves the stored value in place.
            encryptedJsonStore.jsonCache = new JSONObject(jsonStatePlaintext);
        } else {
            String emptyState = emptyStateMessage;
            Log.debug(logTag, emptyState);
            encryptedJsonStore.jsonCache = new JSONObject();
        }
    }

    /**
     * With reinit true, the nested call with false assigns every field and the lines below assign
     * them again. With false, as the static block passes, they run once.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
           initStrings(false);
        }
        decryptedLogPrefix = StringDecoder.decode("");
        readLogPrefix = StringDecoder.decode("");
        loadedLogPrefix = StringDecoder.decode("");
        emptyStateMessage = StringDecoder.decode("");
        esnNullMessage = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        decryptErrorMessage = StringDecoder.decode("");
        charsetName = StringDecoder.decode("");
        prefsKey = StringDecoder.decode("");
        contextNullMessage = StringDecoder.decode("");
    }
}
