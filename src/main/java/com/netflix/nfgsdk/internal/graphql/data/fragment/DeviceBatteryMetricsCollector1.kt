/*
 * Converts a PinotMultiHeadlineSectionTreatment to and from JSON through four nested adapters.
 * BannerEntityAdapter handles the outer object and passes its orientationMetadata array to
 * OrientationMetadataAdapter and its banner object to BannerAdapter, which passes artwork on to
 * ArtworkAdapter. Each read loops over selectName results and stores the field for each matched
 * index until an unmatched result stops the loop, then checks required fields and builds the
 * value. Each write emits every key in a fixed order, nulls included, and fromJson and toJson only
 * forward to read and write.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as OrientationValue
import com.netflix.nfgsdk.internal.graphql.data.type.c.DiscreteEvent

object DeviceBatteryMetricsCollector1 {

  /**
   * Handles the innermost object, which has one nullable url string, so a missing url key yields
   * Artwork(null).
   */
  object ArtworkAdapter : Adapter<PinotMultiHeadlineSectionTreatment.Artwork> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("url")

    @JvmField
    val version: Int = 8

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment.Artwork {
      var url: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return PinotMultiHeadlineSectionTreatment.Artwork(url)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment.Artwork) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment.Artwork {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment.Artwork) {
      write(writer, customScalarAdapters, value)
    }
  }

  object BannerAdapter : Adapter<PinotMultiHeadlineSectionTreatment.Banner> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("artwork")

    @JvmField
    val version: Int = 8

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment.Banner {
      var artwork: PinotMultiHeadlineSectionTreatment.Artwork? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // obj() makes the adapter consume the nested object's braces, and nullable() accepts JSON
        // null. So {"artwork": null} gives Banner(null), and {"artwork": {"url": "a"}} gives
        // Banner(Artwork("a")).
        artwork = ArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return PinotMultiHeadlineSectionTreatment.Banner(artwork)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment.Banner) {
      writer.name("artwork")
      // Mirrors read: a null artwork is written as JSON null, otherwise as a nested object.
      ArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment.Banner {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment.Banner) {
      write(writer, customScalarAdapters, value)
    }
  }

  object OrientationMetadataAdapter : Adapter<PinotMultiHeadlineSectionTreatment.OrientationMetadatum> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("orientation", "showGradient")

    @JvmField
    val version: Int = 8

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment.OrientationMetadatum {
      var orientation: OrientationValue? = null
      var showGradient: Boolean? = null
      // Fields are matched by their index in RESPONSE_NAMES, so key order in the JSON does not
      // matter. Index 0 is orientation, 1 is showGradient, and any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // DiscreteEvent converts the orientation value into the aliased OrientationValue type.
          0 -> orientation = DiscreteEvent.fromJson(reader, customScalarAdapters)
          1 -> showGradient = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values are required, and missingField does not return. An object with orientation but
      // no showGradient therefore fails to read instead of yielding a partial value.
      return PinotMultiHeadlineSectionTreatment.OrientationMetadatum(
        orientation ?: missingField(reader, "orientation"),
        showGradient ?: missingField(reader, "showGradient")
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment.OrientationMetadatum {
      return read(reader, customScalarAdapters)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment.OrientationMetadatum) {
      writer.name("orientation")
      DiscreteEvent.toJson(writer, customScalarAdapters, value.orientation)
      writer.name("showGradient")
      // showGradient goes through the non-null BooleanAdapter, matching read, where the field is
      // required.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showGradient)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment.OrientationMetadatum) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Handles the outer object, where only id is required. headline and subHeadline are nullable
   * strings, orientationMetadata is a nullable array of objects, and banner is a nullable object.
   */
  object BannerEntityAdapter : Adapter<PinotMultiHeadlineSectionTreatment> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("id", "headline", "subHeadline", "orientationMetadata", "banner")

    @JvmField
    val version: Int = 8

    /**
     * Writes all five keys every time, in the order of RESPONSE_NAMES, with JSON null for absent
     * optional values.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("subHeadline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subHeadline)
      writer.name("orientationMetadata")
      // obj() wraps each element in braces, list() writes them as a JSON array, and nullable()
      // writes null when the whole list is absent.
      OrientationMetadataAdapter.obj().list().nullable()
        .toJson(writer, customScalarAdapters, value.orientationMetadata)
      writer.name("banner")
      BannerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.banner)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment {
      return read(reader, customScalarAdapters)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotMultiHeadlineSectionTreatment {
      var id: String? = null
      var headline: String? = null
      var subHeadline: String? = null
      var orientationMetadata: List<PinotMultiHeadlineSectionTreatment.OrientationMetadatum>? = null
      var banner: PinotMultiHeadlineSectionTreatment.Banner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string, unlike the two headline fields, which are
          // read with NullableStringAdapter.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subHeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() accepts null for the whole list, list() walks the array, and obj() reads
          // each element's braces before OrientationMetadataAdapter reads its fields.
          3 -> orientationMetadata = OrientationMetadataAdapter.obj().list().nullable()
            .fromJson(reader, customScalarAdapters)
          4 -> banner = BannerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id goes through missingField. For example, {"id": "x"} yields id x with the other
      // four fields null, while {} fails on id.
      return PinotMultiHeadlineSectionTreatment(
        id ?: missingField(reader, "id"),
        headline,
        subHeadline,
        orientationMetadata,
        banner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotMultiHeadlineSectionTreatment) {
      write(writer, customScalarAdapters, value)
    }
  }
}
