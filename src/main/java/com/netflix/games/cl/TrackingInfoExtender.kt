/*
 * Extends TrackingInfo with a copy whose JSON adds one named field.
 */
package com.netflix.games.cl

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/**
 * A null value returns the original JSON unchanged instead of putting the key.
 */
private fun jsonWithField(
  trackingInfo: TrackingInfo,
  propValue: String?,
  propName: String,
): JSONObject = propValue
  ?.let { trackingInfo.toJSONObject().put(propName, it) }
  ?: trackingInfo.toJSONObject()

fun TrackingInfo.withField(propName: String, propValue: String?) =
  TrackingInfo { jsonWithField(this, propValue, propName) }
