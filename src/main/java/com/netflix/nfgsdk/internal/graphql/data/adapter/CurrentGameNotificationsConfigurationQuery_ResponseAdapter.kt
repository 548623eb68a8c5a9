/*
 * Converts the JSON response of a GraphQL notifications-configuration query into typed data
 * objects and back, through Apollo's Adapter interface. Reading starts at
 * NotificationsConfigAdapter for the top-level Data and goes down to FirebaseConfigAdapter, then
 * FirebaseConfigResultAdapter. That adapter reads __typename, then rewinds and re-parses the same
 * object with ConfigInfoAdapter or TypenameAdapter, depending on the type name. ConfigInfoAdapter
 * hands its nested objects to ClientInfoAdapter and ProjectInfoAdapter, and writing follows the
 * same chain, each adapter emitting its field names in a fixed order. Apart from its names list,
 * every adapter keeps no state except TypenameAdapter, whose counters and key live in object
 * fields shared by all calls and whose field name is produced at initialization by decode.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.mediaclient.loader.MethodLoader
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfiguration as CurrentGameNotificationsConfigurationQuery
import com.strings.decoder.DecoderState
import java.lang.reflect.Method

/**
 * The nested adapters refer to each other by name, so their order of declaration here does not
 * affect how a response is parsed.
 */
internal object CurrentGameNotificationsConfigurationQuery_ResponseAdapter {
    public object ClientInfoAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.ClientInfo> {
        /**
         * selectName returns a position in this list, so the order here must match the 0, 1 and 2
         * branches in fromJson.
         */
        public val names: List<String> = listOf("currentApiKey", "mobileSdkAppId",
                "androidPackageName")

