/*
 * Writes the one variable of SsoTokenOperation, ssoToken, as a string under its own name;
 * StringAdapter does not accept null, so the token must be set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SsoTokenOperation

object SsoTokenOperation_VariablesAdapter {
    @JvmStatic
    fun write(writer: JsonWriter, validateFriendInput: SsoTokenOperation, customScalarAdapters: CustomScalarAdapters) {
      writer.name("ssoToken")
      StringAdapter.toJson(writer, customScalarAdapters, validateFriendInput.ssoToken)

    }
}
