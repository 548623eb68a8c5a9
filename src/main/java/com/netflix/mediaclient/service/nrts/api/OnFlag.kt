/*
 * Models a flag that holds one Boolean, which defaults to true, with equality based on that value
 * and a labelled toString. The companion assigns the label at class load, before any instance can
 * be printed.
 */
package com.netflix.mediaclient.service.nrts.api

class OnFlag : FlagBase {
    private val isOpen: Boolean

    constructor(isOpen: Boolean = true) : super() {
        this.isOpen = isOpen
    }

    /**
     * The output is the label, then the Boolean, then a closing parenthesis.
     */
    override fun toString() = "$closedLabel$isOpen)"

    override fun hashCode() = isOpen.hashCode()

    override fun equals(other: Any?): Boolean {
        // The class check keeps an OnFlag from ever equalling an OffFlag that holds the same
        // value, although their hashes match.
        return if (this === other) true
        else if (other !is OnFlag) false
        else isOpen == other.isOpen
    }

    companion object {
        private lateinit var closedLabel: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            closedLabel = SubscriptionUpdate.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
