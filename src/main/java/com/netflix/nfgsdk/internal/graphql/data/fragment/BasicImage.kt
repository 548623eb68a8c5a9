/*
 * Holds an image's nullable key and URL as GraphQL fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class BasicImage(
    val key: String?,
    val url: String?
) : Fragment.Data
