package app.core;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.welbenix.android.beans.EpgBeans;

/** The programme guides the app has loaded from the server, by EPG id. */
public final class EpgStore {
    public static final HashMap<Integer, List<EpgBeans.EpgBean>> epgById = new HashMap<>();

    private EpgStore() {}

    public static List<EpgBeans.EpgBean> getEpgList(int epgId) {
        return epgById.get(epgId);
    }

    /** Loads a guide from the server and keeps it, then hands it on. */
    public static void load(int epgId, Consumer<List<EpgBeans.EpgBean>> then) {
        OkGo.<String>get(ApiRequester.resolveUrl("/api/epg?chid=" + epgId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                List<EpgBeans.EpgBean> programs = JSON.parseArray(response.body(), EpgBeans.EpgBean.class);
                epgById.put(epgId, programs);
                then.accept(programs);
            }
        });
    }
}
