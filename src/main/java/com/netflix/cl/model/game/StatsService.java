package com.netflix.cl.model.game;

/**
 * Stats service calls, written by name, such as "submitStatNow".
 */
public enum StatsService {
    fetchAggregatedStat,
    submitStat,
    submitStatNow
}
