/*
 * Defines the Apollo GraphQL mutation that exchanges an SSO token for an account, with the token,
 * a profile icon size and an optional locale as variables. The runtime sends id, document and
 * name, writes the three variables through SsoTokenOperationVariablesAdapter, and parses the reply
 * with NgpSsoLoginAdapter into Data. Data holds a nullable NgpSsoLogin whose __typename picks one
 * of two branches. The success branch carries an Account with AccountFields; the failure branch
 * carries a cause and optional localized text. Only ssoToken is an argument of the root field, and
 * the other two variables are used deeper in the document.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSsoLoginMutationAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.SsoTokenOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.selections.SsoLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.SavePlayerHandleError as SsoLoginFailureCause

/**
 * All three constructor values feed equals and hashCode, so instances with the same token, size
 * and locale compare equal.
 */
class SsoLoginMutation(
  val ssoToken: kotlin.String,
  val profileIconSize: ProfileIconSize,
  val locale: kotlin.String?
) : Mutation<SsoLoginMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The adapter receives this instance and so reads all three properties; locale may be null,
   * which matches the optional String declared for $locale.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    SsoTokenOperationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = NgpSsoLoginMutationAdapters.NgpSsoLoginAdapter.obj()

  /**
   * Uses the root list from SsoLoginSelections as children of a synthetic data field typed by
   * MutationType's compiled type.
   */
  override fun rootField(): CompiledField {
    val _context = SsoLoginSelections
    return CompiledField.Builder(
        name = "data",
        type = MutationType.Companion.compiledType()
      )
      .selections(_context.root)
      .build()
  }

  override fun toString(): String =
      "NgpSSOLoginMutation(ssoToken=$ssoToken, profileIconSize=$profileIconSize, locale=$locale)"

  /**
   * A null locale adds 0. For example, with a token hash of 7 and a size hash of 2, the result is
   * 31*(31*7+2)+0 = 31*219 = 6789.
   */
  override fun hashCode(): Int {
    var result = ssoToken.hashCode()
    result = 31 * result + profileIconSize.hashCode()
    result = 31 * result + (locale?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SsoLoginMutation) return false
    if (ssoToken != other.ssoToken) return false
    if (profileIconSize != other.profileIconSize) return false
    if (locale != other.locale) return false
    return true
  }

  /**
   * Unlike the reject mutation, the root result here is nullable, and Any?.hashCode gives 0 when
   * it is null.
   */
  class Data(
    val ngpSsoLogin: NgpSsoLogin?
  ) : Mutation.Data {
    override fun toString(): String = "Data(ngpSSOLogin=$ngpSsoLogin)"

    override fun hashCode(): Int = ngpSsoLogin.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpSsoLogin != other.ngpSsoLogin) return false
      return true
    }
  }

  /**
   * Matches the two inline fragments; each on* field is nullable because only a result of the
   * matching type carries that fragment's fields.
   */
  class NgpSsoLogin(
    val __typename: kotlin.String,
    val onNgpSsoLoginSuccess: OnNgpSsoLoginSuccess?,
    val onNgpSsoLoginFailure: OnNgpSsoLoginFailure?
  ) {
    override fun toString(): String =
        "NgpSSOLogin(__typename=$__typename, onNGPSSOLoginSuccess=$onNgpSsoLoginSuccess, onNGPSSOLoginFailure=$onNgpSsoLoginFailure)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNgpSsoLoginSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNgpSsoLoginFailure?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSsoLogin) return false
      if (__typename != other.__typename) return false
      if (onNgpSsoLoginSuccess != other.onNgpSsoLoginSuccess) return false
      if (onNgpSsoLoginFailure != other.onNgpSsoLoginFailure) return false
      return true
    }
  }

  /**
   * The account is non-null, so a success branch always carries an Account.
   */
  class OnNgpSsoLoginSuccess(
    val account: Account
  ) {
    override fun toString(): String = "OnNGPSSOLoginSuccess(account=$account)"

    override fun hashCode(): Int = account.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNgpSsoLoginSuccess) return false
      if (account != other.account) return false
      return true
    }
  }

  /**
   * Keeps its own __typename and delegates the rest to the AccountFields fragment, which the
   * document spreads as ...accountFields and which in turn spreads profileFields for each profile.
   */
  class Account(
    val __typename: kotlin.String,
    val accountFields: AccountFields
  ) {
    override fun toString(): String = "Account(__typename=$__typename, accountFields=$accountFields)"

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + accountFields.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account) return false
      if (__typename != other.__typename) return false
      if (accountFields != other.accountFields) return false
      return true
    }
  }

  /**
   * cause is a non-null value of the type imported as SsoLoginFailureCause; localizedString is
   * optional and its text is requested through value(locale: $locale).
   */
  class OnNgpSsoLoginFailure(
    val cause: SsoLoginFailureCause,
    val localizedString: LocalizedString?
  ) {
    override fun toString(): String =
        "OnNGPSSOLoginFailure(cause=$cause, localizedString=$localizedString)"

    override fun hashCode(): Int {
      var result = cause.hashCode()
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNgpSsoLoginFailure) return false
      if (cause != other.cause) return false
      if (localizedString != other.localizedString) return false
      return true
    }
  }

  /**
   * value is nullable, so a present LocalizedString may still carry no text.
   */
  class LocalizedString(
    val value: kotlin.String?
  ) {
    override fun toString(): String = "LocalizedString(value=$value)"

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedString) return false
      if (value != other.value) return false
      return true
    }
  }

  /**
   * These constants back id(), document() and name(); the ID is an opaque identifier the runtime
   * can send with or in place of the document.
   */
  companion object {
    /**
     * The fragment definitions accountFields and profileFields follow the operation in the same
     * string. $profileIconSize is used only inside profileFields, at icon.image(size:), so that
     * fragment text must stay in the document for the variable to be used.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpSSOLogin(\$ssoToken: String!, \$profileIconSize: ProfileIconSize!, \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage icon { image(size: \$profileIconSize) { url } } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { preferredLanguageForGame defaultLanguageForGame } }  fragment accountFields on Account { ownerGuid isNonMember profiles { __typename ...profileFields } membershipStatus }"

    const val OPERATION_ID: String = "301c963f-b8b4-4350-b7a3-e2f1ee98a102"

    const val OPERATION_NAME: String = "NgpSSOLogin"
  }
}
