/*
 * Room type converters that store the relationship and notification enums as their Int values and
 * store evidence lists as JSON text through the shared Gson instance.
 */
package com.netflix.games.social.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.netflix.mediaclient.util.GsonProvider

class SocialTypeConverters {
    @TypeConverter
    fun fromSocialPlayerState(state: SocialRelationship): Int {
        return state.value
    }

    @TypeConverter
    fun toSocialPlayerState(value: Int): SocialRelationship? {
        // A stored Int with no match in valueTypeMap yields null here, whereas the notification
        // decoder falls back to a default.
        return SocialRelationship.valueTypeMap[value]
    }

    @TypeConverter
    fun fromSocialNotificationState(value: SocialNotificationState): Int {
        return value.value
    }

    @TypeConverter
    fun toSocialNotificationState(value: Int): SocialNotificationState {
        // An unknown stored value decodes to NONE instead of failing.
        return SocialNotificationState.entries.firstOrNull { it.value == value } ?: SocialNotificationState.NONE
    }

    // Convert the list of SocialEvidence to a JSON string
    @TypeConverter
    fun toSocialEvidenceList(list: List<SocialEvidence>): String {
        return GsonProvider.getGson().toJson(list)
    }

    // Convert the JSON string back to a list of SocialEvidence
    @TypeConverter
    fun fromSocialEvidenceList(value: String): List<SocialEvidence> {
        // The TypeToken keeps the generic element type, so Gson builds SocialEvidence objects
        // rather than untyped maps.
        val listType = object : TypeToken<List<SocialEvidence>>() {}.type
        return GsonProvider.getGson().fromJson(value, listType)
    }
}
