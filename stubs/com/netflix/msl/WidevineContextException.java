package com.netflix.msl;

/**
 * Stand-in for the message-security-layer client's WidevineContextException (the maker's library,
 * not fetched): the DRM crypto context could not do what was asked.
 */
public class WidevineContextException extends Exception {
}
