/*
 * Writes a PlayerIdentityResult as GraphQL request JSON, emitting base as an object and
 * canHandleActions as an array only when each is present; parsing is refused. Both adapters are
 * import aliases: BaseFieldAdapter here is EntityKindsAdapter, and HandledActionAdapter is
 * RegisterForPushNotificationsAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentityResult
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseFieldAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.RegisterForPushNotificationsAdapter as HandledActionAdapter

public object PlayerIdentityResultAdapter : Adapter<PlayerIdentityResult> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerIdentityResult {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerIdentityResult,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseFieldAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.base)
    }
    if (value.canHandleActions is Optional.Present) {
      writer.name("canHandleActions")
      // list() writes a JSON array and passes each element to HandledActionAdapter. nullable()
      // applies to the list itself, so Present(listOf(a, b)) gives [a, b] and Present(null) gives
      // null. The elements are not wrapped in nullable().
      HandledActionAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, value.canHandleActions)
    }
  }
}
