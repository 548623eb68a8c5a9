/*
 * Converts a polymorphic action and its six concrete variants between Apollo JSON streams and
 * Kotlin objects. ActionAdapter reads __typename first. For each variant whose type name matches,
 * it rewinds the reader and hands the same object to that variant's adapter, so the result carries
 * the type name plus at most one filled variant. Writing reverses this: the type name goes out
 * first, then the fields of any variant that is set, all into the one object the caller has
 * opened. Each variant adapter reads a required id, and the app-store one also reads an optional
 * packageName.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction as Action
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction.OnPinotNavigateToAchievementsAction as AsPinotNavigateToAchievementsAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction.OnPinotNavigateToAppStoreAction as AsPinotNavigateToAppStoreAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction.OnPinotNavigateToDisplayPageAction as AsPinotNavigateToDisplayPageAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction.OnPinotNavigateToNetflixAppAction as AsPinotNavigateToNetflixAppAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction.OnPinotResumeGameAction as AsPinotResumeGameAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction.OnPinotStartGameAction as AsPinotStartGameAction

/**
 * Groups stateless adapter objects; each RESPONSE_NAMES list is fixed, so one instance can serve
 * every call.
 */
object CompositeMetricsCollector {
  
  /**
   * Decodes the shared action wrapper and chooses which variant fields to fill from the __typename
   * value.
   */
  object ActionAdapter : Adapter<Action> {
    /**
     * Only __typename is selected in this pass; the variant fields are read later by the variant
     * adapters, after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    /**
     * The reader must be inside the action's object and able to rewind to its start, because each
     * matching variant adapter reads the object again from the top.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Action {
      var __typename: String? = null
      while (true) {
        // selectName gives the index of the next name found in RESPONSE_NAMES; any other result,
        // such as reaching the end of the object, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the object has no __typename, since every variant choice
      // below depends on it.
      check(__typename != null) { "__typename was not found" }
      var asPinotStartGameAction: AsPinotStartGameAction? = null
      // evaluate is true when __typename is the named type, and each branch names a different
      // type, so at most one of the six branches runs. For example, __typename
      // PinotNavigateToAppStoreAction fills only onPinotNavigateToAppStoreAction, with id and
      // packageName, and leaves the other five null.
      if (possibleTypes("PinotStartGameAction").evaluate( customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has already moved past __typename, so the reader goes back to the
        // object's start and the variant adapter sees every field.
        reader.rewind()
        asPinotStartGameAction = AsPinotStartGameActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotResumeGameAction: AsPinotResumeGameAction? = null
      if (possibleTypes("PinotResumeGameAction").evaluate( customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotResumeGameAction = AsPinotResumeGameActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToAchievementsAction: AsPinotNavigateToAchievementsAction? = null
      if (possibleTypes("PinotNavigateToAchievementsAction").evaluate( customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToAchievementsAction = AsPinotNavigateToAchievementsActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToAppStoreAction: AsPinotNavigateToAppStoreAction? = null
      if (possibleTypes("PinotNavigateToAppStoreAction").evaluate( customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToAppStoreAction = AsPinotNavigateToAppStoreActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToNetflixAppAction: AsPinotNavigateToNetflixAppAction? = null
      if (possibleTypes("PinotNavigateToNetflixAppAction").evaluate( customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToNetflixAppAction = AsPinotNavigateToNetflixAppActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToDisplayPageAction: AsPinotNavigateToDisplayPageAction? = null
      if (possibleTypes("PinotNavigateToDisplayPageAction").evaluate( customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToDisplayPageAction = AsPinotNavigateToDisplayPageActionAdapter.fromJson(reader, customScalarAdapters)
      }
      // A __typename that matches none of the six types still decodes; the Action then holds only
      // the type name, with every variant null.
      return Action(
          __typename = __typename,
          onPinotStartGameAction = asPinotStartGameAction,
          onPinotResumeGameAction = asPinotResumeGameAction,
          onPinotNavigateToAchievementsAction = asPinotNavigateToAchievementsAction,
          onPinotNavigateToAppStoreAction = asPinotNavigateToAppStoreAction,
          onPinotNavigateToNetflixAppAction = asPinotNavigateToNetflixAppAction,
          onPinotNavigateToDisplayPageAction = asPinotNavigateToDisplayPageAction
      )
    }

    /**
     * Writes into an object the caller has already begun and will end; the order is __typename
     * first, then the variant fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Action) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each non-null variant adds its fields to the same flat object, which mirrors how fromJson
      // read them from a single object.
      value.onPinotStartGameAction?.let { AsPinotStartGameActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.onPinotResumeGameAction?.let { AsPinotResumeGameActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.onPinotNavigateToAchievementsAction?.let { AsPinotNavigateToAchievementsActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.onPinotNavigateToAppStoreAction?.let { AsPinotNavigateToAppStoreActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.onPinotNavigateToNetflixAppAction?.let { AsPinotNavigateToNetflixAppActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.onPinotNavigateToDisplayPageAction?.let { AsPinotNavigateToDisplayPageActionAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads and writes the single required id of a start-game action.
   */
  object AsPinotStartGameActionAdapter : Adapter<AsPinotStartGameAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    /**
     * Only id is assigned; other names do not match RESPONSE_NAMES, and if id repeats, the last
     * value read is kept.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotStartGameAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws through missingField, so no fragment is ever built with a
      // null id.
      return AsPinotStartGameAction(
          id = id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes just the id name and value; opening and closing the object is left to whoever calls
     * this adapter, as ActionAdapter.toJson does.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotStartGameAction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  /**
   * Has the same shape as the start-game adapter, for resume-game actions: one required id.
   */
  object AsPinotResumeGameActionAdapter : Adapter<AsPinotResumeGameAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotResumeGameAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent id throws through missingField here as well, so no half-built resume-game
      // fragment is returned.
      return AsPinotResumeGameAction(
          id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotResumeGameAction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  /**
   * Handles the achievements-navigation variant with one required id, read and written as in the
   * start-game adapter.
   */
  object AsPinotNavigateToAchievementsActionAdapter : Adapter<AsPinotNavigateToAchievementsAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToAchievementsAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToAchievementsAction(
          id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToAchievementsAction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  /**
   * The only variant with a second field: packageName is optional, while id stays required.
   */
  object AsPinotNavigateToAppStoreActionAdapter : Adapter<AsPinotNavigateToAppStoreAction> {
    val RESPONSE_NAMES: List<String> = listOf("id", "packageName")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToAppStoreAction {
      var id: String? = null
      var packageName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null; if packageName never appears, it keeps its
          // initial null and no error is raised.
          1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, an object with only id "a" gives id "a" and packageName null, while an object
      // with packageName but no id makes missingField throw.
      return AsPinotNavigateToAppStoreAction(
          id = id ?: missingField(reader, "id"),
          packageName = packageName
      )
    }

    /**
     * packageName is written even when unset, as JSON null, so the output always carries both
     * names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToAppStoreAction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("packageName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
    }
  }


  /**
   * Handles the Netflix-app navigation variant; it reads and writes one required id, like the
   * start-game adapter.
   */
  object AsPinotNavigateToNetflixAppActionAdapter : Adapter<AsPinotNavigateToNetflixAppAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToNetflixAppAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToNetflixAppAction(
          id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToNetflixAppAction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  /**
   * Handles the display-page navigation variant, again with only a required id.
   */
  object AsPinotNavigateToDisplayPageActionAdapter : Adapter<AsPinotNavigateToDisplayPageAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToDisplayPageAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToDisplayPageAction(
          id = id ?: missingField(reader, "id")
      )
    }

    /**
     * Like the other single-id adapters, this writes id through StringAdapter, which takes a
     * non-null String.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToDisplayPageAction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
