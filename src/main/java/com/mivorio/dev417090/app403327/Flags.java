/*
 * Both static counters start at zero, and isEnabled always answers false.
 */
package com.mivorio.dev417090.app403327;

public final class Flags {
    public static int count = 0;
    public static int limit = 0;

    public static boolean isEnabled() {
        return false;
    }
}
