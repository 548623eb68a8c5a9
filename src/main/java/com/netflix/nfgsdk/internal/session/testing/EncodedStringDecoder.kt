/*
 * A single object keeps the key table in xorKeyTable. The first decode call fills all 32767
 * entries and later calls reuse them, so each output character depends only on the input character
 * and its position.
 */
package com.netflix.nfgsdk.internal.session.testing

/**
 * Decodes a string by XOR-ing each character against a lazily generated key table.
 */
object EncodedStringDecoder {
    private var xorKeyTable: CharArray? = null

    @JvmStatic
    fun decode(str: String): String {
        if (xorKeyTable == null) {
            xorKeyTable = CharArray(Short.MAX_VALUE.toInt())
            var i = 3
            var i2 = 0
            while (i2 < Short.MAX_VALUE.toInt()) {
                // Each entry is derived from the previous value and its index, so the table is
                // identical on every run, and the modulo keeps every entry below 63.
                i = (((i xor i2) + i) + 99) % 63
                xorKeyTable!![i2] = i.toChar()
                i2++
            }
        }
        val cArr = CharArray(str.length)
        val charArray = str.toCharArray() as CharArray
        // XOR undoes itself, so passing a result back through decode returns the original input.
        for (indexOfChar in 0 until str.length) cArr[indexOfChar] =
            (xorKeyTable!![indexOfChar].code xor charArray[indexOfChar].code).toChar()
        return String(cArr)
    }
}
