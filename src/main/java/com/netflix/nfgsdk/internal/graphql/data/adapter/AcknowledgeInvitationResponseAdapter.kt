/*
 * Converts the acknowledge-invitation mutation's JSON response to and from the
 * AcknowledgeInvitationMutation model objects, with one Apollo adapter object per selection set.
 * Reading starts at AcknowledgeInvitationAdapter, which hands the mutation's result object to
 * NotificationResultAdapter. That adapter reads __typename, then rewinds and re-reads the same
 * object with each fragment adapter whose type condition matches. NotificationsAdapter in turn
 * nests ReadAtAdapter for each notification and IdAdapter for the current player. Writing follows
 * the same path, and each fragment adapter adds its fields into the object its parent has already
 * opened.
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
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation

object AcknowledgeInvitationResponseAdapter {
  /**
   * Decodes the polymorphic result: __typename alone decides which of the three fragment fields
   * get filled, and more than one of them can be filled at once.
   */
  object NotificationResultAdapter : Adapter<AcknowledgeInvitationMutation.NgpSocial_acknowledgeInvitation> {
    /**
     * Only __typename is selected by name here; the fragment fields are read afterwards by the
     * other adapters, after a rewind.
     */
    @JvmField
    val names: List<String> = listOf(
        "__typename"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeInvitationMutation.NgpSocial_acknowledgeInvitation {
      var typename: String? = null
      // Each selectName call returns the index of the next matching name in names; any other
      // result ends the loop, and typename stays null if the key never matched.
      while(true) {
        when(reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A result without __typename cannot be matched to any fragment, so reading fails here
      // rather than yielding a value in which every fragment is null.
      val __typename = typename ?: throw IllegalStateException("__typename was not found")

      // evaluate checks the type condition against __typename and also takes into account the
      // false variables and deferred fragment ids carried by customScalarAdapters; a match
      // re-reads the object from its start.
      val onAcknowledgeNotificationSuccess = if(possibleTypes("NGPSocial_AcknowledgeNotificationSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind goes back to the first field of the object, which the loop above has already read
        // past; this needs the object to be buffered, which obj(true) in
        // AcknowledgeInvitationAdapter does.
        reader.rewind()
        NotificationsAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val onAcknowledgeNotificationError = if(possibleTypes("NGPSocial_AcknowledgeNotificationError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        DeveloperMessageAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // This list also names NGPSocial_AcknowledgeNotificationError, so for that __typename both
      // error fields are filled from the same developerMessage while the success field stays null;
      // for NGPSocial_SendInvitationError only this field is filled.
      val onError = if(possibleTypes("NGPSocial_AcceptInvitationError", "NGPSocial_AcknowledgeNotificationError", "NGPSocial_AddPlayerBlockError", "NGPSocial_AssociatedPlayerFriendshipLimitError", "NGPSocial_CurrentPlayerFriendshipLimitError", "NGPSocial_RejectInvitationError", "NGPSocial_RemoveFriendError", "NGPSocial_RemovePlayerBlockError", "NGPSocial_SendInvitationError", "NGPSocial_UpdatePrivacySettingsError", "NGPSocial_WithdrawInvitationError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        DeveloperMessageOnlyAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return AcknowledgeInvitationMutation.NgpSocial_acknowledgeInvitation(
          __typename = __typename,
          onNGPSocial_AcknowledgeNotificationSuccess = onAcknowledgeNotificationSuccess,
          onNGPSocial_AcknowledgeNotificationError = onAcknowledgeNotificationError,
          onNGPSocial_ErrorOutcome = onError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.NgpSocial_acknowledgeInvitation) {
      // __typename is always written first; each non-null fragment then appends its own fields to
      // the same object rather than to a nested object of its own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if(value.onNGPSocial_AcknowledgeNotificationSuccess != null) {
        NotificationsAdapter.toJson(writer, customScalarAdapters, value.onNGPSocial_AcknowledgeNotificationSuccess)
      }

      if(value.onNGPSocial_AcknowledgeNotificationError != null) {
        DeveloperMessageAdapter.toJson(writer, customScalarAdapters, value.onNGPSocial_AcknowledgeNotificationError)
      }

      if(value.onNGPSocial_ErrorOutcome != null) {
        DeveloperMessageOnlyAdapter.toJson(writer, customScalarAdapters, value.onNGPSocial_ErrorOutcome)
      }
    }
  }

  /**
   * Reads the success fragment's fields; both are nullable, so a field absent from the JSON stays
   * null and the read does not fail.
   */
  object NotificationsAdapter : Adapter<AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationSuccess> {
    @JvmField
    val names: List<String> = listOf(
        "notifications",
        "ngpCurrentPlayer"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationSuccess {
      var notifications: List<AcknowledgeInvitationMutation.Notification>? = null
      var ngpCurrentPlayer: AcknowledgeInvitationMutation.NgpCurrentPlayer? = null
      while(true) {
        when(reader.selectName(names)) {
          // The chain turns a JSON null into null; otherwise it reads an array and decodes each
          // element as a whole object with ReadAtAdapter.
          0 -> notifications = ReadAtAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> ngpCurrentPlayer = IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationSuccess(
          notifications = notifications,
          ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationSuccess) {
      // Both names are always written, so a null list or a null player comes out as an explicit
      // JSON null.
      writer.name("notifications")
      ReadAtAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notifications)

      writer.name("ngpCurrentPlayer")
      IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  object ReadAtAdapter : Adapter<AcknowledgeInvitationMutation.Notification> {
    @JvmField
    val names: List<String> = listOf(
        "readAt"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeInvitationMutation.Notification {
      var readAt: Any? = null
      while(true) {
        when(reader.selectName(names)) {
          // readAt has no typed adapter; NullableAnyAdapter reads any JSON value here, including
          // null, into a plain Kotlin value.
          0 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeInvitationMutation.Notification(
          readAt = readAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.Notification) {
      writer.name("readAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
    }
  }

  /**
   * This adapter and DeveloperMessageOnlyAdapter read the same single nullable developerMessage
   * field and differ only in the model class they build; a missing message gives null.
   */
  object DeveloperMessageAdapter : Adapter<AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationError> {
    @JvmField
    val names: List<String> = listOf(
        "developerMessage"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationError {
      var developerMessage: String? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationError(
          developerMessage = developerMessage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.OnNGPSocial_AcknowledgeNotificationError) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  /**
   * Builds the general error-outcome fragment, which NotificationResultAdapter fills for every
   * error typename in its list, not only the acknowledge one.
   */
  object DeveloperMessageOnlyAdapter : Adapter<AcknowledgeInvitationMutation.OnNGPSocial_ErrorOutcome> {
    @JvmField
    val names: List<String> = listOf(
        "developerMessage"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeInvitationMutation.OnNGPSocial_ErrorOutcome {
      var developerMessage: String? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeInvitationMutation.OnNGPSocial_ErrorOutcome(
          developerMessage = developerMessage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.OnNGPSocial_ErrorOutcome) {
      writer.name("developerMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
    }
  }

  object AcknowledgeInvitationAdapter : Adapter<AcknowledgeInvitationMutation.Data> {
    @JvmField
    val names: List<String> = listOf(
        "ngpSocial_acknowledgeInvitation"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcknowledgeInvitationMutation.Data {
      var acknowledgeInvitation: AcknowledgeInvitationMutation.NgpSocial_acknowledgeInvitation? = null
      while(true) {
        when(reader.selectName(names)) {
          // obj(true) buffers the whole result object before NotificationResultAdapter runs, which
          // is what lets its rewind calls re-read fields it has already consumed.
          0 -> acknowledgeInvitation = NotificationResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The result field is required: if the loop ends without seeing it, missingField fails the
      // read rather than returning Data with a null result.
      return AcknowledgeInvitationMutation.Data(
          ngpSocial_acknowledgeInvitation = acknowledgeInvitation ?: missingField(reader, "ngpSocial_acknowledgeInvitation")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.Data) {
      writer.name("ngpSocial_acknowledgeInvitation")
      NotificationResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpSocial_acknowledgeInvitation)
    }
  }

  /**
   * Reads the current player's fields; the read fails through missingField if the id key is
   * absent, so no player is built without an id.
   */
  object IdAdapter : Adapter<AcknowledgeInvitationMutation.NgpCurrentPlayer> {
    @JvmField
    val names: List<String> = listOf(
        "id"
    )

    @JvmField
    val fieldCount: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeInvitationMutation.NgpCurrentPlayer {
      var id: String? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeInvitationMutation.NgpCurrentPlayer(
          id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AcknowledgeInvitationMutation.NgpCurrentPlayer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
