/*
 * Builds and describes a GraphQL query that looks up public user records for a list of user IDs.
 * The query object holds only `userIds`. It supplies the operation text, a response adapter that
 * reads the JSON into `Data`, and a compiled root field built from `PublicUsersSelections`.
 * Variables are written by `UserIdsSerializer`. Each element of `Data.ngpPublicUsers` carries its
 * `__typename` plus three nullable fields, one for each inline fragment in the document, so
 * callers check which is non-null or branch on `__typename`. Every class compares and hashes by
 * value over all of its properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPublicUsersQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UserIdsSerializer
import com.netflix.nfgsdk.internal.graphql.data.selections.PublicUsersSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * `userIds` is sent as `$userIds`, which the document declares as `[ID!]!`, a required list of
 * non-null IDs; an empty list is passed through unchanged by this class.
 */
class NgpPublicUsersQuery(val userIds: List<String>) : Query<NgpPublicUsersQuery.Data> {

    /**
     * `obj()` wraps the field adapter so that it also reads the enclosing JSON object around the
     * `PublicUsersAdapter` fields.
     */
    override fun adapter(): Adapter<Data> = NgpPublicUsersQueryResponseAdapter.PublicUsersAdapter.obj()

    /**
     * Returns the same text as the companion's `operationDocument`, which can also be read without
     * an instance.
     */
    override fun document(): String = operationDocument()
    /**
     * Equality depends only on `userIds`, and list equality is element by element in order, so
     * `["a","b"]` and `["b","a"]` are different queries.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NgpPublicUsersQuery) {
            return false
        }
        return userIds == o.userIds
    }

    /**
     * Hashes the same single property that `equals` compares, keeping the two consistent.
     */
    override fun hashCode(): Int = userIds.hashCode()

    override fun id(): String = "1a8972f5-a1ec-4e2d-88af-59db6b091c75"

    /**
     * Must match the operation name written in the document text, `NgpPublicUsers`.
     */
    override fun name(): String = "NgpPublicUsers"

