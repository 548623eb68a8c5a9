/*
 * Converts the WebSocket access token mutation's response between JSON and its data classes.
 * DataAdapter reads the single required top-level field and passes that object, buffered, to
 * CreateAccessTokenAdapter. That adapter reads "__typename" first, then rewinds and lets
 * SuccessAdapter or FailureAdapter read the same object, depending on which type name matches. The
 * success branch carries a token and a nonce string, and the failure branch carries a reason
 * value. Writing mirrors this: it emits the type name, then the fields of whichever branch is
 * non-null, all in one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation as Request
import com.netflix.nfgsdk.internal.graphql.data.type.Esn as FailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetworkError as FailureReasonAdapter

object GamingWebSocketAccessTokenAdapters {
  /**
   * DataAdapter declares no list of its own, so it uses this one; the nested adapters each declare
   * their own RESPONSE_NAMES.
   */
  val RESPONSE_NAMES = listOf(
      "ngpCreateGamingWebSocketAccessToken"
  )

  object DataAdapter: Adapter<Request.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.Data {
      var ngpCreateGamingWebSocketAccessToken: Request.NgpCreateGamingWebSocketAccessToken? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(true) buffers the object so that the rewind calls in CreateAccessTokenAdapter can
          // restart from its first field.
          0 -> ngpCreateGamingWebSocketAccessToken = CreateAccessTokenAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // This field is not nullable: if it is absent, missingField throws rather than returning
      // data with no result.
      return Request.Data(
          ngpCreateGamingWebSocketAccessToken = ngpCreateGamingWebSocketAccessToken ?: missingField(reader, "ngpCreateGamingWebSocketAccessToken")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.Data) {
      
      writer.name("ngpCreateGamingWebSocketAccessToken")
      CreateAccessTokenAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpCreateGamingWebSocketAccessToken)
      
    }
  }
  
  
  object CreateAccessTokenAdapter: Adapter<Request.NgpCreateGamingWebSocketAccessToken> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.NgpCreateGamingWebSocketAccessToken {
      var __typename: String? = null
      
      // Both start null and are filled only when the matching type check below passes.
      var onSuccess: Request.OnNGPCreateGamingWebSocketAccessTokenSuccess? = null
      var onFailure: Request.OnNGPCreateGamingWebSocketAccessTokenFailure? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Both branch checks below need the type name, so a response without it fails here with an
      // IllegalStateException before any branch is read.
      check(__typename != null) { "__typename was not found" }
      
      // A matching typename re-reads the same object from its start for that branch's fields
      if (possibleTypes("NGPCreateGamingWebSocketAccessTokenSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {  
        reader.rewind()
        onSuccess = SuccessAdapter.fromJson(reader, customScalarAdapters) }
      
      if (possibleTypes("NGPCreateGamingWebSocketAccessTokenFailure").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {  
        reader.rewind()
        onFailure = FailureAdapter.fromJson(reader, customScalarAdapters) }
      
      return Request.NgpCreateGamingWebSocketAccessToken(
          __typename = __typename,
          onNGPCreateGamingWebSocketAccessTokenSuccess = onSuccess,
          onNGPCreateGamingWebSocketAccessTokenFailure = onFailure
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.NgpCreateGamingWebSocketAccessToken) {
      
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      // Branch fields get no name of their own; they are flattened into the same object, right
      // after __typename.
      if (value.onNGPCreateGamingWebSocketAccessTokenSuccess != null) {  SuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPCreateGamingWebSocketAccessTokenSuccess) }
      
      if (value.onNGPCreateGamingWebSocketAccessTokenFailure != null) {  FailureAdapter.toJson(writer, customScalarAdapters, value.onNGPCreateGamingWebSocketAccessTokenFailure) }
      
    }
  }
  
  
  object SuccessAdapter: Adapter<Request.OnNGPCreateGamingWebSocketAccessTokenSuccess> {
    val RESPONSE_NAMES = listOf(
        "gamingWebSocketAccessToken",
        "nonceB64"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.OnNGPCreateGamingWebSocketAccessTokenSuccess {
      var gamingWebSocketAccessToken: kotlin.String? = null
      var nonceB64: kotlin.String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          0 -> gamingWebSocketAccessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nonceB64 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Both strings are required: if either is still null after the loop, missingField throws and
      // no success value is built.
      return Request.OnNGPCreateGamingWebSocketAccessTokenSuccess(
          gamingWebSocketAccessToken = gamingWebSocketAccessToken ?: missingField(reader, "gamingWebSocketAccessToken"),
          nonceB64 = nonceB64 ?: missingField(reader, "nonceB64")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.OnNGPCreateGamingWebSocketAccessTokenSuccess) {
      
      // Fields are written in a fixed order, token then nonce, whatever order they were read in.
      writer.name("gamingWebSocketAccessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.gamingWebSocketAccessToken)
      
      writer.name("nonceB64")
      StringAdapter.toJson(writer, customScalarAdapters, value.nonceB64)
      
    }
  }
  
  object FailureAdapter: Adapter<Request.OnNGPCreateGamingWebSocketAccessTokenFailure> {
    val RESPONSE_NAMES = listOf(
        "reason"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.OnNGPCreateGamingWebSocketAccessTokenFailure {
      var reason: FailureReason? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // The reason is read by the adapter imported as FailureReasonAdapter and is required, so
          // a failure object without it makes the missingField call below throw.
          0 -> reason = FailureReasonAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      return Request.OnNGPCreateGamingWebSocketAccessTokenFailure(
          reason = reason ?: missingField(reader, "reason")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.OnNGPCreateGamingWebSocketAccessTokenFailure) {
      
      writer.name("reason")
      FailureReasonAdapter.toJson(writer, customScalarAdapters, value.reason)
      
    }
  }
}
