/*
 * Converts an app-icon treatment fragment between JSON and its Kotlin model. CardMetricsAdapter
 * handles the top-level object and hands unifiedEntity to UnifiedEntityAdapter, onPress to
 * TypedMetricsAdapter and contextualArtwork to IconAdapter. IconAdapter in turn hands icon to
 * ItemMetadataAdapter. UnifiedEntityAdapter reads __typename and, when it matches "Game", rewinds
 * to parse the same object again with GameCardAdapter and SessionAdapters.SessionAdapter;
 * GameCardAdapter uses EntityFieldsAdapter for each tag. Every call in this file to an adapter
 * that rewinds is wrapped with obj(true), which buffers the object so that a second pass is
 * possible.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.DetailsPageTypeAdapter

object NextFragmentAdapters {
  object IconAdapter : Adapter<PinotAppIconEntityTreatment.ContextualArtwork> {
    /**
     * icon is optional, so an object without it, or with icon set to null, gives
     * ContextualArtwork(null).
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment.ContextualArtwork {
      var icon: PinotAppIconEntityTreatment.Icon? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) buffers the icon object because ItemMetadataAdapter rewinds it to read the
          // fragment a second time.
          0 -> icon = ItemMetadataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAppIconEntityTreatment.ContextualArtwork(
        icon = icon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.ContextualArtwork,
    ) {
      writer.name("icon")
      ItemMetadataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "icon"
    )
  }

  object ItemMetadataAdapter : Adapter<PinotAppIconEntityTreatment.Icon> {
    /**
     * A missing __typename makes missingField throw. Otherwise the whole object is parsed again by
     * CreateMetricsAdapter, and its result is stored as basicImage.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment.Icon {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      val details = CompositeMetricsCollectorBuilder.CreateMetricsAdapter.fromJson(reader, customScalarAdapters)
      return PinotAppIconEntityTreatment.Icon(
        __typename = typename ?: missingField(reader, "__typename"),
        basicImage = details
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.Icon,
    ) {
      // The fragment's fields follow __typename inside one JSON object, with no key of their own,
      // matching the layout fromJson reads.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CompositeMetricsCollectorBuilder.CreateMetricsAdapter.toJson(writer, customScalarAdapters, value.basicImage)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }

  object GameCardAdapter : Adapter<PinotAppIconEntityTreatment.OnGame> {
    /**
     * gameId, detailsPageType and unifiedEntityId are required. If any of them is absent when the
     * object ends, missingField throws, checked in that order. title and tags may be missing and
     * then stay null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment.OnGame {
      var gameId: kotlin.Int? = null
      var detailsPageType: DetailsPageType? = null
      var unifiedEntityId: kotlin.String? = null
      var title: kotlin.String? = null
      var tags: List<PinotAppIconEntityTreatment.Tag?>? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> detailsPageType = DetailsPageTypeAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Two levels of nullability apply: tags itself may be null, and so may each entry. For
          // example, [null, {"id":1}] gives a null entry followed by a Tag with id 1 and the other
          // two fields null.
          4 -> tags = EntityFieldsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAppIconEntityTreatment.OnGame(
        gameId = gameId ?: missingField(reader, "gameId"),
        detailsPageType = detailsPageType ?: missingField(reader, "detailsPageType"),
        unifiedEntityId = unifiedEntityId ?: missingField(reader, "unifiedEntityId"),
        title = title,
        tags = tags
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.OnGame,
    ) {
      // Keys are written in FIELD_NAMES order, and title and tags are written as JSON null when
      // unset.
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("detailsPageType")
      DetailsPageTypeAdapter.toJson(writer, customScalarAdapters, value.detailsPageType)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tags")
      EntityFieldsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }

    /**
     * Each index is a branch number in fromJson, so this list and the when must change together.
     */
    val FIELD_NAMES: List<kotlin.String> = listOf(
      "gameId",
      "detailsPageType",
      "unifiedEntityId",
      "title",
      "tags"
    )
  }

  object TypedMetricsAdapter : Adapter<PinotAppIconEntityTreatment.OnPress> {
    /**
     * Uses the same two-pass pattern as ItemMetadataAdapter. __typename is read first, then the
     * rewound object is given to CompositeMetricsCollector.ActionAdapter, and its result is stored
     * as anyAction.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment.OnPress {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      val metrics = CompositeMetricsCollector.ActionAdapter.fromJson(reader, customScalarAdapters)
      return PinotAppIconEntityTreatment.OnPress(
        __typename = typename ?: missingField(reader, "__typename"),
        anyAction = metrics
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.OnPress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CompositeMetricsCollector.ActionAdapter.toJson(writer, customScalarAdapters, value.anyAction)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }

  object CardMetricsAdapter : Adapter<PinotAppIconEntityTreatment> {
    /**
     * Every field is optional. For example, {"onPress":null} gives a treatment with all three
     * fields null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment {
      var unifiedEntity: PinotAppIconEntityTreatment.UnifiedEntity? = null
      var onPress: PinotAppIconEntityTreatment.OnPress? = null
      var contextualArtwork: PinotAppIconEntityTreatment.ContextualArtwork? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          // unifiedEntity and onPress are wrapped with obj(true) because their adapters rewind.
          // contextualArtwork is not, since IconAdapter reads each key once and buffers only its
          // nested icon.
          0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> onPress = TypedMetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> contextualArtwork = IconAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAppIconEntityTreatment(
        unifiedEntity = unifiedEntity,
        onPress = onPress,
        contextualArtwork = contextualArtwork
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment,
    ) {
      // The same wrappers as in fromJson are used, so a null member is written as JSON null under
      // its key.
      writer.name("unifiedEntity")
      UnifiedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
      writer.name("onPress")
      TypedMetricsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.onPress)
      writer.name("contextualArtwork")
      IconAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualArtwork)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "unifiedEntity",
      "onPress",
      "contextualArtwork"
    )
  }

  object EntityFieldsAdapter : Adapter<PinotAppIconEntityTreatment.Tag> {
    /**
     * Every Tag field is nullable, so an empty object gives Tag(null, null, null) instead of
     * throwing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment.Tag {
      var id: kotlin.Int? = null
      var displayName: kotlin.String? = null
      var isDisplayable: kotlin.Boolean? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isDisplayable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAppIconEntityTreatment.Tag(
        id = id,
        displayName = displayName,
        isDisplayable = isDisplayable
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.Tag,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("isDisplayable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplayable)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "id",
      "displayName",
      "isDisplayable"
    )
  }

  object UnifiedEntityAdapter : Adapter<PinotAppIconEntityTreatment.UnifiedEntity> {
    /**
     * Unlike the other adapters here, a missing __typename throws IllegalStateException directly
     * rather than going through missingField.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment.UnifiedEntity {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val typename_ = typename ?: throw IllegalStateException("__typename was not found")
      // Each fragment is only read when the object's type matches "Game".
      var game: PinotAppIconEntityTreatment.OnGame? = null
      // evaluate receives the type set, the typename, and the false variables and deferred
      // fragment ids from customScalarAdapters. For typename "Game" it is true, and
      // GameCardAdapter parses the rewound object; for any other typename onGame stays null.
      if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables,
          typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        game = GameCardAdapter.fromJson(reader, customScalarAdapters)
      }
      var session: SubGameInfo? = null
      // This condition is the same as the first one, so onGame and subGameInfo are either both
      // read or both left null.
      if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables,
          typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // A second rewind is needed because GameCardAdapter has already read through the object.
        reader.rewind()
        session = SessionAdapters.SessionAdapter.fromJson(reader, customScalarAdapters)
      }
      return PinotAppIconEntityTreatment.UnifiedEntity(
        __typename = typename_,
        onGame = game,
        subGameInfo = session
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.UnifiedEntity,
    ) {
      // __typename goes first, and each fragment is merged into the same object only when present.
      // A non-Game entity is therefore written with just its __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onGame != null) {
        GameCardAdapter.toJson(writer, customScalarAdapters, value.onGame)
      }
      if (value.subGameInfo != null) {
        SessionAdapters.SessionAdapter.toJson(writer, customScalarAdapters, value.subGameInfo)
      }
    }

    /**
     * Only __typename is selected here; the fragment keys are read on the rewound passes.
     */
    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }
}
