/*
 * Writes the mutation's single variable, pushDeviceToken, as a required string field into the JSON
 * object the writer is currently inside; the caller opens and closes that object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation

object PushDeviceTokenOperationVariablesAdapter {
	@JvmStatic
	fun serializeVariables(writer: JsonWriter, `value`: RevokePushConsentMutation, customScalarAdapters: CustomScalarAdapters) {
      writer.name("pushDeviceToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
    }
}
