/*
 * Parses each APK-content signer certificate of a package and looks for "netflix" in its issuer
 * name, ignoring case. SystemMetricsLogger uses it as the signature check. The first match returns
 * true; no signers or no match returns false.
 */
package com.netflix.mediaclient.util

import android.content.pm.PackageInfo
import com.netflix.mediaclient.Log
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Treats the package as Netflix-signed when the issuer name of any signer certificate mentions netflix.
 */
class IssuerSignatureVerifier : SystemMetricsLogger.CompositeMetrics {
    /**
     * Created once per verifier and reused for every certificate parsed.
     */
    private val certificateFactory = CertificateFactory.getInstance("X.509")

    override fun CompositeMetrics(packageInfo: PackageInfo): Boolean {
        // signingInfo is only filled when the PackageInfo was fetched with
        // GET_SIGNING_CERTIFICATES. When it is null, no signer is checked.
        val signatures = packageInfo.signingInfo?.apkContentsSigners
        if (signatures != null) {
            for (sig in signatures) {
                val cf = certificateFactory
                val certBytes = sig.toByteArray()
                val input = certBytes.inputStream()
                // Parsing errors are not caught here. They propagate to the caller, which in
                // SystemMetricsLogger turns them into false.
                val cert = cf.generateCertificate(input)
                val issuerName = (cert as X509Certificate).issuerDN.name
                Log.getMetric("nf_GameConfigurationChecks", "Certificate Issuer Name: $issuerName")
                if (issuerName.lowercase().contains("netflix")) {
                    return true
                }
            }
        }
        return false
    }
}
