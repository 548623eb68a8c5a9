/*
 * Registers a current-streak metric for one achievement, built from the current diff output, and
 * then two dependencies for it in the metric registry. The steps run in a fixed order: the metric,
 * then the diff-set dependency, then the current-streak dependency.
 */
package com.netflix.games.progression.achievements.streak

import com.netflix.games.diff.DiffOutput
import com.netflix.games.progression.achievements.db.ProgressionEventRegistry
import com.netflix.games.progression.achievements.registry.CompositeMetricRegistry
import com.netflix.games.progression.achievements.state.ProgressionStateRegistry

class CurrentStreakMetric {
    /**
     * Called on the class without an instance; being suspend, registerMetrics must run inside a
     * coroutine or another suspend function.
     */
    companion object Factory {
        suspend fun registerMetrics(
            achievementId: String?,
            eventManager: ProgressionEventRegistry,
            stateManager: ProgressionStateRegistry,
            metricManager: CompositeMetricRegistry,
            diffSetId: String,
            currentDiffOutput: DiffOutput
        ) {
            // Nothing is registered without an achievement id
            if (achievementId == null) return

            // The metric gets the diff output but not metricManager, which only the two dependency
            // registrations receive.
            val currentStreakMetric = CurrentStreakMetricWithDiff(
                eventManager,
                stateManager,
                achievementId,
                currentDiffOutput
            )

            currentStreakMetric.register()

            DiffSetDependency.register(achievementId, eventManager, stateManager, metricManager)
            // Only this registration receives diffSetId, which ties the streak dependency to that
            // diff set.
            CurrentStreakDependency.register(
                achievementId,
                eventManager,
                stateManager,
                metricManager,
                diffSetId
            )
        }
    }
}
