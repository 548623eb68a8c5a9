/*
 * Reports whether a test-runner class can be loaded, probing and logging once; any Throwable
 * counts as not under test.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log

object AutomationChecker {

    /**
     * Default lazy is synchronized, so concurrent first calls probe only once.
     */
    private val lazyResult = lazy(::detectAutomationTest)

    private fun detectAutomationTest(): Boolean =
        try {
            Class.forName("com.netflix.testrunner.test.NetflixTestRunner")
            Log.getMetric("nf_AutomationUtils", "Is under automation test")
            true
        } catch (e: Throwable) {
            Log.getMetric("nf_AutomationUtils", "Is not under automation test")
            false
        }

    @JvmStatic
    fun isUnderAutomationTest(): Boolean {
        return lazyResult.value
    }
}
