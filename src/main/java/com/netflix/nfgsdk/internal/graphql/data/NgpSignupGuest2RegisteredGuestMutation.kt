/*
 * Builds a GraphQL mutation that moves a signup flow, identified by `flowKey`, from a
 * non-registered guest to a registered guest by submitting registration `fields`, with an optional
 * `locale`. `FlowFieldsOperationVariablesAdapter.writeSession` writes the variables, and
 * `GuestToRegisteredGuestDataAdapter` reads the response into `Data`. `Data` wraps a single
 * nullable result that pairs `__typename` with a `SignupFlowState` fragment describing the next
 * mode and any error. The document carries every fragment it spreads, and `$locale` reaches the
 * result only through those fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GuestToRegisteredGuestOperationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowFieldsOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.data.selections.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * `flowKey` and `fields` match required variables in the document; `locale` is nullable because
 * `$locale: String` is optional.
 */
class NgpSignupGuest2RegisteredGuestMutation(
    val flowKey: String,
    val fields: NGPSignupRegistrationInputFields,
    val locale: String?
) : Mutation<NgpSignupGuest2RegisteredGuestMutation.Data> {

    /**
     * `obj()` wraps the data adapter so that it also reads the enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = GuestToRegisteredGuestOperationResponseAdapter.GuestToRegisteredGuestDataAdapter.obj()

    override fun document(): String = operationDocument()
    /**
     * Compares all three properties; `fields` relies on the equality defined by
     * `NGPSignupRegistrationInputFields`.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NgpSignupGuest2RegisteredGuestMutation) {
            return false
        }
        if (flowKey != o.flowKey) return false
        if (fields != o.fields) return false
        if (locale != o.locale) return false
        return true
    }

    /**
     * A null `locale` contributes 0, since `hashCode` on a nullable `String` resolves to
     * `Any?.hashCode`.
     */
    override fun hashCode(): Int {
        var result = flowKey.hashCode()
        result = 31 * result + fields.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }

    override fun id(): String = "0c17f0f8-7762-4a75-8ae2-70b60319da8a"

    /**
     * Must match the operation name in the document text.
     */
    override fun name(): String = "NgpSignupGuest2RegisteredGuest"

    /**
     * Root field named `"data"`, typed by `MutationType.type()`, with children from
     * `DeviceBatteryMetrics.diff()`; it must describe the same selection as the document text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
    ).selections(DeviceBatteryMetrics.diff())
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes `this` so the adapter can read `flowKey`, `fields` and `locale`.
        FlowFieldsOperationVariablesAdapter.writeSession(writer, this, customScalarAdapters)
    }

    override fun toString() = "NgpSignupGuest2RegisteredGuestMutation(flowKey=$flowKey, fields=$fields, locale=$locale)"

    companion object {
        /**
         * The mutation field receives only `flowKey` and `fields`. `$locale` is used inside
         * `locValue` and `locFormattedValue`, so one locale choice applies to every localized
         * string in the result, and `locFormattedValue` also asks for HTML format. All fragment
         * definitions are part of this one string, because `...signupFlowState` and its nested
         * spreads are resolved from it.
         */
        fun operationDocument(): String =
            "mutation NgpSignupGuest2RegisteredGuest(\$flowKey: String!, \$fields: NGPSignupRegistrationInputFields!, \$locale: String) { ngpNonRegisteredGuestToRegisteredGuest(flowKey: \$flowKey, fields: \$fields) { __typename ...signupFlowState } }  fragment locValue on LocalizedString { value(locale: \$locale) }  fragment textInputConfig on AcquisitionTextInputConfiguration { label { value } validationPattern masked minLength maxLength value }  fragment consentFields on AcquisitionConsent { consentKey required label { __typename ...locValue } isPreChecked }  fragment locFormattedValue on LocalizedFormattedString { value(locale: \$locale, format: HTML) }  fragment modeFields on NGPSignupMode { __typename ... on NGPSignupRegistrationMode { title { __typename ...locValue } description { __typename ...locValue } email { __typename ...textInputConfig } password { __typename ...textInputConfig } consents { __typename ...consentFields } submit { label { __typename ...locValue } } privacyStatementURL footerLines { __typename ...locValue } } ... on NGPSignupOrderConfirmMode { title { __typename ...locValue } } ... on NGPSignupMembershipActiveMode { account { ownerGuid isNonMember } } ... on NGPSignupReturningAccountMode { title { __typename ...locValue } description { __typename ...locFormattedValue } continue { label { __typename ...locValue } } } ... on NGPSignupAccountConfirmMode { title { __typename ...locValue } description { __typename ...locFormattedValue } disclaimer { __typename ...locValue } primaryConsent { __typename ...consentFields } consents { __typename ...consentFields } termsOfUseURL privacyStatementURL footerLines { __typename ...locValue } accept { label { __typename ...locValue } } } ... on NGPSignupCopyLinkMode { title { __typename ...locValue } description { __typename ...locValue } planFeatures { icon description { __typename ...locValue } } copyLinkInstruction { __typename ...locValue } copyLink { __typename ...locValue } deferCopyLink { __typename ...locValue } signOut { __typename ...locValue } } }  fragment signupFlowState on NGPSignupFlowState { flowKey mode { __typename ...modeFields } error { reason alert { title { __typename ...locValue } message { __typename ...locValue } errorCode dismissAction { label { __typename ...locValue } } secondaryAction { label { __typename ...locValue } } } } }"
    }

    /**
     * The result field is nullable, so a response without a converted flow yields `Data` holding
     * null.
     */
    class Data(
        val ngpNonRegisteredGuestToRegisteredGuest: NgpNonRegisteredGuestToRegisteredGuest?
    ) : Mutation.Data {
        companion object {
            const val VERSION = 8
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Data) {
                return false
            }
            return ngpNonRegisteredGuestToRegisteredGuest == o.ngpNonRegisteredGuestToRegisteredGuest
        }

        /**
         * Gives 0 when the result is null, through `Any?.hashCode`.
         */
        override fun hashCode(): Int = ngpNonRegisteredGuestToRegisteredGuest.hashCode()

        override fun toString(): String = "Data(ngpNonRegisteredGuestToRegisteredGuest=$ngpNonRegisteredGuestToRegisteredGuest)"
    }

    /**
     * NgpNonRegisteredGuestToRegisteredGuest
     */
    class NgpNonRegisteredGuestToRegisteredGuest(
        val __typename: String,
        val signupFlowState: SignupFlowState
    ) {
        companion object {
            const val VERSION = 8
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is NgpNonRegisteredGuestToRegisteredGuest) {
                return false
            }
            if (__typename != o.__typename) return false
            if (signupFlowState != o.signupFlowState) return false
            return true
        }

        /**
         * `signupFlowState` is non-null, so both parts always contribute. The result is
         * `__typename.hashCode()`·31 plus the fragment's hash, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + signupFlowState.hashCode()
            return result
        }

        override fun toString() =
            "NgpNonRegisteredGuestToRegisteredGuest(__typename=$__typename, signupFlowState=$signupFlowState)"
    }
}
