package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * Marks a screen that keeps its own render navigation-level session.
 */
interface NavigationLevelSessionOwner
