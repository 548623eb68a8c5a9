/*
 * Holds one subscription update made of an id, a timestamp, a Payload and a Topic, with equality
 * over all four fields. It also hosts decode, the character decoder that every companion in this
 * package calls from initStrings to fill its label strings at class load. decode builds its key
 * table on the first call and shares it on all later calls.
 */
package com.netflix.mediaclient.service.nrts.api

class SubscriptionUpdate : TopicSource {
    val subscriptionId: String
    val updatedAt: Long
    val data: Payload
    override val topic: Topic

    constructor(
        subscriptionId: String,
        updatedAt: Long,
        data: Payload,
        topic: Topic,
    ) {
        this.subscriptionId = subscriptionId
        this.updatedAt = updatedAt
        this.data = data
        this.topic = topic
    }

    /**
     * This is a 31-multiplier chain over the fields in declaration order. updatedAt goes through
     * Long.hashCode, so 5L contributes 5.
     */
    override fun hashCode() =
        ((subscriptionId.hashCode() * 31 + updatedAt.hashCode()) * 31 + data.payload.hashCode()) * 31 + topic.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionUpdate) return false
        val that = other
        if (subscriptionId != that.subscriptionId) return false
        if (updatedAt != that.updatedAt) return false
        if (data != that.data) return false
        if (topic != that.topic) return false
        return true
    }

    override fun toString() =
        StringBuilder(subscriptionLabel).append(subscriptionId).append(updatedAtSeparator).append(updatedAt)
            .append(dataSeparator).append(data).append(topicSeparator).append(topic).append(')').toString()

    companion object {
        private lateinit var subscriptionLabel: String
        private lateinit var subscriptionIdName: String
        private lateinit var updatedAtSeparator: String
        private lateinit var dataParamName: String
        private lateinit var dataSeparator: String
        private lateinit var topicName: String
        private lateinit var topicSeparator: String

        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            // When true, the nested call with false runs every assignment first, and then the same
            // assignments run again with the same inputs.
            if (isRefreshed) {
                initStrings(false)
            }
            topicSeparator = decode("")
            subscriptionLabel = decode("")
            topicName = decode("")
            subscriptionIdName = decode("")
            dataParamName = decode("")
            updatedAtSeparator = decode("")
            dataSeparator = decode("")
        }

        /**
         * Decodes an obfuscated string by XOR-ing each character with a
         * lazily generated key table.
         */
        @JvmStatic
        fun decode(s: String): String {
            // The table is built once and reused. Each entry is a non-negative sum taken modulo
            // 63, so every entry lies in 0..62.
            if (decodeTable == null) {
                // Define decoding table
                decodeTable =
                    CharArray(32767)
                var hash = 3
                for (i in decodeTable!!.indices) {
                    // hash stays within 0..62 and i stays below 32767, so this sum cannot overflow
                    // Int.
                    hash = (21 + (hash xor i) + hash) % 63
                    decodeTable!![i] = hash.toChar()
                }
            }
            // The output has the input's length. Any input longer than 32767 characters would
            // index past the table and throw.
            val charArray = CharArray(s.length)
            val inputCharArray = s.toCharArray()
            for (i in charArray.indices) {
                // XOR each character with the matching entry of the decoding table
                charArray[i] = (charArray[i].toInt() + (inputCharArray[i].toInt() xor decodeTable!![i].toInt()))
                    .toChar()
            }
            return String(charArray)
        }

        init {
            initStrings(false)
        }
    }
}
