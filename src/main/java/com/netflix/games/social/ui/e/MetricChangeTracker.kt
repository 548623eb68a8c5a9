/*
 * Suppresses repeated state updates per metric name. isUnchanged compares each Update with the
 * last one stored under that name, then stores the new one. Names need not be registered first.
 */
package com.netflix.games.social.ui.e

import com.netflix.mediaclient.service.state.events.StateEvent

/**
 * Remembers the last update per name and reports whether a new update repeats it.
 */
public class MetricChangeTracker() {
    private val lastMetrics = mutableMapOf<String, StateEvent.Update?>()
    
    public fun register(metricNames: List<String>) {
        metricNames.forEach { name ->
            lastMetrics.putIfAbsent(name, null)
        }
    }
    
    public fun isUnchanged(metricName: String, newMetric: StateEvent): Boolean {
        // Non-Update events count as changed and leave the stored update untouched.
        if (newMetric !is StateEvent.Update) return false
        
        val oldMetric = lastMetrics[metricName]
        if (oldMetric == null) {
            lastMetrics[metricName] = newMetric
            return false
        }
        
        // Example: two equal Updates in a row give false on the first call and true on the second.
        val unchanged = oldMetric.value() == newMetric.value() &&
                oldMetric.code() == newMetric.code() &&
                oldMetric.details() == newMetric.details()
                
        lastMetrics[metricName] = newMetric
        return unchanged
    }
}