        /**
         * Fields are accepted in any order, and the loop ends when selectName returns an index
         * with no branch. The method does not open or close the JSON object itself, so callers
         * wrap it with obj(), as ConfigInfoAdapter does.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentGameNotificationsConfigurationQuery.ClientInfo {
            var currentApiKey: String? = null
            var mobileSdkAppId: String? = null
            var androidPackageName: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> currentApiKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> mobileSdkAppId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> androidPackageName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The three checks run in this order, so if currentApiKey and mobileSdkAppId are both
            // absent, currentApiKey is the name reported.
            if (currentApiKey == null) {
                missingField(reader, "currentApiKey")
            }
            if (mobileSdkAppId == null) {
                missingField(reader, "mobileSdkAppId")
            }
            if (androidPackageName == null) {
                missingField(reader, "androidPackageName")
            }
            return CurrentGameNotificationsConfigurationQuery.ClientInfo(
                    currentApiKey,
                    mobileSdkAppId,
                    androidPackageName
                    )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CurrentGameNotificationsConfigurationQuery.ClientInfo
        ) {
            // The output order is fixed no matter what order the fields were read in, and the
            // surrounding object braces come from the obj() wrapper used by the caller.
            writer.name("currentApiKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.currentApiKey)
            writer.name("mobileSdkAppId")
            StringAdapter.toJson(writer, customScalarAdapters, value.mobileSdkAppId)
            writer.name("androidPackageName")
            StringAdapter.toJson(writer, customScalarAdapters, value.androidPackageName)
        }
    }

    /**
     * Reads the top-level Data of the query, which has one nullable field, so an absent key leaves
     * it null instead of calling missingField.
     */
    public object NotificationsConfigAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.Data> {
        public val names: List<String> = listOf("ngpCurrentGameNotificationsConfiguration")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CurrentGameNotificationsConfigurationQuery.Data {
            var ngpCurrentGameNotificationsConfiguration: CurrentGameNotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration? = null
            while (true) {
                when (reader.selectName(names)) {
                    // With nullable(), a JSON null yields null; otherwise the buffered object is
                    // parsed by FirebaseConfigAdapter.
                    0 -> ngpCurrentGameNotificationsConfiguration =
                            FirebaseConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CurrentGameNotificationsConfigurationQuery.Data(
                    ngpCurrentGameNotificationsConfiguration)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CurrentGameNotificationsConfigurationQuery.Data
        ) {
            writer.name("ngpCurrentGameNotificationsConfiguration")
            // Writes a JSON null when the value is null, and the full nested object otherwise.
            FirebaseConfigAdapter.obj().nullable().toJson(writer,
                    customScalarAdapters, value.ngpCurrentGameNotificationsConfiguration)
        }
    }

    /**
     * Resolves a polymorphic result by its __typename into the fragment that matches it, keeping
     * both fragment slots and leaving the unmatched one null.
     */
    public object FirebaseConfigResultAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.FirebaseConfig> {
        public val names: List<String> = listOf("__typename")

        public override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentGameNotificationsConfigurationQuery.FirebaseConfig {
            // This first pass only collects __typename, because the branches below decide which
            // fragment adapter to run.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without a type name no fragment can be chosen, so parsing stops here with an
            // exception.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            var asNGPMessaging_FirebaseConfig: CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfig? =
                    null
            // Each possibleTypes check is independent of the other. For example, with __typename
            // "NGPMessaging_FirebaseConfigNotFoundError" this check is false and the next one is
            // true, so only the not-found fragment is filled in.
            if (possibleTypes("NGPMessaging_FirebaseConfig").evaluate(
                  customScalarAdapters.falseVariables,
                  __typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
                )
            ) {
                // The loop above has already consumed the object's fields, so rewinding returns to
                // its start so the fragment adapter sees all of them. This only works because
                // FirebaseConfigAdapter reads this object with obj(true).
                reader.rewind()
                asNGPMessaging_FirebaseConfig = ConfigInfoAdapter.fromJson(reader, customScalarAdapters)
            }
            var asNGPMessaging_FirebaseConfigNotFoundError: CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError? = null
            if (possibleTypes("NGPMessaging_FirebaseConfigNotFoundError").evaluate(
                  customScalarAdapters.falseVariables,
                  __typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
                )
            ) {
                reader.rewind()
                // Calls read directly rather than fromJson, so the counter updates in
                // TypenameAdapter.fromJson are not run on this path.
                asNGPMessaging_FirebaseConfigNotFoundError =
                        TypenameAdapter.read(reader, customScalarAdapters)
            }
            // A null fragment here means __typename did not match that fragment's type.
            return CurrentGameNotificationsConfigurationQuery.FirebaseConfig(
                    __typename,
                    asNGPMessaging_FirebaseConfig,
                    asNGPMessaging_FirebaseConfigNotFoundError)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CurrentGameNotificationsConfigurationQuery.FirebaseConfig
        ) {
            // The type name and the fields of each non-null fragment go into the same JSON object,
            // so writing a value with both fragments set merges their fields.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPMessaging_FirebaseConfig != null) {
                ConfigInfoAdapter.toJson(writer, customScalarAdapters, value.onNGPMessaging_FirebaseConfig!!)
            }
            if (value.onNGPMessaging_FirebaseConfigNotFoundError != null) {
                // Calls write directly, bypassing TypenameAdapter.toJson.
                TypenameAdapter.write(writer, customScalarAdapters, value.onNGPMessaging_FirebaseConfigNotFoundError!!)
            }
        }
    }

    /**
     * Wraps the single firebaseConfig field, which may be null or absent without failing the
     * parse.
     */
    public object FirebaseConfigAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration> {
        public val names: List<String> = listOf("firebaseConfig")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CurrentGameNotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration {
            var firebaseConfig: CurrentGameNotificationsConfigurationQuery.FirebaseConfig? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object, which is what lets
                    // FirebaseConfigResultAdapter rewind the reader after reading __typename.
                    0 -> firebaseConfig =
                            FirebaseConfigResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CurrentGameNotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration(
                    firebaseConfig)
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                `value`: CurrentGameNotificationsConfigurationQuery.NgpCurrentGameNotificationsConfiguration) {
            writer.name("firebaseConfig")
            FirebaseConfigResultAdapter.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.firebaseConfig)
        }
    }

