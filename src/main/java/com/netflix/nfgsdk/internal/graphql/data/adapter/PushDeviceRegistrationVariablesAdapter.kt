/*
 * Writes the eight variables of RegisterPushConsentMutation into a JSON object the caller has
 * already opened: three required strings (the device token and two version strings) followed by
 * five required booleans.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation

object PushDeviceRegistrationVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, registration: RegisterPushConsentMutation, customScalarAdapters: CustomScalarAdapters) {
        // StringAdapter and BooleanAdapter take non-null values, so every key is always written,
        // in this fixed order.
        writer.name("pushDeviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, registration.pushDeviceToken)
        writer.name("appVersion")
        StringAdapter.toJson(writer, customScalarAdapters, registration.appVersion)
        writer.name("sdkVersion")
        StringAdapter.toJson(writer, customScalarAdapters, registration.sdkVersion)
        // The five flags are copied one by one from the registration object, with no defaults
        // applied here.
        writer.name("isEasyModeEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, registration.isEasyModeEnabled)
        writer.name("isAlertEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, registration.isAlertEnabled)
        writer.name("isBadgeEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, registration.isBadgeEnabled)
        writer.name("isSoundEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, registration.isSoundEnabled)
        writer.name("isVibrateEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, registration.isVibrateEnabled)
    }
}
