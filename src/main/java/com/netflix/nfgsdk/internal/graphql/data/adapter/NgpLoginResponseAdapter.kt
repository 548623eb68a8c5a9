/*
 * Reads and writes the JSON result of the NgpLogin GraphQL mutation using Apollo adapters. Parsing
 * starts at NgpLoginAdapter and goes down into LoginResultAdapter. That adapter reads `__typename`
 * and then rewinds the buffered object so that the adapter for the matching result shape can read
 * the same fields again. Nested account and flow-state objects are handed to fragment adapters in
 * the same read-then-rewind way. Writing follows the same tree, and fragment fields are written
 * into the parent object rather than under their own name. CauseAdapter builds one of its field
 * names at runtime through its private decrypt routine.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cipher.codec.CipherState
import com.netflix.mediaclient.reflection.MethodRegistry
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as NgpLoginOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as ActiveFlow
import com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputKindAdapter
import java.lang.reflect.Method
import kotlin.collections.listOf

/**
 * Groups one stateless adapter per level of the mutation's response; only CauseAdapter holds state
 * (its cipherKey).
 */
object NgpLoginResponseAdapter {

    /**
     * Root adapter for the mutation's `data` object, which has only the nullable `ngpLogin` field.
     */
    object NgpLoginAdapter : Adapter<NgpLoginOperation.Data> {
        const val fieldCount: Int = 8

        val ngpLoginKey: List<String> = listOf("ngpLogin")

        /**
         * Any name outside ngpLoginKey ends the loop, so a response without `ngpLogin` yields
         * Data(null) instead of an error.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.Data {
            var ngpLogin: NgpLoginOperation.NgpLogin? = null

            while (true) {
                when (reader.selectName(ngpLoginKey)) {
                    // obj(true) buffers the nested object so LoginResultAdapter can rewind and
                    // read it more than once; nullable() lets a JSON null pass through as null.
                    0 -> ngpLogin = LoginResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpLoginOperation.Data(ngpLogin)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.Data) {
            writer.name("ngpLogin")
            // Uses the same obj(true).nullable() chain as reading, so a null ngpLogin is written
            // as JSON null.
            LoginResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogin)
        }
    }

    /**
     * Handles the result union: the `__typename` field decides which of the three shapes is filled
     * in.
     */
    object LoginResultAdapter : Adapter<NgpLoginOperation.NgpLogin> {
        const val fieldCount: Int = 8

        val typeNameKey: List<String> = listOf("__typename")

        /**
         * Reads `__typename` first, then rewinds once per matching type and lets that shape's
         * adapter read the object from its start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.NgpLogin {
            var typename: String? = null

            while (true) {
                when (reader.selectName(typeNameKey)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike missingField elsewhere in this file, a missing type name is reported with a
            // plain IllegalStateException.
            val __typename = typename ?: throw IllegalStateException("__typename was not found")

            var onAccount: NgpLoginOperation.OnLoginSuccess? = null
            var onCause: NgpLoginOperation.OnLoginFailure? = null
            var onFlowState: NgpLoginOperation.OnNGPSignupRequired? = null

            // Each check tests the type name against a single type name. For example,
            // "LoginFailure" fills only onCause and leaves the other two null.
            if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The reader has already moved past `__typename`, so it must go back to the
                // object's start before the fragment adapter can find its own fields.
                reader.rewind()

                onAccount = AccountAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()

                onCause = CauseAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("NGPSignupRequired").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()

                onFlowState = FlowStateAdapter.fromJson(reader, customScalarAdapters)
            }

            // Unmatched shapes stay null, so a type name outside the three checked ones gives a
            // result with only __typename set.
            return NgpLoginOperation.NgpLogin(__typename, onAccount, onCause, onFlowState)
        }

        /**
         * Fragment adapters write no field name of their own, so their fields appear inline next
         * to `__typename` in the same JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.NgpLogin) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onLoginSuccess != null) {
                AccountAdapter.toJson(writer, customScalarAdapters, value.onLoginSuccess!!)
            }
            if (value.onLoginFailure != null) {
                CauseAdapter.toJson(writer, customScalarAdapters, value.onLoginFailure!!)
            }
            if (value.onNGPSignupRequired != null) {
                FlowStateAdapter.toJson(writer, customScalarAdapters, value.onNGPSignupRequired!!)
            }
        }
    }

    /**
     * Success shape: one required `account` object.
     */
    object AccountAdapter : Adapter<NgpLoginOperation.OnLoginSuccess> {
        const val fieldCount: Int = 8

