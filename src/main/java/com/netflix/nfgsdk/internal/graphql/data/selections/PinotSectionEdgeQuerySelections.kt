/*
 * Builds the selection set for a query that fetches one section edge by id. The nullable root
 * field takes its single argument from the sectionEdgeId variable, and its result selects
 * __typename plus a PinotSectionEdge fragment whose fields come from SectionFragment. selections()
 * returns the prebuilt root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SectionFragment
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SectionEdgeType as PinotSectionEdgeByIdResult
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

object PinotSectionEdgeQuerySelections {
    /**
     * SectionFragment.selections() is called once, while this object initializes, and the
     * resulting list is embedded here; __typename lets the parser check whether the result matches
     * the fragment.
     */
    private val sectionEdgeSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotSectionEdge",
            possibleTypes = listOf("PinotSectionEdge")
        )
            .selections(SectionFragment.selections())
            .build()
    )

    /**
     * The argument's definition comes from Query.pinotSectionEdgeByIdArgument(), and its value is
     * bound by name to the operation variable sectionEdgeId, so the name must match the variable
     * the operation declares.
     */
    private val sectionEdgeFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "pinotSectionEdgeById",
            type = PinotSectionEdgeByIdResult.type()
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        Query.pinotSectionEdgeByIdArgument()
                    )
                        .value(CompiledVariable("sectionEdgeId"))
                        .build()
                )
            )
            .selections(sectionEdgeSelections)
            .build()
    )

    /**
     * Returns the same list instance on every call.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return sectionEdgeFields
    }
}
