/*
 * Builds the selection tree for the ngpSignupInit field, whose single argument takes its value
 * from the operation variable options. The nullable result is read by __typename, and when that is
 * NGPSignupFlowState its fields come from the SignupFlowStateSelections fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as InputArgNames
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed as SignupInitType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

internal object NgpSignupInitSelections {
    /**
     * Any other __typename matches no fragment, so only __typename is read for it.
     */
    private val flowSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSignupFlowState",
            possibleTypes = listOf(
                "NGPSignupFlowState"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections.selections()
        ).build()
    )

    /**
     * The argument name comes from InputArgNames.optionsArgument, while the variable name is the
     * literal "options". The two are set separately, so renaming one does not rename the other,
     * and both must match the operation text.
     */
    private val initSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSignupInit",
            type = SignupInitType.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    InputArgNames.optionsArgument
                ).value(CompiledVariable("options")
                ).build()
            )
        ).selections(
            selections = flowSelections
        ).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = initSelections
}
