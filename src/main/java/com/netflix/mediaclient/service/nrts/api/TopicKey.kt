/*
 * Keys a topic by its name alone, and equality and hash use only topicName. TopicFailure, by
 * contrast, also compares a reason. The companion sets the toString label at class load.
 */
package com.netflix.mediaclient.service.nrts.api

class TopicKey : TopicBase {
    val topicName: String

    constructor(topicName: String) : super() {
        this.topicName = topicName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicKey) return false
        val that = other
        if (topicName != that.topicName) return false
        return true
    }

    /**
     * This matches equals, so two keys with the same name hash alike.
     */
    override fun hashCode() = topicName.hashCode()

    /**
     * The output is the label, the topic name and a closing parenthesis.
     */
    override fun toString() = "$keyLabel$topicName)"

    companion object {
        private lateinit var topicNameName: String
        private lateinit var keyLabel: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            topicNameName = SubscriptionUpdate.decode("")
            keyLabel = SubscriptionUpdate.decode("")
        }

        /**
         * Runs at class load, before any toString can read keyLabel.
         */
        init {
            initStrings(false)
        }
    }
}
