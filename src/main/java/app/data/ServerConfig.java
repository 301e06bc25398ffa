package app.data;

/** The server the app talks to: the system property app.server.url (the start runner and the tests set it). */
public final class ServerConfig {
    public static String current = System.getProperty("app.server.url", "");

    private ServerConfig() {}
}
