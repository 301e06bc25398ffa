// Stand-in for the P2P engine's TVCore: a plain object that reports its version; no engine runs here.
package com.tvbus.engine;

public final class TVCore {
    private static final TVCore INSTANCE = new TVCore();

    private TVCore() {}

    public static TVCore getInstance() {
        return INSTANCE;
    }

    public String getVersion(int build) {
        return "stand-in " + build;
    }
}
