package com.netflix.cl.model.pft;

/**
 * Test run kinds. Its single constant, development, is written as "development".
 */
public enum RunType {
    development
}
