/*
 * Writes two GraphQL input objects as JSON request variables; neither can be read back. The
 * home-page input nests the page capabilities by wrapping PageCapabilitiesInputAdapter with obj(),
 * which puts braces around the fields its toJson writes. Each field is checked for
 * Optional.Present first, so an Absent field leaves no key at all, while Present(null) still
 * writes the key with a JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PageCapabilities
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesGamesSdkHomePageInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.Platform

/**
 * Adapters of the Pinot capability inputs that the by-section-treatment and by-entity-treatment
 * adapters name: each writes the fields that are Present, in declaration order.
 */
public object PageCapabilitiesInputAdapter : Adapter<PageCapabilities> {
  /**
   * Throws on every call: these types only go out as variables, so no response parsing path should
   * reach here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageCapabilities =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PageCapabilities) {
    if (value.capabilitiesBySection is Optional.Present) {
      writer.name("capabilitiesBySection")
      // present() unwraps the Optional, nullable() lets a null value through as JSON null, and
      // obj() gives the Platform value its own braces.
      Platform.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesBySection)
    }
    // Example: capabilitiesBySection and maxSectionsToPrefetch Absent, maxTotalSections Present(5)
    // gives {"maxTotalSections":5}, the braces coming from the enclosing obj() wrapper.
    if (value.maxTotalSections is Optional.Present) {
      writer.name("maxTotalSections")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxTotalSections)
    }
    if (value.maxSectionsToPrefetch is Optional.Present) {
      writer.name("maxSectionsToPrefetch")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxSectionsToPrefetch)
    }
  }
}

public object PinotCapabilitiesGamesSdkHomePageInputInputAdapter : Adapter<PinotCapabilitiesGamesSdkHomePageInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesGamesSdkHomePageInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesGamesSdkHomePageInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      PageCapabilitiesInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
