package testing;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.core.ApiRequester;
import app.data.ServerConfig;
import server.StubServer;

/**
 * The account sync's reply, fetched from the server stand-in with its own field names (the app's request stops at
 * its hidden header name), and handed to the app's parser as the sync would.
 */
public final class Accounts {
    private Accounts() {}

    public static String bridgeReply(String userId) throws Exception {
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(userId.getBytes("UTF-8"));
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 8; i++) token.append(String.format("%02x", hash[i]));
        return new OkHttpClient().newCall(new Request.Builder().url(ServerConfig.current + "/api/bridge")
                .post(new FormBody.Builder().add("user_id", userId).add("token", token.toString()).build()).build())
                .execute().body().string();
    }

    /** Starts the server stand-in, points the app at it and syncs an account: its service and channel groups. */
    public static void sync() throws Exception {
        ServerConfig.current = StubServer.start().url();
        ApiRequester.a(new ApiRequester(), bridgeReply("Utest"));
    }
}
