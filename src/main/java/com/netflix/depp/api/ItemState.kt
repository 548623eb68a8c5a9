/*
 * Two-value outcome a renderer reports after adding an item to a list.
 */
package com.netflix.depp.api

sealed class ItemState {
    object Empty : ItemState()

    object Rendered : ItemState()
}
