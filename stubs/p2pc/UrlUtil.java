// Stand-in for the P2P engine's UrlUtil: builds a back-end address from the server setting
// (system property app.server.url, set by the start runner and the tests) and the given path.
package p2pc;

public final class UrlUtil {
    private UrlUtil() {}

    public static String build(String path) {
        return System.getProperty("app.server.url", "") + path;
    }
}
