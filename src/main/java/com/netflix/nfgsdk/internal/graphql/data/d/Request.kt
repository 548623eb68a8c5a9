/*
 * Builds the compiled-selection tree for ngpAchievement_unlock, a non-null list of non-null
 * results, each branching on __typename into an unlock success or one of two error cases. One
 * field name in both error cases is not a literal. It is produced during object initialization by
 * decrypt, which runs a keyed 16-round transform over an embedded string using helper methods
 * obtained through MethodResolver. The keys and counters that transform uses are object-level
 * state, and initKeys sets the keys from the first init block. Every step therefore depends on the
 * declaration order of the object's members.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.cipher.runtime.CipherCursor
import com.netflix.mediaclient.loader.MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as TimestampType
import java.lang.reflect.Method

object Request {
  /**
   * These counters are shared by every decrypt call and by selections(); decrypt rewrites them as
   * it runs, so their values carry over from one call to the next.
   */
  private var loopCounter = 0
  private var stepCounter = 1
  private var accessCounter = 0
  private var initSeed = 0
  private var secondArgKey = '\u0000'
  private var accessSeed = 1
  private var firstMixKey = '\u0000'
  private var secondMixKey = '\u0000'
  private var firstArgKey = '\u0000'
  private var initCounter = 1

  /**
   * This block must run before _fragment2 and _fragment3 are built, since their decrypt calls read
   * the keys. Kotlin runs init blocks and property initializers in source order.
   */
  init {
    initKeys()
  }

  private val _fragment1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "achievementName",
      type = CompiledNotNullType(IdType.type)
  ).build(), CompiledField.Builder(
      name = "idempotentKey",
      type = CompiledNotNullType(StringType.type)
  ).build(), CompiledField.Builder(
      name = "unlockedAt",
      type = CompiledNotNullType(TimestampType.type)
  ).build())

  private val _fragment2: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "achievementName",
      type = CompiledNotNullType(IdType.type)
  ).build(), CompiledField.Builder(
      name = run {
        // The encoded string has 8 chars. For any scroll bar size below 256 the shift yields 0, so
        // length is 7 and only the first 7 decoded chars are kept.
        val length = (ViewConfiguration.getScrollBarSize() shr 8) + 7
        val result = arrayOfNulls<Any>(1)
        // decrypt stores its result in result[0] instead of returning it, and the cast below
        // relies on a String being there. Calling intern() makes both error fragments share one
        // String instance.
        decrypt("\ud547\uec13\u5e24\u71cf\u88b8\u38e8\u5817\u76af", length, result)
        (result[0] as String).intern()
      },
      type = StringType.type
  ).build())

  private val _fragment3: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "achievementName",
      type = CompiledNotNullType(IdType.type)
  ).build(), CompiledField.Builder(
      name = run {
        // This repeats the _fragment2 decoding rather than sharing it, so the two field names stay
        // equal only while both calls match.
        val length = (ViewConfiguration.getScrollBarSize() shr 8) + 7
        val result = arrayOfNulls<Any>(1)
        decrypt("\ud547\uec13\u5e24\u71cf\u88b8\u38e8\u5817\u76af", length, result)
        (result[0] as String).intern()
      },
      type = StringType.type
  ).build())

  private val _root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(StringType.type)
  ).build(), CompiledFragment.Builder(
      typeCondition = "NGPAchievement_UnlockSuccess",
      possibleTypes = listOf("NGPAchievement_UnlockSuccess")
  ).selections(_fragment1).build(), CompiledFragment.Builder(
      typeCondition = "NGPAchievement_UnknownAchievementError",
      possibleTypes = listOf("NGPAchievement_UnknownAchievementError")
  ).selections(_fragment2).build(), CompiledFragment.Builder(
      typeCondition = "NGPAchievement_ArchivedAchievementError",
      possibleTypes = listOf("NGPAchievement_ArchivedAchievementError")
  ).selections(_fragment3).build())

  /**
   * The outer list and its elements are both non-null. The single argument is filled from the
   * input variable.
   */
  private val _ngpAchievement_unlock: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpAchievement_unlock",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(SampleEventArgs.type)))
  ).arguments(listOf(
      CompiledArgument.Builder(JsonSerializer.ngpAchievementUnlockInput).value(CompiledVariable("input")).build()
  )).selections(_root).build())

  /**
   * This runs after all selection lists exist. With initSeed 0, seed is 69 and initCounter becomes
   * 69.
   */
  init {
    val seed = initSeed + 69
    initCounter = seed % 128
    val seedParity = seed % 2
  }

  @JvmStatic
  internal fun initKeys() {
    secondMixKey = '\u9340'
    secondArgKey = '\u36bc'
    firstMixKey = '\u473c'
    firstArgKey = '\u74c5'
  }

  // Decodes the input two chars at a time over 16 rounds, with the round helpers loaded by reflection.
  private fun decrypt(encrypted: String, length: Int, result: Array<Any?>) {
    val padding = 2 % 2
    // Precondition: encrypted must have an even length, because each pass reads positions p and
    // p+1. With an odd length, the last pass would index past the end of both arrays.
    val chars = encrypted.toCharArray()
    val cursor = CipherCursor()
    val output = CharArray(chars.size)
    cursor.position = 0
    val block = CharArray(2)
    // cursor.position is changed only by the reflected call near the end of the pass, so the loop
    // ends only if that call moves the position forward.
    while (cursor.position < chars.size) {
      // Each pass adds 31+65+47+17 = 160 to stepCounter, which is 32 mod 128. Starting from 1,
      // stepCounter stays odd and step is always even, so the else branch, which reads a real
      // pair, is the one that runs.
      val step = stepCounter + 31
      loopCounter = step % 128
      if (step % 2 != 0) {
        block[0] = chars[cursor.position]
        block[1] = chars[cursor.position]
      } else {
        block[0] = chars[cursor.position]
        block[1] = chars[cursor.position + 1]
      }
      val loopStep = loopCounter + 65
      stepCounter = loopStep % 128
      val loopParity = loopStep % 2
      // sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16*40503 = -589824
      // after 16 rounds. It is reset for every pair.
      var sum = 58224
      var round = 0
      while (round < 16) {
        val roundStep = stepCounter + 47
        loopCounter = roundStep % 128
        val roundParity = roundStep % 2
        val right = block[1]
        val left = block[0]
        // The left half is mixed with sum and with firstMixKey, which is folded against a fixed
        // 64-bit constant and cut to one char. The helper then combines this with the right half
        // and firstArgKey, and its result replaces block[1].
        val mixedLeft = (left.code + sum) xor
            ((left.code shl 4) + (firstMixKey.code.toLong() xor 0xb9f6df28f15833b5uL.toLong()).toInt().toChar().code)
        val shiftedLeft = left.code ushr 5
        val newRight = try {
          val method = MethodResolver.cached(689076340) ?: MethodResolver.resolve(
              (ViewConfiguration.getTapTimeout() shr 16).toChar(), 57 - TextUtils.indexOf("", ""),
              (android.os.Process.myPid() shr 22) + 121, 453437937, false, "b",
              arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE))
          (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, firstArgKey.code) as Char
        } catch (e: Throwable) {
          // Method.invoke wraps a helper's exception in InvocationTargetException, so rethrowing
          // the cause surfaces the original error.
          throw e.cause ?: e
        }
        block[1] = newRight
        val leftAgain = block[0]
        // The second half-round mirrors the first, using the new right char and the second key
        // pair. Both half-rounds look up id 689076340 and a method named b with four int
        // parameters.
        val mixedRight = (newRight.code + sum) xor
            ((newRight.code shl 4) + (secondMixKey.code.toLong() xor 0xb9f6df28f15833b5uL.toLong()).toInt().toChar().code)
        val shiftedRight = newRight.code ushr 5
        val newLeft = try {
          val method = MethodResolver.cached(689076340) ?: run {
            val delayChar = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val uptimeMillis = SystemClock.uptimeMillis()
            MethodResolver.resolve(delayChar, java.lang.Long.signum(elapsedRealtime) + 56,
                java.lang.Long.signum(uptimeMillis) + 120, 453437937, false, "b",
                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE))
          }
          (method as Method).invoke(null, leftAgain.code, mixedRight, shiftedRight, secondArgKey.code) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        block[0] = newLeft
        sum -= 40503
        round++
      }
      // Each pass writes back the same two positions it read, so output ends up the same size as
      // the input.
      output[cursor.position] = block[0]
      output[cursor.position + 1] = block[1]
      try {
        val method = MethodResolver.cached(548337815) ?: MethodResolver.resolve(
            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
            (ViewConfiguration.getScrollBarSize() shr 8) + 57, 121 - View.resolveSize(0, 0),
            314206482, false, "e", arrayOf<Class<*>>(Any::class.java, Any::class.java))
        (method as Method).invoke(null, cursor, cursor)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val nextStep = loopCounter + 17
      stepCounter = nextStep % 128
      val nextParity = nextStep % 2
    }
    // Only the first length chars become the string. A length larger than the input size makes
    // this constructor throw.
    result[0] = String(output, 0, length)
  }

  @JvmStatic
  fun selections(): List<CompiledSelection> {
    val padding = 2 % 2
    // accessSeed is 1 and no shown code changes it. So next is 80 (even) and seed becomes 118
    // (even), neither branch is taken, and the prebuilt list is returned.
    var seed = accessSeed
    val next = seed + 79
    accessCounter = next % 128
    if (next % 2 != 0) {
      throw NullPointerException()
    }
    val result = _ngpAchievement_unlock
    seed += 117
    accessCounter = seed % 128
    if (seed % 2 != 0) {
      val unreachable = 91 / 0
    }
    return result
  }

}
