/*
 * Reads and writes the achievement state, whose shape depends on the GraphQL __typename.
 * AchievementStateAdapter first scans the object for __typename; then, for each type condition
 * that typename satisfies, it rewinds the reader and lets UnlockedAdapter or LockedAdapter parse
 * their own fields from the same object. The result carries the typename plus one nullable field
 * per branch, and a branch that does not match stays null. toJson writes __typename and then the
 * fields of whichever branches are non-null, all into one object that the caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementStatus as AchievementState

object AchievementStateAdapters {
    object AchievementStateAdapter : Adapter<AchievementState> {
        val TYPENAME_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementState {
            var typename: String? = null

            // selectName skips keys other than __typename, so this loop ends only after the whole
            // object has been consumed; that is why each branch below must rewind before it reads.
            while (reader.selectName(TYPENAME_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // An object without __typename throws IllegalStateException with this message, before
            // any branch is tried.
            checkNotNull(typename) { "__typename was not found" }

            // Every fragment matching the typename reads the object again from its start.
            var unlocked: AchievementState.OnNGPAchievementUnlocked? = null
            // True when typename is NGPAchievement_Unlocked. For example, typename
            // NGPAchievement_Locked skips this block and leaves unlocked null, while the next
            // block fills locked.
            if (possibleTypes("NGPAchievement_Unlocked").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                // Moves the reader back to the start of the current object, which the typename
                // scan has already read through.
                reader.rewind()
                unlocked = UnlockedAdapter.fromJson(reader, customScalarAdapters)
            }

            var locked: AchievementState.OnNGPAchievementLocked? = null
            if (possibleTypes("NGPAchievement_Locked").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                locked = LockedAdapter.fromJson(reader, customScalarAdapters)
            }

            return AchievementState(typename, unlocked, locked)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementState,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            // Only non-null branches are written, and their fields are added beside __typename in
            // the same object rather than nested under a key.
            if (value.onNGPAchievementUnlocked != null) {
                UnlockedAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievementUnlocked)
            }

            if (value.onNGPAchievementLocked != null) {
                LockedAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievementLocked)
            }
        }
    }

    object UnlockedAdapter : Adapter<AchievementState.OnNGPAchievementUnlocked> {
        /**
         * unlockedAt must be present and non-null, because AnyAdapter does not accept null;
         * markedReadAt may be absent or null.
         */
        val UNLOCKED_NAMES = listOf("unlockedAt", "markedReadAt")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementState.OnNGPAchievementUnlocked {
            var unlockedAt: Any? = null
            var markedReadAt: Any? = null

            while (true) {
                when (reader.selectName(UNLOCKED_NAMES)) {
                    0 -> {
                        unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    }

                    1 -> {
                        markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    }

                    else -> {
                        // missingField throws when unlockedAt never appeared, and its Nothing
                        // return type lets unlockedAt pass as a non-null Any to the constructor.
                        if (unlockedAt == null) missingField(reader, "unlockedAt")
                        return AchievementState.OnNGPAchievementUnlocked(unlockedAt, markedReadAt)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementState.OnNGPAchievementUnlocked,
        ) {
            writer.name("unlockedAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)

            writer.name("markedReadAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
        }
    }

    object LockedAdapter : Adapter<AchievementState.OnNGPAchievementLocked> {
        val LOCKED_NAMES = listOf("isHidden")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementState.OnNGPAchievementLocked {
            var isHidden: Boolean? = null

            // Follows the same scan pattern as the typename loop: other keys are skipped, and a
            // repeated isHidden overwrites the earlier value.
            while (reader.selectName(LOCKED_NAMES) == 0) {
                isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
            }
            // BooleanAdapter does not accept JSON null, so isHidden can be null here only when the
            // key was absent, and that case throws.
            if (isHidden == null) missingField(reader, "isHidden")

            return AchievementState.OnNGPAchievementLocked(isHidden)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementState.OnNGPAchievementLocked,
        ) {
            writer.name("isHidden")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
        }
    }
}
