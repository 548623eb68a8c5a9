/*
 * Describes a variable-free GraphQL query for the Apollo runtime. serializeVariables() writes
 * nothing, and equals() and hashCode() treat every instance as the same query. The parsed response
 * nests Data, then NgpCurrentGameNotificationsConfiguration, then FirebaseConfig. FirebaseConfig
 * carries either the client and project settings or a not-found error with one text, matching the
 * document's two inline fragments. Every level down to those branches is nullable, so callers must
 * unwrap each step before reading a setting.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentGameNotificationsConfigurationQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.GameNotificationsConfigQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class NotificationsConfiguration : Query<NotificationsConfiguration.Data> {
  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  /**
   * Depends on the class alone, matching equals(): any two instances give the same hash, so a map
   * keyed on this query holds at most one entry for it.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = "01ae012f-c67c-4933-af8c-f6bd097ef0a3"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NotificationsConfiguration"

  /**
   * Returns without touching writer, because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean): Unit = Unit

  /**
   * The returned adapter reads the JSON under data into the nested Data classes below.
   */
  override fun adapter(): Adapter<Data> = CurrentGameNotificationsConfigurationQuery_ResponseAdapter.NotificationsConfigAdapter.obj()

  /**
   * Mirrors OPERATION_DOCUMENT's selection set, so the two should be edited together.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.compiledType()
  ).selections(selections = GameNotificationsConfigQuerySelections.notificationsConfigSelections()).build()

  data class Data(
    val ngpCurrentGameNotificationsConfiguration: NgpCurrentGameNotificationsConfiguration?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return ngpCurrentGameNotificationsConfiguration == other.ngpCurrentGameNotificationsConfiguration
    }

    // A null ngpCurrentGameNotificationsConfiguration hashes to 0 through Kotlin's nullable
    // hashCode extension, so an empty result still has a stable hash.
    override fun hashCode(): Int = ngpCurrentGameNotificationsConfiguration.hashCode()

    override fun toString(): String =
        "Data(ngpCurrentGameNotificationsConfiguration=$ngpCurrentGameNotificationsConfiguration)"
  }

  data class NgpCurrentGameNotificationsConfiguration(
    val firebaseConfig: FirebaseConfig?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpCurrentGameNotificationsConfiguration) return false

      return firebaseConfig == other.firebaseConfig
    }

    override fun hashCode(): Int = firebaseConfig.hashCode()

    override fun toString(): String = "NgpCurrentGameNotificationsConfiguration(firebaseConfig=$firebaseConfig)"
  }

  /**
   * The two on-prefixed fields correspond to the document's two inline fragments, and __typename
   * records which concrete type came back. Both are nullable, so code reading this must handle
   * either or both being null rather than assume one is present.
   */
  data class FirebaseConfig(
    val __typename: String,
    val onNGPMessaging_FirebaseConfig: OnNGPMessaging_FirebaseConfig?,
    val onNGPMessaging_FirebaseConfigNotFoundError: OnNGPMessaging_FirebaseConfigNotFoundError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FirebaseConfig) return false

      return __typename == other.__typename &&
          onNGPMessaging_FirebaseConfig == other.onNGPMessaging_FirebaseConfig &&
          onNGPMessaging_FirebaseConfigNotFoundError == other.onNGPMessaging_FirebaseConfigNotFoundError
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      // Null branches count as 0, so with both null the hash reduces to 961 *
      // __typename.hashCode(), that is 31*31 times it.
      __result = 31 * __result + (onNGPMessaging_FirebaseConfig?.hashCode() ?: 0)
      __result = 31 * __result + (onNGPMessaging_FirebaseConfigNotFoundError?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        "FirebaseConfig(__typename=$__typename, onNGPMessaging_FirebaseConfig=$onNGPMessaging_FirebaseConfig, onNGPMessaging_FirebaseConfigNotFoundError=$onNGPMessaging_FirebaseConfigNotFoundError)"
  }

  /**
   * Both parts are non-null, so whenever this branch is present its client and project settings
   * are complete.
   */
  data class OnNGPMessaging_FirebaseConfig(
    val clientInfo: ClientInfo,
    val projectInfo: ProjectInfo
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPMessaging_FirebaseConfig) return false

      return clientInfo == other.clientInfo && projectInfo == other.projectInfo
    }

    override fun hashCode(): Int {
      var __result = clientInfo.hashCode()
      __result = 31 * __result + projectInfo.hashCode()
      return __result
    }

    override fun toString(): String =
        "OnNGPMessaging_FirebaseConfig(clientInfo=$clientInfo, projectInfo=$projectInfo)"
  }

  /**
   * Mirrors the clientInfo selection field for field, and each value is a non-null String.
   */
  data class ClientInfo(
    val currentApiKey: String,
    val mobileSdkAppId: String,
    val androidPackageName: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClientInfo) return false

      return currentApiKey == other.currentApiKey && mobileSdkAppId == other.mobileSdkAppId &&
          androidPackageName == other.androidPackageName
    }

    override fun hashCode(): Int {
      var __result = currentApiKey.hashCode()
      __result = 31 * __result + mobileSdkAppId.hashCode()
      __result = 31 * __result + androidPackageName.hashCode()
      return __result
    }

    override fun toString(): String =
        "ClientInfo(currentApiKey=$currentApiKey, mobileSdkAppId=$mobileSdkAppId, androidPackageName=$androidPackageName)"
  }

  /**
   * projectNumber is held as a String, so no numeric parsing happens here and any leading zeros
   * stay as they are.
   */
  data class ProjectInfo(
    val projectId: String,
    val projectNumber: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProjectInfo) return false

      return projectId == other.projectId && projectNumber == other.projectNumber
    }

    override fun hashCode(): Int {
      var __result = projectId.hashCode()
      __result = 31 * __result + projectNumber.hashCode()
      return __result
    }

    override fun toString(): String = "ProjectInfo(projectId=$projectId, projectNumber=$projectNumber)"
  }

  /**
   * Error branch of firebaseConfig, carrying one non-null text in detail.
   */
  data class OnNGPMessaging_FirebaseConfigNotFoundError(
    val detail: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPMessaging_FirebaseConfigNotFoundError) return false

      return detail == other.detail
    }

    override fun hashCode(): Int = detail.hashCode()

    override fun toString(): String = "OnNGPMessaging_FirebaseConfigNotFoundError(message=$detail)"
  }

  companion object {
    /**
     * The document asks for __typename next to the two inline fragments on firebaseConfig, so the
     * response shows whether the settings or the error branch applies.
     */
    const val OPERATION_DOCUMENT: String =
        "query NotificationsConfiguration { ngpCurrentGameNotificationsConfiguration { firebaseConfig { __typename ... on NGPMessaging_FirebaseConfig { clientInfo { currentApiKey mobileSdkAppId androidPackageName } projectInfo { projectId projectNumber } } ... on NGPMessaging_FirebaseConfigNotFoundError { message } } } }"
  }
}
