package com.netflix.msl.client.j;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslError;
import com.netflix.msl.e.AuthScheme;
import com.netflix.msl.e.AuthSchemes;
import com.netflix.msl.i.EntityAuthVerifier;

/**
 * <p>Device Authentication Data Verifier.</p>
 *
 */
public final class DeviceAuthVerifier implements EntityAuthVerifier
{
    /**
     * <p>Create a new device authentication data verifier for the specified ESN.</p>
     *
     * @param esn ESN.
     */
    public DeviceAuthVerifier(final String esn) {
        // An ESN made only of whitespace is rejected too. The stored value is not trimmed, so
        // verify matches the identity against the ESN exactly as given, surrounding spaces
        // included.
        if (esn == null || "".equals(esn.trim()))
            throw new IllegalArgumentException("ESN missing!");
        this.esn = esn;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.i.EntityAuthVerifier#verify(java.lang.String, com.netflix.msl.e.AuthScheme)
     */
    @Override
    public final void verify(final String identity, final AuthScheme scheme) throws MslEntityAuthException {
        // ESN and device token schemes require the identity to match the ESN;
        // device SSO and device key schemes are accepted; all others are rejected.
        if (((scheme != AuthScheme.ESN) && (scheme != AuthSchemes.DEVICE_TOKEN))
            ? ((scheme != AuthSchemes.DEVICE_SSO) && (scheme != AuthSchemes.DEVICE_KEY))
            : !esn.equals(identity))
            throw new MslEntityAuthException(MslError.UNSUPPORTED_AUTH_SCHEME, "Authentication Scheme for Device Type Not Supported " + identity + ":" + scheme.getName());
    }

    /** ESN. */
    private final String esn;
}
