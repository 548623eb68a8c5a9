/*
 * Builds the Apollo compiled selection tree for a query that reads the game notifications
 * configuration. The tree has a nullable root field whose nullable firebaseConfig member is
 * resolved by __typename into one of two fragments: a config fragment holding client and project
 * info, or a not-found error fragment. The lists are built bottom-up while the object initializes,
 * so each list must be declared after the lists it nests. The error fragment's one field name is
 * produced by decodeString from encodedChars, which the first init block fills before any property
 * initializer runs. notificationsConfigSelections hands out the finished root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.decoder.state.DecodeCursor
import com.netflix.mediaclient.loader.MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.type.NGPMessaging_FirebaseClientInfo as FirebaseClientInfo
import com.netflix.nfgsdk.internal.graphql.data.type.NGPMessaging_FirebaseConfigOutcome as FirebaseConfigResult
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageReset as FirebaseProjectInfo
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerStateEvent as GameNotificationsConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import java.lang.reflect.Method

/**
 * Properties and init blocks run in the order they are written, so moving a list above one it
 * references would make it read null.
 */
object GameNotificationsConfigQuerySelections {
    /**
     * decodeStepState and decodeRoundState are stepped modulo 128 inside decodeString, each
     * derived from the other, and their parity picks branches there; calling decodeString more
     * than once can therefore take different branches.
     */
    private var decodeStepState = 0
    private var decodeRoundState = 1
    /**
     * Only the second init block reads initSeed and writes initState.
     */
    private var initSeed = 1
    private var accessState = 1
    /**
     * Source characters for decodeString; null until initEncodedChars runs.
     */
    private var encodedChars: CharArray? = null
    /**
     * Never reassigned in this object, so every call to notificationsConfigSelections computes the
     * same step from it.
     */
    private var accessSeed = 0
    private var initState = 0

    /**
     * Must precede errorFields: decodeString copies from encodedChars with System.arraycopy, which
     * throws NullPointerException on a null source array.
     */
    init {
        initEncodedChars()
    }

