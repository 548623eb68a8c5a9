/*
 * Builds the Apollo compiled selection tree for a player: a non-null id, an optional
 * publicIdentity with a nested handle and fullHandle, and a profileIcon requested with a size
 * argument. The profileIcon result is split by __typename into either a url or an error field. The
 * lists are private vals built bottom-up while the object initializes, and diff hands out the top
 * list. One field name is not a literal but comes from decodeString, which needs cipherMask set by
 * the first init block and the branch counters declared above it, so declaration order matters.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cipher.state.createMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveWriteRequest
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.SocialDao
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.type.Uri as insertAndTriggerOnUpdate
import com.netflix.nfgsdk.internal.graphql.data.type.isPlayingSameGame
import java.lang.reflect.Method

/**
 * Compiled selections for a player: id, public handle and profile icon.
 */
object reset {
    // Branch counters used by the string decoder.
    private var branchState = 0
    /**
     * Only decodeString touches these two fields, and branchSeed is never reassigned, so every
     * seed derived from it is fixed.
     */
    private var branchSeed = 1

    // Branch counters used while initializing this object.
    private var initSeed = 1
    private var initState = 0

    // Branch counters used by the selections getter.
    private var getterSeed = 1
    private var getterState = 0

    /**
     * Starts at 0L and only gets its working value from initCipherMask, which has to run before
     * any decodeString call.
     */
    private var cipherMask = 0L

    /**
     * Kotlin runs object initializers top to bottom, so this block sets cipherMask before the
     * profileIconUnavailableErrorSelections initializer below calls decodeString; moving it under
     * that property would make decoding use the 0L default.
     */
    init {
        initCipherMask()
    }

    internal fun initCipherMask() {
        cipherMask = -1721513582405124300L
    }

    @JvmStatic
    fun diff(): List<CompiledSelection> {
        // With getterSeed at 1, next is 106, which is even, so the check passes and
        // playerSelections is returned; getterState becomes 106 % 128 = 106.
        val next = getterSeed + 105
        getterState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return playerSelections
    }

