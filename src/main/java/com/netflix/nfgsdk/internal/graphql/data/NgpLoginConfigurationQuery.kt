/*
 * Runs a GraphQL query with no variables. It fetches the login setup (flow key, reCAPTCHA
 * settings, user ID and password rules, and optional guest, sign-in and welcome text) together
 * with a list of countries and their phone prefixes. The Apollo runtime sends document(), builds
 * the selection tree from rootField(), and parses the JSON response into the nested data classes
 * through adapter().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginConfigurationQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.CpuFrequencyMetricsCollectorInitializer1

class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query NgpLoginConfiguration { ngpLoginConfiguration { flowKey recaptchaConfiguration { siteKey timeoutMs } userLoginId { minLength maxLength validationPattern } password { minLength maxLength validationPattern } supportsSignup startGuestMode { label { value } } welcomeDescription { value(format: MARKDOWN) } signIn { label { value } } } countries { phoneCodePrefix code name { value } } }"
    }

    /**
     * Equality depends only on the runtime class, because the query has no variables; any two
     * instances are equal and share the class-based hash below.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = "01df6f9e-d3ad-4a32-b737-65928cab5615"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "NgpLoginConfiguration"

    /**
     * Writes nothing, since the document declares no variables, so withDefaultValues has no
     * effect.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // No variables for this query
    }

    /**
     * obj() wraps the generated adapter so it reads the response as a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = NgpLoginConfigurationQueryAdapters.DataAdapter.obj()

    override fun rootField(): CompiledField {
        // The root field is named "data", and its nested selections come from
        // CpuFrequencyMetricsCollectorInitializer1.
        return CompiledField.Builder(
            name = "data",
            type = com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments.type
        )
            .selections(selections = CpuFrequencyMetricsCollectorInitializer1.selections())
            .build()
    }

    /**
     * Both top-level fields are nullable, so callers must handle a null configuration or a null
     * country list.
     */
    data class Data(
        val ngpLoginConfiguration: Configuration?,
        val countries: List<Country>?
    ) : Query.Data

    data class Configuration(
        val flowKey: String,
        val recaptchaConfiguration: Recaptcha?,
        val userLoginId: UserLoginIdRules?,
        val password: PasswordRules?,
        @Deprecated(message = "Experimental")
        val supportsSignup: Boolean?,
        @Deprecated(message = "Experimental")
        val startGuestMode: Description?,
        @Deprecated(message = "Experimental")
        val welcomeDescription: WelcomeDescription?,
        @Deprecated(message = "Experimental")
        val signIn: LabelContainer?
    )

    data class Recaptcha(
        val siteKey: String,
        val timeoutMs: Int
    )

    data class UserLoginIdRules(
        val minLength: Int?,
        val maxLength: Int?,
        val validationPattern: String?
    )

    data class PasswordRules(
        val minLength: Int?,
        val maxLength: Int?,
        val validationPattern: String?
    )

    data class Description(
        val label: LabelValue?
    )

    data class LabelValue(
        val value: String?
    )

    /**
     * The document requests this value with format MARKDOWN, so the text arrives in Markdown.
     */
    data class WelcomeDescription(
        val value: String?
    )

    data class LabelContainer(
        val label: Label?
    )

    data class Label(
        val value: String?
    )

    /**
     * code is the only country field that is never null.
     */
    data class Country(
        val phoneCodePrefix: String?,
        val code: String,
        val name: Name?
    )

    data class Name(
        val value: String?
    )
}
