/*
 * Converts between JSON and PublicUser, imported here as ExclusiveAction, through three nested
 * adapters. ExclusiveActionAdapter reads "id" and "publicIdentity" and passes the latter to
 * HandleAdapter. HandleAdapter reads "__typename" and "handle" and passes "handle" to
 * FullHandleAdapter, which reads the single "fullHandle" string. Each level wraps the next in
 * obj().nullable(), so a null or absent nested object becomes null instead of failing. No level
 * rewinds, so no buffering is used.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PublicUser as ExclusiveAction

object ExclusiveActionSession {

  /**
   * Reads a Handle object whose only key, fullHandle, may be null or absent, so this adapter never
   * reports a missing field.
   */
  object FullHandleAdapter : Adapter<ExclusiveAction.Handle> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "fullHandle",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveAction.Handle {
      var fullHandle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ExclusiveAction.Handle(
        fullHandle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExclusiveAction.Handle) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer , customScalarAdapters, value.fullHandle)
    }
  }

  object HandleAdapter : Adapter<ExclusiveAction.PublicIdentity> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "handle",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveAction.PublicIdentity {
      var __typename: String? = null
      // Holds the parsed "handle" object, not the string itself, despite sharing its name with the
      // inner field.
      var fullHandle: ExclusiveAction.Handle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered obj() is enough here because FullHandleAdapter reads straight through
          // without rewinding.
          1 -> fullHandle = FullHandleAdapter.obj().nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required at this level, so {"__typename":"T"} yields a PublicIdentity
      // with a null handle.
      if (__typename == null) missingField(reader, "__typename")
      return ExclusiveAction.PublicIdentity(
        `__typename`,
        fullHandle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExclusiveAction.PublicIdentity) {
      writer.name("__typename")
      StringAdapter.toJson(writer , customScalarAdapters, value.typename)
      writer.name("handle")
      // Writes the key "handle" for the value's handle property; obj() adds the braces and
      // nullable() writes null when the handle is absent.
      FullHandleAdapter.obj().nullable()
              .toJson(writer, customScalarAdapters, value.handle)
    }
  }

  object ExclusiveActionAdapter : Adapter<ExclusiveAction> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "publicIdentity",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveAction {
      var id: String? = null
      var publicIdentity: ExclusiveAction.PublicIdentity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> publicIdentity = HandleAdapter.obj().nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only required key of the whole tree, so {"id":"u1"} parses to an ExclusiveAction
      // with a null publicIdentity.
      if (id == null) missingField(reader, "id")
      return ExclusiveAction(
        id,
        publicIdentity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExclusiveAction) {
      writer.name("id")
      StringAdapter.toJson(writer , customScalarAdapters, value.id)
      writer.name("publicIdentity")
      HandleAdapter.obj().nullable()
              .toJson(writer, customScalarAdapters, value.publicIdentity)
    }
  }

}
