/*
 * Writes the markAchievementsAsRead variables into an object the caller has already opened: the
 * input list, with each element written through PushNotificationTypeAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger as MarkAchievementsAsReadMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PushNotificationTypeAdapter

/** Writes markAchievementsAsRead's one variable, input: [NGPAchievement_MarkAsReadInput!]!. */
object MarkAchievementsAsReadMutationVariablesAdapter {
  /**
   * Elements are written in list order, each as its own object; an empty list gives an empty
   * array.
   */
  fun putMetric(writer: JsonWriter, value: MarkAchievementsAsReadMutation, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    PushNotificationTypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
}
