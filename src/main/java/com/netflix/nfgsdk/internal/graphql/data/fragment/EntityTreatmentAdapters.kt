/*
 * Parses and writes the entity treatment union, choosing among four fragment shapes by GraphQL
 * __typename. EntityTreatmentAdapter reads __typename first; then, for each of the four type names
 * it tests, it rewinds the reader and hands the same object to that branch's adapter, several of
 * which are imported here under aliases. The result holds the typename and four nullable branch
 * values, with null for each branch whose type did not match. toJson mirrors this by writing
 * __typename and then each non-null branch's fields into the caller's open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender as EntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.NextFragmentAdapters.CardMetricsAdapter as AppIconEntityTreatmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment as AppIconEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotBoxShotEntityTreatment as BoxShotEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError as StandardBoxshotEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerErrorAdapters.ServerErrorAdapter as StandardBoxshotEntityTreatmentAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPlayGameBillboardEntityTreatment as PlayGameBillboardEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.InvokeFragmentAdapters.MetricContentAdapter as PlayGameBillboardEntityTreatmentAdapter

object EntityTreatmentAdapters {
    object EntityTreatmentAdapter : Adapter<EntityTreatment> {
        /**
         * Only __typename is looked for in the first pass; selectName skips every other key.
         */
        val TYPENAME_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityTreatment {
            var typename: String? = null

            // This search consumes the entire object, so each branch below starts with rewind.
            while (reader.selectName(TYPENAME_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A missing __typename fails here with IllegalStateException, so no branch adapter
            // runs on an untyped object.
            checkNotNull(typename) { "__typename was not found" }

            // Every fragment matching the typename reads the object again from its start.
            var pinotAppIconEntityTreatment: AppIconEntityTreatment? = null
            // Each test compares typename against one type name. With typename
            // PinotBoxShotEntityTreatment, only the second block runs, and the result holds that
            // value with the other three branch fields null.
            if (possibleTypes("PinotAppIconEntityTreatment").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                pinotAppIconEntityTreatment = AppIconEntityTreatmentAdapter.fromJson(reader, customScalarAdapters)
            }

            var pinotBoxshotEntityTreatment: BoxShotEntityTreatment? = null
            if (possibleTypes("PinotBoxShotEntityTreatment").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                // This branch reads with Sysconf.SysconfAdapter, and toJson writes with the same
                // adapter, so its result must fit the BoxShotEntityTreatment field.
                pinotBoxshotEntityTreatment = Sysconf.SysconfAdapter.fromJson(reader, customScalarAdapters)
            }

            var pinotStandardBoxshotEntityTreatment: StandardBoxshotEntityTreatment? = null
            if (possibleTypes("PinotStandardBoxshotEntityTreatment").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                pinotStandardBoxshotEntityTreatment =
                    StandardBoxshotEntityTreatmentAdapter.fromJson(reader, customScalarAdapters)
            }

            var pinotPlayGameBillboardEntityTreatment: PlayGameBillboardEntityTreatment? = null
            if (possibleTypes("PinotPlayGameBillboardEntityTreatment").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,
                )
            ) {
                reader.rewind()
                pinotPlayGameBillboardEntityTreatment =
                    PlayGameBillboardEntityTreatmentAdapter.fromJson(reader, customScalarAdapters)
            }

            // The constructor arguments are positional, so their order must stay typename, then
            // the app icon, box shot, standard boxshot and play game billboard branches, matching
            // the declaration of EntityTreatment.
            return EntityTreatment(
                typename,
                pinotAppIconEntityTreatment,
                pinotBoxshotEntityTreatment,
                pinotStandardBoxshotEntityTreatment,
                pinotPlayGameBillboardEntityTreatment,
            )
        }

        /**
         * Writes no beginObject or endObject. Each branch adapter's fields land directly beside
         * __typename, so if more than one branch were non-null, their fields would share that one
         * object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityTreatment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            if (value.pinotAppIconEntityTreatment != null) {
                AppIconEntityTreatmentAdapter.toJson(writer, customScalarAdapters, value.pinotAppIconEntityTreatment)
            }

            if (value.pinotBoxShotEntityTreatment != null) {
                Sysconf.SysconfAdapter.toJson(writer, customScalarAdapters, value.pinotBoxShotEntityTreatment)
            }

            if (value.pinotStandardBoxshotEntityTreatment != null) {
                StandardBoxshotEntityTreatmentAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.pinotStandardBoxshotEntityTreatment,
                )
            }

            // Branches are written in the same order in which fromJson tests them.
            if (value.pinotPlayGameBillboardEntityTreatment != null) {
                PlayGameBillboardEntityTreatmentAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.pinotPlayGameBillboardEntityTreatment,
                )
            }
        }
    }
}
