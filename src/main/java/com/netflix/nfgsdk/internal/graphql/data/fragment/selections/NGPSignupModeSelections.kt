/*
 * Builds static Apollo compiled selection trees that describe which fields are read from a
 * signup-mode object whose concrete type is one of six mode types. rootSelections is the only
 * public entry point. It asks for __typename and then holds one inline fragment per mode. Each
 * fragment points at a per-mode field list declared above it, and that list points at smaller
 * per-field lists. Object properties initialize top to bottom, so every list must be declared
 * after the lists it embeds. Leaf localized-string, consent and input-field selections come from
 * other fragment objects and are not spelled out here.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ConsentOptionSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.LocalizedValueFragment
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as AccountAttribute
import com.netflix.nfgsdk.internal.graphql.data.type.invoke as AcquisitionTextInputConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics as CompositePhaseMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucket as FragmentCopy
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as FragmentCtaTemplate
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as FragmentSwitchAttribute
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GrowthFoundation
import com.netflix.nfgsdk.internal.graphql.data.type.isCharging as GrowthGradientAttribute
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollector1 as PlanFeature
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon as PlanFeatureIcon
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as ToggleAttribute

/**
 * Compiled selection sets for the NGP signup mode types.
 */
object NGPSignupModeSelections {
  /**
   * Selection for the registration mode's title. It has __typename first, then a LocalizedString
   * fragment whose fields come from LocalizedValueFragment.selections. The fragment applies only
   * when the returned __typename is one of the nine possibleTypes. For example, an object typed
   * "DlocString" gets the localized fields, while an object whose typename is outside the list
   * yields only __typename. The same two-part shape repeats in every LocalizedString list below.
   */
  private val registrationTitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Same content as registrationTitle, kept as a separate list for the registration description
   * field, so editing one does not change the other.
   */
  private val registrationDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Selection for the email input. The fragment's typeCondition and its single possibleType are
   * the same name, so it matches exactly one concrete type. Its fields come from
   * InputFieldFragment.selections(), a function call rather than a property, which runs once when
   * this object initializes.
   */
  private val registrationEmail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "AcquisitionTextInputConfiguration",
      possibleTypes = listOf("AcquisitionTextInputConfiguration")
    ).selections(
      selections = InputFieldFragment.selections()
    )
    .build()
  )

  /**
   * Same shape as registrationEmail, calling InputFieldFragment.selections() a second time, so the
   * password field reads the same input-field fields as the email field.
   */
  private val registrationPassword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "AcquisitionTextInputConfiguration",
      possibleTypes = listOf("AcquisitionTextInputConfiguration")
    ).selections(
      selections = InputFieldFragment.selections()
    )
    .build()
  )

  /**
   * Per-item selection for the registration consents list: an AcquisitionConsent fragment with
   * fields from ConsentOptionSelections.selections. The enclosing field is a list, so this
   * selection is applied to each element.
   */
  private val registrationConsents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "AcquisitionConsent",
      possibleTypes = listOf("AcquisitionConsent")
    ).selections(
      selections = ConsentOptionSelections.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the submit button's label. registrationSubmit embeds it, so it
   * must stay declared above that list.
   */
  private val registrationLabel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Selection for the submit object, which reads only its label field. That field has no notNull
   * wrapper, so it is nullable. Reading more submit fields means adding more CompiledField entries
   * here.
   */
  private val registrationSubmit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = registrationLabel
    )
    .build()
  )

  /**
   * Per-item selection for the registration footerLines list. Each line is handled as a
   * LocalizedString, exactly like the title.
   */
  private val registrationFooterLines: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * The eight fields read when the mode is NGPSignupRegistrationMode. Fields with selections are
   * objects whose subfields come from the lists above. privacyStatementURL has no subselection, so
   * it is a leaf value. Types without notNull are nullable. consents and footerLines are
   * notNull().list(), which means the list itself may be null but none of its elements may be.
   */
  private val registrationModeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = registrationTitle
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = registrationDescription
    )
    .build(),
    CompiledField.Builder(
      name = "email",
      type = AcquisitionTextInputConfiguration.type
    ).selections(
      selections = registrationEmail
    )
    .build(),
    CompiledField.Builder(
      name = "password",
      type = AcquisitionTextInputConfiguration.type
    ).selections(
      selections = registrationPassword
    )
    .build(),
    CompiledField.Builder(
      name = "consents",
      type = GrowthGradientAttribute.type.notNull().list()
    ).selections(
      selections = registrationConsents
    )
    .build(),
    CompiledField.Builder(
      name = "submit",
      type = CompositePhaseMetrics.type
    ).selections(
      selections = registrationSubmit
    )
    .build(),
    CompiledField.Builder(
      name = "privacyStatementURL",
      type = GrowthFoundation.type
    )
    .build(),
    CompiledField.Builder(
      name = "footerLines",
      type = FragmentCtaTemplate.type.notNull().list()
    ).selections(
      selections = registrationFooterLines
    )
    .build()
  )

  /**
   * LocalizedString selection for the order-confirm mode's title, the only nested object that mode
   * reads.
   */
  private val orderConfirmTitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Order-confirm mode reads one nullable title field and nothing else, so an object of that type
   * comes back with just __typename and title.
   */
  private val orderConfirmFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = orderConfirmTitle
    )
    .build()
  )

  /**
   * Leaf fields of the account object. ownerGuid is marked notNull, and isNonMember is nullable.
   * This list has no __typename entry and no fragments, so nothing inside it branches on type.
   */
  private val accountFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ownerGuid",
      type = FragmentSwitchAttribute.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isNonMember",
      type = ToggleAttribute.type
    )
    .build()
  )

  /**
   * Membership-active mode reads a single non-null account object with the two fields above.
   * Unlike the other modes, it reads no localized copy.
   */
  private val membershipActiveFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = AccountAttribute.type.notNull()
    ).selections(
      selections = accountFields
    )
    .build()
  )

  /**
   * LocalizedString selection for the returning-account title.
   */
  private val returningTitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * This description uses a LocalizedFormattedString fragment with three possibleTypes, and its
   * fields come from LocalizedHtmlValueFragment.selections. An object typed
   * "ObelixFormattedString" matches it. An object typed "DlocString" does not, and would carry
   * only __typename.
   */
  private val returningDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedFormattedString",
      possibleTypes = listOf("CLCSLegacyMessagingFormattedCopy", "GrowthLocalizedFormattedString", "ObelixFormattedString")
    ).selections(
      selections = LocalizedHtmlValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the continue button's label. returningContinue embeds it, so it
   * must stay declared above that list.
   */
  private val returningLabel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * The continue object reads only its nullable label, mirroring registrationSubmit.
   */
  private val returningContinue: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = returningLabel
    )
    .build()
  )

  /**
   * The three fields read for NGPSignupReturningAccountMode. description takes its type from
   * FragmentCopy.type(), a call rather than the .type property used elsewhere, and carries the
   * formatted-string selection above. title and the continue label stay plain LocalizedString
   * selections.
   */
  private val returningFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = returningTitle
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = FragmentCopy.type()
    ).selections(
      selections = returningDescription
    )
    .build(),
    CompiledField.Builder(
      name = "continue",
      type = CompositePhaseMetrics.type
    ).selections(
      selections = returningContinue
    )
    .build()
  )

  /**
   * LocalizedString selection for the account-confirm title.
   */
  private val accountConfirmTitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Formatted-string selection for the account-confirm description, with the same content as
   * returningDescription. Only __typename values in its three possibleTypes receive the HTML value
   * fields.
   */
  private val accountConfirmDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedFormattedString",
      possibleTypes = listOf("CLCSLegacyMessagingFormattedCopy", "GrowthLocalizedFormattedString", "ObelixFormattedString")
    ).selections(
      selections = LocalizedHtmlValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the account-confirm disclaimer.
   */
  private val accountConfirmDisclaimer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Selection for the single primaryConsent object, with the same AcquisitionConsent fragment
   * shape used for consent list items.
   */
  private val accountConfirmPrimaryConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "AcquisitionConsent",
      possibleTypes = listOf("AcquisitionConsent")
    ).selections(
      selections = ConsentOptionSelections.selections
    )
    .build()
  )

  /**
   * Per-item selection for the account-confirm consents list. Its content is identical to
   * accountConfirmPrimaryConsent, but it is a separate list, so the two can diverge independently.
   */
  private val consentListSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "AcquisitionConsent",
      possibleTypes = listOf("AcquisitionConsent")
    ).selections(
      selections = ConsentOptionSelections.selections
    )
    .build()
  )

  /**
   * Per-item LocalizedString selection for the account-confirm footerLines list.
   */
  private val accountConfirmFooterLines: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the accept button's label. acceptLabelSelections embeds it, so
   * it must stay declared above that list.
   */
  private val acceptLabel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * The accept object reads only its nullable label, the same pattern as the submit and continue
   * objects.
   */
  private val acceptLabelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = acceptLabel
    )
    .build()
  )

  /**
   * The nine fields read for NGPSignupAccountConfirmMode. primaryConsent is one nullable consent
   * object, while consents is a nullable list of non-null consents with the same per-item shape.
   * termsOfUseURL and privacyStatementURL are leaves with no subselection. As in the returning
   * mode, description uses FragmentCopy.type() and the formatted-string selection.
   */
  private val accountConfirmFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = accountConfirmTitle
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = FragmentCopy.type()
    ).selections(
      selections = accountConfirmDescription
    )
    .build(),
    CompiledField.Builder(
      name = "disclaimer",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = accountConfirmDisclaimer
    )
    .build(),
    CompiledField.Builder(
      name = "primaryConsent",
      type = GrowthGradientAttribute.type
    ).selections(
      selections = accountConfirmPrimaryConsent
    )
    .build(),
    CompiledField.Builder(
      name = "consents",
      type = GrowthGradientAttribute.type.notNull().list()
    ).selections(
      selections = consentListSelections
    )
    .build(),
    CompiledField.Builder(
      name = "termsOfUseURL",
      type = GrowthFoundation.type
    )
    .build(),
    CompiledField.Builder(
      name = "privacyStatementURL",
      type = GrowthFoundation.type
    )
    .build(),
    CompiledField.Builder(
      name = "footerLines",
      type = FragmentCtaTemplate.type.notNull().list()
    ).selections(
      selections = accountConfirmFooterLines
    )
    .build(),
    CompiledField.Builder(
      name = "accept",
      type = CompositePhaseMetrics.type
    ).selections(
      selections = acceptLabelSelections
    )
    .build()
  )

  /**
   * LocalizedString selection for the copy-link mode's title.
   */
  private val copyLinkTitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the copy-link description. Here the description is a plain
   * localized string, unlike the formatted descriptions in the returning and account-confirm
   * modes.
   */
  private val copyLinkDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the description of each plan feature item. planFeaturesFields
   * embeds it.
   */
  private val iconDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * Per-item fields of the planFeatures list. icon has no subselection, so it is read as a leaf
   * value. description is a nullable LocalizedString object. The list has no __typename entry, so
   * feature items are not branched on by type.
   */
  private val planFeaturesFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "icon",
      type = PlanFeatureIcon.type
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = iconDescription
    )
    .build()
  )

  /**
   * LocalizedString selection for the copyLinkInstruction text.
   */
  private val copyLinkInstructionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the copyLink field, which is read as localized text like its
   * siblings.
   */
  private val copyLinkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the deferCopyLink field.
   */
  private val deferCopyLinkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * LocalizedString selection for the signOut field.
   */
  private val signOutSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      selections = LocalizedValueFragment.selections
    )
    .build()
  )

  /**
   * The seven fields read for NGPSignupCopyLinkMode. Six are nullable LocalizedString objects,
   * each with its own list declared above. planFeatures is a nullable list of non-null items using
   * planFeaturesFields. Reordering entries here changes only the order of the selections, not
   * which fields are read.
   */
  private val copyLinkModeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = copyLinkTitle
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = copyLinkDescription
    )
    .build(),
    CompiledField.Builder(
      name = "planFeatures",
      type = PlanFeature.type.notNull().list()
    ).selections(
      selections = planFeaturesFields
    )
    .build(),
    CompiledField.Builder(
      name = "copyLinkInstruction",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = copyLinkInstructionSelections
    )
    .build(),
    CompiledField.Builder(
      name = "copyLink",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = copyLinkSelections
    )
    .build(),
    CompiledField.Builder(
      name = "deferCopyLink",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = deferCopyLinkSelections
    )
    .build(),
    CompiledField.Builder(
      name = "signOut",
      type = FragmentCtaTemplate.type
    ).selections(
      selections = signOutSelections
    )
    .build()
  )

  @JvmStatic
  val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GrowthFoundation.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupRegistrationMode",
      possibleTypes = listOf("NGPSignupRegistrationMode")
    ).selections(
      selections = registrationModeFields
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupOrderConfirmMode",
      possibleTypes = listOf("NGPSignupOrderConfirmMode")
    ).selections(
      selections = orderConfirmFields
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupMembershipActiveMode",
      possibleTypes = listOf("NGPSignupMembershipActiveMode")
    ).selections(
      selections = membershipActiveFields
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupReturningAccountMode",
      possibleTypes = listOf("NGPSignupReturningAccountMode")
    ).selections(
      selections = returningFields
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupAccountConfirmMode",
      possibleTypes = listOf("NGPSignupAccountConfirmMode")
    ).selections(
      selections = accountConfirmFields
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupCopyLinkMode",
      possibleTypes = listOf("NGPSignupCopyLinkMode")
    ).selections(
      selections = copyLinkModeFields
    )
    .build()
  )
}
