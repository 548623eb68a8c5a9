/*
 * Converts alert fragment data between Apollo JSON readers and writers and the AlertFields model,
 * with one nested adapter for each title, message, action and label type. The top-level adapter
 * hands each known key to the matching nested adapter, and the action adapters hand their label
 * key on to a label adapter. Each label-like adapter reads its own __typename, then rewinds and
 * lets ClockTicksPerSecondAdapter read the same object again for the localized string fields. One
 * response key is built at runtime by a private routine that runs a 16-round block transform over
 * character pairs, using methods fetched through MethodCache.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cipher.runtime.CipherCursor
import com.netflix.mediaclient.invoke.MethodCache
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Response adapters for [AlertFields] and its nested types.
 */
object AlertFieldsResponseAdapter {

  /**
   * Adapter for serializing [AlertFields] objects.
   */
  object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * Key characters for the block transform in decode: A and C go through roundKey before use,
     * while B and D are passed to the fetched step methods as their raw char codes.
     */
    private const val ROUND_KEY_A = '\ud9ad'
    private const val ROUND_KEY_B = '\ub906'
    private const val ROUND_KEY_C = '\u4beb'
    private const val ROUND_KEY_D = '\u3d39'

    /**
     * Positions in this list are the indices that selectName returns, so their order must match
     * the when branches in fromJson; the second entry is built by decode at class initialization
     * and interned.
     */
    val RESPONSE_NAMES = listOf(
      "title",
      decode("", 7 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).intern(),
      "errorCode",
      "dismissAction",
      "secondaryAction"
    )

    /**
     * Reads keys until selectName yields an index outside 0..4, which ends the object; any key
     * that never appears leaves its field null, so an empty object gives an AlertFields whose
     * fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
      var title: AlertFields.Title? = null
      var text: AlertFields.Message? = null
      var errorCode: String? = null
      var dismissAction: AlertFields.DismissAction? = null
      var secondaryAction: AlertFields.SecondaryAction? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which TitleAdapter needs because it calls
          // reader.rewind() after reading __typename.
          0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> text = TextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered obj() is enough here because DismissActionAdapter never rewinds; the
          // buffering its label needs is requested one level down.
          3 -> dismissAction = DismissActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> secondaryAction = SecondaryActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AlertFields(
        title = title,
        message = text,
        errorCode = errorCode,
        dismissAction = dismissAction,
        secondaryAction = secondaryAction
      )
    }

    /**
     * Writes all five keys in a fixed order, including those whose value is null, which the
     * nullable wrappers emit as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
      writer.name("title")
      TitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
      // The message key is produced at runtime by decode rather than written as a literal.
      writer.name(decode("", SystemClock.elapsedRealtime().sign + 6).intern())
      TextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
      writer.name("dismissAction")
      DismissActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
      writer.name("secondaryAction")
      SecondaryActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryAction)
    }

    /**
     * The 64-bit xor is cut down to Int and then to Char, so only the constant's low 16 bits,
     * 0x33B5, affect the result, and the value always lies in 0..65535.
     */
    private fun roundKey(key: Char): Int =
      (key.code.toLong() xor 0xb9f6df28f15833b5uL.toLong()).toInt().toChar().code

