/*
 * Converts GraphQL JSON responses to and from Kotlin models for three result shapes: the
 * ngpCheckAccess result typed as NgpCheckAccessOperation, the ngpCurrentPlatformGame result typed
 * as SystemMetrics, and the globalAssets list typed as GlobalAssetsQuery. Each object model has
 * its own stateless Adapter. Its fromJson loops on selectName over that adapter's field list,
 * passes each matched field to a child adapter, then enforces the required fields. Its toJson
 * writes name/value pairs in a fixed order. Objects are wrapped with obj(), which adds the object
 * framing, so these adapters write only their fields. The union-like objects CheckAccess,
 * Enforcement and Limits are read through buffered obj(true) wrappers: they read __typename first,
 * then rewind and re-read the same object once for each fragment whose type matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLoggerDelegate as NgpCheckAccessOperation
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeTiming as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase as LimitsExceededReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NetflixTraceEventTypeTimingAdapter as AccessDeniedActionAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AchievementErrorBaseAdapter as LimitsExceededReasonAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.netflix.nfgsdk.internal.graphql.data.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameTrialStatusAdapter as NGP_GameTrialStatus_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.SessionEndedAdapter as SessionEnded_ResponseAdapter
import com.apollographql.apollo.api.list
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector as GlobalAssetsQuery

/**
 * Holds every adapter as a singleton with no mutable state. The adapters call each other by name,
 * so one root adapter drives a whole tree, for example GlobalAssetsAdapter to ArtworkAdapter to
 * UrlAdapter.
 */
object SystemMetricsAdapters {
    /**
     * Root adapter for the ngpCheckAccess result. Its only field is optional: if the key is
     * absent, ngpCheckAccess stays null and no missingField error is raised.
     */
    object Data : Adapter<NgpCheckAccessOperation.Data> {
        /**
         * selectName returns a position in this list, and that position picks the when branch
         * below, so reordering the list means renumbering the branches to match.
         */
        val RESPONSE_NAMES: List<String> = listOf("ngpCheckAccess")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Data {
            var _ngpCheckAccess: NgpCheckAccessOperation.CheckAccess? = null
            // Each pass consumes one matched field. Any selectName result other than a listed
            // index, such as the value returned at the end of the object, leaves the loop through
            // break@loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that CheckAccess.fromJson can call
                    // rewind on it. nullable() turns a JSON null into a Kotlin null before
                    // CheckAccess runs.
                    0 -> _ngpCheckAccess = CheckAccess.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            return NgpCheckAccessOperation.Data(
                ngpCheckAccess = _ngpCheckAccess
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Data) {
            // The key is always written. When ngpCheckAccess is null, the nullable() wrapper
            // writes JSON null as its value.
            writer.name("ngpCheckAccess")
            CheckAccess.obj(true).nullable().toJson(writer, customScalarAdapters, _value.ngpCheckAccess)
        }
    }
    
