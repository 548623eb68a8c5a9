/*
 * Reads and writes the data of the SSO token mutation, whose only field is the createSSOToken
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation

object ProcFileReader {
  object CreateSsoTokenAdapter : Adapter<CreateSsoTokenMutation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("createSSOToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateSsoTokenMutation.Data {
      var createSSOToken: String? = null
      // The loop ends on any selectName result other than 0, leaving the value null if the field
      // never appeared.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> createSSOToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response lacking createSSOToken fails instead of producing Data
      // without a token.
      if(createSSOToken == null) {
        missingField(reader, "createSSOToken")
      }

      return CreateSsoTokenMutation.Data(
        createSSOToken = createSSOToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateSsoTokenMutation.Data,
    ) {
      // No object is opened here; the caller supplies the enclosing braces.
      writer.name("createSSOToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.createSSOToken)
    }
  }
}
