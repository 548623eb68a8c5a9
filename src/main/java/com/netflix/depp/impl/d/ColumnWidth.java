/*
 * Computes, during composition, the width in dp of one grid column from the current Android
 * Configuration's orientation, screen size class and screen width.
 */
package com.netflix.depp.impl.d;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ColumnWidth {

  // Width in dp of one column: the screen width (halved in landscape) divided by a
  // column count chosen from orientation and screen size, remembered on first use.
  public static final float columnWidth(Composer composer) {
    // Each startReplaceGroup is closed by one of the two endReplaceGroup calls at the end, in
    // reverse order; dropping either leaves the composer's groups unbalanced.
    composer.startReplaceGroup(-760910423);
    CompositionLocal<Configuration> localConfiguration = (CompositionLocal) AndroidCompositionLocals_androidKt.getLocalConfiguration();
    ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp");
    Object consumed = composer.consume(localConfiguration);
    ComposerKt.sourceInformationMarkerEnd(composer);
    final Configuration config = (Configuration) consumed;
    composer.startReplaceGroup(1849434622);
    Object v = composer.rememberedValue();
    // The arithmetic below runs only while the slot is empty; later recompositions unbox the Float
    // already stored.
    if (v == Composer.Companion.getEmpty()) {
      // 4.5 stays for landscape XLARGE and portrait LARGE, and unknown size classes fall to 3.0.
      float columns = 4.5f;
      if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size != Configuration.SCREENLAYOUT_SIZE_SMALL) {
          if (size == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            columns = 3.5f;
          } else if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            columns = 4.0f;
          } else if (size != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            columns = 3.0f;
          }
        } else {
          columns = 3.0f;
        }
      } else {
        // Any orientation other than landscape, including undefined, uses this portrait table.
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) {
          columns = 2.5f;
        } else if (size == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
          columns = 3.5f;
        } else if (size != Configuration.SCREENLAYOUT_SIZE_LARGE) {
          if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            columns = 5.5f;
          } else {
            columns = 3.0f;
          }
        }
      }
      int screenWidth = config.screenWidthDp;
      if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Integer halving drops an odd dp before the float division: landscape NORMAL at 801 dp
        // gives 400 / 3.5 ≈ 114.3 dp, the same as portrait NORMAL at 400 dp.
        screenWidth /= 2;
      }
      v = screenWidth / columns;
      composer.updateRememberedValue(v);
    }
    float width = (Float) v;
    composer.endReplaceGroup();
    composer.endReplaceGroup();
    return width;
  }
}
