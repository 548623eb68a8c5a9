/*
 * Describes one GraphQL mutation for the Apollo runtime. The constructor holds the four variables,
 * and document() supplies the operation text. serializeVariables() hands the whole object to
 * SignupFieldsOperation_VariablesAdapter to write the variables. adapter() supplies the parser
 * that turns the response into Data. The response nests Data, then NgpSignupRegistrationSubmit,
 * then the SignupFlowState fragment, and rootField() describes that same selection set to Apollo.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupRegistrationSubmitMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupFieldsOperation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupRegistrationSubmit
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * The non-null types of flowKey, fields and isTrialOnly match the ! markers on their variables,
 * while locale may be null because $locale is optional. locale is not an argument of the mutation
 * field itself; it only feeds value(locale:) in the localized-string fragments.
 */
data class NgpSignupRegistrationSubmitMutation(
  val flowKey: String,
  val fields: NGPSignupRegistrationInputFields,
  val isTrialOnly: Boolean,
  val locale: String?
) : Mutation<NgpSignupRegistrationSubmitMutation.Data> {
  /**
   * Fixed operation id that Apollo can send in place of the document text, so it is meant to stay
   * paired with OPERATION_DOCUMENT.
   */
  override fun id(): String = "72b15430-69eb-498b-9406-c8b70293537b"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpSignupRegistrationSubmit"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    // The whole mutation is passed, so the adapter, not this class, decides how each property
    // becomes a JSON variable.
    SignupFieldsOperation_VariablesAdapter.write(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = SignupRegistrationSubmitMutation_ResponseAdapter.SubmitAdapter.obj()

  /**
   * These selections describe the same fields as the document, so they should change together with
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.Companion.compiledType()
  ).selections(selections = SignupRegistrationSubmit.selections).build()

  /**
   * ngpSignupRegistrationSubmit is nullable, so a null result still yields a Data, and hashCode()
   * then gives 0 through Kotlin's nullable hashCode extension.
   */
  data class Data(
    val ngpSignupRegistrationSubmit: NgpSignupRegistrationSubmit?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return ngpSignupRegistrationSubmit == other.ngpSignupRegistrationSubmit
    }

    override fun hashCode(): Int = ngpSignupRegistrationSubmit.hashCode()

    override fun toString(): String = "Data(ngpSignupRegistrationSubmit=$ngpSignupRegistrationSubmit)"
  }

  data class NgpSignupRegistrationSubmit(
    val __typename: String,
    val signupFlowState: SignupFlowState
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSignupRegistrationSubmit) return false

      return __typename == other.__typename && signupFlowState == other.signupFlowState
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      // Folds the two hashes with the multiplier 31: hashes 5 and 7 give 31*5+7 = 162, and equal
      // objects always hash alike, as equals() requires.
      __result = 31 * __result + signupFlowState.hashCode()
      return __result
    }

    override fun toString(): String =
        "NgpSignupRegistrationSubmit(__typename=$__typename, signupFlowState=$signupFlowState)"
  }

  companion object {
    /**
     * The mode selection uses one inline fragment per NGPSignupMode subtype, so only the returned
     * subtype's fields arrive, and __typename is asked for at each level so the response shows
     * which branch applies.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpSignupRegistrationSubmit(\$flowKey: String!, \$fields: NGPSignupRegistrationInputFields!, \$isTrialOnly: Boolean!, \$locale: String) { ngpSignupRegistrationSubmit(flowKey: \$flowKey, fields: \$fields, isTrialOnly: \$isTrialOnly) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: \$locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"
  }
}
