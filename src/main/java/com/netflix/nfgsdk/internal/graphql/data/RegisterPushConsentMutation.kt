/*
 * Describes one Apollo GraphQL mutation that reports this device's push token, app and SDK
 * versions and five notification flags, then reads back a list of success flags.
 * serializeVariables hands the whole object to PushDeviceRegistrationVariablesAdapter, so the
 * eight constructor values become the $-variables declared in QUERY_DOCUMENT. The response is read
 * through adapter() into Data, which wraps RegisterPushConsent, which holds a nullable list of
 * nullable Info entries.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushDeviceRegistrationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.readNumber
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import java.io.IOException

/**
 * Registers the push notification consent settings of this device
 */
data class RegisterPushConsentMutation(
    val pushDeviceToken: String,
    val appVersion: String,
    val sdkVersion: String,
    val isEasyModeEnabled: Boolean,
    val isAlertEnabled: Boolean,
    val isBadgeEnabled: Boolean,
    val isSoundEnabled: Boolean,
    val isVibrateEnabled: Boolean
) : Mutation<RegisterPushConsentMutation.Data> {
    override fun id(): String = "2e5bdcc5-0bab-42a6-93c9-1228727f48d8"
    override fun name(): String = "NgpRegisterPushConsent"
    override fun document(): String = QUERY_DOCUMENT
    override fun adapter(): Adapter<Data> = PushConsentAdapters.RegisterPushConsentAdapter.obj()
    /**
     * The root is named "data" and typed by JsonSerializer.getMutationType(); its child selections
     * come from readNumber.getMetric().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        JsonSerializer.getMutationType()
    )
        .selections(readNumber.getMetric())
        .build()
    /**
     * The whole mutation is passed on, not single fields, and withDefaultValues is not forwarded
     * to the adapter.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) { PushDeviceRegistrationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters) }

    /**
     * Only the text is customised; equals and hashCode stay the data-class versions built from all
     * eight properties. The text starts with the operation name rather than the class name.
     */
    override fun toString(): String {
        return "NgpRegisterPushConsentMutation(pushDeviceToken=" + pushDeviceToken + ", appVersion=" + appVersion +
                ", sdkVersion=" + sdkVersion + ", isEasyModeEnabled=" + isEasyModeEnabled + ", isAlertEnabled=" +
                isAlertEnabled + ", isBadgeEnabled=" + isBadgeEnabled + ", isSoundEnabled=" + isSoundEnabled +
                ", isVibrateEnabled=" + isVibrateEnabled + ")"
    }

    class Data(
        val registerPushConsent: RegisterPushConsent
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return registerPushConsent == other.registerPushConsent
        }

        override fun hashCode(): Int {
            return registerPushConsent.hashCode()
        }

        override fun toString(): String {
            return "Data(registerPushConsent=" + registerPushConsent + ")"
        }
    }

    /**
     * Both the list and its entries may be null; a null list hashes to 0 while an empty list
     * hashes to 1, and the two never compare equal.
     */
    class RegisterPushConsent(
        val infos: List<Info?>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegisterPushConsent) return false
            return infos == other.infos
        }

        override fun hashCode(): Int {
            return infos.hashCode()
        }

        override fun toString(): String {
            return "RegisterPushConsent(infos=" + infos + ")"
        }
    }

    /**
     * success is nullable, so an entry can hold true, false or no value, and a null success hashes
     * to 0.
     */
    class Info(
        val success: Boolean?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Info) return false
            return success == other.success
        }

        override fun hashCode(): Int {
            return success.hashCode()
        }

        override fun toString(): String {
            return "Info(success=" + success + ")"
        }
    }

    companion object {
        /**
         * A getter builds the string on every access. The document sends $appVersion as both
         * appVersion and uiVersion and fixes osType to ANDROID, so neither has a variable of its
         * own.
         */
        val QUERY_DOCUMENT: String
            get() = "mutation NgpRegisterPushConsent(${'$'}pushDeviceToken: String!, ${'$'}appVersion: String!, ${'$'}sdkVersion: String!, ${'$'}isEasyModeEnabled: Boolean!, ${'$'}isAlertEnabled: Boolean!, ${'$'}isBadgeEnabled: Boolean!, ${'$'}isSoundEnabled: Boolean!, ${'$'}isVibrateEnabled: Boolean!) { registerPushConsent(register: { pushDeviceInfo: { deviceToken: ${'$'}pushDeviceToken osType: ANDROID appVersion: ${'$'}appVersion uiVersion: ${'$'}appVersion sdkVersion: ${'$'}sdkVersion isAlertEnabled: ${'$'}isAlertEnabled isBadgeEnabled: ${'$'}isBadgeEnabled isSoundEnabled: ${'$'}isSoundEnabled isVibrateEnabled: ${'$'}isVibrateEnabled isEasyModeEnabled: ${'$'}isEasyModeEnabled }  } ) { infos { success } } }"
    }
}
