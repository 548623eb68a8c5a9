/*
 * Lists the two menu choices: offline menu and discovery home.
 */
package com.netflix.mediaclient.service.config

enum class ConfigMenu {
    OFFLINE_MENU, DISCOVERY_HOME
}