    /**
     * Reads a union-like result. __typename decides which of access and accessDeniedError is
     * filled. If the type name matches neither fragment, both stay null and only __typename is
     * kept.
     */
    object CheckAccess : Adapter<NgpCheckAccessOperation.CheckAccess> {
        /**
         * Only __typename is captured on the first pass. The other fields of the same object are
         * read later by the fragment adapters after a rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.CheckAccess {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            // check throws IllegalStateException with this message when __typename never appeared.
            // The fragment tests below need a type name to compare against.
            check(__typename != null) {
                "__typename was not found"
            }
            var _access: NgpCheckAccessOperation.Access? = null
            // evaluate is true when __typename is in the possible-type set and the condition is
            // not ruled out by falseVariables or deferred fragment ids. Example: __typename
            // "NGPAccessDeniedError" makes this test false and the next one true, so access stays
            // null and accessDeniedError is read.
            if(possibleTypes(
            "NGPAccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first loop already consumed the buffered object. rewind moves back to its
                // start; without it, Access would see no fields and would raise missingField for
                // limits.
                reader.rewind()
                _access = Access.fromJson(reader, customScalarAdapters)
            }
            var _accessDeniedError: NgpCheckAccessOperation.AccessDenied? = null
            if(possibleTypes(
            "NGPAccessDeniedError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each fragment check rewinds on its own because the checks are independent. If
                // both types matched, each fragment adapter would read the object from its first
                // field.
                reader.rewind()
                _accessDeniedError = AccessDenied.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.CheckAccess(
                __typename = __typename,
                access = _access,
                accessDeniedError = _accessDeniedError
            )
        }
        
        /**
         * The fragment fields go into the same flat object right after __typename, with no nested
         * object. This mirrors how fromJson reads both from one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.CheckAccess) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, _value.__typename)
            if(_value.access != null) {
                Access.toJson(writer, customScalarAdapters, _value.access)
            }
            if(_value.accessDeniedError != null) {
                AccessDenied.toJson(writer, customScalarAdapters, _value.accessDeniedError)
            }
        }
    }
    
    /**
     * Reads the NGPAccess fragment fields. limits is required; the expiry epoch and the renewed
     * token may be absent or null.
     */
    object Access : Adapter<NgpCheckAccessOperation.Access> {
        val RESPONSE_NAMES: List<String> = listOf("ngpTokenExpirationEpoch", "renewedAccessToken", "limits")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Access {
            var _ngpTokenExpirationEpoch: Double? = null
            var _renewedAccessToken: NgpCheckAccessOperation.Token? = null
            var _limits: NgpCheckAccessOperation.Limits? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The expiry epoch is read as a Double, and a JSON null is allowed.
                    0 -> _ngpTokenExpirationEpoch = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Token is wrapped with plain obj() (unbuffered) because Token.fromJson never
                    // rewinds. nullable() lets a JSON null skip Token entirely.
                    1 -> _renewedAccessToken = Token.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Limits is buffered with obj(true) because Limits.fromJson rewinds. It has no
                    // nullable() wrapper, so limits is expected to be an object.
                    2 -> _limits = Limits.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField throws when no limits key was matched. Past this point the compiler
            // treats _limits as non-null for the constructor.
            if (_limits == null) {
                missingField(reader, "limits")
            }
            return NgpCheckAccessOperation.Access(
                ngpTokenExpirationEpoch = _ngpTokenExpirationEpoch,
                renewedAccessToken = _renewedAccessToken,
                limits = _limits
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Access) {
            writer.name("ngpTokenExpirationEpoch")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, _value.ngpTokenExpirationEpoch)
            writer.name("renewedAccessToken")
            Token.obj().nullable().toJson(writer, customScalarAdapters, _value.renewedAccessToken)
            writer.name("limits")
            Limits.obj(true).toJson(writer, customScalarAdapters, _value.limits)
        }
    }
    
    /**
     * Reads the NGPAccessDeniedError fragment. action is required; localizedString and player are
     * optional.
     */
    object AccessDenied : Adapter<NgpCheckAccessOperation.AccessDenied> {
        val RESPONSE_NAMES: List<String> = listOf("action", "localizedString", "player")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.AccessDenied {
            var _action: AccessDeniedAction? = null
            var _localizedString: NgpCheckAccessOperation.LocalizedMessage? = null
            var _player: NgpCheckAccessOperation.EnforcementState? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // action is decoded by AccessDeniedActionAdapter with no nullable() wrapper.
                    // The null check below enforces it when the key is absent.
                    0 -> _action = AccessDeniedActionAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _localizedString = LocalizedMessage.obj().nullable().fromJson(reader, customScalarAdapters)
                    // EnforcementState is unbuffered because it does not rewind. Its own child,
                    // Enforcement, is buffered separately inside EnforcementState.
                    2 -> _player = EnforcementState.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (_action == null) {
                missingField(reader, "action")
            }
            return NgpCheckAccessOperation.AccessDenied(
                action = _action,
                localizedString = _localizedString,
                player = _player
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.AccessDenied) {
            writer.name("action")
            AccessDeniedActionAdapter.toJson(writer, customScalarAdapters, _value.action)
            writer.name("localizedString")
            LocalizedMessage.obj().nullable().toJson(writer, customScalarAdapters, _value.localizedString)
            writer.name("player")
            EnforcementState.obj().nullable().toJson(writer, customScalarAdapters, _value.player)
        }
    }
    
