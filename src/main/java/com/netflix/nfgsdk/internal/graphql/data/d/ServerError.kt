/*
 * Builds a fixed Apollo compiled-selection tree for the `ngpPlayer_suggestHandle` field once, when
 * the object is initialised, and hands it out through `suggestHandleSelections`. The tree has
 * `__typename` plus three inline fragments: a suggested handle, a pool-exhausted error and a
 * throttled error. The field names for the two error fragments are not written inline;
 * `decodeString` produces them at init. It writes each result into a shared one-element array,
 * which `init` reads back right after each call. The two reflective helpers that `decodeString`
 * relies on are looked up through `MethodCache` and loaded there when the cache has no entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.decoder.state.CompositeMetricsCollector
import com.netflix.mediaclient.reflection.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.CreateDeepLinkStart
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as MillisType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

import java.lang.reflect.Method

object ServerError {
  /**
   * Used twice in decoding: XORed with a constant to form the seed for
   * `CompositeMetricsCollector.prepare`, and passed unchanged as the third argument to the
   * per-character method.
   */
  private const val decodeKey: Long = 6276925447656053823L

  /**
   * Non-null `handle` and `nextAvailableAfterMillis`, selected only when the response object is an
   * `NGPPlayer_SuggestedHandle`.
   */
  private val handleFields: List<CompiledSelection>

  private val exhaustedFields: List<CompiledSelection>

  private val throttledFields: List<CompiledSelection>

  private val suggestionFragments: List<CompiledSelection>

  private val suggestHandleFields: List<CompiledSelection>

  /**
   * Inner lists are assigned before the fragments that take them in `selections`, so this order
   * must be kept.
   */
  init {
      // One-slot out-parameter: `decodeString` stores its result in slot 0, which is cast to
      // `String` right after each call.
      val assistant = arrayOfNulls<Any>(1)
    val seconds1 = CompiledField.Builder(
              type =
              StringType.type.notNull(),
            name = "handle"
      ).build()
      val argumentName = MillisType.type.notNull()
      val maybeHandle = CompiledField.Builder("nextAvailableAfterMillis",
          argumentName).build()
      handleFields = listOf(seconds1, maybeHandle)
      // The empty input and the computed integer go straight to
      // `CompositeMetricsCollector.prepare`. The decoded result becomes the only field of the
      // pool-exhausted fragment.
      decodeString("", ViewConfiguration.getTouchSlop() shr 8, assistant)
      val suggestion = (assistant[0] as String).intern()
      exhaustedFields = listOf(
          CompiledField.Builder(
              type =
              StringType.type.notNull(),
            name = suggestion
      ).build())
      // Reuses the same slot, so the first result must already have been read out at the line
      // above, or it would be overwritten.
      decodeString(
          value = "",
          variableValue = View.MeasureSpec.getSize(0),
          variableAssignment = assistant
          )
      val result = (assistant[0] as String).intern()
      throttledFields = listOf(
          CompiledField.Builder(
              type =
              StringType.type.notNull(),
            name = result
      ).build())
      // `__typename` lets the response parser choose which of the three fragments below applies to
      // the returned object.
      val reportStatus = CompiledField.Builder(
              type =
              StringType.type.notNull(),
            name = "__typename"
      ).build()
      val missing = CompiledFragment.Builder(
          typeCondition = "NGPPlayer_SuggestedHandle",
          possibleTypes =
          listOf("NGPPlayer_SuggestedHandle")
      ).selections(handleFields).build()
      val increase = CompiledFragment.Builder(
          typeCondition = "NGPPlayer_HandleSuggestionsPoolExhaustedError",
          possibleTypes =
          listOf("NGPPlayer_HandleSuggestionsPoolExhaustedError")
      ).selections(exhaustedFields).build()
      val error = CompiledFragment.Builder(
          typeCondition = "NGPPlayer_SuggestHandleThottledError",
          possibleTypes =
          listOf("NGPPlayer_SuggestHandleThottledError")
      ).selections(throttledFields).build()
      suggestionFragments = listOf(reportStatus, missing, increase, error)
    // The argument is bound to the operation variable `prefetch`, so any operation using these
    // selections must declare that variable.
    suggestHandleFields = listOf(
        CompiledField.Builder(
              type =
              CreateDeepLinkStart.type.notNull(),
            name = "ngpPlayer_suggestHandle"
      ).arguments(listOf(CompiledArgument.Builder(JsonSerializer.ngpPlayerSuggestHandlePrefetchArgument)
          .value(CompiledVariable("prefetch")).build())).selections(suggestionFragments).build())
  }

  @JvmStatic
  public fun suggestHandleSelections(): List<CompiledSelection> = suggestHandleFields

  // Decodes an obfuscated string; the first four chars of the decoded buffer are a header and are skipped.
  private fun decodeString(
    value: String?,
    variableValue: Int,
    variableAssignment: Array<Any?>,
  ) {
    // A null `value` passes a null array on to `prepare`.
    val valueCharArray = value?.toCharArray()
    val environment = CompositeMetricsCollector()
    val decodeArray = CompositeMetricsCollector.prepare(
        decodeKey xor 0x7ea7d381492d2a41L,
        valueCharArray,
        variableValue
        )
    // The first four decoded characters act as a key and are not output, so decoding starts at
    // index 4 and output index 0.
    environment.position = 4
    while (environment.position < decodeArray.size) {
      environment.outputIndex = environment.position - 4
      val chunkIndex = environment.position
      // Each character is XORed with one of the four header characters in turn; for example,
      // position 6 uses header character 2, with output index 2.
      val mixed = (decodeArray[environment.position].code xor
          decodeArray[environment.position % 4].code).toLong()
      val outputIndex = environment.outputIndex.toLong()
      val charValue: Char
      try {
        // The cached method is static and takes three longs. It is loaded once and taken from the
        // cache after that.
        var method = MethodCache.get(1705335354)
        if (method == null) {
          val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
          method = MethodCache.load(
              (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
              (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 56,
              121 - View.MeasureSpec.getSize(0),
              1471269823,
              false,
              "",
              arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
              )
        }
        charValue = (method as Method).invoke(null, mixed, outputIndex, decodeKey) as Char
      } catch (e: Throwable) {
        // Reflection wraps failures; the underlying cause is rethrown so callers see the real
        // exception.
        throw e.cause ?: e
      }
      // Overwrites the character in place, so later reads of this position see the decoded value.
      decodeArray[chunkIndex] = charValue
      try {
        // This call is the only thing in the loop that can change `environment.position`, so the
        // loop ends only through it.
        var method = MethodCache.get(2001851304)
        if (method == null) {
          val elapsed = SystemClock.elapsedRealtimeNanos()
          method = MethodCache.load(
              (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
              58 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
              121 - KeyEvent.keyCodeFromString(""),
              1162166829,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
              )
        }
        // Advances the decoder state to the next position.
        (method as Method).invoke(null, environment, environment)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    // Skips the four header characters, so the string's length is `decodeArray.size - 4`.
    variableAssignment[0] = String(decodeArray, 4, decodeArray.size - 4)
  }
}
