package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Every field is nullable and part of equality, hashing and toString. A null field matches only
 * another null.
 */
class TextInputConfig(

    /**
     * Label for the TextInput action
     */
    val label: Label?,

    /**
     * Regex describing what values are valid
     */
    val validationPattern: String?,

    /**
     * Whether or not the value should be masked in UI
     */
    val masked: Boolean?,

    /**
     * How many characters are guaranteed to be supported
     */
    val minLength: Int?,

    /**
     * How many characters can be accepted
     */
    val maxLength: Int?,

    /**
     * The default value for the TextInput action
     */
    val value: String?
) : Fragment.Data {

    /**
     * Label for the TextInput action
     */
    class Label(

        val value: String?
    ) {
        companion object {
            const val ID = 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Label) return false

            if (value != other.value) return false

            return true
        }

        /**
         * A null value hashes to 0, the same as a null label in the outer hash, yet the two are
         * not equal.
         */
        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Label(" +
            "value=" + value +
            ")"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextInputConfig) return false

        // Labels compare by their text, so two separate Label instances with the same value are
        // equal.
        if (label != other.label) return false

        if (validationPattern != other.validationPattern) return false

        if (masked != other.masked) return false

        if (minLength != other.minLength) return false

        if (maxLength != other.maxLength) return false

        if (value != other.value) return false

        return true
    }

    /**
     * Null fields add 0, and Int overflow wraps without error. With only masked = true, the hash
     * is 1231 * 31^3 = 36672721.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (validationPattern?.hashCode() ?: 0)
        result = 31 * result + (masked?.hashCode() ?: 0)
        result = 31 * result + (minLength?.hashCode() ?: 0)
        result = 31 * result + (maxLength?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextInputConfig(" +
        "label=" + label +
        ", validationPattern=" + validationPattern +
        ", masked=" + masked +
        ", minLength=" + minLength +
        ", maxLength=" + maxLength +
        ", value=" + value +
        ")"
    }
}
