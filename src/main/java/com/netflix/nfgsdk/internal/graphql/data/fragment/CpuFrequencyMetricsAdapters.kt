/*
 * Maps a content advisory object, found under the contentAdvisory field, to CpuFrequencyMetrics
 * and back. CpuFrequencyMetricsAdapter reads that one field and hands its object to
 * ContentAdvisoryAdapter. ContentAdvisoryAdapter reads nine scalar fields plus a reasons list, and
 * each list item goes to ReasonAdapter. Nothing here calls missingField, so a partial or even
 * empty object still yields a result with nulls in the gaps. Writing uses the same names and order
 * and emits every field, including nulls.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * The GameContentAdvisory fragment (CpuFrequencyMetrics): contentAdvisory { certificationValue
 * certificationRatingId boardId boardName i18nRating maturityLevel reasons { iconId text }
 * maturityDescription shortDescription }, every field nullable.
 */
object CpuFrequencyMetricsAdapters {
  /**
   * The reader is already inside the enclosing object, so this adapter reads only contentAdvisory.
   * Any selectName result other than 0 ends the loop.
   */
  object CpuFrequencyMetricsAdapter : Adapter<CpuFrequencyMetrics> {
    val RESPONSE_NAMES: List<String> = listOf("contentAdvisory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics {
      var metrics: CpuFrequencyMetrics.CompositeMetrics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around ContentAdvisoryAdapter. nullable()
          // turns a JSON null into a null value, so {"contentAdvisory": null} gives
          // CpuFrequencyMetrics(metrics = null).
          0 -> metrics = ContentAdvisoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If contentAdvisory never appears, metrics stays null, the same result as an explicit null.
      return CpuFrequencyMetrics(metrics = metrics)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics) {
      // The name is always written, so a null metrics value becomes an explicit JSON null on
      // output.
      writer.name("contentAdvisory")
      ContentAdvisoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  object ContentAdvisoryAdapter : Adapter<CpuFrequencyMetrics.CompositeMetrics> {
    /**
     * selectName returns positions in this list, and the when branches in fromJson use them: 0 is
     * certificationValue, 6 is reasons and 8 is shortDescription.
     */
    val RESPONSE_NAMES: List<String> = listOf("certificationValue", "certificationRatingId", "boardId",
        "boardName", "i18nRating", "maturityLevel", "reasons", "maturityDescription", "shortDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.CompositeMetrics {
      var certificationValue: String? = null
      var certificationRatingId: Int? = null
      var boardId: Int? = null
      var boardName: String? = null
      var i18nRating: String? = null
      var maturityLevel: Int? = null
      var reasons: List<CpuFrequencyMetrics.Reason?>? = null
      var maturityDescription: String? = null
      var shortDescription: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> certificationValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> certificationRatingId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> boardId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> boardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> i18nRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> maturityLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each item may be null. Each item object is read by ReasonAdapter, so
          // [null, {"iconId": 3}] gives [null, Reason(3, null)].
          6 -> reasons = ReasonAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> maturityDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are passed by position in list order. Reordering them, or the CompositeMetrics
      // parameters, can swap values of the same type (such as boardId and maturityLevel) without a
      // compile error.
      return CpuFrequencyMetrics.CompositeMetrics(certificationValue, certificationRatingId, boardId, boardName,
          i18nRating, maturityLevel, reasons, maturityDescription, shortDescription)
    }

    /**
     * Writes all nine names in list order whether or not they hold a value. A field absent on
     * input therefore comes back as an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.CompositeMetrics) {
      writer.name("certificationValue")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.certificationValue)
      writer.name("certificationRatingId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.certificationRatingId)
      writer.name("boardId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.boardId)
      writer.name("boardName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boardName)
      writer.name("i18nRating")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nRating)
      writer.name("maturityLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maturityLevel)
      writer.name("reasons")
      // Must use the same obj().nullable().list().nullable() chain as fromJson, so a null list and
      // null items are written as JSON null.
      ReasonAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.reasons)
      writer.name("maturityDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maturityDescription)
      writer.name("shortDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    }
  }

  object ReasonAdapter : Adapter<CpuFrequencyMetrics.Reason> {
    val RESPONSE_NAMES: List<String> = listOf("iconId", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.Reason {
      var iconId: Int? = null
      var text: String? = null
      // Both fields are optional, so an empty object {} yields Reason(null, null).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> iconId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuFrequencyMetrics.Reason(iconId, text)
    }

    /**
     * Writes both names even when their values are null, matching the shape ContentAdvisoryAdapter
     * writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.Reason) {
      writer.name("iconId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.iconId)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}
