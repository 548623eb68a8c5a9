package com.netflix.mediaclient.service.user

internal class StringDecodingContinuation {

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Builds the shared character table on first use, then XORs each
         * character of the input with the table entry at the same index.
         */
        @JvmStatic
        fun decode(encoded: String): String {
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                var n = 3
                for (i in 0 until 32767) {
                    n = (n + (n xor i) + 35) % 63
                    table[i] = n.toChar()
                }
            }
            val table = decodeTable!!
            val array = CharArray(encoded.length)
            val charArray = encoded.toCharArray()
            for (j in 0 until encoded.length) {
                array[j] = array[j] + (charArray[j].code xor table[j].code)
            }
            return String(array)
        }
    }
}
