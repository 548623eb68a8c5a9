package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.BooleanExpressions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Action.AsPinotNavigateToAchievementsAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.Action.AsPinotNavigateToAppStoreAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.Action.AsPinotNavigateToDisplayPageAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.Action.AsPinotNavigateToNetflixAppAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.Action.AsPinotResumeGameAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.Action.AsPinotStartGameAction

/**
 * Adapters for the Action fragment and its per-type parts. The toJson methods write fields only,
 * so the caller opens and closes the enclosing JSON object.
 */
object CompositeMetricsCollector {
  
  /**
   * Decodes an Action by reading __typename first, then reading the same object again for each
   * inline fragment whose type matches.
   */
  object ActionAdapter : Adapter<Action> {
    /**
     * A name's index in this list is what selectName returns, so the order must stay in step with
     * the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Action {
      var __typename: String? = null
      // Reading stops at the first selectName result other than 0, so only __typename is taken in
      // this pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no fragment can be chosen, so decoding fails here with
      // IllegalStateException.
      check(__typename != null) { "__typename was not found" }
      var asPinotStartGameAction: AsPinotStartGameAction? = null
      // Each possibleTypes call names a single type, so for one __typename at most one of these
      // six branches runs. An unlisted type leaves all six null and still returns an Action.
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("PinotStartGameAction"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind() goes back to the start of this object, so the fragment adapter can see id and
        // other fields the __typename pass did not read. The reader must support rewinding.
        reader.rewind()
        asPinotStartGameAction = AsPinotStartGameActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotResumeGameAction: AsPinotResumeGameAction? = null
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("PinotResumeGameAction"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotResumeGameAction = AsPinotResumeGameActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToAchievementsAction: AsPinotNavigateToAchievementsAction? = null
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("PinotNavigateToAchievementsAction"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToAchievementsAction = AsPinotNavigateToAchievementsActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToAppStoreAction: AsPinotNavigateToAppStoreAction? = null
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("PinotNavigateToAppStoreAction"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToAppStoreAction = AsPinotNavigateToAppStoreActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToNetflixAppAction: AsPinotNavigateToNetflixAppAction? = null
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("PinotNavigateToNetflixAppAction"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToNetflixAppAction = AsPinotNavigateToNetflixAppActionAdapter.fromJson(reader, customScalarAdapters)
      }
      var asPinotNavigateToDisplayPageAction: AsPinotNavigateToDisplayPageAction? = null
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("PinotNavigateToDisplayPageAction"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asPinotNavigateToDisplayPageAction = AsPinotNavigateToDisplayPageActionAdapter.fromJson(reader, customScalarAdapters)
      }
      // At most one fragment field is non-null, and callers test which one is set to learn the
      // kind of action.
      return Action(
          __typename = __typename,
          asPinotStartGameAction = asPinotStartGameAction,
          asPinotResumeGameAction = asPinotResumeGameAction,
          asPinotNavigateToAchievementsAction = asPinotNavigateToAchievementsAction,
          asPinotNavigateToAppStoreAction = asPinotNavigateToAppStoreAction,
          asPinotNavigateToNetflixAppAction = asPinotNavigateToNetflixAppAction,
          asPinotNavigateToDisplayPageAction = asPinotNavigateToDisplayPageAction
      )
    }

    /**
     * Writes __typename, then the fields of whichever fragment is set, into the same object. This
     * expects at most one fragment to be set, as fromJson produces, because each fragment writes
     * its own id key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Action) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.asPinotStartGameAction?.let { AsPinotStartGameActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.asPinotResumeGameAction?.let { AsPinotResumeGameActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.asPinotNavigateToAchievementsAction?.let { AsPinotNavigateToAchievementsActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.asPinotNavigateToAppStoreAction?.let { AsPinotNavigateToAppStoreActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.asPinotNavigateToNetflixAppAction?.let { AsPinotNavigateToNetflixAppActionAdapter.toJson(writer, customScalarAdapters, it) }
      value.asPinotNavigateToDisplayPageAction?.let { AsPinotNavigateToDisplayPageActionAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object AsPinotStartGameActionAdapter : Adapter<AsPinotStartGameAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    /**
     * Unknown names end the loop, and only id is kept from this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotStartGameAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws through Assertions.missingField, so no fragment is ever built with a
      // null id.
      return AsPinotStartGameAction(
          id = id ?: Assertions.missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotStartGameAction) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  object AsPinotResumeGameActionAdapter : Adapter<AsPinotResumeGameAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotResumeGameAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotResumeGameAction(
          id = id ?: Assertions.missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotResumeGameAction) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  object AsPinotNavigateToAchievementsActionAdapter : Adapter<AsPinotNavigateToAchievementsAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToAchievementsAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToAchievementsAction(
          id = id ?: Assertions.missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToAchievementsAction) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  object AsPinotNavigateToAppStoreActionAdapter : Adapter<AsPinotNavigateToAppStoreAction> {
    val RESPONSE_NAMES: List<String> = listOf("id", "packageName")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToAppStoreAction {
      var id: String? = null
      var packageName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // packageName is optional: an absent key and a JSON null both give null, while id stays
          // required.
          1 -> packageName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToAppStoreAction(
          id = id ?: Assertions.missingField(reader, "id"),
          packageName = packageName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToAppStoreAction) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // packageName is always written, as JSON null when unset, so the output always has the same
      // keys.
      writer.name("packageName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
    }
  }


  object AsPinotNavigateToNetflixAppActionAdapter : Adapter<AsPinotNavigateToNetflixAppAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToNetflixAppAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToNetflixAppAction(
          id = id ?: Assertions.missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToNetflixAppAction) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }


  object AsPinotNavigateToDisplayPageActionAdapter : Adapter<AsPinotNavigateToDisplayPageAction> {
    val RESPONSE_NAMES: List<String> = listOf("id")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsPinotNavigateToDisplayPageAction {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AsPinotNavigateToDisplayPageAction(
          id = id ?: Assertions.missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsPinotNavigateToDisplayPageAction) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
