package com.netflix.cl.model.game.mobile;

/**
 * Mobile sign-in methods, written by name, such as "oAuth2".
 */
public enum AuthType {
    oAuth2,
    password,
    sso
}
