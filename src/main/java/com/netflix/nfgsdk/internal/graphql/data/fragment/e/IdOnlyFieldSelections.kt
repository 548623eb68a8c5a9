/*
 * Holds one selection reading a non-null id; it has the same shape as IdFieldSelections but is a
 * separate list object, also exposed statically to Java.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar

/**
 * ID-only field selections.
 */
object IdOnlyFieldSelections {
    @JvmStatic
    val idOnlySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = IdScalar.type.notNull()).build(),
        )
}
