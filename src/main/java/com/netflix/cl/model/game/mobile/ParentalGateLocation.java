package com.netflix.cl.model.game.mobile;

/**
 * Places a parental gate can appear, written by name, such as "signUp".
 */
public enum ParentalGateLocation {
    apiInitiated,
    appOpen,
    helpPage,
    learnMore,
    menu,
    privacyPolicy,
    resetPassword,
    signIn,
    signUp
}
