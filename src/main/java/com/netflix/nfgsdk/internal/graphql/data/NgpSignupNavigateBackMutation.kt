/*
 * Builds the GraphQL mutation that moves a signup flow back one step, keyed by a flow key, and
 * returns the resulting flow state. Apollo calls serializeVariables to write flowKey and locale.
 * It sends DOCUMENT, or id() when persisted operations are in use. It then parses the reply
 * through adapter() into Data, whose one nullable field carries a __typename and the
 * SignupFlowState fragment. rootField() describes the same selection tree, so it has to stay in
 * step with the text in DOCUMENT.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupNavigateBackMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowKeyRequestVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.data.selections.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import java.io.IOException

/**
 * Being a data class, equality and hashCode come from flowKey and locale, so two mutations built
 * with the same key and locale compare equal.
 */
data class NgpSignupNavigateBackMutation(
  val flowKey: String,
  val locale: String?
) : Mutation<NgpSignupNavigateBackMutation.Data> {
  /**
   * Returns the whole operation text, including every fragment reachable from signupFlowState,
   * because the server needs each fragment the mutation spreads.
   */
  override fun document(): String = DOCUMENT

  override fun name(): String = "NgpSignupNavigateBack"

  /**
   * A fixed identifier that Apollo can send in place of the document text when persisted
   * operations are used; it must change whenever DOCUMENT changes.
   */
  override fun id(): String = "68e75d73-1575-4e85-9b25-d49b87215914"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Hands this instance to FlowKeyRequestVariablesAdapter, which reads flowKey and locale from
    // it; withDefaultValues is not passed on.
    FlowKeyRequestVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the generated data adapter so it reads the reply as a JSON object before filling
   * Data.
   */
  override fun adapter(): Adapter<Data> = NgpSignupNavigateBackMutation_ResponseAdapter.DataAdapter.obj()

  /**
   * The root field is named "data" and typed by MutationType.type(), and its selections come from
   * DeviceBatteryMetricsCollector.set().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
    )
        .selections(DeviceBatteryMetricsCollector.set())
        .build()

  /**
   * ngpSignupNavigateBack is nullable, so a null value for that field in the reply yields a Data
   * with null here rather than a parse failure.
   */
  data class Data(
    val ngpSignupNavigateBack: NgpSignupNavigateBack?
  ) : Mutation.Data

  data class NgpSignupNavigateBack(
    val __typename: String,
    val signupFlowState: SignupFlowState
  )

  companion object {
    /**
     * A custom getter with no backing field, so the text is evaluated on each access. ${'$'}
     * writes a literal dollar sign, keeping $flowKey and $locale as GraphQL variables rather than
     * Kotlin templates. $locale is used only inside fragments, through value(locale:).
     */
    val DOCUMENT: String
      get() =
        "mutation NgpSignupNavigateBack(${'$'}flowKey: String!, ${'$'}locale: String) { ngpSignupNavigateBack(flowKey: ${'$'}flowKey) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: ${'$'}locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: ${'$'}locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"
  }
}
