package app.data;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.core.ApiRequester;
import app.home.DownloadFragment;
import org.welbenix.android.BuildInfo;

/** What the server tells of the app's newest release; a newer one is offered by {@link DownloadFragment}. */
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
        public int versionCode;
        public String message;
    }

    /** Asks the server for its newest release and offers it when it is newer than this build. */
    public static void check(FragmentActivity activity) {
        OkGo.<String>get(ApiRequester.resolveUrl("/api/update")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UpdateInfo info = JSON.parseObject(response.body(), UpdateInfo.class);
                if (info == null || info.release == null || info.release.versionCode <= BuildInfo.versionCode) return;
                updateInfo = info;
                if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) return;
                activity.getSupportFragmentManager().beginTransaction().add(new DownloadFragment(), DownloadFragment.TAG).commit();
            }
        });
    }
}
