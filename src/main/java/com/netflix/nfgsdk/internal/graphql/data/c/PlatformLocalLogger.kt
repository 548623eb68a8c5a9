/*
 * Converts the JSON response of the achievement-unlock GraphQL mutation to and from its Kotlin
 * model using Apollo Adapter objects. DataAdapter reads the top-level list and hands each element,
 * buffered, to NgpAchievementUnlockAdapter. That adapter reads __typename, then rewinds and lets
 * each fragment adapter whose type condition matches read the same object again. The three
 * fragment adapters map the success shape and two error shapes field by field; two of them build
 * the name of their second field at run time with a private decode routine that calls codec steps
 * found through MethodRegistry. Writing follows the same path in reverse and flattens every
 * present fragment into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.mediaclient.reflect.MethodRegistry
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation.Data
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation.OnNGPAchievement_ArchivedAchievementError as NGPAchievement_ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation.OnNGPAchievement_UnknownAchievementError as NGPAchievement_UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation.OnNGPAchievement_UnlockSuccess as NGPAchievement_UnlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation.NgpAchievement_unlock as NgpAchievementUnlock
import com.text.codec.CompositeMetricsCollector
import com.text.codec.DecodeState
import java.lang.reflect.Method
import kotlin.math.sign

public object PlatformLocalLogger {
  public object DataAdapter : Adapter<Data> {
    /**
     * The order of this list sets the indices selectName returns, so index 0 is the only field
     * this adapter accepts.
     */
    public val RESPONSE_NAMES: List<String> = listOf("ngpAchievement_unlock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpAchievementUnlock: List<NgpAchievementUnlock>? = null

      // Reads fields until selectName reports a name outside RESPONSE_NAMES; a repeated key
      // overwrites the list read earlier.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so NgpAchievementUnlockAdapter can rewind it, and
          // list() applies that adapter to every element of the JSON array.
          0 -> ngpAchievementUnlock =
              NgpAchievementUnlockAdapter.obj(true).list().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws when the key never appeared, so Data never holds a null list; an empty
      // JSON array gives an empty list.
      return Data(
        ngpAchievementUnlock = ngpAchievementUnlock ?: missingField(reader, "ngpAchievement_unlock")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data
    ) {
      writer.name("ngpAchievement_unlock")
      // The obj wrapper writes the braces around each element, because the element adapter writes
      // only names and values.
      NgpAchievementUnlockAdapter.obj(
          true).list().toJson(writer, customScalarAdapters, value.ngpAchievementUnlock)
    }
  }

  public object NgpAchievementUnlockAdapter : Adapter<NgpAchievementUnlock> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAchievementUnlock {
      var __typename: String? = null
      var asNGPAchievement_UnlockSuccess:
          NGPAchievement_UnlockSuccess? = null
      var asNGPAchievement_UnknownAchievementError:
          NGPAchievement_UnknownAchievementError? = null
      var asNGPAchievement_ArchivedAchievementError:
          NGPAchievement_ArchivedAchievementError? = null

      // Only __typename is read here. The loop stops at the first result other than 0, so later
      // fields are left for the fragment adapters to read after a rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Throws IllegalStateException when the object had no __typename, before any fragment check
      // runs.
      checkNotNull(__typename) { "__typename was not found" }

      // Runs exactly once; the label only gives the type checks a common exit.
      loop0@ while (true) {
        // True when __typename is among the listed possible types under the current false
        // variables and deferred fragments. For example, typename NGPAchievement_UnlockSuccess
        // sets only the first field and leaves the other two null.
        if (possibleTypes("NGPAchievement_UnlockSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))
            {
          // Rewinding returns to the start of the buffered object, so the fragment adapter sees
          // every field, including those skipped above. This works only because DataAdapter passes
          // obj(true).
          reader.rewind()
          asNGPAchievement_UnlockSuccess = UnlockSuccessAdapter.fromJson(reader,
              customScalarAdapters)
        }
        if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))
            {
          reader.rewind()
          asNGPAchievement_UnknownAchievementError = UnknownAchievementErrorAdapter.fromJson(reader,
              customScalarAdapters)
        }
        if (possibleTypes("NGPAchievement_ArchivedAchievementError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null))
            {
          reader.rewind()
          asNGPAchievement_ArchivedAchievementError = ArchivedAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        break@loop0
      }
      // Fragments that did not match stay null, so an unrecognized typename yields an object with
      // all three fragments null.
      return NgpAchievementUnlock(
        __typename = __typename,
        asNGPAchievement_UnlockSuccess = asNGPAchievement_UnlockSuccess,
        asNGPAchievement_UnknownAchievementError = asNGPAchievement_UnknownAchievementError,
        asNGPAchievement_ArchivedAchievementError = asNGPAchievement_ArchivedAchievementError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpAchievementUnlock
    ) {
      // Each present fragment writes its own fields into the same object after __typename, so the
      // output is one flat object rather than nested ones.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.asNGPAchievement_UnlockSuccess?.let {
        UnlockSuccessAdapter.toJson(writer, customScalarAdapters, it)
      }
      value.asNGPAchievement_UnknownAchievementError?.let {
        UnknownAchievementErrorAdapter.toJson(writer, customScalarAdapters, it)
      }
      value.asNGPAchievement_ArchivedAchievementError?.let {
        ArchivedAchievementErrorAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  public object ArchivedAchievementErrorAdapter : Adapter<NGPAchievement_ArchivedAchievementError> {
    private const val DECODE_KEY: Long = 4402724006732006057L

    /**
     * Index 1 is a name built by decode when the object is initialized. Color.alpha(0) is 0, so
     * the seed is 16111.
     */
    public val RESPONSE_NAMES: List<String> = listOf("achievementName",
        decode("", 16111 - Color.alpha(0)).intern())

    // Decodes an obfuscated field name through reflectively resolved codec steps.
    private fun decode(encoded: String, seed: Int): String {
      val chars = encoded.toCharArray()
      val state = DecodeState()
      state.seed = seed
      val length = chars.size
      val values = LongArray(length)
      state.index = 0
      // The loop body never increments state.index, so the loop ends only if the second invoked
      // step moves the index forward.
      while (state.index < chars.size) {
        val index = state.index
        val c = chars[state.index]
        val value: Long = try {
          // Uses a cached step by id or resolves one. It is invoked as a static method with the
          // char code and the shared state, and it must return a Long.
          val method = MethodRegistry.lookup(2051263879)
              ?: MethodRegistry.resolve((ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                  105 - AndroidCharacter.getMirror('0').code, 121 - KeyEvent.normalizeMetaState(0),
                  1213684738, false, "", arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java))
          (method as Method).invoke(null, c.code, state, state) as Long
        } catch (e: Throwable) {
          // Method.invoke wraps what the step throws, so the cause is rethrown to surface the
          // step's own exception.
          throw e.cause ?: e
        }
        // The step output is unmasked with a fixed key formed from DECODE_KEY and a second
        // constant. Only the low 16 bits survive the later toInt().toChar().
        values[index] = value xor (DECODE_KEY xor 0x15d614ecc4859903L)
        // This step receives the state as both arguments and is the only code in this loop that
        // can advance state.index.
        try {
          val method = MethodRegistry.lookup(-1628395871) ?: run {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            MethodRegistry.resolve((elapsedCpuTime.sign - 1).toChar(), 57 - TextUtils.getOffsetAfter("", 0),
                TextUtils.lastIndexOf("", '0', 0) + 122, -1394329820, false, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      val result = CharArray(length)
      state.index = 0
      // The second pass turns each unmasked value into a char. It relies on the same step id to
      // advance the index.
      while (state.index < chars.size) {
        result[state.index] = values[state.index].toInt().toChar()
        try {
          val method = MethodRegistry.lookup(-1628395871)
              ?: MethodRegistry.resolve((-1 - TextUtils.indexOf("", '0')).toChar(),
                  TextUtils.indexOf("", "") + 57, TextUtils.indexOf("", '0', 0) + 122,
                  -1394329820, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      return String(result)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NGPAchievement_ArchivedAchievementError {
      var achievementName: String? = null
      var optionalText: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> achievementName = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // The second field is nullable, so an absent or null value leaves optionalText null and
          // no missingField check applies.
          1 -> optionalText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only achievementName is required; missingField throws if it never appeared.
      return NGPAchievement_ArchivedAchievementError(
        achievementName = achievementName ?: missingField(reader, "achievementName"),
        optionalText = optionalText
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NGPAchievement_ArchivedAchievementError
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
      // Color.red(0) is 0, so decode gets the same empty input and seed 16111 that built
      // RESPONSE_NAMES index 1.
      writer.name(decode("", Color.red(0) + 16111).intern())
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.optionalText)
    }
  }

  public object UnknownAchievementErrorAdapter : Adapter<NGPAchievement_UnknownAchievementError> {
    private const val DECODE_KEY: Long = -3431200880083016208L

    /**
     * The seed is getMinimumFlingVelocity() shifted right by 16 bits, plus 1. That gives 1
     * whenever the velocity is below 65536.
     */
    public val RESPONSE_NAMES: List<String> = listOf("achievementName",
        decode("", (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1).intern())

    // Decodes an obfuscated field name through reflectively resolved codec steps.
    private fun decode(encoded: String, seed: Int): String {
      val chars = encoded.toCharArray()
      val collector = CompositeMetricsCollector()
      // prepare returns the working char buffer built from the unmasked key, the input and the
      // seed. Its first four chars act as a repeating key and are left out of the result.
      val buffer = CompositeMetricsCollector.prepare(DECODE_KEY xor 0x7ea7d381492d2a41L, chars, seed)
      collector.position = 4
      // Decoding starts at index 4. position is never incremented here, so the step invoked with
      // the collector below must advance it.
      while (collector.position < buffer.size) {
        collector.offset = collector.position - 4
        val position = collector.position
        // Example: at position 6, mixed is buffer[6] xor buffer[2] and offset is 2, because
        // position % 4 cycles through the four key chars.
        val mixed = (buffer[collector.position].code xor buffer[collector.position % 4].code).toLong()
        val offset = collector.offset.toLong()
        val key = DECODE_KEY
        val decoded: Char = try {
          // The resolved static step takes mixed, offset and the raw DECODE_KEY as Longs and
          // returns the decoded char, which is written back in place.
          val method = MethodRegistry.lookup(1705335354)
              ?: MethodRegistry.resolve(TextUtils.indexOf("", "", 0).toChar(),
                  Process.getGidForName("") + 58, 121 - TextUtils.getOffsetBefore("", 0), 1471269823,
                  false, "", arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java))
          (method as Method).invoke(null, mixed, offset, key) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        buffer[position] = decoded
        try {
          val method = MethodRegistry.lookup(2001851304) ?: run {
            val c = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            val length = PointF.length(0.0f, 0.0f)
            MethodRegistry.resolve(c, 58 - uptimeMillis.sign,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 121, 1162166829, false, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, collector, collector)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Skips the four key chars, so the result has buffer.size minus 4 chars.
      return String(buffer, 4, buffer.size - 4)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NGPAchievement_UnknownAchievementError {
      var achievementName: String? = null
      var optionalText: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> achievementName = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // Same rule as the archived-error adapter: the second field may be absent or null and
          // simply leaves optionalText null.
          1 -> optionalText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return NGPAchievement_UnknownAchievementError(
        achievementName = achievementName ?: missingField(reader, "achievementName"),
        optionalText = optionalText
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NGPAchievement_UnknownAchievementError
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
      // The sign of a positive timeout is 1. That matches the seed RESPONSE_NAMES used whenever
      // the fling-velocity shift is 0.
      writer.name(decode("", ViewConfiguration.getGlobalActionKeyTimeout().sign).intern())
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.optionalText)
    }
  }

  public object UnlockSuccessAdapter : Adapter<NGPAchievement_UnlockSuccess> {
    public val RESPONSE_NAMES: List<String> = listOf("achievementName", "idempotentKey",
        "unlockedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NGPAchievement_UnlockSuccess {
      var achievementName: String? = null
      var idempotentKey: String? = null
      // unlockedAt is read by AnyAdapter as a plain JSON value such as a string, number, map or
      // list, with no custom scalar conversion.
      var unlockedAt: Any? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> achievementName = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> idempotentKey = StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> unlockedAt = AnyAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // All three fields are required, and whichever is missing makes missingField throw; the
      // checks run in the order listed.
      return NGPAchievement_UnlockSuccess(
        achievementName = achievementName ?: missingField(reader, "achievementName"),
        idempotentKey = idempotentKey ?: missingField(reader, "idempotentKey"),
        unlockedAt = unlockedAt ?: missingField(reader, "unlockedAt")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NGPAchievement_UnlockSuccess
    ) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
      writer.name("unlockedAt")
      // unlockedAt is written back through AnyAdapter in whatever JSON shape it was read as.
      AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
    }
  }
}
