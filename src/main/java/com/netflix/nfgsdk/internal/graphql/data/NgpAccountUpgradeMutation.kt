/*
 * Defines a GraphQL account-upgrade mutation that sends a required `options` object and an
 * optional `locale`, and maps the reply into typed data. Apollo writes the variables through
 * `NgpAccountUpgradeMutationVariablesAdapter` and parses the reply through
 * `NgpAccountUpgradeMutationResponseAdapter.DataAdapter`. It describes the reply tree with the
 * selections from `SystemMetrics.CompositeMetrics()`. The parsed `Data` holds an optional
 * `NgpAccountUpgrade`, which pairs the `__typename` with a `SignupFlowState` built from the spread
 * fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpAccountUpgradeMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpAccountUpgradeMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.d.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted

class NgpAccountUpgradeMutation(
    val options: StatEventCompleted,
    val locale: String?,
) : Mutation<NgpAccountUpgradeMutation.Data> {
  companion object {
    /**
     * Holds the mutation and every fragment it reaches: `signupFlowState` leads into `modeFields`,
     * which uses `locValue`, `locFormattedValue`, `textInputConfig` and `consentFields`. All of
     * them must be defined in this one text, because GraphQL rejects a spread of an undefined
     * fragment. `locale` is used only as the `value(locale:)` argument inside `locValue` and
     * `locFormattedValue`, and the second also asks for HTML format.
     */
    fun text(): String = "mutation NgpAccountUpgrade(${'$'}options: NGPSignupOptions!, ${'$'}locale: String) { ngpAccountUpgrade(options: ${'$'}options) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: ${'$'}locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: ${'$'}locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"
  }

  /**
   * Operation id tied to the text above, which Apollo can send to name the operation.
   */
  override fun id(): String = "da76b9dc-12d0-4e8f-be27-bf5aad0410b7"

  override fun document(): String = text()

  /**
   * Operation name, which matches the name after `mutation` in the text.
   */
  override fun name(): String = "NgpAccountUpgrade"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // The variables adapter reads `options` and `locale` from this instance and writes them as the
    // variables JSON.
    NgpAccountUpgradeMutationVariablesAdapter.writeTo(writer, this, customScalarAdapters)
  }

  /**
   * The response adapter is wrapped with `obj()` so that it handles the enclosing JSON object of
   * `data`.
   */
  override fun adapter(): Adapter<Data> = NgpAccountUpgradeMutationResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField {
    // Builds the root `data` field, whose children are the generated selections from
    // `SystemMetrics.CompositeMetrics()`.
    return CompiledField.Builder(
      name = "data",
      type = JsonSerializer.Companion.type(),
  )
        .selections(SystemMetrics.CompositeMetrics())
      .build()
  }

  /**
   * Two mutations are equal only when both `options` and `locale` match, and a null `locale`
   * equals only another null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpAccountUpgradeMutation) return false
    if (options != other.options) return false
    if (locale != other.locale) return false
    return true
  }

  override fun hashCode(): Int {
    // A null `locale` adds 0. For example, `options` hashing to 5 with a null `locale` gives 155
    // (31 × 5).
    var result = options.hashCode()
    result = 31 * result + (locale?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String  {
    return "NgpAccountUpgradeMutation(options=$options, locale=$locale)"
  }

  /**
   * Root of the parsed reply; `ngpAccountUpgrade` is null when the server returns null for that
   * field.
   */
  class Data(
    val ngpAccountUpgrade: NgpAccountUpgrade?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpAccountUpgrade != other.ngpAccountUpgrade) return false
      return true
    }

    override fun hashCode(): Int {
      // A null `ngpAccountUpgrade` hashes to 0 through Kotlin's nullable `hashCode` extension.
      return ngpAccountUpgrade.hashCode()
    }

    override fun toString(): String {
      return "Data(" +
          "ngpAccountUpgrade=$ngpAccountUpgrade)"
    }
  }

  /**
   * Unlike the nullable field in `Data`, `signupFlowState` is required here. It holds the fields
   * of the `...signupFlowState` spread as a separate fragment object.
   */
  class NgpAccountUpgrade(
    val typename: String,
    val signupFlowState: SignupFlowState,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpAccountUpgrade) return false
      if (typename != other.typename) return false
      if (signupFlowState != other.signupFlowState) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // Combines the type name and fragment hashes with a multiplier of 31, so the order of the
      // two fields affects the result.
      result = 31 * result + signupFlowState.hashCode()
      return result
    }

    override fun toString(): String {
      // Prints the GraphQL field name `__typename` next to the fragment's own `toString` output.
      return "NgpAccountUpgrade(" +
          "__typename=$typename, " +
          "signupFlowState=$signupFlowState)"
    }
  }
}