    /**
     * Wraps one optional activeEnforcement. An absent key or a JSON null both give an
     * EnforcementState whose activeEnforcement is null.
     */
    object EnforcementState : Adapter<NgpCheckAccessOperation.EnforcementState> {
        val RESPONSE_NAMES: List<String> = listOf("activeEnforcement")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.EnforcementState {
            var _activeEnforcement: NgpCheckAccessOperation.Enforcement? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered with obj(true) because Enforcement.fromJson rewinds once for each
                    // matching fragment.
                    0 -> _activeEnforcement = Enforcement.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            return NgpCheckAccessOperation.EnforcementState(
                activeEnforcement = _activeEnforcement
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.EnforcementState) {
            writer.name("activeEnforcement")
            Enforcement.obj(true).nullable().toJson(writer, customScalarAdapters, _value.activeEnforcement)
        }
    }
    
    /**
     * Reads __typename and enforcementId on the first pass, then tests the three enforcement type
     * names in turn. It rewinds and runs a fragment adapter for each one that matches.
     */
    object Enforcement : Adapter<NgpCheckAccessOperation.Enforcement> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "enforcementId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Enforcement {
            var __typename: String? = null
            var _enforcementId: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _enforcementId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            check(__typename != null) {
                "__typename was not found"
            }
            // Example:
            // {"__typename":"NGPEnforcement_Suspension","enforcementId":"e1","restrictedUntil":"x"}
            // fails the Ban and Warning tests and passes the Suspension test. The result has only
            // suspension set, with its own enforcementId "e1" read again after a rewind.
            var _enforcementBan: NgpCheckAccessOperation.Ban? = null
            if(possibleTypes(
            "NGPEnforcement_Ban").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _enforcementBan = Ban.fromJson(reader, customScalarAdapters)
            }
            var _enforcementSuspension: NgpCheckAccessOperation.Suspension? = null
            if(possibleTypes(
            "NGPEnforcement_Suspension").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _enforcementSuspension = Suspension.fromJson(reader, customScalarAdapters)
            }
            var _enforcementWarning: NgpCheckAccessOperation.Warning? = null
            if(possibleTypes(
            "NGPEnforcement_Warning").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _enforcementWarning = Warning.fromJson(reader, customScalarAdapters)
            }
            // When a fragment matched, that fragment's own missingField check on enforcementId
            // fires first. This check covers type names that match none of the three fragments.
            if (_enforcementId == null) {
                missingField(reader, "enforcementId")
            }
            return NgpCheckAccessOperation.Enforcement(
                __typename = __typename,
                enforcementId = _enforcementId,
                ban = _enforcementBan,
                suspension = _enforcementSuspension,
                warning = _enforcementWarning
            )
        }
        
        /**
         * Writes __typename and enforcementId, then whichever fragment objects are non-null. Each
         * fragment writes its fields into this same object, including its own enforcementId.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Enforcement) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, _value.__typename)
            writer.name("enforcementId")
            StringAdapter.toJson(writer, customScalarAdapters, _value.enforcementId)
            if(_value.ban != null) {
                Ban.toJson(writer, customScalarAdapters, _value.ban)
            }
            if(_value.suspension != null) {
                Suspension.toJson(writer, customScalarAdapters, _value.suspension)
            }
            if(_value.warning != null) {
                Warning.toJson(writer, customScalarAdapters, _value.warning)
            }
        }
    }
    
    /**
     * Reads the NGPEnforcement_Ban fragment, whose only field, enforcementId, is required.
     */
    object Ban : Adapter<NgpCheckAccessOperation.Ban> {
        val RESPONSE_NAMES: List<String> = listOf("enforcementId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Ban {
            var _enforcementId: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _enforcementId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (_enforcementId == null) {
                missingField(reader, "enforcementId")
            }
            return NgpCheckAccessOperation.Ban(
                enforcementId = _enforcementId
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Ban) {
            writer.name("enforcementId")
            StringAdapter.toJson(writer, customScalarAdapters, _value.enforcementId)
        }
    }
    
