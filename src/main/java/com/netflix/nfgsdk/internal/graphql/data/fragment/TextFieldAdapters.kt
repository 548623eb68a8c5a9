/*
 * Converts TextInputConfig, used here under the alias TextField, between Apollo JSON and its
 * Kotlin model. fromJson reads six optional fields by name and delegates the nested label object
 * to ValueAdapter. Because every field is nullable, no key is required, so missingField is never
 * called. toJson writes all six keys in a fixed order and emits explicit nulls for absent values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.TextInputConfig as TextField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object TextFieldAdapters {
  object TextFieldAdapter : Adapter<TextField> {
    /**
     * The when branches 0 to 5 below depend on this order, because selectName returns the index of
     * the matched name.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "label", "validationPattern", "masked", "minLength", "maxLength", "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextField {
      var label: TextField.Label? = null
      var validationPattern: String? = null
      var masked: Boolean? = null
      var minLength: Int? = null
      var maxLength: Int? = null
      var value: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "label": null gives null, while an object is decoded through ValueAdapter into a
          // Label.
          0 -> label = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> masked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any subset of keys, including an empty object, produces a TextField whose missing parts
      // are null; minLength and maxLength are not checked, so min 10 and max 5 pass through
      // unchanged.
      return TextField(label = label, validationPattern = validationPattern, masked = masked,
          minLength = minLength, maxLength = maxLength, value = value)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TextField
    ) {
      writer.name("label")
      // The label is written as a nested object, or as JSON null when it is absent.
      ValueAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.label)
      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
      writer.name("masked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.masked)
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)
      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("value")
      // The value parameter is the whole model, so value.value is its own text field.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Handles the Label object nested under "label", which has a single "value" key.
   */
  object ValueAdapter : Adapter<TextField.Label> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextField.Label {
      var value: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A label object without "value" becomes Label(null) rather than an error.
      return TextField.Label(value = value)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TextField.Label
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
