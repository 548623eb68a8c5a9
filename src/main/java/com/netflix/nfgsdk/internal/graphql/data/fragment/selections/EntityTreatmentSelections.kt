/*
 * Supplies the inner selection list that EntitySelections nests under its PinotUIEntity fragment.
 * The list is a non-null __typename followed by one fragment for each handled concrete type. Each
 * fragment has a single possibleType, so at most one of them matches a given object, and each one
 * reuses another object's selection list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

public object EntityTreatmentSelections {
  /**
   * An object whose __typename is not one of these four types gets only __typename from this list.
   * Example: a PinotTextEntity returned under entity receives no further fields.
   */
  private val treatmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = StringScalar.type().notNull(),
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "PinotAppIconEntityTreatment",
        possibleTypes = listOf("PinotAppIconEntityTreatment")
    ).selections(
        com.netflix.nfgsdk.internal.graphql.data.fragment.e.EntityFragmentSelections.entitySelections
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "PinotBoxShotEntityTreatment",
        possibleTypes = listOf("PinotBoxShotEntityTreatment")
    ).selections(
        EntityWithArtworkFragment.selections
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "PinotStandardBoxshotEntityTreatment",
        possibleTypes = listOf("PinotStandardBoxshotEntityTreatment")
    ).selections(
        UnifiedEntityFields.selections
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "PinotPlayGameBillboardEntityTreatment",
        possibleTypes = listOf("PinotPlayGameBillboardEntityTreatment")
    ).selections(
        PinotButtonFields.selections
    ).build(),
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = treatmentSelections
}