    /**
     * Reads the NGPEnforcement_Suspension fragment. Both enforcementId and restrictedUntil are
     * required.
     */
    object Suspension : Adapter<NgpCheckAccessOperation.Suspension> {
        val RESPONSE_NAMES: List<String> = listOf("enforcementId", "restrictedUntil")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Suspension {
            var _enforcementId: String? = null
            var _restrictedUntil: Any? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _enforcementId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter returns the raw JSON value as a plain Kotlin value, such as a
                    // String, a number, a Map or a List. No custom scalar conversion is applied.
                    1 -> _restrictedUntil = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (_enforcementId == null) {
                missingField(reader, "enforcementId")
            }
            // If restrictedUntil was never matched, _restrictedUntil stays null and missingField
            // throws.
            if (_restrictedUntil == null) {
                missingField(reader, "restrictedUntil")
            }
            return NgpCheckAccessOperation.Suspension(
                enforcementId = _enforcementId,
                restrictedUntil = _restrictedUntil
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Suspension) {
            writer.name("enforcementId")
            StringAdapter.toJson(writer, customScalarAdapters, _value.enforcementId)
            writer.name("restrictedUntil")
            // The untyped value is written back with AnyAdapter, so it keeps whatever JSON shape
            // it was read with.
            AnyAdapter.toJson(writer, customScalarAdapters, _value.restrictedUntil)
        }
    }
    
    /**
     * Reads the NGPEnforcement_Warning fragment, whose only field, enforcementId, is required.
     */
    object Warning : Adapter<NgpCheckAccessOperation.Warning> {
        val RESPONSE_NAMES: List<String> = listOf("enforcementId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Warning {
            var _enforcementId: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _enforcementId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (_enforcementId == null) {
                missingField(reader, "enforcementId")
            }
            return NgpCheckAccessOperation.Warning(
                enforcementId = _enforcementId
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Warning) {
            writer.name("enforcementId")
            StringAdapter.toJson(writer, customScalarAdapters, _value.enforcementId)
        }
    }
    
    /**
     * Reads the optional text for LimitsExceededError. An empty object or a JSON null value gives
     * a LocalizedString whose value is null.
     */
    object LocalizedString : Adapter<NgpCheckAccessOperation.LocalizedString> {
        val RESPONSE_NAMES: List<String> = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.LocalizedString {
            var _value: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            return NgpCheckAccessOperation.LocalizedString(
                value = _value
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.LocalizedString) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, _value.value)
        }
    }
    
    /**
     * Same single value field as LocalizedString, but it builds
     * NgpCheckAccessOperation.LocalizedMessage, the type AccessDenied stores.
     */
    object LocalizedMessage : Adapter<NgpCheckAccessOperation.LocalizedMessage> {
        val RESPONSE_NAMES: List<String> = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.LocalizedMessage {
            var _value: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            return NgpCheckAccessOperation.LocalizedMessage(
                value = _value
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.LocalizedMessage) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, _value.value)
        }
    }
    
    /**
     * Reads a union between NGPLimits, held as limits, and NGPLimitsExceededError, held as
     * limitsExceededError. The object arrives buffered from Access, so rewind is available here.
     */
    object Limits : Adapter<NgpCheckAccessOperation.Limits> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Limits {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            check(__typename != null) {
                "__typename was not found"
            }
            // Example: __typename "NGPLimits" runs LimitsToken after a rewind to read ngpToken,
            // and limitsExceededError stays null. "NGPLimitsExceededError" gives the reverse.
            var _limits: NgpCheckAccessOperation.LimitsToken? = null
            if(possibleTypes(
            "NGPLimits").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _limits = LimitsToken.fromJson(reader, customScalarAdapters)
            }
            var _limitsExceededError: NgpCheckAccessOperation.LimitsExceededError? = null
            if(possibleTypes(
            "NGPLimitsExceededError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _limitsExceededError = LimitsExceededError.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.Limits(
                __typename = __typename,
                limits = _limits,
                limitsExceededError = _limitsExceededError
            )
        }
        
        /**
         * As in CheckAccess, the fragment fields are written flat after __typename, and only for
         * whichever fragment is set.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Limits) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, _value.__typename)
            if(_value.limits != null) {
                LimitsToken.toJson(writer, customScalarAdapters, _value.limits)
            }
            if(_value.limitsExceededError != null) {
                LimitsExceededError.toJson(writer, customScalarAdapters, _value.limitsExceededError)
            }
        }
    }
    
    /**
     * Reads the NGPLimits fragment, whose ngpToken string is required.
     */
    object LimitsToken : Adapter<NgpCheckAccessOperation.LimitsToken> {
        val RESPONSE_NAMES: List<String> = listOf("ngpToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.LimitsToken {
            var _ngpToken: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (_ngpToken == null) {
                missingField(reader, "ngpToken")
            }
            return NgpCheckAccessOperation.LimitsToken(
                ngpToken = _ngpToken
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.LimitsToken) {
            writer.name("ngpToken")
            StringAdapter.toJson(writer, customScalarAdapters, _value.ngpToken)
        }
    }
    
