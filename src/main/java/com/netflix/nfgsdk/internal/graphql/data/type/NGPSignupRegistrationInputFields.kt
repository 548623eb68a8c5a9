/*
 * Bundles optional email, password and consents for a signup registration input. Each field
 * defaults to Absent, and equals, hashCode and toString all work over the three fields in the same
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupConsentInput as Consent

class NGPSignupRegistrationInputFields(
    val email: Optional<String?> = Optional.Absent,
    val password: Optional<String?> = Optional.Absent,
    val consents: Optional<List<Consent?>?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NGPSignupRegistrationInputFields) {
            return false
        }
        if (email != other.email) {
            return false
        }
        if (password != other.password) {
            return false
        }
        if (consents != other.consents) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes with a multiplier of 31: with field hashes 1, 2 and 3, the result
        // is (1*31+2)*31+3 = 1026.
        return (((email.hashCode() * 31 + password.hashCode()) * 31 + consents.hashCode()))
    }

    override fun toString(): String {
        return "NGPSignupRegistrationInputFields(email=$email, password=$password, consents=$consents)"
    }
}
