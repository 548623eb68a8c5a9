/*
 * Configuration callbacks: fetch and read outcomes, each with a long and a string, plus key
 * changes.
 */
package com.netflix.games.gameconfiguration.a;

import com.netflix.games.NetflixResult;

public interface ConfigListener {
    void onFetched(NetflixResult<String> netflixResult, long j, String str);

    void onKeyChanged(String str);

    void onRead(NetflixResult<String> netflixResult, long j, String str);
}
