/*
 * Gathers ten independent optional button inputs into one GraphQL input value. Each field defaults
 * to Optional.Absent, so callers pass only the fields they need. Several field types are import
 * aliases, so the names in the constructor differ from the declared class names. As a data class,
 * its equality, hashCode and copy cover all ten fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesAddToListButtonInput as PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPrePostPlayCountdownButtonInput as onResult
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInput as getCode
import com.netflix.nfgsdk.internal.graphql.data.type.PrePostPlayDefaultButtonInput as copy
import com.netflix.nfgsdk.internal.graphql.data.type.HawkinsButtonInput as contains
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesCountdownHawkinsButtonInput as onRemoveContext

/**
 * No check ties the fields together, so any mix of them, including none, is accepted.
 */
public data class ControllerCharacteristics(
  public val pinotPlayback: Optional<ServerElementSectionData> = Optional.Absent,
  public val pinotAddToList: Optional<PresenceStatus> = Optional.Absent,
  public val pinotTextWithChevron: Optional<ErrorCodesAchievements> = Optional.Absent,
  public val pinotPrePostPlayCountdown: Optional<onResult> = Optional.Absent,
  public val pinotPrePostPlayCountdownWithProgressBar: Optional<getCode> = Optional.Absent,
  public val pinotPrePostPlayDefault: Optional<copy> = Optional.Absent,
  public val pinotHawkins: Optional<contains> = Optional.Absent,
  public val pinotCountdownHawkins: Optional<onRemoveContext> = Optional.Absent,
  public val pinotHawkinsIcon: Optional<CpuFrequencyMetrics> = Optional.Absent,
  public val pinotArtwork: Optional<CpuMetrics> = Optional.Absent,
) {
  /**
   * The text gives the last two fields ab74220_ and ab67034_ prefixes that the property names
   * lack, so logged names differ from the Kotlin names.
   */
  override fun toString(): String = "PinotCapabilitiesByButtonInput(pinotPlayback=$pinotPlayback, pinotAddToList=$pinotAddToList, pinotTextWithChevron=$pinotTextWithChevron, pinotPrePostPlayCountdown=$pinotPrePostPlayCountdown, pinotPrePostPlayCountdownWithProgressBar=$pinotPrePostPlayCountdownWithProgressBar, pinotPrePostPlayDefault=$pinotPrePostPlayDefault, pinotHawkins=$pinotHawkins, pinotCountdownHawkins=$pinotCountdownHawkins, ab74220_pinotHawkinsIcon=$pinotHawkinsIcon, ab67034_pinotArtwork=$pinotArtwork)"
}
