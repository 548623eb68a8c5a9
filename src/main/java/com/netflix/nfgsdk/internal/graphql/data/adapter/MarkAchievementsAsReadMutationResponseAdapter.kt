/*
 * Converts the markAchievementsAsRead result list between JSON and MarkAchievementsAsReadMutation
 * values. Data reads the required list and passes each element to Result. Result reads every
 * possible key in one pass and picks the branch from __typename afterwards. Writing puts
 * __typename first, then only the keys of the branch that is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger as MarkAchievementsAsReadMutation

/**
 * Reads markAchievementsAsRead's answer: one result a requested achievement, whose __typename tells
 * which of the three inline fragments (success, unknown achievement, locked achievement) it holds.
 */
object MarkAchievementsAsReadMutationResponseAdapter {
  object Data : Adapter<MarkAchievementsAsReadMutation.Data> {
    val RESPONSE_NAMES = listOf("ngpAchievement_unlockedMarkAsRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Data {
      var results: List<MarkAchievementsAsReadMutation.NgpAchievementUnlockedMarkAsRead>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() expects a JSON array, and each element is read by Result.
          0 -> results = Result.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is required, so a missing key throws through missingField; an empty array gives
      // an empty list.
      return MarkAchievementsAsReadMutation.Data(results ?: missingField(reader, "ngpAchievement_unlockedMarkAsRead"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Data) {
      writer.name("ngpAchievement_unlockedMarkAsRead")
      Result.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlockedMarkAsRead)
    }
  }

  /**
   * Because all five keys are collected before the type is known, no rewind is needed.
   */
  object Result : Adapter<MarkAchievementsAsReadMutation.NgpAchievementUnlockedMarkAsRead> {
    private val FIELDS = listOf("__typename", "achievementName", "idempotentKey", "readAt", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.NgpAchievementUnlockedMarkAsRead {
      var typename: String? = null
      var achievementName: String? = null
      var idempotentKey: String? = null
      var readAt: Any? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val type = typename ?: missingField(reader, "__typename")
      // Being a local function, name() checks achievementName only when a recognized branch asks
      // for it. An unknown type therefore returns with all three branches null, and no field check
      // is made.
      fun name() = achievementName ?: missingField(reader, "achievementName")
      // At most one branch is filled, matched by exact type. For example, type
      // "NGPAchievement_AchievementLockedError" with achievementName "a1" and no message gives
      // only OnAchievementLockedError("a1", null). The success branch instead throws if
      // idempotentKey or readAt is missing.
      return MarkAchievementsAsReadMutation.NgpAchievementUnlockedMarkAsRead(
        type,
        if (type == "NGPAchievement_MarkAsReadSuccess") MarkAchievementsAsReadMutation.OnMarkAsReadSuccess(
          name(), idempotentKey ?: missingField(reader, "idempotentKey"), readAt ?: missingField(reader, "readAt")) else null,
        if (type == "NGPAchievement_UnknownAchievementError") MarkAchievementsAsReadMutation.OnUnknownAchievementError(name(), message) else null,
        if (type == "NGPAchievement_AchievementLockedError") MarkAchievementsAsReadMutation.OnAchievementLockedError(name(), message) else null,
      )
    }

    /**
     * Writes the success fields, then the name and message of the unknown-achievement error, or of
     * the locked error if the first is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.NgpAchievementUnlockedMarkAsRead) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onMarkAsReadSuccess?.let {
        writer.name("achievementName"); StringAdapter.toJson(writer, customScalarAdapters, it.achievementName)
        writer.name("idempotentKey"); StringAdapter.toJson(writer, customScalarAdapters, it.idempotentKey)
        writer.name("readAt"); AnyAdapter.toJson(writer, customScalarAdapters, it.readAt)
      }
      (value.onUnknownAchievementError?.let { it.achievementName to it.message }
        ?: value.onAchievementLockedError?.let { it.achievementName to it.message })?.let { (name, message) ->
        writer.name("achievementName"); StringAdapter.toJson(writer, customScalarAdapters, name)
        writer.name("message"); NullableStringAdapter.toJson(writer, customScalarAdapters, message)
      }
    }
  }
}
