/*
 * Defines a GraphQL mutation that exchanges an SSO token string for a renewal result, along with
 * the typed classes that hold that result. Apollo reads id(), document() and name(), writes
 * ssoToken through serializeVariables, and decodes the reply with the adapter from adapter() into
 * Data. In the reply, __typename picks the branch: OnSSOTokenRenewed carries a new token, and
 * OnSSOTokenNotRenewed carries an optional reason. Each result class writes its own equals,
 * hashCode and toString over all of its fields, so its instances compare by value like data
 * classes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RenewSsoTokenResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RenewSsoTokenVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RenewSsoTokenSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SsoTokenNotRenewedReason

class RenewSsoTokenMutation(
  public val ssoToken: String,
) : Mutation<RenewSsoTokenMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes ssoToken as the non-null String variable that the document declares.
    RenewSsoTokenVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the field-level adapter so a whole JSON object is read into Data.
   */
  public override fun adapter(): Adapter<Data> = RenewSsoTokenResponseAdapter.Data.obj()

  /**
   * RenewSsoTokenSelections.root() supplies the compiled selection tree, and it must list the same
   * fields as OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
      )
      .selections(selections = RenewSsoTokenSelections.root())
      .build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenewSsoTokenMutation) return false
    if (ssoToken != other.ssoToken) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = ssoToken.hashCode()
    return result
  }

  public override fun toString(): String =
      "NgpRenewSSOTokenMutation(ssoToken=$ssoToken)"

  /**
   * renewSSOToken may be null when the reply has no result; the hashCode below then yields 0
   * through Kotlin's nullable hashCode extension.
   */
  class Data(
    public val renewSSOToken: RenewSSOToken?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (renewSSOToken != other.renewSSOToken) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = renewSSOToken.hashCode()
      return result
    }

    public override fun toString(): String = "Data(renewSSOToken=$renewSSOToken)"
  }

  class RenewSSOToken(
    public val __typename: String,
    public val onSSOTokenRenewed: OnSSOTokenRenewed?,
    public val onSSOTokenNotRenewed: OnSSOTokenNotRenewed?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RenewSSOToken) return false
      if (__typename != other.__typename) return false
      if (onSSOTokenRenewed != other.onSSOTokenRenewed) return false
      if (onSSOTokenNotRenewed != other.onSSOTokenNotRenewed) return false
      return true
    }

    /**
     * Folds the three fields with the usual multiplier 31, with a null branch counting as 0. For
     * example, when both branches are null and the typename hashes to h, the result is 31*(31*h) =
     * 961*h.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + onSSOTokenRenewed.hashCode()
      result = 31 * result + onSSOTokenNotRenewed.hashCode()
      return result
    }

    public override fun toString(): String = "RenewSSOToken(__typename=$__typename, onSSOTokenRenewed=$onSSOTokenRenewed, onSSOTokenNotRenewed=$onSSOTokenNotRenewed)"
  }

  /**
   * ssoToken here is the renewed token returned by the server, separate from the token passed into
   * the mutation.
   */
  class OnSSOTokenRenewed(
    public val ssoToken: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSSOTokenRenewed) return false
      if (ssoToken != other.ssoToken) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = ssoToken.hashCode()
      return result
    }

    public override fun toString(): String = "OnSSOTokenRenewed(ssoToken=$ssoToken)"
  }

  /**
   * A not-renewed reply may arrive without a reason, and callers must handle the null case.
   */
  class OnSSOTokenNotRenewed(
    public val reason: SsoTokenNotRenewedReason?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSSOTokenNotRenewed) return false
      if (reason != other.reason) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = reason.hashCode()
      return result
    }

    public override fun toString(): String = "OnSSOTokenNotRenewed(reason=$reason)"
  }

  companion object {
    /**
     * id() returns this constant unchanged; it identifies the operation apart from its text.
     */
    public final const val OPERATION_ID: String = "8a700d3e-e3c3-4841-9acd-5d5f782427da"

    /**
     * ${'$'} escapes give the literal $ssoToken; the two inline fragments map to OnSSOTokenRenewed
     * and OnSSOTokenNotRenewed.
     */
    public final val OPERATION_DOCUMENT: String =
        "mutation NgpRenewSSOToken(${'$'}ssoToken: String!) { renewSSOToken(ssoToken: ${'$'}ssoToken) { __typename ... on SSOTokenRenewed { ssoToken } ... on SSOTokenNotRenewed { reason } } }"

    public final const val OPERATION_NAME: String = "NgpRenewSSOToken"
  }
}
