/*
 * Builds the Apollo compiled selection tree for an `ngpplayer_claimGuest` field. The field takes
 * an `input` variable and branches over five result types, each reading one field. That field's
 * name is not written literally. The init block first calls getMetric to load encodedChars and
 * decodeKey, then calls decode to turn part of that table into a string through reflectively
 * cached static methods. The interned result names the field in all five leaf lists. The `val`
 * selection lists are assigned in init after decode returns, leaves before
 * claimGuestResultSelections and claimGuestField, and set returns the finished tree.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.decoder.state.CompositeMetrics
import com.netflix.mediaclient.reflection.setIsValid
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEventStart
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import java.lang.reflect.Method
import kotlin.math.sign

public object readProcFile {
  private var decodeState: Int = 0
  /**
   * decode reads this but never assigns it. At its starting value of 1, decode's step is 2 and its
   * final check is 98.
   */
  private var decodeSeed: Int = 1
  private var accessSeed: Int = 0
  private var initSeed: Int = 0
  private var accessState: Int = 0
  /**
   * lateinit: reading it before getMetric has run throws UninitializedPropertyAccessException, so
   * getMetric must come before decode.
   */
  private lateinit var encodedChars: CharArray
  /**
   * Passed unchanged into the per-character mixing call for every position.
   */
  private var decodeKey: Long = 0L
  private val claimGuestSuccessSelections: List<CompiledSelection>
  private val guestPlayerNotFoundSelections: List<CompiledSelection>
  private val guestIsRegisteredMemberSelections: List<CompiledSelection>
  private val currentPlayerIsGuestSelections: List<CompiledSelection>
  private val claimGuestErrorSelections: List<CompiledSelection>
  private val claimGuestResultSelections: List<CompiledSelection>
  private val claimGuestField: List<CompiledSelection>
  private var initState: Int = 0

  init {
    initState = 1
    accessState = 1
    // Must precede decode, which reads encodedChars and decodeKey.
    getMetric()
    val length = KeyEvent.keyCodeFromString("") + 7
    val key = (9984 - TextUtils.indexOf("", "")).toChar()
    val offset = ViewConfiguration.getLongPressTimeout() shr 16
    // decode returns its string through this one-slot array. The cast to String fails if decode
    // exits without filling slot 0.
    val result = arrayOfNulls<Any>(1)
    decode(length, key, offset, result)
    // All five leaf lists below use this same interned name.
    val fieldName = (result[0] as String).intern()

    claimGuestSuccessSelections = listOf(
      CompiledField.Builder(fieldName, flushPriorityEvent.putMetric.putMetric().notNull())
          .build()
    )

    guestPlayerNotFoundSelections = listOf(
      CompiledField.Builder(fieldName, flushPriorityEvent.putMetric.putMetric().notNull())
          .build()
    )

    guestIsRegisteredMemberSelections = listOf(
      CompiledField.Builder(fieldName, flushPriorityEvent.putMetric.putMetric().notNull())
          .build()
    )

    currentPlayerIsGuestSelections = listOf(
      CompiledField.Builder(fieldName, flushPriorityEvent.putMetric.putMetric().notNull())
          .build()
    )

    claimGuestErrorSelections = listOf(
      CompiledField.Builder(fieldName, flushPriorityEvent.putMetric.putMetric().notNull())
          .build()
    )

    // Each fragment is keyed to one result type, so the response `__typename` selects which single
    // leaf list is read.
    claimGuestResultSelections = listOf(
      CompiledField.Builder("__typename", flushPriorityEvent.putMetric.putMetric().notNull())
          .build(),
      CompiledFragment.Builder("NGPPlayer_ClaimGuestSuccess",
          listOf("NGPPlayer_ClaimGuestSuccess")
          )
          .selections(claimGuestSuccessSelections)
          .build(),
      CompiledFragment.Builder("NGPPlayer_GuestPlayerNotFound",
          listOf("NGPPlayer_GuestPlayerNotFound")
          )
          .selections(guestPlayerNotFoundSelections)
          .build(),
      CompiledFragment.Builder("NGPPlayer_GuestPlayerIsRegisteredMember",
          listOf("NGPPlayer_GuestPlayerIsRegisteredMember")
          )
          .selections(guestIsRegisteredMemberSelections)
          .build(),
      CompiledFragment.Builder("NGPPlayer_CurrentPlayerIsAGuestError",
          listOf("NGPPlayer_CurrentPlayerIsAGuestError")
          )
          .selections(currentPlayerIsGuestSelections)
          .build(),
      CompiledFragment.Builder("NGPPlayer_ClaimGuestError",
          listOf("NGPPlayer_ClaimGuestError")
          )
          .selections(claimGuestErrorSelections)
          .build()
    )

    // The `input` argument is taken from the operation's variables when the field executes.
    claimGuestField = listOf(
      CompiledField.Builder("ngpplayer_claimGuest", AchievementEventStart.diff.getMetric())
          .arguments(listOf(
            CompiledArgument.Builder(
                JsonSerializer.inputArgument
                )
                .value(CompiledVariable("input"))
                .build()
          ))
          .selections(claimGuestResultSelections)
          .build()
    )

    initState = (initSeed + 55) % 128
  }

  /**
   * Decodes [length] characters of [encodedChars] through cached reflective helpers
   * and stores the resulting string in `out[0]`.
   */
  private fun decode(length: Int, key: Char, offset: Int, out: Array<Any?>) {
    // counter.CompositeMetrics serves as the loop index. No line in this method increments it
    // directly. Only the -1445822548 call, which receives counter twice, can advance it, and so
    // that call ends each loop.
    val counter = CompositeMetrics()
    // One Long per output character, indexed by position.
    val values = LongArray(length)
    counter.CompositeMetrics = 0
    decodeState = (decodeSeed + 29) % 128
    while (counter.CompositeMetrics < length) {
      val step = decodeSeed + 1
      decodeState = step % 128
      val index = counter.CompositeMetrics
      // Branches on the parity of step. With decodeSeed at 1, step is 2 and the second branch
      // runs.
      if (step % 2 != 0) {
        val encoded = encodedChars[offset % index]
        val charValue = invokeCached(1772997744, {
          setIsValid.set((KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
              57 - TextUtils.getCapsMode("", 0, 0),
              compareToZero(AudioTrack.getMaxVolume()) + 120, 1538874869, false, "C",
              arrayOf<Class<*>>(Integer.TYPE))
        }, encoded.code) as Long
        val mixed = invokeCached(1728223476, {
          setIsValid.set((SystemClock.elapsedRealtimeNanos().sign - 1).toChar(),
              TextUtils.lastIndexOf("", '0', 0) + 58,
              Color.blue(0) + 121, 1427507569, false, "A",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE))
        }, charValue, index.toLong(), decodeKey, key.code) as Long
        values[index] = mixed
        invokeCached(-1445822548, {
          setIsValid.set((-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
              TextUtils.indexOf("", '0', 0, 0) + 58,
              (KeyEvent.getMaxKeyCode() shr 16) + 121, -1681461719, false, "z",
              arrayOf<Class<*>>(Any::class.java, Any::class.java))
        }, counter, counter)
      } else {
        // Reads the source character at offset plus the current position.
        val encoded = encodedChars[offset + index]
        val charValue = invokeCached(1772997744, {
          setIsValid.set((-1 - TextUtils.indexOf("", '0', 0)).toChar(),
              57 - compareToZero(TypedValue.complexToFloat(0)),
              122 - compareToZero(AudioTrack.getMaxVolume()), 1538874869, false, "C",
              arrayOf<Class<*>>(Integer.TYPE))
        }, encoded.code) as Long
        // This call receives the character's value, its position, decodeKey and key, so identical
        // source characters at different positions are passed different inputs.
        val mixed = invokeCached(1728223476, {
          setIsValid.set(View.resolveSize(0, 0).toChar(),
              57 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
              120 - KeyEvent.getModifierMetaStateMask().toByte(), 1427507569, false, "A",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE))
        }, charValue, index.toLong(), decodeKey, key.code) as Long
        values[index] = mixed
        invokeCached(-1445822548, {
          setIsValid.set((ViewConfiguration.getEdgeSlop() shr 16).toChar(),
              (android.os.Process.myTid() shr 22) + 57,
              122 - ViewConfiguration.getGlobalActionKeyTimeout().sign, -1681461719, false, "z",
              arrayOf<Class<*>>(Any::class.java, Any::class.java))
        }, counter, counter)
      }
    }

    // Second pass: toInt().toChar() keeps the low 16 bits of each Long as a UTF-16 char.
    val chars = CharArray(length)
    counter.CompositeMetrics = 0
    decodeState = (decodeSeed + 121) % 128
    while (counter.CompositeMetrics < length) {
      chars[counter.CompositeMetrics] = values[counter.CompositeMetrics].toInt().toChar()
      // Advances counter, as in the first loop.
      invokeCached(-1445822548, {
        setIsValid.set(compareToZero(TypedValue.complexToFraction(0, 0.0F, 0.0F)).toChar(),
            57 - View.MeasureSpec.getSize(0),
            TextUtils.getOffsetAfter("", 0) + 121, -1681461719, false, "z",
            arrayOf<Class<*>>(Any::class.java, Any::class.java))
      }, counter, counter)
      decodeState = (decodeSeed + 93) % 128
    }
    val decoded = String(chars)
    // With decodeSeed at 1, check is 98, which is even, so no exception is thrown and the string
    // reaches out[0].
    val check = decodeSeed + 97
    decodeState = check % 128
    if (check % 2 != 0) {
      throw NullPointerException()
    }
    out[0] = decoded
  }

  // Looks up (or creates) a cached static method and invokes it; failures surface their cause.
  private inline fun invokeCached(id: Int, create: () -> Any?, vararg args: Any?): Any? {
    try {
      // Looks up a cached method by id. A null result means nothing is cached yet, so create
      // builds the method instead.
      var method: Any? = setIsValid.CompositeMetrics(id)
      if (method == null) {
        method = create()
      }
      // A null receiver is used because every looked-up method is invoked as static.
      return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
      // Method.invoke wraps failures in InvocationTargetException. Rethrowing the cause surfaces
      // the invoked method's own exception, and exceptions without a cause are rethrown as they
      // are.
      throw e.cause ?: e
    }
  }

  /**
   * NaN fails both comparisons and maps to -1.
   */
  private fun compareToZero(value: Float): Int =
      if (value > 0.0F) 1 else if (value == 0.0F) 0 else -1

  /** Loads the encoded characters and key used by [decode]. */
  @JvmStatic
  public fun getMetric() {
    // Running this again only reassigns the same table and key.
    encodedChars = charArrayOf('\u029d', '\u8aba', '\u12dd', '\u9a0e', '\u222d', '\uaa7c', '\u338f')
    decodeKey = -5388187681479021089L
  }

  @JvmStatic
  public fun set(): List<CompiledSelection> {
    // accessSeed starts at 0 and is never reassigned here, so next is 25, which is odd: the method
    // returns claimGuestField and the exception branch is not reached.
    val seed = accessSeed
    accessState = (seed + 67) % 128
    val selections = claimGuestField
    val next = seed + 25
    accessState = next % 128
    if (next % 2 == 0) {
      throw NullPointerException()
    }
    return selections
  }
}
