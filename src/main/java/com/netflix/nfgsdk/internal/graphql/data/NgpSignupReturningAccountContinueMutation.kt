/*
 * Builds a GraphQL mutation that continues a returning-account signup flow, given a flow key and
 * an optional locale, and holds the model that one response is read into. `serializeVariables`
 * hands `flowKey` and `locale` to `FlowOperationVariablesAdapter`. `adapter()` reads the result
 * into `Data`, whose one nullable field carries the `signupFlowState` fragment. The document fixes
 * `isTrialOnly: true` and feeds `$locale` into every `locValue` and `locFormattedValue` fragment,
 * so one locale argument applies to each localized string requested. Equality and hashing cover
 * `flowKey` and `locale` only.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupReturningAccount
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupReturningAccountContinue
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

/**
 * `flowKey` maps to `String!` and `locale` to the nullable `$locale: String`, so omitting the
 * locale is allowed.
 */
class NgpSignupReturningAccountContinueMutation(
  val flowKey: String,
  val locale: String?
) : Mutation<NgpSignupReturningAccountContinueMutation.Data> {
  /**
   * The payload is nullable, so callers must handle a response whose
   * `ngpSignupReturningAccountContinue` is null.
   */
  class Data(
    val ngpSignupReturningAccountContinue: NgpSignupReturningAccountContinue?
  ) : Mutation.Data {
    /**
     * `signupFlowState` is non-null, and equality here defers to `SignupFlowState`'s own `equals`.
     */
    class NgpSignupReturningAccountContinue(
      val __typename: String,
      val signupFlowState: SignupFlowState
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSignupReturningAccountContinue) return false

        if (__typename != other.__typename) return false
        if (signupFlowState != other.signupFlowState) return false

        return true
      }

      override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Only a non-null fragment is hashed, so no null fallback is needed, unlike the nullable
        // fields elsewhere.
        result = 31 * result + signupFlowState.hashCode()
        return result
      }

      override fun toString(): String {
        return "NgpSignupReturningAccountContinue(__typename=$__typename, signupFlowState=$signupFlowState)"
      }

      companion object {
        const val stable: Int = 8
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpSignupReturningAccountContinue != other.ngpSignupReturningAccountContinue) return false

      return true
    }

    override fun hashCode(): Int {
      return ngpSignupReturningAccountContinue?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(ngpSignupReturningAccountContinue=$ngpSignupReturningAccountContinue)"
    }

    companion object {
      const val stable: Int = 8
    }
  }

  /**
   * `obj()` wraps `ContinueAdapter` so it reads the whole response object into `Data`.
   */
  override fun adapter(): Adapter<Data> = SignupReturningAccount.ContinueAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
    // It passes `this` so the adapter can read `flowKey` and `locale`; the `withKeys` flag is not
    // used.
    FlowOperationVariablesAdapter.writeFlowKeyAndLocale(writer, this, customScalarAdapters)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field "data" takes its selections from `SignupReturningAccountContinue.selections`,
   * which describe the fields to read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = JsonSerializer.type()
  ).selections(
    selections = SignupReturningAccountContinue.selections
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSignupReturningAccountContinueMutation) return false

    if (flowKey != other.flowKey) return false
    // A null `locale` equals only another null, so mutations for the same flow with locales null
    // and "en" are distinct.
    if (locale != other.locale) return false

    return true
  }

  override fun hashCode(): Int {
    var result = flowKey.hashCode()
    // A null `locale` adds 0, so in that case the hash is just 31 * `flowKey.hashCode()`.
    result = 31 * result + (locale?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NgpSignupReturningAccountContinueMutation(flowKey=$flowKey, locale=$locale)"
  }

  companion object {
    const val OPERATION_ID: String = "f823471e-9f0f-4e82-8bfc-5ca9094bd532"

    /**
     * `isTrialOnly: true` is written into the text, not passed as a variable, so callers cannot
     * change it; only `$flowKey` and `$locale` vary.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpSignupReturningAccountContinue(\$flowKey: String!, \$locale: String) { ngpSignupReturningAccountContinue(flowKey: \$flowKey, isTrialOnly: true) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: \$locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"

    const val OPERATION_NAME: String = "NgpSignupReturningAccountContinue"
  }
}
