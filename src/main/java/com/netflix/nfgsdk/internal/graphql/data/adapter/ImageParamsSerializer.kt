/*
 * Writes the imageParamsForAnimatedGameBillboard variable of CurrentGameBillboardQuery. The value
 * is a nested input object: obj() wraps ImageParamsInputAdapter so that it opens and closes that
 * object. The name itself is emitted here, into the caller's already open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery as AnimatedGameBillboardOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter

object ImageParamsSerializer {
    fun serialize(
        writer: JsonWriter,
        params: AnimatedGameBillboardOperation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("imageParamsForAnimatedGameBillboard")
        ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters, params.imageParamsForAnimatedGameBillboard)
    }
}
