/*
 * Converts the socialEvidence fragment between Apollo JSON and SocialEvidenceFields objects.
 * SocialEvidenceAdapter reads or writes the socialEvidence array and passes each element, wrapped
 * by obj() and list(), to EventTypeAdapter. EventTypeAdapter handles the single type field through
 * NavigationLevelAdapter. When its one required field is absent, each fromJson throws through
 * missingField instead of building a partial object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NavigationLevelAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields as SocialEvidenceFragment

object EventAdapters {
  object EventTypeAdapter : Adapter<SocialEvidenceFragment.SocialEvidence> {
    val names: List<String> = listOf("type")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SocialEvidenceFragment.SocialEvidence {
      var _type: NavigationLevel? = null
      // Loops while selectName returns index 0, so a repeated type key overwrites the earlier
      // value; any other result ends the read.
      while(true) {
        when(reader.selectName(names)) {
          0 -> _type = NavigationLevelAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // missingField does not return, so past this check _type is smart-cast to non-null for the
      // constructor call.
      if (_type == null) {
        missingField(reader, "type")
      }

      return SocialEvidenceFragment.SocialEvidence(
        type = _type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SocialEvidenceFragment.SocialEvidence,
    ) {
      // Writes only a name and its value; the enclosing object's braces come from the obj()
      // wrapper, as in SocialEvidenceAdapter.
      writer.name("type")
      NavigationLevelAdapter.toJson(writer, adapters, value.type)
    }
  }

  object SocialEvidenceAdapter : Adapter<SocialEvidenceFragment> {
    val names: List<String> = listOf("socialEvidence")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SocialEvidenceFragment {
      var _socialEvidence: List<SocialEvidenceFragment.SocialEvidence>? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> _socialEvidence = EventTypeAdapter.obj().list().fromJson(reader,
              adapters)
          else -> break
        }
      }
      if (_socialEvidence == null) {
        missingField(reader, "socialEvidence")
      }

      return SocialEvidenceFragment(
        socialEvidence = _socialEvidence
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SocialEvidenceFragment,
    ) {
      writer.name("socialEvidence")
      EventTypeAdapter.obj().list().toJson(writer, adapters,
          value.socialEvidence)
    }
  }
}
