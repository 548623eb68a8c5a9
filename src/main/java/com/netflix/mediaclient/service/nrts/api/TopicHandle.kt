/*
 * Wraps a Topic as a TopicSource. Equality and hash defer entirely to that Topic, so two handles
 * on equal topics are equal and hash alike. toString uses a label that the companion sets at class
 * load.
 */
package com.netflix.mediaclient.service.nrts.api

class TopicHandle : TopicSource {
    override val topic: Topic

    constructor(topic: Topic) {
        this.topic = topic
    }

    override fun toString() = "$topicLabel$topic)"

    /**
     * This reuses Topic.hashCode unchanged, which keeps it consistent with equals.
     */
    override fun hashCode() = topic.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicHandle) return false
        val that = other
        // The comparison uses Topic.equals, so both the name and the service must match.
        if (topic != that.topic) return false
        return true
    }

    companion object {
        private lateinit var topicLabel: String
        private lateinit var topicName: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            topicLabel = SubscriptionUpdate.decode("")
            topicName = SubscriptionUpdate.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
