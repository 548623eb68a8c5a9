/*
 * Percent-encodes each character found in RESERVED_CHARS as '%' plus its uppercase hex code, and
 * passes all other characters through unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

// Characters that get percent-encoded
private const val RESERVED_CHARS = "!#\$%&'\"()*+,/:;=?@[]{} "

internal fun encode(data: String): String {
    val intermediate = StringBuilder()
    data.forEach { ch ->
        if (RESERVED_CHARS.contains(ch)) {
            // For example, a space (code 32) becomes "%20".
            intermediate.append("%" + ch.code.toString(16).uppercase()) // Uppercase char hex values
        } else {
            intermediate.append(ch)
        }
    }
    return intermediate.toString()
}
