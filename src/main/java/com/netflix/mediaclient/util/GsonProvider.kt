package com.netflix.mediaclient.util

import com.google.gson.Gson

/** The one Gson of the SDK. */
object GsonProvider {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