    /**
     * Reads the NGPLimitsExceededError fragment. Both reason and localizedString may be absent or
     * null, so no missingField checks are made.
     */
    object LimitsExceededError : Adapter<NgpCheckAccessOperation.LimitsExceededError> {
        val RESPONSE_NAMES: List<String> = listOf("reason", "localizedString")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.LimitsExceededError {
            var _reason: LimitsExceededReason? = null
            var _localizedString: NgpCheckAccessOperation.LocalizedString? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // reason goes through the enum adapter wrapped in nullable(), so a JSON null
                    // gives a null reason rather than an error.
                    0 -> _reason = LimitsExceededReasonAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> _localizedString = LocalizedString.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            
            return NgpCheckAccessOperation.LimitsExceededError(
                reason = _reason,
                localizedString = _localizedString
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.LimitsExceededError) {
            writer.name("reason")
            LimitsExceededReasonAdapter.nullable().toJson(writer, customScalarAdapters, _value.reason)
            writer.name("localizedString")
            LocalizedString.obj().nullable().toJson(writer, customScalarAdapters, _value.localizedString)
        }
    }
    
    /**
     * Reads the renewed token object, whose token string is required. Access reaches it only for a
     * non-null renewedAccessToken, because nullable() handles a JSON null first.
     */
    object Token : Adapter<NgpCheckAccessOperation.Token> {
        val RESPONSE_NAMES: List<String> = listOf("token")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessOperation.Token {
            var _token: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (_token == null) {
                missingField(reader, "token")
            }
            return NgpCheckAccessOperation.Token(
                token = _token
            )
        }
        
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: NgpCheckAccessOperation.Token) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, _value.token)
        }
    }

