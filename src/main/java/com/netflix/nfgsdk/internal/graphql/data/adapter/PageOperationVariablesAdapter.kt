/*
 * Writes the variables of the PinotGamesSdkMenuPageNewQuery operation as name and value pairs in a
 * fixed order. Only options is wrapped in nullable, while the cursor and version strings use
 * NullableStringAdapter, so every one of the nine keys is written even when its value is null. The
 * caller supplies the enclosing braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.c.SimpleOperation as OptionsInputAdapter

object PageOperationVariablesAdapter {
    @JvmStatic
    fun write(
        writer: JsonWriter,
        value: com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery,
        customScalarAdapters: CustomScalarAdapters
    ) {
            writer.name("options")
            // nullable() writes JSON null when options is null instead of handing null to the
            // object adapter.
            OptionsInputAdapter.obj(
                false).nullable().toJson(writer, customScalarAdapters, value.options)
            // rows and cols go through IntAdapter, so they are non-null integers with no null
            // form.
            writer.name("rows")
            IntAdapter.toJson(writer, customScalarAdapters,
                value.rows)
            writer.name("cols")
            IntAdapter.toJson(writer, customScalarAdapters, value.cols)
            writer.name("rowCursor")
            // The cursors, pageVersion and sectionVersion are written as JSON null when unset, not
            // left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                value.rowCursor)
            writer.name("entityCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                value.entityCursor)
            writer.name("pageVersion")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                value.pageVersion)
            writer.name("sectionVersion")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                value.sectionVersion)
            writer.name("imageParamsForBoxart")
            // Both image parameter variables reuse ImageParamsInputAdapter without nullable, so
            // each must be present when writing.
            com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter.obj(
                false).toJson(writer, customScalarAdapters, value.imageParamsForBoxart)
            writer.name("imageParamsForAppIcon")
            com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter.obj(
                false).toJson(writer, customScalarAdapters, value.imageParamsForAppIcon)
    }
}
