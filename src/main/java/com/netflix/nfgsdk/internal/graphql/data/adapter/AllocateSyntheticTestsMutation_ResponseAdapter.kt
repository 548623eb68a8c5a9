/*
 * Converts the allocateSyntheticTests mutation result between JSON and its Kotlin model using
 * Apollo adapters. SyntheticTestsAdapter handles the outer Data object and passes each list
 * element to TestIdCellAdapter through obj().list().nullable(). That chain opens and closes each
 * element object, and it accepts a JSON null for the whole list. Reading and writing share only
 * the FIELD_NAMES lists, which fix the index that each selectName match returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation

public object AllocateSyntheticTestsMutation_ResponseAdapter {
  public object SyntheticTestsAdapter : Adapter<AllocateSyntheticTestsMutation.Data> {
    public val FIELD_NAMES: List<String> = listOf("allocateSyntheticTests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllocateSyntheticTestsMutation.Data {
      // Stays null when the key is absent or its value is JSON null, because no missingField check
      // applies to this field.
      var allocateSyntheticTests: List<AllocateSyntheticTestsMutation.AllocateSyntheticTest>? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // For {"allocateSyntheticTests":[{"testId":7,"cell":2}]} this yields a one-element list
          // holding testId 7 and cell 2. A repeated key overwrites the earlier value.
          0 -> allocateSyntheticTests = TestIdCellAdapter.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AllocateSyntheticTestsMutation.Data(
        allocateSyntheticTests = allocateSyntheticTests
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AllocateSyntheticTestsMutation.Data
    ) {
      writer.name("allocateSyntheticTests")
      TestIdCellAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.allocateSyntheticTests)
    }
  }

  public object TestIdCellAdapter : Adapter<AllocateSyntheticTestsMutation.AllocateSyntheticTest> {
    public val FIELD_NAMES: List<String> = listOf("testId", "cell")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AllocateSyntheticTestsMutation.AllocateSyntheticTest {
      var testId: Int? = null
      var cell: Int? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)

          1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // missingField never returns normally, so after both checks testId and cell are smart-cast
      // to non-null Int for the constructor.
      if (testId == null) {
        missingField(reader, "testId")
      }

      if (cell == null) {
        missingField(reader, "cell")
      }

      return AllocateSyntheticTestsMutation.AllocateSyntheticTest(
        testId = testId,
        cell = cell
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AllocateSyntheticTestsMutation.AllocateSyntheticTest
    ) {
      // Both ints are always written, testId first and then cell.
      writer.name("testId")
      IntAdapter.toJson(writer, customScalarAdapters, value.testId)

      writer.name("cell")
      IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
  }
}
