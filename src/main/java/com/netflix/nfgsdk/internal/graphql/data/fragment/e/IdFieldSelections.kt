/*
 * Provides a single selection that reads a non-null id field, exposed through @JvmStatic so Java
 * callers reach it as a static getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar

/**
 * ID field selections.
 */
object IdFieldSelections {
    @JvmStatic
    val idSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )
}
