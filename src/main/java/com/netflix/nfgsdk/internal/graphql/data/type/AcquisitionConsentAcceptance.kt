package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input type to submit acceptance of a specific consent key.
 */
data class AcquisitionConsentAcceptance(
    /**
     * The unique identifier for this consent.
     */
    val consentKey: String,
    /**
     * Whether or not a consent key has been accepted.
     */
    val accepted: Boolean,
)
