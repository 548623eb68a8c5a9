/*
 * Reads and writes FriendshipFields data. FriendshipFragmentAdapter handles the outer object and
 * hands its friendship object to FriendshipAdapter, which decodes status through
 * RequestResourceLocationType into a ComplexOperation. Both fields are required: if either is
 * still unset when its object ends, missingField is called with the reader and the field name, and
 * it throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFields as FriendshipFragment
import com.netflix.nfgsdk.internal.graphql.data.type.c.RequestResourceLocationType as RequestResourceLocationType

object SystemMetrics {
  object FriendshipFragmentAdapter : Adapter<FriendshipFragment> {
    val RESPONSE_NAMES: List<String> = listOf("friendship")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): FriendshipFragment {
      var friendship: FriendshipFragment.Friendship? = null

      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() is enough because FriendshipAdapter never rewinds. No nullable() wrapper
          // is used, so friendship is not read as a Kotlin null.
          0 -> friendship = FriendshipAdapter.obj().fromJson(reader, adapters)

          else -> break@loop
        }
      }

      return FriendshipFragment(
        friendship = friendship ?: missingField(reader, "friendship")
      )    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: FriendshipFragment) {
      writer.name("friendship")
      FriendshipAdapter.obj().toJson(writer, adapters, value.friendship)
    }
    }

  object FriendshipAdapter : Adapter<FriendshipFragment.Friendship> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): FriendshipFragment.Friendship {
      var status: ComplexOperation? = null

      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The same RequestResourceLocationType adapter decodes status here and encodes it again
          // in toJson, so both directions use one representation.
          0 -> status = RequestResourceLocationType.fromJson(reader, adapters)

          else -> break@loop
        }
      }

      return FriendshipFragment.Friendship(
        status = status ?: missingField(reader, "status")
      )    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: FriendshipFragment.Friendship) {
      writer.name("status")
      RequestResourceLocationType.toJson(writer, adapters, value.status)
    }
    }
}
