package com.netflix.mediaclient.service.user

/**
 * A user-status listener that its subclasses extend, overriding only what they hear: the user
 * agent's events, and an account found invalid.
 */
abstract class UserAgentListener : UserStatusListener {
    open fun onAccountInvalid() {}
}
