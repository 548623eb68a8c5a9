/*
 * Writes the registration configuration mutation's two variables into an already opened JSON
 * object, first options as a nested object through RegistrationOptionsAdapter, then locale as a
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.StatEventCompletedAdapter as RegistrationOptionsAdapter

public object RegistrationConfigurationWriter {
  @JvmStatic
  public fun write(writer: JsonWriter, obj: NgpRegistrationConfigurationMutation, customScalarAdapters: CustomScalarAdapters) {
    writer.name("options")
    RegistrationOptionsAdapter.obj().toJson(writer, customScalarAdapters, obj.options)
    writer.name("locale")
    // NullableStringAdapter writes JSON null when locale is null, so the locale key is always
    // emitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, obj.locale)
  }
}
