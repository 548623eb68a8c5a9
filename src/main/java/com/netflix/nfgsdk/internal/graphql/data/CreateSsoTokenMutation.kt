/*
 * Defines an Apollo mutation with no variables whose response carries one string, createSSOToken.
 * Apollo sends id(), document() and name() to identify the operation. It parses the reply through
 * the adapter from adapter() and uses rootField() to describe the fields selected under data. The
 * class holds no state, so equality and hashing depend on the class alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.d.SsoTokenQuery
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

class CreateSsoTokenMutation : Mutation<CreateSsoTokenMutation.Data> {
    companion object DocumentString {
        val operationDocument =
            "mutation NgpCreateSSOToken { createSSOToken }"
    }

    override fun id(): String = "a8646d6a-9239-4101-afbb-99e4f0317111"

    override fun document(): String = operationDocument

    override fun name(): String = "NgpCreateSSOToken"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // nothing to do
    }

    override fun adapter(): Adapter<Data> = ProcFileReader.CreateSsoTokenAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type
    ).selections(SsoTokenQuery.selections)
        .build()

    data class Data(
        val createSSOToken: String,
    ) : Mutation.Data

    /**
     * Any two instances are equal because there are no variables to compare; hashCode below
     * returns the class hash, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()
}
