package com.netflix.games

/**
 * Platform used to integrate with the SDK.
 */
enum class IntegrationPlatform {
  ANDROID,
  UNITY,
  C
}
