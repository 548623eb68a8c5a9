/*
 * Converts the growth player support URL mutation's response between JSON and its data classes.
 * The outer adapter reads a nullable "growthPlayerSupportUrl" object, and UrlAdapter reads that
 * object's "url" field as an untyped value. Writing emits the same two nested names.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlMutation as GrowthPlayerSupportQuery

object GrowthPlayerSupportAdapters {
  
  object GrowthPlayerSupportAdapter: Adapter<GrowthPlayerSupportQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrowthPlayerSupportQuery.Data {

      var growthPlayerSupportUrl: GrowthPlayerSupportQuery.GrowthPlayerSupportUrl? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj() without buffering is enough here because UrlAdapter never rewinds. A JSON null,
          // or an absent field, leaves growthPlayerSupportUrl null.
          0 -> growthPlayerSupportUrl = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GrowthPlayerSupportQuery.Data(
          growthPlayerSupportUrl = growthPlayerSupportUrl
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrowthPlayerSupportQuery.Data) {
      
      writer.name("growthPlayerSupportUrl")
      UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.growthPlayerSupportUrl)
      
    }

    
    val RESPONSE_NAMES = listOf(
        "growthPlayerSupportUrl"
    )
  }
  
  object UrlAdapter: Adapter<GrowthPlayerSupportQuery.GrowthPlayerSupportUrl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrowthPlayerSupportQuery.GrowthPlayerSupportUrl {
      var url: kotlin.Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // NullableAnyAdapter accepts whatever JSON value is present, such as a string, number,
          // map, list or null, which is why url is typed Any?.
          0 -> url = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required here: a missing "url" gives a url of null rather than an error.
      return GrowthPlayerSupportQuery.GrowthPlayerSupportUrl(
          url = url
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrowthPlayerSupportQuery.GrowthPlayerSupportUrl) {
      
      writer.name("url")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.url)
      
    }

    
    val RESPONSE_NAMES = listOf(
        "url"
    )
  }
}
