/*
 * Serializes FirebaseCredentials into GraphQL JSON as an object whose only possible key is base,
 * written when set. The nested content comes from SectionTreatmentBaseInputAdapter, which is
 * imported under the alias DeepLinkInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.FirebaseCredentials
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

object NetflixTraceStatus : Adapter<FirebaseCredentials> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirebaseCredentials {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirebaseCredentials) {
        // This guard keeps an Absent value away from present(), which expects an Optional.Present
        // to unwrap. The chain below has no nullable() layer, so the held value reaches the object
        // adapter as it is.
        if (value.base is Optional.Present) {
            writer.name("base")
            // obj() writes the nested braces, and present() writes the value that Present holds.
            DeepLinkInput.obj().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
    }
}
