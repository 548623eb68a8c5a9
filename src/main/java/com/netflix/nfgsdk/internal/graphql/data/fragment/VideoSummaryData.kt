/*
 * Holds a video's summary from a GraphQL fragment; only title may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class VideoSummaryData(
        val __typename: String,
        val videoId: Int,
        val unifiedEntityId: String,
        val title: String?
) : Fragment.Data
