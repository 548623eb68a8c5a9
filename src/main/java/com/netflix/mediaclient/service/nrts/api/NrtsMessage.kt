package com.netflix.mediaclient.service.nrts.api

/**
 * An update in a topic of information. This can be of the following types:
 * - the message contains data specific to the topic
 * - the message signals that the topic has reached its end
 */
interface NrtsMessage {
    /**
     * Returns the topic, including its parameters, this message belongs to
     */
    fun topic(): NrtsTopic

    /**
     * Signals that the subscribed topic has reached its end.
     */
    class EndOfTopic(private val topicValue: NrtsTopic) : NrtsMessage {
        override fun topic(): NrtsTopic {
            return topicValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Two end markers are equal when their topics match on both name and parameters.
            if (other !is EndOfTopic) return false
            if (topicValue != other.topicValue) return false
            return true
        }

        override fun hashCode(): Int {
            return topicValue.hashCode()
        }

        override fun toString(): String {
            return "EndOfTopic(topic=$topicValue)"
        }
    }

    /**
     * Data update delivered for a subscription.
     * @param subscriptionId the ID of the subscription this data belongs to
     * @param updatedAt the update time of this data
     * @param data the payload for that topic
     * @param topic the topic for this data update.
     */
    class TopicData : NrtsMessage {
        private val subscriptionIdValue: String
        private val updatedAtValue: Long
        private val dataValue: NrtsData
        private val topicValue: NrtsTopic

        /**
         * All four fields take part in equals and hashCode, so the same payload with a different
         * updatedAt is a distinct message.
         */
        constructor(subscriptionId: String, updatedAt: Long, data: NrtsData, topic: NrtsTopic) {
            this.subscriptionIdValue = subscriptionId
            this.updatedAtValue = updatedAt
            this.dataValue = data
            this.topicValue = topic
        }

        override fun topic(): NrtsTopic {
            return topicValue
        }

        fun updatedAt(): Long {
            return updatedAtValue
        }

        fun data(): NrtsData {
            return dataValue
        }

        fun subscriptionId(): String {
            return subscriptionIdValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopicData) return false
            if (subscriptionIdValue != other.subscriptionIdValue) return false
            if (updatedAtValue != other.updatedAtValue) return false
            // The data is compared through NrtsData, which delegates to the wrapped JSONObject.
            if (dataValue != other.dataValue) return false
            if (topicValue != other.topicValue) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash folds in the fields in the order equals checks them. If each field hashed
            // to 1, the result would be ((1*31+1)*31+1)*31+1 = 30784.
            var result = subscriptionIdValue.hashCode()
            // Long.hashCode XORs the high and low 32 bits, so times that differ only in the upper
            // bits can still collide.
            result = 31 * result + updatedAtValue.hashCode()
            result = 31 * result + dataValue.hashCode()
            result = 31 * result + topicValue.hashCode()
            return result
        }

        override fun toString(): String {
            return "TopicData(subscriptionId=$subscriptionIdValue, updatedAt=$updatedAtValue, data=$dataValue, topic=$topicValue)"
        }
    }
}
