package com.netflix.unity.impl

import com.google.gson.Gson

/**
 * What the bridge's event handlers share: the Gson that writes events for the game.
 */
internal interface SdkContext {
    fun getGson(): Gson
}