    /**
     * Three required String leaves selected under clientInfo.
     */
    private val apiKeyFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "currentApiKey",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "mobileSdkAppId",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "androidPackageName",
            type = GraphQLString.type().notNull()
        )
            .build(),
    )

    /**
     * Two required String leaves selected under projectInfo.
     */
    private val projectFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "projectId",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "projectNumber",
            type = GraphQLString.type().notNull()
        )
            .build(),
    )

    /**
     * Both objects are non-null, and each carries its own leaf list, so the config fragment always
     * yields client and project data together.
     */
    private val clientAndProjectFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "clientInfo",
            type = FirebaseClientInfo.type().notNull()
        )
            .selections(apiKeyFields)
            .build(),
        CompiledField.Builder(
            name = "projectInfo",
            type = FirebaseProjectInfo.type().notNull()
        )
            .selections(projectFields)
            .build(),
    )

    /**
     * Holds the only selection of the not-found error fragment, a non-null String whose name is
     * computed at initialization instead of written literally.
     */
    private val errorFields: List<CompiledSelection> = run {
        val out = arrayOfNulls<Any>(1)
        // The params are start 0, count 7, offset 0 and rotation 7. They copy the whole
        // seven-character source, skip the offset pass, and rotate by the full length, which
        // leaves the order unchanged. reversed is false, so no flip is applied.
        decodeString(false, "\u0001\u0000\u0000\u0000\u0000\u0000\u0000", intArrayOf(0, 7, 0, 7), out)
        // The cast relies on decodeString having stored a String in out[0]; intern returns the
        // pooled instance for that text.
        val name = (out[0] as String).intern()
        listOf<CompiledSelection>(
            CompiledField.Builder(
                name = name,
                type = GraphQLString.type().notNull()
            )
                .build()
        )
    }

    /**
     * __typename is selected so the response parser can tell which fragment applies; each fragment
     * lists only its own type condition as a possible type.
     */
    private val firebaseFragments = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPMessaging_FirebaseConfig",
            possibleTypes = listOf("NGPMessaging_FirebaseConfig")
        )
            .selections(clientAndProjectFields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPMessaging_FirebaseConfigNotFoundError",
            possibleTypes = listOf("NGPMessaging_FirebaseConfigNotFoundError")
        )
            .selections(errorFields)
            .build(),
    )

    /**
     * Declared without notNull, so the response may carry null here instead of either fragment.
     */
    private val firebaseConfigFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "firebaseConfig",
            type = FirebaseConfigResult.type()
        )
            .selections(firebaseFragments)
            .build()
    )

    /**
     * Root of the tree, also nullable; this is the list notificationsConfigSelections returns.
     */
    private val configFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "ngpCurrentGameNotificationsConfiguration",
            type = GameNotificationsConfiguration.type()
        )
            .selections(firebaseConfigFields)
            .build()
    )

    /**
     * Runs after every property initializer above; with initSeed 1 the step is 74 and initState
     * becomes 74.
     */
    init {
        val step = initSeed + 73
        initState = step % 128
    }

    /**
     * Decodes an obfuscated string built from [encodedChars] and the given mask and
     * parameters (start, length, offset, rotation), storing the result in out[0].
     */
    private fun decodeString(reversed: Boolean, mask: String?, params: IntArray, out: Array<Any?>) {
        // ISO_8859_1 maps each char to one byte, so mask byte i lines up with character i; a null
        // mask skips the masking pass entirely.
        var maskBytes: ByteArray? = null
        if (mask != null) {
            // On the first call decodeRoundState is still its initial 1, giving step 108, which is
            // even, so control reaches the byte conversion below.
            val step = decodeRoundState + 107
            decodeStepState = step % 128
            if (step % 2 != 0) {
                mask.toByteArray(Charsets.ISO_8859_1)
                throw NullPointerException()
            }
            maskBytes = mask.toByteArray(Charsets.ISO_8859_1)
        }
        // cursor.index is the loop index for the mask and reverse passes.
        val cursor = DecodeCursor()
        val start = params[0]
        val count = params[1]
        val offset = params[2]
        val rotation = params[3]
        var chars = encodedChars
        // Builds a transformed copy of the source one character at a time; when encodedChars is
        // null this is skipped and the arraycopy below receives null.
        if (chars != null) {
            val length = chars.size
            val decoded = CharArray(length)
            var i = 0
            while (i < length) {
                val c = chars[i]
                // Each char code goes to a static method taking one int, fetched from the
                // MethodResolver cache, or resolved when the cache returns null, and then invoked
                // reflectively.
                val value = try {
                    val args = arrayOf<Any?>(c.code)
                    var method = MethodResolver.cached(1774159593)
                    if (method == null) {
                        val fadeChar = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodResolver.resolve(
                            fadeChar,
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 58,
                            121 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            1537939308,
                            false,
                            "j",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the real
                    // error; other throwables without a cause are rethrown as they are.
                    throw e.cause ?: e
                }
                decoded[i] = value
                i++
                val step = decodeRoundState + 13
                decodeStepState = step % 128
            }
            // Only the local copy is replaced; encodedChars keeps its original contents, so later
            // calls start from the same source.
            chars = decoded
        }
        var result = CharArray(count)
        // start plus count must not exceed the source length (7 here), or arraycopy throws.
        System.arraycopy(chars, start, result, 0, count)
        if (maskBytes != null) {
            val step = decodeStepState + 41
            decodeRoundState = step % 128
            val masked: CharArray
            var key: Char
            if (step % 2 == 0) {
                masked = CharArray(count)
                cursor.index = 1
                key = '\u0001'
            } else {
                masked = CharArray(count)
                cursor.index = 0
                key = '\u0000'
            }
            while (cursor.index < count) {
                // A mask byte of 1 sends the character to the method resolved as "g", and any
                // other byte to the one resolved as "h". Both receive the current char code first
                // and the key code second.
                if (maskBytes[cursor.index].toInt() == 1) {
                    // With decodeStepState 14 this sets decodeRoundState to 111.
                    val maskStep = decodeStepState + 97
                    decodeRoundState = maskStep % 128
                    val position = cursor.index
                    val current = result[cursor.index]
                    val value = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = key.code
                        args[0] = current.code
                        var method = MethodResolver.cached(1751920089)
                        if (method == null) {
                            val pressedChar = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = MethodResolver.resolve(
                                pressedChar,
                                58 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1),
                                121 - (ViewConfiguration.getScrollBarSize() shr 8),
                                1517861980,
                                false,
                                "g",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    masked[position] = value
                } else {
                    val position = cursor.index
                    val current = result[cursor.index]
                    val value = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = key.code
                        args[0] = current.code
                        var method = MethodResolver.cached(-1655543526)
                        if (method == null) {
                            val flingChar = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                            val mirrorOffset = AndroidCharacter.getMirror('0').code + 9
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = MethodResolver.resolve(
                                flingChar,
                                mirrorOffset,
                                122 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                -1354303329,
                                false,
                                "h",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    masked[position] = value
                }
                // The character just produced becomes the key for the next position, so each
                // output depends on every earlier one, and changing one mask byte alters all later
                // characters.
                key = masked[cursor.index]
                // The mask loop has no increment of its own; its progress depends on this call,
                // which receives cursor as both arguments.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = MethodResolver.cached(1395631259)
                    if (method == null) {
                        val pressChar = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodResolver.resolve(
                            pressChar,
                            56 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            TextUtils.indexOf("", "") + 121,
                            1631270174,
                            false,
                            "i",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result = masked
        }
        // Rotates left by rotation places: with count 5 and rotation 2, "abcde" becomes "cdeab"
        // (split 3). A rotation equal to count gives split 0 and no change, while a rotation above
        // count makes split negative and arraycopy throws.
        if (rotation > 0) {
            val copy = CharArray(count)
            System.arraycopy(result, 0, copy, 0, count)
            val split = count - rotation
            System.arraycopy(copy, 0, result, split, rotation)
            System.arraycopy(copy, rotation, result, 0, split)
        }
        // Builds a flipped copy: index i takes the character from count - i - 1.
        if (reversed) {
            val flipped = CharArray(count)
            cursor.index = 0
            while (cursor.index < count) {
                flipped[cursor.index] = result[count - cursor.index - 1]
                cursor.index++
            }
            result = flipped
        }
        // Subtracts params[2], the same value as offset, from every char code; for example, code
        // 100 with offset 3 becomes 97.
        if (offset > 0) {
            val step = decodeRoundState + 79
            decodeStepState = step % 128
            cursor.index = 0
            while (cursor.index < count) {
                result[cursor.index] = (result[cursor.index].code - params[2]).toChar()
                cursor.index++
            }
        }
        // The result leaves through out[0]; decodeString has no return value.
        out[0] = String(result)
    }

    /**
     * Returns the same prebuilt root list on every call. Because accessSeed stays 0, the step is
     * always 113, which is odd, so control always reaches the return and accessState is set to
     * 113.
     */
    @JvmStatic
    fun notificationsConfigSelections(): List<CompiledSelection> {
        val step = accessSeed + 113
        accessState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return configFields
    }

    /**
     * Called from the first init block; calling it again replaces the array with the same seven
     * characters.
     */
    @JvmStatic
    internal fun initEncodedChars() {
        encodedChars = charArrayOf('\u5406', '\u5459', '\u545c', '\u5443', '\u545a', '\u5454', '\u5456')
    }
}
