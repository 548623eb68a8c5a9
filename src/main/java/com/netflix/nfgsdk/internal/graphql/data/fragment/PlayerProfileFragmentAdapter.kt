/*
 * Converts a player profile GraphQL fragment to and from JSON, with one Apollo adapter per nested
 * object. PlayerProfileAdapter reads the top-level fields and hands publicIdentity to
 * HandleAdapter, which hands handle to FullHandleAdapter. It hands profileIcon to
 * ProfileIconAdapter, which uses __typename to pick OnProfileIconAdapter, ErrorAdapter or neither.
 * ErrorAdapter does not hold its field name as a literal; it rebuilds it at runtime with
 * decodeString. Its counter fields are shared mutable state in a singleton object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cipher.state.DecodeState
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as PlayerProfileFragment
import com.netflix.mediaclient.lookup.ReflectLookup
import java.lang.reflect.Method
import kotlin.math.sign

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RemoveRedundantQualifierName")
object PlayerProfileFragmentAdapter {
  object FullHandleAdapter : Adapter<PlayerProfileFragment.Handle> {
    @JvmField
    val FIELD_NAMES: List<String> = listOf("fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment.Handle {
      var fullHandle: String? = null
      // Apollo's selectName gives the position in FIELD_NAMES of the next listed field, or -1 once
      // none is left, so this loop reads fields until the object is exhausted. If a key repeats,
      // the later value wins.
      while (reader.selectName(FIELD_NAMES) == 0) {
        // fullHandle is nullable, so a missing key and an explicit JSON null both give a Handle
        // whose fullHandle is null.
        fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return PlayerProfileFragment.Handle(fullHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment.Handle) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  object OnProfileIconAdapter : Adapter<PlayerProfileFragment.OnProfileIcon> {
    @JvmField
    val FIELD_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment.OnProfileIcon {
      var url: Any? = null
      while (reader.selectName(FIELD_NAMES) == 0) {
        // AnyAdapter takes whatever JSON value is there (string, number, map or list) and does not
        // type-check it.
        url = AnyAdapter.fromJson(reader, customScalarAdapters)
      }
      // url is required: missingField throws, so absence fails the whole parse instead of building
      // an OnProfileIcon.
      return PlayerProfileFragment.OnProfileIcon(url ?: missingField(reader, "url"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment.OnProfileIcon) {
      writer.name("url")
      AnyAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object ErrorAdapter : Adapter<PlayerProfileFragment.OnProfileIconUnavailableError> {
    /**
     * decodeSeed, decodeState, jsonSeed, jsonState, initSeed and initState are step counters.
     * Every update takes them modulo 128, so they stay in 0..127. The parity of each step decides
     * branches, including the equal-pair branch inside decodeString.
     */
    private var decodeSeed: Int = 0

    private var decodeState: Int = 1

    /**
     * Set by initAlphabet. decodeString passes its code through a reflectively resolved method and
     * uses the result as gridSize.
     */
    private var key: Char = '\u0000'

    private var jsonSeed: Int = 0

    private var initSeed: Int = 0

    /**
     * Null until initAlphabet runs. When it is null, decodeString skips the table remapping step.
     */
    private var alphabet: CharArray? = null

    private var jsonState: Int = 1

    private var initState: Int = 1

    @JvmField
    val FIELD_NAMES: List<String>

    /**
     * initAlphabet must run before decodeString, because decodeString reads alphabet and key.
     * FIELD_NAMES is assigned only after the decode succeeds.
     */
    init {
      initAlphabet()
      val name = arrayOfNulls<Any>(1)
      decodeString(((ViewConfiguration.getKeyRepeatDelay() shr 16) + 71).toByte(), Color.alpha(0) + 7, "", name)
      // The decoded text becomes the single name this adapter matches in read.
      FIELD_NAMES = listOf((name[0] as String).intern())
      val step = initSeed + 7
      initState = step % 128
      if (step % 2 == 0) {
        throw NullPointerException()
      }
    }

    // Decodes an obfuscated field name into out[0].
    private fun decodeString(shift: Byte, length: Int, encoded: String?, out: Array<Any?>) {
      val step = decodeSeed + 49
      decodeState = step % 128
      if (step % 2 == 0) {
        throw NullPointerException()
      }
      // Each decoded character comes from this array at the same index, or from a pair starting
      // there.
      val chars = encoded?.toCharArray()
      val state = DecodeState()
      var table = alphabet
      try {
        // When an alphabet exists, a new table is built by passing every entry through the
        // reflective method below. Later lookups index this remapped copy, not the stored
        // alphabet.
        if (table != null) {
          val tableSize = table.size
          val decodedTable = CharArray(tableSize)
          decodeSeed = (decodeState + 121) % 128
          for (index in 0 until tableSize) {
            // Reflective methods are first looked up in a cache by numeric id and only resolved on
            // a miss. This keeps the lookup cost out of most loop iterations.
            var method = ReflectLookup.cached(1774189384)
            if (method == null) {
              val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
              method = ReflectLookup.resolve(TextUtils.getTrimmedLength("").toChar(),
                  57 - KeyEvent.getDeadChar(0, 0), 122 - zoomControlsTimeout.sign,
                  1537960653, false, "", arrayOf<Class<*>>(Int::class.java))
            }
            decodedTable[index] = (method as Method).invoke(null, table[index].code) as Char
          }
          table = decodedTable
        }
        val keyMethod = ReflectLookup.cached(1774189384)
            ?: ReflectLookup.resolve((ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                57 - KeyEvent.keyCodeFromString(""), 121 - TextUtils.indexOf("", "", 0, 0),
                1537960653, false, "", arrayOf<Class<*>>(Int::class.java))
        // gridSize is the row width used to turn a row and column into a flat table index (row *
        // gridSize + col).
        val gridSize = ((keyMethod as Method).invoke(null, key.code) as Char).code
        val result = CharArray(length)
        val pairEnd: Int
        // For an odd length, the last character has no partner and is only shifted. For example,
        // length 7 gives pairEnd 6: index 6 is shifted alone and indices 0..5 are decoded as three
        // pairs.
        if (length % 2 != 0) {
          pairEnd = length - 1
          result[pairEnd] = chars!![pairEnd] - shift.toInt()
        } else {
          pairEnd = length
        }
        // Pairs are decoded two characters at a time. state.index advances by 2, so it always
        // points at the first character of a pair.
        if (pairEnd > 1) {
          state.index = 0
          while (state.index < pairEnd) {
            state.first = chars!![state.index]
            state.second = chars[state.index + 1]
            // Two identical characters take an arithmetic path instead of a table lookup. The
            // parity of pairStep chooses which arithmetic is used.
            if (state.first == state.second) {
              val pairStep = decodeState + 43
              decodeSeed = pairStep % 128
              if (pairStep % 2 != 0) {
                result[state.index] = (state.first.code ushr shift.toInt()).toChar()
                result[state.index] = (state.second.code % shift).toChar()
              } else {
                result[state.index] = state.first - shift.toInt()
                result[state.index + 1] = state.second - shift.toInt()
              }
            } else {
              // For differing characters, a reflective call receives the shared DecodeState and
              // gridSize. Its integer result is compared with state.secondCol to choose one of
              // three lookup rules.
              val columnMethod = ReflectLookup.cached(1619623151)
                  ?: ReflectLookup.resolve((ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                      56 - TextUtils.lastIndexOf("", '0', 0, 0), (Process.myTid() shr 22) + 121,
                      1386081642, false, "",
                      arrayOf<Class<*>>(Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                          Any::class.java, Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                          Any::class.java, Any::class.java, Int::class.java, Any::class.java))
              val column = (columnMethod as Method).invoke(null, state, state, gridSize, state, state,
                  gridSize, state, state, gridSize, state, state, gridSize, state) as Int
              // The first index comes from another reflective call. The second is computed
              // directly, e.g. secondRow 2, secondCol 3, gridSize 5 gives 13.
              if (column == state.secondCol) {
                var indexMethod = ReflectLookup.cached(291954789)
                if (indexMethod == null) {
                  val uptimeMillis = SystemClock.uptimeMillis()
                  indexMethod = ReflectLookup.resolve((1 - uptimeMillis.sign).toChar(),
                      Color.alpha(0) + 57, KeyEvent.keyCodeFromString("") + 121,
                      594702816, false, "",
                      arrayOf<Class<*>>(Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                          Any::class.java, Any::class.java, Int::class.java, Int::class.java, Any::class.java,
                          Int::class.java, Any::class.java))
                }
                val firstIndex = (indexMethod as Method).invoke(null, state, state, gridSize, gridSize,
                    state, state, gridSize, gridSize, state, gridSize, state) as Int
                val secondIndex = state.secondRow * gridSize + state.secondCol
                result[state.index] = table!![firstIndex]
                result[state.index + 1] = table[secondIndex]
                decodeState = (decodeSeed + 45) % 128
              } else if (state.firstRow == state.secondRow) {
                decodeState = (decodeSeed + 125) % 128
                state.firstCol = (state.firstCol + gridSize - 1) % gridSize
                state.secondCol = (state.secondCol + gridSize - 1) % gridSize
                val firstIndex = state.firstRow * gridSize + state.firstCol
                val secondIndex = state.secondRow * gridSize + state.secondCol
                result[state.index] = table!![firstIndex]
                result[state.index + 1] = table[secondIndex]
              } else {
                val firstIndex = state.firstRow * gridSize + state.secondCol
                val secondIndex = state.secondRow * gridSize + state.firstCol
                result[state.index] = table!![firstIndex]
                result[state.index + 1] = table[secondIndex]
              }
            }
            state.index += 2
          }
        }
        // A fixed XOR is the last step for every position, including an unpaired tail character.
        for (index in 0 until length) {
          result[index] = (result[index].code xor 0x359a).toChar()
        }
        out[0] = String(result)
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
    }

    /**
     * Sets the alphabet and key that decodeString reads. init calls it before the first decode.
     */
    internal fun initAlphabet() {
      alphabet = charArrayOf()
      key = '\u5894'
    }

    /**
     * ProfileIconAdapter calls read directly, bypassing fromJson and its counter updates.
     * errorText is a non-null String, so a JSON null fails inside StringAdapter.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment.OnProfileIconUnavailableError {
      var errorText: String? = null
      while (reader.selectName(FIELD_NAMES) == 0) {
        errorText = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      if (errorText != null) {
        return PlayerProfileFragment.OnProfileIconUnavailableError(errorText)
      }
      // The field name is decoded again only to label the error. missingField throws, so read
      // never returns on this path.
      val name = arrayOfNulls<Any>(1)
      decodeString(((ViewConfiguration.getDoubleTapTimeout() shr 16) + 71).toByte(), View.getDefaultSize(0, 0) + 7, "", name)
      missingField(reader, (name[0] as String).intern())
    }

    /**
     * Updates the counters and then parses through read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment.OnProfileIconUnavailableError {
      val step = jsonSeed + 63
      jsonState = step % 128
      if (step % 2 == 0) {
        read(reader, customScalarAdapters)
        throw NullPointerException()
      }
      return read(reader, customScalarAdapters)
    }

    /**
     * Writes the decoded field name followed by errorText. ProfileIconAdapter.toJson calls this
     * directly to inline the error fields into the icon object.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment.OnProfileIconUnavailableError) {
      jsonSeed = (jsonState + 97) % 128
      val name = arrayOfNulls<Any>(1)
      decodeString((71 - ExpandableListView.getPackedPositionGroup(0L)).toByte(),
          7 - ((Process.getThreadPriority(0) + 20) shr 6), "", name)
      writer.name((name[0] as String).intern())
      StringAdapter.toJson(writer, customScalarAdapters, value.errorText)
      val step = jsonSeed + 47
      jsonState = step % 128
      if (step % 2 == 0) {
        throw NullPointerException()
      }
    }

    /**
     * Updates the counters around write. The JSON output is whatever write produces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment.OnProfileIconUnavailableError) {
      jsonSeed = (jsonState + 51) % 128
      write(writer, customScalarAdapters, value)
      val step = jsonState + 47
      jsonSeed = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
    }
  }

  /**
   * Adapter for the fragment root. It delegates both nested objects and requires only the field at
   * index 0.
   */
  object PlayerProfileAdapter : Adapter<PlayerProfileFragment> {
    @JvmField
    val FIELD_NAMES: List<String> = listOf("", "publicIdentity", "profileIcon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment {
      var id: String? = null
      var publicIdentity: PlayerProfileFragment.PublicIdentity? = null
      var profileIcon: PlayerProfileFragment.ProfileIcon? = null
      while (true) {
        // The index maps to FIELD_NAMES: 0 is id, 1 is publicIdentity, 2 is profileIcon. Any other
        // result, including -1 at the end of the object, leaves the loop.
        when (reader.selectName(FIELD_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads a nested JSON object with HandleAdapter. nullable() turns a JSON null into
          // a null property instead of a failure.
          1 -> publicIdentity = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object. This buffering is what lets ProfileIconAdapter
          // call reader.rewind() and read the same fields more than once.
          2 -> profileIcon = ProfileIconAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only required field here. publicIdentity and profileIcon may stay null.
      return PlayerProfileFragment(id ?: missingField(reader, ""), publicIdentity, profileIcon)
    }

    /**
     * The write order matches FIELD_NAMES. Null nested values are written through nullable() as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment) {
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publicIdentity")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
      writer.name("profileIcon")
      ProfileIconAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileIcon)
    }
  }

  object ProfileIconAdapter : Adapter<PlayerProfileFragment.ProfileIcon> {
    @JvmField
    val FIELD_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename first, then rewinds the buffered object once for each matching fragment so
     * that fragment's adapter sees every field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment.ProfileIcon {
      var onProfileIconUnavailableError: PlayerProfileFragment.OnProfileIconUnavailableError? = null
      var typename: String? = null
      while (reader.selectName(FIELD_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without __typename no fragment can be chosen, so parsing stops here.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      val onProfileIcon: PlayerProfileFragment.OnProfileIcon?
      if (possibleTypes("NGPPlayer_ProfileIcon").evaluate(customScalarAdapters.falseVariables,
              typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the start of this object. It works only because
        // PlayerProfileAdapter wrapped this adapter with obj(true).
        reader.rewind()
        onProfileIcon = OnProfileIconAdapter.fromJson(reader, customScalarAdapters)
      } else {
        onProfileIcon = null
      }
      // Each check lists a single, different type name, so for a given typename at most one of the
      // two fragments is filled.
      if (possibleTypes("NGPPlayer_ProfileIconUnavailableError").evaluate(customScalarAdapters.falseVariables,
              typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onProfileIconUnavailableError = ErrorAdapter.read(reader, customScalarAdapters)
      }
      return PlayerProfileFragment.ProfileIcon(typename, onProfileIcon, onProfileIconUnavailableError)
    }

    /**
     * The fragment fields are written flat into the same object after __typename, matching how
     * fromJson reads them back after rewinding.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment.ProfileIcon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onProfileIcon?.let {
        OnProfileIconAdapter.toJson(writer, customScalarAdapters, it)
      }
      value.onProfileIconUnavailableError?.let {
        ErrorAdapter.write(writer, customScalarAdapters, it)
      }
    }
  }

  object HandleAdapter : Adapter<PlayerProfileFragment.PublicIdentity> {
    @JvmField
    val FIELD_NAMES: List<String> = listOf("handle")

    /**
     * handle is optional. A missing key or JSON null leaves it null inside a non-null
     * PublicIdentity.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfileFragment.PublicIdentity {
      var handle: PlayerProfileFragment.Handle? = null
      while (reader.selectName(FIELD_NAMES) == 0) {
        handle = FullHandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return PlayerProfileFragment.PublicIdentity(handle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerProfileFragment.PublicIdentity) {
      writer.name("handle")
      FullHandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
  }
}
