/*
 * Selects a display string, logging data reduced to an impression token, and a list of buttons
 * drawn from a union type. Each button is read through __typename plus one inline fragment on
 * PinotButton whose possibleTypes names eleven concrete button types. An item whose __typename is
 * not in that list matches no fragment and gets only __typename. The helper lists feed into
 * selections and must be declared before it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityLoggingData as LoggingData
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationSource

public object PinotButtonFields {
  /**
   * impressionToken is nullable, as is the loggingData object that holds it.
   */
  private val impressionTokenFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "impressionToken",
          type = GraphQLString.type
      ).build()
  )
  private val buttonFragmentFields: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    // Only buttons whose __typename appears in this possibleTypes list receive the
    // HawkinsButtonFragment selections.
    add(CompiledFragment.Builder(
        typeCondition = "PinotButton",
        possibleTypes = listOf("PinotPlaybackButton", "PinotAddToListButton", "PinotPrePostPlayDefaultButton", "PinotPrePostPlayCountdownButton", "PinotPrePostPlayCountdownWithProgressBarButton", "PinotTextWithChevronButton", "PinotHawkinsButton", "PinotCountdownHawkinsButton", "ab67034_PinotArtworkButton", "PinotMessagingHawkinsButton", "AB74220_PinotHawkinsIconButton")
    ).selections(HawkinsButtonFragment.selections()).build())
  }
  @JvmStatic
  public val selections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "displayString",
        type = GraphQLString.type
    ).build())
    add(CompiledField.Builder(
        name = "loggingData",
        type = LoggingData.type
    ).selections(impressionTokenFields).build())
    // NotificationSource.unionType.list() wraps neither the list nor its items in notNull, so both
    // the buttons list and each entry may be null.
    add(CompiledField.Builder(
        name = "buttons",
        type = NotificationSource.unionType.list()
    ).selections(buttonFragmentFields).build())
  }
}
