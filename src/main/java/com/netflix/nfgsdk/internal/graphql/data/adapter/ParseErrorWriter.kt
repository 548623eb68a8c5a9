/*
 * Writes the stats batch mutation's statsArray variable into a JsonWriter as a JSON list of
 * objects.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation as StatsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresentationAdapter as StatsInputAdapter

public object ParseErrorWriter {
  @JvmStatic
  public fun writeStats(writer: JsonWriter, obj: StatsMutation, customScalarAdapters: CustomScalarAdapters) {
    // Only a name/value pair is written here, so the caller must already have opened the enclosing
    // JSON object.
    writer.name("statsArray")
    StatsInputAdapter.obj().list().toJson(writer, customScalarAdapters, obj.statsArray)
  }
}
