/*
 * Describes a GraphQL mutation that takes no variables, for the Apollo runtime. The companion's
 * document string is the text that is sent. The response adapter parses the reply into Data, and
 * rootField ties the selection tree to the mutation root type. Data wraps a nullable result whose
 * __typename decides whether the success part or the error part is filled, so callers should check
 * both for null rather than assume either. Every nested class defines value equality over its
 * fields, so parsed responses can be compared and used as hash keys.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ResetPreferredLanguageResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.selections.ResetPreferredLanguageMutationSelections

/**
 * The "ResetPreferredLanguage" GraphQL mutation; it has no variables.
 */
class ResetPreferredLanguageMutation : Mutation<ResetPreferredLanguageMutation.Data> {
  override fun document(): String = documentString()
  /**
   * obj() wraps the data adapter for an object type; the JSON reply is turned into Data inside
   * that adapter, not in this class.
   */
  override fun adapter(): Adapter<Data> = ResetPreferredLanguageResponseAdapter.ResetPreferredLanguageDataAdapter.obj()
  /**
   * Matches the operation name declared in documentString.
   */
  override fun name(): String = "ResetPreferredLanguage"
  override fun id(): String = "0a0d2b7a-3b96-4a47-8135-1f1782496ad2"
  /**
   * The root field is named data and typed by the mutation root type; its children come from a
   * separate selections object, so changing the fields in documentString also means changing that
   * object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      JsonSerializer.getMutationType()).selections(ResetPreferredLanguageMutationSelections.resetPreferredLanguageSelections()).build()
  /**
   * Writes nothing because the document declares no variables, so withDefaults has nothing to
   * affect.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
  }

  // Without variables, all instances of this mutation are equal.
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  /**
   * Hashing the class itself keeps hashCode consistent with equals, which treats every instance of
   * this exact class as equal.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * resetPreferredLanguage is nullable: a null result equals another null result and hashes to 0.
   */
  class Data(val resetPreferredLanguage: ResetPreferredLanguageResult?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Data) return false
      return this.resetPreferredLanguage == other.resetPreferredLanguage
    }

    override fun hashCode(): Int {
      return resetPreferredLanguage?.hashCode() ?: 0
    }

    override fun toString(): String {
      // The label uses the GraphQL field name from the document rather than the Kotlin property
      // name.
      return "Data(ngpPlayer_resetPreferredLanguage=$resetPreferredLanguage)"
    }
  }

  /**
   * Result of the mutation; at most one of the type-conditioned parts is set, depending on `__typename`.
   */
  class ResetPreferredLanguageResult(
    val __typename: String,
    val success: ResetPreferredLanguageSuccess?,
    val error: ResetPreferredLanguageError?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ResetPreferredLanguageResult) return false
      // The type name is compared first, so results of different types differ even when both
      // optional parts are null.
      if(this.__typename != other.__typename) return false
      if(this.success != other.success) return false
      if(this.error != other.error) return false
      return true
    }

    override fun hashCode(): Int {
      // Standard 31-multiplier fold: with __typename hash h and both parts null, the result is
      // (31*h + 0)*31 + 0 = 961*h, wrapping on Int overflow.
      var result = __typename.hashCode()
      result = 31 * result + (success?.hashCode() ?: 0)
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "NgpPlayer_resetPreferredLanguage(__typename=$__typename, onNGPPlayer_ResetPreferredLanguageSuccess=$success, onNGPPlayer_ResetPreferredLanguageError=$error)"
    }
  }

  class ResetPreferredLanguageSuccess(val preferredLanguageForGame: String) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ResetPreferredLanguageSuccess) return false
      return this.preferredLanguageForGame == other.preferredLanguageForGame
    }

    override fun hashCode(): Int {
      return preferredLanguageForGame.hashCode()
    }

    override fun toString(): String {
      return "OnNGPPlayer_ResetPreferredLanguageSuccess(preferredLanguageForGame=$preferredLanguageForGame)"
    }
  }

  /**
   * description is nullable; equality and hashing treat null as an ordinary value that hashes to
   * 0.
   */
  class ResetPreferredLanguageError(val description: String?) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ResetPreferredLanguageError) return false
      return this.description == other.description
    }

    override fun hashCode(): Int {
      return description?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "OnNGPPlayer_ResetPreferredLanguageError(description=$description)"
    }
  }

  companion object {
    /**
     * Sent verbatim as the operation text. Requesting __typename is what lets the parser choose
     * which inline fragment, and so which of success or error, to fill.
     */
    fun documentString(): String =
        "mutation ResetPreferredLanguage { ngpPlayer_resetPreferredLanguage { __typename ... on NGPPlayer_ResetPreferredLanguageSuccess { preferredLanguageForGame } ... on NGPPlayer_ResetPreferredLanguageError { description } } }"
  }
}
