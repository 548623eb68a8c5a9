/*
 * Provides two comparators for SocialListItem. byType sorts by category order and breaks ties with
 * byValue. byValue sorts by priority, with null priorities last, and then by sortKey.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.models.SocialListItem
import kotlin.Comparator

/**
 * Orders items by category, then by [byValue].
 */
val byType: Comparator<SocialListItem> =
    Comparator { s1, s2 ->
        compareByType(s1, s2)
    }

private fun compareByType(
    s1: SocialListItem,
    s2: SocialListItem,
): Int {
    return if (s1.category().ordinal != s2.category().ordinal) {
        // The ordinal difference gives the sign of the result, so lower ordinals come first; for
        // example, ordinals 0 and 2 give -2.
        s1.category().ordinal - s2.category().ordinal
    } else {
        byValue.compare(s1, s2)
    }
}

val byValue: Comparator<SocialListItem> =
    Comparator { s1, s2 ->
        compareByValue(s1, s2)
    }

private fun compareByValue(
    s1: SocialListItem,
    s2: SocialListItem,
): Int {
    // Equal priorities, including two nulls, fall through to the sortKey comparison.
    return if (s1.priority() == s2.priority()) {
        s1.sortKey().compareTo(s2.sortKey())
    } else {
        when {
            s1.priority() == null -> 1 // nulls last
            s2.priority() == null -> -1
            else -> s1.priority()!!.compareTo(s2.priority()!!)
        }
    }
}
