/*
 * Declares the Apollo compiled selection set for a `registerPushConsent` field. The field takes
 * one argument holding a nested `pushDeviceInfo` input object, and it reads a list of `infos`,
 * each with a `success` flag. Properties are declared leaf-first so each list exists before the
 * one that references it, and getMetric returns the top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsentResponseType
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsentInfoType

public object readNumber {
  /**
   * `success` has no notNull wrapper, so each info may report a null flag.
   */
  private val successSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("success", BooleanType.type)
        .build()
  )

  /**
   * `.list()` is applied without notNull, so neither the list nor its elements are declared
   * non-null.
   */
  private val infosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("infos", PushConsentInfoType.type.list())
        .selections(successSelections)
        .build()
  )

  /**
   * The result field itself is notNull. In the argument map, osType is the literal "ANDROID", and
   * every other entry is a CompiledVariable resolved from the operation's variables. Both
   * appVersion and uiVersion reference the `appVersion` variable, so they always carry the same
   * value.
   */
  private val registerPushConsentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("registerPushConsent", PushConsentResponseType.type.notNull())
        .arguments(listOf(
          CompiledArgument.Builder(
              JsonSerializer.getRegisterArgument()
              )
              .value(mapOf(
                "pushDeviceInfo" to mapOf(
                  "deviceToken" to CompiledVariable("pushDeviceToken"),
                  "osType" to "ANDROID",
                  "appVersion" to CompiledVariable("appVersion"),
                  "uiVersion" to CompiledVariable("appVersion"),
                  "sdkVersion" to CompiledVariable("sdkVersion"),
                  "isAlertEnabled" to CompiledVariable("isAlertEnabled"),
                  "isBadgeEnabled" to CompiledVariable("isBadgeEnabled"),
                  "isSoundEnabled" to CompiledVariable("isSoundEnabled"),
                  "isVibrateEnabled" to CompiledVariable("isVibrateEnabled"),
                  "isEasyModeEnabled" to CompiledVariable("isEasyModeEnabled"),
                )
              ))
              .build()
        ))
        .selections(infosSelections)
        .build()
  )

  /**
   * Returns the same shared list on every call.
   */
  @JvmStatic
  public fun getMetric(): List<CompiledSelection> = registerPushConsentSelections
}