    /**
     * Builds a field tree named `"data"`, typed by `QueryType.type()`, with
     * `PublicUsersSelections` as its children; it describes the same fields as the document text
     * and has to be kept in step with it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type()
    ).selections(PublicUsersSelections.selections())
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes `this` so the serializer can read `userIds` and write them under the variable
        // name used in the document.
        UserIdsSerializer.serialize(writer, this, customScalarAdapters)
    }

    override fun toString() = "NgpPublicUsersQuery(userIds=$userIds)"

    companion object {
        /**
         * Each list element asks for `__typename` and then one of three inline fragments; the two
         * error types select the same fields, `userId` and `localizedDescription.value`. The
         * backslash-escaped dollar signs keep `$userIds` literal instead of becoming a Kotlin
         * string template.
         */
        fun operationDocument(): String =
            "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"
    }

    /**
     * Data
     */
    class Data(
        val ngpPublicUsers: List<NgpPublicUser>?
    ) : Query.Data {
        companion object {
            const val VERSION = 8
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Data) {
                return false
            }
            return ngpPublicUsers == o.ngpPublicUsers
        }

        /**
         * `hashCode` on a nullable list resolves to Kotlin's `Any?.hashCode`, which gives 0 when
         * the list is null.
         */
        override fun hashCode(): Int = ngpPublicUsers.hashCode()

        override fun toString(): String = "Data(ngpPublicUsers=$ngpPublicUsers)"
    }

    /**
     * NgpPublicUser
     */
    class NgpPublicUser(
        val __typename: String,
        val onNGPPublicUser: OnNGPPublicUser?,
        val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
        val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is NgpPublicUser) {
                return false
            }
            if (__typename != o.__typename) return false
            if (onNGPPublicUser != o.onNGPPublicUser) return false
            if (onNGPPublicUserNotFoundError != o.onNGPPublicUserNotFoundError) return false
            if (onNGPPublicUserLookupError != o.onNGPPublicUserLookupError) return false
            return true
        }

        /**
         * Null fragment fields contribute 0. For example, with all three fragments null, the
         * result is `__typename.hashCode()` times 31·31·31 = 29791, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPPublicUser?.hashCode() ?: 0)
            result = 31 * result + (onNGPPublicUserNotFoundError?.hashCode() ?: 0)
            result = 31 * result + (onNGPPublicUserLookupError?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "NgpPublicUser(__typename=$__typename, onNGPPublicUser=$onNGPPublicUser, onNGPPublicUserNotFoundError=$onNGPPublicUserNotFoundError, onNGPPublicUserLookupError=$onNGPPublicUserLookupError)"
    }

    /**
     * OnNGPPublicUser
     */
    class OnNGPPublicUser(
        val id: String,
        val publicIdentity: PublicIdentity?
    ) {
        /**
         * Unlike the other fragment classes, this one has no `__typename`, so equality rests on
         * `id` and `publicIdentity` alone.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is OnNGPPublicUser) return false
            if (id != o.id) return false
            if (publicIdentity != o.publicIdentity) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (publicIdentity?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "OnNGPPublicUser(id=$id, publicIdentity=$publicIdentity)"
    }

    /**
     * OnNGPPublicUserNotFoundError
     */
    class OnNGPPublicUserNotFoundError(
        val __typename: String,
        val userId: String,
        val localizedDescription: LocalizedDescription?
    ) {
        /**
         * Two not-found errors are equal only if `__typename`, `userId` and the nested description
         * all match.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is OnNGPPublicUserNotFoundError) {
                return false
            }
            if (__typename != o.__typename) return false
            if (userId != o.userId) return false
            if (localizedDescription != o.localizedDescription) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + (localizedDescription?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "OnNGPPublicUserNotFoundError(__typename=$__typename, userId=$userId, localizedDescription=$localizedDescription)"
    }

    /**
     * LocalizedDescription
     */
    class LocalizedDescription(
        val value: String?
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is LocalizedDescription) {
                return false
            }
            return value == o.value
        }

        /**
         * A null `value` hashes to 0 through `Any?.hashCode`.
         */
        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "LocalizedDescription(value=$value)"
    }

    /**
     * OnNGPPublicUserLookupError
     */
    class OnNGPPublicUserLookupError(
        val __typename: String,
        val userId: String,
        val localizedDescription: LocalizedDescription1?
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is OnNGPPublicUserLookupError) {
                return false
            }
            if (__typename != o.__typename) return false
            if (userId != o.userId) return false
            if (localizedDescription != o.localizedDescription) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + (localizedDescription?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "OnNGPPublicUserLookupError(__typename=$__typename, userId=$userId, localizedDescription=$localizedDescription)"
    }

    /**
     * LocalizedDescription1
     */
    class LocalizedDescription1(
        val value: String?
    ) {
        /**
         * This class has the same shape as `LocalizedDescription`, but the type check means an
         * instance of one never equals an instance of the other, even with the same `value`.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is LocalizedDescription1) {
                return false
            }
            return value == o.value
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "LocalizedDescription1(value=$value)"
    }

    /**
     * PublicIdentity
     */
    class PublicIdentity(
        val __typename: String,
        val handle: Handle?
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PublicIdentity) {
                return false
            }
            if (__typename != o.__typename) return false
            if (handle != o.handle) return false
            return true
        }

        /**
         * A null `handle` contributes 0, so the result is then `__typename.hashCode()` times 31.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (handle?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "PublicIdentity(__typename=$__typename, handle=$handle)"
    }

    /**
     * Handle
     */
    class Handle(
        val fullHandle: String?
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Handle) {
                return false
            }
            return fullHandle == o.fullHandle
        }

        /**
         * A null `fullHandle` hashes to 0; `fullHandle` is the only field the document selects
         * under `handle`.
         */
        override fun hashCode(): Int = fullHandle.hashCode()

        override fun toString(): String = "Handle(fullHandle=$fullHandle)"
    }
}
