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
  /**
   * IconAdapter never rewinds, which is why CardMetricsAdapter wraps it with a plain obj().
   */
  object IconAdapter : Adapter<CardMetrics.IconHolder> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics.IconHolder {
      var icon: CardMetrics.ItemMetadata? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          // ItemMetadataAdapter rewinds to read its fragment, so it needs the buffered obj(true)
          // to get back to the start of the object.
          0 -> icon = ItemMetadataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CardMetrics.IconHolder(
        icon = icon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics.IconHolder,
    ) {
      writer.name("icon")
      ItemMetadataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "icon"
    )
  }

  /**
   * Same pattern as the action adapter: __typename is read first, then the reader rewinds and the
   * fragment reads the whole object again.
   */
  object ItemMetadataAdapter : Adapter<CardMetrics.ItemMetadata> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics.ItemMetadata {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      val details = IconFragmentAdapters.MetricsCollectorBuilderAdapter.fromJson(reader, customScalarAdapters)
      return CardMetrics.ItemMetadata(
        typename = typename ?: missingField(reader, "__typename"),
        details = details
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics.ItemMetadata,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      IconFragmentAdapters.MetricsCollectorBuilderAdapter.toJson(writer, customScalarAdapters, value.details)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }

  /**
   * Reads one game entry. Of its five fields, three are required and the other two (title and
   * tags) may be missing or null.
   */
  object GameCardAdapter : Adapter<CardMetrics.GameCard> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics.GameCard {
      var gameId: kotlin.Int? = null
      var detailsPageType: DetailsPageType? = null
      var unifiedEntityId: kotlin.String? = null
      var title: kotlin.String? = null
      var tags: List<CardMetrics.EntityFields?>? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> detailsPageType = DetailsPageTypeAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The tags list and each tag may be null. EntityFieldsAdapter does not rewind, so it is
          // wrapped unbuffered.
          4 -> tags = EntityFieldsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If gameId, detailsPageType or unifiedEntityId never appeared before the object ended,
      // missingField throws and names the field. A missing title or tags simply stays null.
      return CardMetrics.GameCard(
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
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics.GameCard,
    ) {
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
     * Index i in this list is branch i in fromJson. For example, "title" is 3 and "tags" is 4.
     */
    val FIELD_NAMES: List<kotlin.String> = listOf(
      "gameId",
      "detailsPageType",
      "unifiedEntityId",
      "title",
      "tags"
    )
  }

  /**
   * The metrics fragment reads the same object after a rewind, so this adapter must be wrapped
   * with obj(true), as it is for "onPress".
   */
  object TypedMetricsAdapter : Adapter<CardMetrics.TypedMetrics> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics.TypedMetrics {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      val metrics = PressActionFragmentAdapters.MetricsCollectorAdapter.fromJson(reader, customScalarAdapters)
      return CardMetrics.TypedMetrics(
        typename = typename ?: missingField(reader, "__typename"),
        metrics = metrics
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics.TypedMetrics,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      PressActionFragmentAdapters.MetricsCollectorAdapter.toJson(writer, customScalarAdapters, value.metrics)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }

  /**
   * All three fields are optional. "unifiedEntity" and "onPress" use obj(true) because their
   * adapters rewind, while "contextualArtwork" does not need it.
   */
  object CardMetricsAdapter : Adapter<CardMetrics> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics {
      var unifiedEntity: CardMetrics.UnifiedEntity? = null
      var onPress: CardMetrics.TypedMetrics? = null
      var contextualArtwork: CardMetrics.IconHolder? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> onPress = TypedMetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> contextualArtwork = IconAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CardMetrics(
        unifiedEntity = unifiedEntity,
        onPress = onPress,
        contextualArtwork = contextualArtwork
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics,
    ) {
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

  /**
   * Every field here is nullable. A missing field and an explicit null both give null, and nothing
   * throws.
   */
  object EntityFieldsAdapter : Adapter<CardMetrics.EntityFields> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics.EntityFields {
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
      return CardMetrics.EntityFields(
        id = id,
        displayName = displayName,
        isDisplayable = isDisplayable
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics.EntityFields,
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

  /**
   * __typename must be read before either fragment, because it decides whether the fragments apply
   * at all.
   */
  object UnifiedEntityAdapter : Adapter<CardMetrics.UnifiedEntity> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardMetrics.UnifiedEntity {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, not the missingField error the
      // other adapters use.
      val typename_ = typename ?: throw IllegalStateException("__typename was not found")
      // Each fragment is only read when the object's type matches "Game".
      var game: CardMetrics.GameCard? = null
      if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables,
          typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // This is safe only because callers wrap this adapter with obj(true), which makes the
        // object rewindable.
        reader.rewind()
        game = GameCardAdapter.fromJson(reader, customScalarAdapters)
      }
      var session: Session? = null
      if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables,
          typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // A second rewind is needed because reading the game fragment has already consumed the
        // object. Each fragment reads the whole object on its own.
        reader.rewind()
        session = SessionFragmentAdapters.SessionAdapter.fromJson(reader, customScalarAdapters)
      }
      return CardMetrics.UnifiedEntity(
        typename = typename_,
        game = game,
        session = session
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.CardMetrics.UnifiedEntity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // When evaluate rejected both fragments, for example for a type other than "Game", only
      // __typename is written.
      if (value.game != null) {
        GameCardAdapter.toJson(writer, customScalarAdapters, value.game)
      }
      if (value.session != null) {
        SessionFragmentAdapters.SessionAdapter.toJson(writer, customScalarAdapters, value.session)
      }
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }
}
