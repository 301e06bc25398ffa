// Stand-in for the protector's runtime: the app's classes call it from their static blocks; here it does nothing.
package com.nmmedit.protect;

public final class NativeUtil {
    private NativeUtil() {}

    public static void classes2Init0(int index) {}
}
