/*
 * Converts signup-flow GraphQL responses between JSON and SignupFlowState model objects through a
 * set of Apollo Adapter singletons. SignupFlowStateAdapter handles the top level: it reads a
 * required flow key and mode plus an optional ReasonAlert, and hands the nested objects down to
 * ReasonAlertAdapter, AlertAdapter and the title, text and action adapters. Adapters whose objects
 * carry a __typename read that name, rewind the reader, and let CpuMetrics.FieldValueAdapter or
 * ModeFieldsResponseAdapter.ModeFieldsAdapter read the same object again; every use here wraps
 * them with obj(true). Two adapters build one field name when the class initializes, by decoding a
 * character or integer table through reflectively loaded helpers, and they decode it again on
 * every write.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cipher.util.BlockState
import com.cipher.util.CharCursor
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.SocialAction
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialActionAdapter
import java.io.IOException
import java.lang.reflect.Method

/**
 * Groups the adapters so nested ones can refer to each other by short name. It holds no state of
 * its own; all mutable fields belong to the inner objects.
 */
object SignupFlowStateAdapters {

  /**
   * Reads and writes SignupFlowState.Alert, which has five optional fields: a title, a text, an
   * error code string and two action objects. The second response name is not a literal. It is the
   * output of decode, computed once in init for reading and computed again in every write.
   */
  object AlertAdapter : Adapter<SignupFlowState.Alert> {
    /**
     * These are step counters shared by decode and the entry points. Each update keeps them in
     * 0..127 through % 128, and some branches in decode are chosen by their parity.
     */
    private var decodeStepA = 0
    private var decodeStepB = 1
    private var callStepA = 0
    /**
     * Source table for decode. It stays null until initCipherChars runs, and decode never writes
     * back to it, so every decode call starts from the same characters.
     */
    private var cipherChars: CharArray? = null
    private var initStepA = 1
    private var callStepB = 1
    private var initStepB = 0

    @JvmField
    val RESPONSE_NAMES: List<String>

    /**
     * Runs once, on first use of AlertAdapter. The table must be filled before decode is called:
     * with a null table, decode skips the per-character pass and System.arraycopy then throws
     * NullPointerException on the null source.
     */
    init {
      initCipherChars()
      val params = intArrayOf(0, 7, 158, 3)
      val out = arrayOfNulls<Any>(1)
      // The params are offset, length, shift and rotation, in that order. With reverse true and no
      // mask, the name comes from 7 table characters starting at index 0; those characters are
      // rotated, reversed and shifted down by 158.
      decode(true, null, params, out)
      // The decoded entry sits at index 1, which read maps to the text field, so the list order
      // must match the when branches in read. intern returns the canonical instance, so equal
      // decoded names share one String object.
      RESPONSE_NAMES = listOf("title", (out[0] as String).intern(), "errorCode", "dismissAction", "secondaryAction")
      val step = initStepA + 77
      initStepB = step % 128
      val parity = step % 2
    }

