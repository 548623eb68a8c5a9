@file:JvmName("SignUpCopyUrlActivityKt")

package com.netflix.mediaclient.ui.sign_up

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A const val is a compile-time constant, so its value is inlined at each use.
 */
const val Tag = "nf_copy_url"

private val sixtySeconds: Duration = 60.toDuration(DurationUnit.SECONDS)

/** How often the copy-URL screen refreshes the profile when the SDK config gives no interval. */
internal val DEFAULT_PROFILE_REFRESH_INTERVAL: Duration = sixtySeconds
