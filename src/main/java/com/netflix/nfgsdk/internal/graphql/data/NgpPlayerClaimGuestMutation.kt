/*
 * Describes one GraphQL mutation for the Apollo runtime. It holds the claim-guest input and
 * supplies the operation text, id and name, and it hands variable writing and reply parsing to
 * adapter objects. The runtime writes the variables through serializeVariables, sends the
 * operation, then parses the reply with the adapter from adapter() into Data. Data wraps one
 * nullable ClaimGuest, whose __typename and five nullable on* fields mirror the five inline
 * fragments of OPERATION_DOCUMENT, so a caller learns the outcome by checking which fragment is
 * non-null. Every type compares and hashes by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerClaimGuestMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.readProcFile
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementNotificationSelected as NGPPlayer_ClaimGuestInput

/**
 * Equality, hash and string form derive from input alone, so two mutations built with equal input
 * compare equal and hash alike.
 */
class NgpPlayerClaimGuestMutation(
    val input: NGPPlayer_ClaimGuestInput,
) : Mutation<NgpPlayerClaimGuestMutation.Data> {
    /**
     * The response adapter's Data object builds Data, wrapped with Apollo's obj() for an
     * object-typed result; any change to Data's fields must be made in that adapter too.
     */
    override fun adapter(): Adapter<Data> = NgpPlayerClaimGuestMutation_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Fixed operation identifier reported next to name() and document(); keep it paired with
     * OPERATION_DOCUMENT whenever either changes.
     */
    override fun id(): String = "1a23eafb-f749-4630-b6e7-06030635c609"

    override fun name(): String = "NgpPlayerClaimGuest"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Variable writing is delegated to InputAdapter, which receives the whole operation rather
        // than input alone.
        InputAdapter.write(writer, this, customScalarAdapters)
    }

    /**
     * The compiled root field is named data, is typed by MutationRoot's type and takes its
     * selections from readProcFile.set(); these selections must describe the same fields as
     * OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationRoot.type).selections(readProcFile.set()).build()

    /**
     * The reference check is a fast path, and the type check makes null or a foreign object return
     * false before input is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpPlayerClaimGuestMutation) return false
        if (input != other.input) return false
        return true
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "NgpPlayerClaimGuestMutation(input=$input)"

    /**
     * Data from the response after executing this GraphQL operation
     */
    class Data(
        val ngpplayer_claimGuest: ClaimGuest?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            val teams: Data = other
            if (ngpplayer_claimGuest != teams.ngpplayer_claimGuest) return false
            return true
        }

        /**
         * Kotlin's nullable-receiver hashCode returns 0 when ngpplayer_claimGuest is null, so a
         * null result hashes without throwing.
         */
        override fun hashCode(): Int = ngpplayer_claimGuest.hashCode()

        override fun toString(): String = "Data(ngpplayer_claimGuest=$ngpplayer_claimGuest)"
    }

    /**
     * __typename is non-null and names the concrete schema type, while each on* field is nullable;
     * callers branch on the outcome by reading __typename or by testing which fragment is present.
     */
    class ClaimGuest(
        val __typename: String,
        val onClaimGuestSuccess: OnClaimGuestSuccess?,
        val onGuestPlayerNotFound: OnGuestPlayerNotFound?,
        val onGuestPlayerIsRegisteredMember: OnGuestPlayerIsRegisteredMember?,
        val onCurrentPlayerIsAGuestError: OnCurrentPlayerIsAGuestError?,
        val onClaimGuestError: OnClaimGuestError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClaimGuest) return false
            val senator: ClaimGuest = other
            if (__typename != senator.__typename) return false
            if (onClaimGuestSuccess != senator.onClaimGuestSuccess) return false
            if (onGuestPlayerNotFound != senator.onGuestPlayerNotFound) return false
            if (onGuestPlayerIsRegisteredMember != senator.onGuestPlayerIsRegisteredMember) return false
            if (onCurrentPlayerIsAGuestError != senator.onCurrentPlayerIsAGuestError) return false
            if (onClaimGuestError != senator.onClaimGuestError) return false
            return true
        }

        /**
         * Standard 31-multiplier fold in which absent fragments add 0; for example, a __typename
         * hash of 5 with all five fragments null gives 5 × 31^5 = 143145755, and larger values
         * wrap on Int overflow.
         */
        override fun hashCode(): Int {
            var r: Int = __typename.hashCode()
            r = r * 31 + (onClaimGuestSuccess?.hashCode() ?: 0)
            r = r * 31 + (onGuestPlayerNotFound?.hashCode() ?: 0)
            r = r * 31 + (onGuestPlayerIsRegisteredMember?.hashCode() ?: 0)
            r = r * 31 + (onCurrentPlayerIsAGuestError?.hashCode() ?: 0)
            r = r * 31 + (onClaimGuestError?.hashCode() ?: 0)
            return r
        }

        /**
         * The labels use the schema type names from OPERATION_DOCUMENT, such as
         * onNGPPlayer_ClaimGuestSuccess, rather than the Kotlin property names.
         */
        override fun toString(): String =
            "Ngpplayer_claimGuest(" +
                "__typename=$__typename, " +
                "onNGPPlayer_ClaimGuestSuccess=$onClaimGuestSuccess, " +
                "onNGPPlayer_GuestPlayerNotFound=$onGuestPlayerNotFound, " +
                "onNGPPlayer_GuestPlayerIsRegisteredMember=$onGuestPlayerIsRegisteredMember, " +
                "onNGPPlayer_CurrentPlayerIsAGuestError=$onCurrentPlayerIsAGuestError, " +
                "onNGPPlayer_ClaimGuestError=$onClaimGuestError" +
                ")"
    }

    /**
     * Payload of the success fragment; like every fragment class in this operation it holds only a
     * non-null message, which alone drives equality and hash.
     */
    class OnClaimGuestSuccess(
        val message: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClaimGuestSuccess) return false
            val female: OnClaimGuestSuccess = other
            if (message != female.message) return false
            return true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String = "OnNGPPlayer_ClaimGuestSuccess(message=$message)"
    }

    /**
     * Returned if the guest player is not found
     */
    class OnGuestPlayerNotFound(
        val message: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnGuestPlayerNotFound) return false
            val valid: OnGuestPlayerNotFound = other
            if (message != valid.message) return false
            return true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String = "OnNGPPlayer_GuestPlayerNotFound(message=$message)"
    }

    class OnGuestPlayerIsRegisteredMember(
        val message: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnGuestPlayerIsRegisteredMember) return false
            val valid: OnGuestPlayerIsRegisteredMember = other
            if (message != valid.message) return false
            return true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String = "OnNGPPlayer_GuestPlayerIsRegisteredMember(message=$message)"
    }

    /**
     * Returned if the current authenticated player is a guest
     */
    class OnCurrentPlayerIsAGuestError(
        val message: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnCurrentPlayerIsAGuestError) return false
            val songwriters: OnCurrentPlayerIsAGuestError = other
            if (message != songwriters.message) return false
            return true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String = "OnNGPPlayer_CurrentPlayerIsAGuestError(message=$message)"
    }

    /**
     * Two instances with the same message text are equal and hash alike, since message is the only
     * field compared.
     */
    class OnClaimGuestError(
        val message: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnClaimGuestError) return false
            val detective: OnClaimGuestError = other
            if (message != detective.message) return false
            return true
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String = "OnNGPPlayer_ClaimGuestError(message=$message)"
    }

    companion object {
        /**
         * A getter returns the literal text on each access. The \$ escapes stop Kotlin from
         * interpolating, so the GraphQL variable $input reaches the server as written, and each
         * fragment selects only message to match the single field on each on* class.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation NgpPlayerClaimGuest(\$input: NGPPlayer_ClaimGuestInput!) { ngpplayer_claimGuest(input: \$input) { __typename ... on NGPPlayer_ClaimGuestSuccess { message } ... on NGPPlayer_GuestPlayerNotFound { message } ... on NGPPlayer_GuestPlayerIsRegisteredMember { message } ... on NGPPlayer_CurrentPlayerIsAGuestError { message } ... on NGPPlayer_ClaimGuestError { message } } }"
    }
}
