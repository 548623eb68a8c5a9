package com.netflix.mediaclient.service;

/**
 * Session handle returned by {@link NetflixPlatform#getSession()}.
 */
public interface PlatformSession {

}
