/*
 * Carries the optional consents list for an account-confirm signup input, and bases equality,
 * hashing and the string form on that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupConsentInput as Consent

class NGPSignupAccountConfirmInputFields(
    val consents: Optional<List<Consent?>?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NGPSignupAccountConfirmInputFields) {
            return false
        }
        // This compares the Optional wrappers, so Absent and Present(null) count as different
        // values.
        if (consents != other.consents) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return consents.hashCode()
    }

    override fun toString(): String {
        return "NGPSignupAccountConfirmInputFields(consents=$consents)"
    }
}