    // Decodes an obfuscated string; the per-character steps are resolved reflectively by name.
    private fun decodeString(str: String?, key: Int): String {
        // A null str leaves chars null, and the chars!! below then throws NullPointerException
        // before any decoding starts.
        val chars: CharArray?
        if (str != null) {
            // branchSeed is 1, so seed is 78, which is even, and the plain toCharArray path is
            // taken.
            val seed = branchSeed + 77
            branchState = seed % 128
            if (seed % 2 != 0) {
                str.toCharArray()
                throw NullPointerException()
            }
            chars = str.toCharArray()
        } else {
            chars = null
        }
        // state carries the key in putMetric and the loop index in getMetric; the same object is
        // passed to every reflected call, so it is their shared working state.
        val state = createMetrics()
        state.putMetric = key
        val length = chars!!.size
        // One Long slot per input char; only the low 16 bits of each survive into the final
        // String.
        val values = LongArray(length)
        state.getMetric = 0
        // Nothing in this loop body assigns state.getMetric except through the reflected calls
        // that receive state, so the loop advances and ends only through them.
        while (state.getMetric < chars.size) {
            // seed is 1 + 15 = 16, which is even, so each pass takes the else branch with the xor
            // step.
            val seed = branchSeed + 15
            branchState = seed % 128
            if (seed % 2 != 0) {
                val index = state.getMetric
                val c = chars[state.getMetric]
                val value = try {
                    // If the lookup for this id yields null, set builds the Method from the given
                    // char, ints, name and parameter types; it is then invoked statically with the
                    // char code and state.
                    var method = com.netflix.mediaclient.reflection.setIsValid.CompositeMetrics(2051263879)
                    if (method == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        method = com.netflix.mediaclient.reflection.setIsValid.set(
                            (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 57,
                            Drawable.resolveOpacity(0, 0) + 121, 1213684738, false, "l",
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so
                    // rethrowing its cause surfaces the original exception; the wrapper itself is
                    // rethrown when it has no cause.
                    throw e.cause ?: e
                }
                values[index] = value and (cipherMask and 0x15d614ecc4859903L)
                try {
                    var method = com.netflix.mediaclient.reflection.setIsValid.CompositeMetrics(-1628395871)
                    if (method == null) {
                        method = com.netflix.mediaclient.reflection.setIsValid.set(
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            56 - ImageFormat.getBitsPerPixel(0), 121 - View.MeasureSpec.getSize(0), -1394329820,
                            false, "o", arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val index = state.getMetric
                val c = chars[state.getMetric]
                val value = try {
                    var method = com.netflix.mediaclient.reflection.setIsValid.CompositeMetrics(2051263879)
                    if (method == null) {
                        method = com.netflix.mediaclient.reflection.setIsValid.set(
                            Color.red(0).toChar(), Color.blue(0) + 57,
                            121 - (ViewConfiguration.getScrollBarSize() shr 8), 1213684738, false, "l",
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each char's result is combined with cipherMask xor a fixed constant, so any
                // other cipherMask value changes every output char.
                values[index] = value xor (cipherMask xor 0x15d614ecc4859903L)
                try {
                    // This second reflected call takes only state and runs once per char, after
                    // the value for that index has been stored.
                    var method = com.netflix.mediaclient.reflection.setIsValid.CompositeMetrics(-1628395871)
                    if (method == null) {
                        val first = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        method = com.netflix.mediaclient.reflection.setIsValid.set(
                            first,
                            57 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            View.combineMeasuredStates(0, 0) + 121, -1394329820, false, "o",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // A second pass rebuilds the chars from values; toInt().toChar() keeps only the low 16
        // bits of each Long.
        val decoded = CharArray(length)
        // The index is reset because the first loop leaves it at or past chars.size.
        state.getMetric = 0
        while (state.getMetric < chars.size) {
            decoded[state.getMetric] = values[state.getMetric].toInt().toChar()
            try {
                var method = com.netflix.mediaclient.reflection.setIsValid.CompositeMetrics(-1628395871)
                if (method == null) {
                    val first = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    val second = Color.green(0) + 57
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    method = com.netflix.mediaclient.reflection.setIsValid.set(
                        first, second,
                        (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 120, -1394329820,
                        false, "o", arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // For an empty str both loops are skipped and an empty String is returned.
        return String(decoded)
    }

    /**
     * Inner lists come first because each property can only use lists declared above it; a later
     * one would still be null while this object initializes.
     */
    private val fullHandleSelections = listOf(
        CompiledField.Builder(
            name = "fullHandle",
            type = flushPriorityEvent.putMetric.putMetric(),
        )
            .build(),
    )

    private val handleSelections = listOf(
        CompiledField.Builder(
            name = "handle",
            type = SocialDao.diff.CompositeMetrics(),
        )
            .selections(fullHandleSelections)
            .build(),
    )

    private val urlSelections = listOf(
        CompiledField.Builder(
            name = "url",
            type = insertAndTriggerOnUpdate.CompositeMetrics.putMetric().notNull(),
        )
            .build(),
    )

    /**
     * The field name is produced by decodeString during initialization, with a key computed from
     * getTouchSlop(); intern() returns the pooled String instance for that value.
     */
    private val profileIconUnavailableErrorSelections = listOf(
        CompiledField.Builder(
            name = decodeString(
                "\ue65a\ucca9\ub3b2\u66b5\u4dba\u30b7\ue7b0",
                (ViewConfiguration.getTouchSlop() shr 8) + 11003,
            ).intern(),
            type = flushPriorityEvent.putMetric.putMetric().notNull(),
        )
            .build(),
    )

    /**
     * __typename is selected next to the two inline fragments so the response can be matched
     * against each typeCondition; only the fragment whose possibleTypes holds the returned type
     * adds url or the error field.
     */
    private val profileIconSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = flushPriorityEvent.putMetric.putMetric().notNull(),
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_ProfileIcon",
            possibleTypes = listOf("NGPPlayer_ProfileIcon"),
        )
            .selections(urlSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_ProfileIconUnavailableError",
            possibleTypes = listOf("NGPPlayer_ProfileIconUnavailableError"),
        )
            .selections(profileIconUnavailableErrorSelections)
            .build(),
    )

    /**
     * id is non-null, while publicIdentity and profileIcon may be null; profileIcon carries one
     * argument whose value maps size to SQUARE_320.
     */
    private val playerSelections = listOf(
        CompiledField.Builder(
            name = "id",
            type = getAllSnapshotsToSend.putMetric.set().notNull(),
        )
            .build(),
        CompiledField.Builder(
            name = "publicIdentity",
            type = isPlayingSameGame.getMetric.putMetric(),
        )
            .selections(handleSelections)
            .build(),
        CompiledField.Builder(
            name = "profileIcon",
            type = CloudSaveWriteRequest.putMetric.CompositeMetrics(),
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        LeaderboardEventStarted.getInputArgument(),
                    )
                        .value(
                            mapOf("size" to "SQUARE_320")
                        )
                        .build(),
                ),
            )
            .selections(profileIconSelections)
            .build(),
    )

    /**
     * Runs last, after every selection list is built; initSeed is 1, so initState becomes 14.
     */
    init {
        val next = initSeed + 13
        initState = next % 128
    }
}
