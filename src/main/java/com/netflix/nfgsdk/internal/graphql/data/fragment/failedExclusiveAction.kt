/*
 * Converts the profile fragment model, aliased here as eventAdded, to and from GraphQL response
 * JSON using Apollo Kotlin adapters. ProfileAdapter is the entry point: it reads the top-level
 * keys and hands each nested object to its own adapter through obj().nullable(), which opens and
 * closes that object and maps a JSON null to a Kotlin null. PublicIdentityConfigurationAdapter and
 * HandleConfigurationAdapter choose a variant from __typename, then rewind the reader and let each
 * matching On* adapter read fields from the same object. Those rewinds only work because the
 * parent wraps them with obj(true), which buffers the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as eventAdded

/**
 * Namespace for stateless adapter singletons; their only fields are the immutable RESPONSE_NAMES
 * lists, so one instance can serve every parse.
 */
object failedExclusiveAction {
  object HandleAdapter : Adapter<eventAdded.Handle> {
    /**
     * The position of each name is the index that selectName returns and that the when branches
     * below match on, so the list order and the branch numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "fullHandle"
    )

    /**
     * selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more keys,
     * so the else branch is the normal loop exit. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.Handle {
      var fullHandle: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nullable field: if the key is absent or null, fullHandle stays null and no error is
          // raised.
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.Handle(
        fullHandle
      )
    }

    /**
     * Always writes the key, even for a null value, because NullableStringAdapter emits JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.Handle) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  object HandleConfigurationAdapter : Adapter<eventAdded.HandleConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.HandleConfiguration {
      var __typename: String? = null
      var upiHandleConfiguration: eventAdded.OnUPIHandleConfiguration? = null
      var featureConfigurationUnavailable: eventAdded.OnFeatureConfigurationUnavailable? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // During this first pass every key except __typename is skipped, so no fragment fields
          // are consumed yet.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the data fields, an absent __typename is not reported through missingField; it
      // fails with IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching type condition re-reads the same object from the start
      if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding moves back to the start of the buffered object so the fragment adapter can see
        // keys that came before or after __typename.
        reader.rewind()
        upiHandleConfiguration = OnUPIHandleConfigurationAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        featureConfigurationUnavailable = OnFeatureConfigurationUnavailableAdapter.fromJson(reader, customScalarAdapters)
      }
      // Example: if __typename is "UPIHandleConfiguration", only the first check passes, so
      // onUPIHandleConfiguration is filled and the other slot stays null. If the type matches
      // neither condition, both slots are null and only __typename is kept.
      return eventAdded.HandleConfiguration(
        __typename,
        upiHandleConfiguration,
        featureConfigurationUnavailable
      )
    }

    /**
     * The fragment adapters are called directly, not through obj(), so their keys are written into
     * this same JSON object after __typename rather than as nested objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.HandleConfiguration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onUPIHandleConfiguration != null) {
        OnUPIHandleConfigurationAdapter.toJson(writer, customScalarAdapters, value.onUPIHandleConfiguration!!)
      }
      if (value.onFeatureConfigurationUnavailable != null) {
        OnFeatureConfigurationUnavailableAdapter.toJson(writer, customScalarAdapters, value.onFeatureConfigurationUnavailable!!)
      }
    }
  }

  /**
   * Holds a single optional image object.
   */
  object IconAdapter : Adapter<eventAdded.Icon> {
    val RESPONSE_NAMES: List<String> = listOf(
      "image"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.Icon {
      var image: eventAdded.Image? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the nested object's begin and end tokens, and nullable() accepts a JSON
          // null in place of the object.
          0 -> image = ImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.Icon(
        image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.Icon) {
      writer.name("image")
      ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Leaf adapter with a single nullable url string.
   */
  object ImageAdapter : Adapter<eventAdded.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.Image {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.Image(
        url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.Image) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Both language keys are required and non-null. A missing key or a JSON null fails the parse.
   */
  object NgpPlayerAdapter : Adapter<eventAdded.NgpPlayer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "preferredLanguageForGame",
      "defaultLanguageForGame"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.NgpPlayer {
      var preferredLanguageForGame: String? = null
      var defaultLanguageForGame: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter does not accept JSON null, so a null value fails here rather than being
          // stored.
          0 -> preferredLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> defaultLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField is reached only if the key never appeared. It stops parsing instead of
      // building a partially filled object, so neither field can reach the constructor as null.
      if (preferredLanguageForGame == null) {
        missingField(reader, "preferredLanguageForGame")
      }
      if (defaultLanguageForGame == null) {
        missingField(reader, "defaultLanguageForGame")
      }
      return eventAdded.NgpPlayer(
        preferredLanguageForGame,
        defaultLanguageForGame
      )
    }

    /**
     * Writes both keys in the fixed order of RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.NgpPlayer) {
      writer.name("preferredLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
      writer.name("defaultLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.defaultLanguageForGame)
    }
  }

  /**
   * Called directly by HandleConfigurationAdapter after a rewind, not through obj(). It therefore
   * reads inside an object that is already open, and __typename is simply skipped as an unknown
   * key.
   */
  object OnFeatureConfigurationUnavailableAdapter : Adapter<eventAdded.OnFeatureConfigurationUnavailable> {
    val RESPONSE_NAMES: List<String> = listOf(
      "reason"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.OnFeatureConfigurationUnavailable {
      var reason: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.OnFeatureConfigurationUnavailable(
        reason
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.OnFeatureConfigurationUnavailable) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  /**
   * Same inline pattern as OnFeatureConfigurationUnavailableAdapter, but driven by
   * PublicIdentityConfigurationAdapter when __typename matches FeatureUnavailable.
   */
  object OnFeatureUnavailableAdapter : Adapter<eventAdded.OnFeatureUnavailable> {
    val RESPONSE_NAMES: List<String> = listOf(
      "reason"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.OnFeatureUnavailable {
      var reason: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.OnFeatureUnavailable(
        reason
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.OnFeatureUnavailable) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  /**
   * Inline fragment read from the rewound PublicIdentityConfiguration object. It picks out
   * handleConfiguration and skips the parent's __typename.
   */
  object OnUPIConfigurationAdapter : Adapter<eventAdded.OnUPIConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "handleConfiguration"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.OnUPIConfiguration {
      var handleConfiguration: eventAdded.HandleConfiguration? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that HandleConfigurationAdapter's reader.rewind
          // calls can re-read it. With plain obj() those rewinds would have nothing to return to.
          0 -> handleConfiguration = HandleConfigurationAdapter.obj(true).nullable().fromJson(reader
              , customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.OnUPIConfiguration(
        handleConfiguration
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.OnUPIConfiguration) {
      writer.name("handleConfiguration")
      HandleConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
    }
  }

  /**
   * Inline fragment for the UPI handle rules. The length bounds and pattern may be null, but
   * isHandleRequired must be present.
   */
  object OnUPIHandleConfigurationAdapter : Adapter<eventAdded.OnUPIHandleConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "handleMinLength",
      "handleMaxLength",
      "handlePattern",
      "isHandleRequired"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.OnUPIHandleConfiguration {
      var handleMinLength: Int? = null
      var handleMaxLength: Int? = null
      var handlePattern: String? = null
      var isHandleRequired: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Non-null BooleanAdapter, so a JSON null here fails instead of leaving the variable
          // null.
          3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The length bounds and pattern are allowed to be absent, but a missing isHandleRequired
      // stops the parse.
      if (isHandleRequired == null) {
        missingField(reader, "isHandleRequired")
      }
      return eventAdded.OnUPIHandleConfiguration(
        handleMinLength,
        handleMaxLength,
        handlePattern,
        isHandleRequired
      )
    }

    /**
     * Writes all four keys, including nulls, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.OnUPIHandleConfiguration) {
      writer.name("handleMinLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
      writer.name("handleMaxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
      writer.name("handlePattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
      writer.name("isHandleRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
    }
  }

  /**
   * Root adapter for the whole profile fragment. The other adapters in this object are reached
   * through its nested fields.
   */
  object ProfileAdapter : Adapter<eventAdded> {
    /**
     * Eleven names matching branches 0 to 10. Inserting a name shifts every later index, so the
     * when branches below must be renumbered with it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "guid",
      "userId",
      "name",
      "isAccountOwner",
      "isKids",
      "isPinLocked",
      "primaryLanguage",
      "icon",
      "publicIdentity",
      "publicIdentityConfiguration",
      "ngpPlayer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded {
      var guid: String? = null
      var userId: String? = null
      var name: String? = null
      var isAccountOwner: Boolean? = null
      var isKids: Boolean? = null
      var isPinLocked: Boolean? = null
      var primaryLanguage: String? = null
      var icon: eventAdded.Icon? = null
      var publicIdentity: eventAdded.PublicIdentity? = null
      var publicIdentityConfiguration: eventAdded.PublicIdentityConfiguration? = null
      var ngpPlayer: eventAdded.NgpPlayer? = null
      // Scalars go straight to the built-in adapters. The four object fields go through
      // obj().nullable(), and only publicIdentityConfiguration is buffered because its adapter
      // rewinds.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> icon = IconAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Buffered with obj(true) because PublicIdentityConfigurationAdapter reads __typename
          // first and then rewinds for each matching fragment.
          9 -> publicIdentityConfiguration =
              PublicIdentityConfigurationAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          10 -> ngpPlayer = NgpPlayerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only guid and userId are required. Every other field may be absent and is then passed on
      // as null.
      if (guid == null) {
        missingField(reader, "guid")
      }
      if (userId == null) {
        missingField(reader, "userId")
      }
      // The arguments are positional, so their order must match the model's constructor parameters
      // exactly.
      return eventAdded(
        guid,
        userId,
        name,
        isAccountOwner,
        isKids,
        isPinLocked,
        primaryLanguage,
        icon,
        publicIdentity,
        publicIdentityConfiguration,
        ngpPlayer
      )
    }

    /**
     * Every key is written, with nulls as JSON null, so a round trip keeps absent nullable fields
     * as explicit nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isAccountOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
      writer.name("isKids")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
      writer.name("isPinLocked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
      writer.name("primaryLanguage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
      writer.name("icon")
      IconAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("publicIdentity")
      PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
      writer.name("publicIdentityConfiguration")
      PublicIdentityConfigurationAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.publicIdentityConfiguration)
      writer.name("ngpPlayer")
      NgpPlayerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpPlayer)
    }
  }

  /**
   * Wraps an optional handle object.
   */
  object PublicIdentityAdapter : Adapter<eventAdded.PublicIdentity> {
    val RESPONSE_NAMES: List<String> = listOf(
      "handle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): eventAdded.PublicIdentity {
      var handle: eventAdded.Handle? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Handle needs no buffering because HandleAdapter reads its one key in a single pass
          // without rewinding.
          0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return eventAdded.PublicIdentity(
        handle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: eventAdded.PublicIdentity) {
      writer.name("handle")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /**
   * Polymorphic reader for the public identity configuration. It follows the same two-pass pattern
   * as HandleConfigurationAdapter, using the UPIConfiguration and FeatureUnavailable conditions.
   */
  object PublicIdentityConfigurationAdapter : Adapter<eventAdded.PublicIdentityConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        eventAdded.PublicIdentityConfiguration {
      var __typename: String? = null
      var upiConfiguration: eventAdded.OnUPIConfiguration? = null
      var featureUnavailable: eventAdded.OnFeatureUnavailable? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent __typename fails with IllegalStateException, so no variant can be chosen.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching type condition re-reads the same object from the start
      if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding is possible only because ProfileAdapter passes obj(true).
        // OnUPIConfigurationAdapter then reads handleConfiguration, which itself may rewind again
        // one level down.
        reader.rewind()
        upiConfiguration = OnUPIConfigurationAdapter.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        featureUnavailable = OnFeatureUnavailableAdapter.fromJson(reader, customScalarAdapters)
      }
      // Example: __typename "FeatureUnavailable" leaves onUPIConfiguration null and fills
      // onFeatureUnavailable with the reason read during the second rewind.
      return eventAdded.PublicIdentityConfiguration(
        __typename,
        upiConfiguration,
        featureUnavailable
      )
    }

    /**
     * __typename is written first and any present fragment's keys follow in the same object, so
     * reading this output back finds the same variant.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        `value`: eventAdded.PublicIdentityConfiguration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onUPIConfiguration != null) {
        OnUPIConfigurationAdapter.toJson(writer, customScalarAdapters, value.onUPIConfiguration!!)
      }
      if (value.onFeatureUnavailable != null) {
        OnFeatureUnavailableAdapter.toJson(writer, customScalarAdapters, value.onFeatureUnavailable!!)
      }
    }
  }
}
