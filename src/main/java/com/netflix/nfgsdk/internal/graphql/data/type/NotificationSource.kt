/*
 * Declares the PinotButton union of eleven member types, each obtained from another type holder's
 * accessor when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NotificationSource {
    companion object {
        /**
         * The union name comes first, and every later argument is one member type, read through
         * whichever accessor its holder exposes.
         */
        val unionType: UnionType = UnionType("PinotButton",
        PinotArtworkButtonType.type(),
        SelectProfileCommand.putMetric.putMetric(),
        HawkinsIconButtonType.type(),
        CurrentProfile.diff.diff(),
        PinotHawkinsButtonType.type(),
        PinotPlaybackButtonType.type(),
        PinotPrePostPlayCountdownWithProgressBarButton.type(),
        DeepLinkContext.CompositeMetrics.diff(),
        PinotPrePostPlayDefaultButton.type(),
        FirstTimeUserExperienceStepComplete.set.diff(),
        PinotTextWithChevronButtonType.type)
    }
}
