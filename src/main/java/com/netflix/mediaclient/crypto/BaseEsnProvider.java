/*
 * Base for crypto providers that require a non-null context and EsnProvider, store both, then call
 * init from the constructor.
 */
package com.netflix.mediaclient.crypto;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

abstract class BaseEsnProvider implements CryptoProvider {
    protected EsnProvider esnSource;
    protected Context context;

    BaseEsnProvider(Context context, EsnProvider esnSource) throws JSONException {
        if (context == null) {
            throw new IllegalArgumentException("Context is null!");
        }

        if (esnSource == null) {
            throw new IllegalArgumentException("ESNProvier is null!");
        }

        this.esnSource = esnSource;
        this.context = context;

        // Runs before any subclass constructor body or field initializer, so init must not rely on
        // subclass fields.
        init();
    }

    protected abstract void init() throws JSONException;

    protected abstract void loadEsn() throws JSONException, IOException, GeneralSecurityException;

    protected abstract String generateEsn(Context context);
}
