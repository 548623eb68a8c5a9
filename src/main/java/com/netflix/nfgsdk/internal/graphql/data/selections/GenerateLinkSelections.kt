/*
 * Builds the Apollo compiled selection tree for the ngpLinks_generateLink mutation, whose non-null
 * result is resolved through __typename. Three inline fragments split that result. The success
 * case reads link and its url, and the two error cases each read an optional developerMessage. The
 * mutation argument is bound to the operation variable named input, so a request has to supply
 * that variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ApiBase
import com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

/** Compiled selections for the ngpLinks_generateLink mutation. */
object GenerateLinkSelections {
    private val linkFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "url",
            type = GraphQLString.Companion.type.notNull()
        ).build()
    )

    /**
     * link and its url are both declared non-null, so a success result is typed to carry a URL
     * string.
     */
    private val linkWithSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "link",
            type = ApiRequestCached.set().notNull()
        ).selections(
            selections = GenerateLinkSelections.linkFields
        ).build()
    )

    /**
     * The two error cases are kept as separate lists with identical content, so each error
     * fragment owns its own selection. developerMessage is nullable in both.
     */
    private val payloadSizeErrorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "developerMessage",
            type = GraphQLString.Companion.type
        ).build()
    )

    private val linkErrorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "developerMessage",
            type = GraphQLString.Companion.type
        ).build()
    )

    /**
     * The returned __typename decides which of the three fragments applies to a given response. A
     * type outside these three leaves only __typename selected.
     */
    private val generateLinkResultFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLinks_GenerateLinkSuccess",
            possibleTypes = listOf("NGPLinks_GenerateLinkSuccess")
        ).selections(
            selections = GenerateLinkSelections.linkWithSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLinks_PayloadSizeLimitExceededError",
            possibleTypes = listOf("NGPLinks_PayloadSizeLimitExceededError")
        ).selections(
            selections = GenerateLinkSelections.payloadSizeErrorFields
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLinks_LinkError",
            possibleTypes = listOf("NGPLinks_LinkError")
        ).selections(
            selections = GenerateLinkSelections.linkErrorFields
        ).build()
    )

    /**
     * The argument definition comes from JsonSerializer.generateLinkArgument. Its value is the
     * variable reference input, which is resolved when the operation runs rather than fixed here.
     */
    @JvmStatic
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLinks_generateLink",
            type = ApiBase.CompositeMetrics().notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(JsonSerializer.generateLinkArgument).value(CompiledVariable("input")).build()
        )
        ).selections(
            selections = GenerateLinkSelections.generateLinkResultFields
        ).build()
    )
}
