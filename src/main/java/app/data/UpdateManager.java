package app.data;

/** What the server tells of the app's newest release. */
public final class UpdateManager {
    public static UpdateInfo updateInfo;

    private UpdateManager() {}

    public static class UpdateInfo {
        public Release release;
        /** Installed versions at or below this one may not skip the update. */
        public int incompatibleVersion;
    }

    public static class Release {
        public String url;
    }
}
