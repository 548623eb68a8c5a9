/*
 * Orders Friend items so that, when a preferred id is set and both friends are Available, the
 * friend with that id sorts first and the rest follow the available ordering. In every other case
 * the default ordering from FriendComparators decides.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.models.Friend
import com.netflix.games.social.ui.models.OnlineStatus

import java.util.Comparator

class PreferredComparator(private val preferredId: Int?) : Comparator<Any> {

    override fun compare(model1: Any, model2: Any): Int {
        // Despite the Comparator<Any> signature, any element that is not a Friend makes these
        // casts throw ClassCastException.
        val metric1 = model1 as Friend
        val metric2 = model2 as Friend
        return if (preferredId == null || metric1.status() != OnlineStatus.Available || metric2.status() != OnlineStatus.Available) {

            // Fall back to the default ordering
            FriendComparators.defaultOrder().compare(metric1, metric2)
        } else {

            // Items with the preferred id come first, otherwise use the ordering for available items
            when {
                (metric1.id() == preferredId) && (metric2.id() == preferredId) ->
                    FriendComparators.availableOrder().compare(metric1, metric2)

                // Example: with preferredId 7 and both friends Available, comparing friend 7 to
                // friend 3 returns -1 and the reverse returns 1, so 7 comes first.
                metric1.id() == preferredId -> -1
                metric2.id() == preferredId -> 1
                else -> FriendComparators.availableOrder().compare(metric1, metric2)
            }
        }
    }
}
