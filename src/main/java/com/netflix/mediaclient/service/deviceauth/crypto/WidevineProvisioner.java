/*
 * Concrete form of DrmProvisioner that adds no behaviour: the constructor passes its four
 * collaborators to the superclass and lets its UnsupportedSchemeException through, so provision
 * and requestProvisioning run unchanged.
 */
package com.netflix.mediaclient.service.deviceauth.crypto;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.android.app.AppStateTracker;
import com.netflix.mediaclient.service.deviceauth.CredentialStore;
import com.netflix.mediaclient.service.deviceauth.KeyProvisioningManager;

public final class WidevineProvisioner extends DrmProvisioner {
    public WidevineProvisioner(final KeyProvisioningManager manager, final CredentialStore store, final DeviceAuthCryptoManager cryptoManager, final AppStateTracker appStateTracker) throws UnsupportedSchemeException {
        super(manager, store, cryptoManager, appStateTracker);
    }

}
