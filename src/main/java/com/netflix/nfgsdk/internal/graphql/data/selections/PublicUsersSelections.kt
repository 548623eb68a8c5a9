/*
 * Declares the Apollo compiled selections for the ngpPublicUsers query, which takes the userIds
 * variable and returns a nullable list of non-null results, each resolved by its __typename to a
 * public user, a not-found error or a lookup error. The user branch reads id and publicIdentity,
 * whose handle yields fullHandle; both error branches read userId and a localizedDescription
 * value. Lists are declared bottom-up because the object initializes them in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.SocialDao as Handle
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStart as LocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.type.RequestPlayerAccess as PlayerAccess
import com.netflix.nfgsdk.internal.graphql.data.type.isPlayingSameGame as PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryArgumentNames
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Returns the public information for the players with the given user ids.
 */
object PublicUsersSelections {
    private val __fullHandle = listOf(
        CompiledField.Builder(
            name = "fullHandle",
            type = StringType.type()
        ).build()
    )

    /**
     * __typename is selected alongside handle so the concrete type of publicIdentity is known;
     * handle itself is nullable and exposes only fullHandle.
     */
    private val __handle = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "handle",
            type = Handle.type()
        ).selections(__fullHandle)
            .build()
    )

    /**
     * id is non-null while publicIdentity may be null, in which case no handle is read.
     */
    private val __publicUser = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "publicIdentity",
            type = PublicIdentity.type()
        ).selections(__handle)
            .build()
    )

    private val __value = listOf(
        CompiledField.Builder(
            name = "value",
            type = StringType.type()
        ).build()
    )

    /**
     * The not-found and lookup-error branches have the same shape: a non-null userId and a
     * nullable localizedDescription whose value is also nullable.
     */
    private val __notFound = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "userId",
            type = IdType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedDescription",
            type = LocalizedDescription.type()
        ).selections(__value)
            .build()
    )

    /**
     * Identical to __value but kept separate so the lookup-error branch has its own list.
     */
    private val __lookupErrorValue = listOf(
        CompiledField.Builder(
            name = "value",
            type = StringType.type()
        ).build()
    )

    private val __lookupError = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "userId",
            type = IdType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedDescription",
            type = LocalizedDescription.type()
        ).selections(__lookupErrorValue)
            .build()
    )

    /**
     * Each list element carries __typename, and only the fragment whose type name matches it is
     * applied, so an NGPPublicUser element yields id and publicIdentity, while an element of any
     * unlisted type yields just __typename.
     */
    private val __userResult = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPublicUser",
            possibleTypes = listOf("NGPPublicUser")
        ).selections(__publicUser)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPublicUserNotFoundError",
            possibleTypes = listOf("NGPPublicUserNotFoundError")
        ).selections(__notFound)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPublicUserLookupError",
            possibleTypes = listOf("NGPPublicUserLookupError")
        ).selections(__lookupError)
            .build()
    )

    /**
     * The list is nullable but its elements are not, and the userIds argument, defined by
     * QueryArgumentNames.userIds(), takes its value from the operation variable of the same name.
     */
    private val __ngpPublicUsers = listOf(
        CompiledField.Builder(
            name = "ngpPublicUsers",
            type = PlayerAccess.type().notNull().list()
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryArgumentNames.userIds())
                    .value(CompiledVariable("userIds"))
                    .build()
            )
        ).selections(__userResult)
            .build()
    )

    /**
     * Returns __ngpPublicUsers, the single root field, as the same list on every call.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return __ngpPublicUsers
    }
}
