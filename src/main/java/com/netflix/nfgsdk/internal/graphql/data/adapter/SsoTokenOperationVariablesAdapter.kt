/*
 * Writes the login mutation's three variables, in a fixed order, into the writer's current JSON
 * object: ssoToken as a required string, profileIconSize through the adapter imported as
 * ProfileIconSizeAdapter, and locale as a nullable string.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation as SsoTokenOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.Closed as ProfileIconSizeAdapter

object SsoTokenOperationVariablesAdapter {
	@JvmStatic
	fun serializeVariables(writer: JsonWriter, `value`: SsoTokenOperation, customScalarAdapters: CustomScalarAdapters) {
      writer.name("ssoToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)

      writer.name("profileIconSize")
      ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)

      // The locale key is always written, and a null locale goes out as a JSON null value.
      writer.name("locale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
