/*
 * Writes the account-upgrade mutation's variables as named JSON fields, options first and then
 * locale. Options goes through OptionsInputAdapter wrapped by obj(), so it becomes a nested
 * object, and a null locale is written as an explicit JSON null rather than left out.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.StatEventCompletedAdapter as OptionsInputAdapter

object NgpAccountUpgradeMutationVariablesAdapter {
  @JvmStatic
  fun writeTo(
    writer: JsonWriter,
    `value`: NgpAccountUpgradeMutation,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("options")
    OptionsInputAdapter.obj().toJson(writer, customScalarAdapters, value.options)
    writer.name("locale")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
