/*
 * Converts the JSON result of the report-player mutation into its model and back. The data adapter
 * requires the reportPlayer object and reads it buffered. This lets the report-player adapter
 * first take __typename, then rewind so the moderation-response adapter can read isSuccess from
 * the same object. Writing reverses this, emitting __typename and then isSuccess in one flat
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation as ReportPlayerMutation

object ProcFileReaderParseException {
  object DataAdapter : Adapter<ReportPlayerMutation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("reportPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReportPlayerMutation.Data {
      var reportPlayer: ReportPlayerMutation.ReportPlayer? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object; without it, the rewind in ReportPlayerAdapter
          // could not return to the object's start.
          0 -> reportPlayer = ReportPlayerAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without reportPlayer fails instead of yielding Data
      // with a null member.
      if(reportPlayer == null) {
        missingField(reader, "reportPlayer")
      }

      return ReportPlayerMutation.Data(
        reportPlayer = reportPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReportPlayerMutation.Data,
    ) {
      writer.name("reportPlayer")
      ReportPlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.reportPlayer)
    }
  }

  object ResultAdapter : Adapter<ReportPlayerMutation.OnGameModerationResponse> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("isSuccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReportPlayerMutation.OnGameModerationResponse {
      // isSuccess is optional: if it is absent or null, the result is still built with isSuccess
      // null.
      var isSuccess: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> isSuccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReportPlayerMutation.OnGameModerationResponse(
        isSuccess = isSuccess
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReportPlayerMutation.OnGameModerationResponse,
    ) {
      writer.name("isSuccess")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccess)
    }
  }

  object ReportPlayerAdapter : Adapter<ReportPlayerMutation.ReportPlayer> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReportPlayerMutation.ReportPlayer {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The moderation response is read for every typename, with no type-condition check, so
      // onGameModerationResponse is never null in the result.
      reader.rewind()
      val result = ResultAdapter.fromJson(reader, customScalarAdapters)
      // This check runs only after the rewind and the second read, so a missing __typename is
      // reported once the object has already been read twice.
      if(__typename == null) {
        missingField(reader, "__typename")
      }

      return ReportPlayerMutation.ReportPlayer(
        __typename = __typename,
        onGameModerationResponse = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReportPlayerMutation.ReportPlayer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The response's field is written into the same object right after __typename, matching the
      // flat layout that fromJson reads.
      ResultAdapter.toJson(writer, customScalarAdapters, value.onGameModerationResponse)
    }
  }
}
