/*
 * Converts section JSON objects to and from PinotSectionData, including parts chosen by
 * __typename. SectionAdapter reads the common fields, using TrackAdapter for loggingData and
 * SectionTreatmentAdapter for sectionTreatment. It then rewinds for each section type that matches
 * __typename and hands the same object to that type's fragment adapter. SectionTreatmentAdapter
 * follows the same pattern for three treatment types. Because of these rewinds the reader must
 * support rewinding, which is why sectionTreatment is read through obj(true), and whatever reads
 * SectionAdapter needs the same. On writing, the fragment values that are present are written
 * inline into the same object after the common fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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

object SectionFragmentAdapters {
    /**
     * Maps the loggingData object; both of its fields are optional, so an empty object yields
     * LoggingData(null, null).
     */
    object TrackAdapter : Adapter<PinotSectionData.LoggingData> {
        val RESPONSE_NAMES = listOf("trackId", "feature")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PinotSectionData.LoggingData {
            var trackId: Int? = null
            var feature: String? = null
            // Known names fill their locals, unknown ones are skipped by the reader, and -1 at the
            // end of the object stops the loop.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unlike the required gameId in presence data, trackId uses the nullable
                    // adapter, so a JSON null is read as null.
                    0 -> trackId = NullableIntAdapter.fromJson(reader, adapters)
                    1 -> feature = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            return PinotSectionData.LoggingData(
                trackId = trackId,
                feature = feature,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PinotSectionData.LoggingData,
        ) {
            writer.name("trackId")
            NullableIntAdapter.toJson(writer, adapters, value.trackId)
            writer.name("feature")
            NullableStringAdapter.toJson(writer, adapters, value.feature)
        }
    }

    object SectionAdapter : Adapter<PinotSectionData> {
        /**
         * Positions 0 to 6 in this list correspond to the when branches in fromJson and must stay
         * in step with them.
         */
        val RESPONSE_NAMES =
            listOf(
                "__typename",
                "id",
                "sectionId",
                "version",
                "loggingData",
                "displayString",
                "sectionTreatment",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PinotSectionData {
            var typename: String? = null
            var id: String? = null
            var sectionId: String? = null
            var version: String? = null
            var loggingData: PinotSectionData.LoggingData? = null
            var displayString: String? = null
            var sectionTreatment: PinotSectionData.SectionTreatment? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // __typename, id and sectionId use the non-null StringAdapter, so a JSON null
                    // in any of them fails the read; the remaining fields accept null.
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    1 -> id = StringAdapter.fromJson(reader, adapters)
                    2 -> sectionId = StringAdapter.fromJson(reader, adapters)
                    3 -> version = NullableStringAdapter.fromJson(reader, adapters)
                    4 ->
                        loggingData =
                            TrackAdapter.obj().nullable().fromJson(reader, adapters)
                    5 -> displayString = NullableStringAdapter.fromJson(reader, adapters)
                    // obj(true) buffers the nested object so that the rewind calls inside
                    // SectionTreatmentAdapter can return to its first field.
                    6 ->
                        sectionTreatment =
                            SectionTreatmentAdapter.obj(true).nullable().fromJson(
                                reader,
                                adapters,
                            )
                    else -> break@loop
                }
            }

            // No fragment can be chosen without a type name, so a missing __typename aborts the
            // read here, before any rewind.
            val __typename = typename ?: throw IllegalStateException("__typename was not found")

            // Each matching fragment is read again from the start of the object.
            val zeroItemsSection =
                if (possibleTypes("PinotZeroItemsSection").evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    // Without this rewind the reader would sit at the end of the object, and the
                    // fragment adapter would find none of its fields.
                    reader.rewind()
                    SkipLinesAdapters.SkipLinesAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    // A non-matching type leaves this fragment field null in the result.
                    null
                }

            val singleItemSection =
                if (possibleTypes("PinotSingleItemSection").evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    reader.rewind()
                    ResourceLocationAdapters.ResourceLocationTypeAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            val carouselSection =
                if (possibleTypes("PinotCarouselSection").evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    // With __typename "PinotCarouselSection", only this condition is true, so the
                    // reader is rewound once and EntitiesFieldsAdapter reads the object; the other
                    // four section fields stay null.
                    reader.rewind()
                    EntitiesFieldsAdapters.EntitiesFieldsAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            val gallerySection =
                if (possibleTypes("PinotGallerySection").evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    reader.rewind()
                    BatteryIntent.BatteryIntentDataAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            val listSection =
                if (possibleTypes("PinotListSection").evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    // The five type checks are independent, so the same object could in principle
                    // be read by several adapters in turn, one rewind each.
                    reader.rewind()
                    ProcFileReaderParseException.EntitiesAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            // id and sectionId fail through missingField when absent; __typename was already
            // checked above, and the fragment fields hold whatever the type checks produced.
            return PinotSectionData(
                __typename = __typename,
                id = id ?: missingField(reader, "id"),
                sectionId = sectionId ?: missingField(reader, "sectionId"),
                version = version,
                loggingData = loggingData,
                displayString = displayString,
                sectionTreatment = sectionTreatment,
                pinotZeroItemsSection = zeroItemsSection,
                pinotSingleItemSection = singleItemSection,
                pinotCarouselSection = carouselSection,
                pinotGallerySection = gallerySection,
                pinotListSection = listSection,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PinotSectionData,
        ) {
            // The common fields are always written in this order, with null values written as JSON
            // null.
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.id)

            writer.name("sectionId")
            StringAdapter.toJson(writer, adapters, value.sectionId)

            writer.name("version")
            NullableStringAdapter.toJson(writer, adapters, value.version)

            writer.name("loggingData")
            TrackAdapter.obj().nullable().toJson(
                writer,
                adapters,
                value.loggingData,
            )
            writer.name("displayString")
            NullableStringAdapter.toJson(writer, adapters, value.displayString)

            writer.name("sectionTreatment")
            SectionTreatmentAdapter.obj(true).nullable().toJson(
                writer,
                adapters,
                value.sectionTreatment,
            )

            // Fragment adapters are called without a preceding name(), so their fields merge into
            // the current object; a null fragment writes nothing at all.
            val zeroItemsSection = value.pinotZeroItemsSection
            if (zeroItemsSection != null) {
                SkipLinesAdapters.SkipLinesAdapter.toJson(
                    writer,
                    adapters,
                    zeroItemsSection,
                )
            }
            val singleItemSection = value.pinotSingleItemSection
            if (singleItemSection != null) {
                ResourceLocationAdapters.ResourceLocationTypeAdapter.toJson(writer, adapters, singleItemSection)
            }
            val carouselSection = value.pinotCarouselSection
            if (carouselSection != null) {
                EntitiesFieldsAdapters.EntitiesFieldsAdapter.toJson(writer, adapters, carouselSection)
            }
            val gallerySection = value.pinotGallerySection
            if (gallerySection != null) {
                BatteryIntent.BatteryIntentDataAdapter.toJson(writer, adapters, gallerySection)
            }
            val listSection = value.pinotListSection
            if (listSection != null) {
                ProcFileReaderParseException.EntitiesAdapter.toJson(writer, adapters, listSection)
            }
        }
    }

    /**
     * Reads only __typename itself and leaves all other treatment fields to the fragment adapter
     * that the type name selects.
     */
    object SectionTreatmentAdapter : Adapter<PinotSectionData.SectionTreatment> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): PinotSectionData.SectionTreatment {
            var typename: String? = null
            // Every name apart from __typename is skipped here; the fragment adapters read those
            // fields after the rewind.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            // As in SectionAdapter, a treatment object without __typename cannot be resolved and
            // fails here.
            val __typename = typename ?: throw IllegalStateException("__typename was not found")

            // Each matching fragment is read again from the start of the object.
            val standard =
                if (possibleTypes(
                        "PinotStandardSectionTreatment",
                    ).evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    // The rewind works only because this adapter is reached through obj(true),
                    // which gives it a buffered reader.
                    reader.rewind()
                    StandardSectionTreatmentAdapters.StandardSectionTreatmentAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            val multiHeadline =
                if (possibleTypes(
                        "PinotMultiHeadlineSectionTreatment",
                    ).evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    reader.rewind()
                    DeviceBatteryMetricsCollector1.BannerEntityAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            val billboard =
                if (possibleTypes(
                        "PinotBillboardSectionTreatment",
                    ).evaluate(
                        adapters.falseVariables,
                        typename,
                        adapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    // With __typename "PinotBillboardSectionTreatment", the standard and
                    // multi-headline checks are false, so only the billboard adapter reads the
                    // object after this rewind.
                    reader.rewind()
                    BillboardSectionTreatmentAdapters.BillboardSectionTreatmentAdapter.fromJson(
                        reader,
                        adapters,
                    )
                } else {
                    null
                }

            // At most the fragments whose type matched are non-null; an unknown type name yields a
            // treatment holding just __typename.
            return PinotSectionData.SectionTreatment(
                __typename = __typename,
                pinotStandardSectionTreatment = standard,
                pinotMultiHeadlineSectionTreatment = multiHeadline,
                pinotBillboardSectionTreatment = billboard,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PinotSectionData.SectionTreatment,
        ) {
            // __typename is written first, and then each non-null treatment fragment adds its own
            // fields to the same object.
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            val standard = value.pinotStandardSectionTreatment
            if (standard != null) {
                StandardSectionTreatmentAdapters.StandardSectionTreatmentAdapter.toJson(writer, adapters, standard)
            }
            val multiHeadline = value.pinotMultiHeadlineSectionTreatment
            if (multiHeadline != null) {
                DeviceBatteryMetricsCollector1.BannerEntityAdapter.toJson(
                    writer,
                    adapters,
                    multiHeadline,
                )
            }
            val billboard = value.pinotBillboardSectionTreatment
            if (billboard != null) {
                BillboardSectionTreatmentAdapters.BillboardSectionTreatmentAdapter.toJson(writer, adapters, billboard)
            }
        }
    }
}
