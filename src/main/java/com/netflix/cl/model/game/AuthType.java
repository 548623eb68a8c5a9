package com.netflix.cl.model.game;

/**
 * Authentication kinds. Its single constant, password, is written as "password".
 */
public enum AuthType {
    password
}
