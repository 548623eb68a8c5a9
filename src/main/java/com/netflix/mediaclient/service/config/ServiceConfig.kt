package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.mediaclient.net.HttpClient
import com.netflix.mediaclient.service.deviceauth.AuthEnvironment
import com.netflix.mediaclient.util.EnvironmentUtils
import java.net.URL

/**
 * Where the platform's services are and how it reaches them: the environment of the API stack,
 * the endpoints (their base comes from the setting [ENDPOINT_SETTING], so a run can point it at
 * this machine) and the HTTP client.
 */
class ServiceConfig(private val context: Context, private val httpClient: HttpClient = HttpClient.DEFAULT) {
    class Environment(private val type: AuthEnvironment) {
        fun getType(): AuthEnvironment = type
    }

    class Endpoints(private val base: String) {
        fun getUrlString(path: String): String = if (path.startsWith("http")) path else base.trimEnd('/') + "/" + path.trimStart('/')

        fun getUrl(path: String): URL = URL(getUrlString(path))

        fun getApiUrl(path: String): URL = getUrl(path)
    }

    fun getHttpClient(): HttpClient = httpClient

    fun getEnvironment(): Environment = Environment(EnvironmentUtils.getEnvironment(context))

    fun getEndpoints(): Endpoints = Endpoints(System.getProperty(ENDPOINT_SETTING) ?: DEFAULT_ENDPOINT)

    companion object {
        /** -Dnfgsdk.msl.endpoint=http://127.0.0.1:8080 points the MSL and API endpoints there. */
        const val ENDPOINT_SETTING = "nfgsdk.msl.endpoint"
        private const val DEFAULT_ENDPOINT = "http://localhost"
    }
}
