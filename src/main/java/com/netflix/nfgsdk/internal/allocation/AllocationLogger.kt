/*
 * Turns the synthetic test allocations into a map from each test id's string to its cell and adds
 * it to the logger context as TestAllocations.
 */
package com.netflix.nfgsdk.internal.allocation

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as SyntheticAllocationMutation
import org.json.JSONObject

internal object AllocationLogger {
    @JvmStatic
    fun logAllocations(allocations: List<SyntheticAllocationMutation.AllocateSyntheticTest>) {
        val data = allocations.associate { it.testId.toString() to it.cell }
        Logger.addContext(TestAllocations(JSONObject(data)))
    }
}
