package com.netflix.mediaclient.service.webclient

/**
 * The configuration that the network agent hands to the HTTP requests it sends.
 */
interface WebClientConfig
