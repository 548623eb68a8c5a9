/*
 * Singleton spacing preset that passes 8 dp, 11.5 dp and -5.8 dp to PlayerDetailsSpacing; the
 * third value is built by negating a 5.8 dp Dp.
 */
package com.netflix.games.social.ui.components.socialplayerdetails;

import androidx.compose.ui.unit.Dp;

public final class PlayerDetailsWideSpacing extends PlayerDetailsSpacing {

    public static final PlayerDetailsWideSpacing INSTANCE = new PlayerDetailsWideSpacing();

    public PlayerDetailsWideSpacing() {
        super(Dp.constructor_impl(8), Dp.constructor_impl((float)11.5), Dp.constructor_impl(-Dp.constructor_impl((float)5.8)));
    }
}
