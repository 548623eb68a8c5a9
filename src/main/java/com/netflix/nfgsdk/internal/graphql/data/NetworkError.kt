package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PreferredLanguageAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

class NetworkError(
    val preferredLanguage: String,
) : Mutation<NetworkError.Data> {
  companion object {
    /**
     * `${'$'}` emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * The document must reach the server with $preferredLanguage intact.
     */
    fun text(): String = "mutation SavePreferredLanguage(${'$'}preferredLanguage: String!) { ngpPlayer_savePreferredLanguage(preferredLanguage: ${'$'}preferredLanguage) { __typename ... on NGPPlayer_SavePreferredLanguageSuccess { preferredLanguageForGame } ... on NGPPlayer_PreferredLanguageInvalidError { description } ... on NGPPlayer_SavePreferredLanguageError { description } } }"
  }

  /**
   * Operation id paired with text(), as used for persisted queries. Change it together with the
   * document so the id never names a different query.
   */
  override fun id(): String = "7f71dfb0-3b48-4004-ad04-9f71c1e198d8"

  override fun document(): String = text()

  override fun name(): String = "SavePreferredLanguage"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    PreferredLanguageAdapter.toJson(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = PlatformErrorReporter.SavePreferredLanguageDataAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = JsonSerializer.Companion.type(),
  )
        .selections(com.netflix.nfgsdk.internal.graphql.data.selections.SavePreferredLanguageMutationSelections.savePreferredLanguageSelections())
      .build()
  }

  /**
   * Equality uses preferredLanguage alone, the only variable, so two instances for the same
   * language compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkError) return false
    if (preferredLanguage != other.preferredLanguage) return false
    return true
  }

  override fun hashCode(): Int {
    return preferredLanguage.hashCode()
  }

  override fun toString(): String  {
    return "SavePreferredLanguageMutation(preferredLanguage=$preferredLanguage)"
  }

  /**
   * savePreferredLanguage is nullable, so callers must handle a response with no result for the
   * field.
   */
  class Data(
    val savePreferredLanguage: SavePreferredLanguage?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (savePreferredLanguage != other.savePreferredLanguage) return false
      return true
    }

    override fun hashCode(): Int {
      return savePreferredLanguage.hashCode()
    }

    override fun toString(): String {
      return "Data(" +
          "ngpPlayer_savePreferredLanguage=$savePreferredLanguage)"
    }
  }

  /**
   * The success shape and the two error shapes are separate nullable fields, one per inline
   * fragment in text(). Check __typename or test each field for null rather than assuming one is
   * set.
   */
  class SavePreferredLanguage(
    val typename: String,
    val onSuccess: OnSuccess?,
    val onInvalidError: OnInvalidError?,
    val onError: OnError?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SavePreferredLanguage) return false
      if (typename != other.typename) return false
      if (onSuccess != other.onSuccess) return false
      if (onInvalidError != other.onInvalidError) return false
      if (onError != other.onError) return false
      return true
    }

    /**
     * Standard 31-multiplier combination where a null part adds 0. For example, typename hash h
     * with all three parts null gives 31*31*31*h.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (onSuccess?.hashCode() ?: 0)
      result = 31 * result + (onInvalidError?.hashCode() ?: 0)
      result = 31 * result + (onError?.hashCode() ?: 0)
      return result
    }

    /**
     * Labels use the GraphQL field and fragment type names, not the Kotlin property names.
     */
    override fun toString(): String {
      return "NgpPlayer_savePreferredLanguage(" +
          "__typename=$typename, " +
          "onNGPPlayer_SavePreferredLanguageSuccess=$onSuccess, " +
          "onNGPPlayer_PreferredLanguageInvalidError=$onInvalidError, " +
          "onNGPPlayer_SavePreferredLanguageError=$onError)"
    }
  }

  class OnSuccess(
    val preferredLanguageForGame: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSuccess) return false
      if (preferredLanguageForGame != other.preferredLanguageForGame) return false
      return true
    }

    override fun hashCode(): Int {
      return preferredLanguageForGame.hashCode()
    }

    override fun toString(): String {
      return "OnNGPPlayer_SavePreferredLanguageSuccess(" +
          "preferredLanguageForGame=$preferredLanguageForGame)"
    }
  }

  /**
   * description is nullable, so the error may carry no text; hashCode then yields 0.
   */
  class OnInvalidError(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnInvalidError) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int {
      return description.hashCode()
    }

    override fun toString(): String {
      return "OnNGPPlayer_PreferredLanguageInvalidError(" +
          "description=$description)"
    }
  }

  class OnError(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnError) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int {
      return description.hashCode()
    }

    override fun toString(): String {
      return "OnNGPPlayer_SavePreferredLanguageError(" +
          "description=$description)"
    }
  }
}