    /**
     * Reads the fields of the found-configuration fragment; both nested objects are required.
     */
    public object ConfigInfoAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfig> {
        public val names: List<String> = listOf("clientInfo", "projectInfo")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfig {
            var clientInfo: CurrentGameNotificationsConfigurationQuery.ClientInfo? = null
            var projectInfo: CurrentGameNotificationsConfigurationQuery.ProjectInfo? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Unlike FirebaseConfigAdapter, these use obj() without nullable(), because
                    // both objects are required and a null is reported by the checks below.
                    0 -> clientInfo = ClientInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> projectInfo = ProjectInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checked in declaration order, so a missing clientInfo is reported before a missing
            // projectInfo.
            if (clientInfo == null) {
                missingField(reader, "clientInfo")
            }
            if (projectInfo == null) {
                missingField(reader, "projectInfo")
            }
            return CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfig(
                    clientInfo, projectInfo)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfig
        ) {
            writer.name("clientInfo")
            ClientInfoAdapter.obj().toJson(writer, customScalarAdapters,
                    value.clientInfo)
            writer.name("projectInfo")
            ProjectInfoAdapter.obj().toJson(writer, customScalarAdapters,
                    value.projectInfo)
        }
    }

    /**
     * Handles the not-found-error fragment, which has one string field whose name is not written
     * literally but produced by decode when the object initializes.
     */
    public object TypenameAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError> {
        /**
         * These counters and the key are object-level, so every call from anywhere reads and
         * updates the same values.
         */
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 1
        private var tempIndexE: Int = 0
        private var initCounter: Int = 0
        private var cipherKey: Int = 0
        private var tempIndexC: Int = 1
        private var initParity: Int = 1
        /**
         * Assigned in init from decode's output. read matches JSON keys against it, so the
         * object's initialization must finish before any parsing.
         */
        public val names: List<String>

