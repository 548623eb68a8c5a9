/*
 * Describes the selection tree for the in-game config query. The non-null ngpInGameConfig field
 * takes its argument from the params variable and holds one nullable JSON-scalar field,
 * overriddenInGameConfig.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.JsonScalar as ConfigValue
import com.netflix.nfgsdk.internal.graphql.data.type.NGPInGameConfigType as InGameConfig
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

object InGameConfigSelections {
    /**
     * overriddenInGameConfig is nullable, so null is a valid response value for it.
     */
    private val overriddenConfigSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "overriddenInGameConfig",
                type = ConfigValue.type
            ).build()
        )

    /**
     * The argument is a CompiledVariable, so its value comes from the params variable when the
     * operation runs and is not fixed here.
     */
    @JvmStatic
    val inGameConfigSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpInGameConfig",
                type = InGameConfig.type.notNull()
            ).arguments(listOf(
                CompiledArgument.Builder(Query.ngpInGameConfigArgument).value(CompiledVariable("params")).build()
            )).selections(overriddenConfigSelections).build()
        )

}