    /**
     * Decodes a string hidden by the string cipher, keeping the first [length] characters.
     */
    private fun decode(encoded: String, length: Int): String {
      // Works on two characters per step, writing each transformed pair to the same positions of
      // output, and returns only the first length characters.
      val input = encoded.toCharArray()
      val cursor = CipherCursor()
      val output = CharArray(input.size)
      cursor.index = 0
      val block = CharArray(2)
      try {
        while (cursor.index < input.size) {
          block[0] = input[cursor.index]
          block[1] = input[cursor.index + 1]
          // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds, so round
          // two uses 17721. Plain Int arithmetic lets later rounds go negative.
          var sum = 58224
          repeat(16) {
            val right = block[1]
            val left = block[0]
            // Mixes the left half with the sum and its own value shifted left by 4; the new right
            // half is computed from this, the left half shifted right by 5, and key B.
            val leftMix = (left.code + sum) xor ((left.code shl 4) + roundKey(ROUND_KEY_A))
            val leftShift = left.code ushr 5
            // Fetches the step method by id 689076340 and calls load only when lookup returns
            // null; the second half of each round asks for the same id.
            val firstStep = MethodCache.lookup(689076340)
              ?: MethodCache.load(
                (Process.getElapsedCpuTime().sign - 1).toChar(),
                57 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                TextUtils.indexOf("", "") + 121,
                453437937,
                false,
                "",
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
              )
            val newRight = (firstStep as Method).invoke(null, right.code, leftMix, leftShift, ROUND_KEY_B.code) as Char
            // The right half is replaced before the left half is mixed, so the left update at the
            // end of the round uses the new right value.
            block[1] = newRight

            val oldLeft = block[0]
            val rightMix = (newRight.code + sum) xor ((newRight.code shl 4) + roundKey(ROUND_KEY_C))
            val rightShift = newRight.code ushr 5
            val secondStep = MethodCache.lookup(689076340)
              ?: MethodCache.load(
                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                TextUtils.indexOf("", "") + 57,
                121 - KeyEvent.getDeadChar(0, 0),
                453437937,
                false,
                "",
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
              )
            // Finishes the round by replacing the left half using the new right half's mix, its
            // right shift by 5, and key D.
            block[0] = (secondStep as Method).invoke(null, oldLeft.code, rightMix, rightShift, ROUND_KEY_D.code) as Char
            // The sum changes only after both halves have been updated, so both steps of a round
            // see the same sum.
            sum -= 40503
          }
          output[cursor.index] = block[0]
          output[cursor.index + 1] = block[1]
          val scrollFriction = ViewConfiguration.getScrollFriction()
          // The loop ends only because this reflective call, given the cursor twice, moves
          // cursor.index forward; without it the same pair would be transformed forever.
          val advance = MethodCache.lookup(548337815)
            ?: MethodCache.load(
              View.combineMeasuredStates(0, 0).toChar(),
              (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 56,
              SystemClock.elapsedRealtime().sign + 120,
              314206482,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          (advance as Method).invoke(null, cursor, cursor)
        }
      } catch (e: Throwable) {
        // Method.invoke wraps failures from the called method, so the cause is rethrown to surface
        // the original error; other throwables are rethrown unchanged.
        throw e.cause ?: e
      }
      // length must not exceed the number of characters in encoded, or building the String throws.
      return String(output, 0, length)
    }
  }

  /**
   * Adapter for serializing [AlertFields.DismissAction] objects.
   */
  object DismissActionAdapter : Adapter<AlertFields.DismissAction> {
    val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
      var label: AlertFields.Label? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so DismissLabelAdapter can rewind over the label object.
          0 -> label = DismissLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.DismissAction(label = label)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissAction) {
      writer.name("label")
      DismissLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Adapter for serializing [AlertFields.Label] objects.
   */
  object DismissLabelAdapter : Adapter<AlertFields.Label> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * __typename is required: if the key is missing, missingField throws instead of returning a
     * Label.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered object so ClockTicksPerSecondAdapter reads the
      // same fields again, __typename included.
      reader.rewind()
      val metadata = ClockTicksPerSecondAdapter.fromJson(reader, customScalarAdapters)

      return AlertFields.Label(__typename = __typename ?: missingField(reader, "__typename"), localizedStringFields = metadata)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Label) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the same JSON object right after __typename, with no
      // key of their own.
      ClockTicksPerSecondAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Adapter for serializing [AlertFields.Label1] objects.
   */
  object SecondaryLabelAdapter : Adapter<AlertFields.Label1> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Same read path as DismissLabelAdapter: __typename first, then a rewind and a second pass for
     * the localized fields; it requires a buffered reader, which SecondaryActionAdapter supplies.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val metadata = ClockTicksPerSecondAdapter.fromJson(reader, customScalarAdapters)

      return AlertFields.Label1(__typename = __typename ?: missingField(reader, "__typename"), localizedStringFields = metadata)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Label1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClockTicksPerSecondAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Adapter for serializing [AlertFields.Message] objects.
   */
  object TextAdapter : Adapter<AlertFields.Message> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reached only through obj(true) in AlertFieldsAdapter, which gives it the rewindable reader
     * it needs; __typename missing throws via missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val metadata = ClockTicksPerSecondAdapter.fromJson(reader, customScalarAdapters)

      return AlertFields.Message(__typename = __typename ?: missingField(reader, "__typename"), localizedStringFields = metadata)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Message) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClockTicksPerSecondAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Adapter for serializing [AlertFields.SecondaryAction] objects.
   */
  object SecondaryActionAdapter : Adapter<AlertFields.SecondaryAction> {
    val RESPONSE_NAMES: List<String> = listOf("label")

    /**
     * Only the label key is read; the loop stops on the first index other than 0, leaving label
     * null if the key never appeared.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
      var label: AlertFields.Label1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = SecondaryLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.SecondaryAction(label = label)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryAction) {
      writer.name("label")
      // The label object is always written, as null when value.label is null.
      SecondaryLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Adapter for serializing [AlertFields.Title] objects.
   */
  object TitleAdapter : Adapter<AlertFields.Title> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Like the other label-like adapters: __typename must be present, and the rewind needs the
     * buffered reader that obj(true) gives it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val metadata = ClockTicksPerSecondAdapter.fromJson(reader, customScalarAdapters)

      return AlertFields.Title(__typename = __typename ?: missingField(reader, "__typename"), localizedStringFields = metadata)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Title) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClockTicksPerSecondAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }
}
