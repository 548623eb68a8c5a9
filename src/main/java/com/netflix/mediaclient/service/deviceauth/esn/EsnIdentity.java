/*
 * Immutable pair of a system id and a device id; EsnManager uses one to build the device token.
 * equals and hashCode compare both fields through null-safe Objects calls, and toString delegates
 * to EsnFormatter.formatIdentity.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import java.util.Objects;

public final class EsnIdentity {
    public final String deviceId;
    public final String systemId;

    public EsnIdentity(String systemId, String deviceId) {
        this.systemId = systemId;
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || EsnIdentity.class != obj.getClass()) {
            return false;
        }
        EsnIdentity other = (EsnIdentity) obj;
        // Both fields must match, and null equals only null.
        if (!(Objects.equals(this.systemId, other.systemId) && Objects.equals(this.deviceId, other.deviceId))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashes a constant false ahead of the two fields. This shifts every hash value but keeps
        // equal identities hashing equally.
        Object[] objArr = new Object[3];
        objArr[0] = Boolean.valueOf(false);
        objArr[1] = this.systemId;
        objArr[2] = this.deviceId;
        return Objects.hash(objArr);
    }

    @Override
    public final String toString() {
        return EsnFormatter.formatIdentity(this);
    }
}
