/*
 * Defines an Apollo GraphQL mutation that revokes push consent for one device token. The token is
 * the only variable; the imported variables adapter writes it, and the reply is parsed through
 * RevokePushConsentAdapter into Data. The operation text fixes osType to ANDROID, so only the
 * token changes between calls. The reply nests a nullable list of nullable Info entries, and each
 * entry has a nullable success flag.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RevokePushConsentMutationAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushDeviceTokenOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.ProcFileReaderParseException
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

/**
 * pushDeviceToken is the only state, and equals, hashCode and toString all use it; toString
 * therefore prints the raw token.
 */
class RevokePushConsentMutation(
  val pushDeviceToken: String,
) : Mutation<RevokePushConsentMutation.Data> {
  override fun id(): String = "4bfa8dd0-684e-472e-89ed-983cd5ea8713"

  override fun document(): String = Document.document()

  override fun name(): String = "NgpRevokePushConsent"

  /**
   * withKeys is not passed on; the adapter receives this instance and reads pushDeviceToken from
   * it.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ) {
    PushDeviceTokenOperationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = RevokePushConsentMutationAdapters.RevokePushConsentAdapter.obj()

  /**
   * The root field combines the mutation root type from getMutationType with the imported
   * selections, and the cast fails at run time if that value is not a CompiledType.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = JsonSerializer.getMutationType() as CompiledType
    ).selections(ProcFileReaderParseException.selections()
    ).build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RevokePushConsentMutation) return false
    if (pushDeviceToken != other.pushDeviceToken) return false
    return true
  }

  override fun hashCode(): Int = pushDeviceToken.hashCode()

  override fun toString(): String =
      "NgpRevokePushConsentMutation(pushDeviceToken=$pushDeviceToken)"

  class Data(
    val revokePushConsent: RevokePushConsent,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (revokePushConsent != other.revokePushConsent) return false
      return true
    }

    override fun hashCode(): Int = revokePushConsent.hashCode()

    override fun toString(): String = "Data(revokePushConsent=$revokePushConsent)"

    companion object {
      const val SIZE: Int = 8
    }
  }

  /**
   * Both the list and its elements may be null, matching the infos selection in the query. List
   * equality compares element by element, so two replies of [Info(true), null] are equal.
   */
  class RevokePushConsent(
    val infos: List<Info?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RevokePushConsent) return false
      if (infos != other.infos) return false
      return true
    }

    /**
     * A null list hashes to 0.
     */
    override fun hashCode(): Int = infos?.hashCode() ?: 0

    override fun toString(): String = "RevokePushConsent(infos=$infos)"

    companion object {
      const val SIZE: Int = 8
    }
  }

  /**
   * success is a nullable Boolean, so a reader must handle three cases: true, false and null.
   */
  class Info(
    val success: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Info) return false
      if (success != other.success) return false
      return true
    }

    override fun hashCode(): Int = success?.hashCode() ?: 0

    override fun toString(): String = "Info(success=$success)"
  }

  // GraphQL operation text sent for this mutation.
  object Document {
    /**
     * ${'$'} keeps pushDeviceToken a GraphQL variable rather than Kotlin interpolation, and the
     * token is placed inside an inline revoke object together with the fixed ANDROID osType.
     */
    fun document(): String =
        "mutation NgpRevokePushConsent(${'$'}pushDeviceToken: String!) { revokePushConsent(revoke: { token: ${'$'}pushDeviceToken osType: ANDROID } ) { infos { success } } }"
  }
}
