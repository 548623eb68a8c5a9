/*
 * Models a flag that holds one Boolean, which defaults to false, with equality based on that value
 * and a labelled toString. The companion sets that label when the class loads, so toString never
 * reads an unassigned lateinit.
 */
package com.netflix.mediaclient.service.nrts.api

class OffFlag : FlagBase {
    private val isOpen: Boolean

    constructor(isOpen: Boolean = false) : super() {
        this.isOpen = isOpen
    }

    override fun toString() = "$openLabel$isOpen)"

    override fun hashCode() = isOpen.hashCode()

    override fun equals(other: Any?): Boolean {
        // Equality needs the same class and the same Boolean, so an OffFlag never equals an
        // OnFlag. This holds even when both carry the same value and therefore share a hash of
        // 1231 or 1237.
        return if (this === other) true
        else if (other !is OffFlag) false
        else isOpen == other.isOpen
    }

    companion object {
        private lateinit var openLabel: String

        /**
         * Decodes the obfuscated string constants of this class.
         */
        @JvmStatic
        fun initStrings(isRefreshed: Boolean) {
            if (isRefreshed) {
                initStrings(false)
            }
            openLabel = SubscriptionUpdate.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
