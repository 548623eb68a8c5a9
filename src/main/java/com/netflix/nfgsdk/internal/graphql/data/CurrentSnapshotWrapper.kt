/*
 * Carries a non-null SnapshotFragment together with its __typename, and toString prints both under
 * the CurrentSnapshot label.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotFragment

data class CurrentSnapshotWrapper(
    val __typename: String,
    val snapshot: SnapshotFragment,
) {
    override fun toString(): String = "CurrentSnapshot(__typename=${__typename}, snapshot=${snapshot})"
}
