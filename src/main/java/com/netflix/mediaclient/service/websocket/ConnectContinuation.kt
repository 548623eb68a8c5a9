/*
 * Maps a string to one of the same length by XORing each char with the same-position entry of a
 * shared key table, built on the first call and cached in key.
 */
package com.netflix.mediaclient.service.websocket

internal object ConnectContinuation {

    @JvmField
    var key: CharArray? = null

    @JvmStatic
    fun decode(src: String): String {
        var keyTable = key
        if (keyTable == null) {
            // The XOR key table is built once and shared by all callers.
            keyTable = CharArray(Short.MAX_VALUE.toInt())
            key = keyTable

            // Each entry feeds the next through accumulator, so the table must be filled in index
            // order.
            var accumulator = 3
            for (i in 0 until Short.MAX_VALUE.toInt()) {
                val mixed = accumulator xor i
                val shifted = (mixed + accumulator + 102) % 63
                keyTable[i] = shifted.toChar()
                accumulator = shifted
            }
        }

        val result = CharArray(src.length)
        val encoded = src.toCharArray()

        for (i in src.indices) {
            result[i] = (encoded[i].code xor keyTable[i].code).toChar()
        }

        return String(result)
    }
}
