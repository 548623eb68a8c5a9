/*
 * Pairs a GraphQL object type that implements two interfaces with a call-counting cache: getMetric
 * advances the shared counter field on each call and refreshes the cached CPU-time field only when
 * the counter is a multiple of the period.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AchievementsRepo {
  companion object set {
    @JvmField
    var getMetric: Int = 0

    @JvmField
    var putMetric: Int = 0

    private val type: ObjectType =
        ObjectType.Builder("PinotSendToMobileDeviceAction")
            .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(),
            TrackableType.type))
            .build()

    // Re-reads the process CPU time once every 8321861 calls and returns the cached value otherwise.
    @JvmStatic
    fun getMetric(): Int {
      val count = getMetric
      // The counter starts at 0, so the first call reads the CPU time and the next 8321860 calls
      // return the cached value.
      val remainder = count % 8321861
      getMetric = count + 1
      if (remainder != 0) {
        return putMetric
      }
      // Elapsed CPU time is a long count of milliseconds; toInt keeps only its low 32 bits.
      putMetric = android.os.Process.getElapsedCpuTime().toInt()
      return putMetric
    }

    fun CompositeMetrics(): ObjectType = type
  }
}
