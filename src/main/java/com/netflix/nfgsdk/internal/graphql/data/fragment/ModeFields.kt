/*
 * Models one response fragment as a read-only tree. The root ModeFields holds a type name and six
 * nullable per-mode branches, and each branch nests small holder classes for titles, labels, input
 * configs, consents and lists. Every class overrides equals, hashCode and toString by hand, so
 * instances built from the same values compare and hash by content rather than by identity.
 * Equality recurses down the tree: a root compares its branches, a branch compares its holders,
 * and holders defer to LocValue, LocFormattedValue, TextInputConfig, ConsentFields or Icon. No
 * state is shared and no call order is required, because every property is a val that is set once
 * through the constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Implements Apollo's Fragment.Data. __typename is the only required property, and each of the six
 * branches may be null on its own. Nothing in this class ties a non-null branch to a particular
 * __typename value, so equality treats every branch independently.
 */
class ModeFields(val __typename: String, val onNGPSignupRegistrationMode: OnNGPSignupRegistrationMode?,
    val onNGPSignupOrderConfirmMode: OnNGPSignupOrderConfirmMode?, val onNGPSignupMembershipActiveMode:
    OnNGPSignupMembershipActiveMode?, val onNGPSignupReturningAccountMode: OnNGPSignupReturningAccountMode?,
    val onNGPSignupAccountConfirmMode: OnNGPSignupAccountConfirmMode?, val onNGPSignupCopyLinkMode:
    OnNGPSignupCopyLinkMode?) : Fragment.Data {
  /**
   * Checks fields in declaration order and returns at the first mismatch, so the cheap __typename
   * string comparison runs before any nested branch is walked. Kotlin classes are final by
   * default, so the `is` test accepts only another ModeFields.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is ModeFields) return false
    // __typename is non-null, so a direct != is enough here. The branch checks below also use !=,
    // which in Kotlin handles null on either side, so two roots that both leave the same branch
    // null still match.
    if (this.__typename != other.__typename) return false
    if (this.onNGPSignupRegistrationMode != other.onNGPSignupRegistrationMode) return false
    if (this.onNGPSignupOrderConfirmMode != other.onNGPSignupOrderConfirmMode) return false
    if (this.onNGPSignupMembershipActiveMode != other.onNGPSignupMembershipActiveMode) return false
    if (this.onNGPSignupReturningAccountMode != other.onNGPSignupReturningAccountMode) return false
    if (this.onNGPSignupAccountConfirmMode != other.onNGPSignupAccountConfirmMode) return false
    if (this.onNGPSignupCopyLinkMode != other.onNGPSignupCopyLinkMode) return false
    return true
  }

  /**
   * Folds the fields with a multiplier of 31 in the same order that equals checks them, so objects
   * that are equal always hash alike. A null branch adds 0. For example, if the __typename hash is
   * t and only the registration branch is set, with hash r, the result is (31*t + r) * 31^5. Int
   * arithmetic wraps on overflow, so the value may come out negative.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onNGPSignupRegistrationMode?.hashCode() ?: 0)
    result = 31 * result + (onNGPSignupOrderConfirmMode?.hashCode() ?: 0)
    result = 31 * result + (onNGPSignupMembershipActiveMode?.hashCode() ?: 0)
    result = 31 * result + (onNGPSignupReturningAccountMode?.hashCode() ?: 0)
    result = 31 * result + (onNGPSignupAccountConfirmMode?.hashCode() ?: 0)
    result = 31 * result + (onNGPSignupCopyLinkMode?.hashCode() ?: 0)
    return result
  }

  /**
   * Builds the text from each branch's own toString, and a null branch prints as "null", so the
   * output shows which branches were present. Every nested value is inlined, so the length grows
   * with the consent and footer lists.
   */
  override fun toString(): String = "ModeFields(__typename=${__typename}, onNGPSignupRegistrationMode=" +
      "${onNGPSignupRegistrationMode}, onNGPSignupOrderConfirmMode=${onNGPSignupOrderConfirmMode}, " +
      "onNGPSignupMembershipActiveMode=${onNGPSignupMembershipActiveMode}, onNGPSignupReturningAccountMode=" +
      "${onNGPSignupReturningAccountMode}, onNGPSignupAccountConfirmMode=${onNGPSignupAccountConfirmMode}, " +
      "onNGPSignupCopyLinkMode=${onNGPSignupCopyLinkMode})"

  /**
   * Pairs a __typename with a LocValue. Description, Label, FooterLine and several others below
   * have exactly the same shape, but equals tests `is ModeFields.Title`, so a Title and a Label
   * built from identical values are not equal.
   */
  class Title(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Title) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    /**
     * If the __typename hash is t and the locValue hash is v, the result is 31*t + v; for example,
     * t = 2 and v = 5 give 67. Every same-shaped holder uses this formula, so a Title and a Title1
     * built from the same values hash alike while still comparing unequal.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Title(__typename=${__typename}, locValue=${locValue})"
  }

  class OnNGPSignupRegistrationMode(@Deprecated(message = "Experimental") val title: ModeFields.Title?,
      val description: ModeFields.Description?,
      val email: ModeFields.Email?, val password: ModeFields.Password?, val consents: List<ModeFields.Consent>?,
      val submit: ModeFields.Submit?, val privacyStatementURL: kotlin.String?, val footerLines:
      List<ModeFields.FooterLine>?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupRegistrationMode) return false
      if (this.title != other.title) return false
      if (this.description != other.description) return false
      if (this.email != other.email) return false
      if (this.password != other.password) return false
      // consents is compared with List.equals, element by element in order. The same consents in a
      // different order therefore make the branches unequal, and a null list is not equal to an
      // empty one.
      if (this.consents != other.consents) return false
      if (this.submit != other.submit) return false
      if (this.privacyStatementURL != other.privacyStatementURL) return false
      if (this.footerLines != other.footerLines) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (email?.hashCode() ?: 0)
      result = 31 * result + (password?.hashCode() ?: 0)
      // A null consents list adds 0, while an empty list adds 1 because List.hashCode starts from
      // 1. So null and empty lists also hash apart.
      result = 31 * result + (consents?.hashCode() ?: 0)
      result = 31 * result + (submit?.hashCode() ?: 0)
      result = 31 * result + (privacyStatementURL?.hashCode() ?: 0)
      result = 31 * result + (footerLines?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPSignupRegistrationMode(title=${title}, description=${description}, " +
        "email=${email}, password=${password}, consents=${consents}, submit=${submit}, " +
        "privacyStatementURL=${privacyStatementURL}, footerLines=${footerLines})"
  }

  class Description(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Description) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Description(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Email and Password hold the same two fields, but equals tests the exact class, so an Email
   * never equals a Password even with the same TextInputConfig. textInputConfig is non-null, so
   * its equals and hashCode are called directly, with no null fallback.
   */
  class Email(val __typename: String, val textInputConfig: TextInputConfig) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Email) return false
      if (this.__typename != other.__typename) return false
      if (this.textInputConfig != other.textInputConfig) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textInputConfig.hashCode()
      return result
    }

    override fun toString(): String = "Email(__typename=${__typename}, textInputConfig=${textInputConfig})"
  }

  class Password(val __typename: String, val textInputConfig: TextInputConfig) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Password) return false
      if (this.__typename != other.__typename) return false
      if (this.textInputConfig != other.textInputConfig) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textInputConfig.hashCode()
      return result
    }

    override fun toString(): String = "Password(__typename=${__typename}, textInputConfig=${textInputConfig})"
  }

  /**
   * Wraps a ConsentFields fragment, referenced by its fully qualified name. Equality and hashing
   * pass through to ConsentFields.equals and ConsentFields.hashCode, so they follow whatever rules
   * that type keeps.
   */
  class Consent(val __typename: String, val consentFields:
      com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFields) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Consent) return false
      if (this.__typename != other.__typename) return false
      if (this.consentFields != other.consentFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + consentFields.hashCode()
      return result
    }

    override fun toString(): String = "Consent(__typename=${__typename}, consentFields=${consentFields})"
  }

  /**
   * Unlike the holders, this has no __typename, so its whole identity is the optional label.
   */
  class Submit(val label: ModeFields.Label?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Submit) return false
      if (this.label != other.label) return false
      return true
    }

    /**
     * A Submit with a null label hashes to 0, and any two such Submits are equal, because null !=
     * null is false.
     */
    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = "Submit(label=${label})"
  }

  class Label(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Label) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Label(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Each footer line holds its own __typename and LocValue. As with consents, the footerLines list
   * compares in order, so reordered lines make the parent branch unequal.
   */
  class FooterLine(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.FooterLine) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "FooterLine(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * The order-confirm branch holds only an optional Title1. Title1 is a separate class from Title,
   * so a title from this branch never equals a registration title, even when the text matches.
   */
  class OnNGPSignupOrderConfirmMode(val title: ModeFields.Title1?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupOrderConfirmMode) return false
      if (this.title != other.title) return false
      return true
    }

    override fun hashCode(): Int = title?.hashCode() ?: 0

    override fun toString(): String = "OnNGPSignupOrderConfirmMode(title=${title})"
  }

  class Title1(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Title1) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Title1(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * The membership-active branch requires a non-null Account, so hashCode is simply
   * account.hashCode(), with no zero fallback.
   */
  class OnNGPSignupMembershipActiveMode(val account: ModeFields.Account) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupMembershipActiveMode) return false
      if (this.account != other.account) return false
      return true
    }

    override fun hashCode(): Int = account.hashCode()

    override fun toString(): String = "OnNGPSignupMembershipActiveMode(account=${account})"
  }

  /**
   * ownerGuid is a required string. isNonMember is a nullable Boolean with three states, and null,
   * false and true all compare as different values.
   */
  class Account(val ownerGuid: kotlin.String, val isNonMember: kotlin.Boolean?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Account) return false
      if (this.ownerGuid != other.ownerGuid) return false
      if (this.isNonMember != other.isNonMember) return false
      return true
    }

    /**
     * On the JVM, Boolean hashes true as 1231 and false as 1237. With an ownerGuid hash of g, the
     * result is 31*g when isNonMember is null, 31*g + 1231 when it is true, and 31*g + 1237 when
     * it is false.
     */
    override fun hashCode(): Int {
      var result = ownerGuid.hashCode()
      result = 31 * result + (isNonMember?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Account(ownerGuid=${ownerGuid}, isNonMember=${isNonMember})"
  }

  /**
   * `continue` is a Kotlin keyword, so the property must be written in backticks wherever Kotlin
   * code names it, as in equals and hashCode below.
   */
  class OnNGPSignupReturningAccountMode(val title: ModeFields.Title2?, val description: ModeFields.Description1?,
      val `continue`: ModeFields.Continue?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupReturningAccountMode) return false
      if (this.title != other.title) return false
      if (this.description != other.description) return false
      if (this.`continue` != other.`continue`) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (`continue`?.hashCode() ?: 0)
      return result
    }

    /**
     * The printed key is plain continue, because the backticks belong only to the source
     * identifier.
     */
    override fun toString(): String = "OnNGPSignupReturningAccountMode(title=${title}, description=${description}, " +
        "continue=${`continue`})"
  }

  class Title2(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Title2) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Title2(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Unlike Description, Description3 and Description4, this holds a LocFormattedValue instead of a
   * LocValue. Description2 shares this shape but is still a different class, so the two never
   * compare equal.
   */
  class Description1(val __typename: String, val locFormattedValue: LocFormattedValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Description1) return false
      if (this.__typename != other.__typename) return false
      if (this.locFormattedValue != other.locFormattedValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locFormattedValue.hashCode()
      return result
    }

    override fun toString(): String = "Description1(__typename=${__typename}, locFormattedValue=${locFormattedValue})"
  }

  class Continue(val label: ModeFields.Label1?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Continue) return false
      if (this.label != other.label) return false
      return true
    }

    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = "Continue(label=${label})"
  }

  class Label1(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Label1) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Label1(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * The account-confirm branch is the widest, with nine nullable fields, including a
   * primaryConsent held apart from the consents list. All nine feed equals and hashCode, in the
   * order declared here.
   */
  class OnNGPSignupAccountConfirmMode(val title: ModeFields.Title3?, val description: ModeFields.Description2?,
      val disclaimer: ModeFields.Disclaimer?, val primaryConsent: ModeFields.PrimaryConsent?,
      val consents: List<ModeFields.Consent1>?, val termsOfUseURL: kotlin.String?, val privacyStatementURL:
      kotlin.String?, val footerLines: List<ModeFields.FooterLine1>?, val accept: ModeFields.Accept?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupAccountConfirmMode) return false
      if (this.title != other.title) return false
      if (this.description != other.description) return false
      if (this.disclaimer != other.disclaimer) return false
      if (this.primaryConsent != other.primaryConsent) return false
      // consents and footerLines hold Consent1 and FooterLine1, not Consent and FooterLine, so
      // lists that look the same as the registration branch's lists still never match these.
      if (this.consents != other.consents) return false
      if (this.termsOfUseURL != other.termsOfUseURL) return false
      if (this.privacyStatementURL != other.privacyStatementURL) return false
      if (this.footerLines != other.footerLines) return false
      if (this.accept != other.accept) return false
      return true
    }

    /**
     * With nine folded fields, the first field's hash is multiplied by 31^8 before the sum is
     * returned, so the Int wraps for most inputs. Wrapping changes only the number, not the rule
     * that equal branches hash alike.
     */
    override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (disclaimer?.hashCode() ?: 0)
      result = 31 * result + (primaryConsent?.hashCode() ?: 0)
      result = 31 * result + (consents?.hashCode() ?: 0)
      result = 31 * result + (termsOfUseURL?.hashCode() ?: 0)
      result = 31 * result + (privacyStatementURL?.hashCode() ?: 0)
      result = 31 * result + (footerLines?.hashCode() ?: 0)
      result = 31 * result + (accept?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPSignupAccountConfirmMode(title=${title}, description=${description}, " +
        "disclaimer=${disclaimer}, primaryConsent=${primaryConsent}, consents=${consents}, " +
        "termsOfUseURL=${termsOfUseURL}, privacyStatementURL=${privacyStatementURL}, footerLines=${footerLines}, " +
        "accept=${accept})"
  }

  class Title3(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Title3) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Title3(__typename=${__typename}, locValue=${locValue})"
  }

  class Description2(val __typename: String, val locFormattedValue: LocFormattedValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Description2) return false
      if (this.__typename != other.__typename) return false
      if (this.locFormattedValue != other.locFormattedValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locFormattedValue.hashCode()
      return result
    }

    override fun toString(): String = "Description2(__typename=${__typename}, locFormattedValue=${locFormattedValue})"
  }

  class Disclaimer(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Disclaimer) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Disclaimer(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * PrimaryConsent has the same fields as Consent1 but is a distinct class, so equals never
   * matches it against an entry of the consents list, even with identical ConsentFields.
   */
  class PrimaryConsent(val __typename: String, val consentFields:
      com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFields) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.PrimaryConsent) return false
      if (this.__typename != other.__typename) return false
      if (this.consentFields != other.consentFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + consentFields.hashCode()
      return result
    }

    override fun toString(): String = "PrimaryConsent(__typename=${__typename}, consentFields=${consentFields})"
  }

  class Consent1(val __typename: String, val consentFields:
      com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentFields) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Consent1) return false
      if (this.__typename != other.__typename) return false
      if (this.consentFields != other.consentFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + consentFields.hashCode()
      return result
    }

    override fun toString(): String = "Consent1(__typename=${__typename}, consentFields=${consentFields})"
  }

  class FooterLine1(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.FooterLine1) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "FooterLine1(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Accept, Continue and Submit share one shape: an optional label of their own Label class.
   * Equality never crosses between them because each equals tests its own exact class.
   */
  class Accept(val label: ModeFields.Label2?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Accept) return false
      if (this.label != other.label) return false
      return true
    }

    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = "Accept(label=${label})"
  }

  class Label2(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Label2) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Label2(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Copy-link branch. planFeatures is its only list, and each entry pairs an optional Icon with an
   * optional Description4.
   */
  class OnNGPSignupCopyLinkMode(val title: ModeFields.Title4?, val description: ModeFields.Description3?, val
      planFeatures: List<ModeFields.PlanFeature>?, val copyLinkInstruction: ModeFields.CopyLinkInstruction?,
      val copyLink: ModeFields.CopyLink?, val deferCopyLink: ModeFields.DeferCopyLink?, val signOut:
      ModeFields.SignOut?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupCopyLinkMode) return false
      if (this.title != other.title) return false
      if (this.description != other.description) return false
      // As with consents, planFeatures equality depends on both order and length, and a null list
      // differs from an empty one.
      if (this.planFeatures != other.planFeatures) return false
      if (this.copyLinkInstruction != other.copyLinkInstruction) return false
      if (this.copyLink != other.copyLink) return false
      if (this.deferCopyLink != other.deferCopyLink) return false
      if (this.signOut != other.signOut) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (planFeatures?.hashCode() ?: 0)
      result = 31 * result + (copyLinkInstruction?.hashCode() ?: 0)
      result = 31 * result + (copyLink?.hashCode() ?: 0)
      result = 31 * result + (deferCopyLink?.hashCode() ?: 0)
      result = 31 * result + (signOut?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPSignupCopyLinkMode(title=${title}, description=${description}, " +
        "planFeatures=${planFeatures}, copyLinkInstruction=${copyLinkInstruction}, copyLink=${copyLink}, " +
        "deferCopyLink=${deferCopyLink}, signOut=${signOut})"
  }

  /**
   * Holds a plain LocValue, unlike Description1 and Description2, which hold a LocFormattedValue.
   * Code reading descriptions must therefore handle both payload types, depending on the branch.
   */
  class Description3(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Description3) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Description3(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Has neither a __typename nor any required field. A PlanFeature with both values null equals
   * any other such PlanFeature and hashes to 0.
   */
  class PlanFeature(val icon: com.netflix.nfgsdk.internal.graphql.data.type.Icon?, val description:
      ModeFields.Description4?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.PlanFeature) return false
      if (this.icon != other.icon) return false
      if (this.description != other.description) return false
      return true
    }

    /**
     * With an icon hash of i and a null description, the result is 31*i. With a null icon and a
     * description hash of d, it is d. So which field is set changes the hash unless 31*i happens
     * to equal d.
     */
    override fun hashCode(): Int {
      var result = icon?.hashCode() ?: 0
      result = 31 * result + (description?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PlanFeature(icon=${icon}, description=${description})"
  }

  class Description4(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Description4) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Description4(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * CopyLinkInstruction, CopyLink, DeferCopyLink and SignOut all hold the same __typename and
   * LocValue pair. Because they are separate classes, equals still tells them apart by class even
   * when their contents match.
   */
  class CopyLinkInstruction(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.CopyLinkInstruction) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "CopyLinkInstruction(__typename=${__typename}, locValue=${locValue})"
  }

  class CopyLink(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.CopyLink) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "CopyLink(__typename=${__typename}, locValue=${locValue})"
  }

  class DeferCopyLink(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.DeferCopyLink) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "DeferCopyLink(__typename=${__typename}, locValue=${locValue})"
  }

  class SignOut(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.SignOut) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "SignOut(__typename=${__typename}, locValue=${locValue})"
  }

  /**
   * Title4 appears after OnNGPSignupCopyLinkMode, which uses it. Kotlin lets nested classes be
   * referenced before their declaration, so the order of classes in this file has no effect on
   * behavior.
   */
  class Title4(val __typename: String, val locValue: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Title4) return false
      if (this.__typename != other.__typename) return false
      if (this.locValue != other.locValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + locValue.hashCode()
      return result
    }

    override fun toString(): String = "Title4(__typename=${__typename}, locValue=${locValue})"
  }
}
