package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NotificationSource {
    companion object {
        /**
         * Eleven member types follow the union name; adding or removing an argument changes the
         * set of types this union descriptor lists.
         */
        val unionType: UnionType = UnionType("PinotButton",
        getCurrent.set.putMetric(),
        SelectProfileCommand.putMetric.putMetric(),
        getLegacyGamerProfileId.putMetric.diff(),
        CurrentProfile.diff.diff(),
        getPreferredLanguage.set.set(),
        getAggregatedStat.getMetric.getMetric(),
        getCrashReporterConfig.getMetric.set(),
        DeepLinkContext.CompositeMetrics.diff(),
        readFieldAsS.getMetric.getMetric(),
        FirstTimeUserExperienceStepComplete.set.diff(),
        readCoreStats.diff.diff())
      fun getType() = unionType
    }
}
