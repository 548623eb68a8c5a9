package com.netflix.games.social.ui

import com.netflix.games.social.db.SocialAction
import kotlinx.collections.immutable.ImmutableMap

// True when the map is missing or no action is still pending.
internal fun ImmutableMap<SocialAction, MetricResult<Unit>>?.hasNoPending(): Boolean =
    this?.values?.any { it == MetricResult.Pending } != true

// True when the map is missing or no action has succeeded.
internal fun ImmutableMap<SocialAction, MetricResult<Unit>>?.noSuccess(): Boolean =
    this?.values?.any { it is MetricResult.Success<*> } != true

/**
 * A null map and an absent action both yield Idle, so the result is never null.
 */
internal fun ImmutableMap<SocialAction, MetricResult<Unit>>?.metricFor(action: SocialAction): MetricResult<Unit> =
    this?.get(action) ?: MetricResult.Idle
