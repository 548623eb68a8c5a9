package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Response adapter of the PinotBoxShotEntityTreatment fragment, which EntityTreatmentAdapters reads
 * by type: a unified entity (MovieOrShowEntity) and contextual artwork (a vertical BasicImage).
 */
object BoxShotEntityTreatmentAdapter : Adapter<PinotBoxShotEntityTreatment> {
  val RESPONSE_NAMES: List<String> = listOf("unifiedEntity", "contextualArtwork")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBoxShotEntityTreatment {
    var unifiedEntity: PinotBoxShotEntityTreatment.UnifiedEntity? = null
    var contextualArtwork: PinotBoxShotEntityTreatment.ContextualArtwork? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> contextualArtwork = ContextualArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PinotBoxShotEntityTreatment(unifiedEntity, contextualArtwork)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotBoxShotEntityTreatment) {
    writer.name("unifiedEntity")
    UnifiedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
    writer.name("contextualArtwork")
    ContextualArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualArtwork)
  }

  object UnifiedEntityAdapter : Adapter<PinotBoxShotEntityTreatment.UnifiedEntity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBoxShotEntityTreatment.UnifiedEntity {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment reads its fields from the start of the same object.
      reader.rewind()
      val entity = CpuMetricsCollectorInitializer.MovieOrShowEntityAdapter.fromJson(reader, customScalarAdapters)
      return PinotBoxShotEntityTreatment.UnifiedEntity(__typename ?: missingField(reader, "__typename"), entity)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotBoxShotEntityTreatment.UnifiedEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetricsCollectorInitializer.MovieOrShowEntityAdapter.toJson(writer, customScalarAdapters, value.movieOrShowEntity)
    }
  }

  object ContextualArtworkAdapter : Adapter<PinotBoxShotEntityTreatment.ContextualArtwork> {
    val RESPONSE_NAMES: List<String> = listOf("verticalArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBoxShotEntityTreatment.ContextualArtwork {
      var verticalArtwork: PinotBoxShotEntityTreatment.VerticalArtwork? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        verticalArtwork = VerticalArtworkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }
      return PinotBoxShotEntityTreatment.ContextualArtwork(verticalArtwork)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotBoxShotEntityTreatment.ContextualArtwork) {
      writer.name("verticalArtwork")
      VerticalArtworkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verticalArtwork)
    }
  }

  object VerticalArtworkAdapter : Adapter<PinotBoxShotEntityTreatment.VerticalArtwork> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBoxShotEntityTreatment.VerticalArtwork {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val basicImage = CompositeMetricsCollectorBuilder.CreateMetricsAdapter.fromJson(reader, customScalarAdapters)
      return PinotBoxShotEntityTreatment.VerticalArtwork(__typename ?: missingField(reader, "__typename"), basicImage)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotBoxShotEntityTreatment.VerticalArtwork) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CompositeMetricsCollectorBuilder.CreateMetricsAdapter.toJson(writer, customScalarAdapters, value.basicImage)
    }
  }
}
