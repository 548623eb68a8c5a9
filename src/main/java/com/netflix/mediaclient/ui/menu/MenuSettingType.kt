package com.netflix.mediaclient.ui.menu

/**
 * Menu setting types, each with the path it maps to
 */
enum class MenuSettingType(val path: String) {
    /**
     * DEFAULT maps to an empty path; every other entry has its own non-empty path.
     */
    DEFAULT(""),
    DISCOVERY_HOME_PRE_PLAY("homeStart"),
    DISCOVERY_HOME_POST_PLAY("homeMenu"),
    DISCOVERY_PROFILE_GATE_PRE_PLAY("persistentProfileGate");

    companion object {
        const val KEY = "MenuSettingType"
    }
}
