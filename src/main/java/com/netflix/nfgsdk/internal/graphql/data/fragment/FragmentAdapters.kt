/*
 * Converts account membership data between JSON and Kotlin objects with Apollo adapters.
 * MembershipDataAdapter reads the four top-level fields by their index in RESPONSE_NAMES and
 * throws if ownerGuid or profiles is absent. Each entry of the profiles list goes through
 * ItemAdapter, wrapped as a buffered object list. ItemAdapter takes __typename, then rewinds and
 * hands the same object to failedExclusiveAction.ProfileAdapter for the remaining fields. Writing
 * emits the same fields in the same fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.c.MembershipStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as MembershipData

object FragmentAdapters {
    object MembershipDataAdapter : Adapter<MembershipData> {
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MembershipData {
            return readValue(reader, adapters)
        }

        /**
         * Consumes only names and values; the enclosing object's braces are left to the caller.
         */
        fun readValue(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): MembershipData {
            var ownerGuid: String? = null
            var isNonMember: Boolean? = null
            var profiles: List<MembershipData.Profile>? = null
            var membershipStatus: MembershipStatus? = null

            while (true) {
                // Indices 0 to 3 match positions in RESPONSE_NAMES; any other result ends the
                // loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ownerGuid = StringAdapter.fromJson(reader, adapters)
                    1 -> isNonMember = NullableBooleanAdapter.fromJson(reader, adapters)
                    // obj(true) buffers each profile object, which is what lets ItemAdapter rewind
                    // it.
                    2 -> profiles = ItemAdapter.obj(true).list().fromJson(reader, adapters)
                    3 -> membershipStatus =
                        MembershipStatusAdapter.nullable().fromJson(reader, adapters)
                    else -> break
                }
            }

            // missingField throws, so after these checks ownerGuid and profiles are non-null when
            // they reach the constructor, while isNonMember and membershipStatus may still be
            // null.
            if (ownerGuid == null) {
                missingField(reader, "ownerGuid")
            }

            if (profiles == null) {
                missingField(reader, "profiles")
            }

            return MembershipData(ownerGuid, isNonMember, profiles, membershipStatus)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: MembershipData
        ) {
            writeValue(writer, adapters, value)
        }

        fun writeValue(
            writer: JsonWriter, adapters: CustomScalarAdapters, value: MembershipData
        ) {
            // No beginObject or endObject here; the wrapping adapter supplies them.
            writer.name("ownerGuid")
            StringAdapter.toJson(writer, adapters, value.ownerGuid)

            writer.name("isNonMember")
            NullableBooleanAdapter.toJson(writer, adapters, value.isNonMember)

            writer.name("profiles")
            ItemAdapter.obj(true).list().toJson(writer, adapters, value.profiles)

            writer.name("membershipStatus")
            MembershipStatusAdapter.nullable().toJson(writer, adapters, value.membershipStatus)
        }

        /**
         * The order must match the when branches in readValue; swapping two names would store
         * values in the wrong fields.
         */
        val RESPONSE_NAMES = listOf("ownerGuid", "isNonMember", "profiles", "membershipStatus")
    }

    object ItemAdapter : Adapter<MembershipData.Profile> {
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MembershipData.Profile {
            return readValue(reader, adapters)
        }

        fun readValue(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): MembershipData.Profile {
            var __typename: String? = null

            // The loop runs at most until the first name other than __typename, then returns from
            // inside it.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> {
                        // Resets to the start of the buffered object so the profile adapter reads
                        // every field, not just those after __typename.
                        reader.rewind()
                        val profileData = failedExclusiveAction.ProfileAdapter.fromJson(reader, adapters)

                        // Checked only after delegating. If no __typename was read before the else
                        // branch, this throws and the parsed profile data is discarded.
                        if (__typename == null) {
                            missingField(reader, "__typename")
                        }

                        return MembershipData.Profile(__typename, profileData)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: MembershipData.Profile
        ) {
            writeValue(writer, adapters, value)
        }

        fun writeValue(
            writer: JsonWriter, adapters: CustomScalarAdapters, value: MembershipData.Profile
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // Profile fields go into the same JSON object as __typename, not into a nested one,
            // mirroring how readValue reads them.
            failedExclusiveAction.ProfileAdapter.toJson(writer, adapters, value.profileFields)
        }

        /**
         * A single name, so selectName yields 0 only for __typename.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }
}
