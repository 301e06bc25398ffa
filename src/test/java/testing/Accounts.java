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
        return new OkHttpClient().newCall(new Request.Builder().url(ServerConfig.current + "/api/bridge")
                .post(new FormBody.Builder().add("user_id", userId).add("token", StubServer.token(userId)).build()).build())
                .execute().body().string();
    }

    /** Starts the server stand-in, points the app at it and syncs an account: its service and channel groups. */
    public static void sync() throws Exception {
        ServerConfig.current = StubServer.start().url();
        ApiRequester.a(new ApiRequester(), bridgeReply("Utest"));
    }
}
