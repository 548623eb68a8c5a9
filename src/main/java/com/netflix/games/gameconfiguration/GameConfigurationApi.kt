package com.netflix.games.gameconfiguration

import com.netflix.games.Callback

interface GameConfigurationApi {
    /**
     * The player's experimentation config as JSON, for the given custom context.
     */
    fun getExperimentationPlayerConfig(experiments: Map<String, String>, callback: Callback<String>)
}
