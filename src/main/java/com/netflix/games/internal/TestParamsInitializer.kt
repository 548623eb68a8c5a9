/*
 * An androidx.startup initializer that logs each create call and returns isValid built from the
 * supplied context.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.TestParamsLoader as isValid

internal class TestParamsInitializer : Initializer<isValid> {

    companion object {
        private const val TAG = "nf_TestParamsInitializer"
    }

    override fun create(context: Context): isValid {
        Log.set(TAG, "create($context)")
        return isValid(context)
    }

    /**
     * No other initializers need to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
