/*
 * Builds one Apollo ObjectType named "PinotStandardBoxshotEntityTreatment" that implements six
 * interface types read from other classes' type properties.
 * getPinotStandardBoxshotEntityTreatmentType(), type and getMetric.putMetric() all return that
 * single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class LeaderboardEntry {
  public companion object {
    /**
     * All six .type reads happen once, at companion initialization. The interfaces list keeps the
     * order written here.
     */
    private val pinotStandardBoxshotEntityTreatmentType: ObjectType = ObjectType.Builder("PinotStandardBoxshotEntityTreatment").interfaces(listOf(WebViewPresentation.type,
        CloudSaveRequestStatus.type, PlayerIdentityServiceStatus.type,
        NetflixSdkInitializer.type, ContextualEvidenceContainerType.type,
        SharingApi.type)).build()

    public fun getPinotStandardBoxshotEntityTreatmentType(): ObjectType =
        LeaderboardEntry.pinotStandardBoxshotEntityTreatmentType
    val type get() = pinotStandardBoxshotEntityTreatmentType
  }
  /**
   * The nested object reads the companion's private field directly, which Kotlin allows from
   * inside the same class.
   */
  object getMetric { fun putMetric() = pinotStandardBoxshotEntityTreatmentType }
}
