/*
 * Builds the compiled-selection tree for revokePushConsent, a non-null field. Its input pairs the
 * pushDeviceToken variable with a fixed osType of ANDROID, and the tree selects the success flag
 * of each entry in the returned infos list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsentInfoType
import com.netflix.nfgsdk.internal.graphql.data.type.RevokePushConsentResponseType

object ProcFileReaderParseException {
  private val _success: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "success",
      type = BooleanType.type
  ).build())

  /**
   * Neither the infos list nor its elements are wrapped as non-null, so a response may omit the
   * list, contain null entries, or have a null success.
   */
  private val _infos: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "infos",
      type = CompiledListType(PushConsentInfoType.type)
  ).selections(_success).build())

  /**
   * osType is a constant inside the argument map rather than a variable, so every request sends
   * ANDROID and only the token varies.
   */
  private val _revokePushConsent: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "revokePushConsent",
      type = CompiledNotNullType(RevokePushConsentResponseType.type)
  ).arguments(listOf(
      CompiledArgument.Builder(JsonSerializer.getRevokeArgument()).value(mapOf<String, Any>("token" to
          CompiledVariable("pushDeviceToken"), "osType" to "ANDROID")).build()
  )).selections(_infos).build())

  @JvmStatic
  fun selections(): List<CompiledSelection> =
      _revokePushConsent

}
