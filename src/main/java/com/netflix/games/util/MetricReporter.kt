/*
 * Lets an implementer record results under its own metricName in its sink. The track and
 * trackError extensions return their receiver unchanged. Only on failure do they replace the
 * metric with error text built lazily by func. The value helpers forward to the sink under the
 * fixed name.
 */
package com.netflix.games.util

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.Outcome

interface MetricReporter {
  val sink: MetricSink

  val metricName: String

  fun <A : Any, X : Any> Outcome<A, X>.track(func: (X) -> String = Any::toString): Outcome<A, X> =
    when (this) {
      is Outcome.Success -> this
      is Outcome.Failure -> {
        sink.replaceLazy(metricName) { metricText(func) }
        this
      }
    }

  fun <T> NetflixResult<T>.trackError(func: (Error) -> String = Any::toString): NetflixResult<T> = apply {
    if (error != null) {
      sink.replaceLazy(metricName) { errorText(func) }
    }
  }

  fun putValue(value: String): Unit = sink.putValue(metricName, value)

  fun addValue(value: String): Unit = sink.addValue(metricName, value)

  fun setValue(value: String): Unit = sink.setValue(metricName, value)

  private fun <X : Any> Outcome.Failure<X>.metricText(func: (X) -> String): String = func(error)

  /**
   * This is reached only from trackError, after error was checked to be non-null.
   */
  private fun NetflixResult<*>.errorText(func: (Error) -> String): String = func(error!!)
}
