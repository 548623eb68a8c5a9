/*
 * Keeps a running count, sum, minimum, maximum and, if collectSquares is set, a sum of squares
 * over added samples, without storing the samples. Callers feed values through addSample, then
 * read them out via toSummaryStatistics and clear them with reset to start a fresh window.
 */
package com.netflix.nfgsdk.internal.qoe.d.b.a

import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.LogTag
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CompositeMetrics(@JvmField var name: String, @JvmField var collectSquares: Boolean = false) : Metric {

    private var sum: kotlin.Double = 0.0
    private var count: kotlin.Long = 0
    private var sumOfSquares: kotlin.Double = 0.0
    /**
     * The extreme start values let the first sample replace both bounds; a first sample of 3.0
     * sets min and max to 3.0.
     */
    private var min: kotlin.Double = kotlin.Double.MAX_VALUE
    private var max: kotlin.Double = -kotlin.Double.MAX_VALUE

    fun reset() {
        sum = 0.0
        count = 0L
        sumOfSquares = 0.0
        min = kotlin.Double.MAX_VALUE
        max = -kotlin.Double.MAX_VALUE
    }

    fun toSummaryStatistics(): SummaryStatistics? {
        return if (count > 0) {
            // The sum of squares goes out only when it was collected; otherwise that slot is null.
            SummaryStatistics(min, max, if (collectSquares) sumOfSquares else null, count, sum)
        } else {
            null
        }
    }

    fun hasSamples(): kotlin.Boolean {
        return count > 0
    }

    fun addSample(value: kotlin.Double) {
        // Negative values and NaN are ignored
        if (!(value >= 0.0)) {
            return
        }

        count++
        sum += value
        if (collectSquares) {
            sumOfSquares += value * value
        }
        if (value < min) {
            min = value
        }
        if (value > max) {
            max = value
        }
    }

    companion object : LogTag("PerformanceCaptureData") {
        private val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)

        init {
            DecimalFormat("#.##", decimalFormatSymbols)
        }
    }
}
