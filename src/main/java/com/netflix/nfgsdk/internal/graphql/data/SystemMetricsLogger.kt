/*
 * Describes one GraphQL mutation to the Apollo client. An instance carries the input list and
 * supplies the operation text, a fixed id and name, and the root field. It writes its variables
 * through MarkAchievementsAsReadMutationVariablesAdapter, and the reply is read through
 * MarkAchievementsAsReadMutationResponseAdapter into Data, which is a list of result entries. The
 * nested classes give value equality, so equal contents compare equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.MarkAchievementsAsReadMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.MarkAchievementsAsReadMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationType

// GraphQL mutation "markAchievementsAsRead".
class SystemMetricsLogger(
        val input: List<PushNotificationType>
) : Mutation<SystemMetricsLogger.Data> {

    /**
     * Apollo parses the response body with this adapter; obj() wraps the Data adapter so that it
     * reads a JSON object.
     */
    override fun adapter(): Adapter<Data> {
        return MarkAchievementsAsReadMutationResponseAdapter.Data.obj()
    }

    /**
     * The text comes from the companion's putMetric, so a field added to or removed from that
     * query needs matching changes in the nested classes and the response adapter.
     */
    override fun document(): String = putMetric()

    /**
     * Equality rests on input alone, so two instances built from equal lists count as the same
     * operation; hashCode below uses the same field to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SystemMetricsLogger) return false
        if (input != other.input) return false
        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    /**
     * This is a constant, identical for every instance whatever its input.
     */
    override fun id(): String {
        return "37ce7b0a-9a4d-4566-bb9d-cd107517ad39"
    }

    /**
     * This matches the name that follows "mutation" in the document text.
     */
    override fun name(): String {
        return "markAchievementsAsRead"
    }

    /**
     * The selection tree under the "data" root field is built by
     * SystemMetricsCollector.putMetric() and must describe the same fields the document text
     * selects.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = JsonSerializer.type()
        ).selections(
            selections = SystemMetricsCollector.putMetric()
        ).build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean
    ) {
        // The adapter receives this instance, from which it reads input, together with the custom
        // scalar adapters.
        MarkAchievementsAsReadMutationVariablesAdapter.putMetric(writer, this, customScalarAdapters)
    }

    override fun toString(): String {
        // The label is the operation's GraphQL-style name, not the Kotlin class name, and only
        // input is shown.
        return "MarkAchievementsAsReadMutation(input=$input)"
    }

    /**
     * This holds the list found under ngpAchievement_unlockedMarkAsRead in the response; equality
     * and hashing follow that list alone.
     */
    data class Data(
            val ngpAchievement_unlockedMarkAsRead: List<NgpAchievementUnlockedMarkAsRead>
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is Data) return false
            if (ngpAchievement_unlockedMarkAsRead != other.ngpAchievement_unlockedMarkAsRead) return false
            return true
        }

        override fun hashCode(): Int {
            return ngpAchievement_unlockedMarkAsRead.hashCode()
        }

        override fun toString(): String {
            return "Data(ngpAchievement_unlockedMarkAsRead=$ngpAchievement_unlockedMarkAsRead)"
        }
    }

    /**
     * One result entry. __typename carries the concrete GraphQL type the server returned, and each
     * nullable member corresponds to one inline fragment in the document text.
     */
    data class NgpAchievementUnlockedMarkAsRead(
            val __typename: String,
            val onMarkAsReadSuccess: OnMarkAsReadSuccess?,
            val onUnknownAchievementError: OnUnknownAchievementError?,
            val onAchievementLockedError: OnAchievementLockedError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is NgpAchievementUnlockedMarkAsRead) return false
            if (__typename != other.__typename) return false
            if (onMarkAsReadSuccess != other.onMarkAsReadSuccess) return false
            if (onUnknownAchievementError != other.onUnknownAchievementError) return false
            if (onAchievementLockedError != other.onAchievementLockedError) return false
            return true
        }

        /**
         * Each nullable member adds 0 when absent. With all three null, the result is
         * __typename.hashCode() times 29791 (31 cubed), wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onMarkAsReadSuccess?.hashCode() ?: 0)
            result = 31 * result + (onUnknownAchievementError?.hashCode() ?: 0)
            result = 31 * result + (onAchievementLockedError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Members are labelled with the fragments' GraphQL type names rather than the Kotlin
            // property names.
            return "NgpAchievement_unlockedMarkAsRead(__typename=$__typename, onNGPAchievement_MarkAsReadSuccess=$onMarkAsReadSuccess, onNGPAchievement_UnknownAchievementError=$onUnknownAchievementError, onNGPAchievement_AchievementLockedError=$onAchievementLockedError)"
        }
    }

    /**
     * Fields selected by the success fragment. readAt is typed Any, so equality and hashing depend
     * on whatever runtime type the response adapter decodes it into.
     */
    data class OnMarkAsReadSuccess(
            val achievementName: String,
            val idempotentKey: String,
            val readAt: Any
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OnMarkAsReadSuccess) return false
            if (achievementName != other.achievementName) return false
            if (idempotentKey != other.idempotentKey) return false
            if (readAt != other.readAt) return false
            return true
        }

        override fun hashCode(): Int {
            var result = achievementName.hashCode()
            result = 31 * result + idempotentKey.hashCode()
            // readAt is non-null, so it has no 0 fallback, unlike message in the error classes.
            result = 31 * result + readAt.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnNGPAchievement_MarkAsReadSuccess(achievementName=$achievementName, idempotentKey=$idempotentKey, readAt=$readAt)"
        }
    }

    /**
     * Fields of the unknown-achievement fragment; message may be null. With a null message, the
     * hash is 31 times achievementName.hashCode().
     */
    data class OnUnknownAchievementError(
            val achievementName: String,
            val message: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OnUnknownAchievementError) return false
            if (achievementName != other.achievementName) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            var result = achievementName.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnNGPAchievement_UnknownAchievementError(achievementName=$achievementName, message=$message)"
        }
    }

    /**
     * This has the same shape as OnUnknownAchievementError but is a separate type. Its equals
     * rejects that class, so the two errors never compare equal even with identical name and
     * message.
     */
    data class OnAchievementLockedError(
            val achievementName: String,
            val message: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is OnAchievementLockedError) return false
            if (achievementName != other.achievementName) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            var result = achievementName.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OnNGPAchievement_AchievementLockedError(achievementName=$achievementName, message=$message)"
        }
    }

    /**
     * document() reads the operation text from here.
     */
    companion object {
        // Operation document sent to the GraphQL server.
        fun putMetric(): String {
            // $input is declared as a non-null list of non-null NGPAchievement_MarkAsReadInput;
            // the \$ escapes keep the dollar sign literal in the Kotlin string. Each inline
            // fragment's fields must match the properties of its nested class.
            return "mutation markAchievementsAsRead(\$input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: \$input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_AchievementLockedError { achievementName message } } }"
        }
    }
}
