/*
 * Mutation result data holding a nullable ngpProgress_saveSlot result, printed as Data(...).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Mutation

data class SaveSlotMutationData(
    val ngpProgress_saveSlot: ProgressSaveSlot?,
) : Mutation.Data {
    override fun toString(): String = "Data(ngpProgress_saveSlot=${ngpProgress_saveSlot})"
}
