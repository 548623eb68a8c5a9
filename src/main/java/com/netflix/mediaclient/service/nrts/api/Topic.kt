/*
 * Identifies a topic by a name plus a TopicService. equals compares both fields, and hashCode
 * combines the name's hash with the hash of service.value. toString prints the topic using labels
 * that the companion sets at class load.
 */
package com.netflix.mediaclient.service.nrts.api

import com.netflix.mediaclient.service.nrts.impl.TopicService

class Topic(
    @JvmField val name: String,
    @JvmField val service: TopicService,
) {

    /**
     * For example, the name "a" (hash 97) gives 3007, to which the hash of service.value is added.
     */
    override fun hashCode() = name.hashCode() * 31 + service.value.hashCode()

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Topic) return false
        val that = o
        if (name != that.name) return false
        // Service equality is decided by TopicService.equals.
        if (service != that.service) return false
        return true
    }

    /**
     * The output is the label, the name, a separator, the service and a closing parenthesis.
     */
    override fun toString() =
        StringBuilder(topicLabel).append(name).append(nameSeparator).append(service).append(')')
            .toString()

    companion object {
        private lateinit var topicLabel: String
        private lateinit var nameName: String
        private lateinit var nameSeparator: String
        private lateinit var serviceName: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            nameSeparator = SubscriptionUpdate.decode("")
            topicLabel = SubscriptionUpdate.decode("")
            nameName = SubscriptionUpdate.decode("")
            serviceName = SubscriptionUpdate.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
