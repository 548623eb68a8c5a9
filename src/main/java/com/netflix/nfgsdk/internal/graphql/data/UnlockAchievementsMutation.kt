/*
 * Describes the achievement-unlock GraphQL mutation for the Apollo runtime, whose only variable is
 * a list of input values. serializeVariables hands the whole instance to InputWriter, which does
 * the writing, and the adapter from PlatformLocalLogger parses the reply into Data. Data holds a
 * list of result entries. In each entry, __typename selects which of three optional parts carries
 * the payload: success, unknown-achievement error or archived-achievement error. Equality and
 * hashing are value-based throughout, and one mutation equals another only when their input lists
 * are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.PlatformLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputWriter
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEvent
import com.netflix.nfgsdk.internal.graphql.data.d.Request

/**
 * The "unlockAchievements" GraphQL mutation, sent with the given list of unlock inputs.
 */
class UnlockAchievementsMutation(
  val input: List<TimingEvent>
) : Mutation<UnlockAchievementsMutation.Data> {
  override fun document(): String = documentString()
  override fun adapter(): Adapter<Data> = PlatformLocalLogger.DataAdapter.obj()
  /**
   * Matches the operation name declared in documentString.
   */
  override fun name(): String = "unlockAchievements"
  override fun id(): String = "6df5d822-55a2-4933-8cdb-be218ec11d97"
  /**
   * The root selection tree comes from Request.selections(), so adding fields to documentString
   * needs the matching change there.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      JsonSerializer.getMutationType()).selections(Request.selections()).build()
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    // Passes this so the writer can read input; withDefaults is not forwarded, so its value has no
    // effect here.
    InputWriter.write(writer, this, customScalarAdapters)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlockAchievementsMutation) return false

    // List equality is element by element and in order, so the same inputs in a different order
    // make a different mutation.
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    // Consistent with equals because it uses the list's own hash; under the List hash rule an
    // empty input list hashes to 1.
    return input.hashCode()
  }

  override fun toString(): String {
    return "UnlockAchievementsMutation(input=$input)"
  }

  /**
   * One result per unlock input.
   */
  class Data(
    val ngpAchievementUnlock: List<NgpAchievement_unlock>
  ) : Mutation.Data {
    /**
     * Order of the result list matters for both hash and equality.
     */
    override fun hashCode(): Int {
      return ngpAchievementUnlock.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Data) return false
      return this.ngpAchievementUnlock == other.ngpAchievementUnlock
    }

    override fun toString(): String {
      return "Data(ngpAchievement_unlock=$ngpAchievementUnlock)"
    }

    companion object {
      const val FIELD_COUNT = 8
    }
  }

  /**
   * Result of one unlock; at most one of the type-conditioned parts is set, depending on `__typename`.
   */
  class NgpAchievement_unlock(
    val __typename: String,
    val asNGPAchievement_UnlockSuccess: OnNGPAchievement_UnlockSuccess?,
    val asNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    val asNGPAchievement_ArchivedAchievementError: OnNGPAchievement_ArchivedAchievementError?
  ) {
    companion object {
      const val FIELD_COUNT = 8
    }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is NgpAchievement_unlock) return false
      // All four fields must match. A success entry and an error entry never compare equal, since
      // the part one of them fills is null in the other.
      if(this.__typename != other.__typename) return false
      if(this.asNGPAchievement_UnlockSuccess != other.asNGPAchievement_UnlockSuccess) return false
      if(this.asNGPAchievement_UnknownAchievementError != other.asNGPAchievement_UnknownAchievementError) return false
      if(this.asNGPAchievement_ArchivedAchievementError != other.asNGPAchievement_ArchivedAchievementError) return false
      return true
    }

    override fun hashCode(): Int {
      // Same 31-multiplier fold as elsewhere; with __typename hash h and all three parts null it
      // gives 29791*h (31 cubed times h), wrapping on overflow.
      var result = __typename.hashCode()
      result = 31 * result + (asNGPAchievement_UnlockSuccess?.hashCode() ?: 0)
      result = 31 * result + (asNGPAchievement_UnknownAchievementError?.hashCode() ?: 0)
      result = 31 * result + (asNGPAchievement_ArchivedAchievementError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "NgpAchievement_unlock(__typename=$__typename, onNGPAchievement_UnlockSuccess=$asNGPAchievement_UnlockSuccess, onNGPAchievement_UnknownAchievementError=$asNGPAchievement_UnknownAchievementError, onNGPAchievement_ArchivedAchievementError=$asNGPAchievement_ArchivedAchievementError)"
    }
  }

  /**
   * unlockedAt is typed Any, so its equals and hashCode come from whatever object the response
   * adapter stores there.
   */
  class OnNGPAchievement_UnlockSuccess(
    val achievementName: String,
    val idempotentKey: String,
    val unlockedAt: Any
  ) {
    override fun hashCode(): Int {
      // The fold is over three non-null fields, so no null fallback is needed here, unlike the
      // error classes.
      var result = achievementName.hashCode()
      result = 31 * result + idempotentKey.hashCode()
      result = 31 * result + unlockedAt.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is OnNGPAchievement_UnlockSuccess) return false
      if(this.achievementName != other.achievementName) return false
      if(this.idempotentKey != other.idempotentKey) return false
      if(this.unlockedAt != other.unlockedAt) return false
      return true
    }

    override fun toString(): String {
      return "OnNGPAchievement_UnlockSuccess(achievementName=$achievementName, idempotentKey=$idempotentKey, unlockedAt=$unlockedAt)"
    }

    companion object {
      const val FIELD_COUNT = 8
    }
  }

  /**
   * toString labels optionalText as message, the field this fragment requests in the document; it
   * is nullable, and null hashes as 0.
   */
  class OnNGPAchievement_UnknownAchievementError(
    val achievementName: String,
    val optionalText: String?
  ) {
    override fun hashCode(): Int {
      var result = achievementName.hashCode()
      result = 31 * result + (optionalText?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is OnNGPAchievement_UnknownAchievementError) return false
      if(this.achievementName != other.achievementName) return false
      if(this.optionalText != other.optionalText) return false
      return true
    }

    override fun toString(): String {
      return "OnNGPAchievement_UnknownAchievementError(achievementName=$achievementName, message=$optionalText)"
    }
  }

  /**
   * Same shape as the unknown-achievement error, but as a separate class callers can tell the two
   * failures apart by type as well as by __typename.
   */
  class OnNGPAchievement_ArchivedAchievementError(
    val achievementName: String,
    val optionalText: String?
  ) {
    override fun hashCode(): Int {
      var result = achievementName.hashCode()
      result = 31 * result + (optionalText?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is OnNGPAchievement_ArchivedAchievementError) return false
      if(this.achievementName != other.achievementName) return false
      if(this.optionalText != other.optionalText) return false
      return true
    }

    override fun toString(): String {
      return "OnNGPAchievement_ArchivedAchievementError(achievementName=$achievementName, message=$optionalText)"
    }
  }

  companion object {
    /**
     * The ${"$"} template yields a literal dollar sign, giving $input in the sent text. The
     * variable is declared as a non-null list of non-null NGPAchievement_UnlockInput values, so
     * the list may be empty but may not hold nulls.
     */
    fun documentString(): String = "mutation unlockAchievements(" +
        "${"$"}input: [NGPAchievement_UnlockInput!]!" +
        ") { ngpAchievement_unlock(input: ${"$"}input) { __typename ... on NGPAchievement_UnlockSuccess { achievementName idempotentKey unlockedAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_ArchivedAchievementError { achievementName message } } }"
  }
}
