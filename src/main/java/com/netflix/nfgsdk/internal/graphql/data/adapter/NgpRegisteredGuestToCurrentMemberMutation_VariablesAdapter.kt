/*
 * Serializes the locale variable of this mutation as one name/value pair into an object the caller
 * has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegisteredGuest2MemberMutation as NgpRegisteredGuestToCurrentMemberMutation

public object NgpRegisteredGuestToCurrentMemberMutation_VariablesAdapter {
  public fun write(
    writer: JsonWriter,
    value: NgpRegisteredGuestToCurrentMemberMutation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("locale")
    // A null locale is written as JSON null, not skipped.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
