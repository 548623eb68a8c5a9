/*
 * Writes the six variables of PinotSectionEdgeByIdQuery, in a fixed order, into a JSON object the
 * caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter

object SectionAdapter {
  fun toJson(
    writer: JsonWriter,
    value: com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("cols")
    IntAdapter.toJson(writer, customScalarAdapters, value.cols)
    writer.name("entityCursor")
    // entityCursor and sectionVersion may be null, and are then written as JSON null rather than
    // left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.entityCursor)
    writer.name("sectionVersion")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionVersion)
    writer.name("sectionEdgeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sectionEdgeId)
    writer.name("imageParamsForBoxart")
    // obj() opens and closes a nested object around the fields that ImageParamsInputAdapter
    // writes, once for each of the two image parameter sets.
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
      value.imageParamsForBoxart)
    writer.name("imageParamsForAppIcon")
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
      value.imageParamsForAppIcon)
  }
}
