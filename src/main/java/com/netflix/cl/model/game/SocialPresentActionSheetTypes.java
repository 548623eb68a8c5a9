package com.netflix.cl.model.game;

/**
 * Social action sheets that can be shown, written by name, such as "presentPlayerCard".
 */
public enum SocialPresentActionSheetTypes {
    presentBlockPlayerPanel,
    presentPlayerCard,
    presentReportPlayerPanel
}
