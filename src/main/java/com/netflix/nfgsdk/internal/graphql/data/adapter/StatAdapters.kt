/*
 * Converts the JSON result of the stat-submission mutation to and from its Kotlin model.
 * StatValuesAdapter reads the top-level array and passes each element through a buffered obj(true)
 * wrapper to FragmentAdapter. FragmentAdapter reads __typename, rewinds, and hands the whole
 * element to the shared fragment adapter. Writing mirrors this: each element gets __typename
 * followed by the fragment's fields in one flat object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation as SubmitStatValuesAsIntsMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatAdapters as StatSubmissionFragmentAdapters

object StatAdapters {
  object FragmentAdapter : Adapter<SubmitStatValuesAsIntsMutation.SubmittedStatValue> {
    val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValuesAsIntsMutation.SubmittedStatValue {
      var typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter see the element from its start, which works only
      // because StatValuesAdapter buffered the element with obj(true).
      reader.rewind()
      // Unlike a type-conditioned read, the fragment is parsed for every element whatever its
      // __typename.
      val nGPStat_SubmitStatValuesAsIntsResult = StatSubmissionFragmentAdapters.PriorityEventAdapter.fromJson(reader,
          customScalarAdapters)
      return SubmitStatValuesAsIntsMutation.SubmittedStatValue(
        typename = typename ?: missingField(reader, "__typename"),
        fragment = nGPStat_SubmitStatValuesAsIntsResult
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValuesAsIntsMutation.SubmittedStatValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      StatSubmissionFragmentAdapters.PriorityEventAdapter.toJson(writer, customScalarAdapters, value.fragment)
    }
  }

  object StatValuesAdapter : Adapter<SubmitStatValuesAsIntsMutation.Data> {
    val NAMES: List<String> = listOf("ngpStat_submitStatValuesAsInts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValuesAsIntsMutation.Data {
      var values: List<SubmitStatValuesAsIntsMutation.SubmittedStatValue>? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // Example: a response array of three objects yields a list of three SubmittedStatValue
          // items, in the same order.
          0 -> values = FragmentAdapter.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SubmitStatValuesAsIntsMutation.Data(
        values = values ?: missingField(reader, "ngpStat_submitStatValuesAsInts")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValuesAsIntsMutation.Data) {
      writer.name("ngpStat_submitStatValuesAsInts")
      FragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.values)
    }
  }
}
