/*
 * Turns an encoded string into text by XOR-ing each char with the same-index char of a key table,
 * which is filled once on the first call by a seeded recurrence and reused after that.
 */
package com.netflix.games.social.db

private object LoadPlayersContinuation {

    @JvmField
    var decodeKeyTable: CharArray? = null

    // Decodes a string by XOR with a key table that is built on first use.
    @JvmStatic
    fun decodeString(inputString: String): String {
        if (decodeKeyTable == null) {
            decodeKeyTable = CharArray(0x7fff)
            var seed = 3
            val ITERATIONS = 0x7fff
            for (i in 0 until ITERATIONS) {
                seed += seed xor i
                seed = (seed + 21) % 63
                decodeKeyTable!![i] = seed.toChar()
            }
        }
        val table = decodeKeyTable!!
        val output = CharArray(inputString.length)
        val input = inputString.toCharArray()
        for (i in inputString.indices) {
            // The input must be shorter than the table (0x7fff chars), or indexing the table
            // throws.
            output[i] = (output[i] + ((input[i].code xor table[i].code))).code.toChar()
        }
        return String(output)
    }
}
