/*
 * Describes one Apollo GraphQL mutation that removes a friend, taking a single input object and
 * reading back a result whose concrete type separates success from two kinds of failure.
 * serializeVariables passes the mutation to BatteryLevelInputAdapter to write input as the $input
 * variable of QUERY_DOCUMENT, and adapter() parses the response into Data. Data wraps
 * RemoveFriendResult, where __typename names the returned type and three nullable fields carry the
 * matching inline fragment's data. Equality and hashing are written by hand, and for the mutation
 * itself they depend on input alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipRemoval
import com.netflix.nfgsdk.internal.graphql.data.adapter.BatteryLevelInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RemoveFriend
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.FriendActionInput as RemoveFriendInput
import java.io.IOException

/**
 * input is FriendActionInput under the RemoveFriendInput alias, and being non-null it matches the
 * required NGPFriendship_RemoveFriendInput! variable.
 */
class RemoveFriendMutation(
    val input: RemoveFriendInput
) : Mutation<RemoveFriendMutation.Data> {
    override fun id(): String = "e58f3bca-cc16-495d-98cb-783fee96acd0"
    override fun name(): String = "NgpFriendshipRemoveFriend"
    override fun document(): String = QUERY_DOCUMENT
    override fun adapter(): Adapter<Data> = FriendshipRemoval.RemoveFriendFieldAdapter.obj()
    /**
     * MutationType here is the aliased JsonSerializer; the child selections come from
     * RemoveFriend.selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        MutationType.type
    )
        .selections(RemoveFriend.selections)
        .build()
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) { BatteryLevelInputAdapter.write(writer, this, customScalarAdapters) }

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
     * The property is named result, yet toString labels it ngpFriendship_removeFriend, the field
     * name used in QUERY_DOCUMENT.
     */
    class Data(
        /** Remove a user from the friend list */
        val result: RemoveFriendResult
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return result == other.result
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "Data(ngpFriendship_removeFriend=" + result + ")"
        }
    }

    /**
     * Each nullable field pairs with one "... on" fragment in QUERY_DOCUMENT: the success type
     * selects playerId and both error types select description. A caller tells the outcome from
     * __typename or from which field is non-null.
     */
    class RemoveFriendResult(
        val __typename: String,
        val removeFriendSuccess: RemoveFriendSuccess?,
        val friendshipNotFound: FriendshipNotFoundError?,
        val removeFriendError: RemoveFriendError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveFriendResult) return false
            return __typename == other.__typename && removeFriendSuccess == other.removeFriendSuccess && friendshipNotFound ==
                    other.friendshipNotFound && removeFriendError == other.removeFriendError
        }

        /**
         * Fields are combined with multiplier 31 and 0 for null. Example: with only __typename
         * set, hashing to h, the result is 31*(31*(31*h)) = 29791*h.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (removeFriendSuccess?.hashCode() ?: 0)
            result = 31 * result + (friendshipNotFound?.hashCode() ?: 0)
            result = 31 * result + (removeFriendError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NgpFriendship_removeFriend(__typename=" + __typename + ", onNGPFriendship_RemoveFriendSuccess=" +
                    removeFriendSuccess + ", onNGPFriendship_FriendshipNotFoundError=" + friendshipNotFound +
                    ", onNGPFriendship_RemoveFriendError=" + removeFriendError + ")"
        }
    }

    class RemoveFriendSuccess(
        val playerId: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveFriendSuccess) return false
            return playerId == other.playerId
        }

        override fun hashCode(): Int {
            return playerId.hashCode()
        }

        override fun toString(): String {
            return "OnNGPFriendship_RemoveFriendSuccess(playerId=" + playerId + ")"
        }
    }

    /**
     * It has the same shape as RemoveFriendError but is a separate class, so the equals type check
     * keeps a not-found error from equalling a remove error with the same description.
     */
    class FriendshipNotFoundError(
        val description: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FriendshipNotFoundError) return false
            return description == other.description
        }

        override fun hashCode(): Int {
            return description.hashCode()
        }

        override fun toString(): String {
            return "OnNGPFriendship_FriendshipNotFoundError(description=" + description + ")"
        }
    }

    class RemoveFriendError(
        val description: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveFriendError) return false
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
         * A getter builds the string on every access, and each ${'$'} template yields the literal
         * dollar sign that GraphQL variable names need.
         */
        val QUERY_DOCUMENT: String
            get() = "mutation NgpFriendshipRemoveFriend(${'$'}input: NGPFriendship_RemoveFriendInput!) { ngpFriendship_removeFriend(input: ${'$'}input) { __typename ... on NGPFriendship_RemoveFriendSuccess { playerId } ... on NGPFriendship_FriendshipNotFoundError { description } ... on NGPFriendship_RemoveFriendError { description } } }"
    }
}
