/*
 * Records that a topic, identified by name, failed for a given reason string. Both fields take
 * part in equality, hash and toString, and the companion sets the toString labels at class load.
 */
package com.netflix.mediaclient.service.nrts.api

class TopicFailure : TopicBase {
    val topicName: String
    private val reason: String

    constructor(topicName: String, reason: String) : super() {
        this.topicName = topicName
        this.reason = reason
    }

    /**
     * The output is the failure label, the topic name, a separator, the reason and a closing
     * parenthesis.
     */
    override fun toString() = "$topicFailureLabel$topicName$reasonSeparator$reason)"

    /**
     * For example, topicName "a" and reason "b" give 31*97+98 = 3105.
     */
    override fun hashCode() = 31 * topicName.hashCode() + reason.hashCode()

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TopicFailure) return false
        val that = o
        if (topicName != that.topicName) return false
        // Two failures for the same topic with different reasons are unequal.
        if (reason != that.reason) return false
        return true
    }

    companion object {
        private lateinit var topicFailureLabel: String
        private lateinit var topicNameName: String
        private lateinit var reasonSeparator: String
        private lateinit var reasonName: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            topicFailureLabel = SubscriptionUpdate.decode("")
            reasonSeparator = SubscriptionUpdate.decode("")
            reasonName = SubscriptionUpdate.decode("")
            topicNameName = SubscriptionUpdate.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
