package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.SdkConfigFragment

/**
 * Returns a config whose values come from this one, falling back to [other] where a value is null.
 */
internal fun SdkConfigFragment.Config.merge(other: SdkConfigFragment.Config): SdkConfigFragment.Config {
    // Receiver values win and other only fills in the nulls, one field at a time, so a.merge(b)
    // and b.merge(a) can differ.
    return SdkConfigFragment.Config(
        features()?.let {
            // When other's features are null, the receiver's are kept as they are. When the
            // receiver's features are null, other's are taken
            // whole.
            val otherBot = other.features() ?: return@let it
            SdkConfigFragment.Features(
                it.isEnabled()
                    ?: otherBot.isEnabled(),
                it.isVisible()
                    ?: otherBot.isVisible(),
                it.isRequired()
                    ?: otherBot.isRequired(),
                it.names()
                    ?: otherBot.names(),
                it.isDefault()
                    ?: otherBot.isDefault(),
                it.schedule()
                    ?: otherBot.schedule(),
                it.limit()
                    ?: otherBot.limit(),
                it.deepLinkInput()
                    ?: otherBot.deepLinkInput()
            )
        } ?: other.features(),
        profile()
            ?: other.profile(),
        exceptionOccurred()
            ?: other.exceptionOccurred(),
        controller()
            ?: other.controller(),
        isSocialEnabled()
            ?: other.isSocialEnabled(),
        isAccountTransferEnabled()
            ?: other.isAccountTransferEnabled(),
        isGameTrialEnabled()
            ?: other.isGameTrialEnabled(),
        isCloudGamingEnabled()
            ?: other.isCloudGamingEnabled(),
        friends()
            ?: other.friends(),
        statEventStarted()
            ?: other.statEventStarted(),
        messaging()
            ?: other.messaging(),
        notifications()
            ?: other.notifications(),
        discreteEventTracked()
            ?: other.discreteEventTracked()
    )
}
