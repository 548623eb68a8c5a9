/*
 * Holds the GraphQL object type NGPFriendship_AssociatedPlayerFriendshipLimitError. getMetric(),
 * set.set() and type return the same instance, which the TestAllocations union also uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object UserInput {

    private val diff: ObjectType = ObjectType.Builder("NGPFriendship_AssociatedPlayerFriendshipLimitError")
        .build()

fun getMetric(): ObjectType {
        return diff
    }

    object set {
fun set(): ObjectType {
            return UserInput.getMetric()
        }
    }
  val type get() = this.diff
}
