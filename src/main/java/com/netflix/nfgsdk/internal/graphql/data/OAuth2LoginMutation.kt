/*
 * Describes the oAuth2Login GraphQL mutation, which exchanges an authorization code and state for
 * the signed-in account. AuthorizationCodeOperationVariablesAdapter writes the three constructor
 * values as variables. The response is parsed by OAuth2LoginMutation_ResponseAdapter.Data into a
 * nested chain: Data, then OAuth2Login, then OnOAuth2LoginOutcome, then Account. Account carries
 * the accountFields fragment model. rootField mirrors that selection through the OAuth2Login
 * selections, starting at "data".
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.OAuth2LoginMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AuthorizationCodeOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.selections.OAuth2Login as OAuth2LoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize

/**
 * authorizationCode and state may be null, matching their nullable String types in the query.
 * profileIconSize is required.
 */
data class OAuth2LoginMutation(
    val authorizationCode: String?,
    val state: String?,
    val profileIconSize: ProfileIconSize
) : Mutation<OAuth2LoginMutation.Data> {

    companion object {
        /**
         * The grantType is fixed to AUTHORIZATION_CODE inside the text rather than passed as a
         * variable. $profileIconSize is used only deep in the profileFields fragment, as
         * icon.image(size:), which is reached through accountFields.profiles. Both fragment
         * definitions are appended after the operation because the operation spreads them, so
         * renaming a fragment means changing every spread that uses it.
         */
        fun documentText(): String = "mutation oAuth2Login(\$authorizationCode: String, \$state: String, \$profileIconSize: ProfileIconSize!) { oAuth2Login(grantType: AUTHORIZATION_CODE, authorizationCode: \$authorizationCode, state: \$state) { __typename ... on OAuth2LoginOutcome { account { __typename ...accountFields } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage icon { image(size: \$profileIconSize) { url } } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { preferredLanguageForGame defaultLanguageForGame } }  fragment accountFields on Account { ownerGuid isNonMember profiles { __typename ...profileFields } membershipStatus }"
    }

    override fun id(): String = "725bfa28-a2c1-4896-ae2d-b81d4fa5b4c4"

    override fun name(): String = "oAuth2Login"

    override fun document(): String = documentText()

    override fun adapter(): Adapter<Data> = OAuth2LoginMutation_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withUndefinedValues: Boolean) {
        AuthorizationCodeOperationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(OAuth2LoginMutationSelections.selections).build()

    data class Data(val oAuth2Login: OAuth2Login) : Mutation.Data

    /**
     * __typename holds the concrete type name the server returned. The fields from the "... on
     * OAuth2LoginOutcome" inline fragment are kept in onOAuth2LoginOutcome.
     */
    data class OAuth2Login(val __typename: String, val onOAuth2LoginOutcome: OnOAuth2LoginOutcome)

    data class OnOAuth2LoginOutcome(val account: Account)

    /**
     * accountFields carries the data selected by the accountFields fragment, including the
     * profiles list and each profile's icon url sized by profileIconSize.
     */
    data class Account(val __typename: String, val accountFields: AccountFields)
}
