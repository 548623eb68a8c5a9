package com.netflix.msl.io;

/**
 * Stand-in for the message-security-layer library's decoded value (the maker's library, not
 * fetched): what a lookahead source yields. The SDK's code only holds and hands it on.
 */
public class build {
}
