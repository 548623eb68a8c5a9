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
class ModeFields(val __typename: String, val registrationMode: RegistrationMode?,
    val orderConfirmMode: OrderConfirmMode?, val membershipActiveMode:
    MembershipActiveMode?, val returningAccountMode: OnNGPSignupReturningAccountMode?,
    val accountConfirmMode: OnNGPSignupAccountConfirmMode?, val copyLinkMode:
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
    if (this.registrationMode != other.registrationMode) return false
    if (this.orderConfirmMode != other.orderConfirmMode) return false
    if (this.membershipActiveMode != other.membershipActiveMode) return false
    if (this.returningAccountMode != other.returningAccountMode) return false
    if (this.accountConfirmMode != other.accountConfirmMode) return false
    if (this.copyLinkMode != other.copyLinkMode) return false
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
    result = 31 * result + (registrationMode?.hashCode() ?: 0)
    result = 31 * result + (orderConfirmMode?.hashCode() ?: 0)
    result = 31 * result + (membershipActiveMode?.hashCode() ?: 0)
    result = 31 * result + (returningAccountMode?.hashCode() ?: 0)
    result = 31 * result + (accountConfirmMode?.hashCode() ?: 0)
    result = 31 * result + (copyLinkMode?.hashCode() ?: 0)
    return result
  }

  /**
   * Builds the text from each branch's own toString, and a null branch prints as "null", so the
   * output shows which branches were present. Every nested value is inlined, so the length grows
   * with the consent and footer lists.
   */
  override fun toString(): String = "ModeFields(__typename=${__typename}, registrationMode=" +
      "${registrationMode}, orderConfirmMode=${orderConfirmMode}, " +
      "membershipActiveMode=${membershipActiveMode}, returningAccountMode=" +
      "${returningAccountMode}, accountConfirmMode=${accountConfirmMode}, " +
      "copyLinkMode=${copyLinkMode})"

  /**
   * Pairs a __typename with a LocValue. RegistrationDescription, SubmitLabel, RegistrationFooterLine and several others below
   * have exactly the same shape, but equals tests `is ModeFields.RegistrationTitle`, so a RegistrationTitle and a SubmitLabel
   * built from identical values are not equal.
   */
  class RegistrationTitle(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.RegistrationTitle) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    /**
     * If the __typename hash is t and the textFields hash is v, the result is 31*t + v; for example,
     * t = 2 and v = 5 give 67. Every same-shaped holder uses this formula, so a RegistrationTitle and a OrderConfirmTitle
     * built from the same values hash alike while still comparing unequal.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "RegistrationTitle(__typename=${__typename}, textFields=${textFields})"
  }

  class RegistrationMode(@Deprecated(message = "Experimental") val title: ModeFields.RegistrationTitle?,
      val description: ModeFields.RegistrationDescription?,
      val email: ModeFields.Email?, val password: ModeFields.Password?, val consents: List<ModeFields.RegistrationConsent>?,
      val submit: ModeFields.Submit?, val privacyStatementURL: kotlin.String?, val footerLines:
      List<ModeFields.RegistrationFooterLine>?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.RegistrationMode) return false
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

    override fun toString(): String = "RegistrationMode(title=${title}, description=${description}, " +
        "email=${email}, password=${password}, consents=${consents}, submit=${submit}, " +
        "privacyStatementURL=${privacyStatementURL}, footerLines=${footerLines})"
  }

  class RegistrationDescription(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.RegistrationDescription) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "RegistrationDescription(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * Email and Password hold the same two fields, but equals tests the exact class, so an Email
   * never equals a Password even with the same TextInputConfig. inputFields is non-null, so
   * its equals and hashCode are called directly, with no null fallback.
   */
  class Email(val __typename: String, val inputFields: TextInputConfig) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Email) return false
      if (this.__typename != other.__typename) return false
      if (this.inputFields != other.inputFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + inputFields.hashCode()
      return result
    }

    override fun toString(): String = "Email(__typename=${__typename}, inputFields=${inputFields})"
  }

  class Password(val __typename: String, val inputFields: TextInputConfig) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Password) return false
      if (this.__typename != other.__typename) return false
      if (this.inputFields != other.inputFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + inputFields.hashCode()
      return result
    }

    override fun toString(): String = "Password(__typename=${__typename}, inputFields=${inputFields})"
  }

  /**
   * Wraps a ConsentFields fragment, referenced by its fully qualified name. Equality and hashing
   * pass through to ConsentFields.equals and ConsentFields.hashCode, so they follow whatever rules
   * that type keeps.
   */
  class RegistrationConsent(val __typename: String, val consentFields:
      StatefulSystemMetricsCollector) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.RegistrationConsent) return false
      if (this.__typename != other.__typename) return false
      if (this.consentFields != other.consentFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + consentFields.hashCode()
      return result
    }

    override fun toString(): String = "RegistrationConsent(__typename=${__typename}, consentFields=${consentFields})"
  }

  /**
   * Unlike the holders, this has no __typename, so its whole identity is the optional label.
   */
  class Submit(val label: ModeFields.SubmitLabel?) {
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

  class SubmitLabel(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.SubmitLabel) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "SubmitLabel(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * Each footer line holds its own __typename and LocValue. As with consents, the footerLines list
   * compares in order, so reordered lines make the parent branch unequal.
   */
  class RegistrationFooterLine(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.RegistrationFooterLine) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "RegistrationFooterLine(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * The order-confirm branch holds only an optional OrderConfirmTitle. OrderConfirmTitle is a separate class from RegistrationTitle,
   * so a title from this branch never equals a registration title, even when the text matches.
   */
  class OrderConfirmMode(val title: ModeFields.OrderConfirmTitle?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OrderConfirmMode) return false
      if (this.title != other.title) return false
      return true
    }

    override fun hashCode(): Int = title?.hashCode() ?: 0

    override fun toString(): String = "OrderConfirmMode(title=${title})"
  }

  class OrderConfirmTitle(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OrderConfirmTitle) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "OrderConfirmTitle(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * The membership-active branch requires a non-null Account, so hashCode is simply
   * account.hashCode(), with no zero fallback.
   */
  class MembershipActiveMode(val account: ModeFields.Account) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.MembershipActiveMode) return false
      if (this.account != other.account) return false
      return true
    }

    override fun hashCode(): Int = account.hashCode()

    override fun toString(): String = "MembershipActiveMode(account=${account})"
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
  class OnNGPSignupReturningAccountMode(val title: ModeFields.ReturningAccountTitle?, val description: ModeFields.ReturningAccountDescription?,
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

  class ReturningAccountTitle(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.ReturningAccountTitle) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "ReturningAccountTitle(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * Unlike RegistrationDescription, CopyLinkDescription and PlanFeatureDescription, this holds a LocFormattedValue instead of a
   * LocValue. AccountConfirmDescription shares this shape but is still a different class, so the two never
   * compare equal.
   */
  class ReturningAccountDescription(val __typename: String, val descriptionFields: LocFormattedValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.ReturningAccountDescription) return false
      if (this.__typename != other.__typename) return false
      if (this.descriptionFields != other.descriptionFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + descriptionFields.hashCode()
      return result
    }

    override fun toString(): String = "ReturningAccountDescription(__typename=${__typename}, descriptionFields=${descriptionFields})"
  }

  class Continue(val label: ModeFields.ContinueLabel?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Continue) return false
      if (this.label != other.label) return false
      return true
    }

    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = "Continue(label=${label})"
  }

  class ContinueLabel(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.ContinueLabel) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "ContinueLabel(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * The account-confirm branch is the widest, with nine nullable fields, including a
   * primaryConsent held apart from the consents list. All nine feed equals and hashCode, in the
   * order declared here.
   */
  class OnNGPSignupAccountConfirmMode(val title: ModeFields.AccountConfirmTitle?, val description: ModeFields.AccountConfirmDescription?,
      val disclaimer: ModeFields.Disclaimer?, val primaryConsent: ModeFields.PrimaryConsent?,
      val consents: List<ModeFields.AccountConfirmConsent>?, val termsOfUseURL: kotlin.String?, val privacyStatementURL:
      kotlin.String?, val footerLines: List<ModeFields.AccountConfirmFooterLine>?, val accept: ModeFields.Accept?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.OnNGPSignupAccountConfirmMode) return false
      if (this.title != other.title) return false
      if (this.description != other.description) return false
      if (this.disclaimer != other.disclaimer) return false
      if (this.primaryConsent != other.primaryConsent) return false
      // consents and footerLines hold AccountConfirmConsent and AccountConfirmFooterLine, not RegistrationConsent and RegistrationFooterLine, so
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

  class AccountConfirmTitle(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.AccountConfirmTitle) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "AccountConfirmTitle(__typename=${__typename}, textFields=${textFields})"
  }

  class AccountConfirmDescription(val __typename: String, val descriptionFields: LocFormattedValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.AccountConfirmDescription) return false
      if (this.__typename != other.__typename) return false
      if (this.descriptionFields != other.descriptionFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + descriptionFields.hashCode()
      return result
    }

    override fun toString(): String = "AccountConfirmDescription(__typename=${__typename}, descriptionFields=${descriptionFields})"
  }

  class Disclaimer(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Disclaimer) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "Disclaimer(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * PrimaryConsent has the same fields as AccountConfirmConsent but is a distinct class, so equals never
   * matches it against an entry of the consents list, even with identical ConsentFields.
   */
  class PrimaryConsent(val __typename: String, val consentFields:
      StatefulSystemMetricsCollector) {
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

  class AccountConfirmConsent(val __typename: String, val consentFields:
      StatefulSystemMetricsCollector) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.AccountConfirmConsent) return false
      if (this.__typename != other.__typename) return false
      if (this.consentFields != other.consentFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + consentFields.hashCode()
      return result
    }

    override fun toString(): String = "AccountConfirmConsent(__typename=${__typename}, consentFields=${consentFields})"
  }

  class AccountConfirmFooterLine(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.AccountConfirmFooterLine) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "AccountConfirmFooterLine(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * Accept, Continue and Submit share one shape: an optional label of their own SubmitLabel class.
   * Equality never crosses between them because each equals tests its own exact class.
   */
  class Accept(val label: ModeFields.AcceptLabel?) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.Accept) return false
      if (this.label != other.label) return false
      return true
    }

    override fun hashCode(): Int = label?.hashCode() ?: 0

    override fun toString(): String = "Accept(label=${label})"
  }

  class AcceptLabel(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.AcceptLabel) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "AcceptLabel(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * Copy-link branch. planFeatures is its only list, and each entry pairs an optional Icon with an
   * optional PlanFeatureDescription.
   */
  class OnNGPSignupCopyLinkMode(val title: ModeFields.CopyLinkTitle?, val description: ModeFields.CopyLinkDescription?, val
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
   * Holds a plain LocValue, unlike ReturningAccountDescription and AccountConfirmDescription, which hold a LocFormattedValue.
   * Code reading descriptions must therefore handle both payload types, depending on the branch.
   */
  class CopyLinkDescription(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.CopyLinkDescription) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "CopyLinkDescription(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * Has neither a __typename nor any required field. A PlanFeature with both values null equals
   * any other such PlanFeature and hashes to 0.
   */
  class PlanFeature(val icon: com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon?, val description:
      ModeFields.PlanFeatureDescription?) {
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

  class PlanFeatureDescription(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.PlanFeatureDescription) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "PlanFeatureDescription(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * CopyLinkInstruction, CopyLink, DeferCopyLink and SignOut all hold the same __typename and
   * LocValue pair. Because they are separate classes, equals still tells them apart by class even
   * when their contents match.
   */
  class CopyLinkInstruction(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.CopyLinkInstruction) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "CopyLinkInstruction(__typename=${__typename}, textFields=${textFields})"
  }

  class CopyLink(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.CopyLink) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "CopyLink(__typename=${__typename}, textFields=${textFields})"
  }

  class DeferCopyLink(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.DeferCopyLink) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "DeferCopyLink(__typename=${__typename}, textFields=${textFields})"
  }

  class SignOut(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.SignOut) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "SignOut(__typename=${__typename}, textFields=${textFields})"
  }

  /**
   * CopyLinkTitle appears after OnNGPSignupCopyLinkMode, which uses it. Kotlin lets nested classes be
   * referenced before their declaration, so the order of classes in this file has no effect on
   * behavior.
   */
  class CopyLinkTitle(val __typename: String, val textFields: LocValue) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ModeFields.CopyLinkTitle) return false
      if (this.__typename != other.__typename) return false
      if (this.textFields != other.textFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + textFields.hashCode()
      return result
    }

    override fun toString(): String = "CopyLinkTitle(__typename=${__typename}, textFields=${textFields})"
  }
}
