package com.netflix.nfgsdk.internal.game

/** Keeps the token that lets the game be played offline. */
interface TokenStore {
    fun saveToken(token: String?)
    fun getToken(): String
    fun clearToken()
}
