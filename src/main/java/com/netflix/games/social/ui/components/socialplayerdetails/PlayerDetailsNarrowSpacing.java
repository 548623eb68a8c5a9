/*
 * Singleton spacing preset that passes 4 dp, 8 dp and -5.3 dp to PlayerDetailsSpacing; the third
 * value is built by negating a 5.3 dp Dp.
 */
package com.netflix.games.social.ui.components.socialplayerdetails;

import androidx.compose.ui.unit.Dp;

public final class PlayerDetailsNarrowSpacing extends PlayerDetailsSpacing {

    public static final PlayerDetailsNarrowSpacing INSTANCE = new PlayerDetailsNarrowSpacing();

    public PlayerDetailsNarrowSpacing() {
        super(Dp.constructor_impl(4), Dp.constructor_impl(8), Dp.constructor_impl(-Dp.constructor_impl((float)5.3)));
    }
}
