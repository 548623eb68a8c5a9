package com.netflix.mediaclient.service

/**
 * What the social repository reads off the "GameFeaturesAgent" ([GameFeaturesAgent] is one): the
 * social data source of the games features, which the caller takes as its social data source type.
 */
interface GamesAgentDelegate {
    fun socialDataSource(): Any?
}
