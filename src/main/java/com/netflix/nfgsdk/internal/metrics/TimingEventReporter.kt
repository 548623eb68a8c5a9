package com.netflix.nfgsdk.internal.metrics

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as TimingEventQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ShowShareModalEnd
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEventArgs

/**
 * TimingEventReporter sends timing event arguments to the server. It uses [GraphQlClient]
 * to run the query.
 *
 * @param timingEventArgs The arguments for the timing event.
 * @property executor the query executor
 */
internal class TimingEventReporter(
    private val timingEventArgs: TimingEventArgs,
    private val executor: GraphQlClient,
) {
    /**
     * Sends the timing event and returns the result from the response.
     */
    suspend fun send(): TimingEventQuery.NgpSdkConfig {
        // timingEventArgs is non-null, so the argument is always Present.
        val query = TimingEventQuery(
            ShowShareModalEnd(Optional.presentIfNotNull(timingEventArgs))
        )

        // Throws on GraphQL errors or missing data, so send never returns a partial result.
        val response = executor.query(query).dataAssertNoErrors
        return response.ngpSdkConfig
    }
}
