/*
 * Maps the action-sheet start value from the server to a visibility setting.
 */
package com.netflix.games.social.ui.models

import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart

enum class OnlineVisibilitySetting {
    ONLY_YOU, ONLY_FRIENDS;

    companion object VisibilityMapper {
        fun toVisibility(action: SocialPresentActionSheetStart?): OnlineVisibilitySetting? {
            return when (action) {
                SocialPresentActionSheetStart.YOU -> ONLY_YOU
                SocialPresentActionSheetStart.FRIENDS -> ONLY_FRIENDS
                // An absent or unrecognized value yields null instead of a guessed default, and
                // callers must handle that.
                null, SocialPresentActionSheetStart.UNKNOWN__ -> null
            }
        }
    }
}
