/*
 * Process-wide enum singleton holding one DefaultCryptoProvider. getProvider returns null until
 * initialize runs, and each initialize call replaces the provider.
 */
package com.netflix.mediaclient.crypto;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

import org.json.JSONException;

/**
 * Holds the single crypto provider instance of the process.
 */
public enum CryptoManager {
    INSTANCE;

    private DefaultCryptoProvider provider;

    public final void initialize(Context context, EsnProvider esnSource) throws JSONException {
        provider = new DefaultCryptoProvider(context, esnSource);
    }

    public final CryptoProvider getProvider() {
        return provider;
    }
}
