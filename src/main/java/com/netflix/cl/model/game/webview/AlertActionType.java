package com.netflix.cl.model.game.webview;

/**
 * Buttons on an alert, written as "cancel" or "confirm".
 */
public enum AlertActionType {
    cancel,
    confirm
}
