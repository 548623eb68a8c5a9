/*
 * Describes a GraphQL mutation that confirms an account within a signup flow identified by
 * flowKey. The Apollo runtime sends the text from document() and the four properties written by
 * serializeVariables. It then reads the reply into Data using adapter() and the selections from
 * rootField(). The reply carries the updated signup flow state, with its current mode and any
 * error alert, and, when present, the account with its profiles. Each nested object also selects
 * __typename so that fragment data can be matched to its concrete type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupAccountConfirmAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowVariablesWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupAccountConfirmSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize

/**
 * Only flowKey and fields are arguments of ngpSignupAccountConfirm itself. profileIconSize and
 * locale are read inside fragments, where they set the image size of profile icons and the
 * language of localized strings. fields and locale are nullable, as are their declarations in the
 * operation text.
 */
data class NgpSignupAccountConfirmMutation(
    val flowKey: String,
    val fields: NGPSignupAccountConfirmInputFields?,
    val profileIconSize: ProfileIconSize,
    val locale: String?,
) : Mutation<NgpSignupAccountConfirmMutation.Data> {
    /**
     * Fixed operation id that does not depend on the variable values.
     */
    override fun id(): String = "faac23c6-f023-4b2c-ac74-09d06772ea3e"

    override fun document(): String = queryText()

    override fun name(): String = "NgpSignupAccountConfirm"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Variable writing is handed off with the writer and the scalar adapters;
        // withDefaultValues is not passed on.
        FlowVariablesWriter.write(writer, this, customScalarAdapters)
    }

    override fun adapter(): Adapter<Data> = SignupAccountConfirmAdapter.ConfirmAdapter.obj()

    override fun rootField(): CompiledField =
        when (val builder = CompiledField.Builder("data", MutationType.rootType())) {
            else -> builder.selections(NgpSignupAccountConfirmSelections.selections).build()
        }

    data class Data(
        val ngpSignupAccountConfirm: NgpSignupAccountConfirm?,
    ) : Mutation.Data

    /**
     * signupFlowState is non-null because its fragment is spread directly on this object. account
     * is nullable, so a reply may leave it out while still returning the flow state.
     */
    data class NgpSignupAccountConfirm(
        val __typename: String,
        val account: Account?,
        val signupFlowState: SignupFlowState,
    )

    /**
     * accountFields holds the owner guid, membership status and profiles, and each profile's icon
     * URL comes at the requested profileIconSize.
     */
    data class Account(
        val __typename: String,
        val accountFields: AccountFields,
    )

    companion object {
        /**
         * The text bundles every fragment it spreads, directly or through other fragments, so the
         * server receives one self-contained document. ${'$'} writes a literal dollar sign for
         * each variable reference.
         */
        fun queryText(): String =
        """mutation NgpSignupAccountConfirm(${'$'}flowKey: String!, ${'$'}fields: NGPSignupAccountConfirmInputFields, ${'$'}profileIconSize: ProfileIconSize!, ${'$'}locale: String) { ngpSignupAccountConfirm(flowKey: ${'$'}flowKey, fields: ${'$'}fields) { __typename ...signupFlowState account { __typename ...accountFields } } }  fragment locValue on LocalizedString { value(locale: ${'$'}locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: ${'$'}locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage icon { image(size: ${'$'}profileIconSize) { url } } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { preferredLanguageForGame defaultLanguageForGame } }  fragment accountFields on Account { ownerGuid isNonMember profiles { __typename ...profileFields } membershipStatus }"""
    }
}
