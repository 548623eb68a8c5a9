package com.netflix.unity.api

/**
 * Implemented by the game (through Unity's AndroidJavaProxy) to receive the SDK's events: the event
 * handler's method name and its argument as JSON.
 */
interface NetflixPluginCallback {
    fun onNetflixEvent(eventName: String, jsonData: String?)
}
