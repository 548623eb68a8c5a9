/*
 * Reads and writes PinotBoxShotEntityTreatment data as JSON through Apollo adapters, with one
 * object adapter for each nested level. SysconfAdapter passes the unifiedEntity and
 * contextualArtwork objects to UnifiedEntityAdapter and ContextualArtworkAdapter.
 * ContextualArtworkAdapter in turn passes verticalArtwork to VerticalArtworkAdapter. The two leaf
 * adapters read __typename, then rewind the reader so that an adapter from another object can read
 * the rest of the same JSON object. That rewind works because their callers wrap them with
 * obj(true), which buffers the object first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotBoxShotEntityTreatment as SysconfFragment

object Sysconf {
  object SysconfAdapter : Adapter<SysconfFragment> {
    val RESPONSE_NAMES: List<String> = listOf("unifiedEntity", "contextualArtwork")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SysconfFragment {
      var unifiedEntity: SysconfFragment.UnifiedEntity? = null
      var contextualArtwork: SysconfFragment.ContextualArtwork? = null

      // selectName returns the index in RESPONSE_NAMES of the next known field and skips any other
      // field. When the object has no fields left it returns a value outside the list, which ends
      // the loop. If a field appears twice, its last value wins.
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object so UnifiedEntityAdapter can rewind it. nullable()
          // turns a JSON null into a Kotlin null, and a field that never appears also stays null.
          0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, adapters)
          1 -> contextualArtwork = ContextualArtworkAdapter.obj().nullable().fromJson(reader, adapters)

          else -> break@loop
        }
      }

      return SysconfFragment(
        unifiedEntity = unifiedEntity,
        contextualArtwork = contextualArtwork
      )    }

    /**
     * Only names and values are written here; the opening and closing braces come from the obj()
     * wrapper or caller that invokes this adapter.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SysconfFragment) {
      writer.name("unifiedEntity")
      UnifiedEntityAdapter.obj(true).nullable().toJson(writer, adapters, value.unifiedEntity)
      writer.name("contextualArtwork")
      ContextualArtworkAdapter.obj().nullable().toJson(writer, adapters, value.contextualArtwork)
    }
    }

  object ContextualArtworkAdapter : Adapter<SysconfFragment.ContextualArtwork> {
    val RESPONSE_NAMES: List<String> = listOf("verticalArtwork")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SysconfFragment.ContextualArtwork {
      var verticalArtwork: SysconfFragment.VerticalArtwork? = null

      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> verticalArtwork = VerticalArtworkAdapter.obj(true).nullable().fromJson(reader, adapters)

          else -> break@loop
        }
      }

      return SysconfFragment.ContextualArtwork(
        verticalArtwork = verticalArtwork
      )    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SysconfFragment.ContextualArtwork) {
      writer.name("verticalArtwork")
      VerticalArtworkAdapter.obj(true).nullable().toJson(writer, adapters, value.verticalArtwork)
    }
    }

  object VerticalArtworkAdapter : Adapter<SysconfFragment.VerticalArtwork> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SysconfFragment.VerticalArtwork {
      var typename: String? = null

      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)

          else -> break@loop
        }
      }

      // The fragment fields are read again from the start of the object
      reader.rewind()
      // The result becomes basicImage. __typename is checked only after this read, so if
      // __typename is absent, missingField is reached after the fragment has already been parsed.
      val metrics = CompositeMetricsCollectorBuilder.CreateMetricsAdapter.fromJson(reader, adapters)

      return SysconfFragment.VerticalArtwork(
        __typename = typename ?: missingField(reader, "__typename"),
      basicImage = metrics
      )    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SysconfFragment.VerticalArtwork) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, which
      // matches how fromJson reads both from one object.
      value.basicImage.let{ CompositeMetricsCollectorBuilder.CreateMetricsAdapter.toJson(writer, adapters, it) }
    }
    }

  object UnifiedEntityAdapter : Adapter<SysconfFragment.UnifiedEntity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SysconfFragment.UnifiedEntity {
      var typename: String? = null

      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)

          else -> break@loop
        }
      }

      // The fragment fields are read again from the start of the object
      reader.rewind()
      // This mirrors VerticalArtworkAdapter: the rewound object is read a second time, and the
      // result becomes movieOrShowEntity.
      val metrics = CpuMetricsCollectorInitializer.MovieOrShowEntityAdapter.fromJson(reader, adapters)

      return SysconfFragment.UnifiedEntity(
        __typename = typename ?: missingField(reader, "__typename"),
      movieOrShowEntity = metrics
      )    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SysconfFragment.UnifiedEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // movieOrShowEntity's fields are written into the same object as __typename, not as a nested
      // field.
      value.movieOrShowEntity.let{ CpuMetricsCollectorInitializer.MovieOrShowEntityAdapter.toJson(writer, adapters, it) }
    }
    }
}
