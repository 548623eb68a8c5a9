/*
 * Defines a closed set of four singleton markers, so a when over this type can be exhaustive
 * without an else branch.
 */
package com.netflix.games.social.ui.d

sealed class StatefulSystemMetricsCollector {
    object CompositeMetrics : StatefulSystemMetricsCollector()

    object Diff : StatefulSystemMetricsCollector()

    object PutMetric : StatefulSystemMetricsCollector()

    object GetMetric : StatefulSystemMetricsCollector()
}
