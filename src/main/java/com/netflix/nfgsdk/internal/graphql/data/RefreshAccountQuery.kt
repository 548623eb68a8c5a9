/*
 * Defines the GraphQL query that reloads the account: owner guid, membership status and every
 * profile, with profile icons requested at one chosen size. profileIconSize is the only variable.
 * ProfileIconSizeAdapter writes it, and the document uses it only for the icon image(size:) inside
 * the profileFields fragment. AccountAdapters.AccountFieldAdapter parses the reply into Data and
 * Account, whose accountFields holds the shared AccountFields fragment type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.adapter.AccountAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProfileIconSizeAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class RefreshAccountQuery(
  val profileIconSize: ProfileIconSize
) : Query<RefreshAccountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ProfileIconSizeAdapter.toJson(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = AccountAdapters.AccountFieldAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type()
  ).selections(
      AccountSelections.selections
  ).build()

  override fun toString(): String = "RefreshAccountQuery(" +
      "profileIconSize=$profileIconSize" +
      ")"

  override fun hashCode(): Int = profileIconSize.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshAccountQuery) return false
    if (profileIconSize !== other.profileIconSize) return false
    return true
  }

  /**
   * account is nullable, so Data can represent a reply that has no account.
   */
  data class Data(
    val account: Account?
  ) : Query.Data

  data class Account(
    val __typename: String,
    val accountFields: AccountFields
  )

  companion object {
    const val OPERATION_ID: String = "dc65a331-4c47-4eae-8586-3ad293232654"

    /**
     * Computed once from queryText(). The text ends with both fragments, profileFields and
     * accountFields, because accountFields spreads profileFields and the server needs every spread
     * it refers to.
     */
    val OPERATION_DOCUMENT: String = queryText()

    const val OPERATION_NAME: String = "RefreshAccount"

  fun queryText(): String =
        "query RefreshAccount(\$profileIconSize: ProfileIconSize!) { account { __typename ...accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage icon { image(size: \$profileIconSize) { url } } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { preferredLanguageForGame defaultLanguageForGame } }  fragment accountFields on Account { ownerGuid isNonMember profiles { __typename ...profileFields } membershipStatus }"
  }
}
