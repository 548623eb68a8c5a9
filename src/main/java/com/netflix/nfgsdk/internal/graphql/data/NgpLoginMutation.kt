/*
 * Defines one GraphQL login mutation for the Apollo client, carrying the operation text, a fixed
 * operation id and the four values sent as variables. When the mutation is sent, CredentialsWriter
 * is given the mutation itself and writes the variables from its properties. When the reply
 * arrives, NgpLoginResponseAdapter builds Data, whose NgpLogin holds a __typename plus one
 * nullable branch for each of the three result types selected in the query. All properties are
 * val, and every class defines equals, hashCode and toString over all of its properties, so two
 * mutations or two responses with equal values compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.CredentialsWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.DataSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.type.Exclusive as LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize

/**
 * The `NgpLogin` GraphQL mutation. Logs in with the given credentials
 * and yields either a success with the account, a failure with its
 * cause, or a signup flow state when signup is required.
 */
public class NgpLoginMutation(
    public val credentials: LoginCredentials,
    public val recaptchaResult: AcquisitionRecaptchaResult?,
    public val profileIconSize: ProfileIconSize,
    public val locale: String?,
) : Mutation<NgpLoginMutation.Data> {

    /**
     * The id is a fixed constant, not something computed from documentText, so editing the query
     * text leaves it unchanged.
     */
    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME
    /**
     * The variable names declared in this text are the ones the server binds by name:
     * $credentials, $recaptchaResult, $profileIconSize and $locale. The names written by
     * serializeVariables have to agree with them.
     */
    override fun document(): String = documentText()

    /**
     * obj() wraps the generated adapter so that it reads and writes its fields inside a JSON
     * object; the resulting Adapter produces Data from the reply's data object.
     */
    override fun adapter(): Adapter<Data> = NgpLoginResponseAdapter.NgpLoginAdapter.obj()

    /**
     * Describes the root of the response as a field named "data" of type MutationType.type. Its
     * child fields come from DataSelections.selections and are not parsed from documentText.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type,
    ).selections(DataSelections.selections).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writing the variables is handed to CredentialsWriter, which receives this mutation and
        // so reads its properties directly; customScalarAdapters is passed along for any custom
        // scalar values.
        CredentialsWriter.write(writer, this, customScalarAdapters)
    }

    override fun toString(): String =
        "NgpLoginMutation(credentials=$credentials, recaptchaResult=$recaptchaResult, " +
            "profileIconSize=$profileIconSize, locale=$locale)"
    /**
     * Combines the four properties with the usual 31-multiplier scheme, counting a null
     * recaptchaResult or locale as 0. For example, if credentials hashes to 1, recaptchaResult is
     * null, profileIconSize hashes to 2 and locale is null, h goes 1, 31, 963, 29853. Equal
     * mutations therefore hash equally, matching equals below.
     */
    override fun hashCode(): Int {
        var h = credentials.hashCode()
        h = 31 * h + (recaptchaResult?.hashCode() ?: 0)
        h = 31 * h + profileIconSize.hashCode()
        h = 31 * h + (locale?.hashCode() ?: 0)
        return h
    }
    /**
     * A reference check comes first, then all four properties are compared with ==, which counts
     * two nulls as equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is NgpLoginMutation &&
            credentials == other.credentials &&
            recaptchaResult == other.recaptchaResult &&
            profileIconSize == other.profileIconSize &&
            locale == other.locale)

    public companion object {
        // This value matches the name written after "mutation" in documentText.
        const val OPERATION_NAME: String = "NgpLogin"
        const val OPERATION_ID: String = "d05e64e2-c4aa-439f-b5cd-a2f8cd03d3b6"

        // Declares $credentials and $profileIconSize as non-null and $recaptchaResult and $locale
        // as nullable, the same nullability as the constructor parameters. Only credentials and
        // recaptchaResult are arguments of ngpLogin itself; profileIconSize reaches the query only
        // through the icon image in profileFields, and locale only through locValue and
        // locFormattedValue. Every fragment defined here is used somewhere: accountFields pulls in
        // profileFields, and signupFlowState pulls in modeFields, which uses textInputConfig,
        // consentFields, locValue and locFormattedValue. GraphQL validation rejects undefined and
        // unused fragments, so removing a fragment use means also removing any definition it
        // leaves unused.
        fun documentText(): String =
            "mutation NgpLogin(\$credentials: LoginCredentials!, " +
                "\$recaptchaResult: AcquisitionRecaptchaResult, " +
                "\$profileIconSize: ProfileIconSize!, " +
                "\$locale: String) { " +
                "ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { " +
                "__typename " +
                "... on LoginSuccess { account { __typename ...accountFields } } " +
                "... on LoginFailure { cause(supportsPasswordNotSet: true) message { value } __typename } " +
                "... on NGPSignupRequired { flowState { __typename ...signupFlowState } } " +
                "}" +
                " } " +
                " fragment profileFields on Profile { guid userId name" +
                " isAccountOwner isKids isPinLocked primaryLanguage" +
                " icon { image(size: \$profileIconSize) { url } }" +
                " publicIdentity { handle { fullHandle } }" +
                " publicIdentityConfiguration {" +
                " __typename ... on UPIConfiguration {" +
                " handleConfiguration { __typename" +
                " ... on UPIHandleConfiguration { handleMinLength handleMaxLength" +
                " handlePattern isHandleRequired }" +
                " ... on FeatureConfigurationUnavailable { reason } }" +
                " } ... on FeatureUnavailable { reason } }" +
                " ngpPlayer { preferredLanguageForGame defaultLanguageForGame } } " +
                " fragment accountFields on Account { ownerGuid isNonMember" +
                " profiles { __typename ...profileFields } membershipStatus } " +
                " fragment locValue on LocalizedString { value(locale: \$locale) } " +
                " fragment textInputConfig on AcquisitionTextInputConfiguration { label { value }" +
                " validationPattern masked minLength maxLength value } " +
                " fragment consentFields on AcquisitionConsent { consentKey required" +
                " label { __typename ...locValue } isPreChecked } " +
                " fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) } " +
                " fragment modeFields on NGPSignupMode {" +
                " __typename" +
                " ... on NGPSignupRegistrationMode {" +
                " title { __typename ...locValue }" +
                " description { __typename ...locValue }" +
                " email { __typename ...textInputConfig }" +
                " password { __typename ...textInputConfig }" +
                " consents { __typename ...consentFields }" +
                " submit { label { __typename ...locValue } }" +
                " privacyStatementURL" +
                " footerLines { __typename ...locValue } }" +
                " ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } }" +
                " ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } }" +
                " ... on NGPSignupReturningAccountMode {" +
                " title { __typename ...locValue }" +
                " description { __typename ...locFormattedValue }" +
                " continue { label { __typename ...locValue } } }" +
                " ... on NGPSignupAccountConfirmMode {" +
                " title { __typename ...locValue }" +
                " description { __typename ...locFormattedValue }" +
                " disclaimer { __typename ...locValue }" +
                " primaryConsent { __typename ...consentFields }" +
                " consents { __typename ...consentFields }" +
                " termsOfUseURL privacyStatementURL" +
                " footerLines { __typename ...locValue }" +
                " accept { label { __typename ...locValue } } }" +
                " ... on NGPSignupCopyLinkMode {" +
                " title { __typename ...locValue }" +
                " description { __typename ...locValue }" +
                " planFeatures { icon description { __typename ...locValue } }" +
                " copyLinkInstruction { __typename ...locValue }" +
                " copyLink { __typename ...locValue }" +
                " deferCopyLink { __typename ...locValue }" +
                " signOut { __typename ...locValue } } } " +
                " fragment signupFlowState on NGPSignupFlowState {" +
                " flowKey" +
                " mode { __typename ...modeFields }" +
                " error {" +
                " reason alert {" +
                " title { __typename ...locValue }" +
                " message { __typename ...locValue }" +
                " errorCode" +
                " dismissAction { label { __typename ...locValue } }" +
                " secondaryAction { label { __typename ...locValue } } } } }"
    }

    /**
     * Top-level mutation response shape.
     *
     * @property ngpLogin the login result.
     */
    public class Data(
        public val ngpLogin: NgpLogin?,
    ) : Mutation.Data {
        override fun toString(): String = "Data(ngpLogin=$ngpLogin)"
        /**
         * Uses Kotlin's hashCode extension for nullable values, so a null ngpLogin hashes to 0 and
         * equals any other Data with a null ngpLogin.
         */
        override fun hashCode(): Int = ngpLogin.hashCode()
        override fun equals(other: Any?): Boolean =
            this === other || (other is Data && ngpLogin == other.ngpLogin)
    }

    /**
     * Polymorphic `ngpLogin` field.
     *
     * @property __typename the concrete result type name.
     * @property onLoginSuccess set when `__typename == "LoginSuccess"`.
     * @property onLoginFailure set when `__typename == "LoginFailure"`.
     * @property onNGPSignupRequired set when `__typename == "NGPSignupRequired"`.
     */
    public class NgpLogin(
        public val __typename: String,
        public val onLoginSuccess: OnLoginSuccess?,
        public val onLoginFailure: OnLoginFailure?,
        public val onNGPSignupRequired: OnNGPSignupRequired?,
    ) {
        /**
         * The three on* branches match the three inline fragments on ngpLogin in documentText.
         * Which of them are filled for a given __typename is decided by NgpLoginResponseAdapter,
         * not by this class.
         */
        override fun toString(): String =
            "NgpLogin(__typename=$__typename, onLoginSuccess=$onLoginSuccess, " +
            "onLoginFailure=$onLoginFailure, onNGPSignupRequired=$onNGPSignupRequired)"
        /**
         * Same 31-multiplier combination as the mutation's hashCode: the non-null __typename
         * always counts, and each absent branch contributes 0.
         */
        override fun hashCode(): Int {
            var h = __typename.hashCode()
            h = 31 * h + (onLoginSuccess?.hashCode() ?: 0)
            h = 31 * h + (onLoginFailure?.hashCode() ?: 0)
            h = 31 * h + (onNGPSignupRequired?.hashCode() ?: 0)
            return h
        }
        /**
         * Two results are equal only when their __typename matches and each branch is equal, with
         * null matching only null.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is NgpLogin &&
                __typename == other.__typename &&
                onLoginSuccess == other.onLoginSuccess &&
                onLoginFailure == other.onLoginFailure &&
                onNGPSignupRequired == other.onNGPSignupRequired)
    }

    /**
     * `... on LoginSuccess { account { ...accountFields } }`.
     *
     * @property account the logged-in [Account].
     */
    public class OnLoginSuccess(
        public val account: Account,
    ) {
        override fun toString(): String = "OnLoginSuccess(account=$account)"
        /**
         * Hash and equality depend only on account, since it is the only property.
         */
        override fun hashCode(): Int = account.hashCode()
        override fun equals(other: Any?): Boolean =
            this === other || (other is OnLoginSuccess && account == other.account)
    }

    /**
     * `account { ...accountFields }`.
     *
     * @property accountFields the shared fragment payload.
     */
    public class Account(
        public val __typename: String,
        public val accountFields: AccountFields,
    ) {
        override fun toString(): String = "Account(__typename=$__typename, accountFields=$accountFields)"
        /**
         * Written in one step, 31 * __typename.hashCode() + accountFields.hashCode() gives the
         * same result as the stepwise scheme used elsewhere in this file.
         */
        override fun hashCode(): Int = 31 * __typename.hashCode() + accountFields.hashCode()
        override fun equals(other: Any?): Boolean =
            this === other || (other is Account &&
                __typename == other.__typename &&
                accountFields == other.accountFields)
    }

    /**
     * `... on LoginFailure { cause(supportsPasswordNotSet: true)
     * message { value } __typename }`.
     *
     * @property cause typed [LoginFailureCause] enum.
     * @property message optional message; `value` is the
     *   server-supplied string.
     */
    public class OnLoginFailure(
        public val cause: LoginFailureCause,
        public val message: Message?,
        public val __typename: String,
    ) {
        /**
         * Both message and its value can be null, so either one may print as null here.
         */
        override fun toString(): String =
            "OnLoginFailure(cause=$cause, message=$message, __typename=$__typename)"
        /**
         * Combines the properties in declared order, cause, message, __typename, which is also the
         * order of the LoginFailure selection in documentText; a missing message contributes 0.
         */
        override fun hashCode(): Int {
            var h = cause.hashCode()
            h = 31 * h + (message?.hashCode() ?: 0)
            h = 31 * h + __typename.hashCode()
            return h
        }
        override fun equals(other: Any?): Boolean =
            this === other || (other is OnLoginFailure &&
                cause == other.cause &&
                message == other.message &&
                __typename == other.__typename)
    }

    /** `message { value }` selection. */
    public class Message(
        public val value: String?,
    ) {
        override fun toString(): String = "Message(value=$value)"
        /**
         * value is nullable, and the nullable hashCode extension returns 0 for null, so
         * Message(null) hashes to 0 and equals any other Message(null).
         */
        override fun hashCode(): Int = value.hashCode()
        override fun equals(other: Any?): Boolean =
            this === other || (other is Message && value == other.value)
    }

    /**
     * `... on NGPSignupRequired { flowState { __typename
     * ...signupFlowState } }`.
     *
     * @property flowState the signup flow state, if any.
     */
    public class OnNGPSignupRequired(
        public val flowState: FlowState?,
    ) {
        override fun toString(): String = "OnNGPSignupRequired(flowState=$flowState)"
        /**
         * flowState may be null even on this branch; a null flowState hashes to 0 and equals only
         * another null flowState.
         */
        override fun hashCode(): Int = flowState.hashCode()
        override fun equals(other: Any?): Boolean =
            this === other || (other is OnNGPSignupRequired && flowState == other.flowState)
    }

    /**
     * `flowState { __typename ...signupFlowState }`. Wraps the
     * shared [SignupFlowState] fragment payload.
     *
     * @property signupFlowState parsed typed fragment
     *   payload.
     */
    public class FlowState(
        public val __typename: String,
        public val signupFlowState: SignupFlowState,
    ) {
        override fun toString(): String =
            "FlowState(__typename=$__typename, signupFlowState=$signupFlowState)"
        /**
         * Same combination as Account. For example, a __typename hashing to 2 and a
         * signupFlowState hashing to 5 give 31 * 2 + 5 = 67.
         */
        override fun hashCode(): Int = 31 * __typename.hashCode() + signupFlowState.hashCode()
        /**
         * Equality requires both the __typename and the fragment payload to match, so it stays
         * consistent with hashCode above.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is FlowState &&
                __typename == other.__typename &&
                signupFlowState == other.signupFlowState)
    }
}
