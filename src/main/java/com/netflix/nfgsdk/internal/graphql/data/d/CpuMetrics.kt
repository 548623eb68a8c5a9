/*
 * Builds the Apollo selection set for the ngpPlayer_acknowledgeEnforcement mutation, whose
 * enforcementId variable is passed inside an input object and whose result is read through
 * __typename plus one fragment per result type. The init block first calls initDecodeState() to
 * load the table and key, then calls decode() once to produce the name of the single field
 * selected on the error type, and assembles the lists child first. decode() maps each table entry
 * and the key through methods resolved by reflection, then walks its input back to front, indexing
 * the mapped table and subtracting the mapped key. rootSelections() hands out the finished list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.mediaclient.reflect.MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkConnection
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar
import com.strings.codec.DecodeState
import java.lang.reflect.Method

public object CpuMetrics {
  private var decodeCounter: Int = 0
  private var decodeCounterMirror: Int = 1
  private var selectionAccessSeed: Int = 1
  private var useChars: Boolean = false
  private var initSeed: Int = 1
  private var selectionAccessState: Int = 0
  private var decodeKey: Int = 0
  /**
   * Set only by initDecodeState(); if decode() runs before it, the mapping step is skipped and the
   * table!! dereference throws.
   */
  private var decodeTable: CharArray? = null
  /**
   * decode() checks useBytes before useChars, so while useBytes is true only the text argument is
   * decoded and the other two inputs are ignored.
   */
  private var useBytes: Boolean = false

  private val enforcementIdSelections: List<CompiledSelection>

  private val acknowledgedEnforcementSelections: List<CompiledSelection>

  private val decodedFieldSelections: List<CompiledSelection>

  private val acknowledgeSelections: List<CompiledSelection>

  private val rootSelectionList: List<CompiledSelection>

  private var initState: Int

  /**
   * Decodes an obfuscated string, read back to front from the int codes, the ISO-8859-1 bytes of
   * text or the chars of charText, through the decode table and key, and stores it in output[0].
   */
  private fun decode(
    intCodes: IntArray?,
    text: String?,
    charText: String?,
    offset: Int,
    output: Array<Any?>,
  ) {
    2 % 2
    // Only the input used by the chosen branch must be non-null; the conversions here are
    // null-safe, and only the chosen branch applies !!.
    val chars = charText?.toCharArray()
    val bytes = text?.toByteArray(Charsets.ISO_8859_1)
    val state = DecodeState()
    // Works on a local copy, so decodeTable keeps its raw entries and every call maps them again.
    var table = decodeTable
    if (table != null) {
      val length = table.size
      val mapped = CharArray(length)
      for (index in 0 until length) {
        val code = table[index]
        val mappedChar = try {
          // The handle is first looked up by id in a cache and resolved only when that lookup
          // returns null; it is then invoked as a static method that takes the char code and
          // returns the mapped char.
          var handle = MethodResolver.cached(1774397921)
          if (handle == null) {
            val zeroChar = TextUtils.indexOf("", "", 0).toChar()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val cpuTime = android.os.Process.getElapsedCpuTime()
            handle = MethodResolver.resolve(
              zeroChar,
              (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 57,
              (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 120,
              1540864100, false, "r",
              arrayOf<Class<*>>(Int::class.java)
            )
          }
          (handle as Method).invoke(null, code.code) as Char
        } catch (exception: Throwable) {
          // rethrow the reflected method's own exception where there is one
          throw exception.cause ?: exception
        }
        mapped[index] = mappedChar
      }
      table = mapped
    }
    // The key goes through another resolved static method, and every decoded char subtracts that
    // result.
    val key = decodeKey
    val keyValue = try {
      val handle = MethodResolver.cached(1774338339) ?: MethodResolver.resolve(
        View.MeasureSpec.getSize(0).toChar(),
        57 - (ViewConfiguration.getJumpTapTimeout() shr 16),
        121 - Color.blue(0),
        1540804774, false, "p",
        arrayOf<Class<*>>(Int::class.java)
      )
      (handle as Method).invoke(null, key) as Int
    } catch (exception: Throwable) {
      throw exception.cause ?: exception
    }
    // Because this branch is checked first, setting useBytes, as initDecodeState() does, means the
    // int and char branches are never reached.
    if (useBytes) {
      state.length = bytes!!.size
      val decoded = CharArray(state.length)
      state.index = 0
      while (state.index < state.length) {
        // Reads the input in reverse, so output position i takes input position length-1-i; for a
        // three-char input, the first output char comes from the third.
        decoded[state.index] =
          (table!![bytes[state.length - 1 - state.index] + offset].code - keyValue).toChar()
        // This branch never increments state.index itself, so the loop ends only if the resolved
        // method advances the DecodeState it is given.
        try {
          var handle = MethodResolver.cached(489837739)
          if (handle == null) {
            val zeroChar = View.getDefaultSize(0, 0).toChar()
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            handle = MethodResolver.resolve(
              zeroChar,
              (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 56,
              (ViewConfiguration.getTouchSlop() shr 8) + 121,
              791069998, false, "y",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          }
          (handle as Method).invoke(null, state, state)
        } catch (exception: Throwable) {
          throw exception.cause ?: exception
        }
        val step = decodeCounter + 7
        decodeCounterMirror = step % 128
        step % 2
      }
      output[0] = String(decoded)
      return
    }
    if (!useChars) {
      // In this branch, offset is subtracted from each int code before the code indexes the table,
      // not added.
      state.length = intCodes!!.size
      val decoded = CharArray(state.length)
      state.index = 0
      val step = decodeCounterMirror + 5
      decodeCounter = step % 128
      step % 2
      while (state.index < state.length) {
        decoded[state.index] =
          (table!![intCodes[state.length - 1 - state.index] - offset].code - keyValue).toChar()
        state.index++
        val next = decodeCounter + 53
        decodeCounterMirror = next % 128
        if (next % 2 == 0) {
          4 % 5
        }
      }
      output[0] = String(decoded)
      return
    }
    // As in the byte branch, this loop relies on the resolved call to advance state.index, and it
    // returns from inside once the index reaches the length.
    state.length = chars!!.size
    val decoded = CharArray(state.length)
    state.index = 0
    val step = decodeCounterMirror + 101
    decodeCounter = step % 128
    step % 2
    while (true) {
      if (state.index >= state.length) {
        output[0] = String(decoded)
        return
      }
      decoded[state.index] =
        (table!![chars[state.length - 1 - state.index].code - offset].code - keyValue).toChar()
      try {
        val handle = MethodResolver.cached(489837739) ?: MethodResolver.resolve(
          TextUtils.getOffsetAfter("", 0).toChar(),
          56 - ExpandableListView.getPackedPositionChild(0L),
          ExpandableListView.getPackedPositionType(0L) + 121,
          791069998, false, "y",
          arrayOf<Class<*>>(Any::class.java, Any::class.java)
        )
        (handle as Method).invoke(null, state, state)
      } catch (exception: Throwable) {
        throw exception.cause ?: exception
      }
    }
  }

  init {
    initDecodeState()
    // A single type variable is reassigned before each field, so each builder must take its value
    // before the next assignment.
    var type: CompiledType = IdScalar.Companion.type().notNull()
    enforcementIdSelections = listOf(
        CompiledField.Builder(
            name = "enforcementId",
            type = type
        ).build()
    )
    type = NetworkConnection.Companion.type()
    // Wraps enforcementIdSelections, which must already be assigned, since the vals in init are
    // set in textual order.
    acknowledgedEnforcementSelections = listOf(
        CompiledField.Builder(
            name = "acknowledgedEnforcement",
            type = type
        ).selections(enforcementIdSelections).build()
    )
    type = StringScalar.Companion.type().notNull()
    val output2 = arrayOfNulls<Any>(1)
    // The field name is produced at run time; decode() reads the text argument because useBytes is
    // set, and the offset is computed from View.resolveSize(0, 0).
    decode(null, "\u0082\u0085\u0084\u0083\u0083\u0082\u0081", null, 127 - View.resolveSize(0, 0), output2)
    // intern() returns the pooled String instance equal to the decoded name.
    val enforcementCode = (output2[0] as String).intern()
    decodedFieldSelections = listOf(
        CompiledField.Builder(
            name = enforcementCode,
            type = type
        ).build()
    )
    type = StringScalar.Companion.type().notNull()
    // Each fragment's possibleTypes holds only its own type name, so a fragment applies only to
    // objects whose __typename equals its type condition.
    val succeeded: List<String> = listOf(
        "NGPPlayer_AcknowledgeEnforcementSuccess"
    )
    val failed: List<String> = listOf(
        "NGPPlayer_AcknowledgeEnforcementError"
    )

    // __typename is selected so that the concrete result type is known and the matching fragment's
    // fields are read.
    acknowledgeSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = type
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_AcknowledgeEnforcementSuccess",
                possibleTypes = succeeded
        ).selections(acknowledgedEnforcementSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_AcknowledgeEnforcementError",
                possibleTypes = failed
        ).selections(decodedFieldSelections).build()
    )
    type = AchievementError.Companion.type().notNull()
    // The argument value is an object whose enforcementId field is bound to the operation variable
    // of the same name, so callers must supply an enforcementId variable.
    rootSelectionList = listOf(
        CompiledField.Builder(
            name = "ngpPlayer_acknowledgeEnforcement",
            type = type
        ).arguments(listOf(CompiledArgument.Builder(
            JsonSerializer.Companion.acknowledgeEnforcementArgument()
        ).value(mapOf(
            "enforcementId" to CompiledVariable("enforcementId")
        )).build())).selections(acknowledgeSelections).build()
    )
    val step = initSeed + 5
    initState = step % 128
    step % 2
  }

  /**
   * Returns the list built in init; JvmStatic exposes it to Java as a static method.
   */
  @JvmStatic
  public fun rootSelections(): List<CompiledSelection> {
    2 % 2
    val seed = selectionAccessSeed
    val first = seed + 3
    selectionAccessState = first % 128
    first % 2
    val result = rootSelectionList
    val second = seed + 105
    selectionAccessState = second % 128
    if (second % 2 != 0) {
      null!!
    }
    return result
  }

  // Table and key that decode() works with.
  @JvmStatic
  internal fun initDecodeState() {
    // Must run before decode(), which is why init calls it first; setting useBytes selects the
    // byte branch there, whatever useChars holds.
    decodeTable = charArrayOf('\u4378', '\u4370', '\u4362', '\u434c', '\u4376')
    decodeKey = 864764911
    useChars = true
    useBytes = true
  }
}
