package com.netflix.cl.model.game;

/**
 * The game SDK flavours. Names are case-sensitive, so Android is written as "Android".
 */
public enum GameSdkType {
    Android,
    C,
    Unity
}
