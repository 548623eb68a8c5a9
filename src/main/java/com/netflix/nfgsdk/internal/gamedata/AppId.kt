/*
 * Immutable value holding an id string, integer version and key string.
 */
package com.netflix.nfgsdk.internal.gamedata

internal data class AppId(val id: String, val version: Int, val key: String) {
    override fun toString(): String {
        return "AppId(id=$id, version=$version, key=$key)"
    }
}
