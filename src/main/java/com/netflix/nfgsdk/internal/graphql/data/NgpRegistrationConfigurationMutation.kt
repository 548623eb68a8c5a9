/*
 * Defines an Apollo GraphQL mutation that sends signup options and an optional locale, then reads
 * back the signup flow state. Apollo identifies the operation through document(), name() and id().
 * It writes the two variables through RegistrationConfigurationWriter, and adapter() parses the
 * reply into Data, whose one nullable NgpSignupInit holds the SignupFlowState fragment. The
 * operation class and its nested result types compare by value, so two mutations built from equal
 * options and locale are equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegistrationConfigurationMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RegistrationConfigurationWriter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupInitSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted

/**
 * Holds the operation's variables. options is non-null to match the required $options in the
 * document, and locale is nullable to match the optional $locale.
 */
class NgpRegistrationConfigurationMutation(

  public val options: StatEventCompleted,

  locale: String?,
) : Mutation<NgpRegistrationConfigurationMutation.Data> {
  /**
   * Locale is not an argument of ngpSignupInit. The document passes it to the value fields inside
   * the locValue and locFormattedValue fragments, so it selects the language of every localized
   * string in the reply.
   */
  public val locale: String? = locale

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = Document.query()

  public override fun name(): String = OPERATION_NAME

  /**
   * Variable writing is delegated to RegistrationConfigurationWriter with this instance, so the
   * writer reads options and locale from here; withDefaultValues is not forwarded to it.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    RegistrationConfigurationWriter.write(writer, this, customScalarAdapters)
  }

  /**
   * The response adapter is wrapped with obj() so that Data is read from a JSON object.
   */
  public override fun adapter(): Adapter<Data> = NgpRegistrationConfigurationMutation_ResponseAdapter.DataAdapter.obj()

  /**
   * Builds the compiled selection tree of the reply: a root field named data of the mutation type,
   * with child selections taken from NgpSignupInitSelections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      JsonSerializer.MutationType.type()).selections(NgpSignupInitSelections.selections()).build()

  /**
   * Combines both fields with the usual multiplier 31, and a null locale adds 0. For example, with
   * locale null the hash is 31 * options.hashCode().
   */
  public override fun hashCode(): Int {
    var result = options.hashCode()
    result = 31 * result + (locale?.hashCode() ?: 0)
    return result
  }

  /**
   * Compares the same two fields that hashCode combines, so equal instances always hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpRegistrationConfigurationMutation) return false

    if (options != other.options) return false
    if (locale != other.locale) return false

    return true
  }

  public override fun toString(): String =
      "NgpRegistrationConfigurationMutation(options=$options, locale=$locale)"

  public class Data(
    public val ngpSignupInit: NgpSignupInit?,
  ) : Mutation.Data {
    /**
     * ngpSignupInit is nullable, and Kotlin's hashCode on a null reference yields 0, so a Data
     * with no result hashes to 0.
     */
    public override fun hashCode(): Int = ngpSignupInit.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpSignupInit != other.ngpSignupInit) return false

      return true
    }

    public override fun toString(): String = "Data(ngpSignupInit=$ngpSignupInit)"
  }

  /**
   * __typename carries the GraphQL type name the server returned, because the document selects it
   * beside the signupFlowState fragment spread.
   */
  public class NgpSignupInit(
    public val __typename: String,
    public val signupFlowState: SignupFlowState,
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + signupFlowState.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSignupInit) return false

      if (__typename != other.__typename) return false
      if (signupFlowState != other.signupFlowState) return false

      return true
    }

    public override fun toString(): String =
        "NgpSignupInit(__typename=$__typename, signupFlowState=$signupFlowState)"
  }

  public companion object {
    /**
     * id() returns this fixed value unchanged.
     */
    public const val OPERATION_ID: String = "13db40ac-1ed4-4685-9a03-e77de269594e"

    /**
     * Matches the operation name written in the query string below; name() returns it.
     */
    public val OPERATION_NAME: String = "NgpRegistrationConfiguration"
  }

  public object Document {
    /**
     * Query text sent as the document. The mutation body spreads signupFlowState, which selects
     * flowKey, a mode resolved by __typename into one of six mode shapes, and an optional error
     * with an alert. Localized text goes through locValue, or through locFormattedValue, which
     * also asks for HTML formatting.
     */
    public fun query(): String = "mutation NgpRegistrationConfiguration(\$options: NGPSignupOptions!, \$locale: String) { ngpSignupInit(options: \$options) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: \$locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"
  }
}
