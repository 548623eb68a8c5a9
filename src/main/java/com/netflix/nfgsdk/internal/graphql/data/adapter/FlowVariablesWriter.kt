/*
 * Writes the four variables of the signup account-confirm mutation into the caller's open JSON
 * object as name/value pairs, in the order flowKey, fields, profileIconSize, locale; each value is
 * passed to the adapter that matches its nullability.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation as FlowOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NGPSignupAccountConfirmInputFieldsAdapter as FieldsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.Closed as ProfileIconSizeAdapter

object FlowVariablesWriter {
    // Writes the operation's variables as JSON fields.
    @JvmStatic
    fun write(writer: JsonWriter, operation: FlowOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("flowKey")
        // flowKey goes through the non-null StringAdapter, so it is always written as a JSON
        // string.
        StringAdapter.toJson(writer, customScalarAdapters, operation.flowKey)

        writer.name("fields")
        // Wrapping with nullable() means a null fields value is written as JSON null rather than
        // as an object.
        FieldsInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, operation.fields)

        writer.name("profileIconSize")
        // The profile icon size is written by the imported object's own write method rather than
        // by an Apollo Adapter chain.
        ProfileIconSizeAdapter.write(writer, customScalarAdapters, operation.profileIconSize)

        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, operation.locale)
    }
}
