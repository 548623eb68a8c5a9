/*
 * Writes the profileIconSize and locale fields of a ProcFileReaderParseException value as JSON
 * name/value pairs; this object has no reader.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation as ProcFileReaderParseException
import com.netflix.nfgsdk.internal.graphql.data.type.c.Closed

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object ProfileFieldsWriter {

  fun write(writer: JsonWriter, value: ProcFileReaderParseException, customScalarAdapters: CustomScalarAdapters) {
    writer.name("profileIconSize")
    // The icon size goes through Closed.write, while locale uses the nullable adapter, so a null
    // locale is written as JSON null.
    Closed.write(writer, customScalarAdapters, value.profileIconSize)
    writer.name("locale")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)

  }
}
