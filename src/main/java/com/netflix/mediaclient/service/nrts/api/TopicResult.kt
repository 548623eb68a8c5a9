package com.netflix.mediaclient.service.nrts.api

/**
 * Reports the outcome of subscribing to a topic, named by a string. A Success and a Failure for
 * the same topic are never equal, because each equals first checks the subclass. Failure also
 * takes its reason into account, so two failures on one topic with different reasons differ. Its
 * hash is 31 times the name's hash plus the reason's hash.
 */
sealed class TopicResult {
    class Success(private val topicName: String) : TopicResult() {
        fun topic() = topicName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (topicName != other.topicName) return false

            return true
        }

        override fun hashCode(): Int {
            return topicName.hashCode()
        }

        override fun toString(): String {
            return "Success(topicName=$topicName)"
        }
    }

    class Failure(private val topicName: String, @JvmField val reason: String) : TopicResult() {
        fun topic() = topicName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (topicName != other.topicName) return false
            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            var result = topicName.hashCode()
            result = 31 * result + reason.hashCode()
            return result
        }

        override fun toString(): String {
            return "Failure(topicName=$topicName, reason=$reason)"
        }
    }
}
