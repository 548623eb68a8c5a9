/*
 * Reads and writes an IdentityFragment as JSON name/value pairs. fromJson collects id and
 * publicIdentity in any order into locals, then builds the fragment. toJson writes id and then
 * publicIdentity. Neither method opens or closes a JSON object, so the caller must already have
 * one open.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdentityFragmentAdapter: Adapter<IdentityFragment> {
  /**
   * Positions match the when branches below: index 0 is id and index 1 is publicIdentity.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "publicIdentity")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdentityFragment {
    var _id: String? = null
    var _publicIdentity: PublicIdentity? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If id never appeared, _id!! throws NullPointerException; a repeated name keeps the last
    // value read.
    return IdentityFragment(
      id = _id!!,
      publicIdentity = _publicIdentity
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdentityFragment,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.id)
    writer.name("publicIdentity")
    // A null publicIdentity is written as JSON null, not omitted.
    PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        `value`.publicIdentity)
  }
}
