/*
 * Writes the request's mslMasterTokenCbor as a name/value pair into a JSON object that the caller
 * has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation as Request

object PlatformPlatformImpl {
    @JvmStatic
    fun writeMslMasterTokenCbor(
        writer: JsonWriter,
        request: Request,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("mslMasterTokenCbor")
        StringAdapter.toJson(writer, customScalarAdapters, request.mslMasterTokenCbor)
    }
}
