/*
 * Holds the log tags and message texts that ProfileManager.selectProfile uses, as lateinit
 * companion fields filled by initStrings. The companion's init block calls initStrings(false) on
 * first access to the companion, so the fields are set before selectProfile reads them. Reading a
 * field before that assignment would throw UninitializedPropertyAccessException.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.util.StringDecoder

internal class SelectProfileCoroutine {
    companion object {
        init {
            initStrings(false)
        }

        /**
         * Each field is assigned once per pass of initStrings and is only read through the
         * companion.
         */
        internal lateinit var emptyLanguagePrefix: String

        internal lateinit var flushMessage: String

        internal lateinit var gamerTokenPrefix: String

        internal lateinit var loggingTag: String

        internal lateinit var logTag: String

        internal lateinit var mslNotReadyPrefix: String

        internal lateinit var nullGuidMessage: String

        internal lateinit var pinMismatchMessage: String

        internal lateinit var pinNotLockedMessage: String

        internal lateinit var pinVerifiedMessage: String

        internal lateinit var profileFetchPrefix: String

        internal lateinit var profileNotFoundPrefix: String

        internal lateinit var profileTag: String

        internal lateinit var setGuidMessage: String

        internal lateinit var setLanguageMessage: String

        internal lateinit var setProfileMessage: String

        // Decodes the strings used by ProfileManager.selectProfile.
        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            // With reinitialize true, a nested call with false assigns every field, and then this
            // call assigns them all again.
            if (reinitialize) {
                initStrings(false)
            }
            // Each field gets its own decode call, and no assignment here reads another field.
            flushMessage = StringDecoder.decode("")
            profileFetchPrefix = StringDecoder.decode("")
            pinNotLockedMessage = StringDecoder.decode("")
            loggingTag = StringDecoder.decode("")
            mslNotReadyPrefix = StringDecoder.decode("")
            gamerTokenPrefix = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            pinMismatchMessage = StringDecoder.decode("")
            profileTag = StringDecoder.decode("")
            setGuidMessage = StringDecoder.decode("")
            nullGuidMessage = StringDecoder.decode("")
            pinVerifiedMessage = StringDecoder.decode("")
            setLanguageMessage = StringDecoder.decode("")
            emptyLanguagePrefix = StringDecoder.decode("")
            profileNotFoundPrefix = StringDecoder.decode("")
            setProfileMessage = StringDecoder.decode("")
        }
    }
}
