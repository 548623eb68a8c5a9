/*
 * Describes one GraphQL mutation for an Apollo client that sends ngpRegisteredGuestToCurrentMember
 * and receives the signup flow state it returns. Its only variable is an optional locale, which
 * the variables adapter writes and which the text uses to choose localized strings. The reply is
 * read by RegisteredGuestAdapter into Data, whose single field wraps the signupFlowState fragment.
 * Equality and hashing depend on locale alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegisteredGuestToCurrentMemberMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegisteredGuestToCurrentMemberMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationRoot

/**
 * A null locale is allowed because the mutation text declares $locale as an optional String.
 */
class NgpSignupRegisteredGuest2MemberMutation(val locale: String?) : Mutation<NgpSignupRegisteredGuest2MemberMutation.Data> {
  override fun adapter(): Adapter<NgpSignupRegisteredGuest2MemberMutation.Data> =
      NgpRegisteredGuestToCurrentMemberMutation_ResponseAdapter.RegisteredGuestAdapter.obj()

  override fun document(): String = queryText()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is NgpSignupRegisteredGuest2MemberMutation) return false
    if (this.locale != other.locale) return false

    return true
  }

  /**
   * A null locale hashes to 0, so such an instance has hashCode 0; otherwise the result is 31*0
   * plus the string's hash, which is just the locale's own hash.
   */
  override fun hashCode(): Int {
    var result_ = 0
    result_ = 31 * result_ + this.locale.hashCode()
    return result_
  }

  override fun id(): String = "4ea6ba9e-88b0-41d7-8fe3-3157a520a836"

  override fun name(): String = "NgpSignupRegisteredGuest2Member"

  /**
   * Builds the compiled root named data from the mutation root type and the
   * RegisteredGuestSelections.root selection set.
   */
  override fun rootField(): CompiledField {
    val builder_ = CompiledField.Builder(
      name = "data",
      type = MutationRoot.type()
    )
    return builder_.selections(com.netflix.nfgsdk.internal.graphql.data.selections.RegisteredGuestSelections.root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean): Unit = NgpRegisteredGuestToCurrentMemberMutation_VariablesAdapter.write(writer, this, customScalarAdapters)

  override fun toString(): String =
      "NgpSignupRegisteredGuest2MemberMutation(locale=" + locale + ")"

  /**
   * Pairs the typename with the signupFlowState fragment, which carries the flow key, the current
   * mode and any error.
   */
  data class NgpRegisteredGuestToCurrentMember(
    val __typename: String,
    val signupFlowState: SignupFlowState
  )

  /**
   * Nullable, so Data can carry an absent result, while signupFlowState inside is non-null
   * whenever the field is present.
   */
  data class Data(
    val ngpRegisteredGuestToCurrentMember: NgpRegisteredGuestToCurrentMember?
  ) : Mutation.Data

  companion object {
    /**
     * The same $locale feeds both the options argument of the mutation and each locValue and
     * locFormattedValue fragment, so those strings come back in the requested locale, with
     * locFormattedValue also asking for HTML. The modeFields fragment selects different fields for
     * each signup mode type, such as registration inputs and consents, confirmation text, account
     * owner data or copy-link prompts. As a result, the shape of the returned mode depends on its
     * __typename. Errors arrive inside signupFlowState as a reason plus an alert with its actions.
     */
    fun queryText() = "mutation NgpSignupRegisteredGuest2Member(\$locale: String) { ngpRegisteredGuestToCurrentMember(options: { locale: \$locale } ) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: \$locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"
  }
}