        val accountKey: List<String> = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.OnLoginSuccess {
            var account: NgpLoginOperation.Account? = null

            while (true) {
                when (reader.selectName(accountKey)) {
                    // The account object is buffered because TypedMetricAdapter rewinds it to read
                    // it again as a fragment.
                    0 -> account = TypedMetricAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // `account` is not nullable here, so an absent field goes to missingField, which
            // raises an error naming the field instead of returning null.
            return NgpLoginOperation.OnLoginSuccess(account = account ?: missingField(reader, "account"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.OnLoginSuccess) {
            writer.name("account")
            TypedMetricAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
        }
    }

    /**
     * Signup-required shape: a nullable `flowState` object.
     */
    object FlowStateAdapter : Adapter<NgpLoginOperation.OnNGPSignupRequired> {
        const val fieldCount: Int = 8

        val flowStateKey: List<String> = listOf("flowState")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.OnNGPSignupRequired {
            var flowState: NgpLoginOperation.FlowState? = null

            while (true) {
                when (reader.selectName(flowStateKey)) {
                    // A JSON null or an absent field both leave flowState null; neither case is an
                    // error.
                    0 -> flowState = TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpLoginOperation.OnNGPSignupRequired(flowState)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.OnNGPSignupRequired) {
            writer.name("flowState")
            TypedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.flowState)
        }
    }

    /**
     * Pairs the flow state's `__typename` with the SignupFlowState fragment read from the same
     * object.
     */
    object TypedFragmentAdapter : Adapter<NgpLoginOperation.FlowState> {
        const val fieldCount: Int = 8

        val typeNameKey: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.FlowState {
            var __typename: String? = null
            var signupFlowState: SignupFlowState? = null

            while (true) {
                when (reader.selectName(typeNameKey)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding lets the fragment adapter scan the whole buffered object, including fields
            // that the `__typename` loop skipped over.
            reader.rewind()
            signupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)

            // The fragment is read before the type-name check, so a missing `__typename` is
            // reported only after the fragment has been parsed.
            return NgpLoginOperation.FlowState(__typename = __typename ?: missingField(reader, "__typename"), signupFlowState)
        }

        /**
         * The fragment writes its fields into the same object, right after `__typename`.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.FlowState) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }

    /**
     * Account object: `__typename` plus the account fields fragment, parsed with the same rewind
     * pattern as TypedFragmentAdapter.
     */
    object TypedMetricAdapter : Adapter<NgpLoginOperation.Account> {
        const val fieldCount: Int = 8

        val typeNameKey: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.Account {
            var __typename: String? = null
            var activeFlow: ActiveFlow? = null

            while (true) {
                when (reader.selectName(typeNameKey)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // Uses the rewound reader, so the fragment adapter sees the account object from its
            // first field.
            activeFlow = FragmentAdapters.MembershipDataAdapter.fromJson(reader, customScalarAdapters)

            // `__typename` is required; the fragment value is passed through unchecked.
            return NgpLoginOperation.Account(__typename = __typename ?: missingField(reader, "__typename"), activeFlow)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            FragmentAdapters.MembershipDataAdapter.toJson(writer, customScalarAdapters, value.accountFields)
        }
    }

    /**
     * Failure shape with a required `cause`, an optional message object and a required
     * `__typename`.
     */
    object CauseAdapter : Adapter<NgpLoginOperation.OnLoginFailure> {
        const val fieldCount: Int = 8

        // Key material for decoding the encoded field name.
        private var cipherKey: Long = 0L

        /**
         * Kotlin runs initializers in declaration order, so this block sets cipherKey before the
         * `keys` initializer below calls decrypt.
         */
        init {
            initCipherKey()
        }

        /**
         * The list order fixes the indices returned by selectName in fromJson: 0 is `cause`, 1 is
         * the runtime-built name for the message object, and 2 is `__typename`.
         */
        val keys: List<String> = listOf<String>(
            "cause",
            "".decrypt(AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).intern(),
            "__typename"
        )

        /**
         * Sets the fixed key that decrypt XORs before decoding; it must run before any decrypt
         * call.
         */
        internal fun initCipherKey() {
            cipherKey = -1450862726734852427L
        }

        // Decodes an encoded string, running each character through reflectively resolved cipher steps.
        private fun String?.decrypt(seed: Int): String {
            // A null receiver gives null chars, which are passed to CipherState.decode as they
            // are.
            val chars = this?.toCharArray()
            val state = CipherState()
            // The key passed to decode is cipherKey XORed with a fixed constant, and seed is
            // passed through unchanged.
            val decoded = CipherState.decode(cipherKey xor 0x7ea7d381492d2a41L, chars, seed)
            // The first four decoded chars act as a repeating key, so the work starts at index 4
            // and offset counts from 0 there.
            state.index = 4
            // Nothing in this loop body changes state.index except the second reflective call, so
            // that call is what moves the loop forward.
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                val position = state.index
                // Each char is XORed with one of the four leading chars, picked by index % 4. For
                // example, index 6 uses decoded[2].
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val offset = state.offset.toLong()
                val key = cipherKey
                val decodedChar: Char
                try {
                    // The registry is asked for a cached Method first; resolve runs only when
                    // lookup returns null.
                    val charMethod = MethodRegistry.lookup(1705335354) ?: run {
                        val length = PointF.length(0.0f, 0.0f)
                        MethodRegistry.resolve(
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                            (Process.myTid() shr 22) + 57,
                            121 - (KeyEvent.getMaxKeyCode() shr 16),
                            1471269823,
                            false,
                            "",
                            arrayOf<Class<*>>(
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!
                            )
                        )
                    }
                    // Receives the mixed value, the offset and the key as three longs and returns
                    // the output char.
                    decodedChar = (charMethod as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap thrown exceptions, so the underlying cause is rethrown
                    // when there is one.
                    throw e.cause ?: e
                }
                // The char is written back in place, so later positions read the already-converted
                // array.
                decoded[position] = decodedChar
                try {
                    // Called with the same CipherState as both arguments after each char is
                    // stored.
                    val advanceMethod = MethodRegistry.lookup(2001851304) ?: run {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        MethodRegistry.resolve(
                            (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 57,
                            121 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            1162166829,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    // Unwraps the reflective exception in the same way as the char step.
                    throw e.cause ?: e
                }
            }
            // Drops the four key chars. For example, a 9-char decoded array gives a 5-char string
            // built from positions 4 to 8.
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Fields may arrive in any order; each index fills its own variable until a name outside
         * `keys` ends the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.OnLoginFailure {
            var cause: InputKind? = null
            var value: NgpLoginOperation.Message? = null
            var __typename: String? = null

            while (true) {
                when (reader.selectName(keys)) {
                    0 -> cause = InputKindAdapter.fromJson(reader, customScalarAdapters)
                    // The message object is not buffered, because ValueAdapter reads it in one
                    // pass without rewinding.
                    1 -> value = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // `cause` and `__typename` are required, while a missing message object is allowed and
            // stays null.
            return NgpLoginOperation.OnLoginFailure(
                cause = cause ?: missingField(reader, "cause"),
                value,
                __typename = __typename ?: missingField(reader, "__typename")
            )
        }

        /**
         * Writes the three fields in the same order as `keys`, and the middle name is rebuilt with
         * decrypt on each call.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.OnLoginFailure) {
            writer.name("cause")
            InputKindAdapter.toJson(writer, customScalarAdapters, value.cause)

            // The seed here comes from the maximum fling velocity shifted right by 16, not from
            // the value used when `keys` was built.
            writer.name("".decrypt(ViewConfiguration.getMaximumFlingVelocity() shr 16).intern())
            // A null message is written as JSON null.
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.message)

            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    /**
     * Message object holding one nullable string, `value`.
     */
    object ValueAdapter : Adapter<NgpLoginOperation.Message> {
        const val fieldCount: Int = 8

        val valueKey: List<String> = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginOperation.Message {
            var value: String? = null

            while (true) {
                when (reader.selectName(valueKey)) {
                    // NullableStringAdapter accepts a JSON null as well as a string.
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent `value` field gives a Message with a null value instead of an error.
            return NgpLoginOperation.Message(value)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginOperation.Message) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
