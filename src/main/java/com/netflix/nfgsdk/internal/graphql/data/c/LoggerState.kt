/*
 * Reads and writes the JSON of a home-page query result with Apollo adapters. SetAdapter handles
 * the top-level data and hands the pinotGamesSdkHomePage object to CompositeMetricsAdapter and
 * each globalAssets entry to DiffAdapter. DiffAdapter in turn hands an asset's artwork to
 * MetricAdapter. Every fromJson walks the current object's fields with selectName, keeps the ones
 * it knows and builds the result when the object ends, and every toJson writes the same names in a
 * fixed order. Of the four, only CompositeMetricsAdapter calls rewind, so it is always wrapped
 * with obj(true), which buffers the object first.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPage as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery.Artwork
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery.GlobalAsset
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery.Data as HomePageData
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery.PinotGamesSdkHomePage

object LoggerState {

  /**
   * Reads an artwork object whose only field is an optional url, so both {} and {"url": null} give
   * Artwork(url = null).
   */
  object MetricAdapter : Adapter<Artwork> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Artwork {
      var url: String? = null
      while (true) {
        // selectName returns the index in RESPONSE_NAMES of the next known field, and -1 once the
        // object has no more fields, which takes the else branch and ends the loop; fields with
        // other names are skipped by the reader.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Artwork(
        url = url
      )
    }
  
    /**
     * Writes only the name and value. The braces around them come from the obj() wrapper the
     * caller applies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Artwork) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object SetAdapter : Adapter<HomePageData> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "pinotGamesSdkHomePage",
      "globalAssets"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomePageData {
      var pinotGamesSdkHomePage: PinotGamesSdkHomePage? = null
      var globalAssets: List<GlobalAsset>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole home-page object before CompositeMetricsAdapter sees it,
          // which is what lets that adapter call rewind; nullable() turns a JSON null into a null
          // field.
          0 -> pinotGamesSdkHomePage = CompositeMetricsAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Each array element goes through DiffAdapter, which never rewinds, so the plain obj()
          // without buffering is enough; an absent or null array leaves globalAssets null.
          1 -> globalAssets = DiffAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomePageData(
        pinotGamesSdkHomePage = pinotGamesSdkHomePage,
        globalAssets = globalAssets
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomePageData) {
      writer.name("pinotGamesSdkHomePage")
      CompositeMetricsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinotGamesSdkHomePage)
      writer.name("globalAssets")
      DiffAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.globalAssets)
    }
  }

  object DiffAdapter : Adapter<GlobalAsset> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "unifiedEntityId",
      "artwork"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalAsset {
      var unifiedEntityId: String? = null
      var artwork: Artwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> artwork = MetricAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // unifiedEntityId is required while artwork may be null, so an asset such as {"artwork":
      // {"url": "x"}} makes missingField throw.
      return GlobalAsset(
        unifiedEntityId = unifiedEntityId ?: missingField(reader, "unifiedEntityId"),
        artwork = artwork
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalAsset) {
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("artwork")
      MetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object CompositeMetricsAdapter : Adapter<PinotGamesSdkHomePage> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGamesSdkHomePage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with an IllegalStateException carrying this message,
      // before any fragment is read.
      check(__typename != null) {
        "__typename was not found"
      }
      var networkError: NetworkError? = null
      // The error fragment is only read for these page types.
      if (possibleTypes("AB71816_PinotDefaultDetailsPage", "CREX_PinotConversationalQuerySearchPage", "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage", "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultKidsHubHomePage", "PinotDefaultMobileFeedsPage", "PinotDefaultPostPlayPage", "PinotDefaultPreQuerySearchPage", "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage", "PinotPausedPlaybackAdPage").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Goes back to the start of the buffered object so the fragment adapter reads all of its
        // fields, including those already passed. For example, __typename "PinotDefaultBrowsePage"
        // is in the list and gets the fragment, while any unlisted type leaves
        // pinotSectionListPage null.
        reader.rewind()
        networkError = ParseError.ContentAdapter.fromJson(reader,
            customScalarAdapters)
      }
      return PinotGamesSdkHomePage(
        __typename = __typename,
        pinotSectionListPage = networkError
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGamesSdkHomePage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object with no field name of their own,
      // and nothing is written for a page whose type had no fragment.
      if (value.pinotSectionListPage != null) {
        ParseError.ContentAdapter.toJson(writer, customScalarAdapters, value.pinotSectionListPage)
      }
    }
  }
}