    // Decodes an obfuscated string from the cipher chars into out[0].
    private fun decode(reverse: Boolean, mask: String?, params: IntArray, out: Array<Any?>) {
      val zero = 2 % 2
      // ISO-8859-1 encodes each char as exactly one byte, so mask byte i lines up with character i
      // of the copied slice. Both calls in this file pass a null mask, so that branch is skipped
      // here.
      val maskBytes = mask?.toByteArray(charset("ISO-8859-1"))
      val cursor = CharCursor()
      val offset = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      // The whole table first passes, character by character, through a reflectively loaded
      // one-argument helper into a new array. Only the local source is replaced.
      var source = cipherChars
      if (source != null) {
        val size = source.size
        val decoded = CharArray(size)
        for (k in 0 until size) {
          val c = source[k]
          val value = try {
            // MethodCache.lookup is tried first. Only when it yields null is the helper loaded
            // through MethodCache.load with the listed parameter types; it is then invoked with a
            // null receiver, as a static method. The later helper calls follow the same pattern.
            var method = MethodCache.lookup(1774159593)
            if (method == null) {
              val pointLength = PointF.length(0.0f, 0.0f)
              method = MethodCache.load(
                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                56 - TextUtils.indexOf("", '0'),
                View.MeasureSpec.getMode(0) + 121, 1537939308, false, "j",
                arrayOf<Class<*>>(Integer.TYPE)
              )
            }
            (method as Method).invoke(null, c.code) as Char
          } catch (e: Throwable) {
            // Method.invoke wraps exceptions from the helper in InvocationTargetException.
            // Rethrowing the cause lets callers see the helper's own exception, and an exception
            // without a cause is rethrown unchanged.
            throw e.cause ?: e
          }
          decoded[k] = value
        }
        source = decoded
      }
      // Takes length characters starting at offset from the transformed table; if offset plus
      // length runs past the table size, this throws IndexOutOfBoundsException. With params 0 and
      // 7 and the seven-character table, the whole table is used.
      var chars = CharArray(length)
      System.arraycopy(source, offset, chars, 0, length)
      if (maskBytes != null) {
        val masked = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        // Each output character depends on the matching input character and on the previous output
        // character, starting from U+0000. Because of this chaining, the slice can only be
        // unmasked from left to right.
        while (cursor.index < length) {
          // A mask byte of 1 picks one helper, and any other byte value picks a second one. Both
          // helpers take the current character code and the previous output code.
          if (maskBytes[cursor.index] == 1.toByte()) {
            val step = decodeStepB + 35
            decodeStepA = step % 128
            val parity = step % 2
            val index = cursor.index
            val current = chars[cursor.index]
            val value = try {
              var method = MethodCache.lookup(1751920089)
              if (method == null) {
                method = MethodCache.load(
                  (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                  56 - Process.getGidForName(""),
                  (ViewConfiguration.getWindowTouchSlop() shr 8) + 121, 1517861980, false, "g",
                  arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                )
              }
              (method as Method).invoke(null, current.code, previous.code) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            masked[index] = value
            val nextStep = decodeStepA + 63
            decodeStepB = nextStep % 128
            val nextParity = nextStep % 2
          } else {
            val index = cursor.index
            val current = chars[cursor.index]
            val value = try {
              var method = MethodCache.lookup(-1655543526)
              if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                method = MethodCache.load(
                  (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                  57 - Color.green(0),
                  (ViewConfiguration.getTapTimeout() shr 16) + 121, -1354303329, false, "h",
                  arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                )
              }
              (method as Method).invoke(null, current.code, previous.code) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            masked[index] = value
          }
          previous = masked[cursor.index]
          // No statement in this loop assigns cursor.index. The loop ends only once this helper,
          // which receives the cursor twice, moves the index to length or past it.
          try {
            var method = MethodCache.lookup(1395631259)
            if (method == null) {
              method = MethodCache.load(
                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                57 - View.resolveSize(0, 0),
                (ViewConfiguration.getEdgeSlop() shr 16) + 121, 1631270174, false, "i",
                arrayOf<Class<*>>(Any::class.java, Any::class.java)
              )
            }
            (method as Method).invoke(null, cursor, cursor)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        val step = decodeStepA + 117
        decodeStepB = step % 128
        val parity = step % 2
        chars = masked
      }
      // A rotation of zero or less leaves the characters in place.
      if (rotation > 0) {
        val step = decodeStepB + 3
        decodeStepA = step % 128
        if (step % 2 != 0) {
          val copy = CharArray(length)
          System.arraycopy(chars, 1, copy, 1, length)
          System.arraycopy(copy, 1, chars, length / rotation, rotation)
          System.arraycopy(copy, rotation, chars, 1, length shl rotation)
        } else {
          // With length 7 and rotation 3, split is 4. copy[0..3) lands at chars[4..7) and
          // copy[3..7) lands at chars[0..4), so abcdefg becomes defgabc, a left rotation by three.
          val copy = CharArray(length)
          System.arraycopy(chars, 0, copy, 0, length)
          val split = length - rotation
          System.arraycopy(copy, 0, chars, split, rotation)
          System.arraycopy(copy, rotation, chars, 0, split)
        }
      }
      // Reversal writes into a new array, so the source is never overwritten while it is still
      // being read.
      if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        val step = decodeStepB + 17
        decodeStepA = step % 128
        val parity = step % 2
        while (cursor.index < length) {
          val loopStep = decodeStepB + 43
          decodeStepA = loopStep % 128
          val next: Int
          if (loopStep % 2 != 0) {
            reversed[cursor.index] = chars[length shr cursor.index shr 1]
            next = cursor.index
          } else {
            // This is a mirrored index: for length 7, position 0 takes chars[6] and position 6
            // takes chars[0].
            reversed[cursor.index] = chars[length - cursor.index - 1]
            next = cursor.index + 1
          }
          cursor.index = next
        }
        chars = reversed
      }
      // Subtracts params[2] from every code unit. toChar keeps the low 16 bits, so a code of 40
      // with shift 158 wraps to 65418 instead of going negative.
      if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
          chars[cursor.index] = (chars[cursor.index].code - params[2]).toChar()
          cursor.index++
        }
      }
      val result = String(chars)
      val step = decodeStepB + 33
      decodeStepA = step % 128
      val parity = step % 2
      // The result is returned through out[0] rather than a return value, and callers cast it to
      // String.
      out[0] = result
    }

    /**
     * Must run before decode, so init calls it first. Each call assigns a new seven-character
     * array, the exact size that the params 0 and 7 read in full.
     */
    internal fun initCipherChars() {
      cipherChars = charArrayOf('\u5521', '\u5533', '\u553b', '\u5533', '\u5535', '\u54cf', '\u5521')
    }

    /**
     * Writes the five fields in RESPONSE_NAMES order. Null title, text and action objects go
     * through nullable() wrappers. Title and text use buffered obj(true) to match how they are
     * read.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Alert) {
      val zero = 2 % 2
      val step = callStepB + 101
      callStepA = step % 128
      val parity = step % 2
      writer.name("title")
      TitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
      // Repeats the init decode call with the same arguments, so every write pays for a full
      // decode of the key before it writes the message.
      val params = intArrayOf(0, 7, 158, 3)
      val out = arrayOfNulls<Any>(1)
      decode(true, null, params, out)
      writer.name((out[0] as String).intern())
      TextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
      writer.name("dismissAction")
      DismissActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
      writer.name("secondaryAction")
      SecondaryActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryAction)
      val endStep = callStepA + 45
      callStepB = endStep % 128
      if (endStep % 2 == 0) {
        val crash = 77 / 0
      }
    }

    /**
     * Delegates to read and updates the call counters before and after it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Alert {
      val zero = 2 % 2
      val step = callStepA + 53
      callStepB = step % 128
      val parity = step % 2
      val alert = read(reader, customScalarAdapters)
      val endStep = callStepA + 23
      callStepB = endStep % 128
      if (endStep % 2 == 0) {
        throw NullPointerException()
      }
      return alert
    }

    /**
     * Fields start as null and stay null when absent, so an object with none of the five keys
     * yields an Alert whose fields are all null. A key that appears twice keeps its last value.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Alert {
      val zero = 2 % 2
      val step = callStepB + 83
      callStepA = step % 128
      if (step % 2 != 0) {
        val crash = 49 / 0
      }
      var title: SignupFlowState.Title? = null
      var text: SignupFlowState.Text? = null
      var errorCode: String? = null
      var dismissAction: SignupFlowState.DismissAction? = null
      var secondaryAction: SignupFlowState.SecondaryAction? = null
      loop@ while (true) {
        // selectName returns the position of the current name in RESPONSE_NAMES. Any other result
        // ends the loop, so the branch numbers must follow the list order.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Title and text are read with obj(true) because their adapters call rewind, which needs
          // the buffered object that obj(true) provides.
          0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> text = TextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> dismissAction = DismissActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> secondaryAction = SecondaryActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      val endStep = callStepB + 15
      callStepA = endStep % 128
      val endParity = endStep % 2
      return SignupFlowState.Alert(title, text, errorCode, dismissAction, secondaryAction)
    }

    /**
     * Delegates to write and updates the call counters around it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Alert) {
      val zero = 2 % 2
      val step = callStepB + 33
      callStepA = step % 128
      val parity = step % 2
      write(writer, customScalarAdapters, value)
      val endStep = callStepA + 43
      callStepB = endStep % 128
      if (endStep % 2 == 0) {
        throw NullPointerException()
      }
    }
  }

  /**
   * Reads and writes the dismiss action, an object with a single optional label.
   */
  object DismissActionAdapter : Adapter<SignupFlowState.DismissAction> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("label")

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.DismissAction {
      var label: SignupFlowState.DismissActionLabel? = null
      // Only index 0 is accepted, so the loop ends at the first result other than label's
      // position. A repeated label overwrites the earlier one, and a missing label leaves the
      // field null.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // Buffered obj(true) is required here because DismissActionLabelAdapter rewinds the
        // reader.
        label = DismissActionLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }
      return SignupFlowState.DismissAction(label)
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.DismissAction {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.DismissAction) {
      writer.name("label")
      DismissActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.DismissAction) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Reads and writes SignupFlowState.ReasonAlert: a required SocialAction reason and an optional
   * Alert.
   */
  object ReasonAlertAdapter : Adapter<SignupFlowState.ReasonAlert> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("reason", "alert")

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.ReasonAlert {
      var reason: SocialAction? = null
      var alert: SignupFlowState.Alert? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = SocialActionAdapter.fromJson(reader, customScalarAdapters)
          // AlertAdapter uses an unbuffered obj(), since its read never calls rewind.
          1 -> alert = AlertAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws when no reason was read, so a ReasonAlert built here never carries a
      // null reason. An absent alert simply stays null.
      return SignupFlowState.ReasonAlert(reason ?: missingField(reader, "reason"), alert)
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.ReasonAlert {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.ReasonAlert) {
      writer.name("reason")
      SocialActionAdapter.toJson(writer, customScalarAdapters, value.reason)
      writer.name("alert")
      // The alert goes through nullable(), so a null alert is written as JSON null, while reason
      // is written directly.
      AlertAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.alert)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.ReasonAlert) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Handles a label object that pairs its __typename with text fields, which
   * CpuMetrics.FieldValueAdapter reads from the same JSON object.
   */
  object DismissActionLabelAdapter : Adapter<SignupFlowState.DismissActionLabel> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.DismissActionLabel {
      var typename: String? = null
      // Looks only for __typename. The loop stops at the first result other than 0 and keeps the
      // last value if the name repeats.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // rewind returns the reader to the start of the current object, so the fragment adapter sees
      // every field, including those passed while looking for __typename. Callers wrap this
      // adapter in obj(true) so that the reader supports rewinding.
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check happens after the fragment pass, so an absent name makes missingField
      // throw only after the fragment fields have been read.
      return SignupFlowState.DismissActionLabel(typename ?: missingField(reader, "__typename"), textFields)
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.DismissActionLabel {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.DismissActionLabel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, without a
      // name of its own.
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.DismissActionLabel) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Uses the same rewind pattern as DismissActionLabelAdapter, for the label inside a secondary
   * action; SecondaryActionAdapter reads it through obj(true).nullable().
   */
  object SecondaryActionLabelAdapter : Adapter<SignupFlowState.SecondaryActionLabel> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.SecondaryActionLabel {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      return SignupFlowState.SecondaryActionLabel(typename ?: missingField(reader, "__typename"), textFields)
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.SecondaryActionLabel {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.SecondaryActionLabel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.SecondaryActionLabel) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Uses the same rewind pattern for the alert's text. AlertAdapter reads it through
   * obj(true).nullable() and writes it from value.message.
   */
  object TextAdapter : Adapter<SignupFlowState.Text> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Text {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Text) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Text {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      return SignupFlowState.Text(typename ?: missingField(reader, "__typename"), textFields)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Text) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Uses the same rewind pattern, but the second pass goes to
   * ModeFieldsResponseAdapter.ModeFieldsAdapter and yields ModeFields.
   */
  object ModeAdapter : Adapter<SignupFlowState.Mode> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Mode {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Mode {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val modeFields: ModeFields = ModeFieldsResponseAdapter.ModeFieldsAdapter.fromJson(reader, customScalarAdapters)
      // The top-level adapter wraps this adapter with obj(true) but not nullable(), so in that
      // position mode is treated as a required object.
      return SignupFlowState.Mode(typename ?: missingField(reader, "__typename"), modeFields)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Mode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModeFieldsResponseAdapter.ModeFieldsAdapter.toJson(writer, customScalarAdapters, value.modeFields)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Mode) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Mirrors DismissActionAdapter for the secondary action: a single optional label that is read
   * and written through the buffered, nullable label adapter.
   */
  object SecondaryActionAdapter : Adapter<SignupFlowState.SecondaryAction> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("label")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.SecondaryAction {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.SecondaryAction) {
      writer.name("label")
      SecondaryActionLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
    }

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.SecondaryAction {
      var label: SignupFlowState.SecondaryActionLabel? = null
      // The loop ends at the first result other than 0, and a repeated label keeps its last value.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        label = SecondaryActionLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }
      return SignupFlowState.SecondaryAction(label)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.SecondaryAction) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Top-level adapter for SignupFlowState. It handles a required flowKey and mode, plus an
   * optional ReasonAlert whose key is produced by decode instead of written as a literal.
   */
  object SignupFlowStateAdapter : Adapter<SignupFlowState> {
    private var decodeStepA = 0
    private var decodeStepB = 1
    /**
     * Eighteen-entry key table read by decode. decode copies it into local arrays and never
     * assigns this field.
     */
    private var keySchedule: IntArray? = null
    private var callStepA = 0
    private var callStepB = 1
    private var initStepA = 1
    private var initStepB = 0

    @JvmField
    val RESPONSE_NAMES: List<String>

    /**
     * initKeySchedule must come first, because decode dereferences the table with !! and throws
     * NullPointerException if the table is still null.
     */
    init {
      initKeySchedule()
      val params = intArrayOf(738509631, 1960552338, 1910028018, -1342760381)
      // decode returns the first length characters of its eight-character output, and the String
      // constructor throws if length falls outside 0..8.
      val length = 5 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
      val out = arrayOfNulls<Any>(1)
      decode(params, length, out)
      // The decoded key is at index 2, which read maps to the ReasonAlert field.
      RESPONSE_NAMES = listOf("flowKey", "mode", (out[0] as String).intern())
      val step = initStepA + 89
      initStepB = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
    }

    // Decodes an obfuscated string from 32-bit block pairs into out[0].
    private fun decode(blocks: IntArray, length: Int, out: Array<Any?>) {
      val zero = 2 % 2
      val state = BlockState()
      val halves = CharArray(4)
      val output = CharArray(blocks.size * 2)
      // First pass: every key goes through a reflectively loaded one-argument helper into a new
      // array. Only the size of that array is used afterwards, as count.
      var keys = keySchedule
      if (keys != null) {
        val size = keys.size
        val transformed = IntArray(size)
        for (k in 0 until size) {
          val key = keys[k]
          val value = try {
            var method = MethodCache.lookup(1774457503)
            if (method == null) {
              val scrollFriction = ViewConfiguration.getScrollFriction()
              val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
              method = MethodCache.load(
                (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 56,
                TextUtils.getOffsetBefore("", 0) + 121, 1540391706, false, "t",
                arrayOf<Class<*>>(Integer.TYPE)
              )
            }
            (method as Method).invoke(null, key) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          transformed[k] = value
        }
        keys = transformed
      }
      val count = keys!!.size
      val roundKeys = IntArray(count)
      // Second pass over the same table with the same helper id. This result, not the first one,
      // becomes the round keys.
      var sourceKeys = keySchedule
      if (sourceKeys != null) {
        val size = sourceKeys.size
        val transformed = IntArray(size)
        var k = 0
        while (k < size) {
          val step = decodeStepA + 17
          decodeStepB = step % 128
          if (step % 2 == 0) {
            val key = sourceKeys[k]
            val value = try {
              var method = MethodCache.lookup(1774457503)
              if (method == null) {
                method = MethodCache.load(
                  (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                  (ViewConfiguration.getJumpTapTimeout() shr 16) + 57,
                  120 - TextUtils.lastIndexOf("", '0', 0), 1540391706, false, "t",
                  arrayOf<Class<*>>(Integer.TYPE)
                )
              }
              (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            transformed[k] = value
            k /= 0
            continue
          }
          // Each key is replaced by the helper's result, and k advances by one.
          val key = sourceKeys[k]
          val value = try {
            var method = MethodCache.lookup(1774457503)
            if (method == null) {
              val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
              method = MethodCache.load(
                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 57,
                Color.blue(0) + 121, 1540391706, false, "t",
                arrayOf<Class<*>>(Integer.TYPE)
              )
            }
            (method as Method).invoke(null, key) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          transformed[k] = value
          k++
        }
        sourceKeys = transformed
      }
      // Both passes produce arrays of keySchedule's size, so count equals that size and all 18
      // entries are copied.
      System.arraycopy(sourceKeys, 0, roundKeys, 0, count)
      state.index = 0
      // Each iteration handles one 64-bit block made of blocks[index] and blocks[index + 1]. With
      // an odd-sized input, the last block would read past the end of the array.
      while (true) {
        if (state.index >= blocks.size) {
          // Only the first length characters are kept; for four input ints, output has 8
          // characters.
          out[0] = String(output, 0, length)
          return
        }
        val step = decodeStepA + 93
        decodeStepB = step % 128
        val parity = step % 2
        // Each int is split into its high and low 16-bit halves and then rejoined. For 0x12345678
        // the halves are 0x1234 and 0x5678, and left is 0x12345678 again.
        halves[0] = (blocks[state.index] shr 16).toChar()
        halves[1] = blocks[state.index].toChar()
        halves[2] = (blocks[state.index + 1] shr 16).toChar()
        halves[3] = blocks[state.index + 1].toChar()
        state.left = (halves[0].code shl 16) + halves[1].code
        state.right = (halves[2].code shl 16) + halves[3].code
        // BlockState.prepareKeys receives the round keys at the start and at the end of every
        // block.
        BlockState.prepareKeys(roundKeys)
        var round = 0
        // Sixteen rounds run, and each one uses roundKeys[round].
        while (round < 16) {
          val roundStep = decodeStepA + 31
          decodeStepB = roundStep % 128
          if (roundStep % 2 == 0) {
            state.left = state.left xor roundKeys[round]
            val mixed = BlockState.feistel(state.left)
            val value = try {
              var method = MethodCache.lookup(-1925203664)
              if (method == null) {
                method = MethodCache.load(
                  (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                  57 - View.MeasureSpec.getMode(0),
                  120 - TextUtils.indexOf("", '0', 0, 0), -1087690571, false, "s",
                  arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Any::class.java, Any::class.java)
                )
              }
              (method as Method).invoke(null, state, mixed, state, state) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            state.left = state.right
            state.right = value
            round += 73
            continue
          }
          // In each round, left is XORed with this round's key and passed through
          // BlockState.feistel. The helper, given the state and the mixed value, returns the new
          // right, while the old right moves into left.
          state.left = state.left xor roundKeys[round]
          val mixed = BlockState.feistel(state.left)
          val value = try {
            var method = MethodCache.lookup(-1925203664)
            if (method == null) {
              method = MethodCache.load(
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                57 - TextUtils.indexOf("", "", 0, 0),
                ExpandableListView.getPackedPositionType(0L) + 121, -1087690571, false, "s",
                arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Any::class.java, Any::class.java)
              )
            }
            (method as Method).invoke(null, state, mixed, state, state) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          state.left = state.right
          state.right = value
          round++
        }
        // After the last round, left and right are swapped back and then XORed with roundKeys[16]
        // and roundKeys[17].
        val swap = state.left
        state.left = state.right
        state.right = swap
        state.right = state.right xor roundKeys[16]
        state.left = state.left xor roundKeys[17]
        val left = state.left
        val right = state.right
        // Each 32-bit half is split back into two chars, high bits first, which keeps the output
        // in the same order as the input halves.
        halves[0] = (state.left ushr 16).toChar()
        halves[1] = state.left.toChar()
        halves[2] = (state.right ushr 16).toChar()
        halves[3] = state.right.toChar()
        BlockState.prepareKeys(roundKeys)
        // The block at index i fills output[2i] through output[2i + 3]. When the index moves by
        // two per block, the four-int input fills positions 0–3 and then 4–7.
        output[state.index * 2] = halves[0]
        output[state.index * 2 + 1] = halves[1]
        output[state.index * 2 + 2] = halves[2]
        output[state.index * 2 + 3] = halves[3]
        // No statement in this loop assigns state.index. Iteration ends only after one of the
        // helpers that receive state moves the index to blocks.size or past it.
        try {
          var method = MethodCache.lookup(-1204749149)
          if (method == null) {
            method = MethodCache.load(
              (Process.myPid() shr 22).toChar(),
              AndroidCharacter.getMirror('0').code + 9,
              TextUtils.indexOf("", '0', 0) + 122, -1977324250, false, "q",
              arrayOf<Class<*>>(Any::class.java, Any::class.java)
            )
          }
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val endStep = decodeStepB + 27
        decodeStepA = endStep % 128
        val endParity = endStep % 2
      }
    }

    // 18 round keys; the last two whiten each decoded block.
    internal fun initKeySchedule() {
      keySchedule = IntArray(18)
    }

    /**
     * Delegates to read and updates the step counters around it.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState {
      val zero = 2 % 2
      val step = callStepB + 1
      callStepA = step % 128
      val parity = step % 2
      val state = read(reader, customScalarAdapters)
      val endStep = callStepB + 109
      callStepA = endStep % 128
      val endParity = endStep % 2
      return state
    }

    /**
     * flowKey and mode must both appear, or missingField throws. The ReasonAlert stays null when
     * its key is absent or when its value is JSON null.
     */
    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState {
      var flowKey: String? = null
      var mode: SignupFlowState.Mode? = null
      var reasonAlert: SignupFlowState.ReasonAlert? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          // mode is read through buffered obj(true), because ModeAdapter rewinds the reader.
          1 -> mode = ModeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> reasonAlert = ReasonAlertAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SignupFlowState(
        flowKey ?: missingField(reader, "flowKey"),
        mode ?: missingField(reader, "mode"),
        reasonAlert
      )
    }

    /**
     * Writes flowKey, mode and the decoded key in RESPONSE_NAMES order, taking the third value
     * from value.error.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState) {
      val zero = 2 % 2
      val step = callStepA + 45
      callStepB = step % 128
      val parity = step % 2
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
      writer.name("mode")
      ModeAdapter.obj(true).toJson(writer, customScalarAdapters, value.mode)
      // Repeats the init decode with the same block table, but here the length argument comes from
      // a TextUtils call.
      val params = intArrayOf(738509631, 1960552338, 1910028018, -1342760381)
      val length = 5 - TextUtils.indexOf("", "", 0)
      val out = arrayOfNulls<Any>(1)
      decode(params, length, out)
      writer.name((out[0] as String).intern())
      // nullable() writes JSON null when value.error is null, so the key is always present in the
      // output.
      ReasonAlertAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      val endStep = callStepB + 45
      callStepA = endStep % 128
      if (endStep % 2 != 0) {
        throw NullPointerException()
      }
    }

    /**
     * Delegates to write and updates the step counters around it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState) {
      val zero = 2 % 2
      val step = callStepB + 29
      callStepA = step % 128
      val parity = step % 2
      write(writer, customScalarAdapters, value)
      if (parity != 0) {
        throw NullPointerException()
      }
      val endStep = callStepA + 47
      callStepB = endStep % 128
      val endParity = endStep % 2
    }
  }

  /**
   * Uses the same rewind pattern for the alert's title. AlertAdapter reads and writes it through
   * obj(true).nullable().
   */
  object TitleAdapter : Adapter<SignupFlowState.Title> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Title {
      return read(reader, customScalarAdapters)
    }

    @Throws(IOException::class)
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupFlowState.Title {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      val textFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      return SignupFlowState.Title(typename ?: missingField(reader, "__typename"), textFields)
    }

    @Throws(IOException::class)
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Title) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupFlowState.Title) {
      write(writer, customScalarAdapters, value)
    }
  }
}
