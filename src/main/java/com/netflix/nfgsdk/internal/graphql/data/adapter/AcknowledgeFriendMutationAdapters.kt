/*
 * Converts the acknowledge-friend mutation's JSON response to and from its Kotlin model objects,
 * with one Apollo adapter for each object in the selection. AcknowledgeFriendAdapter reads the
 * single top-level field and passes the nested object to AcknowledgeFriendPayloadAdapter. That
 * adapter reads __typename first, then rewinds the buffered reader once for each matching type
 * condition, so each fragment adapter reads the same object again from its start. The success
 * fragment hands its notification list to ReadAtAdapter and its player object to MetricIdAdapter.
 * Writing walks the same tree: it emits __typename, then the fields of whichever fragment values
 * are non-null.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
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
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation

object AcknowledgeFriendMutationAdapters {
  /**
   * @return [AcknowledgeFriendMutation.Data] composed from JSON values
   *
   * ```
   * name: "Data"
   * fields: "ngpSocial_acknowledgeFriend"
   * ```
   *
   * @see AcknowledgeFriendMutation.Data
   */
  object AcknowledgeFriendAdapter : Adapter<AcknowledgeFriendMutation.Data> {
    /**
     * The position of a name in NAMES is the index selectName returns, and it must match the
     * branch numbers in fromJson.
     */
    val NAMES: List<String> = listOf("ngpSocial_acknowledgeFriend")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.Data {
      var ngpSocialAcknowledgeFriend: AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend? = null
      // The loop ends as soon as selectName returns anything other than 0, meaning no further
      // listed name was found in the object.
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the whole nested object, which lets AcknowledgeFriendPayloadAdapter
          // call rewind() on it later.
          0 -> ngpSocialAcknowledgeFriend =
              AcknowledgeFriendPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, the variable is still null and missingField reports the absent
      // field rather than building a Data with no payload.
      return AcknowledgeFriendMutation.Data(
        ngpSocialAcknowledgeFriend = ngpSocialAcknowledgeFriend
            ?: missingField(reader, "ngpSocial_acknowledgeFriend")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.Data,
    ) {
      writer.name("ngpSocial_acknowledgeFriend")
          // Uses the same buffered wrapper as fromJson, so reading and writing treat the nested
          // object alike.
          AcknowledgeFriendPayloadAdapter.obj(true).toJson(writer,
              customScalarAdapters, value.ngpSocialAcknowledgeFriend)
    }
  }

  /**
   * @return [AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend] composed from JSON values
   *
   * ```
   * name: "NgpSocialAcknowledgeFriend"
   * fields: [
   *   __typename
   * ]
   * ```
   *
   * @see AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend
   */
  object AcknowledgeFriendPayloadAdapter :
      Adapter<AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend> {
    val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend {
      // __typename is the only field this loop keeps, and the type checks below depend on it.
      var typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A payload with no __typename fails here with an IllegalStateException carrying this
      // message, before any fragment is read.
      check(typename != null) {
        "__typename was not found"
      }

      // evaluate is true when typename is one of the listed names. For example,
      // "NGPSocial_AcknowledgeNotificationSuccess" fills only this value, while
      // "NGPSocial_RemoveFriendError" leaves it null.
      val ngpSocialAcknowledgeNotificationSuccess:
          AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess? =
          if (possibleTypes(
              "NGPSocial_AcknowledgeNotificationSuccess").evaluate(customScalarAdapters.falseVariables,
              typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has already consumed the buffered object. Rewinding puts the reader back
        // at its first field; without it, the fragment adapter would find no fields to read.
        reader.rewind()
        AcknowledgeNotificationSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // A typename of "NGPSocial_AcknowledgeNotificationError" matches both this check and the
      // common-error list below. Such a response therefore fills both
      // asNgpSocialAcknowledgeNotificationError and asNgpSocialCommonError.
      val ngpSocialAcknowledgeNotificationError:
          AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError? = if
          (possibleTypes(
          "NGPSocial_AcknowledgeNotificationError").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        AcknowledgeNotificationErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      val ngpSocialCommonError: AcknowledgeFriendMutation.AsCommonError? = if
          (possibleTypes(
          "NGPSocial_AcceptInvitationError", "NGPSocial_AcknowledgeNotificationError",
          "NGPSocial_AddPlayerBlockError", "NGPSocial_AssociatedPlayerFriendshipLimitError",
          "NGPSocial_CurrentPlayerFriendshipLimitError", "NGPSocial_RejectInvitationError",
          "NGPSocial_RemoveFriendError", "NGPSocial_RemovePlayerBlockError",
          "NGPSocial_SendInvitationError", "NGPSocial_UpdatePrivacySettingsError",
          "NGPSocial_WithdrawInvitationError").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each matching fragment rewinds again, because the previous fragment adapter left the
        // reader at the end of the object.
        reader.rewind()
        CommonErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // A typename that is in none of the lists still yields a valid object, holding only
      // __typename and three null fragments.
      return AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend(
        __typename = typename,
        asNgpSocialAcknowledgeNotificationSuccess = ngpSocialAcknowledgeNotificationSuccess,
        asNgpSocialAcknowledgeNotificationError = ngpSocialAcknowledgeNotificationError,
        asNgpSocialCommonError = ngpSocialCommonError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.NgpSocialAcknowledgeFriend,
    ) {
      // __typename is always written first, matching the order fromJson reads it in.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written straight into the same JSON object with no wrapper key, so the
      // output stays flat like the response it came from.
      value.asNgpSocialAcknowledgeNotificationSuccess?.let {
        AcknowledgeNotificationSuccessAdapter.toJson(writer, customScalarAdapters, it)
      }
      value.asNgpSocialAcknowledgeNotificationError?.let { AcknowledgeNotificationErrorAdapter.toJson(writer,
          customScalarAdapters, it) }
      value.asNgpSocialCommonError?.let { CommonErrorAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * @return [AcknowledgeFriendMutation.NgpCurrentPlayer] composed from JSON values
   *
   * ```
   * name: "NgpCurrentPlayer"
   * fields: "id"
   * ```
   *
   * @see AcknowledgeFriendMutation.NgpCurrentPlayer
   */
  object MetricIdAdapter : Adapter<AcknowledgeFriendMutation.NgpCurrentPlayer> {
    /**
     * Reads the current player object, whose only selected field is a required id.
     */
    val NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.NgpCurrentPlayer {
      var id: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A player object without an id throws through missingField, even though the player itself
      // is optional in the success fragment.
      return AcknowledgeFriendMutation.NgpCurrentPlayer(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.NgpCurrentPlayer,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @return [AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess] composed from
   * JSON values
   *
   * ```
   * name: "AsNgpSocialAcknowledgeNotificationSuccess"
   * fields: [
   *   notifications
   *   ngpCurrentPlayer
   * ]
   * condition: type=NGPSocial_AcknowledgeNotificationSuccess
   * ```
   *
   * @see AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess
   */
  object AcknowledgeNotificationSuccessAdapter :
      Adapter<AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess> {
    /**
     * Index 0 is notifications and index 1 is ngpCurrentPlayer, matching the two branches below.
     */
    val NAMES: List<String> = listOf("notifications", "ngpCurrentPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess {
      var notifications: List<AcknowledgeFriendMutation.Notification>? = null
      var ngpCurrentPlayer: AcknowledgeFriendMutation.NgpCurrentPlayer? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // nullable() lets a JSON null stand for the whole list. Each element is read by
          // ReadAtAdapter without buffering, since notifications need no rewind.
          0 -> notifications = ReadAtAdapter.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          1 -> ngpCurrentPlayer = MetricIdAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are nullable and missingField is not used, so absent keys simply produce
      // nulls.
      return AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess(
        notifications = notifications,
        ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationSuccess,
    ) {
      writer.name("notifications")
      // The wrappers mirror fromJson, so a null list or a null player is written as a JSON null.
      ReadAtAdapter.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.notifications)
      writer.name("ngpCurrentPlayer")
      MetricIdAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpCurrentPlayer)
    }
  }

  /**
   * @return [AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError] composed from
   * JSON values
   *
   * ```
   * name: "AsNgpSocialAcknowledgeNotificationError"
   * fields: "developerMessage"
   * condition: type=NGPSocial_AcknowledgeNotificationError
   * ```
   *
   * @see AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError
   */
  object AcknowledgeNotificationErrorAdapter :
      Adapter<AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError> {
    /**
     * The error fragment selects only developerMessage, which may be absent or null.
     */
    val NAMES: List<String> = listOf("developerMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError {
      var developerMessage: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> developerMessage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An error object with no developerMessage key still decodes, holding a null message.
      return AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError(
        developerMessage = developerMessage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.AsNgpSocialAcknowledgeNotificationError,
    ) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  /**
   * @return [AcknowledgeFriendMutation.AsCommonError] composed from JSON values
   *
   * ```
   * name: "AsCommonError"
   * fields: "developerMessage"
   * ```
   *
   * @see AcknowledgeFriendMutation.AsCommonError
   */
  object CommonErrorAdapter : Adapter<AcknowledgeFriendMutation.AsCommonError> {
    /**
     * Has the same shape as the notification-error adapter but is used for every typename in the
     * common-error list.
     */
    val NAMES: List<String> = listOf("developerMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.AsCommonError {
      var developerMessage: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> developerMessage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcknowledgeFriendMutation.AsCommonError(
        developerMessage = developerMessage
      )
    }

    /**
     * Writes developerMessage even when it is null, so the key is always present in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.AsCommonError,
    ) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  /**
   * @return [AcknowledgeFriendMutation.Notification] composed from JSON values
   *
   * ```
   * name: "Notification"
   * fields: "readAt"
   * ```
   *
   * @see AcknowledgeFriendMutation.Notification
   */
  object ReadAtAdapter : Adapter<AcknowledgeFriendMutation.Notification> {
    /**
     * Each notification selects only its readAt value.
     */
    val NAMES: List<String> = listOf("readAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeFriendMutation.Notification {
      // readAt is untyped. NullableAnyAdapter keeps whatever JSON value arrives, whether string,
      // number, map, list or null, as is.
      var readAt: Any? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcknowledgeFriendMutation.Notification(
        readAt = readAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AcknowledgeFriendMutation.Notification,
    ) {
      writer.name("readAt")
      // Writes readAt back out as the same kind of plain JSON value that was read.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
    }
  }
}
