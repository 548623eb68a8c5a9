/*
 * Writes the login operation's variables into an object the caller has already opened. The entries
 * always come in the fixed order authorizationCode, state, then profileIconSize, with each name
 * followed by its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation as AuthorizationCodeOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.Closed as ProfileIconSizeAdapter

object AuthorizationCodeOperationVariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: AuthorizationCodeOperation,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("authorizationCode")
        // A null code, or a null state below, is still written, as an explicit JSON null under its
        // name, and is not left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorizationCode)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("profileIconSize")
        ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)
    }
}
