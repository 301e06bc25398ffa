// Stand-in for the P2P engine's Libtvcar binding: reports its version; no native library is loaded.
package com.libtvcar;

public final class Libtvcar {
    private Libtvcar() {}

    public static String getVersion(long build) {
        return "stand-in " + build;
    }
}
