/*
 * Holds one empty method whose only effect is to take and release the LockUtils class monitor.
 */
package com.netflix.mediaclient.util;

public abstract class LockUtils {
    public static synchronized void noOp() {
    }
}