  /**
   * Reads and writes SystemMetrics.Artwork. fromJson and toJson only delegate to read and write,
   * which hold the logic.
   */
  object MetricAdapter : Adapter<SystemMetrics.Artwork> {
    /**
     * The order of names fixes the when branches in read: 0 is url and 1 is key.
     */
    val names = listOf("url", "key")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Artwork {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Artwork
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    /**
     * Both fields are nullable and neither is required, so an empty object gives Artwork(url =
     * null, key = null).
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.Artwork {
      var _url: String? = null
      var _key: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.Artwork(
        url = _url,
        key = _key
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Artwork
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  /**
   * Reads the current platform game record. All four fields are optional, and their object
   * adapters use plain obj() because none of them rewinds.
   */
  object GameDetailsAdapter : Adapter<SystemMetrics.NgpCurrentPlatformGame> {
    val names = listOf("ngpReleaseStatus", "ngpGameSunset", "ngpSignupConfig", "game")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpCurrentPlatformGame {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpCurrentPlatformGame
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.NgpCurrentPlatformGame {
      var _releaseStatus: SessionEnded? = null
      var _sunset: SystemMetrics.NgpGameSunset? = null
      var _signupConfig: SystemMetrics.NgpSignupConfig? = null
      var _game: SystemMetrics.Game? = null
      while (true) {
        when (reader.selectName(names)) {
          // ngpReleaseStatus is decoded as a SessionEnded value through its response adapter.
          // nullable() allows a JSON null.
          0 -> _releaseStatus = SessionEnded_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // SunsetAdapter, TrialStatusAdapter and GameAdapter each get obj() for object framing
          // and nullable() so that a JSON null becomes a null property.
          1 -> _sunset = SunsetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _signupConfig = TrialStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _game = GameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.NgpCurrentPlatformGame(
        ngpReleaseStatus = _releaseStatus,
        ngpGameSunset = _sunset,
        ngpSignupConfig = _signupConfig,
        game = _game
      )
    }

    /**
     * Writes all four keys in the same order as names. Null properties are written as JSON null
     * through the nullable() wrappers.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpCurrentPlatformGame
    ) {
      writer.name("ngpReleaseStatus")
      SessionEnded_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpReleaseStatus)
      writer.name("ngpGameSunset")
      SunsetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpGameSunset)
      writer.name("ngpSignupConfig")
      TrialStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpSignupConfig)
      writer.name("game")
      GameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  /**
   * Reads the sunset information. ngpSunsetDate is kept as an untyped value, and
   * ngpDisplaySunsetWarning as a nullable Boolean.
   */
  object SunsetAdapter : Adapter<SystemMetrics.NgpGameSunset> {
    val names = listOf("ngpSunsetDate", "ngpDisplaySunsetWarning")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpGameSunset {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpGameSunset
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.NgpGameSunset {
      var _sunsetDate: Any? = null
      var _displaySunsetWarning: Boolean? = null
      while (true) {
        when (reader.selectName(names)) {
          // NullableAnyAdapter accepts a JSON null as well as any other JSON value, unlike the
          // AnyAdapter used for restrictedUntil.
          0 -> _sunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.NgpGameSunset(
        ngpSunsetDate = _sunsetDate,
        ngpDisplaySunsetWarning = _displaySunsetWarning
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpGameSunset
    ) {
      writer.name("ngpSunsetDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.ngpSunsetDate)
      writer.name("ngpDisplaySunsetWarning")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ngpDisplaySunsetWarning)
    }
  }

  /**
   * Reads the signup configuration, whose single optional field gameTrialStatus is decoded into an
   * NGP_GameTrialStatus.
   */
  object TrialStatusAdapter : Adapter<SystemMetrics.NgpSignupConfig> {
    val names = listOf("gameTrialStatus")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpSignupConfig {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpSignupConfig
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpSignupConfig {
      var _status: NGP_GameTrialStatus? = null
      while (true) {
        when (reader.selectName(names)) {
          // The status adapter is wrapped in nullable(), so both an absent key and a JSON null
          // give gameTrialStatus = null.
          0 -> _status = NGP_GameTrialStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.NgpSignupConfig(
        gameTrialStatus = _status
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpSignupConfig
    ) {
      writer.name("gameTrialStatus")
      NGP_GameTrialStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.gameTrialStatus)
    }
  }

  /**
   * Reads a game record. gameId and hasBeenPlayed are required; title and artwork are optional.
   */
  object GameAdapter : Adapter<SystemMetrics.Game> {
    val names = listOf("gameId", "title", "artwork", "hasBeenPlayed")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Game {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Game
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.Game {
      var _id: Int? = null
      var _title: String? = null
      var _artwork: SystemMetrics.Artwork? = null
      var _hasBeenPlayed: Boolean? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // artwork is decoded by MetricAdapter, which builds SystemMetrics.Artwork, and the value
          // may be null.
          2 -> _artwork = MetricAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _hasBeenPlayed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    // Example: {"gameId":7,"title":"t"} passes this check and then fails the next one, because
    // hasBeenPlayed was never matched.
    if (_id == null) {
      missingField(reader, "gameId")
    }

    if (_hasBeenPlayed == null) {
      missingField(reader, "hasBeenPlayed")
    }

      return SystemMetrics.Game(
        gameId = _id,
        title = _title,
        artwork = _artwork,
        hasBeenPlayed = _hasBeenPlayed
      )
    }

    /**
     * Writes the fields in the order of names. gameId and hasBeenPlayed use the non-null Int and
     * Boolean adapters.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Game
    ) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("artwork")
      MetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
      writer.name("hasBeenPlayed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBeenPlayed)
    }
  }

  /**
   * Root adapter for the SystemMetrics result. Its one optional field is passed to
   * GameDetailsAdapter.
   */
  object CurrentGameAdapter : Adapter<SystemMetrics.Data> {
    val names = listOf("ngpCurrentPlatformGame")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Data {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Data
    ) {
      write(
        writer,
        customScalarAdapters,
        value,
      )
    }

    fun read(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Data {
      var _details: SystemMetrics.NgpCurrentPlatformGame? = null
      while (true) {
        when (reader.selectName(names)) {
          // An absent key or a JSON null gives Data(ngpCurrentPlatformGame = null). There is no
          // required-field check here.
          0 -> _details = GameDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.Data(
        ngpCurrentPlatformGame = _details,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Data
    ) {
      writer.name("ngpCurrentPlatformGame")
      GameDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlatformGame)
    }
  }

  /**
   * Reads GlobalAssetsQuery.Artwork, which has one optional url. In this group the parameter for
   * the custom scalar adapters is named adapters.
   */
  object UrlAdapter : Adapter<GlobalAssetsQuery.Artwork> {
    val SIZE_HINT: Int = 8
    val RESPONSE_NAMES = listOf("url")


    override fun fromJson(reader: JsonReader, adapters:com.apollographql.apollo.api.CustomScalarAdapters): GlobalAssetsQuery.Artwork = this.read(reader, adapters)

    fun read(
      reader: JsonReader,
      adapters:com.apollographql.apollo.api.CustomScalarAdapters
    ): GlobalAssetsQuery.Artwork {
      var url: String?  = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0-> url = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      // The model is built positionally, so url must stay the first constructor argument.
      return GlobalAssetsQuery.Artwork(
        url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Artwork
    ) {
      this.write(writer, adapters, value)
    }

    fun write(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Artwork
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, adapters, value.url)

    }
  }

  /**
   * Root adapter for the globalAssets result, a nullable list of nullable GlobalAsset entries.
   */
  object GlobalAssetsAdapter : Adapter<GlobalAssetsQuery.Data> {
    val SIZE_HINT: Int = 8
    val RESPONSE_NAMES = listOf("globalAssets")


    override fun fromJson(reader: JsonReader, adapters:com.apollographql.apollo.api.CustomScalarAdapters): GlobalAssetsQuery.Data = this.read(reader, adapters)

    fun read(
      reader: JsonReader,
      adapters:com.apollographql.apollo.api.CustomScalarAdapters
    ): GlobalAssetsQuery.Data {
      var rxProto: List<GlobalAssetsQuery.GlobalAsset?>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply inside-out. ArtworkAdapter.obj() frames each element object,
          // nullable() allows null elements, list() reads the JSON array, and the outer nullable()
          // allows a null field. Example: [{"artwork":{"url":"a"}},null] gives
          // [GlobalAsset(Artwork("a")), null].
          0-> rxProto = SystemMetricsAdapters.ArtworkAdapter.obj().nullable().list().nullable()
            .fromJson(reader, adapters)

          else -> break@loop
        }
      }


      // If globalAssets never appeared, rxProto stays null and Data is built with a null list.
      return GlobalAssetsQuery.Data(
        rxProto
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Data
    ) {
      this.write(writer, adapters, value)
    }

    fun write(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Data
    ) {
      writer.name("globalAssets")
      // Writes with the same wrapper chain as read, so null elements and a null list are both
      // written back as JSON null.
      SystemMetricsAdapters.ArtworkAdapter.obj().nullable().list().nullable()
        .toJson(writer, adapters, value.globalAssets)

    }
  }

  /**
   * Despite its name, reads GlobalAssetsQuery.GlobalAsset, whose optional artwork object is passed
   * to UrlAdapter to build GlobalAssetsQuery.Artwork.
   */
  object ArtworkAdapter : Adapter<GlobalAssetsQuery.GlobalAsset> {
    val SIZE_HINT: Int = 8
    val RESPONSE_NAMES = listOf("artwork")


    override fun fromJson(reader: JsonReader, adapters:com.apollographql.apollo.api.CustomScalarAdapters): GlobalAssetsQuery.GlobalAsset = this.read(reader, adapters)

    fun read(
      reader: JsonReader,
      adapters:com.apollographql.apollo.api.CustomScalarAdapters
    ): GlobalAssetsQuery.GlobalAsset {
      var artwork: GlobalAssetsQuery.Artwork? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // UrlAdapter.obj() frames the nested artwork object. nullable() turns a JSON null
          // artwork into a null property.
          0-> artwork = SystemMetricsAdapters.UrlAdapter.obj().nullable()
            .fromJson(reader, adapters)

          else -> break@loop
        }
      }


      return GlobalAssetsQuery.GlobalAsset(
        artwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.GlobalAsset
    ) {
      this.write(writer, adapters, value)
    }

    fun write(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.GlobalAsset
    ) {
      writer.name("artwork")
      // The mirror of read. A null artwork is written as JSON null under the artwork key.
      SystemMetricsAdapters.UrlAdapter.obj().nullable()
        .toJson(writer, adapters, value.artwork)

    }
  }
}
