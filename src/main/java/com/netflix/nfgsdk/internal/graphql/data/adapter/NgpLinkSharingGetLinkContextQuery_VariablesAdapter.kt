package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGetLinkContextQuery

/**
 * Writes the url variable of NgpLinkSharingGetLinkContext into the object the caller has opened.
 */
object NgpLinkSharingGetLinkContextQuery_VariablesAdapter {
  @JvmStatic
  fun serializeVariables(
    writer: JsonWriter,
    `value`: NgpLinkSharingGetLinkContextQuery,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
