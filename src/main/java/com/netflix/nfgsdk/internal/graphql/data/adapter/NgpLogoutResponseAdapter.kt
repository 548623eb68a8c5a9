/*
 * Converts the logout mutation's JSON response to and from its Data, NgpLogout, success and
 * failure model objects through Apollo's Adapter interface. Reading starts in NgpLogoutAdapter and
 * passes to LogoutAdapter. LogoutAdapter reads __typename first, then rewinds the reader and hands
 * the same object to the success or failure adapter whose type condition matches. Writing follows
 * the same chain, emitting __typename and then whichever fragment is non-null. The success adapter
 * builds its second field name at runtime by decoding a char table through reflectively resolved
 * methods, so its init block must fill the table before any name is decoded.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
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
import com.cipher.state.Cursor
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.NgpLogoutMutation as NgpLogoutOperation
import java.lang.reflect.Method

object NgpLogoutResponseAdapter {

  /**
   * Top-level adapter; fromJson and toJson only delegate to readValue and writeValue, which other
   * adapters can call directly without the interface.
   */
  object NgpLogoutAdapter : Adapter<NgpLogoutOperation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogoutOperation.Data {
      return readValue(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogoutOperation.Data) {
      writeValue(writer, customScalarAdapters, value)
    }

    val names = listOf("ngpLogout")
    fun readValue(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.Data {
      var ngpLogout: NgpLogoutOperation.NgpLogout? = null
      // selectName returns the index of the matched entry in names, so 0 means "ngpLogout". If the
      // key repeats, the last value wins, and if it never appears the field stays null.
      while (reader.selectName(names) == 0) {
        // obj(true) reads the nested object buffered, which is what lets LogoutAdapter call rewind
        // on the reader; nullable() turns a JSON null into a null field.
        ngpLogout = LogoutAdapter.obj(true).nullable().fromJson(reader, adapters)
      }
      return NgpLogoutOperation.Data(
        ngpLogout,
      )
    }

    fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.Data) {
      writer.name("ngpLogout")
      // The key is written even when ngpLogout is null, so the output always contains the field,
      // either as null or as an object.
      LogoutAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpLogout)
    }
  }

  /**
   * Handles the polymorphic NgpLogout object: the concrete __typename decides which fragment
   * adapters also read the same JSON object.
   */
  object LogoutAdapter : Adapter<NgpLogoutOperation.NgpLogout> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogoutOperation.NgpLogout {
      return readValue(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogoutOperation.NgpLogout) {
      writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Only __typename is matched in the first pass; fragment fields are picked up later, after
     * rewinding.
     */
    val typenameField = listOf("__typename")
    fun readValue(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.NgpLogout {
      var __typename: String? = null
      while (reader.selectName(typenameField) == 0) {
        __typename = StringAdapter.fromJson(reader, adapters)
      }
      // Unlike the fragment adapters, a missing __typename here fails with IllegalStateException
      // rather than through missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      var onNgpLogoutSuccess: NgpLogoutOperation.OnNGPLogoutSuccess? = null
      // evaluate tests __typename against the listed type, taking falseVariables and deferred
      // fragment identifiers into account; the fragment is read only when it passes.
      if (possibleTypes("NGPLogoutSuccess").evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
        // Rewinding returns the buffered reader to the start of the object, so the fragment
        // adapter sees __typename again along with its own fields.
        reader.rewind()
        onNgpLogoutSuccess = NgpLogoutSuccessAdapter.readValue(reader, adapters)
      }

      // This check does not depend on the success check above; if __typename matches neither type,
      // both fragment fields stay null.
      var onNgpLogoutFailure: NgpLogoutOperation.OnNGPLogoutFailure? = null
      if (possibleTypes("NGPLogoutFailure").evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNgpLogoutFailure = NgpLogoutFailureAdapter.readValue(reader, adapters)
      }

      return NgpLogoutOperation.NgpLogout(
        __typename,
        onNgpLogoutSuccess,
        onNgpLogoutFailure,
      )
    }

    /**
     * Fragment values are written inline into the same JSON object as __typename, not as nested
     * objects.
     */
    fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.NgpLogout) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      value.onNGPLogoutSuccess?.also {
        NgpLogoutSuccessAdapter.writeValue(writer, adapters, it)
      }
      value.onNGPLogoutFailure?.also {
        NgpLogoutFailureAdapter.writeValue(writer, adapters, it)
      }
    }
  }

  object NgpLogoutFailureAdapter : Adapter<NgpLogoutOperation.OnNGPLogoutFailure> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutFailure {
      return readValue(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutFailure) {
      writeValue(writer, customScalarAdapters, value)
    }

    /**
     * The position of each name is the index selectName returns: 0 for __typename, 1 for reason.
     */
    val names = listOf("__typename", "reason")
    fun readValue(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutFailure {
      var __typename: String? = null
      var reason: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          1 -> reason = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      // missingField does not return, so once both checks pass, the constructor receives non-null
      // values.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (reason == null) {
        missingField(reader, "reason")
      }
      return NgpLogoutOperation.OnNGPLogoutFailure(
        __typename,
        reason,
      )
    }

    fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutFailure) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      writer.name("reason")
      StringAdapter.toJson(writer, adapters, value.reason)
    }
  }

  /**
   * The counter and state fields below are kept in the range 0 to 127 by taking each sum modulo
   * 128. Inside decodeString, the parity of one of these sums picks which branch runs.
   */
  object NgpLogoutSuccessAdapter : Adapter<NgpLogoutOperation.OnNGPLogoutSuccess> {
    // Counters threaded through the encoded control flow
    private var decodeCounter: Int = 0

    private var decodeState: Int = 1

    /**
     * Passed unchanged to the mixing method for every decoded character; set only by initTables.
     */
    private var key: Long = 0

    private var callCounter: Int = 0

    private var callState: Int = 0

    /**
     * lateinit, so calling decodeString before initTables would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var table: CharArray

    private var initCounter: Int = 0

    private var initState: Int = 0

    /**
     * The first entry is the literal __typename; the second is decoded in init and sits at index 1
     * for readValue.
     */
    val names: List<String>

    /**
     * initTables must run before decodeString, because decodeString reads both table and key.
     */
    init {
      initState = 1
      callState = 1
      initTables()
      // makeMeasureSpec(0, 0) is 0, so the length is 7. getBitsPerPixel(0) returns -1 for the
      // unknown format, so the seed is char 0. A positive elapsedRealtimeNanos gives an offset of
      // 1 - 1 = 0, so all seven table chars are decoded.
      val nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 7
      val nameSeed = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
      val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      val nameOffset = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1
      val decoded = arrayOfNulls<Any>(1)
      decodeString(nameLength, nameSeed, nameOffset, decoded)
      names = listOf("__typename", (decoded[0] as String).intern())
      // Updates only initState; it has no effect on names.
      val next = initCounter + 105
      initState = next % 128
    }

    /**
     * Counter bookkeeping wraps readValue; the parsed value is returned unchanged.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutSuccess {
      val enter = callState + 75
      callCounter = enter % 128
      val result = readValue(reader, customScalarAdapters)
      val exit = callCounter + 61
      callState = exit % 128
      return result
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutSuccess) {
      val enter = callState + 47
      callCounter = enter % 128
      writeValue(writer, customScalarAdapters, value)
      val exit = callCounter + 45
      callState = exit % 128
      if (exit % 2 == 0) {
        throw NullPointerException()
      }
    }

    /**
     * Same loop as the failure reader, but index 1 maps to the decoded name stored in names.
     */
    fun readValue(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutSuccess {
      var __typename: String? = null
      var reason: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          1 -> reason = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (reason == null) {
        // getMaxKeyCode() shr 16 is 0 for any key code below 65536, giving a length of 7.
        // lastIndexOf on an empty string returns -1, so the seed is char 0. axisFromString("")
        // returns -1, so the offset is 0. These are the same arguments init uses, so the reported
        // missing field equals names[1].
        val fieldLength = 7 - (KeyEvent.getMaxKeyCode() shr 16)
        val fieldSeed = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
        val fieldOffset = -1 - MotionEvent.axisFromString("")
        val decoded = arrayOfNulls<Any>(1)
        decodeString(fieldLength, fieldSeed, fieldOffset, decoded)
        missingField(reader, (decoded[0] as String).intern())
      }
      return NgpLogoutOperation.OnNGPLogoutSuccess(
        __typename,
        reason,
      )
    }

    /**
     * Writes __typename followed by one decoded key holding value.message; the counter updates do
     * not affect the output.
     */
    fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutSuccess) {
      val enter = callState + 53
      callCounter = enter % 128
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // getDeadChar(0, 0) is 0 and Color.blue(0) is 0, so the length is 7 and the seed is char 0.
      // For any scroll bar size below 256 the offset is 0, which matches init, so the written key
      // equals names[1].
      val fieldLength = KeyEvent.getDeadChar(0, 0) + 7
      val fieldSeed = Color.blue(0).toChar()
      val fieldOffset = ViewConfiguration.getScrollBarSize() shr 8
      val decoded = arrayOfNulls<Any>(1)
      decodeString(fieldLength, fieldSeed, fieldOffset, decoded)
      writer.name((decoded[0] as String).intern())
      StringAdapter.toJson(writer, adapters, value.message)
      val exit = callCounter + 61
      callState = exit % 128
    }

    /**
     * Resets table and key; calling it again restores the same values.
     */
    internal fun initTables() {
      table = charArrayOf('\u259d', '\u8860', '\u7e69', '\u2c5c', '\u9245', '\u405e', '\u362b')
      key = 8435871642355664901L
    }

    // Decodes `length` chars of [table] starting at `offset` into out[0];
    // the per-char steps are methods looked up through MethodCache.
    private fun decodeString(length: Int, seed: Char, offset: Int, out: Array<Any?>) {
      // Resolves its helpers by integer id from MethodCache. When lookup returns null, it calls
      // resolve with a further set of arguments. Each Method is then invoked with a null receiver,
      // that is, as a static method.
      try {
        // The loops read cursor.position but never increment it; position moves only through the
        // reflectively invoked advance method, which receives cursor as both arguments.
        val cursor = Cursor()
        val values = LongArray(length)
        cursor.position = 0
        while (cursor.position < length) {
          // The parity of flow picks a branch. The two branches differ in how they index table
          // (offset shr index versus offset + index) and in the arguments passed to resolve.
          val flow = decodeCounter + 119
          decodeState = flow % 128
          if (flow % 2 == 0) {
            val index = cursor.position
            val tableChar = table[offset shr index]
            var charMethod = MethodCache.lookup(1772997744)
            if (charMethod == null) {
              charMethod = MethodCache.resolve(Gravity.getAbsoluteGravity(0, 0).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 58, TextUtils.indexOf("", "", 0, 0) + 121,
                1538874869, false, "C", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
            }
            // Every character is first turned into a Long by the method resolved under id
            // 1772997744.
            val charValue = (charMethod as Method).invoke(null, tableChar.code) as Long
            var mixMethod = MethodCache.lookup(1728223476)
            if (mixMethod == null) {
              val mixSeed = Color.blue(0).toChar()
              val elapsedCpuTime = Process.getElapsedCpuTime()
              mixMethod = MethodCache.resolve(mixSeed,
                58 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                121 - TextUtils.getOffsetBefore("", 0), 1427507569, false, "A",
                arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!))
            }
            // The mix step combines the char value, its position, key and the seed code into one
            // Long per position.
            values[index] = (mixMethod as Method).invoke(null, charValue, index.toLong(), key, seed.code) as Long
            var advanceMethod = MethodCache.lookup(-1445822548)
            if (advanceMethod == null) {
              advanceMethod = MethodCache.resolve((ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                57 - Color.green(0), 121 - TextUtils.getCapsMode("", 0, 0), -1681461719, false,
                "z", arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advanceMethod as Method).invoke(null, cursor, cursor)
          } else {
            // With the offset of 0 used by every caller, this branch reads table[index].
            val index = cursor.position
            val tableChar = table[offset + index]
            var charMethod = MethodCache.lookup(1772997744)
            if (charMethod == null) {
              charMethod = MethodCache.resolve((Process.myTid() shr 22).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 57,
                121 - KeyEvent.keyCodeFromString(""), 1538874869, false, "C",
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
            }
            val charValue = (charMethod as Method).invoke(null, tableChar.code) as Long
            var mixMethod = MethodCache.lookup(1728223476)
            if (mixMethod == null) {
              mixMethod = MethodCache.resolve((-1 - Process.getGidForName("")).toChar(),
                Drawable.resolveOpacity(0, 0) + 57,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 121, 1427507569, false,
                "A", arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!))
            }
            values[index] = (mixMethod as Method).invoke(null, charValue, index.toLong(), key, seed.code) as Long
            var advanceMethod = MethodCache.lookup(-1445822548)
            if (advanceMethod == null) {
              advanceMethod = MethodCache.resolve(ExpandableListView.getPackedPositionGroup(0L).toChar(),
                57 - View.getDefaultSize(0, 0), -16777095 - Color.rgb(0, 0, 0), -1681461719,
                false, "z", arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advanceMethod as Method).invoke(null, cursor, cursor)
          }
        }
        // The second pass narrows each Long to Int and then to Char, keeping only the low 16 bits.
        val chars = CharArray(length)
        cursor.position = 0
        while (cursor.position < length) {
          val flow = decodeState + 13
          decodeCounter = flow % 128
          if (flow % 2 != 0) {
            chars[cursor.position] = values[cursor.position].toInt().toChar()
            var advanceMethod = MethodCache.lookup(-1445822548)
            if (advanceMethod == null) {
              advanceMethod = MethodCache.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                57 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                KeyEvent.keyCodeFromString("") + 121, -1681461719, false, "z",
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advanceMethod as Method).invoke(null, cursor, cursor)
            throw NullPointerException()
          }
          // Each position is filled from values before the cursor advances, so chars has the same
          // length as values.
          chars[cursor.position] = values[cursor.position].toInt().toChar()
          var advanceMethod = MethodCache.lookup(-1445822548)
          if (advanceMethod == null) {
            advanceMethod = MethodCache.resolve(Color.green(0).toChar(),
              (ViewConfiguration.getJumpTapTimeout() shr 16) + 57,
              120 - TextUtils.indexOf("", '0'), -1681461719, false, "z",
              arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (advanceMethod as Method).invoke(null, cursor, cursor)
        }
        // The result comes back through out[0] because the function returns Unit; every caller
        // casts it to String and interns it.
        out[0] = String(chars)
      } catch (e: Throwable) {
        // Reflective calls wrap failures; surface the underlying cause
        throw e.cause ?: e
      }
    }
  }
}
