/*
 * Converts the generate-link mutation's JSON response to and from its Kotlin model.
 * GenerateLinkAdapter reads the single top-level field and passes its object to LinkResultAdapter.
 * LinkResultAdapter reads __typename first, then rewinds the buffered object so that the adapter
 * for the matching type can read the object again. That adapter is LinkAdapter (which nests
 * UrlAdapter for the link object), DeveloperMessageAdapter or DeveloperMessageValueAdapter.
 * Serialization follows the same path, writing the matched type's fields into the same JSON object
 * as __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGenerateLinkMutation as GenerateLinkOperation

object GenerateLinkOperationResponseAdapter {
  public object GenerateLinkAdapter :
      Adapter<GenerateLinkOperation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "ngpLinks_generateLink",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GenerateLinkOperation.Data {
      var generateLink: GenerateLinkOperation.GenerateLinkResult? = null

      // The loop keeps reading while selectName returns index 0 and ends on any other result, so
      // the local stays null if the key never appears.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole result object, which LinkResultAdapter needs because it
          // rewinds the reader once for each type that matches.
          0 -> generateLink =
              LinkResultAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GenerateLinkOperation.Data(
        generateLink = generateLink ?: missingField(reader, "ngpLinks_generateLink")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GenerateLinkOperation.Data
    ) {
      writer.name("ngpLinks_generateLink")
      // Uses the same obj(true) wrapper as fromJson, so the result is written as a nested JSON
      // object under the name written just before.
      LinkResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.generateLink)
    }
  }

  public object UrlAdapter :
      Adapter<GenerateLinkOperation.Link> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "url",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GenerateLinkOperation.Link {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string, unlike the NullableStringAdapter used for
          // developerMessage further down.
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateLinkOperation.Link(
        url = url ?: missingField(reader, "url")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GenerateLinkOperation.Link
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads a polymorphic result: only __typename tells the concrete type, and each possible type's
   * fields are decoded by a separate adapter into its own nullable property.
   */
  public object LinkResultAdapter :
      Adapter<GenerateLinkOperation.GenerateLinkResult> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GenerateLinkOperation.GenerateLinkResult {
      var __typename: String? = null
      var onNGPLinks_GenerateLinkSuccess: GenerateLinkOperation.OnGenerateLinkSuccess? = null
      var onNGPLinks_PayloadSizeLimitExceededError:
          GenerateLinkOperation.OnPayloadSizeLimitExceededError? = null
      var onNGPLinks_LinkError: GenerateLinkOperation.OnLinkError? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The other adapters call missingField, but an absent __typename fails here with an
      // IllegalStateException carrying this message, since the type checks below need it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each check matches __typename against one type name, and the three names differ, so at
      // most one property gets filled. For example, __typename "NGPLinks_LinkError" fills only
      // onNGPLinks_LinkError.
      if (possibleTypes("NGPLinks_GenerateLinkSuccess").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered object, so the type's adapter sees every field,
        // including those already passed by the __typename loop.
        reader.rewind()
        onNGPLinks_GenerateLinkSuccess = LinkAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("NGPLinks_PayloadSizeLimitExceededError").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPLinks_PayloadSizeLimitExceededError =
            DeveloperMessageValueAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("NGPLinks_LinkError").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPLinks_LinkError = DeveloperMessageAdapter.fromJson(reader, customScalarAdapters)
      }
      // An unrecognized __typename still produces a result, with all three type properties null.
      return GenerateLinkOperation.GenerateLinkResult(
        __typename = __typename,
        onNGPLinks_GenerateLinkSuccess = onNGPLinks_GenerateLinkSuccess,
        onNGPLinks_PayloadSizeLimitExceededError = onNGPLinks_PayloadSizeLimitExceededError,
        onNGPLinks_LinkError = onNGPLinks_LinkError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GenerateLinkOperation.GenerateLinkResult
    ) {
      // __typename comes first. Each non-null type property then adds its own fields to this same
      // object without an extra name, so both error types produce a developerMessage key.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPLinks_GenerateLinkSuccess != null) {
        LinkAdapter.toJson(writer, customScalarAdapters,
            value.onNGPLinks_GenerateLinkSuccess)
      }
      if (value.onNGPLinks_PayloadSizeLimitExceededError != null) {
        DeveloperMessageValueAdapter.toJson(writer, customScalarAdapters,
            value.onNGPLinks_PayloadSizeLimitExceededError)
      }
      if (value.onNGPLinks_LinkError != null) {
        DeveloperMessageAdapter.toJson(writer, customScalarAdapters, value.onNGPLinks_LinkError)
      }    }
  }

  public object LinkAdapter :
      Adapter<GenerateLinkOperation.OnGenerateLinkSuccess> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "link",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GenerateLinkOperation.OnGenerateLinkSuccess {
      var link: GenerateLinkOperation.Link? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because UrlAdapter reads the link object once and never
          // rewinds.
          0 -> link = UrlAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GenerateLinkOperation.OnGenerateLinkSuccess(
        link = link ?: missingField(reader, "link")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GenerateLinkOperation.OnGenerateLinkSuccess
    ) {
      writer.name("link")
      UrlAdapter.obj().toJson(writer, customScalarAdapters,
          value.link)
    }
  }

  public object DeveloperMessageAdapter :
      Adapter<GenerateLinkOperation.OnLinkError> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "developerMessage",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GenerateLinkOperation.OnLinkError {
      var developerMessage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, and an absent key also leaves
          // developerMessage null, so this adapter never throws over the message.
          0 -> developerMessage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateLinkOperation.OnLinkError(
        developerMessage = developerMessage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GenerateLinkOperation.OnLinkError
    ) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  public object DeveloperMessageValueAdapter :
      Adapter<GenerateLinkOperation.OnPayloadSizeLimitExceededError> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "developerMessage",
    )

    /**
     * Reads the same way as DeveloperMessageAdapter and differs only in building the payload-size
     * error type.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GenerateLinkOperation.OnPayloadSizeLimitExceededError {
      var developerMessage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> developerMessage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GenerateLinkOperation.OnPayloadSizeLimitExceededError(
        developerMessage = developerMessage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GenerateLinkOperation.OnPayloadSizeLimitExceededError
    ) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }
}
