/*
 * Holds two compile-time boolean flags; the private constructor prevents instances.
 */
package com.solvodor.common.constans;

public final class Debug {

    private Debug() {}

    public static final boolean DEBUG = true;

    public static final boolean DEBUG_LOOP = false;
}
