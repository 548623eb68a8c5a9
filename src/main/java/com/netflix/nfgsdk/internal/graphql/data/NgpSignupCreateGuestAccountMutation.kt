/*
 * Defines the GraphQL mutation that creates a guest account in the signup flow. It takes a
 * required profileIconSize and an optional locale. Both values are written as variables by
 * ProfileFieldsWriter and are then referenced throughout the document's fragments. The adapter
 * parses the reply into Data. That reply holds the flow state and, if one exists, the account with
 * its profiles. rootField gives Apollo the matching compiled selection tree. Because the variables
 * take part in equals and hashCode, two mutations built with the same values compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupGuestAccountAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProfileFieldsWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupGuestAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import java.io.IOException

/**
 * profileIconSize is non-null to match the document's ProfileIconSize! declaration, and locale is
 * nullable to match the optional String variable.
 */
class NgpSignupCreateGuestAccountMutation(
    val profileIconSize: ProfileIconSize,
    val locale: String?,
) : Mutation<NgpSignupCreateGuestAccountMutation.Data> {
    /**
     * The signupFlowState spread is unconditional in the document, so it is non-null. The account
     * sub-selection can come back null.
     */
    data class NgpSignupGuestAccount(
        val __typename: String,
        val account: Account?,
        val signupFlowState: SignupFlowState,
    )

    /**
     * Null when the server returns null for ngpSignupGuestAccount, so callers must check it before
     * reading the flow state.
     */
    data class Data(
        val ngpSignupGuestAccount: NgpSignupGuestAccount?,
    ) : Mutation.Data

    /**
     * Wraps the accountFields fragment data together with the __typename that the document
     * requests alongside the spread.
     */
    data class Account(
        val __typename: String,
        val accountFields: AccountFields,
    )

    override fun document(): String = mutationText()

    override fun name(): String = "NgpSignupCreateGuestAccount"

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = MutationType.compiledType()
        ).selections(
            selections = SignupGuestAccountSelections.selections
        ).build()

    /**
     * Compares both variables one by one, so equal inputs mean equal mutations, in line with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSignupCreateGuestAccountMutation) return false
        if (profileIconSize != other.profileIconSize) return false
        if (locale != other.locale) return false
        return true
    }

    /**
     * A null locale contributes 0. For example, if profileIconSize hashed to 7 and locale were
     * null, the result would be 7 * 31 + 0 = 217.
     */
    override fun hashCode(): Int = profileIconSize.hashCode().times(31).plus(locale?.hashCode() ?: 0)

    override fun adapter(): Adapter<Data> = SignupGuestAccountAdapter.GuestAccountAdapter.obj()

    /**
     * Declares IOException for Java callers, since writing to the JsonWriter can fail.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Hands the writer this mutation, which carries both variable values.
        ProfileFieldsWriter.write(writer, this, customScalarAdapters)
    }

    /**
     * Lists both variables so two instances can be told apart in logs.
     */
    override fun toString(): String =
        "NgpSignupCreateGuestAccountMutation(profileIconSize=" +
            profileIconSize +
            ", locale=" +
            locale +
            ")"

    /**
     * Fixed operation identifier that Apollo can send in place of mutationText when persisted
     * queries are used.
     */
    override fun id(): String = "911fc582-e38f-4906-8e59-d838167bb0b2"

    companion object {
        /**
         * $locale is passed to the mutation's options and to every locValue and locFormattedValue
         * fragment, so a null locale reaches all localized strings. $profileIconSize is used only
         * to pick the profile icon image size in profileFields. Every fragment spread in the
         * operation is defined in this same string, because the server resolves spreads by name
         * within one document.
         */
        fun mutationText() = 
            "mutation NgpSignupCreateGuestAccount(\$profileIconSize: ProfileIconSize!, \$locale: String) { ngpSignupGuestAccount(options: { locale: \$locale } ) { __typename ...signupFlowState account { __typename ...accountFields } } }  fragment locValue on LocalizedString { value(locale: \$locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage icon { image(size: \$profileIconSize) { url } } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { preferredLanguageForGame defaultLanguageForGame } }  fragment accountFields on Account { ownerGuid isNonMember profiles { __typename ...profileFields } membershipStatus }"
    }
}
