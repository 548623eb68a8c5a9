package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RemoveFriendMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RemoveFriendMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RemoveFriendMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.RemoveFriendInput
import java.io.IOException

/**
 * Not a data class: equals, hashCode and toString below are written by hand and look only at
 * input.
 */
class RemoveFriendMutation(
    val input: RemoveFriendInput
) : Mutation<RemoveFriendMutation.Data> {
    override fun id(): String = "e58f3bca-cc16-495d-98cb-783fee96acd0"
    override fun name(): String = "NgpFriendshipRemoveFriend"
    override fun document(): String = QUERY_DOCUMENT
    override fun adapter(): Adapter<Data> = RemoveFriendMutation_ResponseAdapter.Data.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        MutationType.type
    )
        .selections(RemoveFriendMutationSelections.root)
        .build()
    /**
     * The single input variable is non-null, so withDefaultValues is not passed on.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) { RemoveFriendMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveFriendMutation) return false
        return input == other.input
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun toString(): String {
        return "NgpFriendshipRemoveFriendMutation(input=" + input + ")"
    }

    /**
     * ngpFriendship_removeFriend is non-null; the outcome is carried by which on* field of
     * RemoveFriend is set.
     */
    class Data(
        /** Remove a user from the friend list */
        val ngpFriendship_removeFriend: RemoveFriend
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return ngpFriendship_removeFriend == other.ngpFriendship_removeFriend
        }

        override fun hashCode(): Int {
            return ngpFriendship_removeFriend.hashCode()
        }

        override fun toString(): String {
            return "Data(ngpFriendship_removeFriend=" + ngpFriendship_removeFriend + ")"
        }
    }

    /**
     * Union result: __typename names the concrete type, and at most one of the three on* fields is
     * filled, the one whose fragment matches it. All three stay null for any other type. Both
     * error types carry only description, so tell them apart by which field is set, not by
     * content.
     */
    class RemoveFriend(
        val __typename: String,
        val onRemoveFriendSuccess: OnRemoveFriendSuccess?,
        val onFriendshipNotFoundError: OnFriendshipNotFoundError?,
        val onRemoveFriendError: OnRemoveFriendError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveFriend) return false
            return __typename == other.__typename && onRemoveFriendSuccess == other.onRemoveFriendSuccess && onFriendshipNotFoundError ==
                    other.onFriendshipNotFoundError && onRemoveFriendError == other.onRemoveFriendError
        }

        /**
         * 31-multiplier combine where a null part adds 0. With all three on* null the result is
         * __typename.hashCode() * 29791 (31 cubed), wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onRemoveFriendSuccess?.hashCode() ?: 0)
            result = 31 * result + (onFriendshipNotFoundError?.hashCode() ?: 0)
            result = 31 * result + (onRemoveFriendError?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels use the schema type names with the NGPFriendship_ prefix, not the Kotlin property
         * names.
         */
        override fun toString(): String {
            return "NgpFriendship_removeFriend(__typename=" + __typename + ", onNGPFriendship_RemoveFriendSuccess=" +
                    onRemoveFriendSuccess + ", onNGPFriendship_FriendshipNotFoundError=" + onFriendshipNotFoundError +
                    ", onNGPFriendship_RemoveFriendError=" + onRemoveFriendError + ")"
        }
    }

    class OnRemoveFriendSuccess(
        val playerId: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRemoveFriendSuccess) return false
            return playerId == other.playerId
        }

        override fun hashCode(): Int {
            // playerId may be null; Any?.hashCode() returns 0 then.
            return playerId.hashCode()
        }

        override fun toString(): String {
            return "OnNGPFriendship_RemoveFriendSuccess(playerId=" + playerId + ")"
        }
    }

    class OnFriendshipNotFoundError(
        val description: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnFriendshipNotFoundError) return false
            return description == other.description
        }

        override fun hashCode(): Int {
            // A null description hashes to 0.
            return description.hashCode()
        }

        override fun toString(): String {
            return "OnNGPFriendship_FriendshipNotFoundError(description=" + description + ")"
        }
    }

    class OnRemoveFriendError(
        val description: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRemoveFriendError) return false
            return description == other.description
        }

        override fun hashCode(): Int {
            return description.hashCode()
        }

        override fun toString(): String {
            return "OnNGPFriendship_RemoveFriendError(description=" + description + ")"
        }
    }

    companion object {
        /**
         * __typename is selected so the result can be matched to one of the three inline
         * fragments; the two error fragments select the same field.
         */
        val QUERY_DOCUMENT: String
            get() = "mutation NgpFriendshipRemoveFriend(${'$'}input: NGPFriendship_RemoveFriendInput!) { ngpFriendship_removeFriend(input: ${'$'}input) { __typename ... on NGPFriendship_RemoveFriendSuccess { playerId } ... on NGPFriendship_FriendshipNotFoundError { description } ... on NGPFriendship_RemoveFriendError { description } } }"
    }
}
