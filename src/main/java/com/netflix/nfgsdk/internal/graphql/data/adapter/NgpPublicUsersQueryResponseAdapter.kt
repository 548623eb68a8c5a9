/*
 * Reads and writes the JSON response of the public-users query with Apollo adapters, one object
 * per selection set. PublicUsersAdapter reads ngpPublicUsers as a nullable list and hands each
 * element to PublicUserResultAdapter. That adapter reads __typename, rewinds the buffered element,
 * and lets each fragment adapter whose type matches read the same object again. The identity,
 * handle and localized-description adapters fill in the nested leaves. Each fromJson loops on
 * selectName until it reports no further listed field, and a repeated key overwrites the earlier
 * value. Each toJson writes only names and values, leaving the object braces to the obj() wrapper
 * around it.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery

object NgpPublicUsersQueryResponseAdapter {
    /**
     * Maps the single nullable value field into LocalizedDescription; NotFoundErrorAdapter uses it
     * for its localizedDescription.
     */
    object ValueAdapter : Adapter<NgpPublicUsersQuery.LocalizedDescription> {
        /**
         * Each name's index here is the branch number selectName returns in fromJson, so list
         * order and the when branches must stay in step.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "value"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.LocalizedDescription {
            // Stays null when value is absent or JSON null, and LocalizedDescription accepts that,
            // so no field here is required.
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _value = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.LocalizedDescription(
                    value = _value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.LocalizedDescription
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Same shape as ValueAdapter but builds LocalizedDescription1, the type LookupErrorAdapter
     * uses for its localizedDescription.
     */
    object OtherValueAdapter : Adapter<NgpPublicUsersQuery.LocalizedDescription1> {
        val RESPONSE_NAMES: List<String> = listOf(
            "value"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.LocalizedDescription1 {
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _value = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.LocalizedDescription1(
                    value = _value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.LocalizedDescription1
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads fullHandle as a nullable string; PublicUserHandleAdapter nests this object under its
     * handle field.
     */
    object HandleAdapter : Adapter<NgpPublicUsersQuery.Handle> {
        val RESPONSE_NAMES: List<String> = listOf(
            "fullHandle"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.Handle {
            var _fullHandle: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.Handle(
                    fullHandle = _fullHandle
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.Handle
        ) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    /**
     * Reads the fields of the NGPPublicUser fragment: id is required, and publicIdentity may be
     * absent or null.
     */
    object PublicUserAdapter : Adapter<NgpPublicUsersQuery.OnNGPPublicUser> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "publicIdentity"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.OnNGPPublicUser {
            var _id: String? = null
            var _publicIdentity: NgpPublicUsersQuery.PublicIdentity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _id = StringAdapter.fromJson(reader, customScalarAdapters) }
                    // obj() opens and closes the nested object around PublicUserHandleAdapter, and
                    // nullable() turns JSON null into a null identity without calling the adapter.
                    1 -> { _publicIdentity = PublicUserHandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            // missingField throws, so an element with no id key fails the parse instead of
            // producing a user without an id.
            return NgpPublicUsersQuery.OnNGPPublicUser(
                    id = _id ?: missingField(reader, "id"),
                    publicIdentity = _publicIdentity
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.OnNGPPublicUser
        ) {
            // Field order here does not matter when reading back, because fromJson matches fields
            // by name.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")
            PublicUserHandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }

    /**
     * Reads the fields of the NGPPublicUserLookupError fragment: __typename and userId are
     * required, and the description goes through OtherValueAdapter.
     */
    object LookupErrorAdapter : Adapter<NgpPublicUsersQuery.OnNGPPublicUserLookupError> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "userId",
            "localizedDescription"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.OnNGPPublicUserLookupError {
            var _typename: String? = null
            var _userId: String? = null
            var _localizedDescription: NgpPublicUsersQuery.LocalizedDescription1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                    1 -> { _userId = StringAdapter.fromJson(reader, customScalarAdapters) }
                    2 -> { _localizedDescription = OtherValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.OnNGPPublicUserLookupError(
                    __typename = _typename ?: missingField(reader, "__typename"),
                    userId = _userId ?: missingField(reader, "userId"),
                    localizedDescription = _localizedDescription
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.OnNGPPublicUserLookupError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            OtherValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Reads the same three fields as LookupErrorAdapter for the NGPPublicUserNotFoundError
     * fragment, but reads the description through ValueAdapter into LocalizedDescription.
     */
    object NotFoundErrorAdapter : Adapter<NgpPublicUsersQuery.OnNGPPublicUserNotFoundError> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "userId",
            "localizedDescription"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.OnNGPPublicUserNotFoundError {
            var _typename: String? = null
            var _userId: String? = null
            var _localizedDescription: NgpPublicUsersQuery.LocalizedDescription? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                    1 -> { _userId = StringAdapter.fromJson(reader, customScalarAdapters) }
                    2 -> { _localizedDescription = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.OnNGPPublicUserNotFoundError(
                    __typename = _typename ?: missingField(reader, "__typename"),
                    userId = _userId ?: missingField(reader, "userId"),
                    localizedDescription = _localizedDescription
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.OnNGPPublicUserNotFoundError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Reads one element of ngpPublicUsers: the shared __typename plus up to three fragment views,
     * each set only when the typename matches that fragment's type.
     */
    object PublicUserResultAdapter : Adapter<NgpPublicUsersQuery.NgpPublicUser> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.NgpPublicUser {
            var _typename: String? = null
            // This first pass keeps only __typename; the other fields are passed over here and
            // read by the fragment adapters after a rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            // Throws IllegalStateException with this message when the element has no __typename,
            // because every fragment check below depends on it.
            checkNotNull(_typename) {
                "__typename was not found"
            }

            // The reader is buffered, so each matching fragment re-reads the object from the start.
            val publicUser = if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // After the first pass the reader sits at the end of the object, so without rewind
                // the fragment adapter would find no fields.
                reader.rewind()
                PublicUserAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // Example: __typename "NGPPublicUserNotFoundError" makes only this check true, so
            // notFoundError is filled while publicUser and lookupError stay null.
            val notFoundError = if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
            } else null

            val lookupError = if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                LookupErrorAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // A typename that matches none of the three types still yields a result, with all
            // three fragment views null.
            return NgpPublicUsersQuery.NgpPublicUser(
                    __typename = _typename,
                    onNGPPublicUser = publicUser,
                    onNGPPublicUserNotFoundError = notFoundError,
                    onNGPPublicUserLookupError = lookupError
            )
        }

        /**
         * Writes __typename, then writes the fields of each non-null fragment inline into the same
         * object, so the obj() wrapper emits one flat object per element.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.NgpPublicUser
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPPublicUser != null) {
                PublicUserAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUser)
            }
            if (value.onNGPPublicUserNotFoundError != null) {
                NotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserNotFoundError)
            }
            if (value.onNGPPublicUserLookupError != null) {
                LookupErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserLookupError)
            }
        }
    }

    /**
     * Reads publicIdentity: a required __typename and an optional nested handle object.
     */
    object PublicUserHandleAdapter : Adapter<NgpPublicUsersQuery.PublicIdentity> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "handle"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.PublicIdentity {
            var _typename: String? = null
            var _handle: NgpPublicUsersQuery.Handle? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> { _typename = StringAdapter.fromJson(reader, customScalarAdapters) }
                    // A JSON null handle gives a null Handle; otherwise obj() reads the nested
                    // object through HandleAdapter.
                    1 -> { _handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.PublicIdentity(
                    __typename = _typename ?: missingField(reader, "__typename"),
                    handle = _handle
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.PublicIdentity
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    /**
     * Adapter for the top-level data object: ngpPublicUsers itself may be absent or null, but its
     * elements are not wrapped in nullable().
     */
    object PublicUsersAdapter : Adapter<NgpPublicUsersQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "ngpPublicUsers"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpPublicUsersQuery.Data {
            var _ngpPublicUsers: List<NgpPublicUsersQuery.NgpPublicUser>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each element so PublicUserResultAdapter can rewind it;
                    // list() reads the JSON array, and nullable() accepts a null list.
                    0 -> { _ngpPublicUsers = PublicUserResultAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters) }
                    else -> break
                }
            }

            return NgpPublicUsersQuery.Data(
                    ngpPublicUsers = _ngpPublicUsers
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpPublicUsersQuery.Data
        ) {
            writer.name("ngpPublicUsers")
            // Uses the same adapter chain as fromJson, so each element is written as its own
            // object, and a null list is written as JSON null.
            PublicUserResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPublicUsers)
        }
    }
}
