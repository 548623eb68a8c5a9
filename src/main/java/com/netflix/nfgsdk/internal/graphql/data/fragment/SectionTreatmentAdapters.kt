/*
 * Reads and writes the two id-only section treatment models as JSON through Apollo's JsonReader
 * and JsonWriter. Each fromJson walks the fields of the current object, keeps the id string, and
 * throws through missingField when no id was seen. Each toJson writes only the id name and value.
 * Neither method begins or ends the JSON object, so the caller must open it before either call and
 * close it afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The section treatment fragments that select only their id (PinotStandardSectionTreatment, whose
 * model is Request, and PinotBillboardSectionTreatment), read and written as SectionFragmentAdapters
 * calls them.
 */
object StandardSectionTreatmentAdapters {
  object StandardSectionTreatmentAdapter : Adapter<Request> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var id: String? = null
      while (true) {
        // selectName yields 0 when the next name is "id" and -1 once the object has no names left,
        // which ends the loop through the else branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a null id never reaches the constructor: {} fails, while
      // {"id":"s1"} yields Request(id = "s1").
      return Request(id = id ?: missingField(reader, "id"))
    }

    /**
     * The value is written without beginObject or endObject, leaving the surrounding object to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

/**
 * Same read and write contract as the standard adapter, applied to PinotBillboardSectionTreatment.
 */
object BillboardSectionTreatmentAdapters {
  object BillboardSectionTreatmentAdapter : Adapter<PinotBillboardSectionTreatment> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBillboardSectionTreatment {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in the standard adapter, an object without id throws here rather than building a model
      // with no id.
      return PinotBillboardSectionTreatment(id = id ?: missingField(reader, "id"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotBillboardSectionTreatment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