        init {
            // decode reads cipherKey for every character, so the key has to be set before the
            // decode call below.
            initCipherKey()
            val length = 6 - TextUtils.lastIndexOf("", '0')
            val offset = ExpandableListView.getPackedPositionType(0L) + 134
            val rotation = -android.os.Process.getGidForName("")
            val decoded = arrayOfNulls<Any>(1)
            decode("", length, false, offset, rotation, decoded)
            names = listOf((decoded[0] as String).intern())
            // initCounter is never changed in this object, so step is 93, initParity becomes 93,
            // and since 93 is odd the exception branch is not entered.
            val step = initCounter + 93
            initParity = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Sets the key that decode passes as the second argument of the per-character method call.
         */
        internal fun initCipherKey() {
            cipherKey = -1287798803
        }

        // Decodes an obfuscated string; the result is stored in out[0].
        private fun decode(
            source: String?,
            length: Int,
            reverse: Boolean,
            offset: Int,
            rotation: Int,
            out: Array<Any?>
        ) {
            // Runs once per index: shift, transform through a method looked up at run time, then
            // advance. After the loop come an optional rotation and an optional reversal, and the
            // result goes to out[0].
            val zero = 2 % 2
            val chars = source?.toCharArray()
            val state = DecoderState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val roundStep = decodeCounter + 109
                decodeParity = roundStep % 128
                val roundParity = roundStep % 2
                state.current = chars!![state.index]
                // Each source character is first shifted by offset; for example, offset 134 and a
                // character with code 10 give code 144 before the key is applied.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val shifted = result[position]
                val key = cipherKey
                val decodedChar = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    // The method is looked up by id first and loaded with the computed arguments
                    // only when the lookup returns null.
                    var method = MethodLoader.lookup(1292069735)
                    if (method == null) {
                        method = MethodLoader.load(
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 57,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 121,
                            2132277986, false, "",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // and callers see the original exception.
                    throw e.cause ?: e
                }
                result[position] = decodedChar
                // state.index is not incremented anywhere in the shown loop, so the loop only
                // moves forward if this call advances the state.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = MethodLoader.lookup(66191017)
                    if (method == null) {
                        val first = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodLoader.load(
                            first,
                            56 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                            120 - KeyEvent.getModifierMetaStateMask().toByte(),
                            837119788, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextStep = decodeCounter + 37
                decodeParity = nextStep % 128
                val nextParity = nextStep % 2
            }
            // Rotates left by rotation places. For example, with length 6 and rotation 2,
            // copy[0..1] moves to result[4..5] and copy[2..5] to result[0..3], so "abcdef" becomes
            // "cdefab". rotation must not exceed length.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Every call in this object passes false for reverse, so this branch is not reached
            // from the shown callers.
            if (reverse) {
                val reverseStep = decodeParity + 99
                decodeCounter = reverseStep % 128
                val reverseParity = reverseStep % 2
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Takes characters from the end, so index 0 gets result[length - 1]; as in the
                    // main loop, the index only advances through the call below.
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = MethodLoader.lookup(66191017)
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val first = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                            val second = 57 - Drawable.resolveOpacity(0, 0)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = MethodLoader.load(
                                first, second,
                                122 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                837119788, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * tempIndexC is only read in this object and stays 1. So nextA is 94 and nextB is 54, both
         * even, which keeps the division branches from running, and the result is whatever read
         * returns.
         */
        public override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError {
            val zero = 2 % 2
            val nextA = tempIndexC + 93
            tempIndexE = nextA % 128
            val parityA = nextA % 2
            val metric = read(reader, customScalarAdapters)
            if (parityA != 0) {
                val failure = 65 / 0
            }
            val nextB = tempIndexC + 53
            tempIndexE = nextB % 128
            if (nextB % 2 != 0) {
                val failure = 39 / 0
            }
            return metric
        }

        /**
         * Returns the fragment as soon as the decoded field has a value. Its last statement is
         * missingField, which must therefore never return normally.
         */
        public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError {
            var detail: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> detail = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (detail != null) {
                return CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError(detail)
            }
            // When the field is absent, decode runs again to rebuild a field name for the error
            // message instead of reusing names[0].
            val length = 7 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val offset = Color.blue(0) + 134
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val rotation = 1 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val decoded = arrayOfNulls<Any>(1)
            decode("", length, false, offset, rotation, decoded)
            missingField(reader, (decoded[0] as String).intern())
        }

        /**
         * Writes one decoded field name followed by the detail value. With tempIndexC at 1, nextA
         * is 40 and nextC is 56, so the division branch is not entered.
         */
        public fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                `value`: CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError) {
            val zero = 2 % 2
            val nextA = tempIndexC + 39
            tempIndexE = nextA % 128
            val parityA = nextA % 2
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val length = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 7
            val offset = AndroidCharacter.getMirror('0').code + 86
            val rotation = (ViewConfiguration.getEdgeSlop() shr 16) + 1
            val decoded = arrayOfNulls<Any>(1)
            // The name is decoded again on every write rather than taken from names.
            decode("", length, false, offset, rotation, decoded)
            writer.name((decoded[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.detail)
            val nextC = tempIndexC + 55
            tempIndexE = nextC % 128
            if (nextC % 2 != 0) {
                val failure = 58 / 0
            }
        }

        /**
         * nextA is 44 because tempIndexC stays 1, so parityA is 0 and the exception is not thrown
         * after write returns.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                `value`: CurrentGameNotificationsConfigurationQuery.OnNGPMessaging_FirebaseConfigNotFoundError) {
            val zero = 2 % 2
            val nextA = tempIndexC + 43
            tempIndexE = nextA % 128
            val parityA = nextA % 2
            write(writer, customScalarAdapters, value)
            if (parityA != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Both fields are required strings, and projectNumber is read as text rather than as a number.
     */
    public object ProjectInfoAdapter : Adapter<CurrentGameNotificationsConfigurationQuery.ProjectInfo> {
        public val names: List<String> = listOf("projectId", "projectNumber")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CurrentGameNotificationsConfigurationQuery.ProjectInfo {
            var projectId: String? = null
            var projectNumber: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> projectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> projectNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // projectId is checked first, so it is the name reported when both fields are missing.
            if (projectId == null) {
                missingField(reader, "projectId")
            }
            if (projectNumber == null) {
                missingField(reader, "projectNumber")
            }
            return CurrentGameNotificationsConfigurationQuery.ProjectInfo(
                    projectId,
                    projectNumber)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CurrentGameNotificationsConfigurationQuery.ProjectInfo
        ) {
            // Field order in the output is fixed as projectId then projectNumber, inside the
            // braces added by the caller's obj() wrapper.
            writer.name("projectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.projectId)
            writer.name("projectNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.projectNumber)
        }
    }
}
